/*
 * Pop-up panel of four reward entries stacked in a column on a frame image; it hides itself three
 * seconds after show is called. The daily entry opens the daily login dialog, and the event entry
 * asks the server for the current game's zone reward. The timed entry claims its reward once one
 * is set, and the last entry has no click action. act drives the timer from the per-frame delta
 * while isShow is true, and both show and hide reset it.
 */
package com.belmero.game.dialog;

import com.belmero.game.MainGame;
import com.belmero.game.dialog.dialogs.DailyLoginDialog;
import com.belmero.game.edit.Group;
import com.belmero.game.edit.Image;
import com.belmero.game.netutils.socket.ClientSender;
import com.belmero.game.utils.DataSingleton;

public class GiftEventKhung extends Group {
    public boolean isShow = false;
    public GiftItemTable daily, event, timeDown, book;
    float timeshow = 0;

    public GiftEventKhung() {
        Image g = new Image("giftKhung");
        addActor(g);
        setSize(g.getWidth(), g.getHeight());
        daily = new GiftItemTable("giftDaily", "Hadir Harian") {
            @Override
            public void click() {
                DailyLoginDialog.getInstance(MainGame.mainGame).showDaily();
            }
        };
        // The daily entry is centered horizontally, 10 below the top. Each later entry takes the
        // previous entry's x and sits directly under it, so these positions must be set in this
        // order.
        daily.setPosition(getWidth() / 2 - daily.getWidth() / 2, getHeight() - daily.getHeight() - 10);
        addActor(daily);
        event = new GiftItemTable("GiftChip", "Kegiatan") {
            @Override
            public void click() {
                ClientSender.getInst().getZoneReward(DataSingleton.inst().getCurrentGame().id, 0);
            }
        };
        addActor(event);
        event.setPosition(daily.getX(), daily.getY() - event.getHeight());

        timeDown = new GiftItemTable("giftTime", "Hadiah") {
            @Override
            public void click() {
                if (timeDown.reward != null)
                    ClientSender.getInst().claimRewardEvent(timeDown.reward.rewardType, timeDown.reward.id);
            }
        };
        addActor(timeDown);
        timeDown.setPosition(event.getX(), event.getY() - timeDown.getHeight());
        book = new GiftItemTable("giftBook", "Tugas") {
            @Override
            public void click() {

            }
        };
        addActor(book);
        book.setPosition(timeDown.getX(), timeDown.getY() - book.getHeight());
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (isShow) {
            timeshow += delta;
            // timeshow sums frame deltas, so the panel hides on the first frame after more than 3
            // seconds of showing.
            if (timeshow > 3) {
                isShow = false;
                hide();
            }
        }
    }

    public void show() {
        isShow = true;
        setVisible(true);
        toFront();
        timeshow = 0;
    }

    public void hide() {
        isShow = false;
        setVisible(false);
        timeshow = 0;
    }


}
