/*
 * Callback that receives one log message with an integer level and an optional tag.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface LogDelegate {

  void log(final int level, @Nullable String tag,
           @NonNull String message);
}
