/*
 * Abstract scene2d stage shared by the multiplayer card tables: it builds the common UI (back,
 * fire and pass buttons, chat, gift panel), creates one Player seat per playerNumber(), and turns
 * server notify and response messages into seat, card and button updates. onPlayerJoinRoom rotates
 * server seat orders so the local user always sits at index 0 and fills mapPlayer (user id to
 * seat). Every later handler (turn, submit, pass, money, end game, kick) looks seats up through
 * mapPlayer. Subclasses supply seat and card counts and extend behaviour through the empty
 * protected hooks. The constructor order matters, and playerNumber() is called while fields
 * initialise, so an override must not depend on subclass fields.
 */
package com.belmero.game.stagegame.stageCasino;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.belmero.game.GameID;
import com.belmero.game.MainGame;
import com.belmero.game.actor.Gift;
import com.belmero.game.actor.MyButton;
import com.belmero.game.actor.TimeAutoStart;
import com.belmero.game.common.Language;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.dialog.BaseDialog;
import com.belmero.game.dialog.GiftEventKhung;
import com.belmero.game.dialog.dialogs.ChatDialog;
import com.belmero.game.dialog.dialogs.NotifyDialog;
import com.belmero.game.dialog.dialogs.NotifyDialog.Notify1ButtonListener;
import com.belmero.game.dialog.dialogs.WaitingDialog;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.belmero.game.edit.Group;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.belmero.game.models.CardOBJ;
import com.belmero.game.models.GetZoneRewardOBJ;
import com.belmero.game.models.UpdatePeersOBJ;
import com.belmero.game.models.UserOBJ;
import com.belmero.game.models.UserOBJ.UserData;
import com.belmero.game.models.notify.PassTurn;
import com.belmero.game.models.notify.SetTurn;
import com.belmero.game.models.notify.SubmitTurn;
import com.belmero.game.netutils.socket.ClientSender;
import com.belmero.game.netutils.socket.Constants;
import com.belmero.game.netutils.socket.message.YokerNotifyMessage;
import com.belmero.game.netutils.socket.message.YokerResponseMessage;
import com.belmero.game.object.TreuTroc;
import com.belmero.game.screens.MainScreen;
import com.belmero.game.stagegame.BaseStage;
import com.belmero.game.stagegame.MenuStage;
import com.belmero.game.stagegame.card.Card;
import com.belmero.game.stagegame.card.CardUtils;
import com.belmero.game.stagegame.group.Player;
import com.belmero.game.utils.DataSingleton;
import com.belmero.game.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class GameStage extends BaseStage{

	/**
	 * Deal targets used only for MAUBINH hands: card i flies to (x_card[i], y_card[i]), giving
	 * three rows of 5, 5 and 3 at heights 40, 180 and 320, so the hand can hold at most 13 cards.
	 */
	protected float[] x_card = { 100, 180, 260, 340, 420, 100, 180, 260, 340, 420, 180, 260, 340};
	protected float[] y_card = { 40, 40, 40, 40, 40, 180, 180, 180, 180, 180, 320, 320, 320 };

	protected Label lbName, lbGold;
	protected MyButton btnBack,btnPassTurn, btnFireCard, btnChat;
	/**
	 * Filled by initPosPlayer only for 4, 8 or 9 seats and indexed in parallel with players.
	 */
	protected Vector2[] playerPosition;
	/**
	 * Seat 0 is always the local user after the seat rotation in onPlayerJoinRoom; the other seats
	 * follow in server seat order.
	 */
	public Player[] players;
	/**
	 * Effects advanced and drawn each frame in draw() and dropped once they report isRemove.
	 */
	public ArrayList<TreuTroc> arrtreutroc = new ArrayList<>();

	/**
	 * Set by onSetTurn when a new round opens and consumed by the next onSubmitTurn, so the
	 * opening play of a round never triggers the quad or pair-run effects.
	 */
	boolean isNewTurn = false;
	/**
	 * While either flag is set, onEndGame skips onEndGameExpand for every user; both are cleared
	 * at game start and again at the end of onEndGame.
	 */
	protected boolean have3BichEffect = false;
	protected boolean haveWhiteWin = false;

	/**
	 * Latest user list parsed from a join payload; onPlayerLeftRoom uses it to find the leaving
	 * user's display name.
	 */
	ArrayList<UserOBJ.UserData> listPlayer;
	public boolean isOwner = false;
	/**
	 * User id to seat; a user id missing from it makes the handlers that dereference its seat
	 * directly fail.
	 */
	public Map<Integer,Player> mapPlayer = new HashMap<Integer, Player>();

	/**
	 * Face-down card image shown while cards fly in during chiaBai.
	 */
	TextureRegion baiUp = ResourceManager.shared().atlasMain.findRegion("icon_card_up");
	/**
	 * Cleared when the local user becomes owner and two seconds after a game ends.
	 */
	protected boolean playerState;
	private int nPlayer = playerNumber();
	/**
	 * Holds the cards shown as played; it is emptied at game start, on each new round, and after a
	 * game ends when isClearCardOnTable allows it.
	 */
	public Group cardOnTable = new Group();

	public Gift gift;
	protected GiftEventKhung event1;

	/**
	 * initPlayer must run before initPosPlayer because the positions read each seat's size, and
	 * seats are placed only after positions exist. The join payload stored in DataSingleton is
	 * applied last, once seats are ready.
	 */
	public GameStage(MainScreen main) {
		super(main);
		initUI();
		btnMoichoi();
		initPlayer();
		initPosPlayer();
		setPositionPlayer(nPlayer);
		onPlayerJoinRoom(DataSingleton.inst().getPlayerJoinRoomFirstly());
	}

	/**
	 * Each Player gets its seat index and the seat count and is added to the stage in seat order.
	 */
	protected void initPlayer(){
		players = new Player[playerNumber()];
		for (int i = 0; i < players.length; i++) {
			players[i] = new Player(i,this,playerNumber());
			addActor(players[i]);
		}
	}

	/**
	 * Positions depend on bgStage bounds and seat sizes. In each layout seat 0 is at the bottom
	 * and the remaining seats go round the table counter-clockwise: right side, top, then left
	 * side. Any other seat count leaves playerPosition null.
	 */
	protected void initPosPlayer(){
		if (playerNumber() == 4) {
			playerPosition = new Vector2[]{
					new Vector2(30, 50),
					new Vector2(bgStage.getX(Align.right) - players[1].getWidth() - 10, bgStage.getY(Align.center) - players[1].getOriginY() + 10),
					new Vector2(bgStage.getX(Align.center)  - players[2].getWidth() / 2, bgStage.getY(Align.top) - players[2].getHeight() - 10),
					new Vector2(bgStage.getX() - players[3].getOriginX() + 30, bgStage.getY(Align.center) - players[3].getOriginY() + 10),
			};
		} else if (playerNumber() == 8) {
			playerPosition = new Vector2[]{
					new Vector2(bgStage.getX(Align.center)  - players[0].getWidth() / 2, 40),
					new Vector2(bgStage.getX(Align.center)  * 3 / 2 - players[1].getWidth() / 2, 120),
					new Vector2(MainGame.WIDTH - players[2].getWidth() - 30, bgStage.getY(Align.center) - players[2].getHeight()/2),
					new Vector2(bgStage.getX(Align.center)  * 3 / 2 - players[3].getWidth() / 2, bgStage.getHeight() - 180),
					new Vector2(bgStage.getX(Align.center)  - players[4].getWidth() / 2, bgStage.getY(Align.top) - players[4].getHeight()),

					new Vector2(bgStage.getX(Align.center)  / 2 - players[5].getWidth() / 2, bgStage.getHeight() - 180),
					new Vector2(30, bgStage.getY(Align.center) - players[6].getHeight()/2),
					new Vector2(bgStage.getX(Align.center)  / 2 - players[7].getWidth() / 2, 120),
			};
		}else if (playerNumber() == 9 ) {
			playerPosition = new Vector2[]{
					new Vector2(30, 50),
					new Vector2(getMaxX() * 3 / 4 - players[1].getWidth() / 2 + 30, 50),
					new Vector2(getMaxX() - players[2].getWidth() - 30, getMaxY() / 2 - players[2].getHeight() + 10),
					new Vector2(getMaxX() - players[3].getWidth() - 30, getMaxY() / 2 + players[3].getHeight() * 2 / 4 + 10),

					new Vector2(getMaxX() * 3 / 4 - players[4].getWidth() / 2 + 30, bgStage.getY(Align.top) - players[4].getHeight() - 10),
					new Vector2(getMaxX() / 2 - players[5].getWidth() / 2, bgStage.getY(Align.top) - players[5].getHeight() + 10),
					new Vector2(getMaxX() / 4 - players[6].getWidth() / 2, bgStage.getY(Align.top) - players[6].getHeight() - 10),

					new Vector2(30, getMaxY() / 2 + players[7].getHeight() * 2 / 4 + 20),
					new Vector2(30, getMaxY() / 2 - players[8].getHeight() + 20),
			};
		}
	}

	/**
	 * Shows the bubble on the first seat whose user id matches; an unknown id shows nothing.
	 */
	public void showChat(String chatContend, int userId){
		for (int i = 0; i < players.length; i++) {
			if (players[i].getUserData() != null && players[i].getUserData().id == userId) {
				players[i].showChat(chatContend);
				return;
			}
		}
	}

	/**
	 * btnBack only stops flying-money animations and sends the leave request; the switch back to
	 * the menu happens later in onLeaveRoom, when the server answers.
	 */
	private void initUI() {
		btnBack = new MyButton(ResourceManager.shared().back_ingame) {

			@Override
			public void precessClicked() {
				for (int i = 0; i < players.length; i++) {
					if (players[i] != null){
						players[i].hideFlyMoney();
					}
				}
				ClientSender.getInst().requestLeaveRoom(DataSingleton.inst().roomOBJ.room.id);
				TimeAutoStart.getInst(getMainGame()).onHide();
				MenuStage.updateUIUser();
			}
		};
		btnBack.setPosition(0, MainGame.HEIGHT - btnBack.getHeight());
		addActor(btnBack);

		lbName = new Label(DataSingleton.inst().getCurrentGame().desc, ResourceManager.shared().lblStyleTahoma24);
		lbName.setAlignment(Align.left);
		lbName.setPosition(btnBack.getX(Align.right) + 20, btnBack.getY(Align.top) - 50);
		addActor(lbName);

		lbGold = new Label(Utils.formatMoneyNew(DataSingleton.inst().roomOBJ.room.bet) + " " + Language.General.GOLD_NAME.getStr(),
				ResourceManager.shared().lblStyleTahoma22);
		lbGold.setAlignment(Align.left);
		lbGold.setPosition(lbName.getX(), btnBack.getY() + 10);
		lbGold.setColor(Color.GOLD);
		addActor(lbGold);

		// Both header labels are drawn at half opacity.
		lbName.getColor().a = 0.5f;
		lbGold.getColor().a = 0.5f;
		// The bet label is hidden for MINIDICE and BAU CUA rooms.
		if(DataSingleton.inst().getCurrentGame().id == GameID.MINIDICE || DataSingleton.inst().getCurrentGame().id == GameID.BAUCUA){
			lbGold.setVisible(false);
		}else{
			lbGold.setVisible(true);
		}

		btnFireCard = new MyButton(ResourceManager.shared().btnGreen, Language.GamePlay.FIRE.getStr()) {
			@Override
			public void precessClicked() {
				onClickBtnFireCard();
			}
		};
		btnFireCard.setPosition(getMaxX() - btnFireCard.getWidth() - 20, 5);
		addActor(btnFireCard);
		// Fire and pass stay hidden until onSetTurn gives the local user the turn.
		btnFireCard.setVisible(false);

		btnPassTurn = new MyButton(ResourceManager.shared().btnGray, Language.GamePlay.IGNORE.getStr()) {
			@Override
			public void precessClicked() {
				onClickBtnPassTurn();
			}
		};
		btnPassTurn.setPosition(btnFireCard.getX() - btnPassTurn.getWidth() - 15, btnFireCard.getY());
		addActor(btnPassTurn);
		btnPassTurn.setVisible(false);

		// Added after the action buttons, so played cards draw above them but below the chat, gift
		// and event panel added later.
		addActor(cardOnTable);
		btnChat = new MyButton(ResourceManager.shared().atlasMain.findRegion("icon_chat")){
			@Override
			public void precessClicked() {
				ChatDialog.getInstance(MainGame.mainGame).onShow();
			}
		};
		btnChat.setPosition(MainGame.WIDTH-btnChat.getWidth()-10, MainGame.HEIGHT-btnChat.getHeight()-10);
		addActor(btnChat);

		gift = new Gift(){
			@Override
			public void click() {
				// The gift icon toggles the event panel, and only opening it asks the server for
				// the zone reward of the current game.
				if(event1.isShow){
					event1.hide();
				}else {
					event1.show();
					ClientSender.getInst().getZoneReward(DataSingleton.inst().getCurrentGame().id,1);
				}
			}
		};

		addActor(gift);
		gift.setPosition(MainGame.WIDTH - gift.getWidth() - 10, 10);

		event1 = new GiftEventKhung();
		addActor(event1);
		// Puts the panel's right edge on the gift's right edge and its bottom on the gift's top.
		event1.setPosition(gift.getX(Align.right) - event1.getWidth(), gift.getY(Align.top));
		event1.hide();
	}

	/**
	 * Returns null until the local user has been mapped by onPlayerJoinRoom.
	 */
	Player getMe(){
		return mapPlayer.get(DataSingleton.inst().getUserData().id);
	}

	/**
	 * Places each seat at its precomputed position and resets its money-fly start point; counts
	 * other than 4, 8 or 9 leave the seats unplaced.
	 */
	public void setPositionPlayer(int number) {
		switch (number) {
			case 4:
				for (int i = 0; i < number; i++) {
					players[i].setPosition(playerPosition[i].x, playerPosition[i].y);
					players[i].setPosFlyMoney();
				}
				break;

			case 8:
				for (int i = 0; i < number; i++) {
					players[i].setPosition(playerPosition[i].x, playerPosition[i].y);
					players[i].setPosFlyMoney();
				}
				break;
			case 9:
				for (int i = 0; i < number; i++) {
					players[i].setPosition(playerPosition[i].x, playerPosition[i].y);
					players[i].setPosFlyMoney();
				}
				break;
			default:
				break;
		}
	}

	int numberCardNoc = 0;

	/**
	 * Resets each seat's hand layout with setPosCardHand(false), then shows or hides every card in
	 * every hand.
	 */
	public void setvisibleCardHand(boolean value){
		for (int i = 0; i < players.length; i++) {
			Player play = players[i];
			play.setPosCardHand(false);
			for (int j = 0; j < play.cardHand.size(); j++) {
				play.cardHand.get(j).setVisible(value);
			}
		}
	}

	protected boolean isMe(int userId) {
		return userId == DataSingleton.inst().getUserData().id;
	}

	/**
	 * For these game types the join and start handlers return at once and leave seating and
	 * dealing to the game's own stage.
	 */
	boolean isCasinoGame(){
		return DataSingleton.inst().getGameType() == Games.BAUCUA
				|| DataSingleton.inst().getGameType() == Games.XOCDIA
				|| DataSingleton.inst().getGameType() == Games.SLOT
				|| DataSingleton.inst().getGameType() == Games.MINIDICE;
	}

	/**
	 * Seats are rotated so the local user lands at index 0. For example, with 4 seats and the
	 * local seatOrder 2, seatOrder 3 maps to index 1 and seatOrder 1 maps to -1 + 4 = 3.
	 * isNewUserJoin is true only when the local user is not yet in mapPlayer. A payload without
	 * "users" throws and is caught, leaving listPlayer and the seats unchanged.
	 */
	public void onPlayerJoinRoom(YokerNotifyMessage request) {
		if (isCasinoGame()) return;
		if(request == null || DataSingleton.inst().roomOBJ == null) return;
		// A room already over capacity shows an error dialog whose button returns to the menu
		// instead of seating anyone.
		if (DataSingleton.inst().roomOBJ.room.curr_num_of_player > DataSingleton.inst().roomOBJ.room.max_player) {
			NotifyDialog.getInstance(getMainGame()).onShowDialog(1,
					Language.General.MAX_USER_ERR.getStr(), new Notify1ButtonListener() {
						@Override
						public void onButtonOne(BaseDialog dialog) {
							setStage(MainScreen.StateGame.MENU, false);
						}
					});
		} else {
			try {
				JSONObject data = request.getPayloadObject();
				boolean isNewUserJoin = false;
				if(data != null){
					if(data.optJSONArray("users") == null) throw new Exception();
					listPlayer = (ArrayList<UserData>) convertToListObject(data.optJSONArray("users").toString(), UserData.class);

					if(listPlayer.size()>0){
						int hostIndex = 0;
						for (int i = 0; i < listPlayer.size(); i++) {
							UserData u = listPlayer.get(i);
							if (u.id == DataSingleton.inst().getUserData().id) {
								isOwner = u.owner;
								hostIndex = u.seatOrder;
								// If this is new player joined in the room
								if(mapPlayer != null && !mapPlayer.containsKey(u.id)){
									isNewUserJoin = true;
								}
							}
						}
						for (int i = 0; i < listPlayer.size(); i++) {
							UserData u = listPlayer.get(i);
							// Users already mapped keep their seat data, but the map entry is
							// rewritten with the same rotated index. The second argument to
							// setUserData is true when the room's chipType is 1.
							int playerIndex = u.seatOrder - hostIndex;
							if (playerIndex < 0) playerIndex += players.length;
							// If player is old, just ignore
							if(!mapPlayer.containsKey(u.id)){
								players[playerIndex].setUserData(u,
										DataSingleton.inst().roomOBJ.room != null && DataSingleton.inst().roomOBJ.room.chipType == 1);
							}
							mapPlayer.put(u.id, players[playerIndex]);
						}
					}
				}

				// The subclass hook runs only when the room is already playing, so it can restore
				// an in-progress game for a late joiner.
				if(DataSingleton.inst().roomOBJ.room.started){
					onPlayerJoinRoomExpand(listPlayer, isNewUserJoin);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Được gọi kèm theo onPlayerJoinRoom khi bắt đầu game
	 */
	protected void onPlayerJoinRoomExpand(List<UserData> listPlayer, boolean isNewUserJoin){}

	/**
	 * Only users found in listPlayer are handled. Their seat is hidden and their mapping removed,
	 * so later messages no longer reach that seat.
	 */
	public void onPlayerLeftRoom(YokerNotifyMessage oldNotifyMessage) {
		if(oldNotifyMessage == null)return;
		JSONObject data = oldNotifyMessage.getPayloadObject();
		if ( data != null) {
			int id = data.optInt("userId");
			for (int i = 0; i < listPlayer.size(); i++) {
				if (id == listPlayer.get(i).id) {
					if (mapPlayer.get(id) != null) mapPlayer.get(id).setVisible(false);
					showToast(listPlayer.get(i).displayName + Language.GamePlay.LEFT_ROOM.getStr());
					if(mapPlayer != null && mapPlayer.containsKey(id)){
						mapPlayer.remove(id);
					}
					return;
				}
			}
		}
	}

	/**
	 * Only acts when the new owner is the local user; ownership moving to another player changes
	 * nothing here.
	 */
	public void onChangeOwner(YokerNotifyMessage request) {
		if(request == null)return;
		if (isMe(request.getPayloadObject().optInt("userId"))) {
			isOwner = true;
			playerState = false;
		}

	}

	/**
	 * Handles the server's answer to the local user's own requests. A successful pass or submit
	 * hides both action buttons; CALL_TURN, CANCEL_TURN and CALL_CARD are ignored. Refused starts
	 * are told apart by whether desc contains "enough". Result codes and types not listed here go
	 * to the subclass overload.
	 */
	public void onUpdatePeers(YokerResponseMessage oldResponseMessage) {
		JSONObject rs = oldResponseMessage.getPayloadObject();
		UpdatePeersOBJ up = convertToObject(rs.toString(), UpdatePeersOBJ.class);
		if (oldResponseMessage.getResultCode() == Constants.YokerResponseResultCode.SUCCESS) {
			switch (up.type) {
				case Constants.YokerUpdatePeersType.PASS_TURN:
					btnPassTurn.setVisible(false);
					btnFireCard.setVisible(false);
					break;
				case Constants.YokerUpdatePeersType.SUBMIT_TURN:
					btnPassTurn.setVisible(false);
					btnFireCard.setVisible(false);
					break;
				case Constants.YokerUpdatePeersType.CALL_TURN:
				case Constants.YokerUpdatePeersType.CANCEL_TURN:
				case Constants.YokerUpdatePeersType.CALL_CARD:

					break;
				default:
					onUpdatePeers(oldResponseMessage.getResultCode(), up);
					break;
			}
		} else if (oldResponseMessage.getResultCode() == Constants.YokerResponseResultCode.BAD_REQUEST) {

			switch (up.type) {
				case Constants.YokerUpdatePeersType.START_MATCH:
					if (up.desc.contains("enough")) {
						showToast(Language.GamePlay.NOT_ENOUGHT_USER.getStr());
					} else {
						showToast(Language.GamePlay.ALL_USER_NOT_READY.getStr());
					}
					break;
				case Constants.YokerUpdatePeersType.PASS_TURN:
					showToast(Language.GamePlay.CANT_PASS_TURN.getStr());
					break;
				case Constants.YokerUpdatePeersType.SUBMIT_TURN:
					showToast(Language.GamePlay.SUBMIT_CARD_INVALID.getStr());
					break;
				case Constants.YokerUpdatePeersType.CALL_CARD:
					break;
				default:
					onUpdatePeers(oldResponseMessage.getResultCode(), up);
					break;
			}
		} else if (oldResponseMessage.getResultCode() == Constants.YokerResponseResultCode.USER_NOT_IN_ROOM) {
			NotifyDialog.getInstance(getMainGame()).onShowDialog(1, Language.GamePlay.YOU_LEFTROOM.getStr(),
					new Notify1ButtonListener() {

						@Override
						public void onButtonOne(BaseDialog dialog) {
							setStage(MainScreen.StateGame.MENU);
						}
					});
		} else {
			onUpdatePeers(oldResponseMessage.getResultCode(), up);
		}
	}

	/**
	 * Handle more types of update peer; subclasses override this.
	 */
	protected void onUpdatePeers(int code, UpdatePeersOBJ up){}

	/**
	 * The user state is always set to true, whatever isOnTable is, and the payload's userId must
	 * be in mapPlayer.
	 */
	public void onSetPlayerState(YokerNotifyMessage request, boolean isOnTable) {
		if(mapPlayer != null && mapPlayer.size() > 0){
			JSONObject rs = request.getPayloadObject();
			int userId = rs.optInt("userId");
			mapPlayer.get(userId).setUserState(true);
		}
	}

	/**
	 * This flag decides whether onPlayerJoinRoom calls onPlayerJoinRoomExpand.
	 */
	protected void setRoomState(boolean state){
		if(DataSingleton.inst().roomOBJ != null && DataSingleton.inst().roomOBJ.room != null){
			DataSingleton.inst().roomOBJ.room.started = state;
		}
	}

	/**
	 * Resets the per-game flags and the table, then hands the local seat its real cards with a
	 * deal animation and every other seat numberCardOtherPlayer() face-down cards.
	 */
	public void onStartGame(YokerNotifyMessage oldNotifyMessage) {
		if (isCasinoGame()) return;
		setRoomState(true);
		have3BichEffect = false;
		haveWhiteWin = false;
		isNewTurn = false;
		if(cardOnTable != null) cardOnTable.clear();
		try {
			JSONObject data = oldNotifyMessage.getPayloadObject();
			List<CardOBJ> cards = convertToListObject(data.optJSONArray("cards").toString(),
					CardOBJ.class);

			// Collections.sort is stable, so sorting by face and then by getValue() orders the
			// hand by value, keeping equal values in face order.
			Collections.sort(cards, new FaceComparator());
			Collections.sort(cards, new CardComparator());

			for (Player player : players) {
				// Clears each seat's state from the previous game before the new hand is set.
				player.onEndGame();
				if (player.isMe()) {
					player.setCardHand(cards);
					chiaBai(player);
				} else {
					player.setCardHandOtherPlayer(numberCardOtherPlayer());
				}
			}
			onStartGameExpand(data);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	protected void onStartGameExpand(JSONObject data){}

	/**
	 * Seat count; only 4, 8 and 9 have layouts.
	 */
	protected abstract int playerNumber();

	protected abstract int numberCardOtherPlayer();

	protected abstract int numberCardOfMe();

	/**
	 * Each card is switched to the face-down image, jumped to the stage centre, and after 0.05 s
	 * per index flies to its slot in 0.25 s. After another 0.3 s it shows its real face. With 13
	 * cards the last one starts at 0.6 s and turns face up at 1.15 s. onFinishChiaBai is scheduled
	 * once, at 1.6 s, when the last index is reached; an empty hand never schedules it.
	 */
	protected void chiaBai(Player player) {
		final ArrayList<Card> cards = player.cardHand;
		for (int i = 0; i < cards.size(); i++) {
			final int cardIndex = i;
			final TextureRegion region = cards.get(cardIndex).regionCard;
			cards.get(cardIndex).regionCard = baiUp;
			// The laid-out x is read before the card is moved to the centre, so non-MAUBINH cards
			// return to their own column at y = 10.
			float currentX = cards.get(cardIndex).getX();
			cards.get(cardIndex).setPosition(getMaxX() / 2, getMaxY() / 2);
			// MAUBINH uses the fixed x_card/y_card grid and raises each card so later cards
			// overlap earlier ones.
			if (DataSingleton.inst().getCurrentGame().id == GameID.MAUBINH) {
				cards.get(cardIndex).addAction(Actions.sequence(Actions.delay(cardIndex * 0.05f),
						Actions.moveTo(x_card[cardIndex], y_card[cardIndex], 0.25f), Actions.delay(0.3f),
						Actions.run(new Runnable() {
							@Override
							public void run() {
								cards.get(cardIndex).regionCard = region;
							}
						})));
				cards.get(cardIndex).toFront();
			} else {
				cards.get(cardIndex).addAction(Actions.sequence(Actions.delay(cardIndex * 0.05f),
						Actions.moveTo(currentX, 10, 0.25f), Actions.delay(0.3f), Actions.run(new Runnable() {
							@Override
							public void run() {
								cards.get(cardIndex).regionCard = region;
							}
						})));
			}
			if (cardIndex >= cards.size() - 1) {
				addAction(Actions.sequence(Actions.delay(1.6f), Actions.run(new Runnable() {
					@Override
					public void run() {
						onFinishChiaBai();
					}
				})));
			}
		}
	}

	protected void onFinishChiaBai(){}

	/**
	 * Only plays of three or more cards are re-sorted. For the local user the fired cards leave
	 * the hand; for others the play is animated and the remaining count updated.
	 */
	public void onSubmitTurn(YokerNotifyMessage oldNotifyMessage) {
		JSONObject rs = oldNotifyMessage.getPayloadObject();
		SubmitTurn st = convertToObject(rs.toString(), SubmitTurn.class);
		List<CardOBJ> cards = st.cards;
		if (cards != null) {
			if (cards.size() >= 3) {
				Collections.sort(cards, new FaceComparator());
				Collections.sort(cards, new CardComparator());
			}
		}
		if (isMe(st.userId)) {
			getMe().removeCardFired(cards);
			btnFireCard.setVisible(false);
		}else {
			mapPlayer.get(st.userId).onPlayerFireCard(cards, st.userId);
			mapPlayer.get(st.userId).setNumberCard(st.remainCardCount);
		}

		// Very funny effects
		if(isNewTurn){
			isNewTurn = false;
		}else{
			// The array is filled only for four or more cards, the smallest size the combo checks
			// accept.
			CardOBJ[] cArray = new CardOBJ[0];
			if(cards.size() >= 4){
				cArray = cards.toArray(new CardOBJ[cards.size()]);
			}
			// Four cards passing isTuQuy, six passing isBaDoiThong or eight passing isBonDoiThong
			// each fire their matching effect hook; any other size fires none.
			if (cards.size() == 4 && CardUtils.isTuQuy(cArray)) {
				onQuadPairs();
			} else if (cards.size() == 6 && CardUtils.isBaDoiThong(cArray)) {
				onSnick3Pairs();
			} else if (cards.size() == 8 && CardUtils.isBonDoiThong(cArray)) {
				onSnick4Pairs();
			}
		}
	}

	/**
	 * Handle more EffectNotify
	 */
	protected void onQuadPairs(){}
	protected void onSnick3Pairs(){}
	protected void onSnick4Pairs(){}

	/**
	 * Return true if want to clear card on table when got all money.
	 * Should override and define if want to control clear card on table
	 */
	protected boolean isClearCardOnTable(){
		return true;
	}

	/**
	 * Starts the seat's turn timer with the room's intervalPlay. On a new round the table is
	 * cleared and the local user gets only the fire button, because pass is left hidden. Mid-round
	 * the local user gets both buttons, while other users' turns leave the buttons untouched.
	 */
	public void onSetTurn(YokerNotifyMessage oldNotifyMessage) {
		JSONObject rs = oldNotifyMessage.getPayloadObject();
		SetTurn st = convertToObject(rs.toString(), SetTurn.class);
		mapPlayer.get(st.userId).setTurn(true, DataSingleton.inst().roomOBJ.intervalPlay);
		if (st.newTurn) {
			isNewTurn = true;
			cardOnTable.clear();
			if (isMe(st.userId)) {
				btnFireCard.setVisible(true);
			} else {
				btnFireCard.setVisible(false);
				btnPassTurn.setVisible(false);
			}
		} else {
			isNewTurn = false;
			if (isMe(st.userId)) {
				btnFireCard.setVisible(true);
				btnPassTurn.setVisible(true);
			}
		}
		onSetTurn(st);
	}

	protected void onSetTurn(SetTurn st){}

	/**
	 * The timer is stopped with setTurn(false, 0) and a pass bubble shown. Buttons are hidden and
	 * onDownCard called only when the type is PASS_TURN and the passer is the local user.
	 */
	public void onPassTurn(YokerNotifyMessage oldNotifyMessage) {
		JSONObject rs = oldNotifyMessage.getPayloadObject();
		PassTurn obj = convertToObject(rs.toString(), PassTurn.class);
		mapPlayer.get(obj.userId).setTurn(false,0);
		mapPlayer.get(obj.userId).setUserTalk(Language.GamePlay.PASS_TURN.getStr());

		if(obj.type == Constants.YokerUpdatePeersType.PASS_TURN){
			if(isMe(obj.userId)){
				btnPassTurn.setVisible(false);
				btnFireCard.setVisible(false);
				getMe().onDownCard();
			}
		}

	}

	protected void onClickBtnPassTurn(){}

	protected void onClickBtnFireCard(){}

	/**
	 * Every listed user must already be seated in mapPlayer.
	 */
	public void onUserMoneyChange(YokerNotifyMessage oldNotifyMessage) {
		JSONObject rs = oldNotifyMessage.getPayloadObject();
		List<UserData> uds = convertToListObject(rs.optJSONArray("users").toString(), UserData.class);
		for (int i = 0; i < uds.size(); i++) {
			Player player = mapPlayer.get(uds.get(i).id);
			UserData user = uds.get(i);
			userMoneyController(player, user);
		}
	}

	/**
	 * The room is marked not started first, so joins arriving afterwards skip
	 * onPlayerJoinRoomExpand. Outside MAUBINH, other users' remaining cards are revealed.
	 */
	public void onEndGame(YokerNotifyMessage oldNotifyMessage) {
		try {
			setRoomState(false);
			JSONObject rs = oldNotifyMessage.getPayloadObject();
			if (rs != null) {
				List<UserData> uds = convertToListObject(rs.optJSONArray("users").toString(), UserData.class);

				for (int i = 0; i < uds.size(); i++) {
					UserData user = uds.get(i);
					Player player = mapPlayer.get(user.id);

					// Set Down Cards for Other Players
					if((DataSingleton.inst().getGameType() != Games.MAUBINH) && !isMe(user.id) && user.extra != null){
						player.setDownCard(user.extra.cards);
					}

					// Check the joke effect first
					if (!haveWhiteWin && !have3BichEffect && user.extra != null) {
						//Effect for win game.
						if ((user.order == 0 && DataSingleton.inst().getGameType() != Games.MAUBINH) || user.chipChange > 0) {
							onEndGameExpand(rs, user, true);

						}else if(user.chipChange != 0) {
							onEndGameExpand(rs, user, false);

						}else if(user.chipChange == 0 && DataSingleton.inst().getGameType() == Games.MAUBINH){
							onEndGameExpand(rs, user, false);
						}
					}
					player.setCardHandOtherPlayer(-1,false);
					userMoneyController(player, user);
				}
			}
			// After two seconds the table is cleared if the subclass allows it, and playerState is
			// reset.
			cardOnTable.addAction(Actions.sequence(Actions.delay(2.0f), Actions.run(new Runnable() {
				@Override
				public void run() {
					if(isClearCardOnTable()) {
						cardOnTable.clear();
					}
					playerState = false;
				}
			})));
			btnFireCard.setVisible(false);
			btnPassTurn.setVisible(false);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The effect flags are reset even when parsing above threw.
		have3BichEffect = false;
		haveWhiteWin = false;
	}

	protected void onEndGameExpand(JSONObject oldNotifyMessage, UserData user, boolean isWin){}

	/**
	 * Helper for subclasses. Winners get the win effect, full-screen for the local user. A loser
	 * whose reported card count differs from numberCard gets the lose effect; otherwise, or when
	 * no cards are reported, the Cong effect is shown. For example, numberCard 13 with 13 cards
	 * reported shows effectCong.
	 */
	protected void onEndGameDefault(boolean isWin, UserData user, int numberCard){
		if(isWin){
			if (isMe(user.id)) {
				showFinishGameEffect(ResourceManager.shared().hostWinEffect, true, true);
			}else{
				mapPlayer.get(user.id).showFinishGameEffect(ResourceManager.shared().playerWinEffect, true);
			}
		}else{
			if (isMe(user.id)) {
				if(user.extra != null && user.extra.cards != null && user.extra.cards.size() != numberCard){
					showFinishGameEffect(ResourceManager.shared().hostLoseEffect, true, true);
				}else{
					showFinishGameEffect(ResourceManager.shared().effectMeCong, false, false);
				}
			}else{
				if(user.extra != null && user.extra.cards != null && user.extra.cards.size() != numberCard){
					mapPlayer.get(user.id).showFinishGameEffect(ResourceManager.shared().playerLoseEffect, false);
				}else{
					mapPlayer.get(user.id).showFinishGameEffect(ResourceManager.shared().effectCong, false);
				}
			}
		}
	};

	/**
	 * The flying label shows chipChange and is raised above other actors; the seat balance is
	 * replaced by the absolute gold value.
	 */
	protected void userMoneyController(Player player, UserData user) {
		long d = user.chipChange;
		player.flyMoney.onFly(d);
		player.flyMoney.toFront();
		player.setMoney(user.gold);
	}

	/**
	 * This payload uses the key "user_id", unlike the "userId" read elsewhere. The kicked user is
	 * removed from mapPlayer whether it is the local user or another player.
	 */
	public void onUserKicked(YokerNotifyMessage request) {
		int userId = request.getPayloadObject().optInt("user_id");
		if (isMe(userId)) {
			NotifyDialog.getInstance(getMainGame()).onShowDialog(1,
					Language.GamePlay.YOU_LEFTROOM.getStr(), new Notify1ButtonListener() {
						@Override
						public void onButtonOne(BaseDialog dialog) {
							setStage(MainScreen.StateGame.MENU, false);
						}
					});
		} else {
			Player player = mapPlayer.get(userId);
			if(player != null){
				player.setVisible(false);
				showToast(player.getPlayerName().getText() + Language.GamePlay.LEFT_ROOM.getStr());
			}
		}
		if(mapPlayer != null && mapPlayer.containsKey(userId)){
			mapPlayer.remove(userId);
		}
	}

	/**
	 * An empty payload means the leave succeeded. A desc containing "room started" keeps the user
	 * in the room with a toast; "join room" returns to the menu. Any other desc does nothing after
	 * the waiting dialog is hidden.
	 */
	public void onLeaveRoom(YokerResponseMessage oldMessage) {
		JSONObject rs = oldMessage.getPayloadObject();
		WaitingDialog.getInstance(getMainGame()).onHide();
		if (rs.length() <= 0) {
			setStage(MainScreen.StateGame.MENU, false);
		} else {
			String s = rs.optString("desc");
			if (s.contains("room started")) {
				showToast(Language.GamePlay.LEAVE_ROOM_ERR.getStr());
			} else if (s.contains("join room")) {
				setStage(MainScreen.StateGame.MENU, false);
				TimeAutoStart.getInst(getMainGame()).onHide();
			}
		}
	}

	/**
	 * Drops the local user's mapping before returning to the menu.
	 */
	public void onSocketTimeout(YokerNotifyMessage oldNotifyMessage) {
		if(mapPlayer != null && mapPlayer.containsKey(DataSingleton.inst().getUserData().id)){
			mapPlayer.remove(DataSingleton.inst().getUserData().id);
		}
		showToast(Language.GamePlay.YOU_NOT_READY.getStr());
		setStage(MainScreen.StateGame.MENU, false);
	}

	@Override
	protected TextureRegion setBackground() {
		return ResourceManager.shared().bgGamePlay;
	}

	public class FaceComparator implements Comparator<CardOBJ> {
		@Override
		public int compare(CardOBJ o1, CardOBJ o2) {
			// Ascending by face; the int difference orders correctly for small card codes.
			return o1.face - o2.face;
		}
	}

	public class CardComparator implements Comparator<CardOBJ> {
		@Override
		public int compare(CardOBJ o1, CardOBJ o2) {
			return o1.getValue() - o2.getValue();
		}
	}

	@Override
	public boolean keyDown(int keyCode) {
		// Back closes open dialogs and is still passed on to BaseStage.
		if (keyCode == Keys.BACK) {
			if(!screen.isHideAllDialog()) screen.closeAllDialog();
		}
		return super.keyDown(keyCode);
	}

	//Effect Hardcode
	private Image gameEffect;

	/**
	 * Always shows the rotating flash.
	 */
	protected void showFinishGameEffect(TextureRegion re, final boolean isFinishEffect, boolean isYellowRotation){
		showFinishGameEffect(re, isFinishEffect, isYellowRotation, true);
	}

	Image flashRotation;

	/**
	 * The effect starts at 10x its region size, shrinks in 0.2 s to 10/12 of that size, then
	 * settles in 0.1 s at 0.6x centred. It holds 2 s, fades in 0.5 s and hides. For a 400-wide
	 * region that is 4000, then about 333, then 240. The flash is 0.55x the effect width and keeps
	 * its own aspect ratio.
	 */
	protected void showFinishGameEffect(TextureRegion re, final boolean isFinishEffect, boolean isYellowRotation, boolean showRotation){

		TextureRegion flashTexture;
		if(isYellowRotation){
			flashTexture = ResourceManager.shared().flashYellowEffect;
		}else{
			flashTexture = ResourceManager.shared().flashXamEffect;
		}

		// On first use the flash is added before the effect image, so it draws behind it.
		if(gameEffect == null){
			gameEffect = new Image(re);
			flashRotation = new Image(flashTexture);
			addActor(flashRotation);
			flashRotation.setVisible(false);
			addActor(gameEffect);
		}else{
			gameEffect.getColor().a = 1;
			gameEffect.setVisible(true);
			gameEffect.setSize(re.getRegionWidth(), re.getRegionHeight());
			gameEffect.setDrawable(new TextureRegionDrawable(re));
			if(flashRotation == null){
				flashRotation = new Image(flashTexture);
				addActor(flashRotation);
				flashRotation.setVisible(false);
			}else{
				flashRotation.setVisible(false);
				// rotateTo(360) would not move a flash already left at 360 by the previous call,
				// so its rotation is reset to 0 first.
				flashRotation.setRotation(0);
				flashRotation.setSize(flashTexture.getRegionWidth(), flashTexture.getRegionHeight());
			}
		}

		// Captured after the size reset, so these are the region's own pixel sizes used by every
		// later step.
		final float originW = gameEffect.getWidth(), originH = gameEffect.getHeight();

		flashRotation.setSize(originW * 0.55f, flashRotation.getHeight() * 0.55f * (originW/flashRotation.getWidth()));

		gameEffect.setSize(gameEffect.getWidth() * 10, gameEffect.getHeight() * 10);
		gameEffect.setPosition(getMaxX() / 2 - gameEffect.getWidth() / 2, getMaxY() / 2 - gameEffect.getHeight() / 2);
		gameEffect.toFront();

		//Run Effect Animation
		gameEffect.addAction(Actions.sequence(
						Actions.parallel(
							Actions.sizeTo(gameEffect.getWidth()/12, gameEffect.getHeight()/12, 0.2f),
							Actions.moveTo(getMaxX() / 2 - originW/2, getMaxY() / 2 - originH / 2, 0.2f)
						),
						Actions.parallel(
								Actions.sizeTo(originW * 0.6f, originH * 0.6f, 0.1f),
								Actions.moveTo(getMaxX() / 2 - originW* 0.6f / 2, getMaxY()/ 2 - originH* 0.6f / 2, 0.1f)
						),
						Actions.delay(2),
						Actions.alpha(0, 0.5f),
						Actions.run(new Runnable() {
					@Override
					public void run() {
						gameEffect.setVisible(false);
					}
				})
		));

		//Run rotation animation
		if(showRotation){
			flashRotation.setOrigin(Align.center);
			// The flash appears after 0.3 s, when the pop-in has finished. It is centred
			// horizontally on the 0.6x effect and lowered by originH*0.55/1.2 for finish effects
			// or originH*0.9 otherwise, then spins once in 2 s and hides.
			flashRotation.addAction(Actions.sequence(
					Actions.delay(0.3f),
					Actions.parallel(
						Actions.run(new Runnable() {
							@Override
							public void run() {
								if(isFinishEffect){
									flashRotation.setPosition(gameEffect.getX() + originW * 0.6f/2 - originW * 0.55f/2,
											gameEffect.getY() + originH * 0.6f/2 - originH * 0.55f/1.2f);
								}else{
									flashRotation.setPosition(gameEffect.getX() + originW * 0.6f/2 - originW * 0.55f/2,
											gameEffect.getY() + originH * 0.6f/2 - originH * 0.9f);
								}
								flashRotation.setVisible(true);
							}
						})
						,Actions.rotateTo(360, 2)
					)
					,Actions.run(new Runnable() {
						@Override
						public void run() {
							flashRotation.setVisible(false);
						}
					})
				)
			);
		}else{
			flashRotation.setVisible(false);
		}
	}

	/**
	 * Create trèo trốc and troc troc
	 */
	public void creat_treutroc(int type, int fromUserId, int toUserId)
	{
		Player fromPlayer = getPlayer(fromUserId);
		Player toPlayer = getPlayer(toUserId);
		TreuTroc tr = new TreuTroc(fromPlayer.getX(Align.center),fromPlayer.getY(Align.center),toPlayer.getX(Align.center),toPlayer.getY(Align.center) , type);
		arrtreutroc.add(tr);
	}

	public Player getPlayer(int id){
		return mapPlayer.get(id);
	}

	/**
	 * Effects are drawn after the actors in their own batch begin and end, advanced by the frame
	 * delta, and removed from the list once they report isRemove.
	 */
	@Override
	public void draw() {
		super.draw();
		getBatch().begin();
		for (int i = 0; i < arrtreutroc.size(); i++) {
			TreuTroc treu = arrtreutroc.get(i);
			if(treu != null){
				treu.update(Gdx.graphics.getDeltaTime());
				treu.draw(getBatch());
				if (treu.isRemove) {
					arrtreutroc.remove(i);
				}
			}
		}
		getBatch().end();
	}


	/**
	 * Forwards the badge flags and countdown data to the gift event panel.
	 */
	public void onSetDataGift(boolean showIconEvent, boolean showIconGrayDalily, int time,boolean isReceive, GetZoneRewardOBJ.RewardOBJ rewardOBJs) {
		event1.event.iconRed.setVisible(showIconEvent);
		event1.daily.iconRed.setVisible(showIconGrayDalily);
		event1.timeDown.setRun(time, isReceive,rewardOBJs);
	}

	/**
	 * Called from the constructor after initUI and before initPlayer, so an override cannot use
	 * players yet.
	 */
	public void btnMoichoi() {

	}

	/**
	 * Compared with DataSingleton's game type in isCasinoGame and in the MAUBINH checks of
	 * onEndGame.
	 */
	public enum Games{
		TLMNDL, TLMNDL_SOLO, SLOT, BACAY_GA, XOCDIA, BAUCUA, PHOM, PHOM_SOLO, SAM,SAM_SOLO, BACAY, LIENG, MAUBINH,
		DEFAULT, REMI, MINIDICE, GAPLE, KAMAR_BET, KAMAR_KATUR;
	}
}
