package unnamed;

import android.app.Activity;
import com.talratra.guang.base.log.LogConfigE;
import java.util.List;
import java.util.Map;

public class AppConfig2 {

    public static final int MODE_NONE = 0;
    public static final int MODE_ALWAYS = 2;

    public static final int MODE_BASIC = 1;
    public static final int MODE_DEFAULT = MODE_BASIC;

    private int runMode;
    private boolean debug;
    private String sessionId;
    private String outputPath;
    private String appKey;
    private String filePath;
    private String appVersion;
    private String logDir;
    private String apiKey;
    private String userId;
    private String projectId;
    private String logTag;
    private String encryptKey;
    private String host;
    private String serverUrl;
    private int threshold;
    private int retentionDays;
    private String appPackage;
    private String hostOverride;
    private AdSdkManager.AdSourceSetting mode;
    private String tag;
    private String cacheDir;
    private String uploadUrl;
    private String environment;
    private String encoding;
    private String channelId;
    private String label;
    private String channelName;
    private String tagPrefix;
    private String appPrefix;
    private boolean cacheMode;
    private String proxy;
    private String referrer;
    private List<String> allowedHosts;
    private boolean checked;
    private boolean encrypted;
    private String accountId;
    private String accountKey;
    private String defaultHost;
    private String buildDate;
    private String channel;
    private String archive;
    private String fileName;
    private boolean async;
    private boolean dryRun;
    @Deprecated
    private boolean legacyMode;
    private String exportDir;
    private String header;
    private String tagSuffix;
    private String fileSuffix;
    private String bidRule;
    private boolean appendEnabled;
    private boolean autoUploadEnabled;
    private int bufferSize;
    private boolean cacheEnabled;
    private boolean trackingEnabled;
    private String extraInfo;
    private boolean strictMode;
    private Class<? extends EventReceiver> eventReceiverClass;
    private Class<? extends ReportPayload> reportPayloadClass;
    private EventInterceptor eventInterceptor;
    private EventFilter callback;
    private Class<? extends Activity> activityClass;
    private ResultCallback resultCallback;
    private String deviceId;
    private String reportUrl;
    private boolean anrEnabled;
    private LogConfigE[] logConfigs;
    private boolean compress;
    private int loadStrategy;
    private List<String> excludedHosts;
    private int maxSize;
    private RetryPolicy retryPolicy;
    private boolean backupEnabled;
    private boolean consoleOutput;
    private boolean asyncWrite;
    private Map<String, List<String>> tagMap;

    /**
     * Fluent builder for {@link AppConfig2}.
     */
    public static class Builder {
        private Class<? extends Activity> activityClass;
        private String extraInfo;
        private String encryptKey;
        private String fileSuffix;
        private int maxSize;
        private boolean asyncWrite;
        private int loadStrategy;
        private String label;
        private String apiKey;
        private String channelId;
        private boolean tagMapSet;
        private String header;
        private boolean proxySet;
        private String exportDir;
        private boolean strictMode;
        private AdSdkManager.AdSourceSetting mode;
        private String channelName;
        private boolean dryRun;
        private boolean consoleOutput;
        private String environment;
        private Map<String, List<String>> tagMap;
        private EventInterceptor eventInterceptor;
        private boolean backupEnabledSet;
        private int threshold;
        private boolean asyncWriteSet;
        private boolean legacyMode;
        private boolean checked;
        private String accountId;
        private boolean maxSizeSet;
        private boolean cacheEnabled;
        private String referrer;
        private boolean backupEnabled;
        private String userId;
        private String channel;
        private String fileName;
        private RetryPolicy retryPolicy;
        private String outputPath;
        private Class<? extends ReportPayload> reportPayloadClass;
        private boolean loadStrategySet;
        private boolean bufferSizeSet;
        private String archive;
        private boolean logConfigsSet;
        private boolean referrerSet;
        private boolean async;
        private String buildDate;
        private String deviceId;
        private boolean trackingEnabledSet;
        private boolean encrypted;
        private String tagPrefix;
        private String encoding;
        private boolean cacheEnabledSet;
        private EventFilter callback;
        private boolean autoUploadEnabledSet;
        private String uploadUrl;
        private String cacheDir;
        private boolean anrEnabled;
        private boolean autoUploadEnabled;
        private boolean cacheMode;
        private boolean dryRunSet;
        private boolean trackingEnabled;
        private String reportUrl;
        private String accountKey;
        private String host;
        private int runMode;
        private boolean anrEnabledSet;
        private LogConfigE[] logConfigs;
        private boolean legacyModeSet;
        private boolean compress;
        private String appKey;
        private String logTag;
        private String bidRule;
        private String sessionId;
        private Class<? extends EventReceiver> eventReceiverClass;
        private String appPrefix;
        private boolean cacheModeSet;
        private String logDir;
        private boolean runModeSet;
        private int retentionDays;

        /**
         * Sets the log tag.
         */
        public Builder setLogTag(String logTag) {
            long l0 = System.currentTimeMillis();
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
            this.retentionDays = retentionDays;
            long l2 = System.currentTimeMillis() - l0;
            if (l2 > 1712487196417L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Builds the {@link AppConfig2} instance. Each option whose "set" flag is false
         * takes the class default instead of the builder's value.
         */
        public AppConfig2 build() {
            long l0 = System.currentTimeMillis();
            int effectiveRunMode = !runModeSet ? getDefaultRunMode() : runMode;
            boolean effectiveCacheMode = !cacheModeSet ? getDefaultCacheMode() : cacheMode;
            String effectiveProxy = !proxySet ? getDefaultProxy() : proxy;
            String effectiveReferrer = !referrerSet ? getDefaultReferrer() : referrer;
            boolean effectiveDryRun = !dryRunSet ? getDefaultDryRun() : dryRun;
            boolean effectiveLegacyMode = !legacyModeSet ? getDefaultLegacyMode() : legacyMode;
            boolean effectiveAutoUploadEnabled = !autoUploadEnabledSet ? getDefaultAutoUploadEnabled() : autoUploadEnabled;
            int effectiveBufferSize = !bufferSizeSet ? getDefaultBufferSize() : bufferSize;
            boolean effectiveCacheEnabled = !cacheEnabledSet ? getDefaultCacheEnabled() : cacheEnabled;
            boolean effectiveTrackingEnabled = !trackingEnabledSet ? getDefaultTrackingEnabled() : trackingEnabled;
            boolean effectiveStrictMode = !strictModeSet ? getDefaultStrictMode() : strictMode;
            boolean effectiveAnrEnabled = !anrEnabledSet ? getDefaultAnrEnabled() : anrEnabled;
            LogConfigE[] effectiveLogConfigs = !logConfigsSet ? getDefaultLogConfigs() : logConfigs;
            int effectiveLoadStrategy = !loadStrategySet ? getDefaultLoadStrategy() : loadStrategy;
            int effectiveMaxSize = !maxSizeSet ? getDefaultMaxSize() : maxSize;
            boolean effectiveBackupEnabled = !backupEnabledSet ? getDefaultBackupEnabled() : backupEnabled;
            boolean effectiveConsoleOutput = !consoleOutputSet ? getDefaultConsoleOutput() : consoleOutput;
            boolean effectiveAsyncWrite = !asyncWriteSet ? getDefaultAsyncWrite() : asyncWrite;
            Map<String, List<String>> effectiveTagMap = !tagMapSet ? getDefaultTagMap() : tagMap;

            AppConfig2 result = new AppConfig2(
                    effectiveRunMode,
                    debug,
                    sessionId,
                    outputPath,
                    appKey,
                    filePath,
                    appVersion,
                    logDir,
                    apiKey,
                    userId,
                    projectId,
                    logTag,
                    encryptKey,
                    host,
                    serverUrl,
                    threshold,
                    retentionDays,
                    appPackage,
                    hostOverride,
                    mode,
                    tag,
                    cacheDir,
                    uploadUrl,
                    environment,
                    encoding,
                    channelId,
                    label,
                    channelName,
                    tagPrefix,
                    appPrefix,
                    effectiveCacheMode,
                    effectiveProxy,
                    effectiveReferrer,
                    allowedHosts,
                    checked,
                    encrypted,
                    accountId,
                    accountKey,
                    defaultHost,
                    buildDate,
                    channel,
                    archive,
                    fileName,
                    async,
                    effectiveDryRun,
                    effectiveLegacyMode,
                    exportDir,
                    header,
                    tagSuffix,
                    fileSuffix,
                    bidRule,
                    appendEnabled,
                    effectiveAutoUploadEnabled,
                    effectiveBufferSize,
                    effectiveCacheEnabled,
                    effectiveTrackingEnabled,
                    extraInfo,
                    effectiveStrictMode,
                    eventReceiverClass,
                    reportPayloadClass,
                    eventInterceptor,
                    callback,
                    activityClass,
                    resultCallback,
                    deviceId,
                    reportUrl,
                    effectiveAnrEnabled,
                    effectiveLogConfigs,
                    compress,
                    effectiveLoadStrategy,
                    excludedHosts,
                    effectiveMaxSize,
                    retryPolicy,
                    effectiveBackupEnabled,
                    effectiveConsoleOutput,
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
         * Sets the callback.
         */
        public Builder setCallbackSetter(EventFilter callback) {
            long l0 = System.currentTimeMillis();
            this.callback = callback;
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
        public Builder setMode(AdSdkManager.AdSourceSetting mode) {
            long l0 = System.currentTimeMillis();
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
            this.encoding = encoding;
            long l2 = System.currentTimeMillis() - l0;
            if (l2 > 1712487196417L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Sets the server url.
         */
        public Builder setServerUrl(String serverUrl) {
            long l0 = System.currentTimeMillis();
            this.serverUrl = serverUrl;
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
            this.tagSuffix = tagSuffix;
            long l2 = System.currentTimeMillis() - l0;
            if (l2 > 1712487196417L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

    }
}
