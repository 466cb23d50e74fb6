/*
 * Base for placeholder drawables that share one pre-configured fill Paint, which is anti-aliased,
 * solid fill and opaque grey by default. Fill color, alpha and color filter all modify this single
 * paint. Subclasses must supply draw, and getOpacity always reports translucent.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * 占位图
 */
public abstract class PlaceholderDrawable extends Drawable {

    public Paint paint;
    public PlaceholderDrawable() {
        paint = new Paint();
      paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(0xffaaaaaa);
    }

    public void setFillColor(final int color) {
        paint.setColor(color);
    }

    @Override
    public void setAlpha(final int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(final ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
