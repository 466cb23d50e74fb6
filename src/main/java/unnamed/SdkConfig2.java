/*
 * Declares what a host supplies to an SDK: app, device and user identity values, feature and
 * privacy switches, network and retry settings, and calls to initialise, report events and update
 * configuration from JSON. It extends ApplicationProvider.
 */
package unnamed;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

public interface SdkConfig2 extends ApplicationProvider {
    /**
     * Returns a class, not an instance, limited to subtypes of EventReporter7.
     */
    Class<? extends EventReporter7> getEventReporterClass();

    String getAppId();

    String getAppKey();

    String getAppName();

    int getAppVersionCode();

    String getBuildNumber();

    List<String> getBlockedPackages();

    String getChannel();

    String getDeviceBrand();

    String getDeviceId();

    String getOaid();

    JSONObject getExtraConfig();

    int getMaxRetryCount();

    int getPlatformId();

    String getProxyHost();

    String getRegion();

    String getSecretKey();

    String getSessionId();

    int getSDKVersionCode();

    String getUserAgent();

    String getUserToken();

    /**
     * Receives the Android context together with the app id.
     */
    void init(Context context, String appId);

    boolean isDebug();

    boolean isDownloadEnabled();

    boolean isInitialized();

    boolean isLogEnabled();

    boolean isNetworkAvailable();

    boolean isOptionEnabled();

    boolean isPrivacyAgreed();

    boolean isTestMode();

    void reportEvent(String eventName, JSONObject extra);

    void updateConfig(JSONObject config);

    int getMode();

    boolean useFixedDeviceId();

    boolean shouldSkipImei();

    boolean isUploadBlocked();
}
