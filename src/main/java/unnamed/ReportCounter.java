/*
 * Counts type-5 ad loads in an MMKV store, so the count survives restarts, and hands each new
 * total to the caller. The count is read once at construction; each matching loadAd then raises
 * it, reports it and writes it back, all under the write lock.
 */
package unnamed;

import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Counts the shown ads of type 5 (AdPriceSource reports their price) and reports the count, kept
 * across starts, as AdCountStore does for types 6 and 4.
 */
public class ReportCounter implements AdLoaderHost {

    private static final String storeName = "report_counter";

    private static final String countKey = "count";

    private final MMKV store;

    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    private int count;

    public ReportCounter() {
        this.store = MmkvHelper2.getMmkv(storeName);
        this.count = this.store.getInt(countKey, 0);
    }

    @Override
    public int getPriority() {
        return 4;
    }

    @Override
    public void load(StringCallback stringCallback) {
    }

    @Override
    public void loadAd(AdLoader adLoader, StringCallback stringCallback) {
        // Null loaders and all other ad types are ignored, so only type-5 loads are counted.
        if (adLoader == null || adLoader.getAdType() != 5) {
            return;
        }
        this.lock.writeLock().lock();
        try {
            this.count++;
            stringCallback.onResult(String.valueOf(this.count));
            // The store is written after the callback, so if the callback throws, the new count
            // stays in memory only.
            this.store.encode(countKey, this.count);
        } finally {
            this.lock.writeLock().unlock();
        }
    }
}
