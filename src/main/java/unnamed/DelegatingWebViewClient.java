/*
 * Lazily created, process-wide singleton that forwards WebView work to a WebViewHandler taken from
 * a WebViewConfig. That work covers loading, script injection, request interception, cookies, the
 * cache directory, reload and page start. Until a delegate is set, each forwarding call does
 * nothing, and those that return a value give null. clearCache is the exception: it clears the
 * WebCacheManager singleton whether or not a delegate exists.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

public class DelegatingWebViewClient extends WebViewInterceptorProxy {

    private WebViewHandler delegate;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile DelegatingWebViewClient instance;
    public static DelegatingWebViewClient getInstance(){
        if (instance==null){
            synchronized (DelegatingWebViewClient.class){
                if (instance==null){
                    instance=new DelegatingWebViewClient();
                }
            }
        }
        return instance;
    }


    /**
     * A null config is ignored and the current delegate stays. A config whose getDelegate returns
     * null clears the delegate and turns the client back into a no-op.
     */
    public void setDelegateFrom(WebViewConfig dataComplianceControllerPrivate){
        if (dataComplianceControllerPrivate!=null)
        this.delegate =dataComplianceControllerPrivate.getDelegate();
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders, String userAgentString) {
        if(delegate == null) {
            return;
        }
        delegate.loadUrl(url, additionalHttpHeaders, userAgentString);
    }

    @Override
    public InputStream openStream(String url) {
        if(delegate == null) {
            return null;
        }
        return delegate.openStream(url);
    }

    @Override
    public void injectScript(WebView webView, String javascript) {
        if(delegate == null) {
            return;
        }
        delegate.injectScript(webView, javascript);
    }

    @Override
    public WebResourceResponse interceptRequest(String url) {
        if(delegate == null) {
            return null;
        }
        return delegate.interceptRequest(url);
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        if(delegate == null) {
            return;
        }
        delegate.setEnabled(isEnabled);
    }

    @Override
    public File getCacheDir() {
        if(delegate == null) {
            return null;
        }
        return delegate.getCacheDir();
    }

    @Override
    public void clearCache() {
        // Does not go through the delegate; it works even before setDelegateFrom is called.
        WebCacheManager.getInstance().clear();
    }

    @Override
    public void saveCookie(String name, String value) {
        if(delegate == null) {
            return;
        }
        delegate.saveCookie(name, value);
    }

    /**
     * Marked for API 21 (Lollipop), the level that introduced WebResourceRequest.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldIntercept(WebResourceRequest request) {
        if(delegate == null) {
            return null;
        }
        return delegate.shouldIntercept(request);
    }

    @Override
    public void reload() {
        if(delegate == null) {
            return;
        }
         delegate.reload();
    }

    @Override
    public void onPageStart(WebView webView, String url, Map<String, String> additionalHttpHeaders) {
        if(delegate == null) {
            return;
        }
        delegate.onPageStart(webView, url, additionalHttpHeaders);
    }
}
