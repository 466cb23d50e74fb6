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

    private WebViewHandler delegate2;

    private static volatile DelegatingWebViewClient instance2;
    public static DelegatingWebViewClient getInstance3(){
        if (instance2==null){
            synchronized (DelegatingWebViewClient.class){
                if (instance2==null){
                    instance2=new DelegatingWebViewClient();
                }
            }
        }
        return instance2;
    }


    public void setDelegateFrom(WebViewConfig dataComplianceControllerPrivate){
        if (dataComplianceControllerPrivate!=null)
        this.delegate2 =dataComplianceControllerPrivate.getDelegate();
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders, String userAgentString) {
        if(delegate2 == null) {
            return;
        }
        delegate2.loadUrl(url, additionalHttpHeaders, userAgentString);
    }

    @Override
    public InputStream openStream(String url) {
        if(delegate2 == null) {
            return null;
        }
        return delegate2.openStream(url);
    }

    @Override
    public void injectScript(WebView webView, String javascript) {
        if(delegate2 == null) {
            return;
        }
        delegate2.injectScript(webView, javascript);
    }

    @Override
    public WebResourceResponse interceptRequest(String url) {
        if(delegate2 == null) {
            return null;
        }
        return delegate2.interceptRequest(url);
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        if(delegate2 == null) {
            return;
        }
        delegate2.setEnabled(isEnabled);
    }

    @Override
    public File getCacheDir() {
        if(delegate2 == null) {
            return null;
        }
        return delegate2.getCacheDir();
    }

    @Override
    public void clearCache() {
        WebCacheManager.getInstance().clear();
    }

    @Override
    public void saveCookie(String name, String value) {
        if(delegate2 == null) {
            return;
        }
        delegate2.saveCookie(name, value);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldIntercept(WebResourceRequest request) {
        if(delegate2 == null) {
            return null;
        }
        return delegate2.shouldIntercept(request);
    }

    @Override
    public void reload() {
        if(delegate2 == null) {
            return;
        }
         delegate2.reload();
    }

    @Override
    public void onPageStart(WebView webView, String url, Map<String, String> additionalHttpHeaders) {
        if(delegate2 == null) {
            return;
        }
        delegate2.onPageStart(webView, url, additionalHttpHeaders);
    }
}
