/*
 * Pairs a start call and an end call for the ad SDK's app-wide work; each takes a Context.
 */
package unnamed;

import android.content.Context;

/**
 * The start and the end of the ad SDK's app-wide work, as the registry hands it out
 * (ClassMappingRegistry2 maps it to AdActivityLauncher).
 */
public interface AdLifecycle {
    void initSdk(Context context);

    void releaseSdk(Context context);
}
