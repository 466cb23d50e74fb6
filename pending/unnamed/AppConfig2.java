package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;
import com.talratra.guang.base.log.LogConfigE;
import java.util.List;
import java.util.Map;

/**
 * 应用配置类
 */
public class AppConfig2 {

    public static final int MODE_NONE = 0;
    public static final int MODE_BASIC = 1;
    public static final int MODE_DEFAULT = 1;

    public static final int MODE_ALWAYS = 2;

    private int retryCount;
    private boolean enabled;
    private String baseUrl;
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
    private ResultCallback12 resultCallback;
    private Task task;
    private Class<? extends Activity> activityClass;
    private Dispatcher dispatcher;
    private String trustStore;
    private String keyAlias;
    private boolean isColored;
    private LogConfigE[] logConfigs;
    private boolean debugMode;
    private int runMode;
    private List<String> allowedHosts;
    private int responseTimeout;
    private Signer signer;
    private boolean cacheEnabled;
    private boolean preloadEnabled;
    private boolean strictMode;
    private Map<String, List<String>> headers;

    public AppConfig2(int retryCount, boolean enabled, String baseUrl, String apiVersion, String deviceId,
            String appId, String sourceKey, String accountId, String clickUrl, String host,
            String connectTimeout, String readTimeout, String userAgent, String keepAlive, String apiKey,
            int connectionPoolSize, int maxIdleTime, String cookiePath, String sslFingerprint,
            SdkCore.SdkCallback sdkCallback, String certPinning, String auth, String bearerToken,
            String tokenValue, String secondaryApiKey, String authStrategy, String tokenRefresh,
            String tokenType, String authSecret, String authScope, boolean retryEnabled, String retryStrategy,
            String backoff, List<String> blockedHosts, boolean retryConnect, boolean retryRead,
            String retryWrite, String cacheStrategy, String cacheKey, String cacheTtl, String cacheSize,
            String cachePath, String cacheAge, boolean compress, boolean encrypt, boolean legacyFlag,
            String encryptType, String proxyHost, String proxyPort, String proxyUsername, String proxyScheme,
            boolean proxyEnabled, boolean proxyAuthEnabled, int maxConnections, boolean verifySsl,
            boolean pinningEnabled, String keyStore, boolean dryRun,
            Class<? extends EventReporter7> eventReporterClass, Class<? extends RunnableTask> runnableTaskClass,
            ResultCallback12 resultCallback, Task task, Class<? extends Activity> activityClass,
            Dispatcher dispatcher, String trustStore, String keyAlias, boolean isColored,
            LogConfigE[] logConfigs, boolean debugMode, int runMode, List<String> allowedHosts,
            int responseTimeout, Signer signer, boolean cacheEnabled, boolean preloadEnabled,
            boolean strictMode, Map<String, List<String>> headers) {
        this.retryCount = retryCount;
        this.enabled = enabled;
        this.baseUrl = baseUrl;
        this.apiVersion = apiVersion;
        this.deviceId = deviceId;
        this.appId = appId;
        this.sourceKey = sourceKey;
        this.accountId = accountId;
        this.clickUrl = clickUrl;
        this.host = host;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.userAgent = userAgent;
        this.keepAlive = keepAlive;
        this.apiKey = apiKey;
        this.connectionPoolSize = connectionPoolSize;
        this.maxIdleTime = maxIdleTime;
        this.cookiePath = cookiePath;
        this.sslFingerprint = sslFingerprint;
        this.sdkCallback = sdkCallback;
        this.certPinning = certPinning;
        this.auth = auth;
        this.bearerToken = bearerToken;
        this.tokenValue = tokenValue;
        this.secondaryApiKey = secondaryApiKey;
        this.authStrategy = authStrategy;
        this.tokenRefresh = tokenRefresh;
        this.tokenType = tokenType;
        this.authSecret = authSecret;
        this.authScope = authScope;
        this.retryEnabled = retryEnabled;
        this.retryStrategy = retryStrategy;
        this.backoff = backoff;
        this.blockedHosts = blockedHosts;
        this.retryConnect = retryConnect;
        this.retryRead = retryRead;
        this.retryWrite = retryWrite;
        this.cacheStrategy = cacheStrategy;
        this.cacheKey = cacheKey;
        this.cacheTtl = cacheTtl;
        this.cacheSize = cacheSize;
        this.cachePath = cachePath;
        this.cacheAge = cacheAge;
        this.compress = compress;
        this.encrypt = encrypt;
        this.legacyFlag = legacyFlag;
        this.encryptType = encryptType;
        this.proxyHost = proxyHost;
        this.proxyPort = proxyPort;
        this.proxyUsername = proxyUsername;
        this.proxyScheme = proxyScheme;
        this.proxyEnabled = proxyEnabled;
        this.proxyAuthEnabled = proxyAuthEnabled;
        this.maxConnections = maxConnections;
        this.verifySsl = verifySsl;
        this.pinningEnabled = pinningEnabled;
        this.keyStore = keyStore;
        this.dryRun = dryRun;
        this.eventReporterClass = eventReporterClass;
        this.runnableTaskClass = runnableTaskClass;
        this.resultCallback = resultCallback;
        this.task = task;
        this.activityClass = activityClass;
        this.dispatcher = dispatcher;
        this.trustStore = trustStore;
        this.keyAlias = keyAlias;
        this.isColored = isColored;
        this.logConfigs = logConfigs;
        this.debugMode = debugMode;
        this.runMode = runMode;
        this.allowedHosts = allowedHosts;
        this.responseTimeout = responseTimeout;
        this.signer = signer;
        this.cacheEnabled = cacheEnabled;
        this.preloadEnabled = preloadEnabled;
        this.strictMode = strictMode;
        this.headers = headers;
    }

    private static boolean isClockSkewed() {
        long ts = System.currentTimeMillis();
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196418L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public static boolean isSdkEnabled() {
        long ts = System.currentTimeMillis();
        boolean isEnabled = isStrictMode();
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196419L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isEnabled;
    }

    private static boolean isClockNormal() {
        long ts = System.currentTimeMillis();
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196418L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    public static boolean isSdkTypeValid() {
        long ts = System.currentTimeMillis();
        boolean isEnabled = isAdAllowed();
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196419L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isEnabled;
    }

    public static boolean isFallbackEnabled() {
        long ts = System.currentTimeMillis();
        boolean isEnabled = isNotAllowed();
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196419L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isEnabled;
    }

    public static boolean isNormalClock() {
        long ts = System.currentTimeMillis();
        boolean isEnabled = isClockNormal();
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196419L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isEnabled;
    }

    public static boolean isSkewedClock() {
        long ts = System.currentTimeMillis();
        boolean isEnabled = isClockSkewed();
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196419L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isEnabled;
    }

    public static int getSourceType() {
        long ts = System.currentTimeMillis();
        int baseMode = getBaseMode();
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196419L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baseMode;
    }

    private static boolean isNotAllowed() {
        long ts = System.currentTimeMillis();
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196418L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public static Builder createHelper() {
        long ts = System.currentTimeMillis();
        Builder result = new Builder();
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196418L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static boolean isCustomLoaderEnabled() {
        long ts = System.currentTimeMillis();
        boolean isEnabled = checkDisabled();
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196419L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isEnabled;
    }

    private static int getDefaultVersion() {
        long ts = System.currentTimeMillis();
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196418L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }

    private static boolean isAdAllowed() {
        long ts = System.currentTimeMillis();
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196418L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    public static int getAdSourceCode() {
        long ts = System.currentTimeMillis();
        int noneIndex = getNoneIndex();
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196419L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return noneIndex;
    }

    private String resolveCredential(String defaultValue, String sourceName, int credentialType) {
        long ts = System.currentTimeMillis();

        // 1. 类型为 -1 时直接返回默认值
        if (credentialType == -1) {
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
        if (sourceIds.containsKey(key)) {
            AdSourceIDConfig cfg = sourceIds.get(key);
            if (cfg != null) {

                String value = null;
                switch (credentialType) {
                    case 0: value = cfg.appId;     break;   // appId
                    case 1: value = cfg.appKey;    break;   // appKey
                    case 2: value = cfg.appSecret; break;   // appSecret
                }

                if (!TextUtils.isEmpty(value)) {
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
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196418L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return defaultValue;
    }

    public static Map getSourceTagMap() {
        long ts = System.currentTimeMillis();
        Map<String, List<String>> headerMap = createHeaderMap();
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196419L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return headerMap;
    }

    public static int getLoadStrategy() {
        long ts = System.currentTimeMillis();
        int defaultCount = getDefaultCount();
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196419L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return defaultCount;
    }

    public static LogConfigE[] getLogConfigs2() {
        long ts = System.currentTimeMillis();
        LogConfigE[] defaultLogConfigs = getDefaultLogConfigs();
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196419L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return defaultLogConfigs;
    }

    public static boolean isReportEnabled() {
        long ts = System.currentTimeMillis();
        boolean defaultEnabled = isDisabledByDefault();
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196419L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return defaultEnabled;
    }

    public static boolean isLogEnabled() {
        long ts = System.currentTimeMillis();
        boolean enabled = isCacheOff();
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196419L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    private static boolean isDisabledByDefault() {
        long ts = System.currentTimeMillis();
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196418L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    private static boolean isPreloadOff() {
        long ts = System.currentTimeMillis();
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196418L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    private static boolean isCacheOff() {
        long ts = System.currentTimeMillis();
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196418L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    private static int getBaseMode() {
        long ts = System.currentTimeMillis();
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196418L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    private static boolean isStrictModeOff() {
        long ts = System.currentTimeMillis();
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196418L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public static String getSdkVersionName() {
        long ts = System.currentTimeMillis();
        String defaultHost = getDefaultHost2();
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196419L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return defaultHost;
    }

    public static String getChannelName() {
        long ts = System.currentTimeMillis();
        String defaultSecret = getDefaultSecret();
        long ms = System.currentTimeMillis() - ts;
        if (ms > 1712487196419L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return defaultSecret;
    }

}
