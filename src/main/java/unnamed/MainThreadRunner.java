/*
 * Runs Runnables on the Android main thread through one lazily created main-looper Handler, or off
 * it through a lazily started HandlerPool or the BackgroundExecutor singleton. Each executor is
 * created on first use under the class lock, so no setup call is needed first. Every method except
 * postToPool ignores a null runnable. The methods after the comment are aliases that forward with
 * a fixed postWhenCurrentThread value or delay.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class MainThreadRunner {
    /**
     * Runs inline only when the caller is already on the main looper and postWhenCurrentThread is
     * false; otherwise the task is queued and runs after messages already in the main queue.
     */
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

    /**
     * Queues even when called from the main thread, so the delay always applies.
     */
    public static void postOnMainDelayed(Runnable runnable, long delayMillis) {
        if (runnable != null) {
            ensureMainHandler();
            mainHandler.postDelayed(runnable, delayMillis);
        }
    }

    /**
     * Shared by every main-thread method and bound to the main looper whatever thread first
     * creates it.
     */
    private static Handler mainHandler;

    /**
     * Removes only pending posts of this exact Runnable instance; a task that already ran inline
     * or has started is not affected.
     */
    public static void cancelOnMain(Runnable runnable) {
        if (runnable != null) {
            ensureMainHandler();
            mainHandler.removeCallbacks(runnable);
        }
    }

    /**
     * Synchronized so two threads arriving first at once cannot create two handlers.
     */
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

    /**
     * Posts even from the main thread, unlike the one-argument runOnMainThread, which may run
     * inline.
     */
    public static void postOnMain(Runnable runnable) {
        runOnMainThread(runnable, true);
    }

    /**
     * Starts the pool's threads right after creating it, inside the class lock, so later callers
     * only ever see a started pool.
     */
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

    /**
     * Separate from the BackgroundExecutor singleton that postToPool uses.
     */
    private static HandlerPool backgroundExecutor;

    public static void postToPool(Runnable command) {
        BackgroundExecutor.getInstance().execute(command);
    }

    public static void runInBackgroundMaybe(Runnable runnable, boolean postWhenCurrentThread) {
        if (runnable != null) {
            ensureBackgroundExecutor();
            backgroundExecutor.postInternal(runnable, postWhenCurrentThread);
        }
    }

    // The names under which the app's other classes call the methods above.

    public static void post(Runnable runnable) {
        postOnMain(runnable);
    }

    public static void post(Runnable runnable, boolean postWhenCurrentThread) {
        runOnMainThread(runnable, postWhenCurrentThread);
    }

    public static void postToMain(Runnable runnable) {
        postOnMain(runnable);
    }

    /**
     * Runs inline when already on the main thread; runInUiThread and the one-argument
     * runOnMainThread behave the same way.
     */
    public static void run(Runnable runnable) {
        runOnMainThread(runnable, false);
    }

    public static void runInUiThread(Runnable runnable) {
        runOnMainThread(runnable, false);
    }

    public static void runOnMainThread(Runnable runnable) {
        runOnMainThread(runnable, false);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        postOnMainDelayed(runnable, delayMillis);
    }

    public static void postDelay(Runnable runnable, long delayMillis) {
        postOnMainDelayed(runnable, delayMillis);
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        postOnMainDelayed(runnable, delayMillis);
    }

    public static void runInUiThreadDelayed(Runnable runnable, long delayMillis) {
        postOnMainDelayed(runnable, delayMillis);
    }

    public static void cancel(Runnable runnable) {
        cancelOnMain(runnable);
    }

    public static void removeCallbacks(Runnable runnable) {
        cancelOnMain(runnable);
    }

    public static void removeRunnable(Runnable runnable) {
        cancelOnMain(runnable);
    }

    public static void execute(Runnable runnable, boolean postWhenCurrentThread) {
        runInBackgroundMaybe(runnable, postWhenCurrentThread);
    }
}
