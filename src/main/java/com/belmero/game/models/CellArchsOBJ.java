/*
 * Scene2d group showing one row of a three-column table, either a data row or a yellow header row.
 * Columns are 183, 133 and 133 wide (449 of the group's 450), and each label is placed at the
 * right edge of the one before, so changing a width shifts every column after it. All labels share
 * one label style and end at 0.7 font scale.
 */
package com.belmero.game.models;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.edit.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class CellArchsOBJ extends Group {
    /**
     * Data row 40 high; the name label stays at its default position, and win and lose are shown
     * as decimal text.
     */
    public CellArchsOBJ(int idx, String name, int win, int lose, int xu) {
        setSize(450, 40);
        Label txtgame = new Label(name, ResourceManager.shared().lblStyleTahoma22);
        txtgame.setFontScale(0.7f);
        txtgame.setWidth(183);
        txtgame.setAlignment(Align.center);
        Label txtwin = new Label(win + "", ResourceManager.shared().lblStyleTahoma22);
        txtwin.setWidth(133);
        txtwin.setAlignment(Align.center);
        // getX(Align.right) is x plus width, so win starts at 183 and lose at 316.
        txtwin.setPosition(txtgame.getX(Align.right), txtgame.getY());
        Label txtlose = new Label(lose + "", ResourceManager.shared().lblStyleTahoma22);
        txtlose.setWidth(133);
        txtlose.setAlignment(Align.center);
        txtlose.setPosition(txtwin.getX(Align.right), txtgame.getY());

        this.addActor(txtgame);
        this.addActor(txtlose);
        this.addActor(txtwin);
        txtlose.setFontScale(0.7f);
        txtgame.setFontScale(0.7f);
        txtwin.setFontScale(0.7f);
    }

    /**
     * Header row 50 high, with every label placed at y 25.
     */
    public CellArchsOBJ() {
        setSize(450, 50);
        Label txtgame = new Label("Permainan", ResourceManager.shared().lblStyleTahoma22);
        txtgame.setWidth(183);
        txtgame.setAlignment(Align.center);
        txtgame.setPosition(0, 25);
        txtgame.setColor(Color.YELLOW);
        Label txtwin = new Label("Menang", ResourceManager.shared().lblStyleTahoma22);
        txtwin.setWidth(133);
        txtwin.setAlignment(Align.center);
        txtwin.setPosition(txtgame.getX(Align.right), txtgame.getY());
        txtwin.setColor(Color.YELLOW);
        Label txtlose = new Label("Kalah", ResourceManager.shared().lblStyleTahoma22);
        txtlose.setWidth(133);
        txtlose.setAlignment(Align.center);
        txtlose.setColor(Color.YELLOW);
        txtlose.setPosition(txtwin.getX(Align.right), txtgame.getY());

        this.addActor(txtgame);
        this.addActor(txtlose);
        this.addActor(txtwin);
        txtlose.setFontScale(0.7f);
        txtgame.setFontScale(0.7f);
        txtwin.setFontScale(0.7f);
    }

    /**
     * Width as set by the constructor, 450 for both kinds of row.
     */
    public float getSizeX() {
        return getWidth();
    }

    public float getSizeY() {
        return getHeight();
    }
}
