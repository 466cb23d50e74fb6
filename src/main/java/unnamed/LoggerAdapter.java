/*
 * Adapts a LogDelegate to Logger5 and forwards each message unchanged. The delegate comes from the
 * LoggerFactory instance or is a supplied one wrapped by LogWrapper. isLoggable accepts every
 * level and tag.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LoggerAdapter implements Logger5 {

    @NonNull
    private final LogDelegate delegate;

    public LoggerAdapter() {
        this.delegate = LoggerFactory.getInstance().getLogDelegate();
    }

    public LoggerAdapter(@NonNull LogDelegate delegate) {
        this.delegate = LogWrapper.wrap(delegate);
    }

    @Override
    public boolean isLoggable(int level, @Nullable String tag) {
        return true;
    }

    @Override
    public void log(int level, @Nullable String tag, @NonNull String msg) {
        delegate.log(level, tag, msg);
    }
}
