/*
 * Arithmetic and formatting helpers over BigDecimal for doubles, numeric strings and BigDecimals.
 * Double inputs go through Double.toString first, so decimal literals keep their short form.
 * Scaled variants reject negative scales and round HALF_UP. Other members cover formatting counts
 * and amounts with DecimalFormat patterns from StringDecoder, and picking random integers.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumberFormatter {

    /**
     * 默认除法运算精度
     */
    private static final int DEFAULT_SCALE = 10;

    /**
     * 乘法，结果按 scale 四舍五入
     */
    public static double multiplyScaled(double val1, double val2, int scale) {
        // Double.toString(0.1) gives "0.1", so the product uses the short decimal instead of the
        // exact binary expansion of the double.
        BigDecimal b1 = new BigDecimal(Double.toString(val1));
        BigDecimal b2 = new BigDecimal(Double.toString(val2));
        double ans = b1.multiply(b2).doubleValue();
        return roundDouble(ans, scale);
    }

    public static String formatDouble(double doubleValue) {
        return formatDecimal(doubleValue);
    }

    public static double roundDouble(double val1, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal b1 = new BigDecimal(Double.toString(val1));
        // HALF_UP on the decimal string: 2.345 at scale 2 gives 2.35. Building from the raw double
        // would see 2.34499... and give 2.34.
        return b1.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static BigDecimal subtractDecimal(String bigDecimalA, String bigDecimalB) {
        return new BigDecimal(bigDecimalA).subtract(new BigDecimal(bigDecimalB));
    }

    public static String remainderString(String val1, String val2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal b1 = new BigDecimal(val1);
        BigDecimal b2 = new BigDecimal(val2);
        // The remainder takes the dividend's sign: "-7" and "3" give -1, which becomes "-1.00" at
        // scale 2. A zero divisor throws ArithmeticException.
        return b1.remainder(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static int randomInt(int max) {
        // Range is inclusive of both ends, 0..max.
        return NumberFormatter.randomInRange(0, max);
    }

    /**
     * 第一个数是不是比第二个数大
     */
    public static boolean greaterThan(String one, String two) {
        BigDecimal b1 = new BigDecimal(one);
        BigDecimal b2 = new BigDecimal(two);
        int result = b1.compareTo(b2);
        // compareTo ignores scale, so "2.0" against "2.00" is not greater.
        return result > 0;
    }

    public static String formatCount(long count) {
        // Counts of zero or less return a fixed decoded string instead of a number.
        if (count <= 0) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (count < 10000) {
            return String.valueOf(count);
        } else {
            // Divides into units of ten thousand with one decimal: 12345 gives 1.2345, which
            // rounds to 1.2 before the decoded suffix is appended.
            BigDecimal result = new BigDecimal(count / 10000.0)
                    .setScale(1, BigDecimal.ROUND_HALF_UP);
            return result.doubleValue() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * <pre>
     * valA-valB=ans
     * </pre>
     *
     * @param scale 精度
     * @return String
     * @throws IllegalAccessException
     */
    public static String subtractScaled(String valA, String valB, int scale)
            throws IllegalAccessException {
        if (scale < 0) {
            // Negative scale raises the checked IllegalAccessException here, so callers must
            // declare or catch it, unlike the unchecked checks elsewhere.
            throw new IllegalAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal b1 = new BigDecimal(valA);
        BigDecimal b2 = new BigDecimal(valB);
        return b1.subtract(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 减法
     */
    public static double subtractDouble(double val1, double val2) {
        BigDecimal b1 = new BigDecimal(Double.toString(val1));
        BigDecimal b2 = new BigDecimal(Double.toString(val2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 乘法
     */
    public static String multiplyStringScaled(String val1, String val2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal b1 = new BigDecimal(val1);
        BigDecimal b2 = new BigDecimal(val2);
        return b1.multiply(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String addScaled(String val1, String val2, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal b1 = new BigDecimal(val1);
        BigDecimal b2 = new BigDecimal(val2);
        return b1.add(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static double divideDouble(double val1, double val2) {
        // Uses DEFAULT_SCALE of 10 decimal places, e.g. 1 / 3 gives 0.3333333333.
        return NumberFormatter.divideDoubleScaled(val1, val2, DEFAULT_SCALE);
    }

    /**
     * 乘法
     */
    public static double multiplyDouble(double val1, double val2) {
        BigDecimal b1 = new BigDecimal(Double.toString(val1));
        BigDecimal b2 = new BigDecimal(Double.toString(val2));
        return b1.multiply(b2).doubleValue();
    }

    public static String addFormatted(String val1, String val2) {
        BigDecimal b1 = new BigDecimal(val1);
        BigDecimal b2 = new BigDecimal(val2);
        DecimalFormat df = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The exact BigDecimal sum is converted to double before formatting, so DecimalFormat
        // applies its pattern to a double.
        return df.format(b1.add(b2).doubleValue());
    }

    public static String setScale3(String val, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return new BigDecimal(val).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static int randomInRange(int min, int max) {
        if (max == min) {
            return max;
        }
        // Math.random() is in [0, 1). Scaling by the span plus one and truncating covers min..max
        // inclusive: min 0 and max 9 gives values 0 through 9.
        return (int) (Math.random() * (max - min + 1) + min);
    }

    public static String formatNumber(String number) {
        try {
            DecimalFormat df = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Text that does not parse as a number is returned as it was passed in.
            return df.format(Double.parseDouble(number));
        } catch (NumberFormatException e) {
            return number;
        }
    }

    public static String divideScaled(String val1, String val2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal b1 = new BigDecimal(val1);
        BigDecimal b2 = new BigDecimal(val2);
        // Giving a scale and rounding mode lets non-terminating quotients finish: "1" divided by
        // "3" at scale 2 gives "0.33". A zero divisor still throws ArithmeticException.
        return b1.divide(b2, scale, RoundingMode.HALF_UP).toString();
    }

    public static BigDecimal multiplyDecimal(String val1, String val2) {
        BigDecimal b1 = new BigDecimal(val1);
        BigDecimal b2 = new BigDecimal(val2);
        return b1.multiply(b2);
    }

    public static BigDecimal addDecimal(String decimalVal1, String decimalVal2) {
        return new BigDecimal(decimalVal1).add(new BigDecimal(decimalVal2));
    }

    public static String divideString(String val1, String val2) {
        return NumberFormatter.divideScaled(val1, val2, DEFAULT_SCALE);
    }

    public static double addDouble(double val1, double val2) {
        BigDecimal b1 = new BigDecimal(Double.toString(val1));
        BigDecimal b2 = new BigDecimal(Double.toString(val2));
        return b1.add(b2).doubleValue();
    }

    public static BigDecimal remainderScaled(BigDecimal val1, BigDecimal val2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return val1.remainder(val2).setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 除法
     *
     * @param scale 精度保留小数位数
     */
    public static double divideDoubleScaled(double val1, double val2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal b1 = new BigDecimal(Double.toString(val1));
        BigDecimal b2 = new BigDecimal(Double.toString(val2));
        // Same rounding as divideScaled, then narrowed back to double.
        return b1.divide(b2, scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static String formatDecimal(double decimalVal) {
        DecimalFormat df = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return df.format(decimalVal);
    }

    /** 分转元（两位小数） */
    public static String fen2Yuan(long fen) {
        // Divides cents by 100 to two places: 12345 gives "123.45" and -5 gives "-0.05".
        return divideScaled(String.valueOf(fen), "100", 2);
    }
}
