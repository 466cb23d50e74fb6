/*
 * Adapts a TTAdSdk rewarded video ad to the app's BaseAd lifecycle. onLoadHandled requests an ad
 * through createAdNative2 with a slot from buildAdSlot. On success it stores the TTRewardVideoAd,
 * attaches a download listener and builds a RewardAdInteractionListener that forwards SDK events
 * to the shared AdListener2, AdStats, LifecycleTracker and AppSingleton. showAd can only show
 * something after that load callback has stored the ad; it reattaches the listener, registers an
 * activity rule under adKey and shows the ad. The static accessors let the anonymous listeners
 * read inherited fields and reach failure helpers, and rewardGranted limits reward delivery to at
 * most once per instance.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Rewarded video ad adapter backed by the TTAdSdk rewarded video API.
 */
public class RewardVideoAd2 extends BaseAd {

    /**
     * Stays null until onRewardVideoAdLoad stores the loaded ad; showAd and onVideoError test it
     * for null, while getRawAdInfo uses it unchecked.
     */
    public TTRewardVideoAd rewardVideoAd;
    /**
     * Built inside the load callback and attached there, then attached again in showAd before each
     * show, so the SDK always reports to this adapter's handlers.
     */
    public TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;
    /**
     * Key for the LifecycleTracker activity rule: showAd puts the rule under this key, and
     * onAdShow and onVideoError remove it.
     */
    public String adKey;
    /**
     * Tags registered with the activity rule in showAd; the constructor fills it with a single
     * entry.
     */
    public ArrayList<String> eventTags;

    // Makes sure the reward callback is delivered only once per ad.
    public final AtomicBoolean rewardGranted = new AtomicBoolean(false);

    /**
     * The super call stores the shared fields (adListener, stats, placementId, slotId, positionId,
     * appContext, contentState) that every static accessor below reads.
     */
    public RewardVideoAd2(Context context,
                          AdLoaderBase adLoaderBase,
                          PositionConfigBean.PositionConfigItem positionConfigItem,
                          AdListener2 adListener,
                          ContentState globalState,
                          String adUniqueName)
    {
        super(context, adLoaderBase, positionConfigItem, adListener, globalState, adUniqueName);
        // Builds the key from a decoded prefix, the position type and this instance's hashCode, so
        // two adapters with the same position type get separate keys unless their hash codes
        // collide.
        adKey = StringDecoder.decode(new byte[] {}, new byte[] {}) + positionConfigItem.getAdPositionType() + hashCode();
        eventTags = new ArrayList<>();
        // One decoded tag is all this list ever holds; showAd passes it to putActivityRule.
        eventTags.add(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    // Static accessors used by the anonymous listeners below.

    public static String getAdId(RewardVideoAd2 ad)
    {
        // Returns placementId. Every accessor below has this same shape and either returns one
        // inherited field or makes one delegating call.
        long l1 = System.currentTimeMillis();
        String str = ad.placementId;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return str;
    }

    /**
     * Reports a failure to adListener. An AdLoadCallback3 gets onFailure with the code and message
     * wrapped in AdInfo4. Any other listener type only gets onAdTimeout, so the code and message
     * are not passed on. A null listener receives nothing.
     */
    public static void notifyError(RewardVideoAd2 ad, int code, String message)
    {
        long l1 = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        if (listener != null) {
            // The instanceof check decides between the detailed failure path and the timeout path;
            // onVideoError relies on it to reach either kind of listener.
            if (listener instanceof AdLoadCallback3) {
                ((AdLoadCallback3) listener).onFailure(new AdInfo4(code, message));
            } else {
                listener.onAdTimeout();
            }
        }
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Returns the same adListener field as getCloseListener, getShowListener, getClickListener and
     * the other listener accessors. A null check through one of them and a call through another
     * therefore reach the same object, as long as the field is not reassigned in between.
     */
    public static AdListener2 getAdListener(RewardVideoAd2 ad)
    {
        long l1 = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return listener;
    }

    /**
     * Returns the inherited stats object. getTrackerOnShow, getTrackerOnClose, getTrackerOnReward
     * and getTrackerOnVerify return this same field, so close and click both write its active flag
     * and the last write wins.
     */
    public static AdStats getTracker(RewardVideoAd2 ad)
    {
        long l1 = System.currentTimeMillis();
        AdStats stats = ad.stats;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return stats;
    }

    public static AdListener2 getCloseListener(RewardVideoAd2 ad)
    {
        long l1 = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return listener;
    }

    public static AdListener2 getShowListener(RewardVideoAd2 ad)
    {
        long l1 = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return listener;
    }

    public static AdListener2 getSkipListener(RewardVideoAd2 ad)
    {
        long l1 = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return listener;
    }

    public static AdListener2 getRewardListener(RewardVideoAd2 ad)
    {
        long l1 = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return listener;
    }

    /**
     * Casts appContext to Application; a context that is not an Application throws
     * ClassCastException here, as in getAppContext and getContextOnError.
     */
    public static Application getContext(RewardVideoAd2 ad)
    {
        long l1 = System.currentTimeMillis();
        Application app = (Application) ad.appContext;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return app;
    }

    public static Application getAppContext(RewardVideoAd2 ad)
    {
        long l1 = System.currentTimeMillis();
        Application app = (Application) ad.appContext;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return app;
    }

    /**
     * Returns positionId, which the load, show, close and video error log lines include.
     */
    public static String getPositionKeyOnLoad(RewardVideoAd2 ad)
    {
        long l1 = System.currentTimeMillis();
        String str = ad.positionId;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return str;
    }

    public static AdListener2 getClickListener(RewardVideoAd2 ad)
    {
        long l1 = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return listener;
    }

    public static String getAdIdOnReward(RewardVideoAd2 ad)
    {
        long l1 = System.currentTimeMillis();
        String str = ad.placementId;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return str;
    }

    public static String getAdIdOnShow(RewardVideoAd2 ad)
    {
        long l1 = System.currentTimeMillis();
        String str = ad.placementId;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return str;
    }

    public static AdStats getTrackerOnShow(RewardVideoAd2 ad)
    {
        long l1 = System.currentTimeMillis();
        AdStats stats = ad.stats;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return stats;
    }

    public static String getPositionKeyOnShow(RewardVideoAd2 ad)
    {
        long l1 = System.currentTimeMillis();
        String str = ad.positionId;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return str;
    }

    public static AdStats getTrackerOnClose(RewardVideoAd2 ad)
    {
        long l1 = System.currentTimeMillis();
        AdStats stats = ad.stats;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return stats;
    }

    /**
     * Returns contentState, not SDK ad data; onAdShow checks it for null before reading its tag.
     */
    public static ContentState getAdInfo(RewardVideoAd2 ad)
    {
        long l1 = System.currentTimeMillis();
        ContentState state = ad.contentState;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return state;
    }

    public static String getAdIdOnVerify(RewardVideoAd2 ad)
    {
        long l1 = System.currentTimeMillis();
        String str = ad.placementId;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return str;
    }

    public static ContentState getAdInfoOnShow(RewardVideoAd2 ad)
    {
        long l1 = System.currentTimeMillis();
        ContentState state = ad.contentState;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return state;
    }

    public static AdListener2 getListenerOnClose(RewardVideoAd2 ad)
    {
        long l1 = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return listener;
    }

    public static String getPositionKeyOnClose(RewardVideoAd2 ad)
    {
        long l1 = System.currentTimeMillis();
        String str = ad.positionId;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return str;
    }

    public static AdListener2 getListenerOnRewardFail(RewardVideoAd2 ad)
    {
        long l1 = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return listener;
    }

    public static AdListener2 getListenerOnClick(RewardVideoAd2 ad)
    {
        long l1 = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return listener;
    }

    public static String getAdIdOnLoadError(RewardVideoAd2 ad)
    {
        long l1 = System.currentTimeMillis();
        String str = ad.placementId;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return str;
    }

    public static String getAdIdOnRewardError(RewardVideoAd2 ad)
    {
        long l1 = System.currentTimeMillis();
        String str = ad.placementId;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return str;
    }

    public static AdListener2 getListenerOnSkip(RewardVideoAd2 ad)
    {
        long l1 = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return listener;
    }

    public static AdStats getTrackerOnReward(RewardVideoAd2 ad)
    {
        long l1 = System.currentTimeMillis();
        AdStats stats = ad.stats;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return stats;
    }

    public static AdListener2 getListenerOnReward(RewardVideoAd2 ad)
    {
        long l1 = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return listener;
    }

    public static AdListener2 getListenerOnShow(RewardVideoAd2 ad)
    {
        long l1 = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return listener;
    }

    public static String getAdIdOnComplete(RewardVideoAd2 ad)
    {
        long l1 = System.currentTimeMillis();
        String str = ad.placementId;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return str;
    }

    public static String getAdIdOnRewardFail(RewardVideoAd2 ad)
    {
        long l1 = System.currentTimeMillis();
        String str = ad.placementId;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return str;
    }

    public static AdListener2 getListenerOnRewardArrived(RewardVideoAd2 ad)
    {
        long l1 = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return listener;
    }

    public static AdListener2 getListenerOnLoad(RewardVideoAd2 ad)
    {
        long l1 = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return listener;
    }

    /**
     * Returns slotId, which is logged in the video error message.
     */
    public static String getSlotIdOnVerify(RewardVideoAd2 ad)
    {
        long l1 = System.currentTimeMillis();
        String str = ad.slotId;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return str;
    }

    public static AdListener2 getRewardFailListener(RewardVideoAd2 ad)
    {
        long l1 = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return listener;
    }

    public static String getSlotIdOnShow(RewardVideoAd2 ad)
    {
        long l1 = System.currentTimeMillis();
        String str = ad.slotId;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return str;
    }

    public static String getAdIdOnError(RewardVideoAd2 ad)
    {
        long l1 = System.currentTimeMillis();
        String str = ad.placementId;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return str;
    }

    /**
     * Delegates to markFailed; onError in the load listener calls it with the SDK code and message
     * joined into one string.
     */
    public static void reportErrorMessage(RewardVideoAd2 ad, String message)
    {
        long l1 = System.currentTimeMillis();
        ad.markFailed(message);
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static AdListener2 getListenerOnCompleteCall(RewardVideoAd2 ad)
    {
        long l1 = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return listener;
    }

    public static String getPositionKeyOnVideoError(RewardVideoAd2 ad)
    {
        long l1 = System.currentTimeMillis();
        String str = ad.positionId;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return str;
    }

    public static AdListener2 getRewardArrivedListener(RewardVideoAd2 ad)
    {
        long l1 = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return listener;
    }

    /**
     * Despite the name, this calls handleLoadFailure. The load onError handler calls it before
     * reportErrorMessage, so the failure handling runs first and the failure is marked second.
     */
    public static void release(RewardVideoAd2 ad)
    {
        long l1 = System.currentTimeMillis();
        ad.handleLoadFailure();
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static Application getContextOnError(RewardVideoAd2 ad)
    {
        long l1 = System.currentTimeMillis();
        Application app = (Application) ad.appContext;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return app;
    }

    public static String getSlotIdOnError(RewardVideoAd2 ad)
    {
        long l1 = System.currentTimeMillis();
        String str = ad.slotId;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return str;
    }

    public static String getAdIdOnClick(RewardVideoAd2 ad)
    {
        long l1 = System.currentTimeMillis();
        String str = ad.placementId;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return str;
    }

    public static AdListener2 getLoadListener(RewardVideoAd2 ad)
    {
        long l1 = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return listener;
    }

    public static AdStats getTrackerOnVerify(RewardVideoAd2 ad)
    {
        long l1 = System.currentTimeMillis();
        AdStats stats = ad.stats;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return stats;
    }

    public static AdListener2 getListenerOnVideoComplete(RewardVideoAd2 ad)
    {
        long l1 = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return listener;
    }

    public static String getAdIdOnLoad(RewardVideoAd2 ad)
    {
        long l1 = System.currentTimeMillis();
        String str = ad.placementId;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return str;
    }

    /**
     * Delegates to setFailReason. onVideoError uses it to record a reason before it notifies the
     * listener through notifyError.
     */
    public static void setFailureMessage(RewardVideoAd2 ad, String message)
    {
        long l1 = System.currentTimeMillis();
        ad.setFailReason(message);
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static String getSlotIdOnLoad(RewardVideoAd2 ad)
    {
        long l1 = System.currentTimeMillis();
        String str = ad.slotId;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return str;
    }

    /**
     * Walks two fields of the loaded ad by reflection and then calls a method on the second one,
     * expecting a JSONObject. The field and method names come from StringDecoder. A missing
     * member, an unloaded ad or a non-JSONObject result ends in an exception, which the throws
     * clause passes to the caller.
     */
    @Override
    public Object getRawAdInfo()
            throws Throwable
    {
        long l1 = System.currentTimeMillis();
        Object obj1 = ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode(new byte[] {}, new byte[] {})).get();
        Object obj2 = ReflectUtils.reflect(obj1).field(StringDecoder.decode(new byte[] {}, new byte[] {})).get();
        JSONObject localJSONObject = (JSONObject) ReflectUtils.reflect(obj2).method(StringDecoder.decode(new byte[] {}, new byte[] {})).get();
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return localJSONObject;
    }

    /**
     * Requests a bidding token for a freshly built ad slot from the SDK's ad manager, passing the
     * boolean and integer arguments unchanged; no loaded ad is needed.
     */
    @Override
    public String getBidToken()
    {
        long l1 = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 7);
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return biddingToken;
    }

    /**
     * Starts an asynchronous load. The method returns as soon as the request is made, and the
     * outcome arrives later through one of the listener callbacks below.
     */
    @Override
    public void onLoadHandled()
    {
        long l1 = System.currentTimeMillis();
        // A new AdNative and a new ad slot are created for every call, so loading again replaces
        // rewardVideoAd and rewardInteractionListener when the next ad arrives.
        createAdNative2().loadRewardVideoAd(
                buildAdSlot(),
                new TTAdNative.RewardVideoAdListener()
                {
                    // Load failure: it logs the class name, slot, position, code and message, then
                    // runs the failure handling and marks the ad failed.
                    @Override
                    public void onError(int code, String message)
                    {
                        long l1 = System.currentTimeMillis();
                        LogHelper2.error(RewardVideoAd2.getAdIdOnLoadError(RewardVideoAd2.this),
                                RewardVideoAd2.this.getClass().getSimpleName() + StringDecoder.decode(new byte[] {}, new byte[] {}) + RewardVideoAd2.getSlotIdOnError(RewardVideoAd2.this) + StringDecoder.decode(new byte[] {}, new byte[] {}) + RewardVideoAd2.getPositionKeyOnClose(RewardVideoAd2.this) + StringDecoder.decode(new byte[] {}, new byte[] {}) + code + StringDecoder.decode(new byte[] {}, new byte[] {}) + message);
                        // handleLoadFailure runs before markFailed; changing this order changes
                        // which state the base class sees first.
                        RewardVideoAd2.release(RewardVideoAd2.this);
                        // For example, code 40001 with message "no fill" becomes the number, a
                        // decoded separator, then the message, all in one string passed to
                        // markFailed.
                        RewardVideoAd2.reportErrorMessage(RewardVideoAd2.this, code + StringDecoder.decode(new byte[] {}, new byte[] {}) + message);
                        long l2 = System.currentTimeMillis() - l1;
                        if (l2 > 1712487196768L) {
                            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }

                    // Load success: the ad is stored and wired up before the listener is told it
                    // loaded.
                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ad)
                    {
                        long l1 = System.currentTimeMillis();
                        LogHelper2.info(RewardVideoAd2.getAdIdOnLoad(RewardVideoAd2.this),
                                RewardVideoAd2.this.getClass().getSimpleName() + StringDecoder.decode(new byte[] {}, new byte[] {}) + RewardVideoAd2.getSlotIdOnLoad(RewardVideoAd2.this) + StringDecoder.decode(new byte[] {}, new byte[] {}) + RewardVideoAd2.getPositionKeyOnLoad(RewardVideoAd2.this));
                        // Assigned before the interaction listener is built, because onVideoError
                        // reads rewardVideoAd to check its expiration timestamp.
                        rewardVideoAd = ad;
                        // Forwards the SDK's media extra map to the base class's reportMapExtras.
                        reportMapExtras(ad.getMediaExtraInfo());
                        // Download events of the loaded ad go to a new AdDownloadListener.
                        rewardVideoAd.setDownloadListener(new AdDownloadListener());
                        rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener()
                        {
                            // Close: if a listener exists it receives onAdRequest first, then
                            // stats records whether LifecycleTracker detected a tap, and then
                            // onAdClosed fires.
                            @Override
                            public void onAdClose()
                            {
                                long l1 = System.currentTimeMillis();
                                LogHelper2.info(RewardVideoAd2
                                                .getAdIdOnShow(RewardVideoAd2.this),
                                        RewardVideoAd2.this.getClass().getSimpleName() + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                // When adListener is null the stats update is skipped as well,
                                // because it sits inside the same null check.
                                if (RewardVideoAd2.getListenerOnClose(RewardVideoAd2.this) != null)
                                {
                                    RewardVideoAd2.getCloseListener(RewardVideoAd2.this).onAdRequest();
                                    // The tap flag is read at close time and overwrites any value
                                    // the click handler stored earlier.
                                    RewardVideoAd2.getTrackerOnClose(RewardVideoAd2.this).setActive(LifecycleTracker.getInstance().getTapDetected());
                                    RewardVideoAd2.getAdListener(RewardVideoAd2.this).onAdClosed();
                                }
                                long l2 = System.currentTimeMillis() - l1;
                                if (l2 > 1712487196784L) {
                                    System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                }
                            }

                            // Show: it removes the activity rule that showAd registered and
                            // records the result in stats. It also records a duplicate check on
                            // the stats label, notifies the listener and logs the timing tag.
                            @Override
                            public void onAdShow()
                            {
                                long l1 = System.currentTimeMillis();
                                LogHelper2.info(RewardVideoAd2.getAdId(RewardVideoAd2.this),
                                        StringDecoder.decode(new byte[] {}, new byte[] {}) + RewardVideoAd2.getSlotIdOnShow(RewardVideoAd2.this) + StringDecoder.decode(new byte[] {}, new byte[] {}) + RewardVideoAd2.getPositionKeyOnShow(RewardVideoAd2.this));
                                // The boolean returned by removing the rule under adKey is stored
                                // through setEnabled; it depends on showAd having put that rule
                                // first.
                                boolean bool1 = LifecycleTracker.getInstance().removeActivityRule(adKey);
                                getTrackerOnReward(RewardVideoAd2.this).setEnabled(bool1);
                                LifecycleTracker localLifecycleTracker = LifecycleTracker.getInstance();
                                String str1 = RewardVideoAd2.getTrackerOnShow(RewardVideoAd2.this).getLabel();
                                String str2 = StringDecoder.decode(new byte[] {}, new byte[] {});
                                // checkDuplicate is given a decoded key and the stats label, and
                                // its result is stored through setFlagged.
                                boolean bool2 = localLifecycleTracker.checkDuplicate(str2, str1);
                                RewardVideoAd2.getTrackerOnVerify(RewardVideoAd2.this).setFlagged(bool2);
                                // onAdPrepared is only called when a listener exists; the stats
                                // updates above run either way.
                                if (RewardVideoAd2.getShowListener(RewardVideoAd2.this) != null) {
                                    RewardVideoAd2.getListenerOnShow(RewardVideoAd2.this).onAdPrepared();
                                }
                                // If contentState is null, an empty tag is passed to
                                // recordTimingFor.
                                AppSingleton.getInstance(RewardVideoAd2.getAppContext(RewardVideoAd2.this))
                                        .recordTimingFor(RewardVideoAd2.getAdInfo(RewardVideoAd2.this) != null ? RewardVideoAd2
                                                .getAdInfoOnShow(RewardVideoAd2.this).getTag() : "");
                                long l2 = System.currentTimeMillis() - l1;
                                if (l2 > 1712487196784L) {
                                    System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                }
                            }

                            // Bar click: with a listener present, stats records the current tap
                            // flag and then onAdClicked fires; with no listener, neither happens.
                            @Override
                            public void onAdVideoBarClick()
                            {
                                long l1 = System.currentTimeMillis();
                                LogHelper2.info(RewardVideoAd2.getAdIdOnClick(RewardVideoAd2.this),
                                        StringDecoder.decode(new byte[] {}, new byte[] {}));
                                if (RewardVideoAd2.getListenerOnClick(RewardVideoAd2.this) != null)
                                {
                                    RewardVideoAd2.getTracker(RewardVideoAd2.this).setActive(LifecycleTracker.getInstance().getTapDetected());
                                    RewardVideoAd2.getClickListener(RewardVideoAd2.this).onAdClicked();
                                }
                                long l2 = System.currentTimeMillis() - l1;
                                if (l2 > 1712487196784L) {
                                    System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                }
                            }

                            // Reward: it reads five values from extraInfo and logs them, then
                            // picks a branch from rewardValid and rewardType. Bundle returns 0 for
                            // a missing int or float and null for a missing string. A null
                            // extraInfo throws before any branch runs.
                            @Override
                            public void onRewardArrived(boolean rewardValid, int rewardType, Bundle extraInfo)
                            {
                                long l1 = System.currentTimeMillis();
                                int i = extraInfo.getInt(StringDecoder.decode(new byte[] {}, new byte[] {}));
                                String str1 = extraInfo.getString(StringDecoder.decode(new byte[] {}, new byte[] {}));
                                String str2 = extraInfo.getString(StringDecoder.decode(new byte[] {}, new byte[] {}));
                                int j = extraInfo.getInt(StringDecoder.decode(new byte[] {}, new byte[] {}));
                                float f = extraInfo.getFloat(StringDecoder.decode(new byte[] {}, new byte[] {}));
                                LogHelper2.info(RewardVideoAd2.getAdIdOnReward(RewardVideoAd2.this),
                                        StringDecoder.decode(new byte[] {}, new byte[] {})
                                                + rewardValid
                                                + StringDecoder.decode(new byte[] {}, new byte[] {})
                                                + rewardType
                                                + StringDecoder.decode(new byte[] {}, new byte[] {})
                                                + str2
                                                + StringDecoder.decode(new byte[] {}, new byte[] {})
                                                + j
                                                + StringDecoder.decode(new byte[] {}, new byte[] {})
                                                + f);
                                // Invalid reward: the code and message read from the bundle are
                                // logged as a warning and then delivered through onSuccess.
                                // rewardGranted is not touched, so a later valid arrival can still
                                // grant the reward.
                                if (!rewardValid)
                                {
                                    // The cast below requires the listener to be an
                                    // AdLoadCallback3; a listener of any other type throws
                                    // ClassCastException here.
                                    LogHelper2.warn(RewardVideoAd2.getAdIdOnRewardFail(RewardVideoAd2.this),
                                            StringDecoder.decode(new byte[] {}, new byte[] {}) + i + StringDecoder.decode(new byte[] {}, new byte[] {}) + str1);
                                    if (RewardVideoAd2.getListenerOnRewardFail(RewardVideoAd2.this) != null) {
                                        ((AdLoadCallback3) RewardVideoAd2.getRewardFailListener(RewardVideoAd2.this)).onSuccess(new AdInfo4(i, str1));
                                    }
                                }
                                else if (rewardType == 0)
                                {
                                    // Type 0 reward: the name and amount are logged in chunks
                                    // before the one-time grant check.
                                    LogHelper2.debugChunked(
                                            RewardVideoAd2.getAdIdOnRewardError(RewardVideoAd2.this),
                                            StringDecoder.decode(new byte[] {}, new byte[] {}) + str2 + StringDecoder.decode(new byte[] {}, new byte[] {}) + j);
                                    // compareAndSet only runs when a listener exists, so with no
                                    // listener the flag stays false. Two valid arrivals give false
                                    // to true, which fires onAdImpression, and then a failed swap,
                                    // which fires nothing.
                                    if ((RewardVideoAd2.getListenerOnRewardArrived(RewardVideoAd2.this) != null) && (rewardGranted.compareAndSet(false, true))) {
                                        RewardVideoAd2.getRewardArrivedListener(RewardVideoAd2.this)
                                                .onAdImpression();
                                    }
                                }
                                else
                                {
                                    // The same flag guards this branch and the type 0 branch, so
                                    // across both branches together onAdImpression fires at most
                                    // once per instance.
                                    if ((RewardVideoAd2.getListenerOnReward(RewardVideoAd2.this) != null) && (rewardGranted.compareAndSet(false, true))) {
                                        RewardVideoAd2.getRewardListener(RewardVideoAd2.this)
                                                .onAdImpression();
                                    }
                                }
                                long l2 = System.currentTimeMillis() - l1;
                                if (l2 > 1712487196784L) {
                                    System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                }
                            }

                            // This older verify callback only logs rewardValid; all reward
                            // delivery happens in onRewardArrived.
                            @Override
                            @Deprecated
                            public void onRewardVerify(boolean rewardValid, int rewardAmount, String rewardName, int errorCode, String errorMessage)
                            {
                                long l1 = System.currentTimeMillis();
                                LogHelper2.debugChunked(RewardVideoAd2
                                                .getAdIdOnVerify(RewardVideoAd2.this),
                                        StringDecoder.decode(new byte[] {}, new byte[] {}) + rewardValid);
                                long l2 = System.currentTimeMillis() - l1;
                                if (l2 > 1712487196784L) {
                                    System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                }
                            }

                            // Skip is passed straight to the listener when one is set.
                            @Override
                            public void onSkippedVideo()
                            {
                                long l1 = System.currentTimeMillis();
                                if (RewardVideoAd2.getSkipListener(RewardVideoAd2.this) != null) {
                                    RewardVideoAd2.getListenerOnSkip(RewardVideoAd2.this)
                                            .onSkippedVideo();
                                }
                                long l2 = System.currentTimeMillis() - l1;
                                if (l2 > 1712487196784L) {
                                    System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                }
                            }

                            // Completion: onAdReset goes to the listener if one is present, and
                            // the timing record is made whether or not a listener exists.
                            @Override
                            public void onVideoComplete()
                            {
                                long l1 = System.currentTimeMillis();
                                LogHelper2.info(RewardVideoAd2.getAdIdOnComplete(RewardVideoAd2.this),
                                        RewardVideoAd2.this.getClass().getSimpleName() + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                if (RewardVideoAd2.getListenerOnVideoComplete(RewardVideoAd2.this) != null) {
                                    RewardVideoAd2.getListenerOnCompleteCall(RewardVideoAd2.this)
                                            .onAdReset();
                                }
                                AppSingleton.getInstance(RewardVideoAd2.getContext(RewardVideoAd2.this))
                                        .recordTiming();
                                long l2 = System.currentTimeMillis() - l1;
                                if (l2 > 1712487196784L) {
                                    System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                }
                            }

                            // Video error: it removes the activity rule, logs, records timing, and
                            // stores a fail reason. It then reports code -500 through notifyError,
                            // so the listener's type decides between onFailure and onAdTimeout.
                            @Override
                            public void onVideoError()
                            {
                                long l1 = System.currentTimeMillis();
                                LifecycleTracker.getInstance().removeActivityRule(adKey);
                                LogHelper2.info(RewardVideoAd2.getAdIdOnError(RewardVideoAd2.this),
                                        RewardVideoAd2.this.getClass().getSimpleName() + StringDecoder.decode(new byte[] {}, new byte[] {}) + RewardVideoAd2.getSlotIdOnVerify(RewardVideoAd2.this) + StringDecoder.decode(new byte[] {}, new byte[] {}) + RewardVideoAd2.getPositionKeyOnVideoError(RewardVideoAd2.this));
                                AppSingleton.getInstance(RewardVideoAd2.getContextOnError(RewardVideoAd2.this))
                                        .recordTiming();
                                // True only when an ad is stored and the current time in
                                // milliseconds is past its expiration timestamp. For example, an
                                // expiration of 1000 checked at 1500 gives true; with no stored ad
                                // the value is false.
                                boolean bool = rewardVideoAd != null ? System.currentTimeMillis() > rewardVideoAd.getExpirationTimestamp() : false;
                                // The decoded base reason gets a decoded suffix only when the
                                // expiration check above is true; otherwise nothing is appended.
                                String str1 = StringDecoder.decode(new byte[] {}, new byte[] {}) + (bool ? StringDecoder.decode(new byte[] {}, new byte[] {}) : "");
                                RewardVideoAd2.setFailureMessage(RewardVideoAd2.this, str1);
                                RewardVideoAd2.notifyError(RewardVideoAd2.this, -500, StringDecoder.decode(new byte[] {}, new byte[] {}));
                                long l2 = System.currentTimeMillis() - l1;
                                if (l2 > 1712487196784L) {
                                    System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                }
                            }
                        };
                        // The listener is attached once here, right after it is built; showAd
                        // attaches it again before every show.
                        rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
                        // onAdLoaded fires only after the ad and its listener are fully wired, so
                        // a caller that shows the ad right away already has every handler in
                        // place.
                        if (RewardVideoAd2.getListenerOnLoad(RewardVideoAd2.this) != null) {
                            RewardVideoAd2.getLoadListener(RewardVideoAd2.this)
                                    .onAdLoaded();
                        }
                        long l2 = System.currentTimeMillis() - l1;
                        if (l2 > 1712487196768L) {
                            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }

                    // Caching is not tracked; the ad counts as available as soon as
                    // onRewardVideoAdLoad stores it.
                    @Override
                    public void onRewardVideoCached()
                    {
                        long l1 = System.currentTimeMillis();
                        long l2 = System.currentTimeMillis() - l1;
                        if (l2 > 1712487196768L) {
                            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }

                    // The cached callback that carries the ad also does nothing; the ad stored at
                    // load time is the one used.
                    @Override
                    public void onRewardVideoCached(TTRewardVideoAd ad)
                    {
                        long l1 = System.currentTimeMillis();
                        long l2 = System.currentTimeMillis() - l1;
                        if (l2 > 1712487196768L) {
                            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }
                });
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Shows the stored ad in the given activity. With no loaded ad or a null activity it does
     * nothing and reports no error to the listener.
     */
    @Override
    public void showAd(Activity activity)
    {
        long l1 = System.currentTimeMillis();
        if ((rewardVideoAd != null) && (activity != null))
        {
            // The listener is attached again before every show, so the SDK reports this show's
            // events to the handlers built at load.
            rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
            // The rule is put before showing so that onAdShow or onVideoError can remove it under
            // the same adKey.
            LifecycleTracker.getInstance().putActivityRule(adKey, eventTags);
            rewardVideoAd.showRewardVideoAd(activity);
        }
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Always returns true, whether or not an ad has loaded; the null check in showAd is what
     * prevents showing before a load.
     */
    @Override
    public boolean isReady()
    {
        long l1 = System.currentTimeMillis();
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196753L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return true;
    }
}
