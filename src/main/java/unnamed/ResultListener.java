/*
 * Single-method callback that gives its implementer a non-null RefreshLayout2.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ResultListener {
    public void onResult(@NonNull RefreshLayout2 Task);
}
