/*
 * Layout for style 8 native ads. Its marquee animation follows visibility: it starts at
 * construction and on setLegacyVisible(false), and stops on setLegacyVisible(true). The getters
 * map the base view's roles onto views found in the root container, and setupLayout builds an
 * image banner renderer on the banner container. Unlike the marquee layout, it sets no marquee
 * style or colors, and it adds an ad type view read from a discount tag. Title, icon and image
 * views are not provided.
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

/**
 * 样式8广告布局
 */
public class StyleEightAdView extends BaseNativeAdView {

    /**
     * Null when the layout lacks adMarqueeView. It is only used by the constructor and
     * setLegacyVisible.
     */
    @Nullable
    private final View marqueeView;


    public StyleEightAdView(Context context, ViewGroup rootContainer) {
        super(context, rootContainer);
        // rootContainer is set by the superclass constructor, so this lookup must follow super().
        marqueeView = this.rootContainer.findViewById(R.id.adMarqueeView);
        if (marqueeView != null) {
            // No cast and no style setup here, so any View with this id works for the start call.
            ViewUtils.startAnimation(marqueeView);
        }
    }

    @Override
    public TextView getDescriptionView() {
        long _stamp = System.currentTimeMillis();


        // The description role is filled by the title text view.
        final TextView _re = rootContainer.findViewById(R.id.tv_ad_title);
        if (System.currentTimeMillis()-_stamp>1712487196518L)
            System.out.println(String.valueOf(System.currentTimeMillis()-_stamp) + StringDecoder.decode(new byte[]{},new byte[]{}));
        return _re;
    }

    @Override
    public ImageView getIconView() {
        long _stamp = System.currentTimeMillis();

        if (System.currentTimeMillis()-_stamp>1712487196518L)
            System.out.println(String.valueOf(System.currentTimeMillis()-_stamp) + StringDecoder.decode(new byte[]{},new byte[]{}));
        // The layout has no icon; callers must handle null.
        return null;
    }

    @Override
    public void setupLayout() {
        long _stamp = System.currentTimeMillis();

        // Needs getBannerContainer to find fl_ad_img; the renderer draws there.
        setAdPresenter(new ImageBannerRender(getBannerContainer()));
        if (System.currentTimeMillis()-_stamp>1712487196518L)
            System.out.println(String.valueOf(System.currentTimeMillis()-_stamp) + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public ViewGroup getBannerContainer() {
        long _stamp = System.currentTimeMillis();


        final ViewGroup _re = rootContainer.findViewById(R.id.fl_ad_img);
        if (System.currentTimeMillis()-_stamp>1712487196518L)
            System.out.println(String.valueOf(System.currentTimeMillis()-_stamp) + StringDecoder.decode(new byte[]{},new byte[]{}));
        return _re;
    }

    @Override
    public TextView getAdTagView() {

        long _stamp = System.currentTimeMillis();


        // Returns the same button view as getAdView.
        final TextView _re = rootContainer.findViewById(R.id.tv_ad_btn);
        if (System.currentTimeMillis()-_stamp>1712487196518L)
            System.out.println(String.valueOf(System.currentTimeMillis()-_stamp) + StringDecoder.decode(new byte[]{},new byte[]{}));
        return _re;
    }

    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        long _stamp = System.currentTimeMillis();


        // Null is allowed when the layout has no shake group.
        final ViewGroup _re = rootContainer.findViewById(R.id.fl_shake_group);
        if (System.currentTimeMillis()-_stamp>1712487196518L)
            System.out.println(String.valueOf(System.currentTimeMillis()-_stamp) + StringDecoder.decode(new byte[]{},new byte[]{}));
        return _re;
    }

    @Override
    public void setLegacyVisible(boolean isRemove) {
        long _stamp = System.currentTimeMillis();

        // The base handling runs first, then the animation is set to match the new state.
        super.setLegacyVisible(isRemove);
        // A true isRemove stops the marquee, and false restarts it, so repeated toggles keep it in
        // step.
        if (isRemove) {
            ViewUtils.stopAnimation(marqueeView);
        } else {
            ViewUtils.startAnimation(marqueeView);
        }
        if (System.currentTimeMillis()-_stamp>1712487196518L)
            System.out.println(String.valueOf(System.currentTimeMillis()-_stamp) + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @NonNull
    @Override
    public View getAdView() {
        long _stamp = System.currentTimeMillis();


        // Marked non-null, so the layout must contain tv_ad_btn.
        final View _re = rootContainer.findViewById(R.id.tv_ad_btn);
        if (System.currentTimeMillis()-_stamp>1712487196518L)
            System.out.println(String.valueOf(System.currentTimeMillis()-_stamp) + StringDecoder.decode(new byte[]{},new byte[]{}));
        return _re;
    }

    @Override
    public ImageView getTagIcon() {
        long _stamp = System.currentTimeMillis();


        final ImageView _re = rootContainer.findViewById(R.id.iv_tag);
        if (System.currentTimeMillis()-_stamp>1712487196518L)
            System.out.println(String.valueOf(System.currentTimeMillis()-_stamp) + StringDecoder.decode(new byte[]{},new byte[]{}));
        return _re;
    }

    @Override
    public int getLayoutId() {
        long _stamp = System.currentTimeMillis();


        // The style 8 layout; every id looked up in this class must exist in it.
        final int _re = R.layout.yg_sdk_native_ad_style_8;
        if (System.currentTimeMillis()-_stamp>1712487196518L)
            System.out.println(String.valueOf(System.currentTimeMillis()-_stamp) + StringDecoder.decode(new byte[]{},new byte[]{}));
        return _re;
    }

    @Override
    public TextView getTitleView() {
        long _stamp = System.currentTimeMillis();

        if (System.currentTimeMillis()-_stamp>1712487196518L)
            System.out.println(String.valueOf(System.currentTimeMillis()-_stamp) + StringDecoder.decode(new byte[]{},new byte[]{}));
        // No separate title view; the title text is served through getDescriptionView.
        return null;
    }

    @Override
    public View getAdLogoView() {
        long _stamp = System.currentTimeMillis();


        // The close button fills the logo role.
        final View _re = rootContainer.findViewById(R.id.close_btn);
        if (System.currentTimeMillis()-_stamp>1712487196518L)
            System.out.println(String.valueOf(System.currentTimeMillis()-_stamp) + StringDecoder.decode(new byte[]{},new byte[]{}));
        return _re;
    }

    @Override
    public TextView getAdTypeView() {
        long _stamp = System.currentTimeMillis();


        // The ad type role is served by the discount tag text view, a getter the marquee layout
        // does not override.
        final TextView _re = rootContainer.findViewById(R.id.discount_tag);
        if (System.currentTimeMillis()-_stamp>1712487196518L)
            System.out.println(String.valueOf(System.currentTimeMillis()-_stamp) + StringDecoder.decode(new byte[]{},new byte[]{}));
        return _re;
    }

    @Override
    public ImageView getImageView() {
        long _stamp = System.currentTimeMillis();

        if (System.currentTimeMillis()-_stamp>1712487196518L)
            System.out.println(String.valueOf(System.currentTimeMillis()-_stamp) + StringDecoder.decode(new byte[]{},new byte[]{}));
        // No main image view; the banner renderer draws into the banner container instead.
        return null;
    }
}
