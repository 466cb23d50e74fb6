/*
 * Formats the gap between two dates, or a millisecond count, as days, hours, minutes and seconds
 * joined by decoded unit separators.
 */
package unnamed;

import java.util.Date;

public class DurationUtils {

    private DurationUtils() {
    }

    public static String formatDateDifference(Date date1, Date date2) {
        long diffInMillis = date2.getTime() - date1.getTime();
        return formatDuration(diffInMillis);
    }

    public static String formatDuration(long durationMillis) {
        // Uses truncating division: 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second, and
        // negative input gives negative parts.
        long days = durationMillis / (24 * 60 * 60 * 1000);
        long hours = (durationMillis % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
        long minutes = (durationMillis % (60 * 60 * 1000)) / (60 * 1000);
        long seconds = (durationMillis % (60 * 1000)) / 1000;

        return days + StringDecoder.decode(new byte[]{}, new byte[]{}) + hours + StringDecoder.decode(new byte[]{}, new byte[]{}) + minutes + StringDecoder.decode(new byte[]{}, new byte[]{}) + seconds + StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
