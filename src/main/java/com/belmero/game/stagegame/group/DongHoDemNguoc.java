/*
 * Countdown clock: a looping Spine clock animation with a centered label showing the whole seconds
 * left. setShow starts the count and the clock sounds, act counts down each frame, and hide stops
 * the ticking loop.
 */
package com.belmero.game.stagegame.group;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.edit.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.belmero.game.info.SoundManager;

public class DongHoDemNguoc extends Group {
    Skeleton skeleton;
    AnimationState animationState;
    public boolean isShow = false;
    private float time = 0;
    Label lbl;
    int times;

    public DongHoDemNguoc() {
        AnimationStateData animationStateData = new AnimationStateData(ResourceManager.shared().donghoData);
        skeleton = new Skeleton(ResourceManager.shared().donghoData);
        skeleton.getRootBone().setScale(0.7f);
        animationState = new AnimationState(animationStateData);
        animationState.setAnimation(0, "animation", true);
        setSize(116, 200);
        lbl = new Label("", ResourceManager.shared().style_thongtin);
        lbl.setAlignment(Align.center);
        lbl.setY(37);
        lbl.setFontScale(0.9f);
        addActor(lbl);
    }

    /**
     * A time of zero or less hides the clock at once instead of starting it.
     */
    public void setShow(float time) {
        if (time<=0){
            hide();
            return;
        }
        isShow = true;
        setVisible(true);
        this.time = time;
        SoundManager.shared().play_clock();
        SoundManager.shared().clockTick.loop();

    }

    public void hide() {
        this.setVisible(false);
        isShow = false;
        time = 0;
        SoundManager.shared().clockTick.pause();
    }

    /**
     * Moves the skeleton and the group to the same point, so the label follows the animation.
     */
    public void setpos(float x, float y) {
        skeleton.setPosition(x, y);
        setPosition(x, y);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        animationState.update(delta);
        animationState.apply(skeleton);
        skeleton.updateWorldTransform();
        if (isShow) {
            time -= delta ;
            // The label only changes when the whole-second value does; setShow(10) shows 9 after
            // the first frame.
            if (times!=(int)time){
                lbl.setText(""+(int)time);
                times = (int)time;
            }

        }
        // This check runs even while hidden, so hide is called every frame while time stays at or
        // below 1. The label's last shown value is 1.
        if (time<=1) {
            hide();
        }
    }

    /**
     * The skeleton is drawn first so the label appears on top of it.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        ResourceManager.shared().skeletonRenderer.draw(batch, skeleton);
        super.draw(batch, parentAlpha);
    }
}
