/*
 * Keeps a class-wide registry of WebViews and provides static helpers that configure, script,
 * navigate and tear down those views. setupWebView applies a fixed set of settings and then adds
 * the view to the registry. setBlockNetworkImageForAll later walks that registry, so it only
 * reaches views that were registered and are still reachable. Script text is built by
 * fillPlaceholder or fillPlaceholders and then run through runJavascript or
 * checkJavascriptCondition. handleUrlScheme decides whether a URL stays with the caller or goes to
 * another app. postWebEvent reports errors as ErrorCode events on the default EventBus.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class WebViewHelper {

    /**
     * Created lazily by registerWebView and null until the first registration. Every read and
     * write happens under the WebViewHelper.class lock. The entries are weak references, so the
     * registry never keeps a view alive, and cleared entries are pruned when the list is walked.
     */
    private static ArrayList<WeakReference<WebView>> webViews;


    /**
     * Applies the same image-blocking flag to every registered view that is still alive. If
     * nothing has ever been registered, the call does nothing.
     */
    public static void setBlockNetworkImageForAll(boolean block) {
        long l2 = System.currentTimeMillis();
        synchronized (WebViewHelper.class) {
            if (webViews != null) {
                // Cleared references are collected here and removed after the loop, because
                // removing them inside the for-each would throw ConcurrentModificationException.
                ArrayList<WeakReference<WebView>> arrayList = new ArrayList<>();
                for (WeakReference<WebView> webView : webViews) {
                    if (webView == null) {
                        arrayList.add(webView);
                        continue;
                    }
                    WebView view = webView.get();
                    if (view == null) {
                        arrayList.add(webView);
                        continue;
                    }
                    WebSettings webSettings = view.getSettings();
                    // A view whose settings are null is skipped, but it stays in the registry
                    // because its reference is still live.
                    if (webSettings == null) continue;
                    webSettings.setBlockNetworkImage(block);
                }
                webViews.removeAll(arrayList);
            } else {
                long l3 = System.currentTimeMillis() - l2;
                if (l3 > 1712487196446L) {
                    System.out.println(l3 + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        long l4 = System.currentTimeMillis() - l2;
        if (l4 > 1712487196446L) {
            System.out.println(l4 + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends a POST whose body is a JSON object with three keys. Two of the values are 0 and the
     * third is paramMap; data is the target URL.
     */
    public static void postJsonToUrl(WebView webView, String data, JSONObject paramMap) {
        long l2 = System.currentTimeMillis();
        JSONObject lJSONObject = new JSONObject();
        try {
            lJSONObject.put(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}), 0);
            lJSONObject.put(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}), 0);
            lJSONObject.put(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}), paramMap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // getBytes() uses the platform default charset, which on Android is UTF-8.
        byte[] postParams = lJSONObject.toString().getBytes();
        webView.postUrl(data, postParams);
        // Reports the same URL and body to the analytics SDK's tracking helper after the real post
        // has been issued.
        SensorsDataAutoTrackHelper.postUrl2(webView, data, postParams);
        long l3 = System.currentTimeMillis() - l2;
        if (l3 > 1712487196446L) {
            System.out.println(l3 + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return;
    }

    /**
     * A null view is ignored.
     */
    public static void removeJavascriptInterfaces(WebView webView) {
        long l2 = System.currentTimeMillis();
        if (webView == null) {
            long l3 = System.currentTimeMillis() - l2;
            if (l3 > 1712487196446L) {
                System.out.println(l3 + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Three named interfaces are removed, and only on API levels below 17 (JELLY_BEAN_MR1). On
        // newer levels the view is left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.removeJavascriptInterface(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        long l4 = System.currentTimeMillis() - l2;
        if (l4 > 1712487196446L) {
            System.out.println(l4 + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return;
    }

    /**
     * Order matters here. The view is detached from its parent first, then its children are
     * removed, and destroy() is called last, because Android expects a WebView to leave the view
     * hierarchy before it is destroyed. A null view is ignored.
     */
    public static void destroyWebView(WebView webView) {
        long l2 = System.currentTimeMillis();

        if (webView == null) {
            long l3 = System.currentTimeMillis() - l2;
            if (l3 > 1712487196446L) {
                System.out.println(l3 + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            ViewParent viewParent = webView.getParent();
            if (viewParent != null) {
                // The cast assumes any parent of a WebView is a ViewGroup.
                ViewGroup viewGroup = (ViewGroup) viewParent;
                viewGroup.removeView(webView);
            }

        }

        webView.removeAllViews();
        webView.destroy();


        long l4 = System.currentTimeMillis() - l2;
        if (l4 > 1712487196446L) {
            System.out.println(l4 + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return;
    }

    /**
     * Inserts every non-null argument into the script right after the first character of the first
     * match of the marker text. Arguments are joined with a separator, and String arguments are
     * wrapped in a prefix and a suffix first. The script comes back unchanged when it is null or
     * blank, when args is null, or when no match exists. Example: with the match at index 4,
     * characters 0 through 4 are kept, the joined arguments follow, and then the rest from index 5
     * onward.
     */
    public static String fillPlaceholders(String lScript, Object... args) {
        long l2 = System.currentTimeMillis();
        if (lScript != null && !TextUtils.isEmpty(lScript.trim()) && args != null) {
            int index = lScript.indexOf(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
            if (index != -1) {
                StringBuffer stringBufferScript = new StringBuffer();
                stringBufferScript.append(lScript.substring(0, index + 1));
                int i = 0;
                // Null arguments are dropped without leaving a gap. i counts only the appended
                // arguments, so the separator is never written before the first one, even when
                // leading arguments are null.
                for (Object k : args) {
                    if (k == null) continue;
                    if (k instanceof String) {
                        k = i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}) + k + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{});
                    }
                    if (i == 0) {
                        stringBufferScript.append(k);
                    } else {
                        stringBufferScript.append(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
                        stringBufferScript.append(k);
                    }
                    ++i;
                }
                // An empty args array falls through to here and rebuilds the original text
                // unchanged.
                lScript = stringBufferScript.append(lScript.substring(index + 1, lScript.length())).toString();
            }
        }
        long l3 = System.currentTimeMillis() - l2;
        if (l3 > 1712487196446L) {
            System.out.println(l3 + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return lScript;
    }

    /**
     * Runs the script through the bridge view's one-argument evaluateJavascript. A null view, a
     * null script or a whitespace-only script does nothing. Any exception thrown while evaluating
     * is printed and not rethrown.
     */
    public static void runJavascript(DWebView webView, String sourceScript) {
        long l2 = System.currentTimeMillis();
        if (webView == null || sourceScript == null) {
            long l3 = System.currentTimeMillis() - l2;
            if (l3 > 1712487196446L) {
                System.out.println(l3 + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }
        try {
            if (!TextUtils.isEmpty(sourceScript.trim())) {
                webView.evaluateJavascript(sourceScript);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long l4 = System.currentTimeMillis() - l2;
        if (l4 > 1712487196446L) {
            System.out.println(l4 + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return;
    }

    /**
     * Configures a view for in-app web content. It enables JavaScript, DOM storage, the database
     * and geolocation, allows zoom without on-screen controls, and fixes the text zoom at 100
     * percent. File access is allowed, but file URLs may not reach other origins. A null context
     * or view does nothing.
     */
    @SuppressLint(value = {"SetJavaScriptEnabled"})
    @TargetApi(value = 19)
    public static void setupWebView(Context context, WebView mWebView, boolean debuggingEnabled) {
        long l2 = System.currentTimeMillis();
        if (mWebView == null || context == null) {
            long l3 = System.currentTimeMillis() - l2;
            if (l3 > 1712487196446L) {
                System.out.println(l3 + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The application context is used for getDir so the database directory does not depend on
        // the caller's activity.
        Context lContext = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(debuggingEnabled);
        }
        // The chrome client is set before the settings null check, so it stays on the view even
        // when the method returns early below.
        mWebView.setWebChromeClient(new WebChromeClient());
        WebSettings lWebSettings = mWebView.getSettings();
        if (lWebSettings == null) {
            long l4 = System.currentTimeMillis() - l2;
            if (l4 > 1712487196446L) {
                System.out.println(l4 + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }
        lWebSettings.setJavaScriptEnabled(true);
        lWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        lWebSettings.setAppCacheEnabled(true);
        lWebSettings.setDomStorageEnabled(true);
        lWebSettings.setUseWideViewPort(true);
        lWebSettings.setLoadWithOverviewMode(true);
        lWebSettings.setSupportZoom(true);
        lWebSettings.setBuiltInZoomControls(true);
        lWebSettings.setDisplayZoomControls(false);
        lWebSettings.setAllowFileAccess(true);// 允许WebView使用File协议
        lWebSettings.setLoadsImagesAutomatically(true);
        lWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        lWebSettings.setSupportMultipleWindows(false);
        lWebSettings.setDatabaseEnabled(true);
        // Mode 0 is Context.MODE_PRIVATE, so the directory is created if absent and is private to
        // the app.
        lWebSettings.setDatabasePath(lContext.getDir(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}), 0).getPath());
        lWebSettings.setGeolocationEnabled(true);
        lWebSettings.setTextZoom(100);
        lWebSettings.setAllowUniversalAccessFromFileURLs(false);
        lWebSettings.setAllowFileAccessFromFileURLs(false);
        // Registration comes after the settings are applied. A view whose settings are null
        // returns earlier and is never registered.
        WebViewHelper.registerWebView(mWebView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content (HTTP resources on HTTPS pages) can only be configured from API 21
            // (LOLLIPOP).
            lWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        WebViewHelper.removeJavascriptInterfaces(mWebView);
        long l5 = System.currentTimeMillis() - l2;
        if (l5 > 1712487196446L) {
            System.out.println(l5 + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return;
    }

    /**
     * Evaluates a condition in the page and reports a Boolean to valueCallback. Below API 19
     * (KITKAT), and whenever building or evaluating the script throws, the answer is true. An
     * empty condition answers false at once, but only when a callback exists. With a null callback
     * the method goes on and still evaluates.
     */
    public static void checkJavascriptCondition(final WebView webView, String condition, final ValueCallback<Boolean> valueCallback) {
        long l2 = System.currentTimeMillis();
        if (TextUtils.isEmpty(condition) && valueCallback != null) {
            valueCallback.onReceiveValue(false);
            long l3 = System.currentTimeMillis() - l2;
            if (l3 > 1712487196446L) {
                System.out.println(l3 + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // Two patterns are stripped from the condition before it is placed into a format
                // template. The template uses the condition twice.
                condition = condition.replaceAll(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}), "");
                condition = condition.replaceAll(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}), "");
                String jscode = String.format(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}), condition, condition);
                // The answer arrives asynchronously on the JavaScript callback, after this method
                // has already returned. It is true only when the result string equals one expected
                // value exactly.
                webView.evaluateJavascript(jscode, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        long l2 = System.currentTimeMillis();
                        if (valueCallback != null) {
                            valueCallback.onReceiveValue(TextUtils.equals(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}), s));
                        }
                        long l3 = System.currentTimeMillis() - l2;
                        if (l3 > 1712487196446L) {
                            System.out.println(l3 + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                });
            } catch (Exception e) {
                if (valueCallback != null) {
                    valueCallback.onReceiveValue(true);
                }
            }
        } else if (valueCallback != null) {
            valueCallback.onReceiveValue(true);
        }
        long l4 = System.currentTimeMillis() - l2;
        if (l4 > 1712487196446L) {
            System.out.println(l4 + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return;
    }

    /**
     * Wraps the code and message in an ErrorCode and posts it synchronously to the default
     * EventBus, where subscribers to ErrorCode receive it. A null message posts nothing.
     */
    public static void postWebEvent(int typeCode, String msg) {
        long l2 = System.currentTimeMillis();
        if (msg == null) {
            long l3 = System.currentTimeMillis() - l2;
            if (l3 > 1712487196446L) {
                System.out.println(l3 + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ErrorCode errorCode = new ErrorCode(typeCode, msg);
        EventBus.getDefault().post(errorCode);
        long l4 = System.currentTimeMillis() - l2;
        if (l4 > 1712487196446L) {
            System.out.println(l4 + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return;
    }

    /**
     * Adds a view to the registry unless the registry already holds it. Duplicates are detected by
     * reference identity. A null view is ignored.
     */
    public static void registerWebView(WebView webView) {
        long l2 = System.currentTimeMillis();
        if (webView == null) {
            long l3 = System.currentTimeMillis() - l2;
            if (l3 > 1712487196446L) {
                System.out.println(l3 + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }
        synchronized (WebViewHelper.class) {
            WeakReference<WebView> webViewWeak;
            if (webViews == null) {
                webViews = new ArrayList<>();
            }
            // Cleared references are gathered here and removed after iteration, for the same
            // reason as in setBlockNetworkImageForAll.
            ArrayList listWeakWebViews = new ArrayList();
            Iterator<WeakReference<WebView>> itWebViews = webViews.iterator();
            while (itWebViews.hasNext()) {
                webViewWeak = itWebViews.next();
                if (webViewWeak == null) {
                    listWeakWebViews.add(webViewWeak);
                    continue;
                }
                if (webViewWeak.get() == null) {
                    listWeakWebViews.add(webViewWeak);
                    continue;
                }
                // Already registered: leave the list untouched
                if (webViewWeak.get() == webView) {
                    long l5 = System.currentTimeMillis() - l2;
                    if (l5 > 1712487196446L) {
                        System.out.println(l5 + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
                    }
                    // This early return leaves the list untouched, so cleared entries found before
                    // the match are not pruned on this call.
                    return;
                }
            }
            // The list is pruned only on the path that appends a new view.
            webViews.removeAll(listWeakWebViews);
            webViews.add(new WeakReference<WebView>(webView));
        }
        long l4 = System.currentTimeMillis() - l2;
        if (l4 > 1712487196446L) {
            System.out.println(l4 + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return;
    }

    /**
     * Returns false when the URL starts with either of two prefixes, leaving that URL to the
     * caller. Every other URL returns true, meaning this method has consumed it.
     */
    public static boolean handleUrlScheme(Context context, String url) {
        long l2 = System.currentTimeMillis();
        if (!url.startsWith(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{})) && !url.startsWith(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}))) {
            // URLs matched by isSpecialScheme are consumed with no further action.
            if (WebViewHelper.isSpecialScheme(url)) {
                long l3 = System.currentTimeMillis() - l2;
                if (l3 > 1712487196446L) {
                    System.out.println(l3 + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            // Any other URL goes to an Intent built from the URL. If startActivity throws, for
            // example when no app can handle it, the exception is swallowed and the result is
            // still true.
            Intent intent = new Intent(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}), Uri.parse(url));
            try {
                context.startActivity(intent);
            } catch (Exception e) {
            }
            long l4 = System.currentTimeMillis() - l2;
            if (l4 > 1712487196446L) {
                System.out.println(l4 + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        long l5 = System.currentTimeMillis() - l2;
        if (l5 > 1712487196446L) {
            System.out.println(l5 + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Single-value version of fillPlaceholders. The script is unchanged when it is null or blank,
     * when value is null, or when the marker is absent.
     */
    public static String fillPlaceholder(String lScript, Object value) {
        long l2 = System.currentTimeMillis();
        int index;
        if (lScript != null && !TextUtils.isEmpty(lScript.trim()) && value != null &&
            (index = lScript.indexOf(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}))) != -1) {
            if (value instanceof String) {
                value = i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}) + value + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{});
            }
            // The value goes right after the first character of the match, using the same index +
            // 1 split as fillPlaceholders.
            lScript = lScript.substring(0, index + 1) + value + lScript.substring(index + 1, lScript.length());
        }
        long l3 = System.currentTimeMillis() - l2;
        if (l3 > 1712487196446L) {
            System.out.println(l3 + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return lScript;
    }

    /**
     * A null URL counts as special. Otherwise the URL is checked against four prefixes in order,
     * and the first match returns true.
     */
    private static boolean isSpecialScheme(String url) {
        long l2 = System.currentTimeMillis();
        if (url == null) {
            long l3 = System.currentTimeMillis() - l2;
            if (l3 > 1712487196446L) {
                System.out.println(l3 + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        if (url.startsWith(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}))) {
            long l4 = System.currentTimeMillis() - l2;
            if (l4 > 1712487196446L) {
                System.out.println(l4 + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        if (url.startsWith(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}))) {
            long l5 = System.currentTimeMillis() - l2;
            if (l5 > 1712487196446L) {
                System.out.println(l5 + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        if (url.startsWith(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}))) {
            long l6 = System.currentTimeMillis() - l2;
            if (l6 > 1712487196446L) {
                System.out.println(l6 + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        boolean bl = url.startsWith(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
        long l7 = System.currentTimeMillis() - l2;
        if (l7 > 1712487196446L) {
            System.out.println(l7 + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return bl;
    }
}
