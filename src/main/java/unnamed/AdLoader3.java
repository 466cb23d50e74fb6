/*
 * Wraps an ad component from the component manager's ad provider and sends its callbacks through
 * an inner proxy before they reach the caller's listener. A load can be guarded by a timeout
 * posted on a handler. The proxy cancels that timeout when a load or error result arrives, and
 * after the timeout has fired it drops the next late result. The show methods store a tip text or
 * dialog config, which the proxy displays on the top activity when the video starts and then
 * clears. Debug settings can replace loading and showing with simulated callbacks.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.widget.AdTipView;
import com.syvetor.drama.debug.DramaDebug;
import com.syvetor.web.view.webdialog.Dialog2;

public class AdLoader3 {

    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that creates
     * this loader. Only the load timeout is ever posted here, so clearing this handler cancels
     * just that timeout.
     */
    private Handler handler = new Handler();
    /**
     * Set once the timeout has reported an error, so the proxy drops the next real load or error
     * result instead of notifying the listener a second time. It is reset when that result arrives
     * or when a new real load starts.
     */
    private boolean timeoutFired = false;
    /**
     * The pending tip text and dialog config are used at the next video start and set to null in
     * the proxy's onVideoStart.
     */
    private String tipText;
    private Dialog2.Config dialogConfig = null;
    private final AbstractActivityDelegate adComponent;
    /**
     * Stays null when the loader is built through the single-argument constructor until
     * setAdListener runs, so the simulated debug callbacks do nothing in that case.
     */
    private AdListenerProxy listenerProxy;

    /**
     * No proxy is attached here, so no callbacks reach a listener until setAdListener is called.
     */
    public AdLoader3(DramaViewState loaderParam) {
        adComponent = ComponentManager.Companion.getInstance().getAdProvider().createAd(loaderParam);
    }

    /**
     * Builds the request from the context and the position id, which is stored as the title, then
     * registers the proxy with the component through dispatch.
     */
    public AdLoader3(Context activity, String positionId, AdCallbackAdapter adListener) {
        DramaViewState loaderParam = new DramaViewState();
        loaderParam.setContext(activity);
        loaderParam.setTitle(positionId);
        adComponent = ComponentManager.Companion.getInstance().getAdProvider().createAd(loaderParam);
        listenerProxy = new AdListenerProxy(adComponent, adListener);
        adComponent.dispatch(listenerProxy);
    }

    /**
     * Same as the three-argument form, but the container is also set on the request before the
     * component is created.
     */
    public AdLoader3(Context activity, String positionId, ViewGroup container, AdCallbackAdapter adListener) {
        DramaViewState loaderParam = new DramaViewState();
        loaderParam.setContext(activity);
        loaderParam.setTitle(positionId);
        loaderParam.setContainer(container);

        adComponent = ComponentManager.Companion.getInstance().getAdProvider().createAd(loaderParam);
        listenerProxy = new AdListenerProxy(adComponent, adListener);
        adComponent.dispatch(listenerProxy);


    }

    public AdLoader3(DramaViewState loaderParam, AdCallbackAdapter adListener) {
        adComponent = ComponentManager.Companion.getInstance().getAdProvider().createAd(loaderParam);
        listenerProxy = new AdListenerProxy(adComponent, adListener);
        adComponent.dispatch(listenerProxy);
    }

    /**
     * Preloads through a new component that no loader keeps. A delay of zero or less preloads at
     * once on the calling thread; otherwise the preload runs after delayMillis through
     * MainThreadRunner.
     */
    public static void preloadDelayed(final DramaViewState loaderParam, int delayMillis) {
        if (delayMillis > 0) {
            MainThreadRunner.postDelayed(() -> {
                ComponentManager.Companion.getInstance().getAdProvider().createAd(loaderParam).preload();
            }, delayMillis);
        } else {
            ComponentManager.Companion.getInstance().getAdProvider().createAd(loaderParam).preload();
        }
    }

    /**
     * Preloading happens only when the global config allows it.
     */
    public void tryPreload() {
        if (ConfigManager2.getInstance().isPreloadEnabled()) {
            adComponent.preload();
        }
    }

    public DramaViewState getAdRequest() {
        return adComponent.getHost();
    }

    public AdInfo2 getAdInfo() {
        return adComponent.getAdInfo();
    }

    public void pauseAd() {
        adComponent.onInit();
    }

    public void resume() {
        adComponent.onPause();
    }

    /**
     * Attaches the new proxy through the host request's data source rather than dispatch, and the
     * field no longer refers to the old proxy.
     */
    public void setAdListener(AdCallbackAdapter adListener) {
        listenerProxy = new AdListenerProxy(adComponent, adListener);
        adComponent.getHost().setDataSource(listenerProxy);
    }

    public void load() { adComponent.load(); }

    public boolean isReady() {
        return adComponent.isReady();
    }

    public void show(Activity activity) {
        showWithTip(activity, null);
    }

    public void loadWithDefaultTimeout() {
        loadWithTimeout(5000);
    }

    public void loadWithTimeout(long timeout) {
        // Cancels a timeout left over from an earlier load so it cannot fire against this one.
        handler.removeCallbacksAndMessages(null);
        // When debug mode is on and a debug property matches, the real load is skipped and a
        // success is simulated after 2000 ms. Neither simulated path arms a timeout.
        if (DebugConfig.isEnabled() && MediaStoreProps.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            MainThreadRunner.postDelayed(this::notifyLoaded, 2000);
        } else if (DebugConfig.isEnabled() && DramaDebug.isMockAdFail()) {
            MainThreadRunner.postDelayed(this::notifyError, 2000);
        } else {
            // Example with a 5000 ms timeout: if no result arrives by 5000 ms, onTimeout reports
            // an error. A load result that then arrives at 6000 ms is swallowed by the proxy.
            adComponent.load();
            timeoutFired = false;
            handler.postDelayed(this::onTimeout, timeout);
        }
    }

    private void notifyLoaded() {
        if (listenerProxy != null) {
            listenerProxy.onLoaded();
        }
    }

    private void notifyError() {
        if (listenerProxy != null) {
            listenerProxy.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calls the proxy's onError while timeoutFired is still false, so the listener does receive
     * this timeout error. Setting the flag afterwards makes the proxy ignore the component's next
     * late result.
     */
    private void onTimeout() {
        if (listenerProxy != null) {
            listenerProxy.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        timeoutFired = true;
    }

    public void showWithTip(Activity activity, String tip) {
        // Cancels any pending load timeout so it cannot report an error after showing has begun.
        handler.removeCallbacksAndMessages(null);
        // In debug mode with the matching property, nothing is shown; a video start followed by a
        // close is simulated 1 ms later.
        if (DebugConfig.isEnabled() && MediaStoreProps.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            MainThreadRunner.postDelayed(this::notifyTipShownAndClosed, 1);
        } else {
            tipText = tip;
            adComponent.show(activity, adComponent.getHost());
        }
    }

    public void showDialogAd(Activity activity, String tip, Dialog2.Config dialogConfig) {
        handler.removeCallbacksAndMessages(null);

        if (DebugConfig.isEnabled() && MediaStoreProps.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            MainThreadRunner.postDelayed(this::notifyDialogShownAndClosed, 1);
        } else {
            this.tipText = tip;
            this.dialogConfig = dialogConfig;
            adComponent.show(activity, adComponent.getHost());
        }
    }

    public void showDialogWithTip(Activity activity, String tip) {
        handler.removeCallbacksAndMessages(null);

        if (DebugConfig.isEnabled() && MediaStoreProps.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            MainThreadRunner.postDelayed(this::notifyTipDialogShownAndClosed, 1);
        } else {
            // Here the tip becomes the dialog's content instead of tipText, so only the dialog
            // appears and no AdTipView is shown.
            Dialog2.Config dialogConfig = new Dialog2.Config();
            this.dialogConfig = dialogConfig;
            dialogConfig.duration = -1;
            dialogConfig.content = tip;
            adComponent.show(activity, adComponent.getHost());
        }
    }

    private void notifyTipDialogShownAndClosed() {
        if (listenerProxy != null) {
            listenerProxy.onVideoStart();
            listenerProxy.onClose();
        }
    }

    private void notifyTipShownAndClosed() {
        if (listenerProxy != null) {
            listenerProxy.onVideoStart();
            listenerProxy.onClose();
        }
    }

    private void notifyDialogShownAndClosed() {
        if (listenerProxy != null) {
            listenerProxy.onVideoStart();
            listenerProxy.onClose();
        }
    }

    public void destroy() {
        adComponent.onDestroy();
    }

    /**
     * An inner class, so it can read and reset the loader's handler, timeoutFired, tipText and
     * dialogConfig. Each callback calls the superclass first and then forwards to the caller's
     * listener.
     */
    public class AdListenerProxy extends AdCallbackAdapter {

        /**
         * Holds the ad component, whatever its name suggests; it is used to read the host
         * request's title.
         */
        private final AbstractActivityDelegate loaderParam;
        private final AdCallbackAdapter delegate;

        public AdListenerProxy(AbstractActivityDelegate adComponent, AdCallbackAdapter adListener) {
            this.loaderParam = adComponent;
            this.delegate = adListener;
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            delegate.onAdLoaded();
        }

        @Override
        public void onShow() {
            super.onShow();
            delegate.onShow();
        }

        @Override
        public void onHide() {
            super.onHide();
            delegate.onHide();
        }

        @Override
        public void onLoaded() {
            super.onLoaded();
            // Cancels the pending timeout. If the timeout has already reported an error, this late
            // success is dropped and the flag is reset.
            handler.removeCallbacksAndMessages(null);
            if (timeoutFired) {
                timeoutFired = false;
            } else {
                delegate.onLoaded();
            }
        }

        @Override
        public void onClose() {
            super.onClose();
            delegate.onClose();
        }

        @Override
        public void onExpose() {
            super.onExpose();
            delegate.onExpose();
        }

        @Override
        public void onError(String errorMsg) {
            super.onError(errorMsg);
            // Same timeout handling as onLoaded: a late error after the timeout is dropped, so the
            // listener gets one error per load.
            handler.removeCallbacksAndMessages(null);
            if (timeoutFired) {
                timeoutFired = false;
            } else {
                delegate.onError(errorMsg);
            }
        }

        @Override
        public void onEvent(AdError2 adError) {
            super.onEvent(adError);
            delegate.onEvent(adError);
        }

        @Override
        public void onSkip() {
            super.onSkip();
            delegate.onSkip();
        }

        @Override
        public void onReward() {
            super.onReward();
            delegate.onReward();
        }

        @Override
        public void onVideoComplete() {
            super.onVideoComplete();
            delegate.onVideoComplete();
        }

        @Override
        public void onVideoStart() {
            super.onVideoStart();
            // Counts the event under the request title; this is skipped when the host or its title
            // is null.
            if (loaderParam.getHost() != null && loaderParam.getHost().getTitle() != null) {
                PrefsStore.INSTANCE.incrementEventCount(loaderParam.getHost().getTitle());
            }
            if (!TextUtils.isEmpty(tipText)) {
                // The tip and dialog go to whichever activity is on top. tipText and dialogConfig
                // are cleared even when there is no activity, so each is used for at most one
                // video start.
                Activity activity = ActivityUtils.getTopActivity();
                if (activity != null) {
                    AdTipView adTipView = new AdTipView(activity);
                    adTipView.bind(getAdRequest().getTitle(), tipText, null);
                    adTipView.show(getAdRequest().getTitle());
                }
                tipText = null;
            }


            if (dialogConfig != null) {
                Activity activity = ActivityUtils.getTopActivity();
                if (activity != null) {
                    new Dialog2(activity).show(dialogConfig);
                }
                dialogConfig = null;
            }
            delegate.onVideoStart();
        }

    }

}
