/*
 * Every level method goes through the private log. That method takes and clears this thread's
 * one-shot tag, fills the message with String.format when there are parameters, and passes it to
 * logWithLevel. logWithLevel appends any throwable's stack trace and replaces an empty message
 * with a fixed text. It then calls each adapter whose isLoggable accepts the level and tag, under
 * a lock, so adapters see one message at a time.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The printer behind {@link Logger6}: formats each message and hands it to every adapter added
 * that takes its level and tag.
 */
public class DefaultLogPrinter implements Logger2 {

    private final List<Logger5> adapters = new ArrayList<>();
    /**
     * Held per thread, so a tag set on one thread never labels another thread's message; log
     * removes it after one use.
     */
    private final ThreadLocal<String> localTag = new ThreadLocal<>();

    @Override
    public void setTag(String tag) {
        localTag.set(tag);
    }

    @Override
    public Logger2 withTag(String tag) {
        if (tag != null) {
            localTag.set(tag);
        }
        return this;
    }

    @Override
    public void logObject(Object object) {
        // Wrapping the object in an array lets deepToString render nested arrays, and the outer
        // brackets are then cut. For example, an int[] {1, 2} gives [[1, 2]], which prints as [1,
        // 2], and null prints as null.
        String text = Arrays.deepToString(new Object[]{object});
        log(Log.DEBUG, null, text.substring(1, text.length() - 1));
    }

    @Override
    public void addAdapter(Logger5 adapter) {
        adapters.add(LogWrapper.requireNonNull(adapter));
    }

    @Override
    public void logAssert(String message, Object... params) {
        log(Log.ASSERT, null, message, params);
    }

    @Override
    public void logTrace(String message) {
        log(Log.DEBUG, null, message);
    }

    @Override
    public void logWarn(String message, Object... params) {
        log(Log.WARN, null, message, params);
    }

    @Override
    public void errorWithThrowable(Throwable t, String message, Object... params) {
        log(Log.ERROR, t, message, params);
    }

    /** Removes the adapters added. */
    @Override
    public void clearAdapters() {
        adapters.clear();
    }

    @Override
    public void logInfo(String message, Object... params) {
        log(Log.INFO, null, message, params);
    }

    @Override
    public void debug(String message, Object... params) {
        log(Log.DEBUG, null, message, params);
    }

    @Override
    public void logVerbose(String message, Object... params) {
        log(Log.VERBOSE, null, message, params);
    }

    @Override
    public void logDebug(String message, Object... params) {
        log(Log.DEBUG, null, message, params);
    }

    @Override
    public synchronized void logWithLevel(int logLevel, String tag, String message, Throwable tr) {
        if (tr != null) {
            // With a throwable, a null message becomes just the stack trace; otherwise the result
            // is the message, then " : ", then the trace.
            message = (message == null ? "" : message + " : ") + Log.getStackTraceString(tr);
        }
        if (message == null || message.isEmpty()) {
            message = "Empty/NULL log message";
        }
        for (Logger5 adapter : adapters) {
            if (adapter.isLoggable(logLevel, tag)) {
                adapter.log(logLevel, tag, message);
            }
        }
    }

    private void log(int level, Throwable t, String message, Object... params) {
        String tag = localTag.get();
        localTag.remove();
        // Without parameters the message passes as it is, so a literal % in it is not read as a
        // format.
        String text = message == null || params == null || params.length == 0 ? message : String.format(message, params);
        logWithLevel(level, tag, text, t);
    }
}
