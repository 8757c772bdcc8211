/*
 * Shows a popup when the server sends a play invitation, and lets the player accept it by joining
 * the invited room. initGroup builds the fixed layout once. onShow(YokerNotifyMessage) reads the
 * room and user fields from the message payload, fills the avatar, name and text labels, and
 * re-centres the labels whose size depends on that text. The room id stored there is what the
 * accept button later sends through ClientSender, so accepting joins the room of the last
 * invitation that was shown. One shared instance is kept in a static field.
 */
package com.belmero.game.dialog.dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.belmero.game.MainGame;
import com.belmero.game.actor.MyButton;
import com.belmero.game.common.Language;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.dialog.BaseDialog;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.belmero.game.info.BaseInfo;
import com.belmero.game.models.cell.Avatar;
import com.belmero.game.netutils.socket.ClientSender;
import com.belmero.game.netutils.socket.message.YokerNotifyMessage;

import org.json.JSONObject;

public class MessageInviteToPlayDialog extends BaseDialog{
    static MessageInviteToPlayDialog messageInviteToPlayDialog;
    Image bg;
    private Label lbContent;
    private Label lbDisplayName;
    private Avatar userInfo;
    private int idRoom;
    private int betRoom;
    private String displayName;
    private String fbID;
    private int typeRoom;
    public MessageInviteToPlayDialog(MainGame mainGame) {
        super(mainGame);
    }
    /**
     * Creates the shared dialog on the first call; later calls return it and ignore their mainGame
     * argument.
     */
    public static MessageInviteToPlayDialog getInstance(MainGame mainGame) {
        if(messageInviteToPlayDialog == null) {
            messageInviteToPlayDialog = new MessageInviteToPlayDialog(mainGame);
        }
        return messageInviteToPlayDialog;
    }


    @Override
    public void initGroup() {
        bg = new Image(ResourceManager.shared().bgDialog);
        // Halves the background's height and centres it on the group's origin. For example, an
        // 800×600 texture becomes 800×300 placed at (-400,-150), and every later position is
        // measured from bg's edges.
        bg.setSize(bg.getWidth(), bg.getHeight() / 2);
        bg.setPosition(-bg.getWidth() / 2, -bg.getHeight() / 2);
        addActorGroup(bg);

        MyButton close = new MyButton(ResourceManager.shared().btnClosePopup) {
            @Override
            public void precessClicked() {
                MessageInviteToPlayDialog.this.onHide();
            }
        };
        // Placed 20 px past the top-right corner on both axes, so the close button overhangs the
        // frame.
        close.setPosition(bg.getX(Align.right) - close.getWidth() + 20, bg.getY(Align.top) - close.getHeight() + 20);
        addActorGroup(close);




        Label lbInvent = new Label("Invent", ResourceManager.shared().lblStyleTahoma22);
        lbInvent.setColor(Color.YELLOW);
        lbInvent.setPosition(bg.getX(Align.center) - lbInvent.getPrefWidth() / 2, bg.getY(Align.top) - 40);
        addActorGroup(lbInvent);

        userInfo = new Avatar("", 1, false, null);
        userInfo.setPosition(bg.getX(Align.center) - 44, bg.getY(Align.top) -160);
        addActorGroup(userInfo);

        lbDisplayName = new Label("Display Name", ResourceManager.shared().lblStyleTahoma24);
        // Centred using the placeholder text's preferred width; onShow repeats this after setting
        // the real name, because the width changes with the text.
        lbDisplayName.setPosition(bg.getX(Align.center) - lbDisplayName.getPrefWidth() / 2, userInfo.getY() - 30);
        lbDisplayName.setColor(Color.YELLOW);
        addActorGroup(lbDisplayName);

        lbContent = new Label(Language.General.MESSAGE_INVITE.getStr(), ResourceManager.shared().lblStyleTahoma14);
        lbContent.setWidth(bg.getWidth() - 100);
        lbContent.setWrap(true);
        lbContent.setAlignment(Align.center);
        // The label's bottom goes its preferred height plus 35 below the avatar's y, so the
        // wrapped text hangs under the avatar. onShow recomputes this, with 30, once the real text
        // may wrap to more lines.
        lbContent.setPosition(bg.getX() + 50, userInfo.getY() - lbContent.getPrefHeight() - 35);
        lbContent.setFontScale(1.2f);
        addActorGroup(lbContent);

        MyButton cancel = new MyButton(""+Language.General.CANCEL.getStr(), ResourceManager.shared().btnGray) {
            @Override
            public void precessClicked() {
                MessageInviteToPlayDialog.this.onHide();
            }
        };
        cancel.setPosition(bg.getX(Align.center) - cancel.getWidth() - 30, bg.getY() + 10);
        addActorGroup(cancel);
        // Shrunk after positioning, so the left edge stays put and the right edge moves in. For
        // example, a 200 px wide button placed at centre-230 becomes 160 px wide and ends 70 px
        // left of centre.
        cancel.setSize(cancel.getWidth()*0.8f,cancel.getHeight()*0.8f);

        MyButton ok = new MyButton(""+Language.General.ACCEPT.getStr(), ResourceManager.shared().btnGreen) {
            @Override
            public void precessClicked() {
                MessageInviteToPlayDialog.this.onHide();
                // Hides first, then asks the server to join idRoom, the id stored by the last
                // shown invitation (0 if none has been shown yet).
                ClientSender.getInst().requestJoinRoomById(idRoom);
            }
        };
        ok.setPosition(bg.getX(Align.center) + 30, cancel.getY());
        ok.setSize(ok.getWidth()*0.8f,ok.getHeight()*0.8f);
        addActorGroup(ok);
    }

    public void onShow(YokerNotifyMessage message) {
        JSONObject jsonObject = message.getPayloadObject();
        // optInt yields 0 when chipType is missing, so such a message leaves the dialog hidden and
        // all stored fields unchanged.
        typeRoom = jsonObject.optJSONObject("room").optInt("chipType");
        // only invitations to gold rooms are shown
        if(typeRoom == 1) {
            super.onShow();
            idRoom = jsonObject.optJSONObject("room").optInt("id");
            betRoom = jsonObject.optJSONObject("room").optInt("bet");
            displayName = jsonObject.optJSONObject("user").optString("displayName");
            fbID = jsonObject.optJSONObject("user").optString("faceBookId");
            userInfo.upDateID(fbID,0);
            lbDisplayName.setText(displayName);
            // Replaces the BETROOM token in the localized message with the formatted bet followed
            // by the gold name; a message without the token is used as is.
            lbContent.setText(Language.General.MESSAGE_INVITE.getStr().replace("BETROOM",BaseInfo.formatMoney(betRoom)+" "+Language.General.GOLD_NAME.getStr()));
            // Re-centred under the avatar using the new name's preferred width.
            lbDisplayName.setPosition(bg.getX(Align.center) - lbDisplayName.getPrefWidth() / 2, userInfo.getY() - 25);
            lbContent.setPosition(bg.getX() + 50, userInfo.getY() - lbContent.getPrefHeight() - 30);
        }
    }

    @Override
    public void onHide() {
        super.onHide();
    }
}
