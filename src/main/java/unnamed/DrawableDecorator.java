/*
 * Bounds, alpha and color filter are forwarded to the wrapped drawable, and opacity and intrinsic
 * size are read from it; subclasses supply draw. With no wrapped drawable the settings are dropped
 * and the size is -1, which Android reads as no intrinsic size.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** A drawable that draws over another one (drawable, may be null), passing its settings on. */
public abstract class DrawableDecorator extends Drawable {
    public final Drawable drawable;

    public DrawableDecorator(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (drawable != null) {
            // The wrapped drawable takes the same bounds, so it is drawn over the same area as
            // this one.
            drawable.setBounds(bounds);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (drawable != null) {
            drawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (drawable != null) {
            drawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return drawable == null ? PixelFormat.TRANSLUCENT : drawable.getOpacity();
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable == null ? -1 : drawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable == null ? -1 : drawable.getIntrinsicHeight();
    }
}
