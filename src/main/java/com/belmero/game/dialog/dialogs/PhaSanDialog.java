/*
 * Presents a popup offering two routes. One opens the DailyLoginDialog's showPhaSan view and the
 * other opens the shop's SMS section, and each closes this popup after starting its target.
 * initGroup builds a 435 px tall frame with an image title, a close button and the two image
 * buttons; the instance is shared through getInstance.
 */
package com.belmero.game.dialog.dialogs;

import com.badlogic.gdx.utils.Align;
import com.belmero.game.MainGame;
import com.belmero.game.actor.MyButton;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.dialog.BaseDialog;
import com.belmero.game.edit.Image;

public class PhaSanDialog extends BaseDialog {
    static PhaSanDialog dialog;
    Image bg;
    public PhaSanDialog(MainGame mainGame) {
        super(mainGame);
    }

    public static PhaSanDialog getInstance(MainGame mainGame) {
        if (dialog == null) {
            dialog = new PhaSanDialog(mainGame);
        }
        return dialog;
    }

    @Override
    public void initGroup() {
        bg = new Image(ResourceManager.shared().bgDialog);
        addActorGroup(bg);
        bg.setSize(bg.getWidth(),435);
        setSizeGroup(bg.getWidth(), bg.getHeight());

        Image title = new Image("phasantitle");
        addActorGroup(title);
        title.setPosition(bg.getX(Align.center) - title.getWidth() / 2, bg.getY(Align.top) - title.getHeight() + 30);

        MyButton close = new MyButton(ResourceManager.shared().btnClosePopup) {
            @Override
            public void precessClicked() {
                PhaSanDialog.this.onHide();
            }
        };
        close.setPosition(bg.getX(Align.right) - close.getWidth() + 20, bg.getY(Align.top) - close.getHeight() + 20);
        addActorGroup(close);

        MyButton btn_free = new MyButton("phasanitem1") {
            @Override
            public void precessClicked() {
                // Opens the target first, then hides this popup.
                DailyLoginDialog.getInstance(PhaSanDialog.this.mainGame).showPhaSan();
                PhaSanDialog.this.onHide();
            }
        };
        // The buttons sit 30 px either side of centre, 90 px above the frame's bottom; btn_nap
        // copies btn_free's y so both share a row.
        btn_free.setPosition(bg.getX(Align.center) - btn_free.getWidth() - 30, bg.getY() + 90);
        MyButton btn_nap = new MyButton("phasanitem2") {
            @Override
            public void precessClicked() {
                // Reaches the shop through the static MainGame.mainGame rather than this dialog's
                // mainGame field.
                Shop.getInst(MainGame.mainGame).onShowSMS();
                PhaSanDialog.this.onHide();
            }
        };
        btn_nap.setPosition(bg.getX(Align.center) + 30, btn_free.getY());

        addActorGroup(btn_free);
        addActorGroup(btn_nap);

    }
}
