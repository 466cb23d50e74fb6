/*
 * Draws an arc clockwise from the top of an oval inset by half the stroke width, sweeping 360
 * times progress degrees. progress comes from updateProcess or from a ValueAnimator the view
 * listens to, and every change redraws.
 */
package com.talratra.guang.pack.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills as its animator runs from 0 to 1 (the countdown around a splash ad's close button).
 */
public class CircleProgressView2 extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;

    public CircleProgressView2(Context context) {
        this(context, null);
    }

    public CircleProgressView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(4f);
    }

    public void setProcessColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setProcessWidth(float width) {
        paint.setStrokeWidth(width);
        invalidate();
    }

    /** Follows the animator's value (0 to 1) as the filled part of the ring. */
    public void setAnimator(ValueAnimator animator) {
        // A null animator leaves progress as it is.
        if (animator == null) {
            return;
        }
        // Adds a listener without removing earlier ones, so each call attaches another; the cast
        // needs the animator to produce Float values, as ValueAnimator.ofFloat does.
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    /** Sets the filled part of the ring (0 to 1). */
    public void updateProcess(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth() / 2f;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // -90 degrees is the top; progress 0.25 sweeps 90 degrees to the right side. Values
        // outside 0 to 1 aren't clamped.
        canvas.drawArc(oval, -90f, 360f * progress, false, paint);
    }
}
