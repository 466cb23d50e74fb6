/*
 * Produces an ID by joining the device Android ID, a random UUID, wall-clock milliseconds and
 * elapsed-realtime nanoseconds, then returning the MD5 hash of that string from HashUtils.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.UUID;

/**
 * 唯一ID生成器
 * 结合 Android ID、随机 UUID 和时间信息生成哈希值
 */
public class UniqueIdGenerator {

    /**
     * 生成唯一ID
     * @return 唯一ID的哈希值
     */
    public static String generateId() {
        String androidId = "";
        try {
            // If this lookup throws, the Android ID part is simply left out of the hashed input.
            androidId = ComponentManager.getInstance().getProvider().getDeviceInfo().getAndroidId();
        } catch (Exception e) {
        }
        String uuid = UUID.randomUUID().toString();
        long timestamp = System.currentTimeMillis();
        long elapsedTime = SystemClock.elapsedRealtimeNanos();
        String combined = androidId + uuid + timestamp + elapsedTime;
        return HashUtils.md5(combined);
    }
}
