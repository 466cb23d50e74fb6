/*
 * Static formatting helpers. They format doubles with patterns decoded at run time, express a size
 * in up to four 1024-fold steps with a decoded unit suffix, test whether a string is all digits,
 * find the maximum of an int array and round to one decimal place. Rounding uses BigDecimal in
 * half-up mode. Every method times itself and prints a message when the interval passes a large
 * constant, either through logExecutionIfSlow or, in formatDoubleString, through the same check
 * written inline.
 */
package unnamed;

import java.math.BigDecimal;

/**
 * 格式化工具类
 * 用于数字、数值、文本等内容的格式化处理
 *
 */
public class FormatUtils {

    /**
     * 将double类型数值转换为字符串
     * @param value 要格式化的double值
     * @return 格式化后的字符串
     */
    public static String formatDoubleString(double value) {
        long startTime = System.currentTimeMillis();
        // String.format with no Locale argument uses the device's default locale, so the decimal
        // separator in the result can differ between devices; the same holds for formatDoubleValue
        // and formatDoubleText.
        String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        
        // 记录执行时间，如果超过阈值则打印日志
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1712487196439L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 按1024逐级换算大小并转换为带单位的字符串
     * @param sizeInKb 大小数值
     * @param precision 保留的小数位数
     * @return 带单位的大小字符串
     */
    public static String formatSize(double sizeInKb, int precision) {
        long startTime = System.currentTimeMillis();
        
        // 除以1024后小于1时直接返回原始值
        if (sizeInKb / 1024.0 < 1.0) {
            String result = sizeInKb + StringDecoder.decode(new byte[]{}, new byte[]{});
            logExecutionIfSlow(startTime);
            return result;
        }
        // 换算一级
        else if (sizeInKb / 1024.0 / 1024.0 < 1.0) {
            // For example, 2048 with precision 2 gives 2.0 here, then "2.00" plus the first-level
            // suffix. Double.toString keeps the short decimal form before rounding.
            BigDecimal size = new BigDecimal(Double.toString(sizeInKb / 1024.0));
            // Rounding mode 4 is BigDecimal.ROUND_HALF_UP, and a negative precision rounds to
            // tens, hundreds and so on.
            String result = size.setScale(precision, 4).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            logExecutionIfSlow(startTime);
            return result;
        }
        // 换算两级
        else if (sizeInKb / 1024.0 / 1024.0 / 1024.0 < 1.0) {
            BigDecimal size = new BigDecimal(Double.toString(sizeInKb / 1024.0 / 1024.0));
            String result = size.setScale(precision, 4).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            logExecutionIfSlow(startTime);
            return result;
        }
        // 换算三级
        else if (sizeInKb / 1024.0 / 1024.0 / 1024.0 / 1024.0 < 1.0) {
            BigDecimal size = new BigDecimal(Double.toString(sizeInKb / 1024.0 / 1024.0 / 1024.0));
            String result = size.setScale(precision, 4).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            logExecutionIfSlow(startTime);
            return result;
        }
        // 其他情况换算四级
        else {
            // NaN and infinity fail every comparison above and reach this branch, where the
            // BigDecimal constructor throws NumberFormatException.
            BigDecimal size = new BigDecimal(sizeInKb / 1024.0 / 1024.0 / 1024.0 / 1024.0);
            String result = size.setScale(precision, 4).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            logExecutionIfSlow(startTime);
            return result;
        }
    }

    /**
     * 判断字符串是否为数字
     * @param str 要判断的字符串
     * @return 如果是数字返回true，否则返回false
     */
    public static boolean isNumeric(String str) {
        long startTime = System.currentTimeMillis();
        if (str == null) {
            logExecutionIfSlow(startTime);
            return false;
        }
        // 遍历字符串每个字符，判断是否都是数字
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                logExecutionIfSlow(startTime);
                return false;
            }
        }
        logExecutionIfSlow(startTime);
        return true;
    }

    /**
     * 格式化double值为指定格式字符串
     * @param value 要格式化的double值
     * @return 格式化后的字符串
     */
    public static String formatDoubleValue(double value) {
        long startTime = System.currentTimeMillis();
        String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        logExecutionIfSlow(startTime);
        return result;
    }

    /**
     * 格式化double值为固定格式文本
     * @param value 要格式化的double值
     * @return 格式化后的字符串
     */
    public static String formatDoubleText(double value) {
        long startTime = System.currentTimeMillis();
        String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        logExecutionIfSlow(startTime);
        return result;
    }

    /**
     * 获取数组中的最大值
     * @param array 整型数组
     * @return 数组中的最大值
     */
    public static int getMax(int[] array) {
        long startTime = System.currentTimeMillis();
        // The first element seeds the maximum, so an empty array throws
        // ArrayIndexOutOfBoundsException and a null array throws NullPointerException.
        int max = array[0];
        for (int value : array) {
            if (value > max) {
                max = value;
            }
        }
        logExecutionIfSlow(startTime);
        return max;
    }

    /**
     * 格式化浮点数为一位小数的double值
     * @param value 要格式化的double值
     * @return 格式化后的double值
     */
    public static double roundToOneDecimal(double value) {
        long startTime = System.currentTimeMillis();
        // 使用BigDecimal处理精确小数点保留，RoundingMode.HALF_UP为四舍五入模式
        BigDecimal bigDecimal = new BigDecimal(Double.toString(value)).setScale(1, 4);
        double result = bigDecimal.doubleValue();
        logExecutionIfSlow(startTime);
        return result;
    }

    /**
     * 辅助方法：记录执行时间(如果超过阈值)
     */
    private static void logExecutionIfSlow(long startTime) {
        // The interval is wall-clock milliseconds since the caller read startTime, so it covers
        // all the caller's work up to this call.
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1712487196439L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
