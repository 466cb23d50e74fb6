/*
 * Holds one bottom ad pool config item, fixed at construction, and hands it back unchanged through
 * getItem.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig;

public class BottomAdPoolItemWrapper {
    private final BottomAdPoolConfig.BottomAdPoolConfigItem item;

    public BottomAdPoolItemWrapper(BottomAdPoolConfig.BottomAdPoolConfigItem item) {
        this.item = item;
    }

    public BottomAdPoolConfig.BottomAdPoolConfigItem getItem() {
        long start = System.currentTimeMillis();
        BottomAdPoolConfig.BottomAdPoolConfigItem bottomAdPoolConfigItem = this.item;
        long elapsed = System.currentTimeMillis() - start;
        // Prints the elapsed milliseconds with a decoded suffix only when they exceed this fixed
        // threshold; the stored item is returned either way.
        if (elapsed > 1712487196421L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bottomAdPoolConfigItem;
    }
}
