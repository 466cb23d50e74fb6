/*
 * Keeps one process-wide timer. recordTimingFor stores a tag and the current uptime reading. The
 * next recordTiming sends the elapsed milliseconds, with that tag, to SdkCore.trackEvent under
 * EVENT_NAME. Both methods lock the instance, so a start and a report made on different threads
 * never interleave.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import org.json.JSONException;
import org.json.JSONObject;

/** Times how long a full-screen video ad plays: from its show (with the ad's tag) to the end of its video. */
public class AppSingleton {
    public static final String EVENT_NAME = "ad_video_play_time";

    /**
     * volatile, so the double-checked creation in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile AppSingleton instance;

    private String tag;
    private long startUptime;

    /**
     * The first call creates the instance under the class lock; later calls return it without
     * taking the lock.
     */
    public static AppSingleton getInstance(Context context) {
        if (instance == null) {
            synchronized (AppSingleton.class) {
                if (instance == null) {
                    instance = new AppSingleton();
                }
            }
        }
        return instance;
    }

    public synchronized void recordTimingFor(String tag) {
        this.tag = tag;
        this.startUptime = SystemClock.uptimeMillis();
    }

    public synchronized void recordTiming() {
        // Zero means no start is pending, so a report with no earlier recordTimingFor, or a second
        // report for the same start, sends nothing.
        if (startUptime == 0) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put("tag", tag);
            // Example: started at uptime 10000 and reported at 25500, the duration is 15500;
            // uptimeMillis stops during deep sleep, so time asleep is not counted.
            properties.put("duration", SystemClock.uptimeMillis() - startUptime);
        } catch (JSONException e) {
            return;
        } finally {
            // This runs on both the normal and the JSONException path, so each start is reported
            // at most once.
            startUptime = 0;
        }
        SdkCore.trackEvent(EVENT_NAME, properties);
    }
}
