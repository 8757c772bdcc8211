/*
 * Shows an end-of-match summary panel for a Remi game with up to four player rows, and hides it on
 * its own about four seconds after it is shown. initGroup builds the background, close button,
 * title and four LineResult rows once. insertData then fills rows from a list of user data and
 * hides the rows it does not use. Each row lays out the player's avatar, shortened name, melded
 * cards, points and chip change, and colours winners differently. One instance is cached
 * statically and reused through getInstance.
 */
package com.belmero.game.dialog.dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.belmero.game.MainGame;
import com.belmero.game.actor.MyButton;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.dialog.BaseDialog;
import com.belmero.game.edit.Group;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.belmero.game.info.BaseInfo;
import com.belmero.game.models.CardOBJ;
import com.belmero.game.models.UserOBJ;
import com.belmero.game.models.cell.Avatar;
import com.belmero.game.stagegame.card.Card;
import com.belmero.game.stagegame.stageCasino.RemiStage;
import com.belmero.game.utils.DataSingleton;

import java.util.ArrayList;

public class ResultRemiDialog extends BaseDialog {

    /**
     * Lazily created shared instance; getInstance returns it, so any maingame passed after the
     * first call is ignored.
     */
    static ResultRemiDialog friendDialog;
    /**
     * Four rows created in initGroup; insertData indexes into them, so initGroup must have run
     * first.
     */
    private LineResult[] result;

    public ResultRemiDialog(MainGame maingame) {
        super(maingame);
    }

    @Override
    public void initGroup() {
        Image widgets = new Image(ResourceManager.shared().bgDialog);
        // Widens the background by 20 and fixes its height at 450 so the title and four stacked
        // rows fit inside it.
        widgets.setSize(widgets.getWidth() + 20, 450);
        addActorGroup(widgets);
        // Centres the background on the group origin; every other actor is positioned from its
        // edges.
        widgets.setPosition(-widgets.getWidth() / 2, -widgets.getHeight() / 2);
        MyButton btnClose = new MyButton(ResourceManager.shared().btnClosePopup) {
            @Override
            public void precessClicked() {
                ResultRemiDialog.this.onHide();
            }
        };
        btnClose.setPosition(widgets.getX(Align.right) - btnClose.getWidth() + 20, widgets.getY(Align.top) - btnClose.getHeight() + 20);
        addActorGroup(btnClose);

        Label title = new Label("Match result", ResourceManager.shared().lblStylefont_tile);

        title.setWidth(widgets.getWidth() + 20);

        title.setAlignment(Align.center);
        title.setPosition(widgets.getX(), widgets.getY(Align.top) - 50);
        title.setColor(Color.GOLD);
        addActorGroup(title);

        result = new LineResult[4];
        for (int i = 0; i < result.length; i++) {
            // Rows are first built from the current user's data so their avatar and labels have
            // content before insertData replaces it.
            result[i] = new LineResult(DataSingleton.inst().getUserData());
            addActorGroup(result[i]);
            if (i == 0) {
                // The first row is centred horizontally and sits 78 above the panel centre; each
                // later row goes its own height plus 5 below the previous one, so the four stack
                // downward.
                result[i].setPosition(widgets.getX(Align.center) - (result[i].getWidth() / 2), widgets.getY(Align.center) + 78);
            } else {
                result[i].setPosition(result[i - 1].getX(), result[i - 1].getY() - result[i].getHeight() - 5);
            }
        }

    }

    /**
     * Shows one row for each of the first four entries and hides the rest. With two entries, rows
     * 0 and 1 are filled and rows 2 and 3 are hidden; entries past the fourth are dropped.
     */
    public void insertData(ArrayList<UserOBJ.UserData> data) {
        // just 4 datas
        for (int i = 0; i < 4; i++) {
            if (i < data.size()) {
                result[i].setVisible(true);
                result[i].set(data.get(i));
            } else {
                result[i].setVisible(false);
            }
        }
    }

    public static ResultRemiDialog getInstance(MainGame maingame) {
        if (friendDialog == null) {
            friendDialog = new ResultRemiDialog(maingame);
        }
        return friendDialog;
    }

    @Override
    public void onShow() {
        super.onShow();
        // Starts a countdown of 4 that act drains by each frame's delta, which closes the dialog
        // automatically.
        timeShow = 4;
        isShow = true;
    }

    private float timeShow = 0;
    private boolean isShow = false;

    @Override
    public void act(float delta) {
        super.act(delta);
        if (isShow) {
            timeShow -= delta;
            // Clearing isShow before onHide stops the countdown, so this path hides the dialog
            // once per show.
            if (timeShow <= 0) {
                isShow = false;
                onHide();
            }
        }
    }

    /**
     * One player's row. Ten small card actors are created up front and reused by set, so a row can
     * display at most ten cards.
     */
    class LineResult extends Group {

        ArrayList<Card> cardHand = new ArrayList<>();
        Image bgR;
        Avatar avatar;
        Label name;
        Label point;
        Label money;

        public LineResult(UserOBJ.UserData user) {
            bgR = new Image(ResourceManager.shared().lineResult);
            addActor(bgR);
            // The row is 20 narrower than the line image, and the group takes that size so later
            // offsets use it.
            bgR.setSize(bgR.getWidth() - 20, bgR.getHeight());
            this.setSize(bgR.getWidth(), bgR.getHeight());
            // avatar
            avatar = new Avatar(user, false, null);
            avatar.setSizeBoder(60);
            addActor(avatar);
            avatar.setPos(5, getHeight() - 65);
            // name
            name = new Label("" + user.displayName, ResourceManager.shared().lblStyleTahoma14);
            name.setPosition(5, 2);
            name.setFontScale(.9f);
            addActor(name);
            // card
            for (int i = 0; i < 10; i++) {
                Card c = new Card();
                c.set();
                c.setSize(c.getWidth() * .4f, c.getHeight() * .4f);
                // Spare cards get a default id and idBox -1 and stay hidden until set assigns
                // them.
                c.setId(0, 1, 1);
                addActor(c);
                cardHand.add(c);
                c.idBox = -1;
                c.setVisible(false);
                // Cards step 25 apart starting at x 90, so card 3 sits at 165. At 0.4 scale they
                // overlap and are centred vertically in the row.
                c.setPosition(90 + i * 25, getHeight() / 2 - c.getHeight() / 2);
            }
            // point and chip n money
            point = new Label("0", ResourceManager.shared().lblStyleTahoma14);
            addActor(point);
            point.setPosition(395, getHeight() / 2 + 20 - point.getPrefHeight() / 2);

            // A negative chip change is formatted from its absolute value with a leading minus, so
            // -1500 shows as "-" followed by the formatted 1500.
            money = new Label(user.chipChange >= 0 ? BaseInfo.formatMoney(user.chipChange) : "-" + BaseInfo.formatMoney(Math.abs(user.chipChange)), ResourceManager.shared().lblStyleTahoma14);
            addActor(money);
            money.setPosition(point.getX(), point.getY() - 40);
        }

        public void set(UserOBJ.UserData data) {
            avatar.upDateID(data);
            // Names longer than seven characters are cut to their first six on the passed object
            // itself. A nine-letter name keeps six letters, while a seven-letter name is left
            // whole.
            if (data.displayName.length() > 7) {
                data.displayName = data.displayName.substring(0, 6);
            }
            name.setText(data.displayName);
            // card n point
            ArrayList<ArrayList<CardOBJ>> suites = data.extra.suites;

            int cardIndex = 0;
            for (int sIndex = 0; sIndex < suites.size(); sIndex++) {
                ArrayList<CardOBJ> suite = suites.get(sIndex);
                // Needs the current game to be a RemiStage. The type it returns for each suite is
                // stored in idBox on every card from that suite.
                int type = ((RemiStage) (mainGame.getCurrentGame())).phomTypeOBJ(suite);
                for (int xdex = 0; xdex < suite.size(); xdex++) {
                    // cardIndex runs across all suites, so every suite's cards form one line. The
                    // suites together must hold no more than the ten cards in cardHand.
                    Card c = cardHand.get(cardIndex);
                    c.setVisible(true);
                    // Each reused card is reset with set and scaled to 0.4 before the id from its
                    // CardOBJ is applied.
                    c.set();
                    c.setSize(c.getWidth() * .4f, c.getHeight() * .4f);
                    c.setId(suite.get(xdex).indexCardInArray(), suite.get(xdex).card, suite.get(xdex).face);
                    c.idBox = type;
                    c.setPosition(90 + cardIndex * 25, getHeight() / 2 - c.getHeight() / 2);
                    cardIndex++;
                }
            }
            // Hides cards left over from an earlier, longer hand. For example, after seven cards
            // only indexes 7 to 9 are hidden.
            for (int i = 0; i < cardHand.size(); i++) {
                if (i >= cardIndex) {
                    cardHand.get(i).setVisible(false);
                }
            }
            point.setText(data.extra.point + " titik");
            // set chip n money
            money.setText(data.chipChange >= 0 ? BaseInfo.formatMoney(data.chipChange) : "-" + BaseInfo.formatMoney(Math.abs(data.chipChange)));

            // Only a positive change counts as a win: it gets yellow text and a visible line
            // background. Zero shows without a minus but is styled like a loss, in white with no
            // background.
            if (data.chipChange > 0) {// win
                money.setColor(Color.YELLOW);
                point.setColor(Color.YELLOW);
                bgR.setVisible(true);
            } else {//lose
                money.setColor(Color.WHITE);
                point.setColor(Color.WHITE);
                bgR.setVisible(false);
            }
        }
    }


}
