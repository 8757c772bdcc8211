/*
 * Plays the dealing animation: a pile of 52 card sprites, given to the four seats in turn, flies
 * out to the players and then disappears. chiabai queues starChiabai, waits speed*(c+1) seconds
 * for the flights to finish, then shows the real hands again and runs hide. starChiabai rebinds
 * each sprite to the stage's current player at its seat, restacks the pile and schedules one
 * flight per sprite, in rounds of four.
 */
package com.belmero.game.stagegame.card;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.belmero.game.edit.Group;
import com.belmero.game.info.SoundManager;
import com.belmero.game.stagegame.stageCasino.GameStage;

public class ChiaBai extends Group {
	private  CardsChia[] cards;
    /**
     * Cards per seat for the current deal; chiabai overwrites it.
     */
    public int soquanbaitronggame = 13;
    /**
     * delay is the spin duration for seat 0 sprites; speed is both the flight duration and the gap
     * between rounds.
     */
    public static final float delay = 0.1f;
    public static final float speed = 0.1f;
    GameStage casinoStage;
	public ChiaBai(final GameStage stage) {
		super();
		this.casinoStage = stage;
		cards = new CardsChia[52];
		for(int i = 0 ; i < cards.length; i++) {
			// Sprite i goes to seat i % 4, so each of the four seats gets 13 sprites;
			// stage.players must hold at least four entries.
			switch (i) {
			case 0:
			case 4:
			case 8:
			case 12:
			case 16:
			case 20:
			case 24:
			case 28:
			case 32:
			case 36:
			case 40:
			case 44:
			case 48:
				cards[i] = new CardsChia(stage.players[0]);
				break;
			case 1:
			case 5:
			case 9:
			case 13:
			case 17:
			case 21:
			case 25:
			case 29:
			case 33:
			case 37:
			case 41:
			case 45:
			case 49:
				 cards[i] = new CardsChia(stage.players[1]);
				break;
			case 2:
			case 6:
			case 10:
			case 14:
			case 18:
			case 22:
			case 26:
			case 30:
			case 34:
			case 38:
			case 42:
			case 46:
			case 50:
				cards[i] = new CardsChia(stage.players[2]);
				break;
			case 3:
			case 7:
			case 11:
			case 15:
			case 19:
			case 23:
			case 27:
			case 31:
			case 35:
			case 39:
			case 43:
			case 47:
			case 51:
				cards[i] = new CardsChia(stage.players[3]);
				break;

			default:
				break;
			}
			addActor(cards[i]);
			// Each later sprite sits 0.4 further left and 0.2 higher: sprite 0 is at (250 - w/2,
			// 480 - h/2) and sprite 51 is 20.4 left and 10.2 up from it, which makes a slanted
			// pile.
			cards[i].setPosition(270 - cards[i].getWidth()/2 - i*0.4f - 20, 480 - cards[i].getHeight()/2 + i*0.2f);
		}
	}
	 private void starChiabai(int c) {
		 this.casinoStage.setvisibleCardHand(false);
			SoundManager.shared().play_chibai();
			SoundManager.shared().chiabai.setLooping(true);
			setVisible(true);

		 for(int i = 0 ; i < cards.length; i++) {
				// Each sprite now follows the Player object currently stored at its seat index,
				// not the one captured at construction.
				cards[i].setPlayer(this.casinoStage.players[cards[i].player.playerPos]);
				cards[i].setPosition(270 - cards[i].getWidth()/2 - i*0.4f - 20, 480 - cards[i].getHeight()/2 + i*0.2f);
			}


			int j0 = -1;
			int j1 = -1;
			int j2 = -1;
			int j3 = -1;

			int k0 = -1;
			int k1 = -1;
			int k2 = -1;
			int k3 = -1;
			// Sprites are taken from the top of the pile (index 51 first), so within each round
			// the seats receive cards in the order 3, 2, 1, 0.
			for(int i = 0; i < cards.length; i++){

				int index = cards.length-1-i;
				cards[index].setVisible(true);

				float nX = 0;
				float nY = 0;
				// The target is the player's position offset by its first hand card; with an empty
				// hand, the player's own coordinates are doubled instead.
				if(cards[index].player.cardHand.size() > 0) {
				    nX = (cards[index].player.getX() + cards[index].player.cardHand.get(0).getX() );
				    nY =(cards[index].player.getY() + cards[index].player.cardHand.get(0).getY());
				} else {
					nX = (cards[index].player.getX() + cards[index].player.getX() );
					nY =(cards[index].player.getY() + cards[index].player.getY());
				}
				// All four round counters step together every fourth sprite, so round r starts
				// after r*speed seconds. With c = 13 the last round starts at 1.2 s, its flight
				// ends at 1.3 s and the seat 0 spin ends at 1.4 s, which matches speed*(c+1) in
				// chiabai.
				if(i % 4 == 0) {
					j0++;
					j1++;
					j2++;
					j3++;
				}
				// Each k counts the sprites sent to one seat; once that counter has reached c, the
				// current sprite, whatever its seat, is jumped to (0, 0) and hidden.
				if(k0 < c) {
				if(cards[index].player.playerPos == 0) {
					k0++;
					// Seat 0 sprites fly to 10 past the x of the matching hand card, one hand slot
					// per sprite, then spin once; the size check skips slots beyond the last
					// existing hand card.
					if(k0 < cards[index].player.cardHand.size())
					cards[index].addAction(Actions.sequence(Actions.delay(j0*speed),
							Actions.moveTo(10 + cards[index].player.cardHand.get(k0).getX(), nY, speed, Interpolation.circle),
							Actions.rotateBy(360, delay)));
				}
				} else {
					cards[index].addAction(Actions.moveTo(0, 0,0));
					cards[index].setVisible(false);
				}

				if(k1 < c) {
				if(cards[index].player.playerPos == 1) {
					k1++;
					cards[index].addAction(Actions.sequence(Actions.delay(j1*speed),Actions.moveTo(nX, nY, speed, Interpolation.circle)));
				}
				} else {
					cards[index].addAction(Actions.moveTo(0, 0,0));
					cards[index].setVisible(false);
				}

				if(k2 < c) {
				if(cards[index].player.playerPos == 2) {
					k2++;
					cards[index].addAction(Actions.sequence(Actions.delay(j2*speed),Actions.moveTo(nX, nY, speed, Interpolation.circle)));
				}
				} else {
					cards[index].addAction(Actions.moveTo(0, 0,0));
					cards[index].setVisible(false);
				}

				if(k3 < c) {
				if(cards[index].player.playerPos == 3) {
					k3++;
					cards[index].addAction(Actions.sequence(Actions.delay(j3*speed),Actions.moveTo(nX, nY, speed, Interpolation.circle)));
				}
				} else {
					cards[index].addAction(Actions.moveTo(0, 0,0));
					cards[index].setVisible(false);
				}

			}
	}
	/**
	 * The final step runs only after the delay, so the real hands reappear once the flights have
	 * had time to finish.
	 */
	public void chiabai(int n, final int c){
		soquanbaitronggame = c;
		this.addAction(Actions.sequence(Actions.run(new Runnable() {
			@Override
			public void run() {
				starChiabai(c);
			}
		}),Actions.delay(speed*(c+1)), Actions.run(new Runnable() {
			@Override
			public void run() {
				casinoStage.setvisibleCardHand(true);
				hide();

			}
		})));
	}

	/**
	 * Pauses the looping deal sound. Seat 0 sprites then vanish one by one, 0.1 s apart from the
	 * top of the pile, while all other sprites are hidden at once.
	 */
	private void hide() {
		SoundManager.shared().chiabai.pause();
		int i0 = 0;
		for(int i = 0; i < cards.length; i++) {
			// Declared final so the anonymous Runnable can capture it.
			final int reverse = cards.length-1-i;
			if(cards[reverse].player.playerPos == 0) {
				i0++;
				cards[reverse].addAction(Actions.sequence(Actions.delay(i0*0.1f), Actions.run(new Runnable() {

					@Override
					public void run() {
						cards[reverse].setVisible(false);


					}
				})));
			}else {
				cards[reverse].setVisible(false);
			}
		}
	}



}
