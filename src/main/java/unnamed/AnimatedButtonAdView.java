/*
 * Builds a banner-style ad from a fixed layout and keeps its bottom call-to-action button pulsing
 * with an endless scale animation. The constructor finds that button once and keeps it. Most other
 * getters look up a child of rootContainer on every call, so they return null if the layout lacks
 * that id. setNativeDate lets the base class bind the ad first and then puts the ad's button text
 * on the pulsing button. getAdView returns that same button.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class AnimatedButtonAdView extends BaseBannerView {

    /**
     * Kept in a field because the constructor animates it, getAdView returns it and setNativeDate
     * sets its text, all without looking it up again.
     */
    private final TextView bottomButton;

    public AnimatedButtonAdView(Context context, ViewGroup parent) {
        super(context, parent);
        // Runs right after the super constructor and needs rootContainer to be ready by then, or
        // the lookup fails before the animation is set up.
        bottomButton = rootContainer.findViewById(R.id.bottom_btn);

        // Scales both axes from 90% to 105% of the view's size, with the pivot at the view's
        // centre (0.5 of its own width and height), so the button grows and shrinks in place.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // REVERSE with INFINITE makes each pass run 0.9 to 1.05 and then back to 0.9, forever. At
        // 200 ms a leg, one full pulse takes 400 ms.
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);
        // Attaching the animation and then starting it makes it play as soon as the button is
        // drawn, with no later call needed.
        bottomButton.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    @Override
    public TextView getDescriptionView() {
        long start = System.currentTimeMillis();
        TextView view = rootContainer.findViewById(R.id.ad_subtitle);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196506L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconView() {
        long start = System.currentTimeMillis();
        ImageView view = rootContainer.findViewById(R.id.ad_icon);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196506L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        ViewGroup group = rootContainer.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196506L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public TextView getAdTagView() {
        long start = System.currentTimeMillis();
        // The ad-tag view is the view with the default_btn id, so callers that style the tag act
        // on that view.
        TextView view = rootContainer.findViewById(R.id.default_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196506L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getImageStyle() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196506L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always the constant 1, whatever ad is bound.
        return 1;
    }

    @NonNull
    @Override
    public View getAdView() {
        long start = System.currentTimeMillis();
        // Returns the cached pulsing button, so whatever the caller registers on the ad view is
        // the animated button.
        TextView view = bottomButton;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196506L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getTagIcon() {
        long start = System.currentTimeMillis();
        ImageView view = rootContainer.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196506L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_interction_style_10;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196506L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        TextView view = rootContainer.findViewById(R.id.sceneadsdk_default_ad_title);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196506L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getAdTitleView() {
        long start = System.currentTimeMillis();
        // The ad title view is the countdown text id in this layout, not the title id used by
        // getTitleView.
        TextView view = rootContainer.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196506L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getAdLogoView() {
        long start = System.currentTimeMillis();
        // The logo slot is the close_btn view.
        View view = rootContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196506L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getImageView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196506L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout has no separate main image, so callers always get null here and must handle
        // it.
        return null;
    }


    @Override
    public void setNativeDate(AbstractAdRenderer<?> ad) {
        long start = System.currentTimeMillis();
        // The base class binds first, so the button text set below overrides any text the base
        // puts on this button. A null ad still reaches super, and only the button update is
        // skipped.
        super.setNativeDate(ad);

        if (null != ad) {
            bottomButton.setText(ad.getButtonText());
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196506L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
