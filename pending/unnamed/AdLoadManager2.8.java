package unnamed;
import android.os.SystemClock;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoadManager2 {

    private AdChainNode listener;


    private static final int MAX_RETRY_COUNT = 8;


    private BottomAdPoolItemWrapper eventReporter;

    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;

    private long lastRequestTime;

    private long loadStartTime2;


    private final String adPosId;
    private final AdEventReporter adMonitor;
    private Item2 adEventListener;
    private boolean loading;

    public String positionId;

    private AdLoader pendingLoader = null;


    private AdLoader currentLoader;


    public void resetState2() {
        long now2 = System.currentTimeMillis();
        this.resetForLoad();
        this.addFlags(1 << 8);
        this.addFlags(1 << 5);
        startLoad();
        long ilI11i = System.currentTimeMillis() - now2;
        if (ilI11i > 1712487196409L) {
            System.out.println(ilI11i + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportLoad(String text) {
        long now2 = System.currentTimeMillis();
        AdLoaderRegistry2 adapter = this.getAdapter();
        if (isInterstitial()) {
            AdPool.obtainCacheStore().attachSubgroup(text, adapter);
        } else if (isBanner()) {
            AdPool.getPoolStore().attachSubgroup(text, adapter);
        } else {
            AdPool.getDefaultStore().attachSubgroup(text, adapter);
        }
        long ilI11i = System.currentTimeMillis() - now2;
        if (ilI11i > 1712487196410L) {
            System.out.println(ilI11i + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public Double getBidLimitEcpm() {
        long now2 = System.currentTimeMillis();
        if (null == highEcpmItem) {
            long ilI11i = System.currentTimeMillis() - now2;
            if (ilI11i > 1712487196409L) {
                System.out.println(ilI11i + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Double bidLimitEcpm = highEcpmItem.bidLimitEcpm;
        long ilI11i = System.currentTimeMillis() - now2;
        if (ilI11i > 1712487196409L) {
            System.out.println(ilI11i + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidLimitEcpm;
    }

    public void setSource(BottomAdPoolItemWrapper wf) {
        long now2 = System.currentTimeMillis();
        this.resetForLoad();
        this.eventReporter = wf;
        this.addFlags(1 << 10);
        startLoad();
        long ilI11i = System.currentTimeMillis() - now2;
        if (ilI11i > 1712487196409L) {
            System.out.println(ilI11i + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void startRequest(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmPositionConfigItem, long delay, long startRequestTime) {
        long now2 = System.currentTimeMillis();
        this.resetForLoad();
        this.addFlags(1 << 6);
        this.highEcpmItem = highEcpmPositionConfigItem;
        this.lastRequestTime = delay;
        this.loadStartTime2 = startRequestTime;
        startLoad();
        long ilI11i = System.currentTimeMillis() - now2;
        if (ilI11i > 1712487196409L) {
            System.out.println(ilI11i + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public synchronized void loadAd(String loaderCode) {
        boolean continueAttempt = true;
        long now2 = System.currentTimeMillis();

        ItemState state = getItemState(loaderCode);
        boolean isLoading = state.isRunning();
        int slotCount = state.getCount();
        int loadIndex = state.getPriority();
        int position = state.getLevel();
        String levelName = state.getLabel();
        SessionState ctx = state.getTarget();
        int startLevel = ctx.getRegion();
        boolean isVisibility = ctx.getActive();
        String store3 = ctx.getName4();
        ctx.setRequestUrl(this.adMonitor.getPosId());

        if (!isLoading) {
            AdLoader loader = getCurrentLoader();
            long timeOne = ctx.getTimestamp2();
            long timeTwo = android.os.SystemClock.uptimeMillis();
            if (this.pendingLoader != null && this.pendingLoader.getLoaderCode().equals(loaderCode)) {
                if (loader == null || loader.getEcpm() < this.pendingLoader.getEcpm()) {
                    loader = this.pendingLoader;
                    LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.pendingLoader.getSourceId());
                }
            }


            if (loader != null) {

                SessionState session;
                if (loader.isCached() && !loader.getLoaderCode().equals(loaderCode)) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    session = ctx;
                    if (hasStateBit4()) {
                        session.setUrl(ctx.getEndpoint());
                        session.setUrl3(ctx.getDescription2());
                        session.setThreshold(ctx.getRate());
                        session.setLabel2(ctx.getDescription());
                        session.setModified(SystemClock.elapsedRealtime() - this.adEventListener.getLength());
                    }
                } else {
                    session = loader.getSession();
                    session.setEndpoint2(loader.getSourceId());
                    if (hasStateBit4()) {
                        session.setUrl(loader.getSourceId());
                        session.setUrl3(loader.getSourceInfo().getSourceName());
                        session.setThreshold(loader.getEcpm());
                        session.setLabel2(loader.getSession().getDescription());
                        session.setModified(loader.getLoadedRealtime() - this.adEventListener.getLength());
                    }
                }

                LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId, StringDecoder.decode(new byte[]{}, new byte[]{}) + session.getEndpoint() + StringDecoder.decode(new byte[]{}, new byte[]{}) + session.getLabel() + StringDecoder.decode(new byte[]{}, new byte[]{}) + session.getRate());


                fillReportStatus(session, this.getStoreEntry());


                if (hasStateBit4()) {
                    session.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));

                    session.setToken2(this.adEventListener.getTag());
                    session.setLabel5(this.adEventListener.getTitle());
                    session.setProgress(this.adEventListener.getScore());
                    session.setLabel3(this.adEventListener.getSummary());


                } else if (isInterstitial()) {
                    session.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));

                } else if (isBanner()) {

                    session.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));

                } else if (isDisplayed()) {

                    session.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (hasStateBit512()) {
                    session.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));

                } else if (hasStateBit2048()) {

                    session.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                if (loader.getAdInstance() != null) {
                    session.setSlot(loader.getAdInstance().hashCode());
                }
                session.setCachedFlag(ctx.getForced());


                session.setPageNumber(slotCount);
                session.setLevel2(loadIndex);
                session.setPageSize(position);
                session.setLocation(levelName);
                session.setPriority(startLevel);
                session.setVerbose(isVisibility);
                session.setOwner(store3);

                long remainingMillis = state.getOffset();
                long durationMillis = timeTwo - remainingMillis;
                if (durationMillis <= 0) {
                    durationMillis = android.os.SystemClock.uptimeMillis() - remainingMillis; // 强制取当前时间
                }

                adMonitor.reportElapsed(durationMillis);

                LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + session.getEndpoint() + StringDecoder.decode(new byte[]{}, new byte[]{}) + durationMillis);

                LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                EventReporter6.reportEventTiming(session, remainingMillis, timeTwo, durationMillis);

                state.setRunning(true);
                if (state.isVisible()) {
                    state.setVisible(false);
                    adMonitor.attachChain(listener);
                }




                SessionState loaderSrcItem = loader.getSession();

                BidRecordCache.getInstance().saveRecord(true, loaderSrcItem.getSlotName(), loader.getSourceType(), loaderSrcItem.getLabel(), loader.getSourceId(),
                 loader.getBidType(), loaderSrcItem.getEffectiveRate(), loaderSrcItem.getDescription2(), false, System.currentTimeMillis());




            } else {
                fillReportStatus(ctx, this.getStoreEntry());

                if (hasStateBit4()) {
                    ctx.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isInterstitial()) {
                    ctx.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isBanner()) {
                    ctx.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isDisplayed()) {
                    ctx.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (hasStateBit512()) {
                    ctx.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (hasStateBit2048()) {
                    ctx.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                ctx.setSlot(this.hashCode());

                ctx.setPageNumber(slotCount);
                ctx.setLevel2(loadIndex);
                ctx.setPageSize(position);
                ctx.setLocation(levelName);
                ctx.setTimestamp(android.os.SystemClock.uptimeMillis());

                EventReporter6.reportEventTiming(ctx, timeOne, timeTwo, ctx.getRemaining2());
                LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ctx.getRemaining2());
                LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                adMonitor.reportElapsed(ctx.getRemaining2());
                state.setRunning(true);
                if (state.isVisible()) {
                    state.setVisible(false);
                    adMonitor.attachChain(listener);
                }

            }
        } else {
            LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            continueAttempt = false;
        }

        reportLoad(this.positionId);

        if (continueAttempt) {
            showLoadedAd(null);
        }
        long ilI11i = System.currentTimeMillis() - now2;
        if (ilI11i > 1712487196410L) {
            System.out.println(ilI11i + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
