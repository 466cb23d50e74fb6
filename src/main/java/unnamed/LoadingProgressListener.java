/*
 * Callback receiving progress for one image load: its URI, target view, and current and total
 * counts.
 */
package unnamed;

import android.view.View;

public interface LoadingProgressListener {

    void onImageProgress(String imageUri, View view, int current, int total);
}
