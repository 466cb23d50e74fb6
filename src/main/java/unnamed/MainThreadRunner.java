package unnamed;

import android.os.Handler;
import android.os.Looper;

public class MainThreadRunner {
    public static void runOnMainThread(Runnable runnable, boolean postWhenCurrentThread) {
        if (runnable != null) {
            ensureMainHandler();
            if (Looper.myLooper() == Looper.getMainLooper() && !postWhenCurrentThread) {
                runnable.run();
            } else {
                mainHandler.post(runnable);
            }
        }
    }

    public static void postOnMainDelayed(Runnable runnable, long delayMillis) {
        if (runnable != null) {
            ensureMainHandler();
            mainHandler.postDelayed(runnable, delayMillis);
        }
    }

    private static Handler mainHandler;

    public static void cancelOnMain(Runnable runnable) {
        if (runnable != null) {
            ensureMainHandler();
            mainHandler.removeCallbacks(runnable);
        }
    }

    private static synchronized void ensureMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    public static void runInBackground(Runnable runnable) {
        runInBackgroundMaybe(runnable, true);
    }

    public static synchronized void postInBackground(Runnable runnable) {
        if (runnable != null) {
            ensureBackgroundExecutor();
            backgroundExecutor.cancel(runnable);
        }
    }

    public static void postOnMain(Runnable runnable) {
        runOnMainThread(runnable, true);
    }

    private static synchronized void ensureBackgroundExecutor() {
        if (backgroundExecutor == null) {
            backgroundExecutor = new HandlerPool();
            backgroundExecutor.startThreads();
        }
    }

    public static void postInBackgroundDelayed(Runnable runnable, long delayMillis) {
        if (runnable != null) {
            ensureBackgroundExecutor();
            backgroundExecutor.postDelayed(runnable, delayMillis);
        }
    }

    private static HandlerPool backgroundExecutor;

    public static void postToPool(Runnable command) {
        MainThreadExecutor.getInstance().execute(command);
    }

    public static void runInBackgroundMaybe(Runnable runnable, boolean postWhenCurrentThread) {
        if (runnable != null) {
            ensureBackgroundExecutor();
            backgroundExecutor.postInternal(runnable, postWhenCurrentThread);
        }
    }
}
