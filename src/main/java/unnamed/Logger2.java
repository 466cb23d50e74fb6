/*
 * Declares a logging interface with one method per level, most taking a non-null message and
 * optional nullable varargs parameters. Logger5 adapters are registered through addAdapter and
 * dropped by clearAdapters, and withTag returns a Logger2 for a given tag. logTrace and
 * logWithLevel accept a null message, and logWithLevel takes an explicit int level, tag and
 * Throwable instead of varargs.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Logger2 {

    void setTag(@Nullable String tag);

    void logObject(@Nullable Object object);

    void addAdapter(@NonNull Logger5 adapter);

    void logAssert(@NonNull String message,
                   @Nullable Object... params);

    void logTrace(@Nullable String message);

    void logWarn(@NonNull String message,
                 @Nullable Object... params);

    void errorWithThrowable(@Nullable Throwable t,
                            @NonNull String message,
                            @Nullable Object... params);

    void clearAdapters();
    void logInfo(@NonNull String message,
                 @Nullable Object... params);

    void debug(@NonNull String message,
               @Nullable Object... params);

    void logWithLevel(int logLevel,
                      @Nullable String tag,
                      @Nullable String message,
                      @Nullable Throwable tr);

    void logVerbose(@NonNull String message,
                    @Nullable Object... params);

    void logDebug(@NonNull String message,
                  @Nullable Object... params);

    Logger2 withTag(@Nullable final String tag);
}
