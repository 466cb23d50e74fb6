/*
 * Sends a report by logging it under the app key that init stored; before init runs, that key is
 * null.
 */
package unnamed;

import android.content.Context;

/**
 * Sends the app's one-line reports (its tag, name and ids, as AppInfoReporter puts them together).
 * The channel is set up with the app key (SdkConfig2.init); the sources name no service for it,
 * so a report goes to the SDK's log under that key.
 */
public final class ReportSender {

    /**
     * The key is static, so the last init call sets it for every report.
     */
    private static String appKey;

    private ReportSender() {
    }

    public static void init(Context context, String key) {
        appKey = key;
    }

    public static void send(Context context, String report) {
        LogHelper2.info(appKey, report);
    }
}
