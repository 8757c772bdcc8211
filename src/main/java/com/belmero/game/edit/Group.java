package com.belmero.game.edit;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * The scene2d Group, adding several actors in one call.
 */
public class Group extends com.badlogic.gdx.scenes.scene2d.Group {
    public void addActor(Actor... actors) {
        for (Actor actor : actors) {
            super.addActor(actor);
        }
    }
}
