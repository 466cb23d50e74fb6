/*
 * Base type whose subclasses each load an ad from a context, string and UpdateInfo2.
 */
package unnamed;

import android.content.Context;

public abstract class AdLoadTask {
    public abstract void loadAd(Context context, String str, UpdateInfo2 updateInfo2);
}
