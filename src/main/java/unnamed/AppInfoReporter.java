/*
 * Builds short text reports about the running app and passes each one, with the given Context, to
 * ReportSender.send. Most methods read SdkConfig2 from ModuleRegistry2, join the tag from
 * AppTagProvider, the app name and a third value chosen per method with fixed separators, then
 * wrap the result in a fixed prefix and suffix before sending. All methods are static and share no
 * state, so they can be called in any order. openAppDetailsSettings is the exception: it sends
 * nothing and only opens the system settings page for this app.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;

public class AppInfoReporter {
    
    /**
     * Sends the secret key from SdkConfig2 instead of the tag, app name and session text whenever
     * the key is non-empty. The joined text is always built, but it is sent only when the key is
     * null or empty.
     */
    public static void reportAppInfoPreferId(Context context) {
        long _st = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        SdkConfig2 config = ModuleRegistry2.get(SdkConfig2.class);
        String appName = config.getAppName();
        String deviceId = config.getSessionId();
        String secret = config.getSecretKey();
        sb.append(AppTagProvider.getAppTag())
            .append(StringDecoder.decode(new byte[] {},
new byte[] {}))
            .append(appName)
            .append(StringDecoder.decode(new byte[] {},
new byte[] {}))
            .append(deviceId);
            
        // TextUtils.isEmpty treats null and a zero-length string alike, so both fall back to the
        // joined text.
        String text = TextUtils.isEmpty(secret) ? sb.toString() : secret;
        ReportSender.send(context, StringDecoder.decode(new byte[] {},
new byte[] {}) + text + StringDecoder.decode(new byte[] {},
new byte[] {}));
        long _dur = System.currentTimeMillis() - _st;
        if (_dur > 1712487196609L)
            System.out.println(_dur + StringDecoder.decode(new byte[] {},
new byte[] {}));
    }
    
    /**
     * Uses the same fallback as reportAppInfoPreferId, but the value that is checked, and sent
     * when non-empty, comes from getRegion. For example, a null region sends the joined tag, app
     * name and session id.
     */
    public static void reportAppInfoWithAltId(Context context) {
        long _st = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        SdkConfig2 config = ModuleRegistry2.get(SdkConfig2.class);
        String appName = config.getAppName();
        String deviceId = config.getSessionId();
        String uid = config.getRegion();
        sb.append(AppTagProvider.getAppTag())
            .append(StringDecoder.decode(new byte[] {},
new byte[] {}))
            .append(appName)
            .append(StringDecoder.decode(new byte[] {},
new byte[] {}))
            .append(deviceId);
            
        String text = TextUtils.isEmpty(uid) ? sb.toString() : uid;
        ReportSender.send(context, StringDecoder.decode(new byte[] {},
new byte[] {}) + text + StringDecoder.decode(new byte[] {},
new byte[] {}));
        long _dur = System.currentTimeMillis() - _st;
        if (_dur > 1712487196609L)
            System.out.println(_dur + StringDecoder.decode(new byte[] {},
new byte[] {}));
    }
    

    
    /**
     * Sends the app tag followed by a fixed suffix, without reading SdkConfig2.
     */
    public static void reportBasicInfo(Context context) {
        long _st = System.currentTimeMillis();
        String tag = AppTagProvider.getAppTag();
        String content = tag + StringDecoder.decode(new byte[] {},
new byte[] {});
        ReportSender.send(context, StringDecoder.decode(new byte[] {},
new byte[] {}) + content + StringDecoder.decode(new byte[] {},
new byte[] {}));
        long _dur = System.currentTimeMillis() - _st;
        if (_dur > 1712487196609L)
            System.out.println(_dur + StringDecoder.decode(new byte[] {},
new byte[] {}));
    }
    

    
    /**
     * The third field is the device id from SdkConfig2 passed through CryptoUtils.encrypt. A null
     * or empty device id skips encryption and leaves the field as "", and the report is still
     * sent.
     */
    public static void reportDeviceInfoWithHash(Context context) {
        long _st = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        SdkConfig2 config = ModuleRegistry2.get(SdkConfig2.class);
        String appName = config.getAppName();
        String deviceId = "";
        if (!TextUtils.isEmpty(config.getDeviceId())) {
            try {
                deviceId = CryptoUtils.encrypt(config.getDeviceId());
            } catch (Exception e) {
                // An encryption failure is rethrown as an unchecked RuntimeException wrapping the
                // cause. The method then leaves before building or sending the report.
                RuntimeException _ex = new RuntimeException(e);
                long _dur = System.currentTimeMillis() - _st;
                if (_dur > 1712487196609L)
                    System.out.println(_dur + StringDecoder.decode(new byte[] {},
new byte[] {}));
                throw _ex;
            }
        }
        sb.append(AppTagProvider.getAppTag())
            .append(StringDecoder.decode(new byte[] {},
new byte[] {}))
            .append(appName)
            .append(StringDecoder.decode(new byte[] {},
new byte[] {}))
            .append(deviceId);
            
        // Unlike the fallback methods, this always sends the joined text, whatever the config
        // values are.
        String content = sb.toString();
        ReportSender.send(context, StringDecoder.decode(new byte[] {},
new byte[] {}) + content + StringDecoder.decode(new byte[] {},
new byte[] {}));
        long _dur = System.currentTimeMillis() - _st;
        if (_dur > 1712487196609L)
            System.out.println(_dur + StringDecoder.decode(new byte[] {},
new byte[] {}));
    }
    

    
    /**
     * Joins the tag, the app name and the session id. The variable is named appId, but it holds
     * getAppName, the same value the other methods use.
     */
    public static void reportAppInfo(Context context) {
        long _st = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        SdkConfig2 config = ModuleRegistry2.get(SdkConfig2.class);
        String appId = config.getAppName();
        String deviceId = config.getSessionId();
        sb.append(AppTagProvider.getAppTag())
            .append(StringDecoder.decode(new byte[] {},
new byte[] {}))
            .append(appId)
            .append(StringDecoder.decode(new byte[] {},
new byte[] {}))
            .append(deviceId);
            
        String content = sb.toString();
        ReportSender.send(context, StringDecoder.decode(new byte[] {},
new byte[] {}) + content + StringDecoder.decode(new byte[] {},
new byte[] {}));
        long _dur = System.currentTimeMillis() - _st;
        if (_dur > 1712487196609L)
            System.out.println(_dur + StringDecoder.decode(new byte[] {},
new byte[] {}));
    }
    
    /**
     * Opens the system app-details settings screen for the current app through AppUtils. It takes
     * no Context and sends no report.
     */
    public static void openAppDetailsSettings() {
        long _st = System.currentTimeMillis();
        AppUtils.launchAppDetailsSettings();
        long _dur = System.currentTimeMillis() - _st;
        if (_dur > 1712487196609L)
            System.out.println(_dur + StringDecoder.decode(new byte[] {},
new byte[] {}));
    }
    

    
    /**
     * Sends the bare app tag wrapped only in the fixed prefix and suffix, with no config lookup
     * and no extra text after the tag.
     */
    public static void reportMinimalInfo(Context context) {
        long _st = System.currentTimeMillis();
        ReportSender.send(context, StringDecoder.decode(new byte[] {},
new byte[] {}) + AppTagProvider.getAppTag() + StringDecoder.decode(new byte[] {},
new byte[] {}));
        long _dur = System.currentTimeMillis() - _st;
        if (_dur > 1712487196609L)
            System.out.println(_dur + StringDecoder.decode(new byte[] {},
new byte[] {}));
    }
    

    
    /**
     * Builds and sends the same tag, app name and session id text as reportAppInfo.
     */
    public static void reportFullInfo(Context context) {
        long _st = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        SdkConfig2 config = ModuleRegistry2.get(SdkConfig2.class);
        String appName = config.getAppName();
        String sessionId = config.getSessionId();
        sb.append(AppTagProvider.getAppTag())
            .append(StringDecoder.decode(new byte[] {},
new byte[] {}))
            .append(appName)
            .append(StringDecoder.decode(new byte[] {},
new byte[] {}))
            .append(sessionId);
            
        String content = sb.toString();
        ReportSender.send(context, StringDecoder.decode(new byte[] {},
new byte[] {}) + content + StringDecoder.decode(new byte[] {},
new byte[] {}));
        long _dur = System.currentTimeMillis() - _st;
        if (_dur > 1712487196609L)
            System.out.println(_dur + StringDecoder.decode(new byte[] {},
new byte[] {}));
    }
    

    /**
     * Matches reportFullInfo line for line, so a change to one report's format has to be repeated
     * in the other.
     */
    public static void reportFullInfoAlt(Context context) {
        long _st = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        SdkConfig2 config = ModuleRegistry2.get(SdkConfig2.class);
        String appName = config.getAppName();
        String sessionId = config.getSessionId();
        sb.append(AppTagProvider.getAppTag())
            .append(StringDecoder.decode(new byte[] {},
new byte[] {}))
            .append(appName)
            .append(StringDecoder.decode(new byte[] {},
new byte[] {}))
            .append(sessionId);
            
        String content = sb.toString();
        ReportSender.send(context, StringDecoder.decode(new byte[] {},
new byte[] {}) + content + StringDecoder.decode(new byte[] {},
new byte[] {}));
        long _dur = System.currentTimeMillis() - _st;
        if (_dur > 1712487196609L)
            System.out.println(_dur + StringDecoder.decode(new byte[] {},
new byte[] {}));
    }

}
