/*
 * Runs the mini dice table on top of CasinoStage. It lays out eight bet pots over a table image, a
 * three-die history strip and a chip animator. Tapping a pot sends a bet request, and a server bet
 * notice animates chips into the pot. At game end it opens the bowl and shows the dice, then after
 * four seconds pays out chips, updates the history and the user's balance, and clears the pot
 * totals. Pots are numbered 1 to 8 on the wire and 0 to 7 in btnPot.
 */
package com.belmero.game.stagegame.stageCasino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.belmero.game.MainGame;
import com.belmero.game.common.Language;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.dialog.dialogs.WaitingDialog;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.belmero.game.info.BaseInfo;
import com.belmero.game.info.SoundManager;
import com.belmero.game.models.notify.CasinoTurn;
import com.belmero.game.netutils.socket.ClientSender;
import com.belmero.game.netutils.socket.message.YokerNotifyMessage;
import com.belmero.game.netutils.socket.message.YokerResponseMessage;
import com.belmero.game.screens.MainScreen;
import com.belmero.game.stagegame.group.ButtonPOT;
import com.belmero.game.stagegame.group.DrawChipBet;
import com.belmero.game.utils.DataSingleton;
import com.belmero.game.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MiniDiceStage extends CasinoStage {

	public ButtonPOT btnPot[] ;

	protected DrawChipBet chipBet;


	/**
	 * Init order matters: initPot positions pots relative to bg, so initBG must run first. The
	 * chip layer, bowl and clock are then brought to the front so flying chips and the bowl draw
	 * above the pots.
	 */
	public MiniDiceStage(MainScreen game) {
		super(game);
		initBG();
		initPot();
		initLichSu();
		chipBet = new DrawChipBet();
		chipBet.setMiniDiceStage(this);
		addActor(chipBet);
		chipBet.toFront();
		batXoc.toFront();
		dongho.toFront();
		game.game.removeActor(btnChat);
		btnCancelBet.setVisible(false);


	}

	protected void initPot() {
		btnPot = new ButtonPOT[8];
		for (int i = 0; i < btnPot.length; i++) {
			// Pot ids sent to the server are 1-based, so button i bets on pot i + 1; betValue is
			// read when the click happens.
			final int next = i + 1;
			ButtonPOT btnPot = new ButtonPOT(i){
				@Override
				public void click() {
					ClientSender.getInst().requestSetBet(betValue, next);
				}
			};
			this.btnPot[i] = btnPot;
			addActor(btnPot);
		}
		// Two columns and four rows: row one hangs below the table top, rows two and three sit
		// just above and below the table's vertical center, and row four is near its bottom. The
		// right column overlaps the left by 10 pixels.
		btnPot[0].setPosition(bg.getX(Align.center) - btnPot[0].getWidth() + 7, bg.getY(Align.top) - btnPot[0].getHeight() - 10);
		btnPot[1].setPosition(btnPot[0].getX(Align.right) - 10, btnPot[0].getY());
		btnPot[2].setPosition(btnPot[0].getX(), bg.getY(Align.center) + 5);
		btnPot[3].setPosition(btnPot[1].getX(), btnPot[2].getY());
		btnPot[4].setPosition(btnPot[0].getX(), bg.getY(Align.center) - btnPot[4].getHeight() +15);
		btnPot[5].setPosition(btnPot[3].getX(), btnPot[4].getY());
		btnPot[6].setPosition(btnPot[0].getX(), bg.getY() + 30);
		btnPot[7].setPosition(btnPot[3].getX(), btnPot[6].getY());

	}


	/**
	 * Khung lịch sử 3 ô xúc xắc
	 */
	Image khungLS, ls1, ls2, ls3;
	/**
	 * Six die face drawables indexed by face minus one, shared by the three history images.
	 */
	TextureRegionDrawable[] ls;
	Label lblLS;

	/**
	 * The frame is rotated 180 degrees about its own center, so it stays in the top right corner
	 * while flipped. The three dice start on face one and the total label starts at 3, matching
	 * three ones.
	 */
	protected void initLichSu() {
		this.khungLS = new Image("thanhLS");
		addActor(khungLS);
		khungLS.setOrigin(Align.center);
		khungLS.setPosition(MainGame.WIDTH - khungLS.getWidth(), MainGame.HEIGHT - khungLS.getHeight());
		khungLS.setRotation(-180);
		this.ls = new TextureRegionDrawable[6];
		for (int i = 0; i < ls.length; i++)
			ls[i] = new TextureRegionDrawable(ResourceManager.shared().getTextureRegion("LSdice" + ( i+1 ) ));
		ls1 = new Image(this.ls[0]);
		ls2 = new Image(this.ls[0]);
		ls3 = new Image(this.ls[0]);
		addActor(ls1);
		addActor(ls2);
		addActor(ls3);
		ls1.setPosition(khungLS.getX() + 40, khungLS.getY(Align.top) - ls1.getHeight());
		ls2.setPosition(ls1.getX(Align.right) + 8, ls1.getY());
		ls3.setPosition(ls2.getX(Align.right) + 8, ls1.getY());

		this.lblLS = new Label("3", ResourceManager.shared().lblStyleTahoma22);
		addActor(lblLS);
		lblLS.setFontScale(0.8f);
		lblLS.setPosition(khungLS.getX() + 10, khungLS.getY() + 7);
		lblLS.setColor(Color.YELLOW);
	}

	Image bg;

	protected void initBG() {
		this.bg = new Image("tableMiniDice");
		addActor(bg);
		// Drawn at 70 percent opacity and made untouchable so it never catches taps meant for the
		// pots.
		bg.getColor().a = 0.7f;
		bg.setTouchable(Touchable.disabled);
		bg.setPosition(270, 480, Align.center);
	}

	/**
	 * Returns zero for the seat and card counts the base stage asks for.
	 */
	@Override
	protected int playerNumber() {
		return 0;
	}

	@Override
	protected int numberCardOfMe() {
		return 0;
	}

	@Override
	protected int numberCardOtherPlayer() {
		return 0;
	}

	@Override
	public void onPlayerBet(YokerNotifyMessage message) {
		if(message!=null){
			final CasinoTurn casinoTurn = convertToObject(message.getPayloadObject(), CasinoTurn.class);
			// The server pot number is 1-based; it must lie in 1..8 to index btnPot.
			int potId = casinoTurn.pot - 1;

			SoundManager.shared().play_xeng();

			// A random landing point inside the pot, at least 10 px from its left edge, 40 from
			// its right, 40 from its bottom and 50 from its top.
			float potX = ( btnPot[potId].getX() + MathUtils.random(10, btnPot[potId].getWidth() - 40) );
			float potY = ( btnPot[potId].getY() + MathUtils.random(40, btnPot[potId].getHeight() - 50) );
			btnPot[potId].addMoney(casinoTurn.bet);

			Vector2 p = new Vector2(potX,potY);
			// A bet with no user is shown as a burst of 4 to 10 chips of random kinds, flying from
			// the player list corner to the same point.
			if(casinoTurn.user == null){
				int num = MathUtils.random(4, 10);
				for (int i = 0; i < num; i++) {
					chipBet.creat_action_dattien(true, -1, new Vector2(listPlayerGroup.getX(Align.right) - 50, listPlayerGroup.getY(Align.top) - 50), p  , potId, MathUtils.random(0, 3), casinoTurn.bet);
				}
			}else{
				Vector2 a = null;
				int index = 0;
				// Own bets use the chip for the selected betIndex (1-based) and fly from the
				// user's avatar. Only these also add to the pot's personal total.
				if(isMe(casinoTurn.user.id)){
					index = betIndex-1;
					a = new Vector2(userInfo.getX(Align.center),userInfo.getY(Align.center));
					btnPot[potId].addMyMoney(casinoTurn.bet);
				}else{
					index = MathUtils.random(0, 3);
					a = new Vector2(listPlayerGroup.getX(Align.right) - 50, listPlayerGroup.getY(Align.top) - 50);
				}
				chipBet.creat_action_dattien(false, casinoTurn.user.id, a, p, potId, index, casinoTurn.bet);
			}
		}
	}

	@Override
	public void onEndGameCasinoExpand(CasinoTurn casinoTurn) {

	}

	@Override
	public void onUserClearBetExpand(final CasinoTurn casinoTurn){
		if( casinoTurn.user != null ){
			chipBet.cancel_bet(casinoTurn.user.id);
		}
	}

	@Override
	public void onEndGame(final YokerNotifyMessage message) {
		// Dadukoprok has no dice images; its result (pots) is shown by CasinoStage.
		if (DataSingleton.inst().getGameType() == Games.BAUCUA) {
			super.onEndGame(message);
			return;
		}
		if(listPlayerGroup!=null){
			listPlayerGroup.hide();
		}
		batXoc.setMoBat(true);
		// The bowl opens and the dice are set at once, while payouts and history wait for a four
		// second delay action on this stage.
		final CasinoTurn casinoTurn = convertToObject(message.getPayloadObject(), CasinoTurn.class);
		batXoc.setDiceResult(casinoTurn.vi.faces);
		final ArrayList<Integer> listWin =  getListPotId(casinoTurn.vi.faces);
		addAction(Actions.sequence(Actions.delay(4), Actions.run(new Runnable() {
			@Override
			public void run() {
				chipBet.result(listWin);
				// Faces are 1 to 6, so face minus one picks the history drawable; for faces 2, 5,
				// 6 the label shows 13.
				ls1.setDrawable(ls[casinoTurn.vi.faces.get(0) - 1]);
				ls2.setDrawable(ls[casinoTurn.vi.faces.get(1) - 1]);
				ls3.setDrawable(ls[casinoTurn.vi.faces.get(2) - 1]);
				int sum = (casinoTurn.vi.faces.get(0) + casinoTurn.vi.faces.get(1) + casinoTurn.vi.faces.get(2));
				lblLS.setText("" + sum);

				// The fly-up amount, balance label and cached gold and koin are refreshed only
				// when the payload carries the user.
				if(casinoTurn.user != null){
					moneyPlus.onFly(casinoTurn.user.chipChange);
					moneyPlus.toFront();
					userMoney.setText( isGoldRoom ? BaseInfo.formatMoney(casinoTurn.user.gold) : Utils.formatMoney(casinoTurn.user.koin));
					DataSingleton.inst().getUserData().gold = casinoTurn.user.gold;
					DataSingleton.inst().getUserData().koin = casinoTurn.user.koin;
				}
				// Pot totals are cleared for the next round.
				for (int i = 0; i < btnPot.length; i++) {
					btnPot[i].setMoney(0);
					btnPot[i].setMyMoney(0);
				}
			}

		})));



	}
	/**
	 * Returns winning pots as 1-based ids: each distinct face f wins pot f + 2, then pot 2 is
	 * added when the sum exceeds 10, else pot 1. Faces 2, 5, 6 give pots 4, 7, 8 and a sum of 13,
	 * so the result is [4, 7, 8, 2]. Faces 3, 3, 1 give [5, 3, 1], since the sum is 7.
	 */
	public ArrayList<Integer> getListPotId( List<Integer> faces){
		ArrayList<Integer> listWin  = new ArrayList<Integer>();
		int count = 0;
		for(int i = 0; i < faces.size(); i++){
			count  +=  faces.get(i);
			int potId = faces.get(i) + 2;

			if(! isOnList( potId, listWin)){
				listWin.add(potId);   				
			}			
		}		
		if(count  > 10)listWin.add(2);  
		else listWin.add(1);
		return listWin;
	}
	/**
	 * Linear search; each element is unboxed before comparing, so equal values match.
	 */
	private boolean isOnList(int value, ArrayList<Integer> a ){
		for(int i = 0   ; i  < a.size(); i++){
			if(value == a.get(i)) return true;
		}
		return false;
	}
	@Override
	public void onLeaveRoom(YokerResponseMessage message) {
		JSONObject payloadObject = message.getPayloadObject();
		// The waiting dialog is hidden and the clock tick paused whatever the outcome.
		WaitingDialog.getInstance(getMainGame()).onHide();
		SoundManager.shared().clockTick.pause();
		// An empty payload means the leave succeeded. Otherwise the desc text decides: a started
		// room only shows a toast, a join room error still returns to the menu, and any other
		// error leaves the screen as it is.
		if (payloadObject.length() <= 0) {
			// Thoát thành công, ko có lỗi
			setStage(MainScreen.StateGame.MENU, false);
		} else {
			String err = payloadObject.optString("desc");
			if (err.contains("room started")) {
				showToast(Language.GamePlay.LEAVE_ROOM_ERR.getStr());
			} else if (err.contains("join room")) {
				setStage(MainScreen.StateGame.MENU, false);
			}
		}
	}
}
