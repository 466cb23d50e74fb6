/*
 * Elastic animation curve 2^(−10v)·sin((v − period/4)·2π/period) + 1. At v = 0 it gives 0, then
 * swings with shrinking amplitude toward 1.
 */
package unnamed;

import android.view.animation.Interpolator;

public class ElasticInterpolator implements Interpolator {
    private float period;

    public ElasticInterpolator(float period) {
        this.period = period;
    }

    @Override
    public float getInterpolation(float v) {
        float s = this.period / 4;
        return (float) (Math.pow(2, -10 * v) * Math.sin((v - s) * (2 * Math.PI) / this.period) + 1);
    }
}
