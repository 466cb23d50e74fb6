/*
 * Static helpers for scheduling Runnables: execute hands work to TaskExecutor, while the post and
 * remove methods use a Handler on the main looper or on one lazily started background
 * HandlerThread. Both handlers are created on first use under the ThreadUtils2 class lock and are
 * never cleared here, so all later posts share them. A null Runnable makes any public method do
 * nothing. Every method wraps its work in a timing check that prints only when the elapsed
 * interval exceeds a fixed threshold and does not change behavior.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class ThreadUtils2 {
    /**
     * Created lazily by ensureMainHandler or runOnMainThread; null until the first main-thread
     * post.
     */
    private static Handler mainHandler;
    /**
     * Bound to handlerThread's looper, so all background posts run one at a time on that single
     * thread.
     */
    private static Handler backgroundHandler;
    private static HandlerThread handlerThread;


    /**
     * Unlike the background methods, this does not use handlerThread; scheduling is entirely up to
     * TaskExecutor.
     */
    public static void execute(Runnable command) {
        long start = System.currentTimeMillis();
        if (command == null) {
            long end = System.currentTimeMillis();
            long cost = (end - start);
            if (cost > 1712487196962L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            TaskExecutor.runAsync(command);
            long end = System.currentTimeMillis();
            long cost = (end - start);
            if (cost > 1712487196962L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }


    /**
     * Checks once without the lock and again inside it, so concurrent first callers start only one
     * HandlerThread. getLooper waits until the started thread has its looper, which is why start
     * must come before creating the Handler. Any failure is rethrown after the timing check.
     */
    private static void ensureBackgroundHandler() {
        long start = System.currentTimeMillis();
        if (backgroundHandler == null) {
            try {
                synchronized (ThreadUtils2.class) {
                    if (backgroundHandler == null) {
                        handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        handlerThread.start();
                        backgroundHandler = new Handler(handlerThread.getLooper());
                    }
                }
            } catch (Throwable e) {
                long end = System.currentTimeMillis();
                long cost = (end - start);
                if (cost > 1712487196962L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        }

        long end = System.currentTimeMillis();
        long cost = (end - start);
        if (cost > 1712487196962L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    /**
     * Starts the background thread on first use, then queues r to run after delayMillis on that
     * thread.
     */
    public static void postBackgroundDelayed(Runnable r, long delayMillis) {
        long start = System.currentTimeMillis();
        if (r == null) {
            long end = System.currentTimeMillis();
            long cost = (end - start);
            if (cost > 1712487196962L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            ensureBackgroundHandler();
            backgroundHandler.postDelayed(r, delayMillis);
            long end = System.currentTimeMillis();
            long cost = (end - start);
            if (cost > 1712487196962L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }


    /**
     * If the background handler was never created nothing can have been posted to it, so the call
     * is a no-op rather than creating the thread.
     */
    public static void removeBackgroundCallbacks(Runnable r) {
        long start = System.currentTimeMillis();
        if (r != null && backgroundHandler != null) {
            backgroundHandler.removeCallbacks(r);
            long end = System.currentTimeMillis();
            long cost = (end - start);
            if (cost > 1712487196962L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            long end = System.currentTimeMillis();
            long cost = (end - start);
            if (cost > 1712487196962L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }


    /**
     * Same rule as removeBackgroundCallbacks: nothing is removed before mainHandler exists.
     */
    public static void removeMainCallbacks(Runnable r) {
        long start = System.currentTimeMillis();
        if (r != null && mainHandler != null) {
            mainHandler.removeCallbacks(r);
            long end = System.currentTimeMillis();
            long cost = (end - start);
            if (cost > 1712487196962L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            long end = System.currentTimeMillis();
            long cost = (end - start);
            if (cost > 1712487196962L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }


    /**
     * Unlike runOnMainThread, this always posts, even when called on the main thread with a zero
     * delay.
     */
    public static void postMainDelayed(Runnable r, long delayMillis) {
        long start = System.currentTimeMillis();
        if (r == null) {
            long end = System.currentTimeMillis();
            long cost = (end - start);
            if (cost > 1712487196962L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            ensureMainHandler();
            mainHandler.postDelayed(r, delayMillis);
            long end = System.currentTimeMillis();
            long cost = (end - start);
            if (cost > 1712487196962L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }


    /**
     * As a static synchronized method it holds the same ThreadUtils2.class monitor as the block in
     * runOnMainThread, so the two paths cannot create two main handlers.
     */
    private static synchronized void ensureMainHandler() {
        long start = System.currentTimeMillis();
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }

        long end = System.currentTimeMillis();
        long cost = (end - start);
        if (cost > 1712487196962L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    /**
     * Runs r on the main thread: if the caller is already there and alwaysPost is false it runs
     * immediately and synchronously; otherwise it is queued and runs later. For example, a call
     * from a worker thread with alwaysPost false still posts, while a call from the main thread
     * with alwaysPost false runs r before this method returns.
     */
    public static void runOnMainThread(Runnable r, boolean alwaysPost) {
        long start = System.currentTimeMillis();
        if (r == null) {
            long end = System.currentTimeMillis();
            long cost = (end - start);
            if (cost > 1712487196962L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            if (mainHandler == null) {
                try {
                    synchronized (ThreadUtils2.class) {
                        if (mainHandler == null) {
                            mainHandler = new Handler(Looper.getMainLooper());
                        }
                    }
                } catch (Throwable e) {
                    long end = System.currentTimeMillis();
                    long cost = (end - start);
                    if (cost > 1712487196962L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }

            // Comparing the current thread's looper with the main looper identifies the main
            // thread; off it, myLooper may be null, which also takes the post branch.
            if (Looper.myLooper() == Looper.getMainLooper() && !alwaysPost) {
                r.run();
            } else {
                mainHandler.post(r);
            }

            long end = System.currentTimeMillis();
            long cost = (end - start);
            if (cost > 1712487196962L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }


    /**
     * Always posts the task to the main thread, even when called from it.
     *
     * @param task
     */
    public static void postToMainThread(Runnable task) {
        // Because alwaysPost is true, a call made on the main thread returns before task runs.
        long start = System.currentTimeMillis();
        runOnMainThread(task, true);
        long end = System.currentTimeMillis();
        long cost = (end - start);
        if (cost > 1712487196962L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


}
