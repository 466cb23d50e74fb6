/*
 * Supplies the banner base class with the views of one fixed native ad layout and makes its bottom
 * button pulse. The constructor looks up the button right after super returns, so rootContainer
 * must already be filled by the superclass constructor. Most getters run a fresh findViewById on
 * rootContainer at each call, and only the bottom button is kept in a field. The same button
 * serves as both the ad tag view and the ad view, and there is no main image view.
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

public class NativeAdViewHolder3 extends BaseBannerView {
    /**
     * Looked up once in the constructor and returned by both getAdTagView and getAdView.
     */
    private final TextView bottomButton;

    public NativeAdViewHolder3(Context context, ViewGroup group) {
        super(context, group);
        bottomButton = rootContainer.findViewById(R.id.bottom_btn);
        // Scales from 90% to 105% on both axes about the button's center, with each pivot at 0.5
        // of its own size.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // With REVERSE and INFINITE repeat, each 200 ms pass goes one way. One full pulse, from
        // 0.9 to 1.05 and back, therefore takes 400 ms and repeats without end.
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);
        // setAnimation only attaches the animation to the button. start then has it begin on the
        // button's next drawing pass.
        bottomButton.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    /**
     * Looks up sub_title on every call and yields null if the layout has no view with that id.
     */
    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        TextView result = rootContainer.findViewById(R.id.sub_title);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712487196509L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        ImageView result = rootContainer.findViewById(R.id.icon);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712487196509L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup result = rootContainer.findViewById(R.id.advanced_view_container);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712487196509L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the animated bottom button rather than a separate tag label.
     */
    @Override
    public TextView getAdTagView() {
        long startTime = System.currentTimeMillis();
        TextView result = bottomButton;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712487196509L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Always null, because this layout offers no large image view for the base class to fill.
     */
    @Override
    public ImageView getImageView() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712487196509L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Fixed style value 1 for every instance of this layout.
     */
    @Override
    public int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712487196509L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }

    /**
     * Returns the bottom button through getAdTagView, not the root layout, so the view the base
     * class treats as the ad view is that single button.
     */
    @NonNull
    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        View result = getAdTagView();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712487196509L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Image view with id ad_tag, found anew at each call.
     */
    @Override
    public ImageView getTagIcon() {
        long startTime = System.currentTimeMillis();
        ImageView result = rootContainer.findViewById(R.id.ad_tag);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712487196509L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The same layout resource on every call, in which the other getters look up their ids.
     */
    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_interction_style_8;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712487196509L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView result = rootContainer.findViewById(R.id.title);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712487196509L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the text view with id native_interction_countdown_text, not a view with a title id.
     */
    @Override
    public TextView getAdTitleView() {
        long startTime = System.currentTimeMillis();
        TextView result = rootContainer.findViewById(R.id.native_interction_countdown_text);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712487196509L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the view with id close_btn as the logo view.
     */
    @Override
    public View getAdLogoView() {
        long startTime = System.currentTimeMillis();
        View result = rootContainer.findViewById(R.id.close_btn);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712487196509L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
