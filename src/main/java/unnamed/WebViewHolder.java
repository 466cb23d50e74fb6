/*
 * Bundles a context with weak references to a WebView and its AdPageView, so holding this object
 * does not keep those two alive. Both getters return null once the referent is collected or after
 * release, which clears both references, drops the context and marks the holder released. Callers
 * need to null-check getWebView and getListener before use.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class WebViewHolder {

    public WebViewHolder(Context context, WebView webView, AdPageView AdPageView) {
        this.context = context;
        this.webViewRef = new WeakReference<>(webView);
        this.listenerRef = new WeakReference<>(AdPageView);
    }

    public WeakReference<WebView> webViewRef;
    public AdPageView getListener() {
        long startTime = System.currentTimeMillis();
        // listenerRef is null after release, so the check avoids a NullPointerException.
        AdPageView AdPageView = listenerRef != null ? listenerRef.get() : null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196925l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return AdPageView;
    }

    public WebView getWebView() {
        long startTime = System.currentTimeMillis();
        WebView webView = webViewRef != null ? webViewRef.get() : null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196925l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return webView;
    }

    public WeakReference<AdPageView> listenerRef;
    public Context context;

    /**
     * Only release sets this to true and nothing here resets it, so a released holder stays empty.
     */
    public boolean released = false;

    public void release() {
        long startTime = System.currentTimeMillis();
        released = true;
        // The null checks make a second release call change nothing beyond setting the flag again.
        if (this.webViewRef != null) {
            this.webViewRef.clear();
            this.webViewRef = null;
        }
        if (this.listenerRef != null) {
            this.listenerRef.clear();
            this.listenerRef = null;
        }
        this.context = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196925l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static final String webTag = StringDecoder.decode(new byte[]{}, new byte[]{});
}
