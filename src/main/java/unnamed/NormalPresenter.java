/*
 * Renders a native ad from a NativeResponse through the AbstractAdRenderer contract, mapping the
 * response's description, brand, title, icon and image URLs onto the renderer's getters. bindViews
 * registers views for interaction. On exposure it records the impression and calls
 * handleAdPrepared, and on a click it calls handleClick. prepareView looks up a decoded method
 * name on AbstractAdRenderer by reflection and binds the single view itself only when that lookup
 * fails. Action type 2 marks a download ad, and it selects the button label.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.talratra.guang.adsource.baidusource.R;

import java.util.ArrayList;
import java.util.List;

public class NormalPresenter extends AbstractAdRenderer<NativeResponse> {
    public NormalPresenter(NativeResponse source, AdListener2 listener) {
        super(source, listener);
    }

    /**
     * Static accessor for the wrapped response, used by the anonymous listener to reach this
     * presenter's source.
     */
    public static Object getAdResponse(NormalPresenter presenter) {
        return presenter.source;
    }

    @Override
    public String getTitle() {
        // The title comes from the response description, while getAdvertiser returns the response
        // title.
        return source.getDesc();
    }

    @Override
    public int getIconRes() {
        return R.mipmap.ygsdk_baidu_ad_logo;
    }

    @Override
    public void bindViews(@NonNull ViewGroup interactionView, @NonNull final List<View> adViews) {
        // Nothing is registered when the response is missing or no views are given.
        if (source == null || adViews == null || adViews.size() <= 0) return;
        if (interactionView == null) {  // 未传入容器时，取第一个视图本身或其父视图
            View adView = adViews.get(0);
            // A first view that is itself a ViewGroup serves as the container. Otherwise its
            // parent is cast to ViewGroup, and a view with no parent leaves the container null.
            if (adView instanceof ViewGroup) {
                interactionView = (ViewGroup) adView;
            } else if (adView.getParent() != null) {
                interactionView = (ViewGroup) adView.getParent();
            } else {
                interactionView = null;
            }
        }
        // Copied into a final local so the listener can pass the chosen container to
        // recordImpression.
        final View adView = interactionView;
        // The same list is passed as both the clickable views and the creative views.
        source.registerViewForInteraction(interactionView, adViews, adViews, new NativeResponse.AdInteractionListener() {
            @Override
            public void onADExposed() {
                LogHelper2.warn(null, StringCipher.decode(new byte[]{}, new byte[]{}));
                ((NativeResponse) getAdResponse(NormalPresenter.this)).recordImpression(adView);
                // Runs after recordImpression, so the renderer is told the ad is prepared only
                // once exposure has been recorded.
                handleAdPrepared();
            }

            @Override
            public void onADExposureFailed(int i) {
            }

            @Override
            public void onAdClick() {
                LogHelper2.warn(null, StringCipher.decode(new byte[]{}, new byte[]{}));
                handleClick();
            }

            @Override
            public void onADStatusChanged() {
            }

            @Override
            public void onAdUnionClick() {
            }
        });
    }

    @Override
    public String getAdLogoUrl() {
        return source.getBaiduLogoUrl();
    }

    @Override
    public List<String> getImageUrls() {
        // Built once and cached in labels. A single image URL wins, and the multi-picture list is
        // used only when that URL is empty. With neither, the cached list stays empty.
        if (labels == null) {
            labels = new ArrayList<>();
            if (!TextUtils.isEmpty(source.getImageUrl())) {
                labels.add(source.getImageUrl());
            } else if (source.getMultiPicUrls() != null && source.getMultiPicUrls().size() > 0) {
                labels.addAll(source.getMultiPicUrls());
            }
        }
        return labels;
    }

    @Override
    public String getIconUrl() {
        return source.getIconUrl();
    }

    @Override
    public String getButtonText() {
        // Download ads, where isValid is true, get the download label; all others get the detail
        // label.
        return SdkCore.getApplication().getResources().getString(isValid() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail);
    }

    @Override
    public String getAdAppName() {
        return source.getBrandName();
    }

    @Override
    public void prepareView(@NonNull ViewGroup group, @NonNull View view) {
        boolean hasMethod = false;
        String methodName = StringCipher.decode(new byte[]{}, new byte[]{});
        try {
            //检查基类是否有该方法
            AbstractAdRenderer.class.getDeclaredMethod(methodName, ViewGroup.class, List.class);
            hasMethod = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        // When the base class lacks that method, the given view is bound inside group as the sole
        // ad view.
        if (!hasMethod) {
            //调用广告原生的注册方法
            LogHelper2.warn(null, StringCipher.decode(new byte[]{}, new byte[]{}));
            List<View> listView = new ArrayList<>();
            listView.add(view);
            bindViews(group, listView);
        }
    }

    @Override
    public String getAdvertiser() {
        return source.getTitle();
    }

    @Override
    public boolean isValid() {
        // 2 为下载类广告
        return source.getAdActionType() == 2;
    }

    @Override
    public String getImageUrl() {
        // Returns a decoded constant instead of reading the response; the actual image URLs come
        // from getImageUrls.
        return StringCipher.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void loadAd() {

    }

    /**
     * Together with the empty loadAd, this renderer neither loads nor builds a view of its own.
     */
    @Override
    public View createAdView() {
        return null;
    }
}
