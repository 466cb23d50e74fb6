/*
 * Drives a native ad layout by animating two of its views and reporting child views through id
 * lookups in rootContainer. The constructor spins the light background and pulses the ad button.
 * The overridden getters return found views or fixed values, and the title, ad tag and image slots
 * return null. initRenderer installs CountdownTextBinder on the countdown text view, so a selected
 * index appears there as formatted HTML. The layout from getLayoutId must hold the ids looked up
 * here; a lookup that finds nothing yields null.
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

public class NativeInteractionView extends BaseBannerView {

    public NativeInteractionView(Context context, ViewGroup adLayout) {
        // rootContainer is read right after super returns, so every lookup below depends on the
        // base constructor having set it.
        super(context, adLayout);
        View lightView = rootContainer.findViewById(R.id.light_bg);
        if (lightView != null) {
            // A pivot at 0.5 of the view's own width and height turns it around its center, one
            // full turn per 3000 ms, repeated forever (-1 equals Animation.INFINITE), at constant
            // speed through LinearInterpolator.
            RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360f, Animation.RELATIVE_TO_SELF
                    , 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(3000);
            rotateAnimation.setRepeatCount(-1);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            lightView.startAnimation(rotateAnimation);
        }
        // The button is kept in a field so that getAdView returns this same view; the field has no
        // initializer, so this assignment is not overwritten.
        adButton = (TextView) rootContainer.findViewById(R.id.ad_btn);
        if (adButton != null) {
            // The button grows from 70% to 105% around its center in 200 ms, then REVERSE plays it
            // back, so one pulse out and in takes 400 ms and repeats without end.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.7f, 1.05f, 0.7f, 1.05f, Animation.RELATIVE_TO_SELF
                    , 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setRepeatCount(Animation.INFINITE);
            scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleAnimation.setDuration(200);
            adButton.setAnimation(scaleAnimation);
            scaleAnimation.start();
        }
    }


    private TextView adButton;

    @Override
    public TextView getDescriptionView() {
        final long __startTime = System.currentTimeMillis();
        TextView __result = (TextView) rootContainer.findViewById(R.id.ad_des);
        final long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1712487196509L) {System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return __result;
    }

    @Override
    public ViewGroup getBannerContainer() {
        final long __startTime = System.currentTimeMillis();
        ViewGroup __result = (ViewGroup) rootContainer.findViewById(R.id.banner_container);
        final long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1712487196509L) {System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return __result;
    }

    @Override
    public TextView getAdTagView() {
        final long __startTime = System.currentTimeMillis();
        final long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1712487196509L) {System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        // No ad tag view is offered by this layout.
        return null;
    }

    @Override
    public int getImageStyle() {
        final long __startTime = System.currentTimeMillis();
        final long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1712487196509L) {System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        // Reports image style 1 whatever ad is shown.
        return 1;
    }

    @NonNull
    @Override
    public View getAdView() {
        final long __startTime = System.currentTimeMillis();
        final long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1712487196509L) {System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        // Returns the pulsing button found in the constructor, or null if the layout has no
        // ad_btn.
        return adButton;
    }

    @Override
    public ImageView getTagIcon() {
        final long __startTime = System.currentTimeMillis();
        ImageView __result = (ImageView) rootContainer.findViewById(R.id.native_interction_ad_tag);
        final long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1712487196509L) {System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return __result;
    }

    @Override
    public int getLayoutId() {
        final long __startTime = System.currentTimeMillis();
        int __result = R.layout.yg_sdk_interction_style_7;
        final long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1712487196509L) {System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return __result;
    }

    @Override
    public void initRenderer() {
        final long __startTime = System.currentTimeMillis();
        // The binder wraps whatever getAdTitleView finds, so index text goes to countdown_tv; if
        // that lookup is null, the binder skips the text update.
        setStyleRenderer(new CountdownTextBinder(getAdTitleView()));
        final long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1712487196509L) {System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Writes a selected index into its TextView, using a decoded format template rendered as HTML.
     */
    public static class CountdownTextBinder extends TextViewHolder {

        public CountdownTextBinder(TextView textView) {
            super(textView);
        }

        @Override
        public void onIndexSelected(int index) {
            final long __startTime = System.currentTimeMillis();
            TextView textView = getTextView();
            if (textView != null) {
                // String.format puts the index into the template, and Html.fromHtml turns the
                // result into styled text.
                textView.setText(Html.fromHtml(String.format(StringDecoder.decode(new byte[]{}, new byte[]{})
                        , index)));
            }
            // A negative index hides the view after its text has already been set above;
            // ViewUtils.hide receives textView even when it is null.
            if (index < 0)
                ViewUtils.hide(textView);
            final long __elapsed = System.currentTimeMillis() - __startTime;
            if (__elapsed > 1712487196509L) {System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }
    }

    @Override
    public TextView getTitleView() {
        final long __startTime = System.currentTimeMillis();
        final long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1712487196509L) {System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        // There is no separate title view here; the countdown view is handed out by getAdTitleView
        // instead.
        return null;
    }

    @Override
    public TextView getAdTitleView() {
        final long __startTime = System.currentTimeMillis();
        TextView __result = (TextView) rootContainer.findViewById(R.id.countdown_tv);
        final long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1712487196509L) {System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return __result;
    }

    @Override
    public View getAdLogoView() {
        final long __startTime = System.currentTimeMillis();
        // The close button is what this layout returns as its logo view.
        View __result = rootContainer.findViewById(R.id.close_btn);
        final long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1712487196509L) {System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return __result;
    }

    @Override
    public ImageView getImageView() {
        final long __startTime = System.currentTimeMillis();
        final long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1712487196509L) {System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        // No image view is offered by this layout.
        return null;
    }
}
