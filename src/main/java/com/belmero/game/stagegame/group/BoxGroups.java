/*
 * Base panel for a box: a green background image sized to the group, hidden at start unless built
 * with isPhom true. Subclasses decide what clickadd does.
 */
package com.belmero.game.stagegame.group;

import com.belmero.game.actor.MyButton;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.edit.Group;
import com.belmero.game.edit.Image;

public abstract class BoxGroups extends Group {
    Image bg;
    MyButton add;
    public boolean isPhom = false;

    public BoxGroups(boolean isPhom) {
        this.isPhom = isPhom;
        bg = new Image(ResourceManager.shared().box_green[0]);
        if (!isPhom)
            setVisible(false);
        addActor(bg);
        setSize(bg.getWidth(), bg.getHeight());
    }
    public void visibleBtnAdd(boolean visible){

    }
    public void removeBtnAdd(){

    }

    public abstract  void clickadd();
    /**
     * Resizes the group and its background together so the image keeps filling the group.
     */
    public void setS(float w, float h) {
        setSize(w, h);
        bg.setSize(w, h);
    }
}
