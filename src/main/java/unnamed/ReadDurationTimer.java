package unnamed;

import android.os.Handler;
import android.os.SystemClock;
import android.text.format.DateUtils;

import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentManager;

import org.json.JSONObject;

public class ReadDurationTimer {
    private static final int REPORT_THRESHOLD_SECONDS = 60;
    private static final String reportKey = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private final Handler handler;
    private long sessionStartTime = 0;
    /**
     * Seconds counted but not yet confirmed as reported. Only onReportSuccess lowers it.
     */
    private long accumulatedSeconds = 0;
    private final Runnable tickRunnable = () -> tick();

    private void updateReadTime(boolean stopping) {
        // A zero start time means no session is open. This call then just marks the start and
        // schedules the first tick without counting anything.
        if (this.sessionStartTime == 0) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            this.sessionStartTime = SystemClock.elapsedRealtime();
            scheduleTick();
            return;
        }
        long elapsedRealtime = SystemClock.elapsedRealtime() - this.sessionStartTime;
        int elapsedMillis = (int) elapsedRealtime;
        // Example: 61500 ms elapsed gives 61 seconds. The leftover 500 ms is dropped because the
        // mark is reset below.
        int elapsedSeconds = elapsedMillis / 1000;
        // Gaps longer than five minutes are not counted
        if (elapsedSeconds < 0 || elapsedSeconds > 300) {
            // The whole gap is discarded and counting restarts from now, leaving
            // accumulatedSeconds unchanged.
            this.sessionStartTime = SystemClock.elapsedRealtime();
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            return;
        }
        this.accumulatedSeconds += elapsedSeconds;
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.accumulatedSeconds;
        // Stopping closes the session. Otherwise the mark moves to now and the next tick is
        // scheduled, so each interval is counted once.
        if (stopping) {
            this.sessionStartTime = 0L;
        } else {
            this.sessionStartTime = SystemClock.elapsedRealtime();
            scheduleTick();
        }
        if (!ReportSwitch.getInstance().isEnabled()) {
            return;
        }
        reportIfNeeded(stopping);
    }

    private void tick() {
        updateReadTime(false);
    }

    private void reportIfNeeded(boolean force) {
        // On stop any amount is reported. Otherwise it waits for 59 seconds, which one full 60
        // second tick reaches. The amount is captured in seconds so both callbacks know exactly
        // what was sent.
        if (force || this.accumulatedSeconds >= 59) {
            try {
                final int seconds = (int) this.accumulatedSeconds;
                RequestSender.getInstance().reportStatus(isUserDateToday(), seconds,
                        jSONObject -> onReportSuccess(seconds, jSONObject),
                        volleyError -> onReportError(seconds, volleyError));
            } catch (Exception unused) {
            }
        }
    }

    private void scheduleTick() {
        // Removing every callback first keeps at most one tick pending.
        this.handler.removeCallbacksAndMessages(null);
        this.handler.postDelayed(this.tickRunnable, 60000L);
    }

    private boolean isUserDateToday() {
        SessionInfo userInfo = ComponentManager.Companion.getInstance().getUserComponent().getUserInfo();
        if (userInfo == null) {
            return false;
        }
        // No user info counts as not today.
        return DateUtils.isToday(userInfo.timestamp);
    }

    private void onReportSuccess(int seconds, JSONObject jSONObject) {
        // Subtracting rather than zeroing keeps seconds that were added while the request was in
        // flight.
        this.accumulatedSeconds -= seconds;
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + seconds
                + StringDecoder.decode(new byte[]{},
                new byte[]{}) + this.accumulatedSeconds;
    }

    private void onReportError(int seconds, VolleyError volleyError) {
        String message = StringDecoder.decode(new byte[]{},
                new byte[]{}) + seconds + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.accumulatedSeconds;
    }

    public static class SingletonHolder {
        /**
         * Created when the holder class is first loaded by getInstance. The no-argument Handler
         * binds to that calling thread's looper.
         */
        private static final ReadDurationTimer INSTANCE = new ReadDurationTimer();

        private SingletonHolder() {
        }

        public static ReadDurationTimer getInstance() {
            return INSTANCE;
        }
    }

    private ReadDurationTimer() {
        this.handler = new Handler();
    }

    public static ReadDurationTimer getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * If a session is already open, the time since the last mark is counted and a new tick is
     * scheduled.
     */
    public void start() {
        this.handler.removeCallbacksAndMessages(null);
        updateReadTime(false);
    }

    public void stop() {
        this.handler.removeCallbacksAndMessages(null);
        updateReadTime(true);
    }
}
