/*
 * Callbacks for a single image load, each given the image URI and target view; failure also gets
 * the reason, and completion also gets the loaded bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

public interface ImageLoadingListener {

    public void onLoadingStarted(String imageUri, View view);

    public void onLoadingFailed(String imageUri, View view, FailReason failReason);

    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

    public void onLoadingCancelled(String imageUri, View view);
}
