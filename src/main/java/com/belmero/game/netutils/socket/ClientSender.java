/*
 * Turns game and account actions into framed JSON requests and hands them to the network layer.
 * Each public method fills a request model or a JSONObject, serializes it, and passes it with a
 * request type code to buildRequest. buildRequest wraps the UTF-8 bytes in a YokerRequestMessage
 * stamped with the current session id. sendMessage then optionally shows the waiting dialog and
 * either connects with that message or sends it on the open connection. Most in-room game actions
 * share the UPDATE_PEERS type and differ only by the sub-type inside their payload. Exceptions
 * from building and sending are printed and swallowed, so callers get no signal that a request
 * failed.
 */
package com.belmero.game.netutils.socket;

import com.google.gson.Gson;
import com.belmero.game.MainGame;
import com.belmero.game.common.Global;
import com.belmero.game.dialog.dialogs.WaitingDialog;
import com.belmero.game.models.AchievementOBJ;
import com.belmero.game.models.CardOBJ;
import com.belmero.game.models.CashoutRequestOBJ;
import com.belmero.game.models.ChatRequestOBJ;
import com.belmero.game.models.ClaimRequestOBJ;
import com.belmero.game.models.DeleteMessageRequest;
import com.belmero.game.models.GetMessageOBJ;
import com.belmero.game.models.GetUserDailyTick;
import com.belmero.game.models.GetZoneReward;
import com.belmero.game.models.IdRequestOBJ;
import com.belmero.game.models.KoinExchangeOBJ;
import com.belmero.game.models.LoginRequestOBJ;
import com.belmero.game.models.MiniPokerOBJ;
import com.belmero.game.models.PhomSuiteData;
import com.belmero.game.models.PhomTurnData;
import com.belmero.game.models.ReadMessageOBJ;
import com.belmero.game.models.SendMessageOBJ;
import com.belmero.game.models.TaiXiuRequestOBJ;
import com.belmero.game.models.TopupRequestOBJ;
import com.belmero.game.models.TransferRequestOBJ;
import com.belmero.game.models.TreuTrocOBJ;
import com.belmero.game.models.UserInfoRequestOBJ;
import com.belmero.game.models.ZoneIdRequestOBJ;
import com.belmero.game.models.iap.IAPRequest;
import com.belmero.game.models.notify.SlotRequest;
import com.belmero.game.models.request.ChangePassRequestObj;
import com.belmero.game.models.request.ConfigRequestOBJ;
import com.belmero.game.models.request.FeedbackRequestOBJ;
import com.belmero.game.models.request.FriendRequestOBJ;
import com.belmero.game.models.request.GameRequestOBJ;
import com.belmero.game.models.request.JoinRoomByIdOBJ;
import com.belmero.game.models.request.JoinRoomRequestOBJ;
import com.belmero.game.models.request.ListFireCardDominoOBJ;
import com.belmero.game.models.request.ListFireCardOBJ;
import com.belmero.game.models.request.ListFireCardRemiOBJ;
import com.belmero.game.models.request.ListRoomOBJ;
import com.belmero.game.models.request.LobbyRequestOBJ;
import com.belmero.game.models.request.NotifyMessRequestOBJ;
import com.belmero.game.models.request.RoomRequest;
import com.belmero.game.models.request.UpdateInfoRequestOBJ;
import com.belmero.game.models.request.UserRequestOBJ;
import com.belmero.game.netutils.WarpConfig;
import com.belmero.game.netutils.socket.message.YokerRequestMessage;
import com.belmero.game.stagegame.domino.DCardOBJ;
import com.belmero.game.utils.DataSingleton;
import com.belmero.game.utils.Debug;
import com.belmero.game.utils.Utils;

import java.util.List;

import org.json.JSONObject;

/**
 * Request methods are instance methods but share no per-call state beyond gson and REQUEST_TYPE,
 * so the one instance from getInst can serve every screen.
 */
public class ClientSender {
    /**
     * Lazily filled by getInst and kept for the life of the process.
     */
    private static ClientSender clientSender;
    
    Thread retryConnectThread;
    /**
     * The constructor is public, so instances other than the shared one from getInst can still be
     * created with new.
     */
    public ClientSender(){
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ClientSender getInst() {
        if(clientSender == null){
            clientSender = new ClientSender();
        }
        return clientSender;
    }

    /**
     * One Gson instance serializes every model-based payload; by Gson's default, fields left null
     * are omitted from the JSON.
     */
    public Gson gson = new Gson();
    /**
     * Overwritten with the type code of each request as buildRequest runs, so it only ever
     * reflects the most recently built request.
     */
    byte REQUEST_TYPE = 0;
    int retryCount = 0;
    /**
     * Builds one REQUEST frame with a JSON payload; an empty content string yields a length of 0
     * and an empty byte array.
     */
    private YokerRequestMessage buildRequest(byte type, String content) throws Exception {

        REQUEST_TYPE = type;

        // The length is the UTF-8 byte count, not the character count. For example, a payload of
        // {"z":""} is 8 bytes, while each non-ASCII letter such as é adds 2 bytes, so the two
        // counts differ.
        int len = content.getBytes("UTF-8").length;
        // WarpConfig.SESSION_ID is read at build time, so a request built before login carries
        // whatever session id is current at that moment. The payload is encoded a second time here
        // to match the length computed above.
        YokerRequestMessage request = new YokerRequestMessage(
                Constants.YokerMessageTypeCode.REQUEST, type, WarpConfig.SESSION_ID, 0, (byte) 0, Constants.PayloadTypeCode.JSON, len, content.getBytes("UTF-8"));

        // keep-alive is not logged; login and password change carry passwords
        if(type != Constants.YokerRequestTypeCode.KEEPALIVE && type != Constants.YokerRequestTypeCode.AUTH && type != Constants.YokerRequestTypeCode.CHANGE_PASS){
            Debug.log("======== CLIENT REQUEST: "+request.toString());
        }

        return request;
    }
    /**
     * Single exit point for every request; needWaiting decides only whether the waiting dialog is
     * shown, not how the message travels.
     */
    private void sendMessage(YokerRequestMessage message, boolean needWaiting){
        try{
            // The dialog is shown before the send is attempted, and this method never hides it,
            // even when the send throws.
            if(needWaiting) WaitingDialog.getInstance(MainGame.mainGame).onShow();
            // When there is no connection, the message is passed to connect rather than to
            // sendMessage, so the first request after a disconnect is the one handed over with the
            // connect call.
            if(!Network.GI().connected) {
                Network.GI().connect(message);
            }else{
                Network.GI().sendMessage(message);
            }
        }catch (Exception e){
            // Exceptions stop here; the caller sees a normal return whether or not anything went
            // out.
            e.printStackTrace();
        }
    }


    /**
     * Username/password login. Unused Facebook and referral fields are set to empty strings rather
     * than left null, so Gson still writes them into the JSON.
     */
    public void requestNormalLogin(String username, String password, String os_version) {
        try{
            LoginRequestOBJ requestOBJ = new LoginRequestOBJ();
            requestOBJ.loginType = Constants.YokerLoginType.LOGIN_BY_NORMAL;
            requestOBJ.username = username;
            requestOBJ.password = password;
            requestOBJ.fbId = "";
            requestOBJ.fbToken = "";
            // The client version is the literal 1.1.0, the same literal that requestFeedback sends
            // as clientVersion.
            requestOBJ.client_version = "1.1.0";
            requestOBJ.platform = Utils.getPlatformInt();
            requestOBJ.os_version = os_version;
            requestOBJ.model="";
            requestOBJ.device_uuid = Utils.getDeviceId();
            requestOBJ.provider_code = Global.PROVIDER_CODE;
            requestOBJ.refcode = "";
            requestOBJ.apiKey = "YOUR_API_KEY";
            requestOBJ.onsignalId = Global.ONESIGNAL_PLAYER_ID;
            // Sent as AUTH with the waiting dialog; AUTH frames are excluded from the debug log,
            // so the password never reaches it.
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.AUTH, gson.toJson(requestOBJ)), true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Builds the same LoginRequestOBJ shape as the normal login, but with empty username and
     * password and with fbId and fbToken filled from the arguments.
     */
    public void requestFBLogin(String fbid, String fbAccessToken, String os_version){
        try{
            LoginRequestOBJ request = new LoginRequestOBJ();
            request.loginType = Constants.YokerLoginType.LOGIN_BY_FB;
            request.username = "";
            request.password = "";
            request.fbId = fbid;
            request.fbToken = fbAccessToken;
            request.client_version = "1.1.0";
            request.platform = Utils.getPlatformInt();
            request.os_version = os_version;
            request.model="";
            request.device_uuid = Utils.getDeviceId();
            request.provider_code = Global.PROVIDER_CODE;
            request.refcode = "";
            request.apiKey = "YOUR_API_KEY";
            request.onsignalId = Global.ONESIGNAL_PLAYER_ID;
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.AUTH, gson.toJson(request)), true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same payload shape with every credential field empty; of the identifying fields, only
     * device_uuid and onsignalId carry values, taken from the device and from global state.
     */
    public void requestQuickPlay(String os_version){
        try{
            LoginRequestOBJ request = new LoginRequestOBJ();
            request.loginType = Constants.YokerLoginType.QUICK_LOGIN;
            request.username = "";
            request.password = "";
            request.fbId = "";
            request.fbToken = "";
            request.client_version = "1.1.0";
            request.platform = Utils.getPlatformInt();
            request.os_version = os_version;
            request.model="";
            request.device_uuid = Utils.getDeviceId();
            request.provider_code = Global.PROVIDER_CODE;
            request.refcode = "";
            request.apiKey = "YOUR_API_KEY";
            request.onsignalId = Global.ONESIGNAL_PLAYER_ID;
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.AUTH, gson.toJson(request)), true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Asks for one user's details by id and shows the waiting dialog until a reply handler clears
     * it.
     */
    public void requestGetUserInfo(int userId){
        try{
            UserInfoRequestOBJ requestOBJ = new UserInfoRequestOBJ(userId);
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.GET_USER_INFO, gson.toJson(requestOBJ)), true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends an empty payload; buildRequest turns it into a zero-length frame.
     */
    public void requestGetListGame(){
        try{
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.LIST_GAMES, ""), true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Uses the raw type code 14 with a GameRequestOBJ holding the game id.
     */
    public void requestGetSubListGame(int gameId){
        try{
            GameRequestOBJ requestOBJ = new GameRequestOBJ(gameId);
            sendMessage(buildRequest((byte) 14, gson.toJson(requestOBJ)), true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Runs in the background: no waiting dialog and no payload.
     */
    public void requestPromotionConfigure() {
        try{
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.GET_PROMOTION_CONFIG, ""), false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The same GET_SYSTEM_MSG request is sent either way; only id 2 shows the waiting dialog, and
     * every other id is sent silently.
     */
    public void requestSystemMessage(int id) {
        try{
            NotifyMessRequestOBJ requestOBJ = new NotifyMessRequestOBJ(id);
            if(id == 2)
                sendMessage(buildRequest(Constants.YokerRequestTypeCode.GET_SYSTEM_MSG, gson.toJson(requestOBJ)), true);
            else
                sendMessage(buildRequest(Constants.YokerRequestTypeCode.GET_SYSTEM_MSG, gson.toJson(requestOBJ)), false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Background request with an empty payload and no dialog.
     */
    public void requestMessageCount() {
        try{
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.GET_USER_MSG_COUNT, ""), false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Subscribing shows the waiting dialog, while requestUnSubGame sends the same GameRequestOBJ
     * shape without one.
     */
    public void requestSubGame(int gameId) {
        try{
            GameRequestOBJ requestOBJ = new GameRequestOBJ(gameId);
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.SUBSCRIBE_GAME, gson.toJson(requestOBJ)), true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sent without a dialog, so leaving a game list never blocks the screen.
     */
    public void requestUnSubGame(int gameId) {
        try{
            GameRequestOBJ requestOBJ = new GameRequestOBJ(gameId);
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.UNSUBSCRIBE_GAME, gson.toJson(requestOBJ)), false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Joining a lobby shows no dialog; requestListRoom, which follows in the flow, is the call
     * that waits.
     */
    public void requestJoinLobby(int lobbyId) {
        try{
            LobbyRequestOBJ requestOBJ = new LobbyRequestOBJ(lobbyId);
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.JOIN_LOBBY, gson.toJson(requestOBJ)), false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends the raw type code 11 with a LobbyRequestOBJ and no dialog.
     */
    public void requestListBetTable(int lobbyId) {
        try{
            LobbyRequestOBJ requestOBJ = new LobbyRequestOBJ(lobbyId);
            sendMessage(buildRequest((byte) 11, gson.toJson(requestOBJ)), false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds a ListRoomOBJ by setting its fields directly rather than through a constructor.
     */
    public void requestListRoom(int lobbyId, int betTableId) {
        try{
            ListRoomOBJ requestOBJ = new ListRoomOBJ();
            requestOBJ.lobbyId = lobbyId;
            // The bet table id travels in the payload field named type.
            requestOBJ.type = betTableId;
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.LIST_ROOMS, gson.toJson(requestOBJ)), true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Unlike requestUnSubGame, unsubscribing from a lobby does show the waiting dialog.
     */
    public void requestUnSubLobby(int lobbyId) {
        try{
            LobbyRequestOBJ requestOBJ = new LobbyRequestOBJ(lobbyId);
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.UNSUBSCRIBE_LOBBY, gson.toJson(requestOBJ)), true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends GET_ROOMS for a lobby without a dialog, reusing the same LobbyRequestOBJ shape as the
     * join and unsubscribe calls.
     */
    public void requestGetRoomSlotGame(int lobbyId) {
        try{
            LobbyRequestOBJ requestOBJ = new LobbyRequestOBJ(lobbyId);
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.GET_ROOMS, gson.toJson(requestOBJ)), false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Joins by room id plus bet table id, with a long room id; requestJoinRoomById sends the same
     * JOIN_ROOM type with an int id only.
     */
    public void requestJoinRoom(long roomId, int betTableId) {
        try{
            JoinRoomRequestOBJ requestOBJ = new JoinRoomRequestOBJ(roomId, betTableId);
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.JOIN_ROOM, gson.toJson(requestOBJ)), true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Same JOIN_ROOM type as above, but the payload is a JoinRoomByIdOBJ with no bet table.
     */
    public void requestJoinRoomById(int roomId) {
        try{
            JoinRoomByIdOBJ requestOBJ = new JoinRoomByIdOBJ(roomId);
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.JOIN_ROOM, gson.toJson(requestOBJ)), true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends {"z":""} as type 30, which buildRequest never logs. The waiting dialog is not shown for
     * keep-alive.
     */
    public void requestKeepAliveSocket() {
        JSONObject  object = new JSONObject();
        try {
            object.put("z", "");
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.KEEPALIVE, object.toString()), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Fills user id, client version and platform string itself; the caller supplies only the type,
     * the text and the device name, which goes in the model field.
     */
    public void requestFeedback(int type, String content, String nameDevide) {
        try {
            FeedbackRequestOBJ requestOBJ = new FeedbackRequestOBJ();
            // If no user data has been loaded yet and getUserData returns null, the resulting
            // NullPointerException is caught below and nothing is sent.
            requestOBJ.userId = DataSingleton.inst().getUserData().id;
            requestOBJ.clientVersion = "1.1.0";
            requestOBJ.platform = Utils.getPlatformString();
            requestOBJ.model = nameDevide;
            requestOBJ.type = type;
            requestOBJ.content = content;
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.SENT_FEEDBACK, gson.toJson(requestOBJ)), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends the raw type code 65 with a UserRequestOBJ carrying the user id, and shows the waiting
     * dialog.
     */
    public void userRequest(int userId) {
        try {
            UserRequestOBJ requestOBJ = new UserRequestOBJ();
            requestOBJ.userId = userId;
            sendMessage(buildRequest((byte) 65, gson.toJson(requestOBJ)), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * true sends SET_READY and false sends SET_NOT_READY, both as UPDATE_PEERS sub-types.
     */
    public void requestPlayerState(boolean check) {
        // The RoomRequest is built before the try block, so an exception from its constructor
        // would reach the caller instead of being printed.
        RoomRequest request = new RoomRequest(check ? Constants.YokerUpdatePeersType.SET_READY : Constants.YokerUpdatePeersType.SET_NOT_READY);
        try {
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.UPDATE_PEERS, gson.toJson(request)), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the START_MATCH sub-type with no other payload fields and no dialog.
     */
    public void requestStartMatch() {
        RoomRequest request = new RoomRequest(Constants.YokerUpdatePeersType.START_MATCH);
        try {
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.UPDATE_PEERS, gson.toJson(request)), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * true sends CALL_TURN and false sends CANCEL_TURN inside an UPDATE_PEERS frame.
     */
    public void requestBaoSam(boolean check) {
        RoomRequest request = new RoomRequest(check ? Constants.YokerUpdatePeersType.CALL_TURN : Constants.YokerUpdatePeersType.CANCEL_TURN);
        try {
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.UPDATE_PEERS, gson.toJson(request)), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * CHANGE_PASS frames are left out of the debug log by buildRequest, so neither password is
     * printed.
     */
    public void changePassRequest(String oldPass, String newPass) {
        try {
            ChangePassRequestObj requestOBJ = new ChangePassRequestObj();
            requestOBJ.oldPassword = oldPass;
            requestOBJ.newPassword = newPass;
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.CHANGE_PASS, gson.toJson(requestOBJ)), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adding and removing a friend share FriendRequestOBJ and differ only in the request type
     * code.
     */
    public void addFriendRequest(int userId) {
        try {
            FriendRequestOBJ requestOBJ = new FriendRequestOBJ();
            requestOBJ.friendId = userId;
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.ADD_FRIEND, gson.toJson(requestOBJ)), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the waiting dialog like the add request, sending REMOVE_FRIEND with the same friend id
     * field.
     */
    public void deleteFriendRequest(int userId) {
        try {
            FriendRequestOBJ requestOBJ = new FriendRequestOBJ();
            requestOBJ.friendId = userId;
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.REMOVE_FRIEND, gson.toJson(requestOBJ)), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only mobile, passport and gender come from the caller; the name is copied from the loaded
     * user data.
     */
    public void updateInfoRequest(long mobile, long passport, int gender) {
        try {
            UpdateInfoRequestOBJ requestOBJ = new UpdateInfoRequestOBJ();
            requestOBJ.name = DataSingleton.inst().getUserData().displayName;
            // Email and address are always sent as these fixed strings, whatever the user's stored
            // values are.
            requestOBJ.email = "player@example.com";
            requestOBJ.address = "Unknown";
            requestOBJ.mobile = mobile;
            requestOBJ.passport = passport;
            requestOBJ.gender = gender;
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.UPDATE_USER_INFO, gson.toJson(requestOBJ)), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The variant without an option uses ListFireCardOBJ; both overloads send the SUBMIT_TURN
     * sub-type.
     */
    public void requestFireCards(List<CardOBJ> listFire){
        try {
            ListFireCardOBJ requestOBJ = new ListFireCardOBJ(listFire, Constants.YokerUpdatePeersType.SUBMIT_TURN);
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.UPDATE_PEERS, gson.toJson(requestOBJ)), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same as above but with ListFireCardRemiOBJ, which also carries the option value.
     */
    public void requestFireCards(List<CardOBJ> listFire, int option) {
        try {
            ListFireCardRemiOBJ requestOBJ = new ListFireCardRemiOBJ(listFire, Constants.YokerUpdatePeersType.SUBMIT_TURN, option);
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.UPDATE_PEERS, gson.toJson(requestOBJ)), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends a single DCardOBJ instead of a list, together with the option, under the same
     * SUBMIT_TURN sub-type.
     */
    public void requestFireCardsDomino(DCardOBJ dCardOBJ, int option) {
        try {
            ListFireCardDominoOBJ requestOBJ = new ListFireCardDominoOBJ(dCardOBJ, Constants.YokerUpdatePeersType.SUBMIT_TURN, option);
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.UPDATE_PEERS, gson.toJson(requestOBJ)), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Carries only the PASS_TURN sub-type.
     */
    public void requestPassTurn(){
        try {
            RoomRequest request = new RoomRequest(Constants.YokerUpdatePeersType.PASS_TURN);
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.UPDATE_PEERS, gson.toJson(request)), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the no-argument RoomRequest and sets only roomId, sent under LEAVE_ROOM rather than
     * UPDATE_PEERS and with the waiting dialog.
     */
    public void requestLeaveRoom(int roomId){
        try {
            RoomRequest request = new RoomRequest();
            request.roomId = roomId;
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.LEAVE_ROOM, gson.toJson(request)), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends sub-type 208 with no card order; the overload below adds one.
     */
    public void requestGetCard() {
        try {
            RoomRequest request = new RoomRequest(208);
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.UPDATE_PEERS, gson.toJson(request)), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same sub-type 208, built with cardOrder and 0 as its extra constructor arguments.
     */
    public void requestGetCard(int cardOrder) {
        try {
            RoomRequest request = new RoomRequest(208, cardOrder, 0);
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.UPDATE_PEERS, gson.toJson(request)), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The variant without an argument sends only the TAKE_CARD sub-type; the overload also
     * includes the chosen card.
     */
    public void requestEatCard() {
        try {
            RoomRequest request = new RoomRequest(Constants.YokerUpdatePeersType.TAKE_CARD);
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.UPDATE_PEERS, gson.toJson(request)), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends TAKE_CARD together with the given CardOBJ in the RoomRequest.
     */
    public void requestEatCard(CardOBJ card) {
        try {
            RoomRequest request = new RoomRequest(Constants.YokerUpdatePeersType.TAKE_CARD, card);
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.UPDATE_PEERS, gson.toJson(request)), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Packs the position, the target PhomSuiteData and the cards to attach into a PhomTurnData
     * under ATTACH_CARD_TO_SUITE.
     */
    public void requestGuiBai(int pos, PhomSuiteData u, List<CardOBJ> cards) {
        try{
            PhomTurnData requestOBJ = new PhomTurnData(Constants.YokerUpdatePeersType.ATTACH_CARD_TO_SUITE, pos, u, cards);
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.UPDATE_PEERS, gson.toJson(requestOBJ)), false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Sends a list of card groups as SUBMIT_SUITE; the payload is the same as the one
     * requestSubmitChiMB sends.
     */
    public void requestHaPhom(List<List<CardOBJ>> u) {
        try{
            PhomTurnData requestOBJ = new PhomTurnData(Constants.YokerUpdatePeersType.SUBMIT_SUITE, u);
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.UPDATE_PEERS, gson.toJson(requestOBJ)), false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends LIENG_USER_CALL with no other fields; requestFoldCardLieng is the same with
     * LIENG_USER_FOLD.
     */
    public void requestFollowBetLieng() {
        try {
            RoomRequest request = new RoomRequest(Constants.YokerUpdatePeersType.LIENG_USER_CALL);
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.UPDATE_PEERS, gson.toJson(request)), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends LIENG_USER_FOLD with no other fields and no dialog.
     */
    public void requestFoldCardLieng() {
        try {
            RoomRequest request = new RoomRequest(Constants.YokerUpdatePeersType.LIENG_USER_FOLD);
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.UPDATE_PEERS, gson.toJson(request)), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds the identical SUBMIT_SUITE PhomTurnData as requestHaPhom.
     */
    public void requestSubmitChiMB(List<List<CardOBJ>> u) {
        try{
            PhomTurnData requestOBJ = new PhomTurnData(Constants.YokerUpdatePeersType.SUBMIT_SUITE, u);
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.UPDATE_PEERS, gson.toJson(requestOBJ)), false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Sends the CANCEL_SUBMIT_SUITE sub-type with no card data.
     */
    public void requestUnSubmitChiMB() {
        try {
            RoomRequest request = new RoomRequest(Constants.YokerUpdatePeersType.CANCEL_SUBMIT_SUITE);
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.UPDATE_PEERS, gson.toJson(request)), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sets USER_SET_BET with the bet amount; the roomId argument is written into the field named
     * pot.
     */
    public void requestSetBet(int bet, int roomId) {
        try{
            RoomRequest request = new RoomRequest(Constants.YokerUpdatePeersType.USER_SET_BET);
            request.bet = bet;
            request.pot = roomId;
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.UPDATE_PEERS, gson.toJson(request)), false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Sends the USER_CLEAR_BET sub-type with no amount.
     */
    public void requestClearBet() {
        try{
            RoomRequest request = new RoomRequest(Constants.YokerUpdatePeersType.USER_CLEAR_BET);
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.UPDATE_PEERS, gson.toJson(request)), false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Asks for the room's user list under GET_ROOM_USERS.
     */
    public void requestGetListPlayer() {
        try{
            RoomRequest request = new RoomRequest(Constants.YokerUpdatePeersType.GET_ROOM_USERS);
            // The session id is placed in the payload as well as in the frame header that
            // buildRequest adds.
            request.sessionId = WarpConfig.SESSION_ID;
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.UPDATE_PEERS, gson.toJson(request)), false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * The caller builds the whole RoomRequest; this method only serializes it under UPDATE_PEERS
     * and shows the waiting dialog.
     */
    public void requestHistorySlot(RoomRequest request) {
        try{
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.UPDATE_PEERS, gson.toJson(request)), true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Wraps sub-type 202, the bet and the list of active lines in a SlotRequest, sent without a
     * dialog.
     */
    public void requestSpinSlot(int bet, List<Integer> activeLines) {
        try{
            SlotRequest request = new SlotRequest(202, bet, activeLines);
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.UPDATE_PEERS, gson.toJson(request)), false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Serializes a freshly constructed KoinExchangeOBJ with no fields set by this method.
     */
    public void requestGetKoinExchange() {
        try {
            KoinExchangeOBJ request = new KoinExchangeOBJ();
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.GET_KOIN_EXCH_RATE, gson.toJson(request)), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serializes a new AchievementOBJ as is and waits for the reply with the dialog shown.
     */
    public void requestUserAchievement() {
        try {
            AchievementOBJ request = new AchievementOBJ();
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.GET_USER_ARCH, gson.toJson(request)), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The id sent for the daily bonus comes from the achievementId argument, carried in
     * IdRequestOBJ.id.
     */
    public void requestClaimDaillyBonus(int achievementId) {
        try {
            IdRequestOBJ request = new IdRequestOBJ();
            request.id = achievementId;
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.GET_DAILY_BONUS, gson.toJson(request)), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same IdRequestOBJ as the daily bonus call but under GET_USER_ARCH_BONUS.
     */
    public void requestClaimAchievementBonus(int achievementId) {
        try {
            IdRequestOBJ request = new IdRequestOBJ();
            request.id = achievementId;
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.GET_USER_ARCH_BONUS, gson.toJson(request)), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Background request with an empty payload.
     */
    public void requestDailyMission() {
        try {
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.GET_DAILY_STASK, ""), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty payload, but the waiting dialog is shown.
     */
    public void getSMSConfig() {
        try {
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.GET_SMS_CFG, ""), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Uses the raw type code 8 with a ConfigRequestOBJ carrying the type, and shows no dialog.
     */
    public void getTranferGoldConfig(int type) {
        try {
            ConfigRequestOBJ request = new ConfigRequestOBJ();
            request.type = type;
            sendMessage(buildRequest((byte) 8, gson.toJson(request)), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the target user id and the amount in a TransferRequestOBJ and shows the waiting
     * dialog.
     */
    public void transferGold(int userId, int gold) {
        try {
            TransferRequestOBJ request = new TransferRequestOBJ();
            request.userId = userId;
            request.amount = gold;
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.TRANSFER_GOLD, gson.toJson(request)), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The caller prepares the full TopupRequestOBJ; it is serialized unchanged.
     */
    public void cardTopupRequest(TopupRequestOBJ request){
        try {
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.CARD_TOPUP, gson.toJson(request)), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Reuses TransferRequestOBJ but sets only the amount, under CHANGE_GOLD_TO_KOIN.
     */
    public void convertGoldToKoin(int g){
        try {
            TransferRequestOBJ request = new TransferRequestOBJ();
            request.amount = g;
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.CHANGE_GOLD_TO_KOIN, gson.toJson(request)), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Leaderboard requests with empty payloads; the gold and level variants differ only by type
     * code.
     */
    public void requestTopGold(){
        try {
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.GET_TOP_GOLD, ""), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same shape as requestTopGold, with GET_TOP_USER_LEVEL.
     */
    public void requestTopLevel(){
        try {
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.GET_TOP_USER_LEVEL, ""), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Uses the raw type code 62 with a ZoneIdRequestOBJ holding zone_id.
     */
    public void requestTopUserByZoneId(int zone_id){
        try {
            ZoneIdRequestOBJ request = new ZoneIdRequestOBJ();
            request.zone_id = zone_id;
            sendMessage(buildRequest((byte) 62, gson.toJson(request)), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Serializes the caller's GetMessageOBJ as is under GET_MESSAGES.
     */
    public void getMessage(GetMessageOBJ obj){
        try {
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.GET_MESSAGES, gson.toJson(obj)), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends the caller's DeleteMessageRequest under DELETE_MESSAGES without a dialog.
     */
    public void deleteAllMessage(DeleteMessageRequest request){
        try {
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.DELETE_MESSAGES, gson.toJson(request)), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The event id is sent in the field named type and the promo id in reward_id.
     */
    public void claimRewardEvent(int event_id, int promo_id){
        try {
            ClaimRequestOBJ request = new ClaimRequestOBJ();
            request.type = event_id;
            request.reward_id = promo_id;
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.CLAIM_REWARD, gson.toJson(request)), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends the caller's ReadMessageOBJ in the background.
     */
    public void readMessageRequest(ReadMessageOBJ obj){
        try {
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.READ_MESSAGE, gson.toJson(obj)), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends the caller's SendMessageOBJ under SEND_MSG without a dialog.
     */
    public void sendMessageById(SendMessageOBJ obj){
        try {
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.SEND_MSG, gson.toJson(obj)), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds the payload as a JSONObject with the single key code instead of using a model class.
     */
    public void enterGiftCode(String code){
        try {
            JSONObject  object = new JSONObject();
            object.put("code", code);
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.CHANGE_GIFT_CODE, object.toString()), true);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
    /**
     * Empty payload with the waiting dialog shown.
     */
    public void getListFriend(){
        try {
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.GET_FRIENDS, ""), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Uses the raw type code 73; only the message field of the ChatRequestOBJ is set, unlike
     * sendMessageRoom.
     */
    public void sendMessageLocal(String mess) {
        try {
            ChatRequestOBJ request = new ChatRequestOBJ();
            request.message = mess;
            sendMessage(buildRequest((byte) 73, gson.toJson(request)), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The first argument goes in the id field and the second in target.
     */
    public void sendTreuTroc(int typ, int usr){
        try {
            TreuTrocOBJ requestOBJ = new TreuTrocOBJ();
            requestOBJ.id = typ;
            requestOBJ.target = usr;
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.TREU_TROC, gson.toJson(requestOBJ)), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Adds the current room id to the chat message, sent under CHAT_ROOM.
     */
    public void sendMessageRoom(String mess) {
        try {
            ChatRequestOBJ request = new ChatRequestOBJ();
            request.message = mess;
            // When no room is loaded, any null along this chain throws, the exception is caught,
            // and nothing is sent.
            request.roomId = DataSingleton.inst().roomOBJ.room.id;
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.CHAT_ROOM, gson.toJson(request)), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Lists cashout items with an empty payload and the waiting dialog.
     */
    public void getListCashout(){
        try {
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.GET_CASHOUT_ITEMS, ""), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Uses the raw type code 87 to send the caller's CashoutRequestOBJ.
     */
    public void cashOut(CashoutRequestOBJ OBJ) {
        try {
            sendMessage(buildRequest((byte) 87, gson.toJson(OBJ)), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Empty payload with the waiting dialog.
     */
    public void getHistoryCashout(){
        try {
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.GET_HISTORY_CASHOUT, ""), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Serializes the caller's TaiXiuRequestOBJ under TAIXIU_GAMES without a dialog.
     */
    public void getHistoryTaixiu(TaiXiuRequestOBJ mTX) {
        try {
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.TAIXIU_GAMES, gson.toJson(mTX)), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The bet is passed through as is; the chipType argument is written into the type field, and
     * the chipType field is set to 1.
     */
    public void requestMiniPoker(int bet, int chipType){
        try {
            MiniPokerOBJ obj = new MiniPokerOBJ();
            obj.bet = bet;
            obj.chipType = 1;
            obj.type = chipType;
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.POKER_GAMES, gson.toJson(obj)), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Reuses MiniPokerOBJ with bet 0 and chipType 1, puts the argument in type, and sends it under
     * the raw code 97.
     */
    public void requestLuckyRoulete(int chipType){
        try {
            MiniPokerOBJ obj = new MiniPokerOBJ();
            obj.bet = 0;
            obj.chipType = 1;
            obj.type = chipType;
            sendMessage(buildRequest((byte) 97, gson.toJson(obj)), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Uses the raw type code 29 with a caller-built RoomRequest and shows the waiting dialog.
     */
    public void getRoomInfo(RoomRequest request){
        try {
            sendMessage(buildRequest((byte) 29, gson.toJson(request)), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the caller's IAPRequest under IAP_TOPUP with the waiting dialog.
     */
    public void requestIAP(IAPRequest request) {
        try {
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.IAP_TOPUP, gson.toJson(request)), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Empty payload with no dialog.
     */
    public void userVerifyRequest() {
        try {
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.USER_VERIFY_REQUEST, ""), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Uses the raw type code 16 with an empty payload.
     */
    public void getFriendLobby() {
        try {
            sendMessage(buildRequest((byte) 16, ""), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The payload is a JSONObject with the single integer key friendId.
     */
    public void inviteFriendToPlay(int friendID) {
        try {
            JSONObject  object = new JSONObject();
            object.put("friendId", friendID);
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.INVITE_PLAY, object.toString()), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reward type is sent in the rewardType field of GetUserDailyTick.
     */
    public void getDailyUserTick(int reward_type){
        try {
            GetUserDailyTick dailyTick = new GetUserDailyTick();
            dailyTick.rewardType = reward_type;
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.GET_USER_DAILY_TICK, gson.toJson(dailyTick)), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends the zone id and the ingame value in a GetZoneReward, with the waiting dialog shown.
     */
    public void getZoneReward(int zone_id, int ingame) {
        try {
            GetZoneReward requestOBJ = new GetZoneReward();
            requestOBJ.zone_id = zone_id;
            requestOBJ.ingame = ingame;
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.GET_ZONE_REWARD, gson.toJson(requestOBJ)), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The payload is a JSONObject with the single key type.
     */
    public void getCardConfig(int type) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", type);
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.GET_CARD_CONFIG, jsonObject.toString()), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a JSONObject with the keys money, telco and phone from the arguments.
     */
    public void getXimPaySMS(long money, String telco, String phone) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("money", money);
            jsonObject.put("telco", telco);
            jsonObject.put("phone", phone);
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.CONNECT_SMS_TO_SERVER, jsonObject.toString()), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The two arguments are sent under the keys ximpayId and code.
     */
    public void sendXimPayID_OPT(String ximpay_id, String opt_code) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ximpayId", ximpay_id);
            jsonObject.put("code", opt_code);
            sendMessage(buildRequest(Constants.YokerRequestTypeCode.SEND_XIMPAYID_OTP, jsonObject.toString()), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
