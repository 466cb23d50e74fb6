/*
 * Measures how long something stays shown and persists the running total in PreferenceStore.
 * onStart and onShow record a start time and schedule a 60-second checkpoint on a dedicated
 * HandlerThread. Each checkpoint adds a full minute and restarts the session. onHide and onDestroy
 * add the partial session and cancel the pending checkpoint. getTotalDuration adds the unsaved
 * current session to the stored total.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

public class UsageTimer implements StateCallback, Runnable {
    private static final int TIMEOUT_MS = 60000;
    private static final String KEY_DURATION = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Uptime at session start, or 0 when no session is running; uptimeMillis does not advance
     * during deep sleep.
     */
    private long startTime;
    /**
     * In-memory running total, loaded at construction; addDuration writes it back after each
     * increase.
     */
    private long totalDuration;
    private TimerHandler handler;

    public static class SingletonHolder {
        private static final UsageTimer INSTANCE = new UsageTimer();

        private SingletonHolder() {
        }

        public static UsageTimer get() {
            return INSTANCE;
        }
    }

    public static class TimerHandler extends Handler {
        public TimerHandler(Looper looper) {
            super(looper);
        }
    }

    private UsageTimer() {
        this.totalDuration = PreferenceStore.getInstance(AppHelper.getApplication())
                .getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        // Checkpoints run on this thread's looper rather than the caller's.
        HandlerThread thread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
        thread.start();
        this.handler = new TimerHandler(thread.getLooper());
    }

    /**
     * Adds to the in-memory total and persists it asynchronously with apply; for example, 120000
     * stored plus 45000 saves 165000.
     */
    private void addDuration(long durationMs) {
        PreferenceStore store = PreferenceStore.getInstance(AppHelper.getApplication());
        long newDuration = this.totalDuration + durationMs;
        this.totalDuration = newDuration;
        store.putLong(KEY_DURATION, newDuration);
        store.apply();
    }

    public static UsageTimer getInstance() {
        return SingletonHolder.get();
    }

    @Override
    public void run() {
        // Clearing the start first means this minute is counted only here, and onShow then opens a
        // fresh session.
        this.startTime = 0L;
        addDuration(this.TIMEOUT_MS);
        onShow();
    }

    /**
     * Reads the persisted total rather than the field, then adds the live session. For example,
     * 180000 stored plus a session started 20000 ms ago returns 200000.
     */
    public long getTotalDuration() {
        long currentSession = 0;
        if (this.startTime != 0) {
            currentSession = SystemClock.uptimeMillis() - this.startTime;
        }
        return PreferenceStore.getInstance(AppHelper.getApplication()).getLong(KEY_DURATION, 0L) + currentSession;
    }

    @Override
    public void onDestroy() {
        // Skipped when no session is running, so repeated hide or destroy calls add nothing.
        if (this.startTime != 0) {
            long duration = SystemClock.uptimeMillis() - this.startTime;
            this.startTime = 0L;
            // run counts each elapsed minute and restarts the session, so only a remainder under
            // one minute is added here; a longer span is dropped.
            if (duration < this.TIMEOUT_MS) {
                addDuration(duration);
            }
        }
        // Cancels the pending checkpoint so no minute is added after the session ends.
        this.handler.removeCallbacks(this);
    }

    @Override
    public void onHide() {
        onDestroy();
    }

    @Override
    public void onShow() {
        this.startTime = SystemClock.uptimeMillis();
        // Schedules this object's run one minute from now on the timer thread.
        this.handler.postDelayed(this, this.TIMEOUT_MS);
    }

    @Override
    public void onStart() {
        onShow();
    }
}
