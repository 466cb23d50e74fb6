/*
 * Each call builds a new SimpleDateFormat in the device locale, so no formatter is shared between
 * threads. daysBetween parses both texts with the day-only pattern, counts the calendar days
 * through DateUtils2 and drops the sign. For example, day one at 23:59 and day two at 00:01 give
 * 1.
 */
package unnamed;

import com.syvetor.basis.utils.date.DateStyle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates as text in the app's date styles, and the calendar days between two such texts. */
public final class DateFormatUtil {

    private DateFormatUtil() {
    }

    public static String format(Date date) {
        return format(date, DateStyle.YYYY_MM_DD_HH_MM_SS);
    }

    public static String format(Date date, DateStyle style) {
        return new SimpleDateFormat(style.getValue(), Locale.getDefault()).format(date);
    }

    /** Calendar days between two dates written in a date style (the day is read from their start), in either order. */
    public static long daysBetween(String first, String second) {
        SimpleDateFormat dayFormat = new SimpleDateFormat(DateStyle.YYYY_MM_DD.getValue(), Locale.getDefault());
        try {
            return Math.abs(DateUtils2.daysBetweenCalendarDays(dayFormat.parse(first).getTime(), dayFormat.parse(second).getTime()));
        } catch (ParseException e) {
            // Unparsable text becomes an unchecked IllegalArgumentException with the
            // ParseException as its cause, so callers need no checked handling.
            throw new IllegalArgumentException(e);
        }
    }
}
