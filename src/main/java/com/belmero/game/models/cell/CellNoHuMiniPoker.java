/*
 * Builds one row from MiniPokerResponseOBJ.History, the same type the mini poker history cell
 * reads. Name, time, bet and win are shown at 80% font scale at x 80, 280, 485 and 610 in a 750 by
 * 40 row, with amounts passed through Utils.coinToString.
 */
package com.belmero.game.models.cell;

import com.belmero.game.controller.ResourceManager;
import com.belmero.game.edit.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.belmero.game.models.MiniPokerResponseOBJ;
import com.belmero.game.utils.Utils;

public class CellNoHuMiniPoker extends Group {

	public CellNoHuMiniPoker(MiniPokerResponseOBJ.History history) {
		// Name
		Label lb1 = new Label(history.displayName, ResourceManager.shared().lblStyleTahoma22);
		lb1.setPosition(80, 0);
		lb1.setFontScale(0.8f);
		addActor(lb1);
		
		// ngay quay
		Label lb2 = new Label(history.time, ResourceManager.shared().lblStyleTahoma22);
		lb2.setFontScale(0.8f);
		lb2.setPosition(280 ,0);
		addActor(lb2);
		
		// cuoc
		Label lb3 = new Label(Utils.coinToString(history.bet), ResourceManager.shared().lblStyleTahoma22);
		lb3.setFontScale(0.8f);
		lb3.setPosition(485, 0);
		addActor(lb3);
		
		// Thang
		Label lb4 = new Label(Utils.coinToString(history.win), ResourceManager.shared().lblStyleTahoma22);
		lb4.setFontScale(0.8f);
		lb4.setPosition(610, 0);
		addActor(lb4);
		
		
		
		setSize(750, 40);
	}
}
