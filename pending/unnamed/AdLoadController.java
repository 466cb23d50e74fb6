package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

/**
 * 聚合广告加载控制接口
 */
public interface AdLoadController {
    boolean isLoaded();

    void onAdListLoaded(List<AdSlotState> str);

    boolean canShow(AdLoader adLoader);

    void onLoadFailed(String err);

    void onLoadSuccess(AdLoader adLoader, int priority);

    void onAdExposed();

    String getAdSourceName(AdLoader adLoader);

    void reportEvent(String adEventAll, String adSource, String result);

    void onAllLoaded();

    void onAdResult(AdLoader adLoader, boolean isCache);

    boolean shouldReplace(AdLoader adLoader, AdLoader toReplaceAdLoader);

    void onAdStatusChanged(AdLoader adloader, boolean isLoading);

    void destroy();

    void onAdClosed();

}
