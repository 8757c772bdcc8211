/*
 * Shows an inbox popup. onShow asks ClientSender for messages, and createListMessage turns the
 * response into CellMessage rows in a vertically scrolling table, skipping messages whose type is
 * 1. A ShowMessage panel covers the scroll area's position and size. Its show and hide swap
 * visibility with the scroll pane, so only one of the two is on screen. onReadMessage opens a
 * two-button NotifyDialog with the message title and content, and its second button opens
 * ReplyMessageDialog. sendMessage passes title, text and target user id to ClientSender, and
 * sendMessageDone turns a state code into a toast.
 */
package com.belmero.game.dialog.dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.belmero.game.MainGame;
import com.belmero.game.actor.MyButton;
import com.belmero.game.common.Language;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.dialog.BaseDialog;
import com.belmero.game.edit.Group;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.belmero.game.models.GetMessageOBJ;
import com.belmero.game.models.MessageOBJ;
import com.belmero.game.models.RootMessageOBJ;
import com.belmero.game.models.SendMessageOBJ;
import com.belmero.game.models.cell.CellMessage;
import com.belmero.game.netutils.socket.ClientSender;
import com.belmero.game.netutils.socket.Constants;
import com.belmero.game.netutils.socket.message.YokerResponseMessage;
import com.belmero.game.utils.Utils;

import java.util.List;

import org.json.JSONObject;

public class MessageDialog extends BaseDialog {
	private Image bgContent;
	private ScrollPane scrollMessage;
	private Table tableMessage;
	public ShowMessage showMessage;
	/**
	 * Public and static; getInstance fills it on its first call, and all later calls share that
	 * instance.
	 */
	public static MessageDialog messageDialog;

	public static MessageDialog getInstance(MainGame main) {
		if (messageDialog == null) {
			messageDialog = new MessageDialog(main);
		}
		return messageDialog;
	}

	public MessageDialog(MainGame main) {
		super(main);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void initGroup() {
		bgContent = new Image(ResourceManager.shared().bgDialog);
		// The height is forced to 420, and the background is then centred on the group origin
		// using that height.
		bgContent.setSize(bgContent.getWidth(), 420);
		bgContent.setPosition(-bgContent.getWidth() / 2,
				-bgContent.getHeight() / 2);
		addActorGroup(bgContent);

		Label title = new Label("Inbox", ResourceManager.shared().lblStylefont_tile);
		title.setPosition(bgContent.getX(Align.center) - title.getPrefWidth() / 2, bgContent.getY(Align.top) - 43);
		addActorGroup(title);

		final MyButton btnclose = new MyButton(
				ResourceManager.shared().btnClosePopup) {
			@SuppressWarnings("unchecked")
			@Override
			public void precessClicked() {
				MessageDialog.this.onHide();
			}
		};

		btnclose.setPosition(bgContent.getX(Align.right) - btnclose.getWidth() + 20,
				bgContent.getY(Align.top) - btnclose.getHeight() + 20);
		addActorGroup(btnclose);

		tableMessage= new Table();
		scrollMessage = new ScrollPane(tableMessage);
		scrollMessage.setScrollingDisabled(true,false);
		// The pane is inset 10 on each side and starts 20 above the bottom. Its top ends 50 below
		// the background's top (20 + h - 70), under the title.
		scrollMessage.setSize(bgContent.getWidth() - 20,bgContent.getHeight()-70 );
		scrollMessage.setPosition(bgContent.getX() + 10 , bgContent.getY() + 20);
		addActorGroup(scrollMessage);

		// ShowMessage must be created after the scroll pane, because its constructor reads
		// scrollMessage's size. With the steps reordered, that field would still be null.
		showMessage= new ShowMessage();
		addActorGroup(showMessage);
		showMessage.setPosition(scrollMessage.getX(), scrollMessage.getY());
		showMessage.setVisible(false);
	}

	public void createListMessage(YokerResponseMessage data) {
		// Non-success responses leave the table untouched.
		if (data.getResultCode() == Constants.YokerResponseResultCode.SUCCESS) {
			JSONObject payload = data.getPayloadObject();
			// Clearing before parsing means a parse failure leaves the table empty, with only a
			// printed stack trace.
			tableMessage.clear();
			try {
				List<MessageOBJ> lst = Utils.convertToListObject(
						payload.getJSONArray("messages").toString(),
						MessageOBJ.class);
				// This branch checks the raw list size. A list where every message has type 1 adds
				// no cells and no empty-inbox label.
				if (lst.size() > 0) {
					for (int i = 0; i < lst.size(); i++) {
						if(lst.get(i).type!=1) {
							// Each cell is 30 narrower than the background, which is 10 narrower
							// than the scroll pane.
							CellMessage cellMessage = new CellMessage(lst.get(i),this,bgContent.getWidth()-30);
							tableMessage.add(cellMessage);
							tableMessage.row();
						}
					}
				} else {
					tableMessage.add(new Label("Tidak ada pesan di Inbox",ResourceManager.shared().lblStyleTahoma22));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onShow() {
		super.onShow();
		GetMessageOBJ getMessageOBJ = new GetMessageOBJ();
		// Every opening requests page 0 with status -1 again, so the list is refetched on each
		// show.
		getMessageOBJ.status = -1;
		getMessageOBJ.page =0;
		ClientSender.getInst().getMessage(getMessageOBJ);
	}

	public void onReadMessage(YokerResponseMessage data) {
		if (data.getResultCode() == Constants.YokerResponseResultCode.SUCCESS) {
			JSONObject payload = data.getPayloadObject();
			try {
				RootMessageOBJ messageOBJ = Utils.convertToObject(
						payload.getJSONObject("message").toString(),
						RootMessageOBJ.class);
				// For example, title "Hi" and content "Yo" give "Title : Hi\nContent : Yo".
				String content = "Title : " + messageOBJ.title + "\n" + "Content : " + messageOBJ.content;

				NotifyDialog.getInstance(MainGame.mainGame). btnCloseControl(true);
				// type 2: notify dialog with two buttons
				NotifyDialog.getInstance(MainGame.mainGame).onShowDialog(2, content , new String[]{ Language.General.DELETE.getStr(), Language.General.REPLY.getStr()} , new NotifyDialog.Notify2ButtonListener() {
					@Override
					public void onButtonOne(BaseDialog baseDialog) {

					}

					@Override
					public void onButtonTwo(BaseDialog baseDialog) {
						// The reply dialog is opened with false and receives no sender id from
						// this message.
						ReplyMessageDialog.getInstance(MainGame.mainGame).onShow(false);
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void readMessage(int status, int id) {

	}

	public void claimReward(int id) {

	}

	@SuppressWarnings("unchecked")
	public void sendMessage(String title, String content, int id) {
		SendMessageOBJ sendMessageOBJ = new SendMessageOBJ();

		sendMessageOBJ.userId = id;
		sendMessageOBJ.title = title;
		sendMessageOBJ.message = content;
		ClientSender.getInst().sendMessageById(sendMessageOBJ);
	}
	public void sendMessageDone(int state) {
		// State 0 shows the success toast; any other value, including negatives, shows the failure
		// toast.
		if(state==0) {
			MainGame.mainGame.mainScreen.currenStage.showToast(Language.General.SEND_MESSAGE_SUCCESS.getStr());
		}else {
			MainGame.mainGame.mainScreen.currenStage.showToast(Language.General.SEND_MESSAGE_FAIL.getStr());
		}
	}



	/**
	 * A detail view of one message, laid over the scroll area. It displays the sender, date and
	 * wrapped content, with Keluar, Reply and Delete buttons along the bottom.
	 */
	public class ShowMessage extends Group {
		MyButton reply;
		MyButton close;
		MyButton delete;
		MessageOBJ messageOBJ;
		Label from ;
		Label date;
		Label content;

		public ShowMessage() {
			setSize(scrollMessage.getWidth(),scrollMessage.getHeight());
			from = new Label("Dari : abcx ",ResourceManager.shared().lblStyleTahoma14);
			addActor(from);
			from.setColor(Color.YELLOW);
			from.setPosition(30, getHeight() - 40);
			date = new Label("",ResourceManager.shared().lblStyleTahoma14);
			addActor(date);
			date.setPosition(from.getX(),from.getY()-20);

			content = new Label("",ResourceManager.shared().lblStyleTahoma22);
			addActor(content);
			// The content label spans the full scroll height, wraps, and centres its text, so
			// short messages appear mid-panel.
			content.setSize(scrollMessage.getWidth() -50,scrollMessage.getHeight());
			content.setAlignment(Align.center);
			content.setWrap(true);
			content.setPosition(25,0);

			reply = new MyButton(ResourceManager.shared().btnGreen,Language.General.REPLY.getStr()) {
				@Override
				public void precessClicked() {
					// Requires show to have run first, because it reads senderId from the stored
					// messageOBJ.
					ReplyMessageDialog.getInstance(MessageDialog.this.mainGame).show(ShowMessage.this.messageOBJ.senderId);
				}
			};
			addActor(reply);
			close = new MyButton(ResourceManager.shared().btnGray, "Keluar") {
				@Override
				public void precessClicked() {
					ShowMessage.this.hide();
				}
			};
			addActor(close);
			delete = new MyButton(ResourceManager.shared().btnGray, Language.General.DELETE.getStr()) {
				@Override
				public void precessClicked() {

				}
			};
			addActor(delete);
			reply.setSize(reply.getWidth()*0.8f,reply.getHeight()*0.8f);
			close.setSize(close.getWidth()*0.8f,close.getHeight()*0.8f);
			delete.setSize(delete.getWidth()*0.8f,delete.getHeight()*0.8f);
			// reply is centred at y 5. close sits 10 to its left and delete 10 to its right, all
			// at the same y.
			reply.setPosition(getWidth()/2 - reply.getWidth()/2,
					5);
			close.setPosition(reply.getX() - close.getWidth() - 10,reply.getY());
			delete.setPosition(reply.getX(Align.right)  + 10,reply.getY() );

		}
		/**
		 * Hiding the scroll pane while this panel is visible keeps the list from showing through
		 * or taking touches. hide reverses both.
		 */
		public void show(MessageOBJ messageOBJ) {
			setVisible(true);
			scrollMessage.setVisible(false);
			this.messageOBJ = messageOBJ;
			from.setText("Dari : " + messageOBJ.senderName);
			date.setText(messageOBJ.createdDate);
			content.setText(messageOBJ.content);
		}
		public void hide() {
			setVisible(false);
			scrollMessage.setVisible(true);
		}
	}
}
