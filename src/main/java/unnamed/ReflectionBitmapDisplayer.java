/*
 * Universal Image Loader displayer that shows a bitmap inside a ReflectionDrawable, which darkens
 * the image toward its edges with an elliptical vignette. display accepts only SafeImageViewAware
 * targets. Each bounds change rebuilds the gradient and composes it over the bitmap shader
 * inherited from DrawableBase.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public class ReflectionBitmapDisplayer extends ImageViewAwareBase {

    public ReflectionBitmapDisplayer(int width, int height) {
        super(width, height);
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // Any other ImageAware is rejected with an IllegalArgumentException rather than silently
        // skipped.
        if (imageAware instanceof SafeImageViewAware) {
            imageAware.setImageDrawable(new ReflectionDrawable(bitmap, width, height));
        } else {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }
    }

    public static class ReflectionDrawable extends DrawableBase {


        public ReflectionDrawable(Bitmap bitmap, int width, int height) {
            super(bitmap, width, height);

        }

        @Override
        public void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);

            // The centre's y is divided by 0.7 because the local matrix below scales y by 0.7,
            // which brings the centre back to rect.centerY(). For a 200x100 rect at the origin,
            // the centre is (100, 71.4) before scaling and (100, 50) after, with a radius of 130
            // px across and 91 px down. The inner 70% of the radius stays clear and then fades to
            // 0x7F000000, roughly half-opaque black; CLAMP holds that shade past the edge.
            RadialGradient radialGradient = new RadialGradient(rect.centerX(),
                    rect.centerY() * 1f / 0.7f,
                    1.3f * rect.centerX(),
                    new int[]{Color.TRANSPARENT, Color.TRANSPARENT, 0x7F000000},
                    new float[]{0.0f, 0.7F, 1.0f}, Shader.TileMode.CLAMP);
            //矩阵
            Matrix matrix = new Matrix();
            //纵向缩放
            matrix.setScale(1, 0.7f);
            //放置矩阵
            radialGradient.setLocalMatrix(matrix);

            // SRC_OVER draws the gradient on top of the bitmap shader, so the vignette shades the
            // image rather than replacing it.
            ComposeShader composeShader =
                    new ComposeShader(bitmapShader, radialGradient, PorterDuff.Mode.SRC_OVER);
            paint.setShader(composeShader);
        }
    }
}
