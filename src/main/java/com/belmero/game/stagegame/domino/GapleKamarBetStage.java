/*
 * Runs a seven-tile variant of GapleStage. onStartGame resets the table and deals my tiles from
 * the payload, and chiatien applies chip changes with a delayed win effect. onEndGame shows the
 * rate banner, reveals hands and opens the result dialog. Turn handling and numberCardOtherPlayer
 * are inherited.
 */
package com.belmero.game.stagegame.domino;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.belmero.game.controller.ResourceManager;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.belmero.game.models.UserOBJ.UserData;
import com.belmero.game.netutils.socket.message.YokerNotifyMessage;
import com.belmero.game.screens.MainScreen;
import com.belmero.game.stagegame.group.Player;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GapleKamarBetStage extends GapleStage {

	public GapleKamarBetStage(final MainScreen screen) {
		super(screen);
		// Hides the chip actors rather than removing them, places lbName right of btnBack, and
		// puts lbGold 10px above btnBack's bottom.
		gomchip.setVisible(false);
		txtGomChip.setVisible(false);
		lbName.setPosition(btnBack.getX(Align.right) + 20, btnBack.getY(Align.top) - 50);
		lbGold.setPosition(lbName.getX(), btnBack.getY() + 10);
	}

	@Override
	protected void chiaBai(Player player) {
		ArrayList<DCard> list = cardHand;
		if (players[1].isVisible()) {
			players[1].iconCardUp.setVisible(true);
			players[1].setNumberCard(7);
		}
		if (players[2].isVisible()) {
			players[2].iconCardUp.setVisible(true);
			players[2].setNumberCard(7);
		}
		if (players[3].isVisible()) {
			players[3].iconCardUp.setVisible(true);
			players[3].setNumberCard(7);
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
		// Clears last round's tiles and both open ends before parsing. A missing cards array makes
		// optJSONArray return null, so toString throws and nothing is dealt.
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

				// rate indexes dominoRateEnd directly; an out-of-range value throws into the catch
				// and skips the rest.
				deadEnd.setDrawable(new TextureRegionDrawable(ResourceManager
						.shared().dominoRateEnd[rate]));
				deadEnd.setPosition(200, deadEnd.getY());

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

			for (int i = 0; i < cardLeft.size(); i++) {
				DCard card6 = cardLeft.get(i);
				card6.isCardMo = true;
			}
			for (int i = 0; i < cardRight.size(); i++) {
				DCard card6 = cardRight.get(i);
				card6.isCardMo = true;
			}

			// Both arms are marked isCardMo first, even with a null payload. Table tiles are
			// cleared 2s later only if isClearCardOnTable returns true.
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
}
