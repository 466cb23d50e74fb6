/*
 * Keeps a process-wide list of three compliance check items and, in debug builds only, shows a
 * dialog listing them once when some are still unfinished. Callers flag items with markDone(code)
 * and query them with isEnabled(code), where code is one of the State values. checkAndShowDialog
 * is meant to be called repeatedly, for example on each activity resume. The first call starts a
 * timer, and the first call more than 20000 ms later consults a persisted flag so the dialog
 * appears at most once while that stored flag survives. All state lives on the lazily created
 * singleton returned by getInstance.
 */
package unnamed;

import android.app.Activity;
import android.os.SystemClock;

import com.talratra.guang.standard.CheckStandardDialog;

import java.util.ArrayList;
import java.util.List;

public class StandardChecker {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile StandardChecker instance;
    // 20秒后再显示 准规dialog
    private final static long SECONDS60 = 20000;
    /**
     * Holds a SystemClock.elapsedRealtime value in milliseconds. The initial -1, or any value not
     * above zero, means the timer has not started yet.
     */
    private long lastCheckTime = -1;
    /**
     * In-memory copy of the persisted shown flag. Once true, checkAndShowDialog returns early for
     * the rest of the process.
     */
    private boolean dialogShown = false;

    /**
     * Values used as item codes: each item's code is one of these, so lookups by code match 0, 1
     * or 2.
     */
    public interface State {
        int IDLE = 0;
        int READY = 1;
        int BLOCKED = 2;
    }

    private List<Item> items;

    /**
     * Item ids run 1 to 3 while codes run 0 to 2, so callers must pass codes, not ids, to
     * isEnabled and markDone. Every item starts not done.
     */
    private StandardChecker() {
        items = new ArrayList<Item>();
        Item item1 = new Item(1, State.IDLE, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        items.add(item1);

        Item item2 = new Item(2, State.READY, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        items.add(item2);

        Item item3 = new Item(3, State.BLOCKED, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        items.add(item3);
    }

    /**
     * Joins the items' text with a newline between entries and none at the end, so three items
     * give exactly two separators.
     */
    public static String describeItems() {
        long timeMillis = System.currentTimeMillis();
        getInstance();
        StringBuffer sb = new StringBuffer();
        int i = 0;
        for (Item item : instance.items) {
            if (i != 0) {
                sb.append("\n");
            }
            sb.append(item.toString());
            i++;
        }
        String stringBuffer = sb.toString();
        long j = System.currentTimeMillis() - timeMillis;
        if (j > 1712487196532L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stringBuffer;
    }

    /**
     * Returns the done flag of the first item whose code matches. An unknown code returns true.
     * For example, isEnabled(1) is false until markDone(1) runs, and isEnabled(7) is always true.
     */
    public static boolean isEnabled(int code) {
        long timeMillis = System.currentTimeMillis();
        getInstance();
        for (Item item : instance.items) {
            if (Item.getCode(item) == code) {
                boolean isDone = Item.isDone(item);
                long j = System.currentTimeMillis() - timeMillis;
                if (j > 1712487196532L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return isDone;
            }
        }
        long j2 = System.currentTimeMillis() - timeMillis;
        if (j2 > 1712487196532L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Only the first matching item is marked; an unknown code changes nothing. There is no way to
     * clear the flag again.
     */
    public static void markDone(int code) {
        long timeMillis = System.currentTimeMillis();
        getInstance();
        for (Item item : instance.items) {
            if (Item.getCode(item) == code) {
                item.markDone();
                break;
            }
        }
        long j = System.currentTimeMillis() - timeMillis;
        if (j > 1712487196532L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Double-checked locking: the unsynchronized null test keeps later calls lock-free, and the
     * second test inside the lock stops two threads from both constructing. The catch runs the
     * timing check and then rethrows whatever failed.
     */
    public static StandardChecker getInstance() {
        long timeMillis = System.currentTimeMillis();
        StandardChecker _instance;
        if (instance == null) {
            try {
                synchronized (StandardChecker.class) {
                    if (instance == null) {
                        instance = new StandardChecker();
                    }
                }
                _instance = instance;
                long j = System.currentTimeMillis() - timeMillis;
                if (j > 1712487196532L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return _instance;
            } catch (Throwable th) {
                long j2 = System.currentTimeMillis() - timeMillis;
                if (j2 > 1712487196532L) {
                    System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw th;
            }
        }
        _instance = instance;
        long j2 = System.currentTimeMillis() - timeMillis;
        if (j2 > 1712487196532L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _instance;
    }

    /**
     * Outside debug mode nothing happens, not even starting the timer.
     */
    public static void checkAndShowDialog(Activity activity) {
        long timeMillis = System.currentTimeMillis();
        if (!SdkCore.isDebugMode()) {
            long j = System.currentTimeMillis() - timeMillis;
            if (j > 1712487196532L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        getInstance();
        if (instance.dialogShown) {
            long j2 = System.currentTimeMillis() - timeMillis;
            if (j2 > 1712487196532L) {
                System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Example: a first call at elapsed 5000 ms stores 5000. A call at 20000 ms sees a
        // difference of 15000, which is not above 20000, and does nothing. A call at 26000 ms sees
        // 21000 and proceeds.
        if (instance.lastCheckTime <= 0) {
            instance.lastCheckTime = SystemClock.elapsedRealtime();
        } else if (SystemClock.elapsedRealtime() - instance.lastCheckTime > SECONDS60) {
            SharedPrefs sp = new SharedPrefs(activity.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A stored true means the dialog was handled earlier, possibly in an earlier process,
            // so it sets dialogShown and suppresses any further checks.
            instance.dialogShown = sp.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!instance.dialogShown) {
                // The flag is set and persisted even when every item passed and no dialog is
                // shown, so the check runs only once either way.
                instance.dialogShown = true;
                if (!instance.allPassed()) {
                    new CheckStandardDialog(activity).show(describeItems());
                }
                sp.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            }
        }
        long j3 = System.currentTimeMillis() - timeMillis;
        if (j3 > 1712487196532L) {
            System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the static singleton's list rather than this object's fields. An empty list would
     * return true.
     */
    public boolean allPassed() {
        long timeMillis = System.currentTimeMillis();
        for (Item item : instance.items) {
            if (!Item.isDone(item)) {
                long j = System.currentTimeMillis() - timeMillis;
                if (j > 1712487196532L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }
        long j2 = System.currentTimeMillis() - timeMillis;
        if (j2 > 1712487196532L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * One check entry. Item has no setter besides markDone, so code, title and message stay fixed
     * after construction.
     */
    public class Item {
        private int id;
        private int code;
        private String title;
        private String message;
        private boolean done;

        public Item(int id, int code, String title, String message, boolean done) {
            this.id = id;
            this.code = code;
            this.title = title;
            this.message = message;
            this.done = done;
        }

        /**
         * Static accessor taking the item explicitly; a null argument throws NullPointerException.
         */
        public static boolean isDone(Item that) {
            long timeMillis = System.currentTimeMillis();
            boolean z = that.done;
            long j = System.currentTimeMillis() - timeMillis;
            if (j > 1712487196532L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return z;
        }

        public static int getCode(Item that) {
            long timeMillis = System.currentTimeMillis();
            int i = that.code;
            long j = System.currentTimeMillis() - timeMillis;
            if (j > 1712487196532L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return i;
        }

        public void markDone() {
            long timeMillis = System.currentTimeMillis();
            done = true;
            long j = System.currentTimeMillis() - timeMillis;
            if (j > 1712487196532L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public String toString() {
            long timeMillis = System.currentTimeMillis();
            StringBuffer sb = new StringBuffer();
            sb.append(id);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(title);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(done ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!done) {
                sb.append("\n ");
                sb.append(message);
            }
            String stringBuffer = sb.toString();
            long j = System.currentTimeMillis() - timeMillis;
            if (j > 1712487196532L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stringBuffer;
        }
    }
}
