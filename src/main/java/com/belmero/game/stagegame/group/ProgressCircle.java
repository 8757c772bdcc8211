/*
 * Turns a percentage into a fan of triangles over the region and draws it with a
 * PolygonSpriteBatch that the caller owns and this class never disposes. setPercentage must be
 * called once before anything shows, since draw skips while no polygon exists.
 */
package com.belmero.game.stagegame.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A radial timer: the part of the region swept clockwise from twelve o'clock by the percentage,
 * drawn with its own PolygonSpriteBatch in the actor's colour.
 */
public class ProgressCircle extends Actor {
	private final TextureRegion region;
	private final PolygonSpriteBatch polyBatch;
	private PolygonRegion polygon;

	public ProgressCircle(TextureRegion region, PolygonSpriteBatch polyBatch) {
		this.region = region;
		this.polyBatch = polyBatch;
		setSize(region.getRegionWidth(), region.getRegionHeight());
	}

	/**
	 * percent, from 0 to 100, is the part of the circle to draw.
	 */
	public void setPercentage(float percent) {
		// Coordinates are in region pixels with the centre at (hw, hh), and draw scales them to
		// the actor's size.
		float hw = region.getRegionWidth() / 2f, hh = region.getRegionHeight() / 2f;
		float end = MathUtils.PI2 * MathUtils.clamp(percent, 0, 100) / 100f;
		// corner is the angle from twelve o'clock to the top-right corner; the array lists the top
		// middle and then the four corners, clockwise.
		float corner = MathUtils.atan2(hw, hh);
		float[] angles = { 0, corner, MathUtils.PI - corner, MathUtils.PI + corner, MathUtils.PI2 - corner };
		float[] vertices = new float[2 * (angles.length + 2)];
		vertices[0] = hw;
		vertices[1] = hh;
		int n = 2;
		for (int i = 0; i <= angles.length; i++) {
			// Angles past end collapse onto end, so their triangles have no area. For example, a
			// square region at 25 percent gives end PI/2 and corner PI/4, so only the two
			// triangles up to the right middle are drawn.
			float a = i < angles.length ? Math.min(angles[i], end) : end;
			// Taking sin for x and cos for y makes angle 0 point up and makes angles grow
			// clockwise.
			float dx = MathUtils.sin(a), dy = MathUtils.cos(a);
			// Where the ray from the centre leaves the region's rectangle.
			float t = Math.min(Math.abs(dx) < 1e-6f ? Float.MAX_VALUE : hw / Math.abs(dx),
					Math.abs(dy) < 1e-6f ? Float.MAX_VALUE : hh / Math.abs(dy));
			vertices[n++] = hw + t * dx;
			vertices[n++] = hh + t * dy;
		}
		// A fan from the centre: triangle i joins vertex 0 with perimeter points i+1 and i+2, five
		// triangles in all.
		short[] triangles = new short[3 * (angles.length)];
		for (int i = 0; i < angles.length; i++) {
			triangles[3 * i] = 0;
			triangles[3 * i + 1] = (short) (i + 1);
			triangles[3 * i + 2] = (short) (i + 2);
		}
		polygon = new PolygonRegion(region, vertices, triangles);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (polygon == null) {
			return;
		}
		// The stage batch is ended first because only one batch may draw at a time, and it is
		// restarted afterwards.
		batch.end();
		// Copying its matrices places the polygon where the stage batch would have drawn the
		// actor.
		polyBatch.setProjectionMatrix(batch.getProjectionMatrix());
		polyBatch.setTransformMatrix(batch.getTransformMatrix());
		polyBatch.begin();
		Color color = getColor();
		// parentAlpha folds in the fade of parent groups.
		polyBatch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		polyBatch.draw(polygon, getX(), getY(), getWidth(), getHeight());
		polyBatch.end();
		batch.begin();
	}
}
