/*
 * Coordinates one round of ad loading over a linked chain of AdLoader objects that starts at
 * headLoader, deciding which loaded ad to hand back and when to tell the callback and the load
 * manager. Loader results arrive through doLoad, onLoadReport and the delayed messages on
 * loadHandler. They go to dispatchLoader when sortByPrice is set and to handleLoaderEvent
 * otherwise, which then reach finishWithBestLoader (via scheduleRefresh) or startLoad2 (via
 * refreshAds), both queued with ThreadUtils2.runOnMainThread. These paths share the flags adShown,
 * replaced, paused and isLoaderCleared, plus the loaderStates map that records which bidding
 * loaders were started and whose delay fired. Observable events enter through update, which can
 * apply a new source, trigger a refresh or feed a price to onPriceReceived, and subclasses supply
 * bindLoaders.
 */
package unnamed;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.annotation.NonNull;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.HashMap;
import java.util.Map;
import java.util.Observer;
import android.os.SystemClock;
import android.annotation.SuppressLint;
import java.util.Observable;




// Drives loading along a chain of ad loaders: applies an ad source, checks the chain,
// starts a load cycle and reports loaded ads.
public abstract class AdLoadController4 extends AdChainNode implements Observer {

    /**
     * Upper bound on loaders visited by isChainReady, isChainReady2 and findBestLoader, so a chain
     * whose links loop back still ends after 25 steps.
     */
    private static final int MAX_CHAIN_LENGTH = 25;

    public static final int NONE = -1;
    /**
     * What-code of the per-loader delayed message; sendLoaderTimeoutMessage and dispatchLoader use
     * the literal 1, so this value must stay 1 for their messages to reach the case below.
     */
    public static final int MSG_AD_LOADED = 1;
    /**
     * Carries delayed work: the startLoad fallback posted when a bidding loader is started, and
     * the task from adConfig.createTask in onRefresh. The many removeCallbacksAndMessages(null)
     * calls drop all of it at once when a decision is made.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Handles the delayed per-loader messages queued by sendLoaderTimeoutMessage. Messages carry
     * the loader as obj, so removeMessages(1, loader) in dispatchLoader cancels one loader's
     * message without touching the others.
     */
    public final Handler loadHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            long startTime = System.currentTimeMillis();
            switch (msg.what) {
                case MSG_AD_LOADED:
                    AdLoader loader = (AdLoader) msg.obj;
                    // Marks the loader TRUE in the enclosing controller's map once its delay has
                    // elapsed; isChainReady2 counts a loaded loader as settled only with this TRUE
                    // entry, and the failed branch of dispatchLoader consumes it.
                    getLoaderSlotMap(AdLoadController4.this).put(loader, true);

                    LogHelper2.infoToFile(logTag, logPrefix
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + loader.getSourceInfo().getSdkName()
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
    /**
     * Set once a result has been delivered (startLoad, startLoad2, finishWithBestLoader, the
     * cacheable success path) or a bidding loader was started; while true, finishWithBestLoader
     * and runLoadCycle stop early. Only finishLoad clears it.
     */
    public boolean adShown;
    public boolean autoShowEnabled;
    /**
     * Set by applySource: true when the applied source is null or has no first loader, which makes
     * the empty-result paths call startLoad2 instead of waiting for more bids.
     */
    public boolean biddingFinished;
    /**
     * Source last passed to applySource; onFinish consults its reportEnabled and validateChain
     * only while this is non-null.
     */
    public AdChainNode adSource2;
    /**
     * Only applySource sets this, to true; while false, finishWithBestLoader compares against the
     * delegate's loaders and runLoadCycle waits for a reported price.
     */
    public boolean biddingEnabled;
    public AdChainNode parentChain;
    public boolean loadStarted;
    /**
     * First loader of the applied source. It is the price baseline the best chain loader must meet
     * or beat, the second argument to bindLoaders, and it is detached from its parent whenever it
     * loses.
     */
    public AdLoader currentLoader;
    private AdLoader reserveLoader;
    private AdTaskCallback taskCallback;
    private boolean started;
    private boolean autoLoaded = false;
    private boolean destroyed;
    private AdLoader previousLoader;
    private double lastPrice = -1;
    /**
     * Set by setStrategy to whether the strategy is an AdLoadHandler or an AdLoadController3.
     */
    public boolean finished = false;

    /**
     * Passes the cache config straight to AdChainNode; all other state starts from the field
     * defaults until setStrategy, setDelegate and applySource are called.
     */
    public AdLoadController4(CacheConfig cacheConfig) {
        super(cacheConfig);
    }

    /**
     * Takes the source's first loader as currentLoader and turns bidding on, then refreshes only
     * if the chain validates or auto-show is on. With a null source, or one whose first loader is
     * null, biddingFinished becomes true, so a later empty result goes to startLoad2 instead of
     * waiting. With a null source, currentLoader keeps its previous value.
     */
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
        // sortByPrice picks the path: scheduleRefresh queues finishWithBestLoader and refreshAds
        // queues startLoad2, both on the main thread.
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
        // Only a chain whose visited loaders all finished without success returns true, and an
        // empty chain does too. Once 25 failed loaders have been passed the walk stops and still
        // returns true.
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
        // remaining is 0 both when the cap cut the walk short and when the chain held exactly 25
        // failed loaders; the stack trace is logged in either case when the filter is on.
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

    /**
     * Delivers the current head of the chain as the loaded ad. It runs directly from runLoadCycle
     * and onPriceReceived, and as the delayed fallback posted when a bidding loader starts, so it
     * fires if that loader has not reported back within loaderTimeout. A bidding or cacheable head
     * is paired with currentLoader through bindLoaders before refillChain rebuilds the chain
     * starting from it.
     */
    private void startLoad() {
        final long startTime = System.currentTimeMillis();
        AdLoader loader = getFirstLoader();
        if (loader != null) {

            if (loader.isBidding() || loader.isCacheable()) {
                bindLoaders(loader, currentLoader);
            }
            // The head is marked consumed before refillChain is handed the same loader.
            loader.markConsumed();
        }
        String loaderInfo = "";
        if (loader != null) {
            loaderInfo = StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        LogHelper2.infoToFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderInfo, enabled);
        LogHelper2.infoToFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);

        // onFinish runs before refillChain, so its getFirstLoader check in the enabled branch
        // still sees the consumed head.
        onFinish();
        refillChain(loader);

        String str = "";
        // The head is read again after refillChain so the log shows the refilled chain.
        loader = getFirstLoader();
        if (loader != null) {
            str = StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        LogHelper2.infoToFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + str, enabled);

        // reportLoadSuccess runs later on the main thread and reads the head as it stands then,
        // not as it is here.
        ThreadUtils2.postToMainThread(() -> {
            reportLoadSuccess();
        });

        // Marking delivered stops finishWithBestLoader and runLoadCycle from delivering a second
        // result until finishLoad clears it.
        adShown = true;

        // The local copy lets the null check and the call use the same reference.
        AdLoadManager2 cacheManager = this.loadManager;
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

    /**
     * Logs and forwards onAdLoaded for the loader startLoad2 found; with no callback set, nothing
     * is forwarded.
     */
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
    private static final int LOAD_LIMIT = 25;
    /**
     * Bidding loader started by finishWithBestLoader when it lost to currentLoader but met the bid
     * floor; handleLoaderEvent caches it when it reports back cacheable, and only then clears it.
     */
    private AdLoader pendingLoader;
    /**
     * Set when the winning loader is already preloaded or cacheable and ready; it tells the tail
     * of finishWithBestLoader and runLoadCycle to use the cached loader.
     */
    private boolean paused;
    /**
     * Bidding loader started from the paused path; handleLoaderEvent treats its report specially
     * and handleTimeout reports it.
     */
    private AdLoader activeLoader;
    /**
     * Node whose getAdInfo main and fallback loaders are compared with the best chain loader when
     * bidding is off; destroy also destroys it.
     */
    public AdChainNode delegate;
    /**
     * Lets finishWithBestLoader continue when the chain does not validate, and makes
     * handleLoaderEvent only pool a successful cacheable activeLoader instead of finishing the
     * round.
     */
    public boolean canRetry;
    /**
     * Set only by finishLoad; afterwards finishWithBestLoader treats the chain as having no best
     * loader, and onFinish under the enabled flag no longer returns early on this check.
     */
    private boolean isLoaderCleared;

    /**
     * 选出最优的广告加载器，处理候补与竞价下限，并结束本轮加载
     */
    private void finishWithBestLoader() {
        // Runs on the main thread via scheduleRefresh. In order it stops if a result was already
        // delivered; stops if the chain is not valid and neither auto-show nor canRetry applies;
        // picks the highest-ecpm loader; without bidding, checks it against the delegate's
        // loaders; applies the bid floor; compares with currentLoader and sets a candidate; then
        // calls finishLoading and delivers either a started cached bidding loader or the chain
        // head.
        long startTime = System.currentTimeMillis();
        // Already delivered: if currentLoader is not the head, it is handed to its parent node's
        // cacheLoader and that cache reports the load; nothing else changes.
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
        // Chain validity is waived only when auto-show or canRetry is set.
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
        // After finishLoad the chain is treated as empty, so the bestLoader == null branch below
        // decides the outcome.
        if (isLoaderCleared) {
            bestLoader = null;
        } else {
            bestLoader = findBestLoader();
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
        // With bidding off, the best loader must beat the delegate's loaders. handleOther ends
        // true when the round may go on, and fallbackLoader then holds the delegate loader it
        // beat, or null. Example: best 12.0 against main 10.0 gives true with fallbackLoader =
        // main; best 8.0 against an unsucceeded main 10.0 and fallback 6.0 gives true with
        // fallbackLoader = fallback; best 8.0 against a succeeded main 10.0 gives false and the
        // method returns.
        if (!biddingEnabled) {
            LogHelper2.infoToFile(logTag,
                    logPrefix + StringCodec.decode(new byte[]{},
                    new byte[]{}), enabled);
            if (bestLoader != null) {
                AdChainNode delegate = this.delegate;
                if (delegate != null) {
                    AdLoaderHolder adLoaderHolder = delegate.getAdInfo();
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
                        // Written as !(a >= b), so a NaN ecpm on either side counts as losing to
                        // main.
                        if (!(currentBestEcpm >= loaderEcpm)) {
                            if (!mainLoader.loadSucceeded) {
                                // Main did not load and has no fallback behind it, so nothing
                                // blocks the best loader; mainLoader is nulled so fallbackLoader
                                // ends null.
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
                        // Carries the chosen delegate loader (main, fallback or null) into the
                        // candidate choice further down.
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
            // Bidding is off and the best loader did not win, so the method leaves without
            // finishing the round.
            if (!handleOther) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196324L) {
                    System.out.println(elapsed + StringCodec.decode(new byte[]{},
                            new byte[]{}));
                }
                return;
            }
        } else {
            // With bidding on, the delegate is not consulted at all.
            handleOther = false;
            fallbackLoader = null;
        }
        if (bestLoader != null) {
            LogHelper2.infoToFile(logTag,
                    logPrefix + StringCodec.decode(new byte[]{},
                    new byte[]{}), enabled);
            // isValidAd starts true only outside high-ecpm requests; inside one it becomes true
            // only when no floor is set or the best loader meets it.
            boolean isValidAd = !this.loadManager.isHighEcpmRequest();
            boolean highEcpmRequest = this.loadManager.isHighEcpmRequest();
            Double bidLimitEcpm = this.loadManager.getBidLimitEcpm();
            if (highEcpmRequest) {
                // Below the floor the round is dropped. Example: floor 5.0 and best ecpm 3.2. Each
                // preloaded loader from the best onward that is ready, or is a successful backup,
                // is recycled with the best loader, the chain is cleared and currentLoader is
                // detached; isValidAd stays false so no candidate is set.
                if (bidLimitEcpm != null && bestLoader.getEcpm() < bidLimitEcpm) {
                    LogHelper2.infoToFile(logTag,
                            logPrefix + StringCodec.decode(new byte[]{}, new byte[]{})
                            + bestLoader.ecpmValue + StringCodec.decode(new byte[]{}, new byte[]{})
                            + this.loadManager.getBidLimitEcpm() + StringCodec.decode(new byte[]{}, new byte[]{}),
                            enabled);
                    // getNext is followed from the best loader, so loaders before it in the chain
                    // are not recycled.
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
                            new byte[]{}) + this.loadManager.getBidLimitEcpm(), enabled);
                    isValidAd = true;
                }
            }
            if (isValidAd) {
                // A false handleOther with bidding off has already returned, so this branch is
                // reached only with bidding on and not finished; the best loader is then compared
                // with currentLoader.
                if (!handleOther && (!biddingEnabled || !biddingFinished)) {
                    LogHelper2.infoToFile(logTag,
                            logPrefix + StringCodec.decode(new byte[]{},
                            new byte[]{}) + bestLoader.getEcpm()
                            + StringCodec.decode(new byte[]{},
                            new byte[]{}) + this.currentLoader.getEcpm(), enabled);
                    // The best wins, ties included. The candidate is another loader from
                    // findBestLoaderExcept when its ecpm exceeds currentLoader's, otherwise
                    // currentLoader. Example: best 9, current 6 and other 7 give candidate other;
                    // other 5 gives candidate current.
                    if (bestLoader.getEcpm() >= this.currentLoader.getEcpm()) {
                        LogHelper2.infoToFile(logTag,
                                logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}), enabled);
                        AdLoader targetLoader = findBestLoaderExcept(bestLoader);
                        AdLoader currentLoader = this.currentLoader;
                        bestLoader.setCandidate(targetLoader == null || !(targetLoader.getEcpm() > this.currentLoader.getEcpm())
                                ? currentLoader : targetLoader);
                        // A preloaded, ready winner sets paused so the tail of the method uses the
                        // cached loader.
                        if (bestLoader.isPreloaded() && bestLoader.isReady()) {
                            paused = true;
                        }
                        logLoader(bestLoader);
                    } else {
                        LogHelper2.infoToFile(logTag,
                                logPrefix + StringCodec.decode(new byte[]{},
                                new byte[]{}), enabled);
                        // The best loses to currentLoader: mark replaced, and if a high-ecpm floor
                        // is set and the best loader's real ecpm meets it, pull the best loader
                        // out of the chain and either start it as a bidding load or cache it.
                        replaced = true;
                        if (this.loadManager.isHighEcpmRequest() && this.loadManager.getBidLimitEcpm() != null
                                && bestLoader.getRealEcpm() >= this.loadManager.getBidLimitEcpm()) {
                            LogHelper2.infoToFile(logTag,
                                    logPrefix + StringCodec.decode(new byte[]{}, new byte[]{})
                                    + this.loadManager.getBidLimitEcpm(), enabled);
                            debugLog.append(StringCodec.decode(new byte[]{},
                                    new byte[]{}));
                            detachLoader(bestLoader, false);
                            bestLoader.setCandidate(null);
                            // Ready but not yet succeeded: it becomes pendingLoader and is started
                            // as a bidding load, with startLoad posted as the fallback after
                            // loaderTimeout; handleLoaderEvent cancels that fallback when the
                            // loader reports back cacheable.
                            if (bestLoader.isReady()) {
                                if (!bestLoader.loadSucceeded) {
                                    adShown = true;
                                    pendingLoader = bestLoader;
                                    AdLoader curPendingLoader = bestLoader;
                                    mainHandler.postDelayed(() -> startLoad(), loaderTimeout);
                                    ((BiddingAdLoader2) bestLoader).startLoad();
                                }
                            } else if (bestLoader.loadSucceeded) {
                                LogHelper2.infoToFile(logTag,
                                        logPrefix + StringCodec.decode(new byte[]{},
                                        new byte[]{}), enabled);
                                // Already loaded: it is moved into the cache and evicted from the
                                // chain list.
                                cacheLoader(adPlatform, bestLoader);
                                evictLoader(bestLoader);
                            }
                        }
                        // In the losing case currentLoader is always detached from its parent
                        // node, if it has one, and then logged.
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
                    // Reached with handleOther true (bidding off, delegate beaten) or with bidding
                    // finished; the two log lines only record which case applied.
                    if (handleOther) {
                        LogHelper2.infoToFile(logTag,
                                logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}), enabled);
                    }
                    if (biddingEnabled && biddingFinished) {
                        LogHelper2.infoToFile(logTag,
                                logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}), enabled);
                    }
                    AdLoader targetLoader = findBestLoaderExcept(bestLoader);
                    // The candidate is the delegate loader only when it is a successful backup and
                    // beats the best other chain loader, or no other exists; otherwise it is the
                    // other chain loader, which may be null. Example: a backup fallback at 8
                    // against other 7 gives the fallback; against other 9 it gives other.
                    bestLoader.setCandidate(fallbackLoader == null || !fallbackLoader.isBackup || !fallbackLoader.loadSucceeded
                            || targetLoader != null && !(fallbackLoader.getEcpm() > targetLoader.getEcpm()) ? targetLoader : fallbackLoader);
                    if (bestLoader.isPreloaded() && bestLoader.isReady()) {
                        paused = true;
                    }
                    logLoader(bestLoader);
                }
            }
        } else {
            // No best loader. With bidding finished, startLoad2 delivers whatever refillChain puts
            // at the head; otherwise replaced is set and currentLoader is dropped from its parent.
            LogHelper2.infoToFile(logTag,
                    logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}), enabled);
            if (biddingFinished) {
                startLoad2();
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
        // Notifies the losing bidders and clears the chain, at most once per controller through
        // finished2.
        finishLoading();
        // Without replaced, getCachedLoader always returns null, so this path then only warns.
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
                // A cached loader found after replacement is activated before the bidding check
                // below.
                loader.activate();
            }
            // A cached bidding loader that is preloaded and ready but not yet loaded is started
            // here, with the same startLoad fallback as above; the method returns and the result
            // comes back through handleLoaderEvent as activeLoader.
            if (loader instanceof BiddingAdLoader2 && loader.isPreloaded() && loader.isReady() && !loader.loadSucceeded) {
                LogHelper2.infoToFile(logTag,
                        logPrefix + StringCodec.decode(new byte[]{},
                        new byte[]{}), enabled);
                activeLoader = loader;
                adShown = true;
                mainHandler.postDelayed(() -> startLoad(), loaderTimeout);
                ((BiddingAdLoader2) activeLoader).startLoad();
                activeLoader.stats.setLoadTime(SystemClock.uptimeMillis());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196324L) {
                    System.out.println(elapsed + StringCodec.decode(new byte[]{},
                            new byte[]{}));
                }
                return;
            }
        }
        // Normal delivery: a preloaded or loaded head is paired with currentLoader and activated,
        // then reported through reportLoaded on the main thread and to the load manager.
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
        logLoader(firstLoader);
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
        // Marking delivered stops any later run of this method before it repeats the delivery.
        adShown = true;
        AdLoadManager2 loadManager = this.loadManager;
        if (loadManager != null) {
            loadManager.reportLoad(adPlatform);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196324L) {
            System.out.println(elapsed
                    + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }
  /**
   * Ends a round whose active bidding loader succeeded but could not be cached. It releases that
   * loader, resets adShown and replaced so a new result can be delivered, and sets isLoaderCleared
   * so the next finishWithBestLoader goes straight to its no-best-loader branch. The refresh is
   * then queued on the main thread.
   */
  private void finishLoad(AdLoader adLoader){
    long start = System.currentTimeMillis();
    if (adLoader != null){
      debugLog.append(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
      this.releaseLoader(adLoader);
    }
    adShown = false;
    replaced = false;
    isLoaderCleared = true;
    if (sortByPrice) {
      scheduleRefresh();
    } else {
      refreshAds();
    }
    long finish = System.currentTimeMillis();
    long now = finish - start;
    if (now > 1712487196323L){
      System.out.println(now + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Posted by finishWithBestLoader after delivery; appends the head's status, type, price and id
   * to the load manager's log and calls onAdLoaded. It reads the head when it runs, not when it
   * was posted.
   */
  private void reportLoaded() {
    long start = System.currentTimeMillis();
    AdLoader adLoader = this.getFirstLoader();
    if (this.loadManager != null && adLoader != null) {
      this.loadManager.appendLog(StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + adLoader.getStatus());
      this.loadManager.appendLog(StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + adLoader.getAdType());
      this.loadManager.appendLog(StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + adLoader.getPrice());
      this.loadManager.appendLog(StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + this.loadManager.isEnabled());
      this.loadManager.appendLog(StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + adLoader.getLaId());
    }
    String laId = "";
    if (adLoader != null){
      laId = adLoader.getLaId();
    }
    LogHelper2.infoToFile(logTag, this.logPrefix + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + laId
            + StringDecryptor.decrypt(new byte[]{}, new byte[]{}), logEnabled);
    if (this.callback != null) {
      this.callback.onAdLoaded();
    }
    long finish = System.currentTimeMillis();
    long now = finish - start;
    if (now > 1712487196324L){
      System.out.println(now + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
    }
  }
    /**
     * Last price given to onPriceReceived; -1 means none yet, which keeps runLoadCycle from taking
     * a loader while bidding is off.
     */
    private double bestPrice = -1.0;

    /**
     * Compares loaders by getPrice and currentLoader's getThresholdPrice and always ends in
     * startLoad, without finishLoading. When a result was already delivered it only reports the
     * load again; otherwise the chain must validate or auto-show be on, or only a log line is
     * written.
     */
    private void runLoadCycle() {
        long cycleStartedAt = System.currentTimeMillis();
        if (this.adShown) {
            LogHelper2.info(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (this.getLoadManager() != null) {
                this.getLoadManager().reportLoad(this.adPlatform);
            }
            long elapsedShown = System.currentTimeMillis() - cycleStartedAt;
            if (elapsedShown > 1712487196324L) {
                System.out.println(elapsedShown + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        } else if (this.autoShowEnabled || this.validateChain()) {
            LogHelper2.info(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Two different picks: mLoadingLoader is the showable loader with the highest
            // bidPrice, mBestLoader the showable, loaded, valid one with the highest ecpm.
            AdLoader mLoadingLoader = this.findHighestPriceLoader();
            AdLoader mBestLoader = this.findBestLoader();
            if (mBestLoader == null) {
                LogHelper2.info(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LogHelper2.info(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + mBestLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + mBestLoader.getPrice());
            }
            boolean doAutoLoad = false;
            boolean needRefresh = false;
            if (!this.biddingEnabled) {
                LogHelper2.debugChunked(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Without bidding, the best loader is only taken when it reaches the stored price
                if (this.bestPrice >= 0.0 && mBestLoader != null) {
                    double mLoaderPrice = mBestLoader.getPrice();
                    // Example: stored price 4.0 and best price 4.5 take the best loader; a best
                    // price of 3.9 returns and waits for another price.
                    if (mLoaderPrice >= this.bestPrice) {
                        LogHelper2.info(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + mLoaderPrice + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.bestPrice + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        doAutoLoad = true;
                    } else {
                        doAutoLoad = false;
                    }
                }
                if (!doAutoLoad) {
                    LogHelper2.debugChunked(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long mDuration = System.currentTimeMillis() - cycleStartedAt;
                    if (mDuration > 1712487196324L) {
                        System.out.println(mDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            } else if (mLoadingLoader != null && !this.biddingFinished && this.currentLoader.getThresholdPrice() > mLoadingLoader.getPrice()) {
                needRefresh = true;
                LogHelper2.infoToFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.currentLoader.getThresholdPrice() + StringDecoder.decode(new byte[]{}, new byte[]{}) + mLoadingLoader.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{}), this.logEnabled);
            } else if (mLoadingLoader == null) {
                LogHelper2.debugChunked(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (needRefresh) {
                LogHelper2.infoToFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.currentLoader.getThresholdPrice() + StringDecoder.decode(new byte[]{}, new byte[]{}) + mLoadingLoader.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{}), this.logEnabled);
                this.replaced = true;
                AdChainNode mOutcome = this.currentLoader.getChainNode();
                if (mOutcome != null) {
                    this.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    mOutcome.detachLoader(this.currentLoader, false);
                }
                this.logLoader(this.currentLoader);
            } else if (doAutoLoad) {
                // A cacheable, already loaded winner sets paused so the tail looks for the cached
                // bidding loader.
                if (mBestLoader.isCacheable() && mBestLoader.isLoaded()) {
                    this.paused = true;
                }
                this.logLoader(mBestLoader);
            } else {
                // Only reached with bidding on, since the bidding-off path returns unless
                // doAutoLoad. isChainReady is false while any loader is unfinished or one has
                // succeeded, and then, unless auto-show is on, the cycle waits.
                if (!this.isChainReady() && !this.autoShowEnabled) {
                    LogHelper2.infoToFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.logEnabled);
                    long mDuration2 = System.currentTimeMillis() - cycleStartedAt;
                    if (mDuration2 > 1712487196324L) {
                        System.out.println(mDuration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                } else if (mBestLoader == null) {
                    LogHelper2.infoToFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.logEnabled);
                    // No best loader and bidding finished: startLoad2 delivers the refilled head
                    // or reports failure.
                    if (this.biddingFinished) {
                        this.startLoad2();
                        long mDuration3 = System.currentTimeMillis() - cycleStartedAt;
                        if (mDuration3 > 1712487196324L) {
                            System.out.println(mDuration3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    } else {
                        LogHelper2.infoToFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adUnitId, this.logEnabled);
                        this.replaced = true;
                        if (this.currentLoader != null) {
                            AdChainNode mOutcomeB = this.currentLoader.getChainNode();
                            if (mOutcomeB != null) {
                                this.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                mOutcomeB.detachLoader(this.currentLoader, false);
                            }
                        }
                        this.logLoader(this.currentLoader);
                    }
                } else {
                    LogHelper2.infoToFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.logEnabled);
                    // biddingEnabled is always true here, so this tests only whether bidding
                    // finished.
                    if (this.biddingEnabled && this.biddingFinished) {
                        LogHelper2.infoToFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.logEnabled);
                        if (mBestLoader.isCacheable() && mBestLoader.isLoaded()) {
                            this.paused = true;
                        }
                        this.logLoader(mBestLoader);
                    } else {
                        LogHelper2.infoToFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + mBestLoader.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.currentLoader.getPrice(), this.logEnabled);
                        // A price tie goes to the best loader.
                        if (mBestLoader.getPrice() >= this.currentLoader.getPrice()) {
                            LogHelper2.infoToFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.logEnabled);
                            if (mBestLoader.isCacheable() && mBestLoader.isLoaded()) {
                                this.paused = true;
                            }
                            this.logLoader(mBestLoader);
                        } else {
                            LogHelper2.infoToFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.logEnabled);
                            this.replaced = true;
                            if (this.currentLoader != null) {
                                AdChainNode mOutcomeC = this.currentLoader.getChainNode();
                                if (mOutcomeC != null) {
                                    this.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    mOutcomeC.detachLoader(this.currentLoader, false);
                                }
                            }
                            this.logLoader(this.currentLoader);
                        }
                    }
                }
            }
            if (this.paused) {
                // replaced follows whether any best loader exists, which getCachedLoader needs
                // before it returns the head's ready loader.
                this.replaced = this.findBestLoader() != null;
                AdLoader mAdLoader = this.getCachedLoader();
                if (mAdLoader instanceof BiddingAdLoader2 && mAdLoader.isCacheable() && mAdLoader.isLoaded()) {
                    this.activeLoader = mAdLoader;
                }
            }
            // Delivery in this method always goes through startLoad, whatever branch ran above.
            this.startLoad();
            long elapsed = System.currentTimeMillis() - cycleStartedAt;
            if (elapsed > 1712487196324L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        } else {
            LogHelper2.infoToFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.logEnabled);
            long elapsed = System.currentTimeMillis() - cycleStartedAt;
            if (elapsed > 1712487196324L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
    }

    /**
     * 子链式节点
     */
    public AdLoadController4 childNode;

    /**
     * 是否需要子链式节点
     */
    public boolean childNodeRequired;

    /**
     * 下一个链式节点
     */
    public AdChainNode nextNode;

    /**
     * 是否已触发超时处理
     */
    public boolean timeoutTriggered;

    /**
     * 是否已完成
     */
    public boolean completed;

    /**
     * 加载已完成标记，防止重复执行结束加载流程
     */
    private boolean finished2 = false;

    /**
     * 广告加载成功：记录加载器信息并回调 onAdLoaded
     */
    private void notifyAdLoaded() {
        // Posted from the cacheable success path of handleLoaderEvent. Unlike the overload taking
        // a loader, it describes the showable loader with the highest bidPrice, looked up once for
        // the manager log and again for the callback message; the callback still fires when none
        // is found.
        long currentTimeMillis = System.currentTimeMillis();
        if (loadManager != null) {
            AdLoader loader = findHighestPriceLoader();
            if (loader != null) {
                loadManager.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdSource().getSdkName());
                loadManager.appendLog(StringDecoder.decode(new byte[]{},
                        new byte[]{}) + loader.getAdPositionId());
                loadManager.appendLog(StringDecoder.decode(new byte[]{},
                        new byte[]{}) + loader.getEcpm());
                loadManager.appendLog(StringDecoder.decode(new byte[]{},
                        new byte[]{}) + loadManager.isEnabled());
                loadManager.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId());
            }
        }
        if (callback != null) {
            AdLoader loader = findHighestPriceLoader();
            String adId = loader != null ? loader.getAdId() : "";
            LogHelper2.infoToFile(logTag,
                    logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}), logEnabled);
            callback.onAdLoaded();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196323L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handlePriceEvent(AdSlot2 event) {
        long currentTimeMillis = System.currentTimeMillis();
        // Runs on the main thread, posted from update, and passes the slot's score on as the
        // reported price.
        onPriceReceived(event.score);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196323L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleTimeout() {
        long currentTimeMillis = System.currentTimeMillis();
        // Marks the timeout and treats activeLoader as if it had reported, so the normal
        // onLoadReport path decides the outcome.
        timeoutTriggered = true;
        LogHelper2.infoToFile(logTag,
                logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), logEnabled);
        onLoadReport(activeLoader);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196324L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleLoaderTimeout(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        // Same as handleTimeout, but for the loader passed in instead of activeLoader.
        timeoutTriggered = true;
        LogHelper2.infoToFile(logTag,
                logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), logEnabled);
        onLoadReport(loader);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196324L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 链式加载已完成且没有可用的后续节点时，释放缓存
     */
    private void checkRelease() {
        // Asks the load manager for a new load of placementKey only when the round is over and
        // nothing follows it. Over means completed is set or isAllLoadersFailed holds; nothing
        // follows means no next node, a required child that is missing, or a child that is
        // finished or destroyed. Example: completed with nextNode set and no child required does
        // nothing.
        long currentTimeMillis = System.currentTimeMillis();
        LogHelper2.debugChunked(logTag,
                logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean completed = this.completed;
        boolean noFollower = false;
        boolean done;
        if (!completed && !isAllLoadersFailed()) {
            done = false;
        } else {
            done = true;
        }
        // These ints only serve as flags; any nonzero one makes noFollower true.
        int noNext = nextNode == null ? 1 : 0;
        int missingChild = childNodeRequired && this.childNode == null ? 1 : 0;
        AdChainNode childNode = this.childNode;
        int childClosed = childNode != null && (childNode.isFinished() || this.childNode.destroyed) ? 1 : 0;
        if (noNext != 0 || missingChild != 0 || childClosed != 0) {
            noFollower = true;
        }
        LogHelper2.debugChunked(logTag,
                logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + done
                + StringDecoder.decode(new byte[]{},
                new byte[]{}) + noFollower);
        if (done && noFollower) {
            getLoadManager().loadAd(placementKey);
            LogHelper2.debugChunked(logTag,
                    logPrefix + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196323L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static access to a controller's loaderStates for the anonymous loadHandler; it returns the
     * map field itself, so puts through it change that controller's state.
     */
    public static Map getLoaderSlotMap(AdLoadController4 controller) {
        long currentTimeMillis = System.currentTimeMillis();
        Map<AdLoader, Boolean> map = controller.loaderStates;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196324L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return map;
    }

    /**
     * 发送加载器超时消息
     */
    private void sendLoaderTimeoutMessage(AdLoader loader) {
        // Queues a MSG_AD_LOADED for this loader after loaderTimeout; when it fires, loadHandler
        // sets the loader's entry in loaderStates to TRUE, unless dispatchLoader's
        // removeMessages(1, loader) cancelled it first.
        long currentTimeMillis = System.currentTimeMillis();
        Message message = Message.obtain(loadHandler, 1, loader);
        loadHandler.sendMessageDelayed(message, loaderTimeout);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196323L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 在除指定加载器外的链中查找价格更高的加载器
     */
    private AdLoader findBestLoaderExcept(AdLoader loader) {
        // Skips the excluded loader. It returns at once a bid-ready bidding loader that has a
        // bidPrice while no best exists yet, or whose bid beats the best so far; otherwise it
        // returns the finished, successful loader with the highest non-null bidPrice. Example: A
        // succeeded with bid 4, then B, a bid-ready bidder with bid 6, returns B; with B at 3 and
        // unfinished, the walk ends and A is returned.
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader current = this.headLoader;
        AdLoader best = null;
        if (current == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196323L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return null;
        }
        while (true) {
            if (current == null) {
                // End of chain: the best finished loader, or null, becomes the return value.
                current = best;
                break;
            }
            if (current != loader) {
                if (current.isBiddingLoader() && current.isBidReady()) {
                    if (best == null && current.bidPrice != null) {
                        break;
                    }
                    Double bidPrice = current.bidPrice;
                    if (bidPrice != null && bidPrice > best.bidPrice) {
                        break;
                    }
                }
                if (current.loadFinished && current.loadSucceeded) {
                    if (best != null || current.bidPrice == null) {
                        Double bidPrice = current.bidPrice;
                        if (bidPrice != null && bidPrice > best.bidPrice) {
                            best = current;
                        }
                    } else {
                        best = current;
                    }
                }
            }
            current = current.getNextLoader();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196323L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return current;
    }

    /**
     * 链中所有加载器都已加载结束且均未成功时返回 true
     */
    private boolean isAllLoadersFailed() {
        // Returns false at the first loader that is a bid-ready bidder with bid success, has
        // finished with success, or has not finished. It returns true only when every loader
        // finished unsuccessfully, and also for an empty chain; unlike isChainReady it has no step
        // cap.
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader current = this.headLoader;
        while (current != null) {
            if (current.isBiddingLoader() && current.isBidReady() && current.isBidSuccess()) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196323L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
            if (current.loadFinished) {
                if (current.loadSucceeded) {
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1712487196323L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return false;
                }
                current = current.getNextLoader();
                continue;
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196323L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196323L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 结束加载流程：通知其他加载器最优加载器，清空链并标记完成
     */
    private void finishLoading() {
        // Runs to completion at most once per controller: finished2 is set at the end and never
        // reset. It needs a non-empty chain and a cached loader; every other bidding loader that
        // is bid-ready, or finished with success, is told the winner, and then the chain is
        // cleared.
        long currentTimeMillis = System.currentTimeMillis();
        if (finished2) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196323L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        LogHelper2.warn(logTag,
                logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (this.headLoader == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196323L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        // With replaced false this is null, so the method returns without setting finished2 and
        // can run again later.
        AdLoader bestLoader = getCachedLoader();
        if (bestLoader == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196323L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        for (AdLoader current = this.headLoader; current != null; current = current.getNextLoader()) {
            if (current != bestLoader && current.isBiddingLoader()) {
                if (current.isBidReady()) {
                    current.notifyWinner(bestLoader);
                } else if (current.loadFinished && current.loadSucceeded) {
                    current.notifyWinner(bestLoader);
                }
            }
        }
        // clearChain runs only after the notify loop, since that loop walks headLoader.
        clearChain(false);
        logLoader(bestLoader);
        LogHelper2.warn(logTag,
                logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        finished2 = true;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196323L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 查找可展示且价格最高的加载器
     */
    private AdLoader findHighestPriceLoader() {
        // Picks the showable loader with the highest non-null bidPrice; loaders without a bid are
        // skipped, and on a tie the earlier one stays. Example: bids null, 2.0, 5.0 and 5.0 pick
        // the first 5.0.
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader current = this.headLoader;
        AdLoader loader = null;
        if (current == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196323L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return null;
        }
        for (; current != null; current = current.getNextLoader()) {
            if (isShowable(current)) {
                if (loader != null || current.bidPrice == null) {
                    Double bidPrice = current.bidPrice;
                    if (bidPrice == null || !(bidPrice > loader.bidPrice)) {
                        continue;
                    }
                }
                loader = current;
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196323L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    /**
     * Flags the loader as selected just before onPriceReceived delivers through startLoad.
     */
    private void selectLoader(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.setSelected(true);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196322L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Per-loader state for the price-sorted path: FALSE once dispatchLoader has started a bidding
     * loader, TRUE once its delayed message fired; absent means not started or already dispatched.
     */
    private final Map<AdLoader, Boolean> loaderStates = new HashMap<>();

    /**
     * Posted by startLoad; makes the same report as reportLoaded, except that the file log is
     * gated by enabled instead of logEnabled.
     */
    private void reportLoadSuccess() {
        long start = System.currentTimeMillis();
        AdLoader firstLoader = getFirstLoader();
        if (loadManager != null && firstLoader != null) {
            loadManager.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + firstLoader.getStatus());
            loadManager.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + firstLoader.getAdType());
            loadManager.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + firstLoader.getPrice());
            loadManager.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loadManager.isEnabled());
            loadManager.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + firstLoader.getLaId());
        }

        String loaderId = firstLoader != null ? firstLoader.getLaId() : "";
        LogHelper2.infoToFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderId + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        if (callback != null) {
            callback.onAdLoaded();
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1712487196324L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posted by startLoad2 when refillChain left no head: writes to the manager's log and calls
     * onAdFailed.
     */
    private void reportLoadFailure() {
        long start = System.currentTimeMillis();
        if (loadManager != null) {
            loadManager.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        LogHelper2.infoToFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        if (callback != null) {
            callback.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1712487196324L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies a wrapper's own log into debugLog between two markers; a null wrapper or a null log
     * adds nothing.
     */
    private void appendBuffer(AdLoaderWrapper wrapper) {
        long start = System.currentTimeMillis();
        StringBuffer sub = (null != wrapper) ? wrapper.getLog() : null;
        if (null != sub) {
            debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            debugLog.append(sub);
            debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1712487196323L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the price first, so runLoadCycle can use it even when this call returns early. It
     * acts only with bidding and auto-show off and a chain that isChainReady2 accepts; then the
     * highest-ecpm loader is selected and delivered if its ecpm covers a non-negative price.
     * Example: price 3.0 and best 3.5 deliver; price 4.0, or price -1.0, do nothing.
     */
    private void onPriceReceived(double price) {
        long start = System.currentTimeMillis();
        bestPrice = price;
        if (biddingEnabled) {
            LogHelper2.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1712487196323L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (autoShowEnabled) {
            LogHelper2.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1712487196323L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (!isChainReady2()) {
            LogHelper2.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1712487196323L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AdLoader best = findBestLoader();
        if (best != null) {
            // Only take the best loader when its price covers the reported one
            if (best.getEcpm() >= price && price >= 0.0) {
                LogHelper2.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}) + best.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                selectLoader(best);
                startLoad();
            } else {
                LogHelper2.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}) + best.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogHelper2.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1712487196323L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Gives the head's ready loader only after a replacement was recorded; otherwise, or with an
     * empty chain, null.
     */
    public AdLoader getCachedLoader() {
        long start = System.currentTimeMillis();
        if (replaced && headLoader != null) {
            AdLoader cached = headLoader.getReadyLoader();
            long cost = System.currentTimeMillis() - start;
            if (cost > 1712487196323L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cached;
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1712487196323L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Entry for a loader result: records it in debugLog, routes it by sortByPrice, then runs
     * onFinish unless auto-show is on and nothing has been delivered yet.
     */
    @Override
    public void doLoad(AdLoader loader) {
        long start = System.currentTimeMillis();
        LogHelper2.infoToFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLaId() + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getLaId()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getPrice()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (sortByPrice) {
            dispatchLoader(loader);
        } else {
            handleLoaderEvent(loader);
        }

        if (!autoShowEnabled || adShown) {
            onFinish();
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1712487196323L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    private AdTaskCallback adConfig;

    /**
     * Answers only after a replacement. With a head, it returns the head's target loader; with no
     * head and addToChain set, it pulls the first pooled loader via pollFirstLoader, logs it and
     * returns the new head. In every other case it returns null.
     */
    @Override
    public AdLoader findLoader(boolean addToChain) {
        long startTime = System.currentTimeMillis();
        if (replaced) {
            AdLoader ret = headLoader;
            if (ret != null) {
                AdLoader targetLoader = ret.getTargetLoader();
                long endTime = System.currentTimeMillis();
                long diff = endTime - startTime;
                if (diff > 1712487196322L + 1) {
                    System.out.println(diff + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
                return targetLoader;
            }
            if (!addToChain) {
                long endTime = System.currentTimeMillis();
                long diff = endTime - startTime;
                if (diff > 1712487196322L + 1) {
                    System.out.println(diff + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            AdLoader startLoader = pollFirstLoader(false);
            if (startLoader != null) {
                LogHelper2.infoToFile(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}) + startLoader.getPositionId(), enabled);
                logLoader(startLoader);
                AdLoader firstLoader = getFirstLoader();
                long endTime = System.currentTimeMillis();
                long diff = endTime - startTime;
                if (diff > 1712487196322L + 1) {
                    System.out.println(diff + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
                return firstLoader;
            }
        }
        long endTime = System.currentTimeMillis();
        long diff = endTime - startTime;
        if (diff > 1712487196322L + 1) {
            System.out.println(diff + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 释放资源
     */
    @Override
    public void onRelease() {
        // Destroys the strategy stored by setStrategy; adConfig must have been set before this
        // runs.
        long startTime = System.currentTimeMillis();
        AdTaskCallback controllerConfig = adConfig;
        controllerConfig.onDestroy();
        long endTime = System.currentTimeMillis();
        long diff = endTime - startTime;
        if (diff > 1712487196321L + 1) {
            System.out.println(diff + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Handles a loader result when prices are not sorted. It checks in order the active bidding
     * loader, the pending loader, auto-show, a showable result, a chain that already has a winner,
     * and an all-failed chain. Each branch returns, except a non-cacheable success of
     * activeLoader, which calls finishLoad and then falls through to the later checks.
     */
    public void handleLoaderEvent(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (isEmpty()) {
            long endTime = System.currentTimeMillis();
            long diff = endTime - startTime;
            if (diff > 1712487196322L + 1) {
                System.out.println(diff + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }

            return;
        }
        if (activeLoader != null && loader == activeLoader) {
            if (canRetry) {
                LogHelper2.infoToFile(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}), enabled);
                // With canRetry the result is only pooled into loaderList when it succeeded and is
                // cacheable; nothing is delivered.
                if (loader.isLoadFinished() && loader.isLoadSucceed()) {
                    //可以缓存，加入缓存池
                    if (loader.cacheable) {
                        loaderList.add(loader);
                    }
                }

                long endTime = System.currentTimeMillis();
                long diff = endTime - startTime;
                if (diff > 1712487196322L + 1) {
                    System.out.println(diff + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (loader.isLoadFinished() && loader.isLoadSucceed()) {
                // Success cancels the startLoad fallback and any pending strategy task on
                // mainHandler.
                mainHandler.removeCallbacksAndMessages(null);
                // Cacheable: remove it from the chain list, pair it with currentLoader, rebuild
                // the chain from the head and deliver.
                if (loader.cacheable) {
                    evictLoader(loader);
                    bindLoaders(loader, currentLoader);
                    AdLoader next = getFirstLoader();
                    String nextStr = "";
                    if (next != null) {
                        nextStr = StringCipher.decrypt(new byte[]{}, new byte[]{}) + next.getAdType()
                                + StringCipher.decrypt(new byte[]{}, new byte[]{}) + next.getPositionId()
                                + StringCipher.decrypt(new byte[]{}, new byte[]{}) + next.getPriority()
                                + StringCipher.decrypt(new byte[]{}, new byte[]{});
                    }
                    LogHelper2.infoToFile(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}) + nextStr, enabled);
                    LogHelper2.infoToFile(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}), enabled);
                    refillChain(next);
                    String next2Str = "";
                    AdLoader next2 = getFirstLoader();
                    if (next2 != null) {
                        next2Str = StringCipher.decrypt(new byte[]{}, new byte[]{}) + next2.getAdType()
                                + StringCipher.decrypt(new byte[]{}, new byte[]{}) + next2.getPositionId()
                                + StringCipher.decrypt(new byte[]{}, new byte[]{}) + next2.getPriority()
                                + StringCipher.decrypt(new byte[]{}, new byte[]{});
                    }
                    LogHelper2.infoToFile(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}) + next2Str, enabled);
                    ThreadUtils2.postToMainThread(() -> notifyAdLoaded());
                    adShown = true;
                    AdLoadManager2 loadManager2 = loadManager;
                    if (loadManager2 != null) {
                        loadManager2.reportLoad(adPlatform);
                    }
                    long endTime = System.currentTimeMillis();
                    long diff = endTime - startTime;
                    if (diff > 1712487196322L + 1) {
                        System.out.println(diff + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                LogHelper2.info(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}) + activeLoader.getPositionId());
                LogHelper2.infoToFile(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}) + activeLoader.getPositionId(), enabled);
                finishLoad(activeLoader);
            }
        }

        // Any report from pendingLoader ends here; only a cacheable one cancels the fallback and
        // is cached, and pendingLoader is cleared only then.
        if (pendingLoader != null && loader == pendingLoader) {
            if (loader.cacheable) {
                mainHandler.removeCallbacksAndMessages(null);
                cacheLoader(adPlatform, loader);
                pendingLoader = null;
                LogHelper2.infoToFile(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}), enabled);
            } else {
                LogHelper2.infoToFile(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}), enabled);
            }

            long endTime = System.currentTimeMillis();
            long diff = endTime - startTime;
            if (diff > 1712487196322L + 1) {
                System.out.println(diff + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }

            return;
        }
        // With auto-show on, nothing is delivered here: a first successful report with stats
        // enabled gets its times set and an error event with code 500 sent, and with bidding on
        // recheck runs.
        if (autoShowEnabled) {
            if (loader.isLoadSucceed() && loader.isStatEnabled() && !loader.statReported) {
                long operationTime = SystemClock.uptimeMillis();
                loader.getStatistics().setLoadedTime(operationTime);
                if (loader.isLoadSucceed()) {
                    loader.getStatistics().setSucceedTime(operationTime);
                }
                LogHelper2.infoToFile(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}), enabled);
                EventReporter6.reportError(loader.getStatistics(), 500, StringCipher.decrypt(new byte[]{}, new byte[]{}));
            } else {
                LogHelper2.infoToFile(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}), enabled);
            }
            if (biddingEnabled) {
                recheck();
            }
            long endTime = System.currentTimeMillis();
            long diff = endTime - startTime;
            if (diff > 1712487196322L + 1) {
                System.out.println(diff + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }

            return;
        }


        // A showable result: evict it if cacheable, detach the best loader, and if the chain
        // validates, mark replaced and refresh through startLoad2.
        if (isShowable(loader)) {
            if (loader.cacheable) {
                evictLoader(loader);
            }

            AdLoader bestLoader = findBestLoader();
            if (bestLoader != null) {
                LogHelper2.infoToFile(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}), enabled);
                debugLog.append(StringCipher.decrypt(new byte[]{}, new byte[]{}));
                detachLoader(bestLoader, false);
                logLoader(bestLoader);
            }
            if (validateChain()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (bestLoader != null) {
                    replaced = true;
                    LogHelper2.infoToFile(logTag, logPrefix + bestLoader.getPositionId() + StringCipher.decrypt(new byte[]{}, new byte[]{}) + bestLoader.getSource().getSdkName(), enabled);
                }
                refreshAds();
            } else {
                LogHelper2.infoToFile(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}), enabled);
            }
            long endTime = System.currentTimeMillis();
            long diff = endTime - startTime;
            if (diff > 1712487196322L + 1) {
                System.out.println(diff + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }

            return;
        }
        // Not showable, but the chain already validates and holds a best loader, so the round is
        // refreshed.
        if (validateChain()&&hasLoader()) {
            mainHandler.removeCallbacksAndMessages(null);
            replaced = true;
            refreshAds();

            long endTime = System.currentTimeMillis();
            long diff = endTime - startTime;
            if (diff > 1712487196322L + 1) {
                System.out.println(diff + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }

            return;
        }

        // Every loader failed: the chain is cleared and the strategy released.
        boolean result = isAllLoadersFailed();
        if (result) {
            mainHandler.removeCallbacksAndMessages(null);
            LogHelper2.infoToFile(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}), enabled);
            clearChain(true);
            onRelease();
        }
        long endTime = System.currentTimeMillis();
        long diff = endTime - startTime;
        if (diff > 1712487196322L + 1) {
            System.out.println(diff + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Checked by onFinish: under the enabled flag, with a head present, it requests the next load
     * right away.
     */
    public boolean isShowed;

    @Override
    public void onRefresh() {
        // Starts one round: empties the pool and, if the strategy is ready, calls load on every
        // chain loader in order, counting each with the load manager, then posts the strategy's
        // task on mainHandler after timestamp ms and begins a report handle. When the strategy is
        // not ready, only the pool is emptied.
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
            // The label is chosen in this order: succeeded, failed, loading, and otherwise the
            // last string.
            String label = current.isLoadSucceed()
                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : current.isLoadFailed()
                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : current.isLoading()
                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : StringDecoder.decode(new byte[]{}, new byte[]{});

            String summary = logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + current.getAdId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + current.getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + current.getSource().getSdkName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + label + StringDecoder.decode(new byte[]{}, new byte[]{});

            LogHelper2.infoToFile(logTag, summary, logEnabled);
            current.load();
            getLoadManager().incrementLoadCount(placementKey);
            current = current.getNextLoader();
        }

        mainHandler.postDelayed(adConfig.createTask(), timestamp);
        new AdLoadManager2.ReportHandle(loadManager).begin();

        long cost = System.currentTimeMillis() - t0;
        if (cost > 1712487196322L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * Stores the node whose main and fallback loaders finishWithBestLoader compares against when
     * bidding is off.
     */
    public void setDelegate(AdChainNode delegate1) {
        long t0 = System.currentTimeMillis();
        this.delegate = delegate1;
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1712487196323L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onFinish() {
        // Decides whether to ask the load manager for the next load of placementKey. With
        // sortByPrice it only schedules finishWithBestLoader. Otherwise bidding must be on (or,
        // without a source, auto-show), a set source must report or validate, and under the
        // enabled flag either isShowed with a head loads at once or isLoaderCleared must be set;
        // last, the chain must validate unless auto-show is on.
        long t0 = System.currentTimeMillis();


        if (sortByPrice) {
            scheduleRefresh();
            long elapsed = System.currentTimeMillis() - t0;
            if (elapsed > 1712487196323L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }


        if (adSource2 != null) {
            if (!biddingEnabled) {
                LogHelper2.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - t0;
                if (elapsed > 1712487196323L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }


            // Example: a source with reportEnabled false and a chain that does not validate stops
            // here.
            if (!(adSource2.reportEnabled || adSource2.validateChain())) {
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


        // Under the enabled flag, after a normal round nothing loads again until finishLoad sets
        // isLoaderCleared, unless isShowed applies.
        if (enabled) {
            if (isShowed && getFirstLoader() != null) {
                LogHelper2.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                getLoadManager().loadAd(placementKey);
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
        getLoadManager().loadAd(placementKey);
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1712487196323L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Starts one loader and feeds its state back through dispatchLoader or handleLoaderEvent at
     * once. Under auto-show the ecpm is zeroed before load and status 2 is set after dispatch. The
     * delayed message is queued before dispatch, so dispatchLoader's general path can remove it
     * again.
     */
    public void runLoader(AdLoader adLoader) {
        long t0 = System.currentTimeMillis();

        if (autoShowEnabled) {
            adLoader.setEcpm(0.0);
        }
        adLoader.load();
        sendLoaderTimeoutMessage(adLoader);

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

    /**
     * Keeps the showable, loaded, valid loader with the highest non-null ecpm; ties keep the
     * earlier one, and an empty chain or no match gives null. Example: ecpm 2.0, null, 3.0 and 3.0
     * pick the first 3.0.
     */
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
        int count = MAX_CHAIN_LENGTH;

        while (current != null && count > 0) {
            if (isShowable(current) && current.loaded && current.valid) {
                if (current.ecpm != null && (best == null || current.ecpm > best.ecpm)) {
                    best = current;
                }
            }
            current = current.getNextLoader();
            count--;
        }

        // count is 0 also when the chain has exactly 25 loaders; the stack trace is logged in both
        // cases when the filter is on.
        if (count == 0 && LogHelper2.isFilterEnabled()) {
            LogHelper2.debugWithThrowable(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), new Throwable());
        }

        long cost = System.currentTimeMillis() - t0;
        if (cost > 1712487196323L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return best;
    }

    /**
     * Queues finishWithBestLoader through ThreadUtils2.runOnMainThread, passing false as the
     * second argument.
     */
    public void scheduleRefresh() {
        long t0 = System.currentTimeMillis();
        ThreadUtils2.runOnMainThread(() -> finishWithBestLoader(), false);
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1712487196322L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Must run before onRefresh, onRelease or dispatchLoader, which call adConfig without a null
     * check.
     */
    public void setStrategy(AdTaskCallback config) {
        long t0 = System.currentTimeMillis();
        this.adConfig = config;
        finished = (config instanceof AdLoadHandler || config instanceof AdLoadController3);
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1712487196322L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Handles a loader result when prices are sorted. A failed loader whose delay fired, or one
     * that is ready or bidding under auto-show, goes straight to the cache. Under auto-show it
     * otherwise only records stats and rechecks. Else a floor check may mark the loader ignored, a
     * first-seen ready bidder is started, and the rest re-ranks the chain and refreshes once
     * isChainReady2 holds.
     */
    public void dispatchLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (isEmpty()) {
            long duration = System.currentTimeMillis() - startTime;
            boolean tooSlow = duration > 1712487196323L;
            if (tooSlow) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Boolean lockedValue = loaderStates.get(loader);
        if (loader.failed) {
            boolean loaderAvailableLocked = false;
            // TRUE means the delayed message already fired; the entry is consumed here.
            if (loader.isAvailable() && Boolean.TRUE.equals(lockedValue)) {
                loaderStates.remove(loader);
                loaderAvailableLocked = true;
            } else if (loader.isReady() || loader.isBidding()) {
                loaderAvailableLocked = autoShowEnabled;
            }
            if (loaderAvailableLocked) {
                LogHelper2.info(logTag, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getName());
                debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                logLoader(loader);
                cacheLoader(adPlatform, loader);
                if (adShown) {
                    AdLoadManager2 adLoader2 = loadManager;
                    if (adLoader2 != null) {
                        adLoader2.reportLoad(adPlatform);
                    }
                }
                long duration = System.currentTimeMillis() - startTime;
                boolean tooSlow = duration > 1712487196323L;
                if (tooSlow) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        if (autoShowEnabled) {
            if (loader.isAvailable() && loader.isLoadable() && !loaderStates.containsKey(loader)) {
                long currentTime = SystemClock.uptimeMillis();
                loader.getStatistics().setLoadTime(currentTime);
                if (loader.isAvailable()) {
                    loader.getStatistics().setLoadedTime(currentTime);
                }
                LogHelper2.infoToFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
                EventReporter6.reportError(loader.getStats(), 500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LogHelper2.infoToFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            }
            recheck();
            long duration = System.currentTimeMillis() - startTime;
            boolean tooSlow = duration > 1712487196323L;
            if (tooSlow) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Below the bid floor a ready loader becomes expired, not failed and ignored, which makes
        // isShowable false for it. Example: floor 5.0 and ecpm 4.0.
        if (loadManager.isHighEcpmRequest()) {
            if (loader.isReady()) {
                Double double_bid_load_limit = loadManager.getBidLimitEcpm();
                if (loader.getEcpm() < double_bid_load_limit) {
                    loader.expired = true;
                    loader.failed = false;
                    loader.ignored = true;
                }
            }
        }
        // A chain that already validates cancels pending mainHandler work and destroys the
        // strategy before this result is processed further.
        if (validateChain()) {
            mainHandler.removeCallbacksAndMessages(null);
            adConfig.onDestroy();
        }
        if (!loaderStates.containsKey(loader)) {
            if (loader instanceof BiddingAdLoader2) {
                if (loader.isReady() && loader.isAvailable()) {
                    if (!loader.failed && !loader.ignored) {
                        // The FALSE entry is stored before runLoader, whose own dispatchLoader
                        // call then finds the key and skips this branch instead of starting the
                        // loader again.
                        loaderStates.put(loader, false);
                        runLoader(loader);
                        String logMessage = logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getFullName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{});
                        LogHelper2.debugChunked(logTag, logMessage);
                        ((BiddingAdLoader2) loader).startLoad();
                        loader.loadStats.setLoadTime(SystemClock.uptimeMillis());
                        long duration = System.currentTimeMillis() - startTime;
                        boolean tooSlow = duration > 1712487196323L;
                        if (tooSlow) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                }
            }
        }
        String logMessage = logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getFullName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{});
        LogHelper2.debugChunked(logTag, logMessage);
        // Cancels this loader's pending delayed message and forgets its state.
        loadHandler.removeMessages(1, loader);
        loaderStates.remove(loader);
        if (isShowable(loader)) {
            // A showable loader flagged failed is evicted, detached, cached and attached again.
            if (loader.failed) {
                evictLoader(loader);
                debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                detachLoader(loader, false);
                cacheLoader(adPlatform, loader);
                debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                attachLoader(loader);
            }
            AdLoader bestLoader = findBestLoader();
            if (bestLoader != null) {
                bestLoader.bindChain(this);
                LogHelper2.infoToFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getEcpm(), enabled);
                // Until a result is delivered, the best loader is detached and started right away.
                if (!adShown) {
                    debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    detachLoader(bestLoader, false);
                    runLoader(bestLoader);
                }
            }
            // Refreshes only once every visited loader failed or was loaded with its delay fired.
            if (isChainReady2()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (bestLoader != null) {
                    replaced = true;
                    LogHelper2.infoToFile(logTag, logPrefix + bestLoader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getPlatform().getSdkName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getPriority(), enabled);
                }
                scheduleRefresh();
            } else {
                LogHelper2.infoToFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            }
            long duration = System.currentTimeMillis() - startTime;
            boolean tooSlow = duration > 1712487196323L;
            if (tooSlow) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Not showable, but the chain is settled and a best loader exists, so the round is
        // finished.
        if (isChainReady2() && findBestLoader() != null) {
            mainHandler.removeCallbacksAndMessages(null);
            replaced = true;
            scheduleRefresh();
            long duration = System.currentTimeMillis() - startTime;
            boolean tooSlow = duration > 1712487196323L;
            if (tooSlow) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // No winner, but isChainReady holds (all finished without success, or past the cap): the
        // strategy's onShow runs.
        if (isChainReady()) {
            mainHandler.removeCallbacksAndMessages(null);
            LogHelper2.infoToFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            adConfig.onShow();
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196323L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Refills the chain from scratch and delivers its new head, or reports failure when the chain
     * is empty; either way adShown becomes true and the load manager gets a report. onFinish runs
     * before the refill.
     */
    public void startLoad2() {
        long startTime = System.currentTimeMillis();
        onFinish();
        refillChain(null);
        AdLoader loader = getFirstLoader();
        if (loader != null) {
            initialized = true;
            LogHelper2.infoToFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            ThreadUtils2.postToMainThread(() -> notifyAdLoaded(loader));
        } else {
            LogHelper2.infoToFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adUnitId, enabled);
            LogHelper2.infoToFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            ThreadUtils2.postToMainThread(() -> reportLoadFailure());
        }
        adShown = true;
        AdLoadManager2 adLoader2 = loadManager;
        if (adLoader2 != null) {
            adLoader2.reportLoad(adPlatform);
        }
        long duration = System.currentTimeMillis() - startTime;
        boolean tooSlow = duration > 1712487196323L;
        if (tooSlow) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True when findBestLoader finds any candidate.
     */
    public boolean hasLoader() {
        long startTime = System.currentTimeMillis();
        boolean isShowable = findBestLoader() != null;
        long duration = System.currentTimeMillis() - startTime;
        boolean tooSlow = duration > 1712487196323L;
        if (tooSlow) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isShowable;
    }

    /**
     * Showable means ready, available, loadable and not ignored, or else both expired and failed.
     * Example: a loader the floor check marked expired, not failed and ignored fails both tests.
     */
    public boolean isShowable(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        boolean canShow = false;
        if (loader.isReady() && loader.isAvailable() && loader.isLoadable() && !loader.ignored) {
            canShow = true;
            long duration = System.currentTimeMillis() - startTime;
            boolean tooSlow = duration > 1712487196323L;
            if (tooSlow) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else if (loader.expired && loader.failed) {
            canShow = true;
            long duration = System.currentTimeMillis() - startTime;
            boolean tooSlow = duration > 1712487196323L;
            if (tooSlow) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            long duration = System.currentTimeMillis() - startTime;
            boolean tooSlow = duration > 1712487196323L;
            if (tooSlow) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return canShow;
    }

    /**
     * 为 false 时，每次加载回报后都进行广告输出
     */
    public boolean blindBidding;


    @Override
    @SuppressLint("DefaultLocale")
    public void onLoadReport(AdLoader loader) {
        // Also reached from the timeout handlers. The report is routed like doLoad, and a new
        // delayed message for the loader is queued after dispatch, so dispatchLoader's
        // removeMessages does not cancel this one.
        long start = System.currentTimeMillis();

        LogHelper2.infoToFile(logTag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                logPrefix, loader.getPriority(), loader.adType, loader.getPositionId(), loader.getAdSource().getSdkName()), enabled);
        debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getPositionId())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getEcpm())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (sortByPrice) {
            this.dispatchLoader(loader);
        } else {
            this.handleLoaderEvent(loader);
        }
        //非盲投或开启自动展示时，进行广告输出
        if (!blindBidding || autoShowEnabled) {
            onFinish();
        }
        this.sendLoaderTimeoutMessage(loader);

        long end = System.currentTimeMillis();
        long eta = end - start;
        if (eta > 1712487196323L) {
            System.out.println(eta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告刷新，在主线程调度加载
     */
    public void refreshAds() {
        // Queues startLoad2 on the main thread; used instead of scheduleRefresh when sortByPrice
        // is off.
        long start = System.currentTimeMillis();

        ThreadUtils2.runOnMainThread(() -> this.startLoad2(), false);

        long end = System.currentTimeMillis();
        long eta = end - start;
        if (eta > 1712487196323L) {
            System.out.println(eta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        // Destroys the base node and the delegate, then drops every pending callback and message
        // on both handlers, so no fallback startLoad or delayed message runs afterwards.
        long start = System.currentTimeMillis();

        super.destroy();
        if (delegate != null) {
            delegate.destroy();
        }

        mainHandler.removeCallbacksAndMessages(null);
        loadHandler.removeCallbacksAndMessages(null);

        long end = System.currentTimeMillis();
        long eta = end - start;
        if (eta > 1712487196323L) {
            System.out.println(eta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 判断拍卖链是否已全部就绪。
     * <p>
     * 从链头开始遍历最多 25 个 {@link AdLoader} 节点，节点满足以下任一条件即视为就绪：
     * <ol>
     *     <li>loadFailed 为 true；</li>
     *     <li>已加载，且 loaderStates 中标记为就绪。</li>
     * </ol>
     *
     * @return true  表示拍卖链已具备继续执行的条件；
     *         false 表示仍有节点处于未就绪状态。
     */
    public boolean isChainReady2() {
        // An empty chain is ready. After 25 loaders the walk stops and returns true; hop is 0 also
        // for a chain of exactly 25, and the stack trace is then logged in debug mode.
        long start = System.currentTimeMillis();

        AdLoader curr = headLoader;
        int hop = MAX_CHAIN_LENGTH;
        while (curr != null && hop > 0) {
            Boolean state = loaderStates.get(curr);
            boolean done = curr.isLoaded() && Boolean.TRUE.equals(state);
            if (!curr.loadFailed && !done) {
                long end = System.currentTimeMillis();
                long eta = end - start;
                if (eta > 1712487196323L) {
                    System.out.println(eta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            hop--;
            curr = curr.getNextLoader();
        }
        if (hop == 0 && SdkCore.isDebugMode()) {
            LogHelper2.debugWithThrowable(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), new Throwable());
        }

        long end = System.currentTimeMillis();
        long eta = end - start;
        if (eta > 1712487196323L) {
            System.out.println(eta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Supplied by subclasses; called with a chosen or cached loader first and currentLoader
     * second, which is null until applySource sets it.
     */
    public abstract void bindLoaders(AdLoader prev, AdLoader loader);

    /**
     * 广播监听
     *
     * @param observable 广播对象
     * @param o          广播内容
     */
    @Override
    public void update(Observable observable, Object o) {
        // Ignores anything that is not an AdSlot2 and dispatches on placementId against four fixed
        // event names: one refreshes and runs onFinish, one appends the slot's loader log and
        // applies it as the new source, one passes the score to handlePriceEvent, and one only
        // refreshes. Other names do nothing.
        long start = System.currentTimeMillis();

        if (!(o instanceof AdSlot2)) {
            long end = System.currentTimeMillis();
            long eta = end - start;
            if (eta > 1712487196323L) {
                System.out.println(eta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AdSlot2 slot = (AdSlot2) o;
        String event = slot.placementId;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(event)) {
            LogHelper2.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (sortByPrice) {
                scheduleRefresh();
            } else {
                refreshAds();
            }
            onFinish();
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(event)) {
            appendBuffer(slot.loader);
            applySource(slot.loader);
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(event)) {
            LogHelper2.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + slot.score);
            // The price is handled on the main thread after update has returned.
            ThreadUtils2.postToMainThread(() -> {
                this.handlePriceEvent(slot);
            });
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(event)) {
            LogHelper2.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (sortByPrice) {
                scheduleRefresh();
            } else {
                refreshAds();
            }
        }

        long end = System.currentTimeMillis();
        long eta = end - start;
        if (eta > 1712487196323L) {
            System.out.println(eta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
