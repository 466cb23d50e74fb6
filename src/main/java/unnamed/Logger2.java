package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Logger2 {

    void setTag(@Nullable String tag);

    void d(@Nullable Object object);

    void logEvent(@NonNull Logger5 event);

    void info(@NonNull String message,
              @Nullable Object... params);

    void warn(@Nullable String message);

    void error(@NonNull String message,
               @Nullable Object... params);

    void errorWithThrowable(@Nullable Throwable t,
                            @NonNull String message,
                            @Nullable Object... params);

    void flush();
    void verbose(@NonNull String message,
                 @Nullable Object... params);

    void debug(@NonNull String message,
               @Nullable Object... params);

    void logWithLevel(int logLevel,
                      @Nullable String tag,
                      @Nullable String message,
                      @Nullable Throwable tr);

    void notice(@NonNull String message,
                @Nullable Object... params);

    void fatal(@NonNull String message,
               @Nullable Object... params);

    Logger2 withTag(@Nullable final String tag);
}
