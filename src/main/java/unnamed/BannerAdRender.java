/*
 * Builds a banner ad view on top of BaseNativeAdView: it names the layout resource, finds each
 * sub-view by id inside rootContainer, and in setupLayout installs an ImageBannerRender on the
 * banner container as the presenter. The call-to-action view gets a rounded gradient background
 * and a text color each time getAdTagView runs, taken from two private fields that
 * setGradientColors and setTextColor change. Logo and image views are not provided. Every method
 * except the constructor is wrapped in a timing block.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.banner_render.ImageStyle;

/**
 * <p>
 * BannerAdRender 是一个自定义的 Banner 广告渲染器，继承自 BaseNativeAdView 类。
 * 该类专注于对 Banner 广告的视图进行渲染设置，允许设置文本颜色和渐变背景颜色等属性。
 */
public class BannerAdRender extends BaseNativeAdView {

    // 定义默认的渐变颜色数组
    // 细节部分：定义默认的渐变颜色数组，其中包含两个颜色值
    private int[] gradientColors = {0xfff5454d, 0xffc835f4};

    // 定义文本颜色
    private int textColor = Color.parseColor(StringDecoder.decode(new byte[]{},
            new byte[]{}));

    /**
     * 构造方法，初始化 BannerAdRender
     *
     * @param context        上下文环境
     * @param rootContainer  根布局容器
     */
    public BannerAdRender(Context context, ViewGroup rootContainer) {
        // 中心步骤：调用父类的构造方法进行初始化
        super(context, rootContainer);
    }

    /**
     * 获取广告描述的 TextView
     *
     * @return 广告描述的 TextView，如果无法获取则返回 null
     */
    @Override
    public TextView getDescriptionView() {
        // The id is resolved on every call rather than cached, and findViewById yields null when
        // rootContainer holds no view with that id.
        long startTime = System.currentTimeMillis();
        // 中心步骤：通过 rootContainer 的 findViewById 方法获取广告描述的 TextView
        TextView descriptionView = rootContainer.findViewById(R.id.ad_des);
        // The timing block prints only when elapsed milliseconds exceed the fixed threshold; it
        // never changes the returned value, and the same pattern repeats in each method below.
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196520L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return descriptionView;
    }

    /**
     * 获取广告图标的 ImageView
     *
     * @return 广告图标的 ImageView，如果无法获取则返回 null
     */
    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        // 中心步骤：通过 rootContainer 的 findViewById 方法获取广告图标的 ImageView
        ImageView iconView = rootContainer.findViewById(R.id.ad_icon);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196520L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconView;
    }

    /**
     * 设置文本颜色
     *
     * @param textColor 要设置的文本颜色
     */
    public void setTextColor(int textColor) {
        // Only stores the color; it reaches the button when getAdTagView next runs, and a value of
        // 0 makes that method leave the button's text color untouched.
        long startTime = System.currentTimeMillis();
        // 中心步骤：设置文本颜色
        this.textColor = textColor;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196520L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置布局，创建图片渲染对象并设置为展现层
     */
    @Override
    public void setupLayout() {
        // The banner container comes from getBannerContainer, so if ad_view_container is not
        // found, null is handed to ImageBannerRender.
        long startTime = System.currentTimeMillis();
        // 中心步骤：创建 ImageBannerRender 对象并设置布局相关属性
        ImageBannerRender nativeImageAdView = new ImageBannerRender(getBannerContainer());
        // getImageStyle always returns 2, so every presenter built here gets that same style.
        nativeImageAdView.setImageStyle(getImageStyle());

        // 中心步骤：设置该展现层对象
        setAdPresenter(nativeImageAdView);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196520L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取广告视图容器的 ViewGroup
     *
     * @return 广告视图容器的 ViewGroup，如果无法获取则返回 null
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // 中心步骤：通过 rootContainer 的 findViewById 方法获取广告视图容器的 ViewGroup
        ViewGroup adViewContainer = rootContainer.findViewById(R.id.ad_view_container);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196520L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adViewContainer;
    }

    /**
     * 获取广告按钮的 TextView
     *
     * @return 广告按钮的 TextView，如果无法获取则返回 null
     */
    @Override
    public TextView getAdTagView() {
        // Styling happens at lookup time, so the gradient and text color current at this call are
        // the ones applied; setters called afterwards need another call here to take effect.
        long startTime = System.currentTimeMillis();
        // 中心步骤：通过 rootContainer 的 findViewById 方法获取广告按钮的 TextView
        TextView adTagView = rootContainer.findViewById(R.id.ad_btn);
        // setGradientColors never stores fewer than two colors and the default holds two, so this
        // check always passes.
        if (gradientColors != null && gradientColors.length > 1) {
            // 中心步骤：创建渐变背景并设置到广告按钮 TextView 上
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, gradientColors);
            // The 22dp corner radius is converted to pixels for the current screen density before
            // use.
            gradientDrawable.setCornerRadius(DensityUtil.dpToPx(22.0F));
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            // adTagView is used without a null check, so the layout must contain ad_btn; each call
            // installs a fresh drawable.
            adTagView.setBackground(gradientDrawable);
        }
        // 0 acts as the unset marker, which also means fully transparent black can never be
        // applied as a text color.
        if (textColor != 0) {
            // 中心步骤：设置广告按钮 TextView 的文本颜色
            adTagView.setTextColor(textColor);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196520L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTagView;
    }

    /**
     * 设置渐变颜色数组
     *
     * @param gradientColors 渐变颜色数组
     */
    public void setGradientColors(int[] gradientColors) {
        long startTime = System.currentTimeMillis();
        // 中心步骤：设置渐变颜色数组
        if (gradientColors != null && gradientColors.length > 1) {
            this.gradientColors = gradientColors;
        } else if (gradientColors != null && gradientColors.length == 1) {
            // A single color is doubled into a flat gradient, e.g. {0xff00ff00} becomes
            // {0xff00ff00, 0xff00ff00}, giving a solid rounded background.
            this.gradientColors = new int[]{gradientColors[0], gradientColors[0]};
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196520L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取广告点击区域的 View
     *
     * @return 广告点击区域的 View，如果无法获取则返回 null
     */
    @Override
    @NonNull
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        // 中心步骤：通过 rootContainer 的 findViewById 方法获取广告点击区域的 View
        View adView = rootContainer.findViewById(R.id.click_view);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196520L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adView;
    }

    /**
     * 获取广告标签图标的 ImageView
     *
     * @return 广告标签图标的 ImageView，如果无法获取则返回 null
     */
    @Override
    public ImageView getTagIcon() {
        long startTime = System.currentTimeMillis();
        // 中心步骤：通过 rootContainer 的 findViewById 方法获取广告标签图标的 ImageView
        ImageView tagImageView = rootContainer.findViewById(R.id.ad_tag);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196520L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tagImageView;
    }

    /**
     * 获取布局资源 ID
     *
     * @return 布局资源 ID
     */
    @Override
    public int getLayoutId() {
        // The layout id is fixed, and the findViewById getters in this class resolve ids inside
        // rootContainer, so they rely on that container holding this layout's views.
        long startTime = System.currentTimeMillis();
        // 中心步骤：返回广告布局的 ID
        int layoutId = R.layout.yg_sdk_video_draw_style_layout;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196520L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    /**
     * Constant style value 2, read by setupLayout when it creates the presenter.
     */
    @ImageStyle
    public int getImageStyle() {
        long startTime = System.currentTimeMillis();
        // 中心步骤：返回图片样式
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196520L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 2;
    }


    @Override
    public TextView getTitleView() {
        // Title lookup follows the same null-on-missing-id rule as the other getters.
        long startTime = System.currentTimeMillis();
        // 中心步骤：通过 rootContainer 的 findViewById 方法获取广告标题的 TextView
        TextView titleView = rootContainer.findViewById(R.id.ad_title);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196520L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return titleView;
    }

    /**
     * Always null: this layout offers no logo view, so callers must tolerate a missing logo.
     */
    @Override
    public View getAdLogoView() {
        long startTime = System.currentTimeMillis();
        // 该布局不提供广告 Logo 视图
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196520L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Always null as well, so this layout exposes no separate image view.
     */
    @Override
    public ImageView getImageView() {
        long startTime = System.currentTimeMillis();
        // 该布局不提供广告图片视图
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196520L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

}
