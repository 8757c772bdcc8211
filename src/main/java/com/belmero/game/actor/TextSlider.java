/*
 * Scrolls a label leftward across a header-line background. A ScrollPane with scrolling disabled
 * serves only as a clipped viewport around the label's group. Movement happens in draw, so the
 * label advances one unit per rendered frame rather than by elapsed time.
 */
package com.belmero.game.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.edit.Group;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

public class TextSlider extends Group {
	Label lb;
	private float witdh;
	Image bg;
	private float height;
	private float xBefore;
	private float posX;

	public TextSlider(String text) {
		Image bg = new Image(ResourceManager.shared().bgHeaderLine);
		addActor(bg);
		setSize(bg.getWidth(), bg.getHeight());
		Group group = new Group();
		ScrollPane testScroll = new ScrollPane(group);
		testScroll.setScrollingDisabled(true, true);
		testScroll.setSize(bg.getWidth(), bg.getHeight());
		addActor(testScroll);
		lb = new Label(text, ResourceManager.shared().lblStyleTahoma22);
		lb.setY(10);
		witdh = lb.getPrefWidth();
		group.addActor(lb);
		posX = lb.getX();
		xBefore = bg.getX();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);

		// The width is measured once at construction; once the label is entirely left of the
		// background start, it jumps to 500 units right of it.
		if (posX < xBefore - witdh) {
			posX = xBefore + 500;
		}
		posX = posX - 1;
		lb.setX(posX);
	}
}
