package com.talratra.guang.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.UUID;

import unnamed.AbstractAdRenderer;
import unnamed.AdCache;
import unnamed.AdConfig2;
import unnamed.AdConfigManager;
import unnamed.AdChainNode;
import unnamed.AdLoadController4;
import unnamed.AdInteractionListener;
import unnamed.AdListener2;
import unnamed.AdLoadManager2;
import unnamed.AdLoaderBase;
import unnamed.AdRequestInfo;
import unnamed.AdStats;
import unnamed.AdViewFactory2;
import unnamed.BidResponse;
import unnamed.Catalog;
import unnamed.CompositeAdListener;
import unnamed.ContentState;
import unnamed.FullScreenAdController;
import unnamed.NativeAdViewHolder;
import unnamed.ResolverCache;
import unnamed.SessionState;
import unnamed.TextHolder;
import unnamed.ThreadUtils2;
import unnamed.ViewFactory;

/**
 * Base of every ad loader: loads one ad of one ad source (SDK) for one ad position, holds it until it
 * is shown, and tells its listener what happens. Loaders of one position form a chain (waterfall):
 * when one fails, the next one loads.
 * <p>
 * The loaders of the ad sources name the same hook in several ways; each name is kept here, and
 * the default of each hands on to the next name of the same hook, so that whichever of them a
 * loader overrides is the one that runs.
 */
public abstract class AdLoader {

    private AdRequestInfo requestInfo;

    /** Load states (see {@link #loadState}). */
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 2;
    public static final int STATE_FAILED = 4;
    public static final int STATE_LOADED = 5;

    public final Context context;
    public final Context appContext;
    public Context contextWrapper;
    private final AdLoaderBase adSource;
    public final PositionConfigBean.PositionConfigItem positionConfigItem;
    public AdListener2 adListener;
    /** The same listener as {@link #adListener}: the loaders name it either way. */
    public AdListener2 listener;
    /** The position's listener, that adListener tells. */
    private AdListener2 positionListener;
    public ContentState contentState;
    public ContentState containerHolder;
    public ContentState displayTarget;

    /** Id of the ad position (of the app) that the loader serves. */
    public String positionId;
    /** Id of the ad at its ad source (placement id, code id, slot id: the SDKs name it differently). */
    public String placementId;
    public String codeId;
    public String posId;
    public String slotId;
    public String unitId;
    public String appSid;
    public String adPlacement;
    /** Name of the ad source. */
    public String adName;
    /** App id at the ad source, where a bidding request needs it. */
    public String appId;
    public String extra;
    public String extraData;
    public String bidInfo;
    public String extraInfo;
    public int adType;
    public int muteSetting;
    public int soundMode;
    public int biddingMode;
    public int priority;

    public final String tag;
    public final String logTag;

    /** Statistics of this load, reported with the ad source's events. */
    public final AdStats statInfo;
    public final AdStats stats;
    public final AdStats loadStats;
    /** The report record of this load (position, source, price), as the event reporter sends it. */
    public final SessionState sessionState = new SessionState();

    /** The loaded ad, where the ad source hands over a renderer. */
    public AbstractAdRenderer ad;
    public AbstractAdRenderer adContainer;
    public AbstractAdRenderer presenter;
    public AbstractAdRenderer renderer;
    public AbstractAdRenderer adRenderer;
    public AbstractAdRenderer fullScreenAd;

    public volatile int loadState = STATE_IDLE;
    public volatile boolean loadRequested;
    public volatile boolean loadFinished;
    public volatile boolean loadSucceeded;
    public volatile boolean loadSuccess;
    public volatile boolean loadFailed;
    public volatile boolean failed;
    public volatile boolean consumed;
    public volatile boolean isDestroyed;
    public volatile boolean ecpmFetched;
    public volatile boolean canRetry = true;
    public volatile boolean loaded;
    public volatile boolean valid;
    public volatile boolean expired;
    public volatile boolean ignored;
    public volatile boolean cacheable;
    public volatile boolean isBackup;
    public volatile boolean statReported;
    /** The price, once the ad source has told it (null before). */
    public Double ecpm;
    public Double bidPrice;
    public double ecpmValue;

    private final String id = UUID.randomUUID().toString();
    private final String sessionId = UUID.randomUUID().toString();
    private double price;
    private boolean priceSet;
    private double winPrice;
    private String failReason;
    private String bidToken;
    private boolean bidding;
    private boolean shown;
    private boolean timedOut;
    private boolean cached;
    private boolean fromCache;
    private boolean preloaded;
    private boolean riskPreload;
    private boolean loadable = true;
    private boolean counted = true;
    private long cachedAt;
    private long timeout;
    private long loadStartTime;
    private long loadTime;
    private int level;
    private int chainIndex;
    private int bidState;
    private int bidResultState;
    private int shareCount;
    private int retryCount;
    private AdLoader candidate;
    private boolean selected;
    private AdLoadController4 controller;
    private PositionConfigBean positionConfig;
    private TextHolder textHolder;
    private AdLoadManager2 loadManager;
    private AdChainNode chainNode;
    private FullScreenAdController chain;
    private AdLoader next;
    private AdLoader previous;
    private AdLoader sourceLoader;
    private AdLoader showLoader;
    private ResolverCache.RegionEntry priceEntry;
    private Catalog.Reading priceReading;

    public AdLoader(Context context, AdLoaderBase adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                    AdListener2 listener, ContentState contentState, String positionId) {
        this.context = context;
        this.appContext = context != null ? context.getApplicationContext() : null;
        this.contextWrapper = context;
        this.adSource = adSource;
        this.positionConfigItem = positionConfigItem;
        // the loaders report their SDK's answer to this listener: a loaded ad also marks the loader loaded, and a
        // loader of a chain tells its chain node, which tells the position's listener once the chain has chosen; an
        // ad on screen marks the loader shown
        this.adListener = new CompositeAdListener(listener, null) {
            @Override
            public void onAdLoaded() {
                markLoaded();
                if (chainNode != null) {
                    reportToChain();
                } else {
                    super.onAdLoaded();
                }
            }

            @Override
            public void onAdPrepared() {
                notifyShown();
                super.onAdPrepared();
            }

            @Override
            public void onAdTimeout() {
                if (positionListener != null) {
                    positionListener.onAdTimeout();
                }
            }
        };
        this.listener = adListener;
        this.positionListener = listener;
        this.contentState = contentState;
        this.containerHolder = contentState;
        this.displayTarget = contentState;
        this.positionId = positionId;
        String adId = positionConfigItem != null ? positionConfigItem.getAdId() : null;
        this.placementId = adId;
        this.codeId = adId;
        this.posId = adId;
        this.slotId = adId;
        this.unitId = adId;
        this.appSid = adId;
        this.adPlacement = adId;
        this.adName = adSource != null ? adSource.getSdkName() : null;
        // the source's app id, from the ids that the server gives each ad source (by its platform name, in upper case)
        String platform = positionConfigItem != null ? positionConfigItem.getAdPlatform() : null;
        AdSourceIDConfig sourceIds = platform != null ? AdConfigManager.getInstance().getSourceIds().get(platform.toUpperCase()) : null;
        this.appId = sourceIds != null ? sourceIds.appId : null;
        if (positionConfigItem != null) {
            this.adType = positionConfigItem.getAdType();
            this.priority = positionConfigItem.getPriorityS();
            this.muteSetting = positionConfigItem.getMuted();
            this.soundMode = positionConfigItem.getMuted();
            this.price = positionConfigItem.getEcpmPrice();
            this.priceSet = positionConfigItem.getEcpmPrice() > 0;
        }
        this.tag = getClass().getSimpleName();
        this.logTag = this.tag;
        this.statInfo = new AdStats();
        this.stats = this.statInfo;
        this.loadStats = this.statInfo;
        statInfo.setPositionId(positionId);
        sessionState.setPositionId(positionId);
        if (positionConfigItem != null) {
            statInfo.setAdPosName(positionConfigItem.getAdPosName());
            statInfo.setAdPositionType(positionConfigItem.getAdPositionType());
            statInfo.setAdPositionTypeName(positionConfigItem.getAdPositionTypeName());
            statInfo.setModuleId(positionConfigItem.getModuleId());
            statInfo.setModuleName(positionConfigItem.getModuleName());
            statInfo.setOwnEcpm(positionConfigItem.getEcpmPrice());
        }
    }

    // ---------------------------------------------------------------- loading

    /** Starts loading (the chain node starts each loader of its layer). */
    public void load() {
        loadState = STATE_LOADING;
        loadStartTime = SystemClock.uptimeMillis();
        statInfo.setLoadTime(loadStartTime);
        loadAd();
    }

    public void loadAd() {
        doLoad();
    }

    public void doLoad() {
        loadFeedAd();
    }

    public void loadFeedAd() {
        requestFeedAd();
    }

    public void requestFeedAd() {
        startLoading();
    }

    public void startLoading() {
        startLoad();
    }

    public void startLoad() {
    }

    /** Bookkeeping when the chain node takes the loader's result (it then sets {@link #loadRequested}). */
    public void prepareLoad() {
        statInfo.setLoadedTime(SystemClock.uptimeMillis());
    }

    /**
     * After a failed load: a loader of a chain tells its chain node; else it loads the next loader, or, at the end,
     * tells the listener. Posted, so that the reason that the loader sets after its failure report is the one told.
     */
    public void loadNext() {
        ThreadUtils2.postToMainThread(() -> {
            if (chainNode != null) {
                reportToChain();
            } else if (next != null) {
                next.load();
            } else if (adListener != null) {
                adListener.onAdFailed(failReason);
            }
        });
    }

    /** Hands the loader's result to its chain node: a bidding loader's with its report, a waterfall one's plain. */
    private void reportToChain() {
        if (isBidding()) {
            chainNode.loadAdAsync(this);
        } else {
            chainNode.loadAdAsyncPlain(this);
        }
    }

    public void markLoaded() {
        loaded = true;
        valid = true;
        loadState = STATE_LOADED;
        loadSucceeded = true;
        loadSuccess = true;
        loadFinished = true;
        loadFailed = false;
        failed = false;
        loadTime = SystemClock.uptimeMillis();
        statInfo.setSucceedTime(loadTime);
    }

    public void notifyLoaded() {
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    /** Ends the load: reports success if the ad came, else goes on down the chain. */
    public void notifyFinished() {
        loadFinished = true;
        if (loadSucceeded) {
            notifyLoaded();
        } else {
            handleLoadFailure();
        }
    }

    public void markFailed() {
        loadState = STATE_FAILED;
        loadFailed = true;
        failed = true;
        loadFinished = true;
        loadSucceeded = false;
        loadSuccess = false;
    }

    public void markFailed(String reason) {
        markFailed();
        failReason = reason;
    }

    /** Records that the load failed, and why (the loader then goes on with {@link #loadNext()}). */
    public void onLoadError(String reason) {
        markFailed(reason);
    }

    public void reportLoadError(int code, String message) {
        markFailed(code + " " + message);
    }

    public void reportLoadError(String message) {
        markFailed(message);
    }

    /** The load failed: records why and goes on down the chain. */
    public void onError(String reason) {
        markFailed(reason);
        loadNext();
    }

    public void failLoad(String reason) {
        onError(reason);
    }

    public void handleError(String reason) {
        onError(reason);
    }

    public void notifyError(int code, String message) {
        onError(code + " " + message);
    }

    /** The load failed: goes on down the chain (the loader may set its reason just after; the report reads it later). */
    public void handleLoadFailure() {
        if (!loadFailed) {
            markFailed();
        }
        loadNext();
    }

    /** Showing the loaded ad failed. */
    public void onShowFailed(String reason) {
        failReason = reason;
        if (adListener != null) {
            adListener.onAdFailed(reason);
        }
    }

    public void setLoadFailMessage(String reason) {
        failReason = reason;
    }

    public void setErrorMessage(String reason) {
        failReason = reason;
    }

    public void setError(String reason) {
        failReason = reason;
    }

    public void setFailReason(String reason) {
        failReason = reason;
    }

    public String getFailReason() {
        return failReason;
    }

    public void markTimeout() {
        timedOut = true;
    }

    /**
     * Forgets the request's bookkeeping (an unfinished or failed load, timeout and failure reason) as the loader
     * leaves its use to be pooled or released: a loaded ad stays loaded, a shown or taken one stays shown or taken.
     */
    public void reset() {
        if (!loadSucceeded) {
            loadState = STATE_IDLE;
            loadRequested = false;
            loadFinished = false;
        }
        loadFailed = false;
        failed = false;
        timedOut = false;
        failReason = null;
    }

    public void resetState() {
        reset();
    }

    public void clearState() {
        reset();
    }

    public void finishResume() {
    }

    // ---------------------------------------------------------------- showing

    public void showAd(Activity activity) {
        show(activity);
    }

    public void show(Activity activity) {
        show2(activity);
    }

    public void show2(Activity activity) {
        showInContainer(activity);
    }

    public void showInContainer(Activity activity) {
        prepareDisplay(activity);
    }

    public void prepareDisplay(Activity activity) {
        attachBanner(activity);
    }

    public void attachBanner(Activity activity) {
        showAdView(activity);
    }

    public void showAdView(Activity activity) {
        onShow(activity);
    }

    public void onShow(Activity activity) {
        displayAd(activity);
    }

    /** The end of the show: a loaded native ad is drawn in the position's container. */
    public void displayAd(Activity activity) {
        showAd();
    }

    /** Shows the ad in the container of the given id of the activity. */
    public void show(Activity activity, int containerId) {
        showAd(activity);
    }

    /**
     * Draws the loaded native ad in the position's container: in the view that the page's factory makes when the page
     * gives one, else in the template of the position item's style; the loader wraps the view for its source.
     */
    public void showAd() {
        AbstractAdRenderer<?> material = getNativeAd();
        ViewGroup container = contentState != null ? contentState.getContainer() : null;
        if (material == null || container == null) {
            return;
        }
        ViewFactory factory = contentState.getViewFactory();
        NativeAdViewHolder holder = wrapResponse(factory != null
                ? factory.createView(getAdStyle(), context, container, material)
                : AdViewFactory2.createStyledAdViewUnchecked(getAdStyle(), context, container, material));
        container.addView(holder.getContainer());
        holder.setNativeDate(material);
    }

    /** The loaded native ad, under whichever of its names the loader keeps it. */
    private AbstractAdRenderer<?> getNativeAd() {
        for (AbstractAdRenderer<?> material : new AbstractAdRenderer<?>[]{adRenderer, renderer, presenter, adContainer, ad, fullScreenAd}) {
            if (material != null) {
                return material;
            }
        }
        return null;
    }

    /** The draw step under its first-commit name (BaiduFeedAd3's show ends in it). */
    public void onAdShowRequested() {
        showAd();
    }

    /** The ad is on screen (its renderer tells the listener); records it and reports the exposure. */
    public void notifyShown() {
        shown = true;
        consumed = true;
        reportExposure();
    }

    public void reportExposure() {
    }

    /** Logs the state of the ad source for this loader. */
    public void logStatus(String status) {
        if (adSource != null) {
            adSource.logStatus(!loadSucceeded);
        }
    }

    public void onActivityShown(Activity activity) {
        if (adSource != null) {
            adSource.onActivityShown(activity);
        }
    }

    public void notifyActivityShown(Activity activity) {
        onActivityShown(activity);
    }

    public void onActivityResume(Activity activity) {
        onResume(activity);
    }

    public void onResume(Activity activity) {
        onResume();
    }

    public void onResume() {
        resumeAd();
    }

    public void resumeAd() {
    }

    public boolean hasActivity() {
        return context instanceof Activity;
    }

    public boolean canRefresh() {
        return true;
    }

    // ---------------------------------------------------------------- state

    public boolean isReady() {
        return isAdReady();
    }

    public boolean isAdReady() {
        return isAdValid();
    }

    public boolean isAdValid() {
        return loadSucceeded && !shown && !isDestroyed && !isExpired(); // a loader taken by a position (consumed) is still its ad to show
    }

    public boolean isAdAvailable() {
        return isReady();
    }

    public boolean isAvailable() {
        return isReady();
    }

    public boolean canShow() {
        return isReady();
    }

    public boolean isValid() {
        return isReady();
    }

    public boolean isLoaded() {
        return loadSucceeded;
    }

    public boolean isAdLoaded() {
        return loadSucceeded;
    }

    public boolean isLoadSucceed() {
        return loadSucceeded;
    }

    public boolean isSucceeded() {
        return loadSucceeded;
    }

    public boolean isFailed() {
        return loadFailed;
    }

    public boolean hasFailed() {
        return loadFailed;
    }

    public boolean isLoadDone() {
        return loadFinished;
    }

    public boolean isLoading() {
        return loadState == STATE_LOADING;
    }

    public boolean isStarted() {
        return loadState != STATE_IDLE;
    }

    public boolean isTimedOut() {
        return timedOut;
    }

    public int getState() {
        return loadState;
    }

    public int getStatus() {
        return loadState;
    }

    public boolean hasShown() {
        return shown;
    }

    public boolean isConsumed() {
        return consumed;
    }

    public boolean isInUse() {
        return shown && !consumed;
    }

    public boolean isClosed() {
        return consumed;
    }

    public boolean isVisible() {
        return shown;
    }

    public boolean isDisposed() {
        return isDestroyed;
    }

    public boolean isInvalid() {
        return isDestroyed || isExpired();
    }

    public void markUsed() {
        consumed = true;
    }

    /** The ad is past its lifetime (see {@link #getExpireMinutes()}) since it was cached. */
    public boolean isExpired() {
        return expired || cachedAt > 0 && SystemClock.elapsedRealtime() - cachedAt > getExpireMinutes() * 60_000L;
    }

    /** How long a cached ad lasts: the ad cache's default. */
    public int getExpireMinutes() {
        return AdCache.DEFAULT_TIMEOUT_MINUTES;
    }

    public void markCached() {
        cached = true;
        fromCache = true;
        if (cachedAt == 0) {
            cachedAt = SystemClock.elapsedRealtime();
        }
    }

    public void onCached() {
        markCached();
    }

    public AdLoader toCacheLoader() {
        markCached();
        return this;
    }

    public boolean isCached() {
        return cached;
    }

    public boolean isAdCached() {
        return cached;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public void setCachedAt(long cachedAt) {
        this.cachedAt = cachedAt;
    }

    public long getCachedAt() {
        return cachedAt;
    }

    public void finishCacheUse() {
        cached = false;
        consumed = true;
    }

    public boolean isPreloaded() {
        return preloaded;
    }

    public boolean shouldPreload() {
        return isPreloadable();
    }

    public boolean isPreloadable() {
        return isPreloadSupported();
    }

    public boolean isPreloadSupported() {
        return positionConfig != null && positionConfig.isEnableCache();
    }

    public boolean isVideoSupported() {
        AdSourceType type = getSourceType();
        return type == AdSourceType.REWARD_VIDEO || type == AdSourceType.FULL_VIDEO;
    }

    public boolean isSkippable() {
        return getSourceType() != AdSourceType.REWARD_VIDEO;
    }

    public boolean isSupported() {
        return adSource != null;
    }

    public void setRiskPreload(boolean riskPreload) {
        this.riskPreload = riskPreload;
        this.preloaded = riskPreload;
    }

    public boolean isLoadable() {
        return isEnabled();
    }

    public boolean isEnabled() {
        return loadable && (adSource == null || adSource.enabled);
    }

    public void setLoadable(boolean loadable) {
        this.loadable = loadable;
    }

    public boolean isAttachable() {
        return loadable && !isDestroyed;
    }

    public boolean isCountedInLimit() {
        return counted;
    }

    public void setCounted(boolean counted) {
        this.counted = counted;
    }

    public void prepareForSharing() {
        consumed = false;
    }

    public void addShareCount() {
        shareCount++;
    }

    public int getProtectCount() {
        return shareCount;
    }

    public boolean isForceAvailable() {
        return riskPreload;
    }

    public boolean isPinned() {
        return priority == 0;
    }

    public boolean isStandby() {
        return priority == 0;
    }

    public boolean isBottom() {
        return positionConfig instanceof com.talratra.guang.adcore.ad.data.BottomAdPoolConfig.BottomAdPoolConfigItem;
    }

    public boolean isHighEcpm() {
        return positionConfig instanceof com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean.HighEcpmPositionConfigItem;
    }

    public void applyInterstitialMode() {
        adType = 1;
    }

    public void applyFallbackMode() {
        priority = 0;
    }

    public void applyPausedMode() {
        loadable = false;
    }

    public void destroy() {
        isDestroyed = true;
        destroyAd();
    }

    public void destroyAd() {
        onDestroyAd();
    }

    public void onDestroyAd() {
        onDestroy();
    }

    public void onDestroy() {
        releaseResources();
    }

    public void releaseResources() {
    }

    public void release() {
        destroy();
    }

    public void releaseAd(String reason) {
        failReason = reason;
        destroy();
    }

    public void destroyChain() {
        AdLoader loader = this;
        while (loader != null) {
            AdLoader following = loader.next;
            loader.destroy();
            loader.next = null;
            loader.previous = null;
            loader = following;
        }
    }

    // ---------------------------------------------------------------- price and bidding

    public double getPrice() {
        return price;
    }

    public double getEcpm() {
        return price;
    }

    public double getBidPrice() {
        return price;
    }

    public double getScore() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
        this.priceSet = true;
        this.ecpmFetched = true;
        this.ecpm = price;
        this.ecpmValue = price;
        statInfo.setOwnEcpm(price);
        if (isBidding()) {
            this.bidPrice = price;
        }
    }

    public void setPrice(Double price) {
        setPrice(price != null ? price : 0d);
    }

    public void setEcpm(double ecpm) {
        setPrice(ecpm);
    }

    public boolean hasPrice() {
        return priceSet;
    }

    public boolean hasEcpm() {
        return priceSet;
    }

    public double getWinPrice() {
        return winPrice;
    }

    /** A loader made from the bidding configs of its position. */
    public boolean isBidding() {
        return bidding;
    }

    public boolean isBiddingType() {
        return isBidding();
    }

    public boolean isBiddingEnabled() {
        return isBidding();
    }

    public boolean isNeedBidding() {
        return isBidding();
    }

    public boolean isSupportBidding() {
        return isBidding();
    }

    public boolean supportsBidding() {
        return supportsBidding2();
    }

    public boolean supportsBidding2() {
        return isBidding();
    }

    public boolean isClientBidding() {
        return isBidding() && bidToken == null;
    }

    /** Server-to-server bidding: the loader holds a bid token. */
    public boolean isServerBidding() {
        return bidToken != null;
    }

    public boolean isServerBid() {
        return isServerBidding();
    }

    public void setBidToken(String bidToken) {
        this.bidToken = bidToken;
    }

    public String getBidToken() {
        return bidToken;
    }

    public String getBiddingToken() {
        return bidToken;
    }

    public void setBidState(int bidState) {
        this.bidState = bidState;
    }

    public void setBidResultState(int bidResultState) {
        this.bidResultState = bidResultState;
    }

    public boolean isReadyToBid() {
        return isBidding() && loadSucceeded;
    }

    public void requestBid() {
        requestBidding();
    }

    public void requestBidding() {
    }

    public boolean supportsWinNotice() {
        return false;
    }

    public boolean supportsLossNotice() {
        return false;
    }

    /** This loader won the bidding over the given one. */
    public void onBidWin(AdLoader loser) {
        winPrice = price;
    }

    /** This loader lost the bidding to the given one. */
    public void onBidLoss(AdLoader winner) {
        reportBiddingFail(winner);
        if (winner != null) {
            onBidLoss(winner.getSourceName(), (int) (winner.getPrice() * 100));
        }
    }

    /** Loss notice with the winner's source name and price in cents. */
    public void onBidLoss(String winnerId, int winPrice) {
    }

    public void reportBiddingFail(AdLoader winner) {
        reportBiddingFailure(winner);
    }

    public void reportBiddingFailure(AdLoader winner) {
        onBiddingFailed(winner);
    }

    public void onBiddingFailed(AdLoader winner) {
        onBidLose(winner);
    }

    public void onBidLose(AdLoader winner) {
        notifyBiddingFail(winner);
    }

    public void notifyBiddingFail(AdLoader winner) {
        onBiddingFail(winner);
    }

    public void onBiddingFail(AdLoader winner) {
    }

    /** Extra parameters that tell an ad source why its bid lost, and to whom. */
    public HashMap<String, Object> buildBiddingParams(AdLoader winner) {
        HashMap<String, Object> params = new HashMap<>();
        if (winner != null) {
            params.put(winner.getSourceName(), winner.getPrice());
        }
        return params;
    }

    public HashMap<String, Object> buildBidParams(AdLoader winner) {
        return buildBiddingParams(winner);
    }

    public HashMap<String, Object> buildParams(AdLoader winner) {
        return buildBiddingParams(winner);
    }

    public HashMap<String, Object> buildBidLoseExtra(AdLoader winner) {
        return buildBiddingParams(winner);
    }

    public HashMap<String, Object> getBiddingFailInfo(AdLoader winner) {
        return buildBiddingParams(winner);
    }

    /** Why the bid lost: the bid result state that the bidding set. */
    public String getBiddingFailReason() {
        return String.valueOf(bidResultState);
    }

    public String getBidLoseReason() {
        return getBiddingFailReason();
    }

    // ---------------------------------------------------------------- raw ad object (read by reflection for reports)

    public Object getAdInfo() throws Throwable {
        return getRawData();
    }

    /** The loaded ad as the position's listeners read it (AdInfo3): price, request (session) id and network. */
    public AdConfig2 getLoaderInfo() {
        AdConfig2 info = new AdConfig2();
        info.setAdId(getAdId());
        info.setSource(getSourceType());
        info.setRatio(getEcpm());
        info.setLogoUrl(getSessionId());
        info.setTitle(getAdPlatform());
        return info;
    }

    public Object getRawData() throws Throwable {
        return getRawResponse();
    }

    public Object getRawResponse() throws Throwable {
        return getAdObject();
    }

    public Object getAdObject() throws Throwable {
        return getRawAd();
    }

    public Object getRawAd() throws Throwable {
        return getRawAdInfo();
    }

    public Object getRawAdInfo() throws Throwable {
        return getRawAdObject();
    }

    public Object getRawAdObject() throws Throwable {
        return getReflectedResponse();
    }

    public Object getReflectedResponse() throws Throwable {
        return getRawExpressResponse();
    }

    public Object getRawExpressResponse() throws Throwable {
        return getBidResponse();
    }

    public Object getBidResponse() throws Throwable {
        return getBiddingField();
    }

    public Object getBiddingField() throws Throwable {
        return getExtraInfo2();
    }

    public Object getExtraInfo2() throws Throwable {
        return getExtraInfo3();
    }

    public Object getExtraInfo3() throws Throwable {
        return getJsonInfo();
    }

    public Object getJsonInfo() throws Throwable {
        return null;
    }

    /** The loader's bid answer as the S2S bidding reads it: the token that {@link #setBidToken} gave. */
    public Object getResponse() {
        BidResponse response = new BidResponse();
        response.token = bidToken;
        return response;
    }

    public Object getResponseJson() {
        return null;
    }

    public void reportAdDetails() {
    }

    public void reportAdInfo() {
        reportAdDetails();
        reportBidData();
    }

    public void reportBidData() {
    }

    public NativeAdViewHolder wrapResponse(NativeAdViewHolder holder) {
        return holder;
    }

    public AdInteractionListener wrapInteractionListener(AdInteractionListener listener) {
        return listener;
    }

    // ---------------------------------------------------------------- reward

    public String getUserId() {
        return null;
    }

    public String getRewardUserId() {
        return getUserId();
    }

    public String getCustomData() {
        return positionId;
    }

    public String getRewardExtra() {
        return getCustomData();
    }

    // ---------------------------------------------------------------- ad source

    public AdLoaderBase getAdSource() {
        return adSource;
    }

    public AdLoaderBase getSource() {
        return adSource;
    }

    public AdLoaderBase getLoader() {
        return adSource;
    }

    public AdLoaderBase getAdLoader() {
        return adSource;
    }

    public AdLoaderBase getController() {
        return adSource;
    }

    public AdLoaderBase getRequest() {
        return adSource;
    }

    public AdLoaderBase getAdRequest() {
        return adSource;
    }

    public AdLoaderBase getSourceInfo() {
        return adSource;
    }

    public AdLoaderBase getAdSourceInfo() {
        return adSource;
    }

    public AdLoaderBase getSourceConfig() {
        return adSource;
    }

    public AdLoaderBase getPlatform() {
        return adSource;
    }

    public String getSourceName() {
        return adSource != null ? adSource.getSdkName() : null;
    }

    public String getAdPlatform() {
        return positionConfigItem != null ? positionConfigItem.getAdPlatform() : getSourceName();
    }

    public AdSourceType getAdSourceType() {
        return AdSourceType.OTHER;
    }

    public AdSourceType getSourceType() {
        return getAdSourceType();
    }

    public int getAdType() {
        return adType;
    }

    public int getAdTypeCode() {
        return adType;
    }

    public boolean isNativeAd() {
        AdSourceType type = getSourceType();
        return type == AdSourceType.FEED || type == AdSourceType.BANNER;
    }

    public boolean isRewardAd() {
        return getSourceType() == AdSourceType.REWARD_VIDEO;
    }

    public boolean isInterstitialAd() {
        AdSourceType type = getSourceType();
        return type == AdSourceType.INTERACTION || type == AdSourceType.FULL_VIDEO;
    }

    // ---------------------------------------------------------------- ids and names

    public String getId() {
        return id;
    }

    public String getLoaderId() {
        return id;
    }

    public String getUniqueKey() {
        return id;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getAdId() {
        return positionConfigItem != null ? positionConfigItem.getAdId() : null;
    }

    public String getSourceId() {
        return getAdId();
    }

    public String getCodeId() {
        return getAdId();
    }

    public String getAdUnitId() {
        return getAdId();
    }

    public String getPosId() {
        return getAdId();
    }

    public String getKey() {
        return getAdId();
    }

    public String getAdKey() {
        return getAdId();
    }

    public String getName() {
        return getSourceName() + "_" + getAdId();
    }

    public String getLoaderName() {
        return getName();
    }

    public String getLabel() {
        return getName();
    }

    public String getTag() {
        return getName();
    }

    public String getSummary() {
        return getName() + " " + positionId + " " + price;
    }

    public String getSourceDetail() {
        return getSummary();
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
        sessionState.setPositionId(positionId);
    }

    public String getAdPositionId() {
        return positionId;
    }

    public String getPlacementKey() {
        return positionId;
    }

    public String getCacheKey() {
        return positionId;
    }

    public String getVirtualPositionId() {
        return positionConfigItem != null ? positionConfigItem.getVAdPosId() : null;
    }

    public String getPrepositionId() {
        return positionConfigItem != null ? positionConfigItem.getCpAdPosId() : null;
    }

    public String getPositionName() {
        return positionConfigItem != null ? positionConfigItem.getAdPosName() : null;
    }

    public String getLoaderConfigName() {
        return getPositionName();
    }

    public int getAdPosType() {
        return positionConfigItem != null ? positionConfigItem.getAdPositionType() : 0;
    }

    public int getAdPosId() {
        return getAdPosType();
    }

    public int getPositionType() {
        return getAdPosType();
    }

    public int getPriority() {
        return priority;
    }

    public int getPriorityLevel() {
        return priority;
    }

    public int getWeight() {
        return priority;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }


    public void setChainIndex(int chainIndex) {
        this.chainIndex = chainIndex;
    }

    public int getOrder() {
        return chainIndex;
    }

    public int getRank() {
        return chainIndex;
    }

    public int getSortIndex() {
        return chainIndex;
    }

    public long getTime() {
        return loadTime;
    }


    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public ContentState getContentState() {
        return contentState;
    }


    public PositionConfigBean getPositionConfig() {
        return positionConfig;
    }

    /** The config of the position; a loader made from its bidding configs bids. */
    public void setPositionConfig(PositionConfigBean positionConfig) {
        this.positionConfig = positionConfig;
        this.bidding = positionConfig != null && positionConfig.getBidConfigs() != null
                && positionConfig.getBidConfigs().contains(positionConfigItem);
    }


    public void setTextHolder(TextHolder textHolder) {
        this.textHolder = textHolder;
    }

    public TextHolder getTextHolder() {
        return textHolder;
    }

    // ---------------------------------------------------------------- statistics

    public AdStats getAdStats() {
        return statInfo;
    }

    public SessionState getStats() {
        return sessionState;
    }

    public SessionState getSessionInfo() {
        return sessionState;
    }

    public SessionState getSessionState() {
        return sessionState;
    }

    public SessionState getReportData() {
        return sessionState;
    }

    // ---------------------------------------------------------------- owners and chain

    public void bindTask(AdLoadManager2 loadManager, String positionId) {
        this.loadManager = loadManager;
        setPositionId(positionId);
        statInfo.setPositionId(positionId);
    }

    public AdLoadManager2 getLoadManager() {
        return loadManager;
    }

    public AdLoadManager2 getOwnerLoadManager() {
        return loadManager;
    }

    public AdLoadManager2 getOwnerCache() {
        return loadManager;
    }

    public AdLoadManager2 getAdWorker() {
        return loadManager;
    }

    /** The load manager whose fallback (cache) the loader stands in. */
    public AdLoadManager2 getFallbackManager() {
        return loadManager;
    }

    public AdLoadManager2 getParentFallbackManager() {
        return loadManager;
    }

    public AdChainNode getChainNode() {
        return chainNode;
    }

    public void setChainNode(AdChainNode chainNode) {
        this.chainNode = chainNode;
    }

    public FullScreenAdController getChain() {
        return chain;
    }

    public void setChain(FullScreenAdController chain) {
        this.chain = chain;
    }

    public AdLoader getNext() {
        return next;
    }

    public AdLoader getNextLoader() {
        return next;
    }

    public void setNext(AdLoader next) {
        this.next = next;
    }

    public AdLoader getPrevious() {
        return previous;
    }

    public void setPrevious(AdLoader previous) {
        this.previous = previous;
    }

    /** The first loader from this one on whose ad loaded (the chain's show then checks whether it was shown or expired). */
    public AdLoader findAvailable() {
        for (AdLoader loader = this; loader != null; loader = loader.next) {
            if (loader.loadSucceeded) {
                return loader;
            }
        }
        return null;
    }

    public void setSourceLoader(AdLoader sourceLoader) {
        this.sourceLoader = sourceLoader;
        onLoaderAttachedSource(sourceLoader);
    }

    public void onLoaderAttachedSource(AdLoader loader) {
    }

    public void onLoaderAttachedBid(AdLoader loader) {
    }


    /** The price region of the loader's source and the reading that matched the configured price (null: none). */
    public void bindSource(ResolverCache.RegionEntry entry, Catalog.Reading reading) {
        this.priceEntry = entry;
        this.priceReading = reading;
    }

    public void setShowLoader(AdLoader showLoader) {
        this.showLoader = showLoader;
        onLoaderAttachedBid(showLoader);
    }

    /** The loader whose ad shows in place of this one: the one set to show, else this one. */
    public AdLoader getReadyLoader() {
        return showLoader != null ? showLoader : this;
    }

    // ---------------------------------------------------------------- load managers' view of the loader

    public AdStats getStatistics() {
        return statInfo;
    }

    public SessionState getSession() {
        return sessionState;
    }

    public boolean isFromHighEcpmPool() {
        return isHighEcpm();
    }

    public boolean isFromSharedPool() {
        return fromCache;
    }

    /** A loaded ad that nobody showed can serve another position. */
    public boolean canRecycle() {
        return loadSucceeded && !consumed && !isDestroyed && !isExpired();
    }

    /** Takes over the loaded ad of the given loader when it is better than this one's. */
    public void recycle(AdLoader better) {
        if (better != null && better != this) {
            setShowLoader(better);
        }
    }

    public void setAdChain(AdChainNode node) {
        setChainNode(node);
    }

    public void attachChain(AdChainNode node) {
        setChainNode(node);
    }

    public void attachTo(AdChainNode node) {
        setChainNode(node);
    }

    public AdChainNode getParentNode() {
        return chainNode;
    }

    public AdLoadManager2 getCache() {
        return loadManager;
    }

    public AdLoadManager2 getManager() {
        return loadManager;
    }

    public void bindChain(AdLoadController4 controller) {
        this.controller = controller;
    }

    public int getAdStyle() {
        return positionConfigItem != null ? positionConfigItem.getAdStyle() : 0;
    }

    public int getRequestIndex() {
        return chainIndex;
    }

    public void setCacheIndex(int index) {
        this.chainIndex = index;
    }

    /** 1 for a bidding loader, 0 for a waterfall one. */
    public int getLoadType() {
        return isBidding() ? 1 : 0;
    }

    public int getBidType() {
        return positionConfigItem != null ? positionConfigItem.getBidStrategyType() : 0;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getPlatformId() {
        return getAdPlatform();
    }

    public long getStartTime() {
        return loadStartTime;
    }

    public long getLoadedRealtime() {
        return loadTime;
    }

    public int getLoaderType() {
        return adType;
    }

    public String getLoaderCode() {
        return id;
    }

    public String getLaId() {
        return id;
    }

    public String getFullName() {
        return getClass().getSimpleName() + " " + getName();
    }

    public String getStrategyId() {
        return positionConfigItem != null ? positionConfigItem.getStgId() : null;
    }

    public AdLoaderBase getAdData() {
        return adSource;
    }

    /** The ad that the ad source handed over, if any. */
    public Object getAdInstance() {
        return ad;
    }

    /** A shown full-screen ad reports its close. */
    public boolean needsCloseReport() {
        return shown;
    }

    public boolean isCacheable() {
        return cacheable;
    }

    public void markConsumed() {
        consumed = true;
    }

    public void activate() {
        ignored = false;
        loadable = true;
    }

    public double getRealEcpm() {
        return price;
    }

    /** The price that another loader has to beat to be shown instead of this one. */
    public double getThresholdPrice() {
        return positionConfigItem != null ? positionConfigItem.getEcpmLimit() / 100d : 0d;
    }

    public boolean isBiddingLoader() {
        return isBidding();
    }

    public boolean isBidReady() {
        return loadFinished;
    }

    public boolean isBidSuccess() {
        return loadSucceeded && priceSet;
    }

    /** Tells this loader which loader won the bidding. */
    public void notifyWinner(AdLoader winner) {
        if (winner == this) {
            onBidWin(null);
        } else {
            onBidLoss(winner);
        }
    }

    public void setCandidate(AdLoader candidate) {
        this.candidate = candidate;
    }


    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    /** The loader that shows: the one set to show, else this one. */
    public AdLoader getTargetLoader() {
        return getReadyLoader();
    }

    public boolean isLoadFinished() {
        return loadFinished;
    }

    public boolean isLoadFailed() {
        return loadFailed;
    }

    public boolean isStatEnabled() {
        return counted;
    }

    public void setStatus(int status) {
        this.loadState = status;
    }

    public boolean isUnavailable() {
        return !isReady();
    }

    /**
     * The loader that shows this loader's loaded ad for the position that asks: this loader, now serving that
     * position's manager, id, container and listener, so that they hear its shown, click, reward and close.
     */
    public AdLoader createReplacement(Activity activity, AdLoadManager2 manager, ContentState state, String positionId,
                                      AdListener2 listener) {
        bindTask(manager, positionId);
        contentState = containerHolder = displayTarget = state;
        this.positionListener = listener;
        ((CompositeAdListener) adListener).setListener(listener);
        return this;
    }

    /** What the loader's request asked for (its URL, position and channel); null until a loader describes it. */
    public AdRequestInfo getRequestInfo() {
        return requestInfo;
    }
}
