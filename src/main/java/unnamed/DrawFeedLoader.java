/*
 * Loads one draw-feed ad through the TTAdSdk and exposes it through the BaseAd lifecycle.
 * onLoadHandled requests the ad with the slot from buildAdSlot. On success the first ad is kept in
 * drawFeedAd, wrapped in a CsjNativeAd that becomes adRenderer, and the listener is told through
 * onAdLoaded. An empty result or an SDK error goes to both handleLoadFailure and onLoadError.
 * onResume uses the stored ad and onDestroyAd releases it when present, and the static helpers
 * give the anonymous SDK listener a route to the inherited members of the enclosing loader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class DrawFeedLoader extends BaseAd {
    /**
     * Set only by a successful load callback, and null before that or when the result list was
     * empty. onDestroyAd checks for null. onResume reads it without a check once an activity is
     * given, so it needs a prior successful load.
     */
    public TTDrawFeedAd drawFeedAd;

    /**
     * Passes all six arguments to BaseAd unchanged, and this class adds no setup of its own.
     */
    public DrawFeedLoader(Context context, AdLoaderBase adLoaderBase, PositionConfigBean.PositionConfigItem item, AdListener2 adListener, ContentState contentState, String str) {
        super(context, adLoaderBase, item, adListener, contentState, str);
    }

    /**
     * Returns the inherited adListener, which may be null. getCallback and getListener do the same
     * read, and the load callback uses all three.
     */
    public static AdListener2 getAdCallback(DrawFeedLoader drawFeedLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener2 = drawFeedLoader.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196751L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    /**
     * Stores the renderer as adRenderer on the given loader and hands the same object back to the
     * caller.
     */
    public static AbstractAdRenderer setBidResult(DrawFeedLoader drawFeedLoader, AbstractAdRenderer renderer) {
        long currentTimeMillis = System.currentTimeMillis();
        drawFeedLoader.adRenderer = renderer;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196751L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return renderer;
    }

    /**
     * Forwards the message to onLoadError. reportError is identical and serves the SDK error path.
     */
    public static void notifyError(DrawFeedLoader drawFeedLoader, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        drawFeedLoader.onLoadError(str);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196751L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs handleLoadFailure. notifyFailed does the same and serves the empty-result path.
     */
    public static void notifyLoadFailed(DrawFeedLoader drawFeedLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        drawFeedLoader.handleLoadFailure();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196751L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportError(DrawFeedLoader drawFeedLoader, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        drawFeedLoader.onLoadError(str);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196751L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void notifyFailed(DrawFeedLoader drawFeedLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        drawFeedLoader.handleLoadFailure();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196751L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the inherited logTag for the error log line.
     */
    public static String getLogTag(DrawFeedLoader drawFeedLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = drawFeedLoader.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196751L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdListener2 getCallback(DrawFeedLoader drawFeedLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener2 = drawFeedLoader.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196751L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    public static AdListener2 getListener(DrawFeedLoader drawFeedLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener2 = drawFeedLoader.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196751L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    // Reads the ad's inner JSON data through two nested fields and a getter via reflection
    @Override
    public Object getJsonInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Each step reads a member named by a decoded string. If a member is missing, the
        // reflection call throws, and the method lets that propagate.
        JSONObject object = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(this.drawFeedAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196751L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    /**
     * Releases the SDK ad only if one was loaded, then lets BaseAd run its own teardown, so the
     * SDK object is released before the base cleanup.
     */
    @Override
    public void onDestroyAd() {
        long currentTimeMillis = System.currentTimeMillis();
        TTNativeAd tTDrawFeedAd = this.drawFeedAd;
        if (tTDrawFeedAd != null) {
            tTDrawFeedAd.destroy();
        }
        super.onDestroyAd();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196751L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Asks the SDK ad manager for a bidding token for the same slot that loading uses, so a bid
     * and the later load describe one slot. The false flag and the number 9 are passed through as
     * they stand.
     */
    @Override
    public String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 9);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196751L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    public void onLoadHandled() {
        long currentTimeMillis = System.currentTimeMillis();
        // The result arrives through the listener below, not as a return value, and drawFeedAd is
        // set only inside that callback.
        createAdNative2().loadDrawFeedAd(buildAdSlot(), new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
                long currentTimeMillis2 = System.currentTimeMillis();
                // A null or empty list counts as a failure. The failure handler runs first, then
                // the error message is reported, and the method returns without touching
                // drawFeedAd.
                if (list == null || list.isEmpty()) {
                    DrawFeedLoader.notifyFailed(DrawFeedLoader.this);
                    DrawFeedLoader.notifyError(DrawFeedLoader.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - currentTimeMillis2;
                    if (elapsed > 1712487196767L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept. With a list of three ads, index 0 becomes drawFeedAd
                // and the other two are never referenced.
                DrawFeedLoader.this.drawFeedAd = list.get(0);
                DrawFeedLoader drawFeedLoader = DrawFeedLoader.this;
                // The ad's media extra map is passed to reportMapExtras before the renderer is
                // built.
                drawFeedLoader.reportMapExtras(drawFeedLoader.drawFeedAd.getMediaExtraInfo());
                DrawFeedLoader.this.drawFeedAd.setCanInterruptVideoPlay(true);
                DrawFeedLoader drawFeedLoader2 = DrawFeedLoader.this;
                // The renderer is built from the kept ad, the current listener and this loader. It
                // is stored before onAdLoaded fires, so a listener that reacts at once finds
                // adRenderer set.
                DrawFeedLoader.setBidResult(drawFeedLoader2, new CsjNativeAd(drawFeedLoader2.drawFeedAd, DrawFeedLoader.getAdCallback(drawFeedLoader2), DrawFeedLoader.this));
                // The listener is optional. With none attached the ad stays loaded but no one is
                // notified.
                if (DrawFeedLoader.getCallback(DrawFeedLoader.this) != null) {
                    DrawFeedLoader.getListener(DrawFeedLoader.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis2;
                if (elapsed > 1712487196767L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(int i, String str) {
                long currentTimeMillis2 = System.currentTimeMillis();
                // Runs failure handling first, then reports a message built from the code, a
                // decoded string and the SDK message, then writes an info log under the loader's
                // tag. For code 40004 and message m, the text is 40004, then the decoded string,
                // then m.
                DrawFeedLoader.notifyLoadFailed(DrawFeedLoader.this);
                DrawFeedLoader.reportError(DrawFeedLoader.this, i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                LogHelper2.info(DrawFeedLoader.getLogTag(DrawFeedLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis2;
                if (elapsed > 1712487196767L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196751L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Keeps the base result when it is already a BannerAdRender, or when there is no contentState
     * or no container. Otherwise it returns a new BannerAdRender on that container in place of the
     * base result.
     */
    @Override
    public NativeAdViewHolder wrapResponse(NativeAdViewHolder viewHolder) {
        long currentTimeMillis = System.currentTimeMillis();
        NativeAdViewHolder attachNativeView = super.wrapResponse(viewHolder);
        if (attachNativeView instanceof BannerAdRender) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196751L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return attachNativeView;
        }
        ContentState contentState = this.contentState;
        ViewGroup viewGroup;
        if (contentState == null) {
            viewGroup = null;
        } else {
            viewGroup = contentState.getContainer();
        }
        if (viewGroup == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196751L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return attachNativeView;
        }
        // The base result is discarded on this path, and only the new renderer is returned.
        BannerAdRender bannerAdRender = new BannerAdRender(this.context, viewGroup);
        // Gradient colors are taken from getSizes only when it is non-null, and the text color
        // from getCount only when it is non-zero, so zero leaves the renderer's text color
        // unchanged.
        if (this.contentState.getSizes() != null) {
            bannerAdRender.setGradientColors(this.contentState.getSizes());
        }
        if (this.contentState.getCount() != 0) {
            bannerAdRender.setTextColor(this.contentState.getCount());
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196751L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerAdRender;
    }

    /**
     * Gives the ad an activity for app downloads when one is supplied, then calls showAd even when
     * the activity is null.
     */
    @Override
    public void onResume(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (activity != null) {
            this.drawFeedAd.setActivityForDownloadApp(activity);
        }
        showAd();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196751L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
