/*
 * Provides a clickable bet tile for one of the six bau cua animals, chosen by tabIndex 1 to 6. It
 * shows the local player's total in yellow near the top and the other players' total near the
 * bottom, and it passes its index to the abstract onPlayerBet when clicked. The totals live in
 * fields inherited from ChanLeTab and are updated through setPlayerBet. Each frame, act pulses the
 * icon while enableEffect is set, and pulses the multiplier label while the lucky effect is shown.
 */
package com.belmero.game.stagegame.stageCasino.xocdia;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.belmero.game.controller.ResourceManager;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.belmero.game.utils.Utils;

public abstract class BauCuaTab extends ChanLeTab {

	float luckyScale;
	float scale;
	public boolean enableLuckyEff = false;
	public boolean enableEffect = false;
	float scaleValue = 1;
	float luckyScaleValue = 1;
	boolean isJumpDisableEff = false;
	public int tabIndex;
	private final Image tabIcon;
	Color tabIconColor;
	private final Label meBetMoney;
	private final Label playerBetMoney;
	private final Label luckyEff;

	public BauCuaTab(int tabIndex) {
		this.tabIndex = tabIndex;
		Image iconBg = new Image(ResourceManager.shared().getTextureRegion("xd_bg_bet"));
		iconBg.setSize(159, 140);
		this.addActor(iconBg);
		setSize(iconBg.getWidth(), iconBg.getHeight());
		TextureRegion tabIconRegion = null;
		// An index outside 1 to 6 leaves the region null.
		switch (this.tabIndex) {
		case 1:
			tabIconRegion = ResourceManager.shared().getTextureRegion("bc_huou");
			break;
		case 2:
			tabIconRegion = ResourceManager.shared().getTextureRegion("bc_bau");
			break;
		case 3:
			tabIconRegion = ResourceManager.shared().getTextureRegion("bc_ga");
			break;
		case 4:
			tabIconRegion = ResourceManager.shared().getTextureRegion("bc_ca");
			break;
		case 5:
			tabIconRegion = ResourceManager.shared().getTextureRegion("bc_cua");
			break;
		case 6:
			tabIconRegion = ResourceManager.shared().getTextureRegion("bc_tom");
			break;

		default:
			break;
		}
		tabIcon = new Image(tabIconRegion);
		tabIcon.setOrigin(Align.center);
		tabIcon.setSize(tabIcon.getWidth() * 0.8f, tabIcon.getHeight() * 0.8f);
		// Centres the icon, shrunk to 80%, on the background, then lowers it 5 units.
		tabIcon.setPosition(iconBg.getWidth() / 2.f - tabIcon.getWidth() / 2.f,
				iconBg.getHeight() / 2.f - tabIcon.getHeight() / 2.f - 5);
		this.addActor(tabIcon);
		tabIconColor = tabIcon.getColor();
		meBetMoney = new Label("0", ResourceManager.shared().lblStyleTahoma22);
		meBetMoney.setFontScale(0.65f);
		meBetMoney.setWidth(iconBg.getWidth());
		meBetMoney.setPosition(iconBg.getX(), iconBg.getY(Align.top) - 30);
		meBetMoney.setAlignment(Align.center);
		meBetMoney.setColor(Color.YELLOW);
		this.addActor(meBetMoney);

		playerBetMoney = new Label("0", ResourceManager.shared().lblStyleTahoma22);
		playerBetMoney.setFontScale(0.65f);
		playerBetMoney.setWidth(iconBg.getWidth());
		playerBetMoney.setAlignment(Align.center);
		playerBetMoney.setPosition(iconBg.getX(), iconBg.getY());
		this.addActor(playerBetMoney);
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				onPlayerBet(BauCuaTab.this.tabIndex);
			}
		});
		luckyEff = new Label("X2", ResourceManager.shared().lblStylefont_tile);
		addActor(luckyEff);
		luckyEff.setOrigin(Align.center);
		luckyEff.setFontScale(0.7f);
		luckyEff.setPosition(getX() + 15, getY() - 8);
		luckyEff.setVisible(false);
	}

	/**
	 * When shown, the label reads "X" plus the multiplier (3 gives "X3") and is raised above its
	 * siblings. Hiding it also stops its pulse in act.
	 */
	public void setLuckyEff(int multiValue, boolean show) {
		if (show) {
			luckyEff.setVisible(true);
			luckyEff.toFront();
			enableLuckyEff = true;
			luckyEff.setText("X" + multiValue);
		} else {
			luckyEff.setVisible(false);
			enableLuckyEff = false;
		}
	}

	/**
	 * isInitBtn true adds to the running total and false replaces it. For example, with the own
	 * total at 500, (true, true, 200) gives 700, while (true, false, 200) gives 200.
	 */
	public void setPlayerBet(boolean isMe, boolean isInitBtn, int player_bet) {
		if (isMe) {
			if (!isInitBtn) {
				currentBetMoneyMe = player_bet;
			} else {
				currentBetMoneyMe += player_bet;
			}
			String stringBet = Utils.coinToString(currentBetMoneyMe);
			meBetMoney.setText(stringBet);
		} else {
			if (!isInitBtn) {
				currentBetMoneyPlayer = player_bet;
			} else {
				currentBetMoneyPlayer += player_bet;
			}
			String stringBet = Utils.coinToString(currentBetMoneyPlayer);
			playerBetMoney.setText(stringBet);
		}
	}

	@Override
	protected void onEndExpand() {
		setPlayerBet(true, false, 0);
		setPlayerBet(false, false, 0);
	}

	public abstract void onPlayerBet(int tabIndex);

	@Override
	public void act(float delta) {
		super.act(delta);
		if (enableEffect) {
			if (isJumpDisableEff) {
				isJumpDisableEff = false;
			}
			if (scaleValue >= 1.1f) {
				tabIcon.setColor(Color.YELLOW);
				scale = -1;
			} else if (scaleValue <= 1) {
				tabIcon.setColor(Color.WHITE);
				scale = 1;
			}
			scaleValue += scale * delta;
			tabIcon.setScale(scaleValue);
		} else {
			if (!isJumpDisableEff) {
				tabIcon.setColor(Color.WHITE);
				tabIcon.setScale(1);
				isJumpDisableEff = true;
			}
		}

		// Same triangle wave for the multiplier label; the font scale is luckyScaleValue times
		// 0.8, so it ranges from about 0.8 to 0.88.
		if (enableLuckyEff) {
			if (luckyScaleValue >= 1.1f) {
				luckyScale = -1;
			} else if (luckyScaleValue <= 1) {
				luckyScale = 1;
			}
			luckyScaleValue += delta * luckyScale;
			luckyEff.setFontScale(luckyScaleValue * 0.8f);
		}
	}

	@Override
	public void onClearBet() {
		setPlayerBet(true, false, 0);
	}

}
