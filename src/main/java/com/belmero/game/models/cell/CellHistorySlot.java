package com.belmero.game.models.cell;

import com.belmero.game.controller.ResourceManager;
import com.belmero.game.edit.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.belmero.game.models.request.SlotGameResult;
import com.belmero.game.utils.Utils;

/**
 * Row in the slot game history, 770x40. The id, time, bet, sub, total and an outcome word sit at
 * fixed x positions 20, 150, 360, 480, 585 and 685. The amounts go through Utils.coinToString.
 */
public class CellHistorySlot extends Group {
    public CellHistorySlot(SlotGameResult.History his) {
        Label label = new Label("" + his.id, ResourceManager.shared().lblStyleTahoma22);
        label.setFontScale(0.7f);
        label.setPosition(20, 0);
        addActor(label);
        label = new Label(his.time, ResourceManager.shared().lblStyleTahoma22);
        label.setFontScale(0.7f);
        label.setPosition(150, 0);
        addActor(label);
        label = new Label(Utils.coinToString(his.bet), ResourceManager.shared().lblStyleTahoma22);
        label.setFontScale(0.7f);
        label.setPosition(360, 0);
        addActor(label);
        label = new Label(Utils.coinToString(his.sub), ResourceManager.shared().lblStyleTahoma22);
        label.setFontScale(0.7f);
        label.setPosition(480, 0);
        addActor(label);
        label = new Label(Utils.coinToString(his.total), ResourceManager.shared().lblStyleTahoma22);
        label.setFontScale(0.7f);
        label.setPosition(585, 0);
        addActor(label);
        String s = "";
        // Only a positive total gets the first word; a total of 0 or less gets the second.
        if (his.total > 0) {
            s = "Thắng";
        } else {
            s = "Thua";
        }
        label = new Label(s, ResourceManager.shared().lblStyleTahoma22);
        label.setFontScale(0.7f);
        label.setPosition(685, 0);
        addActor(label);
        setSize(770, 40);
    }
}
