/*
 * Smooths MotionSample values with a first-order exponential filter whose time constant comes from
 * a cutoff frequency. The first sample seeds the estimate, and each later one is blended in by
 * elapsed nanoseconds. The estimate is updated in place, so getEstimate returns a live object.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * Exponential low-pass filter over timestamped {@link MotionSample} values.
 */
final public class LowPassFilter
{
    private int sampleCount;
    private long lastTimestamp;
    private final MotionSample
            estimate = new MotionSample(),
            correction = new MotionSample();

    private final double rc;

    public LowPassFilter(double frequencyInHz) {
        // For example, 1 Hz gives rc ≈ 0.159 s.
        rc = 1 / (2 * Math.PI * frequencyInHz);
    }

    public final int getSampleCount() {
        return sampleCount;
    }

    public final void updateWeighted(MotionSample sample, long sampleTimestamp, double weight) {
        sampleCount++;
        if (sampleCount == 1) {
            estimate.copyFrom(sample);
            lastTimestamp = sampleTimestamp;
            return;
        }

        double dt = weight * (sampleTimestamp - lastTimestamp) * SECONDS_PER_NANO;
        // For example, dt = 0.02 s with rc = 0.159 s gives alpha ≈ 0.112, so the new sample gets
        // about 11% weight.
        double alpha = dt / (rc + dt);

        estimate.scale(1 - alpha);
        correction.copyFrom(sample);
        correction.scale(alpha);
        MotionSample.add(correction, estimate, estimate);

        lastTimestamp = sampleTimestamp;
    }

    public final void update(MotionSample sample, long sampleTimestamp) {
        updateWeighted(sample, sampleTimestamp, 1);
    }

    public final MotionSample getEstimate() {
        return estimate;
    }

    private static final double SECONDS_PER_NANO = 1.0 / TimeUnit.NANOSECONDS.convert(1, TimeUnit.SECONDS);
}
