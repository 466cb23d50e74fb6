/*
 * Decides whether to start extra ad loads for loaders on platforms flagged by a server risk list,
 * and starts them. loadAds compares the caller's eCPM with a configured threshold, then fetches
 * the risk list asynchronously; the callback indexes it by lowercased platform name and scans the
 * loaders in four ad pools. Loaders that pass the platform, ad id, position type, eCPM and bidding
 * filters are marked as risk preloads and collected by position key. Each collected loader is then
 * checked against its worker's state and all four pools, and those that pass get a fresh
 * AdLoadManager2 restarted for their position. A static flag stops a new run from starting while
 * one is in progress.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.AbnormalParamResp;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.List;
import java.util.SortedSet;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadManager {

    /**
     * Shared by every call. Set once loadAds passes its guard and cleared on each exit path: the
     * below-threshold return, the empty-list return inside the callback, and the end of the
     * callback. A call made while the network request is still pending therefore returns at once.
     */
    private static final AtomicBoolean isLoading = new AtomicBoolean(false);

    /**
     * Returns before the server responds, so collection and loading happen later inside the
     * observer passed to fetchRiskPlatforms; callers get no result and no signal when the run
     * ends.
     */
    public static void loadAds(Context context, double ecpm) {
        long startTime = System.currentTimeMillis();
        // Early exit while another run is active; the flag is left untouched here because the
        // other run owns it.
        if (isLoading.get()) {
            LogUtils.d(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                    StringCipher.decrypt(new byte[]{}, new byte[]{}));
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712487196366L) {
                System.out.println(duration + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        isLoading.set(true);
        LogUtils.d(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                StringCipher.decrypt(new byte[]{}, new byte[]{}));

        // Default threshold used only when no risk show config is available; a config, when
        // present, replaces it completely.
        double riskEcpm = 500.0;
        AdConfig5.RiskShowConfig config = AdConfigManager.getInstance().getRiskShowConfig();
        if (config != null) {
            riskEcpm = config.riskEcpm;
            LogUtils.d(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                    StringCipher.decrypt(new byte[]{}, new byte[]{}) + riskEcpm);
        }

        // Strict less-than, so an ecpm equal to the threshold goes on to the fetch. For example,
        // with the default 500.0, ecpm 499.9 returns here and ecpm 500.0 continues. The flag must
        // be cleared here because no callback will run to clear it.
        if (ecpm < riskEcpm) {
            LogUtils.d(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                    StringCipher.decrypt(new byte[]{}, new byte[]{}) + ecpm + StringCipher.decrypt(new byte[]{}, new byte[]{}) + riskEcpm);
            isLoading.set(false);
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712487196366L) {
                System.out.println(duration + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Called with the parsed list on success and with null on a request error, so the null
        // check below covers both a failed request and a response without risk platforms.
        fetchRiskPlatforms(riskList -> {
            long startTime1 = System.currentTimeMillis();
            if (riskList == null || riskList.size() < 1) {
                LogUtils.d(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                        StringCipher.decrypt(new byte[]{}, new byte[]{}));
                isLoading.set(false);
                long duration = System.currentTimeMillis() - startTime1;
                if (duration > 1712487196366L) {
                    System.out.println(duration +  StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // Keys are lowercased platform names; if two entries share a name in any letter case,
            // the later one in the list replaces the earlier.
            ArrayMap<String, AbnormalParamResp.AbnormalParam> riskMap = buildRiskMap(riskList);
            if (SdkCore.isDebugMode()) {
                LogUtils.d(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                        StringCipher.decrypt(new byte[]{}, new byte[]{}) + JSON.toJSONString(riskMap));
            }

            // Keyed by position key, so when the same key turns up again in this pool or a later
            // one, put replaces the earlier loader. The order of the four calls below therefore
            // decides which loader is kept: default store, cache store, loader pool, then pool
            // store.
            ArrayMap<String, AdLoader> loadMap = new ArrayMap<>();

            collectEligibleLoaders(AdPool.getDefaultStore().getAllGroups(), riskMap, loadMap, StringCipher.decrypt(new byte[]{}, new byte[]{}));

            collectEligibleLoaders(AdPool.obtainCacheStore().getAllGroups(), riskMap, loadMap, StringCipher.decrypt(new byte[]{}, new byte[]{}));

            collectEligibleLoaders(AdPool.getLoaderPool().getAllGroups(), riskMap, loadMap, StringCipher.decrypt(new byte[]{}, new byte[]{}));

            collectEligibleLoaders(AdPool.getPoolStore().getAllGroups(), riskMap, loadMap, StringCipher.decrypt(new byte[]{}, new byte[]{}));

            // Cleared only after every eligible loader has been checked and restarted, so a new
            // run cannot begin in the middle of this loop.
            loadEligibleLoaders(context, loadMap);
            isLoading.set(false);
            LogUtils.d(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                    StringCipher.decrypt(new byte[]{}, new byte[]{}));
            long duration = System.currentTimeMillis() - startTime1;
            if (duration > 1712487196366L) {
                System.out.println(duration + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
        });

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196366L) {
            System.out.println(duration +  StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The URL is built from one of two base strings, chosen by whether the SDK mode is 0, plus two
     * more strings. The request uses method 1 and a RequestRetryPolicy built with 15000, 3 and 1f.
     * The success listener parses the body into AbnormalParamResp and passes its risk platform
     * list on; the error listener passes null. The observer null checks let the request run
     * without a receiver.
     */
    private static void fetchRiskPlatforms(Observer<List<AbnormalParamResp.AbnormalParam>> observer) {
        long startTime = System.currentTimeMillis();
        String url = DeviceInfoHelper2.buildTimestampedKey(ModuleRegistry2.get(SdkConfig2.class).getMode() == 0 ? StringCipher.decrypt(new byte[]{}, new byte[]{}) : StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}));

        JsonApiClient.newBuilder(SdkCore.getApplication()).setUrl(url).setSuccessListener(obj -> {
            long startTime1 = System.currentTimeMillis();
            List<AbnormalParamResp.AbnormalParam> list = null;
            // A null body or a null parse result leaves list as null, which the observer in
            // loadAds treats the same as an empty list.
            if (obj != null) {
                if (SdkCore.isDebugMode()) {
                    LogUtils.d(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}) + obj.toString());
                }
                AbnormalParamResp response = JSON.parseObject(obj.toString(), AbnormalParamResp.class);
                if (response != null) {
                    list = response.getRiskPlatforms();
                }
            }
            if (observer != null) {
                observer.onChanged(list);
            }
            long duration1 = System.currentTimeMillis() - startTime1;
            if (duration1 > 1712487196366L) {
                System.out.println(duration1 + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
        }).setErrorListener(error -> {
            long startTime1 = System.currentTimeMillis();
            if (observer != null) {
                observer.onChanged(null);
            }
            long duration1 = System.currentTimeMillis() - startTime1;
            if (duration1 > 1712487196366L) {
                System.out.println(duration1 + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
        }).setMethod(1).setHandler(new RequestRetryPolicy(15_000, 3, 1f)).build().execute();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196366L) {
            System.out.println(duration + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Lowercasing the keys lets collectEligibleLoaders match a loader's SDK name in any letter
     * case, because it lowercases that name before looking it up.
     */
    private static ArrayMap<String, AbnormalParamResp.AbnormalParam> buildRiskMap(List<AbnormalParamResp.AbnormalParam> riskList) {
        long startTime = System.currentTimeMillis();
        ArrayMap<String, AbnormalParamResp.AbnormalParam> riskMap = new ArrayMap<>();
        for (AbnormalParamResp.AbnormalParam riskInfo : riskList) {
            riskMap.put(riskInfo.getPlatform().toLowerCase(), riskInfo);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196366L) {
            System.out.println(duration + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return riskMap;
    }

    /**
     * Scans every group set in one pool and adds qualifying loaders to targetMap. The filters run
     * in order: the platform must be in riskMap, the entry's ad ids must allow the loader's id,
     * its position types must allow the loader's type, the loader's eCPM must be above the entry's
     * eCPM, and bidding loaders pass only if the entry includes bids. category is used only in log
     * text.
     */
    private static void collectEligibleLoaders(Collection<? extends SortedSet<ExpiringLoader>> loadMap,
                                               ArrayMap<String, AbnormalParamResp.AbnormalParam> riskMap,
                                               ArrayMap<String, AdLoader> targetMap,
                                               String category) {
        long startTime = System.currentTimeMillis();
        // A null or empty pool only logs and returns, leaving targetMap as it was.
        if (loadMap == null || loadMap.isEmpty()) {
            LogUtils.d(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                    StringCipher.decrypt(new byte[]{}, new byte[]{}) + category + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712487196366L) {
                System.out.println(duration + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        for (SortedSet<ExpiringLoader> loaders : loadMap) {
            // Null group sets, null wrappers and wrappers without a loader are skipped rather than
            // ending the scan.
            if (loaders == null) continue;
            for (ExpiringLoader eLoader : loaders) {
                if (eLoader == null) continue;
                AdLoader adLoader = eLoader.loader;
                if (adLoader == null) continue;
                LogUtils.d(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}) + category + StringCipher.decrypt(new byte[]{}, new byte[]{}) + eLoader.toString());
                String platform;
                // A loader with no source is matched under a fixed fallback name instead, so it
                // passes only if the risk list has an entry under that name.
                if (adLoader.getSource() != null) {
                    platform = adLoader.getSource().getSdkName();
                } else {
                    platform = StringCipher.decrypt(new byte[]{}, new byte[]{});
                }
                // Both sides are lowercased, so an SDK name differing only in letter case from the
                // server's platform name still matches.
                if (!riskMap.containsKey(platform.toLowerCase())) {
                    LogUtils.d(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                            StringCipher.decrypt(new byte[]{}, new byte[]{}) + category + StringCipher.decrypt(new byte[]{}, new byte[]{}) + platform + StringCipher.decrypt(new byte[]{}, new byte[]{}) + riskMap.keySet().toString());
                    continue;
                }

                AbnormalParamResp.AbnormalParam riskInfo = riskMap.get(platform.toLowerCase());
                if (riskInfo == null) continue;
                // The ad id filter passes if the entry's ad id list holds a fixed marker string or
                // the loader's own ad id; otherwise the loader is skipped.
                if (!riskInfo.getAdIds().contains(StringCipher.decrypt(new byte[]{}, new byte[]{})) && !riskInfo.getAdIds().contains(adLoader.getAdId())) {
                    LogUtils.d(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                            StringCipher.decrypt(new byte[]{}, new byte[]{}) + category + StringCipher.decrypt(new byte[]{}, new byte[]{}) + adLoader.getAdId());
                    continue;
                }

                // -99 in the list matches every ad position type
                if (!riskInfo.getAdPosTypes().contains(-99) && !riskInfo.getAdPosTypes().contains(adLoader.getAdPosType())) {
                    LogUtils.d(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                            StringCipher.decrypt(new byte[]{}, new byte[]{}) + category + StringCipher.decrypt(new byte[]{}, new byte[]{}) + adLoader.getAdPosType());
                    continue;
                }

                // The loader must be strictly higher than the entry's eCPM. With an entry eCPM of
                // 30, a loader at 30 is skipped and one at 30.5 is kept.
                if (riskInfo.getEcpm() >= adLoader.getEcpm()) {
                    LogUtils.d(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                            StringCipher.decrypt(new byte[]{}, new byte[]{}) + category + StringCipher.decrypt(new byte[]{}, new byte[]{}) + adLoader.getEcpm() + StringCipher.decrypt(new byte[]{}, new byte[]{}) + riskInfo.getEcpm());
                    continue;
                }

                // When the entry does not include bidding, both client-side bidding and server-bid
                // loaders are excluded; non-bidding loaders pass either way.
                if (!riskInfo.isIncludeBid() && (adLoader.isBidding() || adLoader.isServerBid())) {
                    LogUtils.d(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                            StringCipher.decrypt(new byte[]{}, new byte[]{}) + category + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                    continue;
                }

                // The virtual position id is preferred and the plain position id is used when it
                // is empty. This key decides which loaders replace each other in targetMap.
                String adKey = TextUtils.isEmpty(adLoader.getVirtualPositionId()) ? adLoader.getPositionId() : adLoader.getVirtualPositionId();
                LogUtils.d(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                        StringCipher.decrypt(new byte[]{}, new byte[]{}) + category + StringCipher.decrypt(new byte[]{}, new byte[]{}) + adKey);


                // The flag is set before the put, so a loader later replaced in targetMap by
                // another with the same key keeps its risk preload flag even though it is not
                // loaded.
                adLoader.setRiskPreload(true);
                targetMap.put(adKey, adLoader);
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196366L) {
            System.out.println(duration + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a new AdLoadManager2 from the loader's position id alone and restarts it. It does not
     * reuse the loader's existing worker, which canLoad has already checked.
     */
    private static void loadSingleLoader(Context context, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // A null context or loader does nothing, so a call made without a context silently loads
        // nothing.
        if (context == null || adLoader == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712487196366L) {
                System.out.println(duration + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        LogUtils.d(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                StringCipher.decrypt(new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        TextHolder requestInfo = new TextHolder(adLoader.getPositionId());
        AdLoadManager2 adManager = new AdLoadManager2(context, requestInfo);
        adManager.restart();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196366L) {
            System.out.println(duration + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true only when the loader has a worker that is not loading, not loaded and not
     * destroyed, and none of the four pools already holds an ad for its keys. Any one match
     * returns false, and the checks stop at the first match.
     */
    private static boolean canLoad(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        if (adLoader == null || adLoader.getAdWorker() == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712487196366L) {
                System.out.println(duration + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // The pool lookups below use this worker's keys (slot id, high-eCPM pool key, priority,
        // position name and page id, bottom pool key) rather than the loader's own ids.
        AdLoadManager2 adManager = adLoader.getAdWorker();
        if (adManager.isLoading()) {
            LogUtils.d(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                    StringCipher.decrypt(new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringCipher.decrypt(new byte[]{}, new byte[]{}) + adLoader.getAdId() + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712487196366L) {
                System.out.println(duration + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        if (adManager.isLoaded()) {
            LogUtils.d(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                    StringCipher.decrypt(new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringCipher.decrypt(new byte[]{}, new byte[]{}) + adLoader.getAdId() + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712487196366L) {
                System.out.println(duration + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        if (adManager.isDestroyed()) {
            LogUtils.d(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                    StringCipher.decrypt(new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringCipher.decrypt(new byte[]{}, new byte[]{}) + adLoader.getAdId() + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712487196366L) {
                System.out.println(duration + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // an ad already held in one of the cache pools is not loaded again
        if (AdPool.getDefaultStore().peekLoader(adManager.getSlotId()) != null) {
            LogUtils.d(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                    StringCipher.decrypt(new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringCipher.decrypt(new byte[]{}, new byte[]{}) + adLoader.getAdId() + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712487196366L) {
                System.out.println(duration + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // The high-eCPM cache check is skipped when the worker's content state says to ignore high
        // eCPM; a null content state leaves the check on.
        if (!(adManager.getContentState() != null && adManager.getContentState().isIgnoreHighEcpm())
                && AdPool.obtainCacheStore().getLoader(adManager.getHighEcpmPoolKey(), true) != null) {
            LogUtils.d(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                    StringCipher.decrypt(new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringCipher.decrypt(new byte[]{}, new byte[]{}) + adLoader.getAdId() + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712487196366L) {
                System.out.println(duration + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // The loader pool is looked up by priority string, position name and page id together, so
        // a cached ad for the same position on another page does not block the load.
        if (AdPool.getLoaderPool().getLoader(adManager.getPriorityString(), adManager.getPositionName(), adManager.getPageId(), true) != null) {
            LogUtils.d(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                    StringCipher.decrypt(new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringCipher.decrypt(new byte[]{}, new byte[]{}) + adLoader.getAdId() + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712487196366L) {
                System.out.println(duration + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // Last check: the bottom pool, looked up by the worker's bottom pool key.
        if (AdPool.getPoolStore().getLoader(adManager.getBottomPoolKey()) != null) {
            LogUtils.d(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                    StringCipher.decrypt(new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringCipher.decrypt(new byte[]{}, new byte[]{}) + adLoader.getAdId() + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712487196366L) {
                System.out.println(duration + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196366L) {
            System.out.println(duration + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Keys here are position keys from collectEligibleLoaders, not ad ids despite the loop
     * variable's name. An empty or null map does nothing.
     */
    private static void loadEligibleLoaders(Context context, ArrayMap<String, AdLoader> loaders) {
        long startTime = System.currentTimeMillis();
        if (loaders == null || loaders.isEmpty()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712487196366L) {
                System.out.println(duration + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Each loader is checked and restarted on its own, so a loader that fails canLoad does not
        // stop the rest.
        for (String adId : loaders.keySet()) {
            AdLoader adLoader = loaders.get(adId);
            if (adLoader != null && canLoad(adLoader)) {
                loadSingleLoader(context, adLoader);
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196366L) {
            System.out.println(duration + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }
}
