/*
 * Builds a single top-up dialog in which four tabs switch what fills one shared frame area: a
 * scrolling list of chip packs, a gift-code form, a phone or PIN form, and a voucher-code form.
 * Tab clicks and the onShow* entry points send a config request through ClientSender. The replies
 * arrive in creatIAP, onSMSconfig and onCARDconfig, which rebuild the shared table on the render
 * thread. Choosing a pack either starts a payment through mainGame.ui.onPayment, opens
 * ShowInputPhone, or opens ShowCard through ShowTelco.showCARDTelco. The inner panels read khung,
 * pane, table and each other, so everything set in initGroup must exist before any panel is built
 * or any callback runs.
 */
package com.belmero.game.dialog.dialogs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.belmero.game.MainGame;
import com.belmero.game.actor.MyButton;
import com.belmero.game.actor.MyTextField;
import com.belmero.game.common.Language;
import com.belmero.game.controller.ChildScrListener;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.dialog.BaseDialog;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belmero.game.edit.Group;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.belmero.game.info.BaseInfo;
import com.belmero.game.models.GetTopUpConfig;
import com.belmero.game.models.IAPConfig;
import com.belmero.game.models.TopupRequestOBJ;
import com.belmero.game.models.iap.ProductPurchase;
import com.belmero.game.netutils.socket.ClientSender;
import com.belmero.game.netutils.socket.Constants;
import com.belmero.game.stagegame.LoginStage;
import com.belmero.game.utils.DataSingleton;

import java.util.ArrayList;
import java.util.Date;

/**
 * Holds the tabs and panels in fields so that every tab handler and every network callback can
 * toggle them; mainGame.moneyReCharge is set to the amount of the last pack picked in the dialog.
 */
public class Shop extends BaseDialog {

	public Shop(MainGame g) {
		super(g);
	}

	/**
	 * bg fixes the dialog size; khung is the frame whose position and size the scroll pane and all
	 * four content panels copy.
	 */
	Image bg, khung, logoMogPlay;

	GiftCode code;
	ShowTelco telco;
	ShowInputPhone phone;
	ShowCard showCard;
	Table table;
	ScrollPane pane;
	TextureRegion region, itemSMS, itemSMS2;
	ShopTabButton btnIAP, btnSMS, btnCard, btnGiftcode;
	private TextureRegionDrawable txtBG, txtDisBG;

	static Shop shop;

	/**
	 * Creates the instance on the first call only; a MainGame passed on any later call is ignored.
	 */
	public static Shop getInst(MainGame g) {
		if (shop == null) {
			shop = new Shop(g);
		}
		return shop;
	}

	@Override
	public void initGroup() {
		bg = new Image(ResourceManager.shared().bgDialog);
		addActorGroup(bg);
		// The texture width is kept but the height is forced to 616. Every later position derives
		// from bg, so changing this value moves the whole layout.
		bg.setSize(bg.getWidth(), 616);

		setSizeGroup(bg.getWidth(), bg.getHeight());

		Image tittle = new Image("shoptitle");
		addActorGroup(tittle);
		// Centres the title horizontally and lets it overlap the top edge of the backdrop by 20
		// px.
		tittle.setPosition(bg.getX(Align.center) - tittle.getWidth() / 2,
				bg.getY(Align.top) - tittle.getHeight() + 20);

		MyButton btnClose = new MyButton(ResourceManager.shared().btnClosePopup) {

			@Override
			public void precessClicked() {
				// Inside the anonymous MyButton a plain super would refer to MyButton, so
				// Shop.super is what reaches the dialog's onHide.
				Shop.super.onHide();

			}
		};
		btnClose.setPosition(bg.getX(Align.right) - btnClose.getWidth() + 20,
				bg.getY(Align.top) - btnClose.getHeight() + 20);
		addActorGroup(btnClose);

		khung = new Image("khungdaily");
		// With bg at height 616 the frame is 526 tall and starts 17 px above the backdrop's
		// bottom. Its top edge is therefore 543 px up, which leaves 73 px under the backdrop's top
		// for the title and the close button.
		khung.setSize(bg.getWidth() - 30, bg.getHeight() - 90);
		khung.setPosition(bg.getX(Align.center) - khung.getWidth() / 2, bg.getY() + 17);

		// txtBG marks the selected tab and txtDisBG the others; every ShopTabButton swaps between
		// these two shared drawables.
		txtBG = new TextureRegionDrawable(ResourceManager.shared().getTextureRegion("dailyBT2"));
		txtDisBG = new TextureRegionDrawable(ResourceManager.shared().getTextureRegion("dailyBT1"));

		// Marks this tab selected, hides the gift-code panel and the logo, and sends the same
		// config request (argument 1) as onShowIAP. The other panels are not hidden here; the list
		// builders hide them when the reply is drawn.
		btnIAP = new ShopTabButton("IAP") {

			@Override
			public void click() {
				btnIAP.setEnable();
				btnSMS.setDisable();
				btnCard.setDisable();
				btnGiftcode.setDisable();
				code.setVisible(false);
				logoMogPlay.setVisible(false);
				ClientSender.getInst().getCardConfig(1);
			}
		};
		addActorGroup(btnIAP);
		btnIAP.setEnable();
		// Unlike the other tabs, this one sends no request. It switches to the gift-code form
		// locally by hiding every other panel, emptying the shared table and hiding the pane.
		btnGiftcode = new ShopTabButton("Kode hadiah") {

			@Override
			public void click() {
				btnIAP.setDisable();
				btnSMS.setDisable();
				btnGiftcode.setEnable();
				telco.setVisible(false);
				phone.setVisible(false);
				showCard.setVisible(false);
				code.setVisible(true);
				table.clear();
				pane.setVisible(false);
				logoMogPlay.setVisible(false);
			}
		};
		addActorGroup(btnGiftcode);

		// Requests the SMS config; onSMSconfig rebuilds the table from the reply.
		btnSMS = new ShopTabButton("SMS") {

			@Override
			public void click() {
				btnIAP.setDisable();
				btnSMS.setEnable();
				btnCard.setDisable();
				btnGiftcode.setDisable();
				code.setVisible(false);
				logoMogPlay.setVisible(false);
				ClientSender.getInst().getSMSConfig();
			}
		};
		addActorGroup(btnSMS);

		// Requests the config with argument 0, as onShowCard does. The logo is left as it is here
		// and is made visible by onCARDconfig.
		btnCard = new ShopTabButton("MogPlay") {

			@Override
			public void click() {
				btnIAP.setDisable();
				btnSMS.setDisable();
				btnCard.setEnable();
				btnGiftcode.setDisable();
				code.setVisible(false);
				ClientSender.getInst().getCardConfig(0);
			}
		};
		addActorGroup(btnCard);

		// Chains the tabs left to right under the frame, each starting at the previous one's right
		// edge, so the on-screen order is IAP, gift code, SMS, card.
		btnIAP.setPosition(khung.getX(), khung.getY() - btnIAP.getHeight() - 12);
		btnGiftcode.setPosition(btnIAP.getX(Align.right), btnIAP.getY());
		btnSMS.setPosition(btnGiftcode.getX(Align.right), btnGiftcode.getY());
		btnCard.setPosition(btnSMS.getX(Align.right), btnSMS.getY());

		// The only content list, which every builder clears and refills. Anchoring it to the top
		// keeps short lists at the top of the pane.
		table = new Table();
		table.center().top();
		pane = new ScrollPane(table);
		pane.setSize(khung.getWidth(), khung.getHeight() - 10);
		addActorGroup(pane);
		// Disables horizontal scrolling so rows sized to the frame width can only scroll
		// vertically.
		pane.setScrollingDisabled(true, false);
		pane.setPosition(khung.getX(), khung.getY());

		// A transparent placeholder whose picture comes from the requestImage call below. It stays
		// hidden until onCARDconfig shows it.
		logoMogPlay = new Image("btnTrongSuot");
		logoMogPlay.setSize(380.0f, 140.0f);
		addActorGroup(logoMogPlay);
		logoMogPlay.setVisible(false);
		logoMogPlay.setPosition(bg.getX(Align.center) - logoMogPlay.getWidth() / 2, bg.getY() + 20);
		BaseInfo.gI().requestImage(
				"http://in.webpay.bluepay.tech/bluepay/cashcard/static/pic/mogplay_icon.png",
				logoMogPlay);

		// region is the row background for IAP buttons; itemSMS and itemSMS2 are the tile
		// backgrounds for plain and promoted packs.
		region = ResourceManager.shared().getTextureRegion("lineIAP");

		itemSMS = ResourceManager.shared().getTextureRegion("itemSMS");
		itemSMS2 = ResourceManager.shared().getTextureRegion("itemSMS2");
		telco = new ShowTelco();
		addActorGroup(telco);
		telco.setPosition(khung.getX(), khung.getY());
		telco.setVisible(false);

		phone = new ShowInputPhone();
		addActorGroup(phone);
		phone.setPosition(khung.getX(), khung.getY());
		phone.setVisible(false);
		// This first request matches the IAP tab that was marked selected above.
		ClientSender.getInst().getCardConfig(1);

		code = new GiftCode();
		addActorGroup(code);
		code.setPosition(khung.getX(), khung.getY());
		code.setVisible(false);

		showCard = new ShowCard();
		addActorGroup(showCard);
		showCard.setPosition(khung.getX(), khung.getY());
		showCard.setVisible(false);

	}

	/**
	 * A tab made of a background image and a caption that fills it. The selected look exists only
	 * through setEnable and setDisable, so each click() must set all four tabs for them to stay
	 * consistent.
	 */
	abstract class ShopTabButton extends Group {
		/**
		 * This field initializer reads the outer txtDisBG, so txtDisBG must be assigned before the
		 * first tab is constructed. Every tab starts with the deselected look.
		 */
		Image bg = new Image(txtDisBG);

		public ShopTabButton(String s) {
			addActor(bg);
			// Widens the background by 10 px; the group size follows it, so the chained tabs abut
			// with no gap.
			bg.setWidth(bg.getWidth() + 10);
			setSize(bg.getWidth(), bg.getHeight());

			Label lbl = new Label(s, ResourceManager.shared().lblStyleTahoma22);
			addActor(lbl);
			lbl.setSize(getWidth(), getHeight());
			lbl.setAlignment(Align.center);
			lbl.setWrap(true);
			// The label covers the whole tab and wraps, so a long caption breaks onto two lines
			// instead of spilling past the edge.
			lbl.setFontScale(0.7f);

			addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// ClickListener calls clicked only when the release lands over the actor, so a
					// drag off the tab does not switch panels.
					super.clicked(event, x, y);
					click();
				}

				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer,
						int button) {
					// Actions.alpha with no duration applies at once, giving instant press
					// feedback. touchUp still fires when the release happens elsewhere, so the
					// alpha is always restored.
					addAction(Actions.alpha(0.5f));
					return super.touchDown(event, x, y, pointer, button);
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);
					addAction(Actions.alpha(1f));
				}
			});
		}

		public void setDisable() {
			bg.setDrawable(txtDisBG);
		}

		public void setEnable() {
			bg.setDrawable(txtBG);
		}

		public abstract void click();

	}

	/**
	 * Draws one full-width row per config. Each row shows the gold amount formatted with "."
	 * separators and the price prefixed with "Rp.". Clicking a row starts payment with config.id
	 * and stores config.money as text. An empty list leaves the pane visible and empty.
	 */
	public void creatIAP(final ArrayList<IAPConfig> listTelcoIAP) {
		// postRunnable defers every scene-graph change to the render thread, so this method can be
		// called from any thread.
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				table.clear();
				telco.setVisible(false);
				phone.setVisible(false);
				showCard.setVisible(false);
				pane.setVisible(true);
				for (int i = 0; i < listTelcoIAP.size(); i++) {
					final IAPConfig config = listTelcoIAP.get(i);

					MyButton btnIAP = new MyButton(region,
							BaseInfo.MoneyFomat(config.gold, ".") + " Chip",
							ResourceManager.shared().lblStyleTahoma22) {

						@Override
						public void precessClicked() {
							mainGame.ui.onPayment(config.id);
							mainGame.moneyReCharge = config.money+ "";
						}
					};
					// Rows are 5 px narrower than the frame so they fit the pane, which does not
					// scroll sideways.
					btnIAP.setSize(khung.getWidth() - 5, btnIAP.getHeight());

					btnIAP.getLabel().setColor(Color.GOLD);
					btnIAP.getLabel().setFontScale(0.9f);

					Image iconChip = new Image(
							ResourceManager.shared().iconChip[(i + 1) <= 7 ? (i + 1) : 7]);
					btnIAP.addActor(iconChip);
					iconChip.setPosition(15, btnIAP.getHeight() / 2 - iconChip.getHeight() / 2
							- 5);
					// Decorations are made untouchable so that a tap on them reaches the button
					// beneath.
					iconChip.setTouchable(Touchable.disabled);

					Image bkg = new Image("bt2");
					btnIAP.addActor(bkg);
					bkg.setSize(bkg.getWidth() * 0.7f, bkg.getHeight() * 0.7f);
					// Scales the price badge to 70% and places it 5 px from the row's right edge
					// and 15 px up; the price label is then laid over it.
					bkg.setPosition(btnIAP.getWidth() - bkg.getWidth() - 5, 15);

					Label lblPrice = new Label("Rp." + BaseInfo.formatMoney(config.money),
							ResourceManager.shared().lblStyleTahoma14);
					btnIAP.addActor(lblPrice);
					lblPrice.setWidth(bkg.getWidth());
					lblPrice.setAlignment(Align.center);
					lblPrice.setPosition(bkg.getX(), bkg.getY() + 18);

					// Each button gets its own row, with a 10 px gap above it.
					table.add(btnIAP).padTop(10);
					table.row();

					bkg.setTouchable(Touchable.disabled);
					lblPrice.setTouchable(Touchable.disabled);
				}
			}
		});

	}

	/**
	 * Java erasure gives both overloads the same ArrayList parameter type, so the extra boolean is
	 * what lets them coexist. Compared with the other overload, this layout uses config.name as
	 * the caption, shows config.value as the price without currency formatting, uses a larger
	 * label style and a wider badge.
	 */
	public void creatIAP(final ArrayList<ProductPurchase> listTelcoIAP, final boolean type) {
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				table.clear();
				telco.setVisible(false);
				phone.setVisible(false);
				showCard.setVisible(false);
				pane.setVisible(true);
				for (int i = 0; i < listTelcoIAP.size(); i++) {
					final ProductPurchase config = listTelcoIAP.get(i);

					MyButton btnIAP = new MyButton(region, config.name + " Chip",
							ResourceManager.shared().lblStyleTahoma24) {
						@Override
						public void precessClicked() {
							mainGame.ui.onPayment(config.id);
							try {
								// The raw config.value is stored, unlike the other overload, which
								// converts a number to text.
								mainGame.moneyReCharge = config.value;
							} catch (Exception e) {
							}
						}
					};
					btnIAP.getLabel().setColor(Color.GOLD);
					btnIAP.getLabel().setFontScale(0.9f);
					// Moves the caption 30 px left, away from the price badge on the right.
					btnIAP.getLabel().setX(btnIAP.getLabel().getX() - 30);
					btnIAP.setSize(khung.getWidth() - 5, btnIAP.getHeight());

					Image iconChip = new Image(
							ResourceManager.shared().iconChip[(i + 1) <= 7 ? (i + 1) : 7]);
					btnIAP.addActor(iconChip);
					iconChip.setPosition(15, btnIAP.getHeight() / 2 - iconChip.getHeight() / 2
							- 5);
					iconChip.setTouchable(Touchable.disabled);

					Image bkg = new Image("bt2");
					btnIAP.addActor(bkg);
					bkg.setSize(bkg.getWidth() * 0.9f, bkg.getHeight() * 0.7f);
					bkg.setPosition(btnIAP.getWidth() - bkg.getWidth() - 10, 15);

					Label lblPrice = new Label("" + config.value,
							ResourceManager.shared().lblStyleTahoma14);
					btnIAP.addActor(lblPrice);
					lblPrice.setWidth(bkg.getWidth());
					lblPrice.setAlignment(Align.center);
					lblPrice.setPosition(bkg.getX(), bkg.getY() + 18);

					table.add(btnIAP).padTop(10);
					table.row();

					bkg.setTouchable(Touchable.disabled);
					lblPrice.setTouchable(Touchable.disabled);
				}
			}
		});

	}

	/**
	 * Gives other code the phone panel so it can call show or showSMS_Windows on it.
	 */
	public ShowInputPhone getNhapSo() {
		return phone;
	}

	/**
	 * Uses only the first config entry. Its moneys, golds and promotions lists are read in
	 * parallel by index, so golds and promotions must be at least as long as moneys. An empty
	 * listTelcoSMS throws at get(0) when the runnable runs.
	 */
	public void onSMSconfig(final ArrayList<GetTopUpConfig> listTelcoSMS) {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {

				table.clear();
				telco.setVisible(false);
				phone.setVisible(false);
				pane.setVisible(true);
				showCard.setVisible(false);

				ArrayList<Long> moneys = listTelcoSMS.get(0).moneys;
				ArrayList<Long> golds = listTelcoSMS.get(0).golds;
				ArrayList<Double> promotions = listTelcoSMS.get(0).promotions;
				// c counts the tiles on the current row; both branches here end a row after the
				// fourth tile.
				int c = 0;
				for (int i = 0; i < moneys.size(); i++) {
					final long money = moneys.get(i);
					final long gold = golds.get(i);
					// promotion is a fraction, and any value above zero selects the highlighted
					// tile with a bonus amount.
					double promotion = promotions.get(i).doubleValue();
					if (promotion > 0) {

						MyButton itemBt = new MyButton(itemSMS2,
								"Rp." + BaseInfo.formatMoney(money)) {
							@Override
							public void precessClicked() {
								// Opens the phone-number form (isOTP false) with this pack's
								// amount and chips and an empty carrier, so strTelco is blank on
								// this path.
								phone.show(false, money, gold, "");
								mainGame.moneyReCharge = money+"";
							}
						};
						// Promoted tiles keep full size with 10 px padding on every side; plain
						// tiles below are shrunk to 85% and get no padding.
						table.add(itemBt).padLeft(10).padRight(10).padTop(10).padBottom(10);
						itemBt.getLabel().setY(-itemBt.getHeight() / 2 + 15);
						c++;
						if (c == 4) {
							table.row();
							c = 0;
						}

						Image iconChip = new Image(ResourceManager.shared().iconChip[(i + 1) > 7 ? 7
								: (i + 1)]);
						itemBt.addActor(iconChip);
						iconChip.setPosition(itemBt.getWidth() / 2 - iconChip.getWidth() / 2,
								itemBt.getHeight() / 2 - iconChip.getHeight() / 2 - 10);
						iconChip.setTouchable(Touchable.disabled);

						Label lblChipTitle = new Label(BaseInfo.formatMoney(golds.get(i)) + " Chip",
								ResourceManager.shared().lblStyleTahoma14);
						itemBt.addActor(lblChipTitle);
						lblChipTitle.setColor(Color.WHITE);
						lblChipTitle.setWidth(itemBt.getWidth());
						lblChipTitle.setFontScale(0.8f);
						lblChipTitle.setAlignment(Align.center);
						lblChipTitle.setPosition(0, itemBt.getY(Align.top) - 15);

						Image bgLine = new Image("bkgwaiting");
						itemBt.addActor(bgLine);
						// A 1-px line, 30 px shorter than the label, crosses the centre of the
						// base chip amount so that amount reads as struck through next to the
						// bonus figure.
						bgLine.setSize(lblChipTitle.getWidth() - 30, 1);
						bgLine.getColor().a = 0.8f;
						bgLine.setPosition(itemBt.getX(Align.center) - bgLine.getWidth() / 2,
								lblChipTitle.getY(Align.center) - 2);

						// The bonus amount is golds + golds × promotion, truncated to long. For
						// example, 10000 chips with promotion 0.25 gives 12500.
						Label lblChipNumber = new Label(
								BaseInfo.formatMoney((long) (golds.get(i)
										+ golds.get(i) * promotion)) + " Chip",
								ResourceManager.shared().lblStyleTahoma14);
						itemBt.addActor(lblChipNumber);
						lblChipNumber.setColor(Color.YELLOW);
						lblChipNumber.setWidth(itemBt.getWidth());
						lblChipNumber.setAlignment(Align.center);
						lblChipNumber.setPosition(0, itemBt.getY(Align.top) - 28);

						// The percent is truncated: promotion 0.155 becomes 15.5 and is shown as
						// "+15 %".
						Label lblRuong = new Label("+" + (int) (promotion * 100) + " %",
								ResourceManager.shared().lblStyleTahoma14);
						itemBt.addActor(lblRuong);
						lblRuong.setColor(Color.WHITE);
						lblRuong.setFontScale(0.7f);
						lblRuong.setPosition(itemBt.getX(Align.center),
								itemBt.getY(Align.center) + 10);

					} else {

						MyButton itemBt = new MyButton(itemSMS, "Rp." + BaseInfo.formatMoney(money)) {
							@Override
							public void precessClicked() {
								phone.show(false, money, gold, "");
								mainGame.moneyReCharge =money+"";
							}
						};
						// Plain tiles are drawn at 85% of the texture size.
						itemBt.setSize(itemBt.getWidth() * 0.85f, itemBt.getHeight() * 0.85f);
						table.add(itemBt);
						itemBt.getLabel().setY(-itemBt.getHeight() / 2 + 20);
						c++;
						if (c == 4) {
							table.row();
							c = 0;
						}

						Image iconChip = new Image(ResourceManager.shared().iconChip[(i + 1) > 7 ? 7
								: (i + 1)]);
						itemBt.addActor(iconChip);
						iconChip.setPosition(itemBt.getWidth() / 2 - iconChip.getWidth() / 2,
								itemBt.getHeight() / 2 - iconChip.getHeight() / 2);
						iconChip.setTouchable(Touchable.disabled);

						Label lblChipTitle = new Label(BaseInfo.formatMoney(golds.get(i)) + " Chip",
								ResourceManager.shared().lblStyleTahoma14);
						itemBt.addActor(lblChipTitle);
						lblChipTitle.setColor(Color.GOLD);
						lblChipTitle.setWidth(itemBt.getWidth());
						lblChipTitle.setAlignment(Align.center);
						lblChipTitle.setPosition(0, itemBt.getY(Align.top) - 20);
					}
				}
			}
		});

	}

	/**
	 * Builds the same tile grid as onSMSconfig from the first config entry and also shows the
	 * logo. A click on any tile goes to telco.showCARDTelco instead of the phone form. An empty
	 * list throws at get(0).
	 */
	public void onCARDconfig(final ArrayList<GetTopUpConfig> listTelcoCard) {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {

				table.clear();
				telco.setVisible(false);
				phone.setVisible(false);
				pane.setVisible(true);
				showCard.setVisible(false);
				logoMogPlay.setVisible(true);

				ArrayList<Long> moneys = listTelcoCard.get(0).moneys;
				ArrayList<Long> golds = listTelcoCard.get(0).golds;
				ArrayList<Double> promotions = listTelcoCard.get(0).promotions;
				int c = 0;
				for (int i = 0; i < moneys.size(); i++) {

					final long money = moneys.get(i);
					// The promotion is auto-unboxed, so a null element throws a
					// NullPointerException.
					double promotion = promotions.get(i);
					if (promotion > 0) {
						MyButton itemBt = new MyButton(itemSMS2,
								"Rp." + BaseInfo.formatMoney(money)) {
							@Override
							public void precessClicked() {
								// Passes the full config list and the tile's amount; showCARDTelco
								// switches the frame to the voucher-code panel.
								telco.showCARDTelco(listTelcoCard, money);
							}
						};
						table.add(itemBt).padLeft(10).padRight(10).padTop(10).padBottom(10);
						itemBt.getLabel().setY(-itemBt.getHeight() / 2 + 15);
						c++;
						// Promotion items start a new row at a count of four and plain items at a
						// count of three or more, with one count shared by both kinds.
						if (c == 4) {
							table.row();
							c = 0;
						}

						Image iconChip = new Image(ResourceManager.shared().iconChip[(i + 1) > 7 ? 7
								: (i + 1)]);
						itemBt.addActor(iconChip);
						iconChip.setPosition(itemBt.getWidth() / 2 - iconChip.getWidth() / 2,
								itemBt.getHeight() / 2 - iconChip.getHeight() / 2 - 10);
						iconChip.setTouchable(Touchable.disabled);

						Label lblChipTitle = new Label(BaseInfo.formatMoney(golds.get(i)) + " Chip",
								ResourceManager.shared().lblStyleTahoma14);
						itemBt.addActor(lblChipTitle);
						lblChipTitle.setColor(Color.WHITE);
						lblChipTitle.setWidth(itemBt.getWidth());
						lblChipTitle.setFontScale(0.8f);
						lblChipTitle.setAlignment(Align.center);
						lblChipTitle.setPosition(0, itemBt.getY(Align.top) - 15);

						Image bgLine = new Image("bkgwaiting");
						itemBt.addActor(bgLine);
						bgLine.setSize(lblChipTitle.getWidth() - 30, 1);
						bgLine.getColor().a = 0.8f;
						bgLine.setPosition(itemBt.getX(Align.center) - bgLine.getWidth() / 2,
								lblChipTitle.getY(Align.center) - 2);

						Label lblChipNumber = new Label(
								BaseInfo.formatMoney((long) (golds.get(i)
										+ golds.get(i) * promotion)) + " Chip",
								ResourceManager.shared().lblStyleTahoma14);
						itemBt.addActor(lblChipNumber);
						lblChipNumber.setColor(Color.YELLOW);
						lblChipNumber.setWidth(itemBt.getWidth());
						lblChipNumber.setAlignment(Align.center);
						lblChipNumber.setPosition(0, itemBt.getY(Align.top) - 28);

						Label lblRuong = new Label("+" + (int) (promotion * 100) + " %",
								ResourceManager.shared().lblStyleTahoma14);
						itemBt.addActor(lblRuong);
						lblRuong.setColor(Color.WHITE);
						lblRuong.setFontScale(0.7f);
						lblRuong.setPosition(itemBt.getX(Align.center),
								itemBt.getY(Align.center) + 10);
					} else {
						MyButton itemBt = new MyButton(itemSMS, "Rp." + BaseInfo.formatMoney(money)) {
							@Override
							public void precessClicked() {
								telco.showCARDTelco(listTelcoCard, money);
							}
						};
						itemBt.setSize(itemBt.getWidth() * 0.85f, itemBt.getHeight() * 0.85f);
						table.add(itemBt);
						itemBt.getLabel().setY(-itemBt.getHeight() / 2 + 20);
						c++;
						if (c >= 3) {
							table.row();
							c = 0;
						}

						Image iconChip = new Image(ResourceManager.shared().iconChip[(i + 1) > 7 ? 7
								: (i + 1)]);
						itemBt.addActor(iconChip);
						iconChip.setPosition(itemBt.getWidth() / 2 - iconChip.getWidth() / 2,
								itemBt.getHeight() / 2 - iconChip.getHeight() / 2);
						iconChip.setTouchable(Touchable.disabled);

						Label lblChipTitle = new Label(BaseInfo.formatMoney(golds.get(i)) + " Chip",
								ResourceManager.shared().lblStyleTahoma14);
						itemBt.addActor(lblChipTitle);
						lblChipTitle.setColor(Color.GOLD);
						lblChipTitle.setWidth(itemBt.getWidth());
						lblChipTitle.setAlignment(Align.center);
						lblChipTitle.setPosition(0, itemBt.getY(Align.top) - 20);
					}

				}
			}
		});

	}

	/**
	 * Returns the key of the first carrier whose prefix list in Constants.TELCO_PREFIX contains a
	 * prefix of the normalized number. The five lists are checked in the written order, so a
	 * prefix present in two lists resolves to the earlier one. No match returns "error".
	 */
	private String getTelcoNameByPhoneNumber(String dauso) {
		// Prevents substring(2) from throwing on input shorter than two characters; such input
		// returns "error".
		if (dauso.length() < 2) {
			return "error";
		}
		// replace the two-digit leading prefix with a local "0"
		dauso = "0" + dauso.substring(2);
		for (String i : Constants.TELCO_PREFIX.TELKOMSEL) {
			// indexOf(i) == 0 acts as a starts-with test. For example, "9912345" becomes "012345"
			// and matches a prefix "0123".
			if (dauso.indexOf(i) == 0) {
				return "telkomsel";
			}
		}
		for (String i : Constants.TELCO_PREFIX.XL) {
			if (dauso.indexOf(i) == 0) {
				return "xl";
			}
		}
		for (String i : Constants.TELCO_PREFIX.SMARTFREN) {
			if (dauso.indexOf(i) == 0) {
				return "smartfren";
			}
		}
		for (String i : Constants.TELCO_PREFIX.HTI) {
			if (dauso.indexOf(i) == 0) {
				return "h3i";
			}
		}
		for (String i : Constants.TELCO_PREFIX.INDOSAT) {

			if (dauso.indexOf(i) == 0) {
				return "indosat";
			}
		}
		return "error";
	}

	/**
	 * Shows the dialog. When LoginStage.openCashOut is false, only the IAP tab remains visible, no
	 * request is sent, and the table keeps whatever it held before. Otherwise all tabs are shown,
	 * SMS is selected and the SMS config is requested.
	 */
	public void onShowSMS() {
		super.onShow();
		if (!LoginStage.openCashOut) {
			btnCard.setVisible(false);
			btnSMS.setVisible(false);
			btnGiftcode.setVisible(false);
		} else {
			btnCard.setVisible(true);
			btnSMS.setVisible(true);
			btnGiftcode.setVisible(true);

			btnIAP.setDisable();
			btnSMS.setEnable();
			btnCard.setDisable();
			btnGiftcode.setDisable();
			code.setVisible(false);
			ClientSender.getInst().getSMSConfig();
		}

	}

	/**
	 * Same pattern as onShowSMS, but selects the card tab and requests the config with argument 0.
	 */
	public void onShowCard() {
		super.onShow();
		if (!LoginStage.openCashOut) {
			btnCard.setVisible(false);
			btnSMS.setVisible(false);
			btnGiftcode.setVisible(false);
		} else {
			btnCard.setVisible(true);
			btnSMS.setVisible(true);
			btnGiftcode.setVisible(true);

			btnIAP.setDisable();
			btnSMS.setDisable();
			btnCard.setEnable();
			btnGiftcode.setDisable();
			code.setVisible(false);
			ClientSender.getInst().getCardConfig(0);
		}

	}

	/**
	 * Same pattern as onShowSMS, but selects the IAP tab and requests the config with argument 1.
	 */
	public void onShowIAP() {
		super.onShow();

		if (!LoginStage.openCashOut) {
			btnCard.setVisible(false);
			btnSMS.setVisible(false);
			btnGiftcode.setVisible(false);
		} else {
			btnCard.setVisible(true);
			btnSMS.setVisible(true);
			btnGiftcode.setVisible(true);

			btnIAP.setEnable();
			btnSMS.setDisable();
			btnCard.setDisable();
			btnGiftcode.setDisable();
			code.setVisible(false);
			ClientSender.getInst().getCardConfig(1);
		}

	}

	/**
	 * Maps only the ten listed amounts to item codes. Any other amount, such as 100000, falls
	 * through to the same code as 2000.
	 */
	public String getTelcoItemByMoney(int money) {
		switch (money) {
			case 2000:
				return "ALP00001";
			case 5000:
				return "ALP00002";
			case 10000:
				return "ALP00003";
			case 20000:
				return "ALP00004";
			case 30000:
				return "ALP00005";
			case 50000:
				return "ALP00006";
			case 150000:
				return "ALP00007";
			case 200000:
				return "ALP00008";
			case 300000:
				return "ALP00009";
			case 500000:
				return "ALP00010";
			default:
				return "ALP00001";
		}
	}

	/**
	 * The panel has two modes. show() opens a form for either a phone number or an SMS PIN, chosen
	 * by isOTP. showSMS_Windows replaces the form with a message and an OK button. show stores
	 * money, chip and strTelco, and the send button reads them.
	 */
	public class ShowInputPhone extends Group {
		long money;
		public boolean isOTP;
		Label txt;
		MyTextField tfNhap;
		MyButton send;
		/**
		 * Blank when the panel is opened from an onSMSconfig tile; set to the chosen config's
		 * telco when opened from showSMSTelco.
		 */
		String strTelco = "";
		/**
		 * showSMS_Windows stores both values, but only _noidung is displayed.
		 */
		String _dauso = "", _noidung = "";
		Label notify;
		MyButton _ok, _cancel;
		long chip;

		public ShowInputPhone() {
			setSize(khung.getWidth(), khung.getHeight());

			// txt_phone is a final String with a constant initializer, so its value is inlined and
			// is available even before Shop's own field initializers run.
			txt = new Label("" + txt_phone, ResourceManager.shared().lblStyleTahoma22);
			addActor(txt);
			txt.setWidth(khung.getWidth());
			txt.setAlignment(Align.center);
			txt.setPosition(0, getHeight() - 100);

			tfNhap = new MyTextField("", ResourceManager.shared().txtStyleLogin);
			tfNhap.setMessageText("Masukkan...");
			tfNhap.setSize(getWidth() - 200, 30);
			// The group is still at 0,0 here, so getX(Align.center) equals width/2 and the field
			// is centred in the panel's local coordinates. Moving the panel later moves the field
			// with it.
			tfNhap.setPosition(getX(Align.center) - tfNhap.getWidth() / 2, getY(Align.center));
			tfNhap.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);

					// Opens the on-screen keyboard bound to tfNhap; the dismiss callback does
					// nothing.
					mainGame.mainScreen.keyboard.onAddKeyBoard();
					mainGame.mainScreen.keyboard.onSetTextField(tfNhap, true, "");
					mainGame.mainScreen.keyboard.onShow("Selesai", false, groupDialog, false, 360,
							new ChildScrListener() {

								@Override
								public void onChildScrDismiss() {
								}
							});
				}
			});
			addActor(tfNhap);

			send = new MyButton(ResourceManager.shared().btnGreen, "Kirim") {

				@Override
				public void precessClicked() {
					// In PIN mode, an empty field shows the PIN prompt as a toast and sends
					// nothing; otherwise the PIN is sent with strTelco.
					if (isOTP) {

						if (tfNhap.getText().equals("")) {
							mainGame.mainScreen.currenStage.showToast(""
									+ txt_OTP);
							return;
						}

						ClientSender.getInst().sendXimPayID_OPT(strTelco, tfNhap.getText());
					} else {


						if (tfNhap.getText().equals("")) {
							mainGame.mainScreen.currenStage.showToast("Masukkan nomor telepon");
							return;
						}

						// In phone mode, the amount, strTelco and the entered number are sent in
						// one request.
						ClientSender.getInst().getXimPaySMS(money, strTelco, tfNhap.getText());
						String productInfo = money + "p" + DataSingleton.inst().getUserData().id
								+ "p" + new Date().getTime() + "p"
								+ getTelcoNameByPhoneNumber(tfNhap.getText());
					}

				}
			};
			addActor(send);
			send.setPosition(getWidth() / 2 - send.getWidth() / 2, 20);

			notify = new Label("", ResourceManager.shared().lblStyleTahoma22);
			addActor(notify);
			notify.setWidth(khung.getWidth());
			notify.setAlignment(Align.center);
			notify.setWrap(true);
			notify.setPosition(0, getHeight() / 2 + 50);

			// Both buttons return to the SMS tab and re-request the SMS config. They do not hide
			// this panel themselves; onSMSconfig hides it when the reply is drawn.
			_ok = new MyButton(ResourceManager.shared().btnGreen, "OK") {

				@Override
				public void precessClicked() {
					btnIAP.setDisable();
					btnSMS.setEnable();
					btnCard.setDisable();
					ClientSender.getInst().getSMSConfig();
				}
			};
			_cancel = new MyButton(ResourceManager.shared().btnGray, "" + Language.General.CANCEL.getStr()) {

				@Override
				public void precessClicked() {
					btnIAP.setDisable();
					btnSMS.setEnable();
					btnCard.setDisable();
					ClientSender.getInst().getSMSConfig();
				}
			};
			addActor(_ok);
			addActor(_cancel);
			_ok.setVisible(false);
			_cancel.setVisible(false);
			// OK is centred; Cancel sits 20 px left of centre, which overlaps OK's spot, so at
			// most one of them is meant to be visible at a time.
			_ok.setPosition(getWidth() / 2 - _ok.getWidth() / 2, 20);
			_cancel.setPosition(getWidth() / 2 - _cancel.getWidth() - 20, 20);
		}

		/**
		 * Resets the panel to form mode: the message and OK/Cancel are hidden, the form is shown,
		 * and the chooser and shared pane are hidden. The previous text in tfNhap is not cleared.
		 */
		public void show(boolean isOTP, long money, long chip, String strTelco) {
			notify.setVisible(false);
			_cancel.setVisible(false);
			_ok.setVisible(false);
			send.setVisible(true);
			txt.setVisible(true);
			tfNhap.setVisible(true);
			setVisible(true);
			telco.setVisible(false);
			pane.setVisible(false);

			this.isOTP = isOTP;
			this.money = money;
			this.strTelco = strTelco;
			this.chip = chip;
			if (isOTP) {
				txt.setText("" + txt_OTP);
			} else {
				txt.setText("" + txt_phone);
			}
		}

		/**
		 * Switches to message mode: noidung goes into the wrapped notify label, and only OK stays
		 * clickable.
		 */
		public void showSMS_Windows(String dauso, String noidung) {
			setVisible(true);
			telco.setVisible(false);
			notify.setVisible(true);
			_cancel.setVisible(false);
			_ok.setVisible(true);
			send.setVisible(false);
			txt.setVisible(false);
			tfNhap.setVisible(false);
			_dauso = dauso;
			_noidung = noidung;

			notify.setText("" + noidung);
		}
	}

	/**
	 * A voucher-code form that wraps the entered text in a TopupRequestOBJ with only pin set. A
	 * second button opens a web page in the system browser through Gdx.net.openURI.
	 */
	public class ShowCard extends Group {
		MyTextField tfNhap;
		MyButton send, btnBuy;
		Label txt;
		String strTelco = "";
		String _dauso = "", _noidung = "";
		long money, chip;

		public ShowCard() {

			setSize(khung.getWidth(), khung.getHeight());

			txt = new Label("" + "Masukan kode voucher Mogplay", ResourceManager.shared().lblStyleTahoma22);
			addActor(txt);
			txt.setWidth(khung.getWidth());
			txt.setAlignment(Align.center);
			txt.setPosition(0, getHeight() - 100);

			Image _logo = new Image(ResourceManager.shared().getTextureRegion("btnTrongSuot"));
			_logo.setSize(200, 110);
			addActor(_logo);
			// Uses the Align.center overload, so the 200×110 logo is centred 100 px above the
			// panel's midpoint in local coordinates.
			_logo.setPosition(getX(Align.center), getY(Align.center) + 100, Align.center);
			_logo.setTouchable(Touchable.disabled);

			BaseInfo.gI()
					.requestImage(
							"http://in.webpay.bluepay.tech/bluepay/cashcard/static/pic/mogplay_icon.png",

							_logo);

			tfNhap = new MyTextField("", ResourceManager.shared().txtStyleLogin);
			tfNhap.setMessageText("Kode voucher...");
			tfNhap.setSize(getWidth() - 150, 30);
			tfNhap.setPosition(getX(Align.center) - tfNhap.getWidth() / 2, getY(Align.center) - 60);
			tfNhap.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);

					mainGame.mainScreen.keyboard.onAddKeyBoard();
					mainGame.mainScreen.keyboard.onSetTextField(tfNhap, true, "");
					mainGame.mainScreen.keyboard.onShow("Selesai", false, groupDialog, false, 360,
							new ChildScrListener() {

								@Override
								public void onChildScrDismiss() {
								}
							});
				}
			});
			addActor(tfNhap);

			send = new MyButton(ResourceManager.shared().btnGreen, "Kirim") {

				@Override
				public void precessClicked() {

					// An empty code shows a toast and sends nothing.
					if (tfNhap.getText().equals("")) {
						mainGame.mainScreen.currenStage
								.showToast("Silakan masukkan kode voucher");
						return;
					}

					TopupRequestOBJ cartTopupRequest = new TopupRequestOBJ();
					cartTopupRequest.pin = tfNhap.getText();

					ClientSender.getInst().cardTopupRequest(cartTopupRequest);

				}
			};
			addActor(send);
			send.setPosition(getWidth() / 2 - send.getWidth() - 10, 20);

			btnBuy = new MyButton(ResourceManager.shared().btnGray, "Beli voucher") {

				@Override
				public void precessClicked() {
					com.badlogic.gdx.Gdx.net.openURI("https://www.indomog.com/mogplay-p2");

				}
			};
			addActor(btnBuy);
			btnBuy.setPosition(getWidth() / 2 + 10, 20);

		}
	}

	/**
	 * A gift-code form: any non-empty text is passed to enterGiftCode, and empty text shows a
	 * toast instead.
	 */
	class GiftCode extends Group {
		MyTextField tfNhap;

		public GiftCode() {

			setSize(khung.getWidth(), khung.getHeight());
			// The embedded \n splits the heading onto two centred lines.
			Label tittle = new Label("Kode hadiah diterima dari \n fanpage facebook",
					ResourceManager.shared().lblStyleTahoma22);
			addActor(tittle);
			tittle.setWidth(khung.getWidth());
			tittle.setAlignment(Align.center);
			tittle.setPosition(0, getHeight() - 100);

			tfNhap = new MyTextField("", ResourceManager.shared().txtStyleLogin);
			tfNhap.setMessageText("Masukkan kode hadiah di sini...");
			tfNhap.setSize(khung.getWidth() - 30, 30);
			tfNhap.setPosition(getX(Align.center) - tfNhap.getWidth() / 2, getY(Align.center));
			tfNhap.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);

					mainGame.mainScreen.keyboard.onAddKeyBoard();
					mainGame.mainScreen.keyboard.onSetTextField(tfNhap, true, "");
					mainGame.mainScreen.keyboard.onShow("Selesai", false, groupDialog, false, 360,
							new ChildScrListener() {

								@Override
								public void onChildScrDismiss() {
								}
							});
				}
			});
			addActor(tfNhap);

			MyButton btnSend = new MyButton(ResourceManager.shared().btnGreen, "Kirim",
					ResourceManager.shared().lblStyleTahoma22) {

				@Override
				public void precessClicked() {

					if (tfNhap.getText().equals("")) {
						mainGame.mainScreen.currenStage.showToast("Silakan masukkan kode hadiah");
						return;
					}
					ClientSender.getInst().enterGiftCode(tfNhap.getText());
				}
			};

			addActor(btnSend);
			btnSend.setPosition(getWidth() / 2 - btnSend.getWidth() / 2, 20);
		}
	}

	public final String XIMPAY_PARTNER_ID = "YOUR_XIMPAY_PARTNER_ID";
	public final String XIMPAY_SECRET_KEY = "YOUR_XIMPAY_SECRET_KEY";

	/**
	 * Prompt texts shared by the phone panel's heading and its PIN toast; as constant variables
	 * they are inlined wherever they are used.
	 */
	final String	txt_phone	= "Masukkan nomor telepon";
	final String	txt_OTP		= "Masukkan PIN yang didapat melalui SMS";

	/**
	 * A carrier chooser with its own table and scroll pane. showSMSTelco fills it with one tile
	 * per config in rows of three; showCARDTelco switches to the voucher panel instead.
	 */
	class ShowTelco extends Group {
		Table tb;
		Label select;
		ScrollPane pn;
		TextureRegion txtSMS, txtCard, nameTelco;

		public ShowTelco() {
			setSize(khung.getWidth(), khung.getHeight());

			tb = new Table();
			tb.center();
			pn = new ScrollPane(tb);
			addActor(pn);
			// The pane is 70 px shorter than the frame, which keeps the heading bar at the top
			// clear.
			pn.setSize(khung.getWidth(), khung.getHeight() - 70);
			pn.setScrollingDisabled(true, false);

			Image lineTelco = new Image("lineTelco");
			addActor(lineTelco);
			lineTelco.setPosition(getWidth() / 2 - lineTelco.getWidth() / 2, getHeight()
					- lineTelco.getHeight() - 30);

			txtSMS = ResourceManager.shared().getTextureRegion("khungSMS");
			txtCard = ResourceManager.shared().getTextureRegion("khungCard");

			select = new Label("Pilih jaringan", ResourceManager.shared().lblStyleTahoma22);
			select.setSize(lineTelco.getWidth(), lineTelco.getHeight());
			select.setAlignment(Align.center);
			addActor(select);
			select.setPosition(lineTelco.getX(), lineTelco.getY());

			nameTelco = ResourceManager.shared().getTextureRegion("nameTelco");
		}

		/**
		 * The visibility changes happen at once on the calling thread, while the tile rebuild is
		 * posted to the render thread. Clicking a tile hides the chooser and opens the phone form
		 * with that config's telco, so strTelco is set on this path.
		 */
		public void showSMSTelco(final ArrayList<GetTopUpConfig> listTelcoSMS, final long money,
				final long golds) {
			setVisible(true);
			pane.setVisible(false);
			Gdx.app.postRunnable(new Runnable() {

				@Override
				public void run() {
					tb.clear();
					int c = 0;
					for (int i = 0; i < listTelcoSMS.size(); i++) {
						final GetTopUpConfig config = listTelcoSMS.get(i);
						MyButton bt = new MyButton(txtSMS) {

							@Override
							public void precessClicked() {
								telco.setVisible(false);
								phone.show(false, money, golds, config.telco);
								mainGame.moneyReCharge = money+"";
							}
						};
						// Each tile gets 50 px of bottom padding because its name plate hangs
						// below the tile at negative y.
						tb.add(bt).padLeft(20).padRight(20).padBottom(50);
						c++;
						if (c == 3) {
							tb.row();
							c = 0;
						}

						Image img = new Image(nameTelco);
						bt.addActor(img);
						img.setPosition(bt.getX(Align.center) - img.getWidth() / 2,
								-img.getHeight() - 10);

						Label txtTelco = new Label("" + listTelcoSMS.get(i).telco,
								ResourceManager.shared().lblStyleTahoma14);
						bt.addActor(txtTelco);
						txtTelco.setSize(img.getWidth(), img.getHeight());
						txtTelco.setAlignment(Align.center);
						txtTelco.setPosition(img.getX(), img.getY());

						Image img2 = new Image(ResourceManager.shared().getTextureRegion(
								"btnTrongSuot"));
						// A transparent placeholder inset 10 px inside the tile and centred 6 px
						// above its middle; requestImage fills it from the config's img_url.
						img2.setSize(bt.getWidth() - 10, bt.getHeight() - 10);
						bt.addActor(img2);
						img2.setPosition(bt.getX(Align.center), bt.getY(Align.center) + 6,
								Align.center);
						img2.setTouchable(Touchable.disabled);
						BaseInfo.gI().requestImage(listTelcoSMS.get(i).img_url, img2);
					}
				}
			});

		}

		/**
		 * The net effect is that the chooser ends hidden: it is made visible and then hidden again
		 * in the same call. The shared pane and the logo are hidden, and the voucher panel is
		 * shown.
		 */
		public void showCARDTelco(final ArrayList<GetTopUpConfig> listTelcoCard, final long money) {
			setVisible(true);
			pane.setVisible(false);
			showCard.setVisible(true);
			logoMogPlay.setVisible(false);

			telco.setVisible(false);

		}

	}

}
