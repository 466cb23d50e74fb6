package unnamed;

import android.app.Activity;
import android.os.Handler;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadManager2 {

    private static final int DEFAULT_CAPACITY = 512;
    private static final int DEFAULT_BATCH_SIZE = 8;
    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private String adPositionId;
    private final AdEventReporter adMonitor;
    private final String adPosId;
    private final AtomicBoolean inFlight;
    private final Handler mainHandler;
    private final Map<String, ItemState> loaderCache = new ConcurrentHashMap<>();
    private AdChainNode listener;
    private boolean chainStarted;
    private ConfigCallback adConfig2;
    private AdLoader currentLoader;
    private AdLoader preloadedLoader = null;
    private boolean loading;

    private void bindChainToPreloadedLoader(PositionConfigBean config) {
        long startTime = System.currentTimeMillis();
        AdLoader preloaded = this.preloadedLoader;
        AdChainNode chain;
        if (preloaded != null && (chain = this.listener) != null) {
            preloaded.setAdChain(chain);
            if (this.preloadedLoader.getAdInfo() != null) {
                AdLoader loader = this.preloadedLoader;
                loader.setCodeId(loader.getAdInfo().getCodeId());
            } else {
                LogHelper2.info(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogHelper2.info(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + this.preloadedLoader
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + this.listener);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196410L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void callApplyPositionConfig(AdLoadManager2 manager, String slotId, PositionConfigBean config) {
        long startTime = System.currentTimeMillis();
        manager.applyPositionConfig(slotId, config);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196410L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void reset() {
        long startTime = System.currentTimeMillis();
        mainHandler.removeCallbacksAndMessages(null);
        inFlight.compareAndSet(true, false);
        chainStarted = true;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196410L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void showInActivity(Activity activity, int adStyle) {
        long startTime = System.currentTimeMillis();
        if (!isShowing()) {
            AdChainNode chain = this.listener;
            if (chain != null) {
                adMonitor.recordShow(this, adPosId, chain.getChainInfo());
                EventReporter6.reportShow(adPosId, this.listener.getChainInfo());
                this.listener.show(activity, adStyle);
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196410L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdLoader currentLoaderOf(AdLoadManager2 manager) {
        long startTime = System.currentTimeMillis();
        AdLoader loader = manager.currentLoader;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196410L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    private AdLoader selectBestLoader(AdLoader current, AdLoader preload) {
        long startTime = System.currentTimeMillis();
        AdLoader result;
        if (preload == null) {
            result = current;
        } else if (current == null) {
            result = preload;
        } else {
            result = current.getEcpm() >= preload.getEcpm() ? current : preload;
        }
        long endTime = System.currentTimeMillis();

        if ((endTime-startTime) > 1712487196409L) {
            System.out.println((endTime-startTime)+StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return result;
    }


    // Picks the loader with the highest getEcpm() among the cached candidate and the two slot lookups.
    private AdLoader findBestLoader() {
        long startTime = System.currentTimeMillis();
        AdLoader best;

        AdLoader[] cachedLoaders = AdSelector.chooseAds(
                adPosId,
                this,
                null,
                true,
                false
        );
        if (cachedLoaders != null && cachedLoaders.length > 0) {
            best = cachedLoaders[0];
        } else {
            best = null;
        }
        if (best != null) {
            LogHelper2.info(StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) + best.getSourceName()
                            + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + best.getPositionId()
                            + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + best.getAdStyle()
                            + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + best.getPriority()
                            + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + best.getEcpm()
                            + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + best.getRequestIndex()
                            + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + best.getSessionId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionId);
        }

        String slotId = getSlotId();
        AdLoader secondSlotLoader;
        AdLoader firstSlotLoader;
        if (slotId != null) {
            firstSlotLoader = findLoader(slotId, adPositionId, 0);
            if (firstSlotLoader != null) {
                LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + firstSlotLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstSlotLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstSlotLoader.getAdStyle() + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstSlotLoader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstSlotLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstSlotLoader.getRequestIndex() + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstSlotLoader.getSessionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionId);
            }
            secondSlotLoader = findLoader(slotId, adPositionId, 1);
            if (secondSlotLoader != null) {
                LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + secondSlotLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondSlotLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondSlotLoader.getAdStyle() + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondSlotLoader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondSlotLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondSlotLoader.getRequestIndex() + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondSlotLoader.getSessionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionId);
            }
        } else {
            secondSlotLoader = null;
            firstSlotLoader = null;
        }

        if (secondSlotLoader == null || firstSlotLoader != null && firstSlotLoader.getEcpm() > secondSlotLoader.getEcpm()) {
            secondSlotLoader = firstSlotLoader;
        }

        if (secondSlotLoader != null && (best == null || !(best.getEcpm() > secondSlotLoader.getEcpm()))) {
            best = secondSlotLoader;
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1712487196410L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return best;
    }

    private void postLoad(AdLoadResult loadResult) {
        long startTime = System.currentTimeMillis();

        ThreadUtils2.postToMainThread(() -> trackAdResult(loadResult));
        long result = System.currentTimeMillis();

        if ((result- startTime) > 1712487196409L) {
            System.out.println((result- startTime)+StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

}
