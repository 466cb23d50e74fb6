/*
 * Singleton list of ActivityEvent records kept in arrival order: enqueue appends, dequeue and
 * remove drop the last equal entry, and flush logs the whole list. Every method locks the same
 * instance, so calls from different threads don't interleave.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** The pages (and ads) that are showing, in the order they came up; flush() writes them to the log. */
public class AdDisplayQueue {
    private static final AdDisplayQueue instance = new AdDisplayQueue();
    private final List<ActivityEvent> records = new ArrayList<>();

    private AdDisplayQueue() {}

    public static AdDisplayQueue getInstance() {
        return instance;
    }

    public synchronized void enqueue(ActivityEvent record) {
        if (record != null) records.add(record);
    }

    /** Takes out the latest record equal to the given one (the page that closes). */
    public synchronized void dequeue(ActivityEvent record) {
        // lastIndexOf matches by equals, so when there are duplicates the most recent copy is
        // removed; a record that isn't in the list is ignored.
        int i = records.lastIndexOf(record);
        if (i >= 0) records.remove(i);
    }

    public synchronized void remove(ActivityEvent record) {
        dequeue(record);
    }

    public synchronized void flush() {
        // Only logs the list's toString; the records stay in the list.
        Log.i("AdDisplayQueue", records.toString());
    }
}
