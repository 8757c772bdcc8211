/*
 * Builds a popup listing per-game event rewards, fed by server replies. Each of the five tab
 * buttons asks the server for one game's reward list. The reply arrives through getReward, which
 * selects the matching tab, flags the tab if any entry has status set, and fills a horizontal
 * strip of bet buttons. Picking a bet button rebuilds the vertical task list through
 * creatListTask, whose rows are ItemTask groups: one header row, then one row per reward with a
 * progress bar and a claim button. The dialog is a lazily created singleton, and GAMEID, set on
 * each getReward call, tells claim buttons which game to re-request afterwards.
 */
package com.belmero.game.dialog.dialogs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.belmero.game.GameID;
import com.belmero.game.MainGame;
import com.belmero.game.actor.MyButton;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.dialog.BaseDialog;
import com.belmero.game.edit.Group;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.belmero.game.info.BaseInfo;
import com.belmero.game.models.GetZoneRewardOBJ;
import com.belmero.game.netutils.socket.ClientSender;

import java.util.ArrayList;

public class EventBigBetDialog extends BaseDialog {

    Image bg;
    NinePatch load;
    MyButton gaple, kamarbet, katur5, remi, maubinh;
    TextureRegionDrawable tab, nontab, sang, toi;
    Table tabletask, tablebt;
    Image khung, dealer;
    Label lbldealer;
    ScrollPane panetask, panebt;

    /**
     * Builds the whole layout, anchoring every position to bg. It also caches the texture regions
     * that ItemTask reads for every row, so rows can only be built after this has run.
     */
    @Override
    public void initGroup() {
        bg = new Image(ResourceManager.shared().bgDialog);
        addActorGroup(bg);
        // Keeps the background's natural width but forces its height to 535, then sizes the group
        // to match so later positions are measured against these bounds.
        bg.setSize(bg.getWidth(), 535);
        setSizeGroup(bg.getWidth(), bg.getHeight());
        Image logo = new Image("kegiatan");
        addActorGroup(logo);

        // Centers the logo horizontally and lets its top stick 30 px above the background's top
        // edge.
        logo.setPosition(bg.getX(Align.center) - logo.getWidth() / 2, bg.getY(Align.top) - logo.getHeight() + 30);

        MyButton btnClosePopup = new MyButton(ResourceManager.shared().btnClosePopup) {
            @Override
            public void precessClicked() {
                // Calls the BaseDialog implementation of onHide directly through the qualified
                // super reference.
                EventBigBetDialog.super.onHide();
            }
        };

        // Places the close button so it overhangs the right and top edges of the background by 20
        // px.
        btnClosePopup.setPosition(bg.getX(Align.right) - btnClosePopup.getWidth() + 20, bg.getY(Align.top) - btnClosePopup.getHeight() + 20);
        addActorGroup(btnClosePopup);
        // tab is later set as the disabled image of every tab button, so the tab marked selected
        // by being disabled shows dailyBT2, while the others show nontab.
        tab = new TextureRegionDrawable(ResourceManager.shared().getTextureRegion("dailyBT2"));
        nontab = new TextureRegionDrawable(ResourceManager.shared().getTextureRegion("dailyBT1"));
        sang = new TextureRegionDrawable(ResourceManager.shared().getTextureRegion("dailyBT2"));
        toi = new TextureRegionDrawable(ResourceManager.shared().getTextureRegion("dailyBT1"));
        // Stored as fields because both ItemTask constructors read these regions every time a row
        // is created.
        lineTask1 = ResourceManager.shared().getTextureRegion("eventline3");
        lineTask2 = ResourceManager.shared().getTextureRegion("eventline4");
        linechip = ResourceManager.shared().getTextureRegion("eventChip");
        load2 = ResourceManager.shared().getTextureRegion("eventload");
        full = ResourceManager.shared().getTextureRegion("eventfull");
        btnambil = ResourceManager.shared().getTextureRegion("eventButton");
        btnambil2 = ResourceManager.shared().getTextureRegion("eventButton2");
        Image line = new Image("eventline1");
        line.setPosition(bg.getX(Align.center) - line.getWidth() / 2, bg.getY(Align.top) - 110);

        // Each tab click disables itself to mark it selected, re-enables the other four, and
        // requests that game's rewards with a second argument of 0. The reply goes through
        // getReward, which applies the same selection again.
        gaple = new MyButton("dailyBT2", "Kamar\nBiasa", false) {

            @Override
            public void precessClicked() {
                gaple.setDisabled(true, false);
                katur5.setDisabled(false, false);
                remi.setDisabled(false, false);
                maubinh.setDisabled(false, false);
                kamarbet.setDisabled(false, false);
                ClientSender.getInst().getZoneReward(GameID.GAPLE, 0);
            }
        };
        addActorGroup(gaple);

        kamarbet = new MyButton("dailyBT2", "Kamar\nBet", false) {

            @Override
            public void precessClicked() {
                gaple.setDisabled(false, false);
                katur5.setDisabled(false);
                remi.setDisabled(false);
                maubinh.setDisabled(false);
                kamarbet.setDisabled(true, false);
                ClientSender.getInst().getZoneReward(GameID.GAPLE_KAMAR_BET, 0);
            }
        };
        addActorGroup(kamarbet);

        katur5 = new MyButton("dailyBT2", "Kamar 5 Katur", false) {

            @Override
            public void precessClicked() {
                gaple.setDisabled(false);
                katur5.setDisabled(true, false);
                remi.setDisabled(false);
                maubinh.setDisabled(false);
                kamarbet.setDisabled(false);
                ClientSender.getInst().getZoneReward(GameID.GAPLE_5_KATUR, 0);
            }
        };
        addActorGroup(katur5);

        remi = new MyButton("dailyBT2", "Remi", false) {
            @Override
            public void precessClicked() {
                gaple.setDisabled(false);
                katur5.setDisabled(false);
                remi.setDisabled(true, false);
                maubinh.setDisabled(false);
                kamarbet.setDisabled(false);
                ClientSender.getInst().getZoneReward(GameID.REMI, 0);
            }
        };
        addActorGroup(remi);

        maubinh = new MyButton("dailyBT2", "Capcasunsun", false) {
            @Override
            public void precessClicked() {
                gaple.setDisabled(false);
                katur5.setDisabled(false);
                remi.setDisabled(false);
                maubinh.setDisabled(true, false);
                kamarbet.setDisabled(false);
                ClientSender.getInst().getZoneReward(GameID.MAUBINH, 0);
            }
        };
        addActorGroup(maubinh);
        // Initial state before any server data: the gaple tab is selected and the rest are
        // enabled.
        gaple.setDisabled(true, false);
        katur5.setDisabled(false);
        remi.setDisabled(false);
        maubinh.setDisabled(false, false);
        kamarbet.setDisabled(false);
        gaple.setImgDisable(tab);
        katur5.setImgDisable(tab);
        remi.setImgDisable(tab);
        maubinh.setImgDisable(tab);
        kamarbet.setImgDisable(tab);
        gaple.getImage().setDrawable(nontab);
        remi.getImage().setDrawable(nontab);
        maubinh.getImage().setDrawable(nontab);
        // maubinh keeps its natural width plus 29 px, while the other four tabs are fixed at 80 px
        // below.
        maubinh.setSize(maubinh.getWidth()+29, maubinh.getHeight());
        kamarbet.getImage().setDrawable(nontab);
        katur5.getImage().setDrawable(nontab);
        katur5.setSize(80, katur5.getHeight());
        gaple.setSize(80, gaple.getHeight());
        // The tabs are chained left to right from bg.x + 15, each starting at the previous one's
        // right edge. With 80 px widths that gives offsets 15, 95, 175, 255 and 335 for gaple,
        // kamarbet, katur5, remi and maubinh.
        gaple.setPosition(bg.getX() + 15, line.getY() - 18);
        kamarbet.setPosition(gaple.getX(Align.right), gaple.getY());
        kamarbet.setSize(80, kamarbet.getHeight());
        katur5.setPosition(kamarbet.getX(Align.right), gaple.getY());
        remi.setSize(80, remi.getHeight());

        remi.setPosition(katur5.getX(Align.right), gaple.getY());

        maubinh.setPosition(remi.getX(Align.right), gaple.getY());

        // khung's width (bg width minus 30) sets the size of both scroll panes and the width of
        // every ItemTask row. Its visibility is switched together with the dealer in getReward.
        khung = new Image("khungdaily");
        khung.setSize(bg.getWidth() - 30, khung.getHeight() + 47);
        khung.setPosition(bg.getX(Align.right) - khung.getWidth() - 10, bg.getY() + 17);

        // The dealer image and its label are what the dialog shows when no bet entry has gold to
        // list.
        dealer = new Image("eventdealer");
        addActorGroup(dealer);
        dealer.setPosition(bg.getX() + 20, bg.getY() + 10);

        lbldealer = new Label("Event asyik \n akan online", ResourceManager.shared().lblStyleTahoma24);
        addActorGroup(lbldealer);
        lbldealer.setPosition(dealer.getX(Align.right) + 20, dealer.getY(Align.center) - lbldealer.getHeight() / 2);
        tablebt = new Table();
        panebt = new ScrollPane(tablebt);
        // Bet strip is 62 px tall and sits 72 px below khung's bottom. It scrolls horizontally
        // only, because the second flag disables vertical scrolling.
        panebt.setSize(khung.getWidth() - 10, 62);
        panebt.setPosition(18, khung.getY() - 72);
        addActorGroup(panebt);
        panebt.setScrollingDisabled(false, true);
        tabletask = new Table();
        panetask = new ScrollPane(tabletask);
        // The task pane covers khung minus 27 px of height, and the rows added to tabletask scroll
        // inside it.
        panetask.setSize(khung.getWidth(), khung.getHeight() - 27);
        panetask.setPosition(khung.getX(), khung.getY() + 1);
        addActorGroup(panetask);
    }

    static EventBigBetDialog dialog;

    /**
     * Creates the dialog on the first call only. Later calls return the same instance and ignore
     * their game argument.
     */
    public static EventBigBetDialog getInstance(MainGame game) {
        if (dialog == null) {
            dialog = new EventBigBetDialog(game);
        }
        return dialog;
    }

    public EventBigBetDialog(MainGame game) {
        super(game);
    }
    /**
     * Stays -1 until the first getReward call. Claim buttons use it to re-request the rewards of
     * the game last shown.
     */
    private int GAMEID = -1;

    /**
     * Shows the dialog if it is hidden, records gameid, then sets the matching tab's notify flag
     * by scanning for the first entry with status true. For example, statuses [false, true] set
     * the flag once the second entry is reached. It then selects that tab and rebuilds both
     * tables.
     */
    public void getReward(final ArrayList<GetZoneRewardOBJ> reward, final int gameid) {
        if (!isShowing) {
            onShow();
        }
        GAMEID = gameid;
        // MAUBINH and REMI are handled by if branches and the other three games by the switch. An
        // id matching none of them changes no tab, but the tables below are still cleared.
        if (gameid == GameID.MAUBINH) {
            maubinh.setNotify(false);
            for (int j = 0; j < reward.size(); j++) {
                if (reward.get(j).status) {
                    maubinh.setNotify(true);
                    break;
                }
            }
            gaple.setDisabled(false, false);
            kamarbet.setDisabled(false);
            katur5.setDisabled(false);
            remi.setDisabled(false);
            maubinh.setDisabled(true, false);
        } else if (gameid == GameID.REMI) {
            remi.setNotify(false);
            for (int j = 0; j < reward.size(); j++) {
                if (reward.get(j).status) {
                    remi.setNotify(true);
                    break;
                }
            }
            gaple.setDisabled(false, false);
            kamarbet.setDisabled(false);
            katur5.setDisabled(false);
            remi.setDisabled(true, false);
            maubinh.setDisabled(false);
        } else {
            switch (gameid) {
                case GameID.GAPLE:
                    gaple.setNotify(false);
                    for (int j = 0; j < reward.size(); j++) {
                        if (reward.get(j).status) {
                            gaple.setNotify(true);
                            break;
                        }
                    }
                    gaple.setDisabled(true, false);
                    kamarbet.setDisabled(false);
                    katur5.setDisabled(false);
                    remi.setDisabled(false);
                    maubinh.setDisabled(false);
                    break;
                case GameID.GAPLE_KAMAR_BET:
                    kamarbet.setNotify(false);
                    for (int j = 0; j < reward.size(); j++) {
                        if (reward.get(j).status) {
                            kamarbet.setNotify(true);
                            break;
                        }
                    }
                    gaple.setDisabled(false, false);
                    kamarbet.setDisabled(true, false);
                    katur5.setDisabled(false);
                    remi.setDisabled(false);
                    maubinh.setDisabled(false);
                    break;
                case GameID.GAPLE_5_KATUR:
                    katur5.setNotify(false);
                    for (int j = 0; j < reward.size(); j++) {
                        if (reward.get(j).status) {
                            katur5.setNotify(true);
                            break;
                        }
                    }
                    gaple.setDisabled(false, false);
                    kamarbet.setDisabled(false);
                    katur5.setDisabled(true, false);
                    remi.setDisabled(false);
                    maubinh.setDisabled(false);

                    break;
            }
        }
        // Cleared before the empty check, so an empty reply leaves both lists empty. khung and
        // dealer visibility then keep whatever the previous call set.
        tablebt.clear();
        tabletask.clear();
        tablebt.center();
        if (reward.size() <= 0) {
            return;
        }
        // Posts the building work to the render thread for the next frame. reward and gameid are
        // final so the runnable can capture them.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < reward.size(); i++) {
                    // Entries with totalGold of 0 or less get no button, so bet.id keeps the index
                    // into reward rather than the table position. For example, gold values [0,
                    // 500, 300] give buttons with ids 1 and 2 at child positions 0 and 1.
                    if (reward.get(i).totalGold > 0) {
                        final int k = i;
                        MyButton bet = new MyButton("dailyBT1", "Bet " + BaseInfo.formatMoney(reward.get(i).bet), true) {
                            @Override
                            public void precessClicked() {
                                creatListTask(reward.get(k).rewards, gameid, reward.get(k).totalGold, reward.get(k).date);
                                // Casts every child of tablebt to MyButton, which holds only while
                                // this method is the only thing adding to tablebt. It selects the
                                // clicked button by comparing ids.
                                for (int j = 0; j < tablebt.getChildren().size; j++) {
                                    MyButton bt = (MyButton) tablebt.getChildren().get(j);
                                    if (bt.id == k) {
                                        bt.setDisabled(true, false);
                                    } else {
                                        bt.setDisabled(false);
                                    }
                                }
                            }
                        };
                        bet.id = i;
                        bet.setImgDisable(sang);
                        bet.setNotify(reward.get(i).status);
                        bet.setSize(80, bet.getHeight());
                        tablebt.add(bet);
                    }
                }
                // When at least one bet button exists, the first one is selected and its task list
                // is built immediately, and khung replaces the dealer message. Otherwise the
                // dealer message is shown.
                if (tablebt.getChildren().size > 0) {
                    khung.setVisible(true);
                    dealer.setVisible(false);
                    lbldealer.setVisible(false);
                    MyButton bt = (MyButton) tablebt.getChildren().get(0);
                    bt.setDisabled(true, false);
                    creatListTask(reward.get(bt.id).rewards, gameid, reward.get(bt.id).totalGold, reward.get(bt.id).date);
                } else {
                    khung.setVisible(false);
                    dealer.setVisible(true);
                    lbldealer.setVisible(true);
                }
            }
        });
    }
    TextureRegion lineTask1, linechip, load2, full, btnambil, lineTask2, btnambil2;
    String[] text = new String[]{"Get", "Hadiah", "Dapat", "Free", "Menang", "Bonus"};

    /**
     * Replaces the task list with a header row followed by one ItemTask per reward. Calling row()
     * after each add stacks the rows vertically.
     */
    private void creatListTask(ArrayList<GetZoneRewardOBJ.RewardOBJ> ob, int gameid, long totago, String date) {
        tabletask.clear();
        ItemTask itask = new ItemTask(gameid, totago, date);
        tabletask.add(itask);
        tabletask.row();
        for (int j = 0; j < ob.size(); j++) {
            tabletask.add(new ItemTask(ob.get(j)));
            tabletask.row();
        }
    }

    /**
     * One list row, sized to its line image stretched to khung's width, plus 5 px of spacing.
     */
    class ItemTask extends Group {

        MyButton ambil;
        Image tick;

        /**
         * Header row: the game's lobby icon scaled to 80%, the date, the game name from
         * GameID.mapGame, and the total gold.
         */
        public ItemTask(final int gameid, long totago, String date) {
            Image line = new Image(lineTask1);
            addActor(line);
            line.setSize(khung.getWidth(), line.getHeight());
            setSize(line.getWidth(), line.getHeight() + 5);
            // The icon asset name is built from the game id, so an asset named "icon_lobby" plus
            // the id must exist for every game that can reach here.
            Image logo = new Image("icon_lobby" + gameid);
            addActor(logo);
            logo.setSize(logo.getWidth() * 0.8f, logo.getHeight() * 0.8f);
            logo.setPosition(5, line.getY(Align.center) - logo.getHeight() / 2);
            Label lbdetai = new Label("" + date, ResourceManager.shared().lblStyleTahoma14);
            addActor(lbdetai);
            lbdetai.setColor(Color.YELLOW);
            lbdetai.setPosition(logo.getX(Align.right) + 5, logo.getY(Align.top) - 40);
            Label lbdetai2 = new Label("Main di " + GameID.mapGame.get(gameid), ResourceManager.shared().lblStyleTahoma14);
            addActor(lbdetai2);
            lbdetai2.setPosition(logo.getX(Align.right) + 5, 30);
            Label myat = new Label("ambil " + BaseInfo.formatMoney(totago), ResourceManager.shared().lblStyleTahoma14);
            addActor(myat);
            myat.setPosition(logo.getX(Align.right) + 5, logo.getY() + 20);
        }

        /**
         * Reward row: a chip image with the reward value, the description, a progress bar, and
         * either a claim button or a tick, depending on rewardStatus.
         */
        public ItemTask(final GetZoneRewardOBJ.RewardOBJ ob) {
            Image line = new Image(lineTask2);
            addActor(line);
            line.setSize(khung.getWidth(), line.getHeight());
            setSize(line.getWidth(), line.getHeight() + 5);
            Image logo = new Image(linechip);
            addActor(logo);
            logo.setPosition(5, line.getY(Align.center) - logo.getHeight() / 2);
            Label myat = new Label(BaseInfo.formatMoney(ob.rewardVal), ResourceManager.shared().lblStyleTahoma14);
            addActor(myat);
            myat.setWidth(logo.getWidth());
            myat.setAlignment(Align.center);
            myat.setPosition(logo.getX(), logo.getY() - 5);
            myat.setColor(Color.GOLD);

            // On click, sends the claim, swaps the button for the tick at once without waiting for
            // a reply, then re-requests the rewards of GAMEID so getReward rebuilds the list from
            // the server's state.
            ambil = new MyButton(btnambil, "Ambil") {
                @Override
                public void precessClicked() {
                    ClientSender.getInst().claimRewardEvent(ob.rewardType, ob.id);
                    tick.setVisible(true);
                    ambil.setVisible(false);
                    ClientSender.getInst().getZoneReward(GAMEID, 0);
                }
            };
            addActor(ambil);
            ambil.setImgDisable(new TextureRegionDrawable(btnambil2));
            ambil.setSize(ambil.getWidth(), ambil.getHeight());
            // rewardStatus 0 disables the button. Status 2 below hides it and shows the tick. Any
            // other value leaves the button enabled and the tick hidden.
            if (ob.rewardStatus == 0) {
                ambil.setDisabled(true, true); //khong ambils
            }
            // Button and tick share the same spot, 20 px in from the row's right edge and centered
            // vertically, so only one of them is visible at a time.
            ambil.setPosition(getWidth() - ambil.getWidth() - 20, getHeight()/2 - ambil.getHeight()/2);
            tick = new Image("tick");
            addActor(tick);
            tick.setPosition(getWidth() - tick.getWidth() - 20, getHeight()/2 - tick.getHeight()/2);
            if (ob.rewardStatus == 2) {
                tick.setVisible(true);
                ambil.setVisible(false);
            } else {
                tick.setVisible(false);
            }

            Label myat1 = new Label("" + ob.rewardDesc, ResourceManager.shared().lblStyleTahoma14);
            addActor(myat1);
            myat1.setPosition(130, 40);


            Image img2 = new Image(full);
            addActor(img2);
            img2.setPosition(myat1.getX(), 15);

            // Caps countToDay at rewardAmount, writing the cap into ob itself, so the bar never
            // runs past full and the label never reads above the target. For example, 7 of 5
            // becomes 5 / 5.
            if (ob.countToDay > ob.rewardAmount) {
                ob.countToDay = ob.rewardAmount;
            }

            Image img3 = new Image(load2);
            addActor(img3);
            img3.setPosition(img2.getX(), img2.getY());
            // Fill width is the done fraction times the full bar's width. For example, 3 of 5 on a
            // 200 px bar gives 120 px.
            img3.setWidth((ob.countToDay) * img2.getWidth() / ob.rewardAmount);

            // The count label spans the full bar and is centered over it.
            Label myat2 = new Label(ob.countToDay + " / " + ob.rewardAmount, ResourceManager.shared().lblStyleTahoma14);
            addActor(myat2);
            myat2.setWidth(img2.getWidth());
            myat2.setAlignment(Align.center);
            myat2.setPosition(img2.getX(), img2.getY());
        }

    }
}
