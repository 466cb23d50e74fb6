/*
 * Shows a loaded bitmap by handing it straight to the target wrapper and ignores where it was
 * loaded from.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

public final class SimpleDisplayer implements ImageLoadCallback {
    @Override
    public void onImageLoaded(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        imageAware.setImageBitmap(bitmap);
    }
}
