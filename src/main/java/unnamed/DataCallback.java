/*
 * Callback that receives one AdBidInfo, which may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface DataCallback {
    void onData(@Nullable AdBidInfo bidInfo);
}
