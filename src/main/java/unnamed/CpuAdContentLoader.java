/*
 * Contract for a loader that fetches content with requestData and exposes its CpuAdView, which may
 * be null.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.CpuAdView;

public interface CpuAdContentLoader {

    @Nullable
    CpuAdView getContentView();

    void requestData();
}
