/*
 * Orders two AdInfo3 ads by their price fields through the inherited compareDescending; compare is
 * the untyped Comparator entry point that casts and forwards to compareItems, and both wrap their
 * work in a timing block that prints only past a fixed threshold.
 */
package unnamed;

import java.util.Comparator;

public class AdPriceComparator extends DoubleComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        long startTime = System.currentTimeMillis();

        // 中心步骤：比较 lhs 和 rhs 的广告价格
        int result = compareItems((AdInfo3) lhs, (AdInfo3) rhs);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196163L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public int compareItems(AdInfo3 lhs, AdInfo3 rhs) {
        long startTime = System.currentTimeMillis();

        double a = lhs.price;
        double b = rhs.price;

        // Prices are read before this identity check, so a null argument throws
        // NullPointerException even when both arguments are the same null.
        if (lhs == rhs) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712487196163L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        // 使用 compareDescending 对两个广告价格进行比较
        int result = compareDescending(a, b);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196163L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

}
