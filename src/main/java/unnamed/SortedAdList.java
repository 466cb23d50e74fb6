/*
 * Position ad loader that turns a position's configured ad sources into slot states matched
 * against the sources that actually resolved. getAds looks up each configured platform through
 * findEntry in the manager's resultMap. It then asks ResolverCache for a reading that matches the
 * configured eCPM and drops items that have no entry, no reading, or a price below the entry's
 * floor. bindLoader later hands the chosen entry and reading to each loader. logResults also
 * records a count statistic, and every other override passes straight through to PositionAdLoader.
 */
package unnamed;

import androidx.annotation.MainThread;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class SortedAdList extends PositionAdLoader {

    /**
     * Same manager that is passed to the superclass; findEntry reads its resultMap.
     */
    public AdChainNode adManager;

    public SortedAdList(AdChainNode adManager, PositionConfigBean positionItem, CacheConfig cacheConfig, boolean pbm) {
        super(adManager, positionItem, cacheConfig, pbm);
        this.adManager = adManager;
    }

    /**
     * After the superclass logging, records the number of slot states passed in, under this
     * request's placement key.
     */
    @Override
    public void logResults(List<AdSlotState> ads) {
        long a = System.currentTimeMillis();
        super.logResults(ads);
        // 更新统计数据
        requestContext.getStatRecorder().recordCount(requestContext.placementKey, ads.size());
        long b = System.currentTimeMillis();
        long z = b - a;
        if (z > 1712487196353L) {
            System.out.println(z + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public List filterAds(List ads) {
        long a = System.currentTimeMillis();
        List list = super.filterAds(ads);
        long b = System.currentTimeMillis();
        long z = b - a;
        if (z > 1712487196353L) {
            System.out.println(z + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    /**
     * Resolves a platform name to its entry. An unknown name is swapped for the key returned by
     * StringDecoder.decode before the lookup, so the result is null only when that fallback key is
     * also missing.
     */
    public ResolverCache.RegionEntry findEntry(String platform) {
        long a = System.currentTimeMillis();
        if (!adManager.resultMap.containsKey(platform)) {
            platform = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        ResolverCache.RegionEntry entry = adManager.resultMap.get(platform);
        long b = System.currentTimeMillis();
        long z = b - a;
        if (z > 1712487196353L) {
            System.out.println(z + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return entry;
    }

    /**
     * Builds one AdSlotState for each configured source that survives the checks below, in
     * configuration order. Skipped items are only logged and never reach the returned list.
     */
    @Override
    public List<AdSlotState> getAds() {
        long a = System.currentTimeMillis();
        List<AdSlotState> itemList = new ArrayList<>();

        // 配置的源
        ArrayList<PositionConfigBean.PositionConfigItem> adConfig = positionConfig.getAdConfig();

        // A null or empty config skips the loop, and an empty list is returned.
        if (adConfig != null && adConfig.size() > 0) {
            for (PositionConfigBean.PositionConfigItem item : adConfig) {
                // 配置的eCPM
                double configPrice = item.getEcpmPrice();
                // 实际的源
                ResolverCache.RegionEntry actualEntry = findEntry(item.getAdPlatform());
                Catalog.Reading loaderSource;
                if (actualEntry != null) {
                    // A null result from findMatch means no reading in this entry fits the
                    // configured price.
                    loaderSource = ResolverCache.findMatch(configPrice, actualEntry);
                } else {
                    loaderSource = null;
                }

                // The order of these checks matters. actualEntry.start is read only after
                // loaderSource is non-null, and that can happen only when actualEntry was found. A
                // positive start acts as a price floor: with start 5.0, an item configured at 3.0
                // is dropped even though a reading matched. A start of 0 disables the floor.
                if (loaderSource == null || (actualEntry.start > 0 && configPrice < actualEntry.start)) {
                    // 未获取到实际对应的源、即：配置(value)中的实际源名称(key)不在聚合模块中
                    // 或价格区间不匹配
                    if (actualEntry == null) {
                        if (LogHelper2.isFilterEnabled()) {
                            LogHelper2.warn(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPlatform()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + configPrice
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPlatform()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    } else if (null == loaderSource) {
                        if (LogHelper2.isFilterEnabled()) {
                            LogHelper2.warn(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPlatform()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + configPrice
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + actualEntry.key
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    } else {
                        LogHelper2.warn(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + actualEntry.key
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + configPrice
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + actualEntry.start
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // Moves on to the next configured item without adding a slot state for this
                    // one.
                    continue;
                }

                // bindLoader reads sourceInfo and adPlatformType back from this state when it
                // binds a loader.
                AdSlotState adLoaderState = new AdSlotState();
                adLoaderState.sourceInfo = actualEntry;
                adLoaderState.positionItem = item;
                adLoaderState.adPlatformType = loaderSource;
                itemList.add(adLoaderState);

                // When filter logging is on, logs the accepted item along with the reading's rank
                // and level.
                if (LogHelper2.isFilterEnabled()) {
                    LogHelper2.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPlatform()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + configPrice
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + actualEntry.key
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderSource.getRank()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderSource.getLevel()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        }
        long b = System.currentTimeMillis();
        long z = b - a;
        if (z > 1712487196353L) {
            System.out.println(z + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return itemList;
    }

    @Override
    public void applyPositionConfig(PositionConfigBean config) {
        long a = System.currentTimeMillis();
        super.applyPositionConfig(config);
        long b = System.currentTimeMillis();
        long z = b - a;
        if (z > 1712487196353L) {
            System.out.println(z + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void bindLoader(AdSlotState itemList, AdLoader loader) {
        long a = System.currentTimeMillis();
        // The superclass binding runs first. Then the loader is bound to the entry and reading
        // that getAds stored in this slot state.
        super.bindLoader(itemList, loader);
        loader.bindSource(itemList.sourceInfo, itemList.adPlatformType);
        long b = System.currentTimeMillis();
        long z = b - a;
        if (z > 1712487196353L) {
            System.out.println(z + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void saveKeyValue(String adTag, String eCPM) {
        long a = System.currentTimeMillis();
        super.saveKeyValue(adTag, eCPM);
        long b = System.currentTimeMillis();
        long z = b - a;
        if (z > 1712487196353L) {
            System.out.println(z + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadAds(@MainThread ResultCallback5 callback5) {
        long a = System.currentTimeMillis();
        super.loadAds(callback5);
        long b = System.currentTimeMillis();
        long z = b - a;
        if (z > 1712487196353L) {
            System.out.println(z + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public List dedupeAds(List ads) {
        long a = System.currentTimeMillis();
        List list = super.dedupeAds(ads);
        long b = System.currentTimeMillis();
        long z = b - a;
        if (z > 1712487196353L) {
            System.out.println(z + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    @Override
    public List sortAds(List ads, Comparator comparator) {
        long a = System.currentTimeMillis();
        List list = super.sortAds(ads, comparator);
        long b = System.currentTimeMillis();
        long z = b - a;
        if (z > 1712487196353L) {
            System.out.println(z + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;

    }

}
