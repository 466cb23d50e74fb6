/*
 * Runs a background thread that detects a stalled main thread by posting a reset task to the main
 * looper, sleeping, and then checking whether that task ran. A counter shared by both threads adds
 * up the milliseconds waited since the last reset, so a nonzero value after a sleep means the post
 * is still unprocessed. An optional interceptor can extend the wait; otherwise an ANRError is
 * built and handed to the listener once per stall. The setters write plain fields, so call them
 * before start().
 */
package unnamed;

import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.anrwatchdog.ANRError;
import com.github.anrwatchdog.ANRErrorFactory;

public class AnrWatchdog extends Thread {

    private static final int DEFAULT_TIMEOUT_MS = 5000;
    /**
     * With no listener set, the error is rethrown on the watchdog thread and surfaces as an
     * uncaught exception of that thread.
     */
    private static final AnrListener DEFAULT_ANR_LISTENER = new AnrListener() {
        @Override
        public void onAnr(@NonNull ANRError e) {
            throw e;
        }
    };

    /**
     * Returning 0 never postpones, so the first missed reset is reported.
     */
    private static final Interceptor2 DEFAULT_INTERCEPTOR = new Interceptor2() {
        @Override
        public long intercept(long elapsedMs) {
            return 0L;
        }
    };

    private static final InterruptionListener DEFAULT_INTERRUPTION_LISTENER =new InterruptionListener() {
        @Override
        public void onInterrupted(@NonNull InterruptedException e) {
            Log.w("ANRWatchdog", "Interrupted: " + e.getMessage());
        }
    };

    /**
     * These three fields are never null, because each setter substitutes the default when given
     * null.
     */
    private AnrListener anrListener = DEFAULT_ANR_LISTENER;

    private Interceptor2 interceptor = DEFAULT_INTERCEPTOR;

    private InterruptionListener interruptionListener = DEFAULT_INTERRUPTION_LISTENER;

    private final int timeoutMs;

    /**
     * The ticker only runs when the main looper gets to it, which is what proves the main thread
     * is responsive.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * An empty string and null behave differently: null selects main-thread-only reports, while
     * any string is passed to the factory as a thread-name prefix.
     */
    private String namePrefix = "";

    private boolean logThreads = false;

    private boolean ignoreDebugger = false;

    /**
     * Counts the milliseconds slept since the ticker last ran and is written by both threads. Zero
     * means no post is outstanding.
     */
    private volatile long tickCount = 0L;

    /**
     * Set after a report or a debugger skip so that one stall yields one report; only the ticker
     * clears it.
     */
    private volatile boolean reported = false;

    /**
     * Runs on the main thread, and reaching it clears both flags, which arms the next post and the
     * next report.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            tickCount = 0;
            reported = false;
        }
    };

    public AnrWatchdog() {
        this(DEFAULT_TIMEOUT_MS);
    }

    public AnrWatchdog(final int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    @NonNull
    public AnrWatchdog setReportAllThreads() {
        this.namePrefix = "";
        return this;
    }

    @NonNull
    public AnrWatchdog setNamePrefix(@Nullable final String namePrefix) {
        this.namePrefix = namePrefix != null ? namePrefix : "";
        return this;
    }

    @NonNull
    public AnrWatchdog setAnrListener(@Nullable final AnrListener listener) {
        if (listener != null) {
            anrListener = listener;
        } else {
            anrListener = DEFAULT_ANR_LISTENER;
        }
        return this;
    }

    @NonNull
    public AnrWatchdog setIgnoreDebugger2(final boolean ignoreDebugger) {
        this.ignoreDebugger = ignoreDebugger;
        return this;
    }

    @NonNull
    public AnrWatchdog setInterceptor(@Nullable final Interceptor2 interceptor) {
        if (interceptor != null) {
            this.interceptor = interceptor;
        } else {
            this.interceptor = DEFAULT_INTERCEPTOR;
        }
        return this;
    }

    @NonNull
    public AnrWatchdog setReportMainThreadOnly() {
        // null is the value run() reads to choose NewMainOnly.
        namePrefix = null;
        return this;
    }


    public int getTimeoutMs() {
        return this.timeoutMs;
    }

    @NonNull
    public AnrWatchdog setLogThreads(boolean logThreads) {
        this.logThreads = logThreads;
        return this;
    }

    @NonNull
    public AnrWatchdog setInterruptionListener(@Nullable InterruptionListener listener) {
        if (listener != null) {
            interruptionListener = listener;
        } else {
            interruptionListener = DEFAULT_INTERRUPTION_LISTENER;
        }
        return this;
    }

    @Override
    public void run() {
        setName("");
        // Holds the next sleep length: it starts at timeoutMs, may be replaced by the
        // interceptor's answer, and is restored after a report.
        long interval = timeoutMs;
        while (!isInterrupted()) {
            // Posts only when no ticker is pending, so a blocked main thread does not pile up
            // posts while tickCount keeps growing.
            boolean needPost = tickCount == 0;
            tickCount += interval;
            if (needPost) {
                mainHandler.post(ticker);
            }
            try {
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                // Interruption is the stop signal: the listener is told and the thread ends.
                interruptionListener.onInterrupted(e);
                return;
            }

            // Zero means the ticker ran during the sleep, so the main thread is fine.
            if (tickCount == 0 || reported) {
                continue;
            }

            if (!ignoreDebugger && (Debug.isDebuggerConnected() || Debug.waitingForDebugger())) {
                Log.w("ANRWatchdog", "An ANR was detected but ignored because the debugger is connected (you can prevent this with setIgnoreDebugger(true))");
                reported = true;
                continue;
            }

            // Example with timeoutMs 5000 and a stuck main thread: tickCount is 5000 here; if the
            // interceptor returns 2000, the thread sleeps 2000 more and is asked again with 7000;
            // a return of 0 or less then reports 7000.
            interval = interceptor.intercept(tickCount);
            if (interval > 0) {
                continue;
            }


            final ANRError error;
            if (namePrefix != null) {
                error = ANRErrorFactory.New(tickCount, namePrefix, logThreads);
            } else {
                error = ANRErrorFactory.NewMainOnly(tickCount);
            }
            anrListener.onAnr(error);
            interval = timeoutMs;
            reported = true;
        }
    }

    public interface Interceptor2 {
        long intercept(long duration);
    }

    public interface InterruptionListener {
        void onInterrupted(@NonNull InterruptedException exception);
    }

    public interface AnrListener {
        void onAnr(@NonNull ANRError error);
    }
}
