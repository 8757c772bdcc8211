/*
 * Builds and drives one seat at a card table as a scene2d Group: avatar with a countdown ring,
 * name and money labels, chat bubble, emote icons, and the cards the seat holds, fires, lays down
 * or shows. Cards reach the hand through setCardHand, setDownCard, onBocCard and addCardEaten; on
 * the local seat each card gets a TLMNInput listener whose callbacks go to pickupCardHandler,
 * which keeps listCardChoose (card data) and listActorCardChoose (actors) in step. Firing moves
 * chosen actors from cardHand into casinoStage.cardOnTable and listCardOutPhom, then
 * setPosCardHand re-lays the rest; for MAUBINH the layout follows listChiMB through the
 * setPosCardHandMB methods. Layout branches on playerPos, maxPlayerInGame and the game type read
 * from DataSingleton, so these must be set before initUI, which each constructor calls last. act()
 * advances the turn countdown that setTurn starts.
 */
package com.belmero.game.stagegame.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.belmero.game.MainGame;
import com.belmero.game.actor.ShowTreuTroc;
import com.belmero.game.common.Language;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.dialog.dialogs.UserInfoDialog;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belmero.game.edit.Group;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.belmero.game.info.BaseInfo;
import com.belmero.game.models.CardOBJ;
import com.belmero.game.models.UserOBJ;
import com.belmero.game.models.cell.Avatar;
import com.belmero.game.models.notify.CompareChiOBJ;
import com.belmero.game.stagegame.card.Card;
import com.belmero.game.stagegame.card.CardUtils;
import com.belmero.game.stagegame.card.FlyMoney;
import com.belmero.game.stagegame.stageCasino.GameStage;
import com.belmero.game.stagegame.stageCasino.MauBinhStage;
import com.belmero.game.stagegame.stageCasino.RemiStage;
import com.belmero.game.utils.DataSingleton;
import com.belmero.game.utils.Debug;
import com.belmero.game.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class Player extends Group {
	/**
	 * Ring image spun once behind the finish effect; showFinishGameEffect creates it lazily, and
	 * only when called with isGuide true, so it stays null until a guided effect has been shown.
	 */
	Image flashRotation;
	/**
	 * Card data of the current selection, kept in step with listActorCardChoose by
	 * pickupCardHandler and cleared when the selection is fired, laid down or dropped.
	 */
	private List<CardOBJ> listCardChoose;

	/**
	 * Card actors held by this seat; setPosCardHand places them by list index, so reordering this
	 * list (as onXepBai does) changes where they appear.
	 */
	public ArrayList<Card> cardHand;

	public ShowTreuTroc showTreuTroc;

	/**
	 * Holds the face-down card icon and the count label shown beside other players' avatars;
	 * hidden at construction and shown by setNumberCard or setCardHandOtherPlayer.
	 */
	public Group otherPlayerGroup;
	/**
	 * Seat index that drives the side-dependent layout; in most branches seats 1 and 2 open to the
	 * left of the avatar and seats 0 and 3 to the right. The constructors without a seat leave it
	 * at -1.
	 */
	public int playerPos = -1;
	private boolean isOwner = false;

	private float USERNAME_SCALE = 0.7f;
	private float USERMONEY_SCALE = 0.7f;
	private final float PLAYER_SCALE = 1;
	private Image bgLiengBet;

	private boolean isTurn;

	/**
	 * Together with playerPos, decides which seats lay their icon and cards to the left of the
	 * avatar: seat 1 at a 4-seat table, or seats 2 and 3 at a 9-seat table.
	 */
	public int maxPlayerInGame = 4;

	/**
	 * Last count passed to setNumberCard outside REMI; in REMI the count is not stored.
	 */
	public int cardnum = 0;
	public Label txtCardNumber;
	public Image iconCardUp;
	public boolean isReady = false;
	/**
	 * Width and height of the first card dealt by setCardHand after its 0.6 scale, captured once
	 * while still zero; addCardEaten and addCardEatenRemi use them to give picked-up cards the
	 * dealt size. Stays zero until a hand is dealt.
	 */
	float[] cardSize = new float[2];

	/**
	 * Card actors of the current selection, parallel to listCardChoose; firing and laying down
	 * read from this list, and the second setListCardSuiteAutoSubmit overload may replace it with
	 * a new list.
	 */
	public List<Card> listActorCardChoose = new ArrayList<Card>();
	private Avatar avatar;
	private ProgressCircle playingTimer;

	private Label playerName;

	/**
	 * Sort mode passed to PhomCardSorter; onXepBai flips it between 0 and 1 on every call, so
	 * repeated taps alternate the two orders.
	 */
	public int sortTypeTemp = 0;
	ShowChatGr show_chat;

	private Group userTalkGroup;
	private Image bgUserTalk;
	private Label userTalk;

	/**
	 * Cards laid on the table for this seat: rebuilt by haPhomHandler, extended by onHaPhom,
	 * addCardEatenOfOtherPlayer and attachCardToSuites, whose horizontal offsets grow with its
	 * size.
	 */
	List<Card> listSuitePhomHa = new ArrayList<Card>();
	/**
	 * Cards this seat has fired, in firing order; the PHOM layout chains each new card 15 px right
	 * of the previous one, and getCardEaten and getLastCardDown take cards back out.
	 */
	List<Card> listCardOutPhom = new ArrayList<Card>();
	/**
	 * Horizontal offset, in cards, for the local seat's laid-down row; fixed by the first set laid
	 * down and reset to zero by onEndGame.
	 */
	int numberCardSuiteDownInTable = 0;

	/**
	 * Assigned from outside this class; setVisibleCardHighLight toggles its highlight and ignores
	 * the call while it is null.
	 */
	public Card cardMBFirstChoosed;

	public UserOBJ.UserData userData;

	private Label playerMoney;

	private Image bgMoney;

	public FlyMoney flyMoney;

	private GameStage casinoStage;
	Timer talkAutoHideTimer;
	/**
	 * Thirty emote actors; showChat maps a message ":N" to iconChat[N], so this length and the
	 * loop bound in showChat must stay equal.
	 */
	public ChatEmoIcon[] iconChat;

	/**
	 * Local seat's cards taken out of cardHand by haChiHandler; clearChiOnBoard detaches them from
	 * this group and empties the list.
	 */
	List<Card> listChiOnBoard = new ArrayList<Card>();

	float pos1;
	/**
	 * Gold value last written to the money label by act(); when userData.gold differs on the local
	 * seat, act() redraws the label and stores the new value here.
	 */
	long _money = 0;

	/**
	 * Slot grid for the 13 MAUBINH cards, indexed by a card's running position across chi 0, 1 and
	 * 2: rows of 5, 5 and 3 at y 40, 180 and 320, stepping 80 px. Slot 7, the third card of chi 1,
	 * sits at x 260, y 180.
	 */
	protected float[] x_card = new float[]{100, 100 + 80, 100 + 80 * 2, 100 + 80 * 3, 100 + 80 * 4,
			100, 100 + 80, 100 + 80 * 2, 100 + 80 * 3, 100 + 80 * 4,
			180, 180 + 80, 180 + 80 * 2};

	protected float[] y_card = new float[]{40, 40, 40, 40, 40,
			180, 180, 180, 180, 180,
			320, 320, 320};

	/**
	 * Fanned targets for chi 0 used by setPosCardHandMB_SortDone: x steps by 50 from 120, and y
	 * peaks at the middle card (30, 40, 45, 40, 30) so the row curves like an arc.
	 */
	protected float[] x_MB_done1 = new float[]{100 + 20, 100 + 20 + 50, 100 + 20 + 100, 100 + 20 + 150, 100 + 20 + 200};
	protected float[] y_MB_done1 = new float[]{40 - 10, 40, 40 + 5, 40, 40 - 10};

	/**
	 * Fanned targets for chi 1, 45 to 60 px below the plain grid row at 180 with the same arc
	 * shape.
	 */
	protected float[] x_MB_done2 = new float[]{100 + 20, 100 + 20 + 50, 100 + 20 + 100, 100 + 20 + 150, 100 + 20 + 200};
	protected float[] y_MB_done2 = new float[]{180 - 60, 180 - 50, 180 - 45, 180 - 50, 180 - 60};

	/**
	 * Fanned targets for chi 2, which holds three cards, so only indices 0 to 2 exist here.
	 */
	protected float[] x_MB_done3 = new float[]{100 + 70, 100 + 70 + 50, 100 + 70 + 100};
	protected float[] y_MB_done3 = new float[]{320 - 100, 320 - 95, 320 - 100};
	/**
	 * Tilt in degrees for the fan: on a five-card chi the outer cards get twice this, their
	 * neighbours once, the middle none; the three-card chi tilts only its outer cards by this
	 * amount.
	 */
	private float goc_done = 10;
	Label lbMessage;

	public int cardMBChoosedCount = 0;

	/**
	 * Matches the session user by displayName rather than id, and only on seat 0; a seat without
	 * userData is not the local seat.
	 */
	public boolean isMe() {
		if (playerPos == 0 && userData != null) {
			if(userData.displayName.equals(DataSingleton.inst().getUserData().displayName)){
			return true;}
			else return false;
		}
		return false;
	}

	/**
	 * Compares the game type stored in DataSingleton, not anything held by this seat, so the
	 * answer follows the singleton.
	 */
	boolean checkGame(GameStage.Games game) {

		if (DataSingleton.inst().getGameType() == game) return true;
		return false;
	}

	/**
	 * Only constructor that sets the seat and table size; both are assigned before initUI because
	 * its layout branches read them.
	 */
	public Player(int pos, GameStage casinoStage, int maxPlayer) {
		super();
		this.playerPos = pos;
		this.casinoStage = casinoStage;
		maxPlayerInGame = maxPlayer;
		initUI();
	}

	/**
	 * Both user-data constructors leave playerPos at -1 and maxPlayerInGame at 4, so the
	 * seat-dependent branches in initUI take their default paths.
	 */
	public Player(UserOBJ.UserData userData) {
		super();
		this.userData = userData;
		initUI();
	}

	public Player(UserOBJ.UserData userData, GameStage casinoStage) {
		super();
		this.userData = userData;
		this.casinoStage = casinoStage;
		initUI();
	}


	public List<CardOBJ> getListCardChoose() {

		return listCardChoose;
	}

	public Label getPlayerName() {
		return playerName;
	}

	/**
	 * Centres the bet text on its background by measuring it with the tahoma22 font, then drops it
	 * 5 px; the position depends on the text width, so it is recomputed on each change.
	 */
	public void setPlayerLiengBet(String bet) {
		lbLiengBet.setText(bet);
		lbLiengBet.setPosition(bgLiengBet.getX() + bgLiengBet.getWidth() / 2 - Utils.getLabelWidth(ResourceManager.shared().fonttahoma22, bet) / 2,
				bgLiengBet.getY() + bgLiengBet.getHeight() / 2 - Utils.getLabelHeight(ResourceManager.shared().fonttahoma22, bet) / 2 - 5);
	}

	/**
	 * Shows the bet formatted by Utils.formatMoney, or hides both background and text; the label
	 * exists only in LIENG games, where initLiengBetUI created it.
	 */
	public void liengBetController(boolean show, int bet) {
		if (show) {
			bgLiengBet.setVisible(true);
			lbLiengBet.setVisible(true);
			setPlayerLiengBet(Utils.formatMoney(bet));
		} else {
			bgLiengBet.setVisible(false);
			lbLiengBet.setVisible(false);
		}
	}

	/**
	 * Moves the background and centres the label on it as if it held "0"; setPlayerLiengBet
	 * re-centres once a real amount is shown.
	 */
	private void setLiengBetPosition(float x, float y) {
		bgLiengBet.setPosition(x, y);
		lbLiengBet.setPosition(bgLiengBet.getX() + bgLiengBet.getWidth() / 2 - Utils.getLabelWidth(ResourceManager.shared().fonttahoma22, "0") / 2,
				bgLiengBet.getY() + bgLiengBet.getHeight() / 2 - Utils.getLabelHeight(ResourceManager.shared().fonttahoma22, "0") / 2 - 5);
	}

	/**
	 * Creates the bet background at 85% by 90% of its texture size plus a 0.8-scaled label, both
	 * hidden; outside LIENG nothing is created and bgLiengBet and lbLiengBet stay null.
	 */
	void initLiengBetUI() {
		if (checkGame(GameStage.Games.LIENG)) {
			TextureRegion buffer = ResourceManager.shared().getTextureRegion("lieng_player_bg_bet");
			bgLiengBet = new Image(buffer);
			bgLiengBet.setSize(bgLiengBet.getWidth() * 0.85f, bgLiengBet.getHeight() * 0.9f);
			lbLiengBet = new Label("0", ResourceManager.shared().lblStyleTahoma22);
			lbLiengBet.setFontScale(0.8f);

			addActor(bgLiengBet);
			addActor(lbLiengBet);
			bgLiengBet.setVisible(false);
			lbLiengBet.setVisible(false);
		}
	}

	/**
	 * Builds the seat's fixed widgets. The LIENG widgets come first because the seat-dependent
	 * placement below reads bgLiengBet's size, and the seat is sized to the avatar before
	 * showTreuTroc is placed because its x uses getWidth().
	 */
	private void initUI() {
		initLiengBetUI();

		listCardChoose = new ArrayList<CardOBJ>();
		cardHand = new ArrayList<Card>();
		setScale(PLAYER_SCALE);
		avatar = new Avatar("", 1, true, this);
		playingTimer = new ProgressCircle(ResourceManager.shared().iconPlayingTime, new PolygonSpriteBatch());

		// The avatar takes the countdown ring's size and both sit at 0, 0, so the ring overlays
		// the avatar exactly and the seat's own size equals the ring's.
		avatar.setSize(playingTimer.getWidth(), ((playingTimer.getHeight())));
		playingTimer.setTouchable(Touchable.disabled);
		setSize(avatar.getWidth(), avatar.getHeight());
		playerName = new Label("IKING", ResourceManager.shared().lblStylefont_xanh);
		playerName.setFontScale(USERNAME_SCALE);


		bgMoney = new Image(ResourceManager.shared().bgMoneyInGame);
		// The money strip is centred under the avatar, its bottom 10 px below the avatar's bottom
		// edge; name and money labels below are offset 28 px into it, the name 7 px up and the
		// money 5 px down.
		bgMoney.setPosition(avatar.getX(Align.center) - bgMoney.getWidth() / 2, avatar.getY() - 10);

		addActor(avatar);
		addActor(playingTimer);
		addActor(bgMoney);
		addActor(playerName);
		playerMoney = new Label("9999", ResourceManager.shared().lblStyleTahoma22);
		playerMoney.setFontScale(USERMONEY_SCALE);
		playerMoney.setColor(Color.YELLOW);

		addActor(playerMoney);
		playerMoney.setWidth(bgMoney.getWidth() - 28);
		playerMoney.setAlignment(Align.center);
		playerMoney.setPosition(bgMoney.getX() + 28, bgMoney.getY() - 5 );

		playerName.setWidth(bgMoney.getWidth());
		playerName.setAlignment(Align.left);
		playerName.setPosition(bgMoney.getX() + 28, bgMoney.getY() + 7);

		playingTimer.setPosition(0, 0);

		otherPlayerGroup = new Group();
		iconCardUp = new Image("listbaiup");

		// Left-side seats put the card icon to the left of the avatar, 25 px clear of it and 25 px
		// below its centre; other seats put it on the right. In LIENG the bet badge follows the
		// same side.
		if ((maxPlayerInGame == 4 && playerPos == 1) || (maxPlayerInGame == 9 && (playerPos == 2 || playerPos == 3))) {
			iconCardUp.setPosition(-avatar.getX() - iconCardUp.getWidth() - 25, avatar.getY() + avatar.getHeight() / 2 - iconCardUp.getHeight() / 2 - 25);
			if (checkGame(GameStage.Games.LIENG)) {
				setLiengBetPosition(-avatar.getX() - bgLiengBet.getWidth() - 10, avatar.getY() + avatar.getHeight() / 2 - bgLiengBet.getHeight() / 2);
			}
		} else {
			iconCardUp.setPosition(avatar.getX() + avatar.getWidth() + iconCardUp.getWidth() / 4 - 8, avatar.getY()
					+ avatar.getHeight() / 2 - iconCardUp.getHeight() / 2 - 25);
			if (checkGame(GameStage.Games.LIENG)) {
				setLiengBetPosition(avatar.getX() + avatar.getWidth() + 9,
						avatar.getY() + avatar.getHeight() / 2 - bgLiengBet.getHeight() / 2 + 20);
			}
		}
		// The local LIENG seat overrides the badge placement: 275 px right of the avatar and 60 px
		// above its centre.
		if (checkGame(GameStage.Games.LIENG) && playerPos == 0) {
			setLiengBetPosition(avatar.getX() + avatar.getWidth() + 275,
					avatar.getY() + avatar.getHeight() / 2 - bgLiengBet.getHeight() / 2 + 60);
		}
		// REMI replaces the icon placement using the seat number alone, ignoring table size: seats
		// 1 and 2 on the left, others 25 px right of the avatar, both vertically centred on it.
		if (checkGame(GameStage.Games.REMI)) {
			if (playerPos == 1 || playerPos == 2) {
				iconCardUp.setPosition(-avatar.getX() - iconCardUp.getWidth() - 25, avatar.getY(Align.center)
						- iconCardUp.getHeight() / 2);
			} else {
				iconCardUp.setPosition(avatar.getX(Align.right) + 25, avatar.getY(Align.center)
						- iconCardUp.getHeight() / 2);
			}
		}
		otherPlayerGroup.addActor(iconCardUp);
		txtCardNumber = new Label("", ResourceManager.shared().lblStyleTahoma22);
		otherPlayerGroup.addActor(txtCardNumber);
		addActor(otherPlayerGroup);
		otherPlayerGroup.setVisible(false);
		// The whole seat starts hidden; setUserData shows it once a user occupies the seat.
		setVisible(false);
		initUserChatGroup();
		initFlyMoney();
		// Overlay shown while the seat is not ready (see setUserState and setUserData). Clicking
		// it opens the showTreuTroc popup for another player, or the user info dialog with the own
		// id on the local seat. It is raised to the front so it sits above the avatar and labels
		// added before it.
		panel_player = new Image(ResourceManager.shared().panel_player);
		addActor(panel_player);
		panel_player.toFront();
		panel_player.setVisible(false);
		panel_player.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if (!isMe()) {
					showTreuTroc.show();
				} else {
					UserInfoDialog.getInstance(MainGame.mainGame).onShow(Player.this.userData.id);
				}
			}
		});
		// Each emote icon gets an empty click handler and starts hidden; showChat reveals one per
		// message.
		iconChat = new ChatEmoIcon[30];
		for (int i = 0; i < iconChat.length; i++) {
			iconChat[i] = new ChatEmoIcon(i) {
				@Override
				public void click() {

				}
			};
			addActor(iconChat[i]);
			iconChat[i].setVisible(false);
		}

		showTreuTroc = new ShowTreuTroc(this, casinoStage);
		addActor(showTreuTroc);
		showTreuTroc.setVisible(false);
		// Seats 1 and 2 rotate the popup 90 degrees and shift it 41 px right of centre, seat 3
		// rotates it -90 and shifts it 41 px left; setRotationButton turns the button by the
		// opposite angle. Seat 0 keeps the default placement. The three switches are identical,
		// and since the game type is a single value at most one of them runs.
		if (DataSingleton.inst().getGameType() == GameStage.Games.GAPLE || DataSingleton.inst().getGameType() == GameStage.Games.KAMAR_BET
				|| DataSingleton.inst().getGameType() == GameStage.Games.KAMAR_KATUR) {
			switch (playerPos) {
				case 0:
					break;
				case 1:
					showTreuTroc.setPosition(getWidth() / 2 - showTreuTroc.getWidth()/2 + 41, 41);
					showTreuTroc.addAction(Actions.rotateBy(90));
					showTreuTroc.setRotationButton(-90);
					break;
				case 2:
					showTreuTroc.setPosition(getWidth() / 2 - showTreuTroc.getWidth()/2+ 41, 41);
					showTreuTroc.addAction(Actions.rotateBy(90));
					showTreuTroc.setRotationButton(-90);
					break;
				case 3:
					showTreuTroc.setPosition(getWidth() / 2 - showTreuTroc.getWidth()/2- 41, 41);
					showTreuTroc.addAction(Actions.rotateBy(-90));
					showTreuTroc.setRotationButton(90);
					break;
				default:
					break;
			}
		}
		if (checkGame(GameStage.Games.REMI)) {
			switch (playerPos) {
				case 0:
					break;
				case 1:
					showTreuTroc.setPosition(getWidth() / 2 - showTreuTroc.getWidth()/2+ 41, 41);
					showTreuTroc.addAction(Actions.rotateBy(90));
					showTreuTroc.setRotationButton(-90);
					break;
				case 2:
					showTreuTroc.setPosition(getWidth() / 2 - showTreuTroc.getWidth()/2+ 41, 41);
					showTreuTroc.addAction(Actions.rotateBy(90));
					showTreuTroc.setRotationButton(-90);
					break;
				case 3:
					showTreuTroc.setPosition(getWidth() / 2 - showTreuTroc.getWidth()/2- 41, 41);
					showTreuTroc.addAction(Actions.rotateBy(-90));
					showTreuTroc.setRotationButton(90);
					break;
				default:
					break;
			}
		}
		if (checkGame(GameStage.Games.MAUBINH)) {
			switch (playerPos) {
				case 0:
					break;
				case 1:
					showTreuTroc.setPosition(getWidth() / 2 - showTreuTroc.getWidth()/2+ 41, 41);
					showTreuTroc.addAction(Actions.rotateBy(90));
					showTreuTroc.setRotationButton(-90);
					break;
				case 2:
					showTreuTroc.setPosition(getWidth() / 2 - showTreuTroc.getWidth()/2+ 41, 41);
					showTreuTroc.addAction(Actions.rotateBy(90));
					showTreuTroc.setRotationButton(-90);
					break;
				case 3:
					showTreuTroc.setPosition(getWidth() / 2 - showTreuTroc.getWidth()/2- 41, 41);
					showTreuTroc.addAction(Actions.rotateBy(-90));
					showTreuTroc.setRotationButton(90);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Has no effect until cardMBFirstChoosed is set.
	 */
	public void setVisibleCardHighLight(boolean isVisible) {
		if (cardMBFirstChoosed != null) {
			cardMBFirstChoosed.showHighLight = isVisible;
		}
	}

	/**
	 * FlyMoney lives on the screen's dialog stage, not in this group, so it draws above the table;
	 * setPosFlyMoney copies this seat's coordinates into it before use.
	 */
	void initFlyMoney() {
		flyMoney = new FlyMoney();
		casinoStage.screen.stageDialog.addActor(flyMoney);
		flyMoney.setVisible(false);
		flyMoney.setTouchable(Touchable.disabled);
	}

	/**
	 * Seats 1 and 2 start one seat-width left of the seat's x; the same point is also copied into
	 * flyMoney.x and flyMoney.y.
	 */
	public void setPosFlyMoney() {
		if (playerPos == 1 || playerPos == 2) {
			flyMoney.setPosition(getX() - getWidth(), getY());
			flyMoney.x = getX() - getWidth();
			flyMoney.y = getY();
		} else {
			flyMoney.setPosition(getX(), getY());
			flyMoney.x = getX();
			flyMoney.y = getY();
		}
	}

	public void hideFlyMoney() {
		flyMoney.setVisible(false);
	}

	/**
	 * The label is first placed against the default bubble; seats 1 and 2 then replace bgUserTalk
	 * with the mirrored bgUserChat2 to the left of the avatar, other seats move it to 50, 55.
	 * setUserTalk recomputes the label position from whichever bubble ended up in bgUserTalk.
	 */
	void initUserChatGroup() {
		userTalkGroup = new Group();
		bgUserTalk = new Image(ResourceManager.shared().bgUserChat);

		bgUserTalk.setPosition(avatar.getX() + avatar.getWidth(), avatar.getY() + avatar.getHeight());
		bgUserTalk.setSize(bgUserTalk.getWidth() * 0.7f, bgUserTalk.getHeight() * 0.7f);
		userTalk = new Label(Language.GamePlay.PASS_TURN.getStr(), ResourceManager.shared().lblStyleTahoma22);

		userTalk.setPosition(bgUserTalk.getX() + 10,
				bgUserTalk.getY() + bgUserTalk.getHeight() / 2 + 10 - Utils.getLabelHeight(ResourceManager.shared().fonttahoma22,
						Language.GamePlay.PASS_TURN.getStr()) / 2);
		userTalk.setColor(Color.BLACK);

		if (playerPos == 1) {
			bgUserTalk = new Image(ResourceManager.shared().bgUserChat2);
			bgUserTalk.setSize(bgUserTalk.getWidth() * 0.7f, bgUserTalk.getHeight() * 0.7f);
			bgUserTalk.setPosition(avatar.getX() - bgUserTalk.getWidth() + 30, avatar.getY() - avatar.getHeight() + 50);
			userTalkGroup.addActor(bgUserTalk);
		} else if (playerPos == 2) {
			bgUserTalk = new Image(ResourceManager.shared().bgUserChat2);
			bgUserTalk.setSize(bgUserTalk.getWidth() * 0.7f, bgUserTalk.getHeight() * 0.7f);
			bgUserTalk.setPosition(avatar.getX() - bgUserTalk.getWidth() + 30, avatar.getY() - avatar.getHeight() + 50);
			userTalkGroup.addActor(bgUserTalk);
		} else {
			bgUserTalk.setPosition(avatar.getX() + 50, avatar.getY() + 55);
			userTalkGroup.addActor(bgUserTalk);
		}
		userTalkGroup.addActor(userTalk);
		addActor(userTalkGroup);
		userTalkGroup.setVisible(false);
	}

	public void setUserTalk(String text) {

		// The timer is created once and reused. Each call queues another 2000 ms hide, and earlier
		// queued hides are not cancelled. The hide runs on the java.util.Timer thread, a daemon, so
		// that it does not keep the program alive once the game is left.
		if (talkAutoHideTimer == null) {
			talkAutoHideTimer = new Timer(true);
		}
		userTalkGroup.setVisible(true);
		userTalk.setText(text);
		// The label is re-centred vertically on each call because its height depends on the new
		// text.
		userTalk.setPosition(bgUserTalk.getX() + 10,
				bgUserTalk.getY() + bgUserTalk.getHeight() / 2 + 10 - Utils.getLabelHeight(ResourceManager.shared().fonttahoma22, text) / 2);

		userTalkGroup.toFront();
		talkAutoHideTimer.schedule(new TimerTask() {

			@Override
			public void run() {
				userTalkGroup.setVisible(false);
			}
		}, 2000);
	}

	/**
	 * In REMI the method only shows the icon and returns, leaving cardnum and the count label
	 * untouched. Elsewhere a count of zero or less clears the text and hides the icon; a positive
	 * count shows the group and writes the number in green, 25 px left of the icon's right edge
	 * and 18 px above its bottom.
	 */
	public void setNumberCard(int cardNumber) {
		Debug.log("========= set card number player pos " + playerPos + " : " + cardNumber);
		if (DataSingleton.inst().getGameType() == GameStage.Games.REMI) {
			iconCardUp.setVisible(true);
			txtCardNumber.setVisible(false);
			return;
		}
		cardnum = cardNumber;
		if (txtCardNumber == null || iconCardUp == null) return;
		if (cardNumber <= 0) {
			txtCardNumber.setText("");
			iconCardUp.setVisible(false);
			return;
		} else {
			otherPlayerGroup.setVisible(true);
			iconCardUp.setVisible(true);
			txtCardNumber.setVisible(true);
			txtCardNumber.setText(cardNumber + "");
			txtCardNumber.setPosition(iconCardUp.getX(Align.right) - 25, iconCardUp.getY() + 18);
			txtCardNumber.setColor(Color.GREEN);
		}
	}

	Image panel_player;
	private Label lbLiengBet;

	/**
	 * Ready hides the overlay; not ready shows it, which also makes the seat clickable for the
	 * popup or info dialog.
	 */
	public void setUserState(boolean isReady) {
		this.isReady = isReady;
		if (isReady) {
			panel_player.setVisible(false);

		} else {
			panel_player.setVisible(true);

		}
	}

	/**
	 * Deal path: clears laid-down cards, regroups a MAUBINH hand into chi, and lays out the hand.
	 */
	public void setCardHand(List<CardOBJ> listCards) {
		setCardHand(listCards, true, false, true);
	}

	/**
	 * Adds cards without clearing laid-down cards or regrouping and raises this seat above its
	 * siblings; in MAUBINH it places nothing, because layout there needs isSort.
	 */
	public void setDownCard(List<CardOBJ> listCards) {
		setCardHand(listCards, false, true, false);
	}

	/**
	 * Swaps chi 0 and chi 1 in listChiMB, refreshes all three chi labels on the MauBinhStage, then
	 * rewrites cardChi on every CardOBJ to its new list index. Example: a card that was third in
	 * chi 0 gets cardChi 1, and setPosCardHandMB(false, true) moves it to x 100 + 2 * 82 = 264, y
	 * 180. Needs casinoStage to be a MauBinhStage.
	 */
	public void doiChi() {
		List<CardOBJ> temp;

		List<CardOBJ> _listChiMB = new ArrayList<CardOBJ>();
		temp = listChiMB.get(1);
		listChiMB.set(1, listChiMB.get(0));
		listChiMB.set(0, temp);

		((MauBinhStage) casinoStage).setChiInfo(CardUtils.getKindChi(listChiMB.get(0)), 0, true);
		((MauBinhStage) casinoStage).setChiInfo(CardUtils.getKindChi(listChiMB.get(1)), 1, true);
		((MauBinhStage) casinoStage).setChiInfo(CardUtils.getKindChi(listChiMB.get(2)), 2, true);

		for (int i = 0; i < listChiMB.size(); i++) {
			for (int j = 0; j < listChiMB.get(i).size(); j++) {
				listChiMB.get(i).get(j).cardChi = i;
			}
		}
		setPosCardHandMB(false, true);
	}

	/**
	 * set Card for player
	 *
	 * @param listCards
	 */
	void setCardHand(List<CardOBJ> listCards, boolean clearPickup, boolean isUpAction, boolean isSort) {

		// Builds one Card actor per CardOBJ and appends it to cardHand, which is not emptied here;
		// onEndGame empties it between rounds. clearPickup removes laid-down cards first,
		// isUpAction raises this seat above its siblings for each card, and isSort enables MAUBINH
		// regrouping and layout.
		clearSuitePhomHa(clearPickup);
		// MAUBINH regrouping splits by position in listCards: indices 0-4 go to chi 0, 5-9 to chi
		// 1, the rest to chi 2, so a 13-card hand becomes 5, 5 and 3. The same CardOBJ objects sit
		// in listCards and listChiMB, so cardChi set here is seen through both.
		if (DataSingleton.inst().getGameType() == GameStage.Games.MAUBINH && isSort) {
			if (listChiMB != null && listChiMB.size() > 0) {
				listChiMB.clear();
			}
			listChiMB = new ArrayList<List<CardOBJ>>();

			List<CardOBJ> chi1 = new ArrayList<>();
			List<CardOBJ> chi2 = new ArrayList<>();
			List<CardOBJ> chi3 = new ArrayList<>();

			for (int i = 0; i < listCards.size(); i++) {
				CardOBJ c = listCards.get(i);
				if (i <= 4) {
					c.cardChi = 0;
					chi1.add(c);
				} else if (i <= 9) {
					c.cardChi = 1;
					chi2.add(c);
				} else {
					c.cardChi = 2;
					chi3.add(c);
				}
				listCards.set(i, c);
			}
			listChiMB.add(0, chi1);
			listChiMB.add(1, chi2);
			listChiMB.add(2, chi3);
		}

		// A null or empty list adds nothing and leaves the current hand and layout as they are.
		if (listCards != null && listCards.size() > 0) {
			// REMI cards live in the stage's grCardHand instead of this group, and that holder is
			// emptied before the new hand goes in.
			if (DataSingleton.inst().getGameType() == GameStage.Games.REMI) {
				((RemiStage) casinoStage).grCardHand.clear();
			}
			for (int i = 0; i < listCards.size(); i++) {
				final Card card = new Card();
				card.set();
				card.setId(listCards.get(i).indexCardInArray(), listCards.get(i).card, listCards.get(i).face);

				// Listener
				if (isMe()) {
					// Only the local seat's cards are interactive; other seats' cards get no
					// listener. indexOnCardHand starts as the deal index.
					card.clearListeners();
					card.indexOnCardHand = i;
					final int finalI = i;
					card.addListener(new TLMNInput(this, casinoStage, cardHand, card) {

						@Override
						public void onCardSelected(boolean isSelect) {
							// The CardOBJ is looked up by deal index in listCards, so the caller's
							// list must keep its order and contents while these cards stay in the
							// hand.
							final CardOBJ cardOBJ = listCards.get(finalI);

							pickupCardHandler(isSelect, card, cardOBJ);
						}

						// Finds card1's entry in its chi by card and face, overwrites that CardOBJ
						// in place with card2's values, then re-sorts the chi by card value and
						// refreshes its label on the stage.
						@Override
						public void onExchangeCardFirst(Card card1, Card card2, int chiIndex) {
							List<CardOBJ> listTemp1;
							listTemp1 = listChiMB.get(card1.cardChi);
							for (int i = 0; i < listTemp1.size(); i++) {

								if ((card1.cardOBJ.card == listTemp1.get(i).card) && (card1.cardOBJ.face == listTemp1.get(i).face)) {

									CardOBJ temp = listTemp1.get(i);
									temp.card = card2.cardOBJ.card;
									temp.face = card2.cardOBJ.face;
									listTemp1.set(i, temp);
									break;
								}
							}
							listChiMB.set(card1.cardChi, listTemp1);

							Collections.sort(listTemp1, new CardOBJComparator());
							((MauBinhStage) casinoStage).setChiInfo(CardUtils.getKindChi(listTemp1), card1.cardChi, true);

						}

						// Same in-place overwrite of card1's entry, then also sorts and relabels
						// the chi at chiIndex, whose entries this callback does not modify.
						@Override
						public void onExchangeCardSecond(Card card1, Card card2, int chiIndex) {
							List<CardOBJ> listTemp1, listTemp2;
							listTemp1 = listChiMB.get(card1.cardChi);
							for (int i = 0; i < listTemp1.size(); i++) {
								if ((card1.cardOBJ.card == listTemp1.get(i).card) && (card1.cardOBJ.face == listTemp1.get(i).face)) {
									CardOBJ temp = listTemp1.get(i);
									temp.card = card2.cardOBJ.card;
									temp.face = card2.cardOBJ.face;
									listTemp1.set(i, temp);

									break;
								}
							}
							listChiMB.set(card1.cardChi, listTemp1);

							Collections.sort(listTemp1, new CardOBJComparator());
							((MauBinhStage) casinoStage).setChiInfo(CardUtils.getKindChi(listTemp1), card1.cardChi, true);

							listTemp2 = listChiMB.get(chiIndex);
							Collections.sort(listTemp2, new CardOBJComparator());
							((MauBinhStage) casinoStage).setChiInfo(CardUtils.getKindChi(listTemp2), chiIndex, true);
						}
					});

				}

				// Set card
				card.setSize(card.getWidth() * 0.6f, card.getHeight() * 0.6f);
				// Dealt cards are shown at 60% of their native size; only the first one's size is
				// remembered in cardSize.
				if (cardSize[0] == 0) {
					cardSize[0] = card.getWidth();
					cardSize[1] = card.getHeight();
				}

				if (DataSingleton.inst().getGameType() == GameStage.Games.REMI) {
					((RemiStage) casinoStage).grCardHand.addActor(card);
				} else {
					addActor(card);
				}
				// toFront here raises this whole seat, not the card, above the other seats in its
				// parent.
				if (isUpAction) {
					toFront();
				}
				card.setVisible(true);
				cardHand.add(card);
			}
			// For a sorted MAUBINH deal the first call only pushes chi kinds to the stage labels
			// (isSetPos false), and the second moves cards into the x_card/y_card grid with
			// dragging off. Other games use the overlapping row of setPosCardHand.
			if (DataSingleton.inst().getGameType() == GameStage.Games.MAUBINH) {
				if (isSort) {
					setPosCardHandMB(true, false);
					setPosCardHandMB();
				}
			} else
				setPosCardHand(false);
		}
	}

	/**
	 * Keeps both selection lists in step. Any manual change after an automatic suite pickup sets
	 * suiteAutoPickupChanged. Selecting appends without a duplicate check; deselecting removes one
	 * occurrence from each list and drops the card from the auto-submit suites.
	 */
	private void pickupCardHandler(boolean isSelect, Card card, CardOBJ cardOBJ) {
		if (isPickupSuites) suiteAutoPickupChanged = true;
		if (isSelect) {
			listCardChoose.add(cardOBJ);
			listActorCardChoose.add(card);
		} else {
			if (listCardChoose.contains(cardOBJ)) {
				listCardChoose.remove(cardOBJ);
			}
			if (listActorCardChoose.contains(card)) {
				listActorCardChoose.remove(card);
			}
			removeCardSuiteAutoPickup(cardOBJ);
		}
		if (DataSingleton.inst().games == GameStage.Games.REMI)
			((RemiStage) casinoStage).checkNumberCardOnListCardChoise();
	}

	public void setCardHandOtherPlayer(int cardCount) {
		setCardHandOtherPlayer(cardCount, true);
	}

	/**
	 * cardCount -2 shows the group and keeps the current count; -1 hides it; any other value, zero
	 * included, shows the group and passes the count to setNumberCard, which hides the icon for
	 * zero.
	 */
	public void setCardHandOtherPlayer(int cardCount, boolean clearPickup) {
		clearSuitePhomHa(clearPickup);
		if (cardCount == -2) {
			otherPlayerGroup.setVisible(true);
			return;
		} else if (cardCount == -1) {
			otherPlayerGroup.setVisible(false);
		} else {
			otherPlayerGroup.setVisible(true);
			setNumberCard(cardCount);
		}
	}

	/**
	 * Detaches every laid-down card from its parent and empties the list, but only when
	 * clearPickup is true.
	 */
	void clearSuitePhomHa(boolean clearPickup) {
		if (listSuitePhomHa != null && listSuitePhomHa.size() > 0 && clearPickup) {
			for (Card card : listSuitePhomHa) {
				card.remove();
			}
			listSuitePhomHa.clear();
		}
	}

	/**
	 * Sorts cardHand in place and re-lays it with cards raised in list order, so later cards
	 * overlap earlier ones. An exception from the sorter is printed and swallowed, with the mode
	 * already flipped.
	 */
	public void onXepBai() {
		try {
			if (sortTypeTemp == 0) {
				sortTypeTemp = 1;
			} else {
				sortTypeTemp = 0;
			}
			PhomCardSorter.sortCard(sortTypeTemp, cardHand);
			setPosCardHand(true);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Drops the selection flag on every hand card and empties both selection lists; no card is
	 * moved.
	 */
	public void onDownCard() {
		for (int i = 0; i < cardHand.size(); i++) {
			cardHand.get(i).setChoose(false);
		}
		listCardChoose.clear();
		listActorCardChoose.clear();
	}

	/**
	 * remove the chosen cards that were fired
	 */
	public void removeCardFired() {
		// Ends this seat's turn and hides the ring before animating the current selection onto the
		// table; if firing throws, the exception is printed and the selection is left as it was.
		setTurn(false, 0);
		try {
			onMeFireCard(listActorCardChoose);
			listCardChoose.clear();
			listActorCardChoose.clear();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * remove the given cards from the hand as fired
	 */
	public void removeCardFired(List<CardOBJ> listCard) {
		// Appends every hand card whose id equals a CardOBJ's indexCardInArray() to the selection,
		// so cards already selected are fired too, then fires and clears it. CardOBJs with no
		// matching actor are skipped.
		setTurn(false, 0);
		for (CardOBJ cardOBJ : listCard) {
			for (Card card : cardHand) {
				if (card.getId() == cardOBJ.indexCardInArray()) {
					listActorCardChoose.add(card);
				}
			}
		}
		onMeFireCard(listActorCardChoose);
		listCardChoose.clear();
		listActorCardChoose.clear();
	}
	/**
	 * Same as the list overload, but passes isTRAN so a PHOM firing on the local seat lands at y
	 * 170 instead of 145.
	 */
	public void removeCardFired(List<CardOBJ> listCard, boolean isTRAN) {
		setTurn(false, 0);
		for (CardOBJ cardOBJ : listCard) {
			for (Card card : cardHand) {
				if (card.getId() == cardOBJ.indexCardInArray()) {
					listActorCardChoose.add(card);
				}
			}
		}
		onMeFireCard(listActorCardChoose, isTRAN);
		listCardChoose.clear();
		listActorCardChoose.clear();
	}

	/**
	 * me fire card
	 *
	 * @param cardList
	 */
	public void onMeFireCard(List<Card> cardList) {

		handleMeFireCard(cardList, false);
	}
	public void onMeFireCard(List<Card> cardList, boolean isTRAN) {

		handleMeFireCard(cardList, isTRAN);
	}

	/**
	 * For each card: resize (kept as is when the current game id is 7 or 16, otherwise 60%),
	 * record it in listCardOutPhom, animate it, move it into casinoStage.cardOnTable and drop it
	 * from cardHand. The loop walks cardList, so removing from cardHand inside it needs cardList
	 * to be a different list from cardHand.
	 */
	void handleMeFireCard(List<Card> cardList, boolean isTRAN) {
		for (int i = 0; i < cardList.size(); i++) {
			final Card card = cardList.get(i);
			if (DataSingleton.inst().getCurrentGame().id == 7 || DataSingleton.inst().getCurrentGame().id == 16)
				card.setSize(card.getWidth(), card.getHeight());
			else
				card.setSize(card.getWidth() * 0.6f, card.getHeight() * 0.6f);
			listCardOutPhom.add(card);
			// Games other than PHOM spread the cards around x 270 at width/2.5 steps and y 480
			// minus half a card with up to 10 px jitter, then tilt each by up to 5 degrees. Three
			// cards 60 px wide: step 24, start 270 - 36 = 234, so x 234, 258, 282.
			if (DataSingleton.inst().getGameType() != GameStage.Games.PHOM && DataSingleton.inst().getGameType() != GameStage.Games.PHOM_SOLO) {
				float fixWidth = card.getWidth() / 2.5f;
				card.addAction(Actions.sequence(Actions.moveTo((270 - (cardList.size() * fixWidth) / 2 + i * fixWidth),
						480 - card.getHeight() / 2 + MathUtils.random(-10, 10), 0.2f), Actions.rotateBy(MathUtils.random(-5, 5))));

			} else {

				// PHOM: on the local seat each card goes 15 px right of the previously fired card,
				// the first at 405 minus two and a half card widths; other seats leave the target
				// at 0, 0. The run step re-applies the target x once the move finishes.
				float toX = 0;
				float toY = 0;
				if (playerPos == 0) {
					toX = listCardOutPhom.size() > 1 ? listCardOutPhom.get(listCardOutPhom.size() - 2).getX() + 15
							: 405 - card.getWidth() / 2 - card.getWidth() * 2;
					toY = isTRAN? 170: 145;
				}
				final float finalToX = toX;
				card.addAction(Actions.sequence(Actions.moveTo(toX, toY, 0.2f), Actions.run(new Runnable() {
					public void run() {
						listCardOutPhom.get(listCardOutPhom.indexOf(card)).setX(finalToX);
					}
				})));
			}
			// scene2d addActor detaches the card from its current parent without converting
			// coordinates, so the moveTo targets above are in cardOnTable's space.
			casinoStage.cardOnTable.addActor(card);
			removeActor(card);
			cardHand.remove(card);
		}
		// For game id 16, a single remaining card shows the effectBao1 effect; otherwise any shown
		// effect is hidden.
		if (DataSingleton.inst().getCurrentGame().id == 16) {
			if (cardHand.size() == 1) {
				showEffectOfPlayer(ResourceManager.shared().effectBao1);
			} else {
				if (gameEffect != null)
					gameEffect.setVisible(false);
			}
		}
		setPosCardHand(false);
	}

	/**
	 * Draws another seat's fired cards: each CardOBJ becomes a new 60% Card starting at the
	 * firer's position from casinoStage.mapPlayer plus this seat's icon offset, then animates like
	 * handleMeFireCard or through setPosCardPhomFire. On seat 0 it only ends the turn.
	 */
	public void onPlayerFireCard(List<CardOBJ> listCard, int _playerPos) {
		setTurn(false, 0);
		int pos = _playerPos;
		if (playerPos != 0) {
			for (int i = 0; i < listCard.size(); i++) {
				Card temp = new Card();
				temp.set();
				temp.setId(listCard.get(i).indexCardInArray(), listCard.get(i).card, listCard.get(i).face);
				temp.setSize(temp.getWidth() * 0.6f, temp.getHeight() * 0.6f);
				temp.setPosition(casinoStage.mapPlayer.get(pos).getX() + iconCardUp.getX(), casinoStage.mapPlayer.get(pos).getY()
						+ iconCardUp.getY());
				casinoStage.cardOnTable.addActor(temp);
				if (DataSingleton.inst().getGameType() != GameStage.Games.PHOM && DataSingleton.inst().getGameType() != GameStage.Games.PHOM_SOLO) {
					float fixWidth = temp.getWidth() / 2.5f;
					temp.addAction(Actions.sequence(Actions.moveTo((270 - (listCard.size() * fixWidth) / 2 + i * fixWidth),
							480 - temp.getHeight() / 2 + MathUtils.random(-10, 10), 0.2f), Actions.rotateBy(MathUtils.random(-5, 5))));
				} else {
					setPosCardPhomFire(temp);
				}

			}
		}
	}

	/**
	 * REMI variant: same start point, but it uses the spread-around-270 layout for every card and
	 * does not record them in listCardOutPhom.
	 */
	public void onRemiPlayerFireCard(List<CardOBJ> listCard, int _playerPos) {
		setTurn(false, 0);
		int pos = _playerPos;
		if (playerPos != 0) {
			for (int i = 0; i < listCard.size(); i++) {
				Card temp = new Card();
				temp.set();
				temp.setId(listCard.get(i).indexCardInArray(), listCard.get(i).card, listCard.get(i).face);
				temp.setSize(temp.getWidth() * 0.6f, temp.getHeight() * 0.6f);
				temp.setPosition(casinoStage.mapPlayer.get(pos).getX() + iconCardUp.getX(), casinoStage.mapPlayer.get(pos).getY()
						+ iconCardUp.getY());
				casinoStage.cardOnTable.addActor(temp);
				float fixWidth = temp.getWidth() / 2.5f;
				temp.addAction(Actions.sequence(Actions.moveTo((270 - (listCard.size() * fixWidth) / 2 + i * fixWidth),
						480 - temp.getHeight() / 2 + MathUtils.random(-10, 10), 0.2f), Actions.rotateBy(MathUtils.random(-5, 5))));
			}
		}
	}

	private void setPosCardPhomFire(final Card card) {
		setPosCardPhomFire(card, false, 0);
	}

	/**
	 * Lays a fired card into this seat's out-pile. With clearPickup false the card is new, shrinks
	 * to 60% and uses playerPos; with true it is reused, keeps its size, is re-parented to
	 * cardOnTable and uses posIndex. First card x: 405 - 2.5w for seats 0 and 1, 135 - w/2 for
	 * seats 2 and 3; later cards 15 px right of the previous, so width 60 on seat 2 gives 105,
	 * then 120. Seats 0 and 3 land at y 170, seats 1 and 2 at 750, other seats at 0, 0.
	 */
	private void setPosCardPhomFire(final Card card, boolean clearPickup, int posIndex) {

		if (!clearPickup) card.setSize(card.getWidth() * 0.6f, card.getHeight() * 0.6f);
		else casinoStage.cardOnTable.addActor(card);
		listCardOutPhom.add(card);
		float toX = 0;
		float toY = 750;
		int pos = !clearPickup ? playerPos : posIndex;
		switch (pos) {
			case 0:
				toX = listCardOutPhom.size() > 1 ? listCardOutPhom.get(listCardOutPhom.size() - 2).getX() + 15
						: 405 - card.getWidth() / 2 - card.getWidth() * 2;
				toY = 170;
				break;
			case 1:
				toX = listCardOutPhom.size() > 1 ? listCardOutPhom.get(listCardOutPhom.size() - 2).getX() + 15
						: 405 - card.getWidth() / 2 - card.getWidth() * 2;
				break;
			case 2:
				toX = listCardOutPhom.size() > 1 ? listCardOutPhom.get(listCardOutPhom.size() - 2).getX() + 15
						: 135 - card.getWidth() / 2;
				break;
			case 3:
				toX = listCardOutPhom.size() > 1 ? listCardOutPhom.get(listCardOutPhom.size() - 2).getX() + 15
						: 135 - card.getWidth() / 2;
				toY = 170;
				break;
			default:
				toY = 0;
				break;
		}
		final float finalToX = toX;
		card.addAction(Actions.sequence(Actions.moveTo(toX, toY, 0.2f), Actions.run(new Runnable() {
			public void run() {
				listCardOutPhom.get(listCardOutPhom.indexOf(card)).setX(finalToX);

			}
		})));

	}


	/**
	 * Linear search of this seat's fired cards by card and face; the first match is removed from
	 * the list and its parent, unselected and returned, or null when nothing matches. Returning
	 * right after the removal stops the for-each before it touches the modified list; any
	 * exception is printed and yields null.
	 */
	public Card getCardEaten(CardOBJ cardOBJ) {
		try {
			Debug.log("listCardOutPhom: " + listCardOutPhom.size());
			for (Card cardOutPhom : listCardOutPhom) {
				Debug.log("card/face || card/face: " + cardOutPhom.cardOBJ.card + "/" + cardOutPhom.cardOBJ.face + "||||" + cardOBJ.card + "/"
						+ cardOBJ.face);
				if (cardOutPhom.cardOBJ.card == cardOBJ.card && cardOutPhom.cardOBJ.face == cardOBJ.face) {
					listCardOutPhom.remove(cardOutPhom);
					cardOutPhom.setChoose(false);
					cardOutPhom.remove();
					return cardOutPhom;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Takes the most recently fired card back off the table with its click listener removed; an
	 * empty out-pile throws IndexOutOfBoundsException.
	 */
	public Card getLastCardDown() {
		Card card = listCardOutPhom.get(listCardOutPhom.size() - 1);
		card.setChoose(false);
		card.removeClickListener();
		listCardOutPhom.remove(card);
		card.remove();
		return card;
	}

	/**
	 * Files a card taken from elsewhere as fired by the seat at posIndex, keeping its current
	 * size.
	 */
	public void onExchageCardDown(Card cardFrom, int posIndex) {

		setPosCardPhomFire(cardFrom, true, posIndex);
	}

	/**
	 * Takes a card back into the hand at index 0 with the dealt size from cardSize; a null card is
	 * ignored. Only the local seat gets a selection listener, whose exchange callbacks do nothing.
	 * Other cards' indexOnCardHand values are not shifted here; setPosCardHand renumbers them. The
	 * card moves to the seat's right edge + 10 and y + 10 over 0.3 s, then the stage is cast to
	 * RemiStage for viewCard(true).
	 */
	public void addCardEaten(Card card) {
		if (card == null) return;
		if (DataSingleton.inst().games == GameStage.Games.REMI)
			((RemiStage) casinoStage).grCardHand.addActor(card);
		else addActor(card);
		card.setSize(cardSize[0], cardSize[1]);
		if (isMe()) {

			card.addListener(new TLMNInput(this, casinoStage, cardHand, card) {

				@Override
				public void onCardSelected(boolean isSelect) {
					pickupCardHandler(isSelect, card, card.getCardOBJ());
				}

				@Override
				public void onExchangeCardFirst(Card card1, Card card2, int chiIndex) {

				}

				@Override
				public void onExchangeCardSecond(Card card1, Card card2, int chiIndex) {

				}

			});
		}
		float toNormalWidth = card.getWidth();
		float toNormalHeight = card.getHeight();
		card.toBack();

		float toX = getX(Align.right) + 10;
		float toY = getY() + 10;

		if (isMe()) {
			card.indexOnCardHand = 0;
		}
		cardHand.add(0, card);
		card.addAction(Actions.sequence(Actions.parallel(Actions.moveTo(toX, toY, 0.3f),
				Actions.sizeTo(toNormalWidth, toNormalHeight, 0.3f)), Actions.run(new Runnable() {
			@Override
			public void run() {
				((RemiStage) casinoStage).viewCard(true);
			}
		})));

	}

	/**
	 * REMI variant that uses grCardHand, appends to the end of cardHand and moves to the caller's
	 * target.
	 */
	public void addCardEatenRemi(Card card, float toX, float toY) {
		if (card == null) return;
		((RemiStage) casinoStage).grCardHand.addActor(card);
		card.setSize(cardSize[0], cardSize[1]);
		if (isMe()) {
			card.addListener(new TLMNInput(this, casinoStage, cardHand, card) {

				@Override
				public void onCardSelected(boolean isSelect) {
					pickupCardHandler(isSelect, card, card.getCardOBJ());
				}

				@Override
				public void onExchangeCardFirst(Card card1, Card card2, int chiIndex) {

				}

				@Override
				public void onExchangeCardSecond(Card card1, Card card2, int chiIndex) {

				}

			});
		}
		float toNormalWidth = card.getWidth();
		float toNormalHeight = card.getHeight();
		card.toBack();

		if (isMe()) {
			card.indexOnCardHand = 0;
		}
		cardHand.add(card);
		card.addAction(Actions.sequence(Actions.parallel(Actions.moveTo(toX, toY, 0.3f),
				Actions.sizeTo(toNormalWidth, toNormalHeight, 0.3f)), Actions.run(new Runnable() {
			@Override
			public void run() {
				((RemiStage) casinoStage).viewCard(true);
			}
		})));

	}

	/**
	 * True as soon as any hand card has its isChoose flag set; the overload checks the given list
	 * instead, so it can test the selection itself.
	 */
	public boolean existCardChoosedOnHand() {
		for (Card card : cardHand) {
			if (card.isChoose)
				return true;
		}
		return false;
	}

	public boolean existCardChoosedOnHand(List<Card> listActorCardChoose) {
		for (Card card : listActorCardChoose) {
			if (card.isChoose)
				return true;
		}
		return false;
	}

	/**
	 * Shows a card another seat gave up beside this seat's laid-down row: listeners are stripped,
	 * it joins cardOnTable and listSuitePhomHa, and its x steps 25 px per card in that list. Seat
	 * 1 builds leftward from the avatar's right edge behind earlier cards, seats 2 and 3 build
	 * rightward, other seats target 0, 0. Example, seat 3, third card, width 40: x = getX() + 75 -
	 * 20.
	 */
	public void addCardEatenOfOtherPlayer(Card card) {

		if (card == null) return;
		card.clearListeners();
		casinoStage.cardOnTable.addActor(card);
		listSuitePhomHa.add(card);
		float toX = 0;
		float toY = 0;
		switch (playerPos) {
			case 1:
				card.toBack();
				toX = getX() + avatar.getWidth() - listSuitePhomHa.size() * 25 - card.getWidth() / 2;
				toY = getY() - card.getHeight();
				break;
			case 2:
				toX = getX() - card.getWidth() / 2 + listSuitePhomHa.size() * 25;
				toY = getY() - card.getHeight();
				break;

			case 3:
				toX = getX() + listSuitePhomHa.size() * 25 - card.getWidth() / 2;
				toY = getY() - card.getHeight();
				break;

			default:
				break;
		}
		card.addAction(Actions.moveTo(toX, toY, 0.3f));
	}

	/**
	 * Remote seats rebuild their laid-down cards from listPhom. The local seat moves its selection
	 * from cardHand to listSuitePhomHa, sorts it by card value, shrinks each card to 60% and
	 * slides it to x 270 - w/2 + (offset + i) * 25, one card height above its current y. Each
	 * finished move clears listeners and both selection lists and re-lays the hand.
	 */
	public void onHaPhom(List<List<CardOBJ>> listPhom) {

		if (playerPos != 0) {
			haPhomHandler(playerPos, listPhom, 0);

		} else {
			cardHand.removeAll(listActorCardChoose);
			listSuitePhomHa.addAll(listActorCardChoose);
			Collections.sort(listActorCardChoose, new CardComparator());
			for (int i = 0; i < listActorCardChoose.size(); i++) {
				final Card card = listActorCardChoose.get(i);
				card.setSize(card.getWidth() * 0.6f, card.getHeight() * 0.6f);
				card.toFront();
				card.addAction(Actions.sequence(Actions.moveTo(270 - card.getWidth() / 2 + (numberCardSuiteDownInTable + i) * 25,
						card.getY() + card.getHeight(), 0.2f), Actions.run(new Runnable() {

					@Override
					public void run() {
						card.clearListeners();
						listActorCardChoose.clear();
						listCardChoose.clear();
						setPosCardHand(true);
					}
				})));
			}
			// Actions run in later act() frames, so the selection is still full here; only the
			// first set laid down fixes the row offset.
			if (numberCardSuiteDownInTable == 0)
				numberCardSuiteDownInTable = listActorCardChoose.size();
		}
	}

	/**
	 * Discards previously shown laid-down cards and hides the face-down icon before rebuilding.
	 * Groups are walked from last to first and numberCardCurrent keeps counting across them, so
	 * all cards form one row stepped 30 px. Cards are 30% size: seat 1 grows leftward from the
	 * seat's left edge at mid height, seat 2 leftward below the seat, seat 3 rightward from its
	 * right edge. On other seats the cards are listed but not added to the stage.
	 */
	private void haPhomHandler(final int _playerPos, List<List<CardOBJ>> listPhom, int numberCardCurrent) {

		if (listSuitePhomHa != null && listSuitePhomHa.size() > 0) {
			for (Card card : listSuitePhomHa) {
				card.remove();
			}
			listSuitePhomHa.clear();
		}

		if (iconCardUp != null)
			iconCardUp.setVisible(false);

		for (int j = listPhom.size() - 1; j >= 0; j--) {
			int _phomType = -1;
			// In REMI each card carries its group's phomTypeOBJ result in idBox; in other games
			// idBox stays -1.
			if (DataSingleton.inst().games == GameStage.Games.REMI) {

				_phomType = ((RemiStage) casinoStage).phomTypeOBJ((ArrayList<CardOBJ>) listPhom.get(j));
			}
			for (int i = 0; i < listPhom.get(j).size(); i++) {
				final CardOBJ cardOBJ = listPhom.get(j).get(i);
				final Card card = new Card();
				card.set();
				card.setId(cardOBJ.indexCardInArray(), cardOBJ.card, cardOBJ.face);
				card.setSize(card.getWidth() * 0.3f, card.getHeight() * 0.3f);
				card.idBox = _phomType;

				switch (_playerPos) {
					case 1:
						card.setPosition(getX() - (numberCardCurrent * 30) - card.getWidth(), getY(Align.center) - card.getHeight() / 2);
						casinoStage.cardOnTable.addActor(card);
						card.toBack();
						break;
					case 2:
						card.setPosition(getX() - card.getWidth() / 2 - (numberCardCurrent * 30), (getY() - card.getHeight()));
						casinoStage.cardOnTable.addActor(card);
						card.toBack();
						break;

					case 3:
						card.setPosition(getX(Align.right) + (numberCardCurrent * 30), getY(Align.center) - card.getHeight() / 2);
						card.toBack();
						casinoStage.cardOnTable.addActor(card);
						break;

					default:
						break;
				}
				listSuitePhomHa.add(card);

				numberCardCurrent++;

			}
		}
		// Cards with an idBox other than -1 are marked chosen one after another, 0.1 s apart in
		// row order.
		for (int i = 0; i < listSuitePhomHa.size(); i++) {
			final Card card = listSuitePhomHa.get(i);
			if (card.idBox != -1)
				card.addAction(Actions.sequence(Actions.delay(0.1f * i), Actions.run(new Runnable() {

					@Override
					public void run() {
						card.setChoose(true);

					}
				})));

		}

	}

	/**
	 * chiIndex is 1-based: listChiMB.get(chiIndex - 1) is read, and setWinPoint expects 1 to 3.
	 * The local seat calls setMo(true) on every hand card and setMo(false) on the chi's cards,
	 * strips their listeners and, through a run action on a later frame, moves them from cardHand
	 * to listChiOnBoard; deferring the removal keeps the loop over cardHand valid. The chi's last
	 * card places the win-point badge. No card is moved on screen.
	 */
	public void haChiHandler(final int chiIndex, CompareChiOBJ comapareResultChi) {
		switch (playerPos) {
			case 0:

				List<CardOBJ> listTemp = listChiMB.get(chiIndex - 1);
				for (Card cardHandItem : cardHand) {
					cardHandItem.setMo(true);

				}
				for (int j = 0; j < listTemp.size(); j++) {
					CardOBJ cardChi = listTemp.get(j);
					for (Card card : cardHand) {
						if (card.cardOBJ.card == cardChi.card && card.cardOBJ.face == cardChi.face) {
							card.setMo(false);
							card.clearListeners();
							final int finalI = j;
							card.addAction(Actions.sequence(Actions.run(new Runnable() {
								public void run() {

									if (finalI >= listTemp.size() - 1) {
										setWinPoint(chiIndex, comapareResultChi, (270 - card.getWidth() / 2) + finalI * 30 + 30,
												card.getY() + card.getHeight() / 2 - 10, true);
									}
									listChiOnBoard.add(card);
									cardHand.remove(card);
								}
							})));
						}

					}
				}

				break;
			case 1:

			case 2:

			case 3:
				// Remote seats draw the compared cards new at 30% size. deltaY = abs(chiIndex - 3)
				// lowers earlier chi: chi 3 sits at getY() + 30, chi 1 two half-heights lower, so
				// height 60 gives getY() - 30. Seats 1 and 2 step 25 px toward the seat's x, seat
				// 3 starts right of the avatar; the badge follows the last card and goes on the
				// stage.
				int id = 0;
				int deltaY = Math.abs(chiIndex - 3);
				for (int i = 0; i < comapareResultChi.cards.size(); i++) {
					final CardOBJ cardOBJ = comapareResultChi.cards.get(i);
					final Card card = new Card();
					card.set();
					card.setId(cardOBJ.indexCardInArray(), cardOBJ.card, cardOBJ.face);
					card.setSize(card.getWidth() * 0.6f * 0.5f, card.getHeight() * 0.6f * 0.5f);
					switch (playerPos) {
						case 1:

							card.setPosition(getX() - comapareResultChi.cards.size() * 25 + (id * 25) - card.getWidth() / 2,
									getY() + 30 - (deltaY * card.getHeight() / 2));
							casinoStage.cardOnTable.addActor(card);
							if (i >= comapareResultChi.cards.size() - 1) {
								setWinPoint(chiIndex, comapareResultChi,
										getX() - comapareResultChi.cards.size() * 25 - card.getWidth() / 2 - 12, getY() + getHeight() / 2 + 20
												- (deltaY * card.getHeight() / 2), false);
							}
							break;
						case 2:
							card.setPosition(getX() - comapareResultChi.cards.size() * 25 + (id * 25) - card.getWidth() / 2,
									getY() + 30 - (deltaY * card.getHeight() / 2));
							casinoStage.cardOnTable.addActor(card);
							if (i >= comapareResultChi.cards.size() - 1) {
								setWinPoint(chiIndex, comapareResultChi,
										getX() - comapareResultChi.cards.size() * 25 - card.getWidth() / 2 - 12, getY() + getHeight() / 2 + 20
												- (deltaY * card.getHeight() / 2), false);
							}
							break;
						case 3:
							pos1 = getY() + 30 - (deltaY * card.getHeight() / 2);

							card.setPosition(getX() + avatar.getWidth() + (id * 25), getY() + 30 - (deltaY * card.getHeight() / 2));
							casinoStage.cardOnTable.addActor(card);
							if (i >= comapareResultChi.cards.size() - 1) {
								setWinPoint(chiIndex, comapareResultChi, (getX() + avatar.getWidth() + (id * 25)) + 25, getY() + getHeight()
										/ 2 + 20 - (deltaY * card.getHeight() / 2), false);
							}
							break;
					}
					id++;
				}

				break;
		}
	}

	/**
	 * Keeps one lazily created WinPointChi per chi. Showing chi 1 hides chi 2's info text and chi
	 * 2 hides chi 3's; only chi 1 schedules its own hide after 2 s. A local badge is added to this
	 * seat in its coordinates, a remote one to casinoStage; the flag sets the scale only at
	 * creation. The score gets "+" when zero or more, so 0 shows "+0" and -3 shows "-3"; BINH_LUNG
	 * outranks MAU_BINH, otherwise the kind comes from the cards.
	 */
	private void setWinPoint(int chiIndex, CompareChiOBJ comapareResultChi, float toX, float toY, boolean isMe) {
		switch (chiIndex) {
			case 1:
				if (winPointChi2 != null)
					winPointChi2.hideChiInfo();
				if (winPointChi1 == null)
					winPointChi1 = new WinPointChi(isMe);
				winPointChi1.setVisible(true);
				winPointChi1.toFront();
				if (isMe)
					addActor(winPointChi1);
				else
					casinoStage.addActor(winPointChi1);
				winPointChi1.setWinPoint((comapareResultChi.numOfChiTaken >= 0 ? "+" : "") + comapareResultChi.numOfChiTaken,
						comapareResultChi.binhlung ? CardUtils.MBChiType.BINH_LUNG
								: (comapareResultChi.maubinh ? CardUtils.MBChiType.MAU_BINH : CardUtils.getKindChi(comapareResultChi.cards, false)));
				winPointChi1.setPosition(toX, toY);
				winPointChi1.addAction(Actions.sequence(Actions.delay(2), Actions.run(new Runnable() {
					public void run() {
						winPointChi1.hideChiInfo();
					}
				})));
				break;
			case 2:
				if (winPointChi3 != null)
					winPointChi3.hideChiInfo();
				if (winPointChi2 == null)
					winPointChi2 = new WinPointChi(isMe);
				winPointChi2.setVisible(true);
				winPointChi2.toFront();
				if (isMe)
					addActor(winPointChi2);
				else
					casinoStage.addActor(winPointChi2);

				winPointChi2.setWinPoint((comapareResultChi.numOfChiTaken >= 0 ? "+" : "") + comapareResultChi.numOfChiTaken,
						comapareResultChi.binhlung ? CardUtils.MBChiType.BINH_LUNG
								: (comapareResultChi.maubinh ? CardUtils.MBChiType.MAU_BINH : CardUtils.getKindChi(comapareResultChi.cards, false)));
				winPointChi2.setPosition(toX, toY);
				break;
			case 3:
				if (winPointChi3 == null)
					winPointChi3 = new WinPointChi(isMe);
				winPointChi3.setVisible(true);
				winPointChi3.toFront();
				if (isMe)
					addActor(winPointChi3);
				else
					casinoStage.addActor(winPointChi3);
				winPointChi3.setWinPoint((comapareResultChi.numOfChiTaken >= 0 ? "+" : "") + comapareResultChi.numOfChiTaken,
						comapareResultChi.binhlung ? CardUtils.MBChiType.BINH_LUNG
								: (comapareResultChi.maubinh ? CardUtils.MBChiType.MAU_BINH : CardUtils.getKindChi(comapareResultChi.cards, false)));
				winPointChi3.setPosition(toX, toY);

				break;

			default:
				break;
		}

	}

	WinPointChi winPointChi1, winPointChi2, winPointChi3;

	/**
	 * Badge with an icon, a green chi score and a yellow kind-plus-score line; local badges use a
	 * larger icon (70% against 62%) and larger text.
	 */
	class WinPointChi extends Group {
		Image icoWinPoint;
		Label txtWinPoint, chiInfo;

		public WinPointChi(boolean local) {
			icoWinPoint = new Image(ResourceManager.shared().iconCardNumber);
			if (local)
				icoWinPoint.setSize(icoWinPoint.getWidth() * 0.7f, icoWinPoint.getHeight() * 0.7f);
			else
				icoWinPoint.setSize(icoWinPoint.getWidth() * 0.62f, icoWinPoint.getHeight() * 0.62f);
			txtWinPoint = new Label("+1", ResourceManager.shared().lblStyleTahoma22);
			txtWinPoint.setColor(Color.GREEN);
			chiInfo = new Label("+1", ResourceManager.shared().lblStyleTahoma22);
			chiInfo.setColor(Color.YELLOW);
			if (!local) {
				chiInfo.setFontScale(0.95f);
				txtWinPoint.setFontScale(0.8f);
			} else {
				txtWinPoint.setFontScale(0.87f);
				chiInfo.setFontScale(1.05f);
			}
			addActor(icoWinPoint);
			addActor(txtWinPoint);
			addActor(chiInfo);
		}

		/**
		 * Centres the score in the icon with 3 px and -5 px nudges. The info line slides 20 px
		 * down from where it is, and 20 px left on seat 0, 25 px right on other seats, or its text
		 * width minus 10 to the left on seats 1 and 2. The move is relative, so hideChiInfo resets
		 * it to 0, 0 to keep repeated calls from drifting.
		 */
		public void setWinPoint(String numberWinPoint, CardUtils.MBChiType chiInfoTxt) {
			txtWinPoint.setText(numberWinPoint);
			txtWinPoint.setPosition(icoWinPoint.getWidth() / 2f
					- Utils.getLabelWidth(ResourceManager.shared().fonttahoma22, numberWinPoint) / 2f + 3, icoWinPoint.getHeight() / 2f
					- Utils.getLabelHeight(ResourceManager.shared().fonttahoma22, numberWinPoint) / 2f - 5);

			chiInfo.setVisible(true);
			String text = chiInfoTxt.value + " " + numberWinPoint;
			chiInfo.setText(text);
			if (playerPos == 1 || playerPos == 2)
				chiInfo.addAction(Actions.moveTo(chiInfo.getX() + 10 - Utils.getLabelWidth(ResourceManager.shared().fonttahoma22, text),
						chiInfo.getY() - 20, 0.2f));
			else if (playerPos == 0)
				chiInfo.addAction(Actions.moveTo(chiInfo.getX() - 20, chiInfo.getY() - 20, 0.2f));
			else
				chiInfo.addAction(Actions.moveTo(chiInfo.getX() + 25, chiInfo.getY() - 20, 0.2f));

		}

		public void hideChiInfo() {
			chiInfo.setVisible(false);
			chiInfo.setPosition(0, 0);
		}
	}

	/**
	 * Removes the cards haChiHandler moved to listChiOnBoard from this group and forgets them.
	 */
	public void clearChiOnBoard() {
		if (listChiOnBoard != null && listChiOnBoard.size() > 0) {
			for (Card card : listChiOnBoard) {
				removeActor(card);
			}
			listChiOnBoard.clear();
		}
	}

	/**
	 * A message ":0" through ":29" shows that emote instead of text, so ":7" shows iconChat[7];
	 * anything else goes to the text bubble, created on first use.
	 */
	public void showChat(String msg) {
		for (int i = 0; i < 30; i++) {
			if (msg.equals(":" + i)) {

				iconChat[i].setShow();
				iconChat[i].setPosition(getX(), getY());
				return;
			}
		}
		if (show_chat == null) {
			show_chat = new ShowChatGr();
			addActor(show_chat);
		}

		show_chat.show(msg);
	}

	/**
	 * Text bubble that hides itself 5 s after the last show; seats 1 and 2 use the mirrored
	 * background and open to the left of the avatar.
	 */
	class ShowChatGr extends Group {
		Image bg;
		Label lblChat;
		float time = 0;

		public ShowChatGr() {
			if (playerPos == 1 || playerPos == 2)
				bg = new Image(ResourceManager.shared().text_sang2);
			else
				bg = new Image(ResourceManager.shared().text_sang);
			addActor(bg);
			bg.setSize(150, 50);
			setSize(bg.getWidth(), bg.getHeight());
			lblChat = new Label("", ResourceManager.shared().lblStyleTahoma22);
			addActor(lblChat);
			lblChat.setSize(getWidth(), getHeight());
			lblChat.setAlignment(Align.center);
			lblChat.setFontScale(0.7f);
			hide();
		}

		/**
		 * Messages longer than 70 characters are cut to 70. Over 10 characters the bubble widens
		 * to the label's preferred width plus 50; shorter ones use a fixed 150 x 50. Seats 0 and 3
		 * place it at the avatar's right edge, others just left of the avatar, top-aligned with it
		 * in both cases.
		 */
		public void show(String msg) {
			setVisible(true);
			time = 0;
			if (msg.length() > 70)
				msg = msg.substring(0, 70);
			lblChat.setText(msg);
			if(msg.length() > 10){
				bg.setSize(lblChat.getPrefWidth() + 50, 50);
				setSize(bg.getWidth(), bg.getHeight());
				lblChat.setSize(bg.getWidth(), bg.getHeight());
			}else{
				bg.setSize(150, 50);
				setSize(bg.getWidth(), bg.getHeight());
				lblChat.setSize(getWidth(), getHeight());
			}
			if (playerPos == 0 || playerPos == 3)
				show_chat.setPosition(avatar.getX(Align.right), avatar.getY(Align.top) - getHeight());
			else
				show_chat.setPosition(avatar.getX() - getWidth(), avatar.getY(Align.top) - getHeight());
		}

		public void hide() {
			setVisible(false);
			time = 0;
		}

		/**
		 * Counts visible time; show resets it, so a new message restarts the 5 s window.
		 */
		@Override
		public void act(float delta) {
			super.act(delta);
			if (isVisible()) {
				time += delta;
				if (time > 5) {
					hide();
					time = 0;
				}
			}
		}

	}

	/**
	 * Resets per-round state: hand actors are detached from this group, the hand, selection,
	 * out-pile, suite flags and row offset are cleared, and win-point badges are hidden in a
	 * MauBinhStage. listSuitePhomHa, listChiOnBoard and listChiMB are not touched here.
	 */
	public void onEndGame() {
		for (Card card : cardHand) {
			removeActor(card);
		}

		isSameEffect = false;
		cardHand.clear();
		listActorCardChoose.clear();
		listCardChoose.clear();
		listCardOutPhom.clear();

		isPickupSuites = false;
		suiteAutoPickupChanged = false;

		numberCardSuiteDownInTable = 0;
		otherPlayerGroup.setVisible(false);
		if (casinoStage instanceof MauBinhStage) {
			if (winPointChi3 != null)
				winPointChi3.setVisible(false);
			if (winPointChi2 != null)
				winPointChi2.setVisible(false);
			if (winPointChi1 != null)
				winPointChi1.setVisible(false);
		}
	}

	/**
	 * Adds a drawn card to the hand: it starts at w by h, grows to 60% of its own size over 0.2 s
	 * and moves to slot cardHand.size(), slot width 0.6 * width - 20. Example, native width 100
	 * and 5 cards held: step 40, x = right edge + 10 + 200. The listener is attached whatever the
	 * seat, and the final callback casts to RemiStage.
	 */
	public void onBocCard(final CardOBJ cardOBJ, final Card card, float w, float h) {
		if (DataSingleton.inst().games == GameStage.Games.REMI)
			((RemiStage) casinoStage).grCardHand.addActor(card);
		else addActor(card);
		float toNormalWidth = card.getWidth();
		float toNormalHeight = card.getHeight();
		card.setSize(w, h);

		card.addListener(new TLMNInput(this, casinoStage, cardHand, card) {

			@Override
			public void onCardSelected(boolean isSelect) {
				pickupCardHandler(isSelect, card, cardOBJ);
			}

			@Override
			public void onExchangeCardFirst(Card card1, Card card2, int chiIndex) {

			}

			@Override
			public void onExchangeCardSecond(Card card1, Card card2, int chiIndex) {

			}

		});

		float fixWidth = toNormalWidth * 0.6f - 20;
		float toX = getX(Align.right) + 10 + fixWidth * cardHand.size();
		float toY = getY() + 10;

		if (isMe()) {
			card.indexOnCardHand = cardHand.size();
		}
		cardHand.add(card);
		card.addAction(Actions.sequence(
				Actions.parallel(Actions.moveTo(toX, toY, 0.2f), Actions.sizeTo(toNormalWidth * 0.6f, toNormalHeight * 0.6f, 0.2f)),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						((RemiStage) casinoStage).viewCard(true);
					}
				})));

	}

	/**
	 * REMI variant placing the card in grCardHand at the caller's target.
	 */
	public void onBocCardRemi(final CardOBJ cardOBJ, final Card card, float w, float h, float toX, float toY) {

		((RemiStage) casinoStage).grCardHand.addActor(card);
		float toNormalWidth = card.getWidth();
		float toNormalHeight = card.getHeight();
		card.setSize(w, h);
		card.addListener(new TLMNInput(this, casinoStage, cardHand, card) {

			@Override
			public void onCardSelected(boolean isSelect) {
				pickupCardHandler(isSelect, card, cardOBJ);
			}

			@Override
			public void onExchangeCardFirst(Card card1, Card card2, int chiIndex) {

			}

			@Override
			public void onExchangeCardSecond(Card card1, Card card2, int chiIndex) {

			}

		});

		if (isMe()) {
			card.indexOnCardHand = cardHand.size();
		}
		cardHand.add(card);
		card.addAction(Actions.sequence(Actions.parallel(Actions.moveTo(toX, toY, 0.2f),
				Actions.sizeTo(toNormalWidth * 0.6f, toNormalHeight * 0.6f, 0.2f)), Actions.run(new Runnable() {
			@Override
			public void run() {
				((RemiStage) casinoStage).viewCard(true);
			}
		})));

	}

	/**
	 * Another seat's draw: the card flies into the face-down icon with circle easing over 0.5 s
	 * and is then removed.
	 */
	public void onBocCard(final Card card, float w, float h) {
		otherPlayerGroup.addActor(card);
		card.addAction(Actions.sequence(Actions.moveTo(iconCardUp.getX(), iconCardUp.getY(), 0.5f, Interpolation.circle),
				Actions.run(new Runnable() {
					public void run() {
						card.remove();
					}
				})));

	}

	// bai phom
	public void setPosCardHand(boolean isUpAction) {
		// MAUBINH hands are placed by the setPosCardHandMB methods, so this returns at once for
		// them.
		if (DataSingleton.inst().getGameType() == GameStage.Games.MAUBINH) return;
		for (int i = 0; i < cardHand.size(); i++) {
			Card card = cardHand.get(i);
			// Local seat: cards overlap by 20 px, starting 20 px left of the seat's right edge at
			// y 10; width 60 gives x R - 20, R + 20, R + 60. indexOnCardHand is renumbered to list
			// order, and isUpAction raises cards in that order so later ones draw on top.
			if (playerPos == 0) {
				float fixWidth = card.getWidth() - 20;
				float toX = getX(Align.right) - 20 + fixWidth * i;
				float toY = 10;

				card.setX(toX);
				card.setY(toY);
				if (isMe())
					card.indexOnCardHand = i;
				if (isUpAction)
					card.toFront();

			} else {
				// Other seats shrink the cards by 0.8 and overlap them by 50 px: left-side seats
				// stack leftward from one card width left of the seat and send each card back,
				// right-side seats stack rightward from card width + 20.
				if ((maxPlayerInGame == 4 && playerPos == 1) || (maxPlayerInGame == 9 && (playerPos == 2 || playerPos == 3))) {
					card.setSize(card.getWidth() * 0.8f, card.getHeight() * 0.8f);
					float fixWidth = card.getWidth() - 50;
					float toX = -card.getWidth() - fixWidth * i;
					float toY = 9;

					card.setX(toX);
					card.setY(toY);
					card.toBack();
				} else

				{
					card.setSize(card.getWidth() * 0.8f, card.getHeight() * 0.8f);
					float fixWidth = card.getWidth() - 50;
					float toX = card.getWidth() + 20 + fixWidth * i;
					float toY = 9;

					card.setX(toX);
					card.setY(toY);
				}

			}
		}
	}

	// bai mau binh
	public volatile List<List<CardOBJ>> listChiMB;
	/**
	 * Moves each hand card to the grid slot for its running position across chi 0, 1 and 2,
	 * matching listChiMB entries to actors by card and face, raising them and disabling drag. The
	 * index advances even when no actor matches, leaving that slot empty. Example: the second card
	 * of chi 1 is slot 6, x 180, y 180.
	 */
	public void setPosCardHandMB() {

        if (listChiMB != null && listChiMB.size() > 0) {
            List<CardOBJ> temp;

            temp = listChiMB.get(0);
			int index = 0;
            for (int i = 0; i < temp.size(); i++) {

                for (int j = 0; j < cardHand.size(); j++) {
                    Card card = cardHand.get(j);
                    if ((temp.get(i).card == card.cardOBJ.card) && (temp.get(i).face == card.cardOBJ.face)) {
						card.addAction(Actions.moveTo(x_card[index], y_card[index], 0.2f));
						card.toFront();

                        card.getPickCardListener().disableDragCard = true;
                        break;
                    }
                }
                index ++;
            }

            temp = listChiMB.get(1);
            for (int i = 0; i < temp.size(); i++) {

                for (int j = 0; j < cardHand.size(); j++) {
                    Card card = cardHand.get(j);
                    if ((temp.get(i).card == card.cardOBJ.card) && (temp.get(i).face == card.cardOBJ.face)) {
						card.addAction(Actions.moveTo(x_card[index], y_card[index], 0.2f));
						card.toFront();

                        card.getPickCardListener().disableDragCard = true;
                        break;
                    }
                }
                index ++;
            }

            temp = listChiMB.get(2);
            for (int i = 0; i < temp.size(); i++) {

                for (int j = 0; j < cardHand.size(); j++) {
                    Card card = cardHand.get(j);
                    if ((temp.get(i).card == card.cardOBJ.card) && (temp.get(i).face == card.cardOBJ.face)) {
						card.addAction(Actions.moveTo(x_card[index], y_card[index], 0.2f));
						card.toFront();

                        card.getPickCardListener().disableDragCard = true;

                        break;
                    }
                }
                index ++;
            }
		}
	}

	/**
	 * Fanned layout: chi 2, then 1, then 0 are placed, so chi 0 ends on top. The origin is set 10
	 * px below the card's bottom centre so the rotation applied after each move pivots the cards
	 * into a fan. Position in the chi indexes the x_MB_done/y_MB_done arrays, so chi 0 and 1 hold
	 * at most five cards and chi 2 at most three.
	 */
	public void setPosCardHandMB_SortDone() {
		if (listChiMB != null && listChiMB.size() > 0) {
			List<CardOBJ> temp;

			temp = listChiMB.get(2);
			for (int i = 0; i < temp.size(); i++) {

				for (int j = 0; j < cardHand.size(); j++) {
					Card card = cardHand.get(j);
					if ((temp.get(i).card == card.cardOBJ.card) && (temp.get(i).face == card.cardOBJ.face)) {
						final int k = i;
						card.setOrigin(card.getWidth() / 2, -10);
						card.addAction(Actions.sequence(Actions.moveTo(x_MB_done3[i], y_MB_done3[i], 0.2f), Actions.run(new Runnable() {
							@Override
							public void run() {

								if (k == 0) {
									card.setRotation(goc_done);
								}

								if (k == 2) {
									card.setRotation(-goc_done);
								}
							}
						})));

						card.toFront();

						card.getPickCardListener().disableDragCard = true;

						break;
					}
				}
			}
			temp = listChiMB.get(1);
			for (int i = 0; i < temp.size(); i++) {

				for (int j = 0; j < cardHand.size(); j++) {
					Card card = cardHand.get(j);
					if ((temp.get(i).card == card.cardOBJ.card) && (temp.get(i).face == card.cardOBJ.face)) {
						final int k = i;
						card.setOrigin(card.getWidth() / 2, -10);
						card.addAction(Actions.sequence(Actions.moveTo(x_MB_done2[i], y_MB_done2[i], 0.2f), Actions.run(new Runnable() {
							@Override
							public void run() {

								if (k == 0) {
									card.setRotation(2 * goc_done);
								}
								if (k == 1) {
									card.setRotation(goc_done);
								}

								if (k == 3) {
									card.setRotation(-goc_done);
								}
								if (k == 4) {
									card.setRotation(-2 * goc_done);
								}
							}
						})));

						card.toFront();

						card.getPickCardListener().disableDragCard = true;

						break;
					}
				}
			}

			temp = listChiMB.get(0);
			for (int i = 0; i < temp.size(); i++) {

				for (int j = 0; j < cardHand.size(); j++) {
					Card card = cardHand.get(j);
					if ((temp.get(i).card == card.cardOBJ.card) && (temp.get(i).face == card.cardOBJ.face)) {
						final int k = i;
						card.setOrigin(card.getWidth() / 2, -10);
						card.addAction(Actions.sequence(Actions.moveTo(x_MB_done1[i], y_MB_done1[i], 0.2f), Actions.run(new Runnable() {
							@Override
							public void run() {

								if (k == 0) {
									card.setRotation(2 * goc_done);
								}
								if (k == 1) {
									card.setRotation(goc_done);
								}

								if (k == 3) {
									card.setRotation(-goc_done);
								}
								if (k == 4) {
									card.setRotation(-2 * goc_done);
								}
							}
						})));

						card.toFront();

						card.getPickCardListener().disableDragCard = true;

						break;
					}
				}
			}

		}
	}

	/**
	 * Runs only on the local seat in MAUBINH; exceptions are printed and swallowed. isSetUp pushes
	 * each chi's kind to the stage after its last card. isSetPos resets rotation and origin of
	 * each scanned card, undoing the fan, copies cardChi to the matched actor, re-enables drag and
	 * moves it to its row: chi 0 at y 40 and chi 1 at y 180 from x 100, chi 2 at y 320 from x 180,
	 * 82 px apart. The second card of chi 2 goes to 262, 320.
	 */
	public void setPosCardHandMB(boolean isSetUp, boolean isSetPos) {

		if (listChiMB != null && listChiMB.size() > 0) {
			if (playerPos == 0) {
				try {
					if (DataSingleton.inst().getGameType() == GameStage.Games.MAUBINH)
						for (int i = 0; i < listChiMB.size(); i++) {

							for (int j = 0; j < listChiMB.get(i).size(); j++) {
								CardOBJ cardOBJ = listChiMB.get(i).get(j);
								if (isSetUp) {
									if (j >= listChiMB.get(i).size() - 1) {
										((MauBinhStage) casinoStage).setChiInfo(CardUtils.getKindChi(listChiMB.get(i)), i, true, false);
									}
								}
								if (isSetPos) {
									for (Card card : cardHand) {
										card.setRotation(0);
										card.setOrigin(Align.center);
										if ((card.getCardOBJ().card == cardOBJ.card) && (card.getCardOBJ().face == cardOBJ.face)) {
											card.cardChi = cardOBJ.cardChi;
											card.cardOBJ.cardChi = cardOBJ.cardChi;
											card.getPickCardListener().disableDragCard = false;
											if (i == 0) {
												card.addAction(Actions.moveTo(100 + j * 82, 40, 0.2f));
											} else if (i == 1) {
												card.addAction(Actions.moveTo(100 + j * 82, 180, 0.2f));
											} else
												card.addAction(Actions.moveTo(180 + j * 82, 320, 0.2f));
											break;
										}
									}
								}
							}

						}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	public UserOBJ.UserData getUserData() {
		return userData;
	}

	/**
	 * The owner counts as ready and gets no overlay; others show it until setUserState(true).
	 * Names longer than 6 characters become their first 5 plus "...", so a 9-character name shows
	 * 5 characters and the ellipsis. The gold flag picks gold or koin for the label. Remote seats
	 * show their remaining card count when it is above zero.
	 */
	public void setUserData(UserOBJ.UserData userData, boolean gold) {
		avatar.upDateID(userData);
		if (userData.owner) {
			panel_player.setVisible(false);
			isReady = true;
		} else {
			panel_player.setVisible(true);
		}
		setVisible(true);
		this.userData = userData;
		String uName = this.userData.displayName;
		if (uName.length() > 6) {
			uName = uName.substring(0, 5) + "...";
		}
		playerName.setText(uName);
		String money = "";

		if (gold) {
			money = BaseInfo.formatMoney(this.userData.gold);
		} else {
			money = BaseInfo.formatMoney(this.userData.koin);
		}

		playerMoney.setText(money);
		if (isMe()) {
			otherPlayerGroup.setVisible(false);
		} else {
			if (userData.remainCardCount > 0) {
				setCardHandOtherPlayer(userData.remainCardCount);
			} else {
				otherPlayerGroup.setVisible(false);
			}
		}

	}

	/**
	 * Sets gold in this seat's userData and, on the local seat, in the session user too; the label
	 * shows gold even when setUserData displayed koin.
	 */
	public void setMoney(long money) {
		if(isMe()) DataSingleton.inst().getUserData().gold = money;
		String m = BaseInfo.formatMoney(money);
		playerMoney.setText(m);
		userData.gold = money;
	}

	/**
	 * Adds to gold in the same places setMoney writes; a negative amount subtracts.
	 */
	public void addMoney(long money) {
		if(isMe()) DataSingleton.inst().getUserData().gold += money;
		userData.gold += money;
		String m = BaseInfo.formatMoney(userData.gold);
		playerMoney.setText(m);
	}

	public boolean isOwner() {
		return isOwner;
	}

	public void setOwner(boolean isOwner) {
		this.isOwner = isOwner;
	}

	private float percent;

	/**
	 * While isTurn, elapsed time accumulates and the ring shows dura * 100 / time_run percent, so
	 * 3 s into a 10 s turn gives 30; past time_run the turn ends. With isTurn false,
	 * setTurn(false, 0) runs each frame, keeping the counters at zero and the ring hidden. A turn
	 * started with time 0 ends on its first frame.
	 */
	@Override
	public void act(float delta) {
		super.act(delta);
		if (isTurn) {
			dura += delta;
			if (dura > time_run) {
				setTurn(false, 0);
			} else {
				percent = (dura * 100) / (float) time_run;
				playingTimer.setColor(Color.YELLOW);
				playingTimer.setPercentage(percent);
			}
		} else {
			setTurn(false, 0);
		}
		// On the local seat, a change to userData.gold made elsewhere is picked up here and
		// redrawn once.
		if (userData != null) {
			if (_money != userData.gold && isMe()) {
				_money = userData.gold;
				String m = BaseInfo.formatMoney(_money);
				playerMoney.setText(m);
			}
		}
	}

	/**
	 * Only toggles the ring's visibility; unless setTurn(true, ...) started a turn, the next act()
	 * hides the ring again.
	 */
	public void onTimePlayingController(boolean st) {
		if (playingTimer.isVisible() != st) {
			playingTimer.setVisible(st);
		}
	}

	public boolean isTimeCountdownVisible() {
		if (playingTimer != null) return playingTimer.isVisible();
		return false;
	}

	/**
	 * Seconds elapsed in the current turn and the turn's length, both reset by setTurn.
	 */
	private float dura = 0;
	private int time_run = 0;

	/**
	 * Resets elapsed time and percent on every call, so calling it again during a turn restarts
	 * the countdown with the given time.
	 */
	public void setTurn(boolean st, int time) {
		this.isTurn = st;
		dura = 0;
		percent = 0;
		time_run = time;
		if (playingTimer.isVisible() != st) {
			playingTimer.setVisible(st);
		}
	}

	/**
	 * Single reused effect image; later calls swap its texture instead of creating another.
	 */
	Image gameEffect;

	/**
	 * Forces isGuide true; the third argument is passed on as isHide.
	 */
	public void showFinishGameEffectWithoutHide(TextureRegion textureRegion, boolean local, boolean flashYellow) {
		showFinishGameEffect(textureRegion, local, true, flashYellow);
	}

	/**
	 * Guided effect that fades out after showing.
	 */
	public void showFinishGameEffect(TextureRegion textureRegion, boolean local) {
		showFinishGameEffect(textureRegion, local, true);
	}

	/**
	 * Unguided effect without the ring that fades out after showing.
	 */
	public void showFinishGameEffect(TextureRegion textureRegion) {
		showFinishGameEffect(textureRegion, false, false);
	}

	public void showFinishGameEffect(TextureRegion textureRegion, boolean local, boolean isGuide) {
		showFinishGameEffect(textureRegion, local, isGuide, true);
	}

	/**
	 * Reuses one image: later calls restore full alpha (a finished fade leaves it at 0), size it
	 * to the new region and swap its drawable. isGuide adds the ring, flashYellowEffect when local
	 * and flashXamEffect otherwise, created lazily and reset to rotation 0 on reuse so
	 * rotateTo(360) turns it again.
	 */
	public void showFinishGameEffect(TextureRegion textureRegion, boolean local, boolean isGuide, boolean isHide) {
		TextureRegion ellipse = null;
		if (isGuide) {
			if (local) ellipse = ResourceManager.shared().flashYellowEffect;
			else ellipse = ResourceManager.shared().flashXamEffect;
		}
		if (gameEffect == null) {
			gameEffect = new Image(textureRegion);
			if (isGuide) {

				flashRotation = new Image(ellipse);
				addActor(flashRotation);
				flashRotation.setVisible(false);
			}
			addActor(gameEffect);
		} else {
			gameEffect.setVisible(true);
			gameEffect.getColor().a = 1;
			gameEffect.setSize(textureRegion.getRegionWidth(), textureRegion.getRegionHeight());
			gameEffect.setDrawable(new TextureRegionDrawable(textureRegion));

			if (isGuide) {
				if (flashRotation == null) {
					flashRotation = new Image(ellipse);
					addActor(flashRotation);
					flashRotation.setVisible(false);
				} else {
					flashRotation.setVisible(false);
					flashRotation.setRotation(0);
					flashRotation.setSize(ellipse.getRegionWidth(), ellipse.getRegionHeight());
				}
			}
		}

		// The effect pops in at ten times its size centred on the seat, shrinks to 10/12 of its
		// natural size in 0.2 s, then settles at half size centred on 35, 45 in 0.1 s. With isHide
		// it then waits 2 s, fades over 0.5 s and hides; without it, it stays shown.
		float toX = gameEffect.getWidth();
		float toY = gameEffect.getHeight();
		// Ring width is 70% of the effect's natural width, with its aspect ratio kept.
		if (isGuide) flashRotation.setSize(toX * 0.7f, flashRotation.getHeight() * 0.7f * (toX / flashRotation.getWidth()));
		gameEffect.setSize(gameEffect.getWidth() * 10, gameEffect.getHeight() * 10);
		gameEffect.setPosition(getWidth() / 2 - gameEffect.getWidth() / 2, getHeight() / 2 - gameEffect.getHeight() / 2);
		gameEffect.toFront();
		if (isHide) {
			gameEffect.addAction(Actions.sequence(
					Actions.parallel(Actions.sizeTo(gameEffect.getWidth() / 12, gameEffect.getHeight() / 12, 0.2f),
							Actions.moveTo(35 - toX / 2, 45 - toY / 2, 0.2f)),
					Actions.parallel(Actions.sizeTo(toX * 0.5f, toY * 0.5f, 0.1f), Actions.moveTo(35 - (toX * 0.5f) / 2, 45 - (toY * 0.5f) / 2,
							0.1f)), Actions.delay(2f), Actions.alpha(0, 0.5f), Actions.run(new Runnable() {
						@Override
						public void run() {
							gameEffect.setVisible(false);
						}
					})));
		} else {
			gameEffect.addAction(Actions.sequence(
					Actions.parallel(Actions.sizeTo(gameEffect.getWidth() / 12, gameEffect.getHeight() / 12, 0.2f),
							Actions.moveTo(35 - toX / 2, 45 - toY / 2, 0.2f)),
					Actions.parallel(Actions.sizeTo(toX * 0.5f, toY * 0.5f, 0.1f), Actions.moveTo(35 - (toX * 0.5f) / 2, 45 - (toY * 0.5f) / 2,
							0.1f))));
		}
		// After the 0.3 s pop-in the ring is positioned, shown and turned once through 360 degrees
		// over 2 s, then hidden; without isHide it stays hidden.
		if (isGuide) {
			flashRotation.setOrigin(Align.center);
			if (isHide) {
				flashRotation.addAction(Actions.sequence(Actions.delay(0.3f), Actions.parallel(Actions.run(new Runnable() {

					@Override
					public void run() {
						flashRotation.setPosition(toX * 0.5f / 2 - toX * 0.7f / 2 - 10, toY * 0.5f / 2 - (toY * 0.7f ) / 2 );
						flashRotation.setVisible(true);
					}
				}), Actions.rotateTo(360f, 2f)), Actions.run(new Runnable() {

					@Override
					public void run() {
						flashRotation.setVisible(false);

					}
				})));
			} else {
				flashRotation.setVisible(false);
			}
		}
	}

	/**
	 * Set once showEffectOfPlayer(TextureRegion) has built the effect, after which that method
	 * only re-shows it and ignores the texture; onEndGame clears it.
	 */
	boolean isSameEffect = false;

	/**
	 * isDif false re-shows the existing effect; true, or no effect yet, rebuilds it with the local
	 * ring hidden and no fade.
	 */
	public void showEffectOfPlayer(TextureRegion textureRegion, boolean isDif) {
		if (!isDif && gameEffect != null)
			gameEffect.setVisible(true);
		else
			showFinishGameEffectWithoutHide(textureRegion, true, false);
	}

	public void showEffectOfPlayer(TextureRegion textureRegion) {
		if (isSameEffect && gameEffect != null)
			gameEffect.setVisible(true);
		else {
			showFinishGameEffectWithoutHide(textureRegion, true, false);
			isSameEffect = true;
		}
	}

	public void hideEffectOfPlayer() {
		if (gameEffect != null && gameEffect.isVisible()) {
			gameEffect.setVisible(false);
		}
	}

	/**
	 * Returns a new list of the fired cards' data in firing order; changing it does not affect
	 * listCardOutPhom.
	 */
	public List<CardOBJ> getListDownCardOBJ() {
		List<CardOBJ> listCardOut = new ArrayList<CardOBJ>();
		for (Card card : listCardOutPhom) {
			listCardOut.add(card.getCardOBJ());
		}
		return listCardOut;
	}


	public List<List<CardOBJ>> getListCardSuiteAutoSubmit() {
		return listCardSuiteAutoSubmit;
	}
	/**
	 * Suites found by setListCardSuiteAutoSubmit, each a list of CardOBJs sharing a suite value;
	 * removeCardSuiteAutoPickup takes cards out as they are deselected.
	 */
	List<List<CardOBJ>> listCardSuiteAutoSubmit = new ArrayList<List<CardOBJ>>();
	/**
	 * Number of cards passed to the last setListCardSuiteAutoSubmit call.
	 */
	public int cardSuiteAutoPickupSize = 0;

	/**
	 * Groups the cards by cardOBJ.suite with a pairwise scan. A card already in
	 * listActorCardChoose is skipped and each grouped card is appended to it, so the first card of
	 * a suite collects its whole group, later ones give empty groups that are dropped, and cards
	 * selected before the call join no group. Suites A, B, A give [[c0, c2], [c1]]. Every input
	 * CardOBJ is appended to listCardChoose, and isPickupSuites is set.
	 */
	public void setListCardSuiteAutoSubmit(List<Card> listActorCardSuite2) {
		isPickupSuites = true;
		int SIZE = listActorCardSuite2.size();
		listCardSuiteAutoSubmit.clear();
		cardSuiteAutoPickupSize = listActorCardSuite2.size();
		List<CardOBJ> listTemp;
		for (int i = 0; i < SIZE; i++) {
			listTemp = new ArrayList<CardOBJ>();
			for (int j = 0; j < SIZE; j++) {
				Card temp1 = listActorCardSuite2.get(i);
				Card temp2 = listActorCardSuite2.get(j);
				if ((temp1.cardOBJ.suite == temp2.cardOBJ.suite) && !listActorCardChoose.contains(temp2)) {
					Debug.log("cardOBJList.get(j) : " + temp2.toString());
					CardOBJ cardOBJ = temp2.getCardOBJ();
					listTemp.add(cardOBJ);
					listActorCardChoose.add(temp2);
				}
			}
			if (listTemp.size() > 0) {
				Debug.log("Add suite to list suite: " + listTemp.size());
				listCardSuiteAutoSubmit.add(listTemp);
			}
			listCardChoose.add(listActorCardSuite2.get(i).cardOBJ);
		}
	}

	/**
	 * Rebuilds the groups and listCardChoose from scratch, using a local list for de-duplication
	 * so previously selected cards are still grouped; isPickupSuites is left as it was.
	 */
	public void setListCardSuiteAutoSubmit(List<Card> listActorCardSuite2, boolean resetListCardChooseCardOBJ) {
		listCardSuiteAutoSubmit.clear();
		listCardChoose.clear();
		List<Card> listCardSuite = null;
		Debug.log("cardSuiteAutoPickupSize/listCardActorChoose: " + listActorCardSuite2.size() + " ||| " + listActorCardChoose.size());
		int SIZE = listActorCardSuite2.size();

		cardSuiteAutoPickupSize = listActorCardSuite2.size();
		List<CardOBJ> listTemp;
		listCardSuite = new ArrayList<Card>();
		for (int i = 0; i < SIZE; i++) {
			listTemp = new ArrayList<CardOBJ>();
			for (int j = 0; j < SIZE; j++) {
				Card temp1 = listActorCardSuite2.get(i);
				Card temp2 = listActorCardSuite2.get(j);
				if ((temp1.cardOBJ.suite == temp2.cardOBJ.suite) && !listCardSuite.contains(temp2)) {
					Debug.log("cardOBJList.get(j) : " + temp2.toString());
					CardOBJ cardOBJ = temp2.getCardOBJ();
					listTemp.add(cardOBJ);
					listCardSuite.add(temp2);
				}
			}
			if (listTemp.size() > 0) {
				Debug.log("Add suite to list suite: " + listTemp.size());
				listCardSuiteAutoSubmit.add(listTemp);
			}
			listCardChoose.add(listActorCardSuite2.get(i).cardOBJ);

		}
		// With a selection present, chosen actors whose card and face match no grouped card are
		// unselected and dropped from it; with no selection, the grouped list itself becomes
		// listActorCardChoose.
		if (listCardSuite.size() > 0) {
			if(listActorCardChoose.size()> 0){
				// deselect chosen cards that are not part of any suite
				List<Card> removeCards = new ArrayList<>();
				for (Card card : listActorCardChoose) {
					boolean exist = false;
					for (Card card2 : listCardSuite) {
						if(card2.cardOBJ.card == card.cardOBJ.card
								&& card2.cardOBJ.face == card.cardOBJ.face){
							exist = true;
							break;
						}
					}
					if(!exist && !removeCards.contains(card)) removeCards.add(card);
				}
				for (Card card : removeCards) {
					card.isChoose = false;
					listActorCardChoose.remove(card);
				}
			} else
				listActorCardChoose = listCardSuite;
		}
	}

	/**
	 * Set by the first setListCardSuiteAutoSubmit overload and cleared by onEndGame; while set,
	 * pickupCardHandler flags any manual change in suiteAutoPickupChanged.
	 */
	boolean isPickupSuites;
	public boolean suiteAutoPickupChanged;

	/**
	 * Removes the first CardOBJ with the same card and face from its suite and returns at once, so
	 * neither for-each continues over a modified list; emptied suites stay in the list, and with
	 * no suites it returns immediately.
	 */
	private void removeCardSuiteAutoPickup(CardOBJ cardOBJ) {
		if (listCardSuiteAutoSubmit.size() <= 0)
			return;
		int index = 0;
		for (List<CardOBJ> item : listCardSuiteAutoSubmit) {
			for (CardOBJ card : item) {
				if ((cardOBJ.card == card.card) && (cardOBJ.face == card.face)) {
					item.remove(card);
					listCardSuiteAutoSubmit.set(index, item);
					return;
				}
			}
			index++;
		}
	}

	/**
	 * Removes the sent cards from this seat's hand and children; the selection clearing and hand
	 * re-layout run once per card, ending in the same state as a single pass. Called on the sender
	 * when attachCardToSuites finishes its move.
	 */
	public void clearCardGui(Card[] cardAttackArr) {
		for (Card card: cardAttackArr) {
			cardHand.remove(card);
			removeActor(card);

			listActorCardChoose.clear();
			listCardChoose.clear();
			setPosCardHand(true);
		}

	}

	/**
	 * Builds the actors for cards this seat sends. The array has listChi.size() slots; seat 0
	 * fills them from listActorCardChoose in order, so the selection is expected to match that
	 * size. Other seats create new 30% cards at the seat's position in cardOnTable, with seat 1's
	 * sent behind the rest. For any other seat the array stays full of nulls.
	 */
	private Card[] getCardSend(final List<CardOBJ> listChi) {
		Card[] cardAttackArr = new Card[listChi.size()];
		switch (playerPos) {
			case 0:
				for (int i = 0; i < listActorCardChoose.size(); i++) {
					cardAttackArr[i] = listActorCardChoose.get(i);
				}
				break;

			case 1:
			case 2:
			case 3:
				for (int i = 0; i < listChi.size(); i++) {
					CardOBJ cardOBJ = listChi.get(i);
					Card temp = new Card();
					temp.set();
					temp.setId(cardOBJ.indexCardInArray(), cardOBJ.card, cardOBJ.face);
					temp.setSize(temp.getWidth() * 0.5f * 0.6f, temp.getHeight() * 0.5f * 0.6f);
					temp.setPosition(getX(), getY());
					if (playerPos == 1)
						temp.toBack();
					casinoStage.cardOnTable.addActor(temp);
					cardAttackArr[i] = temp;
				}

				break;
		}
		return cardAttackArr;
	}

	/**
	 * Called on the receiving seat: only the first sent card moves onto its laid-down row, sized
	 * like that row's first card, so listSuitePhomHa must not be empty. Seat 0 places it at 270 -
	 * w/2 + (count - 2) * 25, 2 px below the row and marked chosen; other seats use 25 px steps
	 * like addCardEatenOfOtherPlayer. After the 0.2 s move it joins cardOnTable without listeners
	 * and the sender's clearCardGui removes every sent card. An empty array returns at once.
	 */
	public void attachCardToSuites(final List<CardOBJ> listChi, final Player playerSendCard) throws Exception {
		final Card[] cardAttackArr = playerSendCard.getCardSend(listChi);
		if (cardAttackArr.length <= 0) {
			return;
		}
		Card firstCard = cardAttackArr[0];

		float toX = 0, toY = 0;
		switch (playerPos) {
			case 0:
				firstCard.isChoose = true;
				firstCard.setSize(listSuitePhomHa.get(0).getWidth() * 1f, listSuitePhomHa.get(0).getHeight() * 1f);
				toX = (270 - firstCard.getWidth() / 2) + (listSuitePhomHa.size()-2) * 25;
				toY = listSuitePhomHa.get(0).getY() - 2;
				break;
			case 1:
				firstCard.isChoose = false;
				firstCard.setSize(listSuitePhomHa.get(0).getWidth(), listSuitePhomHa.get(0).getHeight());
				toX = getX() + avatar.getWidth() - listSuitePhomHa.size() * 25 - firstCard.getWidth();
				toY = getY() - firstCard.getHeight();
				break;
			case 2:
				firstCard.isChoose = false;
				firstCard.setSize(listSuitePhomHa.get(0).getWidth(), listSuitePhomHa.get(0).getHeight());
				toX = getX() - firstCard.getWidth() / 2 + listSuitePhomHa.size() * 25;
				toY = getY() - firstCard.getHeight();
				break;

			case 3:
				firstCard.isChoose = false;
				firstCard.setSize(listSuitePhomHa.get(0).getWidth(), listSuitePhomHa.get(0).getHeight());
				toX = getX() + listSuitePhomHa.size() * 25;
				toY = getY() - firstCard.getHeight();
				break;

			default:
				break;
		}
		final Card card = firstCard;
		card.addAction(Actions.sequence(Actions.moveTo(toX, toY, 0.2f), Actions.run(new Runnable() {
			public void run() {
				casinoStage.cardOnTable.addActor(card);
				card.clearListeners();
				playerSendCard.clearCardGui(cardAttackArr);
			}
		})));
		listSuitePhomHa.add(card);

	}

	/**
	 * Ascending by card value; Collections.sort is stable, so equal values keep their order.
	 */
	public class CardComparator implements Comparator<Card> {

		@Override
		public int compare(Card c1, Card c2) {
			return c1.cardOBJ.card - c2.cardOBJ.card;
		}
	}
	/**
	 * Ascending by face value.
	 */
	public class CardFaceComparator implements Comparator<Card> {

		@Override
		public int compare(Card c1, Card c2) {
			return c1.cardOBJ.face - c2.cardOBJ.face;
		}
	}

	/**
	 * Ascending by card value over CardOBJs; keeps each chi sorted after an exchange.
	 */
	public class CardOBJComparator implements Comparator<CardOBJ> {

		@Override
		public int compare(CardOBJ c1, CardOBJ c2) {
			return c1.card - c2.card;
		}

	}

}
