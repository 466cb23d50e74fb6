/*
 * Drawable that fills a rounded rectangle with separate corner radii, in a color picked from a
 * ColorStateList for the current state. onBoundsChange and setBorder add the round rect for the
 * current bounds to the Path, and draw fills that Path with one anti-aliased, dithered Paint.
 * State changes re-pick the fill color and recreate the tint filter. The tint filter is put on the
 * paint only during draw, and only when no other color filter is set.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

/**
 * A rounded rectangle drawable.
 */
public class RoundRectDrawable extends Drawable {
    private final Paint paint;
    private final Path path;
    private final Rect bounds;
    private final RectF rectF;
    private float radiusTopLeft;
    private float radiusBottomRight;
    private float radiusTopRight;
    private float radiusBottomLeft;
    private float borderWidth;
    private ColorStateList color;
    private boolean borderInside = false;
    private boolean borderCentered = true;
    /**
     * Eight values, an x/y pair per corner in Path order: top-left, top-right, bottom-right,
     * bottom-left. The constructor takes its arguments in a different order: topLeft, bottomRight,
     * topRight, bottomLeft.
     */
    private float[] radii;
    /**
     * SRC_IN keeps the drawn shape's alpha and replaces its color with the tint color.
     */
    private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    private ColorStateList tintList;
    /**
     * Derived from tintList and tintMode; it is null whenever either of them is null.
     */
    private PorterDuffColorFilter tintFilter;

    public RoundRectDrawable(ColorStateList colors, float topLeft, float bottomRight, float topRight, float bottomLeft) {
        this.radiusTopLeft = topLeft;
        this.radiusBottomRight = bottomRight;
        this.radiusTopRight = topRight;
        this.radiusBottomLeft = bottomLeft;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        applyColor(colors);
        this.radii = new float[8];
        radii[0] = radii[1] = this.radiusTopLeft;
        radii[2] = radii[3] = this.radiusTopRight;
        radii[4] = radii[5] = this.radiusBottomRight;
        radii[6] = radii[7] = this.radiusBottomLeft;
        this.rectF = new RectF();
        this.bounds = new Rect();
        this.path = new Path();
        // rectF is still 0,0,0,0 here, so nothing visible is drawn until onBoundsChange supplies
        // bounds.
        this.path.addRoundRect(this.rectF, this.radii, Path.Direction.CW);
    }

    private void applyColor(ColorStateList colors) {
        if (colors == null) {
            // A null list becomes a transparent one, so color is never null and onStateChange can
            // dereference it safely.
            colors = ColorStateList.valueOf(Color.TRANSPARENT);
        }
        this.color = colors;
        // When no entry matches the current state, the list's default color is used.
        this.paint.setColor(this.color.getColorForState(getState(), this.color.getDefaultColor()));
    }

    private PorterDuffColorFilter createTintFilter(ColorStateList tint, PorterDuff.Mode tintMode) {
        if ((tint == null) || (tintMode == null)) {
            return null;
        }
        // If the tint list has no entry for the current state, the filter tints with transparent.
        return new PorterDuffColorFilter(tint.getColorForState(getState(), Color.TRANSPARENT), tintMode);
    }

    private void updatePath(Rect bounds) {
        if (bounds == null) {
            // setBorder passes null, so the drawable's current bounds are reused.
            bounds = getBounds();
        }
        this.rectF.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
        this.bounds.set(bounds);
        this.path.addRoundRect(this.rectF, this.radii, Path.Direction.CW);
    }

    public void draw(Canvas canvas) {
        Paint paint = this.paint;
        boolean tintApplied = false;
        // The tint is used only when the caller has not installed a filter through setColorFilter.
        // It is cleared again after drawing so it does not stay on the paint.
        if (this.tintFilter != null) {
            if (paint.getColorFilter() == null) {
                paint.setColorFilter(this.tintFilter);
                tintApplied = true;
            }
        }
        canvas.drawPath(this.path, paint);
        if (tintApplied) {
            paint.setColorFilter(null);
        }
    }

    public void setColor(@Nullable ColorStateList colors) {
        applyColor(colors);
        invalidateSelf();
    }

    public ColorStateList getColor() {
        return this.color;
    }

    /**
     * Always reports translucent, whatever the alpha of the fill color.
     */
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public boolean isStateful() {
        // Returning true when either list varies by state makes the framework deliver
        // onStateChange.
        if ((this.tintList != null) && (this.tintList.isStateful())) {
            return true;
        }
        if ((this.color != null) && (this.color.isStateful())) {
            return true;
        }
        return super.isStateful();
    }

    public void setBorder(float width, boolean inside, boolean centered) {
        // Only a real change to width, inside or centered updates the path and triggers a redraw.
        if ((width != this.borderWidth) || (this.borderInside != inside) || (this.borderCentered != centered)) {
            this.borderWidth = width;
            this.borderInside = inside;
            this.borderCentered = centered;
            updatePath(null);
            invalidateSelf();
        }
    }

    public float getBorderWidth() {
        return this.borderWidth;
    }

    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updatePath(bounds);
    }

    public boolean onStateChange(int[] state) {
        // The same lookup as applyColor, but against the incoming state array instead of
        // getState().
        int newColor = this.color.getColorForState(state, this.color.getDefaultColor());
        boolean changed;
        if (newColor != paint.getColor()) {
            changed = true;
        } else {
            changed = false;
        }
        if (changed) {
            paint.setColor(newColor);
        }
        // With a tint set, the filter is recreated for the new state and true is returned even if
        // the fill color did not change, so the view redraws.
        if ((tintList != null) && (tintMode != null)) {
            tintFilter = createTintFilter(tintList, tintMode);
            return true;
        }
        return changed;
    }

    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    public void setColorFilter(ColorFilter cf) {
        // A filter set here takes priority: draw skips the tint filter while this one is on the
        // paint.
        this.paint.setColorFilter(cf);
    }

    /**
     * Passing null clears the tint, because createTintFilter then returns null.
     */
    public void setTintList(ColorStateList tint) {
        this.tintList = tint;
        this.tintFilter = createTintFilter(this.tintList, this.tintMode);
        invalidateSelf();
    }

    public void setTintMode(PorterDuff.Mode tintMode) {
        this.tintMode = tintMode;
        this.tintFilter = createTintFilter(this.tintList, this.tintMode);
        invalidateSelf();
    }
}
