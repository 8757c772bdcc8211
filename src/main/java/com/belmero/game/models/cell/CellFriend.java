/*
 * Friend list row, 300x90, showing an avatar, an online or offline tag and the display name. An
 * invisible full-size button, added last so it sits on top, calls Click, which opens the friend's
 * details in FriendDialog and reveals the row's hidden background.
 */
package com.belmero.game.models.cell;

import com.badlogic.gdx.utils.Align;
import com.belmero.game.MainGame;
import com.belmero.game.actor.MyButton;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.dialog.dialogs.FriendDialog;
import com.belmero.game.edit.Group;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.belmero.game.models.FriendOBJ;

public class CellFriend extends Group {



    private Image bg;
    public String displayName ;
    public  int gold;
    public int gender;
    public boolean online;
    private Image imgOnline;
    String strOnline, strGender;
    int id;
    public CellFriend(FriendOBJ friendOBJ){
        displayName = friendOBJ.displayName;
        gold = friendOBJ.gold;
        gender = friendOBJ.gender;
         online = friendOBJ.online;
         id = friendOBJ.id;
        bg = new Image(ResourceManager.shared().atlasMain.findRegion("bg_select_friend"));
        bg.setSize(300, 90);
        addActor(bg);
        //ava
        String faceBookId = friendOBJ.faceBookId != null?friendOBJ.faceBookId:"";
        // A null faceBookId becomes "", which fails Avatar's length check, so that avatar keeps
        // the default picture.
        Avatar avatar = new Avatar(faceBookId, friendOBJ.id, false,null);
        avatar.setSizeBoder(65);
        // Positions here use this synchronous 60 px size. After the next frame the avatar's own
        // setup and setSizeBoder(65) make it 65x65.
        avatar.setSize(60,60);
        avatar.setPosition(bg.getX() + 15, bg.getY(Align.center) - avatar.getHeight() / 2-3);
        addActor(avatar);
        if (online) {
            imgOnline = new Image(ResourceManager.shared().tag_on);
        } else {
            imgOnline = new Image(ResourceManager.shared().tag_off);
        }
        imgOnline.setSize(imgOnline.getWidth() * 0.8f, imgOnline.getHeight() * .8f);
        imgOnline.setPosition(avatar.getX(Align.right) + 10, bg.getY(Align.center) - imgOnline.getHeight() / 2);
        addActor(imgOnline);

        Label lblNickname = new Label(displayName, ResourceManager.shared().lblStyleTahoma22);
        lblNickname.setPosition(imgOnline.getX(Align.right) + 5, bg.getY(Align.center) - lblNickname.getPrefHeight() / 2);
        addActor(lblNickname);
        //Click
        MyButton btnClick = new MyButton(ResourceManager.shared().atlasMain.findRegion("img_empty")) {
            @Override
            public void precessClicked() {

                Click();
            }
        };
        btnClick.setSize(bg.getWidth(), bg.getHeight());

        addActor(btnClick);
        bg.setVisible(false);

        setSize(bg.getWidth(), bg.getHeight());
    }

    /**
     * Gender 1 is shown as "Male" and 2 as "Female", with any other value as "...". Gold is passed
     * as text. The row's background is handed to FriendDialog.bgSave before it is made visible.
     */
    public void Click() {
        if (gender == 1) {
            strGender = "Male";
        } else if (gender == 2) {
            strGender = "Female";
        } else {
            strGender = "...";
        }

        if (online) {
            strOnline = "Online";
        } else {
            strOnline = "Offline";
        }
        FriendDialog.getInstance(MainGame.mainGame).cellClick(displayName, gold + "", strGender, strOnline, id);
        FriendDialog.bgSave = bg;
        bg.setVisible(true);
    }
}
