/*
 * Callback that hands back a map from integer keys to ExpiringLoader instances.
 */
package unnamed;

import java.util.HashMap;

public interface DataCallback2 {
    void onResult(HashMap<Integer, ExpiringLoader> result);
}
