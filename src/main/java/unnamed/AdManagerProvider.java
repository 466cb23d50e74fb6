/*
 * Clears the models of the shared DebugModelManager and hands that manager back to the caller. The
 * call's own duration is printed only when it exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;

public class AdManagerProvider {

    public static DebugModelManager getAdManager(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // clearModels() returns the manager it was called on, so the same singleton that
        // getInstance produced is what the caller receives.
        DebugModelManager manager = DebugModelManager.getInstance(context).clearModels();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487197364L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return manager;
    }
}
