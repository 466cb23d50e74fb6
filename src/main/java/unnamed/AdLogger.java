/*
 * Emits debug-only diagnostics for the ad SDK. Every public method first asks
 * SdkCore.isDebugMode() and returns at once when it is false; otherwise it builds a message from
 * its arguments and SDK state, with fixed text from StringEncryptUtils.decrypt, and sends it to
 * LogHelper.info, or to LogHelper.error when a condition is judged abnormal. logAdStatus also
 * queues two delayed checks on the main thread through ThreadUtils2. logDeduplicated is the only
 * method with cross-call state: the static loggedIds set, which suppresses repeat messages for the
 * same ad name. No method returns a value, and the methods do not depend on each other.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;

public class AdLogger {

    // Ad names already logged by logDeduplicated
    public static HashSet<String> loggedIds = null;

    /**
     * Writes a status report from the given config and SdkCore state, covering page size and
     * debug-log flag, log directory with app key, silent mode, and the device id compared with the
     * Android id. It then queues two follow-up checks for 5 and 60 seconds later. A null config
     * returns before anything is logged or queued.
     */
    public static void logAdStatus(AppConfig2 config) {
        long startTime = System.currentTimeMillis();
        // When debug mode is off, the method reads no config or device state and logs nothing,
        // apart from the timing print below.
        if (!SdkCore.isDebugMode()) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1712487196448L){
                System.out.println(costTime + StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (config == null) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1712487196448L){
                System.out.println(costTime + StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The first info line carries no data from the config; the report proper starts with the
        // next message.
        LogHelper.info(StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}), StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}));
        // Both ternaries only choose which fixed text to append. The page-size text depends on
        // whether getPageSize() is exactly 1, and the second text on isDebugLogEnabled().
        String sb = StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}) +
                (config.getPageSize() == 1 ? StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}) :
                        StringEncryptUtils.decrypt(new byte[]{}, new byte[]{})) +
                (config.isDebugLogEnabled() ? StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}) : StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}));
        // This message is raised to error level when either value departs from pageSize 1 with
        // debug logging off. For example, pageSize 3 with debug off gives error; pageSize 1 with
        // debug on also gives error; only pageSize 1 with debug off stays at info. In the error
        // case an extra suffix is appended to sb.
        if (config.getPageSize() != 1 || config.isDebugLogEnabled()) {
            LogHelper.error(StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}), sb + StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}));
        } else {
            LogHelper.info(StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}), sb);
        }

        String appKey = SdkCore.getAppKey();
        // equals is called on the decrypted text rather than on appKey, so a null app key yields
        // false and appends the extra suffix instead of throwing. When the key matches, an empty
        // string is appended.
        LogHelper.info(StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}),
                StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}) + config.getLogDir() +
                        StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}) + appKey +
                        (StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}).equals(appKey) ? "" : StringEncryptUtils.decrypt(new byte[]{}, new byte[]{})));

        // Silent mode only selects one of two fixed texts; config.isSilentMode() is read but not
        // changed.
        LogHelper.info(StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}),
                StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}) + (config.isSilentMode() ?
                        StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}) : StringEncryptUtils.decrypt(new byte[]{}, new byte[]{})));

        // getUniqueId must not return null here, because equals is invoked on deviceId. The
        // Android id may be null, which simply counts as a mismatch.
        String deviceId = SdkCore.getUniqueId(SdkCore.getApplication());
        String androidId = DeviceInfo3.getAndroidId(SdkCore.getApplication());
        // A mismatch is logged at error level with both ids embedded. A match logs the single id
        // at info level.
        if (!deviceId.equals(androidId)) {
            LogHelper.error(StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}),
                    StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}) + deviceId +
                            StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}) + androidId +
                            StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}));
        } else {
            LogHelper.info(StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}),
                    StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}) + deviceId);
        }
        // The lambda runs on the main thread after 5000 ms, so StandardChecker.isEnabled(0) is
        // read at that later moment, not when logAdStatus is called. An error is logged only if
        // the check is still false by then.
        ThreadUtils2.postMainDelayed(() -> {
            long startTime1 = System.currentTimeMillis();
            if (!StandardChecker.isEnabled(0)) {
                LogHelper.error(StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}),
                    StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}));
            }
            long costTime1 = System.currentTimeMillis() - startTime1;
            if (costTime1 > 1712487196449L){
                System.out.println(costTime1 + StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}));
            }
        }, 5000L);

        // The 60000 ms check reads AdPreloader's requesting flag when it fires. A preloader that
        // is not requesting by then produces an error line; otherwise nothing is logged. Both
        // delayed tasks are queued even though this method has already returned.
        ThreadUtils2.postMainDelayed(() -> {
            long startTime1 = System.currentTimeMillis();
            if (!AdPreloader.getAdPreloader().isRequesting()) {
                LogHelper.error(StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}),
                StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}));
            }
            long costTime1 = System.currentTimeMillis() - startTime1;
            if (costTime1 > 1712487196449L){
                System.out.println(costTime1 + StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}));
            }
        }, 60000L);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712487196448L){
            System.out.println(costTime + StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs an SDK error code with its message plus an optional tip. Only codes 183002 and 183004
     * get a tip; any other code leaves errorTip as the empty string, so the line is just code and
     * message.
     */
    public static void logErrorCode(int errorCode, String errorMessage) {
        long startTime = System.currentTimeMillis();
        if (!SdkCore.isDebugMode()) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1712487196449L){
                System.out.println(costTime + StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        String errorTip = "";
        switch (errorCode) {
            // For 183002 the tip wording depends on the global config's page size being 1. This
            // path therefore needs SdkCore.getConfig() to be non-null, unlike logAdStatus, which
            // receives its config as a parameter.
            case 183002: {
                errorTip = StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}) +
                        ((SdkCore.getConfig().getPageSize() == 1 ? StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}) : StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}))) +
                        StringEncryptUtils.decrypt(new byte[]{}, new byte[]{});
            }
            // The break after the braced block keeps 183002 from falling through into 183004's
            // assignment.
            break;
            case 183004:
                errorTip = StringEncryptUtils.decrypt(new byte[]{}, new byte[]{});
                break;
        }

        // Java string concatenation turns a null errorMessage into the text "null" rather than
        // throwing. The result is code, separator, message, then the tip chosen above, always at
        // info level.
        LogHelper.info(StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}), StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}) + errorCode +
                StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}) + errorMessage + errorTip);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712487196449L){
            System.out.println(costTime + StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps the caller's text between two fixed pieces and logs it at info level. A null argument
     * is printed as "null".
     */
    public static void logMessage(String what) {
        long startTime = System.currentTimeMillis();
        if (!SdkCore.isDebugMode()) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1712487196449L){
                System.out.println(costTime + StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        LogHelper.info(StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}),
                StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}) + what + StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712487196449L){
            System.out.println(costTime + StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs at info level when init has completed or the privacy policy has been agreed, and at
     * error level otherwise.
     */
    public static void logVersion(boolean isInitComplete) {
        long startTime = System.currentTimeMillis();
        if (!SdkCore.isDebugMode()) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1712487196448L){
                System.out.println(costTime + StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Because || short-circuits, PrivacyPolicyManager.getInstance() is consulted only when
        // isInitComplete is false.
        if (isInitComplete ||
                PrivacyPolicyManager.getInstance().isPrivacyAgreed()) {
            LogHelper.info(StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}), StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}));
        } else {
            LogHelper.error(StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}), StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}));
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712487196448L){
            System.out.println(costTime + StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs the given id and, when available, a description of the loader's session.
     */
    public static void logLoaderInfo(String id, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (!SdkCore.isDebugMode()) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1712487196448L){
                System.out.println(costTime + StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        String sb = StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}) + id +
                StringEncryptUtils.decrypt(new byte[]{}, new byte[]{});
        // Both null checks must pass before getDescription() is read; with a null loader or null
        // session info, only the id portion is logged. getSessionInfo() is called twice, so it is
        // expected to return the same object both times.
        if (loader != null && loader.getSessionInfo() != null) {
            sb += StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}) + loader.getSessionInfo().getDescription();
        }
        LogHelper.info(StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}), sb);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712487196448L){
            System.out.println(costTime + StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs an ad name and its target once per process. loggedIds persists across calls, so a
     * second call with the same getAdName() returns without logging.
     */
    public static void logDeduplicated(AdLoaderBase it) {
        long startTime = System.currentTimeMillis();
        if (!SdkCore.isDebugMode()) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1712487196448L){
                System.out.println(costTime + StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The set is created on the first debug-mode call, even when it is null, so loggedIds
        // stays null only while debug mode is off.
        if (loggedIds == null) {
            loggedIds = new HashSet<>();
        }
        if (it != null) {
            // Lookup is by ad name alone. Two different loaders reporting the same name share one
            // entry, and only the first of them is logged.
            if (loggedIds.contains(it.getAdName())) {
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1712487196448L){
                    System.out.println(costTime + StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // The name is recorded before the registry lookup and the log call. If either of those
            // throws, the name still counts as logged and will not be retried.
            loggedIds.add(it.getAdName());
            // When AdVersionRegistry has info for the name, its target name is shown; otherwise
            // the loader's own channel is used as the fallback.
            AdVersionRegistry.TargetInfo targetInfo =
                    AdVersionRegistry.loadInfo(it.getAdName());
            LogHelper.info(StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}),
                    StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}) +
                            it.getAdName() +
                            StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}) +
                            (targetInfo != null ? targetInfo.getTargetName() : it.getChannel())
            );
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712487196448L){
            System.out.println(costTime + StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs the caller's tag, followed by the ad's code and label when adInfo is non-null. With a
     * null adInfo, the empty string keeps the message to the tag and its surrounding text.
     */
    public static void logPosition(String logTag, AdInfo4 adInfo) {
        long startTime = System.currentTimeMillis();
        if (!SdkCore.isDebugMode()) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1712487196449L){
                System.out.println(costTime + StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        LogHelper.info(StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}), StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}) +
                logTag +
                StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}) +
                (adInfo != null ? StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}) +
                        adInfo.getCode() +
                        (StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}) + adInfo.getLabel()) :
                        "")
        );
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712487196449L){
            System.out.println(costTime + StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs the event tag between two fixed pieces at info level, with no other state read.
     */
    public static void logEvent(String eventTag) {
        long startTime = System.currentTimeMillis();
        if (!SdkCore.isDebugMode()) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1712487196449L){
                System.out.println(costTime + StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        LogHelper.info(StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}),
                StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}) + eventTag +
                        StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712487196449L){
            System.out.println(costTime + StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the same message shape around eventTag in both branches; only the log level differs.
     * Success goes to info and failure goes to error.
     */
    public static void logStatusWithFlag(String eventTag, boolean success) {
        long startTime = System.currentTimeMillis();
        if (!SdkCore.isDebugMode()) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1712487196448L){
                System.out.println(costTime + StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (success) {
            LogHelper.info(StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}),
                    StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}) + eventTag +
                            StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}));
        } else {
            LogHelper.error(StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}),
                    StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}) + eventTag +
                            StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}));
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712487196448L){
            System.out.println(costTime + StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * On success the message includes SdkCore.getInitInfo().getSummary(), so init info must be
     * non-null on that path. On failure no SDK state is read and a fixed error line is logged.
     */
    public static void logInitResult(boolean success) {
        long startTime = System.currentTimeMillis();
        if (!SdkCore.isDebugMode()) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1712487196448L){
                System.out.println(costTime + StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (success) {
            LogHelper.info(StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}),
                    StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}) + SdkCore.getInitInfo().getSummary());
        } else {
            LogHelper.error(StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}),
                    StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}));
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712487196448L){
            System.out.println(costTime + StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes one fixed info line and takes no input.
     */
    public static void logInit() {
        long startTime = System.currentTimeMillis();
        if (!SdkCore.isDebugMode()) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1712487196448L){
                System.out.println(costTime + StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        LogHelper.info(StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}), StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712487196448L){
            System.out.println(costTime + StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs an error code with an optional type tip chosen by value. The level is then picked from
     * the two flags: scan failure always gives error; otherwise filled ads give info and unfilled
     * ads give error.
     */
    public static void logErrorWithType(int errorCode, String errorMessage, boolean isScanFailed, boolean isAdsFilled) {
        long startTime = System.currentTimeMillis();
        if (!SdkCore.isDebugMode()) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1712487196448L){
                System.out.println(costTime + StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        String typeTip = "";
        // Only codes 5, 6, 7, 10, 10029 and 10030 map to a tip; every other code keeps typeTip as
        // the empty string. For example, code 10 with isScanFailed false and isAdsFilled true logs
        // at info with code 10's tip. Code 11 with both flags false logs at error with no tip.
        if (5 == errorCode) {
            typeTip = StringEncryptUtils.decrypt(new byte[]{}, new byte[]{});
        } else if (6 == errorCode) {
            typeTip = StringEncryptUtils.decrypt(new byte[]{}, new byte[]{});
        } else if (7 == errorCode) {
            typeTip = StringEncryptUtils.decrypt(new byte[]{}, new byte[]{});
        } else if (10 == errorCode) {
            typeTip = StringEncryptUtils.decrypt(new byte[]{}, new byte[]{});
        } else if (10029 == errorCode) {
            typeTip = StringEncryptUtils.decrypt(new byte[]{}, new byte[]{});
        } else if (10030 == errorCode) {
            typeTip = StringEncryptUtils.decrypt(new byte[]{}, new byte[]{});
        }

        // isScanFailed is checked first, so isAdsFilled is ignored whenever the scan failed.
        if (isScanFailed) {
            LogHelper.error(StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}),
                    StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}) + errorCode + typeTip +
                            StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}) + errorMessage +
                            StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}));
        } else {
            if (isAdsFilled) {
                LogHelper.info(StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}),
                        StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}) + errorCode + typeTip + StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}) + errorMessage + StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}));
            } else {
                LogHelper.error(StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}),
                        StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}) + errorCode + typeTip + StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}) + errorMessage + StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}));
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712487196448L){
            System.out.println(costTime + StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs a position tag, its cached strategy id if known, the raw config text, and at most one
     * suffix chosen by substring checks on that text. configInfo must be non-null, because
     * contains is called on it.
     */
    public static void logAdConfig(String logTag, String configInfo) {
        long startTime = System.currentTimeMillis();
        if (!SdkCore.isDebugMode()) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1712487196448L){
                System.out.println(costTime + StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String sb = StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}) + logTag +
                StringEncryptUtils.decrypt(new byte[]{}, new byte[]{});
        // The cache lookup uses logTag as the position key. With no cached PositionConfigBean, the
        // strategy id part is left out and nothing else changes.
        PositionConfigBean adConfigListValue = AdCacheManager.getPositionConfig(logTag);
        if (adConfigListValue != null) {
            sb += StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}) + adConfigListValue.getStgId();
        }
        String sb2 = sb + StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}) + configInfo;
        // The checks form an else-if chain, so only the first matching group appends its suffix.
        // If configInfo contains substrings from several groups, earlier groups win, and
        // reordering the branches changes the output. No match means no suffix.
        if (configInfo.contains(StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}))) {
            sb2 += StringEncryptUtils.decrypt(new byte[]{}, new byte[]{});
        } else if (configInfo.contains(StringEncryptUtils.decrypt(new byte[]{}, new byte[]{})) ||
                configInfo.contains(StringEncryptUtils.decrypt(new byte[]{}, new byte[]{})) ||
                configInfo.contains(StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}))) {
            sb2 += StringEncryptUtils.decrypt(new byte[]{}, new byte[]{});
        } else if (configInfo.contains(StringEncryptUtils.decrypt(new byte[]{}, new byte[]{})) ||
                configInfo.contains(StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}))) {
            sb2 += StringEncryptUtils.decrypt(new byte[]{}, new byte[]{});
        }else if (configInfo.contains(StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}))){
            sb2 += StringEncryptUtils.decrypt(new byte[]{}, new byte[]{});
        }

        LogHelper.info(StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}), sb2);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712487196449L){
            System.out.println(costTime + StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes up to two independent info lines. The tag line is skipped when eventTag is null or
     * empty, since TextUtils.isEmpty covers both cases. The ad line is skipped when adInfo is
     * null.
     */
    public static void logEventDetails(AdInfo5 adInfo, String eventTag) {
        long startTime = System.currentTimeMillis();
        if (!SdkCore.isDebugMode()) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1712487196448L){
                System.out.println(costTime + StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (!TextUtils.isEmpty(eventTag)) {
            LogHelper.info(StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}),
                    StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}) + eventTag);
        }

        if (adInfo != null) {
            // The ad's id, title, description and landing URL are read directly as fields. Any
            // null field is printed as "null" rather than being left out.
            LogHelper.info(StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}),
                    StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}) + adInfo.adId
                            + StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}) + adInfo.adTitle +
                            StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}) + adInfo.adDescription +
                            StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}) + adInfo.landingUrl);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712487196448L){
            System.out.println(costTime + StringEncryptUtils.decrypt(new byte[]{}, new byte[]{}));
        }
    }
}
