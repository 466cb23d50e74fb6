/*
 * Callback that receives a loaded bitmap, its target view and the source it was loaded from.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

public interface ImageLoadCallback {
    void onImageLoaded(Bitmap loadedImage, ImageAware view, LoadedFrom loadedFrom);
}
