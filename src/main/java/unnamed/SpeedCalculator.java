/*
 * Tracks a rate in units per millisecond of uptime in two ways: start then end averages over the
 * whole span, while repeated update calls sample between readings at least minInterval ms apart;
 * both write the speed getSpeed returns.
 */
package unnamed;

import android.os.SystemClock;

public class SpeedCalculator implements TimingCallbacks.SpeedStartListener, TimingCallbacks.SpeedAccessor {

    private long startBytes;
    private int speed;
    private long startTime;
    private long lastBytes;
    private int minInterval = 1000;
    private long elapsedTime;
    private long lastUpdateTime;

    @Override
    public void end(long endBytes) {
        // Needs a prior start; for example, 5000 units over 1000 ms gives 5, and a zero-length
        // span stores the raw total.
        if (startTime <= 0) return;
        long totalBytes = endBytes - startBytes;
        lastUpdateTime = 0;
        elapsedTime = SystemClock.uptimeMillis() - startTime;
        if (elapsedTime <= 0) {
            speed = (int) totalBytes;
        } else {
            speed = (int) (totalBytes / elapsedTime);
        }
    }

    @Override
    public int getSpeed() {
        return speed;
    }

    @Override
    public void setSpeed(int speed) {
        // Sets the minimum sampling interval, not speed; 0 or less turns update off.
        minInterval = speed;
    }

    @Override
    public void reset() {
        lastUpdateTime = 0;
        speed = 0;
    }

    @Override
    public void start(long startBytes) {
        this.startTime = SystemClock.uptimeMillis();
        this.startBytes = startBytes;
    }

    @Override
    public void update(long currentBytes) {
        if (minInterval <= 0) {
            return;
        }
        boolean shouldUpdate = true;
        if (lastUpdateTime != 0) {
            long elapsed = SystemClock.uptimeMillis() - lastUpdateTime;
            // While speed is 0, any positive gap takes a sample, so 4000 units in 500 ms gives 8;
            // the first call after reset or end only records a baseline.
            if (elapsed < minInterval && (speed != 0 || elapsed <= 0)) {
                shouldUpdate = false;
            } else {
                int speed0 = (int) ((currentBytes - lastBytes) / elapsed);
                speed = Math.max(0, speed0);
            }
        }
        if (shouldUpdate) {
            lastBytes = currentBytes;
            lastUpdateTime = SystemClock.uptimeMillis();
        }
    }
}
