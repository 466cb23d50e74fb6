/*
 * Static entry points for a web bridge. Many of them read arguments from a JSONObject and perform
 * one device or app action. They answer either with a returned JSON string or through a dsbridge
 * CompletionHandler, where setProgressData carries interim updates and complete carries the final
 * one. JSON keys and system service names come from StringDecoder.decode. Both download paths pair
 * an UpdateInfo2 config with an AdModel provider chain and hand them to TaskDispatcher.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.syvetor.basis.base.dialog.LoadingV2Dialog;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.net.download.update.NotificationInstallCreator;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

public final class BridgeApi {

    /**
     * Status bar height of the given activity, converted from pixels to dp by DensityUtils.
     */
    public static double getActivityMetric(Activity activity) {
        return DensityUtils.pxToDp(ActivityHelper.getStatusBarHeight(activity));
    }

    /**
     * 获取当前网络类型
     */
    public static String getNetworkType() {
        // This first value survives only when the device counts as connected, no ethernet link is
        // up, and the active network is missing or unavailable; disconnected devices get an empty
        // string instead.
        String netType = StringDecoder.decode(new byte[]{}, new byte[]{});

        if (NetworkUtils.isConnected()) {
            // Ethernet is tested before the active network, so a connected or still-connecting
            // wired link picks its label even when Wi-Fi or mobile is also up.
            if (isEthernetConnected()) {
                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                NetworkInfo info = getActiveNetwork();
                if (info != null && info.isAvailable()) {
                    if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                        // Mobile subtypes fall into four groups with one label each; 17 and 18 are
                        // raw subtype codes listed without TelephonyManager names.
                        switch (info.getSubtype()) {
                            case TelephonyManager.NETWORK_TYPE_1xRTT:
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                            case TelephonyManager.NETWORK_TYPE_IDEN:
                            case TelephonyManager.NETWORK_TYPE_GSM:
                                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                                break;

                            case TelephonyManager.NETWORK_TYPE_EHRPD:
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                            case TelephonyManager.NETWORK_TYPE_HSPA:
                            case TelephonyManager.NETWORK_TYPE_HSPAP:
                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                            case TelephonyManager.NETWORK_TYPE_UMTS:
                            case 17:
                                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                                break;

                            case TelephonyManager.NETWORK_TYPE_LTE:
                            case 18:
                                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                                break;

                            case TelephonyManager.NETWORK_TYPE_NR:
                                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                                break;

                            default:
                                // Unlisted subtypes are matched by name, ignoring case, against
                                // three decoded names: any match gives one label, anything else a
                                // fallback label.
                                String subtypeName = info.getSubtypeName();
                                if (subtypeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        || subtypeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        || subtypeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                    netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else {
                                    netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                                }
                                break;
                        }
                    } else {
                        // Connected types other than Wi-Fi and mobile share a single label.
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                }
            }
        } else {
            netType = "";
        }

        // The type is wrapped as a one-key JSON object; if put fails, the exception is only
        // printed and the empty object is returned as text.
        JSONObject response = new JSONObject();
        try {
            response.put(StringDecoder.decode(new byte[]{}, new byte[]{}), netType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return response.toString();
    }

    /**
     * Null input or an empty message shows nothing; the toast is built and shown inside the task
     * given to MainThreadRunner.post, using the application from AppHelper.
     */
    public static void showToast(JSONObject jsonObject) {
        if (jsonObject == null) return;
        String msg = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(msg)) return;
        MainThreadRunner.post(
                () -> ToastUtils2.makeToast(
                        AppHelper.getApplication(),
                        msg,
                        Toast.LENGTH_SHORT
                ).show()
        );
    }

    /**
     * Adds a current-millis timestamp to the caller's object in place, encrypts the JSON text's
     * bytes via CipherHelper.encrypt with argument 3, and returns Base64 with flag 2 (NO_WRAP), so
     * the text has no line breaks.
     */
    public static String encryptParams(JSONObject jSONObject) {
        try {
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            byte[] encrypt = CipherHelper.encrypt(jSONObject.toString().getBytes(), 3);
            return new String(Base64.encode(encrypt, 2), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure falls back to the unencrypted JSON, which already holds the timestamp if the
        // first put succeeded.
        return jSONObject.toString();
    }

    /**
     * Ignores null, which showLoading returns when it finds no activity.
     */
    public static void dismissLoading(LoadingV2Dialog loadingV2Dialog) {
        if (loadingV2Dialog != null) {
            loadingV2Dialog.dismiss();
        }
    }

    public static void vibrate(JSONObject jsonObject) {
        // Duration in milliseconds defaults to 500 when the key is missing or not numeric; devices
        // without vibration hardware skip the call.
        int duration = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 500);
        Vibrator vibrator = (Vibrator) AppHelper.getApplication().
                getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(duration);
        }
    }

    /**
     * Answers with a one-key boolean equal to what IntentLauncher.openUrl returns for the url; the
     * handler is completed even if put fails, then with an empty object.
     */
    public static void isAppInstalled(Context context, JSONObject jSONObject, CompletionHandler<String> completionHandler) {
        String url = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject2 = new JSONObject();
        try {
            if (IntentLauncher.openUrl(context, url)) {
                jsonObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            } else {
                jsonObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        completionHandler.complete(jsonObject2.toString());
    }

    /**
     * True for a CONNECTING as well as a CONNECTED ethernet link; a missing manager, ethernet
     * entry or state gives false.
     */
    public static boolean isEthernetConnected() {
        ConnectivityManager cm = (ConnectivityManager) Utils.getApp()
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (cm == null) {
            return false;
        }
        NetworkInfo ethernetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        if (ethernetInfo == null) {
            return false;
        }
        NetworkInfo.State currentState = ethernetInfo.getState();
        if (null == currentState) {
            return false;
        }
        return currentState == NetworkInfo.State.CONNECTED
                || currentState == NetworkInfo.State.CONNECTING;
    }

    public static void downloadUpdate(JSONObject jsonObject) {
        // Forced defaults to false and url to empty; a missing version becomes the current time in
        // milliseconds as text.
        boolean isForcedUpdate = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        String downloadUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String version = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis()));

        UpdateInfo2 config = new UpdateInfo2();
        config.setForced(isForcedUpdate);
        config.setUpdateUrl(downloadUrl);
        config.setVersionName(version);

        AdModel chainHead = AdModel.createDefault();
        chainHead.setClient(new CacheFileProvider());

        // ApkInstallErrorCreator is attached as storage only for non-forced updates; forced ones
        // keep whatever AdModel.createDefault set.
        if (!isForcedUpdate) {
            chainHead.setStorage(new ApkInstallErrorCreator());
        }

        chainHead.setStrategy(new NotificationInstallCreator());
        chainHead.setReader(new ExistingFileCheckTask());
        TaskDispatcher.getInstance().runTaskWithParam(config, chainHead);
    }

    public static void navigate(JSONObject jsonObject, NavCallback navCallback) {
        if (jsonObject == null) return;
        String routePath = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean replace = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(routePath)) return;
        try {
            Postcard postcard = ARouter.getInstance()
                    .build(Uri.parse(routePath));

            // With replace set, navigation runs with a null context and reports through
            // navCallback; otherwise it has no callback. Parse or routing errors are printed and
            // swallowed.
            if (replace) {
                postcard.navigation(null, navCallback);
            } else {
                postcard.navigation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getUserInfoJson() {
        // Serializes the user info object from the component provider with fastjson.
        return JSON.toJSONString(ComponentManager.Companion.getInstance().getUserInfoProvider().getUserInfo());
    }

    public static boolean checkPermission(JSONObject jsonObject) {
        // Null input or an empty permission name gives false without asking AppHelper.
        if (jsonObject == null) return false;
        String perm = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(perm)) return false;
        return AppHelper.checkPermission(AppHelper.getApplication(), perm);
    }

    /**
     * Completes the bridge call with an empty JSON object once the data provider invokes its
     * callback.
     */
    public static void clearAppData(Context context, CompletionHandler<String> callback) {
        ComponentManager.Companion.getInstance().getDataProvider()
                .clearAppData(context, () -> callback.complete(new JSONObject().toString()));
    }

    public static String readStorage(JSONObject paramsJson) {
        return MmkvJsonCache.getFromCache(paramsJson);
    }

    /**
     * Delegates to MmkvJsonCache.removeFromCache with the parameters unchanged and returns
     * nothing.
     */
    public static void writeStorage(JSONObject paramsJson) {
        MmkvJsonCache.removeFromCache(paramsJson);
    }

    /**
     * Reports which listed downloads exist as valid package files in the cache; when the array key
     * is absent, nothing runs and the handler is never completed.
     */
    public static void checkDownloadedApks(JSONObject sJSONObject, CompletionHandler<String> completionHandler) {
        JSONArray array = sJSONObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (array != null) {
            // The scan and the completion both happen inside the task given to BackgroundExecutor.
            int length = array.length();
            BackgroundExecutor.getInstance().execute(() -> {
                try {
                    JSONArray array2 = new JSONArray();
                    for (int i = 0; i < length; i++) {
                        JSONObject jSONObject = array.getJSONObject(i);
                        String url = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                        String fileName = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
                        File[] listFiles = CacheFileGenerator.getCacheDirectory(jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))).listFiles();
                        if (listFiles != null) {
                            for (File file : listFiles) {
                                // Only the first file whose name equals the temp name built from
                                // fileName is checked; the loop breaks after it whether or not
                                // isArchivePackageValid passes, and passing entries are copied
                                // whole into the result.
                                if (file.getName().equals(CacheFileGenerator.buildTempFileName(fileName)) && !file.isDirectory()) {
                                    if (AppSystemHelper.isArchivePackageValid(AppHelper.getApplication(), file.getAbsolutePath())) {
                                        array2.put(jSONObject);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    // For example, three entries of which only the second has a valid file yield a
                    // one-element array. Any exception, such as a non-object entry, is printed,
                    // and the handler is not completed.
                    JSONObject jSONObject4 = new JSONObject();
                    jSONObject4.put(StringDecoder.decode(new byte[]{}, new byte[]{}), array2);
                    completionHandler.complete(jSONObject4.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Null when no ConnectivityManager is available; otherwise the active NetworkInfo, which may
     * itself be null.
     */
    public static NetworkInfo getActiveNetwork() {
        ConnectivityManager cm = (ConnectivityManager) Utils.getApp()
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (cm == null) {
            return null;
        }
        return cm.getActiveNetworkInfo();
    }

    /**
     * Returns the boolean from MmkvJsonCache.saveToCache for the given object.
     */
    public static boolean hasStorageKey(JSONObject sJSONObject) {
        return MmkvJsonCache.saveToCache(sJSONObject);
    }

    public static void downloadFile(JSONObject jsonObject, final CompletionHandler<String> completionHandler) {
        // fileName falls back to the url, and tag falls back to a decoded default; an empty url
        // returns before any callback, so the handler is never completed.
        String url = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String fileName = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
        String tag = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(url)) return;

        // The config is never forced and uses the file name as its version name.
        UpdateInfo2 config = new UpdateInfo2();
        config.setForced(false);
        config.setUpdateUrl(url);
        config.setVersionName(fileName);

        AdModel chainHead = AdModel.createDefault();
        chainHead.setClient(new CacheFileGenerator(tag));
        chainHead.setReader(new ExistingFileCheckTask());

        // Interim events go through setProgressData and terminal ones through complete; one
        // decoded status key holds 0 at start, 1 on each progress report, 2 on success and -1 on
        // failure.
        DownloadCallback callback = new DownloadCallback() {
            @Override
            public void onDownloadStart() {
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                completionHandler.setProgressData(jSONObject.toString());
            }

            @Override
            public void onDownloadProgress(long sent, long total) {
                JSONObject jSONObject = new JSONObject();
                // For example, 512 of 2048 gives 0.25, formatted after scaling to 25.0; a ratio
                // above 1, including Infinity when total is 0 and sent is positive, uses a fixed
                // decoded label instead.
                double progress = (double) sent / total;

                String progressPercent;
                if (progress > 1.0) {
                    progressPercent = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    progressPercent = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), progress * 100.0) + StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                try {
                    jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sent);
                    jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), total);
                    jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), progressPercent);
                    jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                completionHandler.setProgressData(jSONObject.toString());
            }

            @Override
            public void onDownloadSuccess(File saveDir) {
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                completionHandler.complete(jSONObject.toString());
            }

            @Override
            public void onDownloadFailed(Throwable throwable) {
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                completionHandler.complete(jSONObject.toString());
            }
        };

        // The callback reaches the download only through this wrapper, set as storage before
        // dispatch.
        chainHead.setStorage(new DownloadTaskWrapper(callback));
        TaskDispatcher.getInstance().runTaskWithParam(config, chainHead);
    }

    /**
     * Reuses the given dialog or builds one on the activity behind context, falling back to
     * ActivityTracker's current activity; returns null when neither exists, so callers keep the
     * result for dismissLoading.
     */
    public static LoadingV2Dialog showLoading(Context context, LoadingV2Dialog loadingV2Dialog, JSONObject jsonObject) {
        if (loadingV2Dialog == null) {
            Activity activity = ActivityUtils.getActivityByContext(context);
            if (activity == null) {
                activity = ActivityTracker.getInstance().getCurrentActivity();
            }
            if (activity != null) {
                loadingV2Dialog = new LoadingV2Dialog(activity);
            }
        }
        if (loadingV2Dialog != null) {
            // Options apply only with a non-null object: the icon URL defaults to empty and
            // cancelable to false, so a reused dialog is reset to those when keys are missing.
            if (jsonObject != null) {
                String iconUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                boolean cancelable = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                loadingV2Dialog.setImageUrl(iconUrl);
                loadingV2Dialog.setCancelable(cancelable);
            }
            loadingV2Dialog.show();
        }
        return loadingV2Dialog;
    }
}
