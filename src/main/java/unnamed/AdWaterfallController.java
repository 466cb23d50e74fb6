/*
 * Shows an ad for a waterfall node by picking the node's current loader and replacing it when it
 * has already been shown, has expired, or is outranked, reporting failure through the node's
 * callback when nothing usable is left. The static loadAndShow holds the whole flow: it looks for
 * a loader on the node, then through AdSelector, then on the parent node, and otherwise calls
 * onFailure. Once it has a loader it either keeps it or promotes a replacement, then notifies a
 * load or shows a replacement copy. isReady runs the same freshness checks without showing
 * anything, and showAdInActivity passes this node to loadAndShow. The node's loaderList, replaced
 * flag, debugLog and callback are shared across these steps.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

public class AdWaterfallController extends AdLoaderWrapper {
    /**
     * Builds logPrefix, which every log call in this class puts in front of its message, from
     * adUnitId, the cache summary and layer.
     */
    public AdWaterfallController(CacheConfig cacheConfig) {
        super(cacheConfig);
        this.logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheConfig.getSummary() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.layer + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static void loadAndShow(AdChainNode wf, Activity activity, int containerId) {
        long startTime = System.currentTimeMillis();
        LogHelper2.info(wf.logTag, wf.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Both picks are taken before anything is evicted, so bestLoader reflects loaderList as it
        // was on entry.
        AdLoader loader = wf.findLoader(true);
        AdLoader bestLoader = selectBestLoader(wf.loaderList);
        // A load is reported for the platform whenever the node still has candidate loaders,
        // whatever branch follows.
        boolean flag = wf.loaderList.size() > 0;
        if (flag) {
            wf.getLoadManager().reportLoad(wf.adPlatform);
        }
        // With no loader on the node, the first result of AdSelector.chooseAds is used instead,
        // and replaced is set so the node records that it is not serving its own loader.
        if (loader == null) {
            AdLoader[] chooseAds = AdSelector.chooseAds(wf.adUnitId, wf.loadManager, null, true, false);
            loader = chooseAds.length > 0 ? chooseAds[0] : null;
            if (loader == null) {
                LogHelper2.info(wf.logTag, wf.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                wf.replaced = true;
                wf.logLoader(loader);
            }
        }
        // Still nothing: the request goes up to the parent node if there is one, otherwise it ends
        // in onFailure with code 500, or 509 when the load manager reports the placement slot as
        // still running.
        if (loader == null) {
            AdChainNode parent = wf.parent;
            if (parent != null) {
                LogHelper2.info(wf.logTag, wf.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                parent.showAdInActivity(activity, containerId);
            } else {
                LogHelper2.info(wf.logTag, wf.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                wf.replaced = false;
                int errorCode = 500;
                String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (wf.getLoadManager().isSlotRunning(wf.placementKey)) {
                    errorCode = 509;
                    message = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                AdLoadCallback3 callback = wf.callback;
                if (callback != null) {
                    callback.onFailure(new AdInfo4(errorCode, message));
                }
            }
            // Each exit path measures elapsed time since startTime and prints it only past a fixed
            // threshold.
            long j = System.currentTimeMillis() - startTime;
            if (j > 1712487196347L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // The loader is attached to this node before its shown and expired state is checked, so
        // any later show or failure is tied to wf.
        loader.attachTo(wf);
        LogHelper2.info(wf.logTag, wf.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean shown = loader.hasShown();
        boolean isExpired = ExpiringLoader.isExpiredLoader(loader);
        // A loader that has been shown or has expired is not reused, and reason records which of
        // the two applied. The top-ranked list entry is preferred and removed from loaderList so
        // it cannot be picked again. Otherwise the stale loader is evicted and createOrFindLoader
        // is asked for another one, and an answer that is the same object counts as none.
        if (shown || isExpired) {
            String reason = shown ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
            LogHelper2.info(wf.logTag, wf.logPrefix + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getName());
            if (bestLoader != null) {
                wf.loaderList.remove(bestLoader);
                LogHelper2.infoToFile(wf.logTag, wf.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getName(), wf.enabled);
            } else {
                wf.evictLoader(loader);
                bestLoader = wf.createOrFindLoader(loader, true);
                if (bestLoader == loader) {
                    bestLoader = null;
                }
                if (bestLoader != null) {
                    LogHelper2.infoToFile(wf.logTag, wf.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getName(), wf.enabled);
                }
            }
            // After the old loader is detached and the new one passed to logLoader,
            // showAdInActivity runs the whole selection again on this node.
            if (bestLoader != null) {
                LogHelper2.info(wf.logTag, wf.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getName());
                wf.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                wf.detachLoader(loader, false);
                wf.logLoader(bestLoader);
                wf.showAdInActivity(activity, containerId);
            } else {
                // No substitute exists: the stale loader gets an error that includes reason, and
                // the callback receives code 503 with that reason.
                LogHelper2.info(wf.logTag, wf.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                loader.setError(StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                AdLoadCallback3 callback = wf.callback;
                if (callback != null) {
                    callback.onFailure(new AdInfo4(503, reason));
                }
            }
            long j2 = System.currentTimeMillis() - startTime;
            if (j2 > 1712487196347L) {
                System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }

        LogHelper2.debugChunked(wf.logTag, wf.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getName());
        // The configured flag from AdLoadCache shapes how either replacement lookup below
        // searches.
        boolean configured = AdLoadCache.isConfigured(loader);
        AdLoader bestLoader2;
        // Without price sorting, a replacement from createOrFindLoader takes over. The current
        // loader is evicted and, unless pinned, goes back to the cache with a load report so it
        // can serve later.
        if (!wf.sortByPrice) {
            bestLoader2 = wf.createOrFindLoader(loader, configured);
            if (bestLoader2 != null) {
                wf.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                wf.evictLoader(loader);
                AdLoader bestLoader3 = bestLoader2;
                wf.logLoader(bestLoader3);
                if (!loader.isPinned()) {
                    wf.cacheLoader(wf.adPlatform, loader);
                    wf.getLoadManager().reportLoad(wf.adPlatform);
                }

                LogHelper2.debugChunked(wf.logTag, wf.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader2.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                // No replacement, but the current load is still valid: a session is reported, the
                // loader is cached again (or released if pinned), replaced is cleared and the
                // callback gets code -500.
                if (AdLoadCache.isLoadValid(loader)) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    LogHelper2.warn(wf.logTag, wf.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    EventReporter6.reportSession(loader.getStats(), 1);
                    if (!loader.isPinned()) {
                        wf.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        wf.evictLoader(loader);
                        wf.cacheLoader(wf.adPlatform, loader);
                        wf.getLoadManager().reportLoad(wf.adPlatform);
                    } else {
                        LogHelper2.debugChunked(wf.logTag, wf.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        loader.release();
                    }
                    wf.replaced = false;
                    AdLoadCallback3 callback = wf.callback;
                    if (callback != null) {
                        callback.onFailure(new AdInfo4(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                    long j3 = System.currentTimeMillis() - startTime;
                    if (j3 > 1712487196347L) {
                        System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                }

                // No replacement and no valid load: the current loader is kept as the one to
                // deliver.
                LogHelper2.debugChunked(wf.logTag, wf.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                bestLoader2 = loader;
            }
        } else {
            // With price sorting, findAllLoaders returns a pair, with index 0 as the replacement
            // candidate and index 1 as the loader passed along for clicks.
            AdLoader[] findAllLoadersPair = wf.findAllLoaders(loader, configured);
            bestLoader2 = findAllLoadersPair[0];
            AdLoader needLoaderForClick = findAllLoadersPair[1];
            if (bestLoader2 != null) {
                // A pinned loader is released before eviction, and only an unpinned one is put
                // back in the cache below.
                if (loader.isPinned()) {
                    loader.release();
                }
                wf.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                wf.evictLoader(loader);
                AdLoader bestLoader5 = bestLoader2;
                wf.logLoader(bestLoader5);
                if (!loader.isPinned()) {
                    wf.cacheLoader(wf.adPlatform, loader);
                    wf.getLoadManager().reportLoad(wf.adPlatform);
                }

                if (AdLoadCache.isLoadValid(loader)) {
                    EventReporter6.reportSession(loader.getStats(), 1);
                }
                LogHelper2.debugChunked(wf.logTag, wf.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader5.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                if (AdLoadCache.isLoadValid(loader)) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    LogHelper2.warn(wf.logTag, wf.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    EventReporter6.reportSession(loader.getStats(), 1);
                    if (!loader.isPinned()) {
                        wf.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        wf.evictLoader(loader);
                        wf.cacheLoader(wf.adPlatform, loader);
                        wf.getLoadManager().reportLoad(wf.adPlatform);
                    } else {
                        LogHelper2.debugChunked(wf.logTag, wf.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        loader.release();
                    }
                    wf.replaced = false;
                    AdLoadCallback3 callback = wf.callback;
                    if (callback != null) {
                        callback.onFailure(new AdInfo4(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                    long j4 = System.currentTimeMillis() - startTime;
                    if (j4 > 1712487196347L) {
                        System.out.println(j4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                }

                LogHelper2.debugChunked(wf.logTag, wf.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                bestLoader2 = loader;
            }
            // When the manager exists and the chosen loader is not below the bid limit,
            // AdLoadHelper.loadAd gets the chosen, current and click loaders before delivery.
            if (wf.getLoadManager() != null && !wf.getLoadManager().isBelowBidLimit(null, bestLoader2)) {
                AdLoadHelper.loadAd(bestLoader2, loader, needLoaderForClick);
            }
        }
        // A missing manager or a loader below the bid limit ends in notifyLoaded. Otherwise a
        // replacement copy is built from the chosen loader with this node's manager, callbacks and
        // placement, then attached and shown in the container.
        if (wf.getLoadManager() == null || wf.getLoadManager().isBelowBidLimit(null, bestLoader2)) {
            wf.notifyLoaded(bestLoader2);
        } else {
            AdLoader copyLoader = bestLoader2.createReplacement(activity, wf.getLoadManager(), wf.adCallback, wf.placementKey, wf.callback);
            copyLoader.attachTo(wf);
            copyLoader.show(activity, containerId);
        }
        long j5 = System.currentTimeMillis() - startTime;
        if (j5 > 1712487196347L) {
            System.out.println(j5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isReady() {
        // A loader counts as ready if it came from neither cache, preload nor bidding, or if it is
        // unshown and unexpired. Example: a cached loader that has already been shown fails both
        // tests, so the first queued loader of the same bidding kind takes its place and the check
        // runs again. The recursion stops once a fresh loader is found or pollFirstLoader returns
        // null, which leaves ready false.
        long startTime = System.currentTimeMillis();
        boolean ready = false;
        AdLoader loader = findLoader(true);
        if (loader != null) {
            if((!loader.isFromCache() && !loader.isPreloaded() && !loader.isBidding()) || (!loader.hasShown() && !ExpiringLoader.isExpiredLoader(loader))){
                ready = true;
            }else{
                AdLoader key = this.pollFirstLoader(loader.isBidding());
                if (key != null) {
                    LogHelper2.infoToFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + key.getName(), this.enabled);
                    this.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    this.evictLoader(loader);
                    this.logLoader(key);
                    ready = this.isReady();
                }
            }

        } else if (this.parent != null) {
            // A node with no loader defers readiness to its parent. With no parent it reports not
            // ready.
            ready = this.parent.isReady();
        }
        long j = System.currentTimeMillis() - startTime;
        if (j > 1712487196347L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    @Override
    public void showAdInActivity(Activity activity, int containerId) {
        long startTime = System.currentTimeMillis();
        // All show logic lives in the static loadAndShow, so this node passes itself as the
        // waterfall.
        loadAndShow(this, activity, containerId);
        long j = System.currentTimeMillis() - startTime;
        if (j > 1712487196347L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    // Highest priority wins; ties go to rank, then to time.
    private static AdLoader selectBestLoader(List<AdLoader> simpleLoaders) {
        // Only strict comparisons replace the current best, so on a full tie the earliest entry in
        // the list stays. An empty list returns null. Example: A(priority 2, rank 1, time 100),
        // B(2, 1, 200) and C(1, 5, 300) yield B, because B ties A on priority and rank but has the
        // later time, and C loses despite its higher rank because its priority is lower.
        long startTime = System.currentTimeMillis();
        AdLoader bestLoader = null;
        for (AdLoader individual : simpleLoaders) {
            if (bestLoader == null) {
                bestLoader = individual;
            } else if (bestLoader.getPriority() == individual.getPriority()) {
                if (bestLoader.getRank() == individual.getRank()) {
                    if (bestLoader.getTime() < individual.getTime()) {
                        bestLoader = individual;
                    }
                } else if (bestLoader.getRank() < individual.getRank()) {
                    bestLoader = individual;
                }
            } else if (bestLoader.getPriority() < individual.getPriority()) {
                bestLoader = individual;
            }
        }
        long j = System.currentTimeMillis() - startTime;
        if (j > 1712487196347L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bestLoader;
    }
}
