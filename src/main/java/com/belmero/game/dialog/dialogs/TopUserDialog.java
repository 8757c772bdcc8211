/*
 * Shows a leaderboard of top players by gold inside a scrolling list. initGroup lays out the
 * background, title, close button and tab buttons, then sends the top-gold request; the list stays
 * empty until createTopGold gets a successful reply. createTopGold turns each user in that reply
 * into a LineTop row, and tapping a row opens UserInfoDialog for that user. The two DailyTabButton
 * instances only swap their background between the txtBG and txtDisBG drawables. LineTop reads the
 * outer bg width, so rows can only be built after initGroup has run.
 */
package com.belmero.game.dialog.dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.belmero.game.MainGame;
import com.belmero.game.actor.MyButton;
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
import com.belmero.game.models.TopUsersOBJ;
import com.belmero.game.models.cell.Avatar;
import com.belmero.game.netutils.socket.ClientSender;
import com.belmero.game.netutils.socket.Constants;
import com.belmero.game.netutils.socket.message.YokerResponseMessage;
import com.belmero.game.utils.Utils;

import org.json.JSONObject;

public class TopUserDialog extends BaseDialog
{
	public static TopUserDialog topUserDialog;

	/**
	 * Creates the dialog on the first call; later calls return the same instance and ignore the
	 * argument.
	 */
	public static TopUserDialog getInstance(MainGame mainGame)
	{
		if (topUserDialog == null)
			topUserDialog = new TopUserDialog(mainGame);
		return topUserDialog;
	}

	private Group topGoldGroup;
	/**
	 * Selected and unselected tab backgrounds. They must be assigned before any DailyTabButton is
	 * constructed, because its constructor starts from txtDisBG.
	 */
	private TextureRegionDrawable txtBG;
	private TextureRegionDrawable txtDisBG;

	private Image bg;

	private Image khung;

	public TopUserDialog(MainGame mainGame)
	{
		super(mainGame);
	}

	Table tableTopGold;

	@Override
	public void initGroup()
	{
		bg = new Image(ResourceManager.shared().bgDialog);
		// The background is widened by 30 beyond the texture and fixed at 435 high; everything
		// else below is placed relative to it.
		bg.setSize(bg.getWidth() + 30, 435);
		addActorGroup(bg);

		setSizeGroup(bg.getWidth(), bg.getHeight());

		Label title = new Label("Peringkat", ResourceManager.shared().lblStylefont_tile);
		title.setColor(Color.YELLOW);
		// Centers the title horizontally and puts its baseline area 50 units below the top edge.
		title.setPosition(bg.getX(Align.center) - title.getWidth() / 2, bg.getY(Align.top) - 50);
		addActorGroup(title);

		MyButton btnClose = new MyButton(ResourceManager.shared().btnClosePopup)
		{

			@Override
			public void precessClicked()
			{
				// Hides the dialog through BaseDialog's onHide.
				TopUserDialog.super.onHide();
			}
		};
		// Moving right by the width minus 20, and down by the height minus 20, lets the button
		// overhang the top-right corner by 20 units on each axis.
		btnClose.setPosition(bg.getX(Align.right) - btnClose.getWidth() + 20, bg.getY(Align.top) - btnClose.getHeight() + 20);
		addActorGroup(btnClose);

		// frame for the tab buttons
		khung = new Image("khungdaily");
		khung.setPosition(bg.getX(Align.right) - khung.getWidth() - 28, bg.getY() + 17);

		// txt BG
		txtBG = new TextureRegionDrawable(ResourceManager.shared().getTextureRegion("btnRank1"));
		// This assignment has to come before the tab buttons below are built, since their
		// constructors read txtDisBG.
		txtDisBG = new TextureRegionDrawable(ResourceManager.shared().getTextureRegion("btnRank2"));

		// button anh em
		friend = new DailyTabButton("Teman", "iconFrien")
		{
			@Override
			public void click()
			{
				friend.setEnable();
				world.setDisable();
			}
		};
		// Friend sits left of the frame, 5 units above its vertical center. World is placed one
		// button height plus 5 below that center, which leaves a 10-unit gap between the two
		// buttons.
		friend.setPosition(khung.getX() - friend.getWidth(), khung.getY(Align.center) + 5);

		// button Toan The gioi
		world = new DailyTabButton("Dunia", "iconWorld")
		{
			@Override
			public void click()
			{
				friend.setDisable();
				world.setEnable();
			}
		};
		world.setPosition(friend.getX(), khung.getY(Align.center) - friend.getHeight() - 5);

		// World starts out looking selected; friend keeps the disabled background from its
		// constructor.
		world.setEnable();

		topGoldGroup = new Group();

		tableTopGold = new Table();

		ScrollPane scr1 = new ScrollPane(tableTopGold);
		// The pane is 4 narrower and 75 shorter than the background, which leaves room for the
		// title. It is inset by 3 on the left and 8 from the bottom.
		scr1.setSize(bg.getWidth() - 4, bg.getHeight() - 75);
		scr1.setPosition(bg.getX() + 3, bg.getY() + 8);
		// Horizontal scrolling is disabled and vertical scrolling stays on.
		scr1.setScrollingDisabled(true, false);
		topGoldGroup.addActor(scr1);

		addActorGroup(topGoldGroup);

		// Sends the top-gold request at build time.
		headerButtonControl(0);// request the top gold list
	}

	DailyTabButton friend;
	DailyTabButton world;

	private void headerButtonControl(int id)
	{
		ClientSender.getInst().requestTopGold();
	}

	public void createTopGold(YokerResponseMessage message)
	{
		// A reply with any result other than SUCCESS is ignored, and the table is left as it was.
		if (message.getResultCode() == Constants.YokerResponseResultCode.SUCCESS)
		{
			JSONObject json = message.getPayloadObject();
			try
			{
				// The payload goes through its JSON string into TopUsersOBJ. If any exception
				// occurs, it is printed, and rows already added stay in the table.
				TopUsersOBJ topUserOBJ = Utils.convertToObject(json.toString(), TopUsersOBJ.class);
				for (TopUsersOBJ.User u : topUserOBJ.topUsers)
				{
					LineTop l = new LineTop(u);
					l.setSize(l.getWidth(), l.getHeight());
					// Adds one row per user, in the order the server sent them, with a 5-unit gap
					// below each.
					tableTopGold.add(l).padBottom(5).row();
				}

			} catch (Exception e)
			{
				e.printStackTrace();
			}

		}
	}

	public void createTopUserByZoneId(YokerResponseMessage message)
	{
	}

	/**
	 * A single leaderboard row: a rank marker, an avatar, an online tag, the name and the gold
	 * amount. Tapping the row opens that user's profile.
	 */
	class LineTop extends Group
	{
		Avatar ava;
		private Image imgOnline;

		public LineTop(final TopUsersOBJ.User u)
		{
			Image image = new Image(ResourceManager.shared().bgCellTable);
			// The row is 20 narrower than the dialog background and 60 high; the row's own size
			// follows the image.
			image.setSize(bg.getWidth() - 20, 60);
			addActor(image);
			setSize(image.getWidth(), image.getHeight());
			// An avatar string longer than 5 characters is used directly. A null or shorter value
			// falls back to the Facebook id.
			if (u.avatar != null && u.avatar.length() > 5)
				ava = new Avatar(u.avatar, u.id, false, null);
			else
				ava = new Avatar(u.faceBookId, u.id, false, null);
			ava.setSizeBoder(55);
			ava.setPosition(image.getX() + 75, image.getY() + 2);
			addActor(ava);

			if (u.online)
			{
				imgOnline = new Image(ResourceManager.shared().tag_on);
			} else
			{
				imgOnline = new Image(ResourceManager.shared().tag_off);
			}
			imgOnline.setSize(15, 15);
			// Fixed x offsets of 140 for the tag and 160 for the name keep these columns lined up
			// across rows. Each is centered vertically on the row.
			imgOnline.setPosition(140, image.getY(Align.center) - imgOnline.getHeight() / 2);
			addActor(imgOnline);
			String displayName = u.displayName;
			// Names longer than 15 characters keep their first 14 and get "..." appended; a
			// 20-character name becomes 17 characters.
			if (displayName.length() > 15)
				displayName = displayName.substring(0, 14) + "...";
			Label nameUser = new Label(displayName, ResourceManager.shared().lblStyleTahoma14);
			nameUser.setPosition(160, image.getY(Align.center) - nameUser.getPrefHeight() / 2);
			addActor(nameUser);
			int rang = u.position;

			Label gold = new Label(BaseInfo.formatMoney(u.gold), ResourceManager.shared().lblStyleTahoma22);
			gold.setColor(Color.GOLD);
			// Gold is right-aligned, ending 20 units before the row's right edge.
			gold.setPosition(image.getX(Align.right) - gold.getPrefWidth() - 20, image.getY(Align.center) - gold.getPrefHeight() / 2);
			addActor(gold);

			// Ranks 1 to 3 get a medal image centered at x 40. Any other value, including 0 or
			// negatives, is drawn as a number.
			if (rang == 1)
			{
				Image imgIcon = new Image(ResourceManager.shared().rank_1st);
				imgIcon.setPosition(image.getX() + 40 - imgIcon.getWidth() / 2, image.getY(Align.center) - imgIcon.getPrefHeight() / 2);
				addActor(imgIcon);
			} else if (rang == 2)
			{
				Image imgIcon = new Image(ResourceManager.shared().rank_2nd);
				imgIcon.setPosition(image.getX() + 40 - imgIcon.getWidth() / 2, image.getY(Align.center) - imgIcon.getPrefHeight() / 2);
				addActor(imgIcon);
			} else if (rang == 3)
			{
				Image imgIcon = new Image(ResourceManager.shared().rank_3rd);
				imgIcon.setPosition(image.getX() + 40 - imgIcon.getWidth() / 2, image.getY(Align.center) - imgIcon.getPrefHeight() / 2);
				addActor(imgIcon);
			} else
			{
				Label idPlayer = new Label(rang + "", ResourceManager.shared().lblStyleTahoma22);
				// The number's right edge is placed at x 50, so ranks of different widths line up
				// on the right.
				idPlayer.setPosition(image.getX() + 50 - idPlayer.getPrefWidth(), image.getY(Align.center) - idPlayer.getPrefHeight() / 2);
				addActor(idPlayer);
			}
			addListener(new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y)
				{
					super.clicked(event, x, y);
					// Opens the profile through the shared UserInfoDialog instance, passing this
					// user's id.
					UserInfoDialog.getInstance(MainGame.mainGame).onShow(u.id);
				}
			});
		}
	}

	@Override
	public void onShow()
	{
		super.onShow();

	}

	/**
	 * A tab button with a label on its upper half and an icon below. Subclasses say what a tap
	 * does through click().
	 */
	abstract class DailyTabButton extends Group
	{
		Image bg;

		public DailyTabButton(String txtName, String iconName)
		{
			// Buttons start with the disabled background; setEnable or setDisable switch it later.
			bg = new Image(txtDisBG);
			addActor(bg);
			setSize(bg.getWidth(), bg.getHeight());

			Label txt = new Label(txtName, ResourceManager.shared().lblStyleTahoma22);
			addActor(txt);
			txt.setSize(getWidth(), getHeight() / 2);
			txt.setAlignment(Align.center);
			txt.setWrap(true);
			txt.setFontScale(0.7f);

			Image icon = new Image(iconName);
			addActor(icon);
			// This is computed while the group is still at 0,0, so the icon is centered
			// horizontally and sits 15 below the middle.
			icon.setPosition(getX(Align.center) - icon.getWidth() / 2, getY(Align.center) - 15);

			addListener(new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y)
				{
					super.clicked(event, x, y);
					click();
				}

				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
				{
					// Dims the button to half alpha while pressed; touchUp restores full alpha.
					addAction(Actions.alpha(0.5f));
					return super.touchDown(event, x, y, pointer, button);
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button)
				{
					super.touchUp(event, x, y, pointer, button);
					addAction(Actions.alpha(1));
				}
			});
		}

		public void setDisable()
		{
			bg.setDrawable(txtDisBG);
		}

		public void setEnable()
		{
			bg.setDrawable(txtBG);
		}

		/**
		 * Called after a completed click. The two implementations here toggle which tab looks
		 * selected.
		 */
		public abstract void click();
	}
}
