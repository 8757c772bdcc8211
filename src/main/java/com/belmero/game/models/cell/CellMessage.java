/*
 * Builds a clickable inbox row for one MessageOBJ: background, mail icon, sender, sent time and a
 * shortened content preview. Clicking anywhere on the row passes the whole object to the dialog's
 * showMessage.show, so the dialog gets the full content while the row only previews it.
 */
package com.belmero.game.models.cell;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.dialog.dialogs.MessageDialog;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belmero.game.edit.Group;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.belmero.game.models.MessageOBJ;

public class CellMessage extends Group {

	Image imgNew;

	public CellMessage(final MessageOBJ messageOBJ,final MessageDialog dialog, float width) {
		Image bg = new Image(ResourceManager.shared().bgCellTable);
		addActor(bg);
		float iW = width;
		// The row height is the background height plus 5 for spacing; the width comes from the
		// caller, not from the background.
		float iH = bg.getHeight() + 5;
		setSize(iW, iH);
		
		Image imgMess = new Image(ResourceManager.shared().iconMail);
		addActor(imgMess);
		imgMess.setPosition(5, bg.getY(Align.center) - imgMess.getHeight() / 2);
		
		// Name
		if (messageOBJ.senderName == null || messageOBJ.senderName.equals("null") || messageOBJ.senderName.equals("")) {
			// This writes into the passed object, so the dialog later sees "Admin" too; the
			// literal text "null" is treated like a missing name.
			messageOBJ.senderName = "Admin";
		}
		Label lbFrom = new Label("Dari : " + messageOBJ.senderName, ResourceManager.shared().lblStyleTahoma14);
		addActor(lbFrom);
		lbFrom.setPosition(60, imgMess.getY(Align.top) - 10);
		lbFrom.setColor(Color.YELLOW);
		
		// Time
		Label lbTimeSent = new Label("" + messageOBJ.createdDate, ResourceManager.shared().lblStyleTahoma14);
		addActor(lbTimeSent);
		lbTimeSent.setPosition(lbFrom.getX(), imgMess.getY() - 5);
		
		// Content
		String toContent = messageOBJ.content;
		// Only content longer than 10 characters is cut, so 15 characters become the first 10 plus
		// "...", 13 in all.
		if (messageOBJ.content.length() > 10) {
			toContent = messageOBJ.content.substring(0, 10) + "...";
		} 
		Label lbContent = new Label(toContent, ResourceManager.shared().lblStyleTahoma22);
		addActor(lbContent);
		lbContent.setPosition(250, imgMess.getY(Align.center) - lbContent.getHeight() / 2);
		
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
								
				dialog.showMessage.show(messageOBJ);
			}
		});
	}
}
