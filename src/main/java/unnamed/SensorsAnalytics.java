/*
 * Wraps the Sensors Analytics SDK in static helpers that start it, track events, set user profile
 * properties and tag WebViews. initSensors must run first: it builds the config, starts the SDK,
 * and registers super properties that later events carry. It then reports the device profile and
 * the install event. Every other method goes through SensorsDataAPI.sharedInstance(), so it relies
 * on that start. Each profile write passes through setProfile, which adds the current time and
 * chooses between set-once and overwrite.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsAnalytics {

    /**
     * 埋点
     */
    public static void trackEvent(String event, JSONObject jsonObject) {
        // The event is sent first; only in debug builds is a wrapper JSON holding the event name
        // and its properties then built and formatted, with JSON errors ignored.
        SensorsDataAPI.sharedInstance().track(event,jsonObject);
        if (DebugConfig.isDebug()) {
            try {
                JSONObject logJson = new JSONObject();
                logJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
                logJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                JsonUtils.formatJson(logJson.toString());
            } catch (JSONException e) {
            }
        }
    }

    /**
     * 设备属性profile
     */
    public static void reportDeviceProfile(Context context) {
        // When the OAID is null or empty, TextUtils.isEmpty is true and the brand becomes the
        // device id, e.g. OAID "" with brand "X" gives deviceId "X".
        String oaid = ComponentManager.Companion.getInstance()
                .getDeviceInfoProvider()
                .getOaid();
        String brand = BrandResolver.resolve(context);
        String deviceId;
        if (TextUtils.isEmpty(oaid)) {
            deviceId = brand;
        } else {
            deviceId = oaid;
        }
        try {
            // Channel, platform, brand, device id and app version go through profileSetOnce, so
            // only the first value reported for each key stays on the profile.
            JSONObject deviceProfile = new JSONObject();
            deviceProfile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ChannelConfig.channel);
            deviceProfile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ChannelConfig.platform);
            deviceProfile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), brand);
            deviceProfile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
            deviceProfile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ChannelConfig.appVersion);
            setProfile(deviceProfile, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // Version code and the reflective flag use profileSet instead, so each call overwrites
            // them and a new version code replaces the old one.
            JSONObject userProps = new JSONObject();
            userProps.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    AppSystemHelper.getVersionCode(context, context.getPackageName()));
            userProps.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReflectiveFlagChecker.isReflectiveFlagSet());
            setProfile(userProps, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 添加单个属性
     */
    public static void reportSingleProperty(String event) {
        try {
            // Stored with set-once semantics, so a later call with a different event string does
            // not replace the first value.
            JSONObject eventProfile = new JSONObject();
            eventProfile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
            setProfile(eventProfile, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启webView埋点
     */
    public static void enableWebViewTracking(WebView webView) {
        // A null WebView is ignored rather than passed to the SDK.
        if (webView != null) {
            SensorsDataAPI.sharedInstance().showUpWebView(webView, true, true);
        }
    }

    /**
     * 设置属性 profile
     */
    public static void setProfile(JSONObject json, boolean once) {
        // Adds a timestamp key to the caller's own JSON before sending, so that object keeps the
        // key afterwards; a null argument does nothing and JSON errors are only printed.
        if (json == null) {
            return;
        }
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DateUtils2.formatCurrentDateTime());
            if (once) {
                SensorsDataAPI.sharedInstance().profileSetOnce(json);
            } else {
                SensorsDataAPI.sharedInstance().profileSet(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 当前渠道是否为两个指定渠道之一
    private static boolean isTestChannel() {
        // Calls equals on ChannelConfig.channel, so a null channel throws NullPointerException.
        String channel = ChannelConfig.channel;
        return channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 打点安装
     */
    public static void trackInstall() {
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 初始化 SensorsAnalytics
     */
    public static void initSensors(Application application) {
        // A device identifier equal to ChannelConfig.testChannel selects the second server URL;
        // any other identifier selects the first.
        String deviceIdentifier = DeviceInfoHelper.getDeviceIdentifier(DebugConfig.isDebug());
        String sensorUrl = !ChannelConfig.testChannel.equals(deviceIdentifier) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        // The auto-track type set next, 3, is the bitmask of the SDK's app-start (1) and app-end
        // (2) events.
        SAConfigOptions saConfigOptions = new SAConfigOptions(sensorUrl);
        // 全埋点配置
        saConfigOptions.setAutoTrackEventType(3);
        saConfigOptions.enableLog(DebugConfig.isDebug());
        // 未开启时禁用数据采集
        if (!AppSettings.getInstance().getBoolSetting()) {
            // Options are read when startWithConfigOptions runs, so collection has to be disabled
            // before that call.
            saConfigOptions.disableDataCollect();
        }
        // 初始化神策统计分析
        SensorsDataAPI.startWithConfigOptions(application, saConfigOptions);
        // Super properties are attached to every event tracked afterwards; any exception while
        // building them is swallowed, so the SDK stays started without them.
        try {
            // 构造公共属性
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ChannelConfig.channel);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), BrandResolver.resolve(application));
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSystemHelper.getVersionCode(application, application.getPackageName()));
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ChannelConfig.appVersion);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
            SensorsDataAPI.sharedInstance().registerSuperProperties(json);
        } catch (Exception e) {
        }
        // Both calls use the shared instance, so they must come after startWithConfigOptions.
        SensorsAnalytics.reportDeviceProfile(application);
        SensorsAnalytics.trackInstall();
    }

    /**
     * 绑定登录账号
     */
    public static void bindAccount(String accountId) {
        // Ties later events to the given account id.
        SensorsDataAPI.sharedInstance().login(accountId);
    }

    /**
     * Has an empty body; a call only makes the JVM load and initialize this class.
     */
    public static void warmUp() {
    }
}
