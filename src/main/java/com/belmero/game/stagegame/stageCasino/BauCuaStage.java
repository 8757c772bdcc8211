/*
 * Implements a six-animal dice betting table on top of MiniDiceStage, with 21 pots: six single
 * animals and fifteen animal pairs. initBG places the table image, and initPot builds the pot
 * buttons and lays them out relative to that image; each button sends a bet request with its pot
 * id when clicked. onPlayerBet adds a bet to its pot's totals and animates chips toward the pot.
 * onEndGameCasinoExpand turns the animals that came up into a list of winning pots, then settles
 * the chips and clears the totals.
 */
package com.belmero.game.stagegame.stageCasino;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.belmero.game.edit.Image;
import com.belmero.game.info.SoundManager;
import com.belmero.game.models.RoomOBJ;
import com.belmero.game.models.notify.CasinoTurn;
import com.belmero.game.netutils.socket.ClientSender;
import com.belmero.game.netutils.socket.message.YokerNotifyMessage;
import com.belmero.game.screens.MainScreen;
import com.belmero.game.stagegame.group.ButtonPOT;

import java.util.ArrayList;

public class BauCuaStage extends MiniDiceStage {

	/**
	 * Pot ids 1 to 6 are single animals and 7 to 21 are the pairs in the order (1,2), (1,3)
	 * through (5,6). Pot id p lives in btnPot[p - 1].
	 */
	public final byte VOI = 1, BAU = 2, GA = 3, CA = 4, CUA = 5, TOM = 6, 
			VOI_BAU = 7, VOI_GA = 8, VOI_CA = 9, VOI_CUA = 10, VOI_TOM = 11, 
			BAU_GA = 12, BAU_CA = 13, BAU_CUA = 14, BAU_TOM = 15, GA_CA = 16, 
			GA_CUA = 17, GA_TOM = 18, CA_CUA = 19, CA_TOM = 20, CUA_TOM = 21;
	Image bg;

	public BauCuaStage(MainScreen main) {
		super(main);
		main.game.removeActor(btnChat);
		btnCancelBet.setVisible(false);
	}

	@Override
	protected void initBG() {
		bg = new Image("tbBauCua");
		addActor(bg);
		bg.getColor().a = 0.7f;
		// The image cannot be touched, so taps pass through it to the pot buttons added over it.
		bg.setTouchable(Touchable.disabled);
		bg.setPosition(270, 480, Align.center);
	}

	@Override
	protected void initPot() {
		btnPot = new ButtonPOT[21];
		for (int i = 0; i < btnPot.length; i++) {
			// Button i sends pot id i + 1, matching the constants above.
			final int next = i + 1;
			btnPot[i] = new ButtonPOT((byte) i, this) {

				@Override
				public void click() {
					ClientSender.getInst().requestSetBet(BauCuaStage.this.betValue, next);
				}
			};
			addActor(btnPot[i]);
		}

		// btnPot[0] anchors a block of single-animal pots and the pair pots at indices 17, 9, 14,
		// 11, 8 and 18. Each is placed from an earlier button, with small offsets that overlap
		// neighbours slightly.
		btnPot[0].setPosition(bg.getX() + 290, bg.getY() + 133);
		btnPot[5].setPosition(btnPot[0].getX() - btnPot[5].getWidth() + 10, 
				btnPot[0].getY());

		btnPot[3].setPosition(btnPot[5].getX() - btnPot[3].getWidth() + 11, 
				btnPot[0].getY());

		btnPot[2].setPosition(btnPot[0].getX(), bg.getY() - 5);
		btnPot[4].setPosition(btnPot[5].getX(), btnPot[2].getY());

		btnPot[1].setPosition(btnPot[3].getX(), btnPot[2].getY());

		btnPot[17].setPosition(btnPot[2].getX(Align.right) - 14, 
				btnPot[2].getY());

		btnPot[9].setPosition(btnPot[17].getX(Align.right) - 14, 
				btnPot[2].getY());

		btnPot[14].setPosition(btnPot[17].getX(), btnPot[9].getY(Align.top) - 13);
		btnPot[11].setPosition(btnPot[9].getX(), btnPot[14].getY());

		btnPot[8].setPosition(btnPot[14].getX(), btnPot[14].getY(Align.top) - 16);
		btnPot[18].setPosition(btnPot[11].getX(), btnPot[8].getY());

		// The other nine pair pots sit at fixed offsets from the table image and are raised with
		// toFront. These are the nine pots that onPlayerBet treats separately.
		btnPot[6].setPosition(bg.getX() - 8, bg.getY() - 8);
		btnPot[6].toFront();

		btnPot[15].setPosition(bg.getX() - 8, bg.getY(Align.top) -
				btnPot[15].getHeight() + 8);
		btnPot[15].toFront();

		btnPot[12].setPosition(bg.getX() + 32, bg.getY(Align.center) -
				btnPot[12].getHeight()/2);
		btnPot[12].toFront();

		btnPot[20].setPosition(bg.getX() + 175, btnPot[12].getY());
		btnPot[20].toFront();

		btnPot[7].setPosition(bg.getX() + 320, btnPot[12].getY());
		btnPot[7].toFront();

		btnPot[19].setPosition(bg.getX() + 130, bg.getY() + 170);
		btnPot[19].toFront();

		btnPot[13].setPosition(btnPot[19].getX(), bg.getY() + 20);
		btnPot[13].toFront();

		btnPot[10].setPosition(bg.getX() + 277, btnPot[19].getY());
		btnPot[10].toFront();

		btnPot[16].setPosition(btnPot[10].getX(), btnPot[13].getY());
		btnPot[16].toFront();
	}

	@Override
	public void onPlayerBet(YokerNotifyMessage yokerNotifyMessage) {
		if (yokerNotifyMessage != null) {
			CasinoTurn mTurn = convertToObject(
					yokerNotifyMessage.getPayloadObject(), CasinoTurn.class);

			int potId = mTurn.pot - 1;
			SoundManager.shared().play_xeng();

			float x = 0, y = 0;
			// For those nine pots, chips land 10 units left of and below the button centre.
			// Elsewhere they land at a random point inside the margins; for example, a button 200
			// wide at x 100 gives x between 130 and 250.
			if (mTurn.pot != GA_CA && mTurn.pot != VOI_GA && mTurn.pot != VOI_TOM
					&& mTurn.pot != VOI_BAU && mTurn.pot != BAU_CA
					&& mTurn.pot != BAU_CUA && mTurn.pot != CA_TOM
					&& mTurn.pot != GA_CUA && mTurn.pot != CUA_TOM) {
				x = btnPot[potId].getX() + MathUtils.random(30, btnPot[potId].getWidth() - 50);
				y = btnPot[potId].getY() + MathUtils.random(50, btnPot[potId].getHeight() - 50);
			} else {
				x = btnPot[potId].getX(Align.center) - 10;
				y = btnPot[potId].getY(Align.center) - 10;
			}

			btnPot[potId].addMoney(mTurn.bet);

			Vector2 topos = new Vector2(x, y);

			// With no user, the bet appears as 4 to 10 chips flying from the player list's
			// top-right corner.
			if (mTurn.user == null) {
				int chipCount = MathUtils.random(4, 10);
				for (int n = 0; n < chipCount; n++) {
					chipBet.creat_action_dattien(true, -1, 
							new Vector2(listPlayerGroup.getX(Align.right) - 50,
									listPlayerGroup.getY(Align.top) - 50),
									topos, potId, MathUtils.random(0, 3), mTurn.bet);
				}
			} else {
				int betIndex;
				Vector2 fromPos;
				if (isMe(mTurn.user.id)) {
					// Only the local player's bet adds to the pot's own-money figure. Its chip
					// starts at the user info panel and uses the selected bet index minus one.
					betIndex = this.betIndex - 1;
					fromPos = new Vector2(userInfo.getX(Align.center),
							userInfo.getY(Align.center));

					btnPot[potId].addMyMoney(mTurn.bet);

				} else {
					betIndex = MathUtils.random(0, 3);
					fromPos = new Vector2(listPlayerGroup.getX(Align.right) - 50,
							listPlayerGroup.getY(Align.top) - 50);
				}
				chipBet.creat_action_dattien(false, mTurn.user.id, fromPos, 
						topos, potId, betIndex, mTurn.bet);
			}
		}
	}

	@Override
	protected void initLichSu() {

	}

	@Override
	protected void onWaitNewGame() {
		super.onWaitNewGame();
	}

	/**
	 * Settles the round as MiniDice does, after the bowl has opened: the winning pots are the
	 * animals that came up and each pair pot whose two animals both came up.
	 */
	@Override
	public void onEndGameCasinoExpand(CasinoTurn turn) {
		final ArrayList<Integer> listWin = new ArrayList<Integer>();
		for (RoomOBJ.Slot slot : turn.pots) {
			listWin.add(slot.pot);
		}
		// pair follows the constants' order. For example, first=1 covers pots 7 to 11 and first=2
		// starts at 12, so animals 2 and 5 add BAU_CUA (14).
		int pair = VOI_BAU;
		for (int first = VOI; first < TOM; first++) {
			for (int second = first + 1; second <= TOM; second++, pair++) {
				if (listWin.contains(first) && listWin.contains(second)) {
					listWin.add(pair);
				}
			}
		}
		// Settling waits 4 seconds, and the pot figures are reset only after chipBet.result has
		// run.
		addAction(Actions.sequence(Actions.delay(4), Actions.run(new Runnable() {
			@Override
			public void run() {
				chipBet.result(listWin);
				for (int i = 0; i < btnPot.length; i++) {
					btnPot[i].setMoney(0);
					btnPot[i].setMyMoney(0);
				}
			}
		})));
	}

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
	public void onUserClearBetExpand(CasinoTurn turn) {

	}
}
