package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Observer;

public abstract class AdLoadController4 extends AdChainNode implements Observer {
    private static final int LOAD_LIMIT = 25;
    private boolean paused;
    private AdLoader activeLoader;
    public boolean biddingFinished;
    public boolean biddingEnabled;
    public boolean adShown;
    public AdLoader currentLoader;
    public boolean autoShowEnabled;
    private double bestPrice = -1.0;

    private void runLoadCycle() {
        long cycleStartedAt = System.currentTimeMillis();
        if (this.adShown) {
            LogHelper2.info(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (this.getCache() != null) {
                this.getCache().onAdShown(this.adPlatform);
            }
            long elapsedShown = System.currentTimeMillis() - cycleStartedAt;
            if (elapsedShown > 1712487196324L) {
                System.out.println(elapsedShown + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        } else if (this.autoShowEnabled || this.validateChain()) {
            LogHelper2.info(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdLoader mLoadingLoader = this.findLoadingLoader();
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
                LogHelper2.infoToFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.currentLoader.getThresholdPrice() + StringDecoder.decode(new byte[]{}, new byte[]{}) + mLoadingLoader.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{}), this.isLoggable);
            } else if (mLoadingLoader == null) {
                LogHelper2.debugChunked(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (needRefresh) {
                LogHelper2.infoToFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.currentLoader.getThresholdPrice() + StringDecoder.decode(new byte[]{}, new byte[]{}) + mLoadingLoader.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{}), this.isLoggable);
                this.replaced = true;
                AdChainNode mOutcome = this.currentLoader.getChainNode();
                if (mOutcome != null) {
                    this.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    mOutcome.detachLoader(this.currentLoader, false);
                }
                this.logLoader(this.currentLoader);
            } else if (doAutoLoad) {
                if (mBestLoader.isCacheable() && mBestLoader.isLoaded()) {
                    this.paused = true;
                }
                this.logLoader(mBestLoader);
            } else {
                if (!this.isChainReady() && !this.autoShowEnabled) {
                    LogHelper2.infoToFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.isLoggable);
                    long mDuration2 = System.currentTimeMillis() - cycleStartedAt;
                    if (mDuration2 > 1712487196324L) {
                        System.out.println(mDuration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                } else if (mBestLoader == null) {
                    LogHelper2.infoToFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.isLoggable);
                    if (this.biddingFinished) {
                        this.onNoBestLoader();
                        long mDuration3 = System.currentTimeMillis() - cycleStartedAt;
                        if (mDuration3 > 1712487196324L) {
                            System.out.println(mDuration3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    } else {
                        LogHelper2.infoToFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adUnitId, this.isLoggable);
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
                    LogHelper2.infoToFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.isLoggable);
                    if (this.biddingEnabled && this.biddingFinished) {
                        LogHelper2.infoToFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.isLoggable);
                        if (mBestLoader.isCacheable() && mBestLoader.isLoaded()) {
                            this.paused = true;
                        }
                        this.logLoader(mBestLoader);
                    } else {
                        LogHelper2.infoToFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + mBestLoader.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.currentLoader.getPrice(), this.isLoggable);
                        if (mBestLoader.getPrice() >= this.currentLoader.getPrice()) {
                            LogHelper2.infoToFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.isLoggable);
                            if (mBestLoader.isCacheable() && mBestLoader.isLoaded()) {
                                this.paused = true;
                            }
                            this.logLoader(mBestLoader);
                        } else {
                            LogHelper2.infoToFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.isLoggable);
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
                this.replaced = this.findBestLoader() != null;
                AdLoader mAdLoader = this.getCachedLoader();
                if (mAdLoader instanceof AdAdapterBase && mAdLoader.isCacheable() && mAdLoader.isLoaded()) {
                    this.activeLoader = mAdLoader;
                }
            }
            this.startLoad();
            long elapsed = System.currentTimeMillis() - cycleStartedAt;
            if (elapsed > 1712487196324L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        } else {
            LogHelper2.infoToFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.isLoggable);
            long elapsed = System.currentTimeMillis() - cycleStartedAt;
            if (elapsed > 1712487196324L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
    }

}
