package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.talratra.guang.standard.PermissionTipDialog;

import java.util.List;

public class CacheManager {

    // === Константы ===

    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final int ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;

    // === Поля ===

    private static CacheManager instance;

    private long lastRequestTime;
    private long lastDenyTime;
    private PermissionTipScheduler permissionRecord;

    // === Конструктор и синглтон ===

    private CacheManager() {
        SharedPrefs prefs = new SharedPrefs(
                SdkCore.getApplication(),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        lastRequestTime = prefs.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        lastDenyTime = prefs.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        permissionRecord = new PermissionTipScheduler();
    }

    public static CacheManager getInstance() {
        long start = System.currentTimeMillis();
        if (instance == null) {
            try {
                synchronized (CacheManager.class) {
                    if (instance == null) {
                        instance = new CacheManager();
                    }
                }
            } catch (Throwable e) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712487196535L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        }
        CacheManager result = instance;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196535L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private void showSettingsDialog(final Activity activity, final String tipMessage) {
        long start = System.currentTimeMillis();

        PermissionTipDialog tipDialog = new PermissionTipDialog(activity);
        tipDialog.show(StringDecoder.decode(new byte[]{}, new byte[]{}),
                tipMessage,
                new Runnable() {
            @Override
            public void run() {
                long innerStart = System.currentTimeMillis();

                ToastUtils.showLong(StringDecoder.decode(new byte[]{}, new byte[]{}));

                // Открывает системные настройки приложения
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Uri uri = Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        activity.getPackageName(),
                        null
                );
                intent.setData(uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);

                long innerTime = System.currentTimeMillis() - innerStart;
                if (innerTime > 1712487196534L) {
                    System.out.println(innerTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                long time = System.currentTimeMillis();
                long diff = System.currentTimeMillis() - time;
                if (diff > 1712487196534L) {
                    System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196535L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // === Вспомогательный метод для показа диалога в статическом контексте ===
    public static void showSettingsDialogFor(CacheManager mgr,
                                             Activity activity,
                                             String msg) {
        long start = System.currentTimeMillis();
        mgr.showSettingsDialog(activity, msg);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196535L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    // === Публичные методы ===

    public void refreshPermissionState(Context context) {
        long start = System.currentTimeMillis();

        if (Build.VERSION.SDK_INT < 23) {
            LogHelper2.error(
                    LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            AppConfigManager.getInstance().scheduleRequest(1);
            long time = System.currentTimeMillis() - start;
            if (time > 1712487196535L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AppConfigManager.getInstance().scheduleRequest(2);
        long time = System.currentTimeMillis() - start;
        if (time > 1712487196535L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void requestPermission(
            final Activity activity,
            String tipMessage,
            final Runnable onGranted,
            final Runnable onFailed
    ) {
        long start = System.currentTimeMillis();

        if (ContextCompat.checkSelfPermission(
                activity,
                StringDecoder.decode(new byte[]{}, new byte[]{})
        ) == PackageManager.PERMISSION_GRANTED) {
            onGranted.run();
            long time = System.currentTimeMillis() - start;
            if (time > 1712487196535L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        final String normalizedTip = TextUtils.isEmpty(tipMessage)
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : tipMessage;

        // После отказа в течение суток повторно не запрашиваем, а сразу показываем диалог
        if (lastDenyTime != 0
                && (System.currentTimeMillis() - lastDenyTime < ONE_DAY_MILLIS)) {
            LogHelper2.error(
                    LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            onFailed.run();
            showSettingsDialog(activity, normalizedTip);
            long time = System.currentTimeMillis() - start;
            if (time > 1712487196535L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        updateRecordTime(StringDecoder.decode(new byte[]{}, new byte[]{}));
        saveDenyRecord(normalizedTip);

        final long requestStartTime = System.currentTimeMillis();
        PermissionUtils.permission(
                PermissionConstants.getPermissions(
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                )
        ).rationale(new PermissionUtils.OnRationaleListener() {
            @Override
            public void rationale(
                    UtilsTransActivity transActivity,
                    PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest
            ) {
                long insideStart = System.currentTimeMillis();
                shouldRequest.again(true);
                long insideTime = System.currentTimeMillis() - insideStart;
                if (insideTime > 1712487196534L) {
                    System.out.println(insideTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> granted) {
                long innerStart = System.currentTimeMillis();
                resetDenyState();
                onGranted.run();
                long innerTime = System.currentTimeMillis() - innerStart;
                if (innerTime > 1712487196534L) {
                    System.out.println(innerTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDenied(List<String> deniedForever, List<String> denied) {
                long innerStart = System.currentTimeMillis();
                resetDenyState();

                final boolean hasDeniedForeverPermission =
                        !(deniedForever == null || deniedForever.size() <= 0);
                final boolean hasDeniedPermission =
                        !(denied == null || denied.size() <= 0);

                // Мгновенный отказ означает, что системный диалог не показывался
                if (hasDeniedForeverPermission
                        && hasDeniedPermission
                        && (System.currentTimeMillis() - requestStartTime < 500)) {
                    showSettingsDialogFor(CacheManager.this, activity, normalizedTip);
                }

                onFailed.run();
                long innerElapsed = System.currentTimeMillis() - innerStart;
                if (innerElapsed > 1712487196534L) {
                    System.out.println(innerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).theme(ScreenUtils::setFullScreen).request();

        long time = System.currentTimeMillis() - start;
        if (time > 1712487196535L) {
            System.out.println(time
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void resetDenyState() {
        long start = System.currentTimeMillis();
        permissionRecord.cancelTip();
        long time = System.currentTimeMillis() - start;
        if (time > 1712487196535L) {
            System.out.println(time
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void saveDenyRecord(String message) {
        long start = System.currentTimeMillis();
        permissionRecord.scheduleTip(message);
        long time = System.currentTimeMillis() - start;
        if (time > 1712487196535L) {
            System.out.println(time
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getRecordTime(String keyName) {
        long start = System.currentTimeMillis();
        long result = new SharedPrefs(
                SdkCore.getApplication(),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        ).getLong(keyName);
        long time = System.currentTimeMillis() - start;
        if (time > 1712487196535L) {
            System.out.println(time
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void updateRecordTime(String keyName) {
        long start = System.currentTimeMillis();
        long currentTime = System.currentTimeMillis();
        new SharedPrefs(
                SdkCore.getApplication(),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        ).putLong(keyName, currentTime);

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(keyName)) {
            lastRequestTime = currentTime;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(keyName)) {
            lastDenyTime = currentTime;
        }

        long time = System.currentTimeMillis() - start;
        if (time > 1712487196535L) {
            System.out.println(time
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
