package unnamed;

import android.app.Activity;
import com.talratra.guang.base.log.LogConfigE;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class AppConfig2 {

    public static final int MODE_NONE = 0;
    public static final int MODE_ALWAYS = 2;
    public static final int MODE_BASIC = 1;
    public static final int MODE_DEFAULT = 1;

    private int bufferSize;
    private boolean autoReload;
    private String appTag;
    private String appKey;
    private String apiKey;
    private String cacheDir;
    private String host;
    private String locale;
    private String appName;
    private String appLanguage;
    private String accountId;
    private String backupHost;
    private String appId;
    private String adUrl;
    private String loadTimeout;
    private int retryCount;
    private int maxConnections;
    private String extraTag;
    private String buildType;
    private AdSdkManager.AdSourceSetting cacheMode;
    private String deviceId;
    private String buildDate;
    private String channelId;
    private String reportPath;
    private String cacheDir3;
    private String deviceModel;
    private String logTag;
    private String appName2;
    private boolean strictMode;
    private String allowCookies;
    private List<String> blockedHosts;
    private boolean autoUpdate;
    private boolean cached;
    private String appVersion;
    private String apiKey3;
    private String accept;
    private String locale2;
    private String channel;
    private String bidType;
    private String cacheDir2;
    private boolean dryRun;
    @Deprecated
    private boolean legacyMode;
    private String bidPrice;
    private String buildFlavor;
    private String debugEnabled;
    private String hostOverride;
    private boolean fullScreen;
    private boolean enabled;
    private int pageSize;
    private boolean colored;
    private boolean autoUploadEnabled;
    private Class<? extends EventReceiver> receiverClass;
    private EventFilter adCallback;
    private Class<? extends Activity> activityClass;
    private String cookiePath;
    private String priority;
    private boolean autoRefresh;
    private LogConfigE[] logConfigs;
    private boolean autoStart;
    private int loadLimit;
    private List<String> whitelist;
    private int maxFileCount;
    private RetryPolicy adapter;
    private boolean debugMode;
    private Map<String, List<String>> headers;

    public static class Builder {
        private Class<? extends Activity> activityClass;
        private String activityName;
        private String appId;
        private String hostOverride;
        private int maxFileCount;
        private boolean encrypted;
        private int loadLimit;
        private String logTag;
        private String appName;
        private String deviceModel;
        private String buildFlavor;
        private String bidPrice;
        private boolean activitySet;
        private AdSdkManager.AdSourceSetting cacheMode;
        private String appName2;
        private boolean legacyMode;
        private boolean asyncWrite;
        private String reportPath;
        private Map<String, List<String>> headers;
        private ResultCallback resultCallback;
        private int retryCount;
        private boolean offline;
        private boolean autoUpdate;
        private String appVersion;
        private boolean colored;
        private String label;
        private boolean debugMode;
        private String appLanguage;
        private String channel;
        private String cacheDir2;
        private RetryPolicy adapter;
        private String appKey;
        private Class<? extends EventReceiver> receiverClass;
        private String bidType;
        private boolean dryRun;
        private String locale2;
        private String cookiePath;
        private boolean cached;
        private String userId;
        private String cacheDir3;
        private EventFilter adCallback;
        private String channelId;
        private String buildDate;
        private boolean autoRefresh;
        private boolean enabled;
        private boolean strictMode;
        private boolean autoUploadEnabled;
        private String priority;
        private String apiKey3;
        private String adUrl;
        private int bufferSize;
        private LogConfigE[] logConfigs;
        private boolean autoStart;
        private String apiKey;
        private String backupHost;
        private String regionCode;
        private String appTag;
        private Class<? extends ReportPayload> handlerClass;
        private String proxy;
        private String deviceId;
        private String accountId;
        private String buildType;
        private String locale;
        private String loadTimeout;
        private boolean autoReload;
        private List<String> blockedHosts;
        private String debugEnabled;
        private String host;
        private boolean modeSet;
        private int pageSize;
        private boolean fullScreen;
        private RequestInterceptor requestInterceptor;
        private String accept;
        private int maxConnections;
        private String allowCookies;
        private String cacheDir;
        private List<String> whitelist;
        private String extraTag;

        @Override
        public String toString() {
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
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheMode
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
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + debugEnabled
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
