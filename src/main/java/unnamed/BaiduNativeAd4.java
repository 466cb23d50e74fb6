/*
 * Adapts a Baidu NativeResponse to AbstractAdRenderer. The getters read the text, icon, logo and
 * image fields straight from the response. createAdView builds one XNativeView per instance from
 * the stored Context. bindViews registers views with the SDK and forwards exposure to
 * recordImpression and handleAdPrepared, and clicks to handleClick. prepareView binds the rendered
 * view itself only when a reflective lookup on AbstractAdRenderer fails.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.talratra.guang.adsource.baidusource.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd4 extends AbstractAdRenderer<NativeResponse> {

    /**
     * Created on the first createAdView call and returned unchanged on every later call.
     */
    private XNativeView nativeView;
    /**
     * Needed only by createAdView; while null, no view can be built.
     */
    private Context context;


    public BaiduNativeAd4(Context context, NativeResponse nativeRc, AdListener2 adListener) {
        super(nativeRc, adListener);
        setContext(context);
    }

    @Override
    public String getTitle() {
        // Uses the response's description, while getAdvertiser below uses its title.
        return source.getDesc();
    }


    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void loadAd() {

    }

    @Override
    public boolean isValid() {
        // Holds only when the action type equals 2; getButtonText picks its label from this.
        return source.getAdActionType() == 2;
    }

    @Override
    public String getAdvertiser() {
        return source.getTitle();
    }

    @Override
    public int getIconRes() {
        return R.mipmap.ygsdk_baidu_ad_logo;
    }

    @Override
    public String getButtonText() {
        int resource;
        if (isValid()) {
            resource = R.string.baidu_ad_btn_ad_download;
        } else {
            resource = R.string.baidu_ad_btn_ad_detail;
        }
        // Resolved through the application's resources, not the stored context, so a null context
        // does not affect the label.
        return SdkCore.getApplication().getResources().getString(resource);
    }

    @Override
    public String getImageUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getIconUrl() {
        return source.getIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        // Built once and cached in the inherited labels field, so later changes in the response
        // are not picked up.
        if (this.labels == null) {
            this.labels = new ArrayList<String>();
            // A single image URL wins; the multi-picture list is used only when that URL is empty.
            // If both are missing, an empty list is cached and returned.
            if (!TextUtils.isEmpty(source.getImageUrl())) {
                this.labels.add(source.getImageUrl());
            } else if (source.getMultiPicUrls() != null && source.getMultiPicUrls().size() > 0) {
                this.labels.addAll(source.getMultiPicUrls());
            }
        }
        return this.labels;
    }


    @Override
    public String getAdLogoUrl() {
        return source.getBaiduLogoUrl();
    }

    @Override
    public String getAdAppName() {
        return source.getBrandName();
    }

    @Override
    public void bindViews(@NonNull ViewGroup root, @NonNull List<View> clickViews) {
        // Registers nothing when the response is null or there are no click views.
        if (source != null && clickViews != null && clickViews.size() > 0) {
            View interactionView = root;
            // When root is null, the first click view stands in if it is a ViewGroup, otherwise
            // its parent. For example, a TextView inside a FrameLayout yields the FrameLayout; a
            // view with no parent leaves it null.
            if (root == null) {
                View child = clickViews.get(0);
                if (child instanceof ViewGroup) {
                    interactionView = (ViewGroup) child;
                } else if (child.getParent() != null) {
                    interactionView = (ViewGroup) child.getParent();
                }
            }
            // Final copy so the anonymous listener can pass the same view to recordImpression.
            final View impressionView = interactionView;

            // The same list is passed for both view-list parameters.
            source.registerViewForInteraction(interactionView, clickViews, clickViews, new NativeResponse.AdInteractionListener() {
                /**
                 * 注册视图后的曝光回调
                 */
                @Override
                public void onADExposed() {
                    LogHelper2.warn(null,StringDecoder.decode(new byte[]{},new byte[]{}));
                    source.recordImpression(impressionView);
                    handleAdPrepared();
                }

                @Override
                public void onADExposureFailed(int reason) {

                }

                @Override
                public void onADStatusChanged() {

                }

                /**
                 * 广告点击回调
                 */
                @Override
                public void onAdClick() {
                    LogHelper2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    handleClick();
                }

                @Override
                public void onAdUnionClick() {

                }
            });
        }
    }


    @Override
    public View createAdView() {
        // A missing context is logged and yields null, which callers must handle.
        if (context == null) {
            LogHelper2.warn(null,StringDecoder.decode(new byte[]{},new byte[]{}));
            return null;
        }
        // Any context set after the first build has no effect on the returned view.
        if (nativeView == null) {
            nativeView = new XNativeView(context);
            // 显示播放进度条
            nativeView.setShowProgress(true);
            nativeView.setProgressBarColor(Color.GRAY);
            nativeView.setProgressBackgroundColor(Color.BLACK);
            nativeView.setProgressHeightInDp(1);
            // The response is attached before render is called.
            nativeView.setNativeItem(source);
            nativeView.render();
        }
        return nativeView;
    }

    @Override
    public void prepareView(@NonNull ViewGroup root, @NonNull View renderView) {
        boolean isImplement = false;
        try {
            // getDeclaredMethod finds only methods declared directly on AbstractAdRenderer, not
            // inherited ones. The flag is set only when the lookup succeeds.
            AbstractAdRenderer.class.getDeclaredMethod( StringDecoder.decode(new byte[]{},new byte[]{}), ViewGroup.class, List.class);
            isImplement = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Fallback that makes the rendered view the sole click view.
        if (!isImplement) {
            LogHelper2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> views = new ArrayList<>();
            views.add(renderView);
            bindViews(root, views);
        }
    }


}
