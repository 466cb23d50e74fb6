package unnamed;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

// Drives loading along a chain of ad loaders: applies an ad source, checks the chain,
// starts a load cycle and reports loaded ads.
public abstract class AdLoadController4 extends AdChainNode implements Observer {

    private static final int MAX_CHAIN_LENGTH = 25;

    public static final int NONE = -1;
    public static final int MSG_AD_LOADED = 1;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Handler loadHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            long startTime = System.currentTimeMillis();
            switch (msg.what) {
                case MSG_AD_LOADED:
                    AdLoader loader = (AdLoader) msg.obj;
                    getLoaderFlags(AdLoadController4.this).put(loader, true);

                    LogHelper2.infoToFile(logTag, logPrefix
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + loader.getSourceInfo().getName()
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + loader.getPositionId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
                    break;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196322L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    };
    public boolean adShown;
    public boolean autoShowEnabled;
    public boolean biddingFinished;
    public AdChainNode adSource2;
    public boolean biddingEnabled;
    public AdChainNode parentChain;
    public boolean loadStarted;
    public AdLoader currentLoader;
    private AdLoader reserveLoader;
    private AdTaskCallback taskCallback;
    private boolean started;
    private boolean autoLoaded = false;
    private boolean destroyed;
    private final Map<AdLoader, Boolean> loaderFlags = new HashMap();
    private AdLoader previousLoader;
    private double lastPrice = -1;
    public boolean finished = false;

    public AdLoadController4(CacheConfig cacheConfig) {
        super(cacheConfig);
    }

    private void applySource(AdChainNode source) {
        final long startTime = System.currentTimeMillis();
        this.adSource2 = source;
        this.biddingEnabled = true;
        if (source == null) {
            this.biddingFinished = true;
        } else {
            currentLoader = source.getFirstLoader();
            if (currentLoader != null) {
                this.biddingFinished = false;
            } else {
                biddingFinished = true;
            }
        }
        if (validateChain() || this.autoShowEnabled) {
            if (this.sortByPrice) {
                this.scheduleRefresh();
            } else {
                refreshAds();
            }
        } else {
            LogHelper2.infoToFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196323L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Walks at most MAX_CHAIN_LENGTH loaders from the head; false as soon as one is unfinished
    // or has already succeeded.
    private boolean isChainReady() {
        final long startTime = System.currentTimeMillis();
        AdLoader loader = headLoader;
        int remaining = MAX_CHAIN_LENGTH;
        while (loader != null) {
            if (remaining > 0) {
                if (loader.loadFinished) {
                    if (loader.loadSucceeded) {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712487196323L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return false;
                    } else {
                        loader = loader.getNextLoader();
                        --remaining;
                    }
                } else {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712487196323L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
            } else {
                // step limit reached, the chain may contain a cycle
                break;
            }
        }
        if (remaining == 0) {
            if (LogHelper2.isFilterEnabled()) {
                LogHelper2.debugWithThrowable(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), new Throwable());
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196323L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    private void startLoad() {
        final long startTime = System.currentTimeMillis();
        AdLoader loader = getFirstLoader();
        if (loader != null) {

            if (loader.isBidding() || loader.isCacheable()) {
                bindLoaders(loader, currentLoader);
            }
            loader.markConsumed();
        }
        String loaderInfo = "";
        if (loader != null) {
            loaderInfo = StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        LogHelper2.infoToFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderInfo, enabled);
        LogHelper2.infoToFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);

        onFinish();
        refillChain(loader);

        String str = "";
        loader = getFirstLoader();
        if (loader != null) {
            str = StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        LogHelper2.infoToFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + str, enabled);

        ThreadUtils2.postToMainThread(() -> {
            reportLoadSuccess();
        });

        adShown = true;

        AdLoadManager2 cacheManager = this.cache;
        if (cacheManager != null) {
            cacheManager.reportLoad(adPlatform);
        }
        String p = "";
        loader = getFirstLoader();
        if (loader != null) {
            p = loader.getPositionId();
        }
        LogHelper2.infoToFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + p + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196323L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyAdLoaded(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        LogHelper2.infoToFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);

        AdListener2 callback = this.callback;
        if (callback != null) {
            callback.onAdLoaded();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196324L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



}
