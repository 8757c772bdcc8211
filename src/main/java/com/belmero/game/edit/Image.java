/*
 * Each constructor hands its argument to the scene2d constructor of the same type; the String one
 * first resolves the name through the shared ResourceManager instance, so the image holds whatever
 * region that lookup returns.
 */
package com.belmero.game.edit;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.belmero.game.controller.ResourceManager;

/**
 * The scene2d Image, also built from the name of a region of the main atlas.
 */
public class Image extends com.badlogic.gdx.scenes.scene2d.ui.Image {
    public Image() {
    }

    public Image(String regionName) {
        super(ResourceManager.shared().getTextureRegion(regionName));
    }

    public Image(TextureRegion region) {
        super(region);
    }

    public Image(Texture texture) {
        super(texture);
    }

    public Image(NinePatch patch) {
        super(patch);
    }

    public Image(Drawable drawable) {
        super(drawable);
    }
}
