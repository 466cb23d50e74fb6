/*
 * Adapts one rewarded-video ad from the com.qq.e SDK to the surrounding ad framework.
 * onLoadHandled builds a RewardVideoADListener, creates the RewardVideoAD with it and starts
 * loading. The SDK then drives the listener, whose callbacks reach this adapter's inherited
 * listener, stats and log fields through the static accessors below. Two private flags order the
 * lifecycle: loadedOnce (set by the first onADLoad) decides whether onError is handled as a load
 * or a show failure, and showRequested (set by showAd) refuses a second show. showAd registers an
 * activity rule under cacheKey that onADShow or a post-load onError removes, while onBidReady and
 * sendLoadRequest report auction wins and losses to the SDK.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * The three private flags and the ad handle are written only inside this class, and loadedOnce and
 * showRequested only ever go from false to true, so an instance serves a single load and a single
 * show.
 */
public class RewardVideoAdapter extends GdtRewardVideoAdapter {
    /**
     * Stays null until onLoadHandled assigns it, and each onLoadHandled call replaces it with a
     * new ad; isReady, sendLoadRequest, onBidReady and showAd check it for null before use.
     */
    private RewardVideoAD rewardVideoAD;
    /**
     * Becomes true on the first onADLoad; afterwards repeated onADLoad calls only log, and onError
     * takes the show-failure path instead of the load-failure path.
     */
    private boolean loadedOnce = false;
    /**
     * Becomes true in showAd just before showAD is called; from then on showAd refuses to run
     * again and isReady reports true.
     */
    private boolean showRequested = false;
    /**
     * Key under which showAd registers its activity rule with LifecycleTracker and under which
     * onADShow and onError remove it again.
     */
    private String cacheKey;
    /**
     * Four entries handed to LifecycleTracker together with cacheKey when the ad is shown.
     */
    private ArrayList<String> preloadable;
    
    public RewardVideoAdapter(Context context, AdLoaderBase loader, 
                              PositionConfigBean.PositionConfigItem item, 
                              AdListener2 listener, 
                              ContentState contentState, 
                              String placement) {
        // The superclass constructor stores the context, loader, config item, listener and
        // placement that later calls read through inherited fields such as adListener,
        // adPlacement, logTag and stats.
        super(context, loader, item, listener, contentState, placement);
        // The key joins a decoded prefix, the position type and this object's hashCode, so for
        // position type 5 and hashCode 123456 it ends in "5123456"; the hashCode part keeps keys
        // of two adapters for the same position type apart unless their hashCodes coincide.
        StringBuilder cacheKeyBuilder = new StringBuilder();
        cacheKeyBuilder
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(item.getAdPositionType())
                .append(hashCode());
        cacheKey = cacheKeyBuilder.toString();
        // Filled once here and passed as the same list instance to putActivityRule; showAd passes
        // it at most once because showRequested blocks a second call.
        preloadable = new ArrayList<>();
        preloadable.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        preloadable.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        preloadable.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        preloadable.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    
    /**
     * Each static accessor below reads or writes one field of the given adapter; they let the
     * anonymous listener in onLoadHandled reach the adapter's state. This one serves as the
     * adListener null check in onADLoad.
     */
    public static AdListener2 getAdData(RewardVideoAdapter adapter) {
        long callStart = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * Used by onVideoComplete to deliver onAdReset once getAdDataForComplete has confirmed the
     * listener is present.
     */
    public static AdListener2 getAdDataForVideo(RewardVideoAdapter adapter) {
        long callStart = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * Null check in onADShow before onAdPrepared is delivered.
     */
    public static AdListener2 getAdDataForCallback(RewardVideoAdapter adapter) {
        long callStart = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * Supplies the position id for the onADShow log line.
     */
    public static String getPosId(RewardVideoAdapter adapter) {
        long callStart = System.currentTimeMillis();
        String result = adapter.posId;
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * onADShow reads the reporter's config key through this to pass to
     * LifecycleTracker.checkDuplicate.
     */
    public static AdStats getReporter(RewardVideoAdapter adapter) {
        long callStart = System.currentTimeMillis();
        AdStats result = adapter.stats;
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * Null check in onADClick; the later reads through other accessors return the same adListener
     * field, so the check covers them while the field is unchanged.
     */
    public static AdListener2 getAdDataForClick(RewardVideoAdapter adapter) {
        long callStart = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * Runs handleLoadFailure; onError calls it as the last step of a failure that arrives before
     * any ad loaded, after the bid result and failure reason were recorded.
     */
    public static void closeAd(RewardVideoAdapter adapter) {
        long callStart = System.currentTimeMillis();
        adapter.handleLoadFailure();
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Supplies the placement for the onADLoad log line.
     */
    public static String getAdPlacement(RewardVideoAdapter adapter) {
        long callStart = System.currentTimeMillis();
        String result = adapter.adPlacement;
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * Null check in onVideoComplete.
     */
    public static AdListener2 getAdDataForComplete(RewardVideoAdapter adapter) {
        long callStart = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * Supplies the placement for the onADShow log line.
     */
    public static String getAdPlacementForLog(RewardVideoAdapter adapter) {
        long callStart = System.currentTimeMillis();
        String result = adapter.adPlacement;
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * onADClose marks the reporter active or not with the tap-detection state through this.
     */
    public static AdStats getReporterForClose(RewardVideoAdapter adapter) {
        long callStart = System.currentTimeMillis();
        AdStats result = adapter.stats;
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * Read by onADShow and onError to remove the activity rule that showAd registered under the
     * same key.
     */
    public static String getCacheKey(RewardVideoAdapter adapter) {
        long callStart = System.currentTimeMillis();
        String result = adapter.cacheKey;
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * Log tag for onVideoCached.
     */
    public static String getLogTagForCached(RewardVideoAdapter adapter) {
        long callStart = System.currentTimeMillis();
        String result = adapter.logTag;
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * Supplies the position id for the onADLoad log line.
     */
    public static String getPosIdForLoad(RewardVideoAdapter adapter) {
        long callStart = System.currentTimeMillis();
        String result = adapter.posId;
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * onADShow stores the checkDuplicate result on the reporter through this.
     */
    public static AdStats getReporterForShow(RewardVideoAdapter adapter) {
        long callStart = System.currentTimeMillis();
        AdStats result = adapter.stats;
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * Log tag for onADClick.
     */
    public static String getLogTagForClick(RewardVideoAdapter adapter) {
        long callStart = System.currentTimeMillis();
        String result = adapter.logTag;
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * onADShow stores whether removing the activity rule succeeded on the reporter through this.
     */
    public static AdStats getReporterForEnable(RewardVideoAdapter adapter) {
        long callStart = System.currentTimeMillis();
        AdStats result = adapter.stats;
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * Writes the inherited loaded flag and returns the value it was given; onADLoad passes true
     * only after the bid price and extra info are stored.
     */
    public static boolean setAdLoaded(RewardVideoAdapter adapter, boolean loaded) {
        long callStart = System.currentTimeMillis();
        adapter.loaded = loaded;
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
        return loaded;
    }
    
    /**
     * Log tag for onError.
     */
    public static String getLogTagForError(RewardVideoAdapter adapter) {
        long callStart = System.currentTimeMillis();
        String result = adapter.logTag;
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * Writes the private loadedOnce flag and returns the given value; the only caller, onADLoad,
     * passes true.
     */
    public static boolean setLoadedOnce(RewardVideoAdapter adapter, boolean loaded) {
        long callStart = System.currentTimeMillis();
        adapter.loadedOnce = loaded;
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
        return loaded;
    }
    
    /**
     * Supplies the placement for the onError log line.
     */
    public static String getAdPlacementForError(RewardVideoAdapter adapter) {
        long callStart = System.currentTimeMillis();
        String result = adapter.adPlacement;
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * Used by onADClick, not by onError, to mark the reporter active with the tap-detection state.
     */
    public static AdStats getReporterForError(RewardVideoAdapter adapter) {
        long callStart = System.currentTimeMillis();
        AdStats result = adapter.stats;
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * Log tag for onADShow.
     */
    public static String getLogTagForShow(RewardVideoAdapter adapter) {
        long callStart = System.currentTimeMillis();
        String result = adapter.logTag;
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * Records a load-time failure reason through markFailed; onError builds it as error code,
     * decoded separator and error message.
     */
    public static void setErrorMessage(RewardVideoAdapter adapter, String message) {
        long callStart = System.currentTimeMillis();
        adapter.markFailed(message);
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Delivers onAdPrepared from onADShow.
     */
    public static AdListener2 getAdDataForShow(RewardVideoAdapter adapter) {
        long callStart = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * Delivers onAdClosed from onADClose.
     */
    public static AdListener2 getAdDataForClose(RewardVideoAdapter adapter) {
        long callStart = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * onADLoad reads the eCPM, eCPM level and extra info of the loaded ad through this.
     */
    public static RewardVideoAD getRewardVideoAD(RewardVideoAdapter adapter) {
        long callStart = System.currentTimeMillis();
        RewardVideoAD result = adapter.rewardVideoAD;
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * Used by onADClick to deliver onAdClicked.
     */
    public static AdListener2 getAdDataForError(RewardVideoAdapter adapter) {
        long callStart = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * Log tag for the first onReward log line.
     */
    public static String getLogTagForReward(RewardVideoAdapter adapter) {
        long callStart = System.currentTimeMillis();
        String result = adapter.logTag;
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * Log tag for onADLoad.
     */
    public static String getLogTagForLoad(RewardVideoAdapter adapter) {
        long callStart = System.currentTimeMillis();
        String result = adapter.logTag;
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * Supplies the position id for the onError log line.
     */
    public static String getPosIdForError(RewardVideoAdapter adapter) {
        long callStart = System.currentTimeMillis();
        String result = adapter.posId;
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * Delivers onAdLoaded at the end of the first onADLoad.
     */
    public static AdListener2 getAdDataForLoaded(RewardVideoAdapter adapter) {
        long callStart = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * Supplies the placement for the onADExpose log line.
     */
    public static String getAdPlacementForShow(RewardVideoAdapter adapter) {
        long callStart = System.currentTimeMillis();
        String result = adapter.adPlacement;
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * Log tag for onADClose.
     */
    public static String getLogTagForClose(RewardVideoAdapter adapter) {
        long callStart = System.currentTimeMillis();
        String result = adapter.logTag;
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * Supplies the position id for the onADExpose log line.
     */
    public static String getPosIdForShow(RewardVideoAdapter adapter) {
        long callStart = System.currentTimeMillis();
        String result = adapter.posId;
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Log tag for the second onReward log line, which prints the value taken from the reward map.
     */
    public static String getLogTagForVideo(RewardVideoAdapter adapter) {
        long callStart = System.currentTimeMillis();
        String result = adapter.logTag;
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Records a show-time failure reason through setFailReason; onError uses it once an ad has
     * loaded, before calling notifyError.
     */
    public static void setShowErrorMessage(RewardVideoAdapter adapter, String message) {
        long callStart = System.currentTimeMillis();
        adapter.setFailReason(message);
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null check in onReward.
     */
    public static AdListener2 getAdDataForReward(RewardVideoAdapter adapter) {
        long callStart = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Null check in onADClose that guards all three listener and reporter calls there.
     */
    public static AdListener2 getAdDataForCloseCheck(RewardVideoAdapter adapter) {
        long callStart = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Log tag for onVideoComplete.
     */
    public static String getLogTagForComplete(RewardVideoAdapter adapter) {
        long callStart = System.currentTimeMillis();
        String result = adapter.logTag;
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Log tag for onADExpose.
     */
    public static String getLogTagForExpose(RewardVideoAdapter adapter) {
        long callStart = System.currentTimeMillis();
        String result = adapter.logTag;
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Delivers onAdImpression from onReward.
     */
    public static AdListener2 getAdDataForRewardCallback(RewardVideoAdapter adapter) {
        long callStart = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Delivers onAdRequest as the first of the three calls in onADClose.
     */
    public static AdListener2 getAdDataForCloseStart(RewardVideoAdapter adapter) {
        long callStart = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Read by onADLoad to drop repeated load callbacks and by onError to choose between the
     * show-failure and load-failure paths.
     */
    public static boolean isLoadedOnce(RewardVideoAdapter adapter) {
        long callStart = System.currentTimeMillis();
        boolean result = adapter.loadedOnce;
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * Returns true on every call, without looking at the ad.
     */
    @Override
    public boolean isSkippable() {
        long callStart = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
    
    /**
     * Delegates to buildRewardJson, so any exception thrown by the reflective lookups passes
     * straight to the caller.
     */
    @Override
    public Object getExtraInfo3() throws Throwable {
        long callStart = System.currentTimeMillis();
        Object result = buildRewardJson();
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * Once showAd has started a show the answer is true; before that it is true only when an ad
     * exists and the SDK reports hasShown(). For example, before onLoadHandled rewardVideoAD is
     * null and the result is false.
     */
    @Override
    public boolean isReady() {
        long callStart = System.currentTimeMillis();
        boolean result;
        if (!showRequested) {
            RewardVideoAD ad = rewardVideoAD;
            result = ad != null && ad.hasShown();
        } else {
            result = true;
        }
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Reports a lost auction: with an ad present it logs the SDK name, placement, winning id and
     * price, then passes price, winner id and the constant 1 to sendLossNotification; with no ad
     * it does nothing.
     */
    @Override
    public void sendLoadRequest(String winnerId, int winPrice) {
        long callStart = System.currentTimeMillis();
        if (rewardVideoAD != null) {
            LogHelper2.debugChunked(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceInfo().getSdkName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlacement
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + winPrice);
            rewardVideoAD.sendLossNotification(winPrice, 1, winnerId);
        }
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Follows private SDK fields by reflection down to the response JSON.
    public JSONObject buildRewardJson() throws Throwable {
        // The four lookups must run in this order because each one takes its class from the object
        // the previous lookup returned: a field declared on the ad's grandparent class, then
        // fields on the runtime classes of the next two objects, then a field declared on the
        // superclass of the third object.
        long callStart = System.currentTimeMillis();
        RewardVideoAD ad = rewardVideoAD;
        Object outer = ReflectionUtils.getFieldValue(ad,
                ad.getClass().getSuperclass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        Object middle = ReflectionUtils.getFieldValue(outer, outer.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        Object inner = ReflectionUtils.getFieldValue(middle, middle.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The cast throws ClassCastException if the final field holds a non-null value that is not
        // a JSONObject; a null value is returned as null.
        JSONObject json = (JSONObject) ReflectionUtils.getFieldValue(
                inner,
                inner.getClass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }
    
    /**
     * Reports a won auction by passing the inherited ecpm to sendWinNotification; without an ad
     * nothing is sent.
     */
    @Override
    public void onBidReady() {
        long callStart = System.currentTimeMillis();
        LiteAbstractAD ad = rewardVideoAD;
        if (ad != null) {
            ad.sendWinNotification(ecpm);
        }
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the listener first because the SDK receives it when the ad is created; the ad then
     * calls back into it on the SDK's schedule after loadAD.
     */
    @Override
    public void onLoadHandled() {
        long methodStart = System.currentTimeMillis();
        RewardVideoADListener listener = new RewardVideoADListener() {
            // With a listener present, the reporter is marked active from LifecycleTracker's tap
            // detection before onAdClicked is delivered; without one the click is only logged.
            @Override
            public void onADClick() {
                long innerStart = System.currentTimeMillis();
                LogHelper2.debugChunked(getLogTagForClick(RewardVideoAdapter.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getAdDataForClick(RewardVideoAdapter.this) != null) {
                    getReporterForError(RewardVideoAdapter.this).setActive(LifecycleTracker.getInstance().getTapDetected());
                    getAdDataForError(RewardVideoAdapter.this).onAdClicked();
                }
                long innerElapsed = System.currentTimeMillis() - innerStart;
                if (innerElapsed > 1712487196868L) {
                    System.out.println(innerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // With a listener present, onAdRequest is delivered first, then the reporter is marked
            // active from tap detection, then onAdClosed follows; without one the close is only
            // logged.
            @Override
            public void onADClose() {
                long innerStart = System.currentTimeMillis();
                LogHelper2.debugChunked(getLogTagForClose(RewardVideoAdapter.this),
                        RewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getAdDataForCloseCheck(RewardVideoAdapter.this) != null) {
                    getAdDataForCloseStart(RewardVideoAdapter.this).onAdRequest();
                    getReporterForClose(RewardVideoAdapter.this).setActive(LifecycleTracker.getInstance().getTapDetected());
                    getAdDataForClose(RewardVideoAdapter.this).onAdClosed();
                }
                long innerElapsed = System.currentTimeMillis() - innerStart;
                if (innerElapsed > 1712487196868L) {
                    System.out.println(innerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only logs the adapter, position id and placement; no listener or reporter call is
            // made.
            @Override
            public void onADExpose() {
                long innerStart = System.currentTimeMillis();
                LogHelper2.debugChunked(getLogTagForExpose(RewardVideoAdapter.this),
                        RewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + getPosIdForShow(RewardVideoAdapter.this)
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + getAdPlacementForShow(RewardVideoAdapter.this));
                long innerElapsed = System.currentTimeMillis() - innerStart;
                if (innerElapsed > 1712487196868L) {
                    System.out.println(innerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Handles the first load only: the eCPM and level are stored as the bid price and the
            // extra info goes to handleCustomData before loaded is set and onAdLoaded fires, so a
            // listener reacting to onAdLoaded finds price and custom data already stored.
            @Override
            public void onADLoad() {
                long innerStart = System.currentTimeMillis();
                LogHelper2.debugChunked(getLogTagForLoad(RewardVideoAdapter.this),
                        RewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + getPosIdForLoad(RewardVideoAdapter.this)
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + getAdPlacement(RewardVideoAdapter.this));
                // A repeated onADLoad after the first returns here without touching the price,
                // custom data or listener.
                if (isLoadedOnce(RewardVideoAdapter.this)) {
                    long innerElapsed = System.currentTimeMillis() - innerStart;
                    if (innerElapsed > 1712487196868L) {
                        System.out.println(innerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Set before the ad is read so that any later onError goes down the show-failure
                // path.
                setLoadedOnce(RewardVideoAdapter.this, true);
                RewardVideoAdapter adapter = RewardVideoAdapter.this;
                adapter.setBidPrice(getRewardVideoAD(adapter).getECPM(),
                        getRewardVideoAD(RewardVideoAdapter.this).getECPMLevel());
                RewardVideoAdapter current = RewardVideoAdapter.this;
                current.handleCustomData(getRewardVideoAD(current).getExtraInfo());
                setAdLoaded(RewardVideoAdapter.this, true);
                if (getAdData(RewardVideoAdapter.this) != null) {
                    getAdDataForLoaded(RewardVideoAdapter.this).onAdLoaded();
                }
                long innerElapsed = System.currentTimeMillis() - innerStart;
                if (innerElapsed > 1712487196868L) {
                    System.out.println(innerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Removes the rule that showAd registered and records on the reporter whether that
            // removal happened, then records whether LifecycleTracker sees a duplicate for a
            // decoded name and the reporter's config key, and finally delivers onAdPrepared if a
            // listener is present.
            @Override
            public void onADShow() {
                long innerStart = System.currentTimeMillis();
                LogHelper2.debugChunked(getLogTagForShow(RewardVideoAdapter.this),
                        RewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + getPosId(RewardVideoAdapter.this)
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + getAdPlacementForLog(RewardVideoAdapter.this));
                boolean ruleRemoved = LifecycleTracker.getInstance()
                        .removeActivityRule(getCacheKey(RewardVideoAdapter.this));
                getReporterForEnable(RewardVideoAdapter.this).setEnabled(ruleRemoved);
                boolean activityMatched = LifecycleTracker.getInstance()
                        .checkDuplicate(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                getReporter(RewardVideoAdapter.this).getConfigKey());
                getReporterForShow(RewardVideoAdapter.this).setFlagged(activityMatched);
                if (getAdDataForCallback(RewardVideoAdapter.this) != null) {
                    getAdDataForShow(RewardVideoAdapter.this).onAdPrepared();
                }
                long innerElapsed = System.currentTimeMillis() - innerStart;
                if (innerElapsed > 1712487196868L) {
                    System.out.println(innerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A null error gets code 500 and an empty message but is only logged; every recovery
            // step below needs a non-null error.
            @Override
            public void onError(AdError error) {
                long innerStart = System.currentTimeMillis();
                int errorCode;
                String errorMsg;
                if (error != null) {
                    errorCode = error.getErrorCode();
                    errorMsg = error.getErrorMsg();
                } else {
                    errorCode = 500;
                    errorMsg = "";
                }
                LogHelper2.debugChunked(getLogTagForError(RewardVideoAdapter.this),
                        new StringBuilder().append(RewardVideoAdapter.this.toString())
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(getPosIdForError(RewardVideoAdapter.this))
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(getAdPlacementForError(RewardVideoAdapter.this))
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(error != null ? error.getErrorMsg() : "")
                        .toString());
                if (error != null) {
                    // After a load, the failure belongs to showing: the activity rule is removed,
                    // the reason "code + decoded separator + message" is stored with
                    // setFailReason, and notifyError passes the code and message on.
                    if (isLoadedOnce(RewardVideoAdapter.this)) {
                        LifecycleTracker.getInstance().removeActivityRule(getCacheKey(RewardVideoAdapter.this));
                        setShowErrorMessage(RewardVideoAdapter.this,
                                error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + error.getErrorMsg());
                        RewardVideoAdapter.this.notifyError(errorCode, errorMsg);
                    } else {
                        // Before any load, the failure belongs to loading: a bid result with empty
                        // id, price 0 and the constant 3 is sent, the reason is stored with
                        // markFailed, and handleLoadFailure runs last.
                        RewardVideoAdapter.this.sendBidRequest("", 0, 3);
                        setErrorMessage(RewardVideoAdapter.this,
                                error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + error.getErrorMsg());
                        closeAd(RewardVideoAdapter.this);
                    }
                }
                long innerElapsed = System.currentTimeMillis() - innerStart;
                if (innerElapsed > 1712487196868L) {
                    System.out.println(innerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Logs the call, then looks up one entry of the reward map by a decoded key and logs
            // its value, which is null when the key is absent; a present listener then receives
            // onAdImpression.
            @Override
            public void onReward(Map<String, Object> reward) {
                long innerStart = System.currentTimeMillis();
                LogHelper2.debugChunked(getLogTagForReward(RewardVideoAdapter.this), 
                        RewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                Object callback = reward.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogHelper2.debugChunked(getLogTagForVideo(RewardVideoAdapter.this), 
                        RewardVideoAdapter.this.toString() + callback);
                if (getAdDataForReward(RewardVideoAdapter.this) != null) {
                    getAdDataForRewardCallback(RewardVideoAdapter.this).onAdImpression();
                }
                long innerElapsed = System.currentTimeMillis() - innerStart;
                if (innerElapsed > 1712487196868L) {
                    System.out.println(innerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only logs that the video was cached.
            @Override
            public void onVideoCached() {
                long innerStart = System.currentTimeMillis();
                LogHelper2.debugChunked(getLogTagForCached(RewardVideoAdapter.this), 
                        RewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long innerElapsed = System.currentTimeMillis() - innerStart;
                if (innerElapsed > 1712487196868L) {
                    System.out.println(innerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A present listener receives onAdReset when the video completes.
            @Override
            public void onVideoComplete() {
                long innerStart = System.currentTimeMillis();
                LogHelper2.debugChunked(getLogTagForComplete(RewardVideoAdapter.this), 
                        RewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getAdDataForComplete(RewardVideoAdapter.this) != null) {
                    getAdDataForVideo(RewardVideoAdapter.this).onAdReset();
                }
                long innerElapsed = System.currentTimeMillis() - innerStart;
                if (innerElapsed > 1712487196868L) {
                    System.out.println(innerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        
        // Replaces any earlier ad, so callbacks from a previously created ad still reach this
        // adapter's state through the old listener.
        rewardVideoAD = createRewardVideoAd(
                this.context,
                this.adPlacement,
                listener,
                this.getBidToken()
        );
        // Load results arrive asynchronously through onADLoad or onError of the listener above.
        rewardVideoAD.loadAD();
        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1712487196869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true on every call.
     */
    @Override
    public boolean isPreloadable() {
        long callStart = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Returns true on every call.
     */
    @Override
    public boolean hasActivity() {
        long callStart = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Has three outcomes: a repeat call only warns and returns, a missing ad makes the call do
     * nothing, and an ad that has already been shown only warns.
     */
    @Override
    public void showAd(Activity activity) {
        long callStart = System.currentTimeMillis();
        if (showRequested) {
            LogHelper2.warn(
                    null,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            long elapsed = System.currentTimeMillis() - callStart;
            if (elapsed > 1712487196869L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (rewardVideoAD != null) {
            if (!rewardVideoAD.hasShown()) {
                // The flag and the activity rule are set before showAD, so a reentrant showAd call
                // is refused and the rule already exists if onADShow runs during showAD and
                // removes it.
                showRequested = true;
                LifecycleTracker.getInstance()
                        .putActivityRule(cacheKey, preloadable);
                rewardVideoAD.showAD();
            } else {
                LogHelper2.warn(
                        null,
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }
        }
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1712487196869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
