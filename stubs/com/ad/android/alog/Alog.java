// Stand-in for the ad SDKs' alog logger (com.ad.android.alog): it writes each entry to the Android log
// and keeps nothing to flush.
package com.ad.android.alog;

import android.util.Log;

public class Alog {
    /** Android's log priorities start at VERBOSE (2); alog's at 0. */
    private static final int PRIORITY_OFFSET = Log.VERBOSE;

    /** Writes one entry; priority 0 is verbose ... 5 is assert. */
    public void lIii1i(int priority, String tag, String message, long startTime, long duration) {
        int level = Math.max(Log.VERBOSE, Math.min(Log.ASSERT, priority + PRIORITY_OFFSET));
        Log.println(level, tag == null ? "alog" : tag, message == null ? "" : message);
    }

    /** Flushes the written entries (written at once here). */
    public void li1llI1ll() {
    }

    /** The current time of the log, in milliseconds. */
    public long getTime() {
        return System.currentTimeMillis();
    }
}
