/*
 * Lifecycle callbacks for one ad: load, show, click, close, visibility and nullable-message
 * errors.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface AdEventListener2 {

    void onError(@Nullable String msg);

    void onAdLoaded();

    void onAdShown();

    void onAdClosed();

    void onAdClicked();

    void onVisibilityChanged(boolean visible);

}
