/*
 * Subclasses implement BitmapDisplayer's display with the target width and height that are fixed
 * here at construction.
 */
package unnamed;

import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

/** A bitmap displayer that shows the bitmap at a given size (width x height pixels). */
public abstract class ImageViewAwareBase implements BitmapDisplayer {
    protected final int width;
    protected final int height;

    public ImageViewAwareBase(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
