/*
 * Scrolls one line of notification text leftward across a fixed-height strip and clips it to a
 * rectangle, so text outside the strip is not drawn. Each constructor puts a label inside an inner
 * group. act moves that group at a constant speed and sends it back to the right edge once the
 * text has passed. draw renders the children under a scissor rectangle worked out from
 * widgetAreaBounds.
 */
package com.belmero.game.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.edit.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.belmero.game.edit.Stage;

public class TextNoti extends Group {
	Label lb_thongbao;
	private Group group;
	private float XCLIP, YCLIP, WCLIP, HCLIP;
	private float xNoti;

	/**
	 * Horizontal speed in units per second, where negative means leftward; at -59.4, one second of
	 * act moves the text from x=490 to x=430.6.
	 */
	private float vNoTi;
	private final Rectangle widgetAreaBounds = new Rectangle();
	private final Rectangle scissorBounds = new Rectangle();
	Stage stage;

	public TextNoti(float width) {
		vNoTi = -59.4f;
		setSize(490, 85);
		setTouchable(Touchable.disabled);
		lb_thongbao = new Label("", ResourceManager.shared().lblStyleTahoma22);
		lb_thongbao.setFontScale(0.8f);
		lb_thongbao.setPosition(0, 50);

		group = new Group();
		group.addActor(lb_thongbao);
		group.setSize(getWidth(), getHeight());

		addActor(group);

		XCLIP = YCLIP = 0;
		// Only the clip width comes from the argument, while the actor itself stays 490 by 85.
		WCLIP = width;
		HCLIP = getHeight();

		widgetAreaBounds.set(XCLIP, YCLIP, WCLIP, HCLIP);

		// Starting at the right edge of the clip area makes the text enter from the right.
		xNoti = XCLIP + WCLIP;
	}

	/**
	 * Same setup, but the clip width is the actor's own 490, and the stage is kept for the scissor
	 * calculation in draw.
	 */
	public TextNoti(Stage stage) {
		vNoTi = -59.4f;
		this.stage = stage;
		setSize(490, 85);
		setTouchable(Touchable.disabled);
		lb_thongbao = new Label("", ResourceManager.shared().lblStyleTahoma22);
		lb_thongbao.setFontScale(0.8f);
		lb_thongbao.setPosition(0, 50);

		group = new Group();
		group.addActor(lb_thongbao);
		group.setSize(getWidth(), getHeight());

		addActor(group);

		XCLIP = YCLIP = 0;
		WCLIP = getWidth();
		HCLIP = getHeight();

		widgetAreaBounds.set(XCLIP, YCLIP, WCLIP, HCLIP);

		xNoti = XCLIP + WCLIP;
	}

	public TextNoti(Stage stage, float width) {
		vNoTi = -59.4f;
		this.stage = stage;
		setSize(490, 85);
		setTouchable(Touchable.disabled);
		lb_thongbao = new Label("", ResourceManager.shared().lblStyleTahoma22);
		lb_thongbao.setFontScale(0.8f);
		lb_thongbao.setPosition(0, 50);

		group = new Group();
		group.addActor(lb_thongbao);
		group.setSize(getWidth(), getHeight());

		addActor(group);

		XCLIP = YCLIP = 0;
		WCLIP = width;
		HCLIP = getHeight();

		widgetAreaBounds.set(XCLIP, YCLIP, WCLIP, HCLIP);

		xNoti = XCLIP + WCLIP;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		xNoti += vNoTi * delta;
		// Wraps only once the whole text is past the left clip edge: with a clip x of 0 and text
		// 200 wide, the reset happens when xNoti drops below -200, and the text restarts at
		// XCLIP+WCLIP.
		if (xNoti < XCLIP - lb_thongbao.getGlyphLayout().width) {
			xNoti = XCLIP + WCLIP;
		}
		group.setX(xNoti);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {

		if (isTransform()) {
			applyTransform(batch, computeTransform());
		}

		// Uses the given stage, or the actor's own stage when none was passed to the constructor.
		// widgetAreaBounds is in local coordinates and is turned into screen scissor bounds here.
		if (stage != null) {
			stage.calculateScissors(widgetAreaBounds, scissorBounds);
		} else {
			getStage().calculateScissors(widgetAreaBounds, scissorBounds);
		}
		// Flushing before the push makes sprites already batched draw without the clip, and the
		// flush after drawChildren draws the clipped children before the scissor is popped.
		batch.flush();
		// pushScissors returns false when the clip area is empty; then nothing is drawn and
		// nothing is popped.
		if (ScissorStack.pushScissors(scissorBounds)) {
			drawChildren(batch, parentAlpha);
			batch.flush();
			ScissorStack.popScissors();
		}

		if (isTransform()) {
			resetTransform(batch);
		}
	}

	public void setText(final String text) {
		// The text change is posted to the application thread, so the new text appears on a later
		// frame instead of changing the label in the middle of a caller's work.
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				lb_thongbao.setText(text);
			}
		});
	}
}
