/*
 * Lays out one slot history row from a SlotGameResult.History. Name, time, bet and win become four
 * labels at 70% font scale, placed at fixed x offsets 0, 290, 480 and 620, with both amounts
 * formatted by Utils.coinToString.
 */
package com.belmero.game.models.cell;

import com.badlogic.gdx.utils.Align;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.edit.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.belmero.game.models.request.SlotGameResult;
import com.belmero.game.utils.Utils;

public class CellJackpotSlot extends Group {
	
	public CellJackpotSlot(SlotGameResult.History history) {
		
		Label lbGameId = new Label(history.displayName, ResourceManager.shared().lblStyleTahoma22);
		// The name gets a fixed 260-wide box with centered alignment, so any name is centered
		// within the first column instead of starting at x 0.
		lbGameId.setWidth(260);
		lbGameId.setAlignment(Align.center);
		lbGameId.setFontScale(.7f);
		lbGameId.setPosition(0, 0);
		addActor(lbGameId);
		
		Label lbTime = new Label(history.time, ResourceManager.shared().lblStyleTahoma22);
		lbTime.setFontScale(.7f);
		lbTime.setPosition(290, 0);
		addActor(lbTime);
		
		Label lbBetValue = new Label(Utils.coinToString(history.userBet), ResourceManager.shared().lblStyleTahoma22);
		lbBetValue.setFontScale(.7f);
		lbBetValue.setPosition(480, 0);
		addActor(lbBetValue);
		
		Label lbResult = new Label(Utils.coinToString(history.win), ResourceManager.shared().lblStyleTahoma22);
		lbResult.setFontScale(.7f);
		lbResult.setPosition(620, 0);
		addActor(lbResult);
		
		setSize(770, 40);
	}
}
