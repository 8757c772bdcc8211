/*
 * Handles touch input for one card in a hand. A tap toggles the card's chosen state and reports it
 * through onCardSelected. When the game type is MAUBINH and disableDragCard is false, the player
 * can also swap two cards, either by tapping one card and then another or by dragging one card
 * onto another. Both paths move the cards to each other's positions with moveToPos; when their
 * cardChi values differ, the move callbacks call onExchangeCardFirst and onExchangeCardSecond and
 * swap the chi values. The swap state (cardMBFirstChoosed and cardMBChoosedCount) lives on the
 * Player, so every listener given the same player shares it.
 */
package com.belmero.game.stagegame.group;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.utils.Align;
import com.belmero.game.stagegame.card.Card;
import com.belmero.game.stagegame.stageCasino.GameStage;
import com.belmero.game.utils.DataSingleton;
import com.belmero.game.utils.Debug;

import java.util.ArrayList;

public abstract class TLMNInput extends ClickListener {
	public Player player;
	public ArrayList<Card> cardHand;
	public GameStage cardGameStage;
	public Card card;
	/**
	 * When true, a tap no longer toggles the chosen state, but the MAUBINH swap logic and
	 * onCardSelected still run.
	 */
	public boolean isCardEaten = false;

	/* giữ vị trí cũ của các card khi bắt đầu touch */
	private float x_begin = 0;
	private float y_begin = 0;
	/**
	 * Starts true, so all MAUBINH tap-swap and drag handling stays off until a caller clears it.
	 */
	public boolean disableDragCard = true;
	/**
	 * Set by touchDragged once the pointer passes the threshold, and cleared at the end of
	 * touchUp.
	 */
	boolean isDrag = false;

	public TLMNInput(Player player, GameStage cardGame, ArrayList<Card> cardHand, Card card) {
		this.player = player;
		this.cardHand = cardHand;
		this.cardGameStage = cardGame;
		this.card = card;
		// This is a static call, so it sets the card type on the Card class rather than on this
		// one card.
		Card.setCardType(1);
	}

	float firstX;
	float firstY;

	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		if (!isCardEaten) {
			card.setChoose(!card.isChoose);

		}
		if (DataSingleton.inst().getGameType() == GameStage.Games.MAUBINH) {
			if (!disableDragCard) {
				player.cardMBChoosedCount++;
				// The second tap completes a pair with the card stored on the first tap. Because
				// the count lives on player, the two taps can come through different cards'
				// listeners.
				if (player.cardMBChoosedCount >= 2) {
					// This card's position is read before any move starts, so the first card can
					// be sent to where this one was.
					firstX = card.getX();
					firstY = card.getY();
					final int cardChiTemp1 = card.cardChi;
					final int cardChiTemp2 = player.cardMBFirstChoosed.cardChi;
					// Within the same chi, only the positions change and no callbacks fire.
					// Tapping the same card twice just cancels the selection.
					if (cardChiTemp1 == cardChiTemp2) {
						if (card.equals(player.cardMBFirstChoosed)) {
							player.cardMBFirstChoosed.showHighLight = false;
							player.cardMBFirstChoosed = null;
						} else {
							card.moveToPos(player.cardMBFirstChoosed.getX(), player.cardMBFirstChoosed.getY(), null);
							player.cardMBFirstChoosed.moveToPos(firstX, firstY, null);
						}

					} else {
						// The callbacks run after the moves finish, when cardMBFirstChoosed may
						// already point elsewhere, so the first card and both chi values are
						// captured in final locals first.
						final Card firstCard = player.cardMBFirstChoosed;
						card.moveToPos(player.cardMBFirstChoosed.getX(), player.cardMBFirstChoosed.getY(),
								new Card.ExchangeCardListener() {

									@Override
									public void onCardExchange() {
										onExchangeCardFirst(card, firstCard,
												getRestOfChi(cardChiTemp1, cardChiTemp2));
										card.cardChi = cardChiTemp2;
									}
								});
						player.cardMBFirstChoosed.moveToPos(firstX, firstY, new Card.ExchangeCardListener() {
							@Override
							public void onCardExchange() {
								onExchangeCardSecond(firstCard, card,
										getRestOfChi(cardChiTemp1, cardChiTemp2));
								firstCard.cardChi = cardChiTemp1;
							}
						});
					}

					player.cardMBChoosedCount = 0;
					player.setVisibleCardHighLight(false);
				} else {

					Debug.log("=================> DUMPING COUNT 1");
					// super.touchUp can call clicked while isDrag is still true, so the tap that
					// ends a drag does not become a first selection.
					if (!isDrag) {
						player.cardMBFirstChoosed = card;
						player.setVisibleCardHighLight(true);
					}
				}
			}
		}
		onCardSelected(card.isChoose);
	}

	int cardChiTemp1New = 0, cardChiTemp2New = 0;
	Card card2 = null;
	private float touchX = 0;

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		super.touchUp(event, x, y, pointer, button);
		if (isDrag) {
			if (DataSingleton.inst().getGameType() == GameStage.Games.MAUBINH) {
				if (!disableDragCard) {
					float x1 = card.getX(Align.center);
					float y1 = card.getY(Align.center);
					// The target is the first other card, matched by value and face rather than
					// reference, whose box from getX() to getX(Align.right) and getY() to getY(Align.top)
					// strictly contains the dragged card's centre point.
					for (int index = 0; index < cardHand.size(); index++) {
						Card c2 = cardHand.get(index);
						if (!(c2.cardOBJ.card == card.cardOBJ.card && c2.cardOBJ.face == card.cardOBJ.face)) {
							if (x1 > c2.getX() && x1 < c2.getX(Align.right) && y1 > c2.getY() && y1 < c2.getY(Align.top)) {
								card2 = c2;
								player.cardMBFirstChoosed = card2;
								cardChiTemp2New = card2.cardChi;
								break;
							}
						}
					}

					// On a hit, the dragged card goes to the target's position and the target goes
					// to the dragged card's start from touchDown. With no hit, the dragged card
					// snaps back to that start.
					if (card2 != null) {
						final Card target = card2;
						// cardChiTemp1New was read in touchDown, before the drag, so it holds the
						// dragged card's original chi.
						final int chiTemp1 = cardChiTemp1New, chiTemp2 = cardChiTemp2New;
						card.moveToPos(player.cardMBFirstChoosed.getX(), player.cardMBFirstChoosed.getY(),
								new Card.ExchangeCardListener() {
									@Override
									public void onCardExchange() {
										onExchangeCardFirst(card, target,
												getRestOfChi(chiTemp1, chiTemp2));
										card.cardChi = chiTemp2;
									}
								});
						player.cardMBFirstChoosed.moveToPos(x_begin, y_begin, new Card.ExchangeCardListener() {
							@Override
							public void onCardExchange() {
								onExchangeCardSecond(target, card,
										getRestOfChi(chiTemp1, chiTemp2));
								target.cardChi = chiTemp1;
							}
						});
						player.cardMBChoosedCount = 0;
					} else {
						player.cardMBChoosedCount = 0;
						card.moveToPos(x_begin, y_begin, null);
					}

				}
			}
			isDrag = false;
		}
	}

	/**
	 * Returns the index of the first list without this card whose span, from its first card's
	 * getX() to its last card's right edge, contains this card's centre x, or -1 if none. Every list
	 * must be non-empty because get(0) throws otherwise.
	 */
	int newidListDeclare(ArrayList<ArrayList<Card>> listMau) {
		float x = card.getX(Align.center);
		for (int i = 0; i < listMau.size(); i++) {
			ArrayList<Card> listCard = listMau.get(i);
			if (!checkCardOnlist(listCard, card)) {
				float minX = listCard.get(0).getX();
				float maxX = listCard.get(listCard.size() - 1).getX(Align.right);
				if (x > minX && x < maxX) {
					return i;
				}

			}
		}
		return -1;
	}

	/**
	 * Matches on the card and face values of cardOBJ, not on reference, so another Card object
	 * with the same value counts as present.
	 */
	private boolean checkCardOnlist(ArrayList<Card> dest, Card src) {
		for (int index = 0; index < dest.size(); index++) {
			if (dest.get(index).cardOBJ.card == src.cardOBJ.card && dest.get(index).cardOBJ.face == src.cardOBJ.face) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		if (DataSingleton.inst().getGameType() == GameStage.Games.MAUBINH) {
			if (!disableDragCard) {
				isToFront = true;
				// card2 is cleared on each touch so that a target found on an earlier drag is not
				// reused.
				card2 = null;
				cardChiTemp1New = card.cardChi;
				x_begin = card.getX();
				y_begin = card.getY();
				// touchX is in the card's local coordinates, the same space as the x that
				// touchDragged receives.
				touchX = x;
				Debug.log("============> X|Y START: " + x_begin + " | " + y_begin);
			}
		}
		return super.touchDown(event, x, y, pointer, button);
	}

	private boolean isToFront = true;

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		super.touchDragged(event, x, y, pointer);
		if (DataSingleton.inst().getGameType() == GameStage.Games.MAUBINH) {
			if (!disableDragCard) {
				// Only a horizontal move of more than 10 units from the touch-down x starts a
				// drag. Past that point, every drag event decrements cardMBChoosedCount again.
				if (Math.abs(x - touchX) > 10) {
					player.setVisibleCardHighLight(false);
					player.cardMBChoosedCount--;
					isDrag = true;
					if (isToFront) {
						card.toFront();
						isToFront = false;
					}
					// x and y are relative to the card, so moving by them minus half the size
					// keeps the card centred under the pointer.
					card.moveBy(x - card.getWidth() / 2, y - card.getHeight() / 2);
				}
			}
		}
	}

	public abstract void onCardSelected(boolean isSelected);

	public abstract void onExchangeCardFirst(Card card, Card card2, int index);

	public abstract void onExchangeCardSecond(Card card, Card card2, int index);

	/**
	 * For two different chi values in 0 to 2, this returns the third value. For example, 0 and 2
	 * differ by 2 and give 1; 1 and 2 differ by 1 and include 2, so they give 0; 0 and 1 give 2.
	 * Equal values give 0.
	 */
	int getRestOfChi(int cardChi1, int cardChi2) {
		int rest = cardChi1 - cardChi2;
		if (Math.abs(rest) == 2) { // nghich nhau
			return 1;
		} else if (Math.abs(rest) == 1) {
			if (cardChi1 == 2 || cardChi2 == 2) {
				return 0;
			} else {
				return 2;
			}
		}
		return 0;
	}

}
