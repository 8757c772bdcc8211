/*
 * Runs one four-seat table of a rummy-style card game on the client: server notifications come
 * into the on… handlers, and button and card clicks go out as ClientSender requests. The own hand
 * lives in players[0].cardHand and is split into suites (listDeclare) by RemiUtils.checkUUU inside
 * viewCard. viewCard also lays those suites out in a row and tags each card with phomType. Drawn
 * and taken cards are appended to the last suite and placed just past the hand, until the next
 * viewCard rebuilds everything. Discarded cards are kept in listCardFire next to the deck image.
 */
package com.belmero.game.stagegame.stageCasino;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.belmero.game.actor.MyButton;
import com.belmero.game.common.Language;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.dialog.dialogs.ListFriendInLobbyDialog;
import com.belmero.game.dialog.dialogs.ResultRemiDialog;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belmero.game.edit.Group;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.belmero.game.info.SoundManager;
import com.belmero.game.models.CardOBJ;
import com.belmero.game.models.PhomCardGet;
import com.belmero.game.models.PhomTurnData;
import com.belmero.game.models.UpdatePeersOBJ;
import com.belmero.game.models.UserOBJ;
import com.belmero.game.models.notify.SetTurn;
import com.belmero.game.models.notify.SubmitTurn;
import com.belmero.game.netutils.socket.ClientSender;
import com.belmero.game.netutils.socket.message.YokerNotifyMessage;
import com.belmero.game.screens.MainScreen;
import com.belmero.game.stagegame.card.Card;
import com.belmero.game.stagegame.group.Player;
import com.belmero.game.stagegame.group.RemiUtils;
import com.belmero.game.stagegame.group.WinnerEF;
import com.belmero.game.utils.DataSingleton;
import com.belmero.game.utils.Debug;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

/**
 * Fills in the GameStage hooks for seat count, hand sizes, seat positions, dealing and the server
 * events of this game.
 */
public class RemiStage extends GameStage {
    /**
     * X positions of three discard slots. initUI replaces the first and last entries so they sit
     * one card width either side of x 270.
     */
    private float[] X_F = {170, 270, 370};
    /**
     * Y of the discard row; initUI sets it to the deck image's Y so discards line up with the
     * deck.
     */
    private float Y_F = 0;
    public final int Z_CARD = 10;
    public final int Z_EF_GROUP = 30;
    /**
     * Discarded cards currently on screen, oldest first. addCardFire lays them out according to
     * the list's size.
     */
    public ArrayList<Card> listCardFire = new ArrayList<>();
    MyButton moichoi1, moichoi2, moichoi3;
    private Label lblNumberCardNoc;
    private MyButton btnGetCard;
    private MyButton btnDeclare;
    private MyButton btnDisCard;
    private MyButton btnGroup;
    boolean isSortFace = false;
    boolean isBocBai = false;
    /**
     * Set by onSetTurn. While it is false, checkNumberCardOnListCardChoise leaves the discard
     * button alone.
     */
    boolean isMyTurn = false;
    private Image baiup;
    private MyButton btnWin;
    private WinnerEF win;
    Image cardis;
    MyButton btnSanh, btnXam;
    /**
     * Grouping mode passed to RemiUtils.checkUUU and RemiUtils.submit. btnXam sets it to true and
     * btnSanh sets it to false, and each then re-sorts the hand through viewCard.
     */
    private boolean isXam = true;

    public RemiStage(MainScreen screen) {
        super(screen);
        initUI();
    }

    @Override
    protected int playerNumber() {
        // Four seats; initPosPlayer and onEndGame index players[0] to players[3].
        return 4;
    }

    @Override
    protected int numberCardOfMe() {
        // The own player is dealt ten cards.
        return 10;
    }


    @Override
    protected int numberCardOtherPlayer() {
        return 1;
    }


    /**
     * Builds the deck image, its counter, the discard target, the action buttons and the draw
     * layers. It runs from the constructor, so players[0] must already be placed, because CARD_Y
     * and the mode buttons read its position.
     */
    private void initUI() {
        baiup = new Image(ResourceManager.shared().iconCardUp);
        baiup.setSize(baiup.getWidth() * 0.45f, baiup.getHeight() * 0.45f);
        addActor(baiup);
        // Tapping the deck asks the server for a card. The hand changes only when onGetCard
        // arrives.
        baiup.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                ClientSender.getInst().requestGetCard();
            }
        });
        // The deck sits just left of the screen's horizontal centre, at y 530.
        baiup.setPosition(getMaxX() / 2 - baiup.getWidth() - 5, 530);
        lblNumberCardNoc = new Label("", ResourceManager.shared().lblStylefont_xanh);
        addActor(lblNumberCardNoc);
        lblNumberCardNoc.setWidth(baiup.getWidth());
        lblNumberCardNoc.setAlignment(Align.center);
        // The counter label is centred on the deck image and is untouchable (set below), so taps
        // reach the deck.
        lblNumberCardNoc.setPosition(baiup.getX(Align.center), baiup.getY(Align.center), Align.center);
        cardis = new Image("cardDis");
        cardis.setSize(baiup.getWidth(), baiup.getHeight());
        addActor(cardis);
        lblNumberCardNoc.setTouchable(Touchable.disabled);
        cardis.setPosition(275, baiup.getY(Align.center) - cardis.getHeight() / 2f);
        // Tapping the discard spot sends the own chosen cards with flag 0, the same request
        // btnDisCard sends.
        cardis.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                ClientSender.getInst().requestFireCards(mapPlayer.get(DataSingleton.inst().getUserData().id).getListCardChoose(), 0);
            }
        });
        // All table pieces start hidden; setNumberCardNoc shows them once the deck count is
        // positive.
        baiup.setVisible(false);
        cardis.setVisible(false);
        lblNumberCardNoc.setVisible(false);
        btnFireCard.setVisible(false);
        btnPassTurn.setVisible(false);

        //init position X_F
        Y_F = baiup.getY();
        X_F[0] = 270 - baiup.getWidth() - 2;
        X_F[2] = 270 + baiup.getWidth() + 2;

        // CARD_X is only a start value; chiaBai and viewCard recompute it to centre the hand.
        // CARD_Y puts cards 5 px above the top of seat 0, and CARD_DIS is the step between
        // neighbouring cards.
        CARD_X = 0;
        CARD_Y = players[0].getY(Align.top) + 5;
        CARD_DIS = 44;

        // Sends the chosen cards with flag 0. checkNumberCardOnListCardChoise only shows this
        // button while exactly one card is chosen.
        btnDisCard = new MyButton(ResourceManager.shared().btnGreen, Language.GamePlay.DISCARD.getStr()) {
            @Override
            public void precessClicked() {
                ClientSender.getInst().requestFireCards(mapPlayer.get(DataSingleton.inst().getUserData().id).getListCardChoose(), 0);
            }
        };
        // Asks RemiUtils.submit for the hand arranged under the current isXam mode. It unwraps
        // each Card to its CardOBJ, sends them with flag 1, then hides itself so the request is
        // not sent twice.
        btnWin = new MyButton(ResourceManager.shared().btnGreen, Language.GamePlay.WIN.getStr()) {
            @Override
            public void precessClicked() {
                // The cast assumes submit returns an ArrayList of Card.
                ArrayList<Card> list = (ArrayList<Card>) RemiUtils.submit(players[0].cardHand, isXam);
                ArrayList<CardOBJ> list1 = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    list1.add(list.get(i).cardOBJ);
                }
                ClientSender.getInst().requestFireCards(list1, 1);
                btnWin.setVisible(false);
            }
        };

        btnGetCard = new MyButton(ResourceManager.shared().btnGreen, Language.GamePlay.GETCARD.getStr()) {
            @Override
            public void precessClicked() {
                ClientSender.getInst().requestGetCard();
            }
        };

        // Sends listDeclare as lists of CardOBJ, keeping suite order and card order, in the same
        // form onNotifySubmitSuite uses.
        btnDeclare = new MyButton(ResourceManager.shared().btnGreen, Language.GamePlay.DECLARE.getStr()) {
            @Override
            public void precessClicked() {
                List<List<CardOBJ>> list = new ArrayList<>();
                for (int i = 0; i < listDeclare.size(); i++) {
                    List<CardOBJ> suite = new ArrayList<>();
                    for (int j = 0; j < listDeclare.get(i).size(); j++) {
                        suite.add(listDeclare.get(i).get(j).cardOBJ);
                    }
                    list.add(suite);
                }
                ClientSender.getInst().requestHaPhom(list);
            }
        };
        // Takes the chosen cards out of whatever suites hold them and inserts them as a new first
        // suite, then calls viewCard. viewCard clears listDeclare and refills it from
        // RemiUtils.checkUUU, so the displayed grouping is the one checkUUU returns.
        btnGroup = new MyButton(ResourceManager.shared().btnGreen, Language.GamePlay.GROUP.getStr()) {
            @Override
            public void precessClicked() {
                if (players[0].listActorCardChoose.size() > 0) {
                    ArrayList<Card> list = new ArrayList<>();
                    for (int i = 0; i < players[0].listActorCardChoose.size(); i++) {
                        Card card = players[0].listActorCardChoose.get(i);
                        removeCardInListDeclare(card);
                    }
                    list.addAll(players[0].listActorCardChoose);
                    listDeclare.add(0, list);
                }
                viewCard(true);
                btnGroup.setVisible(false);
            }
        };
        // Only these two of the five action buttons are added to the stage here; the other three
        // are positioned below but not added.
        addActor(btnDisCard);
        addActor(btnWin);

        btnDisCard.setVisible(false);
        btnWin.setVisible(false);
        btnGroup.setVisible(false);

        // The buttons are laid out right to left at y 250, 10 px apart. btnWin shares btnDisCard's
        // spot because onSetTurn and onNotifyUUU decide which of them shows.
        btnDisCard.setPosition(getMaxX() - 10 - btnDisCard.getWidth(), 250);
        btnWin.setPosition(btnDisCard.getX(), btnDisCard.getY());
        btnGetCard.setPosition(btnWin.getX() - 10 - btnGetCard.getWidth(), btnDisCard.getY());
        btnDeclare.setPosition(btnGetCard.getX() - 10 - btnDeclare.getWidth(), btnDisCard.getY());
        btnGroup.setPosition(btnDeclare.getX() - 10 - btnGroup.getWidth(), btnDisCard.getY());
        // Switches the hand to the other grouping mode. It does nothing when seat 0 has no cards
        // or the mode is already the one this button selects, so viewCard runs only on a real
        // change.
        btnSanh = new MyButton("btnSanh") {
            @Override
            public void precessClicked() {
                if (players[0] == null || players[0].cardHand.size() <= 0) {
                    return;
                }
                if (!isXam) {
                    return;
                }
                isXam = false;
                viewCard(true);
            }
        };
        addActor(btnSanh);
        // Mirror of btnSanh: it only acts when the hand is non-empty and isXam is false.
        btnXam = new MyButton("btnXam") {
            @Override
            public void precessClicked() {
                if (players[0] == null || players[0].cardHand.size() <= 0) {
                    return;
                }
                if (isXam) {
                    return;
                }
                isXam = true;
                viewCard(true);
            }
        };
        addActor(btnXam);
        // The two mode buttons sit either side of seat 0, level with its bottom.
        btnSanh.setPosition(players[0].getX() - btnSanh.getWidth() - 10, players[0].getY());
        btnXam.setPosition(players[0].getX(Align.right) + 10, players[0].getY());
        // Both groups are added after the buttons, so scene2d draws them above the buttons.
        // viewCard clears drawBox on every re-layout.
        grCardHand = new Group();
        addActor(grCardHand);
        drawBox = new Group();
        addActor(drawBox);
        win = new WinnerEF();
        addActor(win);
        win.setVisible(false);
        // The win effect's default spot is the table centre; onDeclareSuccess and onNotifyUUU move
        // and scale it for other players.
        win.setpos(270, 480);

        // Moves the inherited gift and event widgets to the bottom-left corner, with event1
        // stacked on top of gift.
        gift.setPosition(0, 10);
        event1.setPosition(10, gift.getY(Align.top));
    }

    //Draw element
    public Group grCardHand;
    public Group drawBox;
    //
    public float CARD_X;
    public float CARD_Y;
    public float CARD_DIS;

    /**
     * Own hand split into suites as produced by checkUUU. onGetCard and onEatCard append new cards
     * to the last suite, so they expect at least one suite to exist.
     */
    public ArrayList<ArrayList<Card>> listDeclare = new ArrayList<>();

    @Override
    public void btnMoichoi() {
        moichoi1 = new MyButton("btnmoichoi") {
            @Override
            public void precessClicked() {
                ListFriendInLobbyDialog.getInstance(getMainGame()).onShow();
            }
        };
        addActor(moichoi1);
        moichoi2 = new MyButton("btnmoichoi") {
            @Override
            public void precessClicked() {
                ListFriendInLobbyDialog.getInstance(getMainGame()).onShow();
            }
        };
        addActor(moichoi2);
        moichoi3 = new MyButton("btnmoichoi") {
            @Override
            public void precessClicked() {
                ListFriendInLobbyDialog.getInstance(getMainGame()).onShow();
            }
        };
        addActor(moichoi3);
        moichoi1.setSize(moichoi1.getWidth() * 0.8f, moichoi1.getHeight() * 0.8f);
        moichoi2.setSize(moichoi2.getWidth() * 0.8f, moichoi2.getHeight() * 0.8f);
        moichoi3.setSize(moichoi3.getWidth() * 0.8f, moichoi3.getHeight() * 0.8f);
    }


    @Override
    protected void initPosPlayer() {
        // Seat 0 is bottom-centre around x 270 at y 20. Seats 1 and 2 hug the right edge, 150
        // below centre and 100 below the top. Seat 3 hugs the left edge, 150 above centre.
        playerPosition = new Vector2[]{
                new Vector2(270 - players[0].getWidth() / 2f, 20),
                new Vector2(bgStage.getX(Align.right) - players[1].getWidth() - 10, bgStage.getY(Align.center) - players[1].getOriginY() - 150),
                new Vector2(bgStage.getX(Align.right) - players[2].getWidth() - 10, bgStage.getY(Align.top) - players[2].getHeight() - 100),
                new Vector2(bgStage.getX() + 10, bgStage.getY(Align.center) - players[3].getOriginY() + 150)};
    }

    @Override
    public void setPositionPlayer(int index) {
        // After the base class places the seats, each invite button is centred on its seat, so an
        // empty seat shows the button where the avatar would be.
        super.setPositionPlayer(index);
        moichoi1.setPosition(players[1].getX(Align.center), players[1].getY(Align.center), Align.center);
        moichoi2.setPosition(players[2].getX(Align.center), players[2].getY(Align.center), Align.center);
        moichoi3.setPosition(players[3].getX(Align.center), players[3].getY(Align.center), Align.center);
    }

    /**
     * Stores the remaining deck count and shows the deck, the discard spot and the counter only
     * while it is above zero; 0 or a negative value hides all three.
     */
    public void setNumberCardNoc(int numberCardNoc) {
        this.numberCardNoc = numberCardNoc;
        if (numberCardNoc <= 0) {
            baiup.setVisible(false);
            cardis.setVisible(false);
            lblNumberCardNoc.setVisible(false);
        } else {
            baiup.setVisible(true);
            cardis.setVisible(true);
            lblNumberCardNoc.setVisible(true);
            lblNumberCardNoc.setText(numberCardNoc + "");
        }
    }


    /**
     * Two delayed steps: after 3 s it shows results and settles money, and after 5 s it clears the
     * table and the hand. The other players' card backs are hidden at once.
     */
    @Override
    public void onEndGame(YokerNotifyMessage data) {
        try {
            players[1].iconCardUp.setVisible(false);
            players[2].iconCardUp.setVisible(false);
            players[3].iconCardUp.setVisible(false);
            // The clean-up hangs off cardOnTable's actions. It empties the hand, resets
            // playerState and hides the deck and discards through setNumberCardNoc(0) and
            // removeCardFire.
            cardOnTable.addAction(Actions.sequence(Actions.delay(5), Actions.run(new Runnable() {
                @Override
                public void run() {
                    cardOnTable.clear();
                    players[0].cardHand.clear();
                    playerState = false;
                    setNumberCardNoc(0);
                    removeCardFire();
                }
            })));
            addAction(Actions.sequence(Actions.delay(3), Actions.run(new Runnable() {
                @Override
                public void run() {
                    setRoomState(false);
                    btnDisCard.setVisible(false);
                    btnWin.setVisible(false);

                    // With no payload, the results dialog and money updates are skipped, but the
                    // buttons are still hidden.
                    JSONObject jsonObject = data.getPayloadObject();
                    if (jsonObject != null) {
                        //users
                        ArrayList<UserOBJ.UserData> list = (ArrayList<UserOBJ.UserData>) convertToListObject(jsonObject.optJSONArray("users").toString(), UserOBJ.UserData.class);
                        // Dialog failures are caught here so the money loop below still runs.
                        try {
                            ResultRemiDialog.getInstance(screen.game).insertData(list);
                            ResultRemiDialog.getInstance(screen.game).onShow();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        for (int i = 0; i < list.size(); i++) {
                            UserOBJ.UserData user = list.get(i);
                            // Users in the result who have no seat on this client are skipped.
                            Player player = mapPlayer.get(user.id);
                            if (player != null) {
                                userMoneyController(player, user);
                            }
                        }
                    }
                    btnFireCard.setVisible(false);
                    btnPassTurn.setVisible(false);

                    have3BichEffect = false;
                    haveWhiteWin = false;
                }
            })));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decrements the deck count and plays the draw sound before the player lookup, so the count
     * drops even when the drawer has no seat here.
     */
    public void onGetCard(YokerNotifyMessage notify) {
        PhomCardGet data = convertToObject(notify.getPayloadObject(), PhomCardGet.class);
        numberCardNoc--;
        setNumberCardNoc(numberCardNoc);
        Player player = mapPlayer.get(data.userId);
        SoundManager.shared().play_bocbai();
        if (player == null) {
            return;
        }
        // For the own player, a face-up card starts at the deck and onBocCardRemi moves it to the
        // slot after the last hand card. Example: CARD_X 28 with 10 cards in hand gives x = 28 +
        // 44 * 10 = 468. The card joins the last suite until viewCard regroups.
        if (isMe(data.userId)) {
            Card card = new Card();
            card.set();
            card.setId(data.card.indexCardInArray(), data.card.card, data.card.face);
            card.setPosition(baiup.getX(), baiup.getY());
            player.onBocCardRemi(data.card, card, baiup.getWidth(), baiup.getHeight(), CARD_X + CARD_DIS * players[0].cardHand.size(), CARD_Y);
            listDeclare.get(listDeclare.size() - 1).add(card);
        } else {
            // For others, a face-down card at half size grows to deck size while flying for 0.3 s
            // to the player's card-back icon, then removes itself.
            Card card = new Card();
            card.set();
            card.setSize(card.getWidth() * 0.5f, card.getHeight() * 0.5f);
            card.setPosition(baiup.getX(), baiup.getY());
            addActor(card);
            card.addAction(Actions.sizeTo(baiup.getWidth(), baiup.getHeight(), 0.3f));
            card.addAction(Actions.sequence(
                    Actions.moveTo(player.getX() + player.iconCardUp.getX(), player.getY() + player.iconCardUp.getY(), 0.3f),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            card.remove();
                        }
                    })));
        }
    }

    @Override
    public void onSubmitTurn(YokerNotifyMessage notify) {
        try {
            SubmitTurn data = convertToObject(notify.getPayloadObject().toString(), SubmitTurn.class);
            CardOBJ cardOBJ = data.cards.get(0);
            Player player = mapPlayer.get(data.userId);
            if (isMe(data.userId)) {
                // The own copy is matched by id and taken out of the hand, the suites and both
                // choose lists. Its listeners are cleared and idBox is set to -1 before it is
                // re-added to the stage and laid out as a discard.
                for (int i = 0; i < player.cardHand.size(); i++) {
                    Card card = player.cardHand.get(i);
                    if (card.getId() == cardOBJ.indexCardInArray()) {
                        card.clearListeners();
                        card.idBox = -1;
                        player.cardHand.remove(card);
                        player.listActorCardChoose.clear();
                        removeCardInListDeclare(card);
                        player.getListCardChoose().clear();
                        addActor(card);
                        addCardFire(card);
                    }
                }
                // The remaining hand is regrouped and slid into place.
                viewCard(true);
            } else {
                // Another player's discard is built face up at 60% size on that player's card-back
                // icon before addCardFire moves it to the discard area.
                Card card = new Card();
                card.set();
                card.setId(cardOBJ.indexCardInArray(), cardOBJ.card, cardOBJ.face);
                card.setSize(card.getWidth() * 0.6f, card.getHeight() * 0.6f);
                addActor(card);
                card.setPosition(player.getX() + player.iconCardUp.getX(), player.getY() + player.iconCardUp.getY());
                player.setNumberCard(0);
                addCardFire(card);
            }
            player.setTurn(false, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes by id from every suite. Suites left empty stay in listDeclare until viewCard
     * rebuilds it.
     */
    public void removeCardInListDeclare(Card card) {
        for (int i = 0; i < listDeclare.size(); i++) {
            for (int j = 0; j < listDeclare.get(i).size(); j++) {
                if (card.getId() == listDeclare.get(i).get(j).getId()) {
                    listDeclare.get(i).remove(j);
                }
            }
        }
    }

    /**
     * Drops the card's own listeners and gives it one that asks the server to take that card. When
     * the list already holds a card, the oldest one is removed from the game and the new one
     * appended, so the list keeps its length.
     */
    private void addCardFire(Card card) {
        card.setChoose(false);
        card.clearListeners();
        card.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                ClientSender.getInst().requestEatCard(card.cardOBJ);
            }
        });
        if (listCardFire.size() < 1) {
            listCardFire.add(card);
        } else {
            screen.game.removeActor(listCardFire.get(0));
            listCardFire.remove(0);
            listCardFire.add(card);
        }
        // With three cards, the newest goes to X_F[0], the middle to X_F[1] and the oldest to
        // X_F[2]. All are resized to deck size.
        if (listCardFire.size() == 3) {
            listCardFire.get(2).addAction(Actions.moveTo(X_F[0], Y_F, 0.5f));
            listCardFire.get(1).addAction(Actions.moveTo(X_F[1], Y_F, 0.2f));
            listCardFire.get(0).addAction(Actions.moveTo(X_F[2], Y_F, 0.2f));

            listCardFire.get(2).addAction(Actions.sizeTo(baiup.getWidth(), baiup.getHeight(), 0.2f));
            listCardFire.get(1).addAction(Actions.sizeTo(baiup.getWidth(), baiup.getHeight(), 0.2f));
            listCardFire.get(0).addAction(Actions.sizeTo(baiup.getWidth(), baiup.getHeight(), 0.2f));
        }
        if (listCardFire.size() == 2) {
            listCardFire.get(1).addAction(Actions.moveTo(X_F[0], Y_F, 0.5f));
            listCardFire.get(0).addAction(Actions.moveTo(X_F[1], Y_F, 0.2f));

            listCardFire.get(1).addAction(Actions.sizeTo(baiup.getWidth(), baiup.getHeight(), 0.2f));
            listCardFire.get(0).addAction(Actions.sizeTo(baiup.getWidth(), baiup.getHeight(), 0.2f));
        }
        // A lone discard is placed on the discard spot, offset by 0.5 px, and resized to deck
        // size.
        if (listCardFire.size() == 1) {
            listCardFire.get(0).addAction(Actions.moveTo(cardis.getX() + 0.5f, cardis.getY() + 0.5f, 0.5f));
            listCardFire.get(0).addAction(Actions.sizeTo(baiup.getWidth(), baiup.getHeight(), 0.2f));
        }
    }

    /**
     * Removes the first discard actor from the game and then forgets the whole list.
     */
    private void removeCardFire() {
        if (listCardFire.size() > 0) {
            screen.game.removeActor(listCardFire.get(0));
        }
        listCardFire.clear();
    }

    @Override
    protected void chiaBai(final Player player) {
        ArrayList<Card> cards = player.cardHand;
        if (players[1].isVisible()) players[1].iconCardUp.setVisible(true);
        if (players[2].isVisible()) players[2].iconCardUp.setVisible(true);
        if (players[3].isVisible()) players[3].iconCardUp.setVisible(true);
        CARD_X = 270 - (cards.size()) * CARD_DIS / 2f;
        for (int i = 0; i < cards.size(); i++) {
            final TextureRegion region = cards.get(i).regionCard;
            // Each card shows the back texture while flying; the saved region is put back 0.3 s
            // after it lands.
            cards.get(i).regionCard = baiUp;
            // The card is placed at its target only to read x, then moved to the deck so moveTo
            // starts from there.
            cards.get(i).setPosition(CARD_X + CARD_DIS * i, CARD_Y);
            final float x = cards.get(i).getX();
            cards.get(i).setPosition(baiup.getX(), baiup.getY());
            // The loop index is copied into a final local so the Runnable can restore the right
            // card.
            final int k = i;
            cards.get(i).addAction(Actions.sequence(Actions.delay(0.05f * i), Actions.moveTo(x, CARD_Y, 0.25f), Actions.delay(0.3f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    cards.get(k).regionCard = region;
                }
            })));
        }
    }

    @Override
    public void onSetTurn(YokerNotifyMessage notify) {
        SetTurn data = convertToObject(notify.getPayloadObject().toString(), SetTurn.class);
        Player player = mapPlayer.get(data.userId);

        player.setTurn(true, DataSingleton.inst().roomOBJ.intervalPlay);
        if (isMe(data.userId)) {
            isMyTurn = true;
            checkNumberCardOnListCardChoise();
        } else {
            isMyTurn = false;
            btnDisCard.setVisible(false);
            btnWin.setVisible(false);
        }
    }

    public void onChangeDownCard(YokerNotifyMessage notify) {

    }

    /**
     * Removes every discard with the same value and face from the game and from listCardFire.
     */
    public void onEatCard(YokerNotifyMessage notify) {
        PhomCardGet data = convertToObject(notify.getPayloadObject(), PhomCardGet.class);
        for (int i = 0; i < listCardFire.size(); i++) {
            Card card = listCardFire.get(i);
            if (card.cardOBJ.card == data.card.card && card.cardOBJ.face == data.card.face) {
                screen.game.removeActor(card);
                listCardFire.remove(card);
            }
        }


        // A new 60% card appears at the deck. For the own player it joins the last suite and
        // addCardEatenRemi moves it to the slot after the hand. For others it flies to their
        // card-back icon, growing to deck size, and is removed.
        Card card = new Card();
        card.set();
        card.setId(data.card.indexCardInArray(), data.card.card, data.card.face);
        card.setSize(card.getWidth() * 0.6f, card.getHeight() * 0.6f);
        addActor(card);
        card.setPosition(baiup.getX(), baiup.getY());
        if (isMe(data.userId)) {
            listDeclare.get(listDeclare.size() - 1).add(card);
            mapPlayer.get(data.userId).addCardEatenRemi(card, CARD_X + CARD_DIS * players[0].cardHand.size(), CARD_Y);
        } else {
            Player player = mapPlayer.get(data.userId);
            card.addAction(Actions.sequence(Actions.moveTo(player.getX() + player.iconCardUp.getX(), player.getY() + player.iconCardUp.getY(), 0.3f), Actions.removeActor()));
            card.addAction(Actions.sizeTo(baiup.getWidth(), baiup.getHeight(), 0.2f));
        }
    }

    /**
     * Rebuilds listDeclare from checkUUU under the current isXam mode, then lays the suites out
     * left to right. isSort true slides cards over 0.2 s; false places them at once.
     */
    public void viewCard(boolean isSort) {
        drawBox.clear();
        listDeclare.clear();
        players[0].onDownCard();
        System.out.println("players[0].cardHand : " + players[0].cardHand.toString());
        // Centred for one more card than the hand holds, leaving the slot that onGetCard and
        // onEatCard use. Example: 10 cards give 270 - 11 * 44 / 2 = 28.
        CARD_X = 270 - (players[0].cardHand.size() + 1) * CARD_DIS / 2f;
        listDeclare = RemiUtils.checkUUU(players[0].cardHand, isXam).listSuite;
        // With no suites the method returns before layout, so cards keep their old positions and
        // idBox values.
        if (listDeclare.size() <= 0) {
            return;
        }
        for (int i = 0; i < listDeclare.size(); i++) {
            if (listDeclare.get(i).size() <= 0) {
                listDeclare.remove(i);
            }
        }

        // lay out the hand suite by suite
        int indexCard = 0;
        for (int i = 0; i < listDeclare.size(); i++) {
            ArrayList<Card> listCard = listDeclare.get(i);
            for (int j = 0; j < listCard.size(); j++) {
                Card card = listCard.get(j);
                // The z-order follows layout order from Z_CARD upward, so each card overlaps its
                // left neighbour. Each card is also unselected.
                card.setZIndex(Z_CARD + indexCard);
                card.setChoose(false);
                if (isSort) {
                    card.addAction(Actions.moveTo(CARD_X + CARD_DIS * indexCard, CARD_Y, 0.2f));
                } else {
                    card.setPosition(CARD_X + CARD_DIS * indexCard, CARD_Y);
                }
                indexCard++;
            }
        }

        // mark each card with the type of its suite
        for (int i = 0; i < listDeclare.size(); i++) {
            ArrayList<Card> listCard = listDeclare.get(i);
            int box = phomType(listCard);
            for (int j = 0; j < listCard.size(); j++) {
                listCard.get(j).idBox = box;
            }
        }
    }

    /**
     * Only acts on the own turn. The discard button shows when exactly one card is chosen and is
     * hidden for zero or two or more.
     */
    public void checkNumberCardOnListCardChoise() {
        if (!isMyTurn) {
            return;
        }
        List<CardOBJ> listCardChoose = players[0].getListCardChoose();
        if (listCardChoose.size() > 0) {
            if (listCardChoose.size() > 1) {
                btnDisCard.setVisible(false);
            } else {
                btnDisCard.setVisible(true);
            }
        } else {
            btnDisCard.setVisible(false);
        }
    }

    @Override
    public void onStartGame(YokerNotifyMessage msg) {
        if (cardOnTable != null) {
            cardOnTable.clear();
        }
        try {
            JSONObject jsonObject = msg.getPayloadObject();
            List<CardOBJ> listCardHand = convertToListObject(jsonObject.optJSONArray("cards").toString(), CardOBJ.class);
            setNumberCardNoc(jsonObject.getInt("numberCardInHold"));
            for (Player p : players) {
                p.onEndGame();
                if (p.isMe()) {
                    p.setCardHand(listCardHand);
                    chiaBai(p);
                } else {
                    p.setCardHandOtherPlayer(numberCardOtherPlayer());
                }
            }
            addAction(Actions.sequence(Actions.delay(1.5f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    viewCard(true);
                }
            })));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Answers a server prompt by sending the current suites in the same shape as btnDeclare.
     */
    public void onNotifySubmitSuite(YokerNotifyMessage notify) {
        List<List<CardOBJ>> list = new ArrayList<>();
        for (int i = 0; i < listDeclare.size(); i++) {
            List<CardOBJ> suite = new ArrayList<>();
            for (int j = 0; j < listDeclare.get(i).size(); j++) {
                suite.add(listDeclare.get(i).get(j).cardOBJ);
            }
            list.add(suite);
        }
        ClientSender.getInst().requestHaPhom(list);
    }

    /**
     * The player id comes from the payload's "user" object. The own win plays full size at the
     * centre; another player's plays at 40% at that seat's corner.
     */
    public void onDeclareSuccess(YokerNotifyMessage notify) {
        int playerID = convertToObject(notify.getPayloadObject().optJSONObject("user").toString(), UserOBJ.UserData.class).id;
        Player p = mapPlayer.get(playerID);
        Debug.log(p.getPlayerName().getText().toString() + " Declare success");
        if (p.isMe()) {
            win.setShow();
            win.getSkeleton().getRootBone().setScale(1);
            win.setpos(270, 480);
        } else {
            win.setShow();
            win.getSkeleton().getRootBone().setScale(.4f);
            win.setpos(p.getX(), p.getY());
        }
    }
    // declare fail

    public void onDeclareFail(YokerNotifyMessage notify) {
    }

    @Override
    protected void onUpdatePeers(int ipConnected, UpdatePeersOBJ msg) {
        super.onUpdatePeers(ipConnected, msg);
        if (ipConnected == 20 && msg.type == 204) {
            showToast(Language.GamePlay.REQUITE_TAKE_CARD_FIRST.getStr());
        }
    }

    /**
     * A valid meld has at least three cards and is either a same-value group or a run whose non-14
     * cards share a face. isSanh sorts the caller's list in place, but only when the group check
     * failed.
     */
    public boolean isPhom(ArrayList<Card> listCardOut) {
        if (listCardOut.size() < 3) {
            return false;
        }
        if (isXamCo(listCardOut)) {
            return true;
        }
        if (isSanh(listCardOut) && isThung(listCardOut)) {
            return true;
        }
        return false;
    }

    /**
     * Same tests as isPhom, reported as a type: 0 group, 1 run, -1 neither (which includes fewer
     * than three cards).
     */
    public int phomType(ArrayList<Card> listCardOut) {
        if (listCardOut.size() < 3) {
            return -1;
        }
        if (isXamCo(listCardOut)) {
            return 0;
        }
        if (isSanh(listCardOut) && isThung(listCardOut)) {
            return 1;
        }
        return -1;
    }

    /**
     * Counts cards whose value is 14.
     */
    public int numberJoker(ArrayList<Card> listCardOut) {
        int numberJoker = 0;
        for (int i = 0; i < listCardOut.size(); i++) {
            if (listCardOut.get(i).cardOBJ.card == 14) {
                numberJoker++;
            }
        }
        return numberJoker;
    }

    /**
     * Counts cards whose value is 1; isSanh rejects more than one.
     */
    private int numberAt(ArrayList<Card> listCardOut) {
        int numberAt = 0;
        for (int i = 0; i < listCardOut.size(); i++) {
            if (listCardOut.get(i).cardOBJ.card == 1) {
                numberAt++;
            }
        }
        return numberAt;
    }

    /**
     * Up to four cards, all of the same value once value-14 cards are ignored. Example: [5, 5, 14]
     * passes, [5, 6, 14] fails, and a list of only value-14 cards passes.
     */
    private boolean isXamCo(ArrayList<Card> listCardOut) {
        if (listCardOut.size() > 4) {
            return false;
        }
        int number = -1;
        for (int i = 0; i < listCardOut.size(); i++) {
            if (listCardOut.get(i).cardOBJ.card != 14) {
                if (number == -1) {
                    number = listCardOut.get(i).cardOBJ.card;
                } else {
                    if (number != listCardOut.get(i).cardOBJ.card) return false;
                }
            }
        }
        return true;
    }

    /**
     * True when every card except those of value 14 has the same face; an empty list passes.
     */
    public boolean isThung(ArrayList<Card> listCardOut) {
        int faceCard = -1;
        for (int i = 0; i < listCardOut.size(); i++) {
            if (listCardOut.get(i).cardOBJ.card != 14) {
                if (faceCard == -1) {
                    faceCard = listCardOut.get(i).cardOBJ.face;
                } else {
                    if (faceCard != listCardOut.get(i).cardOBJ.face) return false;
                }
            }
        }
        return true;
    }

    /**
     * Sorts ascending by value, then walks neighbours. A right-hand card of value 14 ends the
     * check with true, because sorting puts all 14s last. Any step other than +1 between two
     * non-14 cards returns false. Example: [3, 4, 14] is true and [3, 5, 14] is false.
     */
    public boolean isSanh(ArrayList<Card> listCardOut) {
        Collections.sort(listCardOut, new ComparatorNum());
        int numberAt = numberAt(listCardOut);
        if (numberAt > 1) return false;
        else if (numberAt == 1) {
            if (!isExitsJQK(listCardOut)) return false;
            for (int i = 1; i < listCardOut.size() - 1; i++) {
                if (listCardOut.get(i + 1).cardOBJ.card == 14) {
                    return true;
                }
                if (listCardOut.get(i).cardOBJ.card + 1 == listCardOut.get(i + 1).cardOBJ.card) continue;
                if (listCardOut.get(i).cardOBJ.card + 2 == listCardOut.get(i + 1).cardOBJ.card) return false;
                else if (listCardOut.get(i).cardOBJ.card + 3 == listCardOut.get(i + 1).cardOBJ.card) return false;
                return false;

            }
        } else {
            for (int i = 0; i < listCardOut.size() - 1; i++) {
                if (listCardOut.get(i + 1).cardOBJ.card == 14) {
                    return true;
                }
                if (listCardOut.get(i).cardOBJ.card + 1 == listCardOut.get(i + 1).cardOBJ.card) continue;
                if (listCardOut.get(i).cardOBJ.card + 2 == listCardOut.get(i + 1).cardOBJ.card) return false;
                else if (listCardOut.get(i).cardOBJ.card + 3 == listCardOut.get(i + 1).cardOBJ.card) return false;
                return false;

            }
        }
        return true;
    }

    /**
     * Ascending by value. Subtraction is enough because card values are small integers.
     */
    public class ComparatorNum implements Comparator<Card> {
        @Override
        public int compare(Card card1, Card card2) {
            return card1.cardOBJ.card - card2.cardOBJ.card;
        }
    }

    /**
     * Same ordering for plain CardOBJ, used by isSanhOBJ.
     */
    public class ComparatorNumOBJ implements Comparator<CardOBJ> {
        @Override
        public int compare(CardOBJ card1, CardOBJ card2) {
            return card1.card - card2.card;
        }
    }

    /**
     * Ascending by face.
     */
    public class ComparatorSuite implements Comparator<Card> {
        @Override
        public int compare(Card card1, Card card2) {
            return card1.cardOBJ.face - card2.cardOBJ.face;
        }
    }

    public class ComparatorSuiteOBJ implements Comparator<CardOBJ> {
        @Override
        public int compare(CardOBJ card1, CardOBJ card2) {
            return card1.face - card2.face;
        }
    }


    /**
     * True when any card's value is between 11 and 13 inclusive.
     */
    private boolean isExitsJQK(ArrayList<Card> listCardOut) {
        for (int i = 0; i < listCardOut.size(); i++) {
            if (listCardOut.get(i).cardOBJ.card > 10 && listCardOut.get(i).cardOBJ.card < 14)
                return true;
        }
        return false;
    }

    /**
     * The user id comes from "userId". The own player gets the full-size centre effect and the win
     * button. For others the effect plays at 30% on their seat centre and the win button is
     * hidden.
     */
    public void onNotifyUUU(YokerNotifyMessage notify) {
        int playerID = notify.getPayloadObject().optInt("userId");
        Player p = mapPlayer.get(playerID);
        if (p.isMe()) {
            win.setShow();
            win.getSkeleton().getRootBone().setScale(1);
            win.setpos(270, 480);

            btnWin.setVisible(true);
        } else {
            win.setShow();
            win.getSkeleton().getRootBone().setScale(.3f);
            win.setpos(p.getX(Align.center), p.getY(Align.center));
            btnWin.setVisible(false);
        }
    }

    /**
     * Copies each own card's CardOBJ into a local list.
     */
    public void xepbai() {
        ArrayList<Card> cards = players[0].cardHand;
        ArrayList<CardOBJ> list = new ArrayList<>();
        for (int i = 0; i < cards.size(); i++) {
            list.add(cards.get(i).cardOBJ);
        }
    }

    /**
     * For the own player, each card tagged with a suite type (idBox not -1) is raised, one every
     * 0.1 s (the fourth at 0.3 s). Other players show their melds through onHaPhom. After 1 s the
     * deck and discards are cleared for everyone.
     */
    public void onResponseSubmitSuite(YokerNotifyMessage notify) {
        PhomTurnData data = convertToObject(notify.getPayloadObject().toString(), PhomTurnData.class);
        if (isMe(data.userId)) {
            for (int i = 0; i < players[0].cardHand.size(); i++) {
                final Card card = players[0].cardHand.get(i);
                if (card.idBox != -1) {
                    card.addAction(Actions.sequence(Actions.delay(i * .1f), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            card.setChoose(true);
                        }
                    })));
                }
            }
        } else {
            Player player = mapPlayer.get(data.userId);
            player.onHaPhom(data.suites);
        }
        addAction(Actions.sequence(Actions.delay(1), Actions.run(new Runnable() {
            @Override
            public void run() {
                setNumberCardNoc(0);
                removeCardFire();
            }
        })));
    }


    /**
     * CardOBJ version of isPhom with the same rules; isSanhOBJ also reorders the caller's list.
     */
    public boolean isPhomOBJ(ArrayList<CardOBJ> listCardOut) {
        if (listCardOut.size() < 3) {
            return false;
        }
        if (isXamCoOBJ(listCardOut)) {
            return true;
        }
        if (isSanhOBJ(listCardOut) && isThungOBJ(listCardOut)) {
            return true;
        }
        return false;
    }

    /**
     * CardOBJ version of phomType: 0 group, 1 run, -1 otherwise.
     */
    public int phomTypeOBJ(ArrayList<CardOBJ> listCardOut) {
        if (listCardOut.size() < 3) {
            return -1;
        }
        if (isXamCoOBJ(listCardOut)) {
            return 0;
        }
        if (isSanhOBJ(listCardOut) && isThungOBJ(listCardOut)) {
            return 1;
        }
        return -1;
    }

    /**
     * Counts CardOBJ entries whose value is 14.
     */
    public int numberJokerOBJ(ArrayList<CardOBJ> listCardOut) {
        int numberJoker = 0;
        for (int i = 0; i < listCardOut.size(); i++) {
            if (listCardOut.get(i).card == 14) {
                numberJoker++;
            }
        }
        return numberJoker;
    }

    private int numberAtOBJ(ArrayList<CardOBJ> listCardOut) {
        int numberAt = 0;
        for (int i = 0; i < listCardOut.size(); i++) {
            if (listCardOut.get(i).card == 1) {
                numberAt++;
            }
        }
        return numberAt;
    }

    /**
     * Same-value group test for CardOBJ: at most four cards, with value-14 entries ignored.
     */
    private boolean isXamCoOBJ(ArrayList<CardOBJ> listCardOut) {
        if (listCardOut.size() > 4) {
            return false;
        }
        int number = -1;
        for (int i = 0; i < listCardOut.size(); i++) {
            if (listCardOut.get(i).card != 14) {
                if (number == -1) {
                    number = listCardOut.get(i).card;
                } else {
                    if (number != listCardOut.get(i).card) return false;
                }
            }
        }
        return true;
    }

    /**
     * True when all non-14 CardOBJ entries share one face.
     */
    public boolean isThungOBJ(ArrayList<CardOBJ> listCardOut) {
        int faceCard = -1;
        for (int i = 0; i < listCardOut.size(); i++) {
            if (listCardOut.get(i).card != 14) {
                if (faceCard == -1) {
                    faceCard = listCardOut.get(i).face;
                } else {
                    if (faceCard != listCardOut.get(i).face) return false;
                }
            }
        }
        return true;
    }

    /**
     * CardOBJ run test with the same walk as isSanh; it sorts the given list in place.
     */
    public boolean isSanhOBJ(ArrayList<CardOBJ> listCardOut) {
        Collections.sort(listCardOut, new ComparatorNumOBJ());
        int numberAt = numberAtOBJ(listCardOut);
        if (numberAt > 1) return false;
        else if (numberAt == 1) {
            if (!isExitsJQKOBJ(listCardOut)) return false;
            for (int i = 1; i < listCardOut.size() - 1; i++) {
                if (listCardOut.get(i + 1).card == 14) {
                    return true;
                }
                if (listCardOut.get(i).card + 1 == listCardOut.get(i + 1).card) continue;
                if (listCardOut.get(i).card + 2 == listCardOut.get(i + 1).card) return false;
                else if (listCardOut.get(i).card + 3 == listCardOut.get(i + 1).card) return false;
                return false;

            }
        } else {
            for (int i = 0; i < listCardOut.size() - 1; i++) {
                if (listCardOut.get(i + 1).card == 14) {
                    return true;
                }
                if (listCardOut.get(i).card + 1 == listCardOut.get(i + 1).card) continue;
                if (listCardOut.get(i).card + 2 == listCardOut.get(i + 1).card) return false;
                else if (listCardOut.get(i).card + 3 == listCardOut.get(i + 1).card) return false;
                return false;

            }
        }
        return true;
    }

    /**
     * True when any CardOBJ value is between 11 and 13 inclusive.
     */
    private boolean isExitsJQKOBJ(ArrayList<CardOBJ> listCardOut) {
        for (int i = 0; i < listCardOut.size(); i++) {
            if (listCardOut.get(i).card > 10 && listCardOut.get(i).card < 14)
                return true;
        }
        return false;
    }

    @Override
    protected void onPlayerJoinRoomExpand(List<UserOBJ.UserData> users, boolean isPlayer) {
        super.onPlayerJoinRoomExpand(users, isPlayer);
        try {
            addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    if (DataSingleton.inst().roomOBJ.room.started) {
                        screen.currenStage.showToast2("Game sedang dimainkan, harap tunggu game baru", 6);
                    }
                    if (DataSingleton.inst().roomOBJ.room.currSubmitTurnUser != null) {
                        Player player = mapPlayer.get(DataSingleton.inst().roomOBJ.room.currSubmitTurnUser.id);
                        // A current submitter without a seat on this client stops the rest of this
                        // Runnable, so the deck count is not restored in that case.
                        if (player == null) return;
                        player.setTurn(true, DataSingleton.inst().roomOBJ.intervalPlay);

                    }
                    setNumberCardNoc(DataSingleton.inst().roomOBJ.room.numberCardInHold);
                }
            })));
            if (screen.game.isReconnected) {
                screen.game.isReconnected = false;
                addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        screen.currenStage.showToast2("Sambungkan kembali, tunggu giliran Anda", 6);
                    }
                })));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
