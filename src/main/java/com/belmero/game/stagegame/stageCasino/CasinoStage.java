package com.belmero.game.stagegame.stageCasino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.belmero.game.actor.MyButton;
import com.belmero.game.common.Language;
import com.belmero.game.controller.ResourceManager;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.belmero.game.info.BaseInfo;
import com.belmero.game.models.RoomOBJ;
import com.belmero.game.models.UpdatePeersOBJ;
import com.belmero.game.models.cell.Avatar;
import com.belmero.game.models.notify.CasinoTurn;
import com.belmero.game.netutils.socket.ClientSender;
import com.belmero.game.netutils.socket.message.YokerNotifyMessage;
import com.belmero.game.screens.MainScreen;
import com.belmero.game.stagegame.card.FlyMoney;
import com.belmero.game.stagegame.group.DongHoDemNguoc;
import com.belmero.game.stagegame.stageCasino.xocdia.BatXoc2;
import com.belmero.game.stagegame.stageCasino.xocdia.BetButton;
import com.belmero.game.stagegame.stageCasino.xocdia.BetMoney;
import com.belmero.game.stagegame.stageCasino.xocdia.money.BetMoney1;
import com.belmero.game.stagegame.stageCasino.xocdia.money.BetMoney2;
import com.belmero.game.stagegame.stageCasino.xocdia.money.BetMoney3;
import com.belmero.game.stagegame.stageCasino.xocdia.money.BetMoney4;
import com.belmero.game.stagegame.stageCasino.xocdia.money.ListPlayerGroup;
import com.belmero.game.utils.DataSingleton;
import com.belmero.game.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * All casino game stage xocdia , batcart ...need to extend this class
 */
public abstract class CasinoStage extends GameStage {
    /**
     * the bowl and plate actor
     */
    protected BatXoc2 batXoc;

    /**
     * creating pools of all bets
     */
    protected Pool<BetMoney1> poolMoney1 = Pools.get(BetMoney1.class);
    protected Pool<BetMoney2> poolMoney2 = Pools.get(BetMoney2.class);
    protected Pool<BetMoney3> poolMoney3 = Pools.get(BetMoney3.class);
    protected Pool<BetMoney4> poolMoney4 = Pools.get(BetMoney4.class);
    /**
     * flying money shown when the user wins or loses
     */
    protected FlyMoney moneyPlus;
    /**
     * this showing current room bet(gold or koin)
     */
    protected Label userMoney;
    public ListPlayerGroup listPlayerGroup;
    /**
     * to check if is Gold room
     */
    protected boolean isGoldRoom = false;
    /**
     * to keep the current bet value
     */
    protected int betValue = 0;
    /**
     * to keep current bet index
     */
    protected int betIndex = 1;
    /**
     * list of bet buttons will be displayed
     */
    protected List<BetButton> listBetButton = new ArrayList<BetButton>();
    /**
     * bet money placed in each pot
     */
    protected LinkedList<BetMoney> betMoneyPot1 = new LinkedList<>();
    protected LinkedList<BetMoney> betMoneyPot2 = new LinkedList<>();
    protected LinkedList<BetMoney> betMoneyPot3 = new LinkedList<>();
    protected LinkedList<BetMoney> betMoneyPot4 = new LinkedList<>();
    protected LinkedList<BetMoney> betMoneyPot5 = new LinkedList<>();
    protected LinkedList<BetMoney> betMoneyPot6 = new LinkedList<>();
    /**
     * check bet rules
     */
    protected int minBet = 500;
    /**
     * Must stay declared after minBet: maxBet starts equal to minBet, so both begin at 500.
     */
    protected int maxBet = minBet;
    /**
     * delay in seconds before showing the win effect
     */
    protected float timeWaitShowWinEff = 0.5f;
    /**
     * Field initializers run after the GameStage constructor returns, so this holds whatever batch
     * the parent stage owns at that moment.
     */
    protected Batch batch = getBatch();
    /**
     * class for showing user info
     */
    public Avatar userInfo;
    /**
     * button to cancel placed bets
     */
    public MyButton btnCancelBet;
    /**
     * count down clock
     */
    public DongHoDemNguoc dongho;

    /**
     * super(screen) runs first, then this class's field initializers (pools, lists), then
     * initCasinoUI, so initCasinoUI can rely on listBetButton and the pots existing.
     */
    public CasinoStage(MainScreen screen) {
        super(screen);
        initCasinoUI();
    }

    /**
     * gamePlay background
     * @return bg image
     */
    @Override
    protected TextureRegion setBackground() {
        return ResourceManager.shared().bgGamePlay;
    }

    /**
     * init game
     */
    private void initCasinoUI() {
        // Only chipType 1 counts as a gold room. Any other value is treated as a koin room, and
        // userMoney then shows the user's koin.
        isGoldRoom = DataSingleton.inst().roomOBJ.room.chipType == 1;
        /**
         * the bowl and plate actor
         */
        batXoc = new BatXoc2(this);
        addActor(batXoc);
        /**
         * create instance for list player and added to stage
         */
        listPlayerGroup = new ListPlayerGroup(null, isGoldRoom) {
            @Override
            public void onListPlayerOpened() {
                // getZIndex() here is the list group's own index, so the bowl is moved to that
                // slot in the stage's draw order.
                batXoc.setZIndex(getZIndex());
            }

            @Override
            public void onClickListPlayer(boolean show) {
            }
        };
        // The group is centred vertically and raised by 30. Its x leaves only 55 px on screen,
        // e.g. a width of 400 gives x = -345.
        float startY = getMaxY() / 2 - listPlayerGroup.getH() / 2;
        listPlayerGroup.setPosition(-listPlayerGroup.getW() + 55, startY + 30);
        addActor(listPlayerGroup);

        //bottom bar
        addActor(new Image("thanhduoiMiniDice"));

        //here instance of user avatar
        userInfo = new Avatar(DataSingleton.inst().getUserData(), true, null);
        userInfo.setPosition(0, 0);

        //creating object for show and flying of money when player winning or losing
        if (moneyPlus == null) {
            moneyPlus = new FlyMoney();
            moneyPlus.setPosition(350, 10);
            // x and y are FlyMoney's own fields, set apart from its actor position. With userInfo
            // at (0,0) and a width of 150, x = -50.
            moneyPlus.x = userInfo.getX() - userInfo.getWidth() + 100;
            moneyPlus.y = userInfo.getY();
            addActor(moneyPlus);
        }
        //set user name to stage
        Label userName = new Label(DataSingleton.inst().getUserData().displayName, ResourceManager.shared().lblStyleTahoma22);
        userName.setPosition(100, 35);
        addActor(userName);
        /**
         * creating object for bet buttons and set it below user info and then added to stage
         */
        //gold
        final BetButton btn1 = new BetButton(1, BaseInfo.formatMoney(DataSingleton.inst().roomOBJ.listBet.gold.get(0)), DataSingleton.inst().roomOBJ.listBet.gold.get(0)) {
            @Override
            public void onBet(int value, int index) {
                betButtonSelected(value, index, 0);
            }
        };
        // The first button starts selected and betValue matches it, just as the default betIndex
        // of 1 matches btn1's index.
        btn1.isSelected = true;
        betValue = DataSingleton.inst().roomOBJ.listBet.gold.get(0);
        btn1.setPosition(110, 85);
        addActor(btn1);

        final BetButton btn2 = new BetButton(2, BaseInfo.formatMoney(DataSingleton.inst().roomOBJ.listBet.gold.get(1)), DataSingleton.inst().roomOBJ.listBet.gold.get(1)) {
            @Override
            public void onBet(int value, int index) {
                betButtonSelected(value, index, 1);
            }
        };
        // Each button is placed right of the previous one, offset by that button's getPosX() plus
        // a 20 px gap.
        btn2.setPosition(btn1.getX() + btn1.getPosX() + 20, btn1.getY());
        addActor(btn2);

        final BetButton btn3 = new BetButton(3, BaseInfo.formatMoney(DataSingleton.inst().roomOBJ.listBet.gold.get(2)), DataSingleton.inst().roomOBJ.listBet.gold.get(2)) {
            @Override
            public void onBet(int value, int index) {
                betButtonSelected(value, index, 2);
            }
        };
        btn3.setPosition(btn2.getX() + btn2.getPosX() + 20, btn1.getY());
        addActor(btn3);

        final BetButton btn4 = new BetButton(4, BaseInfo.formatMoney(DataSingleton.inst().roomOBJ.listBet.gold.get(3)), DataSingleton.inst().roomOBJ.listBet.gold.get(3)) {
            @Override
            public void onBet(int value, int index) {
                betButtonSelected(value, index, 3);
            }
        };
        btn4.setPosition(btn3.getX() + btn3.getPosX() + 20, btn1.getY());
        addActor(btn4);

        //saving created buttons to arrayList so we can search any when game running
        listBetButton.add(btn1);
        listBetButton.add(btn2);
        listBetButton.add(btn3);
        listBetButton.add(btn4);

        //Cancel Bet button
        btnCancelBet = new MyButton(ResourceManager.shared().btnGreen, Language.GamePlay.CANCEL_BET.getStr()) {
            @Override
            public void precessClicked() {
                //on clicked button send request to server to cancel bet
                ClientSender.getInst().requestClearBet();
            }
        };
        //set position of clear bet
        btnCancelBet.setPosition(btn3.getX() - btnCancelBet.getWidth() / 2, -5);
        addActor(btnCancelBet);

        //request display list player in single room
        addAction(
                Actions.sequence(
                        Actions.delay(1),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                ClientSender.getInst().requestGetListPlayer();
                            }
                        })
                )
        );
        // Added after the other actors and brought to front so the avatar draws above the bottom
        // bar and buttons.
        addActor(userInfo);
        userInfo.toFront();

        //show instance for display count down clock in gameplay as time remain
        dongho = new DongHoDemNguoc();
        addActor(dongho);
        dongho.hide();
        dongho.setpos(420, 780);

        //displaying user money
        userMoney = new Label(BaseInfo.formatMoney((isGoldRoom ? DataSingleton.inst().getUserData().gold : DataSingleton.inst().getUserData().koin)), ResourceManager.shared().lblStyleTahoma22);
        userMoney.setPosition(userName.getX(), userName.getY() - 30);
        addActor(userMoney);
        userMoney.setColor(Color.GOLD);
    }

    /**
     * on clicked bet button
     * @param betValue
     * @param betIndex
     * @param selected
     */
    void betButtonSelected(int betValue, int betIndex, int selected) {
        this.betValue = betValue;
        this.betIndex = betIndex;
        for (int i = 0; i < listBetButton.size(); i++) {
            listBetButton.get(i).isSelected = i == selected;
        }
    }

    /**
     * on update peer
     * @param code
     * @param res
     */
    @Override
    protected void onUpdatePeers(int code, UpdatePeersOBJ res) {
        // The parent handles the update first, then only the code/type pairs below show a toast.
        // For code 32, a null desc is skipped.
        super.onUpdatePeers(code, res);
        switch (code) {
            case 0:
                if (res.type == 220) {
                    listPlayerGroup.setListPlayer(res.users);
                }
                break;
            case 12:
                switch (res.type) {
                    case 214:
                        showToast(Language.GamePlay.CANT_BET.getStr());
                        break;
                    case 219:
                        showToast(Language.GamePlay.CANT_CLEAR_BET.getStr());
                        break;
                }
                break;
            case 22:
                if (res.type == 214) {
                    showToast(Language.GamePlay.XOCDIA_INVALID_BET.getStr());
                }
                break;
            case 32:
                if (res.type == 214 && res.desc != null && res.desc.contains("max 3 slot")) {
                    showToast(Language.GamePlay.INVALID_MAX_POT.getStr());
                }
                break;
        }
    }

    /**
     * returns a bet money actor to the pool of its kind
     * @param betMoney : Money object on stage
     */
    protected void freeMoney(BetMoney betMoney) {
        switch (betMoney.moneyIndex) {
            case 1:
                poolMoney1.free((BetMoney1) betMoney);
                break;

            case 2:
                poolMoney2.free((BetMoney2) betMoney);
                break;
            case 3:
                poolMoney3.free((BetMoney3) betMoney);
                break;
            case 4:
                poolMoney4.free((BetMoney4) betMoney);
                break;
        }
    }

    /**
     * this method for handling room state in casino
     * @param notifyMessage : this Object for notifying the room state to client
     */
    public void onRoomStateChanged(YokerNotifyMessage notifyMessage) {
        if (notifyMessage != null) {
            // The payload must hold a "room" object. optJSONObject returns null when it is
            // missing, and toString() would then throw.
            RoomOBJ.RoomInfo roomInfo = convertToObject(notifyMessage.getPayloadObject().optJSONObject("room").toString(), RoomOBJ.RoomInfo.class);
            // Only states 0, 1, 2 and 4 change the bowl. Any other state is ignored.
            switch (roomInfo.state) {
                case 0:
                    batXoc.setDaybat(false);
                    batXoc.setLacDia(true);
                    break;
                case 1:
                    batXoc.setTurn(true, roomInfo.timeCountDown);
                    batXoc.setLacDia(false);
                    showToast(Language.GamePlay.OPEN_BET.getStr());
                    break;
                case 2:
                    batXoc.setTurn(true, roomInfo.timeCountDown);
                    showToast(Language.GamePlay.CLOSE_BET.getStr());
                    // Subclasses get this hook after the close-bet toast.
                    onWaitGameResult(roomInfo);
                    break;
                case 4:
                    showToast(Language.GamePlay.WAIT_NEWGAME.getStr());
                    batXoc.setDaybat(true, 0);
                    batXoc.setMoBat(false);
                    onWaitNewGame();
                    // The countdown restarts after a 2 s delay using timeCountDown - 2, so it
                    // stays in step with the server. For example, 15 shows as 13.
                    batXoc.addAction(
                            Actions.sequence(
                                    Actions.delay(2),
                                    Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            batXoc.setTurn(true, roomInfo.timeCountDown - 2);
                                        }
                                    })));
                    break;
            }
        }
    }

    /**
     * Empty hook for subclasses, called once the wait-for-new-game toast and bowl reset are done.
     */
    protected void onWaitNewGame() {

    }

    protected void onWaitGameResult(RoomOBJ.RoomInfo roomInfo) {

    }

    /**handles the clear bet notification*/
    public void onUserClearBet(YokerNotifyMessage response) {
        if (response != null) {
            CasinoTurn casinoTurn = convertToObject(response.getPayloadObject().toString(), CasinoTurn.class);

            onUserClearBetExpand(casinoTurn);
        }
    }

    /**
     * ends a bet money actor, either in place or by flying it off the top of the stage
     * @param betMoney
     * @param willHide
     */
    protected void betMoneyEndHandler(BetMoney betMoney, boolean willHide) {
        // With willHide the actor ends in place and the bowl is reset. Otherwise it flies to top
        // centre at x = maxX/2 - width/2 and y = maxY + height, fully above the top edge. For
        // example, maxX 1280 and width 40 give x = 620.
        if (willHide) {
            betMoney.onEnd();
            batXoc.setDaybat(true, 0);
            batXoc.setMoBat(false);
        } else {
            betMoney.onEnd(getMaxX() / 2 - betMoney.getWidth() / 2, getMaxY() + betMoney.getHeight());
        }
    }

    /**On game result, frees and ends all bet money of the given pot*/
    protected void onEndGameHandler(int pot, boolean willHide) {
        // Pots 1-6 are handled. Any other value does nothing.
        switch (pot) {
            case 1:
                for (BetMoney betMoney : betMoneyPot1) {
                    freeMoney(betMoney);
                    betMoneyEndHandler(betMoney, willHide);
                }
                // The list is cleared only after the loop, because removing inside a for-each
                // would throw ConcurrentModificationException.
                betMoneyPot1.clear();
                break;
            case 2:
                for (BetMoney betMoney : betMoneyPot2) {
                    freeMoney(betMoney);
                    betMoneyEndHandler(betMoney, willHide);
                }
                betMoneyPot2.clear();
                break;
            case 3:
                for (BetMoney betMoney : betMoneyPot3) {
                    freeMoney(betMoney);
                    betMoneyEndHandler(betMoney, willHide);
                }
                betMoneyPot3.clear();
                break;
            case 4:
                for (BetMoney betMoney : betMoneyPot4) {
                    freeMoney(betMoney);
                    betMoneyEndHandler(betMoney, willHide);
                }
                betMoneyPot4.clear();
                break;
            case 5:
                for (BetMoney betMoney : betMoneyPot5) {
                    freeMoney(betMoney);
                    betMoneyEndHandler(betMoney, willHide);
                }
                betMoneyPot5.clear();
                break;
            case 6:
                for (BetMoney betMoney : betMoneyPot6) {
                    freeMoney(betMoney);
                    betMoneyEndHandler(betMoney, willHide);
                }
                betMoneyPot6.clear();
                break;
        }
    }

    /**
     * to disabled list player and setup  postion of bat xoc
     * @param notifyMessage
     */
    @Override
    public void onEndGame(YokerNotifyMessage notifyMessage) {
        if (listPlayerGroup != null)
            listPlayerGroup.hide();
        batXoc.setMoBat(true);
        CasinoTurn casinoTurn = convertToObject(notifyMessage.getPayloadObject(), CasinoTurn.class);

        //check if current game is xocdia
        if (DataSingleton.inst().getGameType() == Games.XOCDIA) {
            if (casinoTurn != null) {
                if (casinoTurn.vi != null) {
                    for (Integer integer : casinoTurn.vi.face) {
                        integer.intValue();
                    }
                }
            }
        } else {
            batXoc.setBauCuaResult(casinoTurn.pots);
        }
        // Without a user entry there is no fly effect and no balance update, but
        // onEndGameCasinoExpand still runs.
        if (casinoTurn.user != null) {
            moneyPlus.onFly(casinoTurn.user.chipChange);
            moneyPlus.toFront();

            //add & update user chip
            userMoney.setText(isGoldRoom ? BaseInfo.formatMoney(casinoTurn.user.gold) : Utils.formatMoney(casinoTurn.user.koin));
            DataSingleton.inst().getUserData().gold = casinoTurn.user.gold;
            DataSingleton.inst().getUserData().koin = casinoTurn.user.koin;
        }
        onEndGameCasinoExpand(casinoTurn);
    }

    /**
     * Subclasses draw a player's bet from the notification.
     */
    public abstract void onPlayerBet(YokerNotifyMessage notifyMessage);

    /**
     * Subclasses finish the round after the base class has updated the bowl and the user's money.
     */
    public abstract void onEndGameCasinoExpand(CasinoTurn casinoTurnResult);

    /**
     * Subclasses remove the cleared bets. It is called only for a non-null message.
     */
    public abstract void onUserClearBetExpand(CasinoTurn response);

    @Override
    public void draw() {
        super.draw();
    }
}
