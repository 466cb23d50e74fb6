package unnamed;

import android.content.Context;

/**
 * Stand-in for the analytics SDK's event hub that AnalyticsClient hands its device report and pending
 * events to (not rebuilt): it keeps the filter it is given; it collects and sends nothing.
 */
public class SensorHub {

    private static SensorHub instance;

    private JsonCallback filter;

    public static synchronized SensorHub getInstance(Context context) {
        if (instance == null) {
            instance = new SensorHub();
        }
        return instance;
    }

    public void setFilter(JsonCallback filter) {
        this.filter = filter;
    }

    public void flush() {
    }
}
