/*
 * Supplies the views of a banner-style native ad layout to BaseBannerView, which holds
 * rootContainer. Each getter looks up one child by id in rootContainer, so each depends on
 * yg_sdk_interction_style_13 being present there; the image and ad-title getters return null and
 * the image style is fixed at 1. setupLayout runs the parent setup and then sizes a status-bar
 * spacer to the device's status bar height.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

/**
 * 广告视图
 */
public class NativeAdView2 extends BaseBannerView {

    public NativeAdView2(Context context, ViewGroup rootContainer) {
        super(context, rootContainer);
    }

    /**
     * 获取详情视图
     */
    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        // The description slot is the subtitle TextView; like every lookup here, it returns null
        // if the id is not in rootContainer.
        TextView textView = rootContainer.findViewById(R.id.naive_interction_subTitle_tv);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196507L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    /**
     * 获取图标视图
     */
    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        ImageView imageView = rootContainer.findViewById(R.id.iv_ad_icon);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196507L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    /**
     * 原生广告 设置布局
     */
    @Override
    public void setupLayout() {
        long startTime = System.currentTimeMillis();
        // Parent setup runs first; the spacer lookup below needs tv_status_bar in rootContainer,
        // and getLayoutParams would throw on a missing view.
        super.setupLayout();

        View topBarFix = rootContainer.findViewById(R.id.tv_status_bar);
        ViewGroup.LayoutParams lp = topBarFix.getLayoutParams();
        Resources resources = getContext().getResources();
        int statusBarHeight = StatusBarUtils.resolveStatusBarHeight(resources);
        // The height is written into the spacer's existing LayoutParams; e.g. a resolved height of
        // 63 px makes the spacer 63 px tall.
        lp.height = statusBarHeight;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196507L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取横幅容器
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // The ad content goes into advanced_view_container rather than the root itself.
        ViewGroup viewGroup = rootContainer.findViewById(R.id.advanced_view_container);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196507L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    /**
     * 获取广告标签视图
     */
    @Override
    public TextView getAdTagView() {
        long startTime = System.currentTimeMillis();
        // The ad tag slot is filled with the TextView whose id is tv_action_text.
        TextView textView = rootContainer.findViewById(R.id.tv_action_text);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196507L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getImageView() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196507L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout provides no separate image view, so callers get null.
        return null;
    }

    /**
     * 获取图片样式
     */
    @Override
    public int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196507L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // A constant 1 for every instance; the value is only passed to the base class.
        return 1;
    }

    /**
     * 获取广告点击视图
     */
    @NonNull
    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        // Declared @NonNull, so the layout must contain naive_interction_ad_click_btn; that view
        // is the click target.
        View view = rootContainer.findViewById(R.id.naive_interction_ad_click_btn);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196507L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * 获取标签视图
     */
    @Override
    public ImageView getTagIcon() {
        long startTime = System.currentTimeMillis();
        ImageView imageView = rootContainer.findViewById(R.id.native_interction_ad_tag);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196507L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // Layout resource whose ids every lookup in this class expects.
        int id = R.layout.yg_sdk_interction_style_13;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196507L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView textView = rootContainer.findViewById(R.id.naive_interction_title_tv);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196507L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    /**
     * 获取广告标题视图
     */
    @Override
    public TextView getAdTitleView() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196507L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout has no ad title view, so null is returned; the regular title comes from
        // getTitleView.
        return null;
    }

    /**
     * 获取广告徽标视图
     */
    @Override
    public View getAdLogoView() {
        long startTime = System.currentTimeMillis();
        // The logo slot returns the view whose id is naive_interction_ad_close_btn.
        View view = rootContainer.findViewById(R.id.naive_interction_ad_close_btn);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196507L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }
}
