/*
 * Interface for a step that takes one Bitmap and returns another.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapTransform {

    Bitmap transform(Bitmap original);
}
