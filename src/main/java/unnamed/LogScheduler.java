/*
 * Holds the log-entry record. Entries chain through next. The static pool head, its count and
 * POOL_LOCK are shared by every thread that takes or returns entries.
 */
package unnamed;

import com.pangrowth.adclog.t.a;

/**
 * The entries that the ad SDKs' log hands to its writer thread (LogMessageHandler, message 1); a
 * written entry goes back to a small pool for reuse.
 */
public class LogScheduler {

    public static final class LogEntry {
        public static final Object POOL_LOCK = new Object();
        public static LogEntry pool;
        public static int poolSize;

        /** Android's log priority (VERBOSE = 2 ... ASSERT = 7). */
        public int level;
        public String tag;
        public String msg;
        /** The throwable that goes with the message, written below it. */
        public Throwable extra;
        /** The kind of payload, or null for plain text. */
        public a type;
        public Object payload;
        /**
         * Starts at -1, not 0, and a fresh entry carries -1 until a start time is set.
         */
        public long startTime = -1L;
        public long duration;
        public LogEntry next;
    }
}
