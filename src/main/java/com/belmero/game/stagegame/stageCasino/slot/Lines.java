/*
 * Result effect drawn with the slot result line texture, which also sets its size.
 */
package com.belmero.game.stagegame.stageCasino.slot;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.belmero.game.controller.ResourceManager;

public class Lines extends ResultSlotEff {

    @Override
    protected TextureRegion getRegion() {
        return ResourceManager.shared().getTextureRegion("slot_result_line");
    }
}
