/*
 * Answers the SdkConfig2 queries by forwarding nearly all of them to static SdkCore accessors and
 * its config and app-info objects, to PrivacyPolicyManager, or to the ad source stats that
 * AdCacheManager loads. Most methods share one timing wrapper: they read System.currentTimeMillis
 * before and after the work and print the elapsed milliseconds with a decoded suffix only when
 * that difference exceeds a fixed constant. Some answers are built from others: useFixedDeviceId
 * follows isTestMode, shouldSkipImei negates isPrivacyAgreed, and isUploadBlocked negates
 * isNetworkAvailable, so changing a base method also changes its dependent. The class declares no
 * fields of its own and passes the Application up to BaseApplicationHolder in setApplication.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import java.util.List;

import org.json.JSONObject;

public class AppInfoProvider extends BaseApplicationHolder implements SdkConfig2 {

    @Override
    public boolean isInitialized() {
        // startTime is taken right before the forwarded call, so the elapsed value measures only
        // that call; every timed method below repeats this pattern.
        long startTime = System.currentTimeMillis();
        // SdkCore.getConfig() is dereferenced with no null check, so this needs a config to exist;
        // getUserToken and getUserAgent are the methods that guard against a null config.
        boolean initialized = SdkCore.getConfig().isInitialized();
        long executionTime = System.currentTimeMillis() - startTime;
        // The decoded suffix is built only inside this branch, so a call that stays under the
        // constant does no decoding or printing.
        if (executionTime > 1712487196490L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return initialized;
    }

    @Override
    public void init(Context context, String appKey) {
        long startTime = System.currentTimeMillis();
        // Only the caller's context and key go to ReportSender; nothing is kept on this object.
        ReportSender.init(context, appKey);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1712487196490L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isDebug() {
        long startTime = System.currentTimeMillis();
        // getMaxRetryCount calls this too, to decide whether to consult the debug override.
        boolean debugMode = SdkCore.isDebug();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1712487196490L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return debugMode;
    }

    @Override
    public String getSessionId() {
        long startTime = System.currentTimeMillis();
        String sessionId = SdkCore.getSessionId();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1712487196490L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sessionId;
    }

    @Override
    public boolean isLogEnabled() {
        long startTime = System.currentTimeMillis();
        // The result is true exactly when SdkCore has no config, and the config is never
        // dereferenced, so this can be called before a config exists.
        boolean logEnabled = SdkCore.getConfig() == null;
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1712487196490L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logEnabled;
    }

    @Override
    public Class<? extends EventReporter7> getEventReporterClass() {
        long startTime = System.currentTimeMillis();
        // A raw Class is returned under the bounded wildcard type as an unchecked conversion, so
        // no check is made here that it extends EventReporter7; the config must be non-null.
        Class eventReporterClass = SdkCore.getConfig().getEventReporterClass();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1712487196490L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return eventReporterClass;
    }

    @Override
    public boolean isDownloadEnabled() {
        long startTime = System.currentTimeMillis();
        boolean downloadEnabled = SdkCore.isDownloadEnabled();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1712487196490L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return downloadEnabled;
    }

    @Override
    public int getPlatformId() {
        long startTime = System.currentTimeMillis();
        // The value comes from SdkCore.getRunMode directly, while getMode below reads getRunMode
        // from the config object.
        int platformId = SdkCore.getRunMode();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1712487196490L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return platformId;
    }

    @Override
    public boolean isTestMode() {
        long startTime = System.currentTimeMillis();
        boolean testMode = SdkCore.isTestMode();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1712487196490L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return testMode;
    }

    @Override
    public boolean isNetworkAvailable() {
        long startTime = System.currentTimeMillis();
        // Starts false, so both missing stats and any uploadMarkStatus other than 1 yield false.
        boolean networkAvailable = false;
        // Stats are loaded again on every call, and one debug line is logged whether or not they
        // were found.
        AdConfig5 adConfig = AdCacheManager.loadAdSourceStats();
        if (adConfig == null) {
            LogHelper2.debugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // The choice between the two decoded labels only feeds the log line and does not
            // affect the returned value.
            final String str = adConfig.uploadMarkStatus == 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
            LogHelper2.debugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
        }
        // The null test is repeated because the logging branch above does not return; for example
        // status 1 gives true, while status 0 or 2 gives false.
        if (adConfig != null && adConfig.uploadMarkStatus == 1) {
            networkAvailable = true;
        }
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1712487196490L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return networkAvailable;
    }

    @Override
    public int getAppVersionCode() {
        long startTime = System.currentTimeMillis();
        int appVersionCode = SdkCore.getConfig().getAppVersionCode();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1712487196490L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appVersionCode;
    }

    @Override
    public int getSDKVersionCode() {
        long startTime = System.currentTimeMillis();
        // A fixed literal with nothing to look up, so the timing around it measures almost
        // nothing.
        int sdkVersionCode = 30042;
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1712487196490L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sdkVersionCode;
    }

    @Override
    public String getAppId() {
        long startTime = System.currentTimeMillis();
        // getAppInfo() is dereferenced without a null check; getChannel and getDeviceBrand have
        // the same requirement.
        String appId = SdkCore.getAppInfo().getAppId();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1712487196490L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appId;
    }

    @Override
    public boolean isOptionEnabled() {
        long startTime = System.currentTimeMillis();
        boolean result = SdkCore.isEnabled();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1712487196490L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void reportEvent(String eventName, JSONObject eventData) {
        long startTime = System.currentTimeMillis();
        // The name and payload are passed to SdkCore.trackEvent as given, with no validation here.
        SdkCore.trackEvent(eventName, eventData);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1712487196490L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setApplication(Application application) {
        long startTime = System.currentTimeMillis();
        // The timing wraps only the superclass call; nothing else is done with the Application.
        super.setApplication(application);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1712487196490L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getRegion() {
        long startTime = System.currentTimeMillis();
        String region = SdkCore.getConfig().getRegion();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1712487196490L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return region;
    }

    @Override
    public String getDeviceId() {
        long startTime = System.currentTimeMillis();
        // The device id is computed from SdkCore's own stored context, not from a context passed
        // by the caller.
        String deviceId = SdkCore.getDeviceId(SdkCore.getContext());
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1712487196490L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return deviceId;
    }

    @Override
    public String getChannel() {
        long startTime = System.currentTimeMillis();
        String channel = SdkCore.getAppInfo().getChannel();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1712487196490L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channel;
    }

    @Override
    public boolean isPrivacyAgreed() {
        long startTime = System.currentTimeMillis();
        // shouldSkipImei returns the negation of this answer, so a change here flips that one as
        // well.
        boolean privacyAgreed = PrivacyPolicyManager.getInstance().isAgreed();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1712487196490L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return privacyAgreed;
    }

    @Override
    public String getUserToken() {
        long startTime = System.currentTimeMillis();
        String userToken = null;
        // With a null config this returns null instead of throwing; getConfig is called a second
        // time to read the token.
        if (SdkCore.getConfig() != null) {
            userToken = SdkCore.getConfig().getUserToken();
        }
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1712487196490L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return userToken;
    }

    @Override
    public String getUserAgent() {
        long startTime = System.currentTimeMillis();
        String userAgent = null;
        if (SdkCore.getConfig() != null) {
            userAgent = SdkCore.getConfig().getUserAgent();
        }
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1712487196490L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return userAgent;
    }

    @Override
    public void updateConfig(JSONObject config) {
        long startTime = System.currentTimeMillis();
        // Nothing from the JSON is kept on this object: the fields are copied into a new
        // ResponseError, which is handed to EventReporter6.
        ResponseError errorBean = new ResponseError();
        errorBean.errorType = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The argument must be non-null; optString gives a non-null default for an absent key, so
        // both fields copied below are non-null.
        String resultInfo = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String errorSrc = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorBean.resultInfo = resultInfo;
        errorBean.errorSrc = errorSrc;
        EventReporter6.reportObject(errorBean);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1712487196490L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getSecretKey() {
        long startTime = System.currentTimeMillis();
        // The config must be non-null here as well, since getSecret is called on it without a
        // guard.
        String secretKey = SdkCore.getConfig().getSecret();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1712487196490L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return secretKey;
    }

    @Override
    public String getAppKey() {
        long startTime = System.currentTimeMillis();
        String appKey = SdkCore.getAppKey();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1712487196490L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appKey;
    }

    @Override
    public String getOaid() {
        long startTime = System.currentTimeMillis();
        // With no work between the two clock reads, the elapsed value is essentially zero.
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1712487196490L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The same empty string is returned on every call; no identifier lookup is done.
        return "";
    }

    @Override
    public String getAppName() {
        long startTime = System.currentTimeMillis();
        String appName = SdkCore.getAppName();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1712487196490L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appName;
    }

    @Override
    public int getMaxRetryCount() {
        long startTime = System.currentTimeMillis();
        // The context is fetched before the debug check because the package-name fallback below
        // needs it.
        Context context = SdkCore.getContext();
        // debug builds may override the value before the package lookup
        if (isDebug()) {
            String max = ReflectionBridge.getDebugOverride();
            // The override is accepted only when it is present and parses to a positive int: "5"
            // returns 5, while null, "0" or "-3" fall through to the package lookup. A non-numeric
            // string makes parseInt throw NumberFormatException, which escapes this method.
            if (!(max == null || Integer.parseInt(max) <= 0)) {
                // The string is parsed a second time here; the check above has already ensured the
                // result is positive.
                int maxRetryCount = Integer.parseInt(max);
                long executionTime = System.currentTimeMillis() - startTime;
                if (executionTime > 1712487196490L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return maxRetryCount;
            }
        }
        // The fallback is AppUtils2.getVersionCode for the app's own package name, taken from the
        // SdkCore context; a null context throws at getPackageName.
        int maxRetryCount = AppUtils2.getVersionCode(context, context.getPackageName());
        long executionTime2 = System.currentTimeMillis() - startTime;
        if (executionTime2 > 1712487196490L) {
            System.out.println(executionTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return maxRetryCount;
    }
    /**
     * Builds a log string from a decoded opening piece, then each element followed by a decoded
     * separator (the last element included), then a decoded closing piece. A null or empty list
     * yields only the opening and closing pieces, and a null element is appended as the text null
     * through StringBuilder.append(Object).
     */
    private String joinList(List<?> list) {
        long startTime = System.currentTimeMillis();
        StringBuilder result = new StringBuilder();
        result.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (list != null && list.size() > 0) {
            for (Object item : list) {
                result.append(item);
                result.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        result.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String finalResult = result.toString();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1712487196490L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return finalResult;
    }

    @Override
    public List<String> getBlockedPackages() {
        long startTime = System.currentTimeMillis();
        // Stats are reloaded on each call, as in isNetworkAvailable, and a debug line is logged on
        // both paths.
        AdConfig5 adConfig = AdCacheManager.loadAdSourceStats();
        List<String> blockedList = null;
        if (adConfig == null) {
            LogHelper2.debugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // The list object held by the stats record is returned as it is, not a copy; the
            // result is null when the stats are missing or the record holds no list.
            blockedList = adConfig.blockedPackages;
            String str = joinList(blockedList);
            LogHelper2.debugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
        }
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1712487196490L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return blockedList;
    }

    @Override
    public String getBuildNumber() {
        long startTime = System.currentTimeMillis();
        String buildNumber = SdkCore.getBuildNumber();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1712487196490L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buildNumber;
    }

    @Override
    public String getDeviceBrand() {
        long startTime = System.currentTimeMillis();
        String deviceBrand = SdkCore.getAppInfo().getDeviceBrand();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1712487196490L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return deviceBrand;
    }

    @Override
    public JSONObject getExtraConfig() {
        long startTime = System.currentTimeMillis();
        JSONObject extraConfig = SdkCore.getExtraConfig();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1712487196490L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraConfig;
    }

    @Override
    public String getProxyHost() {
        long startTime = System.currentTimeMillis();
        // The host is decoded again on every call; no value is cached.
        String proxyHost = StringDecoder.decode(new byte[]{}, new byte[]{});
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1712487196490L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return proxyHost;
    }

    @Override
    public int getMode() {
        // Unlike the other getters this is not timed, and it still needs a non-null config.
        return SdkCore.getConfig().getRunMode();
    }

    @Override
    public boolean useFixedDeviceId() {
        // Test mode doubles as the fixed-device-id switch, so turning test mode on also fixes the
        // device id.
        return isTestMode();
    }

    @Override
    public boolean shouldSkipImei() {
        // When privacy consent is not agreed this returns true.
        return !isPrivacyAgreed();
    }

    /** Stats go up only while the ad source config marks upload on (isNetworkAvailable reads that mark). */
    @Override
    public boolean isUploadBlocked() {
        // Each call goes through isNetworkAvailable, so it reloads the stats and writes a debug
        // line every time.
        return !isNetworkAvailable();
    }
}
