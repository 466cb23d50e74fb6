/*
 * Clips the image drawing to a path rebuilt on every draw: a circle of half the smaller side when
 * autoCircle is on, otherwise a rounded rectangle over the view's bounds with a radius for each
 * corner. The clip is pushed with save and dropped with restoreToCount, so nothing drawn after the
 * image is cut.
 */
package com.talratra.guang.pack.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view with rounded corners, or cut to a circle.
 */
public class RoundImageView extends AppCompatImageView {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    /**
     * Four corners as x,y pairs, clockwise from top left as Path.addRoundRect expects; they stay
     * zero, giving square corners, until setCusCorner is called.
     */
    private final float[] radii = new float[8];
    private boolean autoCircle;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Cuts the image to the largest circle that fits. */
    public void setAutoCircle(boolean autoCircle) {
        this.autoCircle = autoCircle;
        invalidate();
    }

    /** The same radius (px) at every corner. */
    public void setCusCorner(int radius) {
        setCusCorner(radius, radius, radius, radius);
    }

    /** A radius (px) for each corner. */
    public void setCusCorner(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        // Each corner gets the same x and y radius, so every corner is a circular arc.
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        bounds.set(0, 0, getWidth(), getHeight());
        if (autoCircle) {
            // A 100 by 60 view gets a circle of radius 30 centred at (50, 30), which overrides any
            // corner radii.
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
        }
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
