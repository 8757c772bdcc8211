/*
 * Shows a compose popup with a title field, a body field, a cancel button and send buttons; it is
 * built once in initGroup and reused through getInstance. Two send buttons sit at the same spot:
 * btnSend passes the stored userid to MessageDialog, while btnSend2, once made visible by
 * onShow(true), is drawn over it and takes its clicks, sending through FriendDialog instead.
 * show(int) stores the recipient, fills in the title and opens the popup in reply mode, and any
 * send or cancel hides it and clears the fields through refesh.
 */
package com.belmero.game.dialog.dialogs;

import com.badlogic.gdx.utils.Align;
import com.belmero.game.MainGame;
import com.belmero.game.actor.MyButton;
import com.belmero.game.actor.MyTextField;
import com.belmero.game.common.Language;
import com.belmero.game.controller.ChildScrListener;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.dialog.BaseDialog;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

/**
 * Reply/compose popup. The body is typed into tfContent, and both send buttons read it.
 */
public class ReplyMessageDialog extends BaseDialog {
	private MyTextField tfTitle, tfContent;
	private MyButton btnSend2;
	int userid;
	Label lbContent;
	static ReplyMessageDialog reaReplyMessageDialog;

	public ReplyMessageDialog(MainGame game) {
		super(game);
	}

	/**
	 * Creates the shared instance on the first call; later calls return that instance and ignore
	 * the game argument.
	 */
	public static ReplyMessageDialog getInstance(MainGame game) {
		if (reaReplyMessageDialog == null) {
			reaReplyMessageDialog = new ReplyMessageDialog(game);
		}
		return reaReplyMessageDialog;
	}

	@Override
	public void initGroup() {
		Image bg = new Image(ResourceManager.shared().bgDialog);
		bg.setSize(520, 330);
		addActorGroup(bg);
		// Centres the background on the group origin, so the widgets below are placed from its
		// edges; for example, the title sits 40 units under its top.
		bg.setPosition(-bg.getWidth() / 2, -bg.getHeight() / 2);

		MyButton btnClose = new MyButton(ResourceManager.shared().btnClosePopup) {

			@Override
			public void precessClicked() {
				ReplyMessageDialog.super.onHide();
			}
		};
		// Puts the close button on the top-right corner, sticking out 20 units past both edges.
		btnClose.setPosition(bg.getX(Align.right) - btnClose.getWidth() + 20, bg.getY(Align.top) - btnClose.getHeight() + 20);
		addActorGroup(btnClose);

		Label lbTitle = new Label("Inbox", ResourceManager.shared().lblStylefont_tile);
		lbTitle.setPosition(bg.getX(Align.center) - lbTitle.getWidth() / 2, bg.getY(Align.top) - 40);
		addActorGroup(lbTitle);

		tfTitle = new MyTextField("", ResourceManager.shared().txtStylePass);
		tfTitle.setMessageText("title");
		tfTitle.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// The keyboard is attached, bound to this field, then shown over groupDialog; its
				// dismiss callback does nothing.
				mainGame.mainScreen.keyboard.onAddKeyBoard();
				mainGame.mainScreen.keyboard.onSetTextField(tfTitle, true, "");
				mainGame.mainScreen.keyboard.onShow("Next", false, groupDialog, false, new ChildScrListener() {
					@Override
					public void onChildScrDismiss() {

					}
				});
			}
		});
		tfTitle.setSize(400, 50);
		tfTitle.setPosition(bg.getX(Align.center) - tfTitle.getWidth() / 2, bg.getY(Align.top) - 115);
		addActorGroup(tfTitle);

		// content
		tfContent = new MyTextField("", ResourceManager.shared().txtStyleEmpty);
		tfContent.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				mainGame.mainScreen.keyboard.onAddKeyBoard();
				mainGame.mainScreen.keyboard.onSetTextField(tfContent, true, "");
				mainGame.mainScreen.keyboard.onShow("Next", false, groupDialog, false, new ChildScrListener() {
					@Override
					public void onChildScrDismiss() {

					}
				});
			}
		});
		tfContent.setSize(400, 150);
		tfContent.setPosition(bg.getX(Align.center) - tfContent.getWidth() / 2, bg.getY(Align.top) - 270);
		// The label wraps at 380 inside a 400 by 150 scroll pane that scrolls only vertically,
		// over the same bgText frame that the body field covers.
		lbContent = new Label("", ResourceManager.shared().lblStyleTahoma22);
		lbContent.setWidth(380);
		lbContent.setWrap(true);
		Image bgText = new Image(ResourceManager.shared().atlasMain.findRegion("bg_text_content"));
		bgText.setSize(400, 150);
		bgText.setPosition(bg.getX(Align.center) - bgText.getWidth() / 2, bg.getY(Align.top) - 270);
		addActorGroup(bgText);
		ScrollPane scr = new ScrollPane(lbContent);
		scr.setScrollingDisabled(true, false);
		scr.setSize(bgText.getWidth(), bgText.getHeight());
		scr.setPosition(bgText.getX(), bgText.getY());
		addActorGroup(scr);

		// Added after the scroll pane so the body field lies on top and receives the clicks.
		addActorGroup(tfContent);

		MyButton btnCancel = new MyButton(ResourceManager.shared().btnGray, Language.General.CANCEL.getStr() + "", ResourceManager.shared().lblStyleTahoma14) {
			@Override
			public void precessClicked() {
				refesh();
			}
		};
		btnCancel.setSize(btnCancel.getWidth() * 0.7f, btnCancel.getHeight() * 0.7f);
		btnCancel.setPosition(bg.getX(Align.center) - btnCancel.getWidth() - 30, bg.getY() + 15);
		addActorGroup(btnCancel);

		MyButton btnSend = new MyButton(ResourceManager.shared().btnGreen, Language.General.ACCEPT.getStr() + "", ResourceManager.shared().lblStyleTahoma14) {
			@Override
			public void precessClicked() {
				// userid is whatever show(int) stored last, and 0 if show was never called.
				MessageDialog.messageDialog.sendMessage(tfTitle.getText(), tfContent.getText(), userid);
				refesh();
			}
		};
		btnSend.setSize(btnSend.getWidth() * 0.7f, btnSend.getHeight() * 0.7f);
		btnSend.setPosition(bg.getX(Align.center) + 30, btnCancel.getY());
		addActorGroup(btnSend);

		// send 2
		btnSend2 = new MyButton(ResourceManager.shared().btnGreen, Language.General.ACCEPT.getStr() + "", ResourceManager.shared().lblStyleTahoma14) {
			@Override
			public void precessClicked() {
				FriendDialog.getInstance(MainGame.mainGame).sendMessage(tfTitle.getText(), tfContent.getText());
				refesh();
			}
		};
		btnSend2.setSize(btnSend2.getWidth() * 0.7f, btnSend2.getHeight() * 0.7f);
		btnSend2.setPosition(bg.getX(Align.center) + 30, btnCancel.getY());
		addActorGroup(btnSend2);
		// Hidden by default; onShow(true) reveals it on top of btnSend.
		btnSend2.setVisible(false);
	}

	/**
	 * Hides the popup and empties both fields and the label, so the next opening starts blank;
	 * show(int) then refills the title.
	 */
	private void refesh() {
		super.onHide();
		tfTitle.setText("");
		tfContent.setText("");
		lbContent.setText("");
	}

	/**
	 * true places btnSend2 over btnSend so sends go to FriendDialog; false leaves btnSend active.
	 */
	public void onShow(boolean show) {
		super.onShow();
		btnSend2.setVisible(show);
	}

	public void show(int userid) {
		this.userid = userid;
		tfTitle.setText(Language.General.REPLY.getStr());
		// Hides btnSend2 so the reply goes through btnSend with the stored userid.
		onShow(false);

	}
}
