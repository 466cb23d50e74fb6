/*
 * Holds one SDK configuration as a large set of fields filled by the constructor, which callers
 * normally reach through AppConfig2.Builder.build(); build() substitutes a class default for every
 * flagged option whose setter was never called, and newBuilder() feeds an existing config back
 * into a fresh builder. Credential-style getters go through resolveCredential, which prefers a
 * non-empty id from AdConfigManager's per-source map, keyed by the upper-cased source name, and
 * otherwise returns the stored field. Each public static query wraps a private helper that returns
 * a fixed constant. Most accessors read the clock before and after their work and print the gap
 * only when it exceeds a fixed threshold; the value they return is computed first and comes back
 * unchanged. A few setters and updateAccountToken change an instance after it is built.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;
import com.talratra.guang.base.log.LogConfigE;
import java.util.List;
import java.util.Map;
import java.util.Arrays;
import java.util.HashMap;

/**
 * 应用配置类
 */
public class AppConfig2 {

    /**
     * MODE_NONE and MODE_BASIC also serve as resolveCredential type codes: getBaiduAppId,
     * getBackupHost and getAppVersion pass MODE_NONE (0), which selects AdSourceIDConfig.appId,
     * and getKeyMaterial passes MODE_BASIC (1), which selects appKey, so changing either value
     * changes which per-source field those getters read.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_BASIC = 1;
    /**
     * MODE_DEFAULT holds the same number as MODE_BASIC, so the two compare equal and code that
     * receives 1 cannot tell which constant was meant.
     */
    public static final int MODE_DEFAULT = 1;

    /**
     * MODE_ALWAYS is 2, the same number resolveCredential uses to select appSecret and to mask the
     * logged value with "***".
     */
    public static final int MODE_ALWAYS = 2;

    /**
     * sdkRunMode receives the constructor's first argument; build() gives it 0 from
     * getDefaultRunMode when setRunMode was never called, and getRunMode, isUseTestUrl and
     * newBuilder read it.
     */
    private int sdkRunMode;
    private boolean enabled;
    private String csjAppId;
    private String apiVersion;
    private String deviceId;
    private String appId;
    private String sourceKey;
    private String accountId;
    private String clickUrl;
    private String host;
    private String connectTimeout;
    private String readTimeout;
    private String userAgent;
    private String keepAlive;
    private String apiKey;
    private int connectionPoolSize;
    private int maxIdleTime;
    private String cookiePath;
    private String sslFingerprint;
    private SdkCore.SdkCallback sdkCallback;
    private String certPinning;
    private String auth;
    private String bearerToken;
    private String tokenValue;
    private String secondaryApiKey;
    private String authStrategy;
    private String tokenRefresh;
    private String tokenType;
    private String authSecret;
    private String authScope;
    private boolean retryEnabled;
    private String retryStrategy;
    private String backoff;
    /**
     * blockedHosts is assigned the list build() takes from Builder.setTags, without a copy;
     * getBlockedHosts and getSupportGroupPackages both return this same reference, so changes made
     * through one getter show through the other.
     */
    private List<String> blockedHosts;
    private boolean retryConnect;
    private boolean retryRead;
    private String retryWrite;
    private String cacheStrategy;
    private String cacheKey;
    private String cacheTtl;
    private String cacheSize;
    private String cachePath;
    private String cacheAge;
    private boolean compress;
    private boolean encrypt;
    @Deprecated
    private boolean legacyFlag;
    private String encryptType;
    private String proxyHost;
    private String proxyPort;
    private String proxyUsername;
    private String proxyScheme;
    private boolean proxyEnabled;
    private boolean proxyAuthEnabled;
    private int maxConnections;
    private boolean verifySsl;
    private boolean pinningEnabled;
    private String keyStore;
    private boolean dryRun;
    private Class<? extends EventReporter7> eventReporterClass;
    private Class<? extends RunnableTask> runnableTaskClass;
    private ResultCallback resultCallback;
    private Task task;
    private Class<? extends Activity> activityClass;
    /**
     * dispatcher comes from Builder.setDispatcher through build() and is handed out unchanged by
     * getDispatcher; newBuilder passes it back to setDispatcher.
     */
    private Dispatcher dispatcher;
    private String trustStore;
    private String keyAlias;
    private boolean isColored;
    /**
     * logConfigs is a fresh zero-length array when the builder's setAppenders was not called, so
     * in that case it is not null; getLogConfigs returns this same array object.
     */
    private LogConfigE[] logConfigs;
    /**
     * debugMode comes from build()'s effectiveCacheMode, which follows Builder.setLogEnabled or
     * else isCacheOff (false); isDebugLogEnabled reads it, and it is separate from the debug field
     * that setDebug changes.
     */
    private boolean debugMode;
    private int runMode;
    private List<String> allowedHosts;
    private int responseTimeout;
    private Signer signer;
    private boolean cacheEnabled;
    private boolean preloadEnabled;
    /**
     * debug starts from Builder.setDebug (stored there as debugEnabled) and can be changed after
     * construction by setDebug; isDebug reads the current value.
     */
    private boolean debug;
    /**
     * headers receives a new empty HashMap from createHeaderMap when Builder.setHeaders was not
     * called, otherwise the builder's map as passed; getHeaders and getHeaderValues both read this
     * field.
     */
    private Map<String, List<String>> headers;

    /**
     * Assigns every argument straight to a field with no checks and no copies. build() supplies
     * the arguments positionally, and many neighbouring parameters share a type (String, boolean),
     * so the order here and the argument order in build() must stay in step; a swap between
     * same-typed parameters would still compile.
     */
    public AppConfig2(int runMode, boolean enabled, String sessionId, String appVersion, String appKey,
            String appId, String deviceId, String loadTimeout, String logTag, String appTag,
            String buildName, String apiKey3, String accountId, String reportPath, String hostOverride,
            int maxFileCount, int bufferSize, String adUrl, String cacheDir2,
            SdkCore.SdkCallback cacheMode, String buildFlavor, String bidPrice, String bidType,
            String backupHost, String priority, String label, String apiKey2, String debugEnabled,
            String channelId, String extraInfo, boolean debugMode, String callbackUrl, String deviceModel,
            List<String> whitelist, boolean autoReload, boolean autoUpdate, String appName,
            String buildType, String accept, String appLanguage, String channel, String locale2,
            String apiKey, boolean autoRefresh, boolean anrEnabled, boolean legacyMode,
            String clickUrl, String allowCookies, String buildDate, String cookiePath,
            String cacheDir3, boolean cached, boolean autoUploadEnabled, int maxConnections,
            boolean analyticsEnabled, boolean fullScreen, String auth, boolean colored,
            Class<? extends EventReporter7> eventReporterClass, Class<? extends RunnableTask> receiverClass,
            RequestInterceptor queryIdListener, Task privacyRevokeTask,
            Class<? extends Activity> activityClass, Dispatcher dispatcher, String locale,
            String host, boolean autoStart, LogConfigE[] logConfigs, boolean dryRun, int pageSize,
            List<String> blockedHosts, int loadLimit, RetryPolicy adapter, boolean batching,
            boolean debug, boolean cacheEnabled, Map<String, List<String>> headers) {
        // The first argument goes to sdkRunMode, not to the field named runMode; getRunMode,
        // isUseTestUrl and newBuilder all read sdkRunMode.
        this.sdkRunMode = runMode;
        this.enabled = enabled;
        this.sessionId = sessionId;
        this.appVersion = appVersion;
        this.appKey = appKey;
        this.appId = appId;
        this.deviceId = deviceId;
        this.loadTimeout = loadTimeout;
        this.logTag = logTag;
        this.appTag = appTag;
        this.buildName = buildName;
        this.apiKey3 = apiKey3;
        this.accountId = accountId;
        this.reportPath = reportPath;
        this.hostOverride = hostOverride;
        this.maxFileCount = maxFileCount;
        this.bufferSize = bufferSize;
        this.adUrl = adUrl;
        this.cacheDir2 = cacheDir2;
        // cacheMode holds an SdkCore.SdkCallback; Builder.setMode(SdkCore.SdkCallback) supplies it
        // and getCacheMode returns it.
        this.cacheMode = cacheMode;
        this.buildFlavor = buildFlavor;
        this.bidPrice = bidPrice;
        this.bidType = bidType;
        this.backupHost = backupHost;
        this.priority = priority;
        this.label = label;
        this.apiKey2 = apiKey2;
        this.debugEnabled = debugEnabled;
        this.channelId = channelId;
        this.extraInfo = extraInfo;
        this.debugMode = debugMode;
        this.callbackUrl = callbackUrl;
        this.deviceModel = deviceModel;
        // whitelist is the builder's allowedHosts list from setAllowedHosts, kept by reference and
        // returned by getAllowedUrls.
        this.whitelist = whitelist;
        this.autoReload = autoReload;
        this.autoUpdate = autoUpdate;
        this.appName = appName;
        this.buildType = buildType;
        this.accept = accept;
        this.appLanguage = appLanguage;
        this.channel = channel;
        this.locale2 = locale2;
        this.apiKey = apiKey;
        this.autoRefresh = autoRefresh;
        this.anrEnabled = anrEnabled;
        this.legacyMode = legacyMode;
        this.clickUrl = clickUrl;
        this.allowCookies = allowCookies;
        this.buildDate = buildDate;
        this.cookiePath = cookiePath;
        this.cacheDir3 = cacheDir3;
        this.cached = cached;
        this.autoUploadEnabled = autoUploadEnabled;
        this.maxConnections = maxConnections;
        this.analyticsEnabled = analyticsEnabled;
        this.fullScreen = fullScreen;
        this.auth = auth;
        this.colored = colored;
        // The eventReporterClass argument is stored in reporterClass, which getEventReporterClass
        // returns and newBuilder passes back to setEventReporterClass.
        this.reporterClass = eventReporterClass;
        this.receiverClass = receiverClass;
        this.queryIdListener = queryIdListener;
        this.privacyRevokeTask = privacyRevokeTask;
        this.activityClass = activityClass;
        this.dispatcher = dispatcher;
        this.locale = locale;
        this.host = host;
        this.autoStart = autoStart;
        this.logConfigs = logConfigs;
        this.dryRun = dryRun;
        this.pageSize = pageSize;
        this.blockedHosts = blockedHosts;
        this.loadLimit = loadLimit;
        this.adapter = adapter;
        this.batching = batching;
        this.debug = debug;
        this.cacheEnabled = cacheEnabled;
        this.headers = headers;
    }

    /**
     * The two clock reads are taken back to back, so the difference is only the time between them;
     * whatever it is, this helper returns false, and isSkewedClock passes that value on.
     */
    private static boolean isClockSkewed() {
        long ts = System.currentTimeMillis();
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196418L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Returns isStrictModeOff()'s result, which is the constant false, so every call answers
     * false; the timing check around it only decides whether to print.
     */
    public static boolean isSdkEnabled() {
        long ts = System.currentTimeMillis();
        boolean isEnabled = isStrictModeOff();
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196419L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isEnabled;
    }

    /**
     * Returns true after the timing check; isNormalClock is its only caller here.
     */
    private static boolean isClockNormal() {
        long ts = System.currentTimeMillis();
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196418L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Delegates to isAdAllowed, which returns the constant true, so this answers true on every
     * call.
     */
    public static boolean isSdkTypeValid() {
        long ts = System.currentTimeMillis();
        boolean isEnabled = isAdAllowed();
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196419L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isEnabled;
    }

    /**
     * Delegates to isNotAllowed, which returns the constant false, so this answers false on every
     * call.
     */
    public static boolean isFallbackEnabled() {
        long ts = System.currentTimeMillis();
        boolean isEnabled = isNotAllowed();
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196419L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isEnabled;
    }

    /**
     * Passes on isClockNormal's constant true; the elapsed time it measures does not affect the
     * answer.
     */
    public static boolean isNormalClock() {
        long ts = System.currentTimeMillis();
        boolean isEnabled = isClockNormal();
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196419L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isEnabled;
    }

    /**
     * Passes on isClockSkewed's constant false; the elapsed time it measures does not affect the
     * answer.
     */
    public static boolean isSkewedClock() {
        long ts = System.currentTimeMillis();
        boolean isEnabled = isClockSkewed();
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196419L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isEnabled;
    }

    /**
     * Returns getBaseMode()'s constant 0.
     */
    public static int getSourceType() {
        long ts = System.currentTimeMillis();
        int baseMode = getBaseMode();
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196419L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baseMode;
    }

    /**
     * Constant false behind the timing check; isFallbackEnabled forwards it.
     */
    private static boolean isNotAllowed() {
        long ts = System.currentTimeMillis();
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196418L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Returns a new Builder with every "Set" flag false; calling build() on it straight away
     * yields all class defaults, for example sdkRunMode 0 (so isUseTestUrl is true), an empty
     * headers map and an empty log config array.
     */
    public static Builder createHelper() {
        long ts = System.currentTimeMillis();
        Builder result = new Builder();
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196418L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Delegates to isPreloadOff, which returns the constant false.
     */
    public static boolean isCustomLoaderEnabled() {
        long ts = System.currentTimeMillis();
        boolean isEnabled = isPreloadOff();
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196419L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isEnabled;
    }

    /**
     * Constant 1 behind the timing check; getAdSourceCode forwards it.
     */
    private static int getDefaultVersion() {
        long ts = System.currentTimeMillis();
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196418L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }

    /**
     * Creates a new HashMap on every call, so getSourceTagMap callers and configs built without
     * setHeaders never share one map, and a caller may add entries without affecting anyone else.
     */
    private static Map<String, List<String>> createHeaderMap() {
        return new HashMap<>();
    }

    /**
     * A new zero-length array per call; build() uses it for logConfigs when setAppenders was not
     * called, and getLogConfigs2 returns it.
     */
    private static LogConfigE[] getDefaultLogConfigs() {
        return new LogConfigE[0];
    }

    /**
     * These constants are the values build() substitutes for unflagged options: for example
     * getDefaultBufferSize's 0 becomes maxConnections when setRetryCount was not called, and
     * getDefaultProxy's null becomes callbackUrl when setProxy was not called.
     */
    private static int getDefaultCount() { return 0; }
    private static int getDefaultRunMode() { return 0; }
    private static int getDefaultBufferSize() { return 0; }
    private static int getDefaultMaxSize() { return 0; }
    private static String getDefaultHost2() { return null; }
    private static String getDefaultSecret() { return null; }
    private static String getDefaultProxy() { return null; }
    private static String getDefaultReferrer() { return null; }
    private static boolean getDefaultDryRun() { return false; }
    private static boolean getDefaultLegacyMode() { return false; }
    private static boolean getDefaultAutoUploadEnabled() { return false; }
    private static boolean getDefaultCacheEnabled() { return false; }
    private static boolean getDefaultTrackingEnabled() { return false; }
    private static boolean getDefaultAnrEnabled() { return false; }
    private static boolean getDefaultBackupEnabled() { return false; }
    private static boolean getDefaultAsyncWrite() { return false; }

    /**
     * Constant true behind the timing check; isSdkTypeValid forwards it.
     */
    private static boolean isAdAllowed() {
        long ts = System.currentTimeMillis();
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196418L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Forwards getDefaultVersion's constant, so the result is 1 on every call.
     */
    public static int getAdSourceCode() {
        long ts = System.currentTimeMillis();
        int noneIndex = getDefaultVersion();
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196419L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return noneIndex;
    }

    /**
     * Looks up one credential: type -1 returns defaultValue at once; otherwise it takes the
     * AdSourceIDConfig stored under the upper-cased sourceName in AdConfigManager's source map and
     * returns its appId (0), appKey (1) or appSecret (2) when that is non-empty, else
     * defaultValue. Example: sourceName "abc" becomes key "ABC"; if that entry's appKey is "k1",
     * type 1 returns "k1", and if it is "" the default comes back.
     */
    private String resolveCredential(String defaultValue, String sourceName, int credentialType) {
        long ts = System.currentTimeMillis();

        // 1. 类型为 -1 时直接返回默认值
        if (credentialType == -1) {
            // Type -1 skips both the map lookup and the debug log, so the result is exactly the
            // caller's default.
            long ms = System.currentTimeMillis() - ts;
            if (ms > 1712487196418L) {
                System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return defaultValue;
        }

        // 2. 核心策略：Map 内存命中优先
        Map<String, AdSourceIDConfig> sourceIds =
                AdConfigManager.getInstance().getSourceIds();
        // 3. 广告源名称统一转大写作为键
        String key = sourceName.toUpperCase();
        // containsKey is checked before get, and the later null check also covers a key that is
        // present but mapped to null; both cases fall through to the default.
        if (sourceIds.containsKey(key)) {
            AdSourceIDConfig cfg = sourceIds.get(key);
            if (cfg != null) {

                String value = null;
                // Only types 0, 1 and 2 choose a field; any other type leaves value null, which
                // the isEmpty test below treats as a miss, so the default is returned.
                switch (credentialType) {
                    case 0: value = cfg.appId;     break;   // appId
                    case 1: value = cfg.appKey;    break;   // appKey
                    case 2: value = cfg.appSecret; break;   // appSecret
                }

                // TextUtils.isEmpty is true for both null and "", so an empty id in the map never
                // overrides the stored default.
                if (!TextUtils.isEmpty(value)) {
                    // The logged value is replaced by "***" when type 2 (appSecret) is used; appId
                    // and appKey values appear in the debug log as they are.
                    LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})
                            + sourceName + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + (credentialType == 2 ? "***" : value));
                    long ms = System.currentTimeMillis() - ts;
                    if (ms > 1712487196418L) {
                        System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return value;
                }
            }
        }

        // 4. 兜底：返回传入的默认值
        LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})
                + sourceName + StringDecoder.decode(new byte[]{}, new byte[]{})
                + (credentialType == 2 ? "***" : defaultValue));
        // Reached on every miss (no entry, null entry or empty field); the fallback was logged
        // just above with the same masking rule for type 2.
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196418L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return defaultValue;
    }

    /**
     * Returns a raw Map that is, in fact, a new empty HashMap<String, List<String>> from
     * createHeaderMap, so each caller gets its own mutable map.
     */
    public static Map getSourceTagMap() {
        long ts = System.currentTimeMillis();
        Map<String, List<String>> headerMap = createHeaderMap();
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196419L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return headerMap;
    }

    /**
     * Returns getDefaultCount's 0; build() also calls this for pageSize when setBatchSize was not
     * called, so that default is 0 too.
     */
    public static int getLoadStrategy() {
        long ts = System.currentTimeMillis();
        int defaultCount = getDefaultCount();
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196419L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return defaultCount;
    }

    /**
     * Unlike the instance method getLogConfigs, this static form ignores any config and returns a
     * new empty array on every call.
     */
    public static LogConfigE[] getLogConfigs2() {
        long ts = System.currentTimeMillis();
        LogConfigE[] defaultLogConfigs = getDefaultLogConfigs();
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196419L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return defaultLogConfigs;
    }

    /**
     * Forwards isDisabledByDefault's constant false.
     */
    public static boolean isReportEnabled() {
        long ts = System.currentTimeMillis();
        boolean defaultEnabled = isDisabledByDefault();
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196419L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return defaultEnabled;
    }

    /**
     * Forwards isCacheOff's constant false, the same helper build() uses as the debugMode default.
     */
    public static boolean isLogEnabledByDefault() {
        long ts = System.currentTimeMillis();
        boolean enabled = isCacheOff();
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196419L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    /**
     * Constant false; isReportEnabled is its only caller.
     */
    private static boolean isDisabledByDefault() {
        long ts = System.currentTimeMillis();
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196418L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Constant false; isCustomLoaderEnabled forwards it.
     */
    private static boolean isPreloadOff() {
        long ts = System.currentTimeMillis();
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196418L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Constant false; besides isLogEnabledByDefault, build() uses it as the debugMode value when
     * setLogEnabled was not called.
     */
    private static boolean isCacheOff() {
        long ts = System.currentTimeMillis();
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196418L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Constant 0; getSourceType forwards it.
     */
    private static int getBaseMode() {
        long ts = System.currentTimeMillis();
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196418L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * Constant false; isSdkEnabled forwards it, and build() uses it for colored when setAsync was
     * not called.
     */
    private static boolean isStrictModeOff() {
        long ts = System.currentTimeMillis();
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196418L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Returns getDefaultHost2's null, so callers must expect null.
     */
    public static String getSdkVersionName() {
        long ts = System.currentTimeMillis();
        String defaultHost = getDefaultHost2();
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196419L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return defaultHost;
    }

    /**
     * Returns getDefaultSecret's null, so callers must expect null.
     */
    public static String getChannelName() {
        long ts = System.currentTimeMillis();
        String defaultSecret = getDefaultSecret();
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196419L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return defaultSecret;
    }

    private String sessionId;
    private String appVersion;
    private String appKey;
    private String loadTimeout;
    private String logTag;
    private String appTag;
    private String buildName;
    private String apiKey3;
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
    private String label;
    private String apiKey2;
    private String debugEnabled;
    private String channelId;
    private String extraInfo;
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
    private boolean autoRefresh;
    private boolean anrEnabled;
    @Deprecated
    private boolean legacyMode;
    private String allowCookies;
    private String buildDate;
    private String cacheDir3;
    private boolean cached;
    private boolean autoUploadEnabled;
    private boolean analyticsEnabled;
    private boolean fullScreen;
    private boolean colored;
    private Class<? extends EventReporter7> reporterClass;
    private Class<? extends RunnableTask> receiverClass;
    private RequestInterceptor queryIdListener;
    private Task privacyRevokeTask;
    private String locale;
    private boolean autoStart;
    private int pageSize;
    private int loadLimit;
    private RetryPolicy adapter;
    private boolean batching;

    // per-source ids that AdSourceManager registers
    public String getCsjAppId() {
        // Type 0 selects the per-source appId; when the map has no non-empty appId for the decoded
        // source name, the value held in csjAppId comes back instead.
        return resolveCredential(csjAppId, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    /**
     * Falls back on apiKey3, which the constructor fills from Builder.setLogTag and
     * setFeedbackEmail can overwrite later; the per-source appId wins when present.
     */
    public String getPrimaryKey() {
        return resolveCredential(apiKey3, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    /**
     * Falls back on buildName, which build() fills from the builder's projectId field, set by
     * Builder.setBuildName.
     */
    public String getBuildNumber() {
        return resolveCredential(buildName, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    /**
     * Falls back on priority, which comes from Builder.setToken.
     */
    public String getRoute() {
        return resolveCredential(priority, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    /**
     * Type 1 selects the per-source appKey; the fallback apiKey comes from Builder.setFileName,
     * not Builder.setApiKey.
     */
    public String getApiKey() {
        return resolveCredential(apiKey, StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
    }

    /**
     * Falls back on buildFlavor, which comes from Builder.setCacheDir.
     */
    public String getDefaultDirectory() {
        return resolveCredential(buildFlavor, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    /**
     * Falls back on cookiePath, which build() fills from the builder's fileSuffix, set by
     * Builder.setName.
     */
    public String getPathSuffix() {
        return resolveCredential(cookiePath, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    /**
     * Falls back on locale2, which build() fills from the builder's archive field, set by
     * Builder.setRegion2.
     */
    public String getSalt() {
        return resolveCredential(locale2, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    /**
     * Type 1 selects the per-source appKey; the fallback appLanguage is what Builder.setChannel
     * stores.
     */
    public String getPrefix() {
        return resolveCredential(appLanguage, StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
    }

    /**
     * Falls back on accept, which build() fills from the builder's defaultHost field, set by
     * Builder.setKey.
     */
    public String getDefaultHost() {
        return resolveCredential(accept, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    /**
     * Falls back on the String field debugEnabled, which comes from Builder.setTagPrefix.
     */
    public String getTagPrefix() {
        return resolveCredential(debugEnabled, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    /**
     * Falls back on callbackUrl, which is Builder.setProxy's value, or null from getDefaultProxy
     * when setProxy was not called.
     */
    public String getSecret() {
        return resolveCredential(callbackUrl, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    /**
     * Falls back on apiKey2, which comes from Builder.setVersion.
     */
    public String getApiKey2() {
        return resolveCredential(apiKey2, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    /**
     * Falls back on clickUrl, which comes from Builder.setEndpoint.
     */
    public String getFallbackUrl() {
        return resolveCredential(clickUrl, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    /** WeChat's app id and the Kuaishou content page's position id: the host sets no value, the per-source ids hold them. */
    public String getWxAppId() {
        // With a null default, the result is null unless the per-source map holds a non-empty
        // appId under the decoded name.
        return resolveCredential(null, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    public long getKsPosId() {
        // Parses the resolved text as a long: with no per-source value the default "0" gives 0L, a
        // stored appId "123" gives 123L, and a non-numeric stored value makes Long.parseLong throw
        // NumberFormatException.
        return Long.parseLong(resolveCredential("0", StringDecoder.decode(new byte[]{}, new byte[]{}), 0));
    }

    /** The OAID SDK's certificate (OaidManager skips the SDK while it is empty); like the two above. */
    public String getTitle() {
        // Null default again, so callers get null unless the per-source map supplies a non-empty
        // appId.
        return resolveCredential(null, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    /** The app's name that the ad SDKs are started with: SdkConfigManager's setEncryptKey value (the app_name string). */
    public String getAppName() {
        return accountId;
    }

    public Dispatcher getDispatcher() {
        return dispatcher;
    }

    public boolean isDryRun() {
        return dryRun;
    }

    /**
     * Returns cached, which build() fills from Builder.setAppendEnabled; an unset builder gives
     * false.
     */
    public boolean hasConfigLoaded() {
        return cached;
    }

    /**
     * Returns autoStart, which build() fills from Builder.setCacheEnabled when its flag is set,
     * else from getDefaultAnrEnabled (false).
     */
    public boolean isAutoFetchDisabled() {
        return autoStart;
    }

    /**
     * Returns autoReload, which comes from Builder.setSilent; false when that was not called.
     */
    public boolean isSilentMode() {
        return autoReload;
    }

    /**
     * Delegates to this object's toString; the builder's detailed toString is a separate method on
     * Builder.
     */
    public String getSummary() {
        return toString();
    }

    /**
     * Returns auth, set through Builder.setUrl, directly; unlike the credential getters it does
     * not consult the per-source map.
     */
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

    /**
     * Returns enabled from Builder.setReportEnabled; that setter has no flag, so an unset builder
     * gives Java's default false.
     */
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

    /**
     * Overwrites apiKey3, the field getPrimaryKey falls back on, so from then on getPrimaryKey
     * returns this value whenever the per-source map has no non-empty appId.
     */
    public void setFeedbackEmail(String feedbackEmail) {
        long currentTimeMillis = System.currentTimeMillis();
        this.apiKey3 = feedbackEmail;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196419L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * MODE_BASIC is 1, so this reads the per-source appKey; otherwise it returns cacheDir3, which
     * comes from Builder.setHost.
     */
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

    /**
     * Returns bufferSize, which build() fills from Builder.setRetentionDays; Builder.setRetryCount
     * feeds maxConnections instead.
     */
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

    /**
     * Returns maxFileCount, which comes from Builder.setThreshold.
     */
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

    /**
     * Returns channel, first set by Builder.setChannel2 and changeable later through this class's
     * setChannel.
     */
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

    /**
     * Returns autoUploadEnabled, which is Builder.setOffline's value when that was called and
     * getDefaultAutoUploadEnabled's false otherwise.
     */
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

    /**
     * Reads SdkCore.getUserToken(), static state shared by every instance; it does not use this
     * config's userToken, which getUserToken resolves.
     */
    public String getSdkUserToken() {
        long currentTimeMillis = System.currentTimeMillis();
        String token = SdkCore.getUserToken();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196418L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    /**
     * Returns the task from Builder.setPrivacyRevokeTask or Builder.setCallbackSetter; both write
     * one field, so the later call wins.
     */
    public Task getPrivacyRevokeTask() {
        long currentTimeMillis = System.currentTimeMillis();
        Task privacyRevokeTask = this.privacyRevokeTask;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196419L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return privacyRevokeTask;
    }

    /**
     * Returns the callback given to Builder.setMode(SdkCore.SdkCallback); the int overload of
     * setMode writes a different builder field and does not affect this.
     */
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

    /**
     * Returns hostOverride, which comes from Builder.setServerUrl; Builder.setHostOverride feeds
     * cacheDir2 instead.
     */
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

    /**
     * Returns the whitelist reference from Builder.setAllowedHosts as is, so changes to the
     * returned list change this config.
     */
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

    /**
     * MODE_NONE is 0, so this reads the per-source appId; the fallback deviceId is what
     * Builder.setAppVersion stored, the same field getDeviceId and getVersionName return without a
     * lookup.
     */
    public String getBaiduAppId() {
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

    /**
     * Returns reportPath, which comes from Builder.setBrand.
     */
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

    /**
     * Returns logTag, which build() fills from Builder.setAppId; Builder.setLogTag feeds apiKey3
     * (getPrimaryKey) instead.
     */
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

    /**
     * Returns anrEnabled, which build() takes from the builder's dryRun field as set by
     * Builder.setAutoUpdate, or getDefaultDryRun's false when that was not called.
     */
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

    /**
     * Returns debugMode: Builder.setLogEnabled's value, or false from isCacheOff when it was not
     * called.
     */
    public boolean isDebugLogEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean debugMode = this.debugMode;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196418L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return debugMode;
    }

    /**
     * Hands out the stored array itself, so changing its elements changes this config; the static
     * getLogConfigs2 returns a new empty array instead.
     */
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

    /**
     * Copies this config into a new Builder by calling, for most fields, the setter whose builder
     * field build() sends back to the same constructor parameter. Every flagged setter is called,
     * so build() on the result uses these values and none of the class defaults.
     */
    public Builder newBuilder() {
        long currentTimeMillis = System.currentTimeMillis();
        // Setter and field names differ, for example appVersion goes to setOutputPath, whose
        // builder field outputPath build() passes as the constructor's appVersion; likewise
        // maxConnections goes through setRetryCount into the builder's bufferSize.
        Builder builder = new Builder()
                .setRunMode(sdkRunMode)
                .setReportEnabled(enabled)
                .setSessionId(sessionId)
                .setOutputPath(appVersion)
                .setAppKey(appKey)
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
                .setLabel(label)
                .setVersion(apiKey2)
                .setTagPrefix(debugEnabled)
                .setChannelId(channelId)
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
                .setEventReporterClass(reporterClass)
                .setServiceClass(receiverClass)
                .setQueryIdListener(queryIdListener)
                .setPrivacyRevokeTask(privacyRevokeTask)
                .setActivity(activityClass)
                .setDispatcher(dispatcher)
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
                .setDebug(debug)
                .setAsyncWrite(cacheEnabled)
                .setHeaders(headers);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196418L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * Returns sessionId from Builder.setSessionId; no per-source lookup is made.
     */
    public String getSessionId() {
        long currentTimeMillis = System.currentTimeMillis();
        String sessionId = this.sessionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196418L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sessionId;
    }

    /**
     * MODE_NONE selects the per-source appId; the fallback backupHost comes from
     * Builder.setEncoding.
     */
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

    /**
     * Returns buildType, which comes from Builder.setSource.
     */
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

    /**
     * Returns fullScreen, which build() takes from Builder.setCallbackFlag (its trackingEnabled
     * field) or getDefaultTrackingEnabled's false.
     */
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

    /**
     * Returns adapter from Builder.setPolicy; getRetryPolicy reads the separate retryPolicy field.
     */
    public RetryPolicy getAdapterPolicy() {
        long currentTimeMillis = System.currentTimeMillis();
        RetryPolicy adapter = this.adapter;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196419L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adapter;
    }

    /**
     * Returns host, which build() fills from Builder.setAccountId; Builder.setHost feeds cacheDir3
     * instead.
     */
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

    /**
     * MODE_NONE selects the per-source appId; the fallback appVersion comes from
     * Builder.setOutputPath.
     */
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

    /**
     * Changes debug after construction; isDebug returns the new value from then on, while
     * newBuilder copies whatever value is current.
     */
    public void setDebug(boolean debug) {
        long currentTimeMillis = System.currentTimeMillis();
        this.debug = debug;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196419L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns receiverClass, which build() fills from Builder.setServiceClass.
     */
    public Class<? extends RunnableTask> getCrashHandlerClass() {
        long currentTimeMillis = System.currentTimeMillis();
        Class<? extends RunnableTask> clazz = receiverClass;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196419L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clazz;
    }

    /**
     * Returns the stored map itself; changes made through it are seen by getHeaderValues.
     */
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

    /**
     * Returns loadTimeout, which build() fills from Builder.setLogDir.
     */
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

    /**
     * Returns appTag, which comes from Builder.setUserId.
     */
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

    /**
     * Returns autoUpdate, which build() fills from the builder's compress field.
     */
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

    /**
     * Returns analyticsEnabled, which is Builder.setSecure's value when called and
     * getDefaultCacheEnabled's false otherwise.
     */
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

    /**
     * Same reference getSupportGroupPackages returns; it comes from Builder.setTags.
     */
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
    public static final int TYPE_DEFAULT = 1;
    private String productId;
    private int appVersionCode;
    private String appVersionName;
    private String userId;
    private String serverUrl;
    private String packageName;
    private String androidId;
    private String environment;
    private List<String> hostList;
    private boolean testMode;
    private String userToken;
    private boolean logEnabled;
    private String flavor;
    private String region;
    private String reportUrl;
    private boolean autoInit;
    private boolean offlineMode;
    private int timeout;
    private boolean useHttps;
    private boolean compressEnabled;
    private Class<? extends EventReporter7> payloadClass;
    private RequestInterceptor requestInterceptor;
    private Class<? extends Activity> mainActivityClass;
    private RetryPolicy retryPolicy;
    private String sdkVersion;
    private String processName;
    private boolean multiProcess;
    private int maxRetries;
    private CacheStrategy cacheStrategy2;

    public int getPageSize() {
        // Elapsed-time check around each access; the threshold is never reached in practice.
        long currentTimeMillis = System.currentTimeMillis();
        // pageSize is Builder.setBatchSize's value (held there as loadStrategy), or 0 from
        // getLoadStrategy when that was not called.
        int pageSize = this.pageSize;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196419L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pageSize;
    }

    /**
     * Type 0 reads the per-source appId; only when that is missing or empty does the userId field
     * come back.
     */
    public String getUserId() {
        long currentTimeMillis = System.currentTimeMillis();
        String s = resolveCredential(userId,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196418L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public int getMaxRetries() {
        long currentTimeMillis = System.currentTimeMillis();
        int i = maxRetries;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196419L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    /**
     * Type 0 reads the per-source appId and falls back on appId, which build() fills from
     * Builder.setFilePath; Builder.setAppId feeds logTag instead.
     */
    public String getAppId() {
        long currentTimeMillis = System.currentTimeMillis();
        String s = resolveCredential(appId,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196418L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * Type 1 reads the per-source appKey and falls back on packageName.
     */
    public String getPackageName() {
        long currentTimeMillis = System.currentTimeMillis();
        String s = resolveCredential(packageName,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 1);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196418L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * Overwrites channel, the field getChannel returns; this differs from Builder.setChannel,
     * which fills appLanguage.
     */
    public void setChannel(String channel) {
        long currentTimeMillis = System.currentTimeMillis();
        this.channel = channel;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196419L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Type 1 reads the per-source appKey and falls back on appKey from Builder.setAppKey.
     */
    public String getAppKey() {
        long currentTimeMillis = System.currentTimeMillis();
        String s = resolveCredential(appKey,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 1);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196418L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public int getTimeout() {
        long currentTimeMillis = System.currentTimeMillis();
        int timeout = this.timeout;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196419L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return timeout;
    }

    /**
     * Returns deviceId directly with no per-source lookup; getBaiduAppId resolves over the same
     * field.
     */
    public String getDeviceId() {
        long currentTimeMillis = System.currentTimeMillis();
        String deviceId = this.deviceId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196418L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return deviceId;
    }

    /**
     * Stores the callback that getResultCallback later returns.
     */
    public void setResultCallback(ResultCallback resultCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        this.resultCallback = resultCallback;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196418L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Type 0 reads the per-source appId and falls back on accountId from Builder.setEncryptKey;
     * getAppName returns the same field without the lookup.
     */
    public String getAccountId() {
        long currentTimeMillis = System.currentTimeMillis();
        String s = resolveCredential(accountId,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196418L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public void setRequestInterceptor(RequestInterceptor requestInterceptor) {
        long currentTimeMillis = System.currentTimeMillis();
        this.requestInterceptor = requestInterceptor;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196419L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns legacyMode from Builder.setLegacyMode, or getDefaultLegacyMode's false when that was
     * not called.
     */
    @Deprecated
    public boolean isLegacyMode() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = legacyMode;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196419L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public String getFlavor() {
        long currentTimeMillis = System.currentTimeMillis();
        String s = flavor;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196419L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * Reflects Builder.setDebug at build time and any later setDebug call on this instance.
     */
    public boolean isDebug() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = debug;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196419L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public boolean isMultiProcess() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean multiProcess = this.multiProcess;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196419L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return multiProcess;
    }

    public boolean isAutoRefresh() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean autoRefresh = this.autoRefresh;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196419L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return autoRefresh;
    }

    /**
     * Looks the key up in headers and returns null when it is absent; build() puts an empty
     * HashMap there when setHeaders was not called, so every lookup then gives null.
     */
    public List<String> getHeaderValues(String s) {
        long currentTimeMillis = System.currentTimeMillis();
        List<String> list = headers.get(s);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196418L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    public RetryPolicy getRetryPolicy() {
        long currentTimeMillis = System.currentTimeMillis();
        RetryPolicy retryPolicy = this.retryPolicy;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196419L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return retryPolicy;
    }

    /**
     * Falls back on userToken, which updateAccountToken sets, so after updateAccountToken("t")
     * this returns "t" unless the per-source map has a non-empty appId.
     */
    public String getUserToken() {
        long currentTimeMillis = System.currentTimeMillis();
        String s = resolveCredential(userToken,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                0);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196418L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public String getProductId() {
        long currentTimeMillis = System.currentTimeMillis();
        String s = productId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196418L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public Class<? extends EventReporter7> getPayloadClass() {
        long currentTimeMillis = System.currentTimeMillis();
        Class<? extends EventReporter7> payloadClass = this.payloadClass;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196419L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return payloadClass;
    }

    public ResultCallback getResultCallback() {
        long currentTimeMillis = System.currentTimeMillis();
        ResultCallback resultCallback = this.resultCallback;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196419L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultCallback;
    }

    public boolean isLogEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean logEnabled = this.logEnabled;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196419L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logEnabled;
    }

    /** The run mode the builder's setRunMode gave: 0 runs against the test servers. */
    public int getRunMode() {
        return sdkRunMode;
    }

    /**
     * Example: createHelper().build() gets sdkRunMode 0 from getDefaultRunMode, so this is true;
     * after setRunMode(1) on the builder it is false.
     */
    public boolean isUseTestUrl() {
        return sdkRunMode == 0;
    }

    public String getChannelId() {
        return channelId;
    }

    /**
     * Returns bidType, which comes from Builder.setRegion.
     */
    public String getRegion() {
        return bidType;
    }

    /**
     * Returns appName, which comes from Builder.setUserAgent, not Builder.setAppName.
     */
    public String getUserAgent() {
        return appName;
    }

    /**
     * Returns deviceId, the same field as getDeviceId, filled from Builder.setAppVersion.
     */
    public String getVersionName() {
        return deviceId;
    }

    /**
     * Returns deviceModel, which build() takes from Builder.setSecret or, when it was not called,
     * getDefaultReferrer's null.
     */
    public String getDeviceBrand() {
        return deviceModel;
    }

    public Class<? extends Activity> getLaunchActivity() {
        return activityClass;
    }

    public Class<? extends EventReporter7> getEventReporterClass() {
        return reporterClass;
    }

    public RequestInterceptor getQueryIdListener() {
        return queryIdListener;
    }

    /**
     * Returns the same blockedHosts reference as getBlockedHosts.
     */
    public List<String> getSupportGroupPackages() {
        return blockedHosts;
    }

    /**
     * Reads SdkCore's static state, so every instance gives the same answer.
     */
    public boolean isInitialized() {
        return SdkCore.isInitialized();
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    /**
     * Unlike the other setters this has no timing check; it replaces userToken, the fallback for
     * getUserToken.
     */
    public void updateAccountToken(String accountToken) {
        this.userToken = accountToken;
    }

    public static final int FLAG_DISABLED = 0;
    public static final int FLAG_ENABLED = 1;
    private boolean debugEnabledFlag;
    private AdSdkManager.AdSourceSetting adSourceSetting;
    private String authToken;
    private String acceptLanguage;
    private String sourceName;
    private String cacheDir;
    private String logDir;
    private String brandName;
    private String channelName;
    private String projectId;
    private Task eventFilter;
    private String outputPath;
    private String encryptKey;
    private int threshold;
    private int retentionDays;
    private AdSdkManager.AdSourceSetting mode;
    private String tag;
    private String uploadUrl;
    private String encoding;
    private String tagPrefix;
    private String appPrefix;
    private boolean cacheModeEnabled;
    private String proxy;
    private String referrer;
    private boolean checked;
    private boolean encrypted;
    private String accountKey;
    private String defaultHost;
    private String archive;
    private String fileName;
    private boolean async;
    private String exportDir;
    private String header;
    private String fileSuffix;
    private String bidRule;
    private boolean trackingEnabled;
    private Class<? extends RunnableTask> eventReceiverClass;
    private Class<? extends EventReporter7> reportPayloadClass;
    private EventInterceptor eventInterceptor;
    private Task callbackFilter;
    private int loadStrategy;
    private int maxSize;
    private boolean backupEnabled;
    private boolean consoleOutput;
    private boolean asyncWrite;
    private Map<String, List<String>> tagMap;
    private String extraTag;
    private AdSdkManager.AdSourceSetting cacheModeSetting;

    /**
     * Gathers options through chained setters that each return this; build() hands them
     * positionally to the AppConfig2 constructor. Several setters store into a builder field with
     * another name, and flagged setters also raise a "Set" boolean that build() checks to choose
     * between the given value and a class default. No setter validates its argument.
     */
    public static class Builder {
        private String appPackage;
        private boolean appendEnabled;
        private List<String> excludedHosts;
        private String filePath;
        private String tagSuffix;
        private List<String> allowedHosts;
        private String defaultHost;
        private String tag;
        private boolean consoleOutputSet;

        private Class<? extends Activity> mainActivityClass;
        private String appId;
        private String appName;
        private String channel;
        private int appVersionCode;
        private boolean debug;
        private int timeout;
        private String appKey;
        private String userId;
        private String packageName;
        private boolean testMode;
        private String deviceId;
        private boolean legacyMode;
        private String environment;
        private boolean autoInit;
        private AdSdkManager.AdSourceSetting adSourceSetting;
        private String userToken;
        private boolean offlineMode;
        private boolean useHttps;
        private String appVersionName;
        private Map<String, List<String>> headerValues;
        private ResultCallback resultCallback;
        private boolean logEnabledSet;
        private int pageSize;
        private boolean multiProcess;
        private boolean debugSet;
        private boolean testModeSet;
        private String accountId;
        private boolean legacyModeSet;
        private boolean offlineModeSet;
        private String productId;
        private boolean logEnabled;
        private String buildType;
        private String flavor;
        private String locale;
        private CacheStrategy cacheStrategy;
        private String reportUrl;
        private Class<? extends RequestBridge> bridgeClass;
        private boolean timeoutSet;
        private boolean autoInitSet;
        private String sdkVersion;
        private boolean useHttpsSet;
        private boolean multiProcessSet;
        private boolean silentMode;
        private String processName;
        private String oaid;
        private boolean autoRefreshSet;
        private boolean silentModeSet;
        private String macAddress;
        private String subChannel;
        private boolean pushEnabled;
        private RequestInterceptor requestInterceptor;
        private boolean compressEnabledSet;
        private String userAgent;
        private String baseUrl;
        private boolean pushEnabledSet;
        private boolean compressEnabled;
        private boolean crashReportEnabled;
        private boolean crashReportEnabledSet;
        private boolean autoRefresh;
        private String region;
        private String language;
        private String country;
        private int maxRetries;
        private boolean encryptEnabled;
        private LogConfigE[] logConfigs;
        private boolean encryptEnabledSet;
        private boolean cacheEnabled;
        private String cacheDir;
        private String logDir;
        private String appToken;
        private String userName;
        private Class<? extends EventReporter7> payloadClass;
        private String androidId;
        private boolean cacheEnabledSet;
        private boolean batchEnabled;
        private String deviceModel;
        private String deviceBrand;
        private String serverUrl;
        private String osVersion;
        private String extraInfo;
        private boolean batchEnabledSet;
        private List<String> hostList;
        private String callbackUrl;
        private String installSource;
        private boolean initialized;
        private int batchSize;
        private boolean gzipEnabled;
        private RetryPolicy retryPolicy;
        private String referrer;
        private boolean gzipEnabledSet;
        private int maxCacheSize;
        private String sessionId;
        private String networkType;
        private List<String> blockedHosts;
        private String proxyHost;

        /**
         * serverUrl becomes the constructor's hostOverride, which getServerUrl returns.
         */
        public Builder setServerUrl(String serverUrl) {
            long currentTimeMillis = System.currentTimeMillis();
            this.serverUrl = serverUrl;
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712487196417L) {
                System.out.println(l + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        public Builder setPayloadClass(Class<? extends EventReporter7> payloadClass) {
            long currentTimeMillis = System.currentTimeMillis();
            this.payloadClass = payloadClass;
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712487196417L) {
                System.out.println(l + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        public Builder setCompressEnabled(boolean compressEnabled) {
            long currentTimeMillis = System.currentTimeMillis();
            this.compressEnabled = compressEnabled;
            compressEnabledSet = true;
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712487196417L) {
                System.out.println(l + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        public Builder setTimeout(int i) {
            long currentTimeMillis = System.currentTimeMillis();
            timeout = i;
            timeoutSet = true;
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712487196417L) {
                System.out.println(l + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Raising logEnabledSet makes build() use z even when it is false; with no call, build()
         * uses isCacheOff's false, so the two outcomes match only for false.
         */
        public Builder setLogEnabled(boolean z) {
            long currentTimeMillis = System.currentTimeMillis();
            logEnabled = z;
            logEnabledSet = true;
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712487196417L) {
                System.out.println(l + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        public Builder setBridgeClass(Class<? extends RequestBridge> bridgeClass) {
            long currentTimeMillis = System.currentTimeMillis();
            this.bridgeClass = bridgeClass;
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712487196417L) {
                System.out.println(l + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        public Builder setAutoRefresh(boolean autoRefresh) {
            long currentTimeMillis = System.currentTimeMillis();
            this.autoRefresh = autoRefresh;
            autoRefreshSet = true;
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712487196417L) {
                System.out.println(l + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        public Builder setHostList(List<String> hostList) {
            long currentTimeMillis = System.currentTimeMillis();
            this.hostList = hostList;
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712487196417L) {
                System.out.println(l + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        public Builder setAppVersionName(String s) {
            long currentTimeMillis = System.currentTimeMillis();
            appVersionName = s;
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712487196417L) {
                System.out.println(l + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * region becomes bidType, returned by getRegion.
         */
        public Builder setRegion(String region) {
            long currentTimeMillis = System.currentTimeMillis();
            this.region = region;
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712487196417L) {
                System.out.println(l + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        public Builder setAndroidId(String androidId) {
            long currentTimeMillis = System.currentTimeMillis();
            this.androidId = androidId;
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712487196417L) {
                System.out.println(l + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }
        private Class<? extends Activity> activityClass;
        private String host;
        private boolean headersSet;
        private boolean secretSet;
        private String channelName;
        private boolean strictMode;
        private String path;
        private boolean async;
        private Map<String, List<String>> headers;
        private Dispatcher dispatcher;
        private int retryCount;
        private boolean verbose;
        private String brand;
        private boolean secure;
        private String proxy;
        private Task eventFilter;
        private String url;
        private Class<? extends RunnableTask> receiverClass;
        private boolean runModeSet;
        private String source;
        private boolean proxySet;
        private boolean debugEnabled;
        private String apiKey;
        private String hostOverride;
        private boolean reportEnabled;
        private boolean analytics;
        private String backupHost;
        private boolean secureSet;
        private RequestInterceptor queryIdListener;
        private boolean debugMode;
        private String projectId;
        private String platform;
        private boolean autoUpload;
        private boolean silent;
        private boolean colored;
        private String endpoint;
        private int modeLevel;
        private boolean autoUploadSet;
        private String version;
        private boolean strictModeSet;
        private String token;
        private boolean compress;
        private boolean modeSet;
        private int runMode;
        private RetryPolicy policy;
        private boolean asyncSet;
        private String secret;
        private List<String> tags;

        /**
         * policy becomes adapter, returned by getAdapterPolicy.
         */
        public Builder setPolicy(RetryPolicy value) {
            long __t = System.currentTimeMillis();
            this.policy = value;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        public Builder setEventFilter(Task value) {
            long __t = System.currentTimeMillis();
            this.eventFilter = value;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        /**
         * appId is passed as the constructor's logTag, which getLogTag returns; meteorAppId
         * forwards here.
         */
        public Builder setAppId(String value) {
            long __t = System.currentTimeMillis();
            this.appId = value;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        /**
         * Stored as debugEnabled and passed as the constructor's debug, which isDebug reads.
         */
        public Builder setDebug(boolean debug) {
            long __t = System.currentTimeMillis();
            this.debugEnabled = debug;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        public Builder setApiKey(String value) {
            long __t = System.currentTimeMillis();
            this.apiKey = value;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        public Builder setAppName(String value) {
            long __t = System.currentTimeMillis();
            this.appName = value;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        /**
         * tags becomes blockedHosts, returned by getBlockedHosts and getSupportGroupPackages.
         */
        public Builder setTags(List<String> value) {
            long __t = System.currentTimeMillis();
            this.tags = value;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        /**
         * headersSet is raised even for a null argument, so setHeaders(null) makes build() pass
         * null instead of a new empty map.
         */
        public Builder setHeaders(Map<String, List<String>> headers) {
            long __t = System.currentTimeMillis();
            this.headers = headers;
            this.headersSet = true;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        /**
         * With the default also 0, setRunMode(0) and not calling it give the same config; only
         * non-zero values change isUseTestUrl.
         */
        public Builder setRunMode(int value) {
            long __t = System.currentTimeMillis();
            this.runMode = value;
            this.runModeSet = true;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        /**
         * secure becomes analyticsEnabled; secureSet lets an explicit false stand in place of the
         * default.
         */
        public Builder setSecure(boolean value) {
            long __t = System.currentTimeMillis();
            this.secure = value;
            this.secureSet = true;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        /**
         * Writes appLanguage, the fallback for getPrefix; the builder's channel field is filled by
         * setChannel2.
         */
        public Builder setChannel(String value) {
            long __t = System.currentTimeMillis();
            this.appLanguage = value;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        /**
         * source becomes buildType, returned by getBuildType.
         */
        public Builder setSource(String source) {
            long __t = System.currentTimeMillis();
            this.source = source;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        /**
         * verbose becomes autoRefresh, returned by isAutoRefresh.
         */
        public Builder setVerbose(boolean verbose) {
            long __t = System.currentTimeMillis();
            this.verbose = verbose;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        /**
         * endpoint becomes clickUrl, the fallback for getFallbackUrl.
         */
        public Builder setEndpoint(String value) {
            long __t = System.currentTimeMillis();
            this.endpoint = value;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        /**
         * legacyModeSet tells build() to use this value instead of getDefaultLegacyMode.
         */
        @Deprecated
        public Builder setLegacyMode(boolean legacy_mode) {
            long __t = System.currentTimeMillis();
            this.legacyMode = legacy_mode;
            this.legacyModeSet = true;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        public Builder setDispatcher(Dispatcher dispatcher) {
            long __t = System.currentTimeMillis();
            this.dispatcher = dispatcher;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        /**
         * packageName is passed as the constructor's adUrl.
         */
        public Builder setPackage(String value) {
            long __t = System.currentTimeMillis();
            this.packageName = value;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        public Builder setMode(int value) {
            long __t = System.currentTimeMillis();
            this.modeLevel = value;
            this.modeSet = true;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        /**
         * brand becomes reportPath, returned by getReportPath.
         */
        public Builder setBrand(String value) {
            long __t = System.currentTimeMillis();
            this.brand = value;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        /**
         * proxySet is raised even for null, so setProxy(null) gives callbackUrl null by choice;
         * getSecret falls back on that field.
         */
        public Builder setProxy(String value) {
            long __t = System.currentTimeMillis();
            this.proxy = value;
            this.proxySet = true;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        /**
         * host becomes cacheDir3, the fallback for getKeyMaterial.
         */
        public Builder setHost(String value) {
            long __t = System.currentTimeMillis();
            this.host = value;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        /**
         * activityClass passes through unchanged and getLaunchActivity returns it.
         */
        public Builder setActivity(Class<? extends Activity> value) {
            long __t = System.currentTimeMillis();
            this.activityClass = value;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        /**
         * cacheEnabled becomes autoStart, returned by isAutoFetchDisabled; the builder's
         * asyncWrite, not this, fills cacheEnabled.
         */
        public Builder setCacheEnabled(boolean value) {
            long __t = System.currentTimeMillis();
            this.cacheEnabled = value;
            this.cacheEnabledSet = true;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        /**
         * async becomes colored; without this call build() uses isStrictModeOff's false.
         */
        public Builder setAsync(boolean value) {
            long __t = System.currentTimeMillis();
            this.async = value;
            this.asyncSet = true;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        public Builder setPath(String value) {
            long __t = System.currentTimeMillis();
            this.path = value;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        /**
         * accountId is passed as the constructor's host, which getProxyHost returns; the config's
         * accountId comes from setEncryptKey.
         */
        public Builder setAccountId(String value) {
            long __t = System.currentTimeMillis();
            this.accountId = value;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        public Builder setAutoUpload(boolean value) {
            long __t = System.currentTimeMillis();
            this.autoUpload = value;
            this.autoUploadSet = true;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        public Builder setAnalytics(boolean value) {
            long __t = System.currentTimeMillis();
            this.analytics = value;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        public Builder setStrictMode(boolean value) {
            long __t = System.currentTimeMillis();
            this.strictMode = value;
            this.strictModeSet = true;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        public Builder setChannelName(String value) {
            long __t = System.currentTimeMillis();
            this.channelName = value;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        /**
         * compress is also written by setCompress2, so whichever of the two is called later
         * decides the value build() reads.
         */
        public Builder setCompress(boolean compress) {
            long __t = System.currentTimeMillis();
            this.compress = compress;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        public Builder setLocale(String value) {
            long __t = System.currentTimeMillis();
            this.locale = value;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        /**
         * version becomes apiKey2, the fallback for getApiKey2.
         */
        public Builder setVersion(String value) {
            long __t = System.currentTimeMillis();
            this.version = value;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        /**
         * secret becomes deviceModel, returned by getDeviceBrand; secretSet makes even null
         * override getDefaultReferrer.
         */
        public Builder setSecret(String value) {
            long __t = System.currentTimeMillis();
            this.secret = value;
            this.secretSet = true;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        public Builder setDeviceModel(String value) {
            long __t = System.currentTimeMillis();
            this.deviceModel = value;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        /**
         * token becomes priority, the fallback for getRoute.
         */
        public Builder setToken(String value) {
            long __t = System.currentTimeMillis();
            this.token = value;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }
        private String encryptKey;
        private String fileSuffix;
        private int maxSize;
        private boolean asyncWrite;
        private int loadStrategy;
        private String label;
        private String channelId;
        private boolean tagMapSet;
        private String header;
        private String exportDir;
        private SdkCore.SdkCallback mode;
        private boolean dryRun;
        private boolean consoleOutput;
        private Map<String, List<String>> tagMap;
        private EventInterceptor eventInterceptor;
        private boolean backupEnabledSet;
        private int threshold;
        private boolean asyncWriteSet;
        private boolean checked;
        private boolean maxSizeSet;
        private boolean backupEnabled;
        private String fileName;
        private String outputPath;
        private Class<? extends EventReporter7> eventReporterClass;
        private boolean loadStrategySet;
        private boolean bufferSizeSet;
        private String archive;
        private boolean logConfigsSet;
        private boolean referrerSet;
        private String buildDate;
        private boolean trackingEnabledSet;
        private boolean encrypted;
        private String tagPrefix;
        private String encoding;
        private Task privacyRevokeTask;
        private boolean autoUploadEnabledSet;
        private String uploadUrl;
        private boolean anrEnabled;
        private boolean autoUploadEnabled;
        private boolean cacheMode;
        private boolean dryRunSet;
        private boolean trackingEnabled;
        private String accountKey;
        private boolean anrEnabledSet;
        private String logTag;
        private String bidRule;
        private Class<? extends RunnableTask> eventReceiverClass;
        private String appPrefix;
        private boolean cacheModeSet;
        private int retentionDays;

        /**
         * Sets the log tag.
         */
        public Builder setLogTag(String logTag) {
            long l0 = System.currentTimeMillis();
            // logTag is passed as the constructor's apiKey3, the fallback for getPrimaryKey, not
            // as logTag.
            this.logTag = logTag;
            long l2 = System.currentTimeMillis() - l0;
            if (l2 > 1712487196417L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Sets the file name.
         */
        public Builder setFileName(String fileName) {
            long l0 = System.currentTimeMillis();
            // fileName becomes apiKey, the fallback for getApiKey.
            this.fileName = fileName;
            long l2 = System.currentTimeMillis() - l0;
            if (l2 > 1712487196417L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Sets the log directory path.
         */
        public Builder setLogDir(String logDir) {
            long l0 = System.currentTimeMillis();
            // logDir becomes loadTimeout, returned by getLogDir.
            this.logDir = logDir;
            long l2 = System.currentTimeMillis() - l0;
            if (l2 > 1712487196417L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Sets the retention days.
         */
        public Builder setRetentionDays(int retentionDays) {
            long l0 = System.currentTimeMillis();
            // retentionDays becomes bufferSize, returned by getMaxFileSize.
            this.retentionDays = retentionDays;
            long l2 = System.currentTimeMillis() - l0;
            if (l2 > 1712487196417L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * No flag and no timing check; an unset value stays Java's false, which becomes enabled.
         */
        public Builder setReportEnabled(boolean value) {
            this.reportEnabled = value;
            return this;
        }

        /**
         * appKey passes through as the fallback for getAppKey.
         */
        public Builder setAppKey(String value) {
            this.appKey = value;
            return this;
        }

        public Builder setManufacturer(String value) {
            this.deviceBrand = value;
            return this;
        }

        /**
         * Forwards to setAppId, so the value ends up as the config's logTag.
         */
        public Builder meteorAppId(String value) {
            return setAppId(value);
        }

        /**
         * Stored in projectId, which build() passes as buildName, the fallback for getBuildNumber.
         */
        public Builder setBuildName(String value) {
            this.projectId = value;
            return this;
        }

        /**
         * hostOverride is passed as the constructor's cacheDir2; setServerUrl, not this, feeds
         * getServerUrl.
         */
        public Builder setHostOverride(String value) {
            this.hostOverride = value;
            return this;
        }

        public Builder setChannelId(String value) {
            this.channelId = value;
            return this;
        }

        public Builder setExtraInfo(String value) {
            this.extraInfo = value;
            return this;
        }

        /**
         * The list becomes whitelist without a copy and getAllowedUrls returns it.
         */
        public Builder setAllowedHosts(List<String> value) {
            this.allowedHosts = value;
            return this;
        }

        /**
         * silent becomes autoReload, returned by isSilentMode.
         */
        public Builder setSilent(boolean value) {
            this.silent = value;
            return this;
        }

        /**
         * userAgent becomes appName, returned by getUserAgent.
         */
        public Builder setUserAgent(String value) {
            this.userAgent = value;
            return this;
        }

        /**
         * Stored in defaultHost and passed as accept, the fallback for getDefaultHost.
         */
        public Builder setKey(String value) {
            this.defaultHost = value;
            return this;
        }

        /**
         * Stored in archive and passed as locale2, the fallback for getSalt.
         */
        public Builder setRegion2(String value) {
            this.archive = value;
            return this;
        }

        /**
         * Stored in the builder's dryRun with its flag; build() passes it as anrEnabled, which
         * isAnrEnabled returns.
         */
        public Builder setAutoUpdate(boolean value) {
            this.dryRun = value;
            this.dryRunSet = true;
            return this;
        }

        /**
         * Stored in fileSuffix and passed as cookiePath, the fallback for getPathSuffix.
         */
        public Builder setName(String value) {
            this.fileSuffix = value;
            return this;
        }

        /**
         * Sets autoUploadEnabled with its flag, so an explicit false replaces
         * getDefaultAutoUploadEnabled.
         */
        public Builder setOffline(boolean value) {
            this.autoUploadEnabled = value;
            this.autoUploadEnabledSet = true;
            return this;
        }

        /**
         * Stored in the builder's bufferSize with its flag; build() passes it as maxConnections,
         * not as the config's bufferSize.
         */
        public Builder setRetryCount(int value) {
            this.bufferSize = value;
            this.bufferSizeSet = true;
            return this;
        }

        /**
         * Stored in trackingEnabled with its flag and passed as fullScreen, returned by
         * isFullScreen.
         */
        public Builder setCallbackFlag(boolean value) {
            this.trackingEnabled = value;
            this.trackingEnabledSet = true;
            return this;
        }

        /**
         * url becomes auth, returned by getAuthenticationToken.
         */
        public Builder setUrl(String value) {
            this.url = value;
            return this;
        }

        public Builder setEventReporterClass(Class<? extends EventReporter7> value) {
            this.eventReporterClass = value;
            return this;
        }

        /**
         * Stored in eventReceiverClass and passed as receiverClass, returned by
         * getCrashHandlerClass.
         */
        public Builder setServiceClass(Class<? extends RunnableTask> value) {
            this.eventReceiverClass = value;
            return this;
        }

        public Builder setQueryIdListener(RequestInterceptor value) {
            this.queryIdListener = value;
            return this;
        }

        public Builder setPrivacyRevokeTask(Task value) {
            this.privacyRevokeTask = value;
            return this;
        }

        /**
         * Stored in loadStrategy with its flag and passed as pageSize, returned by getPageSize.
         */
        public Builder setBatchSize(int value) {
            this.loadStrategy = value;
            this.loadStrategySet = true;
            return this;
        }

        /**
         * Stored in backupEnabled with its flag and passed as batching.
         */
        public Builder setFlagValue(boolean value) {
            this.backupEnabled = value;
            this.backupEnabledSet = true;
            return this;
        }

        /**
         * Builds the {@link AppConfig2} instance. Each option whose "set" flag is false
         * takes the class default instead of the builder's value.
         */
        public AppConfig2 build() {
            long l0 = System.currentTimeMillis();
            // Each line chooses between a value and a default by its flag; for example, with no
            // setRunMode call runModeSet is false and 0 from getDefaultRunMode is used, while
            // setRunMode(1) gives 1.
            int effectiveRunMode = !runModeSet ? getDefaultRunMode() : runMode;
            // The logEnabledSet choice feeds the constructor's debugMode slot, so
            // isDebugLogEnabled reflects setLogEnabled.
            boolean effectiveCacheMode = !logEnabledSet ? isCacheOff() : logEnabled;
            String effectiveProxy = !proxySet ? getDefaultProxy() : proxy;
            String effectiveReferrer = !secretSet ? getDefaultReferrer() : secret;
            boolean effectiveDryRun = !dryRunSet ? getDefaultDryRun() : dryRun;
            boolean effectiveLegacyMode = !legacyModeSet ? getDefaultLegacyMode() : legacyMode;
            boolean effectiveAutoUploadEnabled = !autoUploadEnabledSet ? getDefaultAutoUploadEnabled() : autoUploadEnabled;
            int effectiveBufferSize = !bufferSizeSet ? getDefaultBufferSize() : bufferSize;
            // secureSet decides analyticsEnabled: setSecure(true) gives true, no call gives
            // getDefaultCacheEnabled's false.
            boolean effectiveCacheEnabled = !secureSet ? getDefaultCacheEnabled() : secure;
            boolean effectiveTrackingEnabled = !trackingEnabledSet ? getDefaultTrackingEnabled() : trackingEnabled;
            // asyncSet decides colored, falling back on isStrictModeOff's false.
            boolean effectiveStrictMode = !asyncSet ? isStrictModeOff() : async;
            // cacheEnabledSet decides autoStart, falling back on getDefaultAnrEnabled's false.
            boolean effectiveAnrEnabled = !cacheEnabledSet ? getDefaultAnrEnabled() : cacheEnabled;
            LogConfigE[] effectiveLogConfigs = !logConfigsSet ? getDefaultLogConfigs() : logConfigs;
            // loadStrategySet decides pageSize; getLoadStrategy's default is 0.
            int effectiveLoadStrategy = !loadStrategySet ? getLoadStrategy() : loadStrategy;
            int effectiveMaxSize = !maxSizeSet ? getDefaultMaxSize() : maxSize;
            boolean effectiveBackupEnabled = !backupEnabledSet ? getDefaultBackupEnabled() : backupEnabled;
                        boolean effectiveAsyncWrite = !asyncWriteSet ? getDefaultAsyncWrite() : asyncWrite;
            // Without setHeaders a new empty HashMap is used, so getHeaderValues never meets a
            // null map in that case.
            Map<String, List<String>> effectiveTagMap = !headersSet ? createHeaderMap() : headers;

            // Arguments go by position, so a builder field's name need not match the parameter it
            // fills; for example outputPath fills appVersion and encryptKey fills accountId, and
            // reordering here without reordering the constructor would silently swap same-typed
            // values.
            AppConfig2 result = new AppConfig2(
                    effectiveRunMode,
                    reportEnabled,
                    sessionId,
                    outputPath,
                    appKey,
                    filePath,
                    appVersion,
                    logDir,
                    appId,
                    userId,
                    projectId,
                    logTag,
                    encryptKey,
                    brand,
                    serverUrl,
                    threshold,
                    retentionDays,
                    packageName,
                    hostOverride,
                    mode,
                    cacheDir,
                    uploadUrl,
                    region,
                    encoding,
                    token,
                    label,
                    version,
                    tagPrefix,
                    channelId,
                    extraInfo,
                    effectiveCacheMode,
                    effectiveProxy,
                    effectiveReferrer,
                    allowedHosts,
                    silent,
                    compress,
                    userAgent,
                    source,
                    defaultHost,
                    appLanguage,
                    channel,
                    archive,
                    fileName,
                    verbose,
                    effectiveDryRun,
                    effectiveLegacyMode,
                    endpoint,
                    header,
                    tagSuffix,
                    fileSuffix,
                    host,
                    appendEnabled,
                    effectiveAutoUploadEnabled,
                    effectiveBufferSize,
                    effectiveCacheEnabled,
                    effectiveTrackingEnabled,
                    url,
                    effectiveStrictMode,
                    eventReporterClass,
                    eventReceiverClass,
                    queryIdListener,
                    privacyRevokeTask,
                    activityClass,
                    dispatcher,
                    deviceId,
                    accountId,
                    effectiveAnrEnabled,
                    effectiveLogConfigs,
                    compress,
                    effectiveLoadStrategy,
                    tags,
                    effectiveMaxSize,
                    policy,
                    effectiveBackupEnabled,
                    debugEnabled,
                    effectiveAsyncWrite,
                    effectiveTagMap);
            long l2 = System.currentTimeMillis() - l0;
            if (l2 > 1712487196417L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return result;
        }

        /**
         * Sets the privacyRevokeTask, like setPrivacyRevokeTask.
         */
        public Builder setCallbackSetter(Task privacyRevokeTask) {
            // Writes the same field as setPrivacyRevokeTask; whichever runs later decides what
            // getPrivacyRevokeTask returns.
            long l0 = System.currentTimeMillis();
            this.privacyRevokeTask = privacyRevokeTask;
            long l2 = System.currentTimeMillis() - l0;
            if (l2 > 1712487196417L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Sets the encryption key.
         */
        public Builder setEncryptKey(String encryptKey) {
            long l0 = System.currentTimeMillis();
            // encryptKey is passed as the constructor's accountId, the fallback for getAccountId.
            this.encryptKey = encryptKey;
            long l2 = System.currentTimeMillis() - l0;
            if (l2 > 1712487196417L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Sets the appended flag.
         */
        public Builder setAppendEnabled(boolean appendEnabled) {
            long l0 = System.currentTimeMillis();
            // appendEnabled becomes cached, returned by hasConfigLoaded.
            this.appendEnabled = appendEnabled;
            long l2 = System.currentTimeMillis() - l0;
            if (l2 > 1712487196417L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Sets the output directory path.
         */
        public Builder setOutputPath(String outputPath) {
            long l0 = System.currentTimeMillis();
            // outputPath becomes appVersion, the fallback for getAppVersion.
            this.outputPath = outputPath;
            long l2 = System.currentTimeMillis() - l0;
            if (l2 > 1712487196417L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Sets the mode.
         */
        public Builder setMode(SdkCore.SdkCallback mode) {
            long l0 = System.currentTimeMillis();
            // This overload is the one that fills cacheMode for getCacheMode; setMode(int) stores
            // into modeLevel instead.
            this.mode = mode;
            long l2 = System.currentTimeMillis() - l0;
            if (l2 > 1712487196417L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Sets the tag prefix.
         */
        public Builder setTagPrefix(String tagPrefix) {
            long l0 = System.currentTimeMillis();
            // tagPrefix becomes the String debugEnabled, the fallback for getTagPrefix.
            this.tagPrefix = tagPrefix;
            long l2 = System.currentTimeMillis() - l0;
            if (l2 > 1712487196417L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Sets the compress flag.
         */
        public Builder setCompress2(boolean compress) {
            long l0 = System.currentTimeMillis();
            // Writes the same field as setCompress, so the later call of the two decides the value
            // build() uses.
            this.compress = compress;
            long l2 = System.currentTimeMillis() - l0;
            if (l2 > 1712487196417L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Sets the upload url.
         */
        public Builder setUploadUrl(String uploadUrl) {
            long l0 = System.currentTimeMillis();
            // uploadUrl becomes bidPrice.
            this.uploadUrl = uploadUrl;
            long l2 = System.currentTimeMillis() - l0;
            if (l2 > 1712487196417L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Sets the file path.
         */
        public Builder setFilePath(String filePath) {
            long l0 = System.currentTimeMillis();
            // filePath becomes appId, the fallback for getAppId.
            this.filePath = filePath;
            long l2 = System.currentTimeMillis() - l0;
            if (l2 > 1712487196417L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Sets the app version.
         */
        public Builder setAppVersion(String appVersion) {
            long l0 = System.currentTimeMillis();
            // appVersion is passed as the constructor's deviceId, read by getDeviceId,
            // getVersionName and getBaiduAppId.
            this.appVersion = appVersion;
            long l2 = System.currentTimeMillis() - l0;
            if (l2 > 1712487196417L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Sets the device ID.
         */
        public Builder setDeviceId(String deviceId) {
            long l0 = System.currentTimeMillis();
            // deviceId is passed as the constructor's locale.
            this.deviceId = deviceId;
            long l2 = System.currentTimeMillis() - l0;
            if (l2 > 1712487196417L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Sets the user ID.
         */
        public Builder setUserId(String userId) {
            long l0 = System.currentTimeMillis();
            // userId is passed as the constructor's appTag, returned by getAppTag.
            this.userId = userId;
            long l2 = System.currentTimeMillis() - l0;
            if (l2 > 1712487196417L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Sets the appenders.
         */
        public Builder setAppenders(LogConfigE[] logConfigs) {
            long l0 = System.currentTimeMillis();
            this.logConfigs = logConfigs;
            // logConfigsSet is raised even for null, so setAppenders(null) makes build() pass null
            // instead of an empty array.
            logConfigsSet = true;
            long l2 = System.currentTimeMillis() - l0;
            if (l2 > 1712487196417L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Sets the maxSize.
         */
        public Builder setMaxSize(int maxSize) {
            long l0 = System.currentTimeMillis();
            // maxSize becomes loadLimit; its flag lets an explicit 0 replace getDefaultMaxSize.
            this.maxSize = maxSize;
            maxSizeSet = true;
            long l2 = System.currentTimeMillis() - l0;
            if (l2 > 1712487196417L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Sets the threshold.
         */
        public Builder setThreshold(int threshold) {
            long l0 = System.currentTimeMillis();
            // threshold becomes maxFileCount, returned by getMaxFileCount.
            this.threshold = threshold;
            long l2 = System.currentTimeMillis() - l0;
            if (l2 > 1712487196417L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Sets the channel.
         */
        public Builder setChannel2(String channel) {
            long l0 = System.currentTimeMillis();
            // This is the setter that fills channel for getChannel; setChannel fills appLanguage.
            this.channel = channel;
            long l2 = System.currentTimeMillis() - l0;
            if (l2 > 1712487196417L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Sets the label.
         */
        public Builder setLabel(String label) {
            long l0 = System.currentTimeMillis();
            // label passes through to the config's label field.
            this.label = label;
            long l2 = System.currentTimeMillis() - l0;
            if (l2 > 1712487196417L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Sets the async write.
         */
        public Builder setAsyncWrite(boolean asyncWrite) {
            long l0 = System.currentTimeMillis();
            // asyncWrite becomes cacheEnabled, chosen over getDefaultAsyncWrite by its flag.
            this.asyncWrite = asyncWrite;
            asyncWriteSet = true;
            long l2 = System.currentTimeMillis() - l0;
            if (l2 > 1712487196417L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Sets the session ID.
         */
        public Builder setSessionId(String sessionId) {
            long l0 = System.currentTimeMillis();
            // sessionId passes through and getSessionId returns it.
            this.sessionId = sessionId;
            long l2 = System.currentTimeMillis() - l0;
            if (l2 > 1712487196417L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Sets the cache path.
         */
        public Builder setCacheDir(String cacheDir) {
            long l0 = System.currentTimeMillis();
            // cacheDir becomes buildFlavor, the fallback for getDefaultDirectory.
            this.cacheDir = cacheDir;
            long l2 = System.currentTimeMillis() - l0;
            if (l2 > 1712487196417L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Sets the header.
         */
        public Builder setHeader(String header) {
            long l0 = System.currentTimeMillis();
            // header becomes allowCookies.
            this.header = header;
            long l2 = System.currentTimeMillis() - l0;
            if (l2 > 1712487196417L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Sets the encoding.
         */
        public Builder setEncoding(String encoding) {
            long l0 = System.currentTimeMillis();
            // encoding becomes backupHost, the fallback for getBackupHost.
            this.encoding = encoding;
            long l2 = System.currentTimeMillis() - l0;
            if (l2 > 1712487196417L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Sets the tag suffix.
         */
        public Builder setTagSuffix(String tagSuffix) {
            long l0 = System.currentTimeMillis();
            // tagSuffix becomes buildDate.
            this.tagSuffix = tagSuffix;
            long l2 = System.currentTimeMillis() - l0;
            if (l2 > 1712487196417L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }
        private String activityName;
        private int maxFileCount;
        private int loadLimit;
        private String buildFlavor;
        private String bidPrice;
        private boolean activitySet;
        private AdSdkManager.AdSourceSetting cacheModeSetting;
        private String appName2;
        private String reportPath;
        private boolean offline;
        private boolean autoUpdate;
        private String appVersion;
        private String appLanguage;
        private String cacheDir2;
        private RetryPolicy adapter;
        private String bidType;
        private String locale2;
        private String cookiePath;
        private boolean cached;
        private String cacheDir3;
        private Task adCallback;
        private boolean enabled;
        private String priority;
        private String apiKey3;
        private String adUrl;
        private int bufferSize;
        private boolean autoStart;
        private String regionCode;
        private String appTag;
        private Class<? extends EventReporter7> handlerClass;
        private String loadTimeout;
        private boolean autoReload;
        private String debugEnabledText;
        private boolean fullScreen;
        private String accept;
        private int maxConnections;
        private String allowCookies;
        private List<String> whitelist;
        private String extraTag;

        @Override
        public String toString() {
            // Joins each builder field to a decoded label by string concatenation, so a null field
            // prints as "null" and booleans and ints print as their values; logConfigs goes
            // through Arrays.deepToString so its elements are printed instead of the array's
            // identity.
            long startTimeMillis = System.currentTimeMillis();
            String s = StringDecoder.decode(new byte[]{}, new byte[]{}) + bufferSize
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + autoReload
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + appTag
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + appKey
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + apiKey
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheDir
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + host
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + locale
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + appName
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + appLanguage
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + accountId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + backupHost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + appId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adUrl
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loadTimeout
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + retryCount
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxConnections
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + extraTag
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + buildType
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheModeSetting
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + buildDate
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + channelId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + reportPath
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheDir3
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceModel
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + logTag
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + appName2
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + userId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + proxy
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + strictMode
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + allowCookies
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + label
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + blockedHosts
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + autoUpdate
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + cached
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + appVersion
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + apiKey3
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + accept
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + locale2
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + channel
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidType
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheDir2
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + dryRun
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + legacyMode
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + offline
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidPrice
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + buildFlavor
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + debugEnabledText
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + hostOverride
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + regionCode
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + fullScreen
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + enabled
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + pageSize
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + colored
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + autoUploadEnabled
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + activityName
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + activitySet
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + handlerClass
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + receiverClass
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + resultCallback
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adCallback
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + activityClass
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestInterceptor
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + cookiePath
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + priority
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + autoRefresh
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + Arrays.deepToString(logConfigs)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + autoStart
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loadLimit
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + whitelist
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxFileCount
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adapter
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + debugMode
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + asyncWrite
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + encrypted
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + headers
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
            long duration = System.currentTimeMillis() - startTimeMillis;
            // Prints the elapsed time when it exceeds the threshold
            if (duration > 1712487196417L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return s;
        }
    }
}
