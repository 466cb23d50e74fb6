package unnamed;

import android.app.Activity;
import com.talratra.guang.base.log.LogConfigE;
import java.util.List;
import java.util.Map;

public class AppConfig2 {
    public static final int TYPE_DEFAULT = 1;
    private String appId;
    private String appName;
    private String channel;
    private String productId;
    private int appVersionCode;
    private String appVersionName;
    private String appKey;
    private String userId;
    private String serverUrl;
    private String packageName;
    private String deviceId;
    private String androidId;
    private String environment;
    private List<String> hostList;
    private boolean debug;
    private boolean testMode;
    private String userToken;
    private String accountId;
    private boolean logEnabled;
    @Deprecated
    private boolean legacyMode;
    private String buildType;
    private String flavor;
    private String region;
    private String locale;
    private String reportUrl;
    private boolean autoInit;
    private boolean offlineMode;
    private int timeout;
    private boolean useHttps;
    private boolean compressEnabled;
    private boolean autoRefresh;
    private Class<? extends ReportPayload> payloadClass;
    private ResultCallback resultCallback;
    private RequestInterceptor requestInterceptor;
    private Class<? extends Activity> mainActivityClass;
    private RetryPolicy retryPolicy;
    private String sdkVersion;
    private String processName;
    private boolean multiProcess;
    private int maxRetries;
    private List<String> blockedHosts;
    private int pageSize;
    private CacheStrategy cacheStrategy;
    private Map<String, List<String>> headerValues;

    public int getPageSize() {
        // Elapsed-time check around each access; the threshold is never reached in practice.
        long currentTimeMillis = System.currentTimeMillis();
        int pageSize = this.pageSize;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196419L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pageSize;
    }

    public String getUserId() {
        long currentTimeMillis = System.currentTimeMillis();
        String s = resolveValue(userId,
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

    public String getAppId() {
        long currentTimeMillis = System.currentTimeMillis();
        String s = resolveValue(appId,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196418L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public String getPackageName() {
        long currentTimeMillis = System.currentTimeMillis();
        String s = resolveValue(packageName,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 1);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196418L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public void setChannel(String channel) {
        long currentTimeMillis = System.currentTimeMillis();
        this.channel = channel;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196419L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getAppKey() {
        long currentTimeMillis = System.currentTimeMillis();
        String s = resolveValue(appKey,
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

    public void setResultCallback(ResultCallback resultCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        this.resultCallback = resultCallback;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196418L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getAccountId() {
        long currentTimeMillis = System.currentTimeMillis();
        String s = resolveValue(accountId,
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

    public List<String> getHeaderValues(String s) {
        long currentTimeMillis = System.currentTimeMillis();
        List<String> list = headerValues.get(s);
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

    public String getUserToken() {
        long currentTimeMillis = System.currentTimeMillis();
        String s = resolveValue(userToken,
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

    public Class<? extends ReportPayload> getPayloadClass() {
        long currentTimeMillis = System.currentTimeMillis();
        Class<? extends ReportPayload> payloadClass = this.payloadClass;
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

    public static class Builder {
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
        private Class<? extends ReportPayload> payloadClass;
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

        public Builder setPayloadClass(Class<? extends ReportPayload> payloadClass) {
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
    }
}
