/*
 * Static helpers for random identifiers: a hashed unique id string and a nine-digit numeric code.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Random;
import java.util.UUID;

public final class IdUtils {
    /**
     * 生成一个新的随机唯一的 id
     */
    public static String createUniqueId() {
        long addTime = System.currentTimeMillis();
        // Empty fallback: if reading the Android ID throws for any reason, the id is still built
        // from the remaining random and time parts.
        String deviceId = "";
        try {
            deviceId = DeviceInfo3.getAndroidId(
                    ModuleRegistry2.get(SdkConfig2.class).getApplication());
        } catch (Exception ignore) {
        }
        // Concatenates the device id, a random UUID, wall-clock millis and elapsed-realtime nanos,
        // then hashes the whole string with HashUtil.stringDigest, so the output format is
        // whatever that digest produces.
        String id = HashUtil.stringDigest(
                deviceId
                        + UUID.randomUUID().toString()
                        + System.currentTimeMillis()
                        + SystemClock.elapsedRealtimeNanos());
        long consumedTime = System.currentTimeMillis() - addTime;
        long mmm = 1712487196956L;
        if (consumedTime > mmm) {
            System.out.println(
                    consumedTime + StringDecoder.decode(new byte[] {
                    }, new byte[] {
                    }));
        }
        return id;
    }

    /**
     * 生产9位随机验证码
     */
    public static int randomCode() {
        long addTime = System.currentTimeMillis();
        // nextInt(899999999) gives 0 to 899999998, and adding 100000000 shifts that to 100000000
        // to 999999998, so the code always has nine digits and 999999999 never occurs. A new
        // Random seeded from nanoTime is made on each call.
        int code = new Random(System.nanoTime()).nextInt(899999999) + 100000000;
        long consumedTime = System.currentTimeMillis() - addTime;
        long mmm = 1712487196956L;
        if (consumedTime > mmm) {
            System.out.println(
                    consumedTime + StringDecoder.decode(new byte[] {
                    }, new byte[] {
                    }));
        }
        return code;
    }
}
