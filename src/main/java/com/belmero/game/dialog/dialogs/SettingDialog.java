/*
 * Builds a settings panel with rows for sound, a notify-again option, feedback and a fan page.
 * Each row is a label over a shared background strip, with a button on the right. The two toggle
 * buttons flip a flag, store it through SharedPref and then redraw their icon from the stored
 * value. When LoginStage.openCashOut is false, the fan page row is hidden and the other three rows
 * are spread further apart. The feedback button swaps this dialog for FeedbackDialog. One instance
 * is cached statically and reused.
 */
package com.belmero.game.dialog.dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.belmero.game.MainGame;
import com.belmero.game.actor.MyButton;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.dialog.BaseDialog;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.belmero.game.info.BaseInfo;
import com.belmero.game.stagegame.LoginStage;
import com.belmero.game.utils.SharedPref;

public class SettingDialog extends BaseDialog {

    /**
     * Lazily created shared instance; later getInstance calls return it regardless of the game
     * passed in.
     */
    static SettingDialog settingDialog;
    private TextureRegion imgSoundOn, imgSoundOff;
    private Label title;
    private Image bg;

    private MyButton btnClose;

    private Label txtAudio;
    private MyButton btnAudio;
    /**
     * In-memory copies of the sound and notify-again settings. They are loaded at the end of
     * initGroup and flipped on each click before being written back.
     */
    private boolean is_sound;

    private Label txtFeedback;
    private MyButton btnFeedback;

    private Label txtNotifyAgain;
    private MyButton btnNotifiAgain;
    private boolean is_notify_again;

    private Label txtFanpage;
    private MyButton btnFanpage;

    public SettingDialog(MainGame game) {
        super(game);
    }

    public static SettingDialog getInstance(MainGame game) {
        if (settingDialog == null) {
            settingDialog = new SettingDialog(game);
        }
        return settingDialog;
    }

    @Override
    public void initGroup() {
        imgSoundOn = ResourceManager.shared().imgSoundOn;
        imgSoundOff = ResourceManager.shared().imgSoundOff;
        bg = new Image(ResourceManager.shared().bgDialog);
        // Fixed 520 by 330 panel centred on the group origin; every row is placed by offsets from
        // its top and right edges.
        bg.setSize(520, 330);
        addActorGroup(bg);
        bg.setPosition(-bg.getWidth() / 2, -bg.getHeight() / 2);

        btnClose = new MyButton(ResourceManager.shared().btnClosePopup) {
            @Override
            public void precessClicked() {
                SettingDialog.super.onHide();
            }
        };
        btnClose.setPosition(bg.getX(Align.right) - btnClose.getWidth() + 20, bg.getY(Align.top) - btnClose.getHeight() + 20);
        addActorGroup(btnClose);

        title = new Label("Pengaturan",
                ResourceManager.shared().lblStylefont_tile);
        title.setColor(Color.YELLOW);
        title.setPosition(bg.getX(Align.center) - title.getWidth() / 2, bg.getY(Align.top) - 45);
        addActorGroup(title);

        // One region backs all four row strips, each an Image of it.
        TextureRegion regionBg = new TextureRegion(ResourceManager.shared().atlasMain.findRegion("bg_button"));

        txtAudio = new Label("Suara", ResourceManager.shared().lblStyleTahoma24);
        txtAudio.setPosition(bg.getX(Align.left) + 50, bg.getY(Align.top) - 110);

        Image kuga = new Image(regionBg);
        // Strips are scaled to 83%, so a 300-wide region gives a 249-wide strip. Their positions
        // are set after the layout branch below.
        kuga.setSize(kuga.getWidth() * .83f, kuga.getHeight() * .83f);
        addActorGroup(kuga);

        addActorGroup(txtAudio);

        btnAudio = new MyButton(imgSoundOn) {
            @Override
            public void precessClicked() {
                // Flips the flag, copies it into BaseInfo's sound field and stores it under the
                // SOUND key. soundControl then redraws the icon from the stored value.
                is_sound = !is_sound;
                BaseInfo.gI().isAmThanh = is_sound;
                SharedPref.getInst().setBoolean(SharedPref.Key.SOUND, is_sound);

                soundControl();
            }

        };
        // Toggle buttons are forced to 95 by 40, right-aligned 50 in from the panel edge and
        // placed 5 below their label.
        btnAudio.setSize(95, 40);
        btnAudio.setPosition(bg.getX(Align.right) - btnAudio.getWidth() - 50, txtAudio.getY() - 5);
        addActorGroup(btnAudio);

        txtNotifyAgain = new Label("Tampilkan beritahu lagi", ResourceManager.shared().lblStyleTahoma24);
        txtNotifyAgain.setPosition(txtAudio.getX(), bg.getY(Align.top) - 170);

        Image kuga2 = new Image(regionBg);
        kuga2.setSize(kuga2.getWidth() * .83f, kuga2.getHeight() * .83f);
        addActorGroup(kuga2);
        addActorGroup(txtNotifyAgain);

        btnNotifiAgain = new MyButton(imgSoundOn) {
            @Override
            public void precessClicked() {
                is_notify_again = !is_notify_again;

                SharedPref.getInst().setBoolean(SharedPref.Key.NOTIFY_AGAIN, is_notify_again);
                showNotifyAgainControl();
            }

        };
        btnNotifiAgain.setSize(95, 40);
        btnNotifiAgain.setPosition(bg.getX(Align.right) - btnAudio.getWidth() - 50, txtNotifyAgain.getY() - 5);
        addActorGroup(btnNotifiAgain);

        txtFeedback = new Label("Umpan balik", ResourceManager.shared().lblStyleTahoma24);
        txtFeedback.setPosition(txtAudio.getX(), bg.getY(Align.top) - 230);

        Image kuga3 = new Image(regionBg);
        kuga3.setSize(kuga3.getWidth() * .83f, kuga3.getHeight() * .83f);
        addActorGroup(kuga3);
        addActorGroup(txtFeedback);

        btnFeedback = new MyButton(ResourceManager.shared().btnFeedback) {
            @Override
            public void precessClicked() {
                // Hides this dialog before showing the feedback dialog, so only one of the two
                // panels is open.
                SettingDialog.super.onHide();
                FeedbackDialog.getInstance(mainGame).onShow();
            }

        };
        btnFeedback.setSize(btnFeedback.getWidth() * .8f, btnFeedback.getHeight() * .8f);
        // Sits 120 left of the panel's right edge and is centred vertically on the label's
        // preferred height. The fan page button follows the same rule.
        btnFeedback.setPosition(bg.getX(Align.right) - 120, txtFeedback.getY() + txtFeedback.getPrefHeight() / 2 - btnFeedback.getHeight() / 2);
        addActorGroup(btnFeedback);

        txtFanpage = new Label("Halaman penggemar", ResourceManager.shared().lblStyleTahoma24);
        txtFanpage.setPosition(txtAudio.getX(), bg.getY(Align.top) - 290);

        Image kuga4 = new Image(regionBg);
        kuga4.setSize(kuga4.getWidth() * .83f, kuga4.getHeight() * .83f);
        addActorGroup(kuga4);
        addActorGroup(txtFanpage);

        btnFanpage = new MyButton(ResourceManager.shared().btnFanpage) {
            @Override
            public void precessClicked() {
                mainGame.ui.onLikeFB(null);
            }

        };
        btnFanpage.setSize(btnFanpage.getWidth() * .8f, btnFanpage.getHeight() * .8f);
        btnFanpage.setPosition(bg.getX(Align.right) - 120, txtFanpage.getY() + txtFanpage.getPrefHeight() / 2 - btnFanpage.getHeight() / 2);
        addActorGroup(btnFanpage);

        // Without the fan page row, the remaining rows move to 130, 200 and 270 below the panel
        // top, 70 apart instead of the default 60 (110, 170, 230, 290). Toggle buttons then sit 3
        // below their labels.
        if (!LoginStage.openCashOut) {
            txtFanpage.setVisible(false);
            btnFanpage.setVisible(false);
            kuga4.setVisible(false);
            txtAudio.setPosition(bg.getX(Align.left) + 50, bg.getY(Align.top) - 130);

            btnAudio.setPosition(bg.getX(Align.right) - btnAudio.getWidth() - 50, bg.getY(Align.top) - 133);
            txtNotifyAgain.setPosition(bg.getX(Align.left) + 50, bg.getY(Align.top) - 200);

            btnNotifiAgain.setPosition(bg.getX(Align.right) - btnNotifiAgain.getWidth() - 50, bg.getY(Align.top) - 203);
            txtFeedback.setPosition(bg.getX(Align.left) + 50, bg.getY(Align.top) - 270);

            btnFeedback.setPosition(bg.getX(Align.right) - 120, txtFeedback.getY() + txtFeedback.getPrefHeight() / 2 - btnFeedback.getHeight() / 2);

        }
        // Runs after the branch so each strip follows its label's final position: 22 to the left
        // and centred on the label's preferred height. The fan page strip is positioned even when
        // hidden.
        kuga.setPosition(txtAudio.getX() - 22, txtAudio.getY() + txtAudio.getPrefHeight() / 2 - kuga.getHeight() / 2);
        kuga2.setPosition(txtNotifyAgain.getX() - 22, txtNotifyAgain.getY() + txtNotifyAgain.getPrefHeight() / 2 - kuga2.getHeight() / 2);
        kuga3.setPosition(txtFeedback.getX() - 22, txtFeedback.getY() + txtFeedback.getPrefHeight() / 2 - kuga3.getHeight() / 2);
        kuga4.setPosition(txtFanpage.getX() - 22, txtFanpage.getY() + txtFanpage.getPrefHeight() / 2 - kuga4.getHeight() / 2);

        // Icons are chosen from the stored settings, not from the fields, so calling these before
        // the fields are loaded still shows the saved state.
        showNotifyAgainControl();
        soundControl();

        // Loading the fields here makes the first click flip the saved value rather than the
        // default false.
        is_notify_again = SharedPref.getInst().getShowNotifyAgain();
        is_sound = SharedPref.getInst().getAmthanh();

    }

    /**
     * Adds nothing to the base show; the icons keep whatever initGroup or the last click set.
     */
    @Override
    public void onShow() {
        super.onShow();

    }

    /**
     * A stored true shows the imgSoundOff region and false shows imgSoundOn. soundControl uses the
     * same mapping with getAmthanh.
     */
    void showNotifyAgainControl() {
        if (SharedPref.getInst().getBoolean(SharedPref.Key.NOTIFY_AGAIN)) {
            btnNotifiAgain.setImage(imgSoundOff);
        } else {
            btnNotifiAgain.setImage(imgSoundOn);
        }
    }

    void soundControl() {
        if (SharedPref.getInst().getAmthanh()) {
            btnAudio.setImage(imgSoundOff);
        } else {
            btnAudio.setImage(imgSoundOn);
        }
    }
}
