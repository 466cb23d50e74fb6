/*
 * Wraps the TT full-screen video ad SDK as a BaseAd. onLoadHandled requests an ad using the slot
 * from buildAdSlot. The load callback stores the returned TTFullScreenVideoAd in videoAd and
 * builds interactionListener, which forwards show, click, close, completion and skip events to the
 * base class's listener. showAd plays the stored ad on an Activity, getBidToken asks the SDK for a
 * bidding token for the same kind of slot, and getJsonInfo pulls the ad's extra info out by
 * reflection. The public static helpers each read one base-class field for the anonymous
 * callbacks, and every method except the constructor times its own body.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.Map;

import org.json.JSONObject;

/**
 * Holds per-load state in two fields that only the successful load callback fills in, so showing
 * and reading extra info both depend on a completed load.
 */
public class FullScreenVideoSlot extends BaseAd {

    /**
     * Null until onFullScreenVideoAdLoad assigns it. showAd does nothing while it stays null, and
     * getJsonInfo starts its reflection chain from it.
     */
    public TTFullScreenVideoAd videoAd;
    /**
     * Created once per successful load, attached to videoAd in the load callback, and attached
     * again in showAd just before each show.
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Hands every argument straight to BaseAd. No SDK work happens until onLoadHandled is called.
     */
    public FullScreenVideoSlot(Context context, AdLoaderBase adLoaderBase, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 listener, ContentState adInfo, String extra) {
        super(context, adLoaderBase, positionConfigItem, listener, adInfo, extra);
    }

    /**
     * Walks a three-step reflection chain: read a field of videoAd, read a field of that object,
     * then invoke a method on the result, whose return value is taken as a JSONObject. Because the
     * method declares Throwable, any failure in the chain reaches the caller. It only has an ad to
     * start from after a load has succeeded.
     */
    @Override
    public Object getJsonInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // reads the ad's extra info object through reflection
        JSONObject mediaExtraInfo = ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(videoAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        // Timing pattern repeated in each method below. The elapsed milliseconds are compared with
        // a fixed long constant and printed with a decoded suffix only when they exceed it.
        // Nothing else reads the measurement, so the method's result never depends on it.
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196780L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mediaExtraInfo;
    }

    /**
     * Builds a fresh slot through buildAdSlot and asks the SDK ad manager for a bidding token,
     * passing true and 8 as given. Whatever string the SDK returns is passed back unchanged.
     */
    @Override
    public String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196780L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    /**
     * Starts an asynchronous load. The method returns once the request has been handed to the SDK,
     * and the outcome arrives later through the listener passed below.
     */
    @Override
    public void onLoadHandled() {
        long currentTimeMillis = System.currentTimeMillis();
        // The ad-native loader comes from the base class's createAdNative2, so how it is created
        // is decided there.
        TTAdNative adNative = createAdNative2();
        adNative.loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            // Failure path. It logs the slot, its positionId, its extra value, the SDK code and
            // the message, then runs the base-class failure handling.
            @Override
            public void onError(int code, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                LogHelper2.error(getErrorLogTag(FullScreenVideoSlot.this), toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getErrorDetail(FullScreenVideoSlot.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getErrorExtra(FullScreenVideoSlot.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // Order matters here: handleLoadFailure (through releaseAd) runs first, then
                // markFailed (through reportError). For example, code 20001 with message "no fill"
                // reaches markFailed as "20001", a decoded separator, then "no fill".
                releaseAd(FullScreenVideoSlot.this);
                reportError(FullScreenVideoSlot.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1712487196779L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Success path. It stores the ad, reports its extras, wires up the download and
            // interaction listeners, and only then tells the base listener that the ad has loaded.
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd videoAd) {
                long currentTimeMillis1 = System.currentTimeMillis();
                LogHelper2.info(getLoadLogTag(FullScreenVideoSlot.this), toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getLoadDetail(FullScreenVideoSlot.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getLoadExtra(FullScreenVideoSlot.this));
                // The parameter shadows the field, hence the qualified assignment. Storing it here
                // is what lets later showAd and getJsonInfo calls find an ad.
                FullScreenVideoSlot.this.videoAd = videoAd;
                // The SDK's media extra map is handed to the base class's reportMapExtras as soon
                // as the ad arrives, before any listener is notified.
                Map<String, Object> mediaExt = videoAd.getMediaExtraInfo();
                reportMapExtras(mediaExt);
                // A new AdDownloadListener is attached to each loaded ad.
                videoAd.setDownloadListener(new AdDownloadListener());
                // Each event below logs with the slot's tag and then forwards to the base listener
                // if it is non-null. The paired getters such as getShowCallback and getShowTarget
                // both return the same listener field, so the null check and the call use one
                // object unless that field changes in between.
                FullScreenVideoSlot.this.interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogHelper2.info(getShowLogTag(FullScreenVideoSlot.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + getShowDetail(FullScreenVideoSlot.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getShowExtra(FullScreenVideoSlot.this));
                        // The SDK's show event is reported to the listener as onAdPrepared.
                        if (getShowCallback(FullScreenVideoSlot.this) != null) {
                            AdListener2 target = getShowTarget(FullScreenVideoSlot.this);
                            target.onAdPrepared();
                        }
                        // Records a timing entry keyed by contentState's tag, or by an empty
                        // string when contentState is null. This runs whether or not a listener
                        // exists. getAppContext casts appContext to Application, so a context of
                        // any other type would throw ClassCastException here.
                        AppSingleton.getInstance(getAppContext(FullScreenVideoSlot.this)).recordTimingFor(getAdInfo(FullScreenVideoSlot.this) != null ? getAdInfoTarget(FullScreenVideoSlot.this).getTag() : "");
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1712487196761L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // A tap on the video bar is reported to the listener as onAdClicked.
                    @Override
                    public void onAdVideoBarClick() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogHelper2.info(getVideoBarClickTag(FullScreenVideoSlot.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getClickCallback(FullScreenVideoSlot.this) != null) {
                            AdListener2 target = getClickTarget(FullScreenVideoSlot.this);
                            target.onAdClicked();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1712487196761L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogHelper2.info(getCloseLogTag(FullScreenVideoSlot.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Both close-side calls sit under this one null check, so neither fires
                        // without a listener. When it is present, onAdRequest is called first and
                        // onAdClosed second, on the same listener.
                        if (getDismissCallback(FullScreenVideoSlot.this) != null) {
                            AdListener2 target = getDismissTarget(FullScreenVideoSlot.this);
                            target.onAdRequest();
                            AdListener2 closeCb = getCloseCallback(FullScreenVideoSlot.this);
                            closeCb.onAdClosed();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1712487196761L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Completion maps to onAdReset on the listener. The timing record after it
                    // runs even when there is no listener.
                    @Override
                    public void onVideoComplete() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogHelper2.info(getCompleteLogTag(FullScreenVideoSlot.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getCompleteCallback(FullScreenVideoSlot.this) != null) {
                            AdListener2 target = getCompleteTarget(FullScreenVideoSlot.this);
                            target.onAdReset();
                        }
                        // Unlike onAdShow, this uses the key-less recordTiming, and it reaches the
                        // singleton through getApplication, which applies the same Application
                        // cast.
                        AppSingleton.getInstance(getApplication(FullScreenVideoSlot.this)).recordTiming();
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1712487196761L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // A skip is forwarded under the same name, onSkippedVideo, only when a
                    // listener is present.
                    @Override
                    public void onSkippedVideo() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogHelper2.info(getSkipLogTag(FullScreenVideoSlot.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getSkipCallback(FullScreenVideoSlot.this) != null) {
                            AdListener2 target = getSkipTarget(FullScreenVideoSlot.this);
                            target.onSkippedVideo();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1712487196761L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // Attached before the load listener is notified, so a show started from inside
                // onAdLoaded already reports its events.
                videoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                // Load success is reported last, after videoAd, the extras report, the download
                // listener and the interaction listener are all in place.
                if (getLoadCallback(FullScreenVideoSlot.this) != null) {
                    AdListener2 target = getLoadTarget(FullScreenVideoSlot.this);
                    target.onAdLoaded();
                }
                long l1 = System.currentTimeMillis() - currentTimeMillis1;
                if (l1 > 1712487196779L) {
                    System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The no-argument cached notification only logs the slot. It changes no state.
            @Override
            public void onFullScreenVideoCached() {
                long currentTimeMillis = System.currentTimeMillis();
                LogHelper2.info(getCachedLogTag(FullScreenVideoSlot.this), toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1712487196779L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The overload that receives the ad does nothing but the timing check. videoAd is not
            // updated from its argument.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd videoAd) {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1712487196779L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // This measures only the time taken to hand off the request, not the asynchronous load
        // itself.
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196780L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows the stored ad on the given Activity. The events it produces arrive through
     * interactionListener.
     */
    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Skips silently when no ad has loaded yet or activity is null. No callback or log marks
        // that case.
        if (videoAd != null && activity != null) {
            // Re-attaches the listener built at load time just before the SDK show call, so the
            // events go to this slot's callbacks.
            videoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            videoAd.showFullScreenVideoAd(activity);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196780L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true whatever the load state. showAd's own null check on videoAd is what guards an
     * early show.
     */
    @Override
    public boolean isReady() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196780L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Returns positionId for the error log line in onError.
     */
    public static String getErrorDetail(FullScreenVideoSlot fs) {
        long currentTimeMillis = System.currentTimeMillis();
        String detail = fs.positionId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196780L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return detail;
    }

    /**
     * Delegates to the base class's markFailed with the combined code-and-message text built in
     * onError.
     */
    public static void reportError(FullScreenVideoSlot fs, String errorMsg) {
        long currentTimeMillis = System.currentTimeMillis();
        fs.markFailed(errorMsg);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196780L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calls the base class's handleLoadFailure. In onError this runs before reportError.
     */
    public static void releaseAd(FullScreenVideoSlot fs) {
        long currentTimeMillis = System.currentTimeMillis();
        fs.handleLoadFailure();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196780L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Casts appContext to Application for onVideoComplete's timing record. It throws
     * ClassCastException if the context is not an Application.
     */
    public static Application getApplication(FullScreenVideoSlot fs) {
        long currentTimeMillis = System.currentTimeMillis();
        Application application = (Application) fs.appContext;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196780L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    /**
     * Same cast as getApplication, used by onAdShow. Both read the same field, so they always
     * agree.
     */
    public static Application getAppContext(FullScreenVideoSlot fs) {
        long currentTimeMillis = System.currentTimeMillis();
        Application application = (Application) fs.appContext;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196780L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    /**
     * Returns contentState. onAdShow uses it only for the null check that decides between the tag
     * and an empty key.
     */
    public static ContentState getAdInfo(FullScreenVideoSlot fs) {
        long currentTimeMillis = System.currentTimeMillis();
        ContentState adInfo = fs.contentState;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196780L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    /**
     * Returns the same contentState as getAdInfo. onAdShow reads the tag through it after the null
     * check has passed.
     */
    public static ContentState getAdInfoTarget(FullScreenVideoSlot fs) {
        long currentTimeMillis = System.currentTimeMillis();
        ContentState adInfo = fs.contentState;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196780L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    /**
     * Supplies logTag as the log tag for the error path.
     */
    public static String getErrorLogTag(FullScreenVideoSlot fs) {
        long currentTimeMillis = System.currentTimeMillis();
        String logTag = fs.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196780L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * Supplies the extra string passed in at construction for the error log line.
     */
    public static String getErrorExtra(FullScreenVideoSlot fs) {
        long currentTimeMillis = System.currentTimeMillis();
        String extra = fs.extra;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196780L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extra;
    }

    /**
     * Returns listener for the null check before onAdLoaded.
     */
    public static AdListener2 getLoadCallback(FullScreenVideoSlot fs) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = fs.listener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196780L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the same listener that getLoadCallback just checked, to receive onAdLoaded.
     */
    public static AdListener2 getLoadTarget(FullScreenVideoSlot fs) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = fs.listener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196780L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Supplies positionId for the success log line.
     */
    public static String getLoadDetail(FullScreenVideoSlot fs) {
        long currentTimeMillis = System.currentTimeMillis();
        String detail = fs.positionId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196780L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return detail;
    }

    /**
     * Supplies extra for the success log line, matching what the error line prints.
     */
    public static String getLoadExtra(FullScreenVideoSlot fs) {
        long currentTimeMillis = System.currentTimeMillis();
        String extra = fs.extra;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196780L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extra;
    }

    /**
     * Supplies logTag for the success log line.
     */
    public static String getLoadLogTag(FullScreenVideoSlot fs) {
        long currentTimeMillis = System.currentTimeMillis();
        String logTag = fs.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196780L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * Supplies logTag for the no-argument cached notification's log line.
     */
    public static String getCachedLogTag(FullScreenVideoSlot fs) {
        long currentTimeMillis = System.currentTimeMillis();
        String logTag = fs.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196780L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * Returns listener for the null check that guards both close-side calls.
     */
    public static AdListener2 getDismissCallback(FullScreenVideoSlot fs) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = fs.listener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196780L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns listener to receive onAdRequest, the first of the two close-side calls.
     */
    public static AdListener2 getDismissTarget(FullScreenVideoSlot fs) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = fs.listener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196780L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns listener to receive onAdClosed. It is read without its own null check, relying on
     * the check made through getDismissCallback.
     */
    public static AdListener2 getCloseCallback(FullScreenVideoSlot fs) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = fs.listener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196780L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Supplies logTag for the close event's log line.
     */
    public static String getCloseLogTag(FullScreenVideoSlot fs) {
        long currentTimeMillis = System.currentTimeMillis();
        String logTag = fs.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196780L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * Returns listener for the null check before onAdPrepared.
     */
    public static AdListener2 getShowCallback(FullScreenVideoSlot fs) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = fs.listener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196780L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the listener that receives onAdPrepared when the ad is shown.
     */
    public static AdListener2 getShowTarget(FullScreenVideoSlot fs) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = fs.listener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196780L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Supplies logTag for the show event's log line.
     */
    public static String getShowLogTag(FullScreenVideoSlot fs) {
        long currentTimeMillis = System.currentTimeMillis();
        String logTag = fs.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196780L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * Supplies extra for the show event's log line.
     */
    public static String getShowExtra(FullScreenVideoSlot fs) {
        long currentTimeMillis = System.currentTimeMillis();
        String extra = fs.extra;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196780L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extra;
    }

    /**
     * Supplies positionId for the show event's log line.
     */
    public static String getShowDetail(FullScreenVideoSlot fs) {
        long currentTimeMillis = System.currentTimeMillis();
        String detail = fs.positionId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196780L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return detail;
    }

    /**
     * Returns listener for the null check before onAdClicked.
     */
    public static AdListener2 getClickCallback(FullScreenVideoSlot fs) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = fs.listener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196780L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the listener that receives onAdClicked after a video-bar tap.
     */
    public static AdListener2 getClickTarget(FullScreenVideoSlot fs) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = fs.listener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196780L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Supplies logTag for the video-bar click log line.
     */
    public static String getVideoBarClickTag(FullScreenVideoSlot fs) {
        long currentTimeMillis = System.currentTimeMillis();
        String logTag = fs.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196780L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * Supplies logTag for the completion log line.
     */
    public static String getCompleteLogTag(FullScreenVideoSlot fs) {
        long currentTimeMillis = System.currentTimeMillis();
        String logTag = fs.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196780L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * Returns listener for the null check before onAdReset.
     */
    public static AdListener2 getCompleteCallback(FullScreenVideoSlot fs) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = fs.listener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196780L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the listener that receives onAdReset when the video completes.
     */
    public static AdListener2 getCompleteTarget(FullScreenVideoSlot fs) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = fs.listener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196780L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Supplies logTag for the skip log line.
     */
    public static String getSkipLogTag(FullScreenVideoSlot fs) {
        long currentTimeMillis = System.currentTimeMillis();
        String logTag = fs.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196780L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * Returns listener for the null check before the skip is forwarded.
     */
    public static AdListener2 getSkipCallback(FullScreenVideoSlot fs) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = fs.listener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196780L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the listener that receives onSkippedVideo, the last of the forwarded interaction
     * events.
     */
    public static AdListener2 getSkipTarget(FullScreenVideoSlot fs) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = fs.listener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196780L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }
}
