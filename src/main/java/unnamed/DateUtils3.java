/*
 * Formats dates and millisecond timestamps as strings, and compares a Date or timestamp against a
 * cutoff parsed from a string returned by StringDecoder.decode. Every public method goes through
 * getFormat, which keeps a static map from a pattern-and-locale key to a ThreadLocal holding one
 * SimpleDateFormat per thread. formatDate, formatDefault and formatDateWithLocale delegate to
 * formatDateWith, while formatTime and the two cutoff checks call getFormat directly. Each method
 * times itself with System.currentTimeMillis and prints the elapsed milliseconds when that span
 * exceeds a fixed constant.
 */
package unnamed;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateUtils3 {


    public static final String sharedText = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Both constants are fixed when the class loads. defaultPattern replaces any null or empty
     * pattern and is the pattern used to parse the cutoff in isAfterCutoff and isBeforeCutoff.
     */
    public static final String defaultPattern = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * 缓存SimpleDateFormat
     */
    private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap<String, ThreadLocal<SimpleDateFormat>>();

    /**
     * 格式化时间，无国际化时默认使用
     */
    public static String formatTime(long time, String pattern) {
        // Wall-clock start of the call. Every return path below compares it with
        // System.currentTimeMillis and, when the span exceeds the constant, prints that span
        // followed by a StringDecoder.decode suffix; the returned value is not affected.
        long startMillis = System.currentTimeMillis();
        // TextUtils.isEmpty treats null and "" alike, so both fall back to defaultPattern.
        if (TextUtils.isEmpty(pattern)) {
            pattern = defaultPattern;
        }

        // Always uses the device default locale. A null result means the pattern could not be
        // turned into a SimpleDateFormat, and the method then returns an empty string instead of
        // throwing.
        SimpleDateFormat simpleDateFormat = getFormat(pattern, Locale.getDefault());

        if (simpleDateFormat == null)
        {
            long endMillis = System.currentTimeMillis();
            if (endMillis - startMillis > 1712487196530L) {
                System.out.println((endMillis - startMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        try {
            // The long is boxed and passed to Format.format(Object), which SimpleDateFormat
            // accepts as epoch milliseconds. For example, time 0 with pattern "yyyy" gives "1970"
            // when the default time zone is UTC; any other object type would raise the
            // IllegalArgumentException caught below.
            String string = simpleDateFormat.format(time);
            long endMillis = System.currentTimeMillis();
            if (endMillis - startMillis > 1712487196530L) {
                System.out.println((endMillis - startMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return string;
        } catch (IllegalArgumentException e) {
            long endMillis = System.currentTimeMillis();
            if (endMillis - startMillis > 1712487196530L) {
                System.out.println((endMillis - startMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
    }


    /**
     * 获得格式化后日期
     */
    public static String formatDate(Date date, String pattern) {
        long startMillis = System.currentTimeMillis();
        // Passes the default locale, so the empty-pattern fallback and the cache key are handled
        // in formatDateWith.
        String format = formatDateWith(date, pattern, Locale.getDefault());
        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1712487196530L) {
            System.out.println((endMillis - startMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return format;
    }

    /**
     * SimpleDateFormat 不是线程安全的，因此每个线程通过 ThreadLocal 使用自己的实例，并按 pattern 和 locale 缓存。
     */
    private static synchronized SimpleDateFormat getFormat(final String pattern, final Locale locale) {
        long startMillis = System.currentTimeMillis();
        // The key joins the pattern and Locale.toString with a bar, so "yyyy-MM-dd" with Locale.US
        // gives "yyyy-MM-dd|en_US". A null locale yields the suffix "null", while createFormat
        // then builds the format with the default locale. The method is synchronized on the class,
        // so lookups and inserts on the map never overlap.
        ThreadLocal<SimpleDateFormat> threadLocal = formatCache.get(pattern + "|" + locale);
        if (threadLocal == null) {
            threadLocal = new ThreadLocal<SimpleDateFormat>() {
                @Override
                public SimpleDateFormat initialValue() {
                    // initialValue runs on a thread's first get() of this ThreadLocal, so each
                    // thread builds its instance lazily. A null result is stored for that thread
                    // like any other value.
                    long innerStartMillis = System.currentTimeMillis();
                    SimpleDateFormat createFormat = createFormat();
                    long innerEndMillis = System.currentTimeMillis();
                    if (innerEndMillis - innerStartMillis > 1712487196530L) {
                        System.out.println((innerEndMillis - innerStartMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return createFormat;
                }

                public SimpleDateFormat createFormat() {
                    long innerStartMillis = System.currentTimeMillis();
                    SimpleDateFormat format = null;
                    try {
                        // An invalid pattern makes the SimpleDateFormat constructor throw. The
                        // catch below then returns the still-null format, which callers turn into
                        // "".
                        format = (locale == null) ? new SimpleDateFormat(pattern, Locale.getDefault()) : new SimpleDateFormat(pattern, locale);
                        long innerEndMillis = System.currentTimeMillis();
                        if (innerEndMillis - innerStartMillis > 1712487196530L) {
                            System.out.println((innerEndMillis - innerStartMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return format;
                    } catch (Exception e) {
                        long innerEndMillis = System.currentTimeMillis();
                        if (innerEndMillis - innerStartMillis > 1712487196530L) {
                            System.out.println((innerEndMillis - innerStartMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return format;
                    }

                }
            };
            // This get() creates the value for the calling thread. The ThreadLocal is cached only
            // when that value is non-null, so a pattern that fails to build is not cached and is
            // rebuilt on every call.
            if (threadLocal.get() != null) {
                formatCache.put(pattern + "|" + locale, threadLocal);
            }
        }
        // For a new ThreadLocal this returns the instance created just above. For a cached one,
        // each other thread gets its own instance on its first call.
        SimpleDateFormat simpleDateFormat = threadLocal.get();
        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1712487196530L) {
            System.out.println((endMillis - startMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return simpleDateFormat;
    }


    /**
     * 带国际化的时间格式化字符串
     */
    public static String formatDateWithLocale(Date date, Locale locale) {
        long startMillis = System.currentTimeMillis();
        // Always uses defaultPattern with the caller's locale. A null locale is cached under its
        // own key but formats with the default locale.
        String formatDateWith = formatDateWith(date, defaultPattern, locale);
        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1712487196530L) {
            System.out.println((endMillis - startMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formatDateWith;
    }


    /**
     * Common formatting path. An empty pattern falls back to defaultPattern, and a pattern that
     * cannot be built returns "". An IllegalArgumentException from format is swallowed, and "" is
     * returned because string starts empty.
     */
    public static String formatDateWith(Date date, String pattern, Locale locale) {
        long startMillis = System.currentTimeMillis();
        if (TextUtils.isEmpty(pattern)) {
            pattern = defaultPattern;
        }

        String string = "";
        SimpleDateFormat simpleDateFormat = getFormat(pattern, locale);

        if (simpleDateFormat == null)
        {
            long endMillis = System.currentTimeMillis();
            if (endMillis - startMillis > 1712487196530L) {
                System.out.println((endMillis - startMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        try {
            string = simpleDateFormat.format(date);
        } catch (IllegalArgumentException e) {

        }
        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1712487196530L) {
            System.out.println((endMillis - startMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }


    /**
     * 是否晚于配置的时间
     *
     * @param date
     *            Date
     * @return boolean true 晚于配置的时间，解析失败时 false
     */
    public static boolean isAfterCutoff(Date date) {

        long startMillis = System.currentTimeMillis();
        boolean after;
        String pattern = defaultPattern;
        try {
            SimpleDateFormat simpleDateFormat = getFormat(pattern, Locale.getDefault());
            // The cutoff string is parsed again on every call, using defaultPattern in the default
            // locale; a ParseException makes the method return false. Date.after is strict, so a
            // date equal to the cutoff gives false.
            Date cutoffDate = simpleDateFormat.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            after = date.after(cutoffDate);
        } catch (ParseException e) {
            long endMillis = System.currentTimeMillis();
            if (endMillis - startMillis > 1712487196530L) {
                System.out.println((endMillis - startMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1712487196530L) {
            System.out.println((endMillis - startMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return after;
    }


    public static String formatDefault(Date date) {
        long startMillis = System.currentTimeMillis();
        // The chain runs formatDefault, then formatDate, formatDateWith and getFormat, and each
        // level times itself separately.
        String formatDate = formatDate(date, defaultPattern);
        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1712487196530L) {
            System.out.println((endMillis - startMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formatDate;
    }

    /**
     * 配置的时间是否早于给定的时间戳
     *
     * @param cpstamp
     *            long
     * @return boolean true 配置的时间早于 cpstamp，否则或解析失败时 false
     */
    public static boolean isBeforeCutoff(long cpstamp) {
        long startMillis = System.currentTimeMillis();
        boolean before;
        String pattern = defaultPattern;

        try {
            SimpleDateFormat simpleDateFormat = getFormat(pattern, Locale.getDefault());
            Date cutoffDate = simpleDateFormat.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The comparison is strict. With a cutoff at 1000 ms, a cpstamp of 1000 returns false
            // and a cpstamp of 1001 returns true.
            if (cutoffDate != null) {
                before = cutoffDate.getTime() < cpstamp;
                long endMillis = System.currentTimeMillis();
                if (endMillis - startMillis > 1712487196530L) {
                    System.out.println((endMillis - startMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return before;
            }
            long endMillis = System.currentTimeMillis();
            if (endMillis - startMillis > 1712487196530L) {
                System.out.println((endMillis - startMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        } catch (ParseException e) {
            long endMillis = System.currentTimeMillis();
            if (endMillis - startMillis > 1712487196530L) {
                System.out.println((endMillis - startMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // Reached only after a ParseException, because every other branch returns inside the try.
        return false;
    }
}
