/*
 * Builds a fixed on-screen keyboard out of TextButtons and turns each click into an edit of the
 * current target field. The constructor lays out four character rows, a Shift/Del pair, a bottom
 * row and the preview line, all hidden, and onAddKeyBoard must put it on a stage before it can be
 * seen. A caller first names the field with onSetTextField, then calls onShow, which raises the
 * dialog group. Enter or onHide lowers that group again and drops the listener. While a touch is
 * held, the popup echoes the pressed character above its key.
 */
package com.belmero.game.actor;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belmero.game.MainGame;
import com.belmero.game.controller.ChildScrListener;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.info.BaseInfo;

/**
 * The game's on-screen keyboard, at the bottom of MainScreen.stageKeyboard. It types into the
 * field it is given, shows what was typed in its own line, and while it is shown raises the
 * dialog that holds the field so that the field stays in sight.
 */
public class Keyboard extends Group {
    /**
     * The row index also fixes the height: row 0 sits at 4*KEY_H and row 3 at KEY_H, which leaves
     * y 0 for the bottom row and 5*KEY_H for the preview.
     */
    private static final String[] ROWS = { "1234567890", "qwertyuiop", "asdfghjkl", "zxcvbnm" };
    private static final float KEY_W = 54, KEY_H = 60;
    private final MainGame game;
    private final MyTextField preview;
    private final TextButton enter, popup;
    private MyTextField target;
    private Group raised;
    private float raisedBy;
    private ChildScrListener listener;
    private boolean upperCase;

    public Keyboard(MainGame game) {
        this.game = game;
        ResourceManager rm = ResourceManager.shared();
        // Six rows of KEY_H: four character rows, the bottom row with space and Enter, and the
        // preview line on top.
        setSize(MainGame.WIDTH, KEY_H * (ROWS.length + 2));
        for (int row = 0; row < ROWS.length; row++) {
            String keys = ROWS[row];
            float y = KEY_H * (ROWS.length - row);
            // Row 3 is centred as if it held nine keys and starts one KEY_W in, so its seven
            // letters fill slots 2 to 8 and leave slot 1 and slot 9 free.
            float x = (MainGame.WIDTH - KEY_W * (row == 3 ? 9 : keys.length())) / 2 + (row == 3 ? KEY_W : 0);
            for (int i = 0; i < keys.length(); i++) {
                addKey(String.valueOf(keys.charAt(i)), rm.styleNormalKeyboard, x + i * KEY_W, y, KEY_W);
            }
        }
        // Shift takes the first slot of row 3, at that row's height KEY_H; Del at (WIDTH +
        // 7*KEY_W)/2 equals the Shift position plus 8*KEY_W, so it takes the ninth slot.
        addKey("Shift", rm.styleSpecialKeyboard, (MainGame.WIDTH - KEY_W * 9) / 2, KEY_H, KEY_W);
        addKey("Del", rm.styleSpecialKeyboard, (MainGame.WIDTH + KEY_W * 7) / 2, KEY_H, KEY_W);
        addKey(".", rm.styleNormalKeyboard, (MainGame.WIDTH - KEY_W * 7) / 2, 0, KEY_W);
        // The space bar is five keys wide and Enter after it is two, so the bottom row runs from
        // (WIDTH - 7*KEY_W)/2 to (WIDTH + 9*KEY_W)/2.
        addKey(" ", rm.styleNormalKeyboard, (MainGame.WIDTH - KEY_W * 5) / 2, 0, KEY_W * 5);
        enter = addKey("Enter", rm.styleSpecialKeyboard, (MainGame.WIDTH + KEY_W * 5) / 2, 0, KEY_W * 2);
        preview = new MyTextField("", rm.txtStyleKeyBoard);
        preview.setBounds(0, KEY_H * (ROWS.length + 1), MainGame.WIDTH, KEY_H);
        // Disabled, so the preview only mirrors text and never takes focus or typing for itself.
        preview.setDisabled(true);
        addActor(preview);
        popup = new TextButton("", rm.stylePopupkeyboard);
        popup.setSize(KEY_W, KEY_H * 1.5f);
        // Untouchable, so the popup, which overlaps the key above, never catches a touch meant for
        // that key.
        popup.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.disabled);
        popup.setVisible(false);
        addActor(popup);
        setVisible(false);
    }

    /**
     * Each key carries its own label as the value onKey receives, so the labels "Enter", "Shift"
     * and "Del" double as commands.
     */
    private TextButton addKey(final String key, TextButton.TextButtonStyle style, float x, float y, float width) {
        final TextButton button = new TextButton(key, style);
        button.setBounds(x, y, width, KEY_H);
        button.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int b) {
                // Only one-character keys other than space get the popup: letters, digits and the
                // full stop.
                if (key.length() == 1 && !" ".equals(key)) {
                    popup.setText(upperCase ? key.toUpperCase() : key);
                    // The popup starts 0.8 of a key above the key's bottom and is 1.5 keys tall,
                    // so it rises above the pressed key.
                    popup.setPosition(button.getX(), button.getY() + KEY_H * 0.8f);
                    popup.setVisible(true);
                }
                return super.touchDown(event, x, y, pointer, b);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int b) {
                // Hidden on every release, even a release off the key that produces no click.
                popup.setVisible(false);
                super.touchUp(event, x, y, pointer, b);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // clicked fires only when the touch is released over the same key, so sliding off
                // a key types nothing.
                onKey(key);
            }
        });
        addActor(button);
        return button;
    }

    private void onKey(String key) {
        if ("Enter".equals(key)) {
            // The listener is read first because onHide clears it; the keyboard is already hidden
            // when the listener runs.
            ChildScrListener l = listener;
            onHide();
            if (l != null) {
                l.onChildScrDismiss();
            }
            return;
        }
        if ("Shift".equals(key)) {
            // Shift works as a lock: nothing clears upperCase after a key, only another Shift.
            upperCase = !upperCase;
            return;
        }
        // Without a field, only Enter and Shift have any effect.
        if (target == null) {
            return;
        }
        String text = target.getText();
        if ("Del".equals(key)) {
            play("main/keyboard/fx_delete.wav");
            // Del on an empty field leaves it empty and still plays its sound.
            text = text.isEmpty() ? text : text.substring(0, text.length() - 1);
        } else {
            play(" ".equals(key) ? "main/keyboard/fx_spacebar.wav" : "main/keyboard/fx_standard.wav");
            text += upperCase ? key.toUpperCase() : key;
        }
        target.setText(text);
        // The cursor goes to the end, since keys only append or remove the last character.
        target.setCursorPosition(text.length());
        preview.setText(text);
    }

    private void play(String sound) {
        // A sound the asset manager has not loaded is skipped rather than fetched.
        if (BaseInfo.gI().isAmThanh && game.manager.isLoaded(sound)) {
            game.manager.get(sound, Sound.class).play();
        }
    }

    /** Puts the keyboard on its stage, hidden, once. */
    public void onAddKeyBoard() {
        // Only the first call adds it; later calls leave it where it is.
        if (getStage() == null) {
            game.mainScreen.stageKeyboard.addActor(this);
        }
    }

    /**
     * Types into field from now on. The two other arguments are the callers' and change nothing.
     */
    public void onSetTextField(MyTextField field, boolean b, String s) {
        target = field;
        // The preview starts with what the field already holds.
        preview.setText(field.getText());
    }

    public void onShow(String enterLabel, boolean b1, Group group, boolean b2, ChildScrListener l) {
        // Without dy the group rises by the keyboard's own height, 6*KEY_H, so the dialog clears
        // the keyboard's top.
        onShow(enterLabel, b1, group, b2, (int) getHeight(), l);
    }

    /**
     * Shows the keyboard with enterLabel on its enter key and raises group by dy until onHide.
     * The enter key hides it and calls l.
     */
    public void onShow(String enterLabel, boolean b1, Group group, boolean b2, int dy, ChildScrListener l) {
        // Any group still raised by an earlier show is lowered first, so repeated shows never
        // stack their raises.
        restore();
        enter.setText(enterLabel);
        listener = l;
        raised = group;
        raisedBy = dy;
        if (group != null) {
            group.moveBy(0, dy);
        }
        setVisible(true);
        // toFront draws it above the other actors of its stage.
        toFront();
        MainGame.isShowKeyboard = true;
    }

    public void onHide() {
        restore();
        setVisible(false);
        // The popup is hidden too, in case a key was still held.
        popup.setVisible(false);
        listener = null;
        MainGame.isShowKeyboard = false;
    }

    private void restore() {
        if (raised != null) {
            // raised is cleared, so calling restore again moves nothing.
            raised.moveBy(0, -raisedBy);
            raised = null;
        }
    }

    public boolean isShow() {
        // Being visible is not enough: a keyboard never added to a stage counts as hidden.
        return isVisible() && getStage() != null;
    }
}
