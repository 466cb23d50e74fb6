/*
 * Keeps per-key pools of cached ad loaders and hands them out on request. Each pool is a
 * concurrent sorted set of ExpiringLoader wrappers, and all pools live in the shared pools map.
 * addLoader2, mergeEntries and addEntries insert entries, enforceLimit trims the priority-0 part
 * of a pool to a configured maximum, and pruneSet drops expired or consumed entries while
 * reporting their state. requestLoader and requestLoaders prune first, then walk the set in its
 * sort order, removing stale entries and returning one or two usable loaders; chooseBestEntry
 * breaks ecpm ties by preposition id, config name and creation time. containsLoader and
 * countEntries also prune before reading, findBySourceId does not, and the static StoreProvider
 * holder exposes shared store instances next to factories for named ones.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * Abstract, so subclasses can override hooks such as onPoolEmpty and isFeatureEnabled; the state
 * shared by every method is the three public fields below.
 */
public abstract class AdPool {
    /**
     * Prefix passed to every LogHelper2 info call made through this instance; the named
     * constructor appends a decoded separator and the pool name to it.
     */
    public String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Read only by enforceLimit, which returns without trimming while it is true; no method of
     * this class assigns it after initialization.
     */
    public boolean released = false;
    /**
     * Maps each pool key to its sorted entry set. The map is a ConcurrentHashMap and the sets are
     * ConcurrentSkipListSet, so iterators are weakly consistent and removing entries during
     * iteration does not throw. Methods treat a missing key as an empty pool. clearPool empties a
     * set but keeps its key mapped, while detachEntry replaces a key's set with a new object.
     */
    public final Map<String, ConcurrentSkipListSet<ExpiringLoader>> pools;

    /**
     * Starts with no keys; sets are created lazily by addLoader2 and mergeEntries the first time a
     * key is used.
     */
    public AdPool() {
        pools = new ConcurrentHashMap<>();
    }

    /**
     * Calls this() first so the pools map exists before the tag is extended with the name.
     */
    public AdPool(String name) {
        this();
        logTag = logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + name;
    }

    /**
     * Returns one loader for the request's key, or null when the key is unknown, the pool is empty
     * after pruning, or no entry qualifies. Entries are visited in the set's sort order; stale
     * ones met on the way are removed, and the first usable one is passed to chooseBestEntry,
     * which may swap in an equal-ecpm entry matching the request's preposition id or config name.
     * Only a request that is not showing marks the returned loader used.
     */
    public AdLoader requestLoader(AdLoadResult request) {
        // Every method in this class reads the wall clock on entry and, before each return, prints
        // the elapsed milliseconds with a decoded suffix only when they exceed the fixed constant
        // in that comparison; these timing blocks never change a result.
        long last = System.currentTimeMillis();
        String key = request.getKey();
        boolean isShowing = request.isShowing();
        String prepositionName = request.getPrepositionId();
        String loaderConfigName = request.getConfigName();
        AdLoader originalLoader = request.getLoader();
        boolean isFail = request.isFailed();
        boolean isPreloadInstance = request.isPreloaded();
        // An unknown key returns null at once, without creating a set for it.
        if (!pools.containsKey(key)) {
            long elapsed = System.currentTimeMillis() - last;
            if (elapsed > 1712487196370L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // The set is used in place, so removals below change the pool seen by every other caller.
        ConcurrentSkipListSet<ExpiringLoader> successSet = pools.get(key);
        if (successSet != null && !successSet.isEmpty()) {
            // Pruning first removes expired and consumed entries with their state reports; the
            // loop below still checks expiry and consumption itself because entries can change
            // state between the prune and the visit.
            pruneSet(successSet);
            if (successSet.isEmpty()) {
                long elapsed = System.currentTimeMillis() - last;
                if (elapsed > 1712487196370L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            // Holds the status of the last loader inspected, removed or not; it is what
            // onPoolEmpty receives if this call empties the pool.
            int loaderStatus = -1;
            // Becomes true when a failed request's candidate turns out to be the request's own
            // original loader, so that a later, different pick can report the original's session.
            boolean isLoaderExist = false;
            // Set only after an expired or consumed entry is removed in this loop; the serve
            // branch either continues or returns, so it never sets this.
            boolean isChange = false;
            // Preposition filtering applies only to keys starting with the decoded prefix and only
            // when ConfigManager2 whitelists the request's preposition id. When it applies,
            // entries whose preposition id and config name both differ from the request are passed
            // over and left in the set.
            boolean checkPreposition = key.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) && ConfigManager2.getInstance().isInWhitelist(prepositionName);
            for (Iterator<ExpiringLoader> iter = successSet.iterator(); iter.hasNext(); ) {
                ExpiringLoader ad = iter.next();
                AdLoader loader = ad.loader;
                loaderStatus = loader.getStatus();
                // An entry matches when its non-empty preposition id equals the request's or its
                // non-empty config name equals the request's; && binds tighter than ||, so each
                // side pairs its emptiness check with its equality test.
                boolean needCheckDioceseName = checkPreposition &&
                        (!TextUtils.isEmpty(loader.getPrepositionId()) && loader.getPrepositionId().equals(prepositionName)
                                ||
                                !TextUtils.isEmpty(loader.getLoaderConfigName()) && loader.getLoaderConfigName().equals(loaderConfigName));
                if (!checkPreposition || needCheckDioceseName) {
                    // Expired entries are reported with state 1, removed through the iterator, and
                    // passed to logReplacement with no replacement.
                    if (ad.isExpired()) {
                        if (SdkCore.isDebugMode()) {
                            if (isShowing) {
                                LogHelper2.info(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loader.getFallbackManager() == null ? "" : loader.getFallbackManager().getSlotId()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            } else {
                                LogHelper2.info(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loader.getFallbackManager() == null ? "" : loader.getFallbackManager().getSlotId()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                        reportState(loader, 1);
                        iter.remove();
                        logReplacement(loader, null);
                    } else if (loader.isConsumed()) {
                        if (SdkCore.isDebugMode()) {
                            if (isShowing) {
                                LogHelper2.info(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + loader.getPositionId()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + (loader.getFallbackManager()
                                        == null ? ""
                                        : loader.getFallbackManager().getSlotId())
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                );
                            } else {
                                LogHelper2.info(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + loader.getPositionId()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + (loader.getFallbackManager()
                                        == null ? ""
                                        : loader.getFallbackManager().getSlotId())
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                );
                            }
                        }
                        // Consumed entries are reported with state 2 and removed; unlike expired
                        // ones they get no logReplacement call.
                        reportState(loader, 2);
                        iter.remove();
                    } else {
                        LogHelper2.info(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + prepositionName + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderConfigName);
                        // For a non-preload request with the cache feature on, a priority-0 loader
                        // not forced available stays in the pool and is skipped, so only active
                        // loaders are served; preload requests may still take it. A skipped entry
                        // does not set isChange.
                        if (!isPreloadInstance && this.isFeatureEnabled() && this.isInactiveLoader(loader)) {
                            LogHelper2.info(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + loader.getPositionId()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + loader.getEcpm()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + (loader.getFallbackManager()
                                    == null ? ""
                                    : loader.getFallbackManager().getSlotId())
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                            );
                            continue;
                        }

                        // chooseBestEntry returns this same entry unless the request names a
                        // preposition id or config name and another eligible entry ties it on ecpm
                        // and sorts ahead of it.
                        AdLoader candidate = chooseBestEntry(request, ad, successSet).loader;
                        // On a failed request, a candidate that AdLoadCache still counts as valid
                        // is not returned and the loop moves on to the next entry. If that
                        // candidate is the caller's original loader only the flag is set; any
                        // other candidate has its session reported with 1 right away.
                        if (isFail && AdLoadCache.isLoadValid(candidate)) {
                            LogHelper2.debugChunked(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + candidate.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + candidate.getStatus() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + candidate.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                            );
                            if (originalLoader != null && candidate == originalLoader) {
                                isLoaderExist = true;
                            } else {
                                EventReporter6.reportSession(candidate.getSessionState(), 1);
                            }

                            continue;
                        }

                        // When the original loader was met earlier and a different loader is now
                        // served, the original's session gets the report that was held back above.
                        if (isLoaderExist && candidate != originalLoader) {
                            EventReporter6.reportSession(originalLoader.getSessionState(), 1);
                        }

                        // Debug-only logging; both branches differ only in their decoded text,
                        // chosen by whether the request is showing.
                        if (SdkCore.isDebugMode()) {
                            if (isShowing) {
                                LogHelper2.info(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidate.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (candidate.getFallbackManager() != null ? candidate.getFallbackManager().getSlotId() : "") + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            } else {
                                LogHelper2.info(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidate.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (candidate.getFallbackManager() != null ? candidate.getFallbackManager().getSlotId() : "") + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        if (SdkCore.isDebugMode()) {
                            LogHelper2.info(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + key
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + successSet.toString()
                            );
                        }
                        // Only a request that is not showing marks the served loader used; a
                        // showing request leaves its state unchanged.
                        if (!isShowing) {
                            candidate.markUsed();
                        }

                        // The served entry stays in the set; only its session progress is reset to
                        // -1.0 before returning.
                        candidate.getSessionState().setProgress(-1.0d);
                        long elapsed = System.currentTimeMillis() - last;
                        if (elapsed > 1712487196370L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return candidate;
                    }
                    // Reached only after one of the two removal branches, because the serve branch
                    // always continues or returns.
                    isChange = true;
                }
            }
            // onPoolEmpty fires only when this loop itself removed something and left the set
            // empty; loaderStatus then carries the status of the last loader inspected.
            if (isChange && successSet.size() == 0) {
                this.onPoolEmpty(loaderStatus);
            }
        }
        long elapsed = System.currentTimeMillis() - last;
        if (elapsed > 1712487196370L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns chosen unchanged unless the request carries a non-empty preposition id or config
     * name. Otherwise it walks the whole pool in set order, skipping null, expired, consumed,
     * inactive (under the same conditions as requestLoader) and failed-but-valid entries as well
     * as chosen itself. Each eligible entry whose ecpm equals chosen's is collected, and the first
     * eligible entry with another ecpm ends the scan; the collected ties plus chosen are then
     * sorted and the head is returned.
     */
    private ExpiringLoader chooseBestEntry(AdLoadResult request, ExpiringLoader chosen, ConcurrentSkipListSet<ExpiringLoader> pool) {
        long timeStamp3 = System.currentTimeMillis();
        String key = request.getKey();
        String prepositionName = request.getPrepositionId();
        String loaderConfigName = request.getConfigName();
        boolean isPreloadInstance = request.isPreloaded();
        boolean isFail = request.isFailed();
        if (!TextUtils.isEmpty(prepositionName) || !TextUtils.isEmpty(loaderConfigName)) {
            List<ExpiringLoader> sortedList = new ArrayList<>();
            // Reference ecpm for the tie test; only exact double equality counts as a tie.
            double maxBid = chosen.loader.getEcpm();
            for (Iterator<ExpiringLoader> iter = pool.iterator(); iter.hasNext(); ) {
                ExpiringLoader ad = iter.next();
                AdLoader loader = ad.loader;
                // These skips run before the ecpm test, so ineligible entries never end the scan
                // early.
                if (loader == null || ad.isExpired() || loader.isConsumed() || ad == chosen) {
                    continue;
                }
                // Same inactive-loader rule as requestLoader: applies only to non-preload requests
                // while the cache feature is on.
                if (!isPreloadInstance && this.isFeatureEnabled() && this.isInactiveLoader(loader)) {
                    LogHelper2.info(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                            + key
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + loader.getPositionId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + (loader.getFallbackManager() == null ? ""
                            : loader.getFallbackManager().getSlotId())
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                    );
                    continue;
                }
                // On a failed request, entries AdLoadCache still counts as valid cannot be picked
                // as ties.
                if (isFail && AdLoadCache.isLoadValid(loader)) {
                    continue;
                }

                if (maxBid == loader.getEcpm()) {
                    // chosen is added once, just before the first tie, so a non-empty list always
                    // contains it; with no tie the list stays empty and chosen is returned as is.
                    if (sortedList.size() == 0) {
                        sortedList.add(chosen);
                    }

                    sortedList.add(ad);
                    continue;
                }
                // the scan stops at the first entry with a different ecpm
                break;
            }

            if (sortedList.size() > 0) {
                // A preposition id match outranks a config name match, which outranks neither;
                // within the same group the older entry (smaller createdAt) comes first. Example
                // with request preposition P and config C: A (preposition P, createdAt 200), B
                // (config C, createdAt 100) and D (no match, createdAt 50) sort as A, B, D. The
                // comparator returns only -1 or 1, so equal createdAt yields 1.
                Collections.sort(sortedList, (o1, o2) -> {
                    long timeStamp1 = System.currentTimeMillis();
                    boolean o1PrepostionId = o1.loader.getPrepositionId() != null && o1.loader.getPrepositionId().equals(prepositionName);
                    boolean o2PrepostionId = o2.loader.getPrepositionId() != null && o2.loader.getPrepositionId().equals(prepositionName);
                    boolean o1ConfigName = o1.loader.getLoaderConfigName() != null && o1.loader.getLoaderConfigName().equals(loaderConfigName);
                    boolean o2ConfigName = o2.loader.getLoaderConfigName() != null && o2.loader.getLoaderConfigName().equals(loaderConfigName);
                    int ret;
                    if (o1PrepostionId && o2PrepostionId) {
                        ret = o1.getCreatedAt() < o2.getCreatedAt() ? -1 : 1;
                    } else if (o1PrepostionId) {
                        ret = -1;
                    } else if (o2PrepostionId) {
                        ret = 1;
                    } else if (!o2ConfigName || !o1ConfigName) {
                        if (o1ConfigName) {
                            ret = -1;
                        } else if (o2ConfigName) {
                            ret = 1;
                        } else {
                            ret = o1.getCreatedAt() < o2.getCreatedAt() ? -1 : 1;
                        }
                    } else {
                        ret = o1.getCreatedAt() < o2.getCreatedAt() ? -1 : 1;
                    }

                    long sortElapsed = System.currentTimeMillis() - timeStamp1;
                    if (sortElapsed > 1712487196371L) {
                        System.out.println(sortElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return ret;
                });
                // Logs the full sorted list before its head is taken.
                logCandidates(sortedList, key, prepositionName, loaderConfigName);
                // The head of the sorted list replaces chosen as the result.
                chosen = sortedList.get(0);
                LogHelper2.info(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                        + key
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + chosen.loader.getPrepositionId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + chosen.loader.getPositionId()
                );
            } else {
                // No tie was found, so chosen is only logged and returned.
                LogHelper2.info(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                        + key
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + chosen.loader.getPositionId()
                );
            }
        }

        long elapsed = System.currentTimeMillis() - timeStamp3;
        if (elapsed > 1712487196370L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return chosen;
    }

    /**
     * Builds one multi-line info log holding the key, the requested preposition id and config
     * name, then for each candidate in list order its preposition id, config name, position id,
     * SDK name, score and creation time.
     */
    private void logCandidates(List<ExpiringLoader> sortedList, String logInfo, String requestId, String loaderConfigId) {
        long now = System.currentTimeMillis();
        StringBuilder sb = (new StringBuilder())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(logInfo)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(requestId)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(loaderConfigId)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.CHINA);

        // Calls getAdSource() on every candidate without a null check, so each listed loader must
        // have an ad source.
        for (ExpiringLoader ad : sortedList) {
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(ad.loader.getPrepositionId())
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(ad.loader.getLoaderConfigName())
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(ad.loader.getPositionId())
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(ad.loader.getAdSource().getSdkName())
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(ad.loader.getScore())
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(ad.getCreatedAt())
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogHelper2.info(this.logTag, sb.toString());
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1712487196370L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * State 1 selects bidding loaders, those of bidding type or server bidding; any other value
     * selects the loaders that are neither. findBySourceId uses this to filter by kind.
     */
    private boolean matchesState(AdLoader loader, int instanceState) {
        long now = System.currentTimeMillis();
        if (instanceState == 1) {
            boolean followCount = loader.isBiddingType() || loader.isServerBidding();
            long elapsed = System.currentTimeMillis() - now;
            if (elapsed > 1712487196370L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return followCount;
        } else {
            boolean followCount = loader.isBiddingType() || loader.isServerBidding();
            long elapsed = System.currentTimeMillis() - now;
            if (elapsed > 1712487196370L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return !followCount;
        }
    }

    /**
     * Besides logging, can hand the source to AdLoadHelper.showAd: with the cache feature on, a
     * priority-0 source that has a fallback manager is passed there together with its replacement,
     * which may be null. With the cache feature off it only writes two debug logs about the
     * source.
     */
    private void logReplacement(AdLoader source, AdLoader replacement) {
        long now = System.currentTimeMillis();
        if (!ConfigManager2.getInstance().isCacheEnabled()) {
            LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + source.getAdSource().getSdkName()
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + source.getPrepositionId() + " " + source.getPositionId() + " " + source.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + source.getPrepositionId() + " " + source.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            long elapsed = System.currentTimeMillis() - now;
            if (elapsed > 1712487196371L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Only priority-0 sources reach showAd; any other source gets a single debug log.
            if (source != null && source.getPriorityLevel() == 0) {
                LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        (StringDecoder.decode(new byte[]{}, new byte[]{})
                                + source.getAdSource().getSdkName()
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + source.getPrepositionId()
                                + " "
                                + source.getPositionId()
                                + " "
                                + source.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}))
                );
                // Without a fallback manager showAd is not called and a warning is logged instead.
                if (source.getFallbackManager() != null) {
                    AdLoadHelper.showAd(source, replacement);
                } else {
                    LogHelper2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        (StringDecoder.decode(new byte[]{}, new byte[]{})
                                + source.getAdSource().getSdkName()
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + source.getPrepositionId()
                                + " "
                                + source.getPositionId()
                                + " "
                                + source.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}))
                );
                long elapsed = System.currentTimeMillis() - now;
                if (elapsed > 1712487196371L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                LogHelper2.debugChunked(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                                + source.getAdSource().getSdkName()
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + source.getPrepositionId()
                                + " "
                                + source.getPositionId()
                                + " "
                                + source.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
                long elapsed = System.currentTimeMillis() - now;
                if (elapsed > 1712487196371L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    /**
     * Returns a text listing the position ids of the entries under key in set order, or just the
     * decoded lead text when the key has no set. reportState calls this with a slot id as key and
     * stores the text on the session state.
     */
    public String describeKey(String key) {
        long now = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ConcurrentSkipListSet<ExpiringLoader> pool = pools.get(key);
        if (pool != null) {
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(key);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

            for (ExpiringLoader elem : pool) {
                sb.append(elem.loader.getPositionId());
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        String description = sb.toString();
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1712487196370L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return description;
    }

    /**
     * Returns the live set stored in the map, not a copy, so changes the caller makes affect the
     * pool; returns null for a null or unknown key. With prune true, expired and consumed entries
     * are removed and reported first.
     */
    public Set<ExpiringLoader> fetchEntries(String key, boolean prune) {
        long now = System.currentTimeMillis();
        if (key == null) {
            long elapsed = System.currentTimeMillis() - now;
            if (elapsed > 1712487196370L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else if (!pools.containsKey(key)) {
            long elapsed = System.currentTimeMillis() - now;
            if (elapsed > 1712487196370L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else {
            ConcurrentSkipListSet<ExpiringLoader> pool = pools.get(key);
            if (prune && pool != null && pool.size() > 0) {
                pruneSet(pool);
            }

            long elapsed = System.currentTimeMillis() - now;
            if (elapsed > 1712487196370L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return pool;
        }
    }

    /**
     * A loader is inactive when its priority level is 0 and it is not forced available; a null
     * loader yields false.
     */
    public boolean isInactiveLoader(AdLoader loader) {
        long now = System.currentTimeMillis();
        boolean isInactive = loader != null && loader.getPriorityLevel() == 0 && !loader.isForceAvailable();
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1712487196370L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isInactive;
    }

    /**
     * Adds a successfully loaded, unconsumed loader under key; a null, failed or consumed loader
     * is dropped with at most a debug log. Before insertion the loader's mode is set from its
     * fallback manager's state, which also decides whether enforceLimit trims the set afterwards.
     * The stored object is adLoader.toCacheLoader(), wrapped with the current time, and every
     * entry's cache index is then renumbered in set order.
     */
    public void addLoader2(String key, AdLoader adLoader) {
        long last = System.currentTimeMillis();
        if (adLoader == null) {
            long elapsed = System.currentTimeMillis() - last;
            if (elapsed > 1712487196370L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else if (!adLoader.isLoadSucceed()) {
            if (SdkCore.isDebugMode()) {
                LogHelper2.info(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + adLoader.getPositionId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + (adLoader.getFallbackManager()
                        == null ? ""
                        : adLoader.getFallbackManager().getSlotId())
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }

            long elapsed = System.currentTimeMillis() - last;
            if (elapsed > 1712487196370L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else if (adLoader.isConsumed()) {
            if (SdkCore.isDebugMode()) {
                LogHelper2.info(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                        + key
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + adLoader.getPositionId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + (adLoader.getFallbackManager()
                        == null ? ""
                        : adLoader.getFallbackManager().getSlotId())
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }

            long elapsed = System.currentTimeMillis() - last;
            if (elapsed > 1712487196370L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            AdLoadManager2 fallbackManager = adLoader.getFallbackManager();
            // Decision table: no manager means trim; paused or state bit 16 means paused mode and
            // trim; otherwise a high-ecpm request means interstitial mode and no trim, state bit
            // 128 clear means trim with no mode change, and bit 128 set means fallback mode and no
            // trim.
            boolean needPredictScore = false;
            if (fallbackManager != null) {
                if (!fallbackManager.isPaused() && !fallbackManager.hasStateBit16()) {
                    if (fallbackManager.isHighEcpmRequest()) {
                        adLoader.applyInterstitialMode();
                        needPredictScore = false;
                    } else if (!fallbackManager.hasStateBit128()) {
                        needPredictScore = true;
                    } else {
                        adLoader.applyFallbackMode();
                        needPredictScore = false;
                    }
                } else {
                    adLoader.applyPausedMode();
                    needPredictScore = true;
                }
            } else {
                needPredictScore = true;
            }

            // The pooled loader is the result of toCacheLoader, while the trim and the isBottom
            // check below still use the original adLoader.
            AdLoader loader = adLoader.toCacheLoader();
            ConcurrentSkipListSet<ExpiringLoader> cachedSet;
            // A key mapped to a null set gets a fresh set here and the put further down stores it;
            // a new key's set is stored right away.
            if (this.pools.containsKey(key)) {
                cachedSet = this.pools.get(key);
                if (cachedSet == null) {
                    cachedSet = new ConcurrentSkipListSet<>();
                }
            } else {
                cachedSet = new ConcurrentSkipListSet<>();
                this.pools.put(key, cachedSet);
            }

            // createNow stamps the entry with a creation time, which both sort comparators read to
            // order equal-ranked entries.
            cachedSet.add(ExpiringLoader.createNow(loader));
            if (SdkCore.isDebugMode()) {
                LogHelper2.info(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                        + key
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + loader.getPositionId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + loader.getEcpm()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + (loader.getFallbackManager()
                        == null ? ""
                        : loader.getFallbackManager().getSlotId())
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }

            // Trimming receives adLoader as the reference loader whose fallback manager may
            // protect entries beyond the cap.
            if (needPredictScore) {
                enforceLimit(cachedSet, adLoader);
            }

            int startIndex;
            // Indexes start at 1 when the manager is active and the loader is a bottom one,
            // otherwise at 0. Example: three entries with start 1 receive 1, 2 and 3 in set order.
            if (fallbackManager != null && fallbackManager.isActive() && adLoader.isBottom()) {
                startIndex = 1;
            } else {
                startIndex = 0;
            }

            assignIndexes(cachedSet, startIndex);
            // Re-putting stores a set that was created for a key mapped to null; for a set already
            // in the map it replaces the value with the same object.
            pools.put(key, cachedSet);
            if (SdkCore.isDebugMode()) {
                LogHelper2.info(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                        + key
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + cachedSet.toString()
                );
            }

            long elapsed = System.currentTimeMillis() - last;
            if (elapsed > 1712487196370L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Hook called by requestLoader and pruneSet when their removals leave a set empty, with the
     * status of the last loader they inspected; this default does nothing beyond its timing check,
     * and subclasses can override it.
     */
    public void onPoolEmpty(int lastAdPoolSize) {
        long now = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1712487196371L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True when ConfigManager2 reports the cache feature on; it gates the inactive-loader skip in
     * requestLoader and chooseBestEntry and flips includeInactive in hasAvailableFor and
     * hasMatchingLoader.
     */
    public boolean isFeatureEnabled() {
        long now = System.currentTimeMillis();
        boolean isCachedEnabled = ConfigManager2.getInstance().isCacheEnabled();
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1712487196370L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isCachedEnabled;
    }

    /**
     * Writes consecutive cache indexes onto the entries' loaders in set order, starting at
     * startIndex; a null set is ignored.
     */
    private void assignIndexes(ConcurrentSkipListSet<ExpiringLoader> entries, int startIndex) {
        long now = System.currentTimeMillis();
        if (entries == null) {
            long elapsed = System.currentTimeMillis() - now;
            if (elapsed > 1712487196370L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            int index = startIndex;
            for (ExpiringLoader entry : entries) {
                entry.loader.setCacheIndex(index);
                index += 1;
            }
            long elapsed = System.currentTimeMillis() - now;
            if (elapsed > 1712487196370L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Removes consumed entries that have not expired, reporting state 2, and expired entries,
     * reporting state 1 and logging the best alternative found in related pools. Removing during
     * iteration is allowed because the set's iterator is weakly consistent. onPoolEmpty is called
     * only if something was removed and the set is now empty.
     */
    public void pruneSet(ConcurrentSkipListSet<ExpiringLoader> pool) {
        long now = System.currentTimeMillis();
        if (pool == null) {
            long elapsed = System.currentTimeMillis() - now;
            if (elapsed > 1712487196370L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            // Ends up as the status of the last loader visited, removed or not, which is what
            // onPoolEmpty receives.
            int loaderStatus = -1;
            boolean isChanged = false;
            ExpiringLoader replacement = null;
            for (Iterator<ExpiringLoader> iter = pool.iterator(); iter.hasNext(); ) {
                ExpiringLoader e = iter.next();
                AdLoader loader = e.loader;
                loaderStatus = loader.getStatus();
                if (!e.isExpired()) {
                    if (loader.isConsumed()) {
                        reportState(loader, 2);
                        pool.remove(e);
                        isChanged = true;
                    }
                } else {
                    reportState(loader, 1);
                    // findAlternative picks the highest-scoring head entry among pools keyed from
                    // this loader's fallback manager; the result only feeds the replacement log
                    // and is not inserted here.
                    replacement = findAlternative(e);
                    boolean ret = pool.remove(e);
                    LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPrepositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ret);
                    AdLoader newLoader = replacement != null ? replacement.loader : null;
                    logReplacement(e.loader, newLoader);
                    isChanged = true;
                }
            }

            if (isChanged && pool.size() == 0) {
                this.onPoolEmpty(loaderStatus);
            }

            long elapsed = System.currentTimeMillis() - now;
            if (elapsed > 1712487196370L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Caps the priority-0, unconsumed, unexpired entries that count toward the limit at the
     * configured maximum from getMaxRetry, keeping the highest scores. Entries not counted in the
     * limit, and unexpired ones with non-zero priority or already consumed, are always kept;
     * counted expired entries are removed along the way. Work starts only when the whole pool
     * exceeds the maximum, and since kept non-candidates are not capped, a pool can end larger
     * than it.
     */
    private void enforceLimit(ConcurrentSkipListSet<ExpiringLoader> pool, AdLoader currentLoader) {
        long now = System.currentTimeMillis();
        if (this.released) {
            long elapsed = System.currentTimeMillis() - now;
            if (elapsed > 1712487196371L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else if (pool != null && pool.size() >= 1) {
            // Reference loader whose fallback manager may protect entries beyond the cap; without
            // currentLoader the set's first entry is used.
            AdLoader loader = currentLoader == null ? pool.first().loader : currentLoader;
            int retryNum = ConfigManager2.getInstance().getMaxRetry();
            // Example: maximum 2 and a pool of five: X (priority 1), Y, W and Z (priority 0,
            // scores 0.9, 0.7 and 0.5) and V (expired, counted). X is kept, V removed, Y and W
            // kept as the top two, and Z removed unless protected, leaving X, Y and W.
            if (pool.size() > retryNum) {
                ConcurrentSkipListSet<ExpiringLoader> entries = new ConcurrentSkipListSet<>();
                LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + retryNum + StringDecoder.decode(new byte[]{}, new byte[]{}) + pool.size());
                // Captured before any removal; its loader is passed to logReplacement as the
                // replacement for every entry dropped below.
                ExpiringLoader defaultElem = pool.first();
                List<ExpiringLoader> sortedElems = new ArrayList<>();

                for (Iterator<ExpiringLoader> iter = pool.iterator(); iter.hasNext(); ) {
                    ExpiringLoader e = iter.next();
                    AdLoader entryLoader = e.loader;
                    // Entries not counted in the limit are kept without an expiry check.
                    if (!entryLoader.isCountedInLimit()) {
                        entries.add(e);
                        continue;
                    }
                    // Counted entries that have expired are removed directly from pool and logged
                    // as replaced by the first entry.
                    if (e.isExpired()) {
                        boolean ret = pool.remove(e);
                        LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + entryLoader.getPrepositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + entryLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + entryLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ret + StringDecoder.decode(new byte[]{}, new byte[]{}) + Integer.toHexString(e.hashCode()));
                        logReplacement(entryLoader, defaultElem.loader);
                    } else if (entryLoader.getPriorityLevel() != 0 || entryLoader.isConsumed()) {
                        // Unexpired entries with non-zero priority, or already consumed, are kept
                        // regardless of the cap.
                        entries.add(e);
                    } else {
                        sortedElems.add(e);
                    }
                }

                // Sorts candidates by score, highest first; equal scores put the newer entry, the
                // larger createdAt, first.
                Collections.sort(sortedElems, (o1, o2) -> {
                    long nowSecond = System.currentTimeMillis();
                    double firstScore = o1.loader.getScore();
                    double secondScore = o2.loader.getScore();
                    int ret;
                    if (firstScore > secondScore) {
                        ret = -1;
                    } else if (o1.loader.getScore() < o2.loader.getScore()) {
                        ret = 1;
                    } else {
                        ret = o1.getCreatedAt() > o2.getCreatedAt() ? -1 : 1;
                    }

                    long sortElapsed = System.currentTimeMillis() - nowSecond;
                    if (sortElapsed > 1712487196371L) {
                        System.out.println(sortElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return ret;
                });
                LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sortedElems.size());
                // When the candidates already fit within the maximum, all of them are kept.
                if (sortedElems.size() > retryNum) {
                    int index = 0;

                    // The first retryNum candidates in score order are kept; with a maximum of 0
                    // every candidate goes to the protection check.
                    for (Iterator<ExpiringLoader> iter = sortedElems.iterator(); iter.hasNext(); ) {
                        ExpiringLoader e = iter.next();
                        ++index;
                        if (index <= retryNum) {
                            entries.add(e);
                        } else {
                            AdLoader entryLoader = e.loader;
                            // An entry beyond the cap survives if the reference loader's fallback
                            // manager accepts it, its own parent fallback manager accepts it, or
                            // its protect count is above zero; otherwise it is removed from pool.
                            boolean acceptedByCurrent = loader.getFallbackManager() != null && loader.getFallbackManager().acceptsLoader(entryLoader);
                            boolean acceptedByParent = entryLoader.getParentFallbackManager() != null && entryLoader.getParentFallbackManager().acceptsLoader(entryLoader);
                            boolean isIntersecting = acceptedByCurrent || acceptedByParent || entryLoader.getProtectCount() > 0;
                            if (isIntersecting) {
                                entries.add(e);
                                LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + entryLoader.getPrepositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + entryLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + entryLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + Integer.toHexString(e.hashCode()));
                                continue;
                            }

                            boolean ret = pool.remove(e);
                            LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + entryLoader.getPrepositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + entryLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + entryLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ret + StringDecoder.decode(new byte[]{}, new byte[]{}) + Integer.toHexString(e.hashCode()));
                            logReplacement(entryLoader, defaultElem.loader);
                        }
                    }
                } else {
                    entries.addAll(sortedElems);
                }

                // Removals above were applied directly to pool; the pool is rebuilt from the kept
                // entries only when they are non-empty and their count differs from the pool's
                // current size.
                if (entries.size() > 0 && entries.size() != pool.size()) {
                    pool.clear();
                    pool.addAll(entries);
                }

                // Debug dump per remaining entry; the age divides SystemClock.elapsedRealtime()
                // minus createdAt by 1000, treating createdAt as elapsed-realtime milliseconds.
                if (SdkCore.isDebugMode()) {
                    for (ExpiringLoader e : pool) {
                        AdLoader entryLoader = e.loader;
                        LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{})
                                , StringDecoder.decode(new byte[]{}, new byte[]{})
                                + entryLoader.getPrepositionId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + entryLoader.getPositionId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + Integer.toHexString(e.hashCode())
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + (entryLoader.getPriorityLevel() == 0)
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + (SystemClock.elapsedRealtime() - e.getCreatedAt()) / 1000L
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + entryLoader.getScore()
                        );
                    }
                }
            }

            long elapsed = System.currentTimeMillis() - now;
            if (elapsed > 1712487196371L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            long elapsed = System.currentTimeMillis() - now;
            if (elapsed > 1712487196371L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Delegates to containsLoader with no preposition id or config name and the caller's
     * includeInactive choice.
     */
    public boolean hasAvailable(String key, boolean includeInactive) {
        long last = System.currentTimeMillis();
        boolean matchStatus = this.containsLoader(key, null, null, includeInactive);
        long elapsed = System.currentTimeMillis() - last;
        if (elapsed > 1712487196370L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return matchStatus;
    }

    /**
     * Moves every entry of entries into the pool under key, then trims the pool with enforceLimit
     * and clears entries, so the caller's set is empty afterwards. When excluded is given,
     * consumed entries from entries are first added to it, and every entry found in excluded is
     * then left out with a warning. A null or empty entries set only logs.
     */
    public void mergeEntries(String key, Set<ExpiringLoader> entries, Set<ExpiringLoader> excluded) {
        long now = System.currentTimeMillis();
        LogHelper2.info(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (entries != null && !entries.isEmpty()) {
            Iterator<?> adIterator;
            ExpiringLoader ad;
            if (excluded != null) {
                adIterator = entries.iterator();

                while (adIterator.hasNext()) {
                    ad = (ExpiringLoader) adIterator.next();
                    if (ad != null && ad.loader.isConsumed()) {
                        excluded.add(ad);
                    }
                }
            }

            LogHelper2.info(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + entries.toString());
            ConcurrentSkipListSet<ExpiringLoader> pool = pools.get(key);
            // Creates and stores a set for a key seen for the first time, so the merge always has
            // a target.
            if (pool == null) {
                pool = new ConcurrentSkipListSet<>();
                pools.put(key, pool);
            }

            if (excluded != null && excluded.size() != 0) {
                adIterator = entries.iterator();

                while (adIterator.hasNext()) {
                    ad = (ExpiringLoader) adIterator.next();
                    if (!excluded.contains(ad)) {
                        pool.add(ad);
                    } else {
                        LogHelper2.warn(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + ad.loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            } else {
                pool.addAll(entries);
            }

            // The reference loader for trimming is the first entry of entries, read before the
            // clear below; it can be an entry that was excluded.
            AdLoader currentLoader = entries.iterator().next().loader;
            this.enforceLimit(pool, currentLoader);
            LogHelper2.info(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + pool.toString());
            // Clearing empties the caller's set, so entries must be mutable.
            entries.clear();
            LogHelper2.info(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + entries.toString());
        } else {
            LogHelper2.info(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1712487196370L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports a loader leaving the pool; callers in this class pass 1 from expiry paths and 2 from
     * consumption paths. When the loader's fallback manager has a non-empty slot id, the session
     * state's username is set to describeKey of that slot id before EventReporter6.reportResult
     * receives the session, slot id, state and position id.
     */
    private void reportState(AdLoader loader, int instanceState) {
        long now = System.currentTimeMillis();
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - now;
            if (elapsed > 1712487196370L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            SessionState e = loader.getSessionState();
            String loaderInfo = loader.getFallbackManager() != null ? loader.getFallbackManager().getSlotId() : null;
            if (!TextUtils.isEmpty(loaderInfo)) {
                e.setUsername(this.describeKey(loaderInfo));
            }

            EventReporter6.reportResult(e, loaderInfo, instanceState, loader.getPositionId());
            long elapsed = System.currentTimeMillis() - now;
            if (elapsed > 1712487196370L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Checks up to three pool keys built from the entry's fallback manager: its priority string
     * and its slot id each behind a decoded prefix, and the bare slot id. Among matching non-empty
     * pools, the head entry with the highest score wins; a later pool replaces the current pick
     * only on a strictly higher score, so ties keep the one found first.
     */
    private ExpiringLoader findAlternative(ExpiringLoader cachedAd) {
        long now = System.currentTimeMillis();
        AdLoadManager2 fallbackManager = cachedAd.loader.getFallbackManager();
        String key1 = fallbackManager != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedAd.loader.getFallbackManager().getPriorityString() : "";
        String key2 = cachedAd.loader.getFallbackManager() != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedAd.loader.getFallbackManager().getSlotId() : "";
        String key3 = cachedAd.loader.getFallbackManager() != null ? cachedAd.loader.getFallbackManager().getSlotId() : "";
        ExpiringLoader alternative = null;

        try {
            for (String key : pools.keySet()) {
                if (key.equals(key1) || key.equals(key2) || key.equals(key3)) {
                    ConcurrentSkipListSet<ExpiringLoader> pool = pools.get(key);
                    if (pool != null && pool.size() != 0) {
                        if (alternative == null) {
                            alternative = pool.first();
                        } else if (alternative.loader.getScore() < pool.first().loader.getScore()) {
                            alternative = pool.first();
                        }
                    }
                }
            }
        } catch (NoSuchElementException ignored) {
            // the set may be emptied concurrently
        }

        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1712487196370L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return alternative;
    }

    /**
     * With the cache feature on only active entries count; with it off any pooled entry does.
     */
    public boolean hasAvailableFor(String key) {
        long last = System.currentTimeMillis();
        boolean matchStatus = this.containsLoader(key, null, null, !this.isFeatureEnabled());
        long elapsed = System.currentTimeMillis() - last;
        if (elapsed > 1712487196370L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return matchStatus;
    }

    /**
     * Same rule as hasAvailableFor, but passes the preposition id and config name so whitelisted
     * prefixed keys match on them.
     */
    public boolean hasMatchingLoader(String key, String prepositionId, String loaderConfigName) {
        long last = System.currentTimeMillis();
        boolean matchStatus = containsLoader(key, prepositionId, loaderConfigName, !this.isFeatureEnabled());
        long elapsed = System.currentTimeMillis() - last;
        if (elapsed > 1712487196370L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return matchStatus;
    }

    /**
     * Answers whether the pool under key can serve, after pruning. For prefixed keys whose
     * preposition id is whitelisted, an entry must match the preposition id or config name and,
     * unless includeInactive, be active. Otherwise includeInactive returns true for any remaining
     * entry, and without it an entry needs priority above zero, so on this path a priority-0
     * loader counts as unavailable even when forced available.
     */
    public boolean containsLoader(String key, String prepositionId, String loaderConfigName, boolean includeInactive) {
        long last = System.currentTimeMillis();
        if (key == null) {
            long elapsed = System.currentTimeMillis() - last;
            if (elapsed > 1712487196370L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        } else if (!pools.containsKey(key)) {
            long elapsed = System.currentTimeMillis() - last;
            if (elapsed > 1712487196370L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        } else {
            ConcurrentSkipListSet<ExpiringLoader> pool = pools.get(key);
            if (pool != null && !pool.isEmpty()) {
                pruneSet(pool);
            }
            // Checked again because pruning may have emptied the set.
            if (pool != null && !pool.isEmpty()) {
                boolean checkPrepostId = key.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) && ConfigManager2.getInstance().isInWhitelist(prepositionId);
                if (checkPrepostId) {
                    for (ExpiringLoader ad : pool) {
                        AdLoader loader = ad.loader;
                        if ((includeInactive || !isInactiveLoader(loader)) && (
                                !TextUtils.isEmpty(loader.getPrepositionId()) && loader.getPrepositionId().equals(prepositionId) ||
                                        !TextUtils.isEmpty(loader.getLoaderConfigName()) && loader.getLoaderConfigName().equals(loaderConfigName)
                        )) {
                            long elapsed = System.currentTimeMillis() - last;
                            if (elapsed > 1712487196370L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return true;
                        }
                    }
                } else {
                    if (includeInactive) {
                        long elapsed = System.currentTimeMillis() - last;
                        if (elapsed > 1712487196370L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return true;
                    }

                    for (ExpiringLoader ad : pool) {
                        if (ad.loader.getPriorityLevel() > 0) {
                            long elapsed = System.currentTimeMillis() - last;
                            if (elapsed > 1712487196370L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return true;
                        }
                    }
                }
            }

            long elapsed = System.currentTimeMillis() - last;
            if (elapsed > 1712487196370L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    /**
     * Static holder of four shared store instances created when the class is first initialized;
     * the private constructor prevents instances, and each getter returns its field.
     */
    public static class StoreProvider {
        private final static LoaderCache2 cacheStore = new AdCache2();
        private final static AdLoaderStore2 loaderStore = new AdLoaderCache();
        private final static AdLoaderRegistry loaderPool = new AdLoaderCache2();
        private final static AdLoaderStore snapshotStore = new LoaderCache();

        private StoreProvider() {
        }

        public static LoaderCache2 getCacheStore() {
            long now = System.currentTimeMillis();
            LoaderCache2 c = cacheStore;
            long elapsed = System.currentTimeMillis() - now;
            if (elapsed > 1712487196369L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return c;
        }

        public static AdLoaderStore getSnapshotStore() {
            long now = System.currentTimeMillis();
            AdLoaderStore s = snapshotStore;
            long elapsed = System.currentTimeMillis() - now;
            if (elapsed > 1712487196369L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return s;
        }

        public static AdLoaderRegistry getLoaderPoolInstance() {
            long now = System.currentTimeMillis();
            AdLoaderRegistry p = loaderPool;
            long elapsed = System.currentTimeMillis() - now;
            if (elapsed > 1712487196369L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return p;
        }

        public static AdLoaderStore2 getLoaderStore() {
            long now = System.currentTimeMillis();
            AdLoaderStore2 c = loaderStore;
            long elapsed = System.currentTimeMillis() - now;
            if (elapsed > 1712487196369L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return c;
        }
    }

    /**
     * Returns the map's live values view, so it reflects later additions and removals of keys.
     */
    public Collection<? extends SortedSet<ExpiringLoader>> getAllSets() {
        long now = System.currentTimeMillis();
        Collection<ConcurrentSkipListSet<ExpiringLoader>> sets = pools.values();
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1712487196370L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sets;
    }

    /**
     * Returns the shared StoreProvider registry; every call yields the same object.
     */
    public static AdLoaderRegistry getLoaderPool() {
        long now = System.currentTimeMillis();
        AdLoaderRegistry p = StoreProvider.getLoaderPoolInstance();
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1712487196370L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return p;
    }

    /**
     * Returns the shared StoreProvider loader store; every call yields the same object.
     */
    public static AdLoaderStore2 getDefaultStore() {
        long now = System.currentTimeMillis();
        AdLoaderStore2 s = StoreProvider.getLoaderStore();
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1712487196369L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * Returns the shared StoreProvider snapshot store; every call yields the same object.
     */
    public static AdLoaderStore getPoolStore() {
        long now = System.currentTimeMillis();
        AdLoaderStore s = StoreProvider.getSnapshotStore();
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1712487196370L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * Returns the shared StoreProvider cache store; every call yields the same object.
     */
    public static LoaderCache2 obtainCacheStore() {
        long now = System.currentTimeMillis();
        LoaderCache2 s = StoreProvider.getCacheStore();
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1712487196370L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * Unlike the shared getters, each call builds a new LoaderCache named by the decoded prefix
     * plus key.
     */
    public static AdLoaderStore createSnapshotStore(String key) {
        long now = System.currentTimeMillis();
        LoaderCache s = new LoaderCache(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1712487196370L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * Each call builds a new AdLoaderCache for key, passing true as its second argument.
     */
    public static AdLoaderStore2 createLoaderStore(String key) {
        long now = System.currentTimeMillis();
        AdLoaderCache s = new AdLoaderCache(key, true);
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1712487196370L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * Each call builds a new AdCache2 named by the decoded prefix plus key.
     */
    public static LoaderCache2 createCacheStore(String key) {
        long now = System.currentTimeMillis();
        AdCache2 s = new AdCache2(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1712487196370L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * Empties the set under key but leaves the key mapped to the empty set, so containsKey stays
     * true while lookups find nothing; no state is reported and onPoolEmpty is not called.
     */
    public void clearPool(String key) {
        long now = System.currentTimeMillis();
        if (key == null) {
            long elapsed = System.currentTimeMillis() - now;
            if (elapsed > 1712487196370L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogHelper2.info(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (this.pools.containsKey(key)) {
                ConcurrentSkipListSet<ExpiringLoader> pool = pools.get(key);
                if (pool != null) {
                    pool.clear();
                    if (SdkCore.isDebugMode()) {
                        LogHelper2.info(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + pool.toString());
                    }
                }
            }

            long elapsed = System.currentTimeMillis() - now;
            if (elapsed > 1712487196370L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * mergeEntries with no exclusion set: all entries are added, the pool is trimmed, and the
     * caller's set is cleared.
     */
    public void addEntries(String key, Set<ExpiringLoader> entries) {
        long now = System.currentTimeMillis();
        this.mergeEntries(key, entries, null);
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1712487196370L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns a two-slot array of loaders for the request, with unused slots null. It walks the
     * set in order, removing expired and consumed matching entries, skipping failed-but-valid
     * ones, and taking up to two others. Unlike requestLoader it does not skip inactive loaders,
     * reports no state for removed entries and never calls onPoolEmpty.
     */
    public AdLoader[] requestLoaders(AdLoadResult request) {
        long last = System.currentTimeMillis();
        String key = request.getKey();
        boolean isShowing = request.isShowing();
        String prepositionName = request.getPrepositionId();
        String loaderConfigName = request.getConfigName();
        AdLoader originalLoader = request.getLoader();
        boolean isFail = request.isFailed();
        AdLoader[] list = new AdLoader[2];
        if (!pools.containsKey(key)) {
            long elapsed = System.currentTimeMillis() - last;
            if (elapsed > 1712487196370L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return list;
        }

        ConcurrentSkipListSet<ExpiringLoader> successSet = pools.get(key);
        int count = 0;
        // Tracks the last entry taken; it becomes the reference entry for chooseBestEntry.
        ExpiringLoader chosen = null;
        if (successSet != null && !successSet.isEmpty()) {
            pruneSet(successSet);
            if (successSet.isEmpty()) {
                long elapsed = System.currentTimeMillis() - last;
                if (elapsed > 1712487196370L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return list;
            }

            Iterator<ExpiringLoader> iter = successSet.iterator();
            LogHelper2.info(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            boolean checkPrepostId = key.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) && ConfigManager2.getInstance().isInWhitelist(prepositionName);

            // Stops once two loaders are taken, so later entries are neither inspected nor
            // removed.
            while (iter.hasNext() && count < 2) {
                LogHelper2.info(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
                ExpiringLoader ad = iter.next();
                AdLoader loader = ad.loader;
                boolean needCheckDioceseName = checkPrepostId && (
                        !TextUtils.isEmpty(loader.getPrepositionId()) && loader.getPrepositionId().equals(prepositionName) ||
                                !TextUtils.isEmpty(loader.getLoaderConfigName()) && loader.getLoaderConfigName().equals(loaderConfigName));
                if (!checkPrepostId || needCheckDioceseName) {
                    if (ad.isExpired()) {
                        if (SdkCore.isDebugMode()) {
                            if (isShowing) {
                                LogHelper2.info(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loader.getFallbackManager() == null ? "" : loader.getFallbackManager().getSlotId()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            } else {
                                LogHelper2.info(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loader.getFallbackManager() == null ? "" : loader.getFallbackManager().getSlotId()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // Expired entries are removed and passed to logReplacement with no
                        // replacement, without a state report.
                        iter.remove();
                        logReplacement(loader, null);
                    } else if (loader.isConsumed()) {
                        if (SdkCore.isDebugMode()) {
                            if (isShowing) {
                                LogHelper2.info(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loader.getFallbackManager() == null ? "" : loader.getFallbackManager().getSlotId()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            } else {
                                LogHelper2.info(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loader.getFallbackManager() == null ? "" : loader.getFallbackManager().getSlotId()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        iter.remove();
                    } else if (isFail && AdLoadCache.isLoadValid(loader)) {
                        LogHelper2.debugChunked(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getStatus() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // A failed request's own original loader is only logged; any other valid
                        // loader has its session reported with 1. Either way it stays in the pool
                        // and is not taken.
                        if (originalLoader != null && loader == originalLoader) {
                            LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPrepositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            EventReporter6.reportSession(loader.getSessionState(), 1);
                        }
                    } else {
                        if (SdkCore.isDebugMode()) {
                            if (isShowing) {
                                LogHelper2.info(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loader.getFallbackManager() == null ? "" : loader.getFallbackManager().getSlotId()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            } else {
                                LogHelper2.info(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loader.getFallbackManager() == null ? "" : loader.getFallbackManager().getSlotId()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        if (SdkCore.isDebugMode()) {
                            LogHelper2.info(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + successSet.toString());
                        }
                        // Taken loaders stay in the set; only their session progress is reset
                        // here, and further down they may be marked used.
                        loader.getSessionState().setProgress(-1.0d);
                        list[count++] = loader;
                        chosen = ad;
                    }
                }
            }
        }

        // chooseBestEntry runs only when something was taken and the request names a preposition
        // id or config name; it starts from the last taken entry.
        if (count > 0 && (!TextUtils.isEmpty(prepositionName) || !TextUtils.isEmpty(loaderConfigName))) {
            AdLoader best = chooseBestEntry(request, chosen, successSet).loader;
            // Example with two picks A and B: if best is B and both have the same ecpm they swap
            // to B, A; if best is a third loader C and A and B tie on ecpm the result is C, A; if
            // their ecpm differs the result is A, C.
            if (count == 2) {
                AdLoader firstLoader = list[0];
                AdLoader secondLoader = list[1];
                if (best == firstLoader || best == secondLoader) {
                    if (firstLoader.getEcpm() == secondLoader.getEcpm() && secondLoader == best) {
                        AdLoader temp = list[0];
                        list[0] = list[1];
                        list[1] = temp;
                    }
                } else if (firstLoader.getEcpm() == secondLoader.getEcpm()) {
                    list[0] = best;
                    list[1] = firstLoader;
                } else {
                    list[1] = best;
                }
            } else {
                // With a single pick, best takes slot 0; it may be that same loader.
                list[0] = best;
            }
        }
        // Marking runs after any reordering, so the loaders finally returned are the ones marked
        // used.
        if (!isShowing) {
            for (int index = 0; index < 2; ++index) {
                if (list[index] != null) {
                    list[index].markUsed();
                }
            }
        }

        long elapsed = System.currentTimeMillis() - last;
        if (elapsed > 1712487196370L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    /**
     * Removes loader from the pool under key. The first attempt removes a fresh createNow wrapper,
     * which succeeds only when the set's ordering treats it as equal to the stored entry; if that
     * fails, detachEntry matches by loader identity instead.
     */
    public void removeLoader(String key, AdLoader loader) {
        long last = System.currentTimeMillis();
        LogHelper2.info(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
        if (key == null) {
            long elapsed = System.currentTimeMillis() - last;
            if (elapsed > 1712487196370L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            if (pools.containsKey(key)) {
                ConcurrentSkipListSet<ExpiringLoader> pool = pools.get(key);
                if (SdkCore.isDebugMode()) {
                    LogHelper2.info(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + pool.toString());
                }

                if (!pool.isEmpty()) {
                    ExpiringLoader entry = ExpiringLoader.createNow(loader);
                    boolean ret = pool.remove(entry);
                    LogHelper2.info(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ret);
                    if (ret) {
                        LogHelper2.info(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loader.getFallbackManager() == null ? "" : loader.getFallbackManager().getSlotId()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (SdkCore.isDebugMode()) {
                            LogHelper2.info(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + pool.toString());
                        }
                    } else {
                        this.detachEntry(key, pool, entry);
                        if (SdkCore.isDebugMode()) {
                            LogHelper2.info(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + pools.get(key).toString());
                        }
                    }
                }
            }

            long elapsed = System.currentTimeMillis() - last;
            if (elapsed > 1712487196370L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Copies the set to a list, removes the first entry holding the same loader object, and stores
     * a new set built from the list under key. The map then points to a different set object, so a
     * set reference obtained earlier, for example from fetchEntries, no longer sees this pool;
     * when no entry matches, the copy still replaces the original.
     */
    private void detachEntry(String key, ConcurrentSkipListSet<ExpiringLoader> pool, ExpiringLoader entry) {
        long now = System.currentTimeMillis();
        if (entry == null) {
            long elapsed = System.currentTimeMillis() - now;
            if (elapsed > 1712487196370L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogHelper2.warn(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + entry.loader.getPositionId());
            List<ExpiringLoader> list = new ArrayList<>(pool);
            ExpiringLoader matchedEntry = null;
            Iterator<ExpiringLoader> iter = list.iterator();

            while (iter.hasNext()) {
                ExpiringLoader ad = iter.next();
                if (ad.loader == entry.loader) {
                    matchedEntry = ad;
                    break;
                }
            }

            if (matchedEntry != null) {
                list.remove(matchedEntry);
            }

            pools.put(key, new ConcurrentSkipListSet<>(list));
            long elapsed = System.currentTimeMillis() - now;
            if (elapsed > 1712487196370L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Prunes the pool under key, then reports whether any remaining entry's loader has priority
     * above zero; a null or unknown key gives false.
     */
    private boolean hasReadyLoaders(String key) {
        long now = System.currentTimeMillis();
        if (key == null) {
            long elapsed = System.currentTimeMillis() - now;
            if (elapsed > 1712487196370L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        if (pools.containsKey(key)) {
            ConcurrentSkipListSet<ExpiringLoader> pool = this.pools.get(key);
            if (pool != null && !pool.isEmpty()) {
                pruneSet(pool);
            }

            List<ExpiringLoader> readyList = new ArrayList<>();
            if (pool != null) {
                for (Iterator<ExpiringLoader> iter = pool.iterator(); iter.hasNext(); ) {
                    ExpiringLoader e = iter.next();
                    AdLoader loader = e.loader;
                    if (loader != null && loader.getPriorityLevel() > 0) {
                        readyList.add(e);
                    }
                }
            }

            boolean ret = !readyList.isEmpty();
            long elapsed = System.currentTimeMillis() - now;
            if (elapsed > 1712487196370L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        } else {
            long elapsed = System.currentTimeMillis() - now;
            if (elapsed > 1712487196370L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    /**
     * Returns the first loader in set order that is unexpired, unconsumed, has the given source id
     * and matches the kind selected by state, 1 for bidding and other values for non-bidding. It
     * does not prune, so expired and consumed entries are passed over but stay in the set.
     */
    public AdLoader findBySourceId(String key, String sourceId, int state) {
        long now = System.currentTimeMillis();
        if (sourceId == null) {
            long elapsed = System.currentTimeMillis() - now;
            if (elapsed > 1712487196370L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (!pools.containsKey(key)) {
            long elapsed = System.currentTimeMillis() - now;
            if (elapsed > 1712487196370L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ConcurrentSkipListSet<ExpiringLoader> pool = pools.get(key);
        if (pool == null) {
            long elapsed = System.currentTimeMillis() - now;
            if (elapsed > 1712487196370L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        for (ExpiringLoader ad : pool) {
            if (!ad.isExpired()) {
                AdLoader loader = ad.loader;
                if (loader != null && !loader.isConsumed() && sourceId.equals(loader.getSourceId()) && matchesState(loader, state)) {
                    long elapsed = System.currentTimeMillis() - now;
                    if (elapsed > 1712487196370L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return loader;
                }
            }
        }
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1712487196370L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Prunes, then counts entries with a non-null loader, leaving out inactive ones unless
     * includeInactive; a null or unknown key counts 0. Example: a pool with one priority-1 entry
     * and two priority-0 entries not forced available counts 3 with includeInactive and 1 without.
     */
    public int countEntries(String key, boolean includeInactive) {
        long now = System.currentTimeMillis();
        if (key == null) {
            long elapsed = System.currentTimeMillis() - now;
            if (elapsed > 1712487196370L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        if (pools.containsKey(key)) {
            ConcurrentSkipListSet<ExpiringLoader> pool = pools.get(key);
            if (pool != null && !pool.isEmpty()) {
                pruneSet(pool);
            }
            List<ExpiringLoader> counted = new ArrayList<>();
            if (pool != null) {
                for (ExpiringLoader ad : pool) {
                    AdLoader loader = ad.loader;
                    if (loader != null) {
                        if (includeInactive) {
                            counted.add(ad);
                            continue;
                        }
                        if (isInactiveLoader(loader)) {
                            continue;
                        }
                        counted.add(ad);
                    }
                }
            }
            int size = counted.size();
            long elapsed = System.currentTimeMillis() - now;
            if (elapsed > 1712487196370L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return size;
        }
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1712487196370L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * Returns whichever loader has the higher score, the first argument on a tie, or the non-null
     * one when either is null.
     */
    private AdLoader pickHigherScore(AdLoader loader, AdLoader another) {
        long now = System.currentTimeMillis();
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - now;
            if (elapsed > 1712487196371L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return another;
        } else if (another == null) {
            long elapsed = System.currentTimeMillis() - now;
            if (elapsed > 1712487196371L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader;
        } else {
            AdLoader maxLoader = loader.getScore() >= another.getScore() ? loader : another;
            long elapsed = System.currentTimeMillis() - now;
            if (elapsed > 1712487196371L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return maxLoader;
        }
    }

    /**
     * fetchEntries without pruning: returns the live set with any expired and consumed entries
     * still in it, or null.
     */
    public Set<ExpiringLoader> getEntries2(String key) {
        long now = System.currentTimeMillis();
        Set<ExpiringLoader> pool = fetchEntries(key, false);
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1712487196370L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pool;
    }

    /**
     * Dumps every key starting with the decoded prefix, each followed by its set's text and a
     * blank line; describeAll below dumps keys that do not start with its decoded prefix.
     */
    public String describePrefixed() {
        long now = System.currentTimeMillis();
        StringBuffer sb = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));

        for (Iterator<String> iterator = pools.keySet().iterator(); iterator.hasNext(); ) {
            String key = iterator.next();
            if (key.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                ConcurrentSkipListSet<ExpiringLoader> pool = this.pools.get(key);
                if (pool != null) {
                    sb.append(key);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    sb.append(pool.toString());
                    sb.append("\n");
                    sb.append("\n");
                }
            }
        }

        String str = sb.toString();
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1712487196371L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * The inner do-while skips keys starting with the decoded prefix; once the key iterator is
     * exhausted it returns the collected text from inside the loop, which is the only exit.
     */
    public String describeAll() {
        long now = System.currentTimeMillis();
        StringBuffer sb = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Iterator<String> iterator = pools.keySet().iterator();

        while (true) {
            String key;
            do {
                if (!iterator.hasNext()) {
                    String str = sb.toString();
                    long elapsed = System.currentTimeMillis() - now;
                    if (elapsed > 1712487196370L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return str;
                }

                key = iterator.next();
            } while (key.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})));

            ConcurrentSkipListSet<ExpiringLoader> pool = pools.get(key);
            if (pool != null) {
                sb.append(key);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(pool.toString());
                sb.append("\n");
                sb.append("\n");
            }
        }
    }

}
