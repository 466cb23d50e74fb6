/*
 * Tracks the eCPM of each shown ad and derives an ARPU value, keeping the show count, the running
 * eCPM total and the last ARPU in an MMKV instance as one JSON string. loadAd takes the ad id and
 * eCPM from a loader. loadAndRecord drops the value when the account's last sync is more than a
 * day old; otherwise it passes the value to AdRevenueStats.notifyDecimal. The decimal from that
 * callback reaches recordEcpm, which updates the totals under a write lock, may report the new
 * ARPU through the caller's callback, and saves the totals. The constructor restores the totals
 * saved by earlier instances.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 根据每次广告展示的 eCPM 累计 eCPM，并计算 ARPU (average revenue per user)。
 */
public class EcpmTracker implements AdLoaderHost {

    /**
     * 日志标签
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 统计数据存储 key
     */
    private static final String STORAGE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 存储广告显示次数、累计 eCPM 和 ARPU 的 mmkv。
     */
    private final MMKV storage;

    /**
     * 读写锁
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * 累计广告显示次数。
     */
    private int showCount = 0;

    /**
     * 所有广告的累计 eCPM。
     */
    private BigDecimal accumulatedEcpm;

    /**
     * 最近一次计算的 ARPU。
     */
    private BigDecimal lastArpu;

    /**
     * Restores the saved totals. When there is no cached string or it parses to null, the count
     * stays 0 and both decimals fall back to zero, so later arithmetic never sees a null
     * BigDecimal.
     */
    public EcpmTracker() {
        storage = MmkvHelper2.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));

        String caches = storage.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(caches)) {
            ShowStats stats = JSON.parseObject(caches, ShowStats.class);

            if (null != stats) {
                showCount = stats.showCount;
                // Amounts are stored as strings and rebuilt with new BigDecimal, which keeps the
                // exact decimal value that toString wrote.
                accumulatedEcpm = new BigDecimal(stats.accumulatedEcpm);
                lastArpu = new BigDecimal(stats.accumulatedArpu);
            }
        }

        if (null == accumulatedEcpm) {
            accumulatedEcpm = new BigDecimal(0);
        }

        if (null == lastArpu) {
            lastArpu = new BigDecimal(0);
        }
    }

    /**
     * 累加本次显示的广告 eCPM，计算 ARPU。
     * 如果距上次同步不超过一天且 ARPU 和旧值不一致，调用回调函数并传入新结果。
     *
     * @param adId       广告标识
     * @param accountApi 提供上次同步时间，可为空
     * @param callback   回调函数
     * @param ecpm       广告的 eCPM
     */
    private void recordEcpm(String adId, AccountApi accountApi, StringCallback callback, BigDecimal ecpm) {
        long startTime = System.currentTimeMillis();
        // The write lock serialises updates to showCount, accumulatedEcpm and lastArpu and the
        // save that follows. It is released in finally even if logging, the callback or storage
        // throws.
        this.lock.writeLock().lock();
        try {
            String tag = TAG;

            LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
            LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
            LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.showCount);
            LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + this.accumulatedEcpm.toString());
            LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.lastArpu.toString());

            this.showCount++;
            this.accumulatedEcpm = this.accumulatedEcpm.add(ecpm);

            LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.showCount);
            LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + this.accumulatedEcpm.toString());

            // ARPU is the accumulated eCPM times 100 divided by 1000, rounded up to three
            // decimals, so it ignores showCount. For example, 12.3456 becomes 1234.5600, then
            // 1.23456, which rounds up to 1.235.
            BigDecimal arpu = accumulatedEcpm.multiply(BigDecimal.valueOf(100L)).divide(BigDecimal.valueOf(1000L), 3, RoundingMode.UP);
            LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + arpu.toString());

            // Without an AccountApi the callback is never invoked, but the show is still counted
            // and saved.
            if (accountApi != null) {
                long lastSyncTime = accountApi.getLastSyncTime();

                // 86400000 ms is 24 hours. A sync older than that suppresses the callback; a
                // recent one reports only when compareTo finds the new ARPU different from
                // lastArpu, so 1.2 and 1.200 count as equal.
                if (System.currentTimeMillis() - lastSyncTime > 86400000L) {
                    LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (arpu.compareTo(lastArpu) != 0) {
                    LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));

                    if (null != callback) {
                        callback.onResult(arpu.toString());
                    }
                }
            }

            LogHelper.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));

            // 保存 lastArpu
            this.lastArpu = arpu;
            // lastArpu is replaced whether or not the callback fired, so the next comparison uses
            // this value. All three totals are written together as one JSON string.
            String json = ShowStats.toJson(showCount,
                    this.accumulatedEcpm.toString(),
                    this.lastArpu.toString());
            storage.encode(STORAGE_KEY, json);
        } finally {
            this.lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196422L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 距上次同步超过一天时不处理，否则换算 eCPM 后交给 recordEcpm。
     *
     * @param adId     广告标识
     * @param ecpm     广告的 eCPM
     * @param callback 回调函数，传入 recordEcpm。
     */
    private void loadAndRecord(String adId, double ecpm, StringCallback callback) {
        long startTime = System.currentTimeMillis();
        // The account module may be absent; with no AccountApi the staleness check is skipped and
        // the eCPM goes on to notifyDecimal.
        AccountApi accountApi = ModuleRegistry2.get(AccountApi.class);

        if (accountApi != null) {
            long lastSyncTime = accountApi.getLastSyncTime();

            // A sync older than a day drops this eCPM before it is counted; recordEcpm repeats the
            // check only to decide whether to run the callback.
            if (System.currentTimeMillis() - lastSyncTime > 86400000L) {
                LogHelper.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196422L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        // Recording happens inside the callback given to notifyDecimal, so the BigDecimal passed
        // there is accumulated, not the raw double. Whether and when it is recorded depends on
        // that call.
        AdRevenueStats.getInstance().notifyDecimal(ecpm, (decimal) -> {
            recordEcpm(adId, accountApi, callback, decimal);
        });

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196422L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This host does nothing on load; eCPM is tracked only through loadAd.
     */
    @Override
    public void load(StringCallback callback) {
        long startTime = System.currentTimeMillis();

        //无操作。

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196422L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadAd(AdLoader loader, StringCallback callback) {
        long startTime = System.currentTimeMillis();
        String adId = loader.getAdId();
        double ecpm = loader.getEcpm();

        loadAndRecord(adId, ecpm, callback);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196422L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getPriority() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196422L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 10029;
    }

    /**
     * Saved form of the tracker's totals. fastjson writes the fields under the camelCase names in
     * their annotations, with both amounts kept as strings.
     */
    public static class ShowStats {

        @JSONField(name = "currentAdShowCount")
        public int showCount;

        @JSONField(name = "accumulativeEcpm")
        public String accumulatedEcpm;

        @JSONField(name = "accumulativeARPU")
        public String accumulatedArpu;

        private ShowStats() {
        }

        public static String toJson(int count, String ecpm, String savedArpu) {
            long startTime = System.currentTimeMillis();

            ShowStats stats = new ShowStats();

            stats.showCount = count;
            stats.accumulatedEcpm = ecpm;
            stats.accumulatedArpu = savedArpu;

            String json = JSON.toJSONString(stats);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196422L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return json;
        }
    }

}
