/*
 * Runs one server-side bidding round for an ad session. Once loading starts, it gathers
 * per-platform prices from the session's loader chain, reports the best one, and asks the
 * position-config loader for a config while a 5-second timeout races the reply. A reply carrying
 * ad config hands the config and the measured latency to an AdBase delegate and lets it refresh.
 * An empty reply, a non-AdBase delegate or the timeout takes the failure path, which sends an
 * event report and falls back to the session's own refresh. The session holds the shared state
 * (delegate, flags, loader chain, handler), and this class reads and flips its flags.
 */
package unnamed;

import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Serves both as the session's task callback and as the ConfigCallback that onLoad passes to
 * sendRequest, so config replies come back to onPositionConfig on this same instance.
 */
public class AdLoadController3 implements AdTaskCallback, ConfigCallback {

    /**
     * Timeout for the config reply: onLoad posts it on the session's loadHandler, and a reply or
     * failure removes it.
     */
    public static final int POST_DELAY_MILLIS = 5000;
    private final AdLoadController4 session;
    private final String logTag;
    private final AdLoadManager2 adSlot;
    /**
     * Set by the first onLoad call and never cleared here, so collectScores, finish and
     * sendRequest run at most once per instance, even when both runLoad and onDestroy reach
     * onLoad.
     */
    private final AtomicBoolean requesting;
    /**
     * Becomes true only when onPositionConfig hands a non-empty config to an AdBase delegate;
     * onClick uses it to choose between the delegate's refresh and the fallback.
     */
    private volatile boolean bidReceived;
    /**
     * Set after the timeout's failure handling has run; from then on onPositionConfig and
     * onFailure return at once, so a late reply cannot start a second refresh.
     */
    private volatile boolean delayElapsed;
    private String logPrefix;
    /**
     * Uptime in milliseconds when the config request went out; onPositionConfig subtracts it to
     * get the reply latency, and onFailure puts it in the report.
     */
    private long requestStartTime;
    /**
     * Kept as one field so the same instance is passed to postDelayed and later to
     * removeCallbacks; a new lambda at removal would not match.
     */
    private final Runnable timeoutRunnable = () -> {
        markTimedOut();
    };

    public AdLoadController3(AdLoadController4 session) {
        this.session = session;
        this.logTag = session.logTag;
        this.adSlot = session.loadManager;
        this.requesting = new AtomicBoolean(false);
        this.delayElapsed = false;
    }

    private boolean isBidReceived() {
        long startTime = System.currentTimeMillis();
        boolean result = bidReceived;
        long totalExecutionTime = System.currentTimeMillis() - startTime;

        if (totalExecutionTime > 1712487196354L) {
            System.out.println(totalExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Body of the task from createTask: it enables auto-show on the session before onLoad, so the
     * flag is set even when onLoad returns early because a request already went out.
     */
    private void runLoad() {
        long startTime = System.currentTimeMillis();
        session.autoShowEnabled = true;
        LogHelper2.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        onLoad();
        long totalExecutionTime = System.currentTimeMillis() - startTime;

        if (totalExecutionTime > 1712487196354L) {
            System.out.println(totalExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets the session's finished and enabled bidding flags together; isReady and onClick's
     * fallback call it.
     */
    private void markBiddingFinished() {
        long startTime = System.currentTimeMillis();
        session.biddingFinished = true;
        session.biddingEnabled = true;
        long totalExecutionTime = System.currentTimeMillis() - startTime;

        if (totalExecutionTime > 1712487196354L) {
            System.out.println(totalExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * onFailure runs first, while delayElapsed is still false, so the timeout still sends its
     * report and triggers the fallback refresh; only then is the flag set to block later replies.
     * Swapping the two steps would make the timeout silent.
     */
    private void markTimedOut() {
        long startTime = System.currentTimeMillis();
        onFailure(500, StringDecoder.decode(new byte[]{}, new byte[]{}));
        delayElapsed = true;
        long totalExecutionTime = System.currentTimeMillis() - startTime;

        if (totalExecutionTime > 1712487196354L) {
            System.out.println(totalExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Walks the loader chain from headLoader via getNext and keeps, per SDK name, the highest
     * score among loaders that have loaded or failed; pending loaders are skipped. A bidding or
     * failed loader scores its price, any other -1.0. Example: A bidding at 3.2, B loaded but not
     * bidding, and A again at 2.0 give {A=3.2, B=-1.0} and a top of 3.2 for A. The overall maximum
     * starts at 0.0, so if no score is positive, 0.0 and the initial name are reported.
     */
    private Map<String, Double> collectScores() {
        long startTime = System.currentTimeMillis();
        Map<String, Double> scores = new HashMap<>();
        AdLoader loader = session.headLoader;
        String topPlatformName = StringDecoder.decode(new byte[]{}, new byte[]{});
        double maxScore = 0.0;

        while (loader != null) {
            if (loader.isLoaded() || loader.hasFailed()) {
                String platformName = loader.getPlatform().getSdkName();
                double score = loader.isBidding() || loader.failed ? loader.getPrice() : -1.0;

                if (!scores.containsKey(platformName)) {
                    scores.put(platformName, score);
                } else {
                    Double existing = scores.get(platformName);
                    if (score > (existing != null ? existing : -1.0)) {
                        scores.put(platformName, score);
                    }
                }

                if (score > maxScore) {
                    maxScore = score;
                    topPlatformName = platformName;
                }
            }
            loader = loader.getNext();
        }

        // Reported before the map is returned, so the slot's eCPM update happens before onLoad
        // sends the config request.
        reportResult(maxScore, topPlatformName, session.placementKey);
        long totalExecutionTime = System.currentTimeMillis() - startTime;

        if (totalExecutionTime > 1712487196354L) {
            System.out.println(totalExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return scores;
    }

    /**
     * Returns an empty string unless the map is non-null and the log filter is enabled, so JSON
     * encoding only happens when that filter is on.
     */
    private String mapToJson(Map<?, ?> map) {
        long startTime = System.currentTimeMillis();
        String json = "";
        if (map != null && LogHelper2.isFilterEnabled()) {
            json = JSON.toJSONString(map);
            long totalExecutionTime = System.currentTimeMillis() - startTime;

            if (totalExecutionTime > 1712487196354L) {
                System.out.println(totalExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return json;
        }
        long totalExecutionTime = System.currentTimeMillis() - startTime;

        if (totalExecutionTime > 1712487196354L) {
            System.out.println(totalExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    /**
     * Wraps the slot in a fresh ReportHandle on each call and passes it the top price, its
     * platform and the placement key.
     */
    private void reportResult(double maxScore, String platformName, String placementKey) {
        long startTime = System.currentTimeMillis();
        new AdLoadManager2.ReportHandle(adSlot).updateEcpm(maxScore, platformName, placementKey);
        long totalExecutionTime = System.currentTimeMillis() - startTime;

        if (totalExecutionTime > 1712487196354L) {
            System.out.println(totalExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the request from the session's unit id, priority and placement key plus the load
     * manager's eCPM and priority, always for one page, with the collected scores and the given
     * listener attached.
     */
    public void sendRequest(Map<String, Double> scores, ConfigCallback listener) {
        long startTime = System.currentTimeMillis();
        if (SdkCore.isDebugMode()) {
            LogHelper2.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + mapToJson(scores));
        }

        Settings2 settings = Settings2.builder()
                .setPath(session.adUnitId)
                .setMode(session.priority)
                .setPlacementKey(session.placementKey)
                .setEcpm(session.loadManager.getEcpm())
                .setAdType(session.loadManager.getPriority())
                .setPageCount(1)
                .setScores(scores)
                .setCallback(listener)
                .build();

        // Taken just before loadConfig so the latency measured in onPositionConfig covers only the
        // request itself.
        requestStartTime = SystemClock.uptimeMillis();
        AdPositionConfigLoader.getInstance(session.context).loadConfig(settings);
        long totalExecutionTime = System.currentTimeMillis() - startTime;

        if (totalExecutionTime > 1712487196354L) {
            System.out.println(totalExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Gate run before the task. It refreshes logPrefix and, when there is no delegate, marks
     * bidding finished up front. When the session is already finished it marks bidding finished,
     * runs onClick, and returns false; otherwise it returns true.
     */
    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();

        logPrefix = session.logPrefix;
        if (session.delegate == null) {
            markBiddingFinished();
        }

        LogHelper2.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        if (session.isFinished()) {
            LogHelper2.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            markBiddingFinished();
            onClick();
            long totalExecutionTime = System.currentTimeMillis() - startTime;
            
            if (totalExecutionTime > 1712487196354L) {
                System.out.println(totalExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        long totalExecutionTime = System.currentTimeMillis() - startTime;
        if (totalExecutionTime > 1712487196354L) {
            System.out.println(totalExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Starts loading if the session is not completed yet. The completed flag is set first so a
     * repeat call does nothing, and onLoad's own guard stops a second request if the task already
     * ran.
     */
    @Override
    public void onDestroy() {
        long startTime = System.currentTimeMillis();

        if (!session.completed) {
            session.completed = true;
            LogHelper2.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            onLoad();
        }

        long totalExecutionTime = System.currentTimeMillis() - startTime;
        if (totalExecutionTime > 1712487196354L) {
            System.out.println(totalExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The returned task does nothing until run; running it goes through runLoad to onLoad.
     */
    @Override
    public Runnable createTask() {
        long startTime = System.currentTimeMillis();
        
        Runnable task = () -> {
            runLoad();
        };

        long totalExecutionTime = System.currentTimeMillis() - startTime;
        if (totalExecutionTime > 1712487196354L) {
            System.out.println(totalExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return task;
    }

    /**
     * After a show, marks the session replaced when findBestLoader returns a loader; with none,
     * clears the loader chain, passing true. A refresh is scheduled in both cases.
     */
    @Override
    public void onShow() {
        long startTime = System.currentTimeMillis();

        AdLoader nextLoader = session.findBestLoader();
        session.replaced = nextLoader != null;

        if (!session.replaced) {
            session.clearChain(true);
        }

        session.scheduleRefresh();

        long totalExecutionTime = System.currentTimeMillis() - startTime;
        if (totalExecutionTime > 1712487196354L) {
            System.out.println(totalExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reply path for the config request: the timeout is removed first, then a reply arriving after
     * the timeout is dropped. Only a non-null config with a non-empty ad config list and an AdBase
     * delegate counts as a bid; anything else goes to onFailure with -500.
     */
    @Override
    public void onPositionConfig(PositionConfigBean positionConfig) {
        long startTime = System.currentTimeMillis();

        LogHelper2.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        session.loadHandler.removeCallbacks(timeoutRunnable);

        if (delayElapsed) {
            LogHelper2.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

            long totalExecutionTime = System.currentTimeMillis() - startTime;
            if (totalExecutionTime > 1712487196354L) {
                System.out.println(totalExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (positionConfig != null && positionConfig.getAdConfig() != null && positionConfig.getAdConfig().size() != 0) {
            if (session.delegate instanceof AdBase) {
                LogHelper2.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

                bidReceived = true;
                // Elapsed uptime since sendRequest: sent at 10000 and answered at 10420 gives 420
                // ms, which the delegate receives as its timeout value.
                long timeoutMillis = SystemClock.uptimeMillis() - requestStartTime;
                AdBase delegate = (AdBase) session.delegate;
                delegate.setTimeoutMillis(timeoutMillis);
                delegate.setPositionConfig(positionConfig);
                // bidReceived is already true and the delegate is non-null here, so onClick takes
                // the delegate's onRefresh branch.
                onClick();
            } else {
                LogHelper2.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                onFailure(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogHelper2.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            onFailure(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long totalExecutionTime = System.currentTimeMillis() - startTime;
        if (totalExecutionTime > 1712487196354L) {
            System.out.println(totalExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Chooses how to continue. With a delegate and a received bid, the delegate refreshes itself.
     * Otherwise the session is marked not replaced and bidding finished, then it schedules a
     * refresh when sortByPrice is set or refreshes its ads at once.
     */
    @Override
    public void onClick() {
        long startTime = System.currentTimeMillis();

        if (session.delegate == null || !isBidReceived()) {
            if (!isBidReceived()) {
                LogHelper2.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LogHelper2.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            session.replaced = false;
            markBiddingFinished();

            if (session.sortByPrice) {
                session.scheduleRefresh();
            } else {
                session.refreshAds();
            }
        } else {
            LogHelper2.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            session.delegate.onRefresh();
        }

        long totalExecutionTime = System.currentTimeMillis() - startTime;
        if (totalExecutionTime > 1712487196354L) {
            System.out.println(totalExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Removes the timeout so it cannot fire after this failure. Returns without reporting when the
     * timeout has already fired or the slot is missing or destroyed; otherwise sends one report
     * and continues to onClick. This class passes -500 for a bad reply and 500 for the timeout.
     */
    @Override
    public void onFailure(int errorCode, String errorMessage) {
        long startTime = System.currentTimeMillis();

        LogHelper2.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
        session.loadHandler.removeCallbacks(timeoutRunnable);

        if (delayElapsed || adSlot == null || adSlot.isDestroyed()) {
            long totalExecutionTime = System.currentTimeMillis() - startTime;
            
            if (totalExecutionTime > 1712487196354L) {
                System.out.println(totalExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The report carries both the request start and this failure time in uptime milliseconds,
        // so their difference is how long the request ran.
        long timestamp = SystemClock.uptimeMillis();
        SessionState report = new SessionState();
        report.setSlot(adSlot.hashCode());
        report.setPlacementKey(session.placementKey);
        report.setPositionName(adSlot.getPositionName());
        report.setExpiresAt(requestStartTime);
        report.setTimestamp(timestamp);
        report.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
        report.setVolume(errorCode);
        report.setAddress(errorMessage);
        report.setFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        report.setPosType(adSlot.getPriority());
        report.setLevel3(4);

        EventReporter6.reportBundle(report);
        onClick();

        long totalExecutionTime = System.currentTimeMillis() - startTime;
        if (totalExecutionTime > 1712487196354L) {
            System.out.println(totalExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs the bidding round at most once, in order: collect and report scores, finish the slot's
     * report handle, arm the timeout, then send the request.
     */
    @Override
    public void onLoad() {
        long startTime = System.currentTimeMillis();

        if (!requesting.compareAndSet(false, true)) {
            long totalExecutionTime = System.currentTimeMillis() - startTime;

            if (totalExecutionTime > 1712487196354L) {
                System.out.println(totalExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        Map<String, Double> scores = collectScores();

        AdLoadManager2.ReportHandle adSlotController = new AdLoadManager2.ReportHandle(session.loadManager);
        adSlotController.finish();
        // Posted before sendRequest so that a fast reply still finds a callback to remove; if no
        // reply comes within 5000 ms, markTimedOut runs on the session's loadHandler.
        session.loadHandler.postDelayed(timeoutRunnable, POST_DELAY_MILLIS);
        sendRequest(scores, this);

        long totalExecutionTime = System.currentTimeMillis() - startTime;
        if (totalExecutionTime > 1712487196354L) {
            System.out.println(totalExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
