/*
 * Builds a system message row with a truncated title, a smaller yellow subtitle and a button. The
 * button opens the full content in the ReadMessageDialog obtained for MainGame.mainGame. The row
 * takes its size from the background image.
 */
package com.belmero.game.models.cell;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.belmero.game.MainGame;
import com.belmero.game.actor.MyButton;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.dialog.dialogs.ReadMessageDialog;
import com.belmero.game.edit.Group;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class CellMessageSystem extends Group {
	
	public CellMessageSystem(final String title,String subtitle, final String content) {
		Image bg = new Image(ResourceManager.shared().bgCellTable);
		addActor(bg);
		
		// Title
		String toTitle = title;
		// A title over 35 characters becomes its first 32 plus "...", which is exactly 35; a
		// 40-character title drops its last 8 characters.
		if (title.length() > 35) {
			toTitle = title.substring(0, 32) + "...";
		}
		Label lbTitle = new Label(toTitle, ResourceManager.shared().lblStyleTahoma22);
		lbTitle.setPosition(bg.getX() + 15, bg.getY(Align.top) - lbTitle.getPrefHeight() - 2);
		addActor(lbTitle);
		
		// Subtitle
		Label lbSubtitle = new Label(subtitle, ResourceManager.shared().lblStyleTahoma22);
		lbSubtitle.setFontScale(0.8f);
		lbSubtitle.setColor(Color.YELLOW);
		lbSubtitle.setPosition(lbTitle.getX(), bg.getY() + 2);
		addActor(lbSubtitle);
		
		// Button See
		MyButton btSee = new MyButton("See now", ResourceManager.shared().btnGreen) {
			
			@Override
			public void precessClicked() {
				ReadMessageDialog.getInstance(MainGame.mainGame).showMessage(content);
			}
		};
		btSee.getLabel().setFontScale(0.9f);
		// The button sits 10 units inside the background's right edge and is centered vertically.
		btSee.setPosition(bg.getX(Align.right) - btSee.getWidth() - 10, bg.getY(Align.center) - btSee.getHeight() / 2);
		addActor(btSee);
		
		setSize(bg.getWidth(), bg.getHeight());
	}
}
