/*
 * Overlay container that draws its children, then dims the whole area with a translucent black
 * mask and cuts a rounded-corner hole over a target view taken from a RoundedViewInfo.
 * setDramaHolder must run after this view and the target are laid out, because it records the hole
 * bounds only when both have a non-zero size. showGuide then posts a 350 ms animation that shrinks
 * the hole from the full area down to those bounds, and dispatchDraw paints the mask from the
 * current rectangle on each frame. A touch inside the bounds is reported on press, while a gesture
 * that starts outside is consumed and reported on release.
 */
package com.syvetor.drama.play;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.drama.R;

import unnamed.DimenResolver;
import unnamed.RoundedViewInfo;

public class GuideView2 extends FrameLayout {
    private boolean touchOutside = false;
    private RoundedViewInfo dramaHolder;

    public interface OnGuideClickListener {
        void onGuideClick(boolean touchOutside);
    }

    /**
     * Start from the app screen size; drawMask replaces these with the canvas size when it is
     * non-zero, and updateAnimatedRect interpolates from these edges.
     */
    private int screenHeight = ScreenUtils.getAppScreenHeight();
    private int screenWidth = ScreenUtils.getAppScreenWidth();

    /**
     * Hole bounds: top and bottom are relative to this view's top on screen, while left and right
     * come from on-screen x values.
     */
    private float targetLeft, targetTop, targetRight, targetBottom;
    private final Paint paint = new Paint();
    private Path highlightPath;  // 用于绘制高亮区域的圆角矩形路径

    private OnGuideClickListener guideClickListener;

    /**
     * Rectangle actually drawn as the hole; it starts as the full area and reaches the target
     * bounds when the animation ends.
     */
    private float currentLeft, currentRight, currentTop, currentBottom;
    /**
     * Stays null until setDramaHolder finds a laid-out target; while it is null, drawMask draws
     * nothing.
     */
    private int[] targetLocation;
    private ValueAnimator animator;


    // 获取View在屏幕中的位置
    private int[] getViewLocation(View targetView) {
        int[] location = new int[2];
        // A view with zero width or height has not been laid out yet, so null here means the view
        // cannot be measured yet.
        if (targetView.getWidth() > 0 && targetView.getHeight() > 0) {
            targetView.getLocationOnScreen(location);
        } else {
            return null;
        }
        return location;
    }

    private void updateAnimatedRect(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();

        // Linear interpolation from the full area at value 0 to the target at value 1; for
        // example, width 1080, targetLeft 100, targetRight 500 and value 0.5 give left 50 and
        // right 1080 − 580 × 0.5 = 790.
        currentLeft = targetLeft * value;
        currentTop = targetTop * value;
        currentRight = screenWidth - ((screenWidth - targetRight) * value);
        currentBottom = screenHeight - ((screenHeight - targetBottom) * value);
        invalidate();
    }

    private void startAnimation() {
        // The animator is built once and reused, so calling showGuide again restarts the shrink
        // from the full area.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(350);
            animator.addUpdateListener(animation -> updateAnimatedRect(animation));
        }
        animator.start();
    }

    public GuideView2(@NonNull Context context) {
        this(context, null);
    }

    public GuideView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(0xCC000000);  // 设置遮罩颜色为半透明黑色

        // 初始化当前矩形边界为整个屏幕
        currentLeft = 0f;
        currentTop = 0f;
        currentRight = screenWidth;
        currentBottom = screenHeight;
    }

    private void drawMask(Canvas canvas) {
        if (targetLocation == null) {
            return;
        }

        // 优先使用canvas的宽高
        if (canvas.getWidth() != 0 && canvas.getHeight() != 0) {
            screenWidth = canvas.getWidth();
            screenHeight = canvas.getHeight();
        }

        RectF maskRect = new RectF(0, 0, screenWidth, screenHeight);
        // Each pass leaves the paint transparent with DST_IN, so the mask colour is set again
        // before filling. saveLayer draws into an offscreen layer, which keeps the cut-out from
        // erasing the children drawn earlier.
        paint.setColor(0xE6000000);
        canvas.saveLayer(maskRect, paint);
        canvas.drawRect(maskRect, paint);
        paint.setColor(0x00FFFFFF);
        // DST_IN keeps the layer only where the source is opaque. Drawing the path with alpha 0
        // therefore clears the mask inside the path, while areas outside the path keep the mask.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        if (targetLocation != null) {
            highlightPath = new Path();
            int[] roundedCorners = dramaHolder.roundedCorners;
            RectF canvasRect = new RectF(currentLeft, currentTop, currentRight, currentBottom);
            // addRoundRect takes x/y radius pairs for top-left, top-right, bottom-right and
            // bottom-left, so roundedCorners is read as [top-left, top-right, bottom-left,
            // bottom-right].
            float[] padding = new float[]{roundedCorners[0], roundedCorners[0], roundedCorners[1],
            roundedCorners[1], roundedCorners[3], roundedCorners[3], roundedCorners[2],
            roundedCorners[2]};
            //左上角顺时针
            highlightPath.addRoundRect(canvasRect, padding, Path.Direction.CW);
            canvas.drawPath(highlightPath, paint);
        }

        // Clearing the transfer mode before restore keeps it out of the next frame's fill; restore
        // then composites the layer over the children.
        paint.setXfermode(null);
        canvas.restore();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the mask covers them.
        super.dispatchDraw(canvas);
        drawMask(canvas);  // 绘制遮罩
    }

    public void setDramaHolder(RoundedViewInfo dramaHolder) {
        this.dramaHolder = dramaHolder;

        int[] parentViewLocation = getViewLocation(this);
        if (parentViewLocation != null) {
            int[] viewLocation = getViewLocation(dramaHolder.view);
            targetLocation = viewLocation;
            if (targetLocation != null) {
                // 设置目标矩形的边界
                targetLeft = targetLocation[0] + DimenResolver.getDimension(R.dimen.gz_dp_3);
                targetTop = viewLocation[1] - parentViewLocation[1];
                targetRight = viewLocation[0] + dramaHolder.view.getWidth();
                targetBottom = viewLocation[1] + dramaHolder.view.getHeight() - parentViewLocation[1];
            }
        }

    }

    public void showGuide() {
        if(dramaHolder != null) {
            // Posting to the target view's queue runs the animation after the work already pending
            // on it.
            dramaHolder.view.post(this::startAnimation);
        }
    }

    public void setGuideClickListener(OnGuideClickListener clickListener) {
        this.guideClickListener = clickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float downX = event.getX();
                float downY = event.getY();
                // 触摸点在高亮区域内时交给父类处理，区域外则拦截
                if (targetLeft < downX && downX < targetRight && targetTop < downY && downY < targetBottom) {
                    touchOutside = false;
                    if (guideClickListener != null) guideClickListener.onGuideClick(false);
                    return super.onTouchEvent(event);
                } else {
                    touchOutside = true;
                    // Consuming the outside DOWN makes the rest of that gesture, including
                    // ACTION_UP, come back here, where touchOutside decides the callback.
                    return true;
                }

            case MotionEvent.ACTION_UP:
                // The outside callback fires on release, once per outside gesture; an inside
                // gesture was already reported on DOWN.
                if (touchOutside) {
                    if (guideClickListener != null) guideClickListener.onGuideClick(true);
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}
