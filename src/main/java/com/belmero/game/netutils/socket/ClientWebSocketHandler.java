/*
 * Routes each message from the game server to the screen, dialog or game stage that handles it.
 * onRead splits on message type: replies to client requests are routed by request type,
 * server-pushed updates by update type, and anything else is only logged. Before routing, every
 * non-keepalive reply and every update hides the waiting dialog if it is showing. Handlers are
 * reached through dialog singletons, the stage returned by mainGame.isInstanceOf, the current
 * game, and the user data and game type held in DataSingleton. The handler is a lazily created
 * singleton that keeps the MainGame passed to its latest onRead call.
 */
package com.belmero.game.netutils.socket;

import com.belmero.game.MainGame;
import com.belmero.game.actor.TimeAutoStart;
import com.belmero.game.common.Language;
import com.belmero.game.dialog.BaseDialog;
import com.belmero.game.dialog.dialogs.BannerDialog;
import com.belmero.game.dialog.dialogs.ChangePasswordDialog;
import com.belmero.game.dialog.dialogs.ChatDialog;
import com.belmero.game.dialog.dialogs.DailyLoginDialog;
import com.belmero.game.dialog.dialogs.EventBigBetDialog;
import com.belmero.game.dialog.dialogs.FeedbackDialog;
import com.belmero.game.dialog.dialogs.FriendDialog;
import com.belmero.game.dialog.dialogs.ListFriendInLobbyDialog;
import com.belmero.game.dialog.dialogs.MessageDialog;
import com.belmero.game.dialog.dialogs.MessageInviteToPlayDialog;
import com.belmero.game.dialog.dialogs.NotifyDialog;
import com.belmero.game.dialog.dialogs.PhaSanDialog;
import com.belmero.game.dialog.dialogs.Shop;
import com.belmero.game.dialog.dialogs.TopUserDialog;
import com.belmero.game.dialog.dialogs.UpdateMoneyDialog;
import com.belmero.game.dialog.dialogs.UserInfoDialog;
import com.belmero.game.dialog.dialogs.VongQuayMayMan;
import com.belmero.game.dialog.dialogs.WaitingDialog;
import com.belmero.game.models.BannerOBJ;
import com.belmero.game.models.GetNotifiRedIcon;
import com.belmero.game.models.GetTopUpConfig;
import com.belmero.game.models.GetUserDailyTickOBJ;
import com.belmero.game.models.GetZoneRewardOBJ;
import com.belmero.game.models.IAPConfig;
import com.belmero.game.models.StatusDailyOBJ;
import com.belmero.game.models.UpdateMoneyOBJ;
import com.belmero.game.models.UserOBJ;
import com.belmero.game.models.VipConfigOBJ;
import com.belmero.game.models.request.ConfigRequestOBJ;
import com.belmero.game.netutils.socket.message.YokerMessage;
import com.belmero.game.netutils.socket.message.YokerNotifyMessage;
import com.belmero.game.netutils.socket.message.YokerResponseMessage;
import com.belmero.game.stagegame.LoginStage;
import com.belmero.game.stagegame.MenuStage;
import com.belmero.game.stagegame.domino.GapleKamar5Katur;
import com.belmero.game.stagegame.stageCasino.CasinoStage;
import com.belmero.game.stagegame.stageCasino.GameStage;
import com.belmero.game.stagegame.stageCasino.MauBinhStage;
import com.belmero.game.stagegame.stageCasino.RemiStage;
import com.belmero.game.utils.DataSingleton;
import com.belmero.game.utils.Debug;
import com.belmero.game.utils.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Holds no state besides the singleton and the last MainGame seen, so all routing decisions come
 * from the message and DataSingleton.
 */
public class ClientWebSocketHandler {
	/**
	 * Shared instance, created on the first GI call and reused by every later caller.
	 */
	static ClientWebSocketHandler instance;
	/**
	 * Overwritten on every onRead call; the MSG_NOTIFICATION listener reads the static
	 * MainGame.mainGame instead of this field.
	 */
	private MainGame mainGame;
	
	/**
	 * Returns the shared handler, building it with the no-argument constructor the first time.
	 */
	public static ClientWebSocketHandler GI()
	{
		if (instance == null) {
			instance = new ClientWebSocketHandler();
		}
		return instance;
	}
	
	/**
	 * Exceptions from JSON getters such as getString, getJSONObject or getJSONArray on missing
	 * keys leave onRead to the caller, except inside the two try blocks below. The field is set
	 * first so every branch sees the same MainGame as the parameter.
	 */
	protected void onRead(MainGame mainGame, YokerMessage message) throws Exception {
		this.mainGame = mainGame;
		// The cast below relies on RESPONSE messages being YokerResponseMessage objects.
		if (message.getType() == Constants.YokerMessageTypeCode.RESPONSE) {
			YokerResponseMessage msg = (YokerResponseMessage) message;
			// Keepalive replies only log PONG and leave the waiting dialog up, so a pending
			// request's spinner survives pings.
			if (msg.getRequestType() != Constants.YokerRequestTypeCode.KEEPALIVE )
			{
				Debug.log("SERVER RESPONSE: " + msg.getRequestType() + " | " + msg.getResultCode() + " | " + message);
				if( WaitingDialog.getInstance(mainGame).isShowing )
					WaitingDialog.getInstance(mainGame).onHide();
			}
			else
			{
				Debug.showPINGPONG("PONG");
			}
			
			// Java rejects duplicate case labels, so each bare number used here differs from every
			// named code in this switch.
			switch (msg.getRequestType()) {
			case Constants.YokerRequestTypeCode.AUTH:
				// The login stage gets the reply whatever its result code, so it must check
				// success itself.
				this.mainGame.isInstanceOf(LoginStage.class).onLoginSuccess(msg);
				break;
			case Constants.YokerRequestTypeCode.GET_USER_INFO:
				// Only successful replies are parsed; a failed user-info reply is dropped with no
				// feedback.
				if(msg.getResultCode() == Constants.YokerResponseResultCode.SUCCESS){
					UserOBJ.UserInfo user_obj = Utils.convertToObject(msg.getPayloadObject().toString(), UserOBJ.UserInfo.class);
					// Passport, mobile, VIP and bonus values arrive on the wrapper and are copied
					// onto the inner user so the stored and displayed object carries them.
					user_obj.user.insertInfo(user_obj.passport, user_obj.mobile);
					user_obj.user.vip_exp = user_obj.vip_exp;
					user_obj.user.vip_level = user_obj.vip_level;
					user_obj.user.vip_target = user_obj.vip_target;
					user_obj.user.bonus_point = user_obj.bonus_point;
					// Only the logged-in user's own profile replaces the stored user; for example
					// own id 100 and reply id 100 updates storage and the menu, while reply id 205
					// only fills the dialog.
					if(user_obj.user.id == DataSingleton.inst().getUserData().id){
						DataSingleton.inst().setUserData(user_obj.user);
						if(mainGame.mainScreen.currenStage instanceof MenuStage)
							mainGame.isInstanceOf(MenuStage.class).onGetUserInfo(user_obj.user);
					}
						
					// The info tab is filled for any user, with the friend flag from the payload.
					UserInfoDialog.getInstance(mainGame).infoTab(user_obj.user, user_obj.isFriend);
				}
				break;
			case Constants.YokerRequestTypeCode.GET_FRIENDS:
				FriendDialog.getInstance(mainGame).createListFriend(msg);
				break;	
				
			case Constants.YokerRequestTypeCode.ADD_FRIEND:
				UserInfoDialog.getInstance(mainGame).onAddFriendDone( msg.getResultCode());
				break;
				
			case Constants.YokerRequestTypeCode.REMOVE_FRIEND:
				UserInfoDialog.getInstance(mainGame).onDeleteFriendDone( msg.getResultCode());
				break;
				
			case Constants.YokerRequestTypeCode.SEND_MSG:
				MessageDialog.getInstance(mainGame).sendMessageDone(msg.getResultCode());
				break;
			
			case Constants.YokerRequestTypeCode.GET_MESSAGES:
				MessageDialog.getInstance(mainGame).createListMessage(msg);
				break;
			
			case 65:
				UserInfoDialog.getInstance(mainGame).historyTabData(msg);
				break;
				
			case Constants.YokerRequestTypeCode.UPDATE_USER_INFO:
				ChangePasswordDialog.getInstance(mainGame).onUpdateInfoDone( msg.getResultCode() );
				break;
				
			case Constants.YokerRequestTypeCode.CHANGE_PASS:
				ChangePasswordDialog.getInstance(mainGame).onChangePasswordDone( msg.getResultCode());
				break;
				
			case Constants.YokerRequestTypeCode.READ_MESSAGE:
				MessageDialog.getInstance(mainGame).onReadMessage( msg );
				break;
				
			case Constants.YokerRequestTypeCode.GET_TOP_GOLD:
				// The dialog is filled only when its static instance already exists, so this reply
				// never creates it; the menu stage always gets the result.
				if(TopUserDialog.topUserDialog != null)
					TopUserDialog.getInstance(mainGame).createTopGold(msg);
				this.mainGame.isInstanceOf(MenuStage.class).requestTopUserDone(msg);
				break;
				
			// Code 62 and GET_TOP_USER_LEVEL share one filler, and here getInstance is called
			// without checking for an existing dialog.
			case 62:
			case Constants.YokerRequestTypeCode.GET_TOP_USER_LEVEL:
				TopUserDialog.getInstance(mainGame).createTopGold(msg);
				break;
			case 8:
				if(msg.getResultCode() == Constants.YokerResponseResultCode.SUCCESS){
					JSONObject pl_obj= msg.getPayloadObject();
					try {
						// Parse failures are caught and printed here rather than thrown out of
						// onRead.
						ConfigRequestOBJ config_request = Utils.convertToObject(pl_obj.toString(), ConfigRequestOBJ.class);
						// config types 0 and 2 need no handling here
						if(config_request.type == 2 || config_request.type == 0)
						{
							// This break leaves the whole switch, reaching the same end as the
							// break after the try block.
							break;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
				break;
			case Constants.YokerRequestTypeCode.SENT_FEEDBACK:
				// The feedback dialog receives only the result code, not the payload.
				FeedbackDialog.getInstance(mainGame).result(msg.getResultCode());
				break;
			case 16:
				ListFriendInLobbyDialog.getInstance(mainGame).getListLobbyDone(msg);
				break;
				
			// Guarded so the reply is dropped when isInstanceOf yields null.
			case Constants.YokerRequestTypeCode.GET_SYSTEM_MSG:
				if(this.mainGame.isInstanceOf(MenuStage.class) != null)
					this.mainGame.isInstanceOf(MenuStage.class).onGetSystemMessage(msg);
				break;
			
				
			case Constants.YokerRequestTypeCode.LIST_ROOMS:
				this.mainGame.isInstanceOf(MenuStage.class).createListTable(msg);
				break;
				
			// these responses need no handling
			case Constants.YokerRequestTypeCode.CLAIM_REWARD:
			case Constants.YokerRequestTypeCode.UNSUBSCRIBE_LOBBY:
			case 13:
			case Constants.YokerRequestTypeCode.KEEPALIVE:
			case Constants.YokerRequestTypeCode.GET_USER_ARCH:
			case Constants.YokerRequestTypeCode.DELETE_MESSAGES:
			case Constants.YokerRequestTypeCode.GET_KOIN_EXCH_RATE:
			case Constants.YokerRequestTypeCode.GET_DAILY_STASK:
			case Constants.YokerRequestTypeCode.GET_DAILY_BONUS:
			case Constants.YokerRequestTypeCode.GET_USER_ARCH_BONUS:
			case Constants.YokerRequestTypeCode.IAP_TOPUP:
			case Constants.YokerRequestTypeCode.CHANGE_GOLD_TO_KOIN:
			case 87:
			case Constants.YokerRequestTypeCode.GET_HISTORY_CASHOUT:
			case Constants.YokerRequestTypeCode.GET_CASHOUT_ITEMS:
			case Constants.YokerRequestTypeCode.LIST_GAMES:
			case Constants.YokerRequestTypeCode.TAIXIU_GAMES:
			case Constants.YokerRequestTypeCode.POKER_GAMES:
			case Constants.YokerRequestTypeCode.TRANSFER_GOLD:
			case Constants.YokerRequestTypeCode.CHANGE_GIFT_CODE:
			case Constants.YokerRequestTypeCode.USER_VERIFY_REQUEST:
				
				break;
				
			// Lobby, game subscription and room replies all go to the menu stage, which owns room
			// and game lists.
			case Constants.YokerRequestTypeCode.JOIN_LOBBY:
				this.mainGame.isInstanceOf(MenuStage.class).onJoinLobby(msg);
				break;
			case Constants.YokerRequestTypeCode.SUBSCRIBE_GAME:
				this.mainGame.isInstanceOf(MenuStage.class).onSubGame(msg);
				break;
			
			case Constants.YokerRequestTypeCode.UNSUBSCRIBE_GAME:
				this.mainGame.isInstanceOf(MenuStage.class).onUnSubGame(msg);
				break;
				
			case 11:
				this.mainGame.isInstanceOf(MenuStage.class).onSubLobby(msg);
				break;
				
			case 14:				
				this.mainGame.isInstanceOf(MenuStage.class).onSubListGame(msg);
				break;
				
			case Constants.YokerRequestTypeCode.GET_ROOMS:
				this.mainGame.isInstanceOf(MenuStage.class).onGetRoomSlotGame(msg);
				break;
				
			case Constants.YokerRequestTypeCode.JOIN_ROOM:
				this.mainGame.isInstanceOf(MenuStage.class).onJoinRoom(msg);
				break;
				
			
			case Constants.YokerRequestTypeCode.CARD_TOPUP:
				// A successful top-up does nothing here; a failure toasts the payload's "desc",
				// and getString throws if that key is absent.
				if(msg.getResultCode() == Constants.YokerResponseResultCode.SUCCESS){
					
				}else{
					this.mainGame.mainScreen.toast.showToast(""+msg.getPayloadObject().getString("desc"));
				}
				break;
			case Constants.YokerRequestTypeCode.LEAVE_ROOM:
				// Room leave and peer updates go to whichever game is current.
				this.mainGame.getCurrentGame().onLeaveRoom(msg);
				break;
			case Constants.YokerRequestTypeCode.UPDATE_PEERS:
				this.mainGame.getCurrentGame().onUpdatePeers(msg);
				break;
			case 29:
				int currentGameId = DataSingleton.inst().getCurrentGame().id;
				break;
			case 97:
				// Code 97 is passed whole to the VongQuayMayMan dialog.
				VongQuayMayMan.getInstance(mainGame).requestDone(msg);
				break;
			case Constants.YokerRequestTypeCode.GET_USER_MSG_COUNT:
				if(this.mainGame.isInstanceOf(MenuStage.class) != null)
					this.mainGame.isInstanceOf(MenuStage.class).onUserMessageCount(msg);
				break;
			// The "config" array becomes a list of top-up configs handed to the shop.
			case Constants.YokerRequestTypeCode.GET_SMS_CFG:
				if( msg.getResultCode() == Constants.YokerResponseResultCode.SUCCESS ){
					JSONObject payload = msg.getPayloadObject();
					ArrayList<GetTopUpConfig> list = (ArrayList<GetTopUpConfig>) Utils.convertToListObject(payload.getJSONArray("config").toString(), GetTopUpConfig.class);
					Shop.getInst(mainGame).onSMSconfig(list);
				}
				break;
				
			case Constants.YokerRequestTypeCode.GET_ZONE_REWARD:
				if( msg.getResultCode() == Constants.YokerResponseResultCode.SUCCESS ){
					JSONObject pl_obj= msg.getPayloadObject();
					// "ingame" equal to 1 selects the in-game path; optInt gives 0 for a missing
					// key, so such a payload takes the rewards path, which needs a "rewards"
					// array.
					boolean isOnline = pl_obj.optInt("ingame") == 1 ? true : false;
					int zoneid = pl_obj.optInt("zone_id");
					if(isOnline){
						boolean room_rewardStatus = pl_obj.optBoolean("room_reward_status");
						boolean daily_rewardStatus = pl_obj.optBoolean("daily_reward_status");
						int countDown = pl_obj.optInt("countDown");
						boolean isCountDown = pl_obj.optBoolean("isCountDown");
						// Status flags, countdown and the parsed online reward all go to the
						// current game's gift display.
						GetZoneRewardOBJ.RewardOBJ rwOBJ = Utils.convertToObject(pl_obj.getJSONObject("online_reward").toString(), GetZoneRewardOBJ.RewardOBJ.class);
						this.mainGame.getCurrentGame().onSetDataGift(room_rewardStatus, daily_rewardStatus,countDown,isCountDown, rwOBJ);
					}else{
						ArrayList<GetZoneRewardOBJ> list = (ArrayList<GetZoneRewardOBJ>) Utils.convertToListObject(pl_obj.getJSONArray("rewards").toString(), GetZoneRewardOBJ.class);
						// Outside a game the reward list and zone id go to the event dialog.
						EventBigBetDialog.getInstance(mainGame).getReward(list,zoneid);
					}

				}
				
				break;
			case Constants.YokerRequestTypeCode.GET_CARD_CONFIG:
				if( msg.getResultCode() == Constants.YokerResponseResultCode.SUCCESS ){
					JSONObject payload = msg.getPayloadObject();
					// Type 0, or a missing type since optInt yields 0, means card top-up configs;
					// any other type parses the same "config" array as in-app purchase configs.
					if(payload.optInt("type") == 0){
						ArrayList<GetTopUpConfig> list = (ArrayList<GetTopUpConfig>) Utils.convertToListObject(payload.getJSONArray("config").toString(), GetTopUpConfig.class);
						Shop.getInst(mainGame).onCARDconfig(list);
					}else{
						ArrayList<IAPConfig> list = (ArrayList<IAPConfig>) Utils.convertToListObject(payload.getJSONArray("config").toString(), IAPConfig.class);
						Shop.getInst(mainGame).creatIAP(list);
					}
				}
				break;
			case Constants.YokerRequestTypeCode.GET_USER_DAILY_TICK:
				if(msg.getResultCode() == Constants.YokerResponseResultCode.SUCCESS){
					JSONObject payload = msg.getPayloadObject();
					// The cast keeps the low eight bits, so 9 and 265 both select the VIP path
					// (265 minus 256 is 9).
					byte type = (byte) payload.optInt("type");
						if(type == 9){
							
							// The VIP reward's type and id are written straight into the dialog's
							// grUservip before the VIP level list is sent.
							GetUserDailyTickOBJ gr = Utils.convertToObject(payload.getJSONObject("vipReward").toString(), GetUserDailyTickOBJ.class);
							DailyLoginDialog.getInstance(mainGame).grUservip._type = gr.rewardType;
							DailyLoginDialog.getInstance(mainGame).grUservip._id = gr.id;
							ArrayList<VipConfigOBJ> list_vip = (ArrayList<VipConfigOBJ>) Utils.convertToListObject(payload.getJSONArray("vipConfig").toString(), VipConfigOBJ.class);
							DailyLoginDialog.getInstance(mainGame).getListVip(list_vip);
						}else{
							// Other types send the reward list with its type, then the reward
							// status, to the same dialog.
							ArrayList<GetUserDailyTickOBJ> list = (ArrayList<GetUserDailyTickOBJ>) Utils.convertToListObject(payload.getJSONArray("reward").toString(), GetUserDailyTickOBJ.class);
							DailyLoginDialog.getInstance(mainGame).getMessage(list, type);
							StatusDailyOBJ status = Utils.convertToObject(payload.getJSONObject("rewardStatus").toString(), StatusDailyOBJ.class);
							DailyLoginDialog.getInstance(mainGame).getStatus(status);
						}
					
				}
				break;
			case Constants.YokerRequestTypeCode.CONNECT_SMS_TO_SERVER:
				if(msg.getResultCode() == Constants.YokerResponseResultCode.SUCCESS){
					JSONObject payload = msg.getPayloadObject();
					String request_id = payload.optString("ximpayId");
					boolean isTwoMessage = payload.optBoolean("isWait");
					String display = payload.optString("content");
					String nubmer = payload.optString("target");
					// An id of "-1" only shows the content as a toast; optString yields an empty
					// string for a missing id, which takes the else branch.
					if(request_id.equals("-1")){
						this.mainGame.mainScreen.currenStage.showToast(""+display);
					}else{
						// "isWait" true opens the number-entry view with the request id; otherwise
						// an SMS window shows the target number and content.
						if(isTwoMessage){
							Shop.getInst(mainGame).getNhapSo().show(true,0L,0L,request_id);
						}else{
							Shop.getInst(mainGame).getNhapSo().showSMS_Windows(nubmer, display);
						}
					}
				}
				break;
				
			default:
				// Unhandled reply codes are printed to standard output.
				System.out.println("XXXX "+msg.getRequestType());
				break;
			}
		}
		else if (message.getType() == Constants.YokerMessageTypeCode.UPDATE) {
			// Every update closes the waiting dialog, unlike replies, where keepalives are exempt.
			if( WaitingDialog.getInstance(mainGame).isShowing )
				WaitingDialog.getInstance(mainGame).onHide();
			
			YokerNotifyMessage msg = (YokerNotifyMessage) message;
			Debug.log("SERVER UPDATE: " + msg.getUpdateType() + " | " + message);
			switch (msg.getUpdateType()) {
			case Constants.YokerNotifyTypeCode.SUBMIT_TURN:
				if (mainGame.getCurrentGame() != null)
					mainGame.getCurrentGame().onSubmitTurn(msg);
				break;
				
			case Constants.YokerNotifyTypeCode.SET_NOT_READY:
				mainGame.getCurrentGame().onSetPlayerState(msg,false);
				break;
				
			case Constants.YokerNotifyTypeCode.PASSTURN_TURN:
				mainGame.getCurrentGame().onPassTurn(msg);
				break;
				
			case Constants.YokerNotifyTypeCode.SET_TURN:
				if (mainGame.getCurrentGame() != null)
					mainGame.getCurrentGame().onSetTurn(msg);
				break;
				
			case Constants.YokerNotifyTypeCode.USER_LEFT_ROOM:
				if( mainGame.getCurrentGame() != null )
					mainGame.getCurrentGame().onPlayerLeftRoom(msg);
				
				break;
				
			case Constants.YokerNotifyTypeCode.ROOM_CHANGED:
				// Slot rooms are tracked by the menu stage; for other games only a casino stage
				// receives room changes.
				if (DataSingleton.inst().getGameType() == GameStage.Games.SLOT)
					mainGame.isInstanceOf(MenuStage.class).onRoomStateChanged(msg);
				else
				if ( mainGame.getCurrentGame() instanceof CasinoStage)
					((CasinoStage) mainGame.getCurrentGame()).onRoomStateChanged( msg );
				break;
				
				
			case Constants.YokerNotifyTypeCode.USER_CHIP_CHANGE:
				mainGame.getCurrentGame().onUserMoneyChange(msg);
				break;
				
			case Constants.YokerNotifyTypeCode.NOTIFY_USER_SET_BET:
				// Bets are routed only when the current game is a casino stage; otherwise the
				// update is dropped.
				if (mainGame.getCurrentGame() instanceof CasinoStage)
					((CasinoStage) mainGame.getCurrentGame()).onPlayerBet(msg);
				break;
				
			case Constants.YokerNotifyTypeCode.START_MATCH:
				mainGame.getCurrentGame().onStartGame(msg);
				break;
				
			case Constants.YokerNotifyTypeCode.END_MATCH:
				mainGame.getCurrentGame().onEndGame(msg);
				break;
				
			case Constants.YokerNotifyTypeCode.CHAT_IN_ROOM:
				JSONObject pl_obj = msg.getPayloadObject();
				// Missing fields fall back to an empty message and user id 0.
				mainGame.mainScreen.mainGameStage.showChat( pl_obj.optString("message"), pl_obj.optInt("userId"));
				break;

				
			case Constants.YokerNotifyTypeCode.OWNER_CHANGED:
				mainGame.getCurrentGame().onChangeOwner(msg);
				break;
			
			case Constants.YokerNotifyTypeCode.USER_JOINED_ROOM:
				// The join is recorded in DataSingleton before, and whether or not, a current game
				// exists.
				DataSingleton.inst().setPlayerJoinRoomFirstly(msg);
				
				if( mainGame.getCurrentGame() != null )
					mainGame.getCurrentGame().onPlayerJoinRoom(msg);
				break;
				
			case Constants.YokerNotifyTypeCode.KICK_USER:
				mainGame.getCurrentGame().onUserKicked(msg);
				break;
				
			case Constants.YokerNotifyTypeCode.ROOM_COUNT_DOWN:
				JSONObject obj = msg.getPayloadObject();
				// A missing countDown yields 0 before it reaches TimeAutoStart.
				int time = obj.optInt("countDown");
				TimeAutoStart.getInst(mainGame).setrun(time);
				
				break;
				
			case Constants.YokerNotifyTypeCode.MSG_NOTIFICATION:

				String message_noti = msg.getPayloadObject().optString("message");
				// Shows a two-button notice; the second button opens the message dialog, the first
				// adds no action here.
				NotifyDialog.getInstance(MainGame.mainGame).onShowDialog(2, message_noti, new NotifyDialog.Notify2ButtonListener() {

					@Override
					public void onButtonTwo(BaseDialog dialog) {
						MessageDialog.getInstance(MainGame.mainGame).onShow();

					}

					@Override
					public void onButtonOne(BaseDialog dialog) {

					}
				});

				break;
				
			case Constants.YokerNotifyTypeCode.INVITE_PLAY:
				MessageInviteToPlayDialog.getInstance(mainGame).onShow(msg);
				break;
				
			case 53:
				// Code 53 is passed whole to the chat dialog.
				ChatDialog.getInstance(mainGame).getMessageDone(msg);
				break;
				
			case Constants.YokerNotifyTypeCode.USER_TAKE_CARD: 
				// Ignored for PHOM; every other game type is sent to the Remi stage.
				if(DataSingleton.inst().getGameType() == GameStage.Games.PHOM)
					break;
				mainGame.isInstanceOf(RemiStage.class).onEatCard(msg);
				break;
				
			case Constants.YokerNotifyTypeCode.NOTIFY_COMPARE_CHI:
				mainGame.isInstanceOf(MauBinhStage.class).onCompareChi(msg);
				break;
				
			case Constants.YokerNotifyTypeCode.USER_SUBMIT_SUITE:
				// Suite submissions go to Mau Binh or Remi by game type; other game types drop
				// them.
				if (DataSingleton.inst().getGameType() == GameStage.Games.MAUBINH)
					mainGame.isInstanceOf(MauBinhStage.class).onSubmitChi(msg);
				else if (DataSingleton.inst().getGameType() == GameStage.Games.REMI)
					mainGame.isInstanceOf(RemiStage.class).onResponseSubmitSuite(msg);
				break;
				
			case Constants.YokerNotifyTypeCode.NOTIFY_USER_CLEAR_BET:
				if (mainGame.getCurrentGame() instanceof CasinoStage)
					((CasinoStage) mainGame.getCurrentGame()).onUserClearBet(msg);				
				break;
				
			case Constants.YokerNotifyTypeCode.NOTIFY_CANCEL_SUBMIT_SUITE:
				mainGame.isInstanceOf(MauBinhStage.class).onCancelSubmitChi(msg);
				break;
				
			case Constants.YokerNotifyTypeCode.USER_GET_CARD:
				// PHOM ignores drawn cards; Remi and Kamar Katur deliver them only when their
				// stage is the one current.
				if (DataSingleton.inst().getGameType() == GameStage.Games.PHOM)
					break;
				if (DataSingleton.inst().getGameType() == GameStage.Games.REMI) {
					if (mainGame.isInstanceOf(RemiStage.class) != null)
						mainGame.isInstanceOf(RemiStage.class).onGetCard(msg);
				}
				else if( DataSingleton.inst().getGameType() == GameStage.Games.KAMAR_KATUR && mainGame.isInstanceOf(GapleKamar5Katur.class) != null)
					mainGame.isInstanceOf(GapleKamar5Katur.class).onGetCard(msg);
				break;
				
			case 33:
				// Code 33 is acted on only in Remi.
				if (DataSingleton.inst().getGameType() == GameStage.Games.REMI)
					mainGame.isInstanceOf(RemiStage.class).onChangeDownCard(msg);
				break;
				
			case 71:
				// Codes 71, 72 and 35 go to the Remi stage without checking the game type.
				mainGame.isInstanceOf(RemiStage.class).onDeclareFail(msg);
				break;
				
			case 72:
				mainGame.isInstanceOf(RemiStage.class).onDeclareSuccess(msg);
				break;
				
			case 35:
				mainGame.isInstanceOf(RemiStage.class).onNotifyUUU(msg);
				break;
				
			case Constants.YokerNotifyTypeCode.NOTIFY_SUBMIT_SUITE:
				if (DataSingleton.inst().getGameType() == GameStage.Games.REMI)
					mainGame.isInstanceOf(RemiStage.class).onNotifySubmitSuite( msg );
				break;
				
			// "target" is read as the target user's id and "id" as the type.
			case Constants.YokerNotifyTypeCode.UPDATE_TREU_TROC:
				JSONObject pl_treu = msg.getPayloadObject();
				int id_user_treu = pl_treu.optInt("user_id");
				int targetUserId = pl_treu.optInt("target");
				int type_treu = pl_treu.optInt("id");
				// Arguments go as type, sending user, then target user.
				mainGame.mainScreen.mainGameStage.creat_treutroc(type_treu, id_user_treu, targetUserId);
				break;
				
			
				
			case Constants.YokerNotifyTypeCode.UPDATE_PHA_SAN:
				JSONObject data_event_bid = msg.getPayloadObject();
				// The payload must hold a "reward" object, else getJSONObject throws before the
				// dialog opens.
				GetUserDailyTickOBJ grobj_bid = Utils.convertToObject(data_event_bid.getJSONObject("reward").toString(), GetUserDailyTickOBJ.class);
				PhaSanDialog.getInstance(mainGame).onShow();
				break;
			case Constants.YokerNotifyTypeCode.POPUP_BANNER:
				// Either return leaves onRead at once, which here matches a break since nothing
				// follows the switch; nothing shows for size 0 or below, or while openCashOut is
				// false.
				if(msg.getPayloadObject().getInt("size") <= 0)
					return ;
				if(!LoginStage.openCashOut){
					return ;
				}
				int type_response = msg.getPayloadObject().getInt("type");
				ArrayList<BannerOBJ> list = (ArrayList<BannerOBJ>) Utils.convertToListObject(msg.getPayloadObject().getJSONArray("banners").toString(), BannerOBJ.class);
				// Type 0 fills the dialog with banners, any other type with gifts, then the dialog
				// opens.
				if(type_response == 0){
					BannerDialog.getInstance(mainGame).showBanner(list);
				}else{
					BannerDialog.getInstance(mainGame).showGift(list);
				}
				BannerDialog.getInstance(mainGame).onShow();
				break;
			case Constants.YokerNotifyTypeCode.NOTIFY_UPDATE_EVENT:
				// Each entry is checked against all four known types, so an entry with any other
				// type changes nothing.
				ArrayList<GetNotifiRedIcon> list_notifi = (ArrayList<GetNotifiRedIcon>) Utils.convertToListObject(msg.getPayloadObject().getJSONArray("eventStatus").toString(), GetNotifiRedIcon.class);
					// Type 3 sets the gift on the current game, when there is one, whatever the
					// stage. Types 0 to 2 set menu buttons only while the menu stage is current.
					for(int i = 0; i < list_notifi.size(); i++){
						GetNotifiRedIcon notifi = list_notifi.get(i);
						if(notifi.type == 3 && mainGame.getCurrentGame() != null)
							mainGame.getCurrentGame().gift.setOpen(notifi.status);
						
						if(notifi.type == 0 && mainGame.mainScreen.currenStage instanceof MenuStage)
							MenuStage.menuTop.btnFreeCoin.setNotify(notifi.status);
						
						if(notifi.type == 1 && mainGame.mainScreen.currenStage instanceof MenuStage)
							mainGame.isInstanceOf(MenuStage.class).btnEvent.setNotify(notifi.status);
						
						if(notifi.type == 2 && mainGame.mainScreen.currenStage instanceof MenuStage)
							MenuStage.menuTop.btnBonus.setNotify(notifi.status);
					}
				break;
				
			case Constants.YokerNotifyTypeCode.UPDATE_MONEY:
				JSONObject payload = msg.getPayloadObject();
				try {
					// Parse or update errors are caught and printed, so a bad payload leaves the
					// gold unchanged.
					UpdateMoneyOBJ updateMoney = Utils.convertToObject(payload.toString(), UpdateMoneyOBJ.class);
					// The stored gold is replaced by the server total, not adjusted by the change
					// amount.
					DataSingleton.inst().getUserData().gold = updateMoney.total;
					String gold_name = Language.General.GOLD_NAME.getStr();
					if(mainGame.isInstanceOf(MenuStage.class) != null)
						MenuStage.updateUIUser();
					// The change amount is shown in the update dialog whatever stage is current.
					UpdateMoneyDialog.getInstance(mainGame).setShow(updateMoney.change);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
				
			case Constants.YokerNotifyTypeCode.SESSION_EXPIRED: 
				// Session expiry is handed to MainGame itself rather than to a stage.
				this.mainGame.onSessionExpired(msg);
				break;
			default:
				// Unknown update codes are dropped silently, unlike unknown replies, which are
				// printed.
				break;
			}
		}
		else {
			// Messages of any other type are logged and not routed.
			Debug.log("Unknow message type: " + message.getType());
		}
	}

	
}
