/*
 * Builds the main screen's top bar: background, centred title, avatar, player name, a gold display
 * beside a shop button, and a column of free coin, bonus and rate buttons below the bar at
 * negative y. The button handlers open DailyLoginDialog, RateDialog or the Shop, or send a lucky
 * roulette request. Gold always comes from DataSingleton's user data. act compares it every frame
 * with the cached _money and refreshes the label only on a change, so callers need not push
 * updates.
 */
package com.belmero.game.dialog.dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.belmero.game.MainGame;
import com.belmero.game.actor.MyButton;
import com.belmero.game.actor.TextSlider;
import com.belmero.game.common.Language;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.edit.Group;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.belmero.game.info.BaseInfo;
import com.belmero.game.models.cell.Avatar;
import com.belmero.game.netutils.socket.ClientSender;
import com.belmero.game.utils.DataSingleton;

public class MenuTop extends Group {
	/**
	 * Public and only declared in this class; nothing here reads it.
	 */
	public boolean disableListenner = false;

	private Image bg;
	public MyButton btnFreeCoin, btnBonus, btnRate;
	Label txtTitle;
	Label chipLabel;
	/**
	 * The last gold value compared in act. It starts at 0, so the first frame refreshes the label
	 * whenever the user already has nonzero gold.
	 */
	long _money = 0;

	Avatar userInfo;
	MyButton btnPlusGold;

	Label goldLabel;

	public MenuTop() {
		bg = new Image(ResourceManager.shared().bgTopMenu);
		addActor(bg);
		setSize(bg.getWidth(), bg.getHeight());
		txtTitle = new Label("", ResourceManager.shared().lblStyleTahoma22);
		txtTitle.setSize(bg.getWidth(), bg.getHeight());
		txtTitle.setAlignment(Align.center);
		// The title spans the whole bar, and disabling touch keeps it from catching input meant
		// for other actors.
		txtTitle.setTouchable(Touchable.disabled);
		addActor(txtTitle);
		btnFreeCoin = new MyButton("btnFreeCoin") {

			@SuppressWarnings("unchecked")
			@Override
			public void precessClicked() {
				DailyLoginDialog.getInstance(MainGame.mainGame).showDaily();
			}
		};
		// The top of this button sits 160 below the bar's origin. bonus and rate stack beneath it,
		// each 10 units apart.
		btnFreeCoin.setPosition(10, -160 - btnFreeCoin.getHeight());
		btnFreeCoin.create_notifi();

		btnBonus = new MyButton("btnBonus") {

			@SuppressWarnings("unchecked")
			@Override
			public void precessClicked() {
				ClientSender.getInst().requestLuckyRoulete(23);
			}
		};
		btnBonus.create_notifi();
		btnBonus.setPosition(btnFreeCoin.getX(),
				btnFreeCoin.getY() - btnBonus.getHeight() - 10);
		addActor(btnFreeCoin);
		addActor(btnBonus);

		btnRate = new MyButton("rateus") {

			@SuppressWarnings("unchecked")
			@Override
			public void precessClicked() {
				RateDialog.getIS(MainGame.mainGame).show(false);
			}
		};
		addActor(btnRate);
		btnRate.setPosition(btnBonus.getX(), btnBonus.getY() - btnRate.getHeight() - 10);

		userInfo = new Avatar(DataSingleton.inst().getUserData(), true, null);
		userInfo.setSizeBoder(90);
		userInfo.setPosition(15, -20);
		addActor(userInfo);

		btnPlusGold = new MyButton(
				ResourceManager.shared().atlasMain.findRegion("btn_nap_tien")) {
			@Override
			public void precessClicked() {
				Shop.getInst(MainGame.mainGame).onShow();
			}
		};
		btnPlusGold.setPosition(135, -2);

		// The 120-wide centred label starts 30 right of the plus button and shows gold with "." as
		// the separator.
		goldLabel = new Label(BaseInfo.MoneyFomat(DataSingleton.inst().getUserData().gold, "."),
				ResourceManager.shared().lblStyleTahoma14);
		goldLabel.setTouchable(Touchable.disabled);
		goldLabel.setWidth(120);
		goldLabel.setAlignment(Align.center);
		goldLabel.setPosition(btnPlusGold.getX()+30, btnPlusGold.getY(Align.center) - 5);
		goldLabel.setColor(Color.GOLD);
		addActor(btnPlusGold);
		addActor(goldLabel);
		Label nameL	= new Label(DataSingleton.inst().getUserData().displayName,
				ResourceManager.shared().lblStyleTahoma22);
		addActor(nameL);
		// The name sits on the plus button's top edge, directly above the gold display.
		nameL.setPosition(btnPlusGold.getX(),
				btnPlusGold.getY(Align.top));

		nameL.setTouchable(Touchable.disabled);

	}

	public void setGameName(String name) {
		txtTitle.setText(name);
	}

	public void UpdateUI() {
		goldLabel.setText(BaseInfo.MoneyFomat(DataSingleton.inst().getUserData().gold, "."));
	}

	/**
	 * Each call adds a new TextSlider centred 60 units below the bar, on top of any added before.
	 */
	public void showTextSlier() {
		TextSlider slide = new TextSlider(Language.General.HEADLINE_DEFAULT.getStr());
		slide.setPosition(bg.getX(Align.center) - slide.getWidth() / 2,
				bg.getY() - 60);
		addActor(slide);

	}

	public void setGoldLabel(long money) {
		goldLabel.setText(BaseInfo.MoneyFomat(DataSingleton.inst().getUserData().gold, "."));

	}

	@Override
	public void act(float time) {
		super.act(time);
		// A change in either direction triggers UpdateUI, and _money is updated first so the next
		// frame compares against the new value.
		if (_money != DataSingleton.inst().getUserData().gold) {
			_money = DataSingleton.inst().getUserData().gold;
			UpdateUI();
		}

	}

}
