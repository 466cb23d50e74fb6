/*
 * Formatting builds a fresh formatter per call with the full date-time pattern. Day comparisons
 * cut both instants back to local midnight and divide the difference by a 24-hour day; isSameDay
 * is just a count of zero.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Date helpers: formatting a time, and comparing calendar days in the device's time zone. */
public class DateUtils2 {

    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    public static String formatTime(long timeMillis) {
        return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.getDefault()).format(new Date(timeMillis));
    }

    public static String formatCurrentDateTime() {
        return formatTime(System.currentTimeMillis());
    }

    public static boolean isSameDay(long time1, long time2) {
        return daysBetweenCalendarDays(time1, time2) == 0;
    }

    /** The number of calendar days from the day of start to the day of end (negative when end is earlier). */
    public static long daysBetweenCalendarDays(long start, long end) {
        // Rounding instead of truncating absorbs a 23- or 25-hour daylight-saving day: 23h / 24h
        // is about 0.96, which rounds to 1.
        return Math.round((double) (startOfDay(end) - startOfDay(start)) / DAY_MILLIS);
    }

    private static long startOfDay(long timeMillis) {
        // Calendar.getInstance uses the default time zone, so midnight, and with it the day count,
        // depends on the device's zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
