package unnamed;

import android.app.Activity;
import com.talratra.guang.base.log.LogConfigE;
import java.util.List;
import java.util.Map;

public class AppConfig2 {

    public static final int FLAG_DISABLED = 0;
    public static final int FLAG_ENABLED = 1;
    public static final int MODE_DEFAULT = 1;

    private int retryCount;
    private boolean debugEnabled;
    private String appId;
    private String appName;
    private String appVersion;
    private String channel;
    private String apiKey;
    private String accountId;
    private int pageSize;
    private String deviceId;
    private String deviceModel;
    private AdSdkManager.AdSourceSetting adSourceSetting;
    private String buildType;
    private String buildFlavor;
    private String buildDate;
    private String callbackUrl;
    private String clickUrl;
    private String adUrl;
    private String adTag;
    private String hostOverride;
    private boolean autoStart;
    private String backupHost;
    private String locale;
    private boolean dryRun;
    private boolean autoUpdate;
    private String appLanguage;
    private String authToken;
    private String priority;
    private String bidPrice;
    private String acceptLanguage;
    private String sourceName;
    private String cacheDir;
    private boolean debugMode;
    private boolean cached;
    @Deprecated
    private boolean legacyMode;
    private String logDir;
    private String brandName;
    private String channelName;
    private boolean fullScreen;
    private boolean enabled;
    private boolean colored;
    private boolean analyticsEnabled;
    private String projectId;
    private boolean strictMode;
    private Class<? extends ReportPayload> handlerClass;
    private Class<? extends EventReceiver> receiverClass;
    private ResultCallback resultCallback;
    private RequestInterceptor requestInterceptor;
    private Class<? extends Activity> activityClass;
    private RetryPolicy retryPolicy;
    private String packageName;
    private boolean autoRefresh;
    private LogConfigE[] logConfigs;
    private boolean anrEnabled;
    private int bufferSize;
    private List<String> blockedHosts;
    private int loadLimit;
    private EventFilter eventFilter;
    private boolean batching;
    private boolean autoUploadEnabled;

    public static class Builder {
        private Class<? extends Activity> activityClass;
        private String channel;
        private String host;
        private String appId;
        private String packageName;
        private boolean headersSet;
        private boolean secretSet;
        private String channelName;
        private boolean strictMode;
        private AdSdkManager.AdSourceSetting adSourceSetting;
        private String path;
        private boolean cacheEnabled;
        private boolean async;
        private String buildType;
        private Map<String, List<String>> headers;
        private ResultCallback callback;
        private int retryCount;
        private boolean legacyMode;
        private boolean verbose;
        private String brand;
        private boolean secure;
        private String proxy;
        private String deviceId;
        private String userId;
        private String userAgent;
        private EventFilter eventFilter;
        private String url;
        private Class<? extends EventReceiver> receiverClass;
        private boolean levelSet;
        private String source;
        private boolean proxySet;
        private boolean debugEnabled;
        private String apiKey;
        private String hostOverride;
        private boolean reportEnabled;
        private boolean analytics;
        private String callbackUrl;
        private String backupHost;
        private boolean secureSet;
        private RequestInterceptor interceptor;
        private boolean debugMode;
        private String projectId;
        private String platform;
        private boolean autoUpload;
        private boolean silent;
        private boolean logEnabled;
        private boolean cacheEnabledSet;
        private boolean colored;
        private String cacheDir;
        private String region;
        private String endpoint;
        private int mode;
        private boolean autoUploadSet;
        private boolean legacyModeSet;
        private String appName;
        private String version;
        private boolean logEnabledSet;
        private boolean strictModeSet;
        private String deviceModel;
        private String token;
        private boolean compress;
        private boolean modeSet;
        private int level;
        private RetryPolicy policy;
        private String locale;
        private boolean asyncSet;
        private String secret;
        private List<String> tags;
        private String accountId;

        public Builder setPolicy(RetryPolicy value) {
            long __t = System.currentTimeMillis();
            this.policy = value;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        public Builder setEventFilter(EventFilter value) {
            long __t = System.currentTimeMillis();
            this.eventFilter = value;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        public Builder setAppId(String value) {
            long __t = System.currentTimeMillis();
            this.appId = value;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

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

        public Builder setTags(List<String> value) {
            long __t = System.currentTimeMillis();
            this.tags = value;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        public Builder setHeaders(Map<String, List<String>> headers) {
            long __t = System.currentTimeMillis();
            this.headers = headers;
            this.headersSet = true;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        public Builder setLevel(int value) {
            long __t = System.currentTimeMillis();
            this.level = value;
            this.levelSet = true;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        public Builder setSecure(boolean value) {
            long __t = System.currentTimeMillis();
            this.secure = value;
            this.secureSet = true;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        public Builder setChannel(String value) {
            long __t = System.currentTimeMillis();
            this.channel = value;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        public Builder setSource(String source) {
            long __t = System.currentTimeMillis();
            this.source = source;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        public Builder setRegion(String value) {
            long __t = System.currentTimeMillis();
            this.region = value;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        public Builder setVerbose(boolean verbose) {
            long __t = System.currentTimeMillis();
            this.verbose = verbose;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        public Builder setEndpoint(String value) {
            long __t = System.currentTimeMillis();
            this.endpoint = value;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        @Deprecated
        public Builder setLegacyMode(boolean legacy_mode) {
            long __t = System.currentTimeMillis();
            this.legacyMode = legacy_mode;
            this.legacyModeSet = true;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        public Builder setCallback(ResultCallback callback) {
            long __t = System.currentTimeMillis();
            this.callback = callback;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        public Builder setLogEnabled(boolean value) {
            long __t = System.currentTimeMillis();
            this.logEnabled = value;
            this.logEnabledSet = true;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        public Builder setPackage(String value) {
            long __t = System.currentTimeMillis();
            this.packageName = value;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        public Builder setMode(int value) {
            long __t = System.currentTimeMillis();
            this.mode = value;
            this.modeSet = true;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        public Builder setBrand(String value) {
            long __t = System.currentTimeMillis();
            this.brand = value;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        public Builder setProxy(String value) {
            long __t = System.currentTimeMillis();
            this.proxy = value;
            this.proxySet = true;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        public Builder setHost(String value) {
            long __t = System.currentTimeMillis();
            this.host = value;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        public Builder setActivity(Class<? extends Activity> value) {
            long __t = System.currentTimeMillis();
            this.activityClass = value;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        public Builder setCacheEnabled(boolean value) {
            long __t = System.currentTimeMillis();
            this.cacheEnabled = value;
            this.cacheEnabledSet = true;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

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

        public Builder setVersion(String value) {
            long __t = System.currentTimeMillis();
            this.version = value;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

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

        public Builder setToken(String value) {
            long __t = System.currentTimeMillis();
            this.token = value;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1712487196417L) System.out.println(__d + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }
    }
}
