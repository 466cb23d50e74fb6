/*
 * Drives ad preloading from a preload config fetched once by startRequest. handlePreLoad starts up
 * to loadQueueSize positions, and each load's success or failure callback pulls the next head from
 * the same list until the list is drained. Ids in flight share one lock-guarded set, so the same
 * id is not loaded twice at once; these are virtual or real position ids, or the platform names
 * used by loadWithRequest. pendingList holds configs whose load has started but not yet reported
 * back. When a default event is handled and pendingList empties, a one-shot switch hands off to
 * HighEcpmAdManager. Other entry points start the bottom pool fill once, or feed a load manager
 * from a cached loader, and a class-holder singleton supplies the shared instance.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.PreLoadBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告预加载管理类：按预加载配置依次加载广告位，并记录正在加载的广告位。
 */
public class AdPreloader {

    /**
     * Tag for the logging calls that pass logTag; it is built once when the class is initialized.
     */
    private static final String logTag = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    /**
     * Ids whose load is in flight. loadPosition puts in the virtual or real position id, and
     * loadWithRequest puts in the platform string, so both paths share one namespace. HashSet is
     * not thread-safe, so every access goes through lock.
     */
    private final Set<String> loadingPosIds = new HashSet<>();
    /**
     * Configs whose load has been started by loadPosition and not yet finished. The listener
     * callbacks remove entries and build toString views, while loadPosition adds entries.
     * checkPreload reads its emptiness to decide when to hand off to HighEcpmAdManager.
     * Copy-on-write lets the iteration behind toString run while other calls modify the list.
     */
    private final List<PreLoadBean.AdConfigBean> pendingList = new CopyOnWriteArrayList<>();
    /**
     * Read lock for isLoading, write lock for markLoading and unmarkLoading; several readers may
     * check at once, but writers are exclusive.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Set only by the compareAndSet in startPreload and never reset, so
     * HighEcpmAdManager.startLoading runs at most once per instance.
     */
    private final AtomicBoolean preloadStarted = new AtomicBoolean(false);
    /**
     * Set true by the winning compareAndSet in startRequest. It returns to false only in the
     * config-load onError callback, so after a successful load it stays true and further
     * startRequest calls only log a warning.
     */
    private final AtomicBoolean requestStarted = new AtomicBoolean(false);
    /**
     * One-shot switch for startFill; nothing here resets it, so BottomAdPoolManager.loadPools is
     * triggered at most once.
     */
    private final AtomicBoolean fillStarted = new AtomicBoolean(false);
    /**
     * Starts at 3 until a config arrives; handlePreLoad then overwrites it. It caps how many
     * positions are started directly, and startPreload passes its current value to
     * HighEcpmAdManager. Example: with 5 positions and a value of 3, three loads are started up
     * front; the rest are started one by one as callbacks fire.
     */
    private int loadQueueSize = 3;

    /**
     * 标记广告位为正在加载，使用写锁保证线程安全。
     *
     * @param posId 广告位ID
     */
    private void markLoading(String posId) {
        // The start time is taken before the lock is acquired, so the measured span includes any
        // wait for the write lock.
        long startTime = System.currentTimeMillis();

        // The write lock keeps isLoading from reading the set while it is being changed.
        lock.writeLock().lock();
        try {
            loadingPosIds.add(posId);
        } finally {
            // Unlocking in finally keeps the lock from staying held if add throws. The timing
            // check that follows runs after the unlock.
            lock.writeLock().unlock();
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            // Elapsed milliseconds are compared to a fixed threshold; only when the span exceeds
            // it is anything printed. Every method in this class repeats this same pattern.
            if (executionTime > 1712487196349L) {
                System.out.println(executionTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }
    }

    /**
     * 在收到预加载数据时，根据广告数据开始预加载广告内容。
     *
     * @param preLoadBean 包含预加载信息的Bean对象
     * @param isDefaultEvent 是否是默认事件
     */
    private void handlePreLoad(PreLoadBean preLoadBean, boolean isDefaultEvent) {
        // Rejected calls return before touching loadQueueSize or the list. In that case
        // checkPreload is not called either, so this path cannot trigger the HighEcpmAdManager
        // hand-off.
        long startTime = System.currentTimeMillis();

        if (!SdkCore.isInitialized()) {
            LogHelper2.warn(null, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712487196349L) {
                System.out.println(executionTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
            return;
        }

        // The config's queue size replaces the current value before any load starts, and
        // startPreload later uses this value too.
        this.loadQueueSize = preLoadBean.adLoadQueueSize;
        LogHelper2.info(logTag, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + loadQueueSize);

        // The bean's own list is used, not a copy. loadPosition removes entries from it and the
        // callbacks keep draining it, so the bean's positionList shrinks as loads start.
        List<PreLoadBean.AdConfigBean> positionList = preLoadBean.positionList;
        LogHelper2.info(logTag, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + positionList.toString());

        // With nothing to load, control goes straight to checkPreload. That call hands off to
        // HighEcpmAdManager if this is a default event and nothing is pending.
        if (positionList.isEmpty()) {
            LogHelper2.info(logTag, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            checkPreload(isDefaultEvent);
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712487196349L) {
                System.out.println(executionTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
            return;
        }

        // Number of head loads to attempt, min(size, loadQueueSize). Examples: a size of 5 with
        // queue 3 gives 3; a size of 2 with queue 3 gives 2. If the queue size is 0 or negative,
        // nothing is loaded and checkPreload is not reached either.
        int loadCount = positionList.size() < loadQueueSize ? positionList.size() : loadQueueSize;
        // Each pass can consume more than one entry, because loadPosition drops a skipped head and
        // recurses via loadHead onto the next. Example: with [A,B,C,D] and queue 2, if A is
        // already cached it is dropped and B is started; the second pass then starts C. Two passes
        // consume three entries, hence the emptiness check inside the loop.
        for (int i = 0; i < loadCount; i++) {
            if (positionList.isEmpty()) {
                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1712487196349L) {
                    System.out.println(executionTime + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ));
                }
                return;
            }
            // The head is always index 0 because every loadPosition path removes the config it was
            // given from the list.
            loadPosition(positionList, positionList.get(0), isDefaultEvent);
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196349L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * 检查指定广告位是否正在加载，使用读锁保证线程安全。
     *
     * @param posIds 广告位ID
     * @return 如果正在加载返回true，否则返回false
     */
    private boolean isLoading(String posIds) {
        // Read-only membership test for the in-flight set. Callers check this before markLoading
        // to skip duplicate loads.
        long startTime = System.currentTimeMillis();

        try {
            lock.readLock().lock();
            return loadingPosIds.contains(posIds);
        } finally {
            lock.readLock().unlock();
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712487196349L) {
                System.out.println(executionTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }
    }

    /**
     * 尝试加载队列中的下一个广告。
     */
    public static void tryLoadNext(AdPreloader preloader, List<PreLoadBean.AdConfigBean> list, boolean defaultEvent) {
        // Static bridge that the loadPosition listeners use to reach the private loadHead. It
        // starts the next head of the list, which may in turn skip and recurse further.
        long startTime = System.currentTimeMillis();

        preloader.loadHead(list, defaultEvent);

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196349L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * 检查是否需要启动预加载。
     *
     * @param isDefaultEvent 是否是默认事件
     */
    private void checkPreload(boolean isDefaultEvent) {
        long startTime = System.currentTimeMillis();

        // The hand-off starts only for a default event once no started load is pending. Example:
        // pending [A,B]; A finishes, leaving [B], so nothing starts; B finishes, leaving [], so
        // startPreload runs. Otherwise only a debug line is logged, with separate messages for a
        // non-default event and for loads still pending.
        if (isDefaultEvent && pendingList.isEmpty()) {
            startPreload();
        } else {
            if (!isDefaultEvent) {
                LogHelper2.debugChunked(logTag, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            } else {
                LogHelper2.debugChunked(logTag, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196349L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * 启动预加载流程。
     */
    private void startPreload() {
        long startTime = System.currentTimeMillis();

        // compareAndSet makes this fire once across all callers: handlePreLoad's empty path, the
        // listener callbacks, and startPreloadNow. Later calls fall through silently.
        if (preloadStarted.compareAndSet(false, true)) {
            LogHelper2.info(logTag, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            // HighEcpmAdManager receives whatever loadQueueSize holds at the first successful
            // call.
            HighEcpmAdManager.getInstance().startLoading(loadQueueSize);
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196349L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * 根据广告配置加载广告内容。
     *
     * @param list 包含广告配置的列表
     * @param adCfg 广告配置信息
     * @param defaultEvent 是否是默认事件
     */
    private void loadPosition(List<PreLoadBean.AdConfigBean> list, PreLoadBean.AdConfigBean adCfg, boolean defaultEvent) {
        long startTime = System.currentTimeMillis();

        // The id used for the cache check and the in-flight set prefers the virtual id when it is
        // non-empty, and otherwise falls back to adPosId. Example: adPosId "p1" with an empty
        // vAdPosId gives "p1"; the same adPosId with vAdPosId "v9" gives "v9".
        String posId = adCfg.adPosId;
        String vPosId = adCfg.vAdPosId;
        String logId = TextUtils.isEmpty(vPosId) ? posId : vPosId;
        // If the default store already has loaders for this id, the config is dropped without
        // loading and the next head is tried. Nothing is added to pendingList on this path.
        if (AdPool.getDefaultStore().hasLoaders(logId)) {
            LogHelper2.info(logTag, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + posId + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + vPosId);
            list.remove(adCfg);
            loadHead(list, defaultEvent);
        } else {
            // An id already in flight is skipped the same way, so a second config with the same id
            // never starts a parallel load.
            if (isLoading(logId)) {
                LogHelper2.info(logTag, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + posId + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + vPosId);
                list.remove(adCfg);
                loadHead(list, defaultEvent);
            } else {
                // The id is marked before the manager is built, so a concurrent or re-entrant call
                // for the same id sees it as loading.
                markLoading(logId);
                // The request data is built from adPosId even when a virtual id is the tracking
                // key.
                TextHolder adData = new TextHolder(posId);
                AdLoadManager2 adLoadManager = new AdLoadManager2(
                        SdkCore.getApplication(),
                        adData,
                        new ContentState(),
                        new EmptyAdListener() {
                            // Success and failure run the same cleanup. Each unmarks the id,
                            // removes the config from pendingList, starts the next head of the
                            // same list, and then re-runs checkPreload. Loading the next head
                            // first adds it to pendingList, so checkPreload sees loads still
                            // pending until the list is drained; the last completion empties
                            // pendingList and can trigger startPreload.
                            @Override
                            public void onAdFailed(String error) {
                                long innerStartTime = System.currentTimeMillis();

                                super.onAdFailed(error);
                                // The static bridges reach private members of the enclosing
                                // instance via AdPreloader.this.
                                AdPreloader.unmarkLoadingOf(AdPreloader.this, logId);
                                AdPreloader.getPendingList(AdPreloader.this).remove(adCfg);
                                LogHelper2.info(StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ), StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ) + posId + StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ) + vPosId);
                                LogHelper2.info(StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ), StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ) + AdPreloader.getPendingList(AdPreloader.this).size() + StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ) + AdPreloader.getPendingList(AdPreloader.this).toString());
                                AdPreloader.tryLoadNext(AdPreloader.this, list, defaultEvent);
                                // This call comes after the pendingList removal; otherwise
                                // checkPreload would still see this config as pending and never
                                // start the hand-off.
                                AdPreloader.runCheckPreload(AdPreloader.this, defaultEvent);

                                long innerEndTime = System.currentTimeMillis();
                                long innerExecutionTime = innerEndTime - innerStartTime;
                                if (innerExecutionTime > 1712487196348L) {
                                    System.out.println(innerExecutionTime + StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}
                                    ));
                                }
                            }

                            // Mirrors onAdFailed: a loaded ad frees the id and advances the queue
                            // exactly like a failure does.
                            @Override
                            public void onAdLoaded() {
                                long innerStartTime = System.currentTimeMillis();

                                super.onAdLoaded();
                                AdPreloader.unmarkLoadingOf(AdPreloader.this, logId);
                                AdPreloader.getPendingList(AdPreloader.this).remove(adCfg);
                                LogHelper2.info(StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ), StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ) + posId + StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ) + vPosId);
                                LogHelper2.info(StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ), StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ) + AdPreloader.getPendingList(AdPreloader.this).size() + StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ) + AdPreloader.getPendingList(AdPreloader.this).toString());
                                AdPreloader.tryLoadNext(AdPreloader.this, list, defaultEvent);
                                AdPreloader.runCheckPreload(AdPreloader.this, defaultEvent);

                                long innerEndTime = System.currentTimeMillis();
                                long innerExecutionTime = innerEndTime - innerStartTime;
                                if (innerExecutionTime > 1712487196348L) {
                                    System.out.println(innerExecutionTime + StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}
                                    ));
                                }
                            }
                        }
                );
                // List removal and the pendingList add happen before the load is started. If the
                // listener fired during the start call, its removal from pendingList would then
                // find the config; with the opposite order the config would be added after its own
                // removal and stay pending.
                list.remove(adCfg);
                pendingList.add(adCfg);
                // A non-empty virtual id selects resetState2; otherwise requestLoadSecondary is
                // used to start the load.
                if (!TextUtils.isEmpty(vPosId)) {
                    adLoadManager.resetState2();
                } else {
                    adLoadManager.requestLoadSecondary();
                }
                LogHelper2.info(logTag, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + posId + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + vPosId);
                // Logs the pending count and contents after this config was added.
                LogHelper2.info(logTag, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + pendingList.size() + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + pendingList.toString());
            }
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196349L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * 获取配置请求是否已开始的标记。
     *
     * @return 请求状态标记
     */
    public static AtomicBoolean getRequestStarted(AdPreloader preloader) {
        // Returns the live flag itself, not its value. The config-load onError callback uses it to
        // set the flag back to false so startRequest can run again.
        long startTime = System.currentTimeMillis();
        AtomicBoolean res = preloader.requestStarted;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196349L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return res;
    }

    /**
     * 检查当前状态是否需要重新开启预加载流程。
     *
     * @param isDefaultEvent 是否是默认事件
     */
    public static void runCheckPreload(AdPreloader preloader, boolean isDefaultEvent) {
        // Static bridge that lets the loadPosition listeners re-run the private checkPreload after
        // a load completes.
        long startTime = System.currentTimeMillis();

        preloader.checkPreload(isDefaultEvent);

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196349L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * 获取待处理的预加载广告配置列表。
     *
     * @return 待处理的广告配置列表
     */
    public static List getPendingList(AdPreloader preloader) {
        // Returns the live pending list as a raw List. The listeners remove configs from it
        // directly, and those removals are what checkPreload later sees.
        long startTime = System.currentTimeMillis();
        List res = preloader.pendingList;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196349L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return res;
    }

    /**
     * 移除正在加载的广告位标记，使用写锁保证线程安全。
     *
     * @param posIds 广告位ID
     */
    private void unmarkLoading(String posIds) {
        // Removing an id that is not in the set leaves it unchanged, so a repeated unmark is
        // harmless to the set.
        long startTime = System.currentTimeMillis();

        lock.writeLock().lock();
        try {
            loadingPosIds.remove(posIds);
        } finally {
            lock.writeLock().unlock();
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712487196349L) {
                System.out.println(executionTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }
    }

    /**
     * 移除指定实例中广告位的正在加载标记。
     *
     * @param posId 广告位ID
     */
    public static void unmarkLoadingOf(AdPreloader preloader, String posId) {
        // Static bridge that both listener paths use to free the id they marked.
        long startTime = System.currentTimeMillis();
        preloader.unmarkLoading(posId);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196349L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * Returns the instance created by SingletonHolder. The JVM initializes the holder class once,
     * on first use, so all callers going through here share one AdPreloader.
     */
    public static AdPreloader getAdPreloader() {
        long startTime = System.currentTimeMillis();
        AdPreloader res = SingletonHolder.getInstance();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196349L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return res;
    }

    /**
     * Static bridge used by the startRequest config callback to reach the private handlePreLoad
     * with the force flag as isDefaultEvent.
     */
    public static void handlePreLoadOf(AdPreloader preloader, PreLoadBean preLoadBean, boolean isDefaultEvent) {
        long startTime = System.currentTimeMillis();
        preloader.handlePreLoad(preLoadBean, isDefaultEvent);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196349L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * Does nothing on an empty list; otherwise it hands the head to loadPosition, which removes it
     * from the list. The recursion between the two deepens by one frame for each consecutively
     * skipped config.
     */
    private void loadHead(List<PreLoadBean.AdConfigBean> list, boolean defaultEvent) {
        long startTime = System.currentTimeMillis();

        if (!list.isEmpty()) {
            loadPosition(list, list.get(0), defaultEvent);
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196349L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * 根据广告请求预加载广告内容。
     *
     * @param adRequest 广告请求对象
     * @param allowLoad 是否允许加载
     */
    public void loadWithRequest(AdChainNode adRequest, boolean allowLoad) {
        long startTime = System.currentTimeMillis();

        // A null request only logs a warning; nothing is marked.
        if (adRequest == null) {
            LogHelper2.warn(logTag, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712487196349L) {
                System.out.println(executionTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
            return;
        }

        // Only the platform string is used as the in-flight key below. As a result, at most one
        // load per platform runs through this method at a time, and it shares loadingPosIds with
        // loadPosition.
        String posId = adRequest.getAdUnitId();
        String platform = adRequest.adPlatform;
        // With allowLoad false, the position config checks are skipped entirely and the flow goes
        // straight to the in-flight test.
        if (allowLoad) {
            LogHelper2.info(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + platform, adRequest.logPrefix + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));

            // Three outcomes follow. If there is no config, the load goes ahead. If the config has
            // auto-push on empty cache disabled, the method returns. If it has auto-push enabled,
            // the load goes ahead only when validateChain passes.
            PositionConfigBean cfg = AdCacheManager.getPositionConfig(posId);
            if (cfg != null) {
                if (!cfg.isCacheEmptyAutoPush()) {
                    LogHelper2.info(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + platform, adRequest.logPrefix + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ));
                    long endTime = System.currentTimeMillis();
                    long executionTime = endTime - startTime;
                    if (executionTime > 1712487196349L) {
                        System.out.println(executionTime + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ));
                    }
                    return;
                } else {
                    LogHelper2.info(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + platform, adRequest.logPrefix + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ));
                    // A failed chain validation ends the call before anything is marked or loaded.
                    boolean processChain = adRequest.validateChain();
                    if (!processChain) {
                        LogHelper2.info(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ) + platform, adRequest.logPrefix + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ));
                        long endTime = System.currentTimeMillis();
                        long executionTime = endTime - startTime;
                        if (executionTime > 1712487196349L) {
                            System.out.println(executionTime + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            ));
                        }
                        return;
                    }
                }
            } else {
                LogHelper2.info(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + platform, adRequest.logPrefix + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        } else {
            LogHelper2.info(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + platform, adRequest.logPrefix + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }

        // A platform already in flight is only logged; no second load is started for it.
        if (isLoading(platform)) {
            LogHelper2.info(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + platform, adRequest.logPrefix + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        } else {
            // Marked before the manager is rebuilt and bound, so a concurrent call for the same
            // platform is skipped.
            markLoading(platform);
            LogHelper2.info(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + platform, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + adRequest.logPrefix + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));

            // A new manager is rebuilt from the request's own manager, and the listener is bound
            // to that copy. The original manager is only read for its page id below.
            AdLoadManager2 manager = adRequest.getLoadManager();
            AdLoadManager2 adLoadManager = AdLoadManager2.rebuild(manager);
            // These callbacks only free the platform key. Unlike loadPosition, they do not touch
            // pendingList, load more heads or run checkPreload.
            adLoadManager.bindTask(new EmptyAdListener() {
                @Override
                public void onAdFailed(String error) {
                    long innerStartTime = System.currentTimeMillis();

                    super.onAdFailed(error);
                    AdPreloader.unmarkLoadingOf(AdPreloader.this, platform);

                    long innerEndTime = System.currentTimeMillis();
                    long innerExecutionTime = innerEndTime - innerStartTime;
                    if (innerExecutionTime > 1712487196349L) {
                        System.out.println(innerExecutionTime + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ));
                    }
                }

                @Override
                public void onAdLoaded() {
                    long innerStartTime = System.currentTimeMillis();

                    super.onAdLoaded();
                    AdPreloader.unmarkLoadingOf(AdPreloader.this, platform);

                    long innerEndTime = System.currentTimeMillis();
                    long innerExecutionTime = innerEndTime - innerStartTime;
                    if (innerExecutionTime > 1712487196349L) {
                        System.out.println(innerExecutionTime + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ));
                    }
                }
            });

            // The start call depends on two things: whether the page id is empty and whether
            // loading is allowed. With no page id, allowed loads use requestLoadSecondary and the
            // rest use refreshLoadState. With a page id, allowed loads use resetState and the rest
            // use requestLoadTertiary.
            if (TextUtils.isEmpty(manager.getPageId())) {
                if (allowLoad) {
                    adLoadManager.requestLoadSecondary();
                } else {
                    adLoadManager.refreshLoadState();
                }
            } else {
                if (allowLoad) {
                    adLoadManager.resetState();
                } else {
                    adLoadManager.requestLoadTertiary();
                }
            }
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196349L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * 判断是否正在加载请求。
     *
     * @return 如果正在加载请求返回true，否则返回false
     */
    public boolean isRequesting() {
        // True from the first successful startRequest until a config load fails. A successful load
        // never clears it.
        long startTime = System.currentTimeMillis();

        boolean isRequesting = requestStarted.get();

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196349L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }

        return isRequesting;
    }


    /**
     * 默认情况下通过请求加载广告内容。
     *
     * @param adRequest 广告请求对象
     */
    public void loadWithRequestDefault(AdChainNode adRequest) {
        // Same as loadWithRequest with allowLoad true, so the position config checks apply.
        long startTime = System.currentTimeMillis();

        loadWithRequest(adRequest, true);

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196349L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * 启动填充流程，仅首次调用时生效。
     */
    public void startFill() {
        long startTime = System.currentTimeMillis();

        // One-shot switch: only the first call per instance triggers loadPools; later calls do
        // nothing.
        if (fillStarted.compareAndSet(false, true)) {
            LogHelper2.info(logTag, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            BottomAdPoolManager.getInstance().loadPools();
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196349L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }


    /**
     * 从缓存中填充广告。
     *
     * @param adLoadManager 广告加载管理器实例
     */
    public void fillFromCache(AdLoadManager2 adLoadManager) {
        long startTime = System.currentTimeMillis();

        // A null manager, or a position with no config, returns without any effect.
        if (adLoadManager == null) {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712487196349L) {
                System.out.println(executionTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
            return;
        }

        String logPrefix = adLoadManager.getPositionName();
        // The config is looked up by the manager's position name.
        PositionConfigBean config = AdCacheManager.getPositionConfig(logPrefix);

        if (config == null) {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712487196349L) {
                System.out.println(executionTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
            return;
        }

        // Cache refill runs only when the config enables auto-bidding with a non-empty cache;
        // otherwise only a debug line is written.
        if (config.isCacheNotEmptyAutoBidding()) {
            AdLoader loader = null;
            // The loader pool is tried first, keyed by priority, position and page id. If that
            // yields nothing, the default store is peeked by slot id. If both are null, the method
            // returns without changing anything.
            AdLoader biddingLoader = AdPool.getLoaderPool().getLoader(
                    adLoadManager.getPriorityString(),
                    adLoadManager.getPositionName(),
                    adLoadManager.getPageId(),
                    false
            );
            if (biddingLoader != null) {
                LogHelper2.debugChunked(logTag, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
                loader = biddingLoader;
            } else {
                LogHelper2.debugChunked(logTag, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
                AdLoader cachedLoader = AdPool.getDefaultStore().peekLoader(adLoadManager.getSlotId());
                if (cachedLoader != null) {
                    LogHelper2.debugChunked(logTag, StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ));
                    loader = cachedLoader;
                } else {
                    LogHelper2.debugChunked(logTag, StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ));
                }
            }

            if (loader == null) {
                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1712487196349L) {
                    System.out.println(executionTime + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ));
                }
                return;
            }

            LogHelper2.info(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + logPrefix, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + loader.getSource().getSdkName() + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + loader.getTag() + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + loader.getEcpm());

            // The chosen loader is copied into a fresh Item2 on a rebuilt manager. The copied
            // fields are its tag, its SDK name as the title, its ecpm as the score, its strategy
            // id as the summary, and its load time as the length. The item is set on the rebuilt
            // manager, not on the one passed in.
            AdLoadManager2 adLoadManager1 = AdLoadManager2.rebuild(adLoadManager);
            Item2 item = new Item2();
            item.setTag(loader.getTag());
            item.setTitle(loader.getSource().getSdkName());
            item.setScore(loader.getEcpm());
            item.setSummary(loader.getStrategyId());
            item.setLength(loader.getLoadedRealtime());

            LogHelper2.debugChunked(logTag, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + loader.getEcpm());

            adLoadManager1.setAdRequest(item);

        } else {
            LogHelper2.debugChunked(logTag, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196349L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }




    /**
     * 判断预加载是否已经启动。
     *
     * @return 如果预加载已经启动返回true，否则返回false
     */
    public boolean isPreloadStarted() {
        // True once startPreload's compareAndSet has succeeded, by any caller; it never goes back
        // to false.
        long startTime = System.currentTimeMillis();

        boolean isStarted = preloadStarted.get();

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196349L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }

        return isStarted;
    }

    /**
     * 请求并开始预加载流程。
     */
    public void requestPreload() {
        long startTime = System.currentTimeMillis();

        // The true argument becomes isDefaultEvent in handlePreLoad, so this path can hand off to
        // HighEcpmAdManager once pending loads drain.
        startRequest(true);

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196349L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }


    /**
     * 请求预加载配置，收到后开始预加载。
     *
     * @param force 传递给预加载处理流程的标志
     */
    public void startRequest(boolean force) {
        long startTime = System.currentTimeMillis();

        // 仅在请求尚未开始时发起
        if (requestStarted.compareAndSet(false, true)) {
            PreloadSetup.prepare();
            // On success the callback data is cast to PreLoadBean, and force is passed on to
            // handlePreLoad as isDefaultEvent. The force flag only decides whether checkPreload
            // may start the hand-off; it does not bypass the in-flight or cache checks. A
            // non-PreLoadBean payload would throw ClassCastException in the callback.
            AdPositionConfigLoader.getInstance(SdkCore.getApplication()).loadPreLoadConfig(new ConfigCallback() {
                @Override
                public void onSuccess(Object data) {
                    long innerStartTime = System.currentTimeMillis();

                    handleBean((PreLoadBean) data);

                    long innerEndTime = System.currentTimeMillis();
                    long innerExecutionTime = innerEndTime - innerStartTime;
                    if (innerExecutionTime > 1712487196348L) {
                        System.out.println(innerExecutionTime + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ));
                    }
                }

                @Override
                public void onError(String msg) {
                    long innerStartTime = System.currentTimeMillis();

                    // 失败后允许再次请求
                    AdPreloader.getRequestStarted(AdPreloader.this).set(false);

                    long innerEndTime = System.currentTimeMillis();
                    long innerExecutionTime = innerEndTime - innerStartTime;
                    if (innerExecutionTime > 1712487196348L) {
                        System.out.println(innerExecutionTime + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ));
                    }
                }

                // A helper inside the callback class, used by onSuccess to forward the bean to the
                // enclosing instance.
                public void handleBean(PreLoadBean bean) {
                    long innerStartTime = System.currentTimeMillis();

                    AdPreloader.handlePreLoadOf(AdPreloader.this, bean, force);

                    long innerEndTime = System.currentTimeMillis();
                    long innerExecutionTime = innerEndTime - innerStartTime;
                    if (innerExecutionTime > 1712487196348L) {
                        System.out.println(innerExecutionTime + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ));
                    }
                }
            });
        } else {
            // Reached while a request is running or after one has succeeded; this call only logs a
            // warning.
            LogHelper2.warn(logTag, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196349L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }


    /**
     * 立即开始预加载。
     */
    public void startPreloadNow() {
        // Calls startPreload directly, without the default-event and empty-pending conditions of
        // checkPreload. It is still subject to the one-shot flag, so it has no effect once the
        // hand-off has happened.
        long startTime = System.currentTimeMillis();

        startPreload();

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196349L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * 单例模式的持有者类。
     */
    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialized, which is on the first getInstance
         * call. JVM class initialization makes this creation happen once, even with concurrent
         * first calls.
         */
        private static final AdPreloader instance = new AdPreloader();

        /**
         * The private constructor keeps anything outside SingletonHolder from creating holder
         * instances; only its static members are used.
         */
        private SingletonHolder() {
        }

        /**
         * Returns the shared instance; getAdPreloader wraps this call.
         */
        public static AdPreloader getInstance() {
            long startTime = System.currentTimeMillis();
            AdPreloader res = instance;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712487196349L) {
                System.out.println(executionTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
            return res;
        }
    }
}
