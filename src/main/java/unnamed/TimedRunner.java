package unnamed;

public final class TimedRunner {

    public static void runDelayedTimed(Runnable runnable, long j) {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadUtils2.postBackgroundDelayed(runnable, j);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487201805L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void runDelayedOnMainTimed(Runnable runnable, long j) {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadUtils2.postMainDelayed(runnable, j);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487201805L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void runTimed(Runnable runnable) {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadUtils2.postToMainThread(runnable);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487201805L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void runTimedOnMain(Runnable runnable) {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadUtils2.execute(runnable);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487201805L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
