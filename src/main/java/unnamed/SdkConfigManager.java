/*
 * Builds, once per process, the configuration object an SDK is started with. Its values come from
 * channel constants, device and feature checks, application resources and the caller's launch
 * settings. The nested Holder creates the single SdkConfigManager, which getInstance exposes.
 * getConfig builds an AppConfig2 on its first call and caches it, and collectLogConfigs turns the
 * caller's log options into the appender list passed to the builder.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.syhsdk.R;
import com.talratra.guang.base.log.LogConfigE;

import java.util.ArrayList;
import java.util.List;

public class SdkConfigManager {
    /**
     * Holder's static field creates the object, and this field holds that same instance, so both
     * getInstance methods return one object.
     */
    private static final SdkConfigManager instance = Holder.getInstance();

    /**
     * Null until the first getConfig call, then the built config for the rest of the process.
     */
    private AppConfig2 config;

    public static SdkConfigManager getInstance() {
        return instance;
    }

    /**
     * Only the first call's activityConfig shapes the result; later calls return the cached config
     * whatever argument they pass.
     */
    public AppConfig2 getConfig(@NonNull ActivityLaunchConfig activityConfig) {
        if (config == null) {
            // Run mode is 0 when sandbox mode is detected, otherwise 2 in local mode and 1 in
            // every other case, and the sandbox check wins if both hold. setMode is given a
            // lambda, so the component provider's mode is read when that supplier is invoked, not
            // at build time.
            AppConfig2.Builder builder = AppConfig2.createHelper()
                    .setReportEnabled(activityConfig.fullscreen)
                    .setRunMode(DeviceInfoHelper.isSandboxMode() ? 0 : DeviceInfoHelper.isLocalMode() ? 2 : 1)
                    .setSessionId(ChannelConfig.SESSION_ID)
                    .setOutputPath(ChannelConfig.OUTPUT_PATH)
                    .setAppKey(ChannelConfig.ACCOUNT_ID)
                    .setFilePath(ChannelConfig.ACCOUNT_ID)
                    .setEndpoint(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setLogDir(ChannelConfig.LOG_DIR)
                    .setManufacturer(BrandResolver.resolve(AppHelper.getApplication()))
                    .setServerUrl(ChannelConfig.SERVER_URL)
                    .setThreshold(ChannelConfig.THRESHOLD)
                    .setRetentionDays(ChannelConfig.RETENTION_DAYS)
                    .setEncryptKey(AppHelper.getApplication().getResources().getString(R.string.app_name))
                    .setMode(() -> ComponentManager.Companion.getInstance().getComponentProvider().getMode())
                    .setPackage(ChannelConfig.PACKAGE_NAME)
                    .setPath(ChannelConfig.PATH)
                    .setCacheDir(ChannelConfig.CACHE_DIR)
                    .setRegion(ChannelConfig.REGION)
                    .setLabel(ChannelConfig.LABEL)
                    .setVersion(ChannelConfig.VERSION)
                    .setUploadUrl(ChannelConfig.UPLOAD_URL)
                    .setAppVersion(ChannelConfig.APP_VERSION)
                    .setTagPrefix(MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .setChannelId(ChannelConfig.CHANNEL_ID)
                    .setBrand(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setActivity(activityConfig.activityClass)
                    .setAppendEnabled(DebugConfig.isEnabled())
                    .setLogEnabled(true)
                    .setEventReporterClass(EventReporter.class)
                    .setSecure(FeatureFlags.isEncrypted())
                    .setBatchSize(FeatureFlags.isBatchEnabled() ? 1 : 0)
                    .setMaxSize(0)
                    .setTags(FeatureFlags.getTags())
                    .setDispatcher(new FlagFetcher())
                    .setFlagValue(activityConfig.hasTitleBar)
                    .setSecret(BrandChecker.getBrand(AppHelper.getApplication()))
                    .setProxy(BrandChecker.getChannelName())
                    .setAppenders(collectLogConfigs(activityConfig.configuration));

            // Optional setting; failures are ignored
            try {
                // Catching Throwable means any error from this call, including linkage errors, is
                // dropped and the build still proceeds.
                builder.meteorAppId(ChannelConfig.APP_ID);
            } catch (Throwable ignore){}

            // Caching the result makes later calls skip the builder entirely.
            this.config = builder.build();
        }
        return config;
    }

    private LogConfigE[] collectLogConfigs(LogOptions logConfigInfo){
        LogConfigE[] appenders;

        // When no options are given, the list falls back to exactly two appenders: AD_LOAD, then
        // AD_SOURCE.
        if (logConfigInfo == null) {
            appenders = new LogConfigE[]{
                    LogConfigE.AD_LOAD,
                    LogConfigE.AD_SOURCE,
            };
        }else {
            // Flags are checked in a fixed order, and the array keeps that order. For example,
            // options with only hasAdSource and hasUserTag set yield USER_TAG, AD_SOURCE. If no
            // flag is set, the result is an empty array, not the defaults.
            List<LogConfigE> values = new ArrayList<>();
            if (logConfigInfo.hasUserTag()) {
                values.add(LogConfigE.USER_TAG);
            }
            if (logConfigInfo.hasAdStatUpload()) {
                values.add(LogConfigE.AD_STAT_UPLOAD_TAG);
            }
            if (logConfigInfo.hasAdStatistLog()) {
                values.add(LogConfigE.AD_STATIST_LOG);
            }
            if (logConfigInfo.hasRecordAdShowCount()) {
                values.add(LogConfigE.RECORD_AD_SHOW_COUNT);
            }
            if (logConfigInfo.hasAdLoad()) {
                values.add(LogConfigE.AD_LOAD);
            }
            if (logConfigInfo.hasHighEcpm()) {
                values.add(LogConfigE.HIGH_ECPM);
            }
            if (logConfigInfo.hasNetRequest()) {
                values.add(LogConfigE.NET_REQUEST);
            }
            if (logConfigInfo.hasInnerSensors()) {
                values.add(LogConfigE.INNER_SENSORS_DATA);
            }
            if (logConfigInfo.hasWindControl()) {
                values.add(LogConfigE.WIND_CONTROL);
            }
            if (logConfigInfo.hasBehavior()) {
                values.add(LogConfigE.BEHAVIOR);
            }
            if (logConfigInfo.hasAdSource()) {
                values.add(LogConfigE.AD_SOURCE);
            }
            if (logConfigInfo.hasPush()) {
                values.add(LogConfigE.PUSH);
            }
            if (logConfigInfo.hasAdLoaderIntercept()) {
                values.add(LogConfigE.AD_LOADER_INTERCEPT);
            }

            // Passing a zero-length typed array lets toArray allocate a LogConfigE array of the
            // right size.
            appenders = values.toArray(new LogConfigE[]{});
        }

        return appenders;
    }

    /**
     * The JVM initializes Holder's static field once, on first use of Holder, which happens during
     * SdkConfigManager's own static initialization.
     */
    public static class Holder {
        private static final SdkConfigManager instance = new SdkConfigManager();

        private Holder() {
        }

        public static SdkConfigManager getInstance() {
            return instance;
        }
    }

    /**
     * The constructor is private, so Holder is the only place that creates an instance.
     */
    private SdkConfigManager() {
    }

}
