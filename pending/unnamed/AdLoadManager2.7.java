package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadManager2 {

    private CompositeAdListener callback;
    private String logTag;
    private StringBuilder logBuilder;
    private AdLoaderRegistry2 adShowTracker;
    private final String adPosId;
    private String adPosName;
    private String adPositionId;
    private ContentState adConfig;
    private BottomAdPoolItemWrapper eventReporter;
    private boolean preloadFlag;
    private AdChainNode listener;
    private AdLoader currentLoader;
    private final Handler mainHandler;

    public volatile boolean abortRequested;

    private final AdEventReporter adMonitor;
    private int priority;
    private final AtomicBoolean isDestroyed = new AtomicBoolean();
    private int retryCount = 0;

    private final Map<String, ItemState> loaderCache = new ConcurrentHashMap<>();

    private AdLoader pendingLoader = null;

    public IAdListener getCallback() {
        long currentTimeMillis = System.currentTimeMillis();
        CompositeAdListener result = callback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isSlotRunning(String slotKey) {
        long currentTimeMillis = System.currentTimeMillis();
        ItemState state = getOrCreateSlot(slotKey);
        boolean running = state.isRunning();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196410L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return running;
    }

    public String getDisplayName() {
        long currentTimeMillis = System.currentTimeMillis();
        String name = TextUtils.isEmpty(adPosName) ? adPosId : adPosName;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    public void handleClose() {
        long currentTimeMillis = System.currentTimeMillis();
        if (callback != null) {
            callback.onAdClosed();
        }
        AdLoader loader = getCurrentLoader();
        if (loader != null && loader.needsCloseReport()) {
            reportLoaderClosed(loader);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196410L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void incrementCount(String slotKey) {
        long currentTimeMillis = System.currentTimeMillis();
        ItemState state = getOrCreateSlot(slotKey);
        state.setCount(state.getCount() + 1);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196410L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isStateBit8Set() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean set = hasStateBit(8);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return set;
    }

    public String getRetryCountBinary() {
        long currentTimeMillis = System.currentTimeMillis();
        String binary = Integer.toBinaryString(retryCount);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return binary;
    }

    public String getSlotLabel(String slotKey) {
        long currentTimeMillis = System.currentTimeMillis();
        ItemState state = getOrCreateSlot(slotKey);
        String label = state.getLabel();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196410L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return label;
    }

    public void setLogTag(String logTag) {
        long currentTimeMillis = System.currentTimeMillis();
        this.logTag = logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getMonitorValue(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        long value = adMonitor.getValue(key);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196410L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public boolean isStateBit4Set() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean set = hasStateBit(4);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return set;
    }

    public void loadAds(Activity activity, int adCount) {
        long currentTimeMillis = System.currentTimeMillis();
        loadAdsAsync(activity, adCount, null);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196410L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public ItemState getOrCreateSlot(String slotKey) {
        long currentTimeMillis = System.currentTimeMillis();
        ItemState state;
        if (loaderCache.containsKey(slotKey)) {
            state = loaderCache.get(slotKey);
        } else {
            state = new ItemState();
            state.setEnabled(ConfigManager2.getInstance().shouldShowAd(adPosId));
            loaderCache.put(slotKey, state);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return state;
    }

    public void incrementLoadCount(String slotKey) {
        long currentTimeMillis = System.currentTimeMillis();
        ItemState state = getOrCreateSlot(slotKey);
        state.setLevel(state.getLevel() + 1);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196410L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void requestLoadPrimary() {
        long currentTimeMillis = System.currentTimeMillis();
        clearFlags();
        addFlags(2048);
        addFlags(2);
        loadAd();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdChainNode getListener() {
        long currentTimeMillis = System.currentTimeMillis();
        AdChainNode result = listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196410L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public ContentState getAdConfig() {
        long currentTimeMillis = System.currentTimeMillis();
        ContentState result = adConfig;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196410L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void scheduleRelease() {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadUtils2.runOnMainThread(this::release, false);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196410L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void requestLoadSecondary() {
        long currentTimeMillis = System.currentTimeMillis();
        clearFlags();
        addFlags(32);
        loadAd();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isBelowBidLimit(PositionConfigBean cfg, AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        if (loader == null || !loader.isBidding()) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196410L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        double limit;
        if (cfg == null) {
            cfg = AdCacheManager.getPositionConfig(adPosId);
        }
        limit = cfg != null ? cfg.getBidEcpmLimit() : -1;

        LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceId()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + limit);

        boolean belowLimit = loader.getEcpm() < limit;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196410L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return belowLimit;
    }

    public boolean isDestroyed() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean destroyed = isDestroyed.get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196410L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return destroyed;
    }

    public void syncSessionState(String slotKey, AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        ItemState state = getOrCreateSlot(slotKey);
        SessionState src = loader.getSessionState();
        SessionState dst = state.getTarget();
        if (dst != null) {
            dst.setComment(src.getLabel());
            dst.setConfigKey(src.getConfigKey());
            dst.setDescription(src.getDescription2());
            dst.setEndpoint2(src.getEndpoint());
            dst.setScale(src.getRate());
            dst.setRatio(src.getEffectiveRate());
            dst.setCacheable(src.isActive3());
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196410L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getPriority() {
        long currentTimeMillis = System.currentTimeMillis();
        int result = priority;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isStateBit1024Set() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean set = hasStateBit(1024);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return set;
    }

    public AdLoader createLoader(String platform, String unitId, int adType) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader loader = getAdapter().createLoader(platform, unitId, adType);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196410L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    public void requestLoadTertiary() {
        long currentTimeMillis = System.currentTimeMillis();
        clearFlags();
        addFlags(512);
        addFlags(2);
        loadAd();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdLoader getPendingLoader() {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader result = pendingLoader;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196410L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public int resolveStatusCode() {
        long currentTimeMillis = System.currentTimeMillis();
        int status = -1;
        if (isStateBit4Set()) status = 2;
        else if (hasStateBit4()) status = 3;
        else if (isDisplayed()) status = 4;
        else if (hasStateBit512()) status = 5;
        else if (isStateBit1024Set()) status = 6;
        else if (hasStateBit2048()) status = 7;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196410L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return status;
    }

    public void requestLoadQuaternary() {
        long currentTimeMillis = System.currentTimeMillis();
        clearFlags();
        addFlags(2);
        addFlags(128);
        loadAd();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void requestLoadQuinary() {
        long currentTimeMillis = System.currentTimeMillis();
        clearFlags();
        addFlags(256);
        addFlags(2);
        loadAd();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void applyRegionEntry(String slotKey, ResolverCache.RegionEntry entry) {
        long currentTimeMillis = System.currentTimeMillis();
        if (entry == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196410L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ItemState state = getOrCreateSlot(slotKey);
        SessionState target = state.getTarget();
        if (target != null) {
            target.setKey(entry.text);
            target.setKey2(entry.tag);
            target.setScale2(entry.offset);
            target.setWeight(entry.start);
            target.setHost(entry.key);

            target.setLevel3(2);
            if (target.getOffset2() > 0) {
                target.setLevel3(target.getOffset2());
            } else {
                target.setLevel3(2);
            }

            Catalog.Batch sizes = entry.config;
            if (sizes != null) {
                target.setCount(sizes.getSize());
                target.setSummaryRange(sizes.getIndex(), sizes.getLimit());
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196410L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
