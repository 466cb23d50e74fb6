/*
 * Keeps a per-day tally of ad shows, summed eCPM and a derived revenue figure, persisted in MMKV
 * as a JSON snapshot and restored once when the singleton is built. Ad loaders reach it through
 * loadAd, which turns the loader's eCPM into a BigDecimal and passes it to recordRevenue under the
 * write lock. recordRevenue resets the tally when the stored day differs from today, adds the new
 * eCPM and recomputes the revenue figure. It reports that figure to the callback only when
 * isNewDay is true and the value changed, then saves the snapshot.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import kotlin.jvm.internal.DefaultConstructorMarker;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdRevenueStats implements AdLoaderHost {

    private static final String logTag = StringDecoder.decode(new byte[] {}, new byte[] {});

    private static final String legacyKey = StringDecoder.decode(new byte[] {}, new byte[] {});

    private static final String lastShowDateKey = StringDecoder.decode(new byte[] {}, new byte[] {});

    private static final String statsKey = StringDecoder.decode(new byte[] {}, new byte[] {});

    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * The same formatter produces both the stored day keys and today's key, so day comparison is
     * plain string equality.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[] {}, new byte[] {}), Locale.getDefault());

    private final MMKV store = MmkvHelper2.getMmkv(StringDecoder.decode(new byte[] {}, new byte[] {}));

    private int showCount = 0;

    /**
     * Running sum of every eCPM recorded since the last day reset.
     */
    private BigDecimal accumulatedEcpm;

    /**
     * Last value computed as accumulatedEcpm × 100 / 1000, rounded up to three decimals.
     */
    private BigDecimal accumulatedArpu;

    /**
     * Formatted day of the most recent recordRevenue call; empty or null makes the next call reset
     * the tally.
     */
    private String lastShowDate;

    public interface DecimalCallback {
        void onDecimal(BigDecimal d);
    }

    /**
     * The marker is ignored; this only forwards to the private constructor used by
     * SingletonHolder.
     */
    public AdRevenueStats(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * The cacheDayArpu field carries the last show date string, not a revenue amount.
     */
    public static class CacheSnapshot {

        @JSONField(name = "currentAdShowCount")
        public int showCount;

        @JSONField(name = "accumulativeEcpm")
        public String accumulatedEcpm;

        @JSONField(name = "accumulativeARPU")
        public String accumulatedArpu;

        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;

        private CacheSnapshot() {}

        public static String toJson(int showCount, String accumulatedEcpm, String accumulatedArpu, String cacheDayArpu) {
            CacheSnapshot snapshot = new CacheSnapshot();
            snapshot.showCount = showCount;
            snapshot.accumulatedEcpm = accumulatedEcpm;
            snapshot.accumulatedArpu = accumulatedArpu;
            snapshot.cacheDayArpu = cacheDayArpu;
            return JSON.toJSONString(snapshot);
        }
    }

    /**
     * Restores the tally from the stored JSON snapshot; with no snapshot the fields keep their
     * defaults.
     */
    private AdRevenueStats() {
        String json = store.getString(StringDecoder.decode(new byte[] {}, new byte[] {}), null);
        if (!TextUtils.isEmpty(json)) {
            CacheSnapshot snapshot = JSON.parseObject(json, CacheSnapshot.class);
            if (snapshot != null) {
                showCount = snapshot.showCount;
                accumulatedEcpm = new BigDecimal(snapshot.accumulatedEcpm);
                accumulatedArpu = new BigDecimal(snapshot.accumulatedArpu);
                lastShowDate = snapshot.cacheDayArpu;
            }
        }
        // Without a snapshot both sums start at zero, so recordRevenue can add to them without
        // null checks.
        if (accumulatedEcpm == null) {
            accumulatedEcpm = new BigDecimal(0);
        }
        if (accumulatedArpu == null) {
            accumulatedArpu = new BigDecimal(0);
        }
    }

    @Override
    public void load(StringCallback callback) {
    }

    @Override
    public void loadAd(AdLoader loader, StringCallback callback) {
        if (loader == null) {
            return;
        }
        recordAdRevenue(loader.getLaId(), loader.getEcpm(), callback);
    }

    @Override
    public int getPriority() {
        return 10;
    }

    private void recordAdRevenue(String adUid, double ecpm, StringCallback callback) {
        // The DecimalCallback runs synchronously inside notifyDecimal, so recording finishes
        // before loadAd returns.
        notifyDecimal(ecpm, decimal -> recordRevenue(adUid, callback, decimal));
    }

    public void notifyDecimal(double ecpm, DecimalCallback callback) {
        // BigDecimal.valueOf uses the double's shortest decimal text, so 0.1 becomes exactly 0.1
        // rather than a long binary expansion.
        callback.onDecimal(BigDecimal.valueOf(ecpm));
    }

    private void recordRevenue(String adUid, StringCallback callback, BigDecimal decimal) {
        lock.writeLock().lock();
        try {
            LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + adUid);
            LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + decimal);
            // An empty lastShowDate counts as a different day, so the first record after a fresh
            // start also zeroes the tally.
            if (!isSameDay(lastShowDate)) {
                showCount = 0;
                accumulatedEcpm = new BigDecimal(0);
                accumulatedArpu = new BigDecimal(0);
            }
            LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + showCount);
            LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + accumulatedEcpm.toString());
            LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + accumulatedArpu.toString());
            showCount++;
            accumulatedEcpm = accumulatedEcpm.add(decimal);
            LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + showCount);
            LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + accumulatedEcpm.toString());
            // Example: summed eCPM 12.5 gives 1250 / 1000 = 1.250; summed eCPM 0.0123 gives
            // 0.00123, which RoundingMode.UP raises to 0.002.
            BigDecimal amountTaken = accumulatedEcpm.multiply(BigDecimal.valueOf(100L))
                    .divide(BigDecimal.valueOf(1000L), 3, RoundingMode.UP);

            LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + amountTaken.toString());
            if (isNewDay()) {
                LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
                // compareTo ignores scale, so 1.25 and 1.250 count as equal. A zero eCPM leaves
                // the figure unchanged and sends no callback.
                if (amountTaken.compareTo(accumulatedArpu) != 0) {
                    LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
                    if (callback != null) {
                        callback.onResult(amountTaken.toString());
                    }
                }
            } else {
                LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
            // The previous figure is replaced only after the comparison above, because that check
            // needs the old value.
            accumulatedArpu = amountTaken;
            lastShowDate = dateFormat.format(System.currentTimeMillis());
            // Saves the snapshot while still under the write lock, so the stored JSON matches the
            // in-memory fields.
            store.putString(statsKey, CacheSnapshot.toJson(showCount, accumulatedEcpm.toString(), accumulatedArpu.toString(), lastShowDate));
        } finally {
            lock.writeLock().unlock();
        }
    }

    private boolean isSameDay(String dayKey) {
        // Null or empty keys never match today, which forces a reset in recordRevenue.
        if (TextUtils.isEmpty(dayKey)) {
            return false;
        }
        String nowKey = dateFormat.format(System.currentTimeMillis());
        return dayKey.equals(nowKey);
    }

    private boolean isNewDay() {
        // Returns true when no date is stored, saving today's date in that case, or when the
        // stored date equals today. Otherwise it returns false and leaves the stored date
        // unchanged.
        String lastKey = store.getString(lastShowDateKey, null);
        if (TextUtils.isEmpty(lastKey)) {
            store.putString(lastShowDateKey, dateFormat.format(System.currentTimeMillis()));
            return true;
        }
        String nowKey = dateFormat.format(System.currentTimeMillis());
        return lastKey.equals(nowKey);
    }

    /**
     * Returns the last figure computed by recordRevenue, or the restored or zero value before any
     * record.
     */
    public BigDecimal getArpu() {
        return accumulatedArpu;
    }

    public static AdRevenueStats getInstance() {
        return SingletonHolder.getInstance();
    }

    public static class SingletonHolder {

        /**
         * Created when SingletonHolder is first initialized, which the JVM does once, on the first
         * getInstance call.
         */
        private static final AdRevenueStats INSTANCE = new AdRevenueStats(null);

        private SingletonHolder() {
        }

        public static AdRevenueStats getInstance() {
            return INSTANCE;
        }
    }
}
