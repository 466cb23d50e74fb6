/*
 * Declares a Boolean flag fetch delivered through a callback, and a clear step that takes a
 * Context.
 */
package unnamed;

import android.content.Context;

public interface CacheWriter {

    void fetchFlag(SuccessCallback<Boolean> callback);

    void clear(Context context);
}
