/*
 * Picks the ad loader to show from a chain and swaps the head for another loader when the head is
 * already on screen, expired or outranked. isReady checks the head and, while it is unusable,
 * releases it in favour of a polled loader and checks again. showAdInActivity runs the same swap,
 * then picks a successor by priority or by bidding and either shows a replacement built from it or
 * reports it as loaded; failures go out through sendEvent or callback. bindLoaders returns loaders
 * that are no longer in use to the cache. All three overridden methods time themselves and print
 * the elapsed time only when it exceeds a fixed constant.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class ChainedAdLoader2 extends AdLoadController4 {

    /**
     * logPrefix is built after super(cacheConfig) returns, so it holds whatever adUnitId and layer
     * contain once the parent constructor has run.
     */
    public ChainedAdLoader2(CacheConfig cacheConfig) {
        super(cacheConfig);
        logPrefix = ObfuscatedStrings.decode(new byte[]{},
                new byte[]{}) + adUnitId + ObfuscatedStrings.decode(new byte[]{},
                new byte[]{}) + cacheConfig.getSummary()
                + ObfuscatedStrings.decode(new byte[]{},
                new byte[]{}) + layer + ObfuscatedStrings.decode(new byte[]{},
                new byte[]{});
    }

    @Override
    public boolean isReady() {
        // The start time feeds the elapsed-time check that is repeated before each return; the
        // print fires only when the elapsed milliseconds exceed targetValue.
        long startTime = System.currentTimeMillis();

        // 获取第一个节点
        AdLoader loader = getFirstLoader();
        // The head is rejected only when both hold: it is occupied (in use, closed or bidding) and
        // it is visible or expired. For example, a loader that is in use but neither visible nor
        // expired passes and yields true.
        if (null != loader) {
            // 已被占用且正在显示或已过期时，换用下一个加载器
            if ((loader.isInUse() || loader.isClosed() || loader.isBidding())
                    && (loader.isVisible() || ExpiringLoader.isExpiredLoader(loader))) {

                // The rejected head's bidding flag is passed to the poll. When nothing comes back,
                // the head is kept and false is returned.
                AdLoader nextLoader = pollFirstLoader(loader.isBidding());
                if (nextLoader != null) {
                    LogHelper2.infoToFile(logTag, logPrefix + ObfuscatedStrings.decode(new byte[]{}, new byte[]{}) + nextLoader.getLoaderId(), logEnabled);
                    debugLog.append(ObfuscatedStrings.decode(new byte[]{}, new byte[]{}));
                    // The old head is released only after a successor has been obtained, so a
                    // failed poll never leaves the chain without its head.
                    releaseLoader(loader);

                    logLoader(nextLoader);

                    // Recursion re-runs the check on whatever getFirstLoader now returns. It ends
                    // with true at a usable head, or with false when the chain is empty or a poll
                    // fails. Example: a visible head A, then an expired B, then a fresh C releases
                    // A and B and returns true.
                    boolean ready = isReady();

                    long endTime = System.currentTimeMillis() - startTime;
                    long targetValue = 1712487196343L;

                    if (endTime > targetValue) {
                        System.out.println(endTime + ObfuscatedStrings.decode(new byte[]{}, new byte[]{}));
                    }
                    return ready;
                } else {

                    long endTime = System.currentTimeMillis() - startTime;
                    long targetValue = 1712487196343L;

                    if (endTime > targetValue) {
                        System.out.println(endTime + ObfuscatedStrings.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
            }
            long endTime = System.currentTimeMillis() - startTime;
            long targetValue = 1712487196343L;

            if (endTime > targetValue) {
                System.out.println(endTime + ObfuscatedStrings.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        } else {
            long endTime = System.currentTimeMillis() - startTime;
            long targetValue = 1712487196343L;

            if (endTime > targetValue) {
                System.out.println(endTime + ObfuscatedStrings.decode(new byte[]{}, new byte[]{}));
            }
            // With no head loader there is nothing to show, so the answer is false.
            return false;
        }
    }

    @Override
    public void showAdInActivity(Activity activity, int position) {
        long startTime = System.currentTimeMillis();

        AdLoader targetLoader;
        AdLoader anotherLoader = null;

        LogHelper2.infoToFile(logTag, logPrefix + ObfuscatedStrings.decode(new byte[]{}, new byte[]{}), logEnabled);

        // 取第一条
        targetLoader = getFirstLoader();

        // 如果不存在可用的加载器，判断缓存中是否有其他的加载器可用
        if (null == targetLoader) {
            // Fallback when the chain has no head: only the first element of the chooseAds result
            // is used, and an empty array leaves targetLoader null.
            AdLoader[] bestLoader = AdSelector.chooseAds(adUnitId, loadManager, null, true, false);
            if (bestLoader.length > 0) {
                targetLoader = bestLoader[0];
            }

            if (null != targetLoader) {
                // replaced marks that the loader came from this fallback rather than from the
                // chain. Each failure path below sets it back to false.
                replaced = true;
                logLoader(targetLoader);
            } else {
                LogHelper2.info(logTag, logPrefix + ObfuscatedStrings.decode(new byte[]{}, new byte[]{}));
            }
        }

        // 取第二条
        if (loaderList.size() > 0) {
            // anotherLoader is read from loaderList index 0 after the head has been taken, and it
            // stays null when the list is empty.
            anotherLoader = loaderList.get(0);
        }

        if (null != targetLoader) {

            // The target is attached to this chain before its visibility and expiry are read.
            targetLoader.attachTo(this);
            LogHelper2.infoToFile(logTag, logPrefix + ObfuscatedStrings.decode(new byte[]{}, new byte[]{}), logEnabled);

            boolean isVisible = targetLoader.isVisible();
            boolean isExpired = ExpiringLoader.isExpiredLoader(targetLoader);

            // 如果正在显示广告或已过期，换用下一条，否则回调失败
            if (isVisible || isExpired) {
                // payload picks one of two messages. Visible wins when the loader is both visible
                // and expired, and the same text later goes into markFailed and the 503 event.
                String payload;
                if (isVisible) {
                    payload = ObfuscatedStrings.decode(new byte[]{}, new byte[]{});
                } else {
                    payload = ObfuscatedStrings.decode(new byte[]{}, new byte[]{});
                }
                LogHelper2.infoToFile(logTag, logPrefix + payload + ObfuscatedStrings.decode(new byte[]{}, new byte[]{})
                        + targetLoader.getLoaderId(), logEnabled);

                if (null != anotherLoader) {
                    LogHelper2.infoToFile(logTag, logPrefix + ObfuscatedStrings.decode(new byte[]{}, new byte[]{}) + anotherLoader.getLoaderId(), logEnabled);
                } else {

                    // When there is no candidate, the target is released first and then a loader
                    // is polled. The poll can hand back the target itself, which is rejected just
                    // below.
                    releaseLoader(targetLoader);

                    anotherLoader = pollLoader(targetLoader.isBidding(), true);

                    // 如果返回的是同一个加载器，则不使用
                    if (anotherLoader == targetLoader) {
                        anotherLoader = null;
                    }

                    if (null != anotherLoader) {
                        LogHelper2.infoToFile(logTag, logPrefix + ObfuscatedStrings.decode(new byte[]{}, new byte[]{}) + anotherLoader.getLoaderId(), logEnabled);
                    }
                }

                if (null != anotherLoader) {
                    debugLog.append(ObfuscatedStrings.decode(new byte[]{}, new byte[]{}));

                    // 解绑第一条广告加载源
                    detachLoader(targetLoader, false);
                    logLoader(anotherLoader);

                    // Recursion restarts from getFirstLoader after the bad target has been
                    // detached and anotherLoader logged. The return below stops this call from
                    // also running the normal show path.
                    showAdInActivity(activity, position);
                } else {
                    LogHelper2.infoToFile(logTag, logPrefix + ObfuscatedStrings.decode(new byte[]{}, new byte[]{}), logEnabled);

                    // 标记失败
                    targetLoader.markFailed(ObfuscatedStrings.decode(new byte[]{}, new byte[]{}) + payload);
                    // 给一个失败的回调
                    sendEvent(new AdInfo4(503, payload));
                }

                long endTime = System.currentTimeMillis() - startTime;
                long targetValue = 1712487196343L;

                if (endTime > targetValue) {
                    System.out.println(endTime + ObfuscatedStrings.decode(new byte[]{}, new byte[]{}));
                }
                return;
            } else {

                LogHelper2.debugChunked(logTag, logPrefix + ObfuscatedStrings.decode(new byte[]{}, new byte[]{}) + targetLoader.getLoaderId());

                // The result of isConfigured is handed to createOrFindLoader or findAllLoaders to
                // steer how a successor is chosen.
                boolean isFollowABStrategy = AdLoadCache.isConfigured(targetLoader);

                AdLoader nextLoader;
                // Without bidding, loaders are ranked by compare; with bidding, findAllLoaders
                // supplies both the successor and the current loader.
                if (!biddingEnabled) {

                    // 比较第一条和第二条的优先级，必要时更换第一条广告加载源
                    if (compare(targetLoader, anotherLoader) < 0) {
                        debugLog.append(ObfuscatedStrings.decode(new byte[]{}, new byte[]{}));
                        detachLoader(anotherLoader, false);
                        logLoader(anotherLoader);

                        targetLoader = anotherLoader;
                    }

                    // A non-null result replaces the target. The target is then detached and, if
                    // not in use, returned to the cache and reported to the load manager.
                    nextLoader = createOrFindLoader(targetLoader, isFollowABStrategy);
                    if (null != nextLoader) {
                        debugLog.append(ObfuscatedStrings.decode(new byte[]{}, new byte[]{}));

                        // 删除第一条广告加载源
                        detachLoader(targetLoader, false);
                        logLoader(nextLoader);

                        // 未在使用中的加载器放回缓存
                        if (!targetLoader.isInUse()) {
                            cacheLoader(adPlatform, targetLoader);
                            getLoadManager().reportLoad(adPlatform);
                        }
                        LogHelper2.debugChunked(logTag, logPrefix + ObfuscatedStrings.decode(new byte[]{}, new byte[]{}) + nextLoader.getLoaderName()
                                + ObfuscatedStrings.decode(new byte[]{}, new byte[]{}) + targetLoader.getLoaderName()
                                + ObfuscatedStrings.decode(new byte[]{}, new byte[]{}));
                    } else {
                        // When no successor exists, a valid load ends the call with a -500
                        // failure, while an invalid one reuses the target itself as nextLoader so
                        // a new ad is loaded.
                        if (AdLoadCache.isLoadValid(targetLoader)) {
                            ObfuscatedStrings.decode(new byte[]{}, new byte[]{});
                            LogHelper2.warn(logTag, logPrefix + ObfuscatedStrings.decode(new byte[]{}, new byte[]{}));
                            // reset replacement state
                            replaced = false;
                            // The session is reported with 1 before the target is cached or
                            // released on this failure path.
                            EventReporter6.reportSession(targetLoader.getSessionInfo(), 1);
                            // 未在使用中的加载器放回缓存，否则释放
                            if (!targetLoader.isInUse()) {
                                cacheLoader(adPlatform, targetLoader);
                                getLoadManager().reportLoad(adPlatform);
                            } else {
                                LogHelper2.debugChunked(logTag, logPrefix + ObfuscatedStrings.decode(new byte[]{}, new byte[]{}));
                                targetLoader.release();
                            }
                            // This failure goes straight to callback, which is null-checked,
                            // rather than through sendEvent as the 503, 500 and 509 failures do.
                            if (null != this.callback) {
                                this.callback.onFailure(new AdInfo4(-500, ObfuscatedStrings.decode(new byte[]{}, new byte[]{})));
                            }

                            long endTime = System.currentTimeMillis() - startTime;
                            long targetValue = 1712487196343L;

                            if (endTime > targetValue) {
                                System.out.println(endTime + ObfuscatedStrings.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        } else {
                            LogHelper2.debugChunked(logTag, logPrefix + ObfuscatedStrings.decode(new byte[]{}, new byte[]{}));

                            // leave loader to next step, load new ad
                            nextLoader = targetLoader;
                        }
                    }
                } else {
                    // 竞价方式：取竞价加载器和当前加载器
                    AdLoader[] bestLoaders = findAllLoaders(targetLoader, isFollowABStrategy);

                    // The array must have at least two entries: index 0 is the successor candidate
                    // and index 1 the current loader passed to loadAd below.
                    nextLoader = bestLoaders[0];
                    AdLoader currentLoader = bestLoaders[1];

                    if (null != nextLoader) {
                        // An in-use target is released before it is detached. The isInUse check
                        // that follows then decides whether it goes back to the cache.
                        if (targetLoader.isInUse()) {
                            targetLoader.release();
                        }
                        debugLog.append(ObfuscatedStrings.decode(new byte[]{}, new byte[]{}));

                        // 清理当前广告加载器
                        detachLoader(targetLoader, false);
                        logLoader(nextLoader);

                        // 未在使用中的加载器放回缓存
                        if (!targetLoader.isInUse()) {
                            cacheLoader(adPlatform, targetLoader);
                            getLoadManager().reportLoad(adPlatform);
                        }

                        // Unlike the non-bidding success path, this branch reports the session
                        // after a successful swap, and only when the target's load is valid.
                        if (AdLoadCache.isLoadValid(targetLoader)) {
                            EventReporter6.reportSession(targetLoader.getSessionInfo(), 1);
                        }
                        LogHelper2.debugChunked(logTag, logPrefix + ObfuscatedStrings.decode(new byte[]{}, new byte[]{}) + nextLoader.getLoaderName()
                                + ObfuscatedStrings.decode(new byte[]{}, new byte[]{}) + targetLoader.getLoaderName()
                                + ObfuscatedStrings.decode(new byte[]{}, new byte[]{}));

                    } else {
                        if (AdLoadCache.isLoadValid(targetLoader)) {
                            ObfuscatedStrings.decode(new byte[]{}, new byte[]{});
                            LogHelper2.warn(logTag, logPrefix + ObfuscatedStrings.decode(new byte[]{}, new byte[]{}));
                            // reset replacement state
                            replaced = false;
                            EventReporter6.reportSession(targetLoader.getSessionInfo(), 1);
                            // 未在使用中的加载器放回缓存，否则释放
                            if (!targetLoader.isInUse()) {
                                cacheLoader(adPlatform, targetLoader);
                                getLoadManager().reportLoad(adPlatform);
                            } else {
                                LogHelper2.debugChunked(logTag, logPrefix + ObfuscatedStrings.decode(new byte[]{}, new byte[]{}));
                                targetLoader.release();
                            }
                            if (null != this.callback) {
                                this.callback.onFailure(new AdInfo4(-500, ObfuscatedStrings.decode(new byte[]{}, new byte[]{})));
                            }

                            long endTime = System.currentTimeMillis() - startTime;

                            long targetValue = 1712487196343L;

                            if (endTime > targetValue) {
                                System.out.println(endTime + ObfuscatedStrings.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        } else {
                            LogHelper2.debugChunked(logTag, logPrefix + ObfuscatedStrings.decode(new byte[]{}, new byte[]{}));

                            // leave loader to next step, load new ad
                            nextLoader = targetLoader;
                        }
                    }

                    // loadAd runs only when a load manager exists and isBelowBidLimit returns
                    // false for the chosen loader. The same condition gates the show step below.
                    if (null != loadManager && !loadManager.isBelowBidLimit(null, nextLoader)) {
                        AdLoadHelper.loadAd(nextLoader, targetLoader, currentLoader);
                    }
                }

                // When loadManager is null or the bid limit check returns true, no replacement is
                // shown and nextLoader is only reported through notifyLoaded.
                if (null != loadManager && !loadManager.isBelowBidLimit(null, nextLoader)) {
                    // The replacement gets the activity, load manager, both callbacks and
                    // placementKey, and it is attached to this chain before show so that later
                    // lookups find it here.
                    AdLoader centreLoader = nextLoader.createReplacement(activity, getLoadManager(), adCallback, placementKey, callback);

                    // 走到显示流程，关联到当前范围
                    centreLoader.attachTo(this);
                    centreLoader.show(activity, position);
                } else {
                    notifyLoaded(nextLoader);
                }
            }
        } else {
            LogHelper2.infoToFile(logTag, logPrefix + ObfuscatedStrings.decode(new byte[]{}, new byte[]{}), logEnabled);
            replaced = false;
            int code;
            String msg;
            // With no loader at all, the error code depends on the slot: 509 while isSlotRunning
            // reports the placement as running, otherwise 500.
            if (getLoadManager().isSlotRunning(placementKey)) {
                code = 509;
                msg = ObfuscatedStrings.decode(new byte[]{}, new byte[]{});
            } else {
                code = 500;
                msg = ObfuscatedStrings.decode(new byte[]{}, new byte[]{});
            }
            sendEvent(new AdInfo4(code, msg));
        }

        // Only the paths that do not return early reach this timing check; the early returns run
        // their own copy.
        long endTime = System.currentTimeMillis() - startTime;
        long targetValue = 1712487196343L;

        if (endTime > targetValue) {
            System.out.println(endTime + ObfuscatedStrings.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void bindLoaders(AdLoader firstLoader, AdLoader nextLoader) {
        long startTime = System.currentTimeMillis();

        // nextLoader is optional. If it belongs to a chain, it is detached from that chain, which
        // may not be this one, and it is cached only when not in use.
        if (null != nextLoader) {
            if (null != nextLoader.getChain()) {
                debugLog.append(ObfuscatedStrings.decode(new byte[]{}, new byte[]{}));

                nextLoader.getChain().detachLoader(nextLoader, false);
            }

            if (!nextLoader.isInUse()) {
                cacheLoader(adPlatform, nextLoader);
            }
        }

        // 如果不是被使用的广告，应该缓存起来
        if (!firstLoader.isInUse()) {
            debugLog.append(ObfuscatedStrings.decode(new byte[]{}, new byte[]{}));
            detachLoader(firstLoader, false);
            cacheLoader(adPlatform, firstLoader);
            logLoader(firstLoader);
        }

        long endTime = System.currentTimeMillis() - startTime;
        long targetValue = 1712487196343L;

        if (endTime > targetValue) {
            System.out.println(endTime + ObfuscatedStrings.decode(new byte[]{}, new byte[]{}));
        }
    }
}
