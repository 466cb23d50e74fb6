/*
 * Log delegate that writes each call as several system-log lines at the given priority. It writes
 * an optional thread line, up to methodCount stack-frame lines, then the message in 4000-character
 * pieces. Settings come from a Builder and never change after construction. getInstance lazily
 * keeps one instance built with the defaults.
 */
package unnamed;

import android.util.Log;

/**
 * Formats each log line before it goes to the system log: the tag under a common prefix, the
 * thread and the calling methods when asked for, and long texts cut into lines that the log takes.
 */
public class LoggerFactory implements LogDelegate {

    private static final int CHUNK_SIZE = 4000;
    private static LoggerFactory instance;

    private final boolean showThread;
    private final int methodCount;
    private final int methodOffset;
    private final String tag;

    private LoggerFactory(Builder builder) {
        this.showThread = builder.showThread;
        this.methodCount = builder.methodCount;
        this.methodOffset = builder.methodOffset;
        this.tag = builder.tag;
    }

    public static synchronized LoggerFactory getInstance() {
        if (instance == null) {
            // The defaults are thread line on, two frame lines, offset 0 and tag "LOGGER".
            // Instances made with newBuilder().build() are never stored here.
            instance = newBuilder().build();
        }
        return instance;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public LogDelegate getLogDelegate() {
        return this;
    }

    public LogDelegate getDelegate() {
        return this;
    }

    @Override
    public void log(int level, String tag, String message) {
        // With the default tag, "net" logs under "LOGGER-net", while a null tag, "" or "LOGGER"
        // logs under "LOGGER".
        String fullTag = tag == null || tag.isEmpty() || tag.equals(this.tag) ? this.tag : this.tag + "-" + tag;
        if (showThread) {
            Log.println(level, fullTag, "Thread: " + Thread.currentThread().getName());
        }
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        // Frames are read from index methodOffset onward, and the loop stops at the end of the
        // trace. The trace begins with the stack-walking calls and this method, so the offset must
        // skip them to reach the caller.
        for (int i = 0; i < methodCount && methodOffset + i < trace.length; i++) {
            StackTraceElement e = trace[methodOffset + i];
            Log.println(level, fullTag, e.getClassName() + "." + e.getMethodName()
                    + " (" + e.getFileName() + ":" + e.getLineNumber() + ")");
        }
        // A null message throws NullPointerException here, an empty message prints no message
        // line, and 9000 characters print as 4000, 4000 and 1000.
        for (int i = 0; i < message.length(); i += CHUNK_SIZE) {
            Log.println(level, fullTag, message.substring(i, Math.min(message.length(), i + CHUNK_SIZE)));
        }
    }

    public static class Builder {
        private boolean showThread = true;
        private int methodCount = 2;
        private int methodOffset;
        private String tag = "LOGGER";

        public Builder showThreadInfo(boolean showThread) {
            this.showThread = showThread;
            return this;
        }

        public Builder methodCount(int methodCount) {
            this.methodCount = methodCount;
            return this;
        }

        public Builder methodOffset(int methodOffset) {
            this.methodOffset = methodOffset;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public LoggerFactory build() {
            return new LoggerFactory(this);
        }
    }
}
