/*
 * Static helpers that hand a Runnable to ThreadUtils2, to run either on the main thread or on a
 * background thread, with or without a delay. Each helper only schedules the work and returns; it
 * times the scheduling call and prints the elapsed milliseconds only when they exceed a fixed
 * threshold.
 */
package unnamed;

public final class TimedRunner {

    /**
     * Schedules the runnable on a background thread after delayMillis and returns at once.
     */
    public static void runInBackgroundDelayed(Runnable runnable, long delayMillis) {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadUtils2.postBackgroundDelayed(runnable, delayMillis);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487201805L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Schedules the runnable on the main thread after delayMillis; it never runs the runnable
     * inline.
     */
    public static void runOnMainDelayed(Runnable runnable, long delayMillis) {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadUtils2.postMainDelayed(runnable, delayMillis);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487201805L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posts the runnable to the main thread without a delay; it is posted even when the caller is
     * already on the main thread.
     */
    public static void runOnMain(Runnable runnable) {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadUtils2.postToMainThread(runnable);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487201805L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands the runnable to ThreadUtils2.execute to run on a background thread.
     */
    public static void runInBackground(Runnable runnable) {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadUtils2.execute(runnable);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487201805L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
