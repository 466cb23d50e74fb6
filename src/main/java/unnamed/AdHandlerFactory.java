/*
 * Chooses and builds the callback that receives a loaded ad, based on what the AdLoader reports
 * about its own type. Each handler keeps the manager and log tag it was built with. When onLoaded
 * runs, the handler reads a key from the manager and logs the ad source, unit id and key. It then
 * reports result code 3 for that key and updates one store under it. The report's username is set
 * from the store's description of the key both before and after that update.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdHandlerFactory {

    /**
     * 创建广告加载回调处理器
     * @param adLoader 广告加载器，用于确定广告类型
     * @return 广告加载回调处理器实例
     */
    public static AdLoaderCallback createHandler(@NonNull AdLoader adLoader,
            AdLoadManager2 listener, String tag) {

        long startTime = System.currentTimeMillis();
        AdLoaderCallback handler;
        // 使用工厂方法创建对应类型的广告处理器
        if (adLoader.isNativeAd()) {
            // The checks run in a fixed order: native, then interstitial, then reward. A loader
            // that reports more than one type gets the first handler that matches. A loader that
            // matches none gets DefaultAdHandler.
            handler =  new NativeAdHandler(listener, tag);
        } else if (adLoader.isInterstitialAd()) {
            handler =  new InterstitialAdHandler(listener, tag);
        } else if (adLoader.isRewardAd()) {
            handler =  new RewardAdHandler(listener, tag);
        } else { // 默认处理器
            handler =  new DefaultAdHandler(listener, tag);
        }

        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1712487196386L) {
            String s = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(elapsedTime + s);
        }

        return handler;
    }

    /**
     * Handles a loaded reward ad by removing it from the pool store under the manager's bottom
     * pool key.
     */
    public static final class RewardAdHandler implements AdLoaderCallback {

        private final String logTag;
        /**
         * The manager that supplies the key. It is only read, never changed.
         */
        private final AdLoadManager2 loadManager;

        public RewardAdHandler(AdLoadManager2 listener, String logTag) {

            this.logTag = logTag;
            this.loadManager = listener;
        }

        @Override
        public void onLoaded(SessionState report, AdLoader adLoader) {
            long startTime = System.currentTimeMillis();
            // The bottom pool key is the one key used for the log line, the report and the
            // discard.
            String bottomKey = this.loadManager.getBottomPoolKey();
            LogHelper2.info(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdSource() +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdUnitId() +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + bottomKey);
            AdLoaderStore poolStore = AdPool.getPoolStore();

            // Set before reporting, so reportResult sees the description as it was before the
            // loader is discarded.
            report.setUsername(poolStore.describeKey(bottomKey));
            // Every handler reports code 3 along with the key and the loader's unit id.
            EventReporter6.reportResult(report, bottomKey, 3, adLoader.getAdUnitId());
            poolStore.discardLoader(bottomKey, adLoader);
            // Overwrites the earlier username with the key's description after the discard.
            report.setUsername(poolStore.describeKey(bottomKey));
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1712487196385L) {
                String s = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(elapsedTime + s);
            }
        }
    }

    /**
     * Handles a loaded native ad. Unlike the other handlers, it adds the loader to the cache store
     * instead of discarding it from a pool.
     */
    public static final class NativeAdHandler implements AdLoaderCallback {

        private final String logTag;
        private final AdLoadManager2 loadManager;

        public NativeAdHandler(AdLoadManager2 listener, String logTag) {

            this.logTag = logTag;
            this.loadManager = listener;
        }

        @Override
        public void onLoaded(SessionState report, AdLoader adLoader) {

            long startTime = System.currentTimeMillis();
            // The high-eCPM pool key selects the cache slot that receives this loader.
            String cacheKey = this.loadManager.getHighEcpmPoolKey();
            LogHelper2.info(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdSource() +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdUnitId() +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheKey);
            LoaderCache2 cacheStore = AdPool.obtainCacheStore();

            // Set before addLoader, so the report carries the description from before the loader
            // was added.
            report.setUsername(cacheStore.describeKey(cacheKey));
            EventReporter6.reportResult(report, cacheKey, 3, adLoader.getAdUnitId());
            // The only handler that keeps the loader. Because the loader is now held under
            // cacheKey, later code can take it from that slot.
            cacheStore.addLoader(cacheKey, adLoader);
            // Replaces the username with the description after the add.
            report.setUsername(cacheStore.describeKey(cacheKey));

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1712487196385L) {
                String s = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(elapsedTime + s);
            }
        }
    }

    /**
     * Fallback for loaders that are not native, interstitial or reward. It discards the loader
     * from the default store, keyed by the manager's slot id.
     */
    public static final class DefaultAdHandler implements AdLoaderCallback {

        private final String logTag;
        private final AdLoadManager2 loadManager;

        public DefaultAdHandler(AdLoadManager2 listener, String logTag) {

            this.logTag = logTag;
            this.loadManager = listener;
        }

        @Override
        public void onLoaded(SessionState report, AdLoader adLoader) {

            long startTime = System.currentTimeMillis();
            // The slot id, not a pool key, is the key used for this store.
            String cacheKey = this.loadManager.getSlotId();
            LogHelper2.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdSource()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdUnitId() +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheKey);
            AdLoaderStore2 poolStore = AdPool.getDefaultStore();

            // The same ordering as the other handlers applies: describe the key, report, change
            // the store, then describe the key again.
            report.setUsername(poolStore.describeKey(cacheKey));
            EventReporter6.reportResult(report, cacheKey, 3, adLoader.getAdUnitId());
            poolStore.discardLoader(cacheKey, adLoader);
            report.setUsername(poolStore.describeKey(cacheKey));
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1712487196385L) {
                String s = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(elapsedTime + s);
            }
        }
    }

    /**
     * Handles a loaded interstitial ad by discarding it from the loader registry. The registry is
     * keyed by the manager's priority string.
     */
    public static final class InterstitialAdHandler implements AdLoaderCallback {

        private final String logTag;
        private final AdLoadManager2 loadManager;

        public InterstitialAdHandler(AdLoadManager2 listener, String logTag) {

            this.logTag = logTag;
            this.loadManager = listener;
        }

        @Override
        public void onLoaded(SessionState report, AdLoader adLoader) {

            long startTime = System.currentTimeMillis();
            // The priority string is the key for the log, the report and the registry.
            String priorityStr = this.loadManager.getPriorityString();
            LogHelper2.info(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdSource() +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdUnitId() +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + priorityStr);
            AdLoaderRegistry loaderPool = AdPool.getLoaderPool();

            report.setUsername(loaderPool.describeKey(priorityStr));
            EventReporter6.reportResult(report, priorityStr, 3, adLoader.getAdUnitId());
            // Removes this loader under the priority key. The following describeKey call records
            // the state after removal.
            loaderPool.discardLoader(priorityStr, adLoader);
            report.setUsername(loaderPool.describeKey(priorityStr));
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1712487196386L) {
                String s = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(elapsedTime + s);
            }
        }
    }
}
