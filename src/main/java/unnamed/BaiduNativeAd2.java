/*
 * Wraps a Baidu NativeResponse as an AbstractAdRenderer. It maps the response's text, image and
 * logo fields onto the renderer's getters and builds a reusable XNativeView for video ads. It also
 * registers click views with the SDK, so that exposure and click callbacks reach handleAdPrepared
 * and handleClick. The context passed to the constructor is needed only for the video view, and
 * the image URL list is cached in the inherited labels field after the first call.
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

public class BaiduNativeAd2 extends AbstractAdRenderer<NativeResponse> {
    private Context context;
    /**
     * Created lazily by createAdView and then reused on later calls.
     */
    public XNativeView nativeView;

    public BaiduNativeAd2(Context context, NativeResponse source, AdListener2 listener) {
        super(source, listener);
        setContext(context);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public int getIconRes() {
        return R.mipmap.ygsdk_baidu_ad_logo;
    }

    @Override
    public void bindViews(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        // Nothing is registered when the source is missing or there are no click views.
        if (this.source != null && clickViews != null && clickViews.size() > 0) {
            ViewGroup vg = container;
            // Without a container, the first click view is used: the view itself if it is a
            // ViewGroup, otherwise its parent. If it has neither, the container stays null.
            if (container == null) {
                View view = clickViews.get(0);
                if (view instanceof ViewGroup) {
                    vg = (ViewGroup) view;
                    container = vg;
                } else if (view.getParent() != null) {
                    vg = (ViewGroup) view.getParent();
                    container = vg;
                } else {
                    container = null;
                }
            }
            final ViewGroup finalContainer = vg;
            // The same list is passed both as the clickable views and as the creative views.
            this.source.registerViewForInteraction(container, clickViews, clickViews, new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposed() {
                    LogHelper2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The impression is recorded against the resolved container before the base
                    // class is told the ad is prepared.
                    BaiduNativeAd2.this.source.recordImpression(finalContainer);
                    BaiduNativeAd2.this.handleAdPrepared();
                }

                @Override
                public void onADStatusChanged() {
                    LogHelper2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAdClick() {
                    LogHelper2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Only a plain ad click is forwarded to the base class. Union clicks, status
                    // changes and exposure failures are only logged or ignored.
                    BaiduNativeAd2.this.handleClick();
                }

                @Override
                public void onAdUnionClick() {
                    LogHelper2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onADExposureFailed(int i) {
                }
            });
        }
    }

    @Override
    public String getAdLogoUrl() {
        LogHelper2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.source.getBaiduLogoUrl());
        return this.source.getBaiduLogoUrl();
    }

    @Override
    public List<String> getImageUrls() {
        // The list is built only once and cached, even when it is empty. A single image URL takes
        // precedence over the multi-picture list, so the two are never mixed.
        if (this.labels == null) {
            this.labels = new ArrayList<>();
            if (!TextUtils.isEmpty(this.source.getImageUrl())) {
                this.labels.add(this.source.getImageUrl());
            } else if (this.source.getMultiPicUrls() != null && this.source.getMultiPicUrls().size() > 0) {
                this.labels.addAll(this.source.getMultiPicUrls());
            }
        }
        return this.labels;
    }

    @Override
    public String getIconUrl() {
        return this.source.getIconUrl();
    }

    @Override
    public String getButtonText() {
        // Picks the download label when isValid holds and the detail label otherwise.
        return SdkCore.getApplication().getResources().getString(isValid() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail);
    }

    @Override
    public String getAdAppName() {
        return this.source.getBrandName();
    }

    @Override
    public View createAdView() {
        // A view is built only for video ads, meaning a non-empty video URL and a positive
        // duration. Every other ad returns null.
        if (!TextUtils.isEmpty(this.source.getVideoUrl()) && this.source.getDuration() > 0) {
            // XNativeView needs a Context, so without one no view can be made.
            if (this.context == null) {
                LogHelper2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return null;
            }
            if (this.nativeView == null) {
                this.nativeView = new XNativeView(this.context);
                this.nativeView.setShowProgress(true);//显示播放进度
                this.nativeView.setProgressBarColor(Color.GRAY);//进度条颜色
                this.nativeView.setProgressBackgroundColor(Color.BLACK);//进度条背景色
                this.nativeView.setProgressHeightInDp(1);//进度条高度
                // The response must be attached before render so the view has content to play.
                this.nativeView.setNativeItem(this.source);
                this.nativeView.render();
            }
            return this.nativeView;
        }
        LogHelper2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    @Override
    public void prepareView(@NonNull ViewGroup viewGroup, @NonNull View iconView) {
        // Bind the single view here only when the base class has no list-based bind method
        boolean f = false;
        try {
            // getDeclaredMethod searches only methods declared directly on AbstractAdRenderer with
            // (ViewGroup, List) parameters, not inherited ones. Finding one sets f, which skips
            // the fallback binding below.
            AbstractAdRenderer.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            f = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (!f) {
            LogHelper2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Falls back to binding the icon view alone as a one-element click list.
            ArrayList<View> list = new ArrayList<View>();
            list.add(iconView);
            bindViews(viewGroup, list);
        }
    }

    @Override
    public String getAdvertiser() {
        // Returns the response title as the advertiser, while getTitle returns the response's
        // description.
        return this.source.getTitle();
    }

    @Override
    public String getTitle() {
        return this.source.getDesc();
    }

    @Override
    public boolean isValid() {
        // An ad counts as valid only when its action type equals 2, and this also selects the
        // button text.
        return this.source.getAdActionType() == 2;
    }

    @Override
    public String getImageUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void loadAd() {
    }
}
