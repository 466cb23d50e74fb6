/*
 * Keeps a small set of persisted values (several epoch-millisecond timestamps, an int count, a
 * boolean flag and an interval in seconds) in a SharedPrefs store whose file name and keys come
 * from StringDecoder.decode. All members are static, and each call opens a new SharedPrefs, so the
 * store carries state between calls, apart from the static initialized field. resetIfNewDay reads
 * getLastTimestamp and, when that stamp is absent or formats differently from now, calls
 * setFlagAndStamp, which writes the flag and then restamps through saveTimestampNow.
 * decrementCount reads through getCount and writes back through saveCount.
 */
package unnamed;

import android.content.Context;

import java.text.SimpleDateFormat;

public class SafeModeGuard {
    /**
     * Set to true only by initOnFirstRun when no positive stamp is stored yet; nothing here sets
     * it back to false, so once set it stays true for the rest of the process.
     */
    public static boolean initialized;

    public static void saveTimestamp(Context context) {
        // Every method in this class wraps its work in the same timing measurement: it prints the
        // elapsed milliseconds followed by a decoded suffix only when that duration exceeds the
        // constant 1712487196437, and the measurement never changes the returned value.
        long startTime = System.currentTimeMillis();
        // The stored time comes from a second System.currentTimeMillis call after startTime, so it
        // can be a few milliseconds later than startTime.
        new SharedPrefs(context, StringDecoder.decode(new byte[]{}, new byte[]{})).putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712487196437L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean isCountZero(Context context) {
        long startTime = System.currentTimeMillis();
        // Uses <= rather than ==, so a count that has gone negative, for example -1 after
        // decrementCount on 0, still reports true.
        boolean result = getCount(context) <= 0;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712487196437L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void saveCount(Context context, int count) {
        long startTime = System.currentTimeMillis();
        // Overwrites the stored count with no bound check, so negative values are stored as given.
        new SharedPrefs(context, StringDecoder.decode(new byte[]{}, new byte[]{})).putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), count);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712487196437L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void resetIfNewDay(Context context) {
        long startTime = System.currentTimeMillis();
        long lastTimestamp = getLastTimestamp(context);
        // A stored stamp of 0 or less is treated as never set, so the flag is cleared and a fresh
        // stamp is written straight away.
        if (lastTimestamp <= 0) {
            setFlagAndStamp(context, false);
        } else {
            // Any exception, such as an IllegalArgumentException from an invalid pattern, is
            // swallowed, and then neither the flag nor the stamp changes.
            try {
                // Two moments count as the same only when this decoded pattern formats them to
                // equal strings, so the pattern alone decides how coarse the comparison is.
                SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // DateFormat.format accepts a Number and reads it as epoch milliseconds, so the
                // boxed long is formatted directly.
                String lastDate = sdf.format(lastTimestamp);
                String currentDate = sdf.format(System.currentTimeMillis());
                if (!lastDate.equals(currentDate)) {
                    setFlagAndStamp(context, false);
                }
            } catch (Exception ignored) {
            }
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712487196437L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static long getStoredTime(Context context) {
        long startTime = System.currentTimeMillis();
        // Math.max clamps a negative stored value to 0, for example -5 becomes 0, so callers only
        // ever see 0 or a positive time.
        long result = Math.max(new SharedPrefs(context, StringDecoder.decode(new byte[]{}, new byte[]{})).getLong(StringDecoder.decode(new byte[]{}, new byte[]{})), 0L);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712487196437L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void touchTimestamp(Context context) {
        long startTime = System.currentTimeMillis();
        new SharedPrefs(context, StringDecoder.decode(new byte[]{}, new byte[]{})).putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712487196437L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static long getLastTimestamp(Context context) {
        long startTime = System.currentTimeMillis();
        // Unlike getStoredTime, the value is returned unclamped, so a negative stamp reaches the
        // caller unchanged; resetIfNewDay treats anything 0 or below as no stamp.
        long result = new SharedPrefs(context, StringDecoder.decode(new byte[]{}, new byte[]{})).getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712487196437L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static int getElapsedHours(Context context) {
        long startTime = System.currentTimeMillis();
        long stored = getStoredTime(context);
        // With no positive stamp stored, the method returns 0 hours instead of measuring against
        // the epoch.
        if (stored <= 0) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1712487196437L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        long now = System.currentTimeMillis();
        long diffMillis = now - stored;
        // Integer division truncates toward zero: 9,000,000 ms gives 9000 s and then 2 hours,
        // while a stamp 5,400,000 ms in the future gives -1 rather than -2. The long quotient is
        // then cast to int.
        int result = (int) (diffMillis / 1000 / 3600);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712487196437L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void saveTimestampNow(Context context) {
        long startTime = System.currentTimeMillis();
        new SharedPrefs(context, StringDecoder.decode(new byte[]{}, new byte[]{})).putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712487196437L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static long getSavedTime(Context context) {
        long startTime = System.currentTimeMillis();
        long result = new SharedPrefs(context, StringDecoder.decode(new byte[]{}, new byte[]{})).getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712487196437L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void setFlagAndStamp(Context context, boolean value) {
        long startTime = System.currentTimeMillis();
        new SharedPrefs(context, StringDecoder.decode(new byte[]{}, new byte[]{})).putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        // The stamp is written after the flag, so every flag write, whether true or false, also
        // refreshes a timestamp.
        saveTimestampNow(context);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712487196437L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean getFlag(Context context) {
        long startTime = System.currentTimeMillis();
        // An absent key yields false, so the flag reads as cleared until setFlagAndStamp stores a
        // value.
        boolean result = new SharedPrefs(context, StringDecoder.decode(new byte[]{}, new byte[]{})).getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712487196437L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void initOnFirstRun(Context context) {
        long startTime = System.currentTimeMillis();
        SharedPrefs prefs = new SharedPrefs(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A stored value of 0 or less marks a first run; writing the current time below makes
        // every later call take the else branch.
        if (prefs.getLong(StringDecoder.decode(new byte[]{}, new byte[]{})) <= 0) {
            // Only the first-run branch sets this field; the else branch leaves it as it was.
            initialized = true;
            LogHelper2.infoBanner(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            prefs.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        } else {
            LogHelper2.infoBanner(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712487196437L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static long getStoredLong(Context context) {
        long startTime = System.currentTimeMillis();
        long result = new SharedPrefs(context, StringDecoder.decode(new byte[]{}, new byte[]{})).getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712487196437L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static int getIntervalSeconds(Context context) {
        long startTime = System.currentTimeMillis();
        SharedPrefs prefs = new SharedPrefs(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Negative stored values fall back as well as 0, so the result is always a positive number
        // of seconds.
        int val = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // fall back to one day in seconds
        if (val <= 0) val = 86400;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712487196437L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return val;
    }

    public static void decrementCount(Context context) {
        long startTime = System.currentTimeMillis();
        int count = getCount(context);
        // No lower bound is applied: a count of 0 becomes -1, and Integer.MIN_VALUE would wrap
        // around to Integer.MAX_VALUE.
        saveCount(context, count - 1);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712487196437L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void storeCount(Context context, int value) {
        long startTime = System.currentTimeMillis();
        SharedPrefs prefs = new SharedPrefs(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Overwrites the stored int without reading or clamping the previous value.
        prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712487196437L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static int getCount(Context context) {
        long startTime = System.currentTimeMillis();
        SharedPrefs prefs = new SharedPrefs(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The raw stored int is returned without clamping, so negatives written by decrementCount
        // come back as they are.
        int result = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712487196437L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
