/*
 * Adapts a KsNativeAd, held in the inherited source field, to the AbstractAdRenderer contract, so
 * title, icon, button text, advertiser and image URLs are read directly from the SDK ad object.
 * Rendering goes through createAdView, which asks the ad for a muted video view, and prepareView,
 * which may pass the content view on to bindViews. bindViews registers the click views with the
 * SDK and forwards its click and show callbacks to the inherited handleClick and handleAdPrepared.
 * getImageUrls builds the image URL list once and caches it in the inherited labels field.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.talratra.guang.adsource.kuaishousource.R;

import java.util.ArrayList;
import java.util.List;

public class AdWrapper extends AbstractAdRenderer<KsNativeAd> {
    public AdWrapper(KsNativeAd ad, AdListener2 listener) {
        super(ad, listener);
    }

    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        // The renderer's title is the ad's description text, because the ad object is not asked
        // for a separate title here.
        String adDescription = source.getAdDescription();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adDescription;
    }

    @Override
    public String getImageUrl() {
        long startTime = System.currentTimeMillis();
        // Ignores the ad and returns a fixed StringDecoder constant; the ad's own image URLs come
        // only from getImageUrls.
        String imageUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageUrl;
    }

    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getIconRes() {
        long startTime = System.currentTimeMillis();
        // A fixed drawable resource packaged with this ad source, not an icon fetched from the ad.
        int ygsdk_kuaishou_ad_tag = R.drawable.ygsdk_kuaishou_ad_tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ygsdk_kuaishou_ad_tag;
    }

    public KsNativeAd getAd() {
        long startTime = System.currentTimeMillis();
        // Hands back the same instance held in source, so callers share it with this renderer.
        KsNativeAd ksNativeAd = this.source;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ksNativeAd;
    }

    @Override
    public void bindViews(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        long startTime = System.currentTimeMillis();
        // If there is no ad, no click list, or an empty click list, nothing is registered and the
        // method returns quietly.
        if (source != null && clickViews != null && clickViews.size() > 0) {
            ViewGroup viewGroup = null;
            // container is annotated NonNull but is still checked: without one, the first click
            // view is used if it is a ViewGroup, otherwise its parent is used; for example, a lone
            // Button inside a FrameLayout makes that FrameLayout the registration root. A
            // non-ViewGroup view with no parent leaves viewGroup null.
            if (container == null) {
                View view = clickViews.get(0);
                if (view instanceof ViewGroup) {
                    viewGroup = (ViewGroup) view;
                } else if (view.getParent() != null) {
                    viewGroup = (ViewGroup) view.getParent();
                }
            } else {
                viewGroup = container;
            }
            // The SDK takes the root view and the clickable views together and reports interaction
            // events back through this listener.
            source.registerViewForInteraction(viewGroup, clickViews, new KsNativeAd.AdInteractionListener() {
                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener clickListener) {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712487196827L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // Returns false without using clickListener, so this listener takes no part in
                    // the download dialog.
                    return false;
                }

                @Override
                public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                    long startTime = System.currentTimeMillis();
                    // Each SDK click report is passed to the base class's shared click handling.
                    handleClick();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712487196827L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdShow(KsNativeAd ksNativeAd) {
                    long startTime = System.currentTimeMillis();
                    // The SDK's show event is what marks the ad as prepared, so handleAdPrepared
                    // runs only after the ad has actually been displayed.
                    handleAdPrepared();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712487196827L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712487196827L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onDownloadTipsDialogShow() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712487196827L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        // Built only on the first call; later calls return the same cached list even if the ad's
        // images change, and a null image list caches an empty list.
        if (labels == null) {
            labels = new ArrayList<>();
            List<KsImage> imgList = source.getImageList();
            if (imgList != null) {
                for (KsImage ksImage : imgList) {
                    // URLs are added in the order the SDK lists its images.
                    labels.add(ksImage.getImageUrl());
                }
            }
        }
        List<String> list = labels;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    @Override
    public String getIconUrl() {
        long startTime = System.currentTimeMillis();
        // The icon URL is the advertised app's icon, not a creative image.
        String appIconUrl = source.getAppIconUrl();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appIconUrl;
    }

    @Override
    public String getButtonText() {
        long startTime = System.currentTimeMillis();
        String actionDescription = source.getActionDescription();
        // A null or empty action text is replaced by a fixed StringDecoder constant, so the button
        // always gets the fallback rather than a blank label.
        if (TextUtils.isEmpty(actionDescription)) {
            actionDescription = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return actionDescription;
    }

    @Override
    public String getAdAppName() {
        long startTime = System.currentTimeMillis();
        // The ad's source label serves as the app name shown with the ad.
        String adSource = source.getAdSource();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSource;
    }

    @Override
    public View createAdView() {
        long startTime = System.currentTimeMillis();
        KSAdVideoPlayConfigImpl kSAdVideoPlayConfig = new KSAdVideoPlayConfigImpl();
        // Video sound is turned off for every view created here.
        kSAdVideoPlayConfig.setVideoSoundEnable(false);
        // The video view is created from the application Context held by SdkCore, not from an
        // Activity.
        View videoView = source.getVideoView(SdkCore.getApplication(), kSAdVideoPlayConfig);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return videoView;
    }

    @Override
    public void prepareView(@NonNull ViewGroup container, @NonNull View contentView) {
        long startTime = System.currentTimeMillis();
        boolean selfHandleExposure = false;
        // When the parent class does not declare the looked-up method, bind the content view here
        try {
            // getDeclaredMethod finds only methods declared directly on AbstractAdRenderer, of any
            // visibility, and ignores inherited ones; the returned Method is discarded because
            // only its presence decides the branch.
            AbstractAdRenderer.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            selfHandleExposure = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (!selfHandleExposure) {
            LogHelper2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The fallback makes the whole content view the single click view and binds it under
            // the given container.
            List<View> clickViews = new ArrayList<>();
            clickViews.add(contentView);
            bindViews(container, clickViews);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getAdvertiser() {
        long startTime = System.currentTimeMillis();
        // The advertiser shown is the app name reported by the ad.
        String appName = source.getAppName();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appName;
    }

    @Override
    public boolean isValid() {
        long startTime = System.currentTimeMillis();
        int interactionType = source.getInteractionType();
        // True only when getInteractionType returns exactly 1; every other interaction type makes
        // the ad report itself invalid.
        boolean z = interactionType == 1;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }
}
