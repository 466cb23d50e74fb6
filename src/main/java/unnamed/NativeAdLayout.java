/*
 * Binds one native ad layout to BaseNativeAdView by returning its layout resource and looking up
 * each child view in rootContainer by id. Each getter calls findViewById afresh on every call and
 * gets null if the id is absent from the inflated layout. setupLayout reads the banner container
 * the same way and gives it to an ImageBannerRender as the ad presenter, so it depends on those
 * views already being present in rootContainer.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;

public class NativeAdLayout extends BaseNativeAdView {

    public NativeAdLayout(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public TextView getDescriptionView() {
        long start = System.currentTimeMillis();
        // The description is read from the view whose id is tv_ad_title, while getTitleView uses
        // tv_ad_icon_name.
        TextView view = rootContainer.findViewById(R.id.tv_ad_title); //描述
        long elapsed = System.currentTimeMillis() - start;
        // The elapsed time is printed only when it exceeds this fixed threshold, and every getter
        // below repeats the pattern.
        if (elapsed > 1712487196518L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconView() {
        long start = System.currentTimeMillis();
        ImageView view = rootContainer.findViewById(R.id.iv_ad_icon); //icon
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196518L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public void setupLayout() {
        long start = System.currentTimeMillis();
        // A new renderer is built on each call, wrapping the view returned by getBannerContainer,
        // which is null if fl_ad_img is missing.
        setAdPresenter(new ImageBannerRender(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196518L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        ViewGroup group = rootContainer.findViewById(R.id.fl_ad_img); //图
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196518L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public TextView getAdTagView() {
        long start = System.currentTimeMillis();
        // The ad tag view is the tv_ad_btn view, the same one getAdView returns.
        TextView view = rootContainer.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196518L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        long start = System.currentTimeMillis();
        // Marked nullable because this layout may have no fl_shake_group, and then findViewById
        // returns null.
        ViewGroup group = rootContainer.findViewById(R.id.fl_shake_group);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196518L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @NonNull
    @Override
    public View getAdView() {
        long start = System.currentTimeMillis();
        // Returns the tv_ad_btn view, the same view as getAdTagView, and the NonNull mark holds
        // only if the layout contains that id.
        View view = rootContainer.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196518L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getTagIcon() {
        long start = System.currentTimeMillis();
        ImageView view = rootContainer.findViewById(R.id.iv_tag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196518L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        // Every id looked up in this class must exist in this layout, or the matching getter
        // returns null.
        int layoutId = R.layout.yg_sdk_native_ad_style_7;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196518L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        TextView view = rootContainer.findViewById(R.id.tv_ad_icon_name); //图标说明，显示app名称
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196518L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getAdLogoView() {
        long start = System.currentTimeMillis();
        // The logo view is the view with id close_btn.
        View view = rootContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196518L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getImageView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196518L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always returns null, so this layout exposes no separate ImageView.
        return null;
    }
}
