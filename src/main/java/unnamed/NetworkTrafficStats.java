/*
 * Adds up the bytes this app received and sent on one network type over a time range, using
 * NetworkStatsManager summary buckets. queryAppTraffic first requires hasPhoneStatePermission,
 * then queries the summary and adds the rx and tx bytes of each bucket whose uid matches the app's
 * uid. That uid is looked up from PackageManager on first need and kept in the static appUid for
 * later calls.
 */
package unnamed;

import android.Manifest;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * 流量统计
 */
public class NetworkTrafficStats {

    /**
     * -1 means not yet resolved; volatile, so a value set on one thread is seen on others.
     */
    public static volatile int appUid = -1;

    /**
     * 判断是否有读取手机状态权限
     *
     * @return true, 是, false, 否
     */
    public static boolean hasPhoneStatePermission() {
        // True only on API 23 through 27 (above LOLLIPOP_MR1, below P) with READ_PHONE_STATE
        // granted, so on API 28 and later queryAppTraffic always returns 0.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && Build.VERSION.SDK_INT < Build.VERSION_CODES.P
                && ContextCompat.checkSelfPermission(SdkCore.getApplication(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * NetworkStats获取流浪数据
     *
     * @param context   上下文
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return 流量值，单位 byte
     */
    public static long queryAppTraffic(@NonNull Context context, long startTime, long endTime, int netWorkType) {
        // 判断是否有授权是否有READ_PHONE_STATE权限
        if (!hasPhoneStatePermission()) {
            // 0 is returned both when permission is missing and when nothing was used, so callers
            // cannot tell these apart.
            return 0;
        }
        long networkTotalBytes = 0;
        NetworkStatsManager networkStatsManager = (NetworkStatsManager) context.getApplicationContext().getSystemService(Context.NETWORK_STATS_SERVICE);
        if (networkStatsManager == null) {
            return 0;
        }
        NetworkStats networkStats = null;
        //接收数据集合
        NetworkStats.Bucket bucket = new NetworkStats.Bucket();
        try {
            // startTime and endTime go straight to querySummary as epoch milliseconds, and
            // netWorkType is its network type argument.
            networkStats = networkStatsManager.querySummary(netWorkType, null, startTime, endTime);
        } catch (Exception e) {//SecurityException
            //在权限获取不正常的情况，获取异常
            e.printStackTrace();
        }
        while (networkStats != null && networkStats.hasNextBucket()) {
            networkStats.getNextBucket(bucket);
            //获取当前数据集合的uid，去匹配应用
            int uid = bucket.getUid();
            // If the lookup fails, appUid stays -1 and the lookup is tried again for the next
            // bucket.
            if (appUid == -1) {
                PackageManager packageManager = context.getApplicationContext().getPackageManager();
                try {
                    PackageInfo packageInfo = packageManager.getPackageInfo(context.getApplicationContext().getPackageName(),
                            PackageManager.GET_META_DATA);
                    if (packageInfo != null) {
                        ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                        appUid = applicationInfo.uid;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    //可能包名获取不正常
                    e.printStackTrace();
                }
            }
            if (appUid == uid) {
                // All matching buckets add up; for example app buckets of rx 1000 and tx 200 plus
                // another of rx 50 give 1250, while buckets of other uids add nothing.
                networkTotalBytes += bucket.getRxBytes();
                networkTotalBytes += bucket.getTxBytes();
            }
        }
        if (networkStats != null) {
            networkStats.close();
        }

        return networkTotalBytes;
    }

}
