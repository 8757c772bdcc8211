/*
 * Runs the client side of a 13-card arrangement round at a four-seat table, building on GameStage.
 * The local hand is dealt into three rows, and an overlay dims the other seats while the player
 * sorts. Three labels show each row's rank text, or a single warning when the rows are out of
 * order. Server notifications arrive through onSubmitChi, onCancelSubmitChi and onCompareChi,
 * which update listUserSubmitChi, the seat timers and the effects, while the two buttons send
 * submit or unsubmit requests through ClientSender. The flags isSubmitChi, isFirstPlaying,
 * isStartCompareChi and isBinhLung are shared state, reset by onStartGame and restartChiValue at
 * round boundaries.
 */
package com.belmero.game.stagegame.stageCasino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.StringBuilder;
import com.belmero.game.MainGame;
import com.belmero.game.actor.MyButton;
import com.belmero.game.common.Language;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.dialog.dialogs.ListFriendInLobbyDialog;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.belmero.game.models.LoginResponseOBJ;
import com.belmero.game.models.UserOBJ;
import com.belmero.game.models.notify.CompareChiOBJ;
import com.belmero.game.netutils.socket.ClientSender;
import com.belmero.game.netutils.socket.message.YokerNotifyMessage;
import com.belmero.game.screens.MainScreen;
import com.belmero.game.stagegame.card.Card;
import com.belmero.game.stagegame.card.CardUtils;
import com.belmero.game.stagegame.group.Player;
import com.belmero.game.utils.DataSingleton;
import com.belmero.game.utils.Debug;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MauBinhStage extends GameStage {
	private Image guideImage;
	private Label chi1Label,chi2Label,chi3Label;
	private Image overLay;
	/**
	 * Set to true once the server confirms the local submission in onSubmitChi, and cleared by
	 * onResortChi and onStartGame; it chooses the branch taken by onClickBtnPassTurn.
	 */
	boolean isSubmitChi=false;
	/**
	 * Makes the first pass-turn press of a round re-run onResortChi instead of swapping rows; only
	 * restartChiValue at game end sets it back to true.
	 */
	boolean isFirstPlaying=true;

	/**
	 * Special-hand and result textures loaded by initMBUI and shown by onStartGameExpand,
	 * onEndGameExpand and onCompareChi.
	 */
	private TextureRegion eff6Doi,effHoaGame,eff3Sanh,eff3Thung,eff12Den1Do,
			eff12Do1Den,
			effSanhRong,
			effBinhLung,
			effMauBinh,
			effDongHoa,
			effMeMauBinh,
			effSapLang,
			effSapHam;



	public TextureRegion effXepXong;

	/**
	 * Ids of players whose submission the server reported: cleared in onStartGame, added in
	 * onSubmitChi, removed in onCancelSubmitChi, and used by onPlayerJoinRoomExpand to skip
	 * players who already submitted.
	 */
	List<Integer> listUserSubmitChi;
	public MauBinhStage(MainScreen mainGame) {
		super(mainGame);
		initMBUI();
	}

	@Override
	protected int playerNumber() {
		return 4;
	}
	@Override
	protected boolean isClearCardOnTable() {
		return false;
	}

	/**
	 * Invite buttons for seats 1 to 3; setPositionPlayer dereferences them, so btnMoichoi must
	 * have run before it.
	 */
	MyButton moichoi1 , moichoi2 , moichoi3;

	@Override
	public void btnMoichoi() {
		// Every button opens the same friend-list dialog and is shrunk to 80% of its natural size
		// below.
		moichoi1 = new MyButton("btnmoichoi"){
			@Override
			public void precessClicked() {
				ListFriendInLobbyDialog.getInstance(MauBinhStage.this.getMainGame()).onShow();
			}
		};
		this.addActor(moichoi1);
		moichoi2 = new MyButton("btnmoichoi"){
			@Override
			public void precessClicked() {
				ListFriendInLobbyDialog.getInstance(MauBinhStage.this.getMainGame()).onShow();
			}
		};
		this.addActor(moichoi2);

		moichoi3 = new MyButton("btnmoichoi"){
			@Override
			public void precessClicked() {
				ListFriendInLobbyDialog.getInstance(MauBinhStage.this.getMainGame()).onShow();
			}
		};
		this.addActor(moichoi3);

		moichoi1.setSize(moichoi1.getWidth() * 0.8f, moichoi1.getHeight() * 0.8f);
		moichoi2.setSize(moichoi2.getWidth() * 0.8f, moichoi2.getHeight() * 0.8f);
		moichoi3.setSize(moichoi3.getWidth() * 0.8f, moichoi3.getHeight() * 0.8f);



	}

	@Override
	protected int numberCardOfMe() {
		return 13;
	}

	@Override
	protected int numberCardOtherPlayer() {
		return -2;
	}

	@Override
	protected void chiaBai(final Player player) {
		final ArrayList<Card> cards = player.cardHand;
		for(int i = 0 ; i < cards.size();i++) {
			// The real face is kept in this final local so that the runnable can restore it after
			// baiUp has replaced it.
			final TextureRegion region = cards.get(i).regionCard;
			cards.get(i).regionCard = baiUp;
			cards.get(i).setPosition(getMaxX() / 2, getMaxY() / 2);
			final int cardIndex =  i;
			cards.get(i).addAction(
					Actions.sequence(
							Actions.delay(i * 0.05f),
							Actions.moveTo(x_card[i], y_card[i], 0.25f),
							Actions.delay(0.3f),
							Actions.run(new Runnable() {
								@Override
								public void run() {
									cards.get(cardIndex).regionCard = region;
								}
							})
					));
			cards.get(i).toFront();

			// Only the last card schedules onFinishChiaBai, 1.6 s after dealing starts, which is
			// after every flip has finished; an empty hand schedules nothing, so sorting never
			// opens.
			if(i >= cards.size() - 1){
				this.addAction(Actions.sequence(Actions.delay(1.6f),Actions.run(new Runnable() {
					@Override
					public void run() {
						onFinishChiaBai();
					}
				})));
			}


		}
	}

	@Override
	protected void initPosPlayer() {
		// Seat 0 is fixed at the bottom left for the local player, and seats 1 to 3 are placed
		// from the edges of bgStage, so players[1..3] must already exist.
		playerPosition = new Vector2[] {
				new Vector2(10, 20),
				new Vector2(bgStage.getX(Align.right) - players[1].getWidth() - 10,bgStage.getY(Align.center) - players[1].getOriginY() - 10),
				new Vector2(bgStage.getX(Align.right) - players[2].getWidth() - 10,bgStage.getY(Align.top) - players[2].getHeight() - 100),
				new Vector2(bgStage.getX() + 10,bgStage.getY(Align.center) - players[3].getOriginY() + 150)
		};
	}

	@Override
	public void setPositionPlayer(int linkedPlayer) {
		super.setPositionPlayer(linkedPlayer);


		// Centres each invite button on seats 1 to 3 after the base class has moved the players.
		moichoi1.setPosition(players[1].getX(Align.center),players[1].getY(Align.center),Align.center);
		moichoi2.setPosition(players[2].getX(Align.center),players[2].getY(Align.center),Align.center);
		moichoi3.setPosition(players[3].getX(Align.center),players[3].getY(Align.center),Align.center);


	}

	/**
	 * Loads the effect textures, adds the help button and the guide panel parked off screen at
	 * MainGame.WIDTH, creates the dimming overlay, relabels and resizes the two base buttons, and
	 * builds the three hidden row labels.
	 */
	private void initMBUI(){
		effXepXong = ResourceManager.shared().getTextureRegion("mb_eff_xepxong");
		effHoaGame = ResourceManager.shared().getTextureRegion("mb_eff_hoa");

		effBinhLung = ResourceManager.shared().getTextureRegion("mb_eff_binhlung");
		effMauBinh = ResourceManager.shared().getTextureRegion("mb_eff_maubinh");
		effDongHoa = ResourceManager.shared().getTextureRegion("mb_eff_donghoa");
		effSanhRong = ResourceManager.shared().getTextureRegion("mb_eff_sanhrong");
		eff6Doi = ResourceManager.shared().getTextureRegion("mb_eff_saudoi");
		eff3Sanh = ResourceManager.shared().getTextureRegion("mb_eff3sanh");
		eff3Thung = ResourceManager.shared().getTextureRegion("mb_eff3thung");

		eff12Den1Do = ResourceManager.shared().getTextureRegion("mb_eff12den1do");
		eff12Do1Den = ResourceManager.shared().getTextureRegion("mb_eff12do1den");

		effMeMauBinh = ResourceManager.shared().getTextureRegion("mb_eff_me_maubinh");

		effSapHam = ResourceManager.shared().getTextureRegion("mb_eff_sapham");
		effSapLang = ResourceManager.shared().getTextureRegion("mb_eff_saplang");



		MyButton btnHelp = new MyButton("iconhelp") {
			@Override
			public void precessClicked() {
				// Slides the guide in so that its right edge meets the stage's right edge, and
				// sets the flag the guide's own click listener reads.
				guideImage.addAction(Actions.moveTo(getMaxX() - guideImage.getWidth(), 0, 0.2f));
				guideImage.toFront();
				isGuideOpened = true;
			}
		};
		this.addActor(btnHelp);
		btnHelp.setPosition(btnChat.getX() - btnHelp.getWidth() - 10,btnChat.getY());

		TextureRegion region = ResourceManager.shared().getTextureRegion("mb_guide");
		guideImage = new Image(region);
		guideImage.setPosition(MainGame.WIDTH, 0);
		addActor(guideImage);
		// Clicking the guide toggles it between open and parked beyond getMaxX, flipping
		// isGuideOpened after the move is queued.
		guideImage.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if(isGuideOpened){
					guideImage.addAction(Actions.moveTo(getMaxX(), 0, 0.2f));
				}else {
					guideImage.addAction(Actions.moveTo(getMaxX() - guideImage.getWidth(), 0, 0.2f));
					guideImage.toFront();
				}

				isGuideOpened = !isGuideOpened;
			}
		});


		listUserSubmitChi = new ArrayList<>();

		// A 60%-opaque overlay stays hidden until onResortChi, which places the other seats just
		// below it.
		overLay = new Image(ResourceManager.shared().bgGeneral);
		overLay.getColor().a = 0.6f;
		this.addActor(overLay);
		overLay.setVisible(false);

		btnPassTurn.setText(Language.GamePlay.CHANGE_CHI.getStr());
		btnFireCard.setText(Language.GamePlay.SORT_CHI_DONE.getStr());

		btnFireCard.setSize(btnFireCard.getWidth() * 0.9f,btnFireCard.getHeight() * 0.9f);
		// The fire button sits in the bottom-right corner with the pass-turn button 10 px to its
		// left, both at 90% of their size.
		btnFireCard.setPosition(getMaxX() - btnFireCard.getWidth() - 10,10);

		btnPassTurn.setSize(btnPassTurn.getWidth() * 0.9f,btnPassTurn.getHeight() * 0.9f);
		btnPassTurn.setPosition(btnFireCard.getX() - btnPassTurn.getWidth() - 10,10);


		// Labels sit beside the rows: chi3 at y 380 for the top row, chi2 at 240 and chi1 at 110;
		// setChiInfo overwrites the initial text.
		chi3Label = new Label("100000",ResourceManager.shared().lblStyleTahoma24);
		chi3Label.setPosition(10,380);
		chi3Label.setColor(Color.YELLOW);
		chi3Label.setWrap(true);
		chi3Label.setWidth(200);
		chi3Label.setTouchable(Touchable.disabled);

		chi2Label = new Label("200000",ResourceManager.shared().lblStyleTahoma24);
		chi2Label.setPosition(10,240);
		chi2Label.setColor(Color.YELLOW);
		chi2Label.setWrap(true);
		chi2Label.setWidth(200);
		chi2Label.setTouchable(Touchable.disabled);

		chi1Label = new Label("300000",ResourceManager.shared().lblStyleTahoma24);
		chi1Label.setPosition(10,110);
		chi1Label.setColor(Color.YELLOW);
		chi1Label.setWrap(true);
		chi1Label.setWidth(200);
		chi1Label.setTouchable(Touchable.disabled);

		this.addActor(chi3Label);
		this.addActor(chi2Label);
		this.addActor(chi1Label);

		chi3Label.setVisible(false);
		chi2Label.setVisible(false);
		chi1Label.setVisible(false);

	}

	/**
	 * There are 13 slots: indices 0–4 form the bottom row at y 40, 5–9 the middle row at y 180,
	 * and 10–12 the three-card top row at y 320; a hand longer than 13 would index past them.
	 */
	protected float[] x_card = {100,180,260,340,420,100,180,260,340,420,180,260,340},
			y_card = {40,40,40,40,40,180,180,180,180,180,320,320,320};

	boolean isGuideOpened = false;

	/**
	 * Row ranks compared by setChiInfo's order check; they stay 0 until a row is reported.
	 */
	private int chi1Value=0,chi2Value=0,chi3Value=0;
	/**
	 * Remembers the middle row's text so that it can be shown again after the label has been
	 * overwritten with the warning.
	 */
	String lastTypeOfChi2 = "";
	boolean isBinhLung = false;



	/**
	 * Called at game end from onEndGameExpand, so the next round starts with zero ranks and no
	 * warning.
	 */
	public void restartChiValue(){
		chi1Value = 0;chi2Value=0;chi3Value=0;lastTypeOfChi2 = "";isBinhLung=false;
		isFirstPlaying = true;
		isStartCompareChi = false;

	}
	public void setChiInfo(CardUtils.MBChiType type,int index,boolean isBinhLungCheck){
		setChiInfo(type, index, isBinhLungCheck, true);

	}

	/**
	 * Index 0, 1 and 2 map to rows chi1, chi2 and chi3, and any other index changes no rank or
	 * label. With isBinhLungCheck set, the rows must keep bottom rank ≥ middle ≥ top; for example,
	 * ranks 3, 5 and 1 fail because 3 < 5, and then only the chi2 label remains, showing the
	 * warning. Rows not yet reported count as 0, so a single bottom rank of 4 passes.
	 */
	public void setChiInfo(CardUtils.MBChiType type,int index,boolean isBinhLungCheck,boolean showLabel){
		switch ((index)){
			case 0:chi1Value = type.rank;break;
			case 1:chi2Value = type.rank;break;
			case 2:chi3Value = type.rank;break;
		}
		Debug.log("CHI value/index: " + type.value + " ||| "+type.rank+ " ||| " + index);

		// Passing showLabel as false updates values and text without revealing hidden labels.
		if(!chi3Label.isVisible() && showLabel)chi3Label.setVisible(true);
		if(!chi2Label.isVisible() && showLabel)chi2Label.setVisible(true);
		if(!chi1Label.isVisible() && showLabel)chi1Label.setVisible(true);
		switch ((index)){
			case 0:chi1Label.setText(type.value); chi1Label.toFront();break;
			case 1:lastTypeOfChi2 = type.value; chi2Label.setText(type.value); chi2Label.toFront();break;
			case 2:chi3Label.setText(type.value); chi3Label.toFront();break;
		}

		// Runs for every index, so a later call for row 0 or 2 puts the middle text back in place
		// of an earlier warning.
		if(lastTypeOfChi2.length() > 0)chi2Label.setText(lastTypeOfChi2);
		if(isBinhLungCheck){
			if(chi1Value < chi2Value || chi2Value < chi3Value){
				isBinhLung = true;
				chi3Label.setVisible(false);
				chi1Label.setVisible(false);
				if(!chi2Label.isVisible() && showLabel)chi2Label.setVisible(true);
				chi2Label.setText(Language.GamePlay.MB_BINHLUNG.getStr());
				chi2Label.toFront();
			}else{
				isBinhLung = false;
			}

		}else{
			isBinhLung = false;
		}
	}




	@Override
	public void onStartGame(YokerNotifyMessage message) {
		// Clears submissions, hides both buttons until dealing ends, starts every seat's timer
		// with the room interval and clears the rows on the board.
		super.onStartGame(message);
		if(listUserSubmitChi != null)listUserSubmitChi.clear();
		isSubmitChi = false;
		btnPassTurn.setVisible(false);
		btnFireCard.setVisible(false);
		// onResortChi replaces this text with CHANGE_CHI when the buttons appear.
		btnPassTurn.setText(Language.GamePlay.SORT_CHI.getStr());
		for(Map.Entry<Integer, Player> playerItem : mapPlayer.entrySet()){
			playerItem.getValue().setTurn(true,DataSingleton.inst().roomOBJ.intervalPlay);
			playerItem.getValue().clearChiOnBoard();
		}
	}

	@Override
	protected void onEndGameExpand(JSONObject res, UserOBJ.UserData user, boolean isWinner) {
		super.onEndGameExpand(res, user, isWinner);

		restartChiValue();

		if(isWinner){
			mapPlayer.get(user.id).showFinishGameEffect(ResourceManager.shared().playerWinEffect,true);
		}else if(user.chipChange != 0){
			if(user.properties.sap_ham){
				mapPlayer.get(user.id).showFinishGameEffect(effSapHam,false);
			}else if(user.properties.sap_lang){
				mapPlayer.get(user.id).showFinishGameEffect(effSapLang,false);
			}else{
				mapPlayer.get(user.id).showFinishGameEffect(ResourceManager.shared().playerLoseEffect,false);
			}
		}else{
			Debug.log("EXTRA OF PLAYER: " + user.extra + " ||| " + user.properties);
			if(user.isPlayer && user.isReady){
				mapPlayer.get(user.id).showFinishGameEffect(effHoaGame, true);
			}
		}
	}

	@Override
	protected void onStartGameExpand(JSONObject res) {
		// Reads the server's properties flags and announces only the first matching special hand
		// in this fixed order; both thirteen-same-colour flags share one label and effect.
		super.onStartGameExpand(res);
		if(res != null){
			LoginResponseOBJ.Properties extra = convertToObject(res.optJSONObject("properties").toString(), LoginResponseOBJ.Properties.class);
			StringBuilder sb = new StringBuilder(Language.GamePlay.MAU_BINH.getStr());

			if(extra.sanh_rong){
				mauBinhHandler(sb, Language.GamePlay.MB_SANHRONG.getStr(), effSanhRong);
			}else if(extra.ba_thung){
				mauBinhHandler(sb, Language.GamePlay.MB_3THUNG.getStr(), eff3Thung);
			}else if(extra.ba_sanh){
				mauBinhHandler(sb, Language.GamePlay.MB_3SANH.getStr(), eff3Sanh);
			}else if(extra.muoi2do_1den){
				mauBinhHandler(sb, Language.GamePlay.MB_12DO1DEN.getStr(), eff12Do1Den);
			}else if(extra.muoi2den_1do){
				mauBinhHandler(sb, Language.GamePlay.MB_12DEN1DO.getStr(), eff12Den1Do);
			}else if(extra.muoiba_laden){
				mauBinhHandler(sb, Language.GamePlay.MB_DONGHOA.getStr(), effDongHoa);
			}else if(extra.muoiba_lado){
				mauBinhHandler(sb, Language.GamePlay.MB_DONGHOA.getStr(), effDongHoa);
			}else if(extra.sau_doi){
				mauBinhHandler(sb, Language.GamePlay.MB_6DOI.getStr(), eff6Doi);
			}else if(extra.binhlung){
			}
		}

	}
	// Puts the hand type into the "MBTYPE" slot of the announcement and plays the effects
	void mauBinhHandler(StringBuilder sb,String stringPut,TextureRegion effectRegion){
		// The toast lasts 5 s, and the effect appears on the local player's own seat.
		showToastW(sb.replace("MBTYPE", stringPut).toString(),5f,600,60,0.7f);
		mapPlayer.get(DataSingleton.inst().getUserData().id).showEffectOfPlayer(effectRegion,true);
		showFinishGameEffect(effMeMauBinh,true,true);

	}

	@Override
	protected void onPlayerJoinRoomExpand(List<UserOBJ.UserData> res, boolean isFisrtIn) {
		super.onPlayerJoinRoomExpand(res, isFisrtIn);
		if(listUserSubmitChi==null){
			listUserSubmitChi=new ArrayList<>();
		}
		for(UserOBJ.UserData player:res){
			if((listUserSubmitChi!=null && !listUserSubmitChi.contains(player.id))&&player.isPlayer&&player.isReady&&player.properties!=null){
				if(isFisrtIn){
					mapPlayer.get(player.id).setTurn(true, DataSingleton.inst().roomOBJ.intervalPlay);

				}
			}
		}

	}

	boolean isStartCompareChi = false;

	@Override
	protected void onClickBtnFireCard() {
		super.onClickBtnFireCard();
		// Sends the local seat's current rows; the UI changes only when the server answers through
		// onSubmitChi.
		ClientSender.getInst().requestSubmitChiMB(mapPlayer.get(DataSingleton.inst().getUserData().id).listChiMB);
	}

	@Override
	protected void onClickBtnPassTurn() {
		super.onClickBtnPassTurn();
		// The first press before submitting re-lays out the hand. After submitting, the press asks
		// to unsubmit and shows the highlight again if a card had been picked. Otherwise doiChi
		// swaps rows.
		if(isFirstPlaying && !isSubmitChi){
			onResortChi();
			isFirstPlaying = false;
		}else if(isSubmitChi){
			ClientSender.getInst().requestUnSubmitChiMB();
			if(mapPlayer.get(DataSingleton.inst().getUserData().id).cardMBFirstChoosed!=null)mapPlayer.get(DataSingleton.inst().getUserData().id).setVisibleCardHighLight(true);
		}else{
			mapPlayer.get(DataSingleton.inst().getUserData().id).doiChi();
		}
	}

	/**
	 * For the local player this locks in the sorted layout and hides the sorting UI; another
	 * player gets the finished badge. Either way, that seat's timer stops.
	 */
	public void onSubmitChi(YokerNotifyMessage message){
		int userId = message.getPayloadObject().optInt("userId");
		listUserSubmitChi.add(userId);
		if(isMe(userId)){
			mapPlayer.get(DataSingleton.inst().getUserData().id).setPosCardHandMB_SortDone();
			isSubmitChi = true;
			btnFireCard.setVisible(false);
			btnPassTurn.setText(Language.GamePlay.RESORT_CHI.getStr());
			chi3Label.setVisible(false);chi2Label.setVisible(false);chi1Label.setVisible(false);
			overLay.setVisible(false);
			mapPlayer.get(DataSingleton.inst().getUserData().id).setVisibleCardHighLight(false);
		}else{
			mapPlayer.get(userId).showEffectOfPlayer(effXepXong, true);

		}

		mapPlayer.get(userId).onTimePlayingController(false);
	}
	public void onCompareChi(YokerNotifyMessage message){

		// Only the first compare message of a round tears down the sorting UI; isStartCompareChi
		// blocks repeats until restartChiValue.
		if(!isStartCompareChi){
			for(Map.Entry<Integer, Player> player:mapPlayer.entrySet()){
				player.getValue().onTimePlayingController(false);
				player.getValue().hideEffectOfPlayer();
			}

			btnFireCard.setVisible(false);
			btnPassTurn.setVisible(false);
			chi3Label.setVisible(false);chi2Label.setVisible(false);chi1Label.setVisible(false);
			overLay.setVisible(false);
			isStartCompareChi = true;
		}



		JSONObject payload = message.getPayloadObject();
		// Each message names one row by index and carries every user's cards for it, which are
		// sorted with CardComparator before haChiHandler lays them down.
		int index = payload.optInt("index");
		String strUsers = payload.optJSONArray("users").toString();
		List<CompareChiOBJ> users = convertToListObject(strUsers,CompareChiOBJ.class);
		for(CompareChiOBJ objCompareChi:users){
            Player pl = mapPlayer.get(objCompareChi.userId);
			pl.setCardHandOtherPlayer(-1, false);
			Collections.sort(objCompareChi.cards, new GameStage.CardComparator());
			if(objCompareChi.maubinh){
				// The special-hand effect is skipped for the local player, whose special hand
				// onStartGameExpand announces.
				if(!isMe(objCompareChi.userId)){
					pl.showEffectOfPlayer(effMauBinh);
				}

			}else if(objCompareChi.binhlung){
				pl.showEffectOfPlayer(effBinhLung);
			}

			pl.haChiHandler(index, objCompareChi);
        }

	}
	public void onCancelSubmitChi(YokerNotifyMessage message){
		int userId = message.getPayloadObject().optInt("userId");
		if(listUserSubmitChi!=null)
			listUserSubmitChi.remove(Integer.valueOf(userId));
		// The local player goes back to sorting, while another seat loses its finished badge;
		// either way the seat's timer restarts.
		if(isMe(userId)){
			onResortChi();
		}else{
			mapPlayer.get(userId).hideEffectOfPlayer();
		}

		mapPlayer.get(userId).onTimePlayingController(true);

	}

	@Override
	protected void onFinishChiaBai() {
		super.onFinishChiaBai();
		onResortChi();
	}
	/**
	 * Lays out the local hand for sorting, keeps the local seat in front and sets each other seat
	 * one below the overlay so that it appears dimmed. Only the chi2 label shows while the rows
	 * are out of order. The buttons, then the guide, are brought to the top.
	 */
	public void onResortChi(){

		isSubmitChi = false;
		mapPlayer.get(DataSingleton.inst().getUserData().id).setPosCardHandMB(false, true);

		for(Map.Entry<Integer, Player> player:mapPlayer.entrySet()){
			if(isMe(player.getKey())){
				player.getValue().toFront();
			}else{

				player.getValue().setZIndex(overLay.getZIndex() - 1);
			}
		}
		overLay.setVisible(true);
		if(isBinhLung){
			chi2Label.setVisible(true);
			chi2Label.toFront();
		}else{
			chi3Label.setVisible(true);chi2Label.setVisible(true);chi1Label.setVisible(true);
			chi3Label.toFront();chi2Label.toFront();chi1Label.toFront();
		}
		btnPassTurn.setVisible(true);btnFireCard.setVisible(true);
		btnPassTurn.setText(Language.GamePlay.CHANGE_CHI.getStr());
		btnFireCard.toFront();
		btnPassTurn.toFront();
		guideImage.toFront();
	}

}
