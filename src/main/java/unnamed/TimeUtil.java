/*
 * Compares year and day of year in the device's default time zone. So 23:59 and 00:01 of the next
 * day differ, and the same day number in different years does not match.
 */
package unnamed;

import java.util.Calendar;

/** Day arithmetic of the ad show counters. */
public class TimeUtil {

    /** Whether two moments fall on the same local calendar day. */
    public static boolean isSameRoundedDay(long firstMillis, long secondMillis) {
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(firstMillis);
        Calendar second = Calendar.getInstance();
        second.setTimeInMillis(secondMillis);
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }
}
