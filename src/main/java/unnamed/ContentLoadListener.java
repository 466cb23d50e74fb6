/*
 * Callback that receives a loaded ContentSource with optional priority tags, and inherits its
 * error reporting.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public interface ContentLoadListener extends LoadErrorListener {
    void onLoaded(@NonNull ContentSource source, @Nullable List<String> priorityTags);
}
