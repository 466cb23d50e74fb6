/*
 * Stamps each instance with a fresh random UUID and with the uptime clock at construction, and
 * getElapsed measures from that stamp. The uptime clock stops in deep sleep and ignores wall-clock
 * changes, so elapsed time leaves out sleep.
 */
package unnamed;

import android.os.SystemClock;

import java.util.UUID;

/** One load task of an ad position: its id and when it started. */
public class TaskRecord {
    private final String id;
    private final long startUptime;

    public TaskRecord() {
        this.id = UUID.randomUUID().toString();
        this.startUptime = SystemClock.uptimeMillis();
    }

    public String getId() {
        return id;
    }

    public long getStartUptime() {
        return startUptime;
    }

    public long getElapsed() {
        return SystemClock.uptimeMillis() - startUptime;
    }
}
