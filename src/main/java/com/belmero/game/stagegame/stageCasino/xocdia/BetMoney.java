/*
 * Animates a bet chip image on a stage. The subclass supplies the chip art through getMoneyRegion.
 * onBet places the chip at a start point that depends on whose bet it is, adds it to the stage and
 * moves it to the bet spot over 0.5 s. The onEnd variants cancel any running move, slide the chip
 * away over 0.5 s and then hide it.
 */
package com.belmero.game.stagegame.stageCasino.xocdia;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.belmero.game.MainGame;
import com.belmero.game.edit.Image;
import com.belmero.game.edit.Stage;

public abstract class BetMoney extends Actor {
	private final Image money;
	public int moneyIndex = 0;
	public int zIndex = 0;

	public BetMoney() {
		// getMoneyRegion runs inside this constructor, before the subclass's field initializers,
		// so it cannot rely on subclass fields.
		money = new Image(getMoneyRegion());
		money.setSize(money.getWidth() * 0.4f, money.getHeight() * 0.4f);
		money.setTouchable(Touchable.disabled);
	}

	public void onBet(Stage stage, float posX, float posY, boolean isMe) {
		money.clearActions();
		// The local player's chips start at (120, 30); other players' chips start at (chip width,
		// 850).
		if (isMe) {
			money.setPosition(120, 30);
		} else {
			money.setPosition(money.getWidth(), 850);
		}
		stage.addActor(money);

		// A zIndex of 0 keeps the chip on top, where addActor put it; otherwise the chip goes to
		// order zIndex minus one.
		if (zIndex != 0) {
			money.setZIndex(zIndex - 1);
		}
		money.setVisible(true);
		money.addAction(Actions.moveTo(posX, posY, 0.5f));
	}

	protected abstract TextureRegion getMoneyRegion();

	/**
	 * Both end variants reset zIndex to 0 and cancel the current move before the exit move, so a
	 * chip still flying in turns straight around.
	 */
	public void onEnd(float posX, float posY) {
		zIndex = 0;
		money.clearActions();
		money.addAction(Actions.sequence(Actions.moveTo(posX, posY, 0.5f), Actions.run(new Runnable() {
			@Override
			public void run() {
				money.setVisible(false);
			}
		})));
	}

	public void onEnd() {
		zIndex = 0;
		money.clearActions();
		money.addAction(
				Actions.sequence(Actions.moveTo(MainGame.WIDTH - money.getWidth(), 845, 0.5f), Actions.run(new Runnable() {
					@Override
					public void run() {
						money.setVisible(false);
					}
				})));
	}
}
