/*
 * Base group shared by the bet tabs. It owns a hidden flash image sized by the overridable
 * setEffScale, the own and player bet totals, four per-index bet counters and a temporary index.
 * onEnd zeroes all of that state and then lets the subclass reset its display through onEndExpand.
 * onGameEffectController shows the flash spinning or hides it and stops it.
 */
package com.belmero.game.stagegame.stageCasino.xocdia;

import com.badlogic.gdx.utils.Align;
import com.belmero.game.controller.ResourceManager;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.belmero.game.edit.Group;
import com.belmero.game.edit.Image;

public abstract class ChanLeTab extends Group {
    protected final Image eff;
    protected int betCount1 = 0, betCount2 = 0, betCount3 = 0, betCount4 = 0;
    float increase = 1.0f;
    public int currentBetMoneyPlayer = 0;
    public int currentBetMoneyMe = 0;
    public int tempBetIndex = 0;
    boolean isSetPosition = false;

    /**
     * setEffScale is called during construction, so an override runs before its own class's fields
     * are initialised.
     */
    public ChanLeTab() {
        eff = new Image(ResourceManager.shared().flashYellowEffect);
        float scale = setEffScale();
        eff.setSize(eff.getWidth() * scale, eff.getHeight() * scale);
        addActor(eff);
        eff.setVisible(false);
    }

    /**
     * Fields are cleared before onEndExpand runs, so a subclass redrawing from them sees zeros.
     */
    public void onEnd() {
        betCount1 = 0;
        betCount2 = 0;
        betCount3 = 0;
        betCount4 = 0;
        tempBetIndex = 0;
        currentBetMoneyPlayer = 0;
        currentBetMoneyMe = 0;
        onEndExpand();
    }

    /**
     * For index 1 to 4, returns that counter times increase (1.0, so 3 bets give 3.0). Any other
     * index returns 0.5.
     */
    public float getBetCount(int i) {
        switch (i) {
            case 1:
                return betCount1 * increase;
            case 2:
                return betCount2 * increase;
            case 3:
                return betCount3 * increase;
            case 4:
                return betCount4 * increase;
        }
        return 0.5f;
    }

    /**
     * Adds one to the counter for index 1 to 4. Other indexes are ignored.
     */
    public void setBetCount(int i) {
        switch (i) {
            case 1:
                betCount1++;
                break;
            case 2:
                betCount2++;
                break;
            case 3:
                betCount3++;
                break;
            case 4:
                betCount4++;
                break;
        }
    }

    protected void onGameEffectController(boolean isShow, Image bg) {
        eff.setVisible(isShow);
        // The effect is centred on bg only on the first call. Later calls keep that position even
        // if bg has changed size.
        if (!isSetPosition) {
            isSetPosition = true;
            eff.setPosition(bg.getWidth() / 2 - eff.getWidth() / 2, bg.getHeight() / 2 - eff.getHeight() / 2);
        }
        if (isShow) {
            eff.setOrigin(Align.center);
            // Spins a full turn every 2 seconds until the next hide clears every action on the
            // effect.
            eff.addAction(Actions.forever(Actions.rotateBy(360, 2)));
        } else {
            eff.clearActions();
        }
    }

    /**
     * Default scale of 0.4 for the flash image, applied once in the constructor.
     */
    protected float setEffScale() {
        return 0.4f;
    }

    protected abstract void onEndExpand();

    public abstract void onClearBet();
}
