// Stand-in for the Sensors Data analytics SDK: start options (accepted; nothing is sent).
package com.sensorsdata.analytics.android.sdk;

public class SAConfigOptions {
    /**
     * The server URL and every option are ignored, so enableLog(true) turns on no logging.
     */
    public SAConfigOptions(String serverUrl) {
    }

    public SAConfigOptions setAutoTrackEventType(int type) {
        return this;
    }

    public SAConfigOptions enableLog(boolean enable) {
        return this;
    }

    public SAConfigOptions disableDataCollect() {
        return this;
    }
}
