/*
 * Draws one slot payline as a group. A pattern picked by its 1-based id lists reel cell indices,
 * and the constructor links the first five cells with rotated line images and marks each cell with
 * a circle. setEnableEff turns all circles off, turns on those for the given cells, and starts a
 * blink. act then toggles visibility every five frames for half a second and hides the group. Cell
 * coordinates come from the spinItemPosition array.
 */
package com.belmero.game.stagegame.stageCasino.slot;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.edit.Group;
import com.belmero.game.edit.Image;
import com.belmero.game.utils.Debug;

import java.util.LinkedList;

public class SlotLine extends Group {
    private TextureRegion region;
    private TextureRegion regionCircleOn;
    private TextureRegion regionCircleOff;
    private TextureRegionDrawable circleOnDrawable;
    private TextureRegionDrawable circleOffDrawable;
    /**
     * Circles are kept in point order, so listCircle.get(k) marks points[k]; setEnableEff relies
     * on this.
     */
    LinkedList<Image> listCircle = new LinkedList<Image>();

    /**
     * Seconds and frames elapsed in the current blink.
     */
    float timeTotal = 0;

    boolean enableEff = false;
    int countAct = 0;
    private final int[] points;
    int[] arrPoint;
    Vector2[] spinItemPosition;

    public SlotLine(LinkedList<int[]> patternList, Vector2[] sp, int id, int[] arrPoint) {
        this.arrPoint = arrPoint;
        this.spinItemPosition = sp;
        if (region == null || regionCircleOn == null || regionCircleOff == null) {
            region = ResourceManager.shared().getTextureRegion("slot_result_line");
            regionCircleOn = ResourceManager.shared().getTextureRegion("slot_point_on");
            regionCircleOff = ResourceManager.shared().getTextureRegion("slot_point_off");

            circleOnDrawable = new TextureRegionDrawable(regionCircleOn);
            circleOffDrawable = new TextureRegionDrawable(regionCircleOff);
        }
        // Segments are drawn only for i 0 to 3, linking points 0 to 4, and the last call adds the
        // closing circle. Patterns therefore need at least five points.
        points = patternList.get(id - 1);
        for (int i = 0; i < points.length; i++) {
            // Setting enableEff here makes a new line blink once as soon as it starts acting.
            enableEff = true;
            if (i <= 3)
                drawResultLine(this.points[i], this.points[i + 1], i == 3);
        }
    }


    void drawResultLine(int i1, int i2, boolean end) {
        Image circle = new Image(regionCircleOn);
        listCircle.add(circle);

        Image line = new Image(region);
        line.setOrigin(Align.center);
        float degree = getDegrees(spinItemPosition[i1], spinItemPosition[i2]);
        int y = 0;
        int x = 0;
        // Lines are offset from the start cell by slope. Flat lines are not offset. Others move 25
        // px left and 75 px up or down. Lines at 55.361675 degrees or steeper move 55 px left and
        // 105 px up or down.
        if (degree != 0) {
            x = -25;
            if (degree > 0) {
                if (degree >= 55.361675) {
                    y = 105;
                    x = -55;
                } else y = 75;
            } else {
                if (degree <= -55.361675) {
                    y = -105;
                    x = -55;
                } else y = -75;
            }
        }
        line.setRotation(degree);
        // Stretched to the cell distance and thinned to 40 percent height; rotation is about the
        // center origin set above.
        line.setWidth(getDistance(spinItemPosition[i1], spinItemPosition[i2]));
        line.setHeight(line.getHeight() * 0.4f);
        line.setPosition(spinItemPosition[i1].x + x, spinItemPosition[i1].y + y);
        addActor(line);
        addActor(circle);
        circle.setSize(circle.getWidth() * 0.7f, circle.getHeight() * 0.7f);
        // Circles are scaled to 70 percent and centered on the cell, raised 3 px.
        circle.setPosition(spinItemPosition[i1].x - (circle.getWidth() / 2), spinItemPosition[i1].y - (circle.getHeight() / 2) + 3);
        if (end) {
            Image circle2 = new Image(regionCircleOn);
            listCircle.add(circle2);
            addActor(circle2);
            circle2.setSize(circle2.getWidth() * 0.7f, circle2.getHeight() * 0.7f);
            circle2.setPosition(spinItemPosition[i2].x - (circle2.getWidth() / 2), spinItemPosition[i2].y - (circle2.getHeight() / 2) + 3);
        }
    }

    public void setEnableEff(boolean enableEff, int[] arrPoint2) {
        this.arrPoint = arrPoint2;
        for (Image e : listCircle) {
            e.setDrawable(circleOffDrawable);
        }
        for( int ads : points ){
            Debug.log("================points :         " + ads);
        }
        // Each given point lights the circle at its index in points. getIndexArr returns 0 for a
        // point not on this line, so such a point lights the first circle.
        if( arrPoint2 != null ) {
            for( int dsc : arrPoint2 ){
                Debug.log("================arrPoint :         " + dsc);
            }
            for (int i = 0; i < arrPoint2.length; i++) {
                Debug.log("============> arrPoint[i]         : " + arrPoint2[i]);
                listCircle.get(getIndexArr(points, arrPoint2[i])).setDrawable(circleOnDrawable);
            }
        }
        this.enableEff = enableEff;
    }

    int getIndexArr( int[] arr , int value ){
        for( int i = 0; i < arr.length; i++ ){
            if( arr[i] == value ) return i;
        }
        return 0;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (enableEff) {
            timeTotal += delta;
            countAct++;
            if (timeTotal < .5f) {
                if (countAct >= 5) {
                    countAct = 0;
                    setVisible(!isVisible());
                }
            } else {
                enableEff = false;
                timeTotal = 0;
                countAct = 0;
                setVisible(false);
            }
        }
    }


    float getDegrees(Vector2 v1, Vector2 v2) {
        // Angle from v1 to v2 in degrees, in the range -180 to 180; MathUtils.atan2 is an
        // approximation.
        return (float) Math.toDegrees(MathUtils.atan2(v2.y - v1.y, v2.x - v1.x));
    }

    float getDistance(Vector2 v1, Vector2 v2) {
        // Euclidean distance, used as the line's width.
        return (float) Math.sqrt(Math.pow(v2.x - v1.x, 2) + Math.pow(v2.y - v1.y, 2));
    }
}
