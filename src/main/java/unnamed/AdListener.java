/*
 * Callback contract through which a finished ad Result is handed to a listener.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface AdListener {
    /**
     * @param ad 准备完成的广告
     */
    void onAdReady(@NonNull Result ad);
}
