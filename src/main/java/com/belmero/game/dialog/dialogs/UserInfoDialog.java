/*
 * Singleton profile dialog for any player. initGroup builds the widgets and fills them from the
 * local user's data. onShow(idUser) shows the dialog and sends two requests for that id. infoTab
 * then fills the fields and chooses which buttons appear, and historyTabData rebuilds the per-zone
 * win, loss and level table. The friend buttons send a request using the userId stored by infoTab
 * and close the dialog; onAddFriendDone and onDeleteFriendDone report the result as a toast.
 */
package com.belmero.game.dialog.dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.belmero.game.MainGame;
import com.belmero.game.actor.MyButton;
import com.belmero.game.common.Language;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.dialog.BaseDialog;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.belmero.game.info.BaseInfo;
import com.belmero.game.models.CellArchsOBJ;
import com.belmero.game.models.UserOBJ;
import com.belmero.game.models.cell.Avatar;
import com.belmero.game.models.request.UserArchsOBJ;
import com.belmero.game.netutils.socket.ClientSender;
import com.belmero.game.netutils.socket.message.YokerResponseMessage;
import com.belmero.game.utils.DataSingleton;
import com.belmero.game.utils.Utils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoDialog extends BaseDialog
{
	static UserInfoDialog userInfo;

	private Image bg;
	private Label title;
	private MyButton btnClose;
	Avatar avatar;

	Image bgTabInfo;

	private Label nameUser;
	private Image sexOfUser;
	private Label valueGold;
	private Image imgGold;
	private Label lblID;

	private Label level;

	private MyButton btnAddFriend;
	private MyButton btnDeleteFriend;
	private MyButton btnUpdateInfo;
	private MyButton btnChangePass;
	private Table historyTab;
	private CellArchsOBJ historyHeader;
	private ScrollPane historyScroll;

	public UserInfoDialog(MainGame mainGame)
	{
		super(mainGame);
	}

	public static UserInfoDialog getInstance(MainGame mainGame)
	{
		// Created on the first call; later calls ignore the argument and return the same dialog.
		if (userInfo == null)
			userInfo = new UserInfoDialog(mainGame);
		return userInfo;
	}

	@Override
	public void initGroup()
	{
		historyTab = new Table();
		historyTab.top();

		bg = new Image(ResourceManager.shared().bgDialog);
		// The background is centered on the group's origin, so all other positions are relative to
		// that center.
		bg.setPosition(-bg.getWidth() / 2, -bg.getHeight() / 2);
		addActorGroup(bg);

		title = new Label("Informasi", ResourceManager.shared().lblStylefont_tile);
		title.setWidth(bg.getWidth());
		title.setAlignment(Align.center);
		// The label is as wide as the background and centered within it, shifted 10 to the right
		// and 50 below the top.
		title.setPosition(bg.getX() + 10, bg.getY(Align.top) - 50);
		title.setColor(Color.YELLOW);
		addActorGroup(title);
		title.setColor(Color.YELLOW);

		btnClose = new MyButton(ResourceManager.shared().btnClosePopup)
		{
			@Override
			public void precessClicked()
			{
				UserInfoDialog.this.onHide();
			}
		};
		btnClose.setPosition(bg.getX(Align.right) - btnClose.getWidth() + 20, bg.getY(Align.top) - btnClose.getHeight() + 20);
		addActorGroup(btnClose);

		// Starts with the local user's avatar until infoTab calls upDateID for the requested user.
		avatar = new Avatar(DataSingleton.inst().getUserData(), false, null);
		avatar.setSizeBoder(100);
		avatar.setSize(120, 120);
		avatar.setPosition(bg.getX() + 20, bg.getY(Align.top) - 170);
		addActorGroup(avatar);

		bgTabInfo = new Image(ResourceManager.shared().atlasMain.findRegion("user_info_bg"));
		// The info panel is scaled to 1.2 times its width and 1.3 times its height. It is centered
		// horizontally and sits 20 above the bottom of the background.
		bgTabInfo.setSize(bgTabInfo.getWidth() * 1.2f, bgTabInfo.getHeight() * 1.3f);
		bgTabInfo.setPosition(bg.getX(Align.center) - bgTabInfo.getWidth() / 2, bg.getY() + 20);
		addActorGroup(bgTabInfo);

		nameUser = new Label(DataSingleton.inst().getUserData().displayName, ResourceManager.shared().lblStyleTahoma22);
		nameUser.setPosition(avatar.getX(Align.right), avatar.getY(Align.top) - 60);
		addActorGroup(nameUser);
		nameUser.setColor(Color.YELLOW);

		level = new Label("Tingkat : " + DataSingleton.inst().getUserData().allLevel, ResourceManager.shared().lblStyleTahoma22);
		addActorGroup(level);
		level.setFontScale(0.8f);
		level.setPosition(nameUser.getX(), nameUser.getY() - 40);

		imgGold = new Image(ResourceManager.shared().iconChip[0]);
		imgGold.setPosition(avatar.getX() + 5, avatar.getY() - 60);
		addActorGroup(imgGold);

		valueGold = new Label(BaseInfo.MoneyFomat(DataSingleton.inst().getUserData().gold, "."), ResourceManager.shared().lblStyleTahoma22);
		valueGold.setPosition(imgGold.getX(Align.right) + 10, imgGold.getY(Align.center) - valueGold.getPrefHeight() / 2);
		valueGold.setFontScale(0.8f);
		addActorGroup(valueGold);
		valueGold.setColor(Color.GOLD);

		Image iconId = new Image(ResourceManager.shared().iconID);
		iconId.setPosition(imgGold.getX() + 4, imgGold.getY() - iconId.getHeight() - 10);
		addActorGroup(iconId);

		lblID = new Label(DataSingleton.inst().getUserData().id + "", ResourceManager.shared().lblStyleTahoma22);
		lblID.setPosition(valueGold.getX(), iconId.getY(Align.center) - lblID.getPrefHeight() / 2);
		addActorGroup(lblID);
		lblID.setFontScale(0.8f);

		// Gender value 2 selects one icon; any other value selects the other.
		sexOfUser = new Image(getGender(DataSingleton.inst().getUserData().gender));
		sexOfUser.setPosition(nameUser.getX(), nameUser.getY() - 80);
		addActorGroup(sexOfUser);

		btnAddFriend = new MyButton("btnaddFriend")
		{
			@Override
			public void precessClicked()
			{
				UserInfoDialog.this.addFriend();

			}
		};
		btnAddFriend.setPosition(sexOfUser.getX(Align.right) + 10, sexOfUser.getY(Align.center) - btnAddFriend.getHeight() / 2);
		addActorGroup(btnAddFriend);

		btnDeleteFriend = new MyButton("btnRemoveFriend")
		{
			@Override
			public void precessClicked()
			{
				UserInfoDialog.this.deleteFriend();
			}
		};
		// Both friend buttons share one spot. infoTab makes at most one of them visible.
		btnDeleteFriend.setPosition(btnAddFriend.getX(), btnAddFriend.getY());
		addActorGroup(btnDeleteFriend);

		btnUpdateInfo = new MyButton("updateinfo")
		{
			@Override
			public void precessClicked()
			{
				// The same dialog serves both purposes: false opens it for updating info, and true
				// opens it for changing the password, after which its text is cleared.
				ChangePasswordDialog.getInstance(UserInfoDialog.this.mainGame).onShow(false);
			}
		};

		btnChangePass = new MyButton("changepass")
		{
			@Override
			public void precessClicked()
			{
				ChangePasswordDialog.getInstance(UserInfoDialog.this.mainGame).onShow(true);
				ChangePasswordDialog.getInstance(UserInfoDialog.this.mainGame).clearText();
			}
		};

		// The two account buttons sit along the bottom of the background, 20 apart.
		btnUpdateInfo.setPosition(imgGold.getX() + 45, bg.getY() + 30);
		btnChangePass.setPosition(btnUpdateInfo.getX(Align.right) + 20, bg.getY() + 28);
		addActorGroup(btnUpdateInfo);
		addActorGroup(btnChangePass);
		
		// Both friend buttons stay hidden until infoTab runs. That makes userId set before either
		// can be tapped.
		btnAddFriend.setVisible(false);
		btnDeleteFriend.setVisible(false);
	}

	int idRequest;

	/**
	 * Shows the dialog first and then asks for the user's info and history. The fields keep
	 * showing the previous user until the replies arrive.
	 */
	public void onShow(int idUser)
	{
		idRequest = idUser;
		super.onShow();
		ClientSender.getInst().requestGetUserInfo(idUser);
		ClientSender.getInst().userRequest(idUser);
	}

	@Override
	public void onHide()
	{
		super.onHide();
	}

	/**
	 * Id of the user last passed to infoTab; it is the target of the add and remove friend
	 * requests.
	 */
	int userId;

	private void addFriend()
	{
		ClientSender.getInst().addFriendRequest(userId);
		// Closes right after sending; the outcome arrives later through onAddFriendDone.
		onHide();
	}

	public void onAddFriendDone(byte result)
	{
		// A result of 0 means success; any other byte shows the failure toast.
		if (result == 0)
		{
			mainGame.mainScreen.currenStage.showToast(Language.General.ADD_FRIEND_SUCCESS.getStr());
		} else
		{
			mainGame.mainScreen.currenStage.showToast(Language.General.ADD_FRIEND_FAIL.getStr());
		}
	}

	private void deleteFriend()
	{
		ClientSender.getInst().deleteFriendRequest(userId);
		onHide();
	}

	public void onDeleteFriendDone(byte result)
	{
		if (result == 0)
		{
			mainGame.mainScreen.currenStage.showToast(Language.General.REMOVE_FRIEND_SUCCESS.getStr());
			// After a successful removal, the friend list is requested again.
			ClientSender.getInst().getListFriend();
		} else
		{
			mainGame.mainScreen.currenStage.showToast(Language.General.REMOVE_FRIEND_FAIL.getStr());
		}
	}

	/**
	 * Fills every field from user. isFriend only matters when user is not the local player.
	 */
	public void infoTab(UserOBJ.UserData user, boolean isFriend)
	{
		userId = user.id;
		nameUser.setText(user.displayName);
		avatar.upDateID(user);
		valueGold.setText(BaseInfo.MoneyFomat(user.gold, "."));
		sexOfUser.setDrawable(new TextureRegionDrawable(getGender(user.gender)));
		level.setText("Tingkat : " + user.allLevel);
		lblID.setText("" + user.id);
		// On the player's own profile, only the account buttons appear. For anyone else, the add
		// or remove button appears depending on isFriend.
		if (userId == DataSingleton.inst().getUserData().id)
		{
			btnChangePass.setVisible(true);
			btnUpdateInfo.setVisible(true);
			btnAddFriend.setVisible(false);
			btnDeleteFriend.setVisible(false);
		} else
		{
			btnChangePass.setVisible(false);
			btnUpdateInfo.setVisible(false);
			if (!isFriend)
			{
				btnAddFriend.setVisible(true);
				btnDeleteFriend.setVisible(false);
			} else
			{
				btnAddFriend.setVisible(false);
				btnDeleteFriend.setVisible(true);
			}

		}

	}

	/**
	 * Rebuilds the history table from the payload. Each call also replaces the header cell and the
	 * scroll pane added by the previous call.
	 */
	public void historyTabData(YokerResponseMessage message)
	{
		// The table takes the info panel's size, and the scroll pane below takes its size from
		// this.
		historyTab.setSize(bgTabInfo.getWidth(), bgTabInfo.getHeight());
		historyTab.clear();
		JSONObject obj = message.getPayloadObject();
		try
		{
			// Reads the "data" array and converts each entry to UserArchsOBJ.
			List list = Utils.convertToListObject(obj.getJSONArray("data").toString(), UserArchsOBJ.class);
			if (historyHeader != null)
				historyHeader.remove();
			CellArchsOBJ cellInfo =  new CellArchsOBJ();
			historyHeader = cellInfo;
			// The header cell is centered on the info panel, 5 units below its top edge, and stays
			// outside the scrolling table.
			cellInfo.setPosition(bgTabInfo.getX(Align.center) - cellInfo.getWidth() / 2 ,bgTabInfo.getY(Align.top) - cellInfo.getHeight()-5);
			addActorGroup(cellInfo);
			for (int i = 0; i < list.size(); i++)
			{
				UserArchsOBJ achive = (UserArchsOBJ) list.get(i);
				// One row per zone, holding its description, wins, losses and level.
				CellArchsOBJ cell = new CellArchsOBJ(achive.zoneId, achive.zoneDesc.toString(), achive.win, achive.loss, achive.level);
				cell.setPosition(historyTab.getX(),historyTab.getY());
				cell.setSize(cell.getSizeX(), cell.getSizeY());
				// Padding of -1 on every side pulls neighboring rows 1 unit into each other.
				historyTab.add(cell).pad(-1);
				historyTab.row();
			}

			if (historyScroll != null)
				historyScroll.remove();
			ScrollPane scrollPane = new ScrollPane(historyTab);
			historyScroll = scrollPane;
			scrollPane.setScrollingDisabled(true, false);
			// The pane is 20 shorter than the table and starts 5 below the info panel, which
			// leaves room for the header above it.
			scrollPane.setSize(historyTab.getWidth(), historyTab.getHeight() - 20);
			scrollPane.setPosition(bgTabInfo.getX(), bgTabInfo.getY() - 5);
			addActorGroup(scrollPane);
			// The account buttons lie over the history's lower edge, so they stay above its pane.
			btnUpdateInfo.toFront();
			btnChangePass.toFront();
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Maps the gender code to an icon: 2 gives iconNu, and every other value gives iconNam.
	 */
	private TextureRegion getGender(int gen)
	{
		if (gen == 2)
			return ResourceManager.shared().iconNu;
		return ResourceManager.shared().iconNam;
	}
}
