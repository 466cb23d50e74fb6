/*
 * Keeps high-eCPM ad positions filled with cached ads, using a server config that is reused for up
 * to twelve hours and otherwise fetched again. startLoading runs a batch: it fetches the config,
 * drops positions whose cache is already full, and loads a limited number at once, with each
 * finished load starting the next until the list and the in-flight set are both empty. After each
 * single load, scheduleLoad posts a delayed retry whose delay grows with a per-position counter,
 * and pendingPositions prevents two retries for one position. The loading flag, the in-flight set
 * guarded by a read-write lock, the retry counters and the request timestamps are shared by all of
 * these paths on the one instance returned by getInstance.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 高eCPM广告管理器
 * <p>
 * 负责管理高eCPM广告的配置获取、广告加载缓存策略、重试机制等
 * 支持线程安全的加载池管理、差异化的重试延迟和广告预加载功能
 */
public final class HighEcpmAdManager {
    // 日志标签
    private static final String logTag = StringDecoder.decode(new byte[] {  }, new byte[] {  });
    // 正在加载中的广告位ID
    private final Set<String> loadedPoolIds = new HashSet<String>();

    // 各广告位的重试次数，用于计算重试延迟
    private final Map<String, Integer> retryCounts = new HashMap<String, Integer>();

    // 已安排延迟加载的广告位
    private final Set<String> pendingPositions = Collections.synchronizedSet(new HashSet<String>());

    // loadedPoolIds 的读写锁
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    // 广告加载监听器
    private final List<ResultCallback11<AdInfo3>> listeners = new ArrayList<ResultCallback11<AdInfo3>>();
    // 待加载高eCPM广告位配置项列表
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> positionItems = new ArrayList<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>();
    // 配置加载时间
    private long configLoadTime;
    // 是否正在批量填充
    private final AtomicBoolean loading = new AtomicBoolean(false);
    // 本次请求开始时间
    private long requestStartTime;
    // 配置请求返回时间
    private long lastRequestTime;

    /**
     * Static entry point used by the anonymous load listeners to reach the private scheduleLoad on
     * a given manager instance.
     */
    public static void handleLoadResult(HighEcpmAdManager manager,
                                        boolean success,
                                        String key,
                                        HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        manager.scheduleLoad(success, key, item);
    }

    /**
     * 检查指定广告位是否有足够的缓存广告
     *
     * @param item 高eCPM广告位配置项
     * @return true: 足够 false: 不够
     */
    private boolean hasEnoughCache(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        // 获取广告位ID
        String positionId = String.valueOf(item.getAdPositionType());

        // 获取缓存中的广告数量
        int count = AdPool.obtainCacheStore().getLoaderCount(positionId, true);

        // 判断缓存数量是否达到配置的最小缓存要求
        boolean result = count >= item.minCacheCount;

        // 记录日志
        LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[] {  }, new byte[] {  }) + positionId + StringDecoder.decode(new byte[] {  }, new byte[] {  }) + count + StringDecoder.decode(new byte[] {  }, new byte[] {  }) + item.minCacheCount);
        // The check is inclusive: with minCacheCount 2, a count of 2 is enough and 1 is not. A
        // minCacheCount of 0 or less makes every position count as full.
        return result;
    }

    /**
     * 获取加载池配置列表
     *
     * @param bean 广告配置Bean
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> collectPoolConfigs(HighEcpmPositionConfigBean bean) {
        // Builds a new list, so callers may remove entries from it without touching the bean's own
        // lists.
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items = new ArrayList<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>();

        // Success-pool items come first and error-pool items follow, so batch loading works
        // through the success pools before the error pools.
        List<HighEcpmPositionConfigBean.SuccessPositionConfigItem> successConfigs = bean.poolConfigs;
        if (successConfigs != null && !successConfigs.isEmpty()) {
            items.addAll(successConfigs);
        }

        // A null or empty error list is skipped, just as a null or empty success list is, so a
        // bean with neither yields an empty list rather than null.
        List<HighEcpmPositionConfigBean.ErrorPositionConfigItem> errorConfigs = bean.errorPoolConfigs;
        if (errorConfigs != null && !errorConfigs.isEmpty()) {
            items.addAll(errorConfigs);
        }

        return items;
    }

    /**
     * Takes the write lock so this removal cannot interleave with the reads in isPoolLoaded and
     * hasLoadedPools.
     */
    private void removeLoadedPool(String positionId) {
        lock.writeLock().lock();
        try {
            loadedPoolIds.remove(positionId);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Makes sure the key maps to a non-null 0, covering both a missing key and a stored null, so
     * that getRetryCount can unbox the value without a NullPointerException.
     */
    private void initRetryCount(String key) {
        if (retryCounts.containsKey(key)) {
            if (retryCounts.get(key) == null) retryCounts.put(key, 0);
        } else {
            retryCounts.put(key, 0);
        }

    }

    /**
     * Starts a batch with at most count loads running at once. Each finished load calls loadNext,
     * which starts the next head of positionItems. With 5 items and count 3, three loads start
     * here and the remaining two start as earlier loads finish.
     */
    private void loadPositions(int count) {
        if (positionItems != null && !positionItems.isEmpty()) {
            // 缓存满足的移除
            List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> cacheItems = new ArrayList<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>();
            // Matches are gathered first and removed afterwards, because removing from
            // positionItems inside this for-each loop would throw ConcurrentModificationException.
            for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem bean : positionItems) {
                if (hasEnoughCache(bean)) cacheItems.add(bean);
            }
            positionItems.removeAll(cacheItems);

            // If every position already has enough cache, nothing is in flight yet, so the batch
            // ends here: the loading flag is cleared and the general preloader takes over.
            if (positionItems.isEmpty()) {
                LogHelper2.info(logTag, StringDecoder.decode(new byte[] {  }, new byte[] {  }));
                AdPreloader.getAdPreloader().startFill();
                loading.compareAndSet(true, false);
                return;
            }
            // 每次加载指定数量广告
            int size = Math.min(positionItems.size(), count);
            // size is fixed before the loop, and each loadPosition call removes the item it
            // handles, so taking index 0 on each pass moves through the list.
            for (int i = 0; i < size; i++) {
                // loadPosition can call loadNext and empty the list before this loop has finished
                // its planned number of passes.
                if (positionItems.isEmpty()) return;
                loadPosition(positionItems.get(0));
            }
        } else {
            // A null or empty list from the config ends the batch at once, the same way an
            // all-full list does.
            LogHelper2.info(logTag, StringDecoder.decode(new byte[] {  }, new byte[] {  }));
            loading.compareAndSet(true, false);
            AdPreloader.getAdPreloader().startFill();
        }
    }

    /**
     * Read-locked check used by loadNext to decide whether any load is still running before it
     * ends the batch.
     */
    private boolean hasLoadedPools() {
        lock.readLock().lock();
        try {
            return loadedPoolIds.size() > 0;
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Called after a successful load or when the delayed check finds the cache full, so the next
     * retry for this position starts again at the minimum delay.
     */
    private void resetRetryCount(String positionId) {
        retryCounts.put(positionId, 0);
        LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[] {  }, new byte[] {  }) + positionId + StringDecoder.decode(new byte[] {  }, new byte[] {  }));

    }

    /**
     * Write-locked insert. It marks a position as in flight so that isPoolLoaded makes later loads
     * of the same position type skip it.
     */
    private void addLoadedPool(String positionId) {
        lock.writeLock().lock();
        try {
            loadedPoolIds.add(positionId);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Spreads retry delays linearly from minDuration to maxDuration over stepCount steps, capped
     * at maxDuration. Example: min 2, max 10, stepCount 5 gives step 2, so retry 1 waits 2, retry
     * 3 waits 6, and retry 6 computes 12 and is capped at 10.
     */
    public static int calcDelay(int retryCount, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem positionItem) {
        int stepCount = positionItem.stepCount;
        int maxD = positionItem.maxDuration;
        int minD = positionItem.minDuration;
        // Subtracting 1 turns stepCount into the number of gaps between stepCount values. The
        // floor of 1 keeps the division below from dividing by zero when stepCount is 0 or 1, and
        // in that case the step covers the whole range.
        stepCount = Math.max(1, stepCount - 1);
        // Integer division truncates: min 1, max 10 and 4 gaps give step 2, not 2.25. In that case
        // the cap at max is reached only through the Math.min below.
        int step = (maxD - minD) / stepCount;
        // retryCount is expected to start at 1, so the first retry gets exactly minDuration. A
        // retryCount of 0 would give minDuration minus one step.
        int delay = Math.min(minD + (retryCount - 1) * step, maxD);
        LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[] {  }, new byte[] {  }) + positionItem.minDuration + StringDecoder.decode(new byte[] {  }, new byte[] {  }) + positionItem.maxDuration + StringDecoder.decode(new byte[] {  }, new byte[] {  }) + positionItem.stepCount + StringDecoder.decode(new byte[] {  }, new byte[] {  }) + step + StringDecoder.decode(new byte[] {  }, new byte[] {  }) + delay + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        // Multiplies by 1000 to produce the delayMs value that scheduleLoad passes to
        // postMainDelayed.
        return delay * 1000;
    }

    /**
     * Loads a single position outside any batch, for requestLoad and requestPosition. Unlike
     * loadPosition it does not touch positionItems or call loadNext, so it never ends or advances
     * a batch.
     */
    private void preloadPosition(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        String positionId = String.valueOf(item.getAdPositionType());
        String poolId = item.getAdPoolId();
        TextHolder info = new TextHolder(poolId);
        // Skips the request if a load for the same position type is already in flight, whether it
        // came from a batch or an earlier preload.
        if (isPoolLoaded(positionId)) {
            LogHelper2.info(logTag, StringDecoder.decode(new byte[] {  }, new byte[] {  }) + positionId + StringDecoder.decode(new byte[] {  }, new byte[] {  }) + poolId);
            return;
        }
        AdLoadManager2 loader = new AdLoadManager2(SdkCore.getApplication(), info, null);
        loader.bindTask(new EmptyAdListener() {

            @Override
            public void onAdLoaded() {
                LogHelper2.info(StringDecoder.decode(new byte[] {  }, new byte[] {  }), StringDecoder.decode(new byte[] {  }, new byte[] {  }) + poolId);
                // The in-flight mark is cleared before the result is handled, so a retry later
                // triggered through scheduleLoad is not blocked by isPoolLoaded.
                clearLoadedPool(HighEcpmAdManager.this, positionId);
                // 广告填充结果
                dispatchAdEvent(HighEcpmAdManager.this, loader.getLoaderInfo(), item.getAdPositionType());
                // 结果分级处理
                handleLoadResult(HighEcpmAdManager.this, true, positionId, item);
            }

            @Override
            public void onAdFailed(
                    String error) {
                LogHelper2.info(StringDecoder.decode(new byte[] {  }, new byte[] {  }), StringDecoder.decode(new byte[] {  }, new byte[] {  }) + poolId);
                // On this path every failure goes to scheduleLoad, so a failed preload always gets
                // a delayed retry unless the cache is full or a retry is already pending.
                clearLoadedPool(HighEcpmAdManager.this, positionId);
                handleLoadResult(HighEcpmAdManager.this, false, positionId, item);
            }
        });
        LogHelper2.info(logTag, StringDecoder.decode(new byte[] {  }, new byte[] {  }) + poolId);
        // The request is started before the position is marked in flight.
        loader.startRequest(item, requestStartTime, lastRequestTime);
        addLoadedPool(positionId);
    }

    /**
     * Hands the callback the item list from the cached config while it is fresh. Otherwise it asks
     * the server and, if that fails, falls back to the cached config even when that config is
     * stale. requestStartTime and lastRequestTime are set here for the loaders started later.
     */
    private void fetchConfig(final ConfigCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        requestStartTime = System.currentTimeMillis();
        final HighEcpmPositionConfigBean config = AdCacheManager.loadHighEcpmConfig();
        // configExpired is true when there is no cached config or none has been fetched in the
        // last twelve hours.
        final boolean configExpired = isConfigExpired(config);
        if (configExpired) {
            AdPositionConfigLoader.getInstance(SdkCore.getApplication()).loadHighEcpmConfig(new ConfigCallback() {

                @Override
                public void onSuccess(Object o) {
                    HighEcpmPositionConfigBean bean = (HighEcpmPositionConfigBean)o;
                    // configLoadTime is set only after a successful server fetch, so
                    // isConfigExpired counts its twelve hours from here.
                    configLoadTime = System.currentTimeMillis();
                    lastRequestTime = System.currentTimeMillis();

                    // 更新模板数据
                    BottomAdPoolManager.getInstance().applyHighEcpmConfig(bean);

                    List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> adPositions = getPoolConfigs(HighEcpmAdManager.this, bean);
                    // The callback runs before the config is saved, so a findItem call made from
                    // inside the callback still reads the previous cached copy.
                    callback.onSuccess(adPositions);

                    // 缓存配置
                    AdCacheManager.saveHighEcpmConfig(bean);

                }

                @Override
                public void onError(String msg) {
                    lastRequestTime = System.currentTimeMillis();
                    // 上报
                    AdResultInfo errorResponse = new AdResultInfo();
                    errorResponse.errorType = StringDecoder.decode(new byte[] {  }, new byte[] {  });
                    errorResponse.state = msg;
                    EventReporter6.reportObject(errorResponse);
                    // 使用缓存资源
                    if (config != null) {
                        // Falls back to the config that was read before the request, even though
                        // it was just judged expired.
                        BottomAdPoolManager.getInstance().applyHighEcpmConfig(config);
                        callback.onSuccess(getPoolConfigs(HighEcpmAdManager.this, config));
                    } else {
                        // Only when there is no cached config at all does the caller see an error,
                        // which in startLoading clears the loading flag.
                        callback.onError(msg);
                    }
                }
            });

        } else {
            // Fresh-cache branch: no network call, and configLoadTime is left unchanged, so the
            // twelve-hour window still runs from the last successful fetch.
            lastRequestTime = System.currentTimeMillis();
            // 更新模板数据
            BottomAdPoolManager.getInstance().applyHighEcpmConfig(config);

            List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> adPositions = collectPoolConfigs(config);
            callback.onSuccess(adPositions);
        }
    }

    /**
     * Returns false only when the first highPoolConfigList entry whose adType equals the position
     * type has a non-empty positionIds list that contains sourceAdId. Every other case returns
     * true, including missing inputs.
     */
    public boolean checkPositionLimit(String sourceAdId, PositionConfigBean data) {
        AdConfig5 config = AdCacheManager.loadAdSourceStats();
        // A null data argument, a missing stats config or an empty high-pool list is logged and
        // treated as allowed.
        if (data == null || config == null || (config.highPoolConfigList == null || config.highPoolConfigList.size() == 0)) {
            LogHelper2.warn(logTag, StringDecoder.decode(new byte[] {  }, new byte[] {  }));
            return true;
        }

        // The full pool dump is built only in debug mode, so release builds skip the string
        // building.
        if (SdkCore.isDebugMode()) {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(new byte[] {  }, new byte[] {  }));
            for (AdConfig5.BasePoolConfig item : config.highPoolConfigList) {
                builder.append(StringDecoder.decode(new byte[] {  }, new byte[] {  }));
                builder.append(item.adType);
                builder.append(StringDecoder.decode(new byte[] {  }, new byte[] {  }));
                List<String> positionIds = item.positionIds;
                if (positionIds != null) {
                    for (String adPosition : positionIds) {
                        builder.append(adPosition);
                        builder.append(StringDecoder.decode(new byte[] {  }, new byte[] {  }));
                    }
                }
                builder.append(StringDecoder.decode(new byte[] {  }, new byte[] {  }));
            }
            LogHelper2.debugChunked(logTag, builder.toString());
        }

        int type = data.getAdPositionType();
        // Only the first entry with a matching adType is used. Any later entries with the same
        // type are never checked.
        for (AdConfig5.BasePoolConfig item : config.highPoolConfigList) {
            if (type == item.adType) {
                if (item.positionIds != null && !item.positionIds.isEmpty()) {
                    // Example: positionIds contains "a" and "b" and sourceAdId is "b", so the
                    // result is false.
                    boolean result = !item.positionIds.contains(sourceAdId);
                    LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[] {  }, new byte[] {  }) + sourceAdId + StringDecoder.decode(new byte[] {  }, new byte[] {  }) + type + StringDecoder.decode(new byte[] {  }, new byte[] {  }) + result);
                    return result;
                } else {
                    LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[] {  }, new byte[] {  }) + type + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
                    return true;
                }
            }
        }
        LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[] {  }, new byte[] {  }) + type + StringDecoder.decode(new byte[] {  }, new byte[] {  }));

        // No entry for this type means no restriction applies.
        return true;
    }

    /**
     * Returns whether the listener was registered. The list is a plain ArrayList.
     */
    public boolean removeListener(ResultCallback11<AdInfo3> listener) {
        return listeners.remove(listener);
    }

    /**
     * 开始静默填充广告
     *
     * @param nums 每次同时加载的广告位数量
     */
    public void startLoading(final int nums) {
        LogHelper2.info(logTag, StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        // Sets the flag if it is not already set and does not refuse a second call. While the flag
        // is set, loadAd ignores its requests.
        loading.compareAndSet(false, true);
        fetchConfig(new ConfigCallback() {

            @Override
            public void onSuccess(Object o) {
                List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> configs = (List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>)o;
                // Replaces the pending batch list with the new config's items before filling
                // starts.
                setPositionItems(HighEcpmAdManager.this, configs);
                fillPositions(HighEcpmAdManager.this, nums);
            }

            @Override
            public void onError(String error) {
                LogHelper2.info(StringDecoder.decode(new byte[] {  }, new byte[] {  }), StringDecoder.decode(new byte[] {  }, new byte[] {  }) + error);
                // A config failure with no cached copy ends the batch without loading anything.
                getLoading(HighEcpmAdManager.this).compareAndSet(true, false);
            }
        });
    }

    /**
     * Starts the batch load for one item. Its callbacks chain into loadNext so the batch keeps
     * about the same number of loads in flight. The item is removed from positionItems on every
     * path.
     */
    private void loadPosition(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        final String positionId = String.valueOf(item.getAdPositionType());
        final String poolId = item.getAdPoolId();

        // Another load for this position type is running, so the item is dropped from the batch
        // and the next one is started instead.
        if (isPoolLoaded(positionId)) {
            LogHelper2.info(logTag, StringDecoder.decode(new byte[] {  }, new byte[] {  }) + positionId + StringDecoder.decode(new byte[] {  }, new byte[] {  }) + poolId);
            positionItems.remove(item);
            loadNext();
            return;
        }

        TextHolder poolInfo = new TextHolder(poolId);
        // The loader is built the same way as in preloadPosition, except that its third argument
        // here is a new ContentState and it is also given its own log tag.
        final AdLoadManager2 loader = new AdLoadManager2(SdkCore.getApplication(), poolInfo, new ContentState());
        loader.bindTask(new EmptyAdListener() {

            @Override
            public void onAdLoaded() {
                LogHelper2.info(StringDecoder.decode(new byte[] {  }, new byte[] {  }), StringDecoder.decode(new byte[] {  }, new byte[] {  }) + positionId + StringDecoder.decode(new byte[] {  }, new byte[] {  }) + poolId);
                // The in-flight mark is cleared before loadNext, so if this was the last load
                // running, hasLoadedPools sees the set as empty and the batch can end.
                clearLoadedPool(HighEcpmAdManager.this, positionId);
                loadNext(HighEcpmAdManager.this);
                // 广告填充结果
                dispatchAdEvent(HighEcpmAdManager.this, loader.getLoaderInfo(), item.getAdPositionType());
                // 结果分级处理
                handleLoadResult(HighEcpmAdManager.this, true, positionId, item);
            }

            @Override
            public void onAdFailed(String error) {
                LogHelper2.warn(StringDecoder.decode(new byte[] {  }, new byte[] {  }), StringDecoder.decode(new byte[] {  }, new byte[] {  }) + positionId + StringDecoder.decode(new byte[] {  }, new byte[] {  }) + poolId);
                clearLoadedPool(HighEcpmAdManager.this, positionId);
                loadNext(HighEcpmAdManager.this);
                // A failed load is retried later only if the item lists ad or bid configs. An item
                // with neither is left for the next batch.
                ArrayList<PositionConfigBean.PositionConfigItem> adConfig = item.getAdConfig();
                ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs = item.getBidConfigs();
                boolean isRetry = adConfig != null && !adConfig.isEmpty() || bidConfigs != null && !bidConfigs.isEmpty();
                if (isRetry) {
                    handleLoadResult(HighEcpmAdManager.this, false, positionId, item);
                }
            }
        });

        LogHelper2.info(logTag, StringDecoder.decode(new byte[] {  }, new byte[] {  }) + positionId + StringDecoder.decode(new byte[] {  }, new byte[] {  }) + poolId);
        loader.setLogTag(StringDecoder.decode(new byte[] {  }, new byte[] {  }) + poolId);
        // The request starts before the item is removed and marked in flight. Removing it here is
        // what moves the next item to the head for loadPositions and loadNext.
        loader.startRequest(item, requestStartTime, lastRequestTime);
        positionItems.remove(item);
        addLoadedPool(positionId);
    }

    /**
     * Decides whether a position needs another load after a result, and if so posts it to run
     * after the next delay from calcDelay. A success resets the counter first, so it starts again
     * at the minimum delay.
     */
    private void scheduleLoad(boolean isLoadedSuccess,
                              String positionId,
                              HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        // 加载成功
        if (isLoadedSuccess) {
            // Reset before the cache check, so a success clears the backoff even when no retry
            // follows.
            resetRetryCount(positionId);
        }

        // 检查缓存充足性
        if (hasEnoughCache(item)) {
            LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[] {  }, new byte[] {  }) + item.getAdPositionType() + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
            return;
        }

        // 已安排过延迟加载则不重复安排
        if (pendingPositions.contains(positionId)) {
            LogHelper2.warn(logTag, StringDecoder.decode(new byte[] {  }, new byte[] {  }) + positionId + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
            return;
        }

        // 计算重试次数和延迟
        int retryCount = getRetryCount(positionId) + 1;
        // The stored count is raised by one but not saved until loadPositionAd runs. Example:
        // after two delayed reloads of a position whose cache is still short, the stored count is
        // 2 and this retry uses retryCount 3.
        int delayMs = calcDelay(retryCount, item);
        LogHelper2.info(logTag, StringDecoder.decode(new byte[] {  }, new byte[] {  }) + positionId + StringDecoder.decode(new byte[] {  }, new byte[] {  }) + delayMs + StringDecoder.decode(new byte[] {  }, new byte[] {  }) + retryCount);

        //线程切换：调度加载
        ThreadUtils2.postMainDelayed(() -> loadPositionAd(item, positionId, retryCount), delayMs);
        // The position is marked pending right after posting. loadPositionAd removes the mark on
        // both of its paths, which allows the next schedule.
        pendingPositions.add(positionId);
    }

    /**
     * Returns 0 for a position seen for the first time, because initRetryCount stores the 0 first.
     */
    private int getRetryCount(String key) {
        initRetryCount(key);
        return retryCounts.get(key);
    }

    /**
     * 延迟结束后检查缓存，不足则重新请求该广告位
     *
     * @param item 广告位配置项
     */
    private void loadPositionAd(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item,
                                String positionId,
                                int retryCount) {
        // Runs after the delay. It checks the cache again, because other loads may have filled it
        // during the wait.
        LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[] {  }, new byte[] {  }) + item.getAdPositionType() + StringDecoder.decode(new byte[] {  }, new byte[] {  }));

        if (hasEnoughCache(item)) {
            LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[] {  }, new byte[] {  }) + item.getAdPositionType() + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
            // The cache filled during the wait, so the backoff is reset and the pending mark is
            // cleared without a request.
            resetRetryCount(positionId);
            pendingPositions.remove(positionId);
            return;
        }

        // Only here does the stored count grow. Repeated reloads of a position whose cache stays
        // short move its delay toward maxDuration.
        putRetryCount(positionId, retryCount);
        pendingPositions.remove(positionId);
        // The reload goes through requestLoad, which does nothing unless the general preloader has
        // started. In that case the chain stops with the count already raised.
        requestLoad(positionId);

    }

    /**
     * Returns the single instance held by InstanceHolder.
     */
    public static HighEcpmAdManager getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Read-locked lookup, keyed by the position type as a string, that tells whether a load for
     * that position is in flight.
     */
    private boolean isPoolLoaded(String positionId) {

        lock.readLock().lock();
        try {
            return loadedPoolIds.contains(positionId);
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Looks up a position only in a cached config that is still fresh. Because configLoadTime
     * starts at 0, this returns null until a server fetch has succeeded in this process.
     */
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem findItem(String positionId) {
        HighEcpmPositionConfigBean cache = AdCacheManager.loadHighEcpmConfig();
        if (!isConfigExpired(cache)) {
            List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> adPositions = collectPoolConfigs(cache);
            for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : adPositions) {
                if (String.valueOf(item.getAdPositionType()).equals(positionId)) {
                    return item;
                }
            }
        }
        return null;

    }

    /**
     * Called after each batch load finishes or is skipped. It starts the next head item, or ends
     * the batch once the list is empty and no load is in flight.
     */
    private void loadNext() {
        if (!positionItems.isEmpty()) {
            loadPosition(positionItems.get(0));
        } else {
            // 没有正在加载的广告位时结束填充
            if (!hasLoadedPools()) {
                // Ending the batch clears the loading flag and hands off to the general preloader,
                // the same way loadPositions does when nothing needs loading.
                LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[] {  }, new byte[] {  }));
                loading.compareAndSet(true, false);
                AdPreloader.getAdPreloader().startFill();
            }
        }
    }

    /**
     * Loads one position on demand using a freshly fetched config. It preloads only if that
     * position's cache is short, and it handles at most the first item with a matching type.
     */
    public void requestPosition(final String positionId) {
        LogHelper2.info(logTag, StringDecoder.decode(new byte[] {  }, new byte[] {  }) + positionId);
        // Unlike requestLoad, this always asks the server, using the cached config only if the
        // request fails.
        fetchConfigAsync(new ConfigCallback() {

            @Override
            public void onSuccess(Object o) {
                List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> positions = (List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>)o;
                if (positions != null && !positions.isEmpty()) {
                    for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : positions) {
                        if (positionId.equals(String.valueOf(item.getAdPositionType()))) {
                            if (!checkCache(HighEcpmAdManager.this, item)) {
                                preload(HighEcpmAdManager.this, item);
                            } else {
                                LogHelper2.debugChunked(StringDecoder.decode(new byte[] {  }, new byte[] {  }), StringDecoder.decode(new byte[] {  }, new byte[] {  }) + positionId + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
                            }
                            return;
                        }
                    }
                    LogHelper2.info(StringDecoder.decode(new byte[] {  }, new byte[] {  }), StringDecoder.decode(new byte[] {  }, new byte[] {  }) + positionId + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
                } else {
                    LogHelper2.info(StringDecoder.decode(new byte[] {  }, new byte[] {  }), StringDecoder.decode(new byte[] {  }, new byte[] {  }) + positionId + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
                }
            }

            @Override
            public void onError(String error) {
                LogHelper2.info(StringDecoder.decode(new byte[] {  }, new byte[] {  }), StringDecoder.decode(new byte[] {  }, new byte[] {  }) + error);
            }
        });
    }

    /**
     * The delayed-retry path back into loading. It does nothing before the general preloader has
     * started, and otherwise preloads the position if its cache is short.
     */
    public void requestLoad(final String positionId) {
        if (!AdPreloader.getAdPreloader().isPreloadStarted()) {
            LogHelper2.warn(logTag, StringDecoder.decode(new byte[] {  }, new byte[] {  }) + positionId + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
            return;
        }
        LogHelper2.info(logTag, StringDecoder.decode(new byte[] {  }, new byte[] {  }) + positionId);
        // Uses fetchConfig, so repeated retries reuse the cached config while it is fresh instead
        // of asking the server each time.
        fetchConfig(new ConfigCallback() {

            @Override
            public void onSuccess(Object o) {
                List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items = (List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>)o;

                if (items != null && !items.isEmpty()) {
                    for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : items) {
                        if (positionId.equals(String.valueOf(item.getAdPositionType()))) {
                            if (!checkCache(HighEcpmAdManager.this, item)) {
                                preload(HighEcpmAdManager.this, item);
                            } else {
                                LogHelper2.debugChunked(StringDecoder.decode(new byte[] {  }, new byte[] {  }), StringDecoder.decode(new byte[] {  }, new byte[] {  }) + item.getAdPositionType() + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
                            }
                            return;
                        }
                    }
                    LogHelper2.info(StringDecoder.decode(new byte[] {  }, new byte[] {  }), StringDecoder.decode(new byte[] {  }, new byte[] {  }) + positionId + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
                } else {
                    LogHelper2.info(StringDecoder.decode(new byte[] {  }, new byte[] {  }), StringDecoder.decode(new byte[] {  }, new byte[] {  }) + positionId + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
                }
            }

            @Override
            public void onError(String error) {
                LogHelper2.info(StringDecoder.decode(new byte[] {  }, new byte[] {  }), StringDecoder.decode(new byte[] {  }, new byte[] {  }) + error);
            }
        });
    }

    /**
     * Static forwarders like this one let the anonymous callbacks above call private instance
     * methods on a given manager.
     */
    public static void preload(HighEcpmAdManager manager,
                               HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        manager.preloadPosition(item);
    }

    public static void loadNext(HighEcpmAdManager manager) {
        manager.loadNext();
    }

    /**
     * Assigns the list as given, so later removals during the batch change the caller's list too.
     * It returns that same list.
     */
    public static List setPositionItems(HighEcpmAdManager manager,
                                        List items) {
        return manager.positionItems = items;
    }

    public static List getPoolConfigs(HighEcpmAdManager manager,
                                      HighEcpmPositionConfigBean bean) {
        return manager.collectPoolConfigs(bean);
    }

    public static void fillPositions(HighEcpmAdManager manager,
                                     int count) {
        manager.loadPositions(count);
    }

    public static void dispatchAdEvent(HighEcpmAdManager manager,
                                       AdConfig2 info,
                                       int adPositionType) {
        manager.notifyListeners(info, adPositionType);
    }

    /**
     * 通知所有监听器
     *
     * @param adType 广告位类型
     */
    private void notifyListeners(AdConfig2 info, int adType) {
        // Each listener receives its own AdInfo3 built from the same loader info and position
        // type.
        for (ResultCallback11<AdInfo3> listener : listeners) {
            listener.onResult(new AdInfo3(info, 2, adType));
        }
    }

    public static long setLastRequestTime(HighEcpmAdManager manager,
                                          long time) {
        return manager.lastRequestTime = time;
    }

    public static long setConfigLoadTime(HighEcpmAdManager manager,
                                         long time) {
        return manager.configLoadTime = time;
    }

    /**
     * Clears the in-flight mark. It is called from every load callback before any follow-up work.
     */
    public static void clearLoadedPool(HighEcpmAdManager manager,
                                       String positionId) {
        manager.removeLoadedPool(positionId);
    }

    public static boolean checkCache(HighEcpmAdManager manager,
                                     HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        return manager.hasEnoughCache(item);
    }

    /**
     * Gives the anonymous callbacks direct access to the flag so they can clear it.
     */
    public static AtomicBoolean getLoading(HighEcpmAdManager manager) {
        return manager.loading;
    }

    // -------------------- InstanceHolder 类 --------------------

    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialized, and the JVM initializes the class only
         * once, so get returns the same object every time.
         */
        private static final HighEcpmAdManager instance = new HighEcpmAdManager();

        public static HighEcpmAdManager get() {
            return instance;
        }
    }

    /**
     * 从服务端请求高eCPM广告配置，失败时回退到缓存配置
     *
     * @param callback 广告位配置项列表回调
     */
    public void fetchConfigAsync(final ConfigCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        // The start time is set before the request, and loaders started from the callback receive
        // it.
        requestStartTime = System.currentTimeMillis();
        final HighEcpmPositionConfigBean cacheBean = AdCacheManager.loadHighEcpmConfig();
        // The config is requested from the server on every call, even when the cached copy is
        // fresh. The cached copy read above is kept only as a fallback.
        AdPositionConfigLoader.getInstance(SdkCore.getApplication()).loadHighEcpmConfig(new ConfigCallback<HighEcpmPositionConfigBean>() {

            @Override
            public void onSuccess(HighEcpmPositionConfigBean result) {
                configLoadTime = System.currentTimeMillis();
                lastRequestTime = System.currentTimeMillis();
                // 更新模板数据
                BottomAdPoolManager.getInstance().applyHighEcpmConfig(result);
                List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> adPositions = getPoolConfigs(HighEcpmAdManager.this, result);
                // As in fetchConfig, the callback runs before the new config is saved.
                callback.onSuccess(adPositions);
                AdCacheManager.saveHighEcpmConfig(result);
            }

            @Override
            public void onError(String error) {
                lastRequestTime = System.currentTimeMillis();
                // 上报
                AdResultInfo errorResponse = new AdResultInfo();
                errorResponse.errorType = StringDecoder.decode(new byte[] {  }, new byte[] {  });
                errorResponse.state = error;
                EventReporter6.reportObject(errorResponse);
                // On failure the cached config is used however old it is, and the caller gets an
                // error only if nothing is cached.
                if (cacheBean != null) {
                    LogHelper2.info(StringDecoder.decode(new byte[] {  }, new byte[] {  }), StringDecoder.decode(new byte[] {  }, new byte[] {  }));
                    // 更新模板数据
                    BottomAdPoolManager.getInstance().applyHighEcpmConfig(cacheBean);
                    callback.onSuccess(getPoolConfigs(HighEcpmAdManager.this, cacheBean));
                } else {
                    LogHelper2.info(StringDecoder.decode(new byte[] {  }, new byte[] {  }), StringDecoder.decode(new byte[] {  }, new byte[] {  }));
                    callback.onError(error);
                }
            }
        });
    }

    /**
     * 根据广告位ID加载广告
     *
     * @param sourceAdId 广告位ID
     * @param slotId     广告槽ID
     */
    public void loadAd(final String sourceAdId, final String slotId) {

        // Requests are dropped while a batch is filling, because the batch is expected to cover
        // this position.
        if (loading.get()) {
            LogHelper2.warn(logTag, StringDecoder.decode(new byte[] {  }, new byte[] {  }));
            return;
        }

        // A delayed retry is already scheduled for this position, so a second load is not started.
        if (pendingPositions.contains(sourceAdId)) {
            LogHelper2.warn(logTag, StringDecoder.decode(new byte[] {  }, new byte[] {  }) + sourceAdId + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
            return;
        }

        // item is null when the cache is expired or the position is absent. In that case the cache
        // check below is skipped and the request goes out.
        HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item = findItem(sourceAdId);

        if (item != null) {
            if (hasEnoughCache(item)) {
                return;
            }
        }

        LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[] {  }, new byte[] {  }) + slotId + StringDecoder.decode(new byte[] {  }, new byte[] {  }) + sourceAdId + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        // Goes through requestPosition, which fetches a fresh config and checks the cache again
        // before preloading.
        getInstance().requestPosition(sourceAdId);
    }

    /**
     * 注册广告加载结果监听器
     *
     * @param listener 广告加载结果监听器
     */
    public void addListener(ResultCallback11<AdInfo3> listener) {
        // Appends to a plain list. The same listener added twice is notified twice.
        listeners.add(listener);
    }

    /**
     * 检查是否需要请求高eCPM广告配置
     * <p>
     * 条件：SDK第一次请求，或者缓存过期
     *
     * @param config 广告配置
     */
    public boolean isConfigExpired(HighEcpmPositionConfigBean config) {
        // 43200000 ms is twelve hours. Because configLoadTime starts at 0, the first check in a
        // process is expired even when a cached config exists.
        return System.currentTimeMillis() - configLoadTime > 43200000 || config == null;
    }

    /**
     * Stores the count without any check. Its only caller, loadPositionAd, passes the count that
     * was just used for the delay.
     */
    private void putRetryCount(String key, int count) {
        retryCounts.put(key, count);
    }

}
