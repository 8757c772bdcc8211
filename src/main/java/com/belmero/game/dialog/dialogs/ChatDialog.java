/*
 * Chat popup with a free-text field and a scrollable grid of 30 emoticon buttons. Free text goes
 * to room chat when the player is in a room with a positive id, and to local chat otherwise.
 * Sending through the keyboard, the send button or an emoticon closes the dialog. canSend limits
 * text sends: onShow and each incoming message through getMessageDone turn it back on, and a
 * non-empty send turns it off. Incoming messages are parsed from JSON and added as rows below the
 * emoticons in the same table.
 */
package com.belmero.game.dialog.dialogs;

import com.badlogic.gdx.graphics.g2d.Batch;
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
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.belmero.game.models.ChatContentObj;
import com.belmero.game.models.cell.CellChat;
import com.belmero.game.netutils.socket.ClientSender;
import com.belmero.game.netutils.socket.message.YokerNotifyMessage;
import com.belmero.game.utils.DataSingleton;
import com.belmero.game.utils.Utils;

import org.json.JSONObject;

public class ChatDialog extends BaseDialog {
    private Image bg;
    MyTextField tfSend;
    String[] icon = {""};
    /**
     * Lazily created shared instance; the first caller's mainGame is the one kept.
     */
    static ChatDialog chatDialog;
    ScrollPane scrollPane;
    Table table;
    /**
     * True while a text message may be sent; cleared by each non-empty send.
     */
    private boolean canSend;

    public ChatDialog(MainGame mainGame) {
        super(mainGame);
    }

    public static ChatDialog getInstance(MainGame mainGame) {
        if (chatDialog == null) {
            chatDialog = new ChatDialog(mainGame);
        }
        return chatDialog;
    }

    @Override
    public void initGroup() {
        bg = new Image(ResourceManager.shared().bgDialog);
        // Height becomes the background's width minus 100; e.g. a width of 600 gives a height of
        // 500.
        bg.setHeight(bg.getWidth() - 100);

        // Sizes groupDialog to the background, so tfSend's width and the centring in onShow both
        // derive from it.
        setSizeGroup(bg.getWidth(), bg.getHeight());

        tfSend = new MyTextField("", ResourceManager.shared().txtStyleLogin);
        tfSend.setMessageText("Obrolan...");
        tfSend.setSize(groupDialog.getWidth() - 200, 30);
        tfSend.setPosition(bg.getX() + 100, bg.getY() + 18);
        tfSend.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                mainGame.mainScreen.keyboard.onAddKeyBoard();
                mainGame.mainScreen.keyboard.onSetTextField(tfSend, true, "");
                // When the keyboard is dismissed, the text is sent and the dialog hides after a
                // 0.2 second delay run as an action on this dialog.
                mainGame.mainScreen.keyboard.onShow("Send", false, groupDialog, false, 360, new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                        sendMessage();
                        addAction(Actions.sequence(Actions.delay(0.2f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                onHide();
                            }
                        })));
                    }
                });
            }
        });
        Image iconLoa = new Image("iconLoa");
        iconLoa.setSize(30, 30);
        iconLoa.setPosition(tfSend.getX() - iconLoa.getWidth() - 5, tfSend.getY());

        MyButton btnSend = new MyButton("sendChat") {
            @Override
            public void precessClicked() {
                sendMessage();
                onHide();
            }
        };
        btnSend.setSize(35, 30);
        btnSend.setPosition(tfSend.getX(Align.right) + 10, tfSend.getY());

        // Emoticon grid, five icons per row
        table = new Table();
        // Thirty buttons with a row break after every fifth, giving six rows of five.
        for (int i = 0, column = 0; i < 30; i++) {
            final int index = i;
            table.add(new MyButton("chaticon" + (i + 1)) {
                @Override
                public void precessClicked() {
                    // Sends the zero-based index, so the "chaticon1" button sends ":0" and
                    // "chaticon30" sends ":29"; emoticons always use the room call and ignore
                    // canSend.
                    ClientSender.getInst().sendMessageRoom(":" + index);
                    onHide();
                }
            }).pad(13);
            column++;
            if (column == 5) {
                table.row();
                column = 0;
            }
        }
        scrollPane = new ScrollPane(table);
        // Only vertical scrolling is allowed.
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setSize(bg.getWidth() - 50, bg.getHeight() - 115);
        // The grid starts 2 pixels above the top of the text field.
        scrollPane.setPosition(bg.getX(Align.center) - scrollPane.getWidth() / 2, tfSend.getY(Align.top) + 2);

        MyButton btnClose = new MyButton(ResourceManager.shared().btnClosePopup) {
            @Override
            public void precessClicked() {
                onHide();
            }
        };
        btnClose.setPosition(bg.getX(Align.right) - btnClose.getWidth() + 20, bg.getY(Align.top) - btnClose.getHeight() + 20);
        Label lbTitle = new Label("CHAT", ResourceManager.shared().lblStylefont_tile);
        lbTitle.setPosition(bg.getX(Align.center) - lbTitle.getWidth() / 2, bg.getY(Align.top) - 50);

        // Actors draw in the order added, so the background is at the back and the title on top.
        addActorGroup(bg);
        addActorGroup(scrollPane);
        addActorGroup(tfSend);
        addActorGroup(btnSend);
        addActorGroup(iconLoa);
        addActorGroup(btnClose);
        addActorGroup(lbTitle);
    }

    @Override
    public void onShow() {
        super.onShow();
        canSend = true;
        // Re-centres groupDialog within this dialog's bounds on each show.
        groupDialog.setPosition(getWidth() / 2 - groupDialog.getWidth() / 2, getHeight() / 2 - groupDialog.getHeight() / 2);
    }

    @Override
    public void onHide() {
        super.onHide();
    }

    private void sendMessage() {
        // A send while canSend is false shows the TIME_SEND_MESS toast; an empty field with
        // canSend true does nothing.
        if (canSend) {
            if (!tfSend.getText().isEmpty()) {
                // Room chat needs roomOBJ, its room and a room id above 0; a missing object or an
                // id of 0 sends locally.
                if (DataSingleton.inst().roomOBJ != null && DataSingleton.inst().roomOBJ.room != null && DataSingleton.inst().roomOBJ.room.id > 0) {
                    ClientSender.getInst().sendMessageRoom(tfSend.getText());
                } else {
                    ClientSender.getInst().sendMessageLocal(tfSend.getText());
                }
                tfSend.setText("");
                canSend = false;
            }
        }else {
            MainGame.mainGame.mainScreen.currenStage.showToast(Language.General.TIME_SEND_MESS.getStr());
        }
    }

    /**
     * Any incoming message turns sending back on, even if parsing fails; a parse error is printed
     * and no row is added.
     */
    public void getMessageDone(YokerNotifyMessage message) {
        canSend = true;
        JSONObject content = message.getPayloadObject();
        try {
            ChatContentObj chatContentObj = Utils.convertToObject(content.toString(), ChatContentObj.class);
            CellChat chat = new CellChat(chatContentObj.user.displayName, chatContentObj.message);
            // Each message becomes its own row added after the emoticon rows.
            table.add(chat).row();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }
}
