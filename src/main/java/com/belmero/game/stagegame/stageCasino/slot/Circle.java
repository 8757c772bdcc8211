/*
 * Result effect whose region is null, so it has no texture of its own.
 */
package com.belmero.game.stagegame.stageCasino.slot;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Circle extends ResultSlotEff {
    @Override
    protected TextureRegion getRegion() {
        return null;
    }
}
