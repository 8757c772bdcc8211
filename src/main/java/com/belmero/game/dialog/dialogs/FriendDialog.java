/*
 * Shows the player's friends in a scrolling list on the left and the selected friend's name,
 * money, sex and status on the right, with buttons for the inbox and for deleting that friend.
 * onShow asks the server for the list, and createListFriend builds the rows from the response on
 * the render thread, selecting the first friend. cellClick stores the selected friend's display
 * name and id, which the delete confirmation and sendMessage then use. The list and detail widgets
 * share one group, which is shown or hidden against the empty-list label.
 */
package com.belmero.game.dialog.dialogs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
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
import com.badlogic.gdx.utils.Align;
import com.belmero.game.info.BaseInfo;
import com.belmero.game.models.FriendOBJ;
import com.belmero.game.models.SendMessageOBJ;
import com.belmero.game.models.cell.CellFriend;
import com.belmero.game.netutils.socket.ClientSender;
import com.belmero.game.netutils.socket.Constants;
import com.belmero.game.netutils.socket.message.YokerResponseMessage;
import com.belmero.game.utils.Utils;

import java.util.List;

import org.json.JSONObject;

public class FriendDialog extends BaseDialog {

    static FriendDialog friendDialog;

    public static FriendDialog getInstance(MainGame mainGame) {
        if (friendDialog == null) {
            friendDialog = new FriendDialog(mainGame);
        }
        return friendDialog;
    }

    public FriendDialog(MainGame mainGame) {
        super(mainGame);
    }

    private ScrollPane scrollPane;
    private Table table;
    /**
     * Value labels, in the same order as the captions: 0 name, 1 money, 2 sex, 3 status.
     */
    private Label lbPropeties[], lbFriendEmpty;
    String[] data;
    String displayName;
    /**
     * cellClick hides this image whenever it is non-null.
     */
    public static Image bgSave;
    /**
     * Holds the list, the buttons and the detail labels so they can be hidden together when there
     * are no friends; bg, the close button and the title go straight into the dialog and stay
     * visible.
     */
    Group group;
    /**
     * Id of the selected friend; it stays 0 until cellClick first runs.
     */
    int id;


    @Override
    public void initGroup() {
        group = new Group();

        Image bg = new Image(ResourceManager.shared().bgDialog);
        // Fixed 680x420 background, centred on the origin at (-340, -210).
        bg.setSize(680, 420);
        addActorGroup(bg);
        bg.setPosition(-bg.getWidth() / 2, -bg.getHeight() / 2);

        // alignment values: 1 = center, 2 = top, 16 = right
        MyButton btnX = new MyButton(ResourceManager.shared().btnClosePopup) {
            @Override
            public void precessClicked() {
                // Calls BaseDialog's onHide explicitly from inside the anonymous button class.
                FriendDialog.super.onHide();
            }
        };
        btnX.setPosition(bg.getX(Align.right) - btnX.getWidth() + 20, bg.getY(Align.top) - btnX.getHeight() + 20);
        addActorGroup(btnX);

        Label title = new Label("Teman", ResourceManager.shared().lblStylefont_tile);
        title.setPosition(bg.getX(Align.center) - title.getPrefWidth() / 2, bg.getY(Align.top) - 44);
        addActorGroup(title);
        title.setColor(Color.YELLOW);

        table = new Table();
        // Anchors rows to the top-left, so a short list starts at the top of the scroll area.
        table.top();
        table.left();

        scrollPane = new ScrollPane(table);
        scrollPane.setSize(300, 340);
        scrollPane.setPosition(bg.getX() + 20, bg.getY() + 20);
        // Scrolls vertically only, inside a 300x340 area inset 20 px from the bottom-left corner.
        scrollPane.setScrollingDisabled(true, false);
        group.addActor(scrollPane);

        MyButton btnInbox = new MyButton(
                ResourceManager.shared().btnGray,
                Language.General.INBOX.getStr() + "",
                ResourceManager.shared().lblStyleTahoma14) {
            @Override
            public void precessClicked() {
                ReplyMessageDialog.getInstance(MainGame.mainGame).onShow(true);
            }
        };
        // Shrinks the button to 70% and puts it at the bottom-right; btnDelete is then placed
        // flush against its left side.
        btnInbox.setSize(btnInbox.getWidth() * 0.7f, btnInbox.getHeight() * 0.7f);
        btnInbox.setPosition(bg.getX(Align.right) - btnInbox.getWidth() - 30, bg.getY() + 30);
        group.addActor(btnInbox);

        MyButton btnDelete = new MyButton(
                ResourceManager.shared().btnGreen,
                Language.General.DELETE.getStr() + "",
                ResourceManager.shared().lblStyleTahoma14) {
            @Override
            public void precessClicked() {
                onDeleteFriend();
            }
        };
        btnDelete.setSize(btnDelete.getWidth() * 0.7f, btnDelete.getHeight() * 0.7f);
        btnDelete.setPosition(btnInbox.getX() - btnDelete.getWidth(), btnInbox.getY());
        group.addActor(btnDelete);

        // The length of this array sets how many caption/value pairs are built, while cellClick
        // always fills four values, so the two must stay the same size.
        String strs[] = {"Name :", "Money :", "Sex :", "Status :"};

        // Rows are 60 px apart, starting 120 px below the top, and each value label sits 140 px
        // right of its caption. The status row, for example, sits at startY - 180.
        float startX = bg.getX(Align.center) - 20;
        float startY = bg.getY(Align.top) - 120;

        lbPropeties = new Label[strs.length];
        for (int i = 0; i < strs.length; i++) {
            Label lbName = new Label(strs[i], ResourceManager.shared().lblStyleTahoma22);
            lbName.setColor(Color.YELLOW);
            lbName.setPosition(startX, startY - i * 60);
            group.addActor(lbName);

            lbPropeties[i] = new Label("name", ResourceManager.shared().lblStyleTahoma22);
            lbPropeties[i].setPosition(startX + 140, startY - i * 60);
            group.addActor(lbPropeties[i]);
        }

        addActorGroup(group);

        lbFriendEmpty = new Label(Language.General.FRIEND_EMPTY.getStr(), ResourceManager.shared().lblStyleTahoma22);
        lbFriendEmpty.setPosition(bg.getX(Align.center) - lbFriendEmpty.getPrefWidth() / 2, bg.getY(Align.center));
        addActorGroup(lbFriendEmpty);

        // Both stay hidden until the first list response decides which one to show.
        group.setVisible(false);
        lbFriendEmpty.setVisible(false);
    }

    /**
     * Only a SUCCESS result is handled; any other code leaves the previous content. The update is
     * posted to the libGDX render thread before it touches actors. The table is cleared before
     * parsing, so a parse error leaves it empty, with only a printed stack trace.
     */
    public void createListFriend(final YokerResponseMessage data) {
        if (data.getResultCode() == Constants.YokerResponseResultCode.SUCCESS) {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {

                    JSONObject jsonObject = data.getPayloadObject();
                    table.clear();
                    try {
                        // Turns the "friends" JSON array back into text and maps each element to a
                        // FriendOBJ.
                        List<FriendOBJ> list = Utils.convertToListObject(jsonObject.getJSONArray("friends").toString(), FriendOBJ.class);
                        if (list.size() == 0) {
                            group.setVisible(false);
                            lbFriendEmpty.setVisible(true);
                        } else {
                            group.setVisible(true);
                            lbFriendEmpty.setVisible(false);
                            for (int i = 0; i < list.size(); i++) {
                                CellFriend cell = new CellFriend(list.get(i));
                                table.add(cell).row();

                                // Selects the first friend so the detail labels are filled as soon
                                // as the list appears.
                                if (i == 0) {
                                    cell.Click();
                                }
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * money must be a decimal integer string: it goes through Long.parseLong and formatMoney,
     * while the other three values are shown as given.
     */
    public void cellClick(String dp, String money, String sex, String status, int id) {

        displayName = dp;
        this.id = id;

        data = new String[]{dp, money, sex, status};
        for (int i = 0; i < 4; i++) {
            if (i == 1) {
                lbPropeties[i].setText(BaseInfo.formatMoney(Long.parseLong(data[i])));
            } else {
                lbPropeties[i].setText(data[i]);
            }
        }
        if (bgSave != null)
            bgSave.setVisible(false);
    }

    private void onDeleteFriend() {

        String str = Language.General.DELETE_FRIEND.getStr().replace("DISPLAYNAME", displayName);
        // Opens a two-button confirmation. The first (cancel) button does nothing; the second
        // sends the delete request.
        NotifyDialog.getInstance(MainGame.mainGame).onShowDialog(2, str, new String[]{Language.General.CANCEL.getStr() + "", Language.General.ACCEPT.getStr() + ""}, new NotifyDialog.Notify2ButtonListener() {
            @Override
            public void onButtonOne(BaseDialog dialog) {

            }

            @Override
            public void onButtonTwo(BaseDialog dialog) {
                onConfirmDeleteFriend();
            }
        });
    }

    private void onConfirmDeleteFriend() {
        // Only sends the request for the stored id; this dialog does not refresh the list
        // afterwards.
        ClientSender.getInst().deleteFriendRequest(id);
    }

    /**
     * Addresses the message to whichever friend id was last selected through cellClick.
     */
    public void sendMessage(String title, String message) {

        SendMessageOBJ obj = new SendMessageOBJ();
        obj.userId = id;
        obj.title = title;
        obj.message = message;

        ClientSender.getInst().sendMessageById(obj);
    }

    @Override
    public void onShow() {
        // The list request goes out before the dialog shows, so the previous content is visible
        // until createListFriend handles the response.
        ClientSender.getInst().getListFriend();
        super.onShow();
    }
}
