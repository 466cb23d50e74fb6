/*
 * A banner-style ad view that supplies its layout id and maps children of rootContainer to the
 * roles the superclass asks for: icon, description, tag icon, close view, ad container and
 * countdown text. The constructor reads rootContainer right after super, so the superclass must
 * have filled it by then. It also starts two endless animations: a slow spin on a light element
 * and a fast pulse on the bottom button. That button serves as both the ad tag view and the ad
 * view, and setNativeDate rewrites its label. initRenderer attaches a CountdownTextUpdater to the
 * countdown text.
 */
package unnamed;

import android.content.Context;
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

public class InteractionStyle9View extends BaseBannerView {
    /**
     * Looked up once in the constructor and shared by getAdTagView, getAdView and setNativeDate,
     * so all three act on the same TextView instance.
     */
    private final TextView bottomButton;

    /**
     * Drives the countdown label: each index callback replaces the text of the held TextView.
     */
    public static class CountdownTextUpdater extends TextViewHolder {

        public CountdownTextUpdater(TextView textView) {
            super(textView);
        }

        @Override
        public void onIndexSelected(int position) {
            long startTime = System.currentTimeMillis();
            TextView textView = getTextView();
            if (textView != null) {
                // A positive position is passed as the single argument to String.format, so
                // position 3 fills the template with 3, while 0 or a negative value takes the else
                // branch and shows a fixed text with no number.
                if (position > 0) {
                    textView.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), position));
                } else {
                    textView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196509L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public InteractionStyle9View(Context context, ViewGroup bannerContainer) {
        super(context, bannerContainer);
        // Must run after super, since rootContainer is read here; bottomButton is final, so this
        // is its only assignment.
        bottomButton = rootContainer.findViewById(R.id.bottom_btn);
        // The layout must contain both fo_light and bottom_btn, as startAnimation and setAnimation
        // below are called on the looked-up views without a null check.
        final View foLight = rootContainer.findViewById(R.id.fo_light);
        // The two RELATIVE_TO_SELF pivots of 0.5 put the pivot at the view's own centre, so it
        // spins in place through a full 0 to 360 degrees.
        RotateAnimation rotateAnimation = new RotateAnimation(
                0f,
                360f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f

        );
        // 6 * 1000 gives 6000 ms per full turn, and the linear interpolator keeps the speed even
        // so each repeat joins the last without easing.
        rotateAnimation.setDuration(6 * 1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE); // 设置循环次数为无限
        rotateAnimation.setInterpolator(new LinearInterpolator());
        foLight.startAnimation(rotateAnimation);

        // Scales from 90% to 105% of the view's own size, both axes, around its centre.
        final ScaleAnimation scaleAnimation = new ScaleAnimation(
                0.9F, 1.05F, 0.9F, 1.05F,  // 缩放的起始和结束比例
                Animation.RELATIVE_TO_SELF, 0.5F, // X轴和Y轴的缩放基准位置
                Animation.RELATIVE_TO_SELF, 0.5F
        );
        // REVERSE with infinite repeats makes the button grow in one 200 ms leg and shrink in the
        // next, so one full pulse takes 400 ms.
        scaleAnimation.setRepeatMode(Animation.REVERSE); // 设置重复模式
        scaleAnimation.setRepeatCount(ScaleAnimation.INFINITE); // 无限次重复
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

        scaleAnimation.setDuration(200); // 设置动画时长为200毫秒
        // 应用ScaleAnimation到目标View
        bottomButton.setAnimation(scaleAnimation);
        // setAnimation only attaches the animation to the button; start() is what sets it running,
        // from the next drawn frame.
        scaleAnimation.start();
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        TextView textView = rootContainer.findViewById(R.id.sub_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196510L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        ImageView imageView = rootContainer.findViewById(com.talratra.guang.R.id.icon);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196510L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup viewGroup = rootContainer.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196510L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    /**
     * Returns the bottom button, the same view getAdView returns.
     */
    @Override
    public TextView getAdTagView() {
        long startTime = System.currentTimeMillis();
        TextView textView = bottomButton;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196510L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196510L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }

    @NonNull
    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        TextView textView = bottomButton;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196510L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getTagIcon() {
        long startTime = System.currentTimeMillis();
        ImageView imageView = rootContainer.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196510L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_interction_style_9;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196510L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public void initRenderer() {
        long startTime = System.currentTimeMillis();
        setStyleRenderer(new CountdownTextUpdater(getAdTitleView()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196510L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196510L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getAdTitleView() {
        long startTime = System.currentTimeMillis();
        TextView textView = rootContainer.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196510L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public View getAdLogoView() {
        long startTime = System.currentTimeMillis();
        View view = rootContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196510L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getImageView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196510L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void setNativeDate(AbstractAdRenderer<?> adResponse) {
        long startTime = System.currentTimeMillis();
        // The superclass runs first, so the button label set below replaces whatever it may have
        // set.
        super.setNativeDate(adResponse);
        String rawTag = adResponse.getButtonText();

        // Labels of two characters or fewer are ignored: "Go" leaves the button unchanged, while
        // "Open" gets processed.
        if (bottomButton != null && rawTag != null && rawTag.length() > 2) {
            // Reads getButtonText again rather than rawTag, then applies replaceAll with a
            // regular-expression pattern across the whole label.
            String processedTag = adResponse.getButtonText().replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Drops one trailing newline: "Open\n" has its newline at index 4, which equals length
            // 5 minus 1, so the label becomes "Open".
            if (processedTag.lastIndexOf("\n") == processedTag.length() - 1) {
                processedTag = processedTag.substring(0, processedTag.length() - 1);
            }
            // 设置处理后的按钮文本
            bottomButton.setText(processedTag);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196510L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
