/*
 * Evaluates a Bézier curve over the given control points and records the step between successive
 * evaluations. setP or the constructor precompute the binomial weights, update places x and y on
 * the curve, and getAngle turns the last step into a heading.
 */
package com.belmero.game.utils;

import com.badlogic.gdx.math.Vector2;

public class Benzier {
    public float x;
    public float y;
    private int n;
    private float[] param;
    private Vector2[] p;
    private Vector2 cur = new Vector2();
    private Vector2 old = new Vector2();

    public Benzier(Vector2[] p) {
        this.p = p;
        this.n = p.length - 1;
        this.param = getParamBenzier(n);
    }

    /**
     * Weight j is the binomial coefficient C(n, j); with three points n is 2 and the weights are
     * 1, 2, 1.
     */
    private float[] getParamBenzier(int n) {
        float[] p = new float[n + 1];
        for (int i = 0; i <=  n; i++) {
            p[i] = MathOption.binomial(n, i);
        }
        return p;
    }

    public void setP(Vector2[] p) {
        this.p = p;
        this.n = p.length - 1;
        this.param = getParamBenzier(n);
    }

    public void update(float i) {
        old.set(x, y);
        float sumX = 0;
        float sumY = 0;
        // Bernstein form of the curve evaluated at parameter i
        for (int j = 0; j <= n; j++) {
            sumX += param[j] * Math.pow((1 - i), n - j) * Math.pow(i, j) * p[j].x;
            sumY += param[j] * Math.pow((1 - i), n - j) * Math.pow(i, j) * p[j].y;
        }
        x = sumX;
        y = sumY;
        // Step since the previous update; on the first call it is measured from the default (0,0).
        cur.set(x, y).sub(old);
    }

    public float getAngle() {
        return cur.angle() - 90;
    }
}
