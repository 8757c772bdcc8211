/*
 * A BetMoney variant whose chip texture is entry 2 of ResourceManager's betMoney array.
 */
package com.belmero.game.stagegame.stageCasino.xocdia.money;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.stagegame.stageCasino.xocdia.BetMoney;

public class BetMoney3 extends BetMoney {
    @Override
    protected TextureRegion getMoneyRegion() {
        return ResourceManager.shared().betMoney[2];
    }
}
