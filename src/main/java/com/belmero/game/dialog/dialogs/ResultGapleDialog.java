/*
 * Draws the end-of-round results for a four-seat domino table: one panel per seat showing the
 * avatar, the cards left in hand and the chip change. set must be called before onShow: it fills
 * each panel from the result list by looking players up in gapleStage.mapPlayer, and it keeps the
 * list and rate that onHide later passes to gapleStage.chiatien. onShow flies the panels from the
 * seat positions into a 2x2 grid and starts a countdown that act runs down each frame. Both the
 * close button and the end of the countdown go through onHide.
 */
package com.belmero.game.dialog.dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.belmero.game.MainGame;
import com.belmero.game.actor.MyButton;
import com.belmero.game.controller.ResourceManager;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.belmero.game.edit.Group;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.belmero.game.info.BaseInfo;
import com.belmero.game.models.UserOBJ;
import com.belmero.game.models.cell.Avatar;
import com.belmero.game.stagegame.domino.DCard;
import com.belmero.game.stagegame.domino.GapleStage;
import com.belmero.game.stagegame.group.Player;
import com.belmero.game.utils.DataSingleton;

import java.util.ArrayList;

public class ResultGapleDialog extends Group {
    Image BG;
    /**
     * Countdown in seconds; onShow starts it at 8, and act closes the dialog when it drops under
     * 1.
     */
    float time = 5;
    boolean show = false;
    GapleStage gapleStage;
    Line[] result;
    public MyButton ok;
    Vector2 v0, v1, v2, v3, s0;
    ArrayList<UserOBJ.UserData> listPlayer;
    int rate;
    /**
     * Names for the rate type, indexed 0 to 5; set reads this array with the same index as
     * dominoRate, so type has to stay in that range.
     */
    String[] strrate = {"DeadEnd", "Single", "Double", "Triple", "Quartet", "Quintet"};

    public ResultGapleDialog(GapleStage gapleStage) {
        this.gapleStage = gapleStage;
        BG = new Image(ResourceManager.shared().dominoCardMo);
        BG.setSize(MainGame.WIDTH, MainGame.HEIGHT);
        addActor(BG);

        Image per = new Image("per");
        addActor(per);

        result = new Line[4];
        for (int j = 0; j < result.length; j++) {
            // Every panel uses the two-argument Line constructor, the layout with the card row and
            // the Katur label; set later replaces its contents.
            result[j] = new Line(DataSingleton.inst().getUserData(), false);
            addActor(result[j]);
        }
        // Lays the panels out as a 2x2 grid around (270, 480) with a 10-unit gap each way: a panel
        // 200 wide in the left column spans x = 65 to 265, and the right column starts at 275.
        // Index 0 is bottom-left, 1 bottom-right, 2 top-right and 3 top-left.
        result[0].setPosition(270 - result[0].getWidth() - 5, 480 - result[0].getHeight() - 5);
        result[1].setPosition(275, 480 - result[1].getHeight() - 5);
        result[2].setPosition(275, 480 + 5);
        result[3].setPosition(270 - result[3].getWidth() - 5, 480 + 5);
        // Home positions, kept so onShow can fly the panels back here after moving them onto the
        // seats.
        v0 = new Vector2(result[0].getX(), result[0].getY());
        v1 = new Vector2(result[1].getX(), result[1].getY());
        v2 = new Vector2(result[2].getX(), result[2].getY());
        v3 = new Vector2(result[3].getX(), result[3].getY());
        s0 = new Vector2(result[0].getWidth(), result[0].getHeight());

        // Centred on x = 270, just above the top row; the close button goes under the bottom row.
        per.setPosition(270 - per.getWidth() / 2, result[3].getY(Align.top) + 10);

        ok = new MyButton("bt2", "Close") {
            @Override
            public void precessClicked() {
                ResultGapleDialog.this.onHide();
            }
        };
        addActor(ok);
        ok.setPosition(270 - ok.getWidth() / 2, v0.y - ok.getHeight() - 10);
        ok.getLabel().setY(10);
    }

    public void onShow() {
        time = 8;
        show = true;
        setVisible(true);
        // BG stays hidden during the fly-in and is shown by the run action queued after result[3]
        // lands.
        BG.setVisible(false);
        for (int j = 0; j < result.length; j++) {
            // Each panel starts at 0.2 scale on the centre of players[j] and grows to full size
            // while moving home; all the moves last 0.2 s, so the panels land together.
            result[j].setScale(0.2f);
            result[j].setPosition(gapleStage.players[j].getX(Align.center), gapleStage.players[j].getY(Align.center), Align.center);
            result[j].addAction(Actions.scaleTo(1, 1, 0.2f));
        }
        result[0].addAction(Actions.moveTo(v0.x, v0.y, 0.2f, Interpolation.circle));
        result[1].addAction(Actions.moveTo(v1.x, v1.y, 0.2f, Interpolation.circle));
        result[2].addAction(Actions.moveTo(v2.x, v2.y, 0.2f, Interpolation.circle));
        // Only this move is chained to the run action, which shows BG once the panels are in
        // place.
        result[3].addAction(Actions.sequence(Actions.moveTo(v3.x, v3.y, 0.2f, Interpolation.circle), Actions.run(new Runnable() {
            @Override
            public void run() {
                BG.setVisible(true);
            }
        })));
    }

    /**
     * Reached from the button and from the countdown; each time it hands the stored list and rate
     * to gapleStage.chiatien, so set must have run first or a null list is passed.
     */
    public void onHide() {
        setVisible(false);
        time = 5;
        show = false;
        gapleStage.chiatien(listPlayer, rate);
    }

    public void set(ArrayList<UserOBJ.UserData> listPlayer, int rate) {
        this.listPlayer = listPlayer;
        this.rate = rate;
        // Clears all four panels first, so a seat with no entry in the list shows as empty.
        for (int j = 0; j < 4; j++) {
            result[j].set(null, 0);
        }
        for (int j = 0; j < listPlayer.size(); j++) {
            // Players whose id is not in mapPlayer are skipped; each of the others fills the panel
            // at its seat index playerPos, with rate as the type.
            Player player = gapleStage.mapPlayer.get(listPlayer.get(j).id);
            if (player != null) {
                result[player.playerPos].set(listPlayer.get(j), rate);

            }
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (show) {
            // The label shows the whole seconds left, truncated: starting from 8 it reads 7 after
            // the first frame and 1 in the last second. Once time falls under 1, about 7 seconds
            // in, onHide runs and show is turned off so it does not run again.
            time -= delta;
            ok.getLabel().setText("Close (" + ((int) time) + ")");
            if (time < 1) {
                onHide();
                time = 0;
                show = false;
            }
        }
    }

    /**
     * One seat's result panel: background, avatar, a spinning glow with a rate badge at its
     * centre, chip icon and amount, and title and score text; in the two-argument form it also has
     * a Katur label and seven card slots.
     */
    class Line extends Group {
        public Image bg;
        public Avatar avatar;
        Image xoay;
        public Image rate;
        Image chip;
        public Label moneyChange;
        public Label titdeadend, pointdeadend;
        Label katur;
        ArrayList<DCard> cards;

        /**
         * Shorter layout on dominoLineEnd1 with no Katur label or card slots; the dialog builds
         * its panels with the two-argument form instead.
         */
        public Line(UserOBJ.UserData uData) {
            bg = new Image(ResourceManager.shared().dominoLineEnd1);
            addActor(bg);
            setSize(bg.getWidth(), bg.getHeight());
            setOrigin(Align.center);

            avatar = new Avatar(uData, false, null);
            avatar.setSizeBoder(60);
            addActor(avatar);
            avatar.setPos(8, getHeight() / 2 - avatar.getHeight() / 2 + 10);

            xoay = new Image("tiasang");
            addActor(xoay);
            xoay.setOrigin(Align.center);
            xoay.setPosition(getWidth() / 2 - 10, getHeight() - xoay.getHeight());
            // The glow turns a full circle every 1.5 seconds with no end.
            xoay.addAction(Actions.forever(Actions.rotateBy(360, 1.5f)));

            rate = new Image(ResourceManager.shared().dominoRate[0]);
            addActor(rate);
            rate.setPosition(xoay.getX(Align.center), xoay.getY(Align.center), Align.center);

            chip = new Image(ResourceManager.shared().iconChip[0]);
            addActor(chip);
            chip.setPosition(getWidth() / 2 - 40, 20);

            moneyChange = new Label("100.000.000", ResourceManager.shared().lblStyleTahoma22);
            moneyChange.setPosition(chip.getX(Align.right), chip.getY() + 5);
            addActor(moneyChange);

            titdeadend = new Label("Single      Bet", ResourceManager.shared().lblStyleTahoma22);
            titdeadend.setPosition(90, getHeight() - 50);
            addActor(titdeadend);

            pointdeadend = new Label("1    x    500k", ResourceManager.shared().lblStyleTahoma22);
            pointdeadend.setPosition(100, getHeight() - 90);
            addActor(pointdeadend);

        }

        /**
         * The boolean is not read; it only selects this layout on dominoLineEnd3.
         */
        public Line(UserOBJ.UserData uData, boolean b) {
            bg = new Image(ResourceManager.shared().dominoLineEnd3);
            addActor(bg);
            setSize(bg.getWidth(), bg.getHeight());
            setOrigin(Align.center);

            avatar = new Avatar(uData, false, null);
            avatar.setSizeBoder(60);
            addActor(avatar);
            avatar.setPos(10, getHeight() - 65);

            xoay = new Image("tiasang");
            addActor(xoay);
            xoay.setOrigin(Align.center);
            xoay.setPosition(getWidth() / 2 - 10, getHeight() - xoay.getHeight());
            xoay.addAction(Actions.forever(Actions.rotateBy(360, 1.5f)));

            rate = new Image(ResourceManager.shared().dominoRate[0]);
            addActor(rate);
            rate.setPosition(xoay.getX(Align.center), xoay.getY(Align.center), Align.center);

            chip = new Image(ResourceManager.shared().iconChip[0]);
            addActor(chip);
            chip.setPosition(getWidth() / 2 - 40, 60);

            moneyChange = new Label("100.000.000", ResourceManager.shared().lblStyleTahoma22);
            moneyChange.setPosition(chip.getX(Align.right), chip.getY() + 5);
            addActor(moneyChange);

            titdeadend = new Label("Point   Single      Bet", ResourceManager.shared().lblStyleTahoma22);
            titdeadend.setPosition(90, getHeight() - 30);
            titdeadend.setFontScale(0.7f);
            addActor(titdeadend);

            pointdeadend = new Label("10  x   1    x    500k", ResourceManager.shared().lblStyleTahoma22);
            pointdeadend.setFontScale(0.7f);
            pointdeadend.setPosition(100, getHeight() - 50);
            addActor(pointdeadend);

            katur = new Label("Katur", ResourceManager.shared().lblStyleTahoma22);
            addActor(katur);
            katur.setFontScale(0.7f);
            katur.setPosition(10, 20);

            cards = new ArrayList<DCard>();
            // Seven card slots, 25 by 50 each, placed every 27 units from x = 65: slot 0 is at 65
            // and slot 6 at 227.
            for (int i = 0; i < 7; i++) {
                DCard card = new DCard(gapleStage);
                addActor(card);
                cards.add(card);
                card.setSize(25, 50);
                card.setPosition(i * (card.getWidth() + 2) + 65, 7);

            }

        }

        /**
         * type is the round's rate: it picks the badge for a winner and the strrate name and
         * multiplier for the others. Any exception inside is printed and swallowed, so one bad
         * entry leaves this panel partly updated without stopping the caller's loop.
         */
        public void set(UserOBJ.UserData userData, int type) {
            try {
                // A null user marks an empty seat: everything but the gray background and the chip
                // amount area is hidden, and the amount is blanked.
                if (userData == null) {
                    titdeadend.setVisible(false);
                    pointdeadend.setVisible(false);
                    avatar.setVisible(false);
                    rate.setVisible(false);
                    xoay.setVisible(false);
                    bg.setDrawable(new TextureRegionDrawable(ResourceManager.shared().dominoLineEnd3));
                    moneyChange.setText("");
                    moneyChange.setColor(Color.GRAY);
                    chip.setVisible(false);
                    katur.setVisible(false);
                    for (int j = 0; j < cards.size(); j++) {
                        cards.get(j).setVisible(false);
                    }
                } else {
                    avatar.setVisible(true);
                    // Guarded on its own, so a failure in the avatar update still lets the cards
                    // and amounts update.
                    try {
                        avatar.upDateID(userData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Shows the first cards of userCard in the slots and hides the remaining
                    // slots; with more than seven cards only the first seven are shown.
                    for (int j = 0; j < cards.size(); j++) {
                        if (j < userData.extra.userCard.size()) {
                            cards.get(j).set(userData.extra.userCard.get(j).pos1, userData.extra.userCard.get(j).pos2);
                            cards.get(j).setVisible(true);
                        } else {
                            cards.get(j).setVisible(false);
                        }
                    }
                    katur.setVisible(true);
                    // Winner: the rate badge and glow replace the score text, on the
                    // dominoLineEnd4 background, with a gold plus amount.
                    if (userData.chipChange > 0) {
                        titdeadend.setVisible(false);
                        pointdeadend.setVisible(false);
                        rate.setVisible(true);
                        xoay.setVisible(true);
                        rate.setDrawable(new TextureRegionDrawable(ResourceManager.shared().dominoRate[type]));
                        bg.setDrawable(new TextureRegionDrawable(ResourceManager.shared().dominoLineEnd4));
                        moneyChange.setText("+ " + BaseInfo.formatMoney(userData.chipChange));
                        moneyChange.setColor(Color.GOLD);
                        chip.setVisible(true);
                    } else if (userData.chipChange < 0) {
                        titdeadend.setVisible(true);
                        pointdeadend.setVisible(true);
                        rate.setVisible(false);
                        xoay.setVisible(false);
                        bg.setDrawable(new TextureRegionDrawable(ResourceManager.shared().dominoLineEnd3));
                        // The title uses type before it is raised to at least 1, so type 0 names
                        // DeadEnd while the multiplier shows 1; for example, point 12 at type 0
                        // reads 12, then 1, then the formatted room bet.
                        titdeadend.setText("Point " + strrate[type] + "    Bet");
                        type = type <= 0 ? 1 : type;
                        pointdeadend.setText(userData.extra.point + "    " + type + "    x    " + BaseInfo.formatMoney(DataSingleton.inst().roomOBJ.room.bet));
                        // A loss is shown as minus the absolute change, in gray.
                        moneyChange.setText("- " + BaseInfo.formatMoney(Math.abs(userData.chipChange)));
                        moneyChange.setColor(Color.GRAY);
                        chip.setVisible(true);
                    } else {
                        titdeadend.setVisible(true);
                        pointdeadend.setVisible(true);
                        rate.setVisible(false);
                        xoay.setVisible(false);
                        bg.setDrawable(new TextureRegionDrawable(ResourceManager.shared().dominoLineEnd3));
                        titdeadend.setText("Point  " + strrate[type] + "    Bet");
                        type = type <= 0 ? 1 : type;
                        pointdeadend.setText(userData.extra.point + "    " + type + "    x    " + BaseInfo.formatMoney(DataSingleton.inst().roomOBJ.room.bet));
                        moneyChange.setText("0");
                        moneyChange.setColor(Color.GRAY);
                        chip.setVisible(true);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
