/*
 * A splash-screen native ad view that shows the ad image over a blurred, tinted copy of itself,
 * with a circular countdown ring around the close button. setNativeDate does the setup in this
 * order: it finds the progress, close and background views, styles the ring, builds a three-second
 * 0-to-1 animator, hands the data to the base class and then calls showSplash. The animator fills
 * the ring and clicks the close button when it ends. showSplash makes the ad layout visible and
 * posts fitImageAndStart, which shows or hides the blurred background by screen shape and starts
 * the animator. cancelAnimator detaches the animator and drops it. The blur runs inside the
 * renderer that setupLayout installs.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.CircleProgressView2;

import java.util.concurrent.TimeUnit;

public class SplashAdView extends BaseNativeAdView {

    /**
     * Created in setNativeDate, started by fitImageAndStart and cleared by cancelAnimator. It is
     * null before setNativeDate and after a cancel, and both places that use it check for that.
     */
    private ValueAnimator animator;
    /**
     * Found in setNativeDate. It stays null until then, and the animator update listener reaches
     * it through getProgressView.
     */
    private CircleProgressView2 progressView;
    /**
     * Holds the blurred copy of the ad image. fitImageAndStart shows or hides it by the
     * container's shape, and the renderer hides it when blurring fails.
     */
    private ImageView backgroundImage;
    /**
     * Found in setNativeDate. Until then it is null, and so is what getAdLogoView returns.
     */
    private View closeButton;

    public SplashAdView(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    /**
     * Static accessor for the private closeButton of the given instance. The animator's end
     * listener uses it to click the button.
     */
    public static View getCloseButton(SplashAdView splashAdView)
    {
        final long startTime = System.currentTimeMillis();
        final View closeButton = splashAdView.closeButton;
        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196520L)
        {
            System.out.println(duration + StringDecoder.decode(new byte[]{

            }, new byte[]{

            }));
        }
        return closeButton;
    }

    /**
     * Static accessor for the private progressView of the given instance. The animator's update
     * listener uses it to move the ring.
     */
    public static CircleProgressView2 getProgressView(SplashAdView splashAdView)
    {
        final long startTime = System.currentTimeMillis();
        final CircleProgressView2 progressView = splashAdView.progressView;
        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196520L)
        {
            System.out.println(duration + StringDecoder.decode(new byte[]{

            }, new byte[]{

            }));
        }
        return progressView;
    }

    /**
     * Static accessor for the private backgroundImage of the given instance. The renderer's
     * fitBitmap override uses it.
     */
    public static ImageView getBackgroundImage(SplashAdView splashAdView)
    {
        final long startTime = System.currentTimeMillis();
        final ImageView backgroundImage = splashAdView.backgroundImage;
        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196520L)
        {
            System.out.println(duration + StringDecoder.decode(new byte[]{

            }, new byte[]{

            }));
        }
        return backgroundImage;
    }

    @Override
    public TextView getDescriptionView() {
        final long startTime = System.currentTimeMillis();
        // The subtitle view of the splash layout serves as the description.
        final TextView result = rootContainer.findViewById(R.id.ad_subtitle);
        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196520L)
        {
            System.out.println(duration + StringDecoder.decode(new byte[]
            {
                
            }, new byte[]
            {
                
            }));
        }
        return result;
    }

    @Override
    public ImageView getIconView() {
        final long startTime = System.currentTimeMillis();
        // Looks up ad_icon in rootContainer. The result is null if the layout does not contain
        // that id.
        final ImageView result = rootContainer.findViewById(R.id.ad_icon);
        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196520L)
        {
            System.out.println(duration + StringDecoder.decode(new byte[]
            {
                
            }, new byte[]
            {
                
            }));
        }
        return result;
    }

    @Override
    public void setupLayout() {
        final long startTime = System.currentTimeMillis();
        // Overrides fitBitmap so that each bitmap fitted into the banner is also blurred and shown
        // behind the content. When blurBitmap returns null, the background view is hidden and only
        // the plain image is shown.
        ImageBannerRender mImageRender = new ImageBannerRender(getBannerContainer()) {
            @Override
            public void fitBitmap(Bitmap bitmap, ImageView imageView) {
                final long startTime = System.currentTimeMillis();
                super.fitBitmap(bitmap, imageView);
                Bitmap blurBitmap = SplashAdView.this.blurBitmap(imageView.getContext(), bitmap);
                if (blurBitmap != null) {
                    // CENTER_CROP makes the blurred copy fill the background view whatever the
                    // bitmap's aspect ratio, cropping the edges instead of leaving bars.
                    getBackgroundImage(SplashAdView.this).setScaleType(ImageView.ScaleType.CENTER_CROP);
                    getBackgroundImage(SplashAdView.this).setImageBitmap(blurBitmap);
                } else {
                    ViewUtils.hide(getBackgroundImage(SplashAdView.this));
                }
                final long duration = System.currentTimeMillis() - startTime;
                if (duration > 1712487196519L)
                {
                    System.out.println(duration + StringDecoder.decode(new byte[]
                    {
                        
                    }, new byte[]
                    {
                        
                    }));
                }
            }
        };
        mImageRender.setImageStyle(1);
        setAdPresenter(mImageRender);
        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196520L)
        {
            System.out.println(duration + StringDecoder.decode(new byte[]
            {
                
            }, new byte[]
            {
                
            }));
        }
    }

    /**
     * Decides from the measured container size whether the blurred background should show, then
     * starts the countdown. It needs a finished measure pass, which is why showSplash posts it
     * instead of calling it directly.
     */
    public void fitImageAndStart() {
        final long startTime = System.currentTimeMillis();
        if (rootContainer != null) {
            // Despite its name, the value is height divided by width. A 1080×2340 container gives
            // about 2.17, which is above 16/9 (about 1.78), so the background shows. A 1080×1920
            // container gives exactly 16/9 and hides it. If the width is still 0, the result is
            // Infinity, which shows it, or NaN when both sizes are 0, which hides it.
            float widthHeightRatio = (float) rootContainer.getMeasuredHeight() * 1.0f / (float) rootContainer.getMeasuredWidth();
            if (widthHeightRatio > 16.0f / 9.0f) {
                ViewUtils.show(backgroundImage);
            } else {
                ViewUtils.hide(backgroundImage);
            }
        }
        // The animator is null before setNativeDate and after cancelAnimator, and in either case
        // no countdown starts.
        if (animator != null) {
            animator.start();
        }
        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196520L)
        {
            System.out.println(duration + StringDecoder.decode(new byte[]
            {
                
            }, new byte[]
            {
                
            }));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        final long startTime = System.currentTimeMillis();
        // Looks up fl_ad_img and casts it to ViewGroup. showSplash and the image renderer both
        // depend on this lookup, so the splash layout must contain that id as a ViewGroup.
        final View result = rootContainer.findViewById(R.id.fl_ad_img);
        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196520L)
        {
            System.out.println(duration + StringDecoder.decode(new byte[]
            {
                
            }, new byte[]
            {
                
            }));
        }
        return (ViewGroup)result;
    }

    @Override
    public TextView getAdTagView() {
        final long startTime = System.currentTimeMillis();
        // The default button view of the splash layout serves as the ad-tag text.
        final TextView result = rootContainer.findViewById(R.id.default_btn);
        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196520L)
        {
            System.out.println(duration + StringDecoder.decode(new byte[]
            {
                
            }, new byte[]
            {
                
            }));
        }
        return result;
    }

    /**
     * Stops the countdown without letting it close the ad. ValueAnimator.cancel() also calls
     * onAnimationEnd on its listeners, so the listeners are removed first to keep the end listener
     * from clicking the close button.
     */
    public void cancelAnimator() {
        final long startTime = System.currentTimeMillis();
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
            // Clearing the field makes a later fitImageAndStart skip the start and turns repeat
            // calls of this method into no-ops.
            animator = null;
        }
        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196520L)
        {
            System.out.println(duration + StringDecoder.decode(new byte[]
            {
                
            }, new byte[]
            {
                
            }));
        }

    }

    @Override
    @NonNull
    public View getAdView() {
        final long startTime = System.currentTimeMillis();
        // This is the same view that showSplash makes visible.
        final View result = rootContainer.findViewById(R.id.sceneadsdk_splash_ad_layout_other);
        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196520L)
        {
            System.out.println(duration + StringDecoder.decode(new byte[]
            {
                
            }, new byte[]
            {
                
            }));
        }
        return result;
    }

    @Override
    public ImageView getTagIcon() {
        final long startTime = System.currentTimeMillis();
        // Looks up ad_tag in rootContainer. The result is null if the layout does not contain that
        // id.
        final ImageView result = rootContainer.findViewById(R.id.ad_tag);
        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196520L)
        {
            System.out.println(duration + StringDecoder.decode(new byte[]
            {
                
            }, new byte[]
            {
                
            }));
        }
        return result;
    }

    @Override
    public int getLayoutId() {
        final long startTime = System.currentTimeMillis();
        // This resource must contain every id that setNativeDate, showSplash and the getters look
        // up.
        final int result = R.layout.yg_sdk_splash_style_layout_1;
        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196520L)
        {
            System.out.println(duration + StringDecoder.decode(new byte[]
            {
                
            }, new byte[]
            {
                
            }));
        }
        return result;
    }

    @Override
    public TextView getTitleView() {
        final long startTime = System.currentTimeMillis();
        // Looks up the title view of the splash layout in rootContainer.
        final TextView result = rootContainer.findViewById(R.id.sceneadsdk_default_ad_title);
        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196520L)
        {
            System.out.println(duration + StringDecoder.decode(new byte[]
            {
                
            }, new byte[]
            {
                
            }));
        }
        return result;
    }

    /**
     * Makes the ad layout visible and schedules the fit-and-start step. post queues the Runnable
     * on the banner view's UI thread, so it normally runs after the pending layout pass.
     * fitImageAndStart then reads real measured sizes and not zeros.
     */
    public void showSplash() {
        final long startTime = System.currentTimeMillis();
        ViewGroup adImgView = getBannerContainer();
        final View viewOther = rootContainer.findViewById(R.id.sceneadsdk_splash_ad_layout_other);
        // viewOther is used without a null check, so the layout must contain this id or the call
        // throws.
        viewOther.setVisibility(View.VISIBLE);
        adImgView.post(new Runnable() {
            @Override
            public void run() {
                final long startTime = System.currentTimeMillis();
                fitImageAndStart();
                final long duration = System.currentTimeMillis() - startTime;
                if (duration > 1712487196520L)
                {
                    System.out.println(duration + StringDecoder.decode(new byte[]
                    {
                            
                    }, new byte[]
                    {
                            
                    }));
                }
            }
        });
        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196520L)
        {
            System.out.println(duration + StringDecoder.decode(new byte[]
            {
                
            }, new byte[]
            {
                
            }));
        }
    }

    @Override
    public View getAdLogoView() {
        final long startTime = System.currentTimeMillis();
        // Returns the field set in setNativeDate, not a fresh lookup, so the result is null before
        // that call.
        final View result = closeButton;
        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196520L)
        {
            System.out.println(duration + StringDecoder.decode(new byte[]
            {
                
            }, new byte[]
            {
                
            }));
        }
        return result;
    }

    /**
     * Returns a same-size ARGB_8888 copy of the bitmap, blurred with radius 5 and covered by a
     * colour layer. Any exception along the way, including an unparsable colour string, makes it
     * return null, and the caller then hides the background view. The RenderScript context is
     * destroyed in the finally block on success and on failure alike.
     */
    public Bitmap blurBitmap(Context context, Bitmap bitmap) {
        final long startTime = System.currentTimeMillis();
        RenderScript rs = null;
        try {
            // The output bitmap doubles as the blur target. Its size comes from the input, so a
            // null bitmap throws here and the method returns null.
            Bitmap blurBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            rs = RenderScript.create(context.getApplicationContext());
            Allocation overlayAlloc = Allocation.createFromBitmap(rs, bitmap);
            Allocation bitmapAlloc = Allocation.createFromBitmap(rs, blurBitmap);
            // U8_4 is four unsigned bytes per pixel, which matches the ARGB_8888 output bitmap.
            ScriptIntrinsicBlur blurInstance = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            // ScriptIntrinsicBlur accepts radii above 0 and up to 25. A value of 5 gives a light
            // blur.
            blurInstance.setRadius(5.0f);
            blurInstance.setInput(overlayAlloc);
            blurInstance.forEach(bitmapAlloc);
            // The blur writes into the allocation, and copyTo brings the pixels back into
            // blurBitmap before the canvas draws on it.
            bitmapAlloc.copyTo(blurBitmap);

            // 在模糊后的图片上叠加一层颜色
            Canvas canvas = new Canvas(blurBitmap);
            // drawColor blends the parsed colour over the whole bitmap in SRC_OVER mode, so the
            // blur stays visible under it only if the colour is translucent.
            canvas.drawColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{

            })));
            return blurBitmap;
        } catch (Exception e) {
            return null;
        } finally {
            if (rs != null) {
                // Destroying the context frees the native resources behind both allocations and
                // the blur script, which are not used after this point.
                rs.destroy();
            }
            final long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712487196520L)
            {
                System.out.println(duration + StringDecoder.decode(new byte[]
                {
                    
                }, new byte[]
                {
                    
                }));
            }
        }
    }

    @Override
    public ImageView getImageView() {
        final long startTime = System.currentTimeMillis();
        // Returns null. In this style the image is drawn into the banner container by the renderer
        // that setupLayout installs.
        final ImageView result = null;
        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196520L)
        {
            System.out.println(duration + StringDecoder.decode(new byte[]
            {
                
            }, new byte[]
            {
                
            }));
        }
        return result;
    }

    @Override
    public void setNativeDate(AbstractAdRenderer<?> nativeAdData) {
        final long startTime = System.currentTimeMillis();
        progressView = rootContainer.findViewById(R.id.sceneadsdk_splash_ad_close_progress);
        closeButton = rootContainer.findViewById(R.id.close_btn);
        backgroundImage = rootContainer.findViewById(R.id.sceneadsdk_splash_ad_iv_bg);
        Context context = progressView.getContext();
        // The ring stroke width in pixels. It sets both the ring thickness and the close button's
        // margins below.
        int processWidth = context.getResources().getDimensionPixelOffset(R.dimen.yg_sdk_splash_style_close_progress_width);
        progressView.setProcessColor(ContextCompat.getColor(context, R.color.yg_sdk_splash_style_close_progress_color));
        progressView.setProcessWidth(processWidth);
        ViewGroup.LayoutParams layoutParams = closeButton.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            // Half the stroke width insets the button inside the ring. A 6 px stroke gives 3 px
            // margins, and a 5 px stroke gives 2 px, because the cast truncates.
            int offset = (int) (processWidth / 2.0f);
            ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(offset, offset, offset, offset);
            // Layout params are set again so the view takes the new margins into account on its
            // next layout.
            closeButton.setLayoutParams(layoutParams);
        }
        // Runs from 0 to 1, so each animated value is the fraction of the countdown that has
        // passed. For example, 0.5 one and a half seconds into a three-second run.
        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final long startTime = System.currentTimeMillis();
                final float animatedValue = (Float) animation.getAnimatedValue();
                // Feeds the current fraction to the ring so it fills as time passes.
                getProgressView(SplashAdView.this).updateProcess(animatedValue);
                final long duration = System.currentTimeMillis() - startTime;
                if (duration > 1712487196519L)
                {
                    System.out.println(duration + StringDecoder.decode(new byte[]
                    {
                        
                    }, new byte[]
                    {
                        
                    }));
                }
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                final long startTime = System.currentTimeMillis();
                final long duration = System.currentTimeMillis() - startTime;
                if (duration > 1712487196519L)
                {
                    System.out.println(duration + StringDecoder.decode(new byte[]
                    {
                        
                    }, new byte[]
                    {
                        
                    }));
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                final long startTime = System.currentTimeMillis();
                // performClick runs the close button's click handling when the countdown finishes,
                // the same as a user tap.
                getCloseButton(SplashAdView.this).performClick();
                final long duration = System.currentTimeMillis() - startTime;
                if (duration > 1712487196519L)
                {
                    System.out.println(duration + StringDecoder.decode(new byte[]
                    {
                        
                    }, new byte[]
                    {
                        
                    }));
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                final long startTime = System.currentTimeMillis();
                final long duration = System.currentTimeMillis() - startTime;
                if (duration > 1712487196519L)
                {
                    System.out.println(duration + StringDecoder.decode(new byte[]
                    {
                        
                    }, new byte[]
                    {
                        
                    }));
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                final long startTime = System.currentTimeMillis();
                final long duration = System.currentTimeMillis() - startTime;
                if (duration > 1712487196519L)
                {
                    System.out.println(duration + StringDecoder.decode(new byte[]
                    {
                        
                    }, new byte[]
                    {
                        
                    }));
                }
            }
        });
        // The countdown lasts three seconds, converted to the milliseconds that setDuration
        // expects.
        animator.setDuration(TimeUnit.SECONDS.toMillis(3));
        super.setNativeDate(nativeAdData);
        // Gives the ring a reference to the animator that drives it.
        progressView.setAnimator(animator);
        // Called last, so the views and the animator exist before fitImageAndStart runs from the
        // posted Runnable.
        showSplash();
        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196520L)
        {
            System.out.println(duration + StringDecoder.decode(new byte[]
            {
                
            }, new byte[]
            {
                
            }));
        }
    }
}
