/*
 * Requests one feed ad through the TTAdSdk feed API and fits it into the BaseAd lifecycle.
 * onLoadHandled builds the slot with buildAdSlot5 and passes it to the native loader. The
 * asynchronous callback then does one of two things: it stores the first returned TTFeedAd in
 * feedAd, wraps it in a CsjNativeAd renderer and notifies adListener, or it sends the failure
 * through handleLoadFailure. getBidToken uses the same slot builder, so bidding and loading share
 * one slot configuration. destroy releases feedAd, and the static accessors expose inherited
 * fields to the anonymous listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class TtFeedAdProvider extends BaseAd {


    /**
     * Null until onFeedAdLoad receives a non-empty list, and null again after destroy. getJsonInfo
     * reads through it.
     */
    public TTFeedAd feedAd;

    /**
     * Passes everything to BaseAd and turns on renderControl. While the flag stays set, every slot
     * from buildAdSlot5 calls supportRenderControl.
     */
    public TtFeedAdProvider(Context context, AdLoaderBase loader, PositionConfigBean.PositionConfigItem positionBean, AdListener2 callback, ContentState callBack2, String str) {
        super(context, loader, positionBean, callback, callBack2, str);
        this.renderControl = true;
    }

    /**
     * Builds a slot for one ad (ad count 1) with a 640x320 accepted image size, deep links
     * allowed, and the unit's codeId, user id and reward extra. applyAdloadParams runs on the
     * builder before the optional render-control and bid flags. A new slot is built on each call,
     * so onLoadHandled and getBidToken each see the current field values.
     */
    public final AdSlot buildAdSlot5() {
        long startTimeInMs = System.currentTimeMillis();
        try {

            AdSlot.Builder builder = new AdSlot.Builder().setCodeId(this.codeId).setSupportDeepLink(true).setAdCount(1)
                    .setImageAcceptedSize(640, 320).setUserID(getUserId()).setMediaExtra(getRewardExtra()).setOrientation(1);
            applyAdloadParams(builder);
            if (this.renderControl) {
                builder.supportRenderControl();
            }
            // A non-empty bidAdm attaches the bid response to the slot. A null or empty bidAdm
            // builds the slot without one.
            if (!TextUtils.isEmpty(this.bidAdm)) {
                builder.withBid(this.bidAdm);
            }
            return builder.build();
        } finally {
            long l = System.currentTimeMillis() - startTimeInMs;
            if (l > 1712487196785L) {
                System.out.println(l + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Reads the SDK's JSON for the loaded ad. It walks three reflected fields down from feedAd,
     * then invokes a method on the last object, with the member names supplied by StringCipher. A
     * reflection failure surfaces as a Throwable, and a result that is not a JSONObject fails at
     * the cast, so callers must handle both.
     */
    @Override
    public Object getJsonInfo() throws Throwable {
        long startTimeInMs = System.currentTimeMillis();
        try {

            JSONObject json = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(this.feedAd).field(StringCipher.decode(new byte[]{}, new byte[]{})).get()).field(StringCipher.decode(new byte[]{}, new byte[]{})).get()).field(StringCipher.decode(new byte[]{}, new byte[]{})).get()).method(StringCipher.decode(new byte[]{}, new byte[]{})).get();
            return json;
        } finally {
            long l = System.currentTimeMillis() - startTimeInMs;
            if (l > 1712487196785L) {
                System.out.println(l + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void destroy() {
        long startTimeInMs = System.currentTimeMillis();
        try {

            // Base cleanup runs before the SDK ad is released. feedAd is then nulled, so a second
            // destroy skips the SDK call.
            super.destroy();
            TTNativeAd tTNativeAd = this.feedAd;
            if (tTNativeAd != null) {
                tTNativeAd.destroy();
                this.feedAd = null;
            }
        } finally {
            long l = System.currentTimeMillis() - startTimeInMs;
            if (l > 1712487196785L) {
                System.out.println(l + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Starts an asynchronous load. Results arrive on the listener below, not here, so returning
     * from this method says nothing about success.
     */
    @Override
    public void onLoadHandled() {
        long startTimeInMs = System.currentTimeMillis();
        try {

            createAdNative2().loadFeedAd(buildAdSlot5(), new TTAdNative.FeedAdListener() {
                @Override
                public void onError(int i, String str) {
                    long startTimeInMs = System.currentTimeMillis();
                    try {

                        // Logs the unit, tag, slot and error. It then runs handleLoadFailure
                        // before reportLoadError, which gets the error code and message joined
                        // into one string.
                        LogHelper2.info(TtFeedAdProvider.getAdUnitName(TtFeedAdProvider.this), StringCipher.decode(new byte[]{}, new byte[]{}) + TtFeedAdProvider.getAdTag(TtFeedAdProvider.this) + StringCipher.decode(new byte[]{}, new byte[]{}) + TtFeedAdProvider.getSlotId(TtFeedAdProvider.this) + StringCipher.decode(new byte[]{}, new byte[]{}) + i + StringCipher.decode(new byte[]{}, new byte[]{}) + str);
                        TtFeedAdProvider.clearAdState(TtFeedAdProvider.this);
                        TtFeedAdProvider.onLoadError(TtFeedAdProvider.this, i + StringCipher.decode(new byte[]{}, new byte[]{}) + str);
                    } finally {
                        long l = System.currentTimeMillis() - startTimeInMs;
                        if (l > 1712487196748L) {
                            System.out.println(l + StringCipher.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onFeedAdLoad(List<TTFeedAd> list) {
                    long startTimeInMs = System.currentTimeMillis();
                    try {

                        LogHelper2.info(TtFeedAdProvider.getAdUnit(TtFeedAdProvider.this), StringCipher.decode(new byte[]{}, new byte[]{}) + TtFeedAdProvider.getAdSourceTag(TtFeedAdProvider.this) + StringCipher.decode(new byte[]{}, new byte[]{}) + TtFeedAdProvider.getPositionCode(TtFeedAdProvider.this));
                        // Only the first ad in the list is kept, even if the SDK returns several.
                        // Its media extra map is reported, and adRenderer is replaced by a
                        // CsjNativeAd that wraps it with adListener and this provider.
                        if (list != null && !list.isEmpty()) {
                            TtFeedAdProvider.this.feedAd = list.get(0);
                            TtFeedAdProvider tTFeedAdProvider = TtFeedAdProvider.this;
                            TtFeedAdProvider.setAdWrapper(tTFeedAdProvider, new CsjNativeAd(tTFeedAdProvider.feedAd, TtFeedAdProvider.getAdCallback(tTFeedAdProvider), TtFeedAdProvider.this));
                            TtFeedAdProvider.this.reportMapExtras(list.get(0).getMediaExtraInfo());
                            // getLoadListener and getFeedListener both return adListener, so this
                            // null check guards the same listener that receives onAdLoaded. With
                            // no listener, the ad is still stored and wrapped.
                            if (TtFeedAdProvider.getLoadListener(TtFeedAdProvider.this) != null) {
                                TtFeedAdProvider.getFeedListener(TtFeedAdProvider.this).onAdLoaded();
                                return;
                            }
                            return;
                        }
                        // A null or empty list counts as a failure. Unlike onError, it only runs
                        // handleLoadFailure and never calls reportLoadError.
                        TtFeedAdProvider.clearAdStateOnEmpty(TtFeedAdProvider.this);
                    } finally {
                        long l = System.currentTimeMillis() - startTimeInMs;
                        if (l > 1712487196748L) {
                            System.out.println(l + StringCipher.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });
        } finally {
            long l = System.currentTimeMillis() - startTimeInMs;
            if (l > 1712487196785L) {
                System.out.println(l + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void onActivityResume(Activity activity) {
        long startTimeInMs = System.currentTimeMillis();
        try {

            // Resuming is handed to the base class's resumeAd, whichever activity resumed.
            resumeAd();
        } finally {
            long l = System.currentTimeMillis() - startTimeInMs;
            if (l > 1712487196785L) {
                System.out.println(l + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public String getBidToken() {
        long startTimeInMs = System.currentTimeMillis();
        try {

            // Builds a new slot through buildAdSlot5 on each call, so the token reflects the
            // current codeId, user id and bidAdm.
            return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot5(), false, 5);
        } finally {
            long l = System.currentTimeMillis() - startTimeInMs;
            if (l > 1712487196785L) {
                System.out.println(l + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * These static accessors give the anonymous FeedAdListener access to inherited fields, and
     * several overlap. getAdUnit and getAdUnitName both return unitId, getAdTag and getAdSourceTag
     * return tag, getPositionCode and getSlotId return codeId, and the three listener getters all
     * return adListener.
     */
    public static String getAdUnit(TtFeedAdProvider ttFeedAdProvider) {
        long startTimeInMs = System.currentTimeMillis();
        try {

            return ttFeedAdProvider.unitId;
        } finally {
            long l = System.currentTimeMillis() - startTimeInMs;
            if (l > 1712487196784L) {
                System.out.println(l + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static void onLoadError(TtFeedAdProvider ttFeedAdProvider, String str) {
        long startTimeInMs = System.currentTimeMillis();
        try {

            // Receives the combined code-and-message string built in onError.
            ttFeedAdProvider.reportLoadError(str);
        } finally {
            long l = System.currentTimeMillis() - startTimeInMs;
            if (l > 1712487196784L) {
                System.out.println(l + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static AbstractAdRenderer setAdWrapper(TtFeedAdProvider ttFeedAdProvider, AbstractAdRenderer adapterSplash) {
        long startTimeInMs = System.currentTimeMillis();
        try {

            // Replaces any previous adRenderer and returns the argument unchanged.
            ttFeedAdProvider.adRenderer = adapterSplash;
            return adapterSplash;
        } finally {
            long l = System.currentTimeMillis() - startTimeInMs;
            if (l > 1712487196784L) {
                System.out.println(l + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static AdListener2 getAdCallback(TtFeedAdProvider ttFeedAdProvider) {
        long startTimeInMs = System.currentTimeMillis();
        try {

            return ttFeedAdProvider.adListener;
        } finally {
            long l = System.currentTimeMillis() - startTimeInMs;
            if (l > 1712487196785L) {
                System.out.println(l + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static AdListener2 getFeedListener(TtFeedAdProvider ttFeedAdProvider) {
        long startTimeInMs = System.currentTimeMillis();
        try {

            return ttFeedAdProvider.adListener;
        } finally {
            long l = System.currentTimeMillis() - startTimeInMs;
            if (l > 1712487196785L) {
                System.out.println(l + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static AdListener2 getLoadListener(TtFeedAdProvider ttFeedAdProvider) {
        long startTimeInMs = System.currentTimeMillis();
        try {

            return ttFeedAdProvider.adListener;
        } finally {
            long l = System.currentTimeMillis() - startTimeInMs;
            if (l > 1712487196785L) {
                System.out.println(l + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static String getAdUnitName(TtFeedAdProvider ttFeedAdProvider) {
        long startTimeInMs = System.currentTimeMillis();
        try {

            return ttFeedAdProvider.unitId;
        } finally {
            long l = System.currentTimeMillis() - startTimeInMs;
            if (l > 1712487196784L) {
                System.out.println(l + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static void clearAdState(TtFeedAdProvider ttFeedAdProvider) {
        long startTimeInMs = System.currentTimeMillis();
        try {

            // clearAdState and clearAdStateOnEmpty both just call handleLoadFailure. onError uses
            // the first and the empty-result path uses the second.
            ttFeedAdProvider.handleLoadFailure();
        } finally {
            long l = System.currentTimeMillis() - startTimeInMs;
            if (l > 1712487196784L) {
                System.out.println(l + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static void clearAdStateOnEmpty(TtFeedAdProvider ttFeedAdProvider) {
        long startTimeInMs = System.currentTimeMillis();
        try {

            ttFeedAdProvider.handleLoadFailure();
        } finally {
            long l = System.currentTimeMillis() - startTimeInMs;
            if (l > 1712487196784L) {
                System.out.println(l + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static String getAdTag(TtFeedAdProvider ttFeedAdProvider) {
        long startTimeInMs = System.currentTimeMillis();
        try {

            return ttFeedAdProvider.tag;
        } finally {
            long l = System.currentTimeMillis() - startTimeInMs;
            if (l > 1712487196784L) {
                System.out.println(l + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static String getPositionCode(TtFeedAdProvider ttFeedAdProvider) {
        long startTimeInMs = System.currentTimeMillis();
        try {

            return ttFeedAdProvider.codeId;
        } finally {
            long l = System.currentTimeMillis() - startTimeInMs;
            if (l > 1712487196784L) {
                System.out.println(l + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static String getAdSourceTag(TtFeedAdProvider ttFeedAdProvider) {
        long startTimeInMs = System.currentTimeMillis();
        try {

            return ttFeedAdProvider.tag;
        } finally {
            long l = System.currentTimeMillis() - startTimeInMs;
            if (l > 1712487196784L) {
                System.out.println(l + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static String getSlotId(TtFeedAdProvider ttFeedAdProvider) {
        long startTimeInMs = System.currentTimeMillis();
        try {

            // getSlotId feeds the error log and getPositionCode the success log. Both read codeId,
            // the same id buildAdSlot5 sends as the slot's code id.
            return ttFeedAdProvider.codeId;
        } finally {
            long l = System.currentTimeMillis() - startTimeInMs;
            if (l > 1712487196784L) {
                System.out.println(l + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
