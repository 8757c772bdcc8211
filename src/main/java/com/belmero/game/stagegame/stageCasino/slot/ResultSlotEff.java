/*
 * Base actor for slot result effects that sizes itself to the region its subclass returns.
 * getRegion runs during construction, before subclass fields are set.
 */
package com.belmero.game.stagegame.stageCasino.slot;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.belmero.game.edit.Image;

public abstract class ResultSlotEff extends Actor {
    protected abstract TextureRegion getRegion();

    TextureRegion region;

    public ResultSlotEff(){
        region = getRegion();
        Image img = new Image(region);
        setSize(img.getWidth(), img.getHeight());
    }

}
