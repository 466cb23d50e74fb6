/*
 * Runs one link in a chain of ad loaders for a placement, picking which finished loader to hand
 * out and when to ask for more. Each load result arrives through doLoad or onLoadReport and goes
 * into processLoader. Depending on reportEnabled, the strategy count against layer, and canReach,
 * the result is added to the loader list, kept as a candidate in currentLoader, or selected at
 * once through notifySelected. A selection reaches listeners either as AdSlot2 events on the
 * shared ObservableList or, with no observers, as callback calls posted to the main thread.
 * onRefresh starts every loader in the chain and may queue tryLoadNext on mainHandler. onRelease
 * hands control to the parent's onRefresh, or at the root to startLoading2. mainHandler's queue is
 * emptied whenever a loader is chosen and on destroy.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Observer;

/**
 * Abstract chain node whose parent is walked by findLoader, getSelection, selectBestLoader and
 * tryLoadNext. Those walks only recurse through parents that are themselves AdLoaderWrapper, where
 * getSelection needs that type.
 */
public abstract class AdLoaderWrapper extends AdChainNode {
    /**
     * Best successful loader seen in non-report mode that was not yet selected. onLoaderReady can
     * promote it, and selectBestLoader uses it first as the fallback.
     */
    public AdLoader currentLoader;

    /**
     * Filled in by selectBestLoader and onRefresh. Callers read it through getSelection, which
     * prefers an ancestor's holder when that holder already has a loader.
     */
    public final AdLoaderHolder loaderSelection = new AdLoaderHolder();
    // 主线程处理程序
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Set once a loader has been selected in processLoader or onLoaderReady, or after the root
     * runs startLoading2. While it is true, the canReach selection paths in both methods are
     * skipped.
     */
    public boolean retryScheduled;

    /**
     * A value of -1 means no bid is known. onRefresh sets it to the bid price of the last loader
     * in the chain, and onRelease only sends a score event when it is zero or more.
     */
    public double bestPrice = -1.0;

    /**
     * Created on demand by addObserver. While it is null or has no observers, results go to
     * callback instead of observer events.
     */
    public ObservableList observable;

    public volatile boolean running = false;

    public AdLoaderWrapper(CacheConfig config) {
        super(config);
    }

    /**
     * Posted to the main thread by notifySelected. When a load manager and a first loader both
     * exist, it writes the loader's SDK name, the layer, the price, the manager's enabled flag and
     * the loader id to the manager log. It then logs the id, which stays empty when no first
     * loader remains, and fires onAdLoaded.
     */
    private void reportLoaded() {
        long startTime = System.currentTimeMillis();
        AdLoader firstLoader;
        if (loadManager != null && (firstLoader = getFirstLoader()) != null) {
            loadManager.appendLog(StringFog.decrypt(new byte[]{}, new byte[]{}) + firstLoader.getSource().getSdkName());
            loadManager.appendLog(StringFog.decrypt(new byte[]{}, new byte[]{}) + layer);
            loadManager.appendLog(StringFog.decrypt(new byte[]{}, new byte[]{}) + firstLoader.getPrice());
            loadManager.appendLog(StringFog.decrypt(new byte[]{}, new byte[]{}) + loadManager.isEnabled());
            loadManager.appendLog(StringFog.decrypt(new byte[]{}, new byte[]{}) + firstLoader.getId());
        }
        String loaderId = "";
        firstLoader = getFirstLoader();
        if (firstLoader != null) loaderId = firstLoader.getId();
        LogHelper2.infoToFile(logTag, logPrefix + StringFog.decrypt(new byte[]{}, new byte[]{}) + loaderId
                + StringFog.decrypt(new byte[]{}, new byte[]{}), logEnabled);
        if (callback != null) callback.onAdLoaded();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196326l) {
            System.out.println(executionTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posted by startLoading2 with the first loader it found, so adLoader is non-null here. It
     * logs the id and then fires callback.onAdLoaded if a callback is set.
     */
    private void notifyLoaded2(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        LogHelper2.infoToFile(logTag, logPrefix + StringFog.decrypt(new byte[]{}, new byte[]{}) + adLoader.getId()
                + StringFog.decrypt(new byte[]{}, new byte[]{}), logEnabled);
        if (callback != null) callback.onAdLoaded();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196326l) {
            System.out.println(executionTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True only for a positive count that does not exceed layer. For example, count 2 with layer 3
     * gives true, count 4 gives false, and count 0 gives false. When onRefresh gets false, it
     * schedules tryLoadNext.
     */
    private boolean isWithinLimit() {
        long startTime = System.currentTimeMillis();
        boolean result = strategy.getCount() > 0 && strategy.getCount() <= layer;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196326l) {
            System.out.println(executionTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Posted by startLoading2 when the chain has no first loader. It logs to the manager when one
     * exists and reports failure through callback.onAdFailed.
     */
    private void notifyFailed() {
        long startTime = System.currentTimeMillis();
        AdLoadManager2 loadManager;
        if ((loadManager = this.loadManager) != null) {
            loadManager.appendLog(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        LogHelper2.infoToFile(logTag, logPrefix + StringFog.decrypt(new byte[]{}, new byte[]{}), logEnabled);
        if (callback != null) callback.onAdFailed(StringFog.decrypt(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196326l) {
            System.out.println(executionTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    // 尝试加载下一个加载器（补充缓存操作）
    private void tryLoadNext() {
        // Runs later on mainHandler, after the timestamp delay set in scheduleLoad, unless a
        // selection has already emptied the handler queue.
        long startTime = System.currentTimeMillis();
        // From here on, processLoader sends successful loaders through addLoader, and
        // onLoaderReady skips onRelease. The replaced flag restarts at false so the final check
        // below can tell whether anything was picked.
        reportEnabled = true;
        this.replaced = false;
        // A loader that is fresh from createLoader is replaced by the manager's pending loader
        // when that loader is for the same placementKey. The equals call needs the pending
        // loader's key to be non-null.
        AdLoader loader = createLoader(this.adPlatform, 0);
        AdLoader cached = this.loadManager.getPendingLoader();
        if (cached != null && cached.getPlacementKey().equals(this.placementKey)) {
            LogHelper2.infoToFile(logTag, logPrefix + StringFog.decrypt(new byte[]{}, new byte[]{}), logEnabled);
            loader = cached;
        }
        // When a loader was found, it is selected and onFinish runs straight away. In the else
        // branch, a non-root node does nothing, so it only reaches the onRelease check below.
        if (loader != null) {
            LogHelper2.infoToFile(logTag, logPrefix + StringFog.decrypt(new byte[]{}, new byte[]{}) + loader.getId(), logEnabled);
            logLoader(loader);
            this.replaced = true;
            notifySelected(loader);
            LogHelper2.debugChunked(this.logTag, this.logPrefix + StringFog.decrypt(new byte[]{}, new byte[]{}));
            onFinish();
        } else {
            LogHelper2.infoToFile(logTag, logPrefix + StringFog.decrypt(new byte[]{}, new byte[]{}), logEnabled);
            // At the root, the walk starts at the load manager's listener and climbs through
            // getParent. It takes pickBest from the first node whose non-empty loaderList gives a
            // non-null result. onFinish runs even when the walk finds nothing.
            if (this.parent == null) {
                AdChainNode rootNode = getLoadManager().getListener();
                while (rootNode != null) {
                    if (rootNode.loaderList.size() > 0) {
                        AdLoader pickBest = pickBest(rootNode.loaderList);
                        if (pickBest != null) {
                            LogHelper2.infoToFile(this.logTag, this.logPrefix + StringFog.decrypt(new byte[]{}, new byte[]{})
                                    + pickBest.getId(), logEnabled);
                            logLoader(pickBest);
                            this.replaced = true;
                            this.loaderList.clear();
                            notifySelected(pickBest);
                            break;
                        }
                    }
                    rootNode = rootNode.getParent();
                }
                LogHelper2.debugChunked(this.logTag, this.logPrefix + StringFog.decrypt(new byte[]{}, new byte[]{}));
                onFinish();
            }
        }
        // Releases upward when nothing was picked, or when the count is still under timeout. For
        // example, with replaced true, count 1 and timeout 3 it still releases, while count 3 with
        // timeout 3 does not.
        if (!this.replaced || this.strategy.getCount() < this.timeout) {
            onRelease();
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196326l) {
            System.out.println(executionTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True for a positive count that is not equal to layer. For example, with layer 3, count 2 or
     * 5 gives true, while count 3 or 0 gives false. processLoader uses this to choose between
     * keeping a result and the canReach selection path.
     */
    public boolean isCountDiffers() {
        long startTime = System.currentTimeMillis();
        boolean result = strategy.getCount() > 0 && strategy.getCount() != layer;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196326l) {
            System.out.println(executionTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // 处理一次加载结果：成功时按层级与价格决定是否选用，失败时交给 onLoaderReady
    public void processLoader(AdLoader newLoader) {
        long startTime = System.currentTimeMillis();
        // With an empty chain, a loader is kept only if it succeeded and has not expired; anything
        // else is dropped silently. This branch never reaches onLoaderReady or logDecision.
        if (isEmpty()) {
            LogHelper2.infoToFile(logTag, logPrefix + StringFog.decrypt(new byte[]{}, new byte[]{}), logEnabled);
            if (newLoader.loadSuccess && !newLoader.isExpired()) {
                attachLoader(newLoader);
                cacheLoader(this.adPlatform, newLoader);
                if (isCached()) {
                    this.loadManager.reportLoad(this.adPlatform);
                }
            }
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712487196326l) {
                System.out.println(executionTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        } else {
            // The selection is refreshed before this result is weighed, so loaderSelection
            // reflects the loaders that finished earlier.
            selectBestLoader();
            this.debugLog.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
            this.debugLog.append(newLoader.getId());
            this.debugLog.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
            this.debugLog.append(newLoader.getPrice());
            this.debugLog.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
            // Both the eviction and the count increment happen before the count is compared, so
            // isCountDiffers and canReach see the count that includes this loader.
            if (newLoader.loadSuccess) {
                evictLoader(newLoader);
                this.strategy.increment();
                // In report mode, the loader is only stored through addLoader, and the method
                // returns before logDecision.
                if (this.reportEnabled) {
                    addLoader(newLoader);
                    long endTime = System.currentTimeMillis();
                    long executionTime = endTime - startTime;
                    if (executionTime > 1712487196326l) {
                        System.out.println(executionTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    return;
                } else {
                    // When the count is off the layer, the result is stored as currentLoader
                    // without notifying anyone. Any pending tryLoadNext is cancelled because a
                    // usable loader now exists.
                    if (this.isCountDiffers()) {
                        LogHelper2.info(this.logTag, this.logPrefix + StringFog.decrypt(new byte[]{}, new byte[]{})
                                + this.timeout + StringFog.decrypt(new byte[]{}, new byte[]{}) + this.strategy.getCount());
                        mainHandler.removeCallbacksAndMessages(null);
                        this.replaced = true;
                        attachLoader(newLoader);
                        cacheLoader(this.adPlatform, newLoader);
                        logLoader(newLoader);
                        this.currentLoader = newLoader;
                        if (isCached()) {
                            this.loadManager.reportLoad(this.adPlatform);
                        }
                    } else {
                        // When the count is on the layer (or not positive) and no selection has
                        // happened yet, a reachable loader is selected now. Pinning the count to
                        // layer and setting retryScheduled stops a later result from being
                        // selected the same way.
                        if (!this.retryScheduled && canReach(newLoader)) {
                            mainHandler.removeCallbacksAndMessages(null);
                            this.replaced = true;
                            this.debugLog.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            attachLoader(newLoader);
                            cacheLoader(this.adPlatform, newLoader);
                            logLoader(newLoader);
                            LogHelper2.infoToFile(this.logTag, this.logPrefix + StringFog.decrypt(new byte[]{}, new byte[]{})
                                    + newLoader.getName() + StringFog.decrypt(new byte[]{}, new byte[]{})
                                    + newLoader.getId() + StringFog.decrypt(new byte[]{}, new byte[]{})
                                    + newLoader.getId(), logEnabled);
                            this.currentLoader = newLoader;
                            notifySelected(newLoader);
                            this.retryScheduled = true;
                            this.strategy.setCount(layer);
                        } else {
                            // When it is not selected, the loader is still attached and cached. It
                            // replaces currentLoader only when there is none or
                            // isHigherPrice(current, new) holds.
                            AdLoader loader;
                            if ((loader = this.currentLoader) == null || this.isHigherPrice(loader, newLoader)) {
                                this.currentLoader = newLoader;
                            }
                            LogHelper2.infoToFile(this.logTag, this.logPrefix + StringFog.decrypt(new byte[]{}, new byte[]{})
                                    + newLoader.getName() + StringFog.decrypt(new byte[]{}, new byte[]{})
                                    + newLoader.getId() + StringFog.decrypt(new byte[]{}, new byte[]{})
                                    + newLoader.getId(), logEnabled);
                            this.debugLog.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            attachLoader(newLoader);
                            cacheLoader(this.adPlatform, newLoader);
                        }
                    }
                }
                // Every non-report success ends in logDecision, which may call onRelease to start
                // the next round.
                logDecision(newLoader);
                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1712487196326l) {
                    System.out.println(executionTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        // Reached only when a non-empty chain receives a failed loader. In report mode that is
        // only logged; otherwise onLoaderReady decides whether currentLoader can be used instead.
        LogHelper2.infoToFile(logTag, logPrefix + StringFog.decrypt(new byte[]{}, new byte[]{})
                + newLoader.getName() + StringFog.decrypt(new byte[]{}, new byte[]{})
                + newLoader.getId() + StringFog.decrypt(new byte[]{}, new byte[]{})
                + newLoader.getId(), logEnabled);
        LogHelper2.info(this.logTag, this.logPrefix + StringFog.decrypt(new byte[]{}, new byte[]{})
                + this.timeout + StringFog.decrypt(new byte[]{}, new byte[]{})
                + newLoader.getId() + StringFog.decrypt(new byte[]{}, new byte[]{})
                + this.strategy.getCount());
        if (this.reportEnabled) {
            LogHelper2.infoToFile(this.logTag, this.logPrefix + StringFog.decrypt(new byte[]{}, new byte[]{}), logEnabled);
        } else {
            this.onLoaderReady(newLoader);
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196326l) {
            System.out.println(executionTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public void startLoading() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196326l) {
            System.out.println(executionTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public void startLoading2() {
        long startTime = System.currentTimeMillis();
        // When observers exist, they get a single AdSlot2 event and nothing is reported to the
        // callback or load manager here.
        if (hasObservers()) {
            AdSlot2 adInfo = new AdSlot2(StringFog.decrypt(new byte[]{}, new byte[]{}));
            observable.notifyObservers(adInfo);
        } else {
            // A successful refillChain, or a first loader being present, marks the node as
            // replaced. The callback result is posted to the main thread rather than called
            // inline, and reportLoad runs in both the loaded and failed cases.
            if (refillChain(null)) {
                this.replaced = true;
            }
            AdLoader firstLoader;
            if ((firstLoader = getFirstLoader()) != null) {
                this.preloadEnabled = true;
                this.replaced = true;
                String string = StringFog.decrypt(new byte[]{}, new byte[]{});
                LogHelper2.infoToFile(this.logTag, this.logPrefix + string, logEnabled);
                ThreadUtils2.postToMainThread(() -> notifyLoaded2(firstLoader));
            } else {
                LogHelper2.infoToFile(this.logTag, this.logPrefix + StringFog.decrypt(new byte[]{}, new byte[]{}), logEnabled);
                ThreadUtils2.postToMainThread(() -> notifyFailed());
            }
            AdLoadManager2 loadManager;
            if ((loadManager = this.loadManager) != null) {
                loadManager.reportLoad(this.adPlatform);
            }
        }
        this.startLoading();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196326l) {
            System.out.println(executionTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * First logs the loader and appends it to debugLog, then runs processLoader. onLoadReport
     * follows the same steps.
     */
    @Override
    public void doLoad(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        LogHelper2.infoToFile(logTag, logPrefix + StringFog.decrypt(new byte[]{}, new byte[]{})
                + adLoader.getName() + StringFog.decrypt(new byte[]{}, new byte[]{})
                + adLoader.getId() + StringFog.decrypt(new byte[]{}, new byte[]{}), logEnabled);
        debugLog.append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(adLoader.getLabel())
                .append(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(adLoader.getId())
                .append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(adLoader.getPrice())
                .append(StringFog.decrypt(new byte[]{}, new byte[]{}));
        processLoader(adLoader);
        // In non-report mode, an empty chain only notifies observers, while a chain with a head
        // goes on to onFinish. This reads reportEnabled after processLoader has run.
        if (!this.reportEnabled) {
            if (this.headLoader == null) {
                if (this.hasObservers()) {
                    AdSlot2 adInfo = new AdSlot2(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    this.observable.notifyObservers(adInfo);
                }
            } else {
                this.onFinish();
            }
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196326l) {
            System.out.println(executionTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Searches this node's own chain through findLoader2 first, then asks each ancestor in turn.
     * It returns null only when the root also finds nothing.
     */
    @Override
    public AdLoader findLoader(boolean fetchNext) {
        long startTime = System.currentTimeMillis();
        AdLoader loader;
        if ((loader = this.findLoader2(fetchNext)) != null) {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712487196325l) {
                System.out.println(executionTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return loader;
        }
        AdChainNode adChainNode;
        if ((adChainNode = this.parent) != null) {
            AdLoader loader2 = adChainNode.findLoader(fetchNext);
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712487196325l) {
                System.out.println(executionTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return loader2;
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196325l) {
            System.out.println(executionTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void onRelease() {
        long startTime = System.currentTimeMillis();
        // Observers hear the known bid as the event score only once onRefresh has set bestPrice;
        // the initial -1 suppresses the event.
        if (hasObservers() && this.bestPrice >= 0.0) {
            AdSlot2 adInfo = new AdSlot2(StringFog.decrypt(new byte[]{}, new byte[]{}));
            adInfo.score = this.bestPrice;
            observable.notifyObservers(adInfo);
        }
        // A child clears its debug log and makes the parent reload its own chain. The root instead
        // restarts delivery through startLoading2 and marks retryScheduled, which blocks the
        // canReach selections that follow.
        if (this.parent != null) {
            LogHelper2.infoToFile(this.logTag, this.logPrefix + StringFog.decrypt(new byte[]{}, new byte[]{}), logEnabled);
            this.debugLog.setLength(0);
            this.parent.onRefresh();
        } else {
            LogHelper2.infoToFile(this.logTag, this.logPrefix + StringFog.decrypt(new byte[]{}, new byte[]{}), logEnabled);
            this.startLoading2();
            this.retryScheduled = true;
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196326l) {
            System.out.println(executionTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    // 获取加载器选择
    public AdLoaderHolder getSelection() {
        // The recursion means the topmost ancestor whose holder has a loader wins. For example,
        // when the root has a loader and the middle node does not, a child gets the root's holder.
        // A parent that is not an AdLoaderWrapper ends the climb.
        long startTime = System.currentTimeMillis();
        AdChainNode adChainNode = this.parent;
        if (adChainNode != null && adChainNode instanceof AdLoaderWrapper) {
            AdLoaderHolder selection = ((AdLoaderWrapper) adChainNode).getSelection();
            if (selection.loader != null) {
                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1712487196326l) {
                    System.out.println(executionTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                return selection;
            }
        }
        AdLoaderHolder result = this.loaderSelection;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196326l) {
            System.out.println(executionTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Also serves as the switch between event delivery and direct callback delivery in most
     * methods here.
     */
    public boolean hasObservers() {
        long startTime = System.currentTimeMillis();
        boolean result = observable != null && observable.countObservers() > 0;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196326l) {
            System.out.println(executionTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Walks the chain from headLoader only while loaders have finished, and stops at the first one
     * still loading.
     */
    public void selectBestLoader() {
        long startTime = System.currentTimeMillis();
        AdLoader loader = headLoader;
        while (loader != null && loader.loadFinished) {
            if (this.loaderSelection.loader != null) {
                // An earlier pick is kept once it succeeded, and failed loaders never displace it.
                // For example, given finished A (failed) then B (succeeded), A is picked first and
                // B then replaces it, because A.loadSuccess is false and B has not failed.
                if (this.loaderSelection.loader.loadSuccess || loader.isFailed()) {
                    loader = loader.getNext();
                    continue;
                }
            }
            loaderSelection.loader = loader;
            loader = loader.getNext();
        }
        // The fallback is set only when something was picked. It is taken from currentLoader, then
        // the pick's next loader, then the parent's head, and stays unchanged if none exists.
        if (this.loaderSelection.loader != null) {
            if (this.currentLoader != null)
                this.loaderSelection.fallbackLoader =
                    this.currentLoader;
            else if ((loader = this.loaderSelection.loader.getNext()) !=
                    null)
                this.loaderSelection.fallbackLoader = loader;
            else if (this.parent != null && this.parent.headLoader !=
                    null)
                this.loaderSelection.fallbackLoader =
                        this.parent.headLoader;
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196326l) {
            System.out.println(executionTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called by a child's onRelease, or by onRelease itself through the empty-chain path. An empty
     * chain passes straight on up through onRelease.
     */
    @Override
    public void onRefresh() {
        long startTime = System.currentTimeMillis();
        loaderList.clear();
        if (isEmpty()) {
            onRelease();
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712487196325l) {
                System.out.println(executionTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        } else {
            AdLoader next;
            // Starts every loader from head to tail and counts each start against the placement.
            // The next link is read after load() is called.
            for (AdLoader loader = headLoader; loader != null; loader = next) {
                LogHelper2.infoToFile(this.logTag, this.logPrefix + StringFog.decrypt(new byte[]{}, new byte[]{})
                        + loader.getName() + StringFog.decrypt(new byte[]{}, new byte[]{})
                        + loader.getId() + StringFog.decrypt(new byte[]{}, new byte[]{})
                        + loader.getSource().getSdkName() + StringFog.decrypt(new byte[]{}, new byte[]{}), logEnabled);
                debugLog.append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(getLayer())
                        .append(StringFog.decrypt(new byte[]{}, new byte[]{}));
                loader.load();
                this.getLoadManager().incrementLoadCount(this.placementKey);
                next = loader.getNext();
                // Only the tail's bid price is kept, so bestPrice is the bid of the last loader in
                // the chain.
                if (next == null) this.bestPrice = loader.getBidPrice();
            }
            // When the count is outside the range 1..layer, tryLoadNext is queued as a timed
            // follow-up. For example, count 0 always schedules it.
            if (!this.isWithinLimit()) {
                scheduleLoad();
            } else {
                LogHelper2.debugChunked(this.logTag, this.logPrefix + StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            this.loaderSelection.fallbackLoader = headLoader;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712487196326l) {
                System.out.println(executionTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
    }

    /**
     * Called by onLoaderReady when it resets state.
     */
    public void resetState() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196326l) {
            System.out.println(executionTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * In report mode, only the root asks the manager to load again.
     */
    @Override
    public void onFinish() {
        long startTime = System.currentTimeMillis();
        // With observers, a single AdSlot2 event replaces every reload request below.
        if (!hasObservers()) {
            if (this.isReportEnabled()) {
                if (this.parent == null) {
                    this.getLoadManager().loadAd(this.placementKey);
                }
            } else if (this.validateChain() && !this.replaced) {
                // A valid chain with nothing selected yet triggers a reload only at the root.
                if (this.parent == null) {
                    this.getLoadManager().loadAd(this.placementKey);
                }
                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1712487196326l) {
                    System.out.println(executionTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                return;
            } else {
                // With reportEnabled set, a node that still has a first loader always reloads,
                // even when it is not the root. A root with an empty chain reloads as well.
                // Otherwise the chain's validity decides.
                if (this.reportEnabled) {
                    if (this.getFirstLoader() != null) {
                        this.getLoadManager().loadAd(this.placementKey);
                        long endTime = System.currentTimeMillis();
                        long executionTime = endTime - startTime;
                        if (executionTime > 1712487196326l) {
                            System.out.println(executionTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                        return;
                    } else if (this.parent == null) {
                        this.getLoadManager().loadAd(this.placementKey);
                        long endTime = System.currentTimeMillis();
                        long executionTime = endTime - startTime;
                        if (executionTime > 1712487196326l) {
                            System.out.println(executionTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                }
                if (this.validateChain()) {
                    this.getLoadManager().loadAd(this.placementKey);
                    long endTime = System.currentTimeMillis();
                    long executionTime = endTime - startTime;
                    if (executionTime > 1712487196326l) {
                        System.out.println(executionTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }
        } else {
            AdSlot2 adInfo = new AdSlot2(StringFog.decrypt(new byte[]{}, new byte[]{}));
            observable.notifyObservers(adInfo);
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712487196326l) {
                System.out.println(executionTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196326l) {
            System.out.println(executionTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delays by timestamp milliseconds through postDelayed. Every removeCallbacksAndMessages(null)
     * call on mainHandler cancels this along with any other queued work.
     */
    public void scheduleLoad() {
        long startTime = System.currentTimeMillis();
        mainHandler.postDelayed(() -> tryLoadNext(), timestamp);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196326l) {
            System.out.println(executionTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the live buffer itself, so later appends and onRelease's setLength(0) are visible
     * through it.
     */
    public StringBuffer getLog() {
        long startTime = System.currentTimeMillis();
        StringBuffer result = debugLog;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196326l) {
            System.out.println(executionTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * With a valid chain, the count against timeout picks one of three outcomes. For example, with
     * timeout 3, count 1 calls onRelease for another round and count 3 only warns. With timeout 1
     * and count 1, the first two tests fail and only the info line is logged.
     */
    public void logDecision(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        if (strategy.getCount() < timeout && validateChain()) {
            LogHelper2.warn(logTag, logPrefix + StringFog.decrypt(new byte[]{}, new byte[]{})
                    + strategy.getCount() + StringFog.decrypt(new byte[]{}, new byte[]{})
                    + timeout + StringFog.decrypt(new byte[]{}, new byte[]{}));
            onRelease();
        } else if (validateChain() && (timeout > 1 && strategy.getCount() >= timeout)) {
            LogHelper2.warn(logTag, logPrefix + StringFog.decrypt(new byte[]{}, new byte[]{})
                    + strategy.getCount() + StringFog.decrypt(new byte[]{}, new byte[]{})
                    + timeout + StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (validateChain() && timeout <= 1) {
            LogHelper2.info(logTag, logPrefix + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196326l) {
            System.out.println(executionTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A non-null loader is attached, cached, flagged as initialized and appended to loaderList,
     * which tryLoadNext's pickBest walk reads. A null loader is only logged. Both cases end with
     * recheck.
     */
    public void addLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (loader != null) {
            LogHelper2.infoToFile(this.logTag, this.logPrefix + StringFog.decrypt(new byte[]{}, new byte[]{})
                    + loader.getName() + StringFog.decrypt(new byte[]{}, new byte[]{})
                    + loader.getId() + StringFog.decrypt(new byte[]{}, new byte[]{})
                    + loader.getId(), logEnabled);
            debugLog.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
            attachLoader(loader);
            cacheLoader(this.adPlatform, loader);
            debugLog.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
            attachLoader(loader);
            this.initialized = true;
            this.loaderList.add(loader);
            if (this.isCached()) {
                this.loadManager.reportLoad(this.adPlatform);
            }
        } else {
            LogHelper2.infoToFile(this.logTag, this.logPrefix + StringFog.decrypt(new byte[]{}, new byte[]{}), logEnabled);
        }
        this.recheck();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196326l) {
            System.out.println(executionTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Creates the observable on the first registration, so hasObservers stays false until this has
     * run.
     */
    @Override
    public void addObserver(Observer observer) {
        long startTime = System.currentTimeMillis();
        if (observable == null) observable = new ObservableList();
        observable.addObserver(observer);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196325l) {
            System.out.println(executionTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null whenever nothing has been marked replaced. When a head exists, its
     * findAvailable result is returned even if that result is null.
     */
    public AdLoader findLoader2(boolean fetchNext) {
        long startTime = System.currentTimeMillis();
        if (this.replaced) {
            if (this.headLoader != null) {
                AdLoader loader = this.headLoader.findAvailable();
                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1712487196325l) {
                    System.out.println(executionTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                return loader;
            }
            // Without fetchNext, an empty chain is left as is. With fetchNext, one loader is
            // polled, and the lookup is then retried recursively; that retry returns null once the
            // poll yields nothing.
            if (!fetchNext) {
                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1712487196325l) {
                    System.out.println(executionTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            AdLoader adLoader = this.pollFirstLoader(false);
            if (adLoader != null) {
                LogHelper2.infoToFile(this.logTag, this.logPrefix + StringFog.decrypt(new byte[]{}, new byte[]{})
                        + adLoader.getId(), logEnabled);
                this.replaced = true;
                this.logLoader(adLoader);
                AdLoader result = this.findLoader2(fetchNext);
                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1712487196325l) {
                    System.out.println(executionTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196325l) {
            System.out.println(executionTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Reached from processLoader for a failed result in non-report mode. A held candidate is
     * selected here when no selection happened yet and it is reachable, mirroring processLoader's
     * canReach path.
     */
    public void onLoaderReady(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (this.currentLoader != null && !this.retryScheduled && this.canReach(this.currentLoader)) {
            mainHandler.removeCallbacksAndMessages(null);
            this.replaced = true;
            LogHelper2.infoToFile(this.logTag, this.logPrefix + StringFog.decrypt(new byte[]{}, new byte[]{})
                    + this.currentLoader.getName() + StringFog.decrypt(new byte[]{}, new byte[]{})
                    + this.currentLoader.getId() + StringFog.decrypt(new byte[]{}, new byte[]{})
                    + this.currentLoader.getId(), logEnabled);
            this.logLoader(this.currentLoader);
            this.notifySelected(this.currentLoader);
            this.retryScheduled = true;
            // Pinning the count to layer and then calling logDecision lets the
            // count-versus-timeout check decide whether another round starts.
            this.strategy.setCount(layer);
            this.logDecision(loader);
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712487196326l) {
                System.out.println(executionTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        } else {
            // When report mode is on and there is no candidate, pending work is cancelled and the
            // node is marked finished. onRelease runs only if the reportEnabled field is false.
            // recheck runs in this branch whether or not the condition holds.
            if (this.isReportEnabled() && this.currentLoader == null) {
                mainHandler.removeCallbacksAndMessages(null);
                this.replaced = false;
                resetState();
                this.finished = true;
                if (!this.reportEnabled) {
                    LogHelper2.infoToFile(this.logTag, this.logPrefix + StringFog.decrypt(new byte[]{}, new byte[]{}), logEnabled);
                    onRelease();
                }
            }
            this.recheck();
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196326l) {
            System.out.println(executionTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same flow as doLoad; only the log line differs, showing the bid price in place of the
     * trailing text.
     */
    @Override
    public void onLoadReport(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        LogHelper2.infoToFile(this.logTag, this.logPrefix + StringFog.decrypt(new byte[]{}, new byte[]{})
                + loader.getName() + StringFog.decrypt(new byte[]{}, new byte[]{})
                + loader.getId() + StringFog.decrypt(new byte[]{}, new byte[]{})
                + loader.getBidPrice(), logEnabled);
        this.debugLog.append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(loader.getLabel())
                .append(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(loader.getId())
                .append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(loader.getPrice())
                .append(StringFog.decrypt(new byte[]{}, new byte[]{}));
        processLoader(loader);
        if (!this.reportEnabled) {
            if (this.headLoader == null) {
                if (this.hasObservers()) {
                    AdSlot2 adInfo = new AdSlot2(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    this.observable.notifyObservers(adInfo);
                }
            } else {
                this.onFinish();
            }
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196326l) {
            System.out.println(executionTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A strict comparison of getPrice, so equal prices give false. For example, 2.0 against 1.5
     * gives true and 1.5 against 1.5 gives false.
     */
    public boolean isHigherPrice(AdLoader adLoader1, AdLoader adLoader2) {
        long startTime = System.currentTimeMillis();
        boolean result = adLoader1.getPrice() > adLoader2.getPrice();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196326l) {
            System.out.println(executionTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Queued tryLoadNext runs and observers are dropped before the superclass tears the chain
     * down.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        mainHandler.removeCallbacksAndMessages(null);
        if (this.observable != null) {
            this.observable.deleteObservers();
        }
        super.destroy();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196326l) {
            System.out.println(executionTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * With observers, the event carries this wrapper as its loader, and a debug line shows timeout
     * and count when timeout is above 1.
     */
    public void notifySelected(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        if (this.hasObservers()) {
            if (timeout > 1) {
                LogHelper2.debugChunked(logTag, logPrefix + StringFog.decrypt(new byte[]{}, new byte[]{})
                        + timeout + StringFog.decrypt(new byte[]{}, new byte[]{}) + strategy.getCount());
            }
            AdSlot2 adInfo = new AdSlot2(StringFog.decrypt(new byte[]{}, new byte[]{}));
            adInfo.loader = this;
            observable.notifyObservers(adInfo);
        } else {
            // Without observers, the first loader is marked used before refillChain receives it.
            // reportLoaded is then posted, so the callback fires later on the main thread, after
            // reportLoad has already been sent.
            AdLoader firstLoader = getFirstLoader();
            if (firstLoader != null) {
                firstLoader.markUsed();
            }
            refillChain(firstLoader);
            LogHelper2.infoToFile(logTag, logPrefix + StringFog.decrypt(new byte[]{}, new byte[]{}), logEnabled);
            ThreadUtils2.postToMainThread(() -> reportLoaded());
            if (loadManager != null) loadManager.reportLoad(adPlatform);
        }
        startLoading();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196326l) {
            System.out.println(executionTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the same holder getSelection picks, which may be an ancestor's.
     */
    @Override
    public AdLoaderHolder getAdInfo() {
        long startTime = System.currentTimeMillis();
        AdLoaderHolder sel = this.getSelection();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196326l) {
            System.out.println(executionTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return sel;
    }
}
