/*
 * Declares what a controller for aggregated ad loading offers. It is given slot states and a
 * placement id, loads single loaders with or without bidding, ranks two loaders, and reacts to
 * each loader's failure or completion. It can also be stopped, restarted, cleared or destroyed.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

/**
 * 聚合广告加载控制接口
 */
public interface AdLoadController {
    boolean isStopped();

    void setLoaders(List<AdSlotState> loaders);

    boolean tryNextLoader(AdLoader loader);

    void setPlacementId(String placementId);

    void onLoadFailed(AdLoader loader, int errorCode);

    void restart();

    String describeLoader(AdLoader loader);

    void setTags(String infoTag, String prefix, String debugTag);

    void stop();

    void loadLoader(AdLoader loader, boolean bidding);

    boolean isHigherPriority(AdLoader first, AdLoader second);

    void onLoaderFinished(AdLoader loader, boolean success);

    void destroy();

    void clear();

}
