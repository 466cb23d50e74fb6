/*
 * Loads one Kuaishou feed ad through KsAdSDK and places its view into the holder's container.
 * onLoadHandled builds a one-ad scene, sized to the container width when known, and defers the
 * request through runWhenReady. The load callback either keeps the first ad and wires a listener
 * that relays click, show and dislike events to the shared listener, or releases resources and
 * reports an error. showAd later attaches the stored view, and getAdInfo reads the ad's AdInfo by
 * reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

public class FeedAdLoader extends BiddingAdLoader {

    /**
     * Set only by a successful load; showAd does nothing while it is null, and getAdInfo
     * dereferences it directly.
     */
    private KsFeedAd feedAd;
    /**
     * Kept so showAd can register the same listener on the ad again before adding its view.
     */
    private KsFeedAd.AdInteractionListener interactionListener;

    public FeedAdLoader(Context context, AdLoaderBase adLoader, PositionConfigBean.PositionConfigItem positionConfigItem,
                        AdListener2 slot, ContentState holder, String tag) {
        super(context, adLoader, positionConfigItem, slot, holder, tag);
    }

    /**
     * 开始加载广告
     */
    @Override
    public void onLoadHandled() {
        KsScene.Builder feedAdBuilder = buildSceneBuilder();
        feedAdBuilder.adNum(1);
        
        if (containerHolder != null && containerHolder.getContainer() != null) {
            int width = containerHolder.getContainer().getWidth();
            // A zero width, as before layout, is not passed on, so the scene width stays unset.
            if (width != 0) {
                feedAdBuilder.width(width);
            }
        }
        runWhenReady(() -> requestFeedAd(feedAdBuilder));
    }

    private void requestFeedAd(KsScene.Builder feedAdBuilder) {
        KsAdSDK.getLoadManager().loadConfigFeedAd(feedAdBuilder.build(), new KsLoadManager.FeedAdListener() {

            @Override
            public void onError(int code, String msg) {
                LogHelper2.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // Releases resources before reporting the failure through the loader's own
                // onError, with the code and message joined into one string.
                releaseResources();
                FeedAdLoader.this.onError(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> adList) {
                LogHelper2.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first ad is used, matching adNum(1); a null list, an empty list or a
                // null first element goes to the error branch.
                if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                    feedAd = adList.get(0);
                    handleRewardExtra(feedAd.getMediaExtraInfo());
                    // 默认静音
                    feedAd.setVideoSoundEnable(false);
                    interactionListener = new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            LogHelper2.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (listener != null) {
                                listener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            LogHelper2.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (listener != null) {
                                // The SDK's show event is relayed as onAdPrepared.
                                listener.onAdPrepared();
                            }
                        }

                        @Override
                        public void onDislikeClicked() {
                            LogHelper2.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (listener != null) {
                                // A dislike tap is reported as the ad being closed.
                                listener.onAdClosed();
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {
                        }
                    };
                    feedAd.setAdInteractionListener(interactionListener);
                    // onAdLoaded fires only after the interaction listener is attached to the ad.
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                } else {
                    releaseResources();
                    FeedAdLoader.this.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        if (feedAd != null && activity != null) {
            // 广告视图尚未添加到父布局时才添加
            if (feedAd.getFeedView(activity).getParent() == null) {
                if (containerHolder != null && containerHolder.getContainer() != null) {
                    feedAd.setAdInteractionListener(interactionListener);
                    containerHolder.getContainer().addView(feedAd.getFeedView(activity));
                }
            }
        }
    }

    @Override
    public Object getAdInfo() throws Throwable {
        // Reads a declared field of the concrete ad class, named by the StringDecoder result, and
        // casts it to AdInfo; a failed lookup, or a null feedAd, propagates as a Throwable.
        Field field = feedAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        return (AdInfo) field.get(feedAd);
    }

    @Override
    public boolean isReadyToBid() {
        // Always reports ready, whether or not an ad has loaded.
        return true;
    }
}
