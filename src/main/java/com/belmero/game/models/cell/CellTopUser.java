/*
 * Builds one leaderboard row: a background of the caller's width and 60 high, an online or offline
 * tag, the user name and a rank marker. The constructor stores the online flag, then init stores
 * the name and rank and lays out the children. getWitdhChild and getHeightChild report the
 * background's size for callers that stack rows.
 */
package com.belmero.game.models.cell;

import com.badlogic.gdx.utils.Align;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.edit.Group;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class CellTopUser extends Group {
	
	private int position;
	private String userName;
	private boolean online;
	
	private Image rankIcon, bg, avatarBoder, imgOnline;
	private Label rankNumber, lbUserName;
	
	public CellTopUser(String name, int rank, boolean online, float width) {
		this.online = online;
		init(name, rank, width);
	}

	// Layout reads the userName, position and online fields
	private void init(String name, int rank, float width){
		userName = name;
		position = rank;
		// The online field must be set before this runs. An unset position (0) is shown as the number 0.
		bg = new Image(ResourceManager.shared().bgCellTable);
		bg.setSize(width, 60);
		addActor(bg);
		
		//widget avatar
		avatarBoder = new Image(ResourceManager.shared().boderAvatar);
		avatarBoder.setSize(50, 50);
		// The border's right edge, at 80 + 50 = 130 from the background's left, anchors the next
		// items: the status tag at 140 and the name at 165.
		avatarBoder.setPosition(bg.getX() + 80, bg.getY(Align.center) - avatarBoder.getHeight()/2);
		
		// User status: onl,offl
		if (online) {
			imgOnline = new Image(ResourceManager.shared().tag_on);
		} else {
			imgOnline = new Image(ResourceManager.shared().tag_off);
		}
		imgOnline.setSize(15, 15);
		imgOnline.setPosition(avatarBoder.getX(Align.right) + 10, bg.getY(Align.center) - imgOnline.getHeight() / 2);
		addActor(imgOnline);
			
		// Label userName
		lbUserName = new Label(userName, ResourceManager.shared().lblStyleTahoma22);
		lbUserName.setPosition(avatarBoder.getX(Align.right) + 35, bg.getY(Align.center) - lbUserName.getPrefHeight() / 2);
		addActor(lbUserName);						
								
		// rank Icon
		if (position == 1) {
			rankIcon = new Image(ResourceManager.shared().rank_1st);
			rankIcon.setPosition(bg.getX() + 40 - rankIcon.getWidth() / 2, bg.getY(Align.center) - rankIcon.getPrefHeight() / 2);
			addActor(rankIcon); 
		} else if (position == 2) {
			rankIcon = new Image(ResourceManager.shared().rank_2nd);
			rankIcon.setPosition(bg.getX() + 40 - rankIcon.getWidth() / 2, bg.getY(Align.center) - rankIcon.getPrefHeight() / 2);
			addActor(rankIcon); 
		} else if (position == 3) {
			rankIcon = new Image(ResourceManager.shared().rank_3rd);
			rankIcon.setPosition(bg.getX() + 40 - rankIcon.getWidth() / 2, bg.getY(Align.center) - rankIcon.getPrefHeight() / 2);
			addActor(rankIcon); 
		} else {			
			rankNumber = new Label(position + "", ResourceManager.shared().lblStyleTahoma22);
			// The number's right edge is fixed at x 50, so wider numbers grow leftwards: rank 12
			// and rank 120 both end at 50.
			rankNumber.setPosition(bg.getX() + 50 - rankNumber.getPrefWidth(), bg.getY(Align.center) - rankNumber.getPrefHeight()/2);
			addActor(rankNumber);
		}						
	}
	
	public float getWitdhChild() {
		return bg.getWidth();
	}
	
	public float getHeightChild() {
		return bg.getHeight();
	}
}
