/*
 * Plays a one-shot Spine animation named "animation" on a scene2d group, together with a sound,
 * and hides the group again after about four seconds. The no-argument constructor uses the knock
 * skeleton data and the boolean constructor uses the winner data. setShow restarts the animation
 * and the timer, act advances and poses the skeleton each frame, and draw renders it through the
 * shared skeleton renderer.
 */
package com.belmero.game.stagegame.group;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.edit.Group;
import com.belmero.game.info.SoundManager;

public class WinnerEF extends Group {
	AnimationState animationState;
	private Skeleton skeleton;
    public boolean isShow =false;
    private float time = 0;
	public WinnerEF() {
		AnimationStateData animationStateData = new AnimationStateData(ResourceManager.shared().knockData);
		this.skeleton = new Skeleton(ResourceManager.shared().knockData);
		
		this.animationState = new AnimationState(animationStateData);
		
		animationState.setAnimation(0, "animation", false);
		this.skeleton.setPosition(45f, 45f);
	}
	
	public WinnerEF(boolean isWinner) {
		AnimationStateData animationStateData = new AnimationStateData(ResourceManager.shared().winnerData);
		this.skeleton = new Skeleton(ResourceManager.shared().winnerData);
		
		this.animationState = new AnimationState(animationStateData);
		
		animationState.setAnimation(0, "animation", false);
		this.skeleton.setPosition(45f, 45f);
	}
	
	public void setShow() {
		SoundManager.shared().play_finish();
        this.animationState.setAnimation(0, "animation", false);
        isShow =true;
        setVisible(true);
        time=0;
        toFront();
	}
	public void setpos(float x,float y) {
		this.skeleton.setPosition(x, y);
	}
	@Override
	public void act(float delta) {
	
		super.act(delta);
		// The animation state advances on every frame, even while the group is hidden.
		this.animationState.update(delta);
        this.animationState.apply(this.skeleton);

        this.skeleton.updateWorldTransform();
        if(isShow)
        {
        	time+=delta;
        }
        // time grows only while isShow is set, so the group hides on the first frame after more
        // than 4 seconds of showing.
        if(time>4)
        {
        	isShow=false;
        	this.setVisible(false);
        	time=0;
        }
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		 ResourceManager.shared().skeletonRenderer.draw(batch, this.skeleton);
	}

	public Skeleton getSkeleton() {
		return skeleton;
	}

	public void setSkeleton(Skeleton skeleton) {
		this.skeleton = skeleton;
	}

}
