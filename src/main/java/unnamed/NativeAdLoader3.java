/*
 * Requests one Kuaishou native ad when loading is handled. On success the first ad is wrapped with
 * the listener into adRenderer and onAdLoaded fires. An error or an empty result records a
 * failure. Bidding readiness is always reported true.
 */
package unnamed;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

/**
 * Kuaishou self-rendered (native) ad, type 1: loads one native ad and hands it over as an {@link AdWrapper}
 * that the app's ad views bind.
 */
public class NativeAdLoader3 extends BiddingAdLoader {

    public NativeAdLoader3(Context context, AdLoaderBase adLoader, PositionConfigBean.PositionConfigItem positionConfigItem,
                           AdListener2 adListener, ContentState contentState, String positionId) {
        super(context, adLoader, positionConfigItem, adListener, contentState, positionId);
    }

    @Override
    public void onLoadHandled() {
        KsScene.Builder builder = buildSceneBuilder();
        builder.adNum(1);
        // The scene is built inside the lambda, so it is built only when runWhenReady invokes it.
        runWhenReady(() -> KsAdSDK.getLoadManager().loadNativeAd(builder.build(), new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogHelper2.error(logTag, code + " " + msg);
                // The failure is handled, then marked with the code and message joined by a space:
                // code 5 and "timeout" give "5 timeout".
                handleLoadFailure();
                markFailed(code + " " + msg);
            }

            @Override
            public void onNativeAdLoad(List<KsNativeAd> ads) {
                if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                    handleLoadFailure();
                    markFailed("no ad");
                    return;
                }
                // Only the first ad is used; adRenderer is set before onAdLoaded, so the listener
                // can already read it.
                adRenderer = new AdWrapper(ads.get(0), adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        }));
    }

    @Override
    public boolean isReadyToBid() {
        return true;
    }
}
