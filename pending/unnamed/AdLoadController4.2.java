package unnamed;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Observer;

public abstract class AdLoadController4 extends AdChainNode implements Observer {
    private static final int LOAD_LIMIT = 25;
    private AdLoader pendingLoader;
    private boolean paused;
    private AdLoader activeLoader;
    public boolean biddingFinished;
    public boolean biddingEnabled;
    public AdChainNode delegate;
    public boolean canRetry;
    public boolean adShown;
    public AdLoader currentLoader;
    private boolean isLoaderCleared;
    public boolean autoShowEnabled;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 选出最优的广告加载器，处理候补与竞价下限，并结束本轮加载
     */
    private void startLoad2() {
        long startTime = System.currentTimeMillis();
        if (adShown) {
            if (this.currentLoader != null) {
                AdLoader firstLoader = getFirstLoader();
                if (firstLoader != null && firstLoader == this.currentLoader) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712487196324L) {
                        System.out.println(elapsed + StringCodec.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return;
                }
                if (this.currentLoader.getParentNode() != null) {
                    this.currentLoader.getParentNode().cacheLoader(adPlatform, this.currentLoader);
                    if (this.currentLoader.getCache() != null) {
                        this.currentLoader.getCache().reportLoad(adPlatform);
                    }
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196324L) {
                System.out.println(elapsed + StringCodec.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        if (!autoShowEnabled && !canRetry && !validateChain()) {
            LogHelper2.infoToFile(logTag,
                    logPrefix + StringCodec.decode(new byte[]{},
                    new byte[]{}), enabled);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196324L) {
                System.out.println(elapsed + StringCodec.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        LogHelper2.info(logTag,
                logPrefix + StringCodec.decode(new byte[]{},
                new byte[]{}));
        AdLoader bestLoader;
        if (isLoaderCleared) {
            bestLoader = null;
        } else {
            bestLoader = findBestLoader2();
        }
        if (bestLoader == null) {
            LogHelper2.info(logTag,
                    logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}));
        } else {
            LogHelper2.info(logTag,
                    logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}) + bestLoader.getPositionId()
                    + StringCodec.decode(new byte[]{},
                    new byte[]{}) + bestLoader.getEcpm());
        }
        // 与委托节点现有的主/备用加载器比较，得出参与候补的加载器
        AdLoader fallbackLoader;
        boolean handleOther;
        if (!biddingEnabled) {
            LogHelper2.infoToFile(logTag,
                    logPrefix + StringCodec.decode(new byte[]{},
                    new byte[]{}), enabled);
            if (bestLoader != null) {
                AdChainNode delegate = this.delegate;
                if (delegate != null) {
                    AdLoaderHolder adLoaderHolder = delegate.getLoaderHolder();
                    AdLoader mainLoader = adLoaderHolder.loader;
                    fallbackLoader = adLoaderHolder.fallbackLoader;
                    double currentBestEcpm = bestLoader.getRealEcpm();
                    if (mainLoader != null) {
                        double loaderEcpm = mainLoader.getRealEcpm();
                        LogHelper2.info(logTag,
                                logPrefix + StringCodec.decode(new byte[]{},
                                new byte[]{}) + mainLoader.getPositionId()
                                + StringCodec.decode(new byte[]{},
                                new byte[]{}) + loaderEcpm);
                        if (!(currentBestEcpm >= loaderEcpm)) {
                            if (!mainLoader.loadSucceeded) {
                                if (fallbackLoader == null) {
                                    LogHelper2.info(logTag,
                                            logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}));
                                    mainLoader = null;
                                    handleOther = true;
                                } else {
                                    double fallbackEcpm = fallbackLoader.getRealEcpm();
                                    LogHelper2.info(logTag,
                                            logPrefix + StringCodec.decode(new byte[]{}, new byte[]{})
                                            + fallbackLoader.getPositionId() + StringCodec.decode(new byte[]{}, new byte[]{})
                                            + fallbackEcpm);
                                    if (currentBestEcpm >= fallbackEcpm) {
                                        LogHelper2.info(logTag,
                                                logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}));
                                        mainLoader = fallbackLoader;
                                        handleOther = true;
                                    } else {
                                        mainLoader = null;
                                        handleOther = false;
                                    }
                                }
                            } else {
                                mainLoader = null;
                                handleOther = false;
                            }
                        } else {
                            LogHelper2.info(logTag,
                                    logPrefix + StringCodec.decode(new byte[]{},
                                    new byte[]{}));
                            handleOther = true;
                        }
                        fallbackLoader = mainLoader;
                    } else if (fallbackLoader != null) {
                        double fallbackEcpm = fallbackLoader.getRealEcpm();
                        LogHelper2.info(logTag,
                                logPrefix + StringCodec.decode(new byte[]{},
                                new byte[]{}) + fallbackLoader.getPositionId()
                                + StringCodec.decode(new byte[]{},
                                new byte[]{}) + fallbackEcpm);
                        if (currentBestEcpm >= fallbackEcpm) {
                            LogHelper2.info(logTag,
                                    logPrefix + StringCodec.decode(new byte[]{},
                                    new byte[]{}));
                            handleOther = true;
                        } else {
                            fallbackLoader = null;
                            handleOther = false;
                        }
                    } else {
                        fallbackLoader = null;
                        handleOther = false;
                    }
                } else {
                    fallbackLoader = null;
                    handleOther = false;
                }
            } else {
                fallbackLoader = null;
                handleOther = false;
            }
            if (!handleOther) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196324L) {
                    System.out.println(elapsed + StringCodec.decode(new byte[]{},
                            new byte[]{}));
                }
                return;
            }
        } else {
            handleOther = false;
            fallbackLoader = null;
        }
        if (bestLoader != null) {
            LogHelper2.infoToFile(logTag,
                    logPrefix + StringCodec.decode(new byte[]{},
                    new byte[]{}), enabled);
            boolean isValidAd = !this.cache.isInterstitial();
            boolean isInterstitialEnable = this.cache.isInterstitial();
            Double bidLimitEcpm = this.cache.getBidLimitEcpm();
            if (isInterstitialEnable) {
                if (bidLimitEcpm != null && bestLoader.getEcpm() < bidLimitEcpm) {
                    LogHelper2.infoToFile(logTag,
                            logPrefix + StringCodec.decode(new byte[]{}, new byte[]{})
                            + bestLoader.ecpmValue + StringCodec.decode(new byte[]{}, new byte[]{})
                            + this.cache.getBidLimitEcpm() + StringCodec.decode(new byte[]{}, new byte[]{}),
                            enabled);
                    for (AdLoader curLoader = bestLoader; curLoader != null; curLoader = curLoader.getNext()) {
                        if (curLoader.isPreloaded()) {
                            if (curLoader.isReady()) {
                                curLoader.recycle(bestLoader);
                            } else if (curLoader.isBackup && curLoader.loadSucceeded) {
                                curLoader.recycle(bestLoader);
                            }
                        }
                    }
                    clearChain(false);
                    replaced = true;
                    paused = false;
                    AdLoader currentLoader = this.currentLoader;
                    if (currentLoader != null) {
                        AdChainNode parent = currentLoader.getParentNode();
                        if (parent != null) {
                            debugLog.append(StringCodec.decode(new byte[]{},
                                    new byte[]{}));
                            parent.detachLoader(this.currentLoader, false);
                        }
                        logLoader(this.currentLoader);
                    }
                } else {
                    LogHelper2.infoToFile(logTag,
                            logPrefix + StringCodec.decode(new byte[]{},
                            new byte[]{}) + this.cache.getBidLimitEcpm(), enabled);
                    isValidAd = true;
                }
            }
            if (isValidAd) {
                if (!handleOther && (!biddingEnabled || !biddingFinished)) {
                    LogHelper2.infoToFile(logTag,
                            logPrefix + StringCodec.decode(new byte[]{},
                            new byte[]{}) + bestLoader.getEcpm()
                            + StringCodec.decode(new byte[]{},
                            new byte[]{}) + this.currentLoader.getEcpm(), enabled);
                    if (bestLoader.getEcpm() >= this.currentLoader.getEcpm()) {
                        LogHelper2.infoToFile(logTag,
                                logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}), enabled);
                        AdLoader targetLoader = findBestCandidate(bestLoader);
                        AdLoader currentLoader = this.currentLoader;
                        bestLoader.setCandidate(targetLoader == null || !(targetLoader.getEcpm() > this.currentLoader.getEcpm())
                                ? currentLoader : targetLoader);
                        if (bestLoader.isPreloaded() && bestLoader.isReady()) {
                            paused = true;
                        }
                        logLoader(bestLoader);
                    } else {
                        LogHelper2.infoToFile(logTag,
                                logPrefix + StringCodec.decode(new byte[]{},
                                new byte[]{}), enabled);
                        replaced = true;
                        if (this.cache.isInterstitial() && this.cache.getBidLimitEcpm() != null
                                && bestLoader.getRealEcpm() >= this.cache.getBidLimitEcpm()) {
                            LogHelper2.infoToFile(logTag,
                                    logPrefix + StringCodec.decode(new byte[]{}, new byte[]{})
                                    + this.cache.getBidLimitEcpm(), enabled);
                            debugLog.append(StringCodec.decode(new byte[]{},
                                    new byte[]{}));
                            detachLoader(bestLoader, false);
                            bestLoader.setCandidate(null);
                            if (bestLoader.isReady()) {
                                if (!bestLoader.loadSucceeded) {
                                    adShown = true;
                                    pendingLoader = bestLoader;
                                    AdLoader curPendingLoader = bestLoader;
                                    mainHandler.postDelayed(() -> startLoad(curPendingLoader), waitDelay);
                                    ((BiddingAdLoader2) bestLoader).startWaiting();
                                }
                            } else if (bestLoader.loadSucceeded) {
                                LogHelper2.infoToFile(logTag,
                                        logPrefix + StringCodec.decode(new byte[]{},
                                        new byte[]{}), enabled);
                                cacheLoader(adPlatform, bestLoader);
                                evictLoader(bestLoader);
                            }
                        }
                        AdLoader currentLoader = this.currentLoader;
                        if (currentLoader != null) {
                            AdChainNode parent = currentLoader.getParentNode();
                            if (parent != null) {
                                debugLog.append(StringCodec.decode(new byte[]{}, new byte[]{}));
                                parent.detachLoader(this.currentLoader, false);
                            }
                        }
                        logLoader(this.currentLoader);
                    }
                } else {
                    if (handleOther) {
                        LogHelper2.infoToFile(logTag,
                                logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}), enabled);
                    }
                    if (biddingEnabled && biddingFinished) {
                        LogHelper2.infoToFile(logTag,
                                logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}), enabled);
                    }
                    AdLoader targetLoader = findBestCandidate(bestLoader);
                    bestLoader.setCandidate(fallbackLoader == null || !fallbackLoader.isBackup || !fallbackLoader.loadSucceeded
                            || targetLoader != null && !(fallbackLoader.getEcpm() > targetLoader.getEcpm()) ? targetLoader : fallbackLoader);
                    if (bestLoader.isPreloaded() && bestLoader.isReady()) {
                        paused = true;
                    }
                    logLoader(bestLoader);
                }
            }
        } else {
            LogHelper2.infoToFile(logTag,
                    logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}), enabled);
            if (biddingFinished) {
                onNoCandidate();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196324L) {
                    System.out.println(elapsed + StringCodec.decode(new byte[]{},
                            new byte[]{}));
                }
                return;
            }
            LogHelper2.infoToFile(logTag,
                    logPrefix + StringCodec.decode(new byte[]{},
                    new byte[]{}) + adUnitId, enabled);
            replaced = true;
            AdLoader currentLoader = this.currentLoader;
            if (currentLoader != null) {
                AdChainNode parent = currentLoader.getParentNode();
                if (parent != null) {
                    debugLog.append(StringCodec.decode(new byte[]{},
                            new byte[]{}));
                    parent.detachLoader(this.currentLoader, false);
                }
            }
            logLoader(this.currentLoader);
        }
        finishLoading();
        if (paused) {
            LogHelper2.infoToFile(logTag,
                    logPrefix + StringCodec.decode(new byte[]{},
                    new byte[]{}), enabled);
            AdLoader loader = getCachedLoader();
            if (loader == null) {
                if (!replaced) {
                    LogHelper2.warn(logTag,
                            logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                loader.activate();
            }
            if (loader instanceof BiddingAdLoader2 && loader.isPreloaded() && loader.isReady() && !loader.loadSucceeded) {
                LogHelper2.infoToFile(logTag,
                        logPrefix + StringCodec.decode(new byte[]{},
                        new byte[]{}), enabled);
                activeLoader = loader;
                adShown = true;
                mainHandler.postDelayed(() -> startActiveLoad(), waitDelay);
                ((BiddingAdLoader2) activeLoader).startWaiting();
                activeLoader.stats.setStartTime(SystemClock.uptimeMillis());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196324L) {
                    System.out.println(elapsed + StringCodec.decode(new byte[]{},
                            new byte[]{}));
                }
                return;
            }
        }
        AdLoader firstLoader = getFirstLoader();
        if (firstLoader != null) {
            if (firstLoader.isPreloaded() || firstLoader.isLoaded()) {
                bindLoaders(firstLoader, this.currentLoader);
            }
            firstLoader.activate();
        }
        onFinish();
        String typeName = firstLoader != null
                ? StringCodec.decode(new byte[]{},
                new byte[]{}) + firstLoader.getPlatform()
                + StringCodec.decode(new byte[]{}, new byte[]{})
                + firstLoader.getPositionId()
                + StringCodec.decode(new byte[]{}, new byte[]{})
                + firstLoader.getEcpm()
                + StringCodec.decode(new byte[]{}, new byte[]{}) : "";
        LogHelper2.infoToFile(logTag,
                logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}) + typeName, enabled);
        LogHelper2.infoToFile(logTag,
                logPrefix + StringCodec.decode(new byte[]{},
                new byte[]{}), enabled);
        traceLoader(firstLoader);
        AdLoader firstLoader2 = getFirstLoader();
        String typeName2 = firstLoader2 != null
                ? StringCodec.decode(new byte[]{},
                new byte[]{}) + firstLoader2.getPlatform()
                + StringCodec.decode(new byte[]{}, new byte[]{})
                + firstLoader2.getPositionId()
                + StringCodec.decode(new byte[]{}, new byte[]{})
                + firstLoader2.getEcpm()
                + StringCodec.decode(new byte[]{}, new byte[]{}) : "";
        LogHelper2.infoToFile(logTag,
                logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}) + typeName2, enabled);
        ThreadUtils2.postToMainThread(() -> reportLoaded());
        adShown = true;
        AdLoadCache cache = this.cache;
        if (cache != null) {
            cache.reportLoad(adPlatform);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196324L) {
            System.out.println(elapsed
                    + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }
}
