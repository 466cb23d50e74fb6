/*
 * Universal Image Loader view wrapper for an ImageView. When the base class reports no size, it
 * falls back to the view's maximum width or height, read by reflection. It sets drawables and
 * bitmaps directly and starts animated drawables. Each size getter asks the base class first, and
 * only a result of 0 or less triggers the reflective read, which yields 0 on failure or when no
 * usable maximum is set.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ViewAware;
import com.nostra13.universalimageloader.utils.L;

import java.lang.reflect.Field;

/**
 * 安全的 ImageViewAware
 */
public class SafeImageViewAware extends ViewAware {

    public SafeImageViewAware(ImageView imageView) {
        super(imageView);
    }

    public SafeImageViewAware(ImageView imageView, boolean checkActualViewSize) {
        super(imageView, checkActualViewSize);
    }

    @Override
    public int getWidth() {
        int width = super.getWidth();
        if (width <= 0) {
            // viewRef can be cleared once the view is gone; the base result is then returned
            // unchanged.
            ImageView imageView = (ImageView) viewRef.get();
            if (imageView != null) {
                width = readImageViewSize(imageView, "mMaxWidth");
            }
        }
        return width;
    }

    @Override
    public int getHeight() {
        int height = super.getHeight();
        if (height <= 0) {
            ImageView imageView = (ImageView) viewRef.get();
            if (imageView != null) {
                height = readImageViewSize(imageView, "mMaxHeight");
            }
        }
        return height;
    }

    @Override
    public ViewScaleType getScaleType() {
        ImageView imageView = (ImageView) viewRef.get();
        if (imageView != null) {
            // The scale type is taken from the live view when it still exists, and from the base
            // class otherwise.
            return ViewScaleType.fromImageView(imageView);
        }
        return super.getScaleType();
    }

    @Override
    public ImageView getWrappedView() {
        return (ImageView) super.getWrappedView();
    }

    @Override
    public void setImageDrawableInto(Drawable drawable, View view) {
        ((ImageView) view).setImageDrawable(drawable);
        // Starting the animation here makes an AnimationDrawable play as soon as it is set,
        // without the caller doing it.
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }

    @Override
    public void setImageBitmapInto(Bitmap bitmap, View view) {
        ((ImageView) view).setImageBitmap(bitmap);
    }

    private static int readImageViewSize(Object imageView, String fieldName) {
        int value = 0;
        try {
            Field field = ImageView.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            int fieldValue = (int) field.get(imageView);
            // ImageView's default maximum is Integer.MAX_VALUE, so that value and non-positive
            // ones leave 0. For example, a view with no maximum width still reports a width of 0.
            if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE) {
                value = fieldValue;
            }
        } catch (Exception e) {
            // A missing field or a failed access is only logged, and 0 is returned.
            L.e(e);
        }
        return value;
    }
}
