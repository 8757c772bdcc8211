/*
 * Provides a stake chip button. Index 1 to 4 picks its background from the shared betMoney array,
 * and a click reports the button's value and index through the abstract onBet. A highlight image
 * behind the button is shown or hidden each frame to match isSelected, so selection is driven just
 * by setting that flag.
 */
package com.belmero.game.stagegame.stageCasino.xocdia;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.belmero.game.actor.MyButton;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.edit.Group;
import com.belmero.game.edit.Image;

public abstract class BetButton extends Group {
	public boolean isSelected = false;
	Image sang;
	TextureRegion bgRegion;
	public int betValue;
	public int betIndex;

	public BetButton(int index, String moneyStr, int value) {
		betValue = value;
		betIndex = index;

		// Index k uses betMoney[k-1]; any other index leaves bgRegion null.
		switch (index) {
		case 1:
			bgRegion = ResourceManager.shared().betMoney[0];
			break;
		case 2:
			bgRegion = ResourceManager.shared().betMoney[1];
			break;
		case 3:
			bgRegion = ResourceManager.shared().betMoney[2];
			break;
		case 4:
			bgRegion = ResourceManager.shared().betMoney[3];
			break;

		default:
			break;
		}

		sang = new Image("xd_bet5");
		addActor(sang);
		bgBet = new MyButton(bgRegion, moneyStr, ResourceManager.shared().lblStyleTahoma22) {

			@Override
			public void precessClicked() {
				onBet(betValue, betIndex);
			}

		};

		addActor(bgBet);
		bgBet.getLabel().setColor(Color.RED);
		bgBet.getLabel().setFontScale(0.6f);
		bgBet.getLabel().setPosition(bgBet.getLabel().getX(),
				bgBet.getImage().getHeight() / 2 - bgBet.getLabel().getHeight() / 2);
		// Centres the highlight on the button.
		sang.setPosition(bgBet.getX(Align.center), bgBet.getY(Align.center), Align.center);
		sang.setVisible(false);
	}

	/**
	 * Right edge of the button in this group's coordinates.
	 */
	public float getPosX() {
		return bgBet.getX() + bgBet.getWidth();
	}

	public abstract void onBet(int betValue, int betIndex);

	private final MyButton bgBet;

	@Override
	public void act(float delta) {
		super.act(delta);
		// Visibility is changed only when it differs from isSelected.
		if (isSelected) {
			if (!sang.isVisible()) {
				sang.setVisible(true);
			}
		} else {
			if (sang.isVisible()) {
				sang.setVisible(false);
			}
		}
	}

}
