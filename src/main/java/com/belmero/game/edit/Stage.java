/*
 * Constructors forward to the scene2d Stage. The varargs addActor adds each actor through the
 * single-actor addActor in argument order, so later ones draw on top of earlier ones, and an empty
 * call adds nothing.
 */
package com.belmero.game.edit;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * The scene2d Stage, adding several actors in one call.
 */
public class Stage extends com.badlogic.gdx.scenes.scene2d.Stage {
    public Stage() {
    }

    public Stage(Viewport viewport) {
        super(viewport);
    }

    public Stage(Viewport viewport, Batch batch) {
        super(viewport, batch);
    }

    public void addActor(Actor... actors) {
        for (Actor actor : actors) {
            super.addActor(actor);
        }
    }
}
