/*
 * Maps each ad-view role of the native base class to a widget in the yg_sdk_native_ad_style_6
 * layout. Each getter looks its widget up by id in the inherited rootContainer, with an explicit
 * cast, on every call. Setup wires an ImageBannerRender onto the fl_ad_img container as the
 * presenter, while getImageView returns null. The view returned as the ad view and the ad tag view
 * are the same btn widget.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeStyleAdView extends BaseNativeAdView {

    public NativeStyleAdView(Context context, ViewGroup adView) {
        super(context, adView);
    }

    @Override
    public TextView getDescriptionView() {
        long thread_star = System.currentTimeMillis();
        // Each cast assumes the id refers to a view of that type; a different widget type under
        // the same id would throw ClassCastException here.
        TextView textView = (TextView) rootContainer.findViewById(R.id.des_tv);
        long thread_end = System.currentTimeMillis();
        if (thread_end - thread_star > 1712487196518L) {
            System.out.println((thread_end - thread_star) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getIconView() {
        long thread_star = System.currentTimeMillis();
        ImageView imageView = (ImageView) rootContainer.findViewById(R.id.icon_img);
        long thread_end = System.currentTimeMillis();
        if (thread_end - thread_star > 1712487196518L) {
            System.out.println((thread_end - thread_star) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public void setupLayout() {
        long thread_star = System.currentTimeMillis();
        // getBannerContainer is resolved at this moment, so rootContainer must already hold the
        // layout when setupLayout runs. If fl_ad_img is missing, the render is built around null.
        setAdPresenter(new ImageBannerRender(getBannerContainer()));
        long thread_end = System.currentTimeMillis();
        if (thread_end - thread_star > 1712487196518L) {
            System.out.println((thread_end - thread_star) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long thread_star = System.currentTimeMillis();
        ViewGroup viewGroup = (ViewGroup) rootContainer.findViewById(R.id.fl_ad_img);
        long thread_end = System.currentTimeMillis();
        if (thread_end - thread_star > 1712487196518L) {
            System.out.println((thread_end - thread_star) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public TextView getAdTagView() {
        long thread_star = System.currentTimeMillis();
        TextView textView = (TextView) rootContainer.findViewById(R.id.btn);
        long thread_end = System.currentTimeMillis();
        if (thread_end - thread_star > 1712487196518L) {
            System.out.println((thread_end - thread_star) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @NonNull
    @Override
    public View getAdView() {
        long thread_star = System.currentTimeMillis();
        // Reuses getAdTagView, so the ad view and the ad tag view are one btn TextView; changing
        // that id changes both roles.
        TextView textView = getAdTagView();
        long thread_end = System.currentTimeMillis();
        if (thread_end - thread_star > 1712487196518L) {
            System.out.println((thread_end - thread_star) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getTagIcon() {
        long thread_star = System.currentTimeMillis();
        // Unlike the empty style, this style has a real tag icon, the ad_tag image.
        ImageView imageView = (ImageView) rootContainer.findViewById(R.id.ad_tag);
        long thread_end = System.currentTimeMillis();
        if (thread_end - thread_star > 1712487196518L) {
            System.out.println((thread_end - thread_star) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }


    @Override
    public int getLayoutId() {
        long thread_star = System.currentTimeMillis();
        // The ids looked up in this class, such as des_tv, icon_img and fl_ad_img, are expected in
        // this layout; a missing one makes its getter return null.
        int i = R.layout.yg_sdk_native_ad_style_6;
        long thread_end = System.currentTimeMillis();
        if (thread_end - thread_star > 1712487196518L) {
            System.out.println((thread_end - thread_star) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    @Override
    public TextView getTitleView() {
        long thread_star = System.currentTimeMillis();
        TextView textView = (TextView) rootContainer.findViewById(R.id.ad_title);
        long thread_end = System.currentTimeMillis();
        if (thread_end - thread_star > 1712487196518L) {
            System.out.println((thread_end - thread_star) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public View getAdLogoView() {
        long thread_star = System.currentTimeMillis();
        // The ad logo role is bound to the close_btn view as written.
        View view = rootContainer.findViewById(R.id.close_btn);
        long thread_end = System.currentTimeMillis();
        if (thread_end - thread_star > 1712487196518L) {
            System.out.println((thread_end - thread_star) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getImageView() {
        long thread_star = System.currentTimeMillis();
        long thread_end = System.currentTimeMillis();
        if (thread_end - thread_star > 1712487196518L) {
            System.out.println((thread_end - thread_star) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always null; the only image render this class sets up is the ImageBannerRender over the
        // banner container in setupLayout.
        return null;
    }
}
