/*
 * Sets up DWebView and WebView instances, sends JSON POST bodies, routes URLs to outside
 * activities, runs JavaScript snippets and keeps weak references to some configured views so that
 * a later image-blocking switch reaches each live one. initWebView and initWebViewWithContext
 * apply two different settings profiles. Only the second registers its view in webViewRefs, and
 * setBlockNetworkImageAll walks that list. callJsHandler, runJsToggle, notifyJsEvent and
 * callJsCallback all go through runJavascript. normalizeUrl calls matchesUrlPattern and falls back
 * to encodeUrl.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.syvetor.web.view.BaseWebView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import wendu.dsbridge.DWebView;

/**
 * WebView工具类
 */
public class WebViewUtils {
    /**
     * Stays null until addWebViewReference first runs, so setBlockNetworkImageAll does nothing
     * before any registration; it is read and written only while holding the WebViewUtils class
     * lock. Weak references let views be collected without being unregistered, and cleared entries
     * are pruned when the list is walked.
     */
    private static ArrayList<WeakReference<DWebView>> webViewRefs = null;
    /**
     * Returned by encodeUrl when the charset name is rejected.
     */
    public final static String fallbackUrl = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Builds an envelope with two integer fields set to 0 and params under a third key, sends it
     * as a UTF-8 body and then passes the same URL and bytes to the analytics helper.
     */
    public static void postJsonToUrl(WebView webView, String url, JSONObject params) {
        JSONObject postDataJson = new JSONObject();
        try {
            postDataJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            postDataJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            postDataJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        } catch (Exception e) {
            // If a put throws, the fields added so far are still sent; when the first put fails,
            // the body is just "{}".
            e.printStackTrace();
        }
        byte[] postData = postDataJson.toString().getBytes(StandardCharsets.UTF_8);
        webView.postUrl(url, postData);
        SensorsDataAutoTrackHelper.postUrl2(webView, url, postData);
    }

    /**
     * A null URL counts as special, so handleIntentUrl treats it as handled without launching
     * anything; otherwise the URL is special when it starts with any of four prefixes.
     */
    private static boolean isLocalOrSpecialUrl(String url) {
        if (url == null) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        return url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * Hooks used by the WebViewClient that initWebView installs.
     */
    public interface PageEventListener {

        void onPageFinished(WebView view, String url);

        boolean shouldOverrideUrl(WebView view, String url);
    }
    /**
     * This profile keeps file, database and geolocation access off and installs a WebViewClient
     * that forwards to the listener. A null view returns at once. Null settings return after the
     * overscroll, debugging and chrome client steps, leaving no WebViewClient installed. The view
     * is not added to webViewRefs, so setBlockNetworkImageAll never reaches it.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void initWebView(final DWebView webview, boolean isDebugWebView, final PageEventListener listener) {
        if (webview == null) {
            return;
        }
        webview.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The debugging flag is static and process-wide, so the latest init call decides it
            // for every WebView.
            WebView.setWebContentsDebuggingEnabled(isDebugWebView);
        }
        webview.setWebChromeClient(new WebChromeClient());
        WebSettings setting = webview.getSettings();
        if (setting == null) {
            return;
        }
        setting.setJavaScriptEnabled(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setAllowFileAccessFromFileURLs(false);
        setting.setAllowUniversalAccessFromFileURLs(false);
        setting.setAllowContentAccess(true);
        setting.setAppCacheEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(true);
        setting.setDisplayZoomControls(false);
        setting.setAllowFileAccess(false);
        setting.setLoadsImagesAutomatically(true);
        setting.setCacheMode(WebSettings.LOAD_DEFAULT);
        setting.setSupportMultipleWindows(false);
        setting.setDatabaseEnabled(false);
        setting.setGeolocationEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        removeLegacyJsInterfaces(webview);
        DeviceInfo2.setCachedDeviceId(setting.getUserAgentString());
        setting.setMediaPlaybackRequiresUserGesture(false);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // With a null listener, the default page handling is all that runs.
                if (listener != null) {
                    listener.onPageFinished(view, url);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (listener != null) {
                    // Only a true answer stops the load; false falls through to the default
                    // handling.
                    if (listener.shouldOverrideUrl(view, url)) {
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }
    /**
     * `intent` must be non-null, because startsWith runs before the null check in
     * isLocalOrSpecialUrl. URLs with either of two prefixes are launched only when they also end
     * with a given suffix, and the result tells whether startActivity succeeded. Every other URL
     * returns true.
     */
    public static boolean handleIntentUrl(Context context, String intent) {
        boolean isHandled = false;

        if (intent.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || intent.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (intent.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                try {
                    context.startActivity(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(intent)));
                    isHandled = true;
                } catch (Exception ignored) {

                }
            }
            // A prefixed URL without the suffix, or one whose launch threw, returns false so the
            // caller can handle it.
            return isHandled;
        }

        // Special URLs are reported as handled without starting any activity.
        if (isLocalOrSpecialUrl(intent)) {
            return true;
        }

        try {
            context.startActivity(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(intent)));
        } catch (Exception ignored) {

        }
        // Returns true even when startActivity threw because no activity could take the URL.
        return true;
    }

    /**
     * Skips a null view and a null or whitespace-only script, so "  " trims to empty and is
     * ignored; exceptions from evaluation are printed and swallowed.
     */
    public static void evaluateJs(BaseWebView webView, String js) {
        try {
            if (webView != null) {
                if (js != null) {
                    if (!TextUtils.isEmpty(js.trim())) {
                        webView.evaluateJavascript(js);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This profile turns file access, a database stored in a private app directory, and
     * geolocation on, and it enables analytics tracking. `context` must be non-null because getDir
     * is called on it. No WebViewClient is installed here, so page callbacks keep their default
     * behaviour unless the caller sets one.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void initWebViewWithContext(Context context, DWebView webView, boolean isDebugEnable) {
        if (webView == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(isDebugEnable);
        }
        webView.setWebChromeClient(new WebChromeClient());

        final WebSettings setting = webView.getSettings();
        if (setting == null) {
            return;
        }

        setting.setJavaScriptEnabled(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setAppCacheEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(true);
        setting.setDisplayZoomControls(false);
        setting.setAllowFileAccess(true);
        setting.setAllowContentAccess(true);
        setting.setAllowFileAccessFromFileURLs(false);
        setting.setAllowUniversalAccessFromFileURLs(false);
        setting.setLoadsImagesAutomatically(true);
        setting.setCacheMode(WebSettings.LOAD_DEFAULT);
        setting.setSupportMultipleWindows(false);
        setting.setDatabaseEnabled(true);
        setting.setDatabasePath(context.getDir(StringDecoder.decode(new byte[]{}, new byte[]{}),
                Context.MODE_PRIVATE).getPath());
        setting.setGeolocationEnabled(true);

        // Reached only when settings are non-null; from here on, setBlockNetworkImageAll can reach
        // this view.
        addWebViewReference(webView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        removeLegacyJsInterfaces(webView);
        SensorsAnalytics.enableWebViewTracking(webView);
        DeviceInfo2.setCachedDeviceId(setting.getUserAgentString());

        setting.setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * `webView` must be non-null; true tells the caller the back action was used up by history
     * navigation.
     */
    public static boolean goBackIfPossible(WebView webView) {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Acts only below API 17; on newer versions nothing is removed. A null view is ignored.
     */
    public static void removeLegacyJsInterfaces(WebView webView) {
        if (webView == null) {
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public static void callJsHandler(DWebView webView) {
        String js = StringDecoder.decode(new byte[]{}, new byte[]{});
        runJavascript(webView, js);
    }

    /**
     * From KitKat on, the script runs through evaluateJavascript with a prefix added and no result
     * callback. Older versions build a URL from another prefix plus the script, load it and report
     * the load to the analytics helper. `webView` is not null-checked.
     */
    private static void runJavascript(DWebView webView, String js) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(StringDecoder.decode(new byte[]{}, new byte[]{}) + js, null);
        } else {
            String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + js;
            webView.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        }
    }

    /**
     * A null URL gives false; otherwise the result is true when the URL contains either of two
     * substrings.
     */
    public static boolean containsKeyword(String url) {
        return url != null && (url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    public static void runJsToggle(DWebView webView, boolean isOpen) {
        // `isOpen` chooses which of the two scripts runs.
        String js = isOpen ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        runJavascript(webView, js);
    }

    /**
     * The regex and the URL are both trimmed, and matches() needs the whole trimmed URL to fit the
     * pattern, not just a substring. The pattern is compiled on every call, and a null `url`
     * throws.
     */
    public static boolean matchesUrlPattern(String url) {
        String regex = StringDecoder.decode(new byte[]{}, new byte[]{});
        regex = regex.trim();
        url = url.trim();
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(url);
        return matcher.matches();
    }
    /**
     * The prefix test runs on the untrimmed string. A matching URL is returned untrimmed, even
     * though the pattern test saw the trimmed form. A URL that does not match is form-encoded as a
     * whole, including any prepended prefix.
     */
    public static String normalizeUrl(@NonNull String urlStr) {
        if (urlStr.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            urlStr = StringDecoder.decode(new byte[]{}, new byte[]{}) + urlStr;
        }
        if (matchesUrlPattern(urlStr)) {
            return urlStr;
        } else {
            return encodeUrl(urlStr);
        }
    }
    public static void notifyJsEvent(DWebView webView) {
        String js = StringDecoder.decode(new byte[]{}, new byte[]{});
        runJavascript(webView, js);
    }

    public static String encodeUrl(@NonNull String beforeStr) {
        String afterStr = "";
        try {
            // URLEncoder does form encoding, so a space becomes '+' and '/' becomes "%2F"; an
            // unsupported charset name throws UnsupportedEncodingException.
            afterStr = URLEncoder.encode(beforeStr, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + afterStr;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return fallbackUrl;
        }
    }

    public static void callJsCallback(DWebView webView) {
        String js = StringDecoder.decode(new byte[]{}, new byte[]{});
        runJavascript(webView, js);
    }

    /**
     * The view is taken out of its parent, then its children are cleared, then it is destroyed;
     * below API 15 the parent step is skipped. A null view is ignored. The view stays in
     * webViewRefs until its weak reference is cleared.
     */
    public static void destroyWebView(WebView webView) {
        if (webView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                ViewGroup vg = (ViewGroup) (webView.getParent());
                if (vg != null) {
                    vg.removeView(webView);
                }
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * A null view is ignored. Under the class lock, the list is created if needed and scanned for
     * the same instance. If the view is already there, the method returns early and throws away
     * the pruning gathered so far, so the list never holds duplicates.
     */
    public static void addWebViewReference(DWebView view) {
        if (view == null) {
            return;
        }

        synchronized (WebViewUtils.class) {
            if (webViewRefs == null) {
                webViewRefs = new ArrayList<>();
            }

            ArrayList<WeakReference<DWebView>> toRemoved = new ArrayList<>();
            for (WeakReference<DWebView> iterRef : webViewRefs) {
                if (iterRef == null) {
                    toRemoved.add(iterRef);
                    continue;
                }

                DWebView webView = iterRef.get();
                if (webView == null) {
                    toRemoved.add(iterRef);
                    continue;
                }

                if (webView == view) {
                    // exists object, return
                    return;
                }
            }

            // Removal waits until the for-each loop ends, because removing inside it would throw
            // ConcurrentModificationException.
            webViewRefs.removeAll(toRemoved);
            webViewRefs.add(new WeakReference<>(view));
        }
    }

    /**
     * Applies the flag to every registered view that is still alive and prunes null or cleared
     * references the same way addWebViewReference does; with no registrations yet, it returns at
     * once.
     */
    public static void setBlockNetworkImageAll(boolean blockNetworkImage) {
        synchronized (WebViewUtils.class) {
            if (webViewRefs == null) {
                return;
            }

            ArrayList<WeakReference<DWebView>> toRemoved = new ArrayList<>();
            for (WeakReference<DWebView> iterRef : webViewRefs) {
                if (iterRef == null) {
                    toRemoved.add(iterRef);
                    continue;
                }

                DWebView webView = iterRef.get();
                if (webView == null) {
                    toRemoved.add(iterRef);
                    continue;
                }

                WebSettings setting = webView.getSettings();
                if (setting != null) {
                    setting.setBlockNetworkImage(blockNetworkImage);
                }
            }

            webViewRefs.removeAll(toRemoved);
        }
    }
}
