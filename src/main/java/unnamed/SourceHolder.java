/*
 * Holds either a BitmapSource or a ViewSource; each constructor sets one and leaves the other
 * null.
 */
package unnamed;

public class SourceHolder {
    public BitmapSource bitmapSource;
    public ViewSource viewSource;

    public SourceHolder(BitmapSource bitmapSource) {
        this.bitmapSource = bitmapSource;
    }

    public SourceHolder(ViewSource viewSource) {
        this.viewSource = viewSource;
    }
}
