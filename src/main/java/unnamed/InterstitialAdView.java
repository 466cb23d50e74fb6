/*
 * Binds an interstitial ad layout to the view slots that BaseBannerView asks for. getLayoutId
 * names the layout, and each view getter finds its slot by id inside the inherited rootContainer.
 * A getter therefore returns null when the inflated layout lacks that id. setNativeDate lets the
 * base class handle the ad data first, then loads the ad image into the banner_2 view. The ad tag
 * and the ad view both resolve to the same btn view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class InterstitialAdView extends BaseBannerView {

    /**
     * The container goes straight to BaseBannerView; no view is looked up here.
     */
    public InterstitialAdView(Context context, ViewGroup container) {
        super(context, container);
    }

    /**
     * Looked up afresh on every call; this class caches no view.
     */
    @Override
    public TextView getDescriptionView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = rootContainer.findViewById(R.id.des);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196508L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconView() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView view = rootContainer.findViewById(R.id.little_icon);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196508L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup group = rootContainer.findViewById(R.id.banner_container);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196508L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    /**
     * Returns the same btn view as getAdView, so anything the base class does to either slot acts
     * on one widget.
     */
    @Override
    public TextView getAdTagView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = rootContainer.findViewById(R.id.btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196508L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Fixed at 1 for this layout; no runtime input changes it.
     */
    @Override
    public int getImageStyle() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196508L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }

    @NonNull
    @Override
    public View getAdView() {
        long currentTimeMillis = System.currentTimeMillis();
        View view = rootContainer.findViewById(R.id.btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196508L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getTagIcon() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView view = rootContainer.findViewById(R.id.native_interction_ad_tag);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196508L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Every id lookup in this class depends on this layout; an id missing from it makes the
     * matching getter return null.
     */
    @Override
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_interction_style_4;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196508L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public TextView getTitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = rootContainer.findViewById(R.id.title);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196508L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Fills the ad title slot with the countdown text view of this layout.
     */
    @Override
    public TextView getAdTitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = rootContainer.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196508L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Fills the ad logo slot with the view whose id is naive_interction_ad_close_btn.
     */
    @Override
    public View getAdLogoView() {
        long currentTimeMillis = System.currentTimeMillis();
        View view = rootContainer.findViewById(R.id.naive_interction_ad_close_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196508L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getImageView() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView view = rootContainer.findViewById(R.id.banner_2);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196508L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Runs the base binding first, then fills the banner image. A new ImageAdCallback is built on
     * each call and given the material directly through onDataReady.
     */
    @Override
    public void setNativeDate(AbstractAdRenderer<?> adMaterial) {
        long currentTimeMillis = System.currentTimeMillis();
        super.setNativeDate(adMaterial);
        ImageView bannerImage = getImageView();
        // getImageView gives null when banner_2 is absent, and then only the base binding happens.
        if (null != bannerImage) {
            ImageAdCallback callback = new ImageAdCallback(bannerImage);
            callback.onDataReady(adMaterial);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196508L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
