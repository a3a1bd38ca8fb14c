package util;

import android.view.animation.Interpolator;

/**
 * A damped bounce for the like button's scale animation: it overshoots and settles on 1.
 */
public class MyBounceInterpolator implements Interpolator {
    private final double amplitude;
    private final double frequency;

    /**
     * @param amplitude how slowly the bounce dies down (larger bounces longer)
     * @param frequency how many times it swings
     */
    public MyBounceInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        return (float) (-1 * Math.pow(Math.E, -time / amplitude) * Math.cos(frequency * time) + 1);
    }
}
