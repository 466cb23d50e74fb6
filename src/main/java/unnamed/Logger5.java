/*
 * Declares a logging sink; callers can ask isLoggable for a priority and tag before calling log.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 日志适配器：写出它接受的级别与标签的日志
 */
public interface Logger5 {

    /**
     * 写出一条日志
     */
    void log(int priority,
             @Nullable String tag, @NonNull String message);

    boolean isLoggable(int priority, @Nullable String tag);
}
