/*
 * A process-wide WebViewHandler that forwards each call to a delegate taken from a WebViewConfig.
 * Until setConfig supplies one, void calls do nothing and value-returning calls yield null.
 * Callers must therefore handle null streams, responses and cache directories. clearCache never
 * uses the delegate; it triggers AssetResourceLoader preloading instead.
 */
package unnamed;

import android.annotation.TargetApi;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

public class WebViewInterceptorProxy implements WebViewHandler {

    /**
     * volatile is needed by the double-checked locking below, so other threads cannot see a partly
     * built instance.
     */
    private volatile static WebViewInterceptorProxy instance = null;
    private WebViewHandler delegate;

    public static WebViewInterceptorProxy getInstance() {
        // The first check skips the lock once the instance exists. The second, inside the lock,
        // stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (WebViewInterceptorProxy.class) {
                if (instance == null) {
                    instance = new WebViewInterceptorProxy();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadUrl(String url, Map<String, String> extraHeaders, String action) {
        if (delegate == null) {
            return;
        }
        delegate.loadUrl(url, extraHeaders, action);
    }

    @Override
    public InputStream openStream(String path) {
        if (delegate == null) {
            return null;
        }
        return delegate.openStream(path);
    }

    @Override
    public void injectScript(WebView webView, String pageUrl) {
        if (delegate == null) {
            return;
        }
        delegate.injectScript(webView, pageUrl);
    }

    @Override
    public WebResourceResponse interceptRequest(String resourceUrl) {
        if (delegate == null) {
            return null;
        }
        return delegate.interceptRequest(resourceUrl);
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (delegate == null) {
            return;
        }
        delegate.setEnabled(enabled);
    }

    @Override
    public File getCacheDir() {
        if (delegate == null) {
            return null;
        }
        return delegate.getCacheDir();
    }

    public void setConfig(WebViewConfig config) {
        // A null config keeps the current delegate. A config whose delegate is null clears it,
        // turning every forwarding call back into a no-op.
        if (null != config) {
            this.delegate = config.getDelegate();
        }
    }

    @Override
    public void clearCache() {
        // Runs even before setConfig, since it does not depend on the delegate.
        AssetResourceLoader.getInstance().preload();
    }

    @Override
    public void saveCookie(String url, String cookie) {
        if (delegate == null) {
            return;
        }
        delegate.saveCookie(url, cookie);
    }

    /**
     * WebResourceRequest exists only from API level 21, hence the target annotation.
     */
    @TargetApi(21)
    @Override
    public WebResourceResponse shouldIntercept(WebResourceRequest request) {
        if (delegate == null) {
            return null;
        }
        return delegate.shouldIntercept(request);
    }

    @Override
    public void reload() {
        if (delegate == null) {
            return;
        }
        delegate.reload();
    }

    @Override
    public void onPageStart(WebView webView, String pageUrl, Map<String, String> extraHeaders) {
        if (delegate == null) {
            return;
        }
        delegate.onPageStart(webView, pageUrl, extraHeaders);
    }
}
