/*
 * Provides a large bet tile for even or odd: isChan picks the caption image, and pot is the value
 * passed to onBet when the tile is clicked. Two labels show the bets: the local player's total in
 * yellow near the top, and the other players' total near the bottom. Each update recentres the
 * label by measuring its text with fonttahoma22. The totals are fields inherited from ChanLeTab.
 * onEndExpand zeroes both, while onClearBet zeroes only the local one.
 */
package com.belmero.game.stagegame.stageCasino.xocdia;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.belmero.game.controller.ResourceManager;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.belmero.game.utils.Utils;

public abstract class ChanLeBigTab extends ChanLeTab {
	int pot;

	public ChanLeBigTab(boolean isChan, int pot) {
		this.pot = pot;
		bg = new Image(ResourceManager.shared().getTextureRegion("xd_bg_chanle"));
		addActor(bg);
		setSize(bg.getWidth(), bg.getHeight());
		playerBet = new Label("0", ResourceManager.shared().lblStyleTahoma22);
		playerBet.setFontScale(0.8f);

		meBet = new Label("0", ResourceManager.shared().lblStyleTahoma22);
		meBet.setFontScale(0.8f);
		meBet.setColor(Color.YELLOW);
		
		// The starting position centres the text "0", measured with the font at its unscaled size.
		playerBet.setPosition(
				(bg.getWidth() / 2)
						- Utils.getLabelWidth(ResourceManager.shared().fonttahoma22, "0") / 2,
				bg.getY() + 10);
		addActor(playerBet);

		meBet.setPosition(
				(bg.getWidth() / 2)
						- Utils.getLabelWidth(ResourceManager.shared().fonttahoma22, "0") / 2,
				bg.getHeight() - 30);
		addActor(meBet);

		TextureRegion chanleRegion = (isChan
				? ResourceManager.shared().getTextureRegion("xd_font_chan")
				: ResourceManager.shared().getTextureRegion("xd_font_le"));
		Image chanle = new Image(chanleRegion);
		chanle.setPosition(bg.getWidth() / 2 - chanle.getWidth() / 2,
				bg.getHeight() / 2 - chanle.getHeight() / 2);
		addActor(chanle);
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				onBet(pot);
			}
		});

	}

	/**
	 * Passes this tile's own background to the inherited effect handler.
	 */
	public void onGameEffectController(boolean isEffect) {
		super.onGameEffectController(isEffect, bg);
	}

	private final Image bg;
	private final Label playerBet;
	private final Label meBet;

	/**
	 * Uses the same add-or-replace rule as the other tabs: isInitBtn true adds to the total, false
	 * replaces it. The label x is bg width/2 minus text width/2 plus 12; for example, a 300-wide
	 * background with 60-wide text gives 150 - 30 + 12 = 132.
	 */
	public synchronized void setPlayerBet(int player_bet, boolean isInitBtn, boolean isMe) {

		if (isMe) {
			if (!isInitBtn) {
				currentBetMoneyMe = player_bet;
			} else {
				currentBetMoneyMe += player_bet;
			}
			String stringBet = Utils.coinToString(currentBetMoneyMe);
			meBet.setText(stringBet);
			meBet.setPosition((bg.getWidth() / 2)
					- Utils.getLabelWidth(ResourceManager.shared().fonttahoma22, stringBet) / 2 + 12,
					bg.getHeight() - 30);
		} else {
			if (!isInitBtn) {
				currentBetMoneyPlayer = player_bet;
			} else {
				currentBetMoneyPlayer+=player_bet;
			}
			String stringBet = Utils.coinToString(currentBetMoneyPlayer);
			playerBet.setText(stringBet);
			playerBet.setPosition((bg.getWidth() / 2)
					- Utils.getLabelWidth(ResourceManager.shared().fonttahoma22, stringBet) / 2 + 12,
					bg.getY() + 10);
		}
	}

	@Override
	protected void onEndExpand() {
		setPlayerBet(0, false, true);
		setPlayerBet(0, false, false);
	}

	public abstract void onBet(int pot);

	@Override
	public void onClearBet() {
		setPlayerBet(0, false, true);
	}
}
