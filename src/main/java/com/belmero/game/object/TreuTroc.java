/*
 * Flies a sprite along a Benzier curve for about one second of accumulated update time, then loops
 * an animation at the end point and sets isRemove after about three more seconds. update drives
 * the state and position and draw renders them, playing the sound once: in FLY when type is 0, in
 * FINISH otherwise. type indexes the ResourceManager arrays, so it must be a valid index there.
 */
package com.belmero.game.object;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.info.SoundManager;
import com.belmero.game.utils.Benzier;

public class TreuTroc extends GameObject {
	private float deltatime;
	private float statetime;
	public enum STATE_TT {
		FLY, FINISH
	}
	public int type;
	boolean playSound = false;
	public boolean isRemove =false;
	public STATE_TT statet = STATE_TT.FLY;
	private Animation<TextureRegion> anim;
	private Benzier benzier;
	public TreuTroc(float x_start, float y_start,float x_end, float y_end, int type) {
		this.type =  type;
		anim  = ResourceManager.shared().anim_treutroc[type];
		w = anim.getKeyFrame(0).getRegionWidth();
		h = anim.getKeyFrame(0).getRegionHeight();
		// The middle control point is fixed at 270,480, and the end point is shifted back by half
		// the frame size, so the FINISH frame, drawn at x,y with size w,h, is centred on
		// x_end,y_end.
		Vector2[] points = {
				new Vector2(x_start, y_start),//dau vao
				new Vector2(270, 480), //dung duong cong
				new Vector2(x_end- w/2f, y_end-h/2f)  // dau ra
		};
		 
		benzier  = new Benzier(points);
	}
	@Override
	public void update(float delta) {
		super.update(delta);
		switch (statet) {
		case FLY:
			deltatime+= delta;	
			benzier.update(deltatime);
			x= benzier.x;
			y= benzier.y;
			if(deltatime >1)
			{
				statet = STATE_TT.FINISH;
			}
			break;
		case FINISH:
			statetime+=delta;
			if(statetime > 3)
				isRemove = true;
			break;
		default:
			break;
		}
	}
	@Override
	public void draw(Batch batch) {
		switch (statet) {
		case FLY:
			batch.draw(ResourceManager.shared().treutrocfly[type], x+w/2f, y+h/2f);
			if(!playSound && type == 0)
			{
				SoundManager.shared().play_hieuung_treutroc(type);
				playSound = true;
			}
			break;
		case FINISH:
			batch.draw(anim.getKeyFrame(statetime, true), x ,y ,w,h);
			if(!playSound && type != 0)
			{
				SoundManager.shared().play_hieuung_treutroc(type);
				playSound = true;
			}
			break;
		default:
			break;
		}
	}
}
