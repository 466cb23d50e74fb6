/*
 * Shows the ad SDK's open-or-install app dialog and turns its outcome into listener callbacks plus
 * analytics events. showAppDialog keeps the dialog's return code in the shared static
 * lastDialogResult and reports it at once. A later button click goes to notifyFinished or http,
 * and both read that stored code to choose INSTALL when it is 1 and OPEN otherwise. Every report
 * goes through reportStatus as one event carrying an action code and a result code, so
 * showAppDialog has to run before the click paths can pick INSTALL.
 */
package unnamed;

import com.qq.e.ads.dfa.GDTAppDialogClickListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.talratra.guang.adsource.gdtsource.apk.GdtApkType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内容：直接的安装或唤醒应用对话框
 */
public class AppDialogHelper {


    /**
     * 按上次对话框结果通知开始，并上报状态
     */
    private static void notifyStarted(final GdtApkTypeListener listener) {
        long startTime = System.currentTimeMillis();
        // Code 1 from the last dialog means install; any other value, including the initial -100,
        // is treated as open. For example, after a dialog result of 2 the listener gets OPEN and
        // reportStatus(2, 1) is sent.
        if (lastDialogResult == 1) {
            listener.onDownloadStarted(GdtApkType.Type.INSTALL);
            reportStatus(1, 1);
        } else {
            listener.onDownloadStarted(GdtApkType.Type.OPEN);
            reportStatus(2, 1);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196872l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void http(final GdtApkTypeListener listener) {
        long startTime = System.currentTimeMillis();
        notifyStarted(listener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196872l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public static void showAppDialog(final GdtApkTypeListener listener) {
        long startTime = System.currentTimeMillis();
        // The return code goes into the shared field so the click handlers reached through
        // notifyFinished and http can choose INSTALL or OPEN from it.
        lastDialogResult = GDTAdSdk.getGDTAdManger().showOpenOrInstallAppDialog(new GDTAppDialogClickListener() {
            @Override
            public void onButtonClick(int buttonType) {
                long startTime = System.currentTimeMillis();
                // Button type 1 takes the finished path; every other button type takes the started
                // path.
                if (buttonType == 1) {
                    notifyFinished(listener);
                } else {
                    http(listener);
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196872l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // Result 0 is the only case passed to the listener here, as NO_APP. Results 1 and 2 are
        // only reported, with result -100, and any other value is neither reported nor passed on.
        switch (lastDialogResult) {
            case 0:
                listener.onDownloadStarted(GdtApkType.Type.NO_APP);
                reportStatus(0, -100);
                break;
            case 1:
                reportStatus(1, -100);
                break;
            case 2:
                reportStatus(2, -100);
                break;
            default:
                break;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196872l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void reportStatus(int action, int result) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), action);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result);
            AnalyticsClient.getInstance(AdSdkManager.getApplication()).sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196872l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 最近一次对话框的返回结果
    private static int lastDialogResult = -100;

    /**
     * 按上次对话框结果通知完成，并上报状态
     */
    private static void http2(final GdtApkTypeListener listener) {
        long startTime = System.currentTimeMillis();
        // Mirrors notifyStarted but reports result 0 instead of 1, e.g. code 1 gives INSTALL and
        // reportStatus(1, 0).
        if (lastDialogResult == 1) {
            listener.onDownloadFinished(GdtApkType.Type.INSTALL);
            reportStatus(1, 0);
        } else {
            listener.onDownloadFinished(GdtApkType.Type.OPEN);
            reportStatus(2, 0);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196872l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void notifyFinished(final GdtApkTypeListener listener) {
        long startTime = System.currentTimeMillis();
        http2(listener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196872l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
