/*
 * Abstract clickable gift: a closed image and a hidden open image stacked over a light image, all
 * centred in a group sized to the closed image. Touch feedback scales the group, and setOpen swaps
 * which gift image shows.
 */
package com.belmero.game.actor;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belmero.game.edit.Group;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public abstract class Gift extends Group {
    Image img, light, imgOpen;

    public Gift() {
        img = new Image("gift");
        setSize(img.getWidth(), img.getHeight());
        // A centre origin makes the 1.1 press scale grow evenly around the middle.
        setOrigin(Align.center);

        light = new Image();
        light.setOrigin(Align.center);
        light.setPosition(getWidth() / 2 - light.getWidth() / 2, getHeight() / 2 - light.getHeight() / 2);

        imgOpen = new Image("giftOpen");
        imgOpen.setPosition(getWidth() / 2 - imgOpen.getWidth() / 2, getHeight() / 2 - imgOpen.getHeight() / 2);

        // The add order sets the drawing order: light behind, the open image on top.
        addActor(light);
        addActor(img);
        addActor(imgOpen);
        imgOpen.setVisible(false);
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                click();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                setScale(1.1f);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // ClickListener calls clicked from inside super.touchUp, so click runs while the
                // group is still at scale 1.1, before it returns to 1.
                super.touchUp(event, x, y, pointer, button);
                setScale(1f);
            }
        });
    }

    public abstract void click();

    public void setOpen(boolean isOpen) {
        img.setVisible(!isOpen);
        imgOpen.setVisible(isOpen);
    }
}
