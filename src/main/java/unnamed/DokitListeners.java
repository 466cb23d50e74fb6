/*
 * Declares a callback taking a Context and a message string.
 */
package unnamed;

import android.content.Context;

public class DokitListeners {
    public interface Listener2 {
        void onContextEvent(Context value, String message);
    }
}
