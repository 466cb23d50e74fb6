/*
 * Static clock that, once setServerTime is called, reports the server's time advanced by the
 * device time elapsed since then, and otherwise reports the device wall clock. isSameRoundedDay
 * compares two timestamps by day using a 16:00 cutoff.
 */
package unnamed;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

/**
 * 保存一个服务器提供的当前时间。
 *
 * <p>它用 SystemClock.elapsedRealtime() 从设置的时间推算出当前的时间；
 * 没有设置过时返回系统时间。</p>
 */
public class ServerTime {
    /**
     * The int literal 0x80000000 widens to -2147483648 and marks the field as unset; calling
     * setServerTime with exactly that value is therefore treated as unset.
     */
    private static long serverTimeMillis = 0x80000000;
    private static long elapsedRealtimeBase = 0x80000000;
    private static final long HOUR_MILLIS = TimeUnit.HOURS.toMillis(1);
    private static final long DAY_MILLIS = TimeUnit.DAYS.toMillis(1);

    /**
     * 判断两个时间取整到天之后是否是同一天。每天 16 点及以后的时间算作下一天。
     * @param   ti1 第一个时间。
     * @param   ti2 第二个时间。
     * @return  是否是同一天。
     */
    public static boolean isSameRoundedDay(long ti1, long ti2) {
        long begin = System.currentTimeMillis();
        // Days are counted from the epoch on the raw milliseconds, so hours are UTC. For example,
        // 17:00 on day 0 (61,200,000) moves to day 1 and so matches 10:00 on day 1 (122,400,000),
        // while 15:59 and 16:00 on day 0 differ.
        long d1 = ti1 / DAY_MILLIS * DAY_MILLIS;
        long d2 = ti2 / DAY_MILLIS * DAY_MILLIS;

        long h1 = ti1 % DAY_MILLIS / HOUR_MILLIS;
        if (h1 >= 16)
            d1 += DAY_MILLIS;

        h1 = ti2 % DAY_MILLIS / HOUR_MILLIS;
        if (h1 >= 16)
            d2 += DAY_MILLIS;

        boolean result = d1 == d2;
        long end = System.currentTimeMillis();
        if(end - begin > 1712487196956L){
            System.out.println(end-begin+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void setServerTime(long value) {
        long begin = System.currentTimeMillis();
        serverTimeMillis = value;
        // Pairing the value with elapsedRealtime, which keeps counting during sleep and ignores
        // wall clock changes, lets getServerTime move it forward.
        elapsedRealtimeBase = SystemClock.elapsedRealtime();
        long end = System.currentTimeMillis();
        if(end - begin > 1712487196956L){
            System.out.println(end-begin+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static long getServerTime() {
        long begin = System.currentTimeMillis();
        long result;
        if (serverTimeMillis != 0x80000000 && elapsedRealtimeBase != 0x80000000) {
            // For example, a value of 1,000,000 set at elapsed 5,000 and read at elapsed 8,000
            // gives 1,003,000.
            result = serverTimeMillis + (SystemClock.elapsedRealtime() - elapsedRealtimeBase);
            long end = System.currentTimeMillis();
            if(end - begin > 1712487196956L){
                System.out.println(end-begin+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else {
            result = System.currentTimeMillis();
            long end = System.currentTimeMillis();
            if(end - begin > 1712487196956L){
                System.out.println(end-begin+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
}
