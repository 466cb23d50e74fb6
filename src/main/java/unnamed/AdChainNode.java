/*
 * Keeps a doubly linked chain of AdLoader objects for one placement, from headLoader to
 * tailLoader, linked through each loader's previous and next pointers and a back-pointer to the
 * owning node. Subclasses supply loading, lookup, display and lifecycle hooks, while this base
 * class attaches, moves and unlinks loaders, reads the chain's load state, posts load starts to
 * the main thread and turns a price map into region entries that are also passed up the parent
 * nodes. All configuration is read once from a CacheConfig in the constructor. Chain edits are
 * written to debugLog, which is sent with an error report when validateChain finds a loop.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Set;

/**
 * Base class for one node of a node hierarchy; each node owns its own loader chain and may point
 * to a parent node of the same runtime class.
 */
public abstract class AdChainNode {
    /**
     * Upward link set through setParent, which accepts only a parent of the exact same runtime
     * class; recheck, distributePrices and destroy follow it.
     */
    public AdChainNode parent;
    /**
     * First loader of the chain; null means the chain is empty, which isEmpty reports and every
     * walk over the chain starts from.
     */
    public AdLoader headLoader;
    /**
     * Last loader; attachLoader links new loaders after it, so it must be non-null whenever
     * headLoader is non-null.
     */
    public AdLoader tailLoader;
    public final AdLoadManager2 loadManager;
    public final Context context;
    public final int layer;
    /**
     * Read from the config's priority value; passed to ResolverCache.resolveEntry when prices are
     * distributed and returned by getMaxCount.
     */
    private final int maxCount;
    public String logTag; // 日志 Tag
    /**
     * Taken from the config's source value in the constructor.
     */
    public final ContentState adCallback;
    @Nullable
    public AdLoadCallback3 callback; // 回调错误事件
    public final String adPlatform;
    public final String adSource;
    public final String adUnitId;
    public String placementKey;
    public CacheConfig.Stamp strategy;
    public int timeout;
    public int loaderTimeout; // ms that one loader may take (the position type's overtime)
    public List<AdLoader> loaderList;
    public boolean initialized;
    /**
     * Read from ConfigManager2 once at construction, so a later change to that setting does not
     * reach nodes that already exist.
     */
    public boolean sortByPrice;
    /**
     * A StringBuffer, so appends are synchronized; it grows with each attach, detach and move, and
     * its whole text is sent by validateChain when it cuts a loop.
     */
    public StringBuffer debugLog;
    /**
     * Set by distributePrices to the per-key region entries and copied to every ancestor; null
     * when the price map was empty.
     */
    public Map<String, ResolverCache.RegionEntry> resultMap;
    public boolean autoClean;
    public boolean needsPreload;
    public boolean preloadEnabled;
    /**
     * Set to true by refillChain when it installs a pooled loader in place of a missing one;
     * isReplaced reads it.
     */
    public boolean replaced;
    /**
     * Written both by setOverTime and by setTimestamp, so whichever runs last decides what
     * getTimestamp returns.
     */
    public long timestamp;
    public boolean destroyed;
    @Nullable
    public final String groupId;
    public String logPrefix;
    public boolean logEnabled; // 日志也写入文件
    /**
     * Read from the config's max-age value and passed first to ResolverCache.resolveEntry.
     */
    public final int priority;
    public boolean finished;
    public boolean enabled;
    public boolean reportEnabled;

    /**
     * Copies every setting from the config; loadManager is read first because adPlatform and
     * logTag are both derived from it. The chain starts empty and the node starts neither
     * initialized nor finished.
     */
    public AdChainNode(CacheConfig param) {
        loadManager = param.getLoader();
        placementKey = param.getLabel();
        layer = param.getSizeLimit();
        adUnitId = param.getPath();
        adSource = param.getKey();
        adPlatform = loadManager.getSlotId();
        callback = param.getToken();
        adCallback = param.getSource();
        context = param.getContext();
        maxCount = param.getPriority();
        strategy = param.getEntry();
        timeout = param.getPageCount();
        initialized = false;

        logTag = loadManager.getLogKey() + StringDecoder.decode(new byte[]{}, new byte[]{});
        loaderList = new ArrayList<>();
        sortByPrice = ConfigManager2.getInstance().isCacheEnabled();
        debugLog = new StringBuffer();
        autoClean = param.isLocked();
        needsPreload = param.isActive();
        groupId = param.getName();
        priority = param.getMaxAge();
        finished = false;
    }

    /**
     * Orders two loaders ascending by priority level, then weight, then order, with null sorting
     * before any loader. Example: levels 2 and 1 give 1; equal levels with weights 5 and 7 give
     * -1; a null first and a loader second give -1; two nulls give 0. Two non-null loaders never
     * give 0, because equal orders fall to -1.
     */
    public int compare(AdLoader first, AdLoader second) {
        long startTime = System.currentTimeMillis();
        if (first != null && second != null) {
            if (first.getPriorityLevel() == second.getPriorityLevel()) {
                if (first.getWeight() == second.getWeight()) {
                    int result = first.getOrder() > second.getOrder() ? 1 : -1;
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712487196327L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return result;
                } else {
                    int result = first.getWeight() > second.getWeight() ? 1 : -1;
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712487196327L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return result;
                }
            } else {
                int result = first.getPriorityLevel() > second.getPriorityLevel() ? 1 : -1;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196327L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        } else if (first != null && second == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196327L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 1;
        } else if (first == null && second != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196327L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        } else {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196327L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
    }

    /**
     * Unlinks a loader from the chain that owns it and destroys it when release is true. A loader
     * owned by another node is passed on to that owner; an ownerless loader that still has links
     * is only noted in debugLog.
     */
    private void removeFromChain(AdLoader loader, boolean release) {
        long startTime = System.currentTimeMillis();
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196327L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        } else {
            AdChainNode owner = loader.getChainNode();
            if (owner != this) {
                if (owner != null) {
                    owner.removeFromChain(loader, release);
                } else if (loader.getPrevious() != null || loader.getNext() != null) {
                    this.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    this.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                // The head needs no search; otherwise the walk ends either on the loader or on
                // null when it is not in this chain.
                AdLoader node = this.headLoader;
                if (loader != node) {
                    while (node != null && node != loader) {
                        node = node.getNext();
                    }

                    if (node == this.headLoader) {
                        node = null;
                    }
                }

                // Three cases: removing the head moves headLoader to the next loader; removing the
                // tail moves tailLoader back and cuts the old link; a middle loader has its
                // neighbours joined. Example: in A, B, C, removing B links A directly to C.
                if (node != null) {
                    if (node == this.headLoader) {
                        this.headLoader = node.getNext();
                    } else if (node == this.tailLoader) {
                        this.tailLoader = node.getPrevious();
                        if (node.getPrevious() != null) {
                            node.getPrevious().setNext(null);
                        }
                    } else {
                        if (node.getPrevious() != null) {
                            node.getPrevious().setNext(node.getNext());
                        }

                        if (node.getNext() != null) {
                            node.getNext().setPrevious(node.getPrevious());
                        }
                    }

                    // The removed loader's own links are cleared so it can be linked again by
                    // attachLoader or logLoader.
                    node.setPrevious(null);
                    node.setNext(null);
                }

                // Release applies whenever this node owns the loader, even when the search did not
                // find it in the list.
                if (release) {
                    loader.destroy();
                }
            }

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196327L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
    }

    /**
     * Hook called by loadAdWithReport once a loader has been prepared and marked as requested.
     */
    public abstract void onLoadReport(AdLoader loader);

    /**
     * Forwards a failure to the error callback; when the callback is null, for example after
     * destroy, nothing happens.
     */
    public void sendEvent(AdInfo4 error) {
        long startTime = System.currentTimeMillis();
        if (this.callback == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196327L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        } else {
            this.callback.onFailure(error);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196327L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
    }

    /**
     * Returns the first loader, counting from the head, whose load has not finished; null when the
     * chain is empty or every loader has finished.
     */
    public AdLoader getAvailableLoader() {
        long startTime = System.currentTimeMillis();
        AdLoader node = this.headLoader;

        AdLoader result;
        for (result = null; node != null; node = node.getNext()) {
            if (!node.loadFinished) {
                result = node;
                break;
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196327L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Sends failure code 515 through sendEvent before the loader is checked, so the callback fires
     * even for a null loader. With a loader, the same code is also reported together with the
     * loader's report data and the store entry id.
     */
    public void notifyLoaded(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdInfo4 error = new AdInfo4();
        error.setCode(515);
        error.setLabel(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.sendEvent(error);
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196328L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        } else {
            SessionState reportData = loader.getReportData();
            AdLoadManager2 loadManager = this.loadManager;
            String storeEntry;
            // The store entry id is sent as null when there is no load manager.
            if (loadManager != null) {
                storeEntry = loadManager.getStoreEntry().getId();
            } else {
                storeEntry = null;
            }

            EventReporter6.reportResult(reportData, storeEntry, 515, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196328L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
    }

    /** What the node's ad list counts: the slots of each placement, and the loads started for each ad unit. */
    public static class StatRecorder {
        /**
         * Per-placement values; recordCount overwrites the previous one instead of adding to it.
         */
        public final Map<String, Integer> slotCounts = new java.util.concurrent.ConcurrentHashMap<>();
        /**
         * Per-ad-unit counters that recordLoadStart increments.
         */
        public final Map<String, Integer> loadStarts = new java.util.concurrent.ConcurrentHashMap<>();

        /**
         * Ignores a null key, which ConcurrentHashMap would reject with an exception.
         */
        public void recordCount(String placementKey, int count) {
            if (placementKey != null) {
                slotCounts.put(placementKey, count);
            }
        }

        /**
         * merge stores 1 for a new ad unit and adds 1 afterwards, so three calls with the same id
         * leave 3; a null id is ignored for the same reason as in recordCount.
         */
        public void recordLoadStart(String adUnitId) {
            if (adUnitId != null) {
                loadStarts.merge(adUnitId, 1, Integer::sum);
            }
        }
    }

    /**
     * One recorder per node, created with the node and shared through getStatRecorder.
     */
    private final StatRecorder statRecorder = new StatRecorder();

    public StatRecorder getStatRecorder() {
        return statRecorder;
    }

    /**
     * Hook that starts a load; called by loadAdPlain only after the loader has been prepared and
     * marked as requested.
     */
    public abstract void doLoad(AdLoader loader);

    /**
     * Delegates creation to the load manager, adding this node's placementKey to the source key
     * and index.
     */
    public AdLoader createLoader(String sourceKey, int index) {
        long startTime = System.currentTimeMillis();
        AdLoader result = this.loadManager.createLoader(sourceKey, this.placementKey, index);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196327L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Subclass lookup; isFirstLoader calls it with false and getFirstLoader with true.
     */
    public abstract AdLoader findLoader(boolean refresh);

    /**
     * Turns a price map keyed by source into region entries: finds the highest non-negative price
     * and its key, averages the non-negative prices, resolves one entry per key, and hands the
     * chosen entry to the load manager and the ancestors. An empty map still produces a default
     * entry with zero prices. The caller's map is modified.
     */
    public void distributePrices(Map<String, Double> prices, AdChainNode parent) {
        long startTime = System.currentTimeMillis();
        String maxTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        AdLoadManager2.ReportHandle reporter = new AdLoadManager2.ReportHandle(this.loadManager);
        double maxVal;
        ResolverCache.RegionEntry result;
        double avgVal;
        Map<String, ResolverCache.RegionEntry> resultMap;

        if (prices.size() > 0) {
            resultMap = new HashMap<>();
            maxVal = 0.0;
            double sum = 0.0;
            int validCount = 0;
            // First pass: negative prices are skipped and not counted. Example: {a: 2.0, b: 4.0,
            // c: -1.0} gives two valid values, max 4.0 under key b, sum 6.0.
            for (Map.Entry<String, Double> next : prices.entrySet()) {
                double value = next.getValue().doubleValue();
                String key = next.getKey();
                if (value < 0.0) {
                    continue;
                }
                validCount++;
                // Strictly greater, so on equal prices the key met first in iteration order wins;
                // since maxVal starts at 0.0, all-zero prices leave maxTag at its initial value.
                if (maxVal < value) {
                    maxTag = key;
                    maxVal = value;
                }
                sum += value;
            }

            // Average of the valid prices; for the example 6.0 / 2 = 3.0. When the sum is not
            // positive the average is 0.0, which also avoids dividing by a zero count.
            if (sum > 0.0) {
                avgVal = sum / validCount;
            } else {
                avgVal = 0.0;
            }
            // The average goes into the caller's map under a fixed key, so the second pass
            // resolves an entry for it as well and the caller sees the extra key afterwards.
            prices.put(StringDecoder.decode(new byte[]{}, new byte[]{}), avgVal);
            result = null;
            // Second pass: each key gets an entry only when a parent was passed in; without a
            // parent every key maps to null in the result map.
            for (Map.Entry<String, Double> next : prices.entrySet()) {
                String key = next.getKey();
                String displayKey;
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
                    displayKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    displayKey = key;
                }
                ResolverCache.RegionEntry entry;
                if (parent != null) {
                    double value = next.getValue().doubleValue();
                    boolean usedMax;
                    // A negative price is replaced by the maximum and flagged; in the example, c
                    // is resolved with 4.0.
                    if (value < 0.0) {
                        usedMax = true;
                        value = maxVal;
                    } else {
                        usedMax = false;
                    }
                    LogUtils.debug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + groupId + StringDecoder.decode(new byte[]{}, new byte[]{}) + displayKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + value + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    entry = ResolverCache.resolveEntry(this.priority, this.groupId, this.maxCount, value, key);
                    // The first resolved entry is kept until the entry for the highest-priced key
                    // replaces it; if that entry is null, the fallback after the loop creates a
                    // default one.
                    if (result == null || key.equals(maxTag)) {
                        result = entry;
                    }

                    // A key that resolves to nothing is logged and makes the config manager
                    // request the parent's ad unit source once.
                    if (entry == null) {
                        LogUtils.error(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + groupId + StringDecoder.decode(new byte[]{}, new byte[]{}) + displayKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + value + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        ConfigManager2.getInstance().requestSourceOnce(parent.getAdUnitId());
                    } else {
                        // Every resolved entry carries the shared max, average and top key,
                        // whatever its own price; for the example each entry gets end 4.0, start
                        // 3.0 and tag b.
                        entry.end = maxVal;
                        entry.start = avgVal;
                        entry.tag = maxTag;
                        // Only entries whose price was substituted get the top key as label as
                        // well; c gets label b.
                        if (usedMax) {
                            entry.label = maxTag;
                        }

                        LogUtils.debug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + groupId + StringDecoder.decode(new byte[]{}, new byte[]{}) + displayKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + value + StringDecoder.decode(new byte[]{}, new byte[]{}) + entry.describe());
                        reporter.updateEcpm(entry.end, entry.tag, this.placementKey);
                    }
                } else {
                    entry = null;
                }

                resultMap.put(key, entry);
            }

            // On layer 0 every loader in the chain is bound to the entry for its SDK name, or to a
            // new entry built from the shared max, average and top key when none was resolved.
            if (this.layer == 0) {
                for (AdLoader node = this.headLoader; node != null; node = node.getNext()) {
                    ResolverCache.RegionEntry entry = resultMap.get(node.getSourceConfig().getSdkName());
                    if (entry == null) {
                        entry = ResolverCache.RegionEntry.create(this.groupId, maxVal, avgVal, maxTag);
                    }
                    node.bindSource(entry, null);
                }
            }
        } else {
            avgVal = 0.0;
            result = null;
            resultMap = null;
            maxVal = 0.0;
        }

        this.resultMap = resultMap;
        // Makes sure an entry is always handed on, even for an empty map or when no key resolved.
        if (result == null) {
            result = ResolverCache.RegionEntry.create(this.groupId, maxVal, avgVal, maxTag);
        }

        if (this.getLoadManager() != null) {
            this.getLoadManager().applyRegionEntry(this.placementKey, result);
        }

        // resultMap reaches the parent and every node above it, while adResult is set only on
        // AdLoader4 ancestors from the grandparent up, since the type check runs after the step to
        // node.parent.
        AdChainNode node = parent;
        while (node != null) {
            node.resultMap = resultMap;
            node = node.parent;
            if (node instanceof AdLoader4) {
                ((AdLoader4) node).adResult = result;
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196328L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hook called by recheck on the root node once every loader in the chain reports its load as
     * done.
     */
    public abstract void onFinish();

    /**
     * Delegates to AdSelector to choose one loader for this node's ad unit from the load manager.
     */
    public AdLoader createOrFindLoader(AdLoader loader, boolean flag) {
        long startTime = System.currentTimeMillis();
        AdLoader result = AdSelector.chooseSingleAd(this.adUnitId, this.loadManager, loader, flag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196327L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Subclass readiness check.
     */
    public abstract boolean isReady();

    /**
     * One value goes into both loaderTimeout and the shared timestamp; getTimestamp returns it
     * until setTimestamp writes another.
     */
    public void setOverTime(int overTime) {
        this.loaderTimeout = overTime;
        this.timestamp = overTime; // a layer's time too: the chain's waits on it (AdLoaderWrapper.scheduleLoad, the manager's timeout)
    }

    public int getMaxCount() {
        long startTime = System.currentTimeMillis();
        int result = this.maxCount;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196327L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Moves a loader to the front of the chain and makes this node its owner. The head stays where
     * it is with only a debugLog entry. Example: in A, B, C, moving C first detaches it, leaving
     * A, B, then links it before A to give C, A, B with chain index 0.
     */
    public void logLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        this.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getSourceId()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getOrder()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (loader == this.headLoader) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196327L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        } else {
            this.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Detaching without release unlinks the loader from whichever node owns it, so it is
            // never linked in two places.
            this.detachLoader(loader, false);
            if (this.headLoader != null) {
                // 队头插入
                this.headLoader.setPrevious(loader);
                loader.setNext(this.headLoader);
                // A head without a successor was the only loader, so after the insert it becomes
                // the tail.
                if (this.headLoader.getNext() == null) {
                    this.tailLoader = this.headLoader;
                }
            } else {
                // In an empty chain the loader becomes both head and tail.
                loader.setPrevious(null);
                loader.setNext(null);
                this.tailLoader = loader;
            }

            // 更新当前头部广告源
            this.headLoader = loader;
            loader.setChainNode(this);
            loader.setChainIndex(this.indexOf(loader));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196327L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
    }

    /**
     * True when a loader may be used now: every loader before it that is not ordered after it must
     * have finished its load and may not hold a success that has not been consumed. The walk stops
     * at the end of the chain or at a loader with a higher order. The head returns true at once;
     * for any other loader the chain must not be empty.
     */
    public boolean canReach(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdLoader node = this.headLoader;
        while (node != loader) {
            if (!node.loadFinished) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196327L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // A finished, successful loader that has not been consumed blocks the ones behind it.
            // Example: orders 1, 2, 3 and target order 2 return true only if order 1 has finished
            // and either failed or been consumed.
            if (node.loadSucceeded && !node.consumed) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196327L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            node = node.getNext();
            if (node == null || node.getOrder() > loader.getOrder()) {
                break;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196327L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Counts loaders by following next links from the head; 0 for an empty chain.
     */
    public int getChainSize() {
        long startTime = System.currentTimeMillis();
        AdLoader node = this.headLoader;
        int count = 0;
        while (node != null) {
            node = node.getNext();
            count++;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196327L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    /**
     * Readiness means the loader reports its load as done; validateChain uses this for every
     * loader.
     */
    public boolean isLoaderReady(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        boolean result = loader.isLoadDone();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196327L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * True only when there is a load manager and it reports this node's placement slot as running.
     */
    public boolean isCached() {
        long startTime = System.currentTimeMillis();
        boolean result = this.getLoadManager() != null && this.getLoadManager().isSlotRunning(this.placementKey);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196327L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getAdUnitId() {
        long startTime = System.currentTimeMillis();
        String result = this.adUnitId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196327L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Only the root node, with no parent, acts: when validateChain passes, it logs a warning and
     * calls onFinish. Nodes with a parent do nothing here.
     */
    public void recheck() {
        long startTime = System.currentTimeMillis();
        if (this.parent == null) {
            if (this.validateChain()) {
                LogUtils.warn(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.onFinish();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196328L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isFinished() {
        long startTime = System.currentTimeMillis();
        boolean result = this.finished;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196327L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Compares identity with findLoader(false); a null argument gives false because a null result
     * is never a match.
     */
    public boolean isFirstLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        boolean result = false;
        AdLoader first = this.findLoader(false);
        if (first != null && first == loader) {
            result = true;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196327L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * True only when every loader has finished and none of them succeeded, meaning all failed; an
     * empty chain gives true.
     */
    public boolean allLoaded() {
        long startTime = System.currentTimeMillis();
        AdLoader node;
        for (node = this.headLoader; node != null; node = node.getNext()) {
            if (!node.loadFinished) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196327L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }

            if (node.loadSucceeded) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196327L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196327L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    public void setTimestamp(long timestamp) {
        long startTime = System.currentTimeMillis();
        this.timestamp = timestamp;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196327L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Appends the source ids from the first loader through until, inclusive; when until is never
     * met, the walk runs to the end of the chain.
     */
    public void logChain(AdLoader from, AdLoader until) {
        long startTime = System.currentTimeMillis();
        AdLoader node = from;

        while (node != null) {
            this.debugLog.append(node.getSourceId());
            this.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (node == until) {
                node = null;
            } else {
                node = node.getNext();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196327L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public abstract void showAdInActivity(Activity activity, int type);

    /**
     * Starts a load at most once per loader: the requested flag blocks repeats, is set after
     * prepareLoad and before onLoadReport, and with reporting enabled the request is also saved as
     * a bid record built from the loader's session.
     */
    private void loadAdWithReport(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (loader.loadRequested) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196328L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        } else {
            loader.prepareLoad();
            loader.loadRequested = true;
            this.onLoadReport(loader);
            if (this.reportEnabled) {
                // 上报广告请求事件
                SessionState session = loader.getSession();
                BidRecordCache.getInstance().saveRecord(false, session.getSlotName(), loader.getAdPlatform(), session.getLabel(),
                        loader.getSourceId(), loader.getBidType(), session.getEffectiveRate(), session.getDescription2(),
                        false, System.currentTimeMillis());
            }

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196328L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
    }

    public int getLayer() {
        long startTime = System.currentTimeMillis();
        int result = this.layer;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196328L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getPlacementKey() {
        long startTime = System.currentTimeMillis();
        String result = this.placementKey;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196328L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Zero-based position from the head; -1 for an empty chain. In a non-empty chain a loader that
     * is not present gives the chain size instead: for A, B and an unknown loader the result is 2.
     */
    public int indexOf(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdLoader node = this.headLoader;
        if (node == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196327L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }
        int index = 0;
        while (node != null && node != loader) {
            node = node.getNext();
            index++;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196327L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return index;
    }

    /**
     * Always returns null here.
     */
    public AdLoaderHolder getAdInfo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196327L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Tries to put a pooled loader at the front of the chain and returns true when one was
     * installed. A disabled load manager gives false at once, as does a missing load manager.
     */
    public boolean refillChain(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (this.loadManager != null) {
            if (!this.loadManager.isEnabled()) {
                LogUtils.debug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196328L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }

            AdLoader pooled = AdPool.getLoaderPool().getLoader(this.loadManager.getPriorityString(), this.loadManager.getPositionName(), this.loadManager.getPageId(), false);
            // A pooled loader is used only when it belongs to another load manager; one owned by
            // this node's manager is logged and leads to false.
            if (pooled != null) {
                if (pooled.getOwnerCache() != this.loadManager) {
                    LogUtils.debug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Without a current loader, a hidden loader taken from the pool becomes the
                    // only loader and the node is marked as replaced.
                    if (loader == null) {
                        // 取出存在的 loader 缓存
                        AdLoader taken = AdPool.getLoaderPool().createHiddenLoader(this.loadManager.getPriorityString(), this.loadManager.getPositionName(), this.loadManager.getPageId());
                        if (taken != null) {
                            LogUtils.debug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            this.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            this.setHeadLoader(taken);
                            this.replaced = true;
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1712487196328L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return true;
                        }
                    } else if (loader.getPriorityLevel() < pooled.getPriorityLevel()) {
                        LogUtils.debug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        AdLoader taken = AdPool.getLoaderPool().createHiddenLoader(this.loadManager.getPriorityString(), this.loadManager.getPositionName(), this.loadManager.getPageId());
                        if (taken != null) {
                            this.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            this.detachLoader(loader, false);
                            this.cacheLoader(this.adPlatform, loader);
                            if (loader.getOwnerCache() != null) {
                                loader.getOwnerCache().syncSessionState(loader.getCacheKey(), loader);
                            }

                            this.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            this.setHeadLoader(taken);
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1712487196328L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return true;
                        }
                    }
                } else {
                    LogUtils.debug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                LogUtils.debug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Without a pooled loader, the fallback pool is checked: when the position is
                // allowed and no loader is passed in, a loader from the pool store under the
                // manager's fallback pool key becomes the chain and the node is marked as
                // replaced.
                boolean poolEnabled = BottomAdPoolManager.getInstance().isPositionAllowed(this.loadManager.getPositionName(), AdCacheManager.getPositionConfig(this.loadManager.getPositionName()));
                if (loader == null && poolEnabled) {
                    LogUtils.debug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AdLoader found = AdPool.getPoolStore().getLoader(this.loadManager.getBottomPoolKey());
                    if (found != null) {
                        LogUtils.debug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + found.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + found.getSourceDetail());
                        this.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        this.setHeadLoader(found);
                        this.replaced = true;
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712487196328L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return true;
                    }
                } else if (!poolEnabled) {
                    LogUtils.warn(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loadManager.getPositionName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196328L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Returns the best loaded loader: only loaders whose load succeeded count, ranked by highest
     * priority level, then weight, then order, and on a full tie the earlier one stays. Example:
     * levels equal and weights 1 and 3 pick the second. A null or empty list, or one with no
     * successful loader, gives null.
     */
    public AdLoader pickBest(List<AdLoader> loaders) {
        long startTime = System.currentTimeMillis();
        AdLoader best = null;
        if (loaders != null && loaders.size() != 0) {
            for (AdLoader candidate : loaders) {
                if (candidate.loadSucceeded && (best == null || best.getPriorityLevel() < candidate.getPriorityLevel() || best.getPriorityLevel() == candidate.getPriorityLevel() && (best.getWeight() < candidate.getWeight() || best.getWeight() == candidate.getWeight() && best.getOrder() < candidate.getOrder()))) {
                    best = candidate;
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196328L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return best;
        } else {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196328L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    /**
     * Delegates to the load manager, which keeps the loader under the given platform.
     */
    public void cacheLoader(String platform, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        this.loadManager.cacheLoader(platform, loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196327L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the loader's source id and order to debugLog, then unlinks it through
     * removeFromChain; release also destroys it.
     */
    public void detachLoader(AdLoader loader, boolean release) {
        long startTime = System.currentTimeMillis();
        this.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getSourceId()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getOrder()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.removeFromChain(loader, release);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196327L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Appends a loader at the tail and makes this node its owner. Example: in A, B, C, attaching A
     * first unlinks it, giving B, C, and then links it after C, so its chain index becomes 2.
     */
    public void attachLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        this.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getSourceId()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getOrder()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (loader.getChainNode() == this) {
            // a loader of this chain moves to its tail
            this.removeFromChain(loader, false);
        }
        // An empty chain makes the loader its head; tailLoader is set to it just below in both
        // cases.
        if (this.headLoader == null) {
            this.headLoader = loader;
        } else {
            this.tailLoader.setNext(loader);
            loader.setPrevious(this.tailLoader);
        }

        this.tailLoader = loader;
        loader.setChainNode(this);
        loader.setChainIndex(this.indexOf(loader));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196327L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isPreloadEnabled() {
        long startTime = System.currentTimeMillis();
        boolean result = this.preloadEnabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196328L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Delegates the choice to the load manager's selectBestLoader with both flags passed through
     * unchanged.
     */
    public AdLoader pollLoader(boolean first, boolean second) {
        long startTime = System.currentTimeMillis();
        AdLoader result = this.loadManager.selectBestLoader(first, second);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196327L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isEmpty() {
        long startTime = System.currentTimeMillis();
        boolean result = this.headLoader == null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196327L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Accepts only a parent whose runtime class is exactly this node's class, so a subclass
     * instance is refused with IllegalArgumentException. A null argument fails on getClass, so the
     * parent cannot be cleared here.
     */
    public void setParent(AdChainNode parent) {
        long startTime = System.currentTimeMillis();
        if (parent.getClass() != this.getClass()) {
            IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196327L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw exception;
        } else {
            this.parent = parent;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196327L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public abstract void onRefresh();

    public abstract void onRelease();

    /**
     * Ignores the loader and only increments the load count for this node's placement in the load
     * manager.
     */
    public void evictLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        this.getLoadManager().incrementLoadCount(this.placementKey);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196327L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posts loadAdWithReport to the main thread, so the loader is not yet marked as requested when
     * this returns; posting the same loader twice still starts only one load.
     */
    public void loadAdAsync(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        ThreadUtils2.postToMainThread(() -> {
            this.loadAdWithReport(loader);
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196327L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns false as soon as any loader's load is not done. Otherwise it follows the links while
     * recording each visited loader, and when one shows up again it logs the chain up to it, sets
     * to null the next link of that loader's recorded predecessor, reports debugLog as error code
     * 1 and stops; it returns true in both cases.
     */
    public boolean validateChain() {
        long startTime = System.currentTimeMillis();
        AdLoader node = this.headLoader;
        Set<AdLoader> visited = new HashSet<>();

        while (node != null) {
            if (!this.isLoaderReady(node)) {
                // 整条链上尚未 load 完成
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196327L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }

            if (visited.contains(node)) {
                // 存在环形链路，立即上报
                this.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.logChain(this.headLoader, node);
                this.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdLoader previous = node.getPrevious();
                if (previous != null) {
                    previous.setNext(null);
                }

                EventReporter6.reportError(null, 1, this.debugLog.toString());
                node = null;
            } else {
                visited.add(node);
                node = node.getNext();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196327L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * With release true, the whole chain is destroyed starting from the head; in either case the
     * node stops referring to its head. An empty chain is left unchanged.
     */
    public void clearChain(boolean release) {
        long startTime = System.currentTimeMillis();
        AdLoader head = this.headLoader;
        if (head == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196327L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (release) {
            head.destroyChain();
        }
        this.headLoader = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196327L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdChainNode getParent() {
        long startTime = System.currentTimeMillis();
        AdChainNode result = this.parent;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196327L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Does not store the observer, so it will never be notified from this class.
     */
    public void addObserver(Observer observer) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196327L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isInitialized() {
        long startTime = System.currentTimeMillis();
        boolean result = this.initialized;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196328L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Like loadAdAsync but runs loadAdPlain on the main thread, which calls doLoad, without
     * onLoadReport and without a bid record.
     */
    public void loadAdAsyncPlain(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        ThreadUtils2.postToMainThread(() -> {
            this.loadAdPlain(loader);
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196327L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isReplaced() {
        long startTime = System.currentTimeMillis();
        boolean result = this.replaced;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196328L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Makes the loader the only referenced element, both head and tail. A loader without an owner
     * is first passed to releaseLoader; since it has no owner, that only writes to debugLog and
     * does not destroy it. It then becomes owned by this node. A loader that already has an owner
     * keeps it.
     */
    public void setHeadLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        this.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.headLoader = loader;
        this.tailLoader = loader;
        if (loader.getChainNode() == null) {
            this.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.releaseLoader(loader);
            this.headLoader = loader;
            this.tailLoader = loader;
            loader.setChainNode(this);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196327L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same once-only guard as loadAdWithReport: the requested flag is set after prepareLoad and
     * before doLoad.
     */
    private void loadAdPlain(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (loader.loadRequested) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196328L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        loader.prepareLoad();
        loader.loadRequested = true;
        this.doLoad(loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196328L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getTimestamp() {
        long startTime = System.currentTimeMillis();
        long result = this.timestamp;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196327L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Unlinks the loader and destroys it, provided this node owns it.
     */
    public void releaseLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        this.detachLoader(loader, true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196327L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same as pollLoader with the second flag always false.
     */
    public AdLoader pollFirstLoader(boolean first) {
        long startTime = System.currentTimeMillis();
        AdLoader result = this.pollLoader(first, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196327L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Delegates to AdSelector to choose several loaders for this node's ad unit, always passing
     * false as the last flag.
     */
    public AdLoader[] findAllLoaders(AdLoader loader, boolean flag) {
        long startTime = System.currentTimeMillis();
        AdLoader[] result = AdSelector.chooseAds(this.adUnitId, this.loadManager, loader, flag, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196328L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Calls findLoader with true, unlike isFirstLoader, which passes false.
     */
    public AdLoader getFirstLoader() {
        long startTime = System.currentTimeMillis();
        AdLoader result = this.findLoader(true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196327L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isReportEnabled() {
        long startTime = System.currentTimeMillis();
        boolean result = this.reportEnabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196328L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Marks this node as destroyed and drops its callback, then does the same for the parent and
     * every node above it. The loaders in the chain are not destroyed here; clearChain does that.
     */
    public void destroy() {
        long startTime = System.currentTimeMillis();
        this.destroyed = true;
        this.callback = null;
        AdChainNode parent = this.parent;
        if (parent != null) {
            parent.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196328L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdLoadManager2 getLoadManager() {
        long startTime = System.currentTimeMillis();
        AdLoadManager2 result = this.loadManager;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196327L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
