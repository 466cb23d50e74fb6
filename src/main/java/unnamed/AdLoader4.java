/*
 * Drives one ad position's load cycle on top of AdBase2. isLoadingBlocked asks tryLoadAd whether a
 * config load is still pending. If one is, it records a zero-priced placeholder in adResult, which
 * trackStart later hands to the load manager. tryLoadAd acts only for layer 1 before running is
 * set. It either finishes at once from a cached Catalog record or, when there is no record and
 * AdScheduler is not ready, registers a one-shot dispatcher with the scheduler. Both paths call
 * onConfigLoaded, which publishes the cache-hit flag, seeds every configured platform at price 0
 * and sets running.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.HashMap;
import java.util.Map;

public abstract class AdLoader4 extends AdBase2 {

    /**
     * Placeholder result that isLoadingBlocked sets and trackStart pushes to the load manager; it
     * stays null until isLoadingBlocked has taken its blocked branch, and each later blocked call
     * replaces it.
     */
    public ResolverCache.RegionEntry adResult;

    //log tag
    public final String logTag2 = StringDecoder.decode(new byte[]{}, new byte[]{}) + adUnitId;

    /**
     * Kept so buildPlatformMap can list the configured platforms; it may be null, which that
     * method treats as having no platforms.
     */
    public final PositionConfigBean positionConfig;

    public AdLoader4(CacheConfig cacheConfigProxy, PositionConfigBean posIdConfig) {
        super(cacheConfigProxy, posIdConfig);
        // positionKey is assigned before setPlacementId below, so loadController receives this
        // decoded key.
        positionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        positionConfig = posIdConfig;
        loadController.setPlacementId(positionKey);
        // The SortedAdList is built over this loader, its position config and cache config, using
        // the subclass's shouldPreload() answer.
        resultDispatcher = new SortedAdList(this, posIdConfig, cacheConfigProxy, shouldPreload());

    }

    /**
     * 将结果通知给回调接口。
     *
     * @param callback 结果回调接口。
     * @param result 最终的结果。
     */
    private void notifyResult(Callback3<Boolean> callback, Boolean result) {
        long start=System.currentTimeMillis();
        // The callback runs first, so onConfigLoaded has already set running and published the
        // flag before onRefresh starts; only the deferred path in tryLoadAd goes through here, so
        // only that path triggers this refresh.
        callback.onResult(result);
        // 刷新操作
        onRefresh();
        long d=System.currentTimeMillis()-start;
        if(d>1712487196329L) {
            System.out.println(d +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 将加载结果更新到缓存中
     */
    private void notifyListener(boolean loadResult) {
        long start=System.currentTimeMillis();
        // With no load manager the flag is dropped; the flag is keyed by placementKey, not
        // positionKey.
        if (getLoadManager() != null) {
            getLoadManager().setPositionFlag(placementKey, loadResult);
        }
        long d=System.currentTimeMillis()-start;
        if(d>1712487196329L) {
            System.out.println(d +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载完成的回调：更新缓存结果并分发各平台价格。
     */
    private void onConfigLoaded(Boolean loaded) {
        long start=System.currentTimeMillis();
        // The flag passed on comes from a ResolverCache lookup by priority, groupId and
        // getMaxCount().
        notifyListener(ResolverCache.hasEntry(priority, groupId,getMaxCount()));
        distributePrices(buildPlatformMap(), this);
        // Set after the flag and prices go out, so every later tryLoadAd call on this loader skips
        // the config load.
        running = true;
        long d=System.currentTimeMillis()-start;
        if(d>1712487196329L) {
            System.out.println(d +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 从配置中生成平台到价格的映射关系表。
     * @return 平台到价格的映射关系表。
     */
    private Map<String, Double> buildPlatformMap() {
        long start=System.currentTimeMillis();
        Map<String, Double> platformPrices = new HashMap<>();
        // 每个平台的价格初始为 0
        if (positionConfig != null && positionConfig.getAdConfig() != null) {
            for (PositionConfigBean.PositionConfigItem adPlatform : positionConfig.getAdConfig()) {
                platformPrices.put(adPlatform.getAdPlatform(), 0.0);
            }
        }

        long d=System.currentTimeMillis()-start;
        if(d>1712487196329L) {
            System.out.println(d +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return platformPrices;
    }

    /**
     * Hands adResult to the load manager under placementKey; if isLoadingBlocked never took its
     * blocked branch, adResult is still null at this point.
     */
    @Override
    public void trackStart() {
        long start=System.currentTimeMillis();
        // 如果有缓存器
        if (getLoadManager() != null) {
            // 将结果存储到缓存器中
            getLoadManager().applyRegionEntry(placementKey, adResult);
        }

        long d=System.currentTimeMillis()-start;
        if(d>1712487196329L) {
            System.out.println(d +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    /**
     * tryLoadAd 返回 true 时，adResult 设为价格为 0 的结果
     */
    @Override
    public boolean isLoadingBlocked() {
        long start=System.currentTimeMillis();
        // A true from tryLoadAd means a config load is still pending, so a placeholder for this
        // group with both numeric values at 0.0 is recorded and the superclass check is skipped.
        if (tryLoadAd()) {
            adResult = ResolverCache.RegionEntry.create(groupId, 0.0, 0.0, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long d=System.currentTimeMillis()-start;
            if(d>1712487196329L) {
                System.out.println(d +StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        boolean blocked = super.isLoadingBlocked();
        long d=System.currentTimeMillis()-start;
        if(d>1712487196329L) {
            System.out.println(d +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return blocked;
    }

    @Override
    public void onRefresh() {
        long start=System.currentTimeMillis();
        super.onRefresh();
        long d=System.currentTimeMillis()-start;
        if(d>1712487196329L) {
            System.out.println(d +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getLogTag() {
        long start=System.currentTimeMillis();

        {
            long d=System.currentTimeMillis()-start;
            if(d>1712487196329L) {
                System.out.println(d +StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return logTag2;
        }
    }

    public boolean tryLoadAd() {
        long start=System.currentTimeMillis();
        // While observers are attached, no load is started and the caller is told that nothing is
        // pending.
        if (hasObservers()) {
            {
                long d=System.currentTimeMillis()-start;
                if(d>1712487196329L) {
                    System.out.println(d +StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }
        // Only layer 1 loads the config, and only until onConfigLoaded sets running.
        if (layer == 1 && !running) {
            LogHelper2.debugChunked(logTag,logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            Callback3<Boolean> onSuccess = (config) -> onConfigLoaded(config);
            Catalog adRecord = AdCacheManager.loadAdRecord();
            // With no cached record and the scheduler not ready, the load is deferred; otherwise
            // the answer is known now, so onConfigLoaded runs synchronously with whether a record
            // exists and false is returned.
            if (adRecord == null && !AdScheduler.getInstance().isReady()) {

                Callback3<Boolean> realCallback = (configLoaded) -> notifyResult(onSuccess,configLoaded);
                // OnceCallback wraps the real callback, which routes through notifyResult; the
                // finish callback removes the dispatcher from AdScheduler again.
                OnceCallback<Boolean> listener = new OnceCallback<>(realCallback);
                ResultDispatcher<Boolean> querier = new ResultDispatcher<>(listener, 60, false);
                querier.setFinishCallback(()->{
                    long start1=System.currentTimeMillis();
                    AdScheduler.getInstance().removeCallback(querier);
                    long d=System.currentTimeMillis()-start1;
                    if(d>1712487196329L) {
                        System.out.println(d +StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
                AdScheduler.getInstance().whenReady(querier);
                long d=System.currentTimeMillis()-start;
                if(d>1712487196329L) {
                    System.out.println(d +StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // True tells isLoadingBlocked that the config load is still pending.
                return true;
            }
            onSuccess.onResult(adRecord != null);
        }

        long d=System.currentTimeMillis()-start;
        if(d>1712487196329L) {
            System.out.println(d +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Check whether no ad has been loaded
     */

    @Override
    public boolean hasNoAdsToLoad() {
        long start=System.currentTimeMillis();
        // A null or empty map counts as nothing loaded; otherwise the answer is true only when
        // every value is null, so {a=null, b=entry} gives false at b, while {a=null} gives true
        // and logs a warning.
        if (resultMap == null || resultMap.size() == 0) {
            {
                long d=System.currentTimeMillis()-start;
                if(d>1712487196329L) {
                    System.out.println(d +StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }
        boolean zeroAdLoaded = true;
        for (ResolverCache.RegionEntry adResult : resultMap.values()) {
            if (adResult != null) {
                zeroAdLoaded = false;
                break;
            }
        }
        if (zeroAdLoaded) {
            LogHelper2.warn(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long d=System.currentTimeMillis()-start;
        if(d>1712487196329L) {
            System.out.println(d +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return zeroAdLoaded;
    }

    @Override
    public void destroy() {
        long start=System.currentTimeMillis();
        super.destroy();

        long d=System.currentTimeMillis()-start;
        if(d>1712487196329L) {
            System.out.println(d +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
