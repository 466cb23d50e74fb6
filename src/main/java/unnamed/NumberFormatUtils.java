/*
 * Static numeric helpers: format patterns and unit suffixes come from StringDecoder. The helpers
 * scale byte sizes in steps of 1024 with half-up rounding, check that a string is all digits, find
 * an array maximum and round to one decimal.
 */
package unnamed;

import java.math.BigDecimal;

public class NumberFormatUtils {

    public static String formatNumber(double number) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), number);
    }

    /**
     * Example: 1,536 bytes gives kb = 1.5, which is at least 1, and mb below 1. With scale 2 the
     * result is "1.50" plus the kilobyte suffix. Sizes under 1,024 are printed as the raw double,
     * unrounded.
     */
    public static String formatByteSize(double size, int scale) {
        double kb = size / 1024;
        if (kb < 1) {
            return size + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return new BigDecimal(Double.toString(kb)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return new BigDecimal(Double.toString(mb)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        double tb = gb / 1024;
        if (tb < 1) {
            return new BigDecimal(Double.toString(gb)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        return new BigDecimal(tb).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Null gives false. Character.isDigit also accepts non-ASCII Unicode digits, while a sign or
     * decimal point makes the result false.
     */
    public static boolean isNumeric(String t) {
        if (t == null) {
            return false;
        }
        for (int i = 0; i < t.length(); i++) {
            if (!Character.isDigit(t.charAt(i))) {
                return false;
            }
        }
        return true;

    }

    public static String formatRate(double rate) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), rate);
    }

    public static String formatAmount(double amount) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), amount);
    }

    /**
     * The array must be non-empty; reading values[0] throws on an empty array.
     */
    public static int maxOf(int[] values) {
        int max = values[0];
        for (int x : values) {
            if (x > max) {
                max = x;
            }
        }
        return max;
    }

    /**
     * Rounding goes through the Double.toString text. So 0.15, stored in binary just below 0.15,
     * still rounds half-up to 0.2 and not 0.1.
     */
    public static double roundToOneDecimal(double value) {
        BigDecimal bd = new BigDecimal(Double.toString(value));
        bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }
}
