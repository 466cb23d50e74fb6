/*
 * Reads channel and meta information from the app's own installed APK file. getApkSourcePath finds
 * the APK path from the ApplicationInfo, and ChannelConfigReader parses that file either into a
 * NamedParams object or into a key-value map. The public getters build on these two paths and
 * return null, or the given default, whenever the path or the parsed result is missing.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Map;

/**
 * 获取apk包信息工具类
 */
public final class ApkInfoUtils2 {

    private ApkInfoUtils2() {
    }

    /**
     * 获取应用渠道信息--方式1
     */
    @Nullable
    public static NamedParams getApkFile(@NonNull Context context) {
        String apkSourcePath = getApkSourcePath(context);
        // A null or empty path stops here, before any File is created.
        if (TextUtils.isEmpty(apkSourcePath)) {
            return null;
        }

        File file = new File(apkSourcePath);
        return ChannelConfigReader.readChannelInfo(file);
    }

    /**
     * 获取apk的来源路径
     */
    @Nullable
    private static String getApkSourcePath(@NonNull Context context) {
        String sourcePath = null;
        // Any Throwable while reading application info is swallowed and leaves sourcePath null, so
        // callers see the same result as when info is missing.
        try {
            //这里获取的是自身的 applicationInfo
            ApplicationInfo info = context.getApplicationInfo();
            if (info == null) {
                return null;
            }
            sourcePath = info.sourceDir;
        } catch (Throwable e) {
        }
        return sourcePath;
    }

    /**
     * 读取apk的meta信息，返回所有键值
     */
    @Nullable
    public static Map<String, String> getApkChannelMap(@NonNull Context context) {
        String apkSourcePath = getApkSourcePath(context);
        if (TextUtils.isEmpty(apkSourcePath)) {
            return null;
        }

        File file = new File(apkSourcePath);
        return ChannelConfigReader.parseChannelMap(file);
    }

    /**
     * 获取应用渠道信息--方式2
     *
     * @param defaultChannel 默认渠道信息，当获取信息为空时，会返回默认信息
     */
    @Nullable
    public static String getChannelOrDefault(@NonNull Context context, @NonNull String defaultChannel) {
        NamedParams file = getApkFile(context);
        if (file == null) {
            return defaultChannel;
        }
        // Returns the parsed name even if it is null or empty; the default applies only when
        // parsing produced no object.
        return file.getName();
    }

    /**
     * 获取应用渠道信息--方式2
     */
    @Nullable
    public static String getChannel(@NonNull Context context) {
        // Passes null as the default, so a missing channel comes back as null.
        return getChannelOrDefault(context, null);
    }

    /**
     * 读取meta的信息--方式3
     */
    @Nullable
    public static String getApkMetaValue(@NonNull Context context, @NonNull String metaName) {
        Map<String, String> apkMap = getApkChannelMap(context);
        if (apkMap == null) {
            return null;
        }
        // Null when the parsed map has no entry for metaName.
        return apkMap.get(metaName);
    }
}
