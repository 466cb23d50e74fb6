/*
 * Draws a stroked rectangle just inside the view's bounds, painted with a SweepGradient centred in
 * the view and rotated by an angle taken from the wall clock, so every frame is drawn at the angle
 * for the current time. While running, onDraw asks for the next animation frame itself; stop only
 * clears the flag, so the loop ends after the next draw.
 */
package com.talratra.guang.pack.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A running light border around an ad: a gradient of its colours that turns round the frame
 * while the view runs ({@link #start()}). With two colour sets it switches between them on each turn.
 */
public class AdMarqueeView extends View implements Animatable {
    /**
     * Time for one full turn of the gradient, and also the length of each colour-set period.
     */
    private static final long TURN_MILLIS = 2000L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();
    private int[] colors;
    private int[] otherColors;
    private int style;
    private boolean running;

    public AdMarqueeView(Context context) {
        this(context, null);
    }

    public AdMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
    }

    /** The style of the ad view that the border goes round. */
    public void setAdMarqueeViewStyle(int style) {
        this.style = style;
        invalidate();
    }

    public int getAdMarqueeViewStyle() {
        return style;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        this.otherColors = null;
        invalidate();
    }

    public void setMultiColors(int[] colors, int[] otherColors) {
        this.colors = colors;
        this.otherColors = otherColors;
        invalidate();
    }

    @Override
    public void start() {
        running = true;
        invalidate();
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // SweepGradient needs at least two colours, and a zero-sized view has nothing to draw.
        if (colors == null || colors.length < 2 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        long now = System.currentTimeMillis();
        // At now = 5000, 5000 / 2000 = 2 is even, so colors is used; at now = 7000 the period 3 is
        // odd, so otherColors is used.
        boolean other = otherColors != null && otherColors.length >= 2 && (now / TURN_MILLIS) % 2 == 1;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        SweepGradient gradient = new SweepGradient(cx, cy, other ? otherColors : colors, null);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        // At now = 4500, 4500 % 2000 = 500, so the gradient turns 360 * 500 / 2000 = 90 degrees
        // about the centre.
        matrix.setRotate(360f * (now % TURN_MILLIS) / TURN_MILLIS, cx, cy);
        gradient.setLocalMatrix(matrix);
        paint.setShader(gradient);
        // Half of a stroke lies outside its path, so insetting by half the width keeps the whole 6
        // px line inside the view.
        float inset = paint.getStrokeWidth() / 2f;
        frame.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawRect(frame, paint);
        if (running) {
            postInvalidateOnAnimation();
        }
    }
}
