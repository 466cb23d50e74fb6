/*
 * Logger5 implementation that passes every message straight to a LogDelegate, taken either from
 * the LoggerFactory singleton or from a supplied delegate wrapped by LogWrapper.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LoggerWrapper implements Logger5 {

    @NonNull
    private final LogDelegate delegate;

    public LoggerWrapper() {
        delegate = LoggerFactory.getInstance().getDelegate();
    }


    @Override
    public boolean isLoggable(int priority, @Nullable String tag) {
        // No filtering happens here, so every message reaches log.
        return true;
    }

    @Override
    public void log(int priority, @Nullable String tag, @NonNull String message) {
        delegate.log(priority, tag, message);
    }

    public LoggerWrapper(@NonNull LogDelegate delegate) {
        this.delegate = LogWrapper.wrap(delegate);
    }

}
