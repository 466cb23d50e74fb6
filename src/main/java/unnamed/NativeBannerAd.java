/*
 * Fills in one concrete banner layout for BaseNativeAdView. It names the layout resource, and each
 * getter finds one part of that layout (title, subtitle, tags, icons, banner and shake containers)
 * by resource id inside rootContainer. setupLayout installs an ImageBannerRender on the banner
 * container. The lookups find views only once rootContainer holds a layout that contains these
 * ids; otherwise findViewById returns null. Several getters read ids whose names differ from the
 * getter's name, and getAdView returns the same view as getAdTagView.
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

public class NativeBannerAd extends BaseNativeAdView {

    /**
     * Hands the context and the hosting container to the base view; no views are looked up here.
     */
    public NativeBannerAd(Context context, ViewGroup nativeAdContainer) {
        super(context, nativeAdContainer);
    }

    @Override
    public void setupLayout() {
        long start = System.currentTimeMillis();
    	// getBannerContainer is resolved at this moment, so the presenter is bound to whatever
    	// advanced_view_container exists now, or to null if it is absent.
    	setAdPresenter(new ImageBannerRender(getBannerContainer()));
    	long elapsed = System.currentTimeMillis() - start;if(elapsed > 1712487196511L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
    	// The getters below look up ids in this layout resource, so any replacement layout must
    	// contain the same ids.
    	int layoutId = R.layout.yg_sdk_native_ad_style_1;long elapsed = System.currentTimeMillis() - start;if(elapsed > 1712487196511L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}return layoutId;
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        // The cast is unchecked; if the view with this id is not a TextView, it throws
        // ClassCastException at runtime.
        TextView view = (TextView) rootContainer.findViewById(R.id.sceneadsdk_default_ad_title);
        long elapsed = System.currentTimeMillis() - start;if(elapsed > 1712487196511L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}return view;
    }

    @Override
    public TextView getDescriptionView() {
        long start = System.currentTimeMillis();
        TextView view = (TextView) rootContainer.findViewById(R.id.ad_subtitle);
        long elapsed = System.currentTimeMillis() - start;if(elapsed > 1712487196511L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}return view;
    }

    @Override
    public TextView getAdTypeView() {
        long start = System.currentTimeMillis();
        TextView view = (TextView) rootContainer.findViewById(R.id.discount_tag);
        long elapsed = System.currentTimeMillis() - start;if(elapsed > 1712487196511L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}return view;
    }

    @Override
    public ImageView getImageView() {
        long start = System.currentTimeMillis();
    	// Returns null with no lookup, so anything calling getImageView must cope with having no
    	// image view.
    	long elapsed = System.currentTimeMillis() - start;if(elapsed > 1712487196511L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        ViewGroup group = (ViewGroup) rootContainer.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - start;if(elapsed > 1712487196511L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}return group;
    }

    @Override
    public TextView getAdTagView() {
        long start = System.currentTimeMillis();
        // The ad tag view comes from the default_btn id, and getAdView returns this same view.
        TextView view = (TextView) rootContainer.findViewById(R.id.default_btn);
        long elapsed = System.currentTimeMillis() - start;if(elapsed > 1712487196511L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}return view;
    }

    @Override
    public ImageView getTagIcon() {
        long start = System.currentTimeMillis();
        ImageView view = (ImageView) rootContainer.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - start;if(elapsed > 1712487196511L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}return view;
    }

    @Override
    public ImageView getIconView() {
        long start = System.currentTimeMillis();
        ImageView view = (ImageView) rootContainer.findViewById(R.id.ad_icon);
        long elapsed = System.currentTimeMillis() - start;if(elapsed > 1712487196511L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}return view;
    }

    @Override
    @Nullable
    public ViewGroup getShakeContainer() {
        long start = System.currentTimeMillis();
        // Annotated @Nullable because findViewById returns null when the layout has no
        // fl_shake_group.
        ViewGroup group = (ViewGroup) rootContainer.findViewById(R.id.fl_shake_group);
        long elapsed = System.currentTimeMillis() - start;if(elapsed > 1712487196511L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}return group;
    }

    @Override
    @NonNull
    public View getAdView() {
        long start = System.currentTimeMillis();
        // Delegates to getAdTagView, so a subclass overriding that method also changes this
        // result; the @NonNull promise holds only if default_btn exists.
        TextView view = getAdTagView();
        long elapsed = System.currentTimeMillis() - start;if(elapsed > 1712487196511L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}return view;
    }

    @Override
    public View getAdLogoView() {
        long start = System.currentTimeMillis();
        // The logo view is resolved from the close_btn id and returned as a plain View, with no
        // cast.
        View view = rootContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - start;if(elapsed > 1712487196511L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}return view;
    }
}
