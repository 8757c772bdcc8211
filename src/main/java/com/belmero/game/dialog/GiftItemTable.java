/*
 * Clickable list entry made of an icon, a line image, a label and a hidden red marker; it can also
 * run a minutes-and-seconds countdown in its label. setRun loads the time, the reward and whether
 * to count down. act then lowers the time each frame, rewrites the label as MM : SS and switches
 * it to a claim text with the reward amount at zero. Subclasses supply click, which runs on a tap;
 * the entry scales to 1.1 on press and back to 1 on release.
 */
package com.belmero.game.dialog;

import com.badlogic.gdx.utils.Align;
import com.belmero.game.controller.ResourceManager;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belmero.game.edit.Group;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.belmero.game.info.BaseInfo;
import com.belmero.game.models.GetZoneRewardOBJ;

public abstract class GiftItemTable extends Group {
    public GetZoneRewardOBJ.RewardOBJ reward;
    Label lbname;
    public Image iconRed;
    /**
     * Whole minutes and seconds last written to the label. The remaining fields hold the live
     * float countdown, which starts at 10 minutes until setRun replaces it.
     */
    private int shownMinutes;
    private int shownSeconds;
    private float remainingSeconds = 0;
    private float remainingMinutes = 10;
    private boolean isDown = false;

    public GiftItemTable(String iconName, String name) {
        Image imgIcon = new Image(iconName);
        addActor(imgIcon);
        Image lineIcon = new Image("GiftLine");
        addActor(lineIcon);
        // The height is the line plus the icon plus a 15 gap, and the width follows the line
        // image.
        setSize(lineIcon.getWidth(), lineIcon.getHeight() + imgIcon.getHeight() + 15);
        imgIcon.setY(getHeight() / 2 - imgIcon.getHeight() / 2);
        lbname = new Label(name, ResourceManager.shared().lblStyleTahoma14);
        addActor(lbname);
        lbname.setPosition(80, imgIcon.getY(Align.center) - lbname.getHeight() / 2);

        iconRed = new Image(ResourceManager.shared().iconRed);
        addActor(iconRed);
        iconRed.setPosition(getWidth() - iconRed.getWidth() - 5, getHeight() / 2 - iconRed.getHeight() / 2);
        iconRed.setVisible(false);
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                click();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                setScale(1.1f);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                setScale(1);
            }
        });
    }

    public abstract void click();


    public void setRun(int time, boolean isDown, GetZoneRewardOBJ.RewardOBJ reward) {
        this.reward = reward;
        // Any non-negative time replaces the stored minutes and seconds; 125, for example, gives
        // 2 minutes and 5 seconds.
        if (time >= 0) {
            remainingMinutes = time / 60;
            remainingSeconds = time % 60;
        }
        this.isDown = isDown;
        // With a reward and a time of exactly 0, the label shows the claim text at once instead of
        // waiting for act.
        if (reward != null && time == 0) {
            lbname.setText("Ambil " + BaseInfo.formatMoney(reward.rewardVal) + " Chip");
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (isDown) {
            // Example: 2 minutes and 0.3 seconds with a 0.5 delta leave -0.2 seconds, which rolls
            // over to 1 minute and 59.8 seconds and shows 01 : 59.
            remainingSeconds -= delta;
            // Below zero seconds, one minute is taken and 60 seconds are added; at 00 : 00 the countdown stops.
            if (remainingSeconds < 0) {
                if (remainingMinutes > 0) {
                    remainingMinutes -= 1;
                    remainingSeconds += 60;
                } else {
                    remainingSeconds = 0;
                    isDown = false;
                }
            }
            if (remainingMinutes < 0) {
                isDown = false;
            }

            // The label update below still runs on the frame that stops the countdown, because it
            // sits inside the isDown check that already passed.
            try {
                if ((int) remainingSeconds != shownSeconds
                        || (int) shownMinutes != shownMinutes) {
                    shownSeconds = (int) remainingSeconds;
                    shownMinutes = (int) remainingMinutes;
                    String text = "";
                    // Both parts are padded to two digits, so 3 minutes and 7 seconds reads 03 :
                    // 07.
                    if (shownMinutes < 10) {
                        text = "0" + shownMinutes;
                    } else {
                        text += shownMinutes;
                    }


                    if (shownSeconds < 10) {
                        text += " : 0" + shownSeconds;
                    } else {
                        text += " : " + shownSeconds;
                    }
                    lbname.setText(text);
                }
                // Once both shown parts reach zero, the time text is replaced by the claim text,
                // with reward.rewardVal formatted as money.
                if (shownMinutes <= 0 && shownSeconds <= 0) {
                    lbname.setText("Ambil " + BaseInfo.formatMoney(reward.rewardVal) + " Chip");
                }

            } catch (Exception e) {
            }
        }
    }
}
