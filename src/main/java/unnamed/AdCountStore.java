/*
 * Keeps a persisted running count of loads for two ad types, reading the starting value from an
 * MMKV store in the constructor and saving it after each increment. As an AdLoaderHost it reports
 * a fixed priority and leaves the plain load request without effect. In loadAd it bumps the
 * counter under a write lock, logs the ad id and new total, and hands the total to the caller's
 * callback as a string.
 */
package unnamed;

import static java.lang.System.currentTimeMillis;

import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdCountStore implements AdLoaderHost {

    private static final String tag = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private static final String storeName = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private static final String countKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * MMKV instance opened by name in the constructor; the count is read from it once there and
     * written back on each counted load.
     */
    private final MMKV store;

    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * In-memory copy of the count; it changes only while the write lock is held, and it starts
     * from the stored value, or 0 when nothing is stored.
     */
    private int count;

    public AdCountStore() {
        this.store = MmkvHelper2.getMmkv(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        this.count = this.store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    @Override
    public int getPriority() {
        long currentTime = currentTimeMillis();
        long callDuration = currentTimeMillis() - currentTime;
        if (callDuration > 1712487196425L) {
            System.out.println(callDuration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        // Fixed value; it does not depend on any state of this object.
        return 5;
    }

    @Override
    public void load(StringCallback stringCallback) {
        long currentTime = currentTimeMillis();
        long callDuration = currentTimeMillis() - currentTime;
        if (callDuration > 1712487196425L) {
            System.out.println(callDuration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Counts only loaders whose ad type is 4 or 6; for a null loader or any other type the
     * callback is not invoked. Example: a stored count of 2 and a type-6 loader give count 3, the
     * callback receives "3", and 3 is written under countKey.
     */
    @Override
    public void loadAd(AdLoader adLoader, StringCallback stringCallback) {
        long currentTime = currentTimeMillis();
        if (adLoader == null) {
            long callDuration = currentTimeMillis() - currentTime;
            if (callDuration > 1712487196425L) {
                System.out.println(callDuration + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        int adType = adLoader.getAdType();
        if (adType == 6 || adType == 4) {
            this.lock.writeLock().lock();
            try {
                this.count++;
                String adId = adLoader.getAdId();
                LogHelper2.debugChunked(tag, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + adId);
                LogHelper2.debugChunked(tag, StringDecoder.decode(new byte[]{},
                                new byte[]{}) +
                        this.count);
                // The callback runs before the value is persisted, so if it throws, the in-memory
                // count has advanced but the stored one has not.
                stringCallback.onResult(String.valueOf(this.count));
                this.store.encode(countKey, this.count);
            } catch (Throwable e) {
                // Releases the lock before rethrowing, so a failure in logging, the callback or
                // the store does not leave the write lock held; the normal path releases it after
                // the try block.
                this.lock.writeLock().unlock();
                long callDuration2 = currentTimeMillis() - currentTime;
                if (callDuration2 > 1712487196425L) {
                    System.out.println(callDuration2 + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
                throw e;
            }
            this.lock.writeLock().unlock();
        }
        long callDuration3 = currentTimeMillis() - currentTime;
        if (callDuration3 > 1712487196425L) {
            System.out.println(callDuration3 + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }
}
