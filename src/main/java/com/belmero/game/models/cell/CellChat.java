package com.belmero.game.models.cell;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.edit.Group;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Chat bubble row: the sender's name sits above a 240-wide background, and the message wraps
 * inside 230 px of it. The group's height adds the name label's height to the background's.
 */
public class CellChat extends Group {
    public CellChat(String name, String mes) {
        final Image bg = new Image(ResourceManager.shared().atlasMain.findRegion("bg_message_chat"));
        bg.setSize(240,bg.getHeight());
        addActor(bg);
        Label lblName = new Label(name, ResourceManager.shared().lblStyleTahoma22);
        lblName.setFontScale(0.8f);
        lblName.setColor(Color.YELLOW);
        lblName.setPosition(bg.getX() + 2, bg.getY(Align.top));

        addActor(lblName);
        Label lblMessage = new Label(mes, ResourceManager.shared().lblStyleTahoma22);
        lblMessage.setFontScale(0.7f);
        lblMessage.setWrap(true);
        lblMessage.setWidth(bg.getWidth() - 10);
        lblMessage.setPosition(bg.getX() + 5, bg.getY() + 5);
        lblMessage.setAlignment(Align.left| Align.bottom);
        // A message taller than the background grows it to the text height plus 35 and lifts the
        // name 5 px. A shorter message is instead placed 8 px below the background's top.
        if (lblMessage.getPrefHeight() > bg.getHeight()) {
            bg.setSize(bg.getWidth(), lblMessage.getPrefHeight() + 35);
            lblName.setPosition(bg.getX() + 2, bg.getY(Align.top) + 5);
        } else {
            lblMessage.setPosition(bg.getX() + 5, bg.getY(Align.top) - lblMessage.getPrefHeight() - 8);
        }
        addActor(lblMessage);
        setSize(bg.getWidth(), bg.getHeight() + lblName.getPrefHeight());

    }
}
