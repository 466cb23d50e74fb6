/*
 * Adapts a NativeUnifiedADData ad object to the AbstractAdRenderer contract by mapping its text,
 * image and icon fields to the getters the base class expects. bindViews attaches views: it finds
 * or creates a NativeAdContainer, registers clickable views with the ad, and forwards click,
 * exposure and error events to base-class handlers and the analytics client. For a video ad,
 * createAdView must run before bindViews, because bindViews only binds a MediaView that
 * createAdView has already created. prepareView falls back to bindViews with the root view when
 * its reflective lookup on the base class fails.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class GdtNativeAdWrapper extends AbstractAdRenderer<NativeUnifiedADData> {

    /**
     * Created lazily by createAdView for video ads and reused after that; bindViews binds video
     * only when this is non-null.
     */
    private MediaView mediaView;
    /**
     * May be null from the short constructor; bindViews then builds a default option at the first
     * video bind and keeps it.
     */
    private VideoOption videoOption;

    /**
     * The three ids are kept only so the error callback in bindViews can pass them to the
     * analytics report.
     */
    private final String posId;
    private final String slotId;
    private final String placementId;

    /**
     * Side length in pixels of the proxy click view added to a newly created container, converted
     * once from 15 dp at class load.
     */
    private static final int CLICK_VIEW_SIZE = FloatConverter.dpToPx(15f);

    public GdtNativeAdWrapper(NativeUnifiedADData source, String posId, String slotId,
                       String placementId, AdListener2 listener) {
        // Passes a null VideoOption, so a default one is built later if video is bound.
        this(source, null, posId, slotId, placementId, listener);
    }

    public GdtNativeAdWrapper(NativeUnifiedADData source, VideoOption videoOption, String posId, String slotId,
                       String placementId, AdListener2 listener) {
        super(source, listener);
        this.posId = posId;
        this.slotId = slotId;
        this.placementId = placementId;

        this.videoOption = videoOption;
    }


    /**
     * Starts at parent's own parent, so parent itself is never checked, and examines at most six
     * ancestors (i from 0 to 5). It returns null when the chain ends or the limit passes; for
     * example, a container that is parent's grandparent is returned at i = 1.
     */
    private NativeAdContainer findAdContainer2(ViewGroup parent) {
        ViewParent current = parent.getParent();
        for (int i = 0; i <= 5; i++) {
            if (current instanceof NativeAdContainer) {
                return (NativeAdContainer) current;
            }
            if (current != null) {
                current = current.getParent();
            } else {
                return null;
            }
        }
        return null;
    }

    @Override
    public String getTitle() {
        // The title comes from the ad's description, while getAdAppName uses the ad's title.
        return source.getDesc();
    }

    @Override
    public String getImageUrl() {
        return i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{});
    }

    @Override
    public int getIconRes() {
        return 0;
    }

    @Override
    public void bindViews(@NonNull ViewGroup parent, @NonNull List<View> clickableViews) {
        // A null or empty list does nothing, so no event listener or media view is bound.
        if (parent != null && clickableViews != null && clickableViews.size() > 0) {
            final Context context = parent.getContext();
            List<View> adViews = clickableViews;
            NativeAdContainer adContainer = findAdContainer2(parent);
            // With no container above parent, a new one fills parent and the ad is bound to a
            // small proxy view inside it instead of the caller's views. Only the first caller view
            // forwards its clicks to that proxy; the rest get no forwarding.
            if (adContainer == null) {
                adContainer = new NativeAdContainer(context);
                parent.addView(adContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                final View clickView = new View(context);

                adViews = new ArrayList<>();
                adViews.add(clickView);
                adContainer.addView(clickView, CLICK_VIEW_SIZE, CLICK_VIEW_SIZE);
                clickableViews.get(0).setOnClickListener(onClickListener -> {
                    clickView.performClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(onClickListener);
                });
            }
            LogHelper2.info(null, i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}) + clickableViews.size());
            // When an existing container was found, adViews is still the caller's list and those
            // views are registered directly.
            source.bindAdToView(context, adContainer, null, adViews);
            source.setNativeAdEventListener(new NativeADEventListener() {

                @Override
                public void onADClicked() {
                    handleClick();
                }

                @Override
                public void onADError(AdError error) {
                    // Result code 1 is sent with the three ids and a text joining the error code
                    // and message.
                    AnalyticsClient.getInstance(SdkCore.getApplication())
                            .reportAdResult(1,
                                    getPosId(GdtNativeAdWrapper.this), getSlotId(GdtNativeAdWrapper.this),
                                    getPlacementId(GdtNativeAdWrapper.this),
                                    error.getErrorCode() + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{})
                                            + error.getErrorMsg());
                }

                @Override
                public void onADExposed() {
                    // Exposure is reported to the base class as the ad being prepared.
                    handleAdPrepared();
                }

                @Override
                public void onADStatusChanged() {
                }
            });
            // Video is bound only if createAdView already made the MediaView; otherwise only the
            // image and click bindings above apply.
            if (mediaView != null) {
                if (videoOption == null) {
                    videoOption = new VideoOption.Builder().build();
                }

                source.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
                    @Override
                    public void onVideoInit() {

                    }

                    @Override
                    public void onVideoLoading() {

                    }

                    @Override
                    public void onVideoReady() {

                    }

                    @Override
                    public void onVideoLoaded(int i) {

                    }

                    @Override
                    public void onVideoStart() {

                    }

                    @Override
                    public void onVideoPause() {

                    }

                    @Override
                    public void onVideoResume() {

                    }

                    @Override
                    public void onVideoCompleted() {

                    }

                    @Override
                    public void onVideoError(AdError adError) {

                    }

                    @Override
                    public void onVideoStop() {

                    }

                    @Override
                    public void onVideoClicked() {

                    }
                });
            }
        }

    }

    @Override
    public List<String> getImageUrls() {
        // Built on the first call and cached in labels, so later calls return the same list even
        // if the ad's images change.
        if (labels == null) {
            labels = new ArrayList<>();
            List<String> imagesUrls = source.getImgList();
            // With no image list, the result is a one-element list holding the main image URL.
            if (imagesUrls == null || imagesUrls.isEmpty()) {
                imagesUrls = new ArrayList<>();
                imagesUrls.add(source.getImgUrl());
            }
            labels.addAll(imagesUrls);
        }
        return labels;
    }

    @Override
    public String getIconUrl() {
        return source.getIconUrl();
    }

    @Override
    public String getButtonText() {
        return i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{});
    }

    @Override
    public String getAdAppName() {
        return source.getTitle();
    }

    @Override
    public View createAdView() {
        // pattern type 2 is a video ad
        if (source.getAdPatternType() == 2) {
            // Built with the application context and created once per wrapper, so repeated calls
            // return the same view.
            if (mediaView == null) {
                mediaView = new MediaView(SdkCore.getApplication());
            }
            return mediaView;
        }
        return null;
    }

    @Override
    public void prepareView(@NonNull ViewGroup adClickView, @NonNull View rootView) {
        // only binds here when the base class does not declare the looked-up method
        boolean implemented = false;
        try {
            AbstractAdRenderer.class.getDeclaredMethod(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}),
                    ViewGroup.class, List.class);
            // The lookup only sets this flag; the method found is never called.
            implemented = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        // Binds with rootView as the only clickable view, so in the new-container case it is
        // rootView's clicks that reach the proxy.
        if (!implemented) {
            LogHelper2.warn(null, i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
            List<View> adViews = new ArrayList<>();
            adViews.add(rootView);
            bindViews(adClickView, adViews);
        }
    }

    @Override
    public void loadAd() {
        if (source != null) {
            try {
                source.destroy();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public String getAdvertiser() {
        String result;
        // Prefers the app name from the MIIT info when it is present and non-empty, otherwise
        // falls back to the ad title.
        if (source.getAppMiitInfo() != null && !TextUtils.isEmpty(source.getAppMiitInfo().getAppName())) {
            result = source.getAppMiitInfo().getAppName();
        } else {
            result = source.getTitle();
        }
        return result;
    }

    @Override
    public boolean isValid() {
        return source.isAppAd();
    }

    /**
     * These static accessors let the anonymous listener in bindViews read the ids of the enclosing
     * wrapper.
     */
    public static String getSlotId(GdtNativeAdWrapper adWrapper) {
        return adWrapper.slotId;
    }

    public static String getPosId(GdtNativeAdWrapper adWrapper) {
        return adWrapper.posId;
    }

    public static String getPlacementId(GdtNativeAdWrapper adWrapper) {
        return adWrapper.placementId;
    }
}
