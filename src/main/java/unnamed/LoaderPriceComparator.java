/*
 * Wraps an AdLoader so that loaders can be sorted by eCPM, highest first. compareTo casts its raw
 * argument to this wrapper and delegates to compareByPrice. Equal prices fall back to a sequence
 * number taken from a static counter when each wrapper is created, so ties keep creation order.
 * toString builds a description from the loader's id, platform, priority, SDK name and state.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicLong;

public class LoaderPriceComparator implements Comparable {

    /**
     * Shared by all instances; getAndIncrement gives each wrapper a distinct, increasing number,
     * even when wrappers are created on several threads.
     */
    private static final AtomicLong CREATED = new AtomicLong();

    public final AdLoader loader;
    // Equally priced loaders keep the order in which they were added.
    private final long order = CREATED.getAndIncrement();

    public LoaderPriceComparator(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public int compareTo(Object o) {
        long a = System.currentTimeMillis();
        // The raw Comparable accepts any Object, but anything other than a LoaderPriceComparator
        // fails this cast with ClassCastException.
        int i = compareByPrice((LoaderPriceComparator) o);
        long b = System.currentTimeMillis();
        long z = b - a;
        if (z > 1712487196378L) {
            System.out.println(z + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    public int compareByPrice(LoaderPriceComparator s) {
        long a = System.currentTimeMillis();
        AdLoader current = loader;
        AdLoader other = s.loader;

        // The same loader wrapped twice compares as equal without reading either price.
        if (current == other) {
            long b = System.currentTimeMillis();
            long z = b - a;
            if (z > 1712487196378L) {
                System.out.println(z + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        double prise1 = current.getEcpm();
        double prise2 = other.getEcpm();
        //price大的排在前面
        if (prise1 > prise2) {
            long b = System.currentTimeMillis();
            long z = b - a;
            if (z > 1712487196378L) {
                System.out.println(z + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        } else if (prise1 < prise2) {
            long b = System.currentTimeMillis();
            long z = b - a;
            if (z > 1712487196378L) {
                System.out.println(z + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 1;
        } else {
            long b = System.currentTimeMillis();
            long z = b - a;
            if (z > 1712487196378L) {
                System.out.println(z + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Also reached when either eCPM is NaN, because both comparisons above are then false.
            // Example: two loaders at 3.0 with sequence numbers 4 and 7 give -1, so the one
            // created first stays ahead.
            return Long.compare(order, s.order);
        }
    }

    @Override
    public String toString() {
        long a = System.currentTimeMillis();
        // Reads getSourceInfo().getSdkName(), so this expects the loader to already have source
        // info attached.
        String addId = StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + loader.getAdPlatform() + StringDecoder.decode(new byte[]{}, new byte[]{})
                + loader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{})
                + loader.getSourceInfo().getSdkName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getState() + "}";
        long b = System.currentTimeMillis();
        long z = b - a;
        if (z > 1712487196378L) {
            System.out.println(z + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return addId;
    }
}
