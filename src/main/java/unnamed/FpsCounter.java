/*
 * Measures average frames per second over a fixed interval of whole seconds. Each update call
 * counts one frame. Per-second counts are added to an accumulator, and when intervalSeconds has
 * passed the accumulator is divided by intervalSeconds into fps. update returns true on the call
 * that produces a new value.
 */
package unnamed;

public class FpsCounter {

    /**
     * Expected to be positive, since the summed frames are divided by it.
     */
    private int intervalSeconds;
    private static final int ONE_SECOND_MS = 1000;
    public long windowStartMs;
    public long intervalStartMs;

    public float fps;
    public long currentTimeMs;
    public int frameCount;
    public float frameAccumulator;

    public FpsCounter(int intervalSeconds) {
        this.intervalSeconds = intervalSeconds;
        reset();
    }

    public float getFps() {
        return fps;
    }

    public void reset() {
        currentTimeMs = 0;
        windowStartMs = 0;
        intervalStartMs = 0;
        frameCount = 0;
        frameAccumulator = 0;
    }

    public boolean update(long currentTime) {
        long timeElapsed;
        boolean intervalDone = false;
        currentTimeMs = currentTime;

        // Zero marks "not started", so after reset the first call sets both window starts; a
        // timestamp of 0 would keep restarting.
        if (intervalStartMs == 0) {
            windowStartMs = currentTimeMs;
            intervalStartMs = currentTimeMs;
        }

        if (currentTimeMs >= (windowStartMs + ONE_SECOND_MS)) {
            windowStartMs = currentTimeMs;
            frameAccumulator += frameCount;
            frameCount = 0;
        }

        // With intervalSeconds 2 and calls every 100 ms from 1000, the windows at 2000 and 3000
        // each add 10 frames, and at 3000 fps becomes 20 / 2 = 10.
        timeElapsed = intervalStartMs + (intervalSeconds * ONE_SECOND_MS);
        if (currentTimeMs >= timeElapsed) {
            intervalStartMs = currentTimeMs;
            fps = frameAccumulator / intervalSeconds;
            frameAccumulator = 0;
            intervalDone = true;
        }

        // Counted after the checks, so the frame on a boundary call goes into the next window.
        frameCount++;
        return intervalDone;
    }
}
