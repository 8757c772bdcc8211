/*
 * Computes binomial coefficients exactly in long arithmetic, giving 0 whenever k lies outside 0 to
 * n.
 */
package com.belmero.game.utils;

public class MathOption {
    /** The binomial coefficient C(n, k): the number of ways to choose k of n. */
    public static long binomial(int n, int k) {
        if (k < 0 || k > n) {
            return 0;
        }
        long result = 1;
        for (int i = 1; i <= Math.min(k, n - k); i++) {
            // Multiplying before dividing keeps every step whole: C(5,2) runs 5*1/1=5, then
            // 5*4/2=10.
            result = result * (n - i + 1) / i;
        }
        return result;
    }
}
