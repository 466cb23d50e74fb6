/*
 * Reads dimension resources through the application held by AppContextHolder, as a rounded int
 * pixel size or the unrounded float.
 */
package unnamed;

import androidx.annotation.DimenRes;

public class DimenResolver {
    public static int getPixelSize(@DimenRes int id) {
        return AppContextHolder.getApplication().getResources().getDimensionPixelSize(id);
    }

    public static float getDimension(@DimenRes int id) {
        return AppContextHolder.getApplication().getResources().getDimension(id);
    }
}
