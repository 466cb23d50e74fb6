/*
 * Maps animation progress through a scaled exponential curve, normalized so that input 1 gives
 * output 1.
 */
package unnamed;

import android.view.animation.Interpolator;

/**
 * 指数曲线插值器
 */
public class SmoothExpInterpolator implements Interpolator {
    private static final float EXP_SCALE = 8.0f;
    /**
     * expCurve(1) scales x to 8 and gives about 0.9994, so NORMALIZER is about 1.0006 and OFFSET
     * works out to roughly 0; input 0 yields 0 and skips the offset.
     */
    private static final float NORMALIZER = 1.0f / expCurve(1);
    private static final float OFFSET = 1.0f - NORMALIZER * expCurve(1);

    // 前段近似线性增长，之后按指数方式趋近 1
    private static float expCurve(float x) {
        x *= EXP_SCALE;
        if (x < 1.0f) {
            x -= 1.0f - (float) Math.exp(-x);
        } else {
            x = (1.0f - (float) Math.exp(1.0f - x)) * 0.63212055f + 0.36787945f;
        }
        return x;
    }

    @Override
    public float getInterpolation(float input) {
        float result = NORMALIZER * expCurve(input);
        if (result > 0) {
            result += OFFSET;
        }
        return result;
    }
}
