/*
 * Builds one mini poker history row from MiniPokerResponseOBJ.History. Id, time, bet, win and an
 * outcome word become labels at 80% font scale, placed at x 25, 160, 400, 550 and 650 in a 750 by
 * 40 row.
 */
package com.belmero.game.models.cell;

import com.belmero.game.controller.ResourceManager;
import com.belmero.game.edit.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.belmero.game.models.MiniPokerResponseOBJ;
import com.belmero.game.utils.Utils;

public class CellMiniPokerHistory extends Group {

	public CellMiniPokerHistory(MiniPokerResponseOBJ.History cellHistory) {
		// id
		Label lbPHC1 = new Label(""+cellHistory.id, ResourceManager.shared().lblStyleTahoma22);
		lbPHC1.setFontScale(0.8f);
		lbPHC1.setPosition(25, 0);
		addActor(lbPHC1);
		
		// date
		Label lbPHC2 = new Label(cellHistory.time, ResourceManager.shared().lblStyleTahoma22);
		lbPHC2.setFontScale(0.8f);
		lbPHC2.setPosition(160, 0);
		addActor(lbPHC2);
		
		// bet
		Label lbPHC3 = new Label(Utils.coinToString(cellHistory.bet), ResourceManager.shared().lblStyleTahoma22);
		lbPHC3.setFontScale(0.8f);
		lbPHC3.setPosition(400, 0);
		addActor(lbPHC3);
		
		// Win
		Label lbPHC4 = new Label(Utils.coinToString(cellHistory.win), ResourceManager.shared().lblStyleTahoma22);
		lbPHC4.setFontScale(0.8f);
		lbPHC4.setPosition(550, 0);
		addActor(lbPHC4);
		
		// status
		String status = "Thua";
		// Only a positive win switches the outcome text; a win of 0 or below keeps the first
		// string.
		if (cellHistory.win > 0) {
			status = "Thắng";
		}
		Label lbPHC5 = new Label(status, ResourceManager.shared().lblStyleTahoma22);
		lbPHC5.setFontScale(0.8f);
		lbPHC5.setPosition(650, 0);
		addActor(lbPHC5);
		
		
		setSize(750, 40);
	}
}
