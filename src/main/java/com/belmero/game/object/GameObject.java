/*
 * Gives subclasses a position and size in public fields, a no-op update and an abstract draw on a
 * Batch.
 */
package com.belmero.game.object;

import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * An object the stage moves and draws itself, outside scene2d: its position and size.
 */
public abstract class GameObject {
    public float x, y, w, h;

    public void update(float delta) {
    }

    public abstract void draw(Batch batch);
}
