/*
 * Wraps a KsAdSDK splash-screen ad in the BiddingAdLoader contract. onLoadHandled schedules a
 * request, and the load callback either stores the returned KsSplashScreenAd or fails through
 * handleLoadFailure and then markFailed. After a successful load, show builds the ad view and adds
 * it to the content container. The SDK's display callbacks are mapped onto the shared listener,
 * and both skip and normal end are reported as onAdClosed. The public static accessors give the
 * anonymous callback classes access to the tag, the listener and the stored ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;

public class KsSplashAdWrapper extends BiddingAdLoader {
    /**
     * Null until onSplashScreenAdLoad receives a non-null ad. show checks it, but getAdInfo and
     * addSplashView dereference it directly, so both must run only after a successful load.
     */
    private KsSplashScreenAd splashScreenAd;

    public KsSplashAdWrapper(Context context, AdLoaderBase adLoaderBase, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener, ContentState contentState, String str) {
        super(context, adLoaderBase, positionConfigItem, adListener, contentState, str);
    }

    /**
     * Stores the ad and returns the same reference. The load callback uses it before it reads the
     * ad back.
     */
    public static KsSplashScreenAd setSplashScreenAd(KsSplashAdWrapper ksSplashAdWrapper, KsSplashScreenAd ksSplashScreenAd) {
        ksSplashAdWrapper.splashScreenAd = ksSplashScreenAd;
        return ksSplashScreenAd;
    }

    /**
     * This method and the next both return the same listener field. The load callback calls the
     * first for its null check and the second to deliver onAdLoaded.
     */
    public static AdListener2 checkListenerForLoad(KsSplashAdWrapper ksSplashAdWrapper) {
        return ksSplashAdWrapper.listener;
    }

    public static AdListener2 getListenerForLoad(KsSplashAdWrapper ksSplashAdWrapper) {
        return ksSplashAdWrapper.listener;
    }

    public static KsSplashScreenAd getSplashScreenAd(KsSplashAdWrapper ksSplashAdWrapper) {
        return ksSplashAdWrapper.splashScreenAd;
    }

    public static String getTagForLoadError(KsSplashAdWrapper ksSplashAdWrapper) {
        return ksSplashAdWrapper.tag;
    }

    /**
     * Forwards the error text to markFailed. The load-error path calls this after
     * releaseOnLoadError has already run handleLoadFailure.
     */
    public static void reportLoadError(KsSplashAdWrapper ksSplashAdWrapper, String str) {
        ksSplashAdWrapper.markFailed(str);
    }

    public static void releaseOnLoadError(KsSplashAdWrapper ksSplashAdWrapper) {
        ksSplashAdWrapper.handleLoadFailure();
    }

    public static String getTagForLoad(KsSplashAdWrapper ksSplashAdWrapper) {
        return ksSplashAdWrapper.tag;
    }

    /**
     * Same forwarding as reportLoadError, used when the SDK reports success but hands back no ad.
     */
    public static void reportEmptyLoad(KsSplashAdWrapper ksSplashAdWrapper, String str) {
        ksSplashAdWrapper.markFailed(str);
    }

    public static void releaseOnEmptyLoad(KsSplashAdWrapper ksSplashAdWrapper) {
        ksSplashAdWrapper.handleLoadFailure();
    }

    private void requestSplashAd() {
        // The ad request is built from buildSceneBuilder. The result arrives asynchronously
        // through onError or onSplashScreenAdLoad.
        KsAdSDK.getLoadManager().loadSplashScreenAd(buildSceneBuilder().build(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int i, String str) {
                // The log line and the failure message both include the SDK error code and
                // message.
                LogHelper2.error(KsSplashAdWrapper.getTagForLoadError(KsSplashAdWrapper.this), StringCipher.decode(new byte[]{}, new byte[]{}) + i + StringCipher.decode(new byte[]{}, new byte[]{}) + str);
                KsSplashAdWrapper.releaseOnLoadError(KsSplashAdWrapper.this);
                KsSplashAdWrapper.reportLoadError(KsSplashAdWrapper.this, i + StringCipher.decode(new byte[]{}, new byte[]{}) + str);
            }

            // Request-result counts are ignored, so only onError and onSplashScreenAdLoad change
            // this wrapper's state.
            @Override
            public void onRequestResult(int i) {
            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                LogHelper2.info(KsSplashAdWrapper.getTagForLoad(KsSplashAdWrapper.this), StringCipher.decode(new byte[]{}, new byte[]{}) + ksSplashScreenAd);
                // A null ad is treated like an error: resources are released first, then the
                // failure is recorded, and onAdLoaded is never fired.
                if (ksSplashScreenAd == null) {
                    KsSplashAdWrapper.releaseOnEmptyLoad(KsSplashAdWrapper.this);
                    KsSplashAdWrapper.reportEmptyLoad(KsSplashAdWrapper.this, StringCipher.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                KsSplashAdWrapper.setSplashScreenAd(KsSplashAdWrapper.this, ksSplashScreenAd);
                KsSplashAdWrapper ksSplashAdWrapper = KsSplashAdWrapper.this;
                ksSplashAdWrapper.handleRewardExtra(KsSplashAdWrapper.getSplashScreenAd(ksSplashAdWrapper).getMediaExtraInfo());
                // The listener may be absent. In that case the ad is still stored and can be shown
                // later.
                if (KsSplashAdWrapper.checkListenerForLoad(KsSplashAdWrapper.this) != null) {
                    KsSplashAdWrapper.getListenerForLoad(KsSplashAdWrapper.this).onAdLoaded();
                }
            }
        });
    }

    private void addSplashView(final Activity activity, final ViewGroup viewGroup) {
        // Each callback checks the listener before invoking it, except onAdShowError, which always
        // calls onShowFailed.
        View view = this.splashScreenAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                LogHelper2.info(KsSplashAdWrapper.getTagForClick(KsSplashAdWrapper.this), StringCipher.decode(new byte[]{}, new byte[]{}));
                if (KsSplashAdWrapper.checkListenerForClick(KsSplashAdWrapper.this) != null) {
                    KsSplashAdWrapper.getListenerForClick(KsSplashAdWrapper.this).onAdClicked();
                }
            }

            @Override
            public void onAdShowEnd() {
                LogHelper2.info(KsSplashAdWrapper.getTagForShowEnd(KsSplashAdWrapper.this), StringCipher.decode(new byte[]{}, new byte[]{}));
                if (KsSplashAdWrapper.checkListenerForShowEnd(KsSplashAdWrapper.this) != null) {
                    // The normal end of a splash is reported as onAdClosed, the same event used
                    // for a skip.
                    KsSplashAdWrapper.getListenerForShowEnd(KsSplashAdWrapper.this).onAdClosed();
                }
            }

            @Override
            public void onAdShowError(int i, String str) {
                LogHelper2.info(KsSplashAdWrapper.getTagForShowError(KsSplashAdWrapper.this), StringCipher.decode(new byte[]{}, new byte[]{}) + i + StringCipher.decode(new byte[]{}, new byte[]{}) + str);
                KsSplashAdWrapper.this.onShowFailed(i + StringCipher.decode(new byte[]{}, new byte[]{}) + str);
            }

            @Override
            public void onAdShowStart() {
                LogHelper2.info(KsSplashAdWrapper.getTagForShowStart(KsSplashAdWrapper.this), StringCipher.decode(new byte[]{}, new byte[]{}));
                if (KsSplashAdWrapper.checkListenerForShowStart(KsSplashAdWrapper.this) != null) {
                    KsSplashAdWrapper.getListenerForShowStart(KsSplashAdWrapper.this).onAdPrepared();
                }
            }

            // The three download-tips dialog events are not forwarded.
            @Override
            public void onDownloadTipsDialogCancel() {
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
            }

            @Override
            public void onDownloadTipsDialogShow() {
            }

            @Override
            public void onSkippedAd() {
                LogHelper2.info(KsSplashAdWrapper.getTagForSkip(KsSplashAdWrapper.this), StringCipher.decode(new byte[]{}, new byte[]{}));
                if (KsSplashAdWrapper.checkListenerForSkip(KsSplashAdWrapper.this) != null) {
                    KsSplashAdWrapper.getListenerForSkip(KsSplashAdWrapper.this).onAdClosed();
                }
            }
        });
        // If getView returns null, nothing is added and no listener event comes from this method.
        if (view != null) {
            viewGroup.addView(view);
        }
    }

    @Override
    public Object getAdInfo() throws Throwable {
        // getDeclaredField looks only at fields declared on the ad's runtime class, not inherited
        // ones. A missing field throws NoSuchFieldException, which reaches the caller through the
        // throws clause.
        Field declaredField = this.splashScreenAd.getClass().getDeclaredField(StringCipher.decode(new byte[]{}, new byte[]{}));
        declaredField.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) declaredField.get(this.splashScreenAd);
        // A null template or an empty adInfoList yields null instead of throwing. Otherwise only
        // the first AdInfo is returned, even when the list holds more.
        if (adTemplate == null || adTemplate.adInfoList.size() <= 0) {
            return null;
        }
        return adTemplate.adInfoList.get(0);
    }

    @Override
    public boolean isReadyToBid() {
        // Reports readiness unconditionally, even before any ad has loaded.
        return true;
    }

    @Override
    public void onLoadHandled() {
        // The request goes through runWhenReady instead of being issued directly from here.
        runWhenReady(new Runnable() {
            public void run() {
                KsSplashAdWrapper.this.requestSplashAd();
            }
        });
    }

    @Override
    public void show(Activity activity) {
        KsSplashScreenAd ksSplashScreenAd = this.splashScreenAd;
        // The ad, the content state and its container must all be non-null. Otherwise show returns
        // without adding a view or notifying the listener.
        if (ksSplashScreenAd != null && this.contentState != null && this.contentState.getContainer() != null) {
            addSplashView(activity, this.contentState.getContainer());
        }
    }

    /**
     * The click, show-end, show-error, show-start and skip accessors below all return the same tag
     * and listener fields, one pair per interaction callback.
     */
    public static String getTagForClick(KsSplashAdWrapper ksSplashAdWrapper) {
        return ksSplashAdWrapper.tag;
    }

    public static AdListener2 checkListenerForClick(KsSplashAdWrapper ksSplashAdWrapper) {
        return ksSplashAdWrapper.listener;
    }

    public static AdListener2 getListenerForClick(KsSplashAdWrapper ksSplashAdWrapper) {
        return ksSplashAdWrapper.listener;
    }

    public static String getTagForShowEnd(KsSplashAdWrapper ksSplashAdWrapper) {
        return ksSplashAdWrapper.tag;
    }

    public static AdListener2 checkListenerForShowEnd(KsSplashAdWrapper ksSplashAdWrapper) {
        return ksSplashAdWrapper.listener;
    }

    public static AdListener2 getListenerForShowEnd(KsSplashAdWrapper ksSplashAdWrapper) {
        return ksSplashAdWrapper.listener;
    }

    public static String getTagForShowError(KsSplashAdWrapper ksSplashAdWrapper) {
        return ksSplashAdWrapper.tag;
    }

    public static String getTagForShowStart(KsSplashAdWrapper ksSplashAdWrapper) {
        return ksSplashAdWrapper.tag;
    }

    public static AdListener2 checkListenerForShowStart(KsSplashAdWrapper ksSplashAdWrapper) {
        return ksSplashAdWrapper.listener;
    }

    public static AdListener2 getListenerForShowStart(KsSplashAdWrapper ksSplashAdWrapper) {
        return ksSplashAdWrapper.listener;
    }

    public static String getTagForSkip(KsSplashAdWrapper ksSplashAdWrapper) {
        return ksSplashAdWrapper.tag;
    }

    public static AdListener2 checkListenerForSkip(KsSplashAdWrapper ksSplashAdWrapper) {
        return ksSplashAdWrapper.listener;
    }

    public static AdListener2 getListenerForSkip(KsSplashAdWrapper ksSplashAdWrapper) {
        return ksSplashAdWrapper.listener;
    }
}
