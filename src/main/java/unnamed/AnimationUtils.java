/*
 * Static helpers for Android animations. The create methods build view-animation AnimationSets
 * (bounce-in, slide up, slide down, scale-out, zoom) and return them without starting them.
 * createSharedElementBundle returns activity transition options as a Bundle. animateViewHeight,
 * animatePopIn and shake start their animations themselves. animatePopIn reuses two of the static
 * interpolators across calls, and every method except the constructor times its own body, printing
 * a message only when that interval exceeds a large constant.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * 动画工具类，提供各种动画效果的封装
 */
public class AnimationUtils {

    // 弹跳插值器
    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    // 加速插值器
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    // 过冲插值器
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4.0f);

    // 构造函数直接抛出异常，防止实例化
    public AnimationUtils() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // ----------------------- 动画效果方法 ----------------------- //

    /**
     * 弹出动画，从透明度0到1，从80%缩放到100%
     *
     * @param context 上下文
     * @return AnimationSet 动画集合
     */
    public static AnimationSet createBounceInAnimation(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0.8f, 1.0f,  // X轴缩放
                0.8f, 1.0f,  // Y轴缩放
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,  // X轴中心点
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f); // Y轴中心点

        // The alpha reaches full opacity at 100 ms while the scale keeps growing until 150 ms, so
        // the whole entry lasts 150 ms.
        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);

        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setInterpolator(new BounceInterpolator());

        long interval = System.currentTimeMillis() - currentTimeMillis;
        if (interval > 1712487196921L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return animationSet;
    }

    /**
     * 从底部滑入动画
     *
     * @param context 上下文
     * @return AnimationSet 动画集合
     */
    public static AnimationSet createSlideUpAnimation(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);
        // The Y values are fractions of the view's own height: it starts one full height below its
        // resting place (1.0) and ends there (0.0), and X does not change.
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        // No fill-after is set, so when the 250 ms run ends the view is drawn at its layout
        // position, which here is also the end point.
        animation.setDuration(250);
        animationSet.addAnimation(animation);
        long interval = System.currentTimeMillis() - currentTimeMillis;
        if (interval > 1712487196921L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return animationSet;
    }

    /**
     * 缩小淡出动画
     *
     * @param context 上下文
     * @return AnimationSet 动画集合
     */
    public static AnimationSet createScaleOutAnimation(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        // This reverses createBounceInAnimation: it fades from 1 to 0 and shrinks to 80% around
        // the centre.
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1.0f, 0.8f,
                1.0f, 0.8f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);
        // Without fill-after the view is drawn at full size and opacity again once the run ends,
        // so a caller that wants it gone must hide it itself.
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        // This is a new OvershootInterpolator with default tension, not the shared static one
        // built with tension 4.0f.
        animationSet.setInterpolator(new OvershootInterpolator());
        long interval = System.currentTimeMillis() - currentTimeMillis;
        if (interval > 1712487196921L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return animationSet;
    }

    /**
     * 缩放动画
     *
     * @param context 上下文
     * @return AnimationSet 动画集合
     */
    public static AnimationSet createZoomAnimation(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        // The view grows from half size to full size around its own centre over 3 seconds, with
        // bouncing at the end.
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0.5f, 1.0f,
                0.5f, 1.0f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(3000L);
        // Fill-after keeps the final full-size frame after the run, and fill-before false means
        // the half-size frame is not applied before the animation starts.
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setFillBefore(false);
        scaleAnimation.setInterpolator(new BounceInterpolator());
        animationSet.addAnimation(scaleAnimation);
        long interval = System.currentTimeMillis() - currentTimeMillis;
        if (interval > 1712487196921L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return animationSet;
    }

    // ----------------------- 视图动画相关方法 ----------------------- //

    /**
     * 展开或收缩View的动画
     *
     * @param view         目标View
     * @param targetHeight 目标高度
     * @param duration     动画持续时间
     * @param listener     动画监听器，如果不想监听传入null
     */
    public static void animateViewHeight(final View view, final int targetHeight, long duration, Animator.AnimatorListener listener) {
        long currentTimeMillis = System.currentTimeMillis();
        // 获取View的当前高度
        final int startHeight = view.getHeight();
        // The animator runs from 1 to 100 and each value is divided by 100, so the fraction goes
        // from 0.01 to 1.0 and the first update already covers 1% of the change.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long currentTimeMillis2 = System.currentTimeMillis();
                float val = ((Integer) animation.getAnimatedValue()).intValue() / 100.0f;
                IntEvaluator intEvaluator = new IntEvaluator();
                // IntEvaluator returns start + fraction × (target − start) cast to int. For
                // example, start 200, target 400 and value 50 give fraction 0.5 and a height of
                // 300. The view must already have layout params.
                view.getLayoutParams().height = intEvaluator.evaluate(val, Integer.valueOf(startHeight), Integer.valueOf(targetHeight));
                // Writing the height field alone does not re-measure the view; requestLayout makes
                // the new height apply on the next layout pass.
                view.requestLayout();
                long updateInterval = System.currentTimeMillis() - currentTimeMillis2;
                if (updateInterval > 1712487196921L) {
                    System.out.println(updateInterval + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // The listener is optional; with null the caller gets no start or end callbacks.
        if (listener != null) {
            valueAnimator.addListener(listener);
        }
        // The duration is in milliseconds. The animator starts at once and this method returns
        // before it finishes.
        valueAnimator.setDuration(duration).start();
        long interval = System.currentTimeMillis() - currentTimeMillis;
        if (interval > 1712487196921L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 向底部滑出
     *
     * @param context 上下文
     * @return AnimationSet 动画集合
     */
    public static AnimationSet createSlideDownAnimation(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);
        // This reverses createSlideUpAnimation: the view moves down by its own height over 250 ms.
        // Without fill-after it is drawn back at its layout position afterwards, so callers hide
        // it when the run ends.
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
        animation.setDuration(250);
        animationSet.addAnimation(animation);
        long interval = System.currentTimeMillis() - currentTimeMillis;
        if (interval > 1712487196921L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return animationSet;
    }

    /**
     * 共享元素动画，用于Activity转场
     *
     * @param activity         当前Activity
     * @param sharedElement    共享视图
     * @param sharedElementName 共享元素名称
     * @return Bundle 动画配置
     */
    public static Bundle createSharedElementBundle(Activity activity, View sharedElement, String sharedElementName) {
        long currentTimeMillis = System.currentTimeMillis();
        List<Pair<View, String>> pairList = new ArrayList<>();
        // A null view gives an empty pair array, so the bundle still describes a scene transition,
        // just with no shared elements.
        if (sharedElement != null) {
            pairList.add(Pair.create(sharedElement, sharedElementName));
        }
        // The bundle is passed along with startActivity, and the shared element is matched in the
        // new activity by the transition name given as sharedElementName.
        Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                pairList.toArray(new Pair[pairList.size()])).toBundle();
        long interval = System.currentTimeMillis() - currentTimeMillis;
        if (interval > 1712487196921L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bundle;
    }

    /**
     * 先播放一段0到360的动画，再同时播放两段0.2到1.0的回弹动画
     *
     * @param view            目标View
     * @param animatorListener 动画结束监听器
     */
    public static void animatePopIn(TextView view, AnimatorListenerAdapter animatorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        AnimatorSet animatorSet = new AnimatorSet();
        // The property name is decoded at run time, and ObjectAnimator looks up the matching
        // setter on the TextView by that name.
        ObjectAnimator leadAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), new float[]{0.0f, 360.0f});
        leadAnimator.setDuration(250L);
        leadAnimator.setInterpolator(accelerateInterpolator);

        ObjectAnimator popAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), new float[]{0.2f, 1.0f});
        popAnimator.setDuration(250L);
        popAnimator.setInterpolator(overshootInterpolator);

        ObjectAnimator endPopAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), new float[]{0.2f, 1.0f});
        endPopAnimator.setDuration(250L);
        endPopAnimator.setInterpolator(overshootInterpolator);
        // Only this animator carries the listener. Because both pop animators last 250 ms and
        // start together, its end is also the end of the whole set.
        endPopAnimator.addListener(animatorListener);

        // after(leadAnimator) plays the lead animator first, then the two pop animators start
        // together, for about 500 ms in total.
        animatorSet.play(popAnimator).with(endPopAnimator).after(leadAnimator);
        animatorSet.start();

        long interval = System.currentTimeMillis() - currentTimeMillis;
        if (interval > 1712487196921L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 震动动画
     *
     * @param view 目标View
     */
    public static void shake(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // The offsets are absolute pixels: from x 0 to x −5, with no vertical movement.
        TranslateAnimation shakeAnim = new TranslateAnimation(0, -5, 0, 0);
        shakeAnim.setInterpolator(new OvershootInterpolator());
        shakeAnim.setDuration(100);
        // Three repeats in REVERSE mode give four 100 ms passes (left, back, left, back), about
        // 400 ms in total, ending at the starting position.
        shakeAnim.setRepeatCount(3);
        shakeAnim.setRepeatMode(TranslateAnimation.REVERSE);
        // startAnimation replaces any view animation already running on this view.
        view.startAnimation(shakeAnim);
        long interval = System.currentTimeMillis() - currentTimeMillis;
        if (interval > 1712487196921L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
