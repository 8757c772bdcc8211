/*
 * Emoticon group that plays a looping Spine animation named animation and draws the skeleton over
 * its children. Each frame, act advances and applies the animation. After setShow the icon stays
 * visible for five seconds of act time and then hides itself. Subclasses define click, which the
 * room constructor wires to taps.
 */
package com.belmero.game.stagegame.group;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.belmero.game.controller.ResourceManager;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belmero.game.edit.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public abstract class ChatEmoIcon extends Group {
    Skeleton skeleton;
    AnimationState animationState;
    float x, y;
    public boolean room = false;
    public boolean isShow = false;
    private float time = 0;

    /**
     * Builds the skeleton from the shared data at the given index and places it at 45,45. This
     * form sets no size and adds no click listener.
     */
    public ChatEmoIcon(int idata) {
        AnimationStateData animationStateData = new AnimationStateData(ResourceManager.shared().skeletonData[idata]);
        skeleton = new Skeleton(ResourceManager.shared().skeletonData[idata]);
        animationState = new AnimationState(animationStateData);
        animationState.setAnimation(0, "animation", true);
        skeleton.setPosition(45, 45);
    }


    /**
     * Tappable variant: a 60 by 60 hit area, the skeleton scaled to 0.6, and clicks forwarded to
     * click.
     */
    public ChatEmoIcon(int idata, boolean room) {
        this.room = room;
        setSize(60, 60);
        AnimationStateData animationStateData = new AnimationStateData(ResourceManager.shared().skeletonData[idata]);
        skeleton = new Skeleton(ResourceManager.shared().skeletonData[idata]);
        animationState = new AnimationState(animationStateData);
        animationState.setAnimation(0, "animation", true);
        skeleton.getRootBone().setScale(0.6f);
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                click();
            }
        });
    }

    /**
     * Restarts the five-second display window even if the icon is already showing.
     */
    public void setShow() {
        isShow = true;
        setVisible(true);
        time = 0;
    }

    public void setpos(float x, float y) {
        skeleton.setPosition(x, y);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        animationState.update(delta);
        animationState.apply(skeleton);
        skeleton.updateWorldTransform();
        // The timer only grows while shown. At 60 frames a second it passes 5 after 301 frames,
        // and the icon then hides.
        if (isShow)
            time += delta;
        if (time > 5) {
            isShow = false;
            setVisible(false);
            time = 0;
        }
    }

    public abstract void click();

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        ResourceManager.shared().skeletonRenderer.draw(batch, skeleton);
    }
}
