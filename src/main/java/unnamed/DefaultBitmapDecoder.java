/*
 * Adds nothing to BaseImageDecoder except the BitmapDecoder type; loggingEnabled goes straight to
 * the superclass.
 */
package unnamed;

import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;

/** The image loader's bitmap decoder: the library's own decoding. */
public class DefaultBitmapDecoder extends BaseImageDecoder implements BitmapDecoder {
    public DefaultBitmapDecoder(boolean loggingEnabled) {
        super(loggingEnabled);
    }
}
