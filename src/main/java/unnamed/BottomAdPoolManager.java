/*
 * Keeps ad pools topped up to per-type minimum cache counts from a bottom-pool configuration,
 * loading one ad at a time. loadPools queues the success-pool items, then the error-pool items,
 * and processFirstItem takes the head: it is skipped when its type has enough cached ads or enough
 * loads in flight, else one load starts and the walk resumes from that load's callback. When the
 * queue empties, refillIfNeeded schedules a delayed pass through refreshConfig if any type is
 * still short, up to maxRetries ticks. hasConfig and scheduled block overlapping passes, and
 * per-type in-flight counts sit in retryCounts behind countLock.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 底部广告池管理器
 */
public class BottomAdPoolManager {
    /**
     * Margin added to each type's minimum cache count when applyHighEcpmConfig raises maxRetries;
     * for a minimum of 3 it yields a candidate of 5.
     */
    public static final int DEFAULT_COUNT = 2;
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Single shared instance, created eagerly when the class loads; the constructor is private, so
     * getInstance is the only way to reach it.
     */
    private static final BottomAdPoolManager INSTANCE = new BottomAdPoolManager();
    /**
     * Delay passed to scheduleRun by onRetryTick before the next refill pass; scheduleRun logs it
     * divided by 1000, so 30000 shows as 30.
     */
    private static final int RETRY_DELAY_MS = 30000; // 30 seconds in milliseconds
    /**
     * Starting value of maxRetries; applyHighEcpmConfig can only raise it from here, since it
     * takes the max with each candidate.
     */
    private static final int DEFAULT_MAX_RETRIES = 2;
    /**
     * Replaced as a whole by setConfig or applyHighEcpmConfig and read by getMinCacheCount and
     * loadPools without locking; loadPools does nothing while it is null.
     */
    private BottomAdPoolConfig config;  // 底部广告池配置
    /**
     * Set by scheduleRun and cleared by runScheduled when the delayed task fires; while true,
     * loadPools returns at once, so a pending retry and another call do not both start a pass.
     */
    private boolean scheduled = false;  // 是否已安排延迟重试

    /**
     * Counts consecutive refill ticks in which some type was still short; onRetryTick gives up and
     * resets it at maxRetries, and refillIfNeeded resets it when every type is full.
     */
    private final AtomicInteger retryCounter = new AtomicInteger(0); // 重试次数或终止广告加载循环计数器

    /**
     * Guards retryCounts only; readers in isRetryExhausted share the read lock, while
     * incrementRetryCount and decrementRetryCount take the write lock for their read-modify-write.
     */
    private final ReadWriteLock countLock = new ReentrantReadWriteLock();

    /**
     * Rebuilt by collectPositionTypes from success-pool items only, so types that appear only in
     * error-pool items are never checked by refillIfNeeded or used to raise maxRetries.
     */
    private final Set<Integer> adPositionTypes = new HashSet<>(); // 广告位置类型

    /**
     * Upper bound on retryCounter checked in onRetryTick; with the default 2, the first short tick
     * schedules a retry and the second gives up.
     */
    private int maxRetries = DEFAULT_MAX_RETRIES;

    // 各广告位置类型正在加载的请求数，按类型字符串计数
    private final Map<String, Integer> retryCounts = new HashMap<>();

    /**
     * True while a processing pass is walking its queue; processItems sets it while items remain
     * and clears it when the queue is empty, and loadPools refuses to start while it is true.
     */
    private final AtomicBoolean hasConfig = new AtomicBoolean(false);


    private BottomAdPoolManager() {
    }

    /**
     * Returns the eager singleton; no lazy creation or locking is involved.
     */
    public static BottomAdPoolManager getInstance() {
        long startTime = System.currentTimeMillis(); // 开始时间
        BottomAdPoolManager instance = INSTANCE;
        long endTime = System.currentTimeMillis(); // 结束时间
        long duration = endTime - startTime; // 执行时间
        if (duration > 1712487196357L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Static entry used by the load listener inside processFirstItem to continue the walk with the
     * remaining queue, reaching the private processItems.
     */
    public static void applyItems(BottomAdPoolManager bottomAdPoolManager, List list) {
        long startTime = System.currentTimeMillis(); // 开始时间
        bottomAdPoolManager.processItems(list);
        long endTime = System.currentTimeMillis(); // 结束时间
        long duration = endTime - startTime; // 执行时间
        if (duration > 1712487196357L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static entry used by the load listener to release the in-flight slot for the type key once
     * its load has finished, whether it succeeded or failed.
     */
    public static void decrementRetry(BottomAdPoolManager bottomAdPoolManager, String positionKey) {
        long startTime = System.currentTimeMillis(); // 开始时间
        bottomAdPoolManager.decrementRetryCount(positionKey);
        long endTime = System.currentTimeMillis(); // 结束时间
        long duration = endTime - startTime; // 执行时间
        if (duration > 1712487196357L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores a non-null configuration and rebuilds adPositionTypes from it; a null argument leaves
     * the previous configuration in place. Unlike applyHighEcpmConfig it does not touch
     * maxRetries, and it starts no loading by itself.
     */
    public void setConfig(BottomAdPoolConfig bottomAdPoolConfig) {
        long startTime = System.currentTimeMillis(); // 开始时间
        if (bottomAdPoolConfig == null) {
            long endTime = System.currentTimeMillis(); // 结束时间
            long duration = endTime - startTime; // 执行时间
            if (duration > 1712487196357L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        config = bottomAdPoolConfig;
        LogHelper2.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        collectPositionTypes(bottomAdPoolConfig);
        long endTime = System.currentTimeMillis(); // 结束时间
        long duration = endTime - startTime; // 执行时间
        if (duration > 1712487196357L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a configuration from the bean's success and error lists, rebuilds the type set, then
     * raises maxRetries to cover every type. Example: types with minimums 1 and 3 give candidates
     * 3 and 5, so maxRetries becomes max(2, 3, 5) = 5; a later, smaller configuration cannot lower
     * it. Null input changes nothing.
     */
    public void applyHighEcpmConfig(HighEcpmPositionConfigBean highEcpmPositionConfigBean) {
        long startTime = System.currentTimeMillis(); // 开始时间
        if (highEcpmPositionConfigBean == null) {
            long endTime = System.currentTimeMillis(); // 结束时间
            long duration = endTime - startTime; // 执行时间
            if (duration > 1712487196357L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        config = new BottomAdPoolConfig(highEcpmPositionConfigBean.bottomAdPoolConfigs, highEcpmPositionConfigBean.errorBottomAdPoolConfigs);
        LogHelper2.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        collectPositionTypes(config);
        // Runs after collectPositionTypes, so getMinCacheCount reads the new config and the loop
        // sees the new type set.
        for (Integer adPositionType : adPositionTypes) {
            int minCacheCount = getMinCacheCount(adPositionType);
            maxRetries = Math.max(maxRetries, minCacheCount + DEFAULT_COUNT);
        }
        long endTime = System.currentTimeMillis(); // 结束时间
        long duration = endTime - startTime; // 执行时间
        if (duration > 1712487196357L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Asks the pool store about the type's string key with false as the second argument; needsFill
     * compares the result against the minimum cache count, so it is used as the number of ads
     * currently held for the type.
     */
    private int getPoolCount(int i) {
        long startTime = System.currentTimeMillis(); // 开始时间
        int i2 = AdPool.getPoolStore().getPriority(String.valueOf(i), false);
        long endTime = System.currentTimeMillis(); // 结束时间
        long duration = endTime - startTime; // 执行时间
        if (duration > 1712487196357L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i2;
    }

    /**
     * Reports whether the type already has at least its minimum number of loads in flight; a
     * missing key counts as zero. With minimum 2 and two loads running it returns true, and with
     * minimum 0 it is true even with nothing in flight.
     */
    private boolean isRetryExhausted(String str, int i) {
        long startTime = System.currentTimeMillis(); // 开始时间
        boolean exhausted;
        try {
            this.countLock.readLock().lock();
            Integer num = this.retryCounts.get(str);
            int intValue = num != null ? num.intValue() : 0;
            int minCacheCount = getMinCacheCount(i);
            exhausted = intValue >= minCacheCount;
        } finally {
            this.countLock.readLock().unlock();
            long endTime = System.currentTimeMillis(); // 结束时间
            long duration = endTime - startTime; // 执行时间
            if (duration > 1712487196357L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return exhausted;
    }

    /**
     * Adds one in-flight load for the key, starting from 1 when the key is absent;
     * processFirstItem calls it just before creating a load.
     */
    private void incrementRetryCount(String str) {
        long startTime = System.currentTimeMillis(); // 开始时间
        this.countLock.writeLock().lock();
        try {
            Integer num = this.retryCounts.get(str);
            this.retryCounts.put(str, Integer.valueOf(num != null ? num.intValue() + 1 : 1));
        } finally {
            this.countLock.writeLock().unlock();
            long endTime = System.currentTimeMillis(); // 结束时间
            long duration = endTime - startTime; // 执行时间
            if (duration > 1712487196357L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Releases one in-flight load, floored at 0 so extra calls cannot push it negative; it expects
     * the key to be present, which holds because processFirstItem increments the same key before
     * the load, and so before any of its callbacks.
     */
    private void decrementRetryCount(String str) {
        long startTime = System.currentTimeMillis(); // 开始时间
        this.countLock.writeLock().lock();
        try {
            this.retryCounts.put(str, Integer.valueOf(Math.max(0, this.retryCounts.get(str).intValue() - 1)));
        } finally {
            this.countLock.writeLock().unlock();
            long endTime = System.currentTimeMillis(); // 结束时间
            long duration = endTime - startTime; // 执行时间
            if (duration > 1712487196357L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Looks up the minimum cache count for a type: the first success-pool item with that type wins
     * and its minCacheAdCount is returned; a type found only among error-pool items, or not found
     * at all, yields 0, so needsFill reports it as not needing ads.
     */
    private int getMinCacheCount(int i) {
        long startTime = System.currentTimeMillis(); // 开始时间
        BottomAdPoolConfig bottomAdPoolConfig2 = config;
        if (bottomAdPoolConfig2 != null) {
            List<BottomAdPoolConfig.SuccessPositionConfigItem> poolConfigs = bottomAdPoolConfig2.poolConfigs;
            if (poolConfigs != null) {
                for (BottomAdPoolConfig.SuccessPositionConfigItem successPositionConfigItem : poolConfigs) {
                    if (i == successPositionConfigItem.getAdPositionType()) {
                        int i2 = successPositionConfigItem.minCacheAdCount;
                        LogHelper2.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + i2);
                        long endTime = System.currentTimeMillis(); // 结束时间
                        long duration = endTime - startTime; // 执行时间
                        if (duration > 1712487196357L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return i2;
                    }
                }
            }
        }
        // Reached only when no success-pool item matched; an error-pool match is logged as a
        // warning with its pool id and errorMsg before returning 0.
        BottomAdPoolConfig bottomAdPoolConfig3 = config;
        if (bottomAdPoolConfig3 != null) {
            List<BottomAdPoolConfig.ErrorPositionConfigItem> errorPoolConfigs = bottomAdPoolConfig3.errorPoolConfigs;
            if (errorPoolConfigs != null) {
                for (BottomAdPoolConfig.ErrorPositionConfigItem errorPositionConfigItem : errorPoolConfigs) {
                    if (i == errorPositionConfigItem.getAdPositionType()) {
                        LogHelper2.warn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorPositionConfigItem.getAdPoolId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorPositionConfigItem.errorMsg + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long endTime2 = System.currentTimeMillis(); // 结束时间
                        long duration2 = endTime2 - startTime; // 执行时间
                        if (duration2 > 1712487196357L) {
                            System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return 0;
                    }
                }
            }
        }
        // No item of either kind matched this type.
        LogHelper2.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime3 = System.currentTimeMillis(); // 结束时间
        long duration3 = endTime3 - startTime; // 执行时间
        if (duration3 > 1712487196357L) {
            System.out.println(duration3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * Decides whether a source id may be used for a position; the default is to allow. It returns
     * false only when the stats config lists a base pool whose adType equals the bean's type and
     * whose non-empty positionIds contains the source id. Example: type 4 with ids [a, b] blocks a
     * and allows c.
     */
    public boolean isPositionAllowed(String sourceId, PositionConfigBean positionConfigBean) {
        long startTime = System.currentTimeMillis(); // 开始时间
        AdConfig5 adConfig3 = AdCacheManager.loadAdSourceStats();
        if (positionConfigBean != null && adConfig3 != null) {
            List<AdConfig5.BasePoolConfig> list = adConfig3.basePoolConfigList;
            if (list != null && list.size() != 0) {
                // The pool dump is built only in debug mode, so normal runs skip the string
                // building.
                if (SdkCore.isDebugMode()) {
                    StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    for (AdConfig5.BasePoolConfig basePoolConfig : adConfig3.basePoolConfigList) {
                        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        sb.append(basePoolConfig.adType);
                        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        List<String> list2 = basePoolConfig.positionIds;
                        if (list2 != null) {
                            for (String str : list2) {
                                sb.append(str);
                                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    LogHelper2.debugChunked(LOG_TAG, sb.toString());
                }
                int adPositionType = positionConfigBean.getAdPositionType();
                // Only the first base pool with a matching adType is consulted; later entries with
                // the same type are ignored.
                for (AdConfig5.BasePoolConfig basePoolConfig2 : adConfig3.basePoolConfigList) {
                    if (adPositionType == basePoolConfig2.adType) {
                        List<String> list3 = basePoolConfig2.positionIds;
                        if (list3 == null || list3.isEmpty()) {
                            LogHelper2.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long endTime2 = System.currentTimeMillis(); // 结束时间
                            long duration2 = endTime2 - startTime; // 执行时间
                            if (duration2 > 1712487196357L) {
                                System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return true;
                        }
                        // Allowed means not listed: being present in positionIds blocks the
                        // source.
                        boolean z = !basePoolConfig2.positionIds.contains(sourceId);
                        LogHelper2.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + z);
                        long endTime3 = System.currentTimeMillis(); // 结束时间
                        long duration3 = endTime3 - startTime; // 执行时间
                        if (duration3 > 1712487196357L) {
                            System.out.println(duration3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return z;
                    }
                }
                LogHelper2.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime4 = System.currentTimeMillis(); // 结束时间
                long duration4 = endTime4 - startTime; // 执行时间
                if (duration4 > 1712487196357L) {
                    System.out.println(duration4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }
        // Reached when the bean or stats config is null or the base pool list is null or empty;
        // falls back to allowing.
        LogHelper2.warn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime5 = System.currentTimeMillis(); // 结束时间
        long duration5 = endTime5 - startTime; // 执行时间
        if (duration5 > 1712487196357L) {
            System.out.println(duration5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Reads hasConfig, which is true while a processing pass is still walking its queue.
     */
    private boolean isConfigLoaded() {
        long startTime = System.currentTimeMillis(); // 开始时间
        boolean isSet = this.hasConfig.get();
        long endTime = System.currentTimeMillis(); // 结束时间
        long duration = endTime - startTime; // 执行时间
        if (duration > 1712487196357L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isSet;
    }

    /**
     * A type needs ads when the pool store value is below the minimum cache count; with 1 held and
     * minimum 3 it returns true, and a minimum of 0 needs nothing unless the store returns a
     * negative value.
     */
    private boolean needsFill(int adPositionType) {
        long startTime = System.currentTimeMillis(); // 开始时间
        int poolCount = getPoolCount(adPositionType);
        int minCacheCount = getMinCacheCount(adPositionType);
        boolean needsFill = poolCount < minCacheCount;
        LogHelper2.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + poolCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + minCacheCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + needsFill);
        long endTime = System.currentTimeMillis(); // 结束时间
        long duration = endTime - startTime; // 执行时间
        if (duration > 1712487196357L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return needsFill;
    }

    /**
     * Starts one processing pass over the current configuration. It returns without work when
     * there is no configuration, when a pass is already running (hasConfig) or when a delayed
     * retry is pending (scheduled), which keeps at most one pass and one timer active. An empty
     * item list is only logged, so hasConfig stays false and refillIfNeeded is not reached.
     */
    public void loadPools() {
        long startTime = System.currentTimeMillis(); // 开始时间
        if (config == null) {
            LogHelper2.warn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis(); // 结束时间
            long duration = endTime - startTime; // 执行时间
            if (duration > 1712487196357L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (isConfigLoaded()) {
            LogHelper2.warn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime2 = System.currentTimeMillis(); // 结束时间
            long duration2 = endTime2 - startTime; // 执行时间
            if (duration2 > 1712487196357L) {
                System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (isScheduled()) {
            LogHelper2.warn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime3 = System.currentTimeMillis(); // 结束时间
            long duration3 = endTime3 - startTime; // 执行时间
            if (duration3 > 1712487196357L) {
                System.out.println(duration3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Builds a new queue on each call; processFirstItem removes from this queue, so the
        // configuration's own lists keep their items.
        List<BottomAdPoolConfig.BottomAdPoolConfigItem> collectItems = collectItems(config);
        if (!collectItems.isEmpty()) {
            processItems(collectItems);
        } else {
            LogHelper2.warn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long endTime4 = System.currentTimeMillis(); // 结束时间
        long duration4 = endTime4 - startTime; // 执行时间
        if (duration4 > 1712487196357L) {
            System.out.println(duration4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies success-pool items first and error-pool items after into a new mutable list, so
     * success items are tried first; null or empty source lists are skipped and the result may be
     * empty.
     */
    private List<BottomAdPoolConfig.BottomAdPoolConfigItem> collectItems(BottomAdPoolConfig bottomAdPoolConfig) {
        long startTime = System.currentTimeMillis(); // 开始时间
        // A LinkedList suits this queue because processFirstItem removes the head on every step.
        List<BottomAdPoolConfig.BottomAdPoolConfigItem> arrayList = new LinkedList<>();
        List<BottomAdPoolConfig.SuccessPositionConfigItem> list = bottomAdPoolConfig.poolConfigs;
        if (list != null && !list.isEmpty()) {
            arrayList.addAll(list);
        }
        List<BottomAdPoolConfig.ErrorPositionConfigItem> list2 = bottomAdPoolConfig.errorPoolConfigs;
        if (list2 != null && !list2.isEmpty()) {
            arrayList.addAll(list2);
        }
        long endTime = System.currentTimeMillis(); // 结束时间
        long duration = endTime - startTime; // 执行时间
        if (duration > 1712487196357L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return arrayList;
    }

    /**
     * Reports whether a delayed retry is pending.
     */
    private boolean isScheduled() {
        long startTime = System.currentTimeMillis(); // 开始时间
        boolean z = this.scheduled;
        long endTime = System.currentTimeMillis(); // 结束时间
        long duration = endTime - startTime; // 执行时间
        if (duration > 1712487196357L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * Runs when a pass has emptied its queue. It checks every type in adPositionTypes without
     * stopping at the first short one; if any is below its minimum it counts a retry tick, else it
     * logs and resets retryCounter so a later shortage gets the full retry budget again.
     */
    private void refillIfNeeded() {
        long startTime = System.currentTimeMillis(); // 开始时间
        LogHelper2.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean z = false;
        // needsFill is called for each type so every one logs its current and minimum counts.
        for (Integer num : this.adPositionTypes) {
            if (needsFill(num)) {
                z = true;
            }
        }
        if (z) {
            onRetryTick();
        } else {
            LogHelper2.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.retryCounter.set(0);
        }
        long endTime = System.currentTimeMillis(); // 结束时间
        long duration = endTime - startTime; // 执行时间
        if (duration > 1712487196357L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Marks a retry as pending and posts runScheduled to the main thread after delayMs; loadPools
     * stays blocked until that task runs and clears the flag.
     */
    private void scheduleRun(long delayMs) {
        long startTime = System.currentTimeMillis(); // 开始时间
        scheduled = true;
        ThreadUtils2.postMainDelayed(() -> runScheduled(), delayMs);
        LogHelper2.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (delayMs / 1000) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis(); // 结束时间
        long duration = endTime - startTime; // 执行时间
        if (duration > 1712487196357L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Clears the pending flag before refreshConfig so the loadPools call it leads to is not
     * blocked by its own timer.
     */
    private void runScheduled() {
        long startTime = System.currentTimeMillis(); // 开始时间
        scheduled = false;
        LogHelper2.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        refreshConfig();
        long endTime = System.currentTimeMillis(); // 结束时间
        long duration = endTime - startTime; // 执行时间
        if (duration > 1712487196357L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Advances a pass: a null or empty queue ends it by clearing hasConfig and checking whether a
     * retry is needed; otherwise hasConfig is set and the head item is handled. It is re-entered
     * from processFirstItem when an item is skipped and from the load listener when a load
     * finishes, so one pass handles items one after another.
     */
    private void processItems(List<BottomAdPoolConfig.BottomAdPoolConfigItem> configs) {
        long startTime = System.currentTimeMillis(); // 开始时间
        if (configs == null || configs.isEmpty()) {
            // Cleared before refillIfNeeded so the later loadPools call reached through the retry
            // path is not refused as a running pass.
            hasConfig.set(false);
            LogHelper2.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            refillIfNeeded();
            long endTime = System.currentTimeMillis(); // 结束时间
            long duration = endTime - startTime; // 执行时间
            if (duration > 1712487196357L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        hasConfig.set(true);
        processFirstItem(configs);
        long endTime2 = System.currentTimeMillis(); // 结束时间
        long duration2 = endTime2 - startTime; // 执行时间
        if (duration2 > 1712487196357L) {
            System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Handles the queue head. A skipped item is removed and the walk recurses at once, so a long
     * run of skips recurses that deep. Otherwise it reserves an in-flight slot for the type,
     * starts one load for the item's pool id and removes the head; the listener frees the slot and
     * continues with the same queue.
     */
    private void processFirstItem(List<BottomAdPoolConfig.BottomAdPoolConfigItem> configs) {
        long startTime = System.currentTimeMillis(); // 开始时间
        BottomAdPoolConfig.BottomAdPoolConfigItem first = configs.get(0);
        int adPositionType = first.getAdPositionType();
        String positionId = first.getAdPoolId();
        LogHelper2.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType);
        // 加载计数按广告位置类型统计
        String typeKey = String.valueOf(adPositionType);
        // needsFill is checked first; isRetryExhausted is consulted only when the type is short,
        // and the outcome picks which reason string is logged.
        boolean needsRequest = needsFill(adPositionType);
        if (!needsRequest || isRetryExhausted(typeKey, adPositionType)) {
            // needsRequest true here means the skip came from the in-flight limit; false means the
            // pool already holds enough.
            String reason = needsRequest ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
            LogHelper2.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType);
            configs.remove(first);
            processItems(configs);
            long endTime2 = System.currentTimeMillis(); // 结束时间
            long duration2 = endTime2 - startTime; // 执行时间
            if (duration2 > 1712487196357L) {
                System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Reserved before the load object is created, so the slot is counted before any callback
        // can release it and the listener's decrement finds the key.
        incrementRetryCount(typeKey);
        // Both callbacks do the same work: free the type's in-flight slot, log, and resume the
        // walk with the shared configs list, so one failed load does not stop the remaining items.
        new AdLoadManager2(SdkCore.getApplication(), new TextHolder(positionId), new ContentState(), new EmptyAdListener() {
            // After a failure the slot is released and the next item is tried; this item is not
            // retried here.
            @Override
            public void onAdFailed(String msg) {
                long startTime = System.currentTimeMillis(); // 开始时间
                super.onAdFailed(msg);
                decrementRetry(BottomAdPoolManager.this, typeKey);
                LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType);
                applyItems(BottomAdPoolManager.this, configs);
                long endTime = System.currentTimeMillis(); // 结束时间
                long duration = endTime - startTime; // 执行时间
                if (duration > 1712487196356L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Success follows the same path as failure; whether the type is now full is decided by
            // needsFill when a later item of the same type comes up.
            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis(); // 开始时间
                super.onAdLoaded();
                decrementRetry(BottomAdPoolManager.this, typeKey);
                LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType);
                applyItems(BottomAdPoolManager.this, configs);
                long endTime = System.currentTimeMillis(); // 结束时间
                long duration = endTime - startTime; // 执行时间
                if (duration > 1712487196356L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).setSource(new BottomAdPoolItemWrapper(first));
        // Head removed after the load starts so the callback's next processItems call sees the
        // following item.
        configs.remove(first);
        LogHelper2.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType);
        long endTime3 = System.currentTimeMillis(); // 结束时间
        long duration3 = endTime3 - startTime; // 执行时间
        if (duration3 > 1712487196357L) {
            System.out.println(duration3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Counts one short tick. Example with maxRetries 5: ticks 1 to 4 schedule a run RETRY_DELAY_MS
     * later, and tick 5 logs a warning and resets the counter to 0 without scheduling, ending the
     * retries until something calls loadPools or refreshConfig again.
     */
    private void onRetryTick() {
        long startTime = System.currentTimeMillis(); // 开始时间
        int incrementAndGet = this.retryCounter.incrementAndGet();
        if (incrementAndGet >= this.maxRetries) {
            LogHelper2.warn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.maxRetries + StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.retryCounter.set(0);
        } else {
            scheduleRun(RETRY_DELAY_MS);
            LogHelper2.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + incrementAndGet + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.maxRetries);
        }
        long endTime = System.currentTimeMillis(); // 结束时间
        long duration = endTime - startTime; // 执行时间
        if (duration > 1712487196357L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Asks the high-eCPM manager whether the cached high-eCPM config is expired; refreshConfig
     * uses the answer to decide whether to fetch before loading.
     */
    private boolean isHighEcpmExpired() {
        long startTime = System.currentTimeMillis(); // 开始时间
        boolean isExpired = HighEcpmAdManager.getInstance().isConfigExpired(AdCacheManager.loadHighEcpmConfig());
        long endTime = System.currentTimeMillis(); // 结束时间
        long duration = endTime - startTime; // 执行时间
        if (duration > 1712487196357L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isExpired;
    }

    /**
     * Clears and refills adPositionTypes from success-pool items only; a null list leaves the set
     * empty, and duplicate types collapse into one entry.
     */
    private void collectPositionTypes(BottomAdPoolConfig bottomAdPoolConfig) {
        long startTime = System.currentTimeMillis(); // 开始时间
        List<BottomAdPoolConfig.SuccessPositionConfigItem> list = bottomAdPoolConfig.poolConfigs;
        this.adPositionTypes.clear();
        if (list != null) {
            for (PositionConfigBean positionConfigBean : list) {
                int adPositionType = positionConfigBean.getAdPositionType();
                this.adPositionTypes.add(Integer.valueOf(adPositionType));
                LogHelper2.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType);
            }
        }
        long endTime = System.currentTimeMillis(); // 结束时间
        long duration = endTime - startTime; // 执行时间
        if (duration > 1712487196357L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts a refill pass after making sure the high-eCPM config is current: if it has expired,
     * it fetches asynchronously and calls loadPools from the callback, else loadPools runs
     * directly. loadPools uses the config already stored in this manager, and the fetched list is
     * not applied here.
     */
    public void refreshConfig() {
        long startTime = System.currentTimeMillis(); // 开始时间
        if (isHighEcpmExpired()) {
            // 高价配置已过期，先重新请求配置，完成后再加载广告池
            LogHelper2.warn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Both onError and onConfigsLoaded call loadPools, so a failed fetch still proceeds
            // with whatever config is stored.
            HighEcpmAdManager.getInstance().fetchConfigAsync(new ConfigCallback() {
                public void onConfigsLoaded(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> list) {
                    long startTime = System.currentTimeMillis(); // 开始时间
                    BottomAdPoolManager.this.loadPools();
                    long endTime = System.currentTimeMillis(); // 结束时间
                    long duration = endTime - startTime; // 执行时间
                    if (duration > 1712487196356L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onError(String msg) {
                    long startTime = System.currentTimeMillis(); // 开始时间
                    BottomAdPoolManager.this.loadPools();
                    long endTime = System.currentTimeMillis(); // 结束时间
                    long duration = endTime - startTime; // 执行时间
                    if (duration > 1712487196356L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Forwards the untyped result to onConfigsLoaded as a list, which then ignores its
                // contents.
                @Override
                public void onSuccess(Object result) {
                    long startTime = System.currentTimeMillis(); // 开始时间
                    onConfigsLoaded((List) result);
                    long endTime = System.currentTimeMillis(); // 结束时间
                    long duration = endTime - startTime; // 执行时间
                    if (duration > 1712487196356L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            // Not expired, so loading starts at once on the calling thread.
            loadPools();
        }
        long endTime = System.currentTimeMillis(); // 结束时间
        long duration = endTime - startTime; // 执行时间
        if (duration > 1712487196357L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
