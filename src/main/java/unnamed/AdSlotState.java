/*
 * Mutable record of one ad slot: config item, strategy entry, platform type, loader and priority,
 * all public fields read and written directly.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

/** One slot of a position's ad list: its config item, the strategy entry and level that chose it, and its loader. */
public class AdSlotState {
    public PositionConfigBean.PositionConfigItem positionItem;
    public ResolverCache.RegionEntry sourceInfo;
    public Catalog.Reading adPlatformType;
    public AdLoader adLoader;
    public int priority;
    /**
     * Final and atomic, starting false, so threads can test and set it without a lock.
     */
    public final AtomicBoolean loading = new AtomicBoolean(false);
}
