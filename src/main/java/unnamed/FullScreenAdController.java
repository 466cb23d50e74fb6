/*
 * Drives a chain of AdLoader objects for one full-screen placement: it takes load results, decides
 * whether the chain holds a usable ad, and shows it in an Activity. Load results arrive through
 * doLoad or onLoadReport and go to handleLoadResult, which sets the shared replaced flag and posts
 * the loaded or failed callback to the main thread. findLoader and showAdInActivity act only while
 * replaced is true, and isReady and showAdInActivity work on the chain's first loader, pulling a
 * replacement and retrying recursively when it is unusable. newInstance builds the controller and
 * binds the starting loader as head and tail.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告加载器链控制器
 * 负责加载结果回调、就绪校验与展示流程
 */
public class FullScreenAdController extends AdChainNode {

    /**
     * The prefix uses sortByPrice, adUnitId and layer as they stand after super(cacheConfig)
     * returns, so the values the base constructor leaves in them appear in every later log line.
     */
    public FullScreenAdController(CacheConfig cacheConfig) {
        super(cacheConfig);
        String defaultPolicy = StringDecoder.decode(new byte[]{},
                new byte[]{});
        // The second policy label is used only when sortByPrice is true; otherwise the prefix
        // repeats defaultPolicy.
        String cachePolicy = sortByPrice
                ? StringDecoder.decode(new byte[]{},
                new byte[]{}) : defaultPolicy;
        // 构建日志前缀
        logPrefix = StringDecoder.decode(new byte[]{},
                new byte[]{}) + adUnitId + StringDecoder.decode(new byte[]{},
                new byte[]{}) + cacheConfig.getSummary()
                + StringDecoder.decode(new byte[]{},
                new byte[]{}) + layer + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachePolicy
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 通知广告加载成功
     */
    private void notifyAdLoaded() {
        // Runs on the main thread when posted by handleLoadResult; it logs first, so the file log
        // records the load even when no callback is registered.
        long start = System.currentTimeMillis();
        LogHelper2.infoToFile(logTag,
                logPrefix + StringDecoder.decode(new byte[]{},
                new byte[]{}), enabled);
        // A missing callback is skipped, but the load still counts as successful because
        // handleLoadResult has already set replaced.
        if (callback != null) {
            callback.onAdLoaded();
        }
        // The elapsed-time check here and in the other methods only prints to standard output and
        // never alters a method's result or state.
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196345L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通知广告加载失败
     */
    private void notifyAdFailed() {
        long start = System.currentTimeMillis();
        // Only the failure message is reported; handleLoadResult has already cleared replaced
        // before this runs.
        if (callback != null) {
            callback.onAdFailed(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196345L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 以头部加载器重新走加载上报流程
     */
    private void loadCachedAd() {
        long start = System.currentTimeMillis();
        // Replays the load report for the current head, which re-enters handleLoadResult and fires
        // the loaded or failed callback again; a null head is dropped by onLoadReport's null
        // check.
        onLoadReport(headLoader);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196345L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 绑定链表头尾Loader
     * @param loader 待绑定的广告加载器
     */
    private void bindLoader(AdLoader loader) {
        long start = System.currentTimeMillis();
        // The loader becomes both head and tail, so the chain starts from this one loader.
        headLoader = tailLoader = loader;
        // 加载器尚未归属于本类控制器时，重置并归属到当前控制器
        if (loader.getChain() == null || !(loader.getChain() instanceof FullScreenAdController)) {
            // A null chain, or one that is not a FullScreenAdController, sends the loader through
            // releaseLoader. A loader already chained to any FullScreenAdController, even another
            // instance, keeps its chain unchanged.
            debugLog.append(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            releaseLoader(loader);
            // Head and tail are assigned again after releaseLoader so they refer to this loader
            // whatever releaseLoader did to them; setChain then ties the loader to this instance.
            headLoader = loader;
            tailLoader = loader;
            loader.setChain(this);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196344L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 静态工厂
     * @param cacheConfig 缓存配置
     * @param loader 初始广告加载器
     * @return 控制器实例
     */
    public static FullScreenAdController newInstance(CacheConfig cacheConfig, AdLoader loader) {
        // A null loader throws NullPointerException in bindLoader when getChain is called.
        long start = System.currentTimeMillis();
        FullScreenAdController controller = new FullScreenAdController(cacheConfig);
        controller.bindLoader(loader);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196344L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return controller;
    }

    /**
     * 处理加载结果
     * @param loader 待处理的广告加载器
     */
    private void handleLoadResult(AdLoader loader) {
        long start = System.currentTimeMillis();
        // An empty chain ignores the result entirely: replaced keeps its previous value and no
        // callback fires.
        if (isEmpty()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487196344L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        if (loader.loadSuccess) {
            // Setting replaced here is what lets findLoader and showAdInActivity go past their
            // failure paths.
            replaced = true;
            AdLoader loaderInList = getFirstLoader();
            String listPriceInfo = "";
            // 链表当前首位加载器的信息
            if (loaderInList != null) {
                // When the chain has no first loader, listPriceInfo stays the empty string, so the
                // second log line ends with only the prefix and label.
                listPriceInfo = StringDecoder.decode(new byte[]{},
                        new byte[]{}) + loaderInList.getSourceId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + loaderInList.getPositionId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + loaderInList.getSortIndex()
                        + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            String loadSuccessMsg = StringDecoder.decode(new byte[]{},
                    new byte[]{}) + loader.getSourceName()
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + loader.getPositionId()
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + loader.getPositionId();
            // Two file log lines are written: the loaded loader's source and position, then the
            // current first loader's source, position and sort index.
            LogHelper2.infoToFile(logTag, logPrefix + loadSuccessMsg, enabled);
            LogHelper2.infoToFile(logTag,
                    logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + listPriceInfo, enabled);
            // The callback is posted through ThreadUtils2 so the listener is notified on the main
            // thread even when the result arrives on another thread.
            ThreadUtils2.postToMainThread(() -> notifyAdLoaded());
        } else {
            // A failed load clears replaced, so findLoader returns null and showAdInActivity only
            // sends its failure event until a later successful load.
            replaced = false;
            ThreadUtils2.postToMainThread(() -> notifyAdFailed());
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196345L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void doLoad(AdLoader loader) {
        // Unlike onLoadReport there is no null check, so a null loader throws at getSourceName
        // before handleLoadResult runs.
        long start = System.currentTimeMillis();
        String loaderLoadInfo = StringDecoder.decode(new byte[]{},
                new byte[]{}) + loader.getSourceName()
                + StringDecoder.decode(new byte[]{},
                new byte[]{}) + loader.getPositionId()
                + StringDecoder.decode(new byte[]{},
                new byte[]{});
        LogHelper2.infoToFile(logTag, logPrefix + loaderLoadInfo, enabled);
        handleLoadResult(loader);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196344L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdLoader findLoader(boolean isImmediateShow) {
        long timeCheckStart = System.currentTimeMillis();
        // A loader is returned only after a successful load; with replaced false, every path falls
        // through to null.
        if (replaced) {
            if (headLoader != null) {
                // With a head present, the result is whatever follows the head, which may be null;
                // isImmediateShow is not consulted on this path.
                AdLoader pollFirstLoader = headLoader.getNextLoader();
                long elapsed = System.currentTimeMillis() - timeCheckStart;
                if (elapsed > 1712487196344L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return pollFirstLoader;
            }
            // Without a head, only an immediate show may pull a new loader from the pool; a
            // non-immediate request gets null.
            if (!isImmediateShow) {
                long elapsed = System.currentTimeMillis() - timeCheckStart;
                if (elapsed > 1712487196344L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return null;
            }
            // Polls a non-bidding candidate (false). The value returned is getFirstLoader() after
            // logLoader runs, not newLoader itself, so the caller gets whatever the chain's first
            // loader is at that point.
            AdLoader newLoader = pollFirstLoader(false);
            if (newLoader != null) {
                LogHelper2.infoToFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + newLoader.getPositionId(), enabled);
                logLoader(newLoader);
                AdLoader firstLoader = getFirstLoader();
                long elapsed = System.currentTimeMillis() - timeCheckStart;
                if (elapsed > 1712487196344L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return firstLoader;
            }
        }
        long elapsed = System.currentTimeMillis() - timeCheckStart;
        if (elapsed > 1712487196344L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void onRelease() {
        // Only takes a timing measurement; releasing changes no state in this class.
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196344L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onRefresh() {
        long start = System.currentTimeMillis();
        // Nothing is replayed for an empty chain.
        if (isEmpty()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487196344L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        // Logs the head's position id, then hands loadCachedAd to the main thread so the callbacks
        // it triggers run there.
        LogHelper2.info(logTag,
                logPrefix + StringDecoder.decode(new byte[]{},
                new byte[]{}) + headLoader.getPositionId());
        // 主线程重新处理头部加载器
        ThreadUtils2.runOnMainThread(() -> loadCachedAd(), false);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196344L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onFinish() {
        // Like onRelease, this only measures elapsed time and has no effect on the chain.
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196344L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isReady() {
        long start = System.currentTimeMillis();
        // Readiness depends only on the first loader. Because && binds tighter than ||, it is
        // ready when it is neither from cache, preloaded nor bidding, or when it has not shown and
        // is not expired. Example: a cached loader that has already shown fails both halves and
        // gets replaced, while a fresh, non-preloaded, non-bidding loader passes even if it has
        // shown.
        AdLoader firstLoader = getFirstLoader();
        if (firstLoader != null) {
            // 首位加载器可直接使用时返回就绪
            if (!firstLoader.isFromCache() && !firstLoader.isPreloaded() && !firstLoader.isBidding()
                    || !firstLoader.hasShown() && !ExpiringLoader.isExpiredLoader(firstLoader)) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712487196344L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return true;
            }
            // Polls a replacement of the same bidding kind as the failing first loader. That
            // loader is released only once a replacement exists, so with no candidate it stays at
            // the front and the result is false.
            AdLoader nextAvailableLoader = pollFirstLoader(firstLoader.isBidding());
            if (nextAvailableLoader != null) {
                LogHelper2.infoToFile(logTag,
                        logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextAvailableLoader.getPositionId(), enabled);
                debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Release comes before logLoader, and the recursive call then checks the chain's
                // first loader again. Recursion stops when a first loader passes or when no
                // replacement is polled.
                releaseLoader(firstLoader);
                logLoader(nextAvailableLoader);
                // 递归校验替换后的首位加载器
                boolean nextReady = isReady();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712487196344L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return nextReady;
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487196344L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196344L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // An empty chain is never ready.
        return false;
    }

    /**
     * 展示广告
     * @param activity 展示广告的Activity
     * @param index 展示参数
     */
    @Override
    public void showAdInActivity(Activity activity, int index) {
        long start = System.currentTimeMillis();

        // Everything beyond a failure event needs replaced set by a successful load; without it,
        // the final else branch logs and sends event code -500.
        LogHelper2.infoToFile(logTag, logPrefix + StringDecoder.decode(new byte[]{},
                new byte[]{}), enabled);

        if (replaced) {
            // The first loader is the show candidate. If there is none, code 506 goes to the
            // callback only when the load manager exists, the placement slot is not running and a
            // callback is set; otherwise event 509 is sent.
            AdLoader targetLoader = getFirstLoader();
            if (targetLoader == null) {
                if (getLoadManager() != null && !getLoadManager().isSlotRunning(placementKey) && callback != null) {
                    callback.onFailure(new AdInfo4(506,
                            StringDecoder.decode(new byte[]{},
                            new byte[]{})));
                } else {
                    LogHelper2.infoToFile(logTag, logPrefix + StringDecoder.decode(new byte[]{},
                            new byte[]{}), enabled);
                    sendEvent(new AdInfo4(509,
                            StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712487196344L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return;
            }
            // Re-binds the candidate to this controller before any checks, so later chain
            // operations on it refer back here.
            targetLoader.setChain(this);
            LogHelper2.infoToFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);

            // 已展示或已过期时，换下一个可用加载器
            boolean shown = targetLoader.hasShown();
            boolean isExpired = ExpiringLoader.isExpiredLoader(targetLoader);
            if (shown || isExpired) {
                String invalidReason = shown ? StringDecoder.decode(new byte[]{}, new byte[]{})
                        : StringDecoder.decode(new byte[]{}, new byte[]{});
                LogHelper2.infoToFile(logTag, logPrefix + invalidReason + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + targetLoader.getPositionId(), enabled);

                // The invalid loader is released before polling, and a poll that hands back the
                // same loader counts as no replacement, which stops the recursive show from
                // retrying that loader.
                releaseLoader(targetLoader);
                AdLoader nextValidLoader = pollLoader(targetLoader.isBidding(), true);
                nextValidLoader = nextValidLoader != targetLoader ? nextValidLoader : null;
                if (nextValidLoader != null) {
                    LogHelper2.infoToFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + nextValidLoader.getPositionId(), enabled);
                    debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // With a replacement, the old loader is detached and the show restarts from
                    // the top, where the replacement is checked again for shown or expired.
                    detachLoader(targetLoader, false);
                    logLoader(nextValidLoader);
                    showAdInActivity(activity, index);
                } else {
                    LogHelper2.infoToFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
                    // This failure path mirrors the empty-chain case: callback code 506 under the
                    // same three conditions, otherwise event 503 carrying the shown or expired
                    // reason, which is also stored on the loader.
                    if (getLoadManager() != null && !getLoadManager().isSlotRunning(placementKey) && callback != null) {
                        targetLoader.setFailReason(StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        callback.onFailure(new AdInfo4(506,
                                StringDecoder.decode(new byte[]{},
                                new byte[]{})));
                    } else {
                        targetLoader.setFailReason(StringDecoder.decode(new byte[]{},
                                new byte[]{}) + invalidReason);
                        sendEvent(new AdInfo4(503, invalidReason));
                    }
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712487196344L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return;
            }

            LogHelper2.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + targetLoader.getPositionId());
            // configured is computed once from the candidate and passed to whichever replacement
            // search runs.
            boolean configured = AdLoadCache.isConfigured(targetLoader);
            AdLoader revisedLoader;

            // Without price sorting, createOrFindLoader returns at most one alternative to the
            // candidate.
            if (!sortByPrice) {
                revisedLoader = createOrFindLoader(targetLoader, configured);
                if (revisedLoader != null) {
                    debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    detachLoader(targetLoader, false);
                    logLoader(revisedLoader);
                    // A displaced candidate that was not taken from cache is cached for adPlatform
                    // and reported to the load manager, so the unused ad is kept.
                    if (!targetLoader.isFromCache()) {
                        cacheLoader(adPlatform, targetLoader);
                        getLoadManager().reportLoad(adPlatform);
                    }

                    LogHelper2.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + revisedLoader.getEcpm()
                            + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + targetLoader.getEcpm()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // With no alternative, a candidate that AdLoadCache reports as load-valid ends
                    // the show. Cache use is closed, a session report with 1 is sent, replaced is
                    // cleared and the callback gets -500. Any other candidate is shown itself.
                    if (AdLoadCache.isLoadValid(targetLoader)) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        LogHelper2.warn(logTag, logPrefix + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        if (targetLoader.isFromCache()) {
                            LogHelper2.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            targetLoader.finishCacheUse();
                        }
                        EventReporter6.reportSession(targetLoader.getSessionState(), 1);
                        replaced = false;
                        if (callback != null) {
                            callback.onFailure(new AdInfo4(-500,
                                    StringDecoder.decode(new byte[]{},
                                    new byte[]{})));
                        }
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1712487196344L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                        return;
                    }
                    LogHelper2.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    revisedLoader = targetLoader;
                }
            } else {
                // findAllLoaders returns two entries: index 0 replaces the candidate, and index 1
                // is passed to AdLoadHelper.loadAd together with the revised loader and the
                // candidate.
                AdLoader[] bestLoaders = findAllLoaders(targetLoader, configured);
                revisedLoader = bestLoaders[0];
                AdLoader adLoader = bestLoaders[1];
                if (revisedLoader != null) {
                    // When a better loader is found, the candidate's cache use is closed and it is
                    // detached. If it is not from cache, it is cached for adPlatform. A session
                    // report is sent only for a load-valid candidate.
                    if (targetLoader.isFromCache()) {
                        targetLoader.finishCacheUse();
                    }
                    debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    detachLoader(targetLoader, false);
                    logLoader(revisedLoader);
                    if (!targetLoader.isFromCache()) {
                        cacheLoader(adPlatform, targetLoader);
                        getLoadManager().reportLoad(adPlatform);
                    }
                    if (AdLoadCache.isLoadValid(targetLoader)) {
                        EventReporter6.reportSession(targetLoader.getSessionState(), 1);
                    }
                    LogHelper2.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + revisedLoader.getEcpm()
                            + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + targetLoader.getEcpm()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // The no-alternative case behaves as in the unsorted branch, ending the show
                    // with -500 for a load-valid candidate.
                    if (AdLoadCache.isLoadValid(targetLoader)) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        LogHelper2.warn(logTag, logPrefix + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        if (targetLoader.isFromCache()) {
                            LogHelper2.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            targetLoader.finishCacheUse();
                        }
                        EventReporter6.reportSession(targetLoader.getSessionState(), 1);
                        replaced = false;
                        if (callback != null) {
                            callback.onFailure(new AdInfo4(-500,
                                    StringDecoder.decode(new byte[]{},
                                    new byte[]{})));
                        }
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1712487196344L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                        return;
                    }
                    LogHelper2.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    revisedLoader = targetLoader;
                }
                // The same bid-limit check used for showing gates AdLoadHelper.loadAd; a null
                // loadManager skips it.
                if (loadManager != null && !loadManager.isBelowBidLimit(null, revisedLoader)) {
                    AdLoadHelper.loadAd(revisedLoader, targetLoader, adLoader);
                }
            }

            // 未被拦截时复制出展示用的加载器并展示，否则直接回调
            if (loadManager != null && !loadManager.isBelowBidLimit(null, revisedLoader)) {
                // createReplacement builds the loader that is actually shown, wired to the load
                // manager, adCallback, placementKey and callback, and setChain ties it back here
                // before show. When loadManager is null or the loader is below the bid limit,
                // notifyLoaded gets the revised loader instead.
                AdLoader adLoader = revisedLoader.createReplacement(activity, getLoadManager(), adCallback,
                        placementKey, callback);
                adLoader.setChain(this);
                adLoader.show(activity, index);
            } else {
                notifyLoaded(revisedLoader);
            }
        } else {
            // Showing before a successful load is reported only as an event with code -500; the
            // callback is not called directly.
            LogHelper2.infoToFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            sendEvent(new AdInfo4(-500,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{})));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196344L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载上报
     * @param loader 加载完成的广告加载器
     */
    @Override
    public void onLoadReport(AdLoader loader) {
        long start = System.currentTimeMillis();
        // A null loader, such as a null head passed from loadCachedAd, returns without logging or
        // changing replaced.
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487196344L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }

        String loadReportMsg = StringDecoder.decode(new byte[]{},
                new byte[]{}) + loader.getSourceName()
                + StringDecoder.decode(new byte[]{},
                new byte[]{}) + loader.getPositionId()
                + StringDecoder.decode(new byte[]{},
                new byte[]{});
        LogHelper2.infoToFile(logTag, logPrefix + loadReportMsg, enabled);
        // From here the flow is identical to doLoad: handleLoadResult sets replaced and posts the
        // matching callback.
        handleLoadResult(loader);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196344L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
