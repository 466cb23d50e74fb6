/*
 * The bitmap is drawn through a clamped BitmapShader rather than drawBitmap. On every bounds
 * change a matrix maps the bitmap's full rectangle onto the bounds, and draw then fills the bounds
 * rectangle with the shader paint. The intrinsic size comes from the constructor, not from the
 * bitmap, so a layout can size the drawable apart from the bitmap's pixels.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/** Draws a bitmap stretched over its bounds (rect) through bitmapShader; width x height is its own size. */
public class DrawableBase extends Drawable {
    protected final RectF rect = new RectF();
    protected final RectF bitmapRect;
    protected final BitmapShader bitmapShader;
    protected final Paint paint = new Paint();
    protected final int width;
    protected final int height;

    public DrawableBase(Bitmap bitmap, int width, int height) {
        this.width = width;
        this.height = height;
        bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setShader(bitmapShader);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        rect.set(bounds);
        Matrix matrix = new Matrix();
        // FILL scales each axis separately, so the aspect ratio is not kept: a 100x50 bitmap on
        // 200x200 bounds is stretched 2x wide and 4x tall.
        matrix.setRectToRect(bitmapRect, rect, Matrix.ScaleToFit.FILL);
        bitmapShader.setLocalMatrix(matrix);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(rect, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reports TRANSLUCENT whatever the bitmap holds, so a view never assumes this drawable
        // covers what lies behind it.
        return PixelFormat.TRANSLUCENT;
    }
}
