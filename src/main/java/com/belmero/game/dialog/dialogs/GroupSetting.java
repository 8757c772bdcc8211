/*
 * Builds the menu's settings overlay: a full-screen transparent layer that closes the overlay when
 * tapped, with a panel in the top-right holding back, sound and feedback entries. show and hide
 * switch visibility and reset a timer, and act hides the overlay once that timer passes 6 seconds.
 * The sound setting lives in SharedPref, and the button icon is always read back from the stored
 * value.
 */
package com.belmero.game.dialog.dialogs;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.belmero.game.MainGame;
import com.belmero.game.actor.MyButton;
import com.belmero.game.controller.ResourceManager;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belmero.game.edit.Group;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.belmero.game.info.BaseInfo;
import com.belmero.game.stagegame.MenuStage;
import com.belmero.game.utils.SharedPref;

public class GroupSetting extends Group {
    /**
     * Seconds since show; it only counts while isShow is true.
     */
    float time = 0;
    boolean isShow = false;
    MyButton btnAudio;
    private boolean is_sound;
    private TextureRegion imgSoundOn, imgSoundOff;

    public GroupSetting(final MenuStage menuStage) {

        // Sized to the full screen, and the group takes the same size, so positions below are in
        // screen terms. It is added first, so actors added later are drawn above it and get taps
        // before it does.
        Image imgBG = new Image(ResourceManager.shared().getTextureRegion("btnTrongSuot"));
        imgBG.setSize(MainGame.WIDTH, MainGame.HEIGHT);
        addActor(imgBG);
        setSize(imgBG.getWidth(), imgBG.getHeight());
        imgBG.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                hide();
            }
        });

        Image imgBGSetting = new Image("bgSetting");
        addActor(imgBGSetting);
        // Puts the panel against the right edge, 50 px below the top.
        imgBGSetting.setPosition(getWidth() - imgBGSetting.getWidth(), getHeight() - imgBGSetting.getHeight() - 50);

        // alignment values: 1 = center, 2 = top, 16 = right
        MyButton btnBack = new MyButton("backsetting") {
            @Override
            public void precessClicked() {
                menuStage.btnBackClick();
                hide();
            }
        };
        addActor(btnBack);
        btnBack.setPosition(imgBGSetting.getX() + 30, imgBGSetting.getY(Align.top) - 50 - btnBack.getHeight());
        Label txtBack = new Label("Kembali", ResourceManager.shared().lblStyleTahoma22);
        addActor(txtBack);
        txtBack.setPosition(btnBack.getX(Align.right) + 20, btnBack.getY(Align.center) - txtBack.getHeight() / 2);
        // A tap on the label does the same as a tap on the back button.
        txtBack.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                menuStage.btnBackClick();
                hide();
            }
        });
        Image imgIcMusic = new Image("iconMusic");
        addActor(imgIcMusic);
        imgIcMusic.setPosition(btnBack.getX(), btnBack.getY() - imgIcMusic.getHeight() - 50);

        imgSoundOn = ResourceManager.shared().imgSoundOn;
        imgSoundOff = ResourceManager.shared().imgSoundOff;

        // Flips the stored sound setting and writes it to both BaseInfo and SharedPref before the icon is
        // refreshed from the stored value.
        btnAudio = new MyButton(imgSoundOn) {
            @Override
            public void precessClicked() {
                // Flips the stored value rather than the is_sound field, so a tap always toggles
                // what SharedPref holds.
                is_sound = !SharedPref.getInst().getAmthanh();
                BaseInfo.gI().isAmThanh = is_sound;
                SharedPref.getInst().setBoolean(SharedPref.Key.SOUND, is_sound);
                soundControl();
            }
        };
        btnAudio.setSize(95, 40);
        btnAudio.setPosition(imgBGSetting.getX(Align.right) - btnAudio.getWidth() - 30, imgIcMusic.getY() + 6);
        addActor(btnAudio);
        // Sets the icon from the stored setting before the first tap.
        soundControl();


        MyButton btnFeedback = new MyButton("iconFeedback") {
            @Override
            public void precessClicked() {
                // Opens the shared feedback dialog and closes this overlay; a tap on the label
                // below does the same.
                FeedbackDialog.getInstance(menuStage.screen.game).onShow();
                hide();
            }
        };
        addActor(btnFeedback);
        btnFeedback.setPosition(btnBack.getX(), imgIcMusic.getY() - 50 - btnFeedback.getHeight());
        Label txtFeedback = new Label("Umpan balik", ResourceManager.shared().lblStyleTahoma22);
        addActor(txtFeedback);
        txtFeedback.setPosition(btnFeedback.getX(Align.right) + 5, btnFeedback.getY(Align.center) - txtFeedback.getHeight() / 2);
        txtFeedback.setFontScale(0.9f);
        txtFeedback.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                FeedbackDialog.getInstance(menuStage.screen.game).onShow();
                hide();
            }
        });
    }

    /**
     * A stored true shows imgSoundOff, and false or unset shows imgSoundOn.
     */
    void soundControl() {
        if (SharedPref.getInst().getBoolean(SharedPref.Key.SOUND)) {
            btnAudio.setImage(imgSoundOff);
        } else {
            btnAudio.setImage(imgSoundOn);
        }
    }

    public void hide() {
        setVisible(false);
        isShow = false;
        time = 0;
    }

    public void show() {
        time = 0;
        isShow = true;
        setVisible(true);
        // Moves the overlay above its sibling actors, so it draws on top and gets taps first.
        toFront();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (isShow) {
            // auto-hide after 6 seconds
            time += delta;
            // Taps inside the panel do not reset time, so the overlay closes 6 seconds after show
            // whatever the player does.
            if (time > 6) {
                hide();
            }
        }
    }
}
