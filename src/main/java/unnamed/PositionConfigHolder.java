/*
 * Holds one PositionConfigBean plus a public enabled flag. Each read through getConfig first sets
 * the stored bean to use its preset cache, then returns that same instance. setConfig only
 * replaces the reference.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public class PositionConfigHolder {
    private PositionConfigBean config;
    /**
     * This class never reads or writes this public flag.
     */
    public boolean enabled;

    @Nullable
    public PositionConfigBean getConfig() {
        final long startTime = System.currentTimeMillis();
        if (config != null) {
            // The preset-cache flag is applied on every read, not when the bean is stored. A bean
            // only gets it once getConfig runs, and null is returned if nothing has been set.
            config.setUsePresetCache(true);
        }
        final PositionConfigBean config1 = config;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196196L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config1;
    }

    public void setConfig(final PositionConfigBean config) {
        final long startTime = System.currentTimeMillis();
        this.config = config;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196196L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
