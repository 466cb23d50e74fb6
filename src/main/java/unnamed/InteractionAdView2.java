/*
 * Interaction ad view that binds a fixed layout's children to the slots the base view asks for,
 * and keeps its bottom button pulsing. The constructor finds the button and starts an endless
 * scale animation. Every lookup reads rootContainer from the base class, so the layout named by
 * getLayoutId must hold these ids. Title, icon and image slots return null, while the single
 * bottom button serves as the ad view and the ad-tag view and also shows the renderer's button
 * text.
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

public class InteractionAdView2 extends BaseBannerView {
    /**
     * Held in a field because it is animated, relabelled in setNativeDate and returned as the ad
     * view.
     */
    private final TextView bottomButton;
    public InteractionAdView2(Context context, ViewGroup parent) {
        super(context, parent);
        // This runs after super, so the base constructor has already set up rootContainer.
        bottomButton = rootContainer.findViewById(R.id.bottom_btn);
        // Scales from 90% to 100% about the view's centre, with the pivot at 0.5 of its own width
        // and height.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        // -1 is Animation.INFINITE; with REVERSE one 200 ms pass grows and the next shrinks, so
        // each full pulse takes 400 ms.
        scaleAnimation.setRepeatCount(-1);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);
        bottomButton.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        // The description slot is filled by this layout's sub-title view.
        TextView view = rootContainer.findViewById(R.id.sceneadsdk_sub_title);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712487196506L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712487196506L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout has no icon slot, so callers receive null.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // The cast assumes advanced_view_container is a ViewGroup in this layout; findViewById
        // returns null if the id is absent.
        ViewGroup viewGroup = (ViewGroup) rootContainer.findViewById(R.id.advanced_view_container);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712487196506L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public TextView getAdTagView() {
        long startTime = System.currentTimeMillis();
        // Same view as bottomButton, so the ad-tag slot and the pulsing button share one TextView.
        TextView view = rootContainer.findViewById(R.id.bottom_btn);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712487196506L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712487196506L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns a fixed image style of 1 for every instance.
        return 1;
    }

    @NonNull
    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        // Returns the animated bottom button as the ad view, not the root container.
        View bottomButton = this.bottomButton;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712487196506L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bottomButton;
    }

    @Override
    public ImageView getTagIcon() {
        long startTime = System.currentTimeMillis();
        ImageView view = rootContainer.findViewById(R.id.ad_tag);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712487196506L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712487196506L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The lookups in this class depend on this layout containing bottom_btn,
        // sceneadsdk_sub_title, advanced_view_container, ad_tag, native_interction_countdown_text
        // and close_btn.
        return R.layout.yg_sdk_interction_style_11;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712487196506L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getAdTitleView() {
        long startTime = System.currentTimeMillis();
        // The ad title slot is filled by this layout's countdown text view.
        TextView title = rootContainer.findViewById(R.id.native_interction_countdown_text);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712487196506L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public View getAdLogoView() {
        long startTime = System.currentTimeMillis();
        // The ad logo slot maps to the close button.
        View view = rootContainer.findViewById(R.id.close_btn);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712487196506L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getImageView() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712487196506L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void setNativeDate(AbstractAdRenderer<?> nativeDate) {
        long startTime = System.currentTimeMillis();
        // The base handling runs first, then the renderer's button text overwrites the button
        // label; a null renderer leaves the label as it was.
        super.setNativeDate(nativeDate);
        if (nativeDate != null) {
            bottomButton.setText(nativeDate.getButtonText());
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712487196506L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
