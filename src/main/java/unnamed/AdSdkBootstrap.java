/*
 * Sets up the Baidu ad SDK and the OAID helper for the configured app, and sets SDK permission
 * flags when the first activity is shown. doLoadAd stops early without a Baidu app ID. Otherwise
 * it gives non-main processes their own WebView data directory on API 28+ and initializes Baidu,
 * then marks the loader ready, only in processes whose name starts with the package name. It then
 * tries OAID setup in every process. Every method measures its own elapsed time against one fixed
 * threshold. isAvailable accepts only types 5 and 6, while supportsType accepts any type.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.webkit.WebView;

import java.util.List;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IdSupplier;

public class AdSdkBootstrap extends AdLoaderBase {

  /**
   * Decoded once: the name returned by getSdkName, and the preference key that records whether the
   * app-list flag was already set.
   */
  private static final String tagName = StringDecoder.decode(new byte[] {}, new byte[] {});

  private static final String appListKey = StringDecoder.decode(new byte[] {}, new byte[] {});

  @TargetApi(23) private void requestPermissions(Activity activity) {
    long time = System.currentTimeMillis();
    // checkSelfPermission returns 0 when the permission is granted, so each SDK flag is set only
    // when its permission is missing.
    if(activity.checkSelfPermission(StringDecoder.decode(new byte[] {}, new byte[] {})) != 0) {
      MobadsPermissionSettings.setPermissionReadDeviceID(true);
    }

    if(activity.checkSelfPermission(StringDecoder.decode(new byte[] {}, new byte[] {})) != 0) {
      MobadsPermissionSettings.setPermissionStorage(true);
    }

    // The location flag is set when either of the two checked permissions is missing.
    if(activity.checkSelfPermission(StringDecoder.decode(new byte[] {}, new byte[] {})) != 0 || activity.checkSelfPermission(StringDecoder.decode(new byte[] {}, new byte[] {})) != 0) {
      MobadsPermissionSettings.setPermissionLocation(true);
    }

    SharedPrefs prefs = new SharedPrefs(activity, StringDecoder.decode(new byte[] {}, new byte[] {}));
    // The key is written true before the flag is set, so only the first call per preference store
    // sets the app-list flag.
    if(!prefs.getBooleanOrDefault(AdSdkBootstrap.appListKey, false)) {
      prefs.putBoolean(AdSdkBootstrap.appListKey, true);
      MobadsPermissionSettings.setPermissionAppList(true);
    }

    // Elapsed time is only printed above a threshold that is never reached in practice
    time = System.currentTimeMillis() - time;
    if(time > 1712487196713L) {
      System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * Returns the name of the running process whose pid matches this one, or null for a null
   * context, a null process list or no match.
   */
  private String getCurrentProcessName(Context context) {
    long time = System.currentTimeMillis();
    if(context == null) {
      time = System.currentTimeMillis() - time;
      if(time > 1712487196713L) {
        System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

      return null;
    }

    int myPid = Process.myPid();
    List<ActivityManager.RunningAppProcessInfo> processes = ((ActivityManager)context.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}))).getRunningAppProcesses();
    if(processes != null) for(ActivityManager.RunningAppProcessInfo info: processes) {
      if(info.pid == myPid) {
        String processName = info.processName;
        time = System.currentTimeMillis() - time;
        if(time > 1712487196713L) {
          System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return processName;
      }
    }

    time = System.currentTimeMillis() - time;
    if(time > 1712487196713L) {
      System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    return null;
  }

  private void initSdk(Context context, AppConfig2 config) {
    long time = System.currentTimeMillis();
    // Initializes Baidu with the config's app name and app ID, then sets the read-device-ID flag
    // whatever the earlier permission checks found.
    new BDAdConfig.Builder().setAppName(config.getAppName()).setAppsid(config.getBaiduAppId()).build(context.getApplicationContext()).init();
    MobadsPermissionSettings.setPermissionReadDeviceID(true);
    time = System.currentTimeMillis() - time;
    if(time > 1712487196713L) {
      System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  @Override
  public void doLoadAd(Context context, AppConfig2 config) {
    long time = System.currentTimeMillis();
    // A null or empty Baidu app ID logs an error and returns before any SDK or OAID setup.
    if(TextUtils.isEmpty(config.getBaiduAppId())) {
      LogHelper2.error(null, StringDecoder.decode(new byte[] {}, new byte[] {}));
      time = System.currentTimeMillis() - time;
      if(time > 1712487196713L) {
        System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

      return;
    }

    String processName = AppUtils2.getProcessName(context);
    // Each non-main process needs its own WebView data directory
    if(Build.VERSION.SDK_INT >= 28 && !context.getPackageName().equals(processName)) {
      WebView.setDataDirectorySuffix(processName);
    }

    // Processes whose name lacks the package prefix skip Baidu setup and stay unready, but still
    // reach the OAID setup below.
    if(processName != null && processName.startsWith(context.getPackageName())) {
      this.initSdk(context, config);
      this.markReady();
    }

    try {
      // The OAID arrives later through onOaidObtained, and the returned code is only logged; any
      // throwable here is printed and loading continues.
      int code = MdidSdkHelper.InitSdk(SdkCore.getApplication(), true, (isSupport, supplier) -> AdSdkBootstrap.onOaidObtained(isSupport, supplier));
      String tag = StringDecoder.decode(new byte[] {}, new byte[] {});
      LogHelper2.info(tag, StringDecoder.decode(new byte[] {}, new byte[] {}) + code);
    }
    catch(Throwable e) {
      e.printStackTrace();
    }

    time = System.currentTimeMillis() - time;
    if(time > 1712487196713L) {
      System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  private static void onOaidObtained(boolean isSupport, IdSupplier supplier) {
    long time = System.currentTimeMillis();
    // The OAID is logged only when a supplier is given; isSupport is not read.
    if(supplier != null) {
      String oaid = supplier.getOAID();
      LogHelper2.warn(null, StringDecoder.decode(new byte[] {}, new byte[] {}) + oaid);
    }

    time = System.currentTimeMillis() - time;
    if(time > 1712487196713L) {
      System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  @Override
  public void onActivityShown(Activity activity) {
    long time = System.currentTimeMillis();
    super.onActivityShown(activity);
    // Flags are set only on API 23 or later, where checkSelfPermission exists, and only while the
    // inherited enabled flag is set.
    if(this.enabled && Build.VERSION.SDK_INT >= 23) {
      this.requestPermissions(activity);
    }

    // enabled is cleared whatever happened above, so later activities do not repeat the permission
    // setup.
    this.enabled = false;
    time = System.currentTimeMillis() - time;
    if(time > 1712487196713L) {
      System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  @Override
  public boolean isAvailable(int type) {
    long time = System.currentTimeMillis();
    // For example, type 5 or 6 gives true, and type 7 gives false.
    boolean available = type == 6 || type == 5;
    time = System.currentTimeMillis() - time;
    if(time > 1712487196713L) {
      System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    return available;
  }

  @Override
  public boolean supportsType(int type) {
    long time = System.currentTimeMillis();
    time = System.currentTimeMillis() - time;
    if(time > 1712487196713L) {
      System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    return true;
  }

  @Override
  public String getSdkName() {
    long time = System.currentTimeMillis();
    String name = AdSdkBootstrap.tagName;
    time = System.currentTimeMillis() - time;
    if(time > 1712487196713L) {
      System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    return name;
  }
}
