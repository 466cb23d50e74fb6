package unnamed;

import android.content.Context;

import org.json.JSONObject;

/** Stand-in for the analytics SDK that AnalyticsClient tracks custom events with (not rebuilt): it sends nothing. */
public class Analytics {

    private static final Analytics INSTANCE = new Analytics();

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public void track(Context context, String eventName, JSONObject properties) {
    }
}
