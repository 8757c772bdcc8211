/*
 * Displays a text message in a scrollable popup. initGroup builds a 680×400 frame centred on the
 * group's origin, a close button and a vertical-only ScrollPane wrapping a label. showMessage
 * replaces the label text and shows the shared instance.
 */
package com.belmero.game.dialog.dialogs;

import com.badlogic.gdx.utils.Align;
import com.belmero.game.MainGame;
import com.belmero.game.actor.MyButton;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.dialog.BaseDialog;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

public class ReadMessageDialog extends BaseDialog{
    Label lbContent; //noi dung
    static ReadMessageDialog readMessageDialog;

    public ReadMessageDialog(MainGame mainGame) {
        super(mainGame);
    }

    public static ReadMessageDialog getInstance(MainGame mainGame){
        if(readMessageDialog == null){
            readMessageDialog = new ReadMessageDialog(mainGame);
        }
        return readMessageDialog;
    }

    @Override
    public void initGroup() {
        Image bckg = new Image(ResourceManager.shared().bgDialog);
        bckg.setSize(680,400);
        addActorGroup(bckg);
        bckg.setPosition(-bckg.getWidth()/2,-bckg.getHeight()/2);

        MyButton clossePopup = new MyButton(ResourceManager.shared().btnClosePopup) {
            @Override
            public void precessClicked() {
                ReadMessageDialog.super.onHide();
            }
        };
        // Centred on the frame's top-right corner, so half of the close button lies outside each
        // of those two edges.
        clossePopup.setPosition(bckg.getX(Align.right)-clossePopup.getWidth()/2,bckg.getY(Align.top)-clossePopup.getHeight()/2);
        addActorGroup(clossePopup);

        lbContent = new Label("",ResourceManager.shared().lblStyleTahoma22);
        lbContent.setWrap(true);
        // Wrapping needs a fixed width; 660 px matches the scroll pane, so lines break instead of
        // running off sideways.
        lbContent.setWidth(bckg.getWidth() - 20);

        ScrollPane scrollPane = new ScrollPane(lbContent);
        // Horizontal scrolling is off and vertical is on, so long messages scroll downward only.
        scrollPane.setScrollingDisabled(true, false);
        // For the 680×400 frame the pane is 660×325 at a 10,15 inset, so its top is at 340 and the
        // top 60 px stay free for the close button.
        scrollPane.setSize(bckg.getWidth() - 20,bckg.getHeight() - 75);
        scrollPane.setPosition(bckg.getX() + 10,bckg.getY() + 15);
        addActorGroup(scrollPane);


    }

    public void showMessage(String message){
        // The text is replaced before the dialog is shown.
        lbContent.setText(message);
        super.onShow();
    }
}
