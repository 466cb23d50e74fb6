package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

// Manages ad loading for one ad position. The nested AdEventLogger reacts to the position
// configuration and decides whether an existing loader, a queued request, a cached loader or a
// fresh load serves the request.
public class AdLoadManager2 {

    private static final int FLAG_ACTIVE = 1;
    private static final int FLAG_BIDDING = 2;
    public static long TIMEOUT_MILLIS = 5000L;
    private static final int BUFFER_SIZE2 = 1024 * 2;
    private static final int BUFFER_SIZE = 512;
    private static final int MAX_RETRY_COUNT = 8;
    private static final int FLAG_BIT_16 = 16;
    private static final int FLAG_BIT_128 = 128;
    private static final int BATCH_SIZE = 32;
    private static final int CACHE_CAPACITY = 64;
    private static final int FLAG_BIT_4 = 4;
    private static final int FLAG_BIT_1024 = 1024;
    private static final int FLAG_BIT_256 = 256;

    @Deprecated
    public static final String LOG_TAG;
    private Context context;
    private final String adPosTag;
    private final String adPosId;
    private int priority;
    private String positionId;
    private long loadStartTime;
    private boolean chainStarted;
    private long requestStartTime;
    private AdLoadCallback listener;
    private AdLoader currentLoader;
    private AdLoaderRegistry2 adShowTracker;
    private long loadStartTime2;
    private List<AdListener2> pendingItems = new CopyOnWriteArrayList();
    private final AtomicBoolean isDestroyed = new AtomicBoolean();
    private String adPositionTypeName;
    public String adPosName;

    public static class AdEventLogger implements ConfigCallback {
        private final String logTag;
        private final AdLoadManager2 owner;

        AdEventLogger(AdLoadManager2 owner, String logTag) {
            this.owner = owner;
            this.logTag = logTag;
        }

        @Override
        public void onConfigReceived(PositionConfigBean positionConfigBean) {
            long t0 = System.currentTimeMillis();
            if (owner != null && !owner.isStopped()) {
                if (AdLoadManager2.getListener(owner) != null) {
                    AdLoadManager2.getListener(owner).onPositionConfig(positionConfigBean);
                }
                AdLoadManager2.setVAdPosId(owner, positionConfigBean.getVAdPosId());
                AdLoadManager2.setAdPositionType(owner, positionConfigBean.getAdPositionType());
                AdLoadManager2.setAdPositionTypeName(owner, positionConfigBean.getAdPositionTypeName());
                AdLoadManager2.getStatsRecorder(owner).recordPosition(positionConfigBean, logTag);

                if (!owner.isPositionTypeMode() && !owner.isFullscreen()) {
                    owner.adPosName = owner.getPath();
                } else {
                    owner.adPosName = String.valueOf(positionConfigBean.getAdPositionType());
                }

                if (positionConfigBean.isAutoStrategy() || positionConfigBean.isBidStrategy()) {
                    LogHelper2.info(EventReporter6.logTag,
                            owner.getPositionName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ConfigManager2.getInstance().notifyStrategyPosition();
                }

                if (owner.isActive()) {
                    if (!TextUtils.isEmpty(AdLoadManager2.getSourceTag(owner))) {
                        if (AdLoadQueue.getInstance().enqueue(AdLoadManager2.getSourceTag(owner), owner)) {
                            LogHelper2.verbose(AdLoadManager2.getLogTag(owner),
                                    StringDecoder.decode(new byte[]{}, new byte[]{})
                                            + AdLoadManager2.getAdPosId(owner)
                                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                                            + AdLoadManager2.getSourceTag(owner)
                                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long elapsed = System.currentTimeMillis() - t0;
                            if (elapsed > 1712487196407L) {
                                System.out.println(elapsed
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                        LogHelper2.verbose(AdLoadManager2.getLogTag(owner),
                                StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + AdLoadManager2.getAdPosId(owner)
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + AdLoadManager2.getSourceTag(owner)
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    AdLoader adLoader = AdLoadManager2.findLoader(owner, positionConfigBean, false);
                    if (adLoader != null) {
                        AdLoadManager2.startAdLoad(owner, positionConfigBean, adLoader, logTag);
                        long elapsed = System.currentTimeMillis() - t0;
                        if (elapsed > 1712487196407L) {
                            System.out.println(elapsed
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                }

                if (owner.isTrackingEnabled() && AdLoadManager2.getBestLoader(owner) != null) {
                    AdLoadManager2.prepareAd(owner, positionConfigBean, AdLoadManager2.getBestLoader(owner));
                    LogHelper2.verbose(AdLoadManager2.getLogTag(owner),
                            AdLoadManager2.getAdPosId(owner) + " "
                                    + AdLoadManager2.getSourceTag(owner)
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - t0;
                    if (elapsed > 1712487196407L) {
                        System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                if (owner.hasStateBit128() && AdLoadManager2.findLoader(owner, positionConfigBean, true) != null) {
                    LogHelper2.debugChunked(AdLoadManager2.getLogTag(owner),
                            AdLoadManager2.getAdPosId(owner) + " "
                                    + AdLoadManager2.getSourceTag(owner)
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AdLoadManager2.getStatsRecorder(owner).recordLoaded(positionConfigBean);
                    if (AdLoadManager2.getAdCallback(owner) != null) {
                        AdLoadManager2.getAdCallback(owner).onAdLoaded();
                    }
                    long elapsed = System.currentTimeMillis() - t0;
                    if (elapsed > 1712487196407L) {
                        System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                AdLoadManager2.getStatsRecorder(owner).recordRequest(positionConfigBean);

                int adPositionType = positionConfigBean.getAdPositionType();
                int expireTime = ConfigManager2.getInstance()
                        .getItemById(adPositionType).level;
                AdInfo3 item = owner.getOrCreateInfo(logTag);
                long expireAt = item.getSize();

                if (positionConfigBean.isEmpty() && !TextUtils.isEmpty(positionConfigBean.getStgId())) {
                    SessionState sessionState = SessionState.fromPositionConfig(positionConfigBean);
                    sessionState.setSlot(owner.hashCode());
                    EventReporter6.applyLimitConfig(sessionState, positionConfigBean);
                    sessionState.setLogTag(logTag);
                    sessionState.setAdPosId(AdLoadManager2.getAdPosId(owner));
                    sessionState.setExpiresAt(SystemClock.uptimeMillis());

                    if (owner.isPreloadMode()) {
                        sessionState.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (owner.isPositionTypeMode()) {
                        sessionState.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (owner.isFullscreen()) {
                        sessionState.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (owner.isCacheMode()) {
                        sessionState.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (owner.isSilentMode()) {
                        sessionState.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (owner.isBackupMode()) {
                        sessionState.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        sessionState.setFooter(positionConfigBean.isConfigFromCache()
                                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                                : StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    sessionState.setVerbose(positionConfigBean.isConfigFromCache());

                    if (owner.isPositionTypeMode()) {
                        sessionState.setTimestamp(AdLoadManager2.getRequestTime(owner));
                    } else {
                        sessionState.setTimestamp(SystemClock.uptimeMillis());
                    }

                    sessionState.setVolume(0);
                    sessionState.setExpireTime(expireTime);
                    sessionState.setSourceKey(owner.getAdSourceKey());

                    if (AdLoadManager2.getAdExtra(owner) != null) {
                        sessionState.setPayload(AdLoadManager2.getAdExtra(owner).getPayload());
                    }

                    EventReporter6.reportDetailed(sessionState);
                    LogHelper2.verbose(AdLoadManager2.getLogTag(owner),
                            AdLoadManager2.getAdPosId(owner) + " "
                                    + AdLoadManager2.getSourceTag(owner)
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ThreadUtils2.postToMainThread(() -> handleBeanFailure(positionConfigBean));
                    long elapsed = System.currentTimeMillis() - t0;
                    if (elapsed > 1712487196407L) {
                        System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                long timestamp = SystemClock.uptimeMillis();
                item.setOffset(timestamp);

                SessionState sessionState = SessionState.fromPositionConfig(positionConfigBean);
                sessionState.setLogTag(logTag);
                sessionState.setAdPosId(AdLoadManager2.getAdPosId(owner));
                sessionState.setPriority(positionConfigBean.getFillAdTargetNum());
                sessionState.setExpiresAt(timestamp);

                if (owner.isPreloadMode()) {
                    sessionState.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isPositionTypeMode()) {
                    sessionState.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isFullscreen()) {
                    sessionState.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isCacheMode()) {
                    sessionState.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isSilentMode()) {
                    sessionState.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isBackupMode()) {
                    sessionState.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    sessionState.setFooter(positionConfigBean.isConfigFromCache()
                            ? StringDecoder.decode(new byte[]{}, new byte[]{})
                            : StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                long expireTimeMillis = expireTime;
                sessionState.setExpireTime(expireTimeMillis);
                sessionState.setVerbose(positionConfigBean.isConfigFromCache());
                sessionState.setVisible2(positionConfigBean.isUsePresetCache());
                sessionState.setOwner(positionConfigBean.getUseLocalStgReason());
                sessionState.setSourceKey(owner.getAdSourceKey());

                if (AdLoadManager2.getAdExtra(owner) != null) {
                    sessionState.setPayload(AdLoadManager2.getAdExtra(owner).getPayload());
                }

                sessionState.setExtraTag(owner.getExtraTag());
                EventReporter6.applyLimitConfig(sessionState, positionConfigBean);
                item.setTarget(sessionState);

                SessionState detailSessionState = SessionState.fromPositionConfig(positionConfigBean);
                EventReporter6.applyLimitConfig(detailSessionState, positionConfigBean);
                detailSessionState.setLogTag(logTag);
                detailSessionState.setSlot(owner.hashCode());
                detailSessionState.setAdPosId(AdLoadManager2.getAdPosId(owner));
                detailSessionState.setExpiresAt(expireAt);

                if (owner.isPreloadMode()) {
                    detailSessionState.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isPositionTypeMode()) {
                    detailSessionState.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isFullscreen()) {
                    detailSessionState.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isCacheMode()) {
                    detailSessionState.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isSilentMode()) {
                    detailSessionState.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isBackupMode()) {
                    detailSessionState.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    detailSessionState.setFooter(positionConfigBean.isConfigFromCache()
                            ? StringDecoder.decode(new byte[]{}, new byte[]{})
                            : StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                detailSessionState.setVerbose(positionConfigBean.isConfigFromCache());
                detailSessionState.setOwner(positionConfigBean.getUseLocalStgReason());

                if (owner.isPositionTypeMode()) {
                    detailSessionState.setTimestamp(AdLoadManager2.getRequestTime(owner));
                } else {
                    detailSessionState.setTimestamp(SystemClock.uptimeMillis());
                }

                detailSessionState.setVolume(0);
                detailSessionState.setExpireTime(expireTimeMillis);
                detailSessionState.setSourceKey(owner.getAdSourceKey());

                if (AdLoadManager2.getAdExtra(owner) != null) {
                    detailSessionState.setPayload(AdLoadManager2.getAdExtra(owner).getPayload());
                }

                EventReporter6.reportDetailed(detailSessionState);

                owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{})
                        + AdLoadManager2.getAdPositionKey(owner));
                owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{})
                        + AdLoadManager2.getAdPosId(owner));
                owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{})
                        + positionConfigBean.getCpAdPosId());
                owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{})
                        + positionConfigBean.getVAdPosId());
                owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{})
                        + positionConfigBean.getAdPosName());
                owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{})
                        + positionConfigBean.getStgId());

                LogHelper2.debugChunked(AdLoadManager2.getLogTag(owner),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                                + AdLoadManager2.getAdPositionKey(owner)
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + AdLoadManager2.getAdPosId(owner)
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogHelper2.debugChunked(AdLoadManager2.getLogTag(owner),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                                + AdLoadManager2.getAdPositionKey(owner)
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + AdLoadManager2.getAdPosId(owner)
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + positionConfigBean.getVAdPosId());

                AdLoadManager2.dispatchPosition(owner, logTag, positionConfigBean);

                if (AdLoadManager2.getAdChain(owner) == null) {
                    LogHelper2.error(AdLoadManager2.getLogTag(owner),
                            StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + AdLoadManager2.getAdPositionKey(owner)
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + AdLoadManager2.getAdPosId(owner)
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ThreadUtils2.postToMainThread(() -> reportFailure());
                    long elapsed = System.currentTimeMillis() - t0;
                    if (elapsed > 1712487196408L) {
                        System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                AdLoadManager2.startLoadForKey(owner, logTag);
                LogHelper2.debugChunked(AdLoadManager2.getLogTag(owner),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                                + AdLoadManager2.getAdPosId(owner));
                AdLoadManager2.setSyncing(owner, false);
                AdLoadManager2.getAdChain(owner).onRefresh();

                int maxRetry = owner.getChainLength();
                AdLoadManager2.getMainHandler(owner).removeCallbacksAndMessages(null);
                Handler handler = AdLoadManager2.getMainHandler(owner);
                AdLoadManager2 manager = owner;
                handler.postDelayed(() -> {
                    long t1 = System.currentTimeMillis();
                    AdLoadManager2.resetState(manager);
                    long resetElapsed = System.currentTimeMillis() - t1;
                    if (resetElapsed > 1712487196408L) {
                        System.out.println(resetElapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }, AdLoadManager2.getAdChain(owner).getTimestamp() * maxRetry);
                long elapsed = System.currentTimeMillis() - t0;
                if (elapsed > 1712487196408L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            long elapsed = System.currentTimeMillis() - t0;
            if (elapsed > 1712487196407L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    static {
        LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
