/*
 * createView builds the Baidu CpuAdView from the factory's source id, channel and web request
 * parameters, and requests content at once. The view's status callbacks then switch a
 * ViewStateListener's loading and error views. shown records whether content has appeared since
 * the last request, so a listener attached later through setLoading gets the matching loading
 * state. reload clears it and requests again. The lifecycle and back-key methods forward to the
 * view, and do nothing before createView or after destroy.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuInfoManager;

/**
 * 百度内容联盟（CPU）网页形式的频道：创建 {@link CpuAdView} 并把加载与错误状态交给 {@link ViewStateListener}
 */
public final class CpuAdController implements LoadingTarget {

    private final CpuAdRequestFactory requestFactory;
    private CpuAdView adView;
    private ViewStateListener stateListener;
    /**
     * Set by the first impression and cleared by reload; only setLoading reads it.
     */
    private boolean shown;

    public CpuAdController(CpuAdRequestFactory requestFactory) {
        this.requestFactory = requestFactory;
    }

    public View createView(Context context) {
        adView = new CpuAdView(context, requestFactory.getSourceId(), requestFactory.getChannelIdValue(),
                requestFactory.buildWebAdRequestParam(), new CpuInfoManager.CpuAdViewInternalStatusListener() {
                    @Override
                    public void loadDataError(String message) {
                        // An error that arrives before setLoading is not shown; a later setLoading
                        // still shows loading, because shown stays false.
                        if (stateListener != null) {
                            stateListener.changeLoading(View.INVISIBLE);
                            stateListener.changeError(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onContentImpression(String impressionId) {
                        shown = true;
                        if (stateListener != null) {
                            stateListener.changeLoading(View.INVISIBLE);
                            stateListener.changeError(View.INVISIBLE);
                        }
                    }
                });
        adView.requestData();
        return adView;
    }

    public CpuAdView getAdView() {
        return adView;
    }

    @Override
    public void setLoading(ViewStateListener listener) {
        this.stateListener = listener;
        if (listener != null) {
            listener.changeLoading(shown ? View.INVISIBLE : View.VISIBLE);
        }
    }

    public void reload() {
        if (adView != null) {
            shown = false;
            if (stateListener != null) {
                stateListener.changeLoading(View.VISIBLE);
            }
            adView.requestData();
        }
    }

    public boolean onBackKey(int keyCode, KeyEvent event) {
        // False when there is no view, so the page handles the back key itself.
        return adView != null && adView.onKeyBackDown(keyCode, event);
    }

    public void resume() {
        if (adView != null) {
            adView.onResume();
        }
    }

    public void pause() {
        if (adView != null) {
            adView.onPause();
        }
    }

    public void destroy() {
        if (adView != null) {
            adView.onDestroy();
            // Cleared after onDestroy so that later calls skip the destroyed view.
            adView = null;
        }
    }
}
