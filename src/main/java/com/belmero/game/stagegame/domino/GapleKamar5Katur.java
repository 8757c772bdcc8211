/*
 * Runs a five-tile variant of GapleStage in which players can draw extra tiles. Server
 * notifications arrive as JSON payloads and become hand, counter and animation changes on this
 * stage. onStartGame resets the table and deals, and onSetTurn decides which of my tiles get
 * isCardMo and may pass automatically. The draw button sends a card request, and the reply comes
 * back through onGetCard, which adds the tile to my hand or flies one to an opponent. onEndGame
 * shows the rate banner, reveals hands and opens the result dialog.
 */
package com.belmero.game.stagegame.domino;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.belmero.game.actor.MyButton;
import com.belmero.game.controller.ResourceManager;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.belmero.game.models.KaturCardGet;
import com.belmero.game.models.UserOBJ.UserData;
import com.belmero.game.models.notify.SetTurn;
import com.belmero.game.netutils.socket.ClientSender;
import com.belmero.game.netutils.socket.message.YokerNotifyMessage;
import com.belmero.game.screens.MainScreen;
import com.belmero.game.stagegame.group.Player;
import com.belmero.game.utils.DataSingleton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GapleKamar5Katur extends GapleStage {
	/**
	 * Removes gomchip and txtGomChip from the game layer and hides lbName, then adds the draw
	 * button next to btnBack, so btnBack must already be placed by the superclass.
	 */
	public GapleKamar5Katur(final MainScreen screen) {
		super(screen);

		screen.game.removeActor(gomchip);
		screen.game.removeActor(txtGomChip);
		lbName.setVisible(false);

		btnBocBai = new MyButton("btnBocBai") {

			@Override
			public void precessClicked() {
				// The tile itself is not returned here; it arrives later in onGetCard.
				ClientSender.getInst().requestGetCard(-1);
			}
		};
		addActor(btnBocBai);
		// getX(Align.right) and getY(Align.top) are the right and top edges of btnBack. The draw button sits 10px
		// right of btnBack, with its top 10px below btnBack's top.
		btnBocBai
				.setPosition(btnBack.getX(Align.right) + 10, btnBack.getY(Align.top)
						- btnBocBai.getHeight() - 10);

		// lbGold takes the button's width with centered text, so the balance sits under the
		// button, 30px below its bottom edge.
		lbGold.setWidth(btnBocBai.getWidth());
		lbGold.setAlignment(Align.center);
		lbGold.setFontScale(0.8f);
		lbGold.setPosition(btnBocBai.getX(), btnBocBai.getY() - 30);
	}

	@Override
	protected void chiaBai(final Player player) {
		ArrayList<DCard> list = cardHand;
		if (players[1].isVisible()) {
			players[1].iconCardUp.setVisible(true);
			players[1].setNumberCard(5);
		}
		if (players[2].isVisible()) {
			players[2].iconCardUp.setVisible(true);
			players[2].setNumberCard(5);
		}
		if (players[3].isVisible()) {
			players[3].iconCardUp.setVisible(true);
			players[3].setNumberCard(5);
		}

		float x;
		for (int i = 0; i < list.size(); i++) {
			final DCard card = list.get(i);
			x = 270 - (list.size() * (card.getWidth() + 5) / 2);
			list.get(i).addAction(
					sequence(delay(0.05f * i),
							moveTo(x + (card.getWidth() + 5) * i, posY, 0.25f),
							delay(0.3f), run(new Runnable() {

								@Override
								public void run() {
									card.set(card.dCardOBJ.pos1,
											card.dCardOBJ.pos2);
								}
							})

							));
		}
	}

	@Override
	public void onStartGame(YokerNotifyMessage message) {
		// Empties every tile collection from the last round and resets both open ends to -1 before
		// the new hand is parsed.
		if (cardOnTable != null)
			cardOnTable.clear();

		this.grCardHand.clear();
		cardHand.clear();
		cardLeft.clear();
		cardRight.clear();
		leftEnd = -1;
		rightEnd = -1;

		try {
			JSONObject payload = message.getPayloadObject();
			String cardString = payload.optJSONArray("cards").toString();
			List<DCardOBJ> cardReceiveList = convertToListObject(cardString,
					DCardOBJ.class);

			payload.getInt("holdSize");
			JSONArray jsFlagCallNobi = payload.optJSONArray("holdFlag");
			int[] flagNobi = new int[jsFlagCallNobi.length()];
			for (int i = 0; i < flagNobi.length; i++) {
				flagNobi[i] = jsFlagCallNobi.optInt(i);
			}

			// Only my seat gets real tiles from the payload; other seats get
			// numberCardOtherPlayer() hidden tiles.
			for (Player player : players) {
				if (player.isMe()) {
					setCardHand(cardReceiveList);
					chiaBai(player);
				} else {
					player.setCardHandOtherPlayer(numberCardOtherPlayer());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void chiatien(ArrayList<UserData> listUserChange, int rate) {
		for (int i = 0; i < listUserChange.size(); i++) {
			final UserData userData = listUserChange.get(i);
			final Player player = mapPlayer.get(userData.id);

			if (player == null)
				continue;
			if (userData.chipChange > 0) {
				addAction(Actions.sequence(Actions.delay(1), Actions
						.run(new Runnable() {
							@Override
							public void run() {
								userMoneyController(player, userData);

								win.setShow();
								win.setpos(player.getX(Align.center),
										player.getY(Align.center));

								playerState = false;
							}
						})));
			} else if (userData.chipChange < 0) {
				userMoneyController(player, userData);
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onEndGame(YokerNotifyMessage message) {
		try {
			setRoomState(false);
			lightTurn.setVisible(false);
			JSONObject payload = message.getPayloadObject();
			if (payload != null) {
				final ArrayList<UserData> listPlayer = (ArrayList<UserData>) convertToListObject(
						payload.optJSONArray("users").toString(), UserData.class);
				final int rate = payload.getInt("rate");

				// rate indexes dominoRateEnd directly, so a value outside that array throws and
				// the catch skips the rest of the end sequence.
				deadEnd.setDrawable(new TextureRegionDrawable(ResourceManager
						.shared().dominoRateEnd[rate]));
				deadEnd.setPosition(200, deadEnd.getY());

				// The banner drops from x=200 to centre with a bounce, holds 1s and leaves to
				// x=550. The result dialog opens at 1.5s, while hands are revealed at once.
				deadEnd.addAction(sequence(moveTo(
						270 - deadEnd.getWidth() / 2, deadEnd.getY(), 0.2f,
						Interpolation.bounceOut), delay(1), moveTo(550,
						deadEnd.getY(), 0.2f)));
				addAction(sequence(delay(1.5f), run(new Runnable() {

					@Override
					public void run() {
						try {
							resultDialog.set(listPlayer, rate);
							resultDialog.onShow();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				})));

				for (int i = 0; i < listPlayer.size(); i++) {
					UserData userData = listPlayer.get(i);
					Player player = mapPlayer.get(userData.id);
					if (player != null) {
						setCardHand(player, userData);
					}
				}
			}

			// Both table arms are marked isCardMo even when the payload was null.
			for (int i = 0; i < cardLeft.size(); i++) {
				DCard card6 = cardLeft.get(i);
				card6.isCardMo = true;
			}
			for (int i = 0; i < cardRight.size(); i++) {
				DCard card6 = cardRight.get(i);
				card6.isCardMo = true;
			}

			cardOnTable.addAction(sequence(delay(2), run(new Runnable() {
				@Override
				public void run() {
					if (isClearCardOnTable()) {
						cardOnTable.clear();
					}
				}
			})));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSetTurn(YokerNotifyMessage message) {
		SetTurn setTurn = convertToObject(message.getPayloadObject()
				.toString(), SetTurn.class);
		final Player player = mapPlayer.get(setTurn.userId);

		if (player == null)
			return;

		player.setTurn(true, DataSingleton.inst().roomOBJ.intervalPlay);
		setTurnPlayer(player.playerPos);

		if (isMe(setTurn.userId)) {
			isMyturn = true;

			// On a forced pass the timer is cut to 3, and the pass request is sent after the same
			// 3 seconds.
			if (setTurn.passTurn) {
				mapPlayer.get(setTurn.userId).setTurn(true, 3);

				addAction(sequence(delay(3), run(new Runnable() {

					@Override
					public void run() {
						ClientSender.getInst().requestPassTurn();
					}
				})));

			}

			// On my turn a tile gets isCardMo false if it fits either open end and true otherwise;
			// on anyone else's turn all my tiles get false.
			for (int i = 0; i < cardHand.size(); i++) {
				DCard card4 = cardHand.get(i);
				if (card4.isCanTurnLeft() || card4.isCanTurnRight()) {
					card4.isCardMo = false;
				} else {
					card4.isCardMo = true;
				}
			}

			if (setTurn.getCard) {
				addAction(sequence(delay(1), run(new Runnable() {

					@Override
					public void run() {
						screen.toast.showToast("Tolong dapatkan kartu");

					}
				})));
			}
		} else {
			for (int i = 0; i < cardHand.size(); i++) {
				DCard card4 = cardHand.get(i);
				card4.isCardMo = false;
			}
			isMyturn = false;
		}

	}

	public void onGetCard(YokerNotifyMessage message) {
		KaturCardGet cardGet = convertToObject(message.getPayloadObject(),
				KaturCardGet.class);

		Player player = mapPlayer.get(cardGet.userId);

		// passTurn sends the pass request before the seat lookup, so it goes out even for an
		// unseated id.
		if (cardGet.passTurn) {
			ClientSender.getInst().requestPassTurn();
			return;
		}

		if (player == null)
			return;

		if (isMe(cardGet.userId)) {
			// My drawn tile starts on the draw button and takes isCardMo from whether it fits an
			// end. It then glides to the new last slot at y=10 before setPosCardHand runs.
			final DCard newCard = new DCard(GapleKamar5Katur.this);
			newCard.set(cardGet.card.pos1, cardGet.card.pos2);
			newCard.setPosition(btnBocBai.getX(), btnBocBai.getY());
			cardHand.add(newCard);
			if (newCard.isCanTurnLeft() || newCard.isCanTurnRight()) {
				newCard.isCardMo = false;
			} else {
				newCard.isCardMo = true;
			}
			grCardHand.addActor(newCard);

			// Example: with 6 tiles 40px wide, 270 - 6*45/2 + 45*5 = 360.
			float x = 270 - (cardHand.size() * (newCard.getWidth() + 5) / 2)
					+ (newCard.getWidth() + 5) * (cardHand.size() - 1);

			if (cardGet.getCard) {
				screen.toast.showToast("Tolong dapatkan kartu");
			}

			newCard.addAction(sequence(moveTo(x, 10, 0.2f),

			run(new Runnable() {

				@Override
				public void run() {
					setPosCardHand();
				}
			})

			));

		} else {
			// An opponent's draw only bumps their counter and flies a half-size tile from the draw
			// button to their card icon in 0.3s, then removes it.
			player.cardnum++;
			player.setNumberCard(player.cardnum);

			final DCard card = new DCard();
			card.setSize(card.getWidth() * 0.5f, card.getHeight() * 0.5f);
			card.setPosition(btnBocBai.getX(), btnBocBai.getY());
			addActor(card);

			card.addAction(sequence(moveTo(player.getX()
					+ player.iconCardUp.getX(), player.getY()
					+ player.iconCardUp.getY(), 0.3f), run(new Runnable() {

				@Override
				public void run() {
					card.remove();
				}
			})));
		}
	}

	/**
	 * Its position is the starting point of every draw animation in onGetCard.
	 */
	MyButton btnBocBai;

	@Override
	protected int numberCardOfMe() {
		return 5;
	}

	/**
	 * Sets the hidden opponent hands in onStartGame.
	 */
	@Override
	protected int numberCardOtherPlayer() {
		return 5;
	}
}
