// Stand-in for the Sensors Data analytics SDK: calls are accepted; the app reads nothing back, so nothing
// is kept, and nothing is sent.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.webkit.WebView;

import org.json.JSONObject;

public final class SensorsDataAPI {
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private SensorsDataAPI() {
    }

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public static void startWithConfigOptions(Context context, SAConfigOptions configOptions) {
    }

    public void enableDataCollect() {
    }

    public void identify(String distinctId) {
    }

    public void login(String loginId) {
    }

    public void registerSuperProperties(JSONObject properties) {
    }

    public void profileSet(JSONObject properties) {
    }

    public void profileSetOnce(JSONObject properties) {
    }

    public void trackInstallation(String eventName) {
    }

    public void track(String eventName, JSONObject properties) {
    }

    public void showUpWebView(WebView webView, boolean isSupportJellyBean, boolean enableVerify) {
    }
}
