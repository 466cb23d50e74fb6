/*
 * Static helpers for number formatting, digit counting, null-tolerant equality and emptiness
 * checks, quiet closing, and clamping.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;
import java.util.Locale;

public class CommonUtils {
    public static String formatFloat(float f) {
        return String.format(Locale.CHINESE, StringDecoder.decode(new byte[]{}, new byte[]{}), Float.valueOf(f));
    }

    /**
     * The digit count is floor(log10(n)) + 1: 999 gives 3.9996, truncated to 3, and 1000 gives 4.
     * Zero and negative values return 0.
     */
    public static int countIntDigits(int intarg) {
        if (intarg <= 0) {
            return 0;
        }
        return (int) (1.0d + Math.log10((double) intarg));
    }

    public static int countLongDigits(long j) {
        if (j <= 0) {
            return 0;
        }
        return (int) (1.0d + Math.log10((double) j));
    }

    /**
     * A value with more digits than the width i2 becomes i2 copies of one decoded piece plus one
     * trailing piece. For example, 12345 with width 3 takes that path.
     */
    public static String formatWithOverflowMark(int intarg, int i2) {
        if (countIntDigits(intarg) > i2) {
            StringBuilder sb = new StringBuilder();
            for (int i = 1; i <= i2; i++) {
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString();
        }
        return String.valueOf(intarg);
    }

    public static String formatDouble(double d) {
        return String.format(Locale.CHINESE, StringDecoder.decode(new byte[]{}, new byte[]{}), Double.valueOf(d));
    }

    public static boolean equalsSafe(Object obj, Object obj2) {
        // The identity check covers the case where both are null. Otherwise obj's equals decides,
        // so a null first argument with a non-null second yields false.
        return obj == obj2 || (obj != null && obj.equals(obj2));
    }

    /**
     * A close failure is printed and swallowed, never rethrown, and a null argument is ignored.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isNullOrEmpty(@Nullable CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    /**
     * min is tested first, so if min exceeds max, every value below min returns min.
     */
    public static float clampFloat(float value, float min, float max) {
        return value < min ? min : value > max ? max : value;
    }

    public static int clampInt(int value, int min, int max) {
        return value < min ? min : value > max ? max : value;
    }
}
