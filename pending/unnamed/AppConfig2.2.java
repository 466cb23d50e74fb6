package unnamed;

import android.app.Activity;
import com.talratra.guang.base.log.LogConfigE;
import java.util.List;
import java.util.Map;

public class AppConfig2 {
    public static final int MODE_NONE = 0;
    public static final int MODE_BASIC = 1;
    public static final int MODE_ALWAYS = 2;
    public static final int MODE_DEFAULT = MODE_BASIC;

    private int retryCount;
    private boolean enabled;
    private String appName2;
    private String appVersion;
    private String appKey;
    private String appId;
    private String deviceId;
    private String loadTimeout;
    private String logTag;
    private String appTag;
    private String buildName;
    private String apiKey3;
    private String accountId;
    private String reportPath;
    private String hostOverride;
    private int maxFileCount;
    private int bufferSize;
    private String adUrl;
    private String cacheDir2;
    private SdkCore.SdkCallback cacheMode;
    private String buildFlavor;
    private String bidPrice;
    private String bidType;
    private String backupHost;
    private String priority;
    private String channelId;
    private String apiKey2;
    private String debugEnabled;
    private String adTag;
    private String extraInfo;
    private boolean debugMode;
    private String callbackUrl;
    private String deviceModel;
    private List<String> whitelist;
    private boolean autoReload;
    private boolean autoUpdate;
    private String appName;
    private String buildType;
    private String accept;
    private String appLanguage;
    private String channel;
    private String locale2;
    private String apiKey;
    private boolean autoRefresh;
    private boolean anrEnabled;
    @Deprecated
    private boolean legacyMode;
    private String clickUrl;
    private String allowCookies;
    private String buildDate;
    private String cookiePath;
    private String cacheDir3;
    private boolean cached;
    private boolean autoUploadEnabled;
    private int maxConnections;
    private boolean analyticsEnabled;
    private boolean fullScreen;
    private String auth;
    private boolean colored;
    private Class<? extends ReportPayload> handlerClass;
    private Class<? extends EventReceiver> receiverClass;
    private RequestInterceptor adListener;
    private EventFilter adCallback;
    private Class<? extends Activity> activityClass;
    private ResultCallback callback;
    private String locale;
    private String host;
    private boolean autoStart;
    private LogConfigE[] logConfigs;
    private boolean dryRun;
    private int pageSize;
    private List<String> blockedHosts;
    private int loadLimit;
    private RetryPolicy adapter;
    private boolean batching;
    private boolean strictMode;
    private boolean cacheEnabled;
    private Map<String, List<String>> headers;

    public String getAuthenticationToken() {
        long currentTimeMillis = System.currentTimeMillis();
        String auth = this.auth;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196419L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return auth;
    }

    public boolean isEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean enabled = this.enabled;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196418L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    public void setFeedbackEmail(String feedbackEmail) {
        long currentTimeMillis = System.currentTimeMillis();
        this.apiKey3 = feedbackEmail;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196419L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getKeyMaterial() {
        long currentTimeMillis = System.currentTimeMillis();
        String resolved = resolveCredential(
                cacheDir3,
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ),
                MODE_BASIC
        );
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196418L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resolved;
    }

    public int getMaxFileSize() {
        long currentTimeMillis = System.currentTimeMillis();
        int size = bufferSize;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196418L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return size;
    }

    public int getMaxFileCount() {
        long currentTimeMillis = System.currentTimeMillis();
        int maxFileCount = this.maxFileCount;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196418L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return maxFileCount;
    }

    public String getChannel() {
        long currentTimeMillis = System.currentTimeMillis();
        String channel = this.channel;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196419L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channel;
    }

    public boolean isAutoUploadEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean autoUploadEnabled = this.autoUploadEnabled;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196419L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return autoUploadEnabled;
    }

    public String getUserToken() {
        long currentTimeMillis = System.currentTimeMillis();
        String token = SdkCore.getUserToken();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196418L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    public EventFilter getLogFilter() {
        long currentTimeMillis = System.currentTimeMillis();
        EventFilter adCallback = this.adCallback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196419L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adCallback;
    }

    public SdkCore.SdkCallback getCacheMode() {
        long currentTimeMillis = System.currentTimeMillis();
        SdkCore.SdkCallback cacheMode = this.cacheMode;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196418L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cacheMode;
    }

    public String getServerUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        String hostOverride = this.hostOverride;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196418L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hostOverride;
    }

    public List<String> getAllowedUrls() {
        long currentTimeMillis = System.currentTimeMillis();
        List<String> whitelist = this.whitelist;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196419L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return whitelist;
    }

    public String getUploadUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        String resolved = resolveCredential(
                deviceId,
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ),
                MODE_NONE
        );
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196418L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resolved;
    }

    public String getReportPath() {
        long currentTimeMillis = System.currentTimeMillis();
        String reportPath = this.reportPath;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196418L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return reportPath;
    }

    public String getLogTag() {
        long currentTimeMillis = System.currentTimeMillis();
        String logTag = this.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196418L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    public boolean isAnrEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean anrEnabled = this.anrEnabled;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196419L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return anrEnabled;
    }

    public boolean isLogEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean debugMode = this.debugMode;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196418L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return debugMode;
    }

    public LogConfigE[] getLogConfigs() {
        long currentTimeMillis = System.currentTimeMillis();
        LogConfigE[] configs = logConfigs;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196419L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return configs;
    }

    public Builder newBuilder() {
        long currentTimeMillis = System.currentTimeMillis();
        Builder builder = new Builder()
                .setLevel(retryCount)
                .setReportEnabled(enabled)
                .setSessionId(appName2)
                .setOutputPath(appVersion)
                .setAccountId2(appKey)
                .setFilePath(appId)
                .setAppVersion(deviceId)
                .setLogDir(loadTimeout)
                .setAppId(logTag)
                .setUserId(appTag)
                .setBuildName(buildName)
                .setLogTag(apiKey3)
                .setEncryptKey(accountId)
                .setBrand(reportPath)
                .setServerUrl(hostOverride)
                .setThreshold(maxFileCount)
                .setRetentionDays(bufferSize)
                .setPackage(adUrl)
                .setHostOverride(cacheDir2)
                .setMode(cacheMode)
                .setCacheDir(buildFlavor)
                .setUploadUrl(bidPrice)
                .setRegion(bidType)
                .setEncoding(backupHost)
                .setToken(priority)
                .setLabel(channelId)
                .setVersion(apiKey2)
                .setTagPrefix(debugEnabled)
                .setChannelId(adTag)
                .setExtraInfo(extraInfo)
                .setLogEnabled(debugMode)
                .setProxy(callbackUrl)
                .setSecret(deviceModel)
                .setAllowedHosts(whitelist)
                .setSilent(autoReload)
                .setCompress(autoUpdate)
                .setUserAgent(appName)
                .setSource(buildType)
                .setKey(accept)
                .setChannel(appLanguage)
                .setChannel2(channel)
                .setRegion2(locale2)
                .setFileName(apiKey)
                .setVerbose(autoRefresh)
                .setAutoUpdate(anrEnabled)
                .setLegacyMode(legacyMode)
                .setEndpoint(clickUrl)
                .setHeader(allowCookies)
                .setTagSuffix(buildDate)
                .setName(cookiePath)
                .setHost(cacheDir3)
                .setAppendEnabled(cached)
                .setOffline(autoUploadEnabled)
                .setRetryCount(maxConnections)
                .setSecure(analyticsEnabled)
                .setCallbackFlag(fullScreen)
                .setUrl(auth)
                .setAsync(colored)
                .setHandlerClass(handlerClass)
                .setServiceClass(receiverClass)
                .setInterceptor(adListener)
                .setFormatter(adCallback)
                .setActivity(activityClass)
                .setCallback(callback)
                .setDeviceId(locale)
                .setAccountId(host)
                .setCacheEnabled(autoStart)
                .setAppenders(logConfigs)
                .setCompress2(dryRun)
                .setBatchSize(pageSize)
                .setTags(blockedHosts)
                .setMaxSize(loadLimit)
                .setPolicy(adapter)
                .setFlagValue(batching)
                .setDebug(strictMode)
                .setAsyncWrite(cacheEnabled)
                .setHeaders(headers);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196418L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    public String getAppName2() {
        long currentTimeMillis = System.currentTimeMillis();
        String appName2 = this.appName2;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196418L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appName2;
    }

    public String getBackupHost() {
        long currentTimeMillis = System.currentTimeMillis();
        String resolved = resolveCredential(
                backupHost,
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ),
                MODE_NONE
        );
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196418L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resolved;
    }

    public String getBuildType() {
        long currentTimeMillis = System.currentTimeMillis();
        String buildType = this.buildType;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196419L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buildType;
    }

    public boolean isFullScreen() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean fullScreen = this.fullScreen;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196419L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fullScreen;
    }

    public RetryPolicy getRetryPolicy() {
        long currentTimeMillis = System.currentTimeMillis();
        RetryPolicy adapter = this.adapter;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196419L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adapter;
    }

    public String getProxyHost() {
        long currentTimeMillis = System.currentTimeMillis();
        String host = this.host;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196419L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return host;
    }

    public String getAppVersion() {
        long currentTimeMillis = System.currentTimeMillis();
        String resolved = resolveCredential(
                appVersion,
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ),
                MODE_NONE
        );
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196418L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resolved;
    }

    public void setStrictMode(boolean strictMode) {
        long currentTimeMillis = System.currentTimeMillis();
        this.strictMode = strictMode;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196419L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public Class<? extends EventReceiver> getCrashHandlerClass() {
        long currentTimeMillis = System.currentTimeMillis();
        Class<? extends EventReceiver> clazz = receiverClass;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196419L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clazz;
    }

    public Map<String, List<String>> getHeaders() {
        long currentTimeMillis = System.currentTimeMillis();
        Map<String, List<String>> headers = this.headers;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196419L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return headers;
    }

    public String getLogDir() {
        long currentTimeMillis = System.currentTimeMillis();
        String loadTimeout = this.loadTimeout;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196418L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loadTimeout;
    }

    public String getAppTag() {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = appTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196418L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public boolean isAutoUpdate() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean autoUpdate = this.autoUpdate;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196419L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return autoUpdate;
    }

    public boolean isAnalyticsEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean analyticsEnabled = this.analyticsEnabled;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196419L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return analyticsEnabled;
    }

    public List<String> getBlockedHosts() {
        long currentTimeMillis = System.currentTimeMillis();
        List<String> blockedHosts = this.blockedHosts;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196419L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return blockedHosts;
    }
}
