/*
 * Holds the ad SDK's runtime configuration as one shared instance: a product-ID-to-position-ID
 * mapping, per-ad-type settings, a sampling rate, price factors and several flags. Ad
 * configuration comes from a network fetch (fetchConfig), or from the cached copy when that copy
 * is under thirty minutes old (refreshConfig). Either way, applyConfig copies it into fields and
 * posts a SessionHolder event. The position mapping has two tiers guarded by a read-write lock:
 * defaultPosMap, seeded from the persisted map or an assets file, and remotePosMap, filled by
 * fetchProdPosIds, which lookups use as soon as it is non-empty. A separate strategy request
 * (requestConfig) is gated by the loading flag and re-triggered by refreshIfStale and
 * checkDailyRefresh according to lastRequestTime.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ResourceUtils;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.greenrobot.eventbus.EventBus;

/**
 * 广告配置管理: 缓存远程配置、产品ID到广告位ID的映射以及采样参数
 */
@SuppressWarnings("all")
public class ConfigManager2
{
    /**
     * hasPosId and getPosId take the read lock; the assets loader and the remote mapping callback
     * take the write lock while filling the maps.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Product ID to position ID pairs from the remote mapping fetch. Pairs accumulate across
     * fetches and are never removed. Once this map is non-empty, lookups use it alone.
     */
    private final Map<String, String> remotePosMap = new HashMap<>();
    /**
     * Fallback mapping, seeded by loadPosMap from the persisted map or from the assets file. It is
     * consulted only while remotePosMap is empty, and it is cleared when a remote mapping arrives.
     */
    private final Map<String, String> defaultPosMap = new HashMap<>();
    /**
     * Per-ad-type settings keyed by adType. A later config with the same adType replaces the
     * entry, and entries absent from a newer config stay in place.
     */
    private final Map<Integer, AdConfig5.PositionAdTypeConfig> itemsById = new HashMap<>();
    /**
     * True from the moment requestConfig starts a strategy fetch until either fetch callback runs.
     * While it is set, further requestConfig and requestSourceOnce calls do nothing.
     */
    private final AtomicBoolean loading = new AtomicBoolean(false);
    private final AtomicBoolean refreshing = new AtomicBoolean(false);
    /**
     * Positions taken from unusedSharePoolPositionList; isInWhitelist matches against it exactly.
     */
    private List<String> whitelist;
    /**
     * Parsed from wiPrice. It keeps its previous value when parsing fails, and getRatio
     * substitutes 1 while it is null.
     */
    private BigDecimal ratio;
    /**
     * Parsed from faPrice with the same rules as ratio; getMaxRatio substitutes 1 while it is
     * null.
     */
    private BigDecimal threshold;
    private boolean enabled;
    /**
     * Once disableAds sets it, isCacheEnabled returns true whatever the config says; nothing here
     * sets it back to false.
     */
    private boolean adsDisabled;
    private String sessionToken;
    /**
     * The value -1 means no config has been applied yet, so shouldShowAd skips its age check. A
     * positive value is the elapsedRealtime of the last applied config. After a failed fetch it is
     * 0, so the 12-hour check measures time since boot.
     */
    private long lastFetchTime = -1L;
    /**
     * The value -1 means no strategy request has finished, and refreshIfStale then does nothing.
     * The value 0 means the last request failed, and refreshIfStale requests again right away. A
     * positive value is the elapsedRealtime of the last success, and a new request is made 12
     * hours after it.
     */
    private long lastRequestTime = -1L;
    /**
     * Percentage that shouldShowAd compares against a random value from 0 to 98. It is 100 until a
     * config sets it, and it falls back to 100 when uploadRate is null.
     */
    public int sampleRate = 100;
    /**
     * Providers for which shouldShowAd returns true without sampling.
     */
    public List<String> missPositions;
    /**
     * Copied raw from bidCacheLimit; getMaxRetry replaces any value below 1 with 3.
     */
    public int maxRetry = 3;
    /**
     * Set by init when the first mapping fetch cannot be scheduled yet; runPendingInit consumes
     * it.
     */
    private boolean pendingInit = false;
    /**
     * Null until loadBidType finds a source entry; getBidType returns 1 while it is null.
     */
    private Integer bidType;
    /**
     * Static and never cleared, so each posId can trigger requestConfig through requestSourceOnce
     * at most once per process.
     */
    private static final Set<String> requestedSources = new HashSet<>();
    /**
     * 12 hours, which is 43,200,000 ms; used by both the config age check and the strategy age
     * check.
     */
    private static final long REFRESH_INTERVAL_MS = 12 * 60 * 60 * 1000L;
    private static final long FIVE_MINUTES_MS = 5 * 60 * 1000L;

    /**
     * Private, so the only instance is the one created in SingletonHolder.
     */
    private ConfigManager2()
    {
    }

    /**
     * Delegates to the holder, so every caller shares one instance and therefore one set of maps
     * and flags.
     */
    public static ConfigManager2 getInstance()
    {
        long start = System.currentTimeMillis();
        try
        {
            return SingletonHolder.getInstance();
        }
        finally
        {
            long consumed = System.currentTimeMillis() - start;
            if (consumed > 1712487196379L)
                System.out.println(consumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Reads the cached config on every call instead of the enabled field that applyConfig sets, so
     * it reflects the cache even before any config has been applied. It returns false when there
     * is no cache or no frequency section.
     */
    public static boolean isConfigEnabled()
    {
        long start = System.currentTimeMillis();
        try
        {
            AdConfig5 config = AdCacheManager.loadAdSourceStats();
            if (config != null && config.adReqFreqConfig != null)
            {
                return config.adReqFreqConfig.shareStatus;
            }
            return false;
        }
        finally
        {
            long consumed = System.currentTimeMillis() - start;
            if (consumed > 1712487196379L)
                System.out.println(consumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Copies a config into the fields. A null config only resets missPositions to an empty list
     * and sampleRate to 100, leaving every other field as it was. The event is posted in both
     * cases, possibly carrying null.
     */
    private void applyConfig(AdConfig5 config)
    {
        long start = System.currentTimeMillis();
        try
        {
            if (config != null)
            {
                missPositions = config.uploadMissPosition;
                // A null uploadRate becomes 100. Because shouldShowAd draws from 0 to 98, every
                // sampled call then passes.
                sampleRate = config.uploadRate != null ? config.uploadRate : 100;

                if (config.adReqFreqConfig != null)
                {
                    whitelist = config.adReqFreqConfig.unusedSharePoolPositionList;
                    enabled = config.adReqFreqConfig.shareStatus;
                }

                // new BigDecimal throws on null or non-numeric text. Both assignments share this
                // try, so a bad wiPrice also leaves threshold unchanged, while a bad faPrice still
                // updates ratio.
                try
                {
                    ratio = new BigDecimal(config.wiPrice);
                    threshold = new BigDecimal(config.faPrice);
                }
                catch (Exception ignored)
                {
                }

                sessionToken = config.projectId;
                // Runs only for a non-empty source config. It persists the encoded list, then
                // reloads all source configs, then refreshes bidType. A failure in the reload or
                // in loadBidType is swallowed and leaves bidType as it was.
                if (!TextUtils.isEmpty(config.appSourceConfig))
                {
                    AdCacheManager.saveEncodedAdSourceList(config.appSourceConfig);
                    try
                    {
                        AdSourceManager.requireInstance().loadAllConfigs();
                        loadBidType();
                    }
                    catch (Exception ignored)
                    {
                    }
                }

                // An empty or missing list leaves the existing per-type entries untouched.
                if (config.positionAdTypeConfigs != null && !config.positionAdTypeConfigs.isEmpty())
                {
                    for (AdConfig5.PositionAdTypeConfig itemConfig : config.positionAdTypeConfigs)
                    {
                        itemsById.put(itemConfig.adType, itemConfig);
                    }
                }

                AdLoadCache.loadConfig(config);
                // Stored without a range check; getMaxRetry enforces the minimum.
                maxRetry = config.bidCacheLimit;
            }
            else
            {
                missPositions = new ArrayList<>();
                sampleRate = 100;
            }

            // Posted after all fields are updated, so subscribers reading this instance see the
            // new values.
            EventBus.getDefault().post(new SessionHolder(config));
        }
        finally
        {
            long consumed = System.currentTimeMillis() - start;
            if (consumed > 1712487196379L)
                System.out.println(consumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Runs on a background task started by loadPosMap. It parses the assets file as a JSON array
     * of mapping beans and writes each pair into defaultPosMap under the write lock, overwriting
     * keys that already exist.
     */
    private void loadPosMapFromAssets()
    {
        long start = System.currentTimeMillis();
        try
        {
            String fileName = StringDecoder.decode(new byte[]{}, new byte[]{});
            String json = ResourceUtils.readAssets2String(fileName);
            List<AdProdID2PosAdIDBean> list = null;
            if (json != null)
                try
                {
                    list = JSON.parseArray(json, AdProdID2PosAdIDBean.class);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            // List is null when the asset text is null or parsing failed; the map is then left
            // untouched.
            if (list == null)
                return;
            try
            {
                lock.writeLock().lock();
                for (int i = 0; i < list.size(); i++)
                {
                    AdProdID2PosAdIDBean adProdID2PosAdIDBean = list.get(i);
                    defaultPosMap.put(adProdID2PosAdIDBean.productID, adProdID2PosAdIDBean.positionId);
                }
            }
            finally
            {
                lock.writeLock().unlock();
            }
        }
        finally
        {
            long consumed = System.currentTimeMillis() - start;
            if (consumed > 1712487196379L)
                System.out.println(consumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Seeds the fallback map. A persisted mapping is copied in synchronously. With no persisted
     * mapping the assets file is read asynchronously, so lookups made right after init can find
     * nothing and getPosId then returns the product ID unchanged.
     */
    private void loadPosMap()
    {
        long start = System.currentTimeMillis();
        try
        {
            Map<String, String> map = AdCacheManager.loadAdSourceMap();
            if (map == null || map.isEmpty())
            {
                TaskExecutor.runAsync(this::loadPosMapFromAssets);
            }
            else
            {
                defaultPosMap.putAll(map);
            }
        }
        finally
        {
            long consumed = System.currentTimeMillis() - start;
            if (consumed > 1712487196379L)
                System.out.println(consumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Returns shareEcpm from the cached config, or null when there is no cache or no frequency
     * section, so callers must handle null.
     */
    public static Double getBidFloor()
    {
        long start = System.currentTimeMillis();
        try
        {
            AdConfig5 config = AdCacheManager.loadAdSourceStats();
            if (config != null && config.adReqFreqConfig != null)
            {
                return config.adReqFreqConfig.shareEcpm;
            }
            return null;
        }
        finally
        {
            long consumed = System.currentTimeMillis() - start;
            if (consumed > 1712487196379L)
                System.out.println(consumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * The JVM initializes this nested class on its first use, so the single instance is created
     * lazily and only once, even across threads.
     */
    public static class SingletonHolder
    {
        private static final ConfigManager2 instance = new ConfigManager2();

        private SingletonHolder()
        {
        }

        public static ConfigManager2 getInstance()
        {
            long start = System.currentTimeMillis();
            try
            {
                return instance;
            }
            finally
            {
                long consumed = System.currentTimeMillis() - start;
                if (consumed > 1712487196378L)
                    System.out.println(consumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * Looks up one fixed key in the source ID configs. If the entry is absent, bidType stays null
     * and getBidType repeats this lookup on each call.
     */
    private void loadBidType()
    {
        long start = System.currentTimeMillis();
        try
        {
            AdSourceIDConfig config = AdConfigManager.getInstance().getSourceIds().get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (config != null)
            {
                bidType = config.bidType;
            }
        }
        finally
        {
            long consumed = System.currentTimeMillis() - start;
            if (consumed > 1712487196379L)
                System.out.println(consumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    // ==================== 核心初始化 ====================

    public void init()
    {
        long start = System.currentTimeMillis();
        try
        {
            // Sources are initialized before the position map is seeded.
            AdSourceManager.requireInstance().initAll();
            loadPosMap();
            // Nothing is scheduled unless the SDK config is loaded. During SDK initialization with
            // auto-fetch allowed, the mapping fetch is posted to the main thread 3,000 ms later;
            // otherwise it waits for runPendingInit.
            if (SdkCore.getConfig().hasConfigLoaded())
            {
                if (SdkCore.isInitializing() && !SdkCore.getConfig().isAutoFetchDisabled())
                {
                    ThreadUtils2.postMainDelayed(this::fetchProdPosIds, 3000);
                }
                else
                {
                    pendingInit = true;
                }
            }
        }
        finally
        {
            long consumed = System.currentTimeMillis() - start;
            if (consumed > 1712487196379L)
                System.out.println(consumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public void runPendingInit()
    {
        long start = System.currentTimeMillis();
        try
        {
            // The flag is cleared before posting, so repeated calls post at most one fetch; if
            // init did not defer, this does nothing.
            if (pendingInit)
            {
                pendingInit = false;
                ThreadUtils2.postToMainThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        long start = System.currentTimeMillis();
                        triggerFetch(ConfigManager2.this);
                        long consumed = System.currentTimeMillis() - start;
                        if (consumed > 1712487196378L)
                            System.out.println(consumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }
        }
        finally
        {
            long consumed = System.currentTimeMillis() - start;
            if (consumed > 1712487196379L)
                System.out.println(consumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private void fetchProdPosIds()
    {
        long start = System.currentTimeMillis();
        try
        {
            // Timing record for the mapping fetch. Its start is taken with uptimeMillis before the
            // request so the callbacks can add an end time.
            SessionState reportData = new SessionState();
            reportData.setExpiresAt(SystemClock.uptimeMillis());
            AdPositionConfigLoader.getInstance(SdkCore.getApplication()).loadProdPosMapping(new ConfigCallback<List<AdProdID2PosAdIDBean>>()
            {
                @Override
                public void onSuccess(List<AdProdID2PosAdIDBean> data)
                {
                    long start = System.currentTimeMillis();
                    onLoaded(data);
                    long consumed = System.currentTimeMillis() - start;
                    if (consumed > 1712487196378L)
                        System.out.println(consumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onError(String error)
                {
                    long start = System.currentTimeMillis();
                    // A volume of -1 marks a failed mapping fetch in the report.
                    reportData.setVolume(-1);
                    reportData.setTimestamp(SystemClock.uptimeMillis());
                    EventReporter6.reportDetailed(reportData);
                    long consumed = System.currentTimeMillis() - start;
                    if (consumed > 1712487196378L)
                        System.out.println(consumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                public void onLoaded(List<AdProdID2PosAdIDBean> list)
                {
                    long start = System.currentTimeMillis();
                    try
                    {
                        // An empty result is neither reported nor merged, so the previous mappings
                        // stay in use.
                        if (list.isEmpty())
                        {
                            return;
                        }

                        reportData.setTimestamp(SystemClock.uptimeMillis());
                        // A volume of 0 marks a successful, non-empty fetch.
                        reportData.setVolume(0);
                        EventReporter6.reportDetailed(reportData);

                        // New pairs are added to any pairs from earlier fetches. A key seen again
                        // takes its latest position ID.
                        lock.writeLock().lock();
                        try
                        {
                            for (int i = 0; i < list.size(); i++)
                            {
                                AdProdID2PosAdIDBean adProdID2PosAdIDBean = list.get(i);
                                remotePosMap.put(adProdID2PosAdIDBean.productID, adProdID2PosAdIDBean.positionId);
                            }


                            // Since the list was non-empty, at least one put happened, so this
                            // holds here. The fallback is dropped and the remote map is persisted,
                            // so the next loadPosMap seeds the defaults from it.
                            if (!remotePosMap.isEmpty())
                            {
                                defaultPosMap.clear();
                                AdCacheManager.saveAdSourceMap(remotePosMap);
                            }
                        }
                        finally
                        {
                            lock.writeLock().unlock();
                        }
                    }
                    finally
                    {
                        long consumed = System.currentTimeMillis() - start;
                        if (consumed > 1712487196378L)
                            System.out.println(consumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }
            });
        }
        finally
        {
            long consumed = System.currentTimeMillis() - start;
            if (consumed > 1712487196379L)
                System.out.println(consumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Static entry point used by the runnable that runPendingInit posts.
     */
    public static void triggerFetch(ConfigManager2 instance)
    {
        long start = System.currentTimeMillis();
        try
        {
            instance.fetchProdPosIds();
        }
        finally
        {
            long consumed = System.currentTimeMillis() - start;
            if (consumed > 1712487196379L)
                System.out.println(consumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    // ==================== posId 管理 ====================

    public boolean hasPosId(String prodId)
    {
        long start = System.currentTimeMillis();
        try
        {
            // Uses remotePosMap when it has any entry, otherwise defaultPosMap. The result is true
            // only for an exact key, even when that key maps to an empty value.
            lock.readLock().lock();
            Map<String, String> map = defaultPosMap;
            if (remotePosMap != null && !remotePosMap.isEmpty())
            {
                map = remotePosMap;
            }
            if (map == null) return false;
            return map.containsKey(prodId);
        }
        finally
        {
            lock.readLock().unlock();
            long consumed = System.currentTimeMillis() - start;
            if (consumed > 1712487196379L)
                System.out.println(consumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Same map choice as hasPosId. If the key is absent or its value is null or empty, the product
     * ID itself is returned. For example, with remote {"p1": ""} and default {"p1": "x"},
     * getPosId("p1") returns "p1", because the default map is ignored while the remote map is
     * non-empty.
     */
    public String getPosId(String prodId)
    {
        long start = System.currentTimeMillis();
        try
        {
            lock.readLock().lock();
            Map<String, String> map = defaultPosMap;
            if (remotePosMap != null && !remotePosMap.isEmpty())
            {
                map = remotePosMap;
            }
            if (map != null && map.containsKey(prodId))
            {
                String posId = map.get(prodId);
                // Returning here still runs the finally block, so the read lock is released before
                // the value leaves.
                if (!TextUtils.isEmpty(posId)) return posId;
            }
        }
        finally
        {
            lock.readLock().unlock();
            long consumed = System.currentTimeMillis() - start;
            if (consumed > 1712487196379L)
                System.out.println(consumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return prodId;
    }

    /**
     * projectId from the last applied config; null until a config has been applied.
     */
    public String getToken()
    {
        long start = System.currentTimeMillis();
        try
        {
            return sessionToken;
        }
        finally
        {
            long consumed = System.currentTimeMillis() - start;
            if (consumed > 1712487196379L)
                System.out.println(consumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    // ==================== posId 首次初始化托底 ====================

    public synchronized void requestSourceOnce(String posId)
    {
        long start = System.currentTimeMillis();
        try
        {
            // Synchronized, so two callers cannot both pass the checks for the same posId. A posId
            // equal to the constant from StringDecoder is ignored.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(posId))
            {
                return;
            }
            if (requestedSources.contains(posId)) return;
            // A posId rejected here, or while offline, is not recorded, so a later call for it can
            // still trigger a request.
            if (loading.get()) return;
            if (!DeviceInfo3.isNetworkConnected(SdkCore.getApplication()))
            {
                LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + posId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            LogHelper2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + posId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Recorded only after the connectivity check passes, just before the request starts.
            requestedSources.add(posId);
            requestConfig();
        }
        finally
        {
            long consumed = System.currentTimeMillis() - start;
            if (consumed > 1712487196379L)
                System.out.println(consumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    // ==================== 配置请求 ====================

    public void requestConfig()
    {
        long start = System.currentTimeMillis();
        try
        {
            // compareAndSet lets only one strategy fetch be outstanding; both callbacks clear the
            // flag.
            if (loading.compareAndSet(false, true))
            {
                LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdScheduler.getInstance().fetchStrategy(ConfigManager2.this::onFetchSuccess, ConfigManager2.this::onFetchError);
            }
        }
        finally
        {
            long consumed = System.currentTimeMillis() - start;
            if (consumed > 1712487196379L)
                System.out.println(consumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private void onFetchSuccess(Catalog record)
    {
        long start = System.currentTimeMillis();
        try
        {
            if (LogHelper2.isFilterEnabled())
            {
                LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(record));
            }
            // The flag is cleared before the shelves are stored, so a new request can start while
            // this update is still being written.
            loading.set(false);
            // Each shelf in the response is handed to the cache one at a time.
            for (Catalog.Shelf shelf : record.getShelves()) AdCacheManager.updateShelf(shelf);
            // Stamps the success time, so refreshIfStale waits 12 hours before the next request.
            lastRequestTime = SystemClock.elapsedRealtime();
        }
        finally
        {
            long consumed = System.currentTimeMillis() - start;
            if (consumed > 1712487196379L)
                System.out.println(consumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private void onFetchError(VolleyError error)
    {
        long start = System.currentTimeMillis();
        try
        {
            LogHelper2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
            // Unlike success, failure sets lastRequestTime to 0, so the next refreshIfStale, which
            // runs on every shouldShowAd call, requests again immediately.
            loading.set(false);
            lastRequestTime = 0L;
        }
        finally
        {
            long consumed = System.currentTimeMillis() - start;
            if (consumed > 1712487196379L)
                System.out.println(consumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public String getAppKey()
    {
        long start = System.currentTimeMillis();
        try
        {
            // Returns the ip field of the cached config, or "" when there is no cache.
            AdConfig5 config = AdCacheManager.loadAdSourceStats();
            if (config != null) return config.ip;
            return "";
        }
        finally
        {
            long consumed = System.currentTimeMillis() - start;
            if (consumed > 1712487196379L)
                System.out.println(consumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    // ==================== 其他工具方法 ====================

    public void disableAds()
    {
        long start = System.currentTimeMillis();
        try
        {
            // This flag makes isCacheEnabled return true from now on.
            this.adsDisabled = true;
        }
        finally
        {
            long consumed = System.currentTimeMillis() - start;
            if (consumed > 1712487196379L)
                System.out.println(consumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public boolean shouldShowAd(String provider)
    {
        long start = System.currentTimeMillis();
        try
        {
            // Until a fetch callback updates lastFetchTime, every call made after the 12-hour mark
            // starts another fetchConfig.
            if (lastFetchTime >= 0)
            {
                long elapsed = SystemClock.elapsedRealtime() - lastFetchTime;
                if (elapsed > REFRESH_INTERVAL_MS)
                {
                    fetchConfig();
                }
            }
            // The strategy refresh runs on every call, before the show decision.
            refreshIfStale();
            if (missPositions != null && missPositions.contains(provider))
            {
                LogHelper2.debugChunked(EventReporter6.logTag, provider + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }

            // nextInt(99) yields 0 to 98. With sampleRate 30, the 30 values from 0 to 29 pass,
            // which is about 30.3%. A rate of 0 never passes, and any rate of 99 or more always
            // passes.
            int rand = new Random().nextInt(99);
            System.out.println(rand);
            LogHelper2.debugChunked(EventReporter6.logTag, provider + StringDecoder.decode(new byte[]{}, new byte[]{}) + sampleRate);
            if (rand < sampleRate)
            {
                LogHelper2.debugChunked(EventReporter6.logTag, provider + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }

            LogHelper2.debugChunked(EventReporter6.logTag, provider + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        finally
        {
            long consumed = System.currentTimeMillis() - start;
            if (consumed > 1712487196379L)
                System.out.println(consumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Requests the strategy when the last request failed, marked by 0, or when the last success is
     * over 12 hours old. The value -1 never triggers a request. For example, a success at
     * 1,000,000 ms triggers a new request once elapsedRealtime passes 44,200,000.
     */
    private void refreshIfStale()
    {
        long start = System.currentTimeMillis();
        try
        {
            if (lastRequestTime == 0
                    || (lastRequestTime > 0 && SystemClock.elapsedRealtime() - lastRequestTime > REFRESH_INTERVAL_MS))
            {
                LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                requestConfig();
            }
        }
        finally
        {
            long consumed = System.currentTimeMillis() - start;
            if (consumed > 1712487196379L)
                System.out.println(consumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public void checkDailyRefresh()
    {
        long start = System.currentTimeMillis();
        try
        {
            // The two skip checks apply only when the cache is valid and the SDK is not in debug
            // mode; otherwise a request is always made.
            if (AdCacheManager.isCacheValid() && !SdkCore.isDebugMode())
            {
                Calendar calendar = Calendar.getInstance();
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                
                // On matching devices between 00:00 and 00:10 local time, the request is skipped.
                // lastRequestTime is set to now, which postpones refreshIfStale by 12 hours.
                if (DeviceInfo3.isManufacturerMatch() && hour == 0 && minute >= 0 && minute <= 10)
                {
                    LogHelper2.debugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    lastRequestTime = SystemClock.elapsedRealtime();
                    return;
                }
                
                MMKV kvs = MmkvHolder.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A stored value of 0 or less skips this check.
                long lastFetch = kvs.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Skips the request when the stored time is less than 2 hours old (7,200,000 ms),
                // again postponing refreshIfStale by stamping lastRequestTime.
                if (lastFetch > 0 && (System.currentTimeMillis() - lastFetch) < 2 * 60 * 60 * 1000L)
                {
                    LogHelper2.debugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    lastRequestTime = SystemClock.elapsedRealtime();
                    return;
                }
            }
            
            requestConfig();
        }
        finally
        {
            long consumed = System.currentTimeMillis() - start;
            if (consumed > 1712487196379L)
                System.out.println(consumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public void reportTiming()
    {
        long start = System.currentTimeMillis();
        try
        {
        }
        finally
        {
            long consumed = System.currentTimeMillis() - start;
            if (consumed > 1712487196379L)
                System.out.println(consumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public AdConfig5.RiskShowConfig getAdConfig()
    {
        long start = System.currentTimeMillis();
        try
        {
            AdConfig5 config = AdCacheManager.loadAdSourceStats();
            // Reads riskShowEcpm from the cached config on every call; returns null without a
            // cache.
            return config != null ? config.riskShowEcpm : null;
        }
        finally
        {
            long consumed = System.currentTimeMillis() - start;
            if (consumed > 1712487196379L)
                System.out.println(consumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public String getExtraInfo()
    {
        long start = System.currentTimeMillis();
        try
        {
            AdConfig5 config = AdCacheManager.loadAdSourceStats();
            // Returns ksMediaId from the cached config, or "" when there is no cache.
            return config != null ? config.ksMediaId : "";
        }
        finally
        {
            long consumed = System.currentTimeMillis() - start;
            if (consumed > 1712487196379L)
                System.out.println(consumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public boolean isCacheEnabled()
    {
        long start = System.currentTimeMillis();
        try
        {
            // adsDisabled takes priority over the cached bidCacheStatus.
            if (adsDisabled)
            {
                LogHelper2.info(EventReporter6.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
            AdConfig5 config = AdCacheManager.loadAdSourceStats();
            // False when there is no cache or no frequency section.
            return config != null && config.adReqFreqConfig != null && config.adReqFreqConfig.bidCacheStatus;
        }
        finally
        {
            long consumed = System.currentTimeMillis() - start;
            if (consumed > 1712487196379L)
                System.out.println(consumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public boolean isInWhitelist(String posId)
    {
        long start = System.currentTimeMillis();
        try
        {
            // A null or empty posId and a null or empty whitelist both give false.
            if (TextUtils.isEmpty(posId)) return false;
            if (whitelist != null && whitelist.size() > 0)
            {
                boolean hit = whitelist.contains(posId);
                LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + posId + StringDecoder.decode(new byte[]{}, new byte[]{}) + hit);
                return hit;
            }
            return false;
        }
        finally
        {
            long consumed = System.currentTimeMillis() - start;
            if (consumed > 1712487196379L)
                System.out.println(consumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public boolean isEnabled()
    {
        long start = System.currentTimeMillis();
        try
        {
            // The value from the last applyConfig that had a frequency section; false before that.
            return enabled;
        }
        finally
        {
            long consumed = System.currentTimeMillis() - start;
            if (consumed > 1712487196379L)
                System.out.println(consumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public BigDecimal getRatio()
    {
        long start = System.currentTimeMillis();
        try
        {
            // Stores 1 when ratio is null, so the default persists until a later applyConfig
            // parses a price.
            if (ratio == null) ratio = BigDecimal.valueOf(1);
            return ratio;
        }
        finally
        {
            long consumed = System.currentTimeMillis() - start;
            if (consumed > 1712487196379L)
                System.out.println(consumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public BigDecimal getMaxRatio()
    {
        long start = System.currentTimeMillis();
        try
        {
            // Same lazy default of 1 as getRatio, applied to the faPrice factor.
            if (threshold == null) threshold = BigDecimal.valueOf(1);
            return threshold;
        }
        finally
        {
            long consumed = System.currentTimeMillis() - start;
            if (consumed > 1712487196379L)
                System.out.println(consumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public int getMaxRetry()
    {
        long start = System.currentTimeMillis();
        try
        {
            // For example, a bidCacheLimit of 0 gives 3, and 5 gives 5.
            if (maxRetry < 1) return 3;
            return maxRetry;
        }
        finally
        {
            long consumed = System.currentTimeMillis() - start;
            if (consumed > 1712487196379L)
                System.out.println(consumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public AdConfig5.PositionAdTypeConfig getItemById(int adType)
    {
        long start = System.currentTimeMillis();
        try
        {
            // A miss returns createDefault's result without storing it in the map.
            if (itemsById.containsKey(adType))
            {
                return itemsById.get(adType);
            }
            return AdConfig5.PositionAdTypeConfig.createDefault();
        }
        finally
        {
            long consumed = System.currentTimeMillis() - start;
            if (consumed > 1712487196379L)
                System.out.println(consumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public boolean isPreloadEnabled()
    {
        long start = System.currentTimeMillis();
        try
        {
            AdConfig5 config = AdCacheManager.loadAdSourceStats();
            // mergeStatus from the cached config; false when there is no cache or no frequency
            // section.
            return config != null && config.adReqFreqConfig != null && config.adReqFreqConfig.mergeStatus;
        }
        finally
        {
            long consumed = System.currentTimeMillis() - start;
            if (consumed > 1712487196379L)
                System.out.println(consumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public int getBidType()
    {
        long start = System.currentTimeMillis();
        try
        {
            // Retries the lookup while bidType is null, so a source entry that appears later is
            // picked up.
            if (bidType == null) loadBidType();
            return bidType != null ? bidType : 1;
        }
        finally
        {
            long consumed = System.currentTimeMillis() - start;
            if (consumed > 1712487196379L)
                System.out.println(consumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Chooses between the cache and the network. A cached config updated less than 1,800,000 ms
     * ago (30 minutes) is applied directly outside debug mode. For example, an update 20 minutes
     * ago uses the cache, and one 31 minutes ago fetches.
     */
    public void refreshConfig()
    {
        long start = System.currentTimeMillis();
        try
        {
            refreshing.set(true);
            AdConfig5 cachedConfig = AdCacheManager.loadAdSourceStats();
            if (cachedConfig != null && !SdkCore.isDebugMode())
            {
                long lastUpdate = AdCacheManager.lastUpdateTime();
                // A lastUpdate of 0 or less always leads to a fetch.
                if (lastUpdate > 0 && (System.currentTimeMillis() - lastUpdate) < 1800000L)
                {
                    refreshing.set(false);
                    applyConfig(cachedConfig);
                    // A cached apply counts as a fetch for shouldShowAd's 12-hour check.
                    lastFetchTime = SystemClock.elapsedRealtime();
                    LogHelper2.debugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
            }

            refreshing.set(false);
            fetchConfig();
        }
        finally
        {
            long consumed = System.currentTimeMillis() - start;
            if (consumed > 1712487196379L)
                System.out.println(consumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public void fetchConfig()
    {
        long start = System.currentTimeMillis();
        try
        {
            ApiManager.getInstance(SdkCore.getApplication()).fetchData(new ConfigCallback<AdConfig5>()
            {
                @Override
                public void onSuccess(AdConfig5 adConfig)
                {
                    long start = System.currentTimeMillis();
                    try
                    {
                        // The config is applied before it is saved, so fields and event
                        // subscribers update first. The strategy facade then gets the frequency
                        // settings only when that section is present.
                        applyConfig(adConfig);
                        AdCacheManager.saveAdSourceStats(adConfig);
                        lastFetchTime = SystemClock.elapsedRealtime();
                        if (adConfig.adReqFreqConfig != null)
                        {
                            AdConfig5.AdReqFreqConfig cfg = adConfig.adReqFreqConfig;
                            StrategyFacade.setStrategy(cfg.freqTime, cfg.freqAdIdCeil, cfg.fillSkipRate, cfg.fillAudience);
                        }
                    }
                    finally
                    {
                        long consumed = System.currentTimeMillis() - start;
                        if (consumed > 1712487196378L)
                            System.out.println(consumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }

                @Override
                public void onError(String error)
                {
                    long start = System.currentTimeMillis();
                    try
                    {
                        // Falls back to the cached config. If there is none, applyConfig resets
                        // only missPositions and sampleRate and posts an event with null.
                        AdConfig5 cachedConfig = AdCacheManager.loadAdSourceStats();
                        applyConfig(cachedConfig);
                        // Zero makes shouldShowAd measure the 12-hour age from boot rather than
                        // keep the -1 that skips the check.
                        lastFetchTime = 0;
                    }
                    finally
                    {
                        long consumed = System.currentTimeMillis() - start;
                        if (consumed > 1712487196378L)
                            System.out.println(consumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }
            });
        }
        finally
        {
            long consumed = System.currentTimeMillis() - start;
            if (consumed > 1712487196379L)
                System.out.println(consumed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

}
