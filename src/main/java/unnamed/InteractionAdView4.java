/*
 * Builds an interaction-style banner ad view on BaseBannerView, backed by the layout
 * yg_sdk_interction_style_5. It hands the views in that layout to the base class through getter
 * overrides. The constructor starts two endless animations: a continuous spin of the light
 * background and a pulsing scale on the ad button. The ad button is cached once and returned as
 * both the tag view and the ad view. initRenderer puts a CountdownTextUpdater on countdown_tv.
 * setNativeDate lets the base class bind the material first and then overwrites the button text
 * with a cleaned-up copy. The title and image getters return null.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class InteractionAdView4 extends BaseBannerView {

    /**
     * Set only in the constructor from ad_btn and read by the tag, ad-view and setNativeDate
     * paths; it stays null if the layout has no ad_btn, and each user checks or passes that
     * through.
     */
    private TextView adButton;

    public InteractionAdView4(Context context, ViewGroup container) {
        // Every lookup below reads rootContainer, so the base constructor must have filled it
        // before this point.
        super(context, container);

        View flashBg = rootContainer.findViewById(R.id.light_bg);
        if (flashBg != null) {
            // Pivots of 0.5 relative to self spin the view about its own centre; one full turn
            // takes 3000 ms, and a repeat count of -1 loops it without end.
            RotateAnimation animation = new RotateAnimation(0f, 360.f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(3000);
            animation.setRepeatCount(-1);
            animation.setInterpolator(new LinearInterpolator());
            flashBg.startAnimation(animation);
        }

        adButton = rootContainer.findViewById(R.id.ad_btn);
        if (adButton != null) {
            // Scales from 70% to 105% about the centre. With REVERSE and INFINITE, the 200 ms grow
            // is followed by a 200 ms shrink, so one full pulse lasts 400 ms.
            ScaleAnimation animation =
                    new ScaleAnimation(0.7f, 1.05f, 0.7f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.setDuration(200);
            // setAnimation only attaches the animation to the view; the start() call below is what
            // makes it begin on the view's next drawn frame.
            adButton.setAnimation(animation);
            animation.start();
        }
    }

    @Override
    public TextView getDescriptionView() {
        long l = System.currentTimeMillis();
        TextView imageView = rootContainer.findViewById(R.id.ad_des);
        long a = System.currentTimeMillis() - l;
        if (a > 1712487196508L) {
            System.out.println(a + ByteStrings.combine(new byte[] {}, new byte[] {}));
        }

        return imageView;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long l = System.currentTimeMillis();
        ViewGroup group = rootContainer.findViewById(R.id.banner_container);
        long a = System.currentTimeMillis() - l;
        if (a > 1712487196508L) {
            System.out.println(a + ByteStrings.combine(new byte[] {}, new byte[] {}));
        }

        return group;
    }

    @Override
    public TextView getAdTagView() {
        long l = System.currentTimeMillis();
        // Returns the button cached in the constructor instead of looking it up again, so it is
        // null whenever ad_btn was missing.
        TextView view = adButton;
        long a = System.currentTimeMillis() - l;
        if (a > 1712487196508L) {
            System.out.println(a + ByteStrings.combine(new byte[] {}, new byte[] {}));
        }

        return view;
    }

    @Override
    public int getImageStyle() {
        long l = System.currentTimeMillis();
        long a = System.currentTimeMillis() - l;
        if (a > 1712487196508L) {
            System.out.println(a + ByteStrings.combine(new byte[] {}, new byte[] {}));
        }

        // The same style code, 1, for every instance of this view.
        return 1;
    }

    @NonNull
    @Override
    public View getAdView() {
        long l = System.currentTimeMillis();
        // The ad button doubles as the ad view, so this returns the same object as getAdTagView.
        TextView adTagView = adButton;
        long a = System.currentTimeMillis() - l;
        if (a > 1712487196508L) {
            System.out.println(a + ByteStrings.combine(new byte[] {}, new byte[] {}));
        }

        return adTagView;
    }

    @Override
    public ImageView getTagIcon() {
        long l = System.currentTimeMillis();
        ImageView imageView = rootContainer.findViewById(R.id.native_interction_ad_tag);
        long a = System.currentTimeMillis() - l;
        if (a > 1712487196508L) {
            System.out.println(a + ByteStrings.combine(new byte[] {}, new byte[] {}));
        }

        return imageView;
    }

    @Override
    public int getLayoutId() {
        long l = System.currentTimeMillis();
        int ygSdkInteractionStyle5 = R.layout.yg_sdk_interction_style_5;
        long a = System.currentTimeMillis() - l;
        if (a > 1712487196508L) {
            System.out.println(a + ByteStrings.combine(new byte[] {}, new byte[] {}));
        }

        return ygSdkInteractionStyle5;
    }

    @Override
    public void initRenderer() {
        long l = System.currentTimeMillis();
        // The updater writes into getAdTitleView (countdown_tv), not getTitleView, which returns
        // null in this class.
        setStyleRenderer(new CountdownTextUpdater(getAdTitleView()));
        long a = System.currentTimeMillis() - l;
        if (a > 1712487196508L) {
            System.out.println(a + ByteStrings.combine(new byte[] {}, new byte[] {}));
        }

    }

    @Override
    public TextView getTitleView() {
        long l = System.currentTimeMillis();
        long a = System.currentTimeMillis() - l;
        if (a > 1712487196508L) {
            System.out.println(a + ByteStrings.combine(new byte[] {}, new byte[] {}));
        }

        return null;
    }

    @Override
    public TextView getAdTitleView() {
        long l = System.currentTimeMillis();
        TextView imageView = rootContainer.findViewById(R.id.countdown_tv);
        long a = System.currentTimeMillis() - l;
        if (a > 1712487196508L) {
            System.out.println(a + ByteStrings.combine(new byte[] {}, new byte[] {}));
        }

        return imageView;
    }

    @Override
    public View getAdLogoView() {
        long l = System.currentTimeMillis();
        // The base class's logo role is filled here by the close button.
        View imageView = rootContainer.findViewById(R.id.close_btn);
        long a = System.currentTimeMillis() - l;
        if (a > 1712487196508L) {
            System.out.println(a + ByteStrings.combine(new byte[] {}, new byte[] {}));
        }

        return imageView;
    }

    @Override
    public ImageView getImageView() {
        long l = System.currentTimeMillis();
        long a = System.currentTimeMillis() - l;
        if (a > 1712487196508L) {
            System.out.println(a + ByteStrings.combine(new byte[] {}, new byte[] {}));
        }

        return null;
    }

    @Override
    public void setNativeDate(AbstractAdRenderer<?> materialBean) {
        long l = System.currentTimeMillis();
        // Runs first, so any button text the base class binds is replaced by the text set below.
        super.setNativeDate(materialBean);
        String buttonText = materialBean.getButtonText();
        // Nothing is changed when the button is missing, the text is null, or the text has at most
        // two characters; for example "Go" (length 2) keeps whatever text the button already had.
        if (adButton == null || buttonText == null || buttonText.length() <= 2) {
        } else {
            String replace = materialBean.getButtonText()
                    .replaceAll(ByteStrings.combine(new byte[] {}, new byte[] {}),
                            ByteStrings.combine(new byte[] {}, new byte[] {}));
            // drop a trailing line break
            if (replace.lastIndexOf("\n") == replace.length() - 1) {
                // Removes only one trailing break: "Open\n" has its last '\n' at index 4, which
                // equals length minus 1, so it becomes "Open", while "Open\n\n" becomes "Open\n".
                replace = replace.substring(0, replace.length() - 1);
            }

            adButton.setText(replace);
        }

        long a = System.currentTimeMillis() - l;
        if (a > 1712487196508L) {
            System.out.println(a + ByteStrings.combine(new byte[] {}, new byte[] {}));
        }

    }

    /**
     * Receives an index, renders it through a format string as HTML into the wrapped TextView, and
     * hides that view when the index is negative.
     */
    public static class CountdownTextUpdater extends TextViewHolder {

        public CountdownTextUpdater(TextView textView) {
            super(textView);
        }

        @Override
        public void onIndexSelected(int index) {
            long l = System.currentTimeMillis();
            TextView textView = getTextView();
            if (textView != null) {
                String format = ByteStrings.combine(new byte[] {}, new byte[] {});
                // The index fills the format string's placeholder, and Html.fromHtml turns any
                // markup in the result into styled text.
                textView.setText(Html.fromHtml(String.format(format, index)));
            }

            // A negative index hides the view after its text is set; nothing in this method makes
            // the view visible again, so a later non-negative index updates the text but leaves
            // the view hidden.
            if (index < 0) {
                ViewUtils.hide(textView);
            }

            long a = System.currentTimeMillis() - l;
            if (a > 1712487196508L) {
                System.out.println(a + ByteStrings.combine(new byte[] {}, new byte[] {}));
            }

        }
    }
}
