/*
 * Builds the ordered slot list for one position in four steps that loadAds runs in turn. It makes
 * one slot per config item, keeps a slot only when the chain node yields a loader, drops repeats
 * of the same loader, then sorts. The result is logged and passed to the callback synchronously.
 * applyPositionConfig replaces the config that the next getAds call reads.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The ad list of a chain node whose loaders come from the cache (AdBase, AdLoader4's SortedAdList): one slot per
 * source of the position's config, bound to the loader that the node's cache holds for it, handed on without
 * doubles and in the order of the config's priority, then of the configured eCPM.
 */
public class PositionAdLoader implements AdListProcessor {
    public final AdChainNode requestContext;
    public final CacheConfig cacheConfig;
    public final boolean preload;
    public PositionConfigBean positionConfig;
    public String logTag = "";
    public String logPrefix = "";

    public PositionAdLoader(AdChainNode requestContext, PositionConfigBean positionConfig, CacheConfig cacheConfig, boolean preload) {
        this.requestContext = requestContext;
        this.positionConfig = positionConfig;
        this.cacheConfig = cacheConfig;
        this.preload = preload;
    }

    @Override
    public List<AdSlotState> getAds() {
        List<AdSlotState> slots = new ArrayList<>();
        // A null config or a null item list gives an empty list, and loadAds then reports an empty
        // result.
        if (positionConfig != null && positionConfig.getAdConfig() != null) {
            for (PositionConfigBean.PositionConfigItem item : positionConfig.getAdConfig()) {
                AdSlotState slot = new AdSlotState();
                slot.positionItem = item;
                slots.add(slot);
            }
        }
        return slots;
    }

    /** Keeps the slots for which the cache holds a loader, bound to it. */
    @Override
    public List<AdSlotState> filterAds(List<AdSlotState> slots) {
        List<AdSlotState> kept = new ArrayList<>();
        for (AdSlotState slot : slots) {
            // Asks the chain node for a loader by the item's ad id; a null loader drops the slot.
            AdLoader loader = requestContext.createLoader(slot.positionItem.getAdId(), 0);
            if (loader != null) {
                bindLoader(slot, loader);
                kept.add(slot);
            }
        }
        return kept;
    }

    public void bindLoader(AdSlotState slot, AdLoader loader) {
        slot.adLoader = loader;
        // The priority copied here is the first sort key, so slots must be bound before sorting.
        slot.priority = slot.positionItem.getPriorityS();
    }

    @Override
    public List<AdSlotState> dedupeAds(List<AdSlotState> slots) {
        List<AdSlotState> unique = new ArrayList<>();
        List<AdLoader> seen = new ArrayList<>();
        for (AdSlotState slot : slots) {
            // contains uses equals, so items that map to the same loader keep only the first in
            // config order. Example: items A, B and C where A and C share a loader give A and B.
            if (!seen.contains(slot.adLoader)) {
                seen.add(slot.adLoader);
                unique.add(slot);
            }
        }
        return unique;
    }

    @Override
    public List<AdSlotState> sortAds(List<AdSlotState> slots, Comparator<AdSlotState> comparator) {
        // Sorts the given list in place and returns that same list.
        Collections.sort(slots, comparator);
        return slots;
    }

    @Override
    public void applyPositionConfig(PositionConfigBean config) {
        this.positionConfig = config;
    }

    /** The node's log tag and prefix. */
    @Override
    public void saveKeyValue(String tag, String prefix) {
        this.logTag = tag;
        this.logPrefix = prefix;
    }

    @Override
    public void loadAds(ResultCallback5<List<AdSlotState>> callback) {
        // Lower priority comes first, and ties go to the higher eCPM. Example: (1, 5.0), (1, 8.0)
        // and (0, 2.0) sort as (0, 2.0), (1, 8.0), (1, 5.0). The sort is stable, so equal pairs
        // keep config order. A null eCPM makes the comparator throw.
        List<AdSlotState> slots = sortAds(dedupeAds(filterAds(getAds())), Comparator
                .comparingInt((AdSlotState slot) -> slot.priority)
                .thenComparing(slot -> slot.positionItem.getEcpmPrice(), Comparator.reverseOrder()));
        logResults(slots);
        callback.onResult(slots);
    }

    public void logResults(List<AdSlotState> slots) {
        // Logs nothing unless the filter is on; each line gives the source name and the priority.
        if (LogHelper2.isFilterEnabled()) {
            for (AdSlotState slot : slots) {
                LogHelper2.debugChunked(logTag, logPrefix + slot.adLoader.getSourceName() + " " + slot.priority);
            }
        }
    }
}
