/*
 * Wraps Bugly's CrashReport to trigger test crashes, report caught exceptions and set up reporting
 * once. initCrashReport reads the current process name through readProcessName and fills a
 * UserStrategy with device, channel and version data. It also hooks a CrashCallback that supplies
 * extra fields at crash time, then reads the app id from manifest meta-data and starts reporting.
 * Any exception during setup is printed and swallowed, so the app keeps running without crash
 * reporting.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Map;

public class CrashHelper {
    /**
     * java crash
     */
    public static void testJavaCrash() {
        CrashReport.testJavaCrash();
    }

    public static void testNativeCrash()
    {
         CrashReport.testNativeCrash();
    }

    public static void testAnrCrash()
    {
        CrashReport.testANRCrash();
    }

    /**
     * Reads the first line of a file whose path is built around pid and returns it trimmed. A null
     * or empty line is returned unchanged because isEmpty guards the trim, and any error while
     * opening or reading yields null.
     */
    public static String readProcessName(int pid) {
        BufferedReader reader = null;
        String result;
        try {
            reader = new BufferedReader(new FileReader(StringDecoder.decode(new byte[]{}, new byte[]{}) + pid + StringDecoder.decode(new byte[]{}, new byte[]{})));
            String cmd = reader.readLine();
            result = TextUtils.isEmpty(cmd) ? cmd : cmd.trim();
        } catch (final Throwable e) {
            e.printStackTrace();
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 上报异常
     *
     * @param throwable
     */
    public static void reportException(Throwable throwable) {
        // Hands an exception the app already caught to Bugly, so it is reported without ending the
        // process.
        CrashReport.postCatchedException(throwable);
    }

    public interface CrashCallback {
        Map<String, String> buildExtras(int crashType, String errorType, String errorMessage, String errorStack);
    }

    /**
     * Sets up crash reporting; the app id is read from the application's meta-data.
     */
    public static void initCrashReport(Context context, String channelName, final String deviceId, String model,
                                       final String versionName, final String buildNumber, boolean debug,
                                       final CrashCallback callback) {
        try {
            String packName = context.getPackageName();
            String processName = readProcessName(android.os.Process.myPid());
            final CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
            // only the main process (or an unknown one) uploads reports
            boolean b = processName == null || processName.equals(packName);
            strategy.setUploadProcess(b);
            strategy.setDeviceID(deviceId);
            strategy.setDeviceModel(model);
            strategy.setAppChannel(channelName);
            // The version string is formatted from versionName and buildNumber, in that argument
            // order, using a decoded pattern.
            strategy.setAppVersion(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), versionName, buildNumber));
            strategy.setAppPackageName(packName);

            // callback must be non-null, but it is only dereferenced when a crash is handled, not
            // during setup. The synchronized handler makes crashes arriving on several threads
            // call buildExtras one at a time.
            strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {

                @Override
                public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType,
                                                                           String errorMessage, String errorStack) {
                    return callback.buildExtras(crashType, errorType, errorMessage, errorStack);
                }
            });
            ApplicationInfo applicationInfo =
                    context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager
                            .GET_META_DATA);
            // If the manifest declares no meta-data, metaData is null, the call throws, and the
            // catch below skips initialization entirely.
            String appId = applicationInfo.metaData.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            CrashReport.initCrashReport(context, appId, debug, strategy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取版本名称
     */
    public static String getVersionName(Context context)
    {
        // Returns null when getPackageInfo gives null and an empty string when the package is not
        // found, so callers must handle both.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return null == packageInfo ? null : packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
