/*
 * Shows an invite popup listing lobby players. onShow sends a lobby request through ClientSender,
 * and getListLobbyDone rebuilds a vertically scrolling table from the response's users array. Each
 * row is a LineUser whose abstract click is supplied while the table is built. That click sends an
 * invite for the row's user id, removes the row, and hides the dialog once the table has no rows
 * left. One shared instance is kept in a static field and created on the first getInstance call.
 */
package com.belmero.game.dialog.dialogs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Align;
import com.belmero.game.MainGame;
import com.belmero.game.actor.MyButton;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.dialog.BaseDialog;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belmero.game.edit.Group;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.belmero.game.models.UserLobbySubOBJ;
import com.belmero.game.models.cell.Avatar;
import com.belmero.game.netutils.socket.ClientSender;
import com.belmero.game.netutils.socket.Constants;
import com.belmero.game.netutils.socket.message.YokerResponseMessage;
import com.belmero.game.utils.Utils;

import java.util.List;

import org.json.JSONObject;

public class ListFriendInLobbyDialog extends BaseDialog {
	static ListFriendInLobbyDialog listFriendInLobbyDialog;

	public static ListFriendInLobbyDialog getInstance(MainGame main) {
		if (listFriendInLobbyDialog == null) {
			listFriendInLobbyDialog = new ListFriendInLobbyDialog(main);
		}
		return listFriendInLobbyDialog;
	}

	public ListFriendInLobbyDialog(MainGame main) {
		super(main);
	}

	private ScrollPane scrollPane;
	private Table table;
	private Label lbRoomEmpty;

	@Override
	public void initGroup() {
		Image bg = new Image(ResourceManager.shared().bgDialog);
		// Centring the background on the group origin makes every later position relative to
		// negative coordinates.
		bg.setPosition(-bg.getWidth() / 2, -bg.getHeight() / 2);
		addActorGroup(bg);

		final MyButton btnclose = new MyButton(
				ResourceManager.shared().btnClosePopup) {
			@SuppressWarnings("unchecked")
			@Override
			public void precessClicked() {
				ListFriendInLobbyDialog.this.onHide();
			}
		};

		btnclose.setPosition(bg.getX(Align.right) - btnclose.getWidth() + 20,
				bg.getY(Align.top) - btnclose.getHeight() + 20);
		addActorGroup(btnclose);

		Label title = new Label("Invite",
				ResourceManager.shared().lblStylefont_tile);

		title.setPosition(bg.getX(Align.center) - title.getWidth() / 2,
				bg.getY(Align.top) - 50);
		addActorGroup(title);
		
		lbRoomEmpty = new Label("No players in room !",
				ResourceManager.shared().lblStyleTahoma24);

		lbRoomEmpty.setPosition(bg.getX(Align.center) - lbRoomEmpty.getPrefWidth() / 2,
				bg.getY(Align.top) - 150);
		addActorGroup(lbRoomEmpty);
		// It stays hidden until a successful response arrives with an empty user list.
		lbRoomEmpty.setVisible(false);
		
		table = new Table();
		scrollPane = new ScrollPane(table);
		// Horizontal scrolling is off and vertical scrolling is on, so rows only move up and down.
		scrollPane.setScrollingDisabled(true, false);

		// The pane starts 15 above the background's bottom and is 80 shorter, so its top ends 65
		// below the background's top (15 + h - 80). That leaves room for the title and close
		// button.
		scrollPane.setSize(bg.getWidth() - 20, bg.getHeight() - 80);
		scrollPane.setPosition(bg.getX(), bg.getY() + 15);

		this.addActorGroup(scrollPane);

	}

	public void getListLobbyDone(final YokerResponseMessage data ) {
		// postRunnable defers the table rebuild to the libGDX application thread, where scene2d
		// actors are changed during the render loop.
		Gdx.app.postRunnable(new Runnable() {
			
			@Override
			public void run() {
				// Non-success responses change nothing, so the previous rows stay.
				if (data.getResultCode() == Constants.YokerResponseResultCode.SUCCESS) {
					JSONObject payload = data.getPayloadObject();
					try {
						// Clearing first means a repeated response replaces rows instead of
						// appending them. If parsing throws, the table stays empty, lbRoomEmpty
						// keeps its old visibility, and the catch only prints the trace.
						table.clear();
						List<UserLobbySubOBJ> lst = Utils.convertToListObject(
								payload.getJSONArray("users").toString(),
								UserLobbySubOBJ.class);
						if (lst.size() > 0) {
							lbRoomEmpty.setVisible(false);
							for (int i = 0; i < lst.size(); i++) {
								// The final copy lets the anonymous row read user.id inside click.
								final UserLobbySubOBJ user = lst.get(i);
								LineUser lineUser = new LineUser(user) {
									
									@Override
									public void click() {
										ClientSender.getInst().inviteFriendToPlay(user.id);
										// Each invited row is removed, so the same player can't be
										// invited again from this list until it is rebuilt.
										// Removing the last row closes the dialog.
										table.removeActor(this);
										if(table.getChildren().size <=0) {
											ListFriendInLobbyDialog.this.onHide();
										}
									}
								};
								// top() aligns each row to the top of its cell, and row() ends the
								// line, giving one player per line.
								table.add(lineUser).top().row();
								
							}
						}else {
							lbRoomEmpty.setVisible(true);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}

				}
			}
		});
	}

	@Override
	public void onShow() {
		super.onShow();
		// Every opening sends a fresh lobby request; the rows are rebuilt only when that response
		// reaches getListLobbyDone.
		ClientSender.getInst().getFriendLobby();

	}

	@Override
	public void onHide() {
		super.onHide();
	}

	/**
	 * A row for one player, showing a background strip, name, a scaled gold icon with formatted
	 * gold, and a green Send image. The Send image has no listener of its own; the click listener
	 * covers the whole row group.
	 */
	abstract class LineUser extends Group {
		Avatar avatar;

		public LineUser(UserLobbySubOBJ user) {
			Image bg = new Image(ResourceManager.shared().atlasMain.findRegion("bg_button"));
			bg.setX(30);
			addActor(bg);
			// The strip is 120 narrower than its texture and shifted 30 right. The row size adds
			// back those 30 and adds 10 of vertical spacing.
			bg.setSize(bg.getWidth()-120, bg.getHeight());
			setSize(bg.getWidth() + 30, bg.getHeight() + 10);
			Label name = new Label(user.displayName,
					ResourceManager.shared().lblStyleTahoma24);
			name.setPosition(bg.getX() + 50, bg.getY(Align.center));
			addActor(name);

			 Image imgLeftChip = new Image(ResourceManager.shared().iconGold);
			imgLeftChip.setSize(imgLeftChip.getWidth()*0.6f,imgLeftChip.getHeight()*0.6f);
		    imgLeftChip.setPosition(name.getX() , bg.getY() + 5 );
			addActor(imgLeftChip);

			Label coin = new Label(Utils.formatMoneyNew(user.gold),
					ResourceManager.shared().lblStyleTahoma24);
			coin.setPosition(imgLeftChip.getX(Align.right)+5, imgLeftChip.getY());
			addActor(coin);

			Image send = new Image(ResourceManager.shared().btnGreen);
			send.setPosition(bg.getX(Align.right) - send.getWidth() - 10,
					bg.getY(Align.center) - send.getHeight() / 2);
			addActor(send);
			Label sendLabel = new Label("Send",
					ResourceManager.shared().lblStyleTahoma14);
			sendLabel.setSize(send.getWidth(), send.getHeight());
			addActor(sendLabel);
			sendLabel.setPosition(send.getX(), send.getY());
			sendLabel.setAlignment(Align.center);
			addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					// super.clicked runs first, and then the subclass's click, so a press and
					// release on any part of the row sends the invite.
					click();
				}

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					// The row dims to 0.8 alpha while pressed. touchUp restores full opacity
					// whether or not the press became a click.
					getColor().a = 0.8f;
					return super.touchDown(event, x, y, pointer, button);
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);
					getColor().a = 1;
				}
			});

		}

		public abstract void click();
	}

}
