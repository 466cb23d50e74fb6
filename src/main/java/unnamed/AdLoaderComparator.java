/*
 * Orders AdLoader objects by eCPM, delegating the ordering to the inherited compareDescending. A
 * null loader is compared as eCPM -1.0.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Comparator;

public class AdLoaderComparator extends DoubleComparator implements Comparator {
    public AdLoaderComparator() {
    }

    @Override
    public int compare(Object first, Object second) {
        long startTime = System.currentTimeMillis();
        // Both arguments are cast to AdLoader, so any other type throws ClassCastException.
        int result = this.compareLoaders((AdLoader)first, (AdLoader)second);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712487196163L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public int compareLoaders(AdLoader first, AdLoader second) {
        long startTime = System.currentTimeMillis();
        double firstValue = -1.0D;
        if(first != null) {
            firstValue = first.getEcpm();
        }

        double secondValue = -1.0D;
        if(second != null) {
            secondValue = second.getEcpm();
        }

        // The same reference, including both being null, returns 0 without calling
        // compareDescending; distinct loaders with equal eCPM still go through it.
        if(first == second) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1712487196163L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        } else {
            int result = this.compareDescending(firstValue, secondValue);
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1712487196163L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
}
