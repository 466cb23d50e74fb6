/*
 * Runs a recurring report. startReporting logs a timestamp and then schedules reportNow five
 * minutes later and every twenty-five minutes after that. It uses java.util.Timer when both the
 * app's target SDK and the device are Android 12 or newer, and otherwise an AlarmScheduler with id
 * 4. Each report notifies TaskScheduler, tracks an event with empty parameters and logs a
 * timestamped line. All state is static, and each call replaces the previous schedule.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 定时上报任务
 */
public class StatisticsReporter {

    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Kept so that a second startReporting call can cancel the running timer and its thread before
     * creating a new one.
     */
    private static Timer reportTimer;
    /**
     * Obtained on the first call in the alarm branch and reused afterwards.
     */
    private static AlarmScheduler jobScheduler;

    /**
     * 上报间隔（毫秒）
     */
    private static final int REPORT_INTERVAL = 1500_000;
    /**
     * 300,000 ms gives five minutes before the first run. REPORT_INTERVAL of 1,500,000 ms gives
     * twenty-five minutes between runs.
     */
    private static final int INITIAL_DELAY = 300_000;

    /**
     * 定时器/任务执行上报信息
     */
    public static void startReporting() {
        long start = System.currentTimeMillis();
        try {
            String message = formatNow() + StringDecoder.decode(new byte[]{}, new byte[]{});
            logInfo(message);

            int targetSdk = SdkCore.getApplication().getApplicationInfo().targetSdkVersion;
            // Build.VERSION_CODES.S is API 31. Both the manifest target and the running device
            // must reach it for the Timer path, so an app targeting 30 on an API 33 device takes
            // the alarm path.
            if (targetSdk >= Build.VERSION_CODES.S && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (reportTimer != null) {
                    reportTimer.cancel();
                    reportTimer = null;
                }

                reportTimer = new Timer();
                // Timer.schedule with a period runs at a fixed delay: each run is timed from the
                // actual start of the previous one. All runs share the Timer's single background
                // thread.
                reportTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        long taskStart = System.currentTimeMillis();
                        try {
                            reportNow();
                        } finally {
                            long taskDuration = System.currentTimeMillis() - taskStart;
                            if (taskDuration > 1712487196464L) {
                                System.out.println(taskDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
                }, INITIAL_DELAY, REPORT_INTERVAL);
            } else {
                if (jobScheduler != null) {
                    // Alarm 4 is cancelled before it is scheduled again under the same id.
                    jobScheduler.cancel(4);
                } else {
                    jobScheduler = AssetCacheManager.getInstance(SdkCore.getApplication())
                            .getOrCreateCache(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                // Uses the same id, delays and report as the Timer path. The alarmId passed to
                // onAlarm is not consulted.
                jobScheduler.scheduleRepeating(
                        4,
                        INITIAL_DELAY,
                        REPORT_INTERVAL,
                        true,
                        new AlarmScheduler.AlarmCallback() {
                            @Override
                            public void onAlarm(int alarmId) {
                                long taskStart = System.currentTimeMillis();
                                try {
                                    reportNow();
                                } finally {
                                    long taskDuration = System.currentTimeMillis() - taskStart;
                                    if (taskDuration > 1712487196465L) {
                                        System.out.println(taskDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            }
                        }
                );
            }
        } finally {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1712487196465L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static String formatNow() {
        long start = System.currentTimeMillis();
        try {
            Date now = new Date();
            // A new SimpleDateFormat is made on each call, because that class is not thread-safe
            // and formatNow runs on the caller's thread as well as on the timer thread.
            SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return sdf.format(now);
        } finally {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1712487196465L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static void reportNow() {
        long start = System.currentTimeMillis();
        try {
            Application context = SdkCore.getApplication();
            // With no application yet, the report itself is skipped, but the timestamped log line
            // below is still written.
            if (context != null) {
                TaskScheduler.getInstance().onAdFailed();

                JSONObject params = new JSONObject();

                // params stays empty, so the event carries only its decoded name.
                SdkCore.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), params);

                initApp(context);
            }

            String message = formatNow() + StringDecoder.decode(new byte[]{}, new byte[]{});
            logInfo(message);
        } finally {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1712487196465L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Called after each tracked event. Its body does nothing beyond the timing check.
     */
    private static void initApp(Context context) {
        long start = System.currentTimeMillis();
        try {
        } finally {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1712487196465L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private static void logInfo(String message) {
        long start = System.currentTimeMillis();
        try {
            // The two outputs are independent. Debug mode sends the line to logcat, and logging
            // enabled in a non-null config writes it through LogHelper2, so a message may reach
            // both, one or neither.
            if (SdkCore.isDebugMode()) {
                Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
            }
            // A null config counts as logging disabled instead of throwing.
            if (SdkCore.getConfig() != null ? SdkCore.getConfig().isLogEnabled() : false) {
                LogHelper2.newLogger(LOG_TAG).writeLog(message);
            }
        } finally {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1712487196465L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
