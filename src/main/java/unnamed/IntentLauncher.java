/*
 * Helpers that start activities from a Context or an Activity. Each launch runs inside a
 * try/catch, so a failed start prints its stack trace and returns false instead of throwing. The
 * URI openers build an Intent from an action and a URI string returned by StringDecoder.decode,
 * then pass it to startIntent. openDefaultUri falls back to openPrefixedUri when its first launch
 * fails.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.net.URLEncoder;

/**
 * *启动intent处理类
 */
public class IntentLauncher {
    //打开固定的Uri，失败时改用 openPrefixedUri
    public static void openDefaultUri(Context context) {
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Unlike openUrl and openPrefixedUri, this Intent gets no flags. Any false result from
        // startIntent switches to the prefixed fallback.
        if (!startIntent(context, new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(str)))) {
            openPrefixedUri(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    //以给定的Uri启动intent
    public static boolean openUrl(Context context, String url) {
        // A null context or an empty url returns false before any parsing.
        if (context != null && !TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK (0x10000000), which lets the start
                // work from a non-Activity context.
                intent.setFlags(268435456);
                return startIntent(context, intent);
            }
        }
        return false;
    }


    //通过包名启动app
    public static boolean launchPackage(Context context, String pkgName) {
        try {
            // getLaunchIntentForPackage returns null for a package with no launch activity. Any
            // exception while resolving or starting lands in the catch and yields false.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void touchStrings() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Shared launcher for the URI helpers. A null context or an unresolvable intent ends in the
     * catch and returns false.
     */
    public static boolean startIntent(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    //以固定前缀加上参数拼成Uri并启动intent
    public static boolean openPrefixedUri(Context context, String suffix) {
        if (context != null && !TextUtils.isEmpty(suffix)) {
            // The suffix is appended unchanged after the decoded prefix, so reserved characters in
            // it must already be URI-encoded.
            Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + suffix);
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
            intent.setFlags(268435456);
            return startIntent(context, intent);
        }
        return false;
    }

    /**
     * requestCode comes back to the activity in onActivityResult. False means the start threw, for
     * example ActivityNotFoundException.
     */
    public static boolean startIntentForResult(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void warmUp() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }


    //格式化上报参数，结果未使用
    public static void sendReport(String method, String name, boolean result, boolean succEveryDay, boolean succEveryHour, boolean failEveryDay, boolean failEveryHour) {
        // Only method is URL-encoded, using the charset name from decode. An unsupported charset
        // or a template that does not fit the seven arguments is swallowed by the empty catch.
        String template = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            String.format(template, URLEncoder.encode(method, StringDecoder.decode(new byte[]{}, new byte[]{}))
                    , name, Boolean.valueOf(result), Boolean.valueOf(succEveryDay), Boolean.valueOf(succEveryHour), Boolean.valueOf(failEveryDay), Boolean.valueOf(failEveryHour));
        } catch (Exception e) {
        }
    }
}
