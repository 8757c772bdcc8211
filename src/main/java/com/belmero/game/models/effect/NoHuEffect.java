/*
 * Builds a hidden popup effect from three images stacked and centred on the group's origin: a
 * flash that spins endlessly, a star that pulses, and a front picture that callers can swap. The
 * looping actions are attached once in the constructor. Each onShow overload makes the group
 * visible and queues a delayed action that hides it again, and onHide hides it at once.
 */
package com.belmero.game.models.effect;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.belmero.game.controller.ResourceManager;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.belmero.game.edit.Group;
import com.belmero.game.edit.Image;

public class NoHuEffect extends Group {
    private Image imgRotation;
    private Image imgStar;
    private Image imgNoHu;

    public NoHuEffect() {
        imgRotation = new Image(ResourceManager.shared().atlasMain.findRegion("effect_flash_xam"));
        // Shifting by half the size centres the image on the group's (0,0), so placing the group
        // places the effect's centre; for example, a 200x100 region lands at (-100,-50).
        imgRotation.setPosition(-imgRotation.getWidth() / 2, -imgRotation.getHeight() / 2);
        imgRotation.setOrigin(Align.center);
        addActor(imgRotation);

        imgStar = new Image(ResourceManager.shared().atlasMain.findRegion("sao_effect"));
        // The star is centred like the others but raised 10 units.
        imgStar.setPosition(-imgStar.getWidth() / 2, -imgStar.getHeight() / 2 + 10);
        imgStar.setOrigin(Align.center);
        addActor(imgStar);

        imgNoHu = new Image(ResourceManager.shared().atlasMain.findRegion("nohu_effect"));
        imgNoHu.setPosition(-imgNoHu.getWidth() / 2, -imgNoHu.getHeight() / 2);
        imgNoHu.setOrigin(Align.center);
        addActor(imgNoHu);

        // The flash makes one full turn every 5 seconds, repeating forever.
        imgRotation.addAction(Actions.forever(Actions.rotateBy(360, 5f)));
        // Each pulse takes 0.26 s: it grows to 110% in 0.1 s, holds for 0.1 s, then shrinks back
        // in 0.06 s.
        imgStar.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.1f), Actions.delay(0.1f),
                Actions.scaleTo(1, 1, 0.06f))));
        // The effect starts hidden, and only an onShow call makes it visible.
        setVisible(false);
    }

    /**
     * The star's size stands for the effect's size, because the group's own size is never set
     * here.
     */
    public float getW() {
        return imgStar.getWidth();
    }

    public float getH() {
        return imgStar.getHeight();
    }

    public void onShow(TextureRegionDrawable drawable) {
        imgNoHu.setDrawable(drawable);
        // Swaps the picture, then shows the effect for a fixed 3 seconds.
        onShow(3);
    }

    /**
     * Each call adds its own delayed hide and does not remove hides queued by earlier calls.
     */
    public void onShow(int totalSeconds) {
        setVisible(true);
        addAction(Actions.sequence(Actions.delay(totalSeconds), Actions.run(new Runnable() {
            @Override
            public void run() {
                setVisible(false);
            }
        })));
    }
    /**
     * Works like onShow(int), but replaces the front picture first.
     */
    public void onShow(int totalSeconds, TextureRegionDrawable drawable) {
        imgNoHu.setDrawable(drawable);
        setVisible(true);
        addAction(Actions.sequence(Actions.delay(totalSeconds), Actions.run(new Runnable() {
            @Override
            public void run() {
                setVisible(false);
            }
        })));
    }

    public void onHide() {
        if (isVisible())
            setVisible(false);
    }
}
