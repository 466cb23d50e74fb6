/*
 * Single-method predicate telling whether a given non-null RefreshLayout2 item matches.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ItemFilter {

    boolean matches(@NonNull RefreshLayout2 item);
}
