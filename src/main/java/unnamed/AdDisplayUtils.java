/*
 * Static helpers for ad display screens. One turns a parsed timestamp into an elapsed-time label,
 * one checks whether a native ad response carries every app-download field, and one shows a count
 * in units of ten thousand. All patterns, labels and suffixes come from StringDecoder.
 */
package unnamed;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.NativeResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AdDisplayUtils {

    /**
     * Thresholds in seconds; a month is taken as 30 days and a year as 365, so labels past a day
     * are approximate.
     */
    private static final long SECONDS_PER_MINUTE = 60L;
    private static final long SECONDS_PER_HOUR = 60L * SECONDS_PER_MINUTE;
    private static final long SECONDS_PER_DAY = 24L * SECONDS_PER_HOUR;
    private static final long SECONDS_PER_MONTH = 30L * SECONDS_PER_DAY;
    private static final long SECONDS_PER_YEAR = 365L * SECONDS_PER_DAY;


    /**
     * The input comes back unchanged if parsing gives null, the date is in the future, or anything
     * throws. Example: 7,500 seconds elapsed is not below 3,600 but is below 86,400, so it becomes
     * 7500/3600 = 2 followed by the hour label.
     */
    public static String formatRelativeTime(String dateStr) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    Locale.US
            );
            Date date = format.parse(dateStr);
            if (date == null) {
                return dateStr;
            }
            long time = date.getTime();
            long now = System.currentTimeMillis();
            if (now < time) {
                return dateStr;
            }
            // Whole seconds, truncated; the integer divisions below also truncate, so 119 seconds
            // reads as 1 minute.
            long delta = (now - time) / 1000;
            if (delta < SECONDS_PER_MINUTE) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (delta < SECONDS_PER_HOUR) {
                return (int) (delta / SECONDS_PER_MINUTE) + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (delta < SECONDS_PER_DAY) {
                return (int) (delta / SECONDS_PER_HOUR) + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (delta < SECONDS_PER_MONTH) {
                return (int) (delta / SECONDS_PER_DAY) + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (delta < SECONDS_PER_YEAR) {
                return (int) (delta / SECONDS_PER_MONTH) + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                return (int) (delta / SECONDS_PER_YEAR) + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Throwable t) {

            return dateStr;
        }
    }

    /**
     * Needs action type 2 and all four app fields non-empty; any empty field gives false.
     */
    public static boolean isAppDownloadAd(NativeResponse adResponse) {
        return adResponse.getAdActionType() == 2
                && !TextUtils.isEmpty(adResponse.getAppVersion())
                && !TextUtils.isEmpty(adResponse.getPublisher())
                && !TextUtils.isEmpty(adResponse.getAppPermissionLink())
                && !TextUtils.isEmpty(adResponse.getAppPrivacyLink());
    }

    /**
     * Negative counts show as 0 and counts below 10,000 are shown as they are. Larger counts show
     * count/10000, then one digit for the thousands of the remainder, then a suffix. Example:
     * 123,456 gives 12, remainder 3,456, digit 3. The digit and its separator are left out when
     * the remainder is 0.
     */
    public static String formatCount(int count) {
        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (count < 0) {
            sb.append(0);
        } else if (count < 10000) {
            sb.append(count);
        } else {
            sb.append(count / 10000);
            int temp = count % 10000;
            if (temp > 0) {
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                int i = temp / 1000;
                sb.append(i);
            }
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sb.toString();
    }


}
