/*
 * Wraps an AdLoader with a creation time taken from SystemClock.elapsedRealtime() and writes that
 * time back into the loader as its cached-at stamp. The wrapper then answers two questions:
 * whether the cached loader has expired, and how it ranks against other wrappers. isExpired turns
 * an expiry in minutes into a millisecond deadline; for expired loaders of priority 0 it asks a
 * load manager whether to re-check against the loader's own expiry. compareWith ranks by eCPM
 * within the same bidding kind and by priority and weight otherwise. isExpiredLoader rebuilds a
 * temporary wrapper from a loader's stored stamp, so only the stamp and the loader's settings
 * matter.
 */
package unnamed;

import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.TimeUnit;

public class ExpiringLoader implements Comparable {
    private final String logTag;
    /**
     * Milliseconds on the elapsedRealtime clock, as createNow supplies; callers of create must
     * pass a value from that same clock, or the elapsed-time math in isExpired and
     * getRemainingTime gives wrong results.
     */
    private final long createdAt;
    public final AdLoader loader;
    /**
     * Starts false and changes only through setOccupied; no other method in this class reads it.
     */
    private boolean occupied;

    /**
     * A null loader throws here at setCachedAt, so every factory method needs a non-null loader.
     */
    private ExpiringLoader(AdLoader loader2, long j) {
        this.loader = loader2;
        this.createdAt = j;
        // Side effect on the loader: isExpiredLoader depends on this stamp being stored, and
        // creating a wrapper with the loader's existing stamp rewrites the same value.
        loader2.setCachedAt(j);
        this.occupied = false;
        // The tag ends with the loader's position id, so every debug line from isExpired carries
        // it.
        this.logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + loader2.getPositionId();
    }

    /**
     * True only for a non-null loader whose priority is exactly 0; null gives false, so a null
     * loader never takes the priority-0 paths.
     */
    private boolean isLoaderEmpty(AdLoader adLoader) {
        long xxx = System.currentTimeMillis();
        boolean boo = adLoader != null && adLoader.getPriority() == 0;
        long ret = System.currentTimeMillis() - xxx;

        if (ret > 1712487196375L) {
            System.out.println(ret + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return boo;
    }

    public static ExpiringLoader create(AdLoader adLoader, long j) {
        long xxx = System.currentTimeMillis();
        ExpiringLoader confFetchRecord = new ExpiringLoader(adLoader, j);
        long ret = System.currentTimeMillis() - xxx;

        if (ret > 1712487196375L) {
            System.out.println(ret + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return confFetchRecord;
    }

    /**
     * Stamps the loader with the current elapsedRealtime, so a fresh wrapper starts with zero
     * elapsed time.
     */
    public static ExpiringLoader createNow(AdLoader adLoader) {
        long xxx = System.currentTimeMillis();
        ExpiringLoader create = create(adLoader, SystemClock.elapsedRealtime());
        long ret = System.currentTimeMillis() - xxx;

        if (ret > 1712487196375L) {
            System.out.println(ret + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return create;
    }

    /**
     * A null loader or a stamp of 0 (never cached) counts as not expired. Otherwise a temporary
     * wrapper is built from the stored stamp; for example, with a stamp of 1,000,000 ms and 30
     * expiry minutes, the loader is expired once elapsedRealtime reaches 2,800,000.
     */
    public static boolean isExpiredLoader(AdLoader adLoader) {
        long xxx = System.currentTimeMillis();
        if (adLoader == null || adLoader.getCachedAt() == 0) {
            long ret = System.currentTimeMillis() - xxx;

            if (ret > 1712487196375L) {
                System.out.println(ret + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        }
        boolean isExpired = create(adLoader, adLoader.getCachedAt()).isExpired();

        long ret = System.currentTimeMillis() - xxx;

        if (ret > 1712487196375L) {
            System.out.println(ret + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return isExpired;
    }

    public void setOccupied(boolean z) {
        long xxx = System.currentTimeMillis();
        this.occupied = z;
        long ret = System.currentTimeMillis() - xxx;

        if (ret > 1712487196375L) {
            System.out.println(ret + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    @Override
    public int compareTo(Object o) {
        long xxx = System.currentTimeMillis();
        // The raw Comparable cast means comparing with any object that is not an ExpiringLoader
        // throws ClassCastException.
        int compareWith = compareWith((ExpiringLoader) o);
        long ret = System.currentTimeMillis() - xxx;

        if (ret > 1712487196375L) {
            System.out.println(ret + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return compareWith;
    }

    /**
     * A negative result puts this wrapper first, so an ascending sort lists the preferred loader
     * at the front. The same loader instance always compares 0.
     */
    public int compareWith(ExpiringLoader expiringLoader) {
        long xxx = System.currentTimeMillis();
        AdLoader adLoader = this.loader;
        AdLoader adLoader2 = expiringLoader.loader;
        if (adLoader == adLoader2) {
            long ret = System.currentTimeMillis() - xxx;

            if (ret > 1712487196375L) {
                System.out.println(ret + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        // The eCPM path applies only when both loaders share a bidding kind; if one bids and the
        // other does not, the priority and weight rules below decide the order. For example, with
        // both loaders bidding, eCPM 5.0 against 3.0 returns -1.
        if (adLoader.isBidding() && adLoader2.isBidding() || adLoader.isServerBidding() && adLoader2.isServerBidding() || adLoader.isClientBidding() && adLoader2.isClientBidding()) {
            if (adLoader.getEcpm() > adLoader2.getEcpm()) {
                long ret = System.currentTimeMillis() - xxx;

                if (ret > 1712487196375L) {
                    System.out.println(ret + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return -1;
            } else if (adLoader.getEcpm() < adLoader2.getEcpm()) {
                long ret = System.currentTimeMillis() - xxx;

                if (ret > 1712487196375L) {
                    System.out.println(ret + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 1;
            } else {
                // On equal eCPM the older wrapper comes first. Equal stamps fall back to hashCode.
                long j = this.createdAt;
                long createdAt2 = expiringLoader.getCreatedAt();
                long ret = System.currentTimeMillis() - xxx;

                if (ret > 1712487196375L) {
                    System.out.println(ret + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return j == createdAt2 ? Integer.compare(adLoader.hashCode(), adLoader2.hashCode()) : j < createdAt2 ? -1 : 1;
            }
        } else if (isLoaderEmpty(adLoader) || isLoaderEmpty(adLoader2)) {
            long ret = System.currentTimeMillis() - xxx;

            if (ret > 1712487196375L) {
                System.out.println(ret + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return adLoader.getEcpm() == adLoader2.getEcpm() ? Integer.compare(adLoader.hashCode(), adLoader2.hashCode()) : adLoader.getEcpm() > adLoader2.getEcpm() ? -1 : 1;
        } else if (adLoader.getPriority() < adLoader2.getPriority()) {
            long ret = System.currentTimeMillis() - xxx;

            if (ret > 1712487196375L) {
                System.out.println(ret + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return -1;
        } else if (adLoader.getPriority() > adLoader2.getPriority()) {
            long ret = System.currentTimeMillis() - xxx;

            if (ret > 1712487196375L) {
                System.out.println(ret + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return 1;
        } else if (adLoader.getWeight() < adLoader2.getWeight()) {
            long ret = System.currentTimeMillis() - xxx;

            if (ret > 1712487196375L) {
                System.out.println(ret + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return -1;
        } else {
            if (adLoader.getWeight() > adLoader2.getWeight()) {
                long ret = System.currentTimeMillis() - xxx;

                if (ret > 1712487196375L) {
                    System.out.println(ret + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return 1;
            }

            // Final tie-break. Two distinct loaders with equal hashCode compare as 0, and a
            // TreeSet or similar sorted collection would keep only one of them.
            int compare = Integer.compare(adLoader.hashCode(), adLoader2.hashCode());

            long ret = System.currentTimeMillis() - xxx;

            if (ret > 1712487196375L) {
                System.out.println(ret + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return compare;
        }
    }


    public boolean isExpired() {
        long xxx = System.currentTimeMillis();
        boolean z;
        boolean isEmpty = isLoaderEmpty(this.loader);
        // empty loaders may take the expiry from the cached source stats instead of their own
        int expireMinutes = (!isEmpty || !ConfigManager2.getInstance().isCacheEnabled()) ? this.loader.getExpireMinutes() : AdCacheManager.loadAdSourceStats() != null ? AdCacheManager.loadAdSourceStats().bidCacheTime : this.loader.getExpireMinutes();
        // For example, 30 expiry minutes gives a 1,800,000 ms limit, so 1,900,000 ms elapsed makes
        // the loader expired.
        long elapsedRealtime = SystemClock.elapsedRealtime() - this.createdAt;
        boolean z2 = elapsedRealtime >= TimeUnit.MINUTES.toMillis((long) expireMinutes);

        LogHelper2.debugChunked(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + Integer.toHexString(hashCode()) + StringDecoder.decode(new byte[]{}, new byte[]{}) + isEmpty + StringDecoder.decode(new byte[]{}, new byte[]{}) + (elapsedRealtime / 1000) + StringDecoder.decode(new byte[]{}, new byte[]{}) + expireMinutes + StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdLoadManager2 loadManager = this.loader.getLoadManager();
        // Only priority-0 loaders that are already expired get the second check; an unexpired
        // result is never changed to expired.
        if (z2 && isEmpty) {
            // When there is no load manager, or any of these state checks is true, only the owner
            // load manager is asked, and a missing owner means false.
            if (loadManager == null || loadManager.hasStateBit4() || loadManager.isHighEcpmRequest() || loadManager.hasStateBit128() || loadManager.isDisplayed() || loadManager.hasStateBit512() || loadManager.hasStateBit2048()) {
                z = this.loader.getOwnerLoadManager() != null ? this.loader.getOwnerLoadManager().acceptsLoader(this.loader) : false;
                LogHelper2.debugChunked(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + z);
            } else {
                // Otherwise the owner load manager is preferred, with the loader's own load
                // manager as the fallback.
                AdLoadManager2 holder = this.loader.getOwnerLoadManager() != null ? this.loader.getOwnerLoadManager() : this.loader.getLoadManager();
                z = holder != null ? holder.acceptsLoader(this.loader) : false;
                LogHelper2.debugChunked(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + z);
            }
            // a loader still held by a manager is judged by its own expiry time
            if (z) {
                // This can turn an expiry back into not expired. For example, with a bidCacheTime
                // of 10, the loader's own 30 minutes and 15 minutes elapsed, the first check says
                // expired and this check says not expired.
                int ownExpireMinutes = this.loader.getExpireMinutes();
                z2 = elapsedRealtime >= TimeUnit.MINUTES.toMillis((long) ownExpireMinutes);
                LogHelper2.debugChunked(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ownExpireMinutes + StringDecoder.decode(new byte[]{}, new byte[]{}) + z2);
            } else {
                LogHelper2.debugChunked(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + expireMinutes + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else if (z2) {
            LogHelper2.debugChunked(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + expireMinutes + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long ret = System.currentTimeMillis() - xxx;

        if (ret > 1712487196375L) {
            System.out.println(ret + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return z2;
    }

    /**
     * Always uses the loader's own expireMinutes, never bidCacheTime, so for priority-0 loaders it
     * can disagree with isExpired. The result is clamped at 0; for example, 30 minutes with 29
     * minutes elapsed gives 60,000 ms.
     */
    public long getRemainingTime() {
        long xxx = System.currentTimeMillis();
        long elapsedRealtime = SystemClock.elapsedRealtime() - this.createdAt;
        long max = Math.max(0, (((long) this.loader.getExpireMinutes()) * 60 * 1000) - elapsedRealtime);

        long ret = System.currentTimeMillis() - xxx;

        if (ret > 1712487196375L) {
            System.out.println(ret + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return max;
    }

    public long getCreatedAt() {
        long xxx = System.currentTimeMillis();
        long j = this.createdAt;

        long ret = System.currentTimeMillis() - xxx;

        if (ret > 1712487196375L) {
            System.out.println(ret + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return j;
    }

    public boolean isOccupied() {
        long xxx = System.currentTimeMillis();
        boolean z = this.occupied;

        long ret = System.currentTimeMillis() - xxx;

        if (ret > 1712487196375L) {
            System.out.println(ret + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return z;
    }

    @Override
    public String toString() {
        long xxx = System.currentTimeMillis();
        // Shows source name, priority, weight, source id, SDK name and eCPM, then the load
        // manager's ad source or an empty string when there is no load manager. getAdSource() on
        // the loader must not be null, or this throws.
        String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loader.getWeight() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loader.getAdSource().getSdkName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loader.getEcpm() + '}' + StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.loader.getLoadManager() == null ? "" : this.loader.getLoadManager().getAdSource()) + StringDecoder.decode(new byte[]{}, new byte[]{});

        long ret = System.currentTimeMillis() - xxx;

        if (ret > 1712487196375L) {
            System.out.println(ret + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return str;
    }
}
