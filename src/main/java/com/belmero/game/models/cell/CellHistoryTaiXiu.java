package com.belmero.game.models.cell;

import com.belmero.game.controller.ResourceManager;
import com.belmero.game.edit.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.belmero.game.models.HistoryTaiXiuOBJ;
import com.belmero.game.utils.Utils;

/**
 * Row in the TaiXiu history, 780x40. Each label is placed at an offset from the previous one, so
 * the x positions come out as 50, 160, 350, 460, 560 and 670.
 */
public class CellHistoryTaiXiu extends Group {
    public CellHistoryTaiXiu(HistoryTaiXiuOBJ.History history) {
        setSize(780, 40);
        Label lb1 = new Label("" + history.id, ResourceManager.shared().lblStyleTahoma22);
        lb1.setFontScale(0.7f);
        lb1.setPosition(50, 0);
        addActor(lb1);

        Label lb2 = new Label(history.time, ResourceManager.shared().lblStyleTahoma22);
        lb2.setFontScale(0.7f);
        lb2.setPosition(lb1.getX()+110, lb1.getY());
        addActor(lb2);

        Label lb3 = new Label(Utils.formatMoney(history.betMax), ResourceManager.shared().lblStyleTahoma22);
        lb3.setFontScale(0.7f);
        lb3.setPosition(lb2.getX()+190, lb1.getY());
        addActor(lb3);

        Label lb4 = new Label(Utils.formatMoney(history.betMin), ResourceManager.shared().lblStyleTahoma22);
        lb4.setFontScale(0.7f);
        lb4.setPosition(lb3.getX()+110, lb1.getY());
        addActor(lb4);

        Label lb5 = new Label(history.result, ResourceManager.shared().lblStyleTahoma22);
        lb5.setFontScale(0.7f);
        lb5.setPosition(lb4.getX()+100, lb1.getY());
        addActor(lb5);

        String s = "";
        // A loss is formatted from its absolute value with a minus sign in front, so -1500 becomes
        // "-" + formatMoney(1500), and formatMoney only ever receives the positive amount.
        if (history.win < 0) {
            s = "-" + Utils.formatMoney(Math.abs(history.win));
        } else {
            s = Utils.formatMoney(history.win);
        }
        Label lb6 = new Label(s, ResourceManager.shared().lblStyleTahoma22);
        lb6.setFontScale(0.7f);
        lb6.setPosition(lb5.getX()+110, lb1.getY());
        addActor(lb6);

    }
}
