/*
 * Formats a Bundle as JSON through BundleJsonHelper; a non-Bundle argument throws
 * ClassCastException.
 */
package unnamed;

import android.os.Bundle;

public class BundleConverter implements Formatter {

    @Override
    public String format(Object obj) {
        return BundleJsonHelper.toJson((Bundle) obj);
    }
}
