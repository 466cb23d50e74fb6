/*
 * Gates ad loaders going into and out of a cache by readiness and price, on top of the parent
 * controller's cache handling. The constructor picks a log label from the load manager's state and
 * builds logPrefix, which the later log lines reuse. cacheLoader and evictLoader call isAdReady
 * and then checkPrice, and skip the parent call for a ready ad whose price fails. bindLoaders
 * either releases a cached loader outright or releases it and feeds it back through cacheLoader.
 * Readiness, showing and refilling are overridden to report false or do nothing.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class CacheAdStrategy extends AdLoadController4 {

    public CacheAdStrategy(CacheConfig config) {
        super(config);
        // This is the default label, and only the hasStateBit4 branch below replaces it.
        String errorLabel = StringDecoder.decode(new byte[]{}, new byte[]{});
        String priceRangeInfo;
        // The checks run in this order and the first true one picks priceRangeInfo, so a displayed
        // manager wins over every later state; when none is true the label is left empty.
        if (loadManager.isDisplayed()) {
            priceRangeInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (loadManager.isHighEcpmRequest()) {
            priceRangeInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (loadManager.hasStateBit128()) {
            priceRangeInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (loadManager.hasStateBit4()) {
            priceRangeInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
            errorLabel = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            priceRangeInfo = "";
        }

        // This reflects the loadManager state at construction time; the methods below read the
        // prefix but do not rebuild it.
        logPrefix = errorLabel
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{})
                + config.getSummary()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + layer + StringDecoder.decode(new byte[]{}, new byte[]{})
                + priceRangeInfo
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Returns true when the ad's eCPM fails the current price floor, which the callers treat as a
     * reason to keep it out of the cache. High-eCPM mode is checked before state bit 4, so when
     * both hold, only the bid limit applies.
     */
    private boolean checkPrice(AdLoader cacheEntity) {
        long startTime = System.currentTimeMillis();
        double revenue = cacheEntity.getEcpm();
        LogHelper2.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + revenue);

        if (loadManager.isHighEcpmRequest()) {
            // A missing bid limit counts as 0, so only an eCPM of 0 or less fails. Equality also
            // fails: a limit of 5.0 rejects an eCPM of 5.0 but keeps 5.01.
            double minPrice = loadManager.getBidLimitEcpm() != null ? loadManager.getBidLimitEcpm() : 0;
            LogHelper2.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + minPrice);
            boolean result = revenue <= minPrice;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196344L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else if (loadManager.hasStateBit4()) {
            Double filtered = loadManager.getEcpm();
            LogHelper2.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + filtered);
            // Unlike the bid limit, this comparison is strict and a null floor rejects nothing: a
            // floor of 3.0 rejects 2.9 but keeps 3.0.
            boolean result = filtered != null && revenue < filtered;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196344L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196344L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Outside both modes no price gate applies, so every ad passes.
        return false;
    }

    private boolean isAdReady(AdLoader cacheEntity) {
        long startTime = System.currentTimeMillis();
        // A null loader counts as not ready, so the callers' short-circuit never passes null to
        // checkPrice.
        boolean ready = cacheEntity != null && (cacheEntity.isAdLoaded() || cacheEntity.isAdCached());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196344L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    /**
     * Always reports not ready, whatever is cached.
     */
    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196344L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Shows nothing and ignores both the activity and the group.
     */
    @Override
    public void showAdInActivity(Activity activity, int group) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196344L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A ready loader that fails the price check is only logged, and the parent evictLoader is not
     * called for it. Every other loader goes to the parent, including null and loaders that are
     * not ready.
     */
    @Override
    public void evictLoader(AdLoader toRemove) {
        long startTime = System.currentTimeMillis();
        LogHelper2.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (isAdReady(toRemove) && checkPrice(toRemove)) {
            LogHelper2.warn(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + toRemove.getAdPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + toRemove.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + toRemove.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196344L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        super.evictLoader(toRemove);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196344L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does nothing when cacheEntity is null.
     */
    @Override
    public void bindLoaders(AdLoader cacheEntity, AdLoader incoming) {
        long startTime = System.currentTimeMillis();
        if (cacheEntity != null) { // 需要淘汰一个缓存中的广告
            double revenue = cacheEntity.getEcpm();
            LogHelper2.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // checkPrice can only return true in high-eCPM or bit-4 mode, so one of the two log
            // branches below always runs before the release.
            if (this.checkPrice(cacheEntity)) {
                if (loadManager.isHighEcpmRequest()) {
                    debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    LogHelper2.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (loadManager.hasStateBit4()) {
                    debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    LogHelper2.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheEntity.canRetry + StringDecoder.decode(new byte[]{}, new byte[]{}) + revenue + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                this.releaseLoader(cacheEntity); // 淘汰掉当前广告
            } else {
                debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The loader is released first and then re-added through this class's cacheLoader.
                // That call repeats the readiness and price gate before handing the loader to the
                // parent.
                this.releaseLoader(cacheEntity); // 从缓存中删除
                cacheLoader(adPlatform, cacheEntity);
                logLoader(cacheEntity);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196344L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Never refills and always returns false.
     */
    @Override
    public boolean refillChain(AdLoader toRemove) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196344L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Works like evictLoader: a ready loader that fails the price check is logged with its
     * position, source and eCPM and never reaches the parent cache. A loader that is not ready
     * passes through whatever its price.
     */
    @Override
    public void cacheLoader(String adPlatform, AdLoader toAdd) {
        long startTime = System.currentTimeMillis();

        LogHelper2.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (isAdReady(toAdd) && checkPrice(toAdd)) {
            LogHelper2.warn(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + toAdd.getAdPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + toAdd.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + toAdd.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196344L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        super.cacheLoader(adPlatform, toAdd);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196344L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
