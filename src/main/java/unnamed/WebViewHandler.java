/*
 * Declares, without implementing, the operations a WebView helper must supply: calls taking a
 * WebView, URLs and header or cookie maps, and calls returning an InputStream, WebResourceResponse
 * or cache File.
 */
package unnamed;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

/**
 * WebView 相关处理接口
 */
public interface WebViewHandler {

    void onPageStart(WebView webView, String url, Map<String,String> cookieMap);

    void loadUrl(String url, Map<String,String> headerMap,String content);

    InputStream openStream(String url);

    WebResourceResponse interceptRequest(String url);

    WebResourceResponse shouldIntercept(WebResourceRequest request);

    void clearCache();

    void setEnabled(boolean enable);

    File getCacheDir();

    void reload();

    void saveCookie(String str, String value);

    void injectScript(WebView webView, String value);
}
