/*
 * Stacks a BaseWebView and a centred spinner in one frame and routes page events through the inner
 * PageClient, which also forwards them to an optional outer client. loadFailed is the shared
 * state: each load clears it, a main-frame error sets it, and the finish handler reads it to
 * decide the web view's visibility and the result passed to loadResultCallback. setWebCallbacks
 * fetches a JS plugin from the web business service through ARouter and keeps it until the view is
 * detached, when every plugin is destroyed.
 */
package com.syvetor.web.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.componentprovider.web.IWebBusinessService;

import java.util.ArrayList;
import java.util.List;

import unnamed.BooleanCallback;
import unnamed.DWebPlugin;
import unnamed.JsInjectContainer;

/**
 * 网页容器：一个 {@link BaseWebView}，加载中显示进度圈；页面的 JS 插件由网页业务服务（/web_business/service/main）提供。
 * 每次加载结束把是否成功告诉加载结果回调。
 */
public class QuanWebView extends FrameLayout {

    private static final String WEB_BUSINESS_SERVICE = "/web_business/service/main";

    private final BaseWebView webView;
    private final ProgressBar loadingView;
    private final List<DWebPlugin> plugins = new ArrayList<>();

    /**
     * Both flags are read while a page loads, so a change takes effect from the next page event.
     */
    private boolean loadingEnabled = true;
    private boolean errorPageEnabled = true;
    /**
     * True only between a main-frame error and the next load or reload.
     */
    private boolean loadFailed;

    private BooleanCallback<Boolean> loadResultCallback;
    private BooleanCallback<Boolean> backPressHandler;

    public QuanWebView(Context context) {
        this(context, null);
    }

    public QuanWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new BaseWebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(View.GONE);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // A client with no outer client, so the spinner and load result work even if
        // setWebCallbacks is never called.
        webView.setWebViewClient(new PageClient(null));
    }

    public BaseWebView getWebView() {
        return webView;
    }

    /** 这个容器没有下拉刷新，调用方只会把它关掉 */
    public void enablePullToRefresh(boolean enabled) {
    }

    public void setLoadingEnabled(boolean enabled) {
        loadingEnabled = enabled;
    }

    /** 关闭后加载失败时仍显示网页本身，不换成空白页 */
    public void setErrorPageEnabled(boolean enabled) {
        errorPageEnabled = enabled;
    }

    /** 接上页面回调与网页业务服务的 JS 插件；插件通过 container 回调宿主 */
    public void setWebCallbacks(@Nullable WebViewClient client, @Nullable JsInjectContainer container) {
        // Replaces the constructor's client; the given client still gets the started, error and
        // finished events after this view's own handling.
        webView.setWebViewClient(new PageClient(client));
        // navigation gives the registered provider or null; instanceof rejects both null and any
        // other type.
        Object service = ARouter.getInstance().build(WEB_BUSINESS_SERVICE).navigation();
        if (service instanceof IWebBusinessService) {
            DWebPlugin plugin = ((IWebBusinessService) service).getWebInterface();
            if (plugin != null) {
                plugin.onCreate(webView, container);
                // With no namespace, the page calls the plugin's methods by their plain names.
                webView.addJavascriptObject(plugin, null);
                // Kept so onDetachedFromWindow can destroy it.
                plugins.add(plugin);
            }
        }
    }

    /** 加载网址；clearHistory 为 true 时加载完清掉之前的浏览记录 */
    public void loadWebUrl(String url, boolean clearHistory) {
        // Cleared first so an error from the last page does not mark this one failed.
        loadFailed = false;
        webView.loadUrl(url);
        if (clearHistory) {
            webView.clearHistory();
        }
    }

    public void reLoad(@Nullable BooleanCallback<Boolean> callback) {
        // A null callback keeps the one already set.
        if (callback != null) {
            loadResultCallback = callback;
        }
        loadFailed = false;
        webView.reload();
    }

    public void setLoadResultCallback(BooleanCallback<Boolean> callback) {
        loadResultCallback = callback;
    }

    /** 返回键：网页能后退时后退；处理器得知这次是否在网页内后退了 */
    public void setBackPressHandler(BooleanCallback<Boolean> handler) {
        backPressHandler = handler;
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Acts on the key's release only; the press goes on to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            boolean wentBack = webView.canGoBack();
            if (wentBack) {
                webView.goBack();
            }
            if (backPressHandler != null) {
                // The handler hears of every back release, with true when the page went back.
                backPressHandler.onResult(wentBack);
            }
            // Consumed only when the page went back; otherwise the host handles back as usual.
            if (wentBack) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        for (DWebPlugin plugin : plugins) {
            plugin.onDestroy(webView);
        }
        // Cleared so a later detach does not destroy them twice.
        plugins.clear();
        super.onDetachedFromWindow();
    }

    private class PageClient extends WebViewClient {
        /**
         * The caller's client, or null.
         */
        private final WebViewClient outer;

        PageClient(WebViewClient outer) {
            this.outer = outer;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (loadingEnabled) {
                loadingView.setVisibility(View.VISIBLE);
            }
            if (outer != null) {
                outer.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only main-frame errors fail the page; a failed image or script does not.
            if (request.isForMainFrame()) {
                loadFailed = true;
                if (errorPageEnabled) {
                    // INVISIBLE hides the page but keeps its space, so the layout does not change.
                    view.setVisibility(View.INVISIBLE);
                }
            }
            if (outer != null) {
                outer.onReceivedError(view, request, error);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Hidden on every finish, even when loadingEnabled kept the spinner from showing.
            loadingView.setVisibility(View.GONE);
            if (!loadFailed) {
                // A failed page stays hidden until a finish without an error; for example, a
                // main-frame error sets loadFailed and the finish leaves the view hidden and
                // reports false, then after reLoad clears the flag a clean finish shows it and
                // reports true.
                view.setVisibility(View.VISIBLE);
            }
            if (loadResultCallback != null) {
                loadResultCallback.onResult(!loadFailed);
            }
            if (outer != null) {
                outer.onPageFinished(view, url);
            }
        }
    }
}
