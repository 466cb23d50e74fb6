package unnamed;
import android.os.Handler;
import android.os.Looper;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Observer;

public abstract class AdLoadController4 extends AdChainNode implements Observer {

    private boolean enabled;
    private AdLoader currentLoader;
    public ShowAdChain showChain;
    public boolean biddingEnabled;
    public AdChainNode delegate;
    public boolean isShowed;
    private boolean isLoaderCleared;
    private AdTaskCallback adConfig;
    public boolean autoShowEnabled;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onRefresh() {
        long t0 = System.currentTimeMillis();
        loaderList.clear();
        if (!adConfig.isReady()) {
            long elapsed = System.currentTimeMillis() - t0;
            if (elapsed > 1712487196322L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        AdLoader current = headLoader;
        LogHelper2.info(logTag, new StringBuilder().append(logPrefix).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(sortByPrice ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})).toString());

        while (current != null) {
            String label = current.isLoadSucceed()
                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : current.isLoadFailed()
                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : current.isLoading()
                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : StringDecoder.decode(new byte[]{}, new byte[]{});

            String summary = logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + current.getAdId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + current.getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + current.getSource().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + label + StringDecoder.decode(new byte[]{}, new byte[]{});

            LogHelper2.infoToFile(logTag, summary, saveLogEnabled);
            current.destroy();
            getCache().remove(placementKey);
            current = current.getNextLoader();
        }

        mainHandler.postDelayed(adConfig.createTask(), timestamp);
        new AdSlotTasks.AdSlotController(loadContext).startLoad();

        long cost = System.currentTimeMillis() - t0;
        if (cost > 1712487196322L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    public void setDelegate(AdChainNode delegate1) {
        long t0 = System.currentTimeMillis();
        this.delegate = delegate1;
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1712487196323L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onFinish() {
        long t0 = System.currentTimeMillis();


        if (sortByPrice) {
            refreshStatus();
            long elapsed = System.currentTimeMillis() - t0;
            if (elapsed > 1712487196323L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }


        if (showChain != null) {
            if (!biddingEnabled) {
                LogHelper2.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - t0;
                if (elapsed > 1712487196323L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }


            if (!(showChain.reportEnabled || showChain.validateChain())) {
                LogHelper2.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - t0;
                if (elapsed > 1712487196323L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
        } else {

            if (!biddingEnabled) {
                if (!autoShowEnabled) {
                    LogHelper2.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - t0;
                    if (elapsed > 1712487196323L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
            }
        }


        if (enabled) {
            if (isShowed && getFirstLoader() != null) {
                LogHelper2.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                getCache().clear(placementKey);
                long elapsed = System.currentTimeMillis() - t0;
                if (elapsed > 1712487196323L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            if (!isLoaderCleared) {
                LogHelper2.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - t0;
                if (elapsed > 1712487196323L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
        }


        if (!autoShowEnabled) {
            if (!validateChain()) {
                LogHelper2.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - t0;
                if (elapsed > 1712487196323L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
        }

        LogHelper2.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        getCache().clear(placementKey);
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1712487196323L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void runLoader(AdLoader adLoader) {
        long t0 = System.currentTimeMillis();

        if (autoShowEnabled) {
            adLoader.setEcpm(0.0);
        }
        adLoader.load();
        markLoaderReady(adLoader);

        if (sortByPrice) {
            dispatchLoader(adLoader);
        } else {
            handleLoaderEvent(adLoader);
        }

        if (autoShowEnabled) {
            adLoader.setStatus(2);
        }
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1712487196323L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public AdChainNode getDelegate() {
        long t0 = System.currentTimeMillis();
        AdChainNode result = delegate;
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1712487196323L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public AdLoader findBestLoader() {
        long t0 = System.currentTimeMillis();
        if (headLoader == null) {
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1712487196323L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }

        AdLoader current = headLoader;
        AdLoader best = null;
        // scan at most 25 loaders of the chain for the highest ecpm
        int count = 25;

        while (current != null && count > 0) {
            if (isShowable(current) && current.loaded && current.valid) {
                if (current.ecpm != null && (best == null || current.ecpm > best.ecpm)) {
                    best = current;
                }
            }
            current = current.getNextLoader();
            count--;
        }

        if (count == 0 && LogHelper2.isFilterEnabled()) {
            LogHelper2.debugWithThrowable(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), new Throwable());
        }

        long cost = System.currentTimeMillis() - t0;
        if (cost > 1712487196323L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return best;
    }

    public void scheduleRefresh() {
        long t0 = System.currentTimeMillis();
        ThreadUtils.post(() -> performRefresh(), false);
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1712487196322L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setStrategy(AdTaskCallback config) {
        long t0 = System.currentTimeMillis();
        this.adConfig = config;
        finished = (config instanceof AdLoadHandler || config instanceof AdLoadController3);
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1712487196322L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
