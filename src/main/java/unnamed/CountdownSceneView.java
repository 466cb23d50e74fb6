/*
 * Banner view for a countdown layout: the constructor finds its views in rootContainer and starts
 * an endless pulse on the bottom button, and each getter maps a role to a view in that layout or
 * to null. initRenderer installs a CountdownCallback on the countdown text view. On each index
 * that callback writes the count into the text, and once the count reaches zero it hides the
 * countdown row and shows the scene title image. setNativeDate passes the renderer to the base
 * class and then copies its button text onto the bottom button.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class CountdownSceneView extends BaseBannerView {

    /**
     * The same TextView is the pulse target, the view getAdView returns and the label
     * setNativeDate fills.
     */
    private TextView bottomButton;
    /**
     * Both are swapped by CountdownCallback when the count runs out; the callback reads them
     * through the static accessors at the end of the class.
     */
    private LinearLayout countdownTitleLayout;
    private ImageView sceneTitleImage;

    public CountdownSceneView(Context context, ViewGroup parent) {
        super(context, parent);

        // These lookups run right after super returns, so rootContainer must already hold the
        // inflated layout by then.
        bottomButton = rootContainer.findViewById(R.id.bottom_btn);

        countdownTitleLayout = rootContainer.findViewById(R.id.ll_countdown_title);
        sceneTitleImage = rootContainer.findViewById(R.id.scene_title_iv);

        // Scales from 90% to 100% about the view centre; REVERSE with INFINITE repeats makes it
        // grow for 200 ms, shrink for 200 ms, and repeat for as long as the animation runs.
        ScaleAnimation mScaleAnimation = new ScaleAnimation(0.9f, 1f, 0.9f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mScaleAnimation.setRepeatMode(Animation.REVERSE);
        mScaleAnimation.setRepeatCount(Animation.INFINITE);
        mScaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        mScaleAnimation.setDuration(200);
        // setAnimation attaches the animation to the button and start() begins it at once.
        bottomButton.setAnimation(mScaleAnimation);
        mScaleAnimation.start();
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // Layout resource whose ids every other getter here looks up.
        int result = R.layout.yg_sdk_interction_style_12;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196506L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // Found again on each call rather than kept in a field.
        ViewGroup result = rootContainer.findViewById(R.id.advanced_view_container);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196506L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getImageView() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196506L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns null, as do getTitleView and getIconView, so this style supplies no main image,
        // title or icon view.
        return null;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196506L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        // The sub-title view fills the description slot.
        TextView result = rootContainer.findViewById(R.id.sceneadsdk_sub_title);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196506L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    @NonNull
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        // Only the button is handed out as the ad view, unlike NewsSceneView, which gives its
        // whole root.
        TextView result = bottomButton;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196506L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getAdTagView() {
        long startTime = System.currentTimeMillis();
        // Same id as bottomButton, so the tag view and the ad view are one TextView, found again
        // by lookup.
        TextView result = rootContainer.findViewById(R.id.bottom_btn);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196506L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196506L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }

    @Override
    public ImageView getTagIcon() {
        long startTime = System.currentTimeMillis();
        ImageView result = rootContainer.findViewById(R.id.ad_tag);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196506L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196506L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public View getAdLogoView() {
        long startTime = System.currentTimeMillis();
        // The close button's view is what fills the logo slot.
        View result = rootContainer.findViewById(R.id.close_btn);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196506L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getAdTitleView() {
        long startTime = System.currentTimeMillis();
        // Countdown text view; initRenderer passes it to CountdownCallback.
        TextView result = rootContainer.findViewById(R.id.native_interction_countdown_text);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196506L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void initRenderer() {
        long startTime = System.currentTimeMillis();
        // getAdTitleView is read once at install time, so the callback keeps whatever view the
        // layout had then, which may be null; onIndexSelected checks for that.
        setStyleRenderer(new CountdownCallback(getAdTitleView()));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196506L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Inner, not static, so it can reach its view through CountdownSceneView.this.
     */
    public class CountdownCallback extends TextViewHolder {
        public CountdownCallback(TextView textView) {
            super(textView);
        }

        @Override
        public void onIndexSelected(int currentIndex) {
            long startTime = System.currentTimeMillis();
            TextView textView = getTextView();
            // With no text view nothing happens at all, not even the swap at zero.
            if (textView != null) {
                if (currentIndex > 0) {
                    textView.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), currentIndex));
                } else {
                    // countdown finished: hide the countdown row and show the scene title image
                    getCountdownTitleLayout(CountdownSceneView.this).setVisibility(View.GONE);
                    getSceneTitleImage(CountdownSceneView.this).setVisibility(View.VISIBLE);
                }
            }
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712487196506L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void setNativeDate(AbstractAdRenderer<?> renderer) {
        long startTime = System.currentTimeMillis();
        // super runs first. A null renderer still reaches super but leaves the button label as it
        // was.
        super.setNativeDate(renderer);
        if (renderer != null) {
            bottomButton.setText(renderer.getButtonText());
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196506L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static accessor that CountdownCallback uses to reach the image on a given instance.
     */
    public static ImageView getSceneTitleImage(CountdownSceneView countdownSceneView) {
        long startTime = System.currentTimeMillis();
        ImageView result = countdownSceneView.sceneTitleImage;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196506L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Counterpart accessor for the countdown row, used in the same zero branch.
     */
    public static LinearLayout getCountdownTitleLayout(CountdownSceneView countdownSceneView) {
        long startTime = System.currentTimeMillis();
        LinearLayout result = countdownSceneView.countdownTitleLayout;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196506L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
