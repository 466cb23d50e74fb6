/*
 * Wraps a ByteDance express draw-feed ad as a BaseAd so the shared ad pipeline can request a
 * bidding token, load, render, show, inspect and destroy it. buildAdSlot10 sizes the request from
 * the content container or the app screen, and both getBidToken and onLoadHandled use it. The load
 * callback keeps the first returned ad in expressAd and attaches its listeners before calling
 * render. Render results then reach adListener. displayAd, getJsonInfo and destroy all work on
 * that stored ad, so they only do anything useful after a load has succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class TtExpressFeedAd extends BaseAd {

    /**
     * Holds the one ad kept from the last successful load. It stays null before the load callback
     * runs, and destroy sets it back to null.
     */
    public TTNativeExpressAd expressAd;

    public TtExpressFeedAd(final Context context,final AdLoaderBase adLoader,final PositionConfigBean.PositionConfigItem positionConfigItem,final AdListener2 adListener,final ContentState contentState,final String str) {
        super(context,adLoader,positionConfigItem,adListener,contentState,str);
    }

    /**
     * Builds the request for one ad in orientation 1. The express size is given in dp and the
     * image size in raw pixels, taken from the same width and height. For example, a laid-out
     * container of 1080x600 px sends pxToDp(1080) by pxToDp(600) plus an image size of 1080x600. A
     * container that is missing or still 0x0 falls back to the full app screen size.
     */
    public final AdSlot buildAdSlot10() {
        long currentTimeMillis = System.currentTimeMillis();
        int screenWidth = ScreenUtils.getAppScreenWidth();
        int screenHeight = ScreenUtils.getAppScreenHeight();
        ContentState contentState = this.contentState;
        if (contentState != null) {
            ViewGroup container = contentState.getContainer();
            if (container != null) {
                int width = container.getWidth();
                int height = container.getHeight();
                // Prefer the container's size once it has been laid out
                if (width > 0 && height > 0) {
                    screenWidth = width;
                    screenHeight = height;
                }
            }
        }
        // codeId comes from BaseAd and picks the ad slot on the SDK side.
        AdSlot.Builder supportDeepLink = new AdSlot.Builder().setCodeId(this.codeId).setSupportDeepLink(true);
        AdSlot.Builder imageAcceptedSize = supportDeepLink.setAdCount(1).setExpressViewAcceptedSize(FloatConverter.pxToDp(screenWidth), FloatConverter.pxToDp(screenHeight)).setImageAcceptedSize(screenWidth, screenHeight).setOrientation(1);
        // Attaches the bid payload only when one is present. For a null or empty bidAdm the
        // request goes out as a plain non-bidding load.
        if (!TextUtils.isEmpty(this.bidAdm)) {
            imageAcceptedSize.withBid(this.bidAdm);
        }
        // Lets BaseAd add its own load parameters to the same builder, so they must be applied
        // before build() freezes the slot.
        applyAdloadParams(imageAcceptedSize);
        AdSlot build = imageAcceptedSize.build();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        long elapsed = 1712487196748L;
        if (currentTimeMillis2 > elapsed) {    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));    }
        return build;
    }

    @Override
    public Object getJsonInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Reaches the media extra JSON through the SDK's internal objects by reflection
        Object innerAd = ReflectUtils.reflect(expressAd).field(StringDecoder.decode(new byte[]{},new byte[]{})).get();
        Object nestedAd = ReflectUtils.reflect(innerAd).field(StringDecoder.decode(new byte[]{},new byte[]{})).get();
        JSONObject mediaExtra = (JSONObject) ReflectUtils.reflect(nestedAd).method(StringDecoder.decode(new byte[]{},new byte[]{})).get();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        long elapsed = 1712487196748L;
        if (currentTimeMillis2 > elapsed) {    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));    }
        return mediaExtra;
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        super.destroy();
        TTNativeExpressAd ad = this.expressAd;
        if (ad != null) {
            ad.destroy();
            this.expressAd = null;
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        long elapsed = 1712487196748L;
        if (currentTimeMillis2 > elapsed) {    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));    }
    }

    @Override
    public String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        // Uses the same slot as a real load, so the token matches the size and code id that
        // onLoadHandled will later request.
        String str = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot10(), true, 9);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        long elapsed = 1712487196748L;
        if (currentTimeMillis2 > elapsed) {    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));    }
        return str;
    }

    @Override
    public void onLoadHandled() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot slot = buildAdSlot10();
        createAdNative2().loadExpressDrawFeedAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                long currentTimeMillis = System.currentTimeMillis();
                List<TTNativeExpressAd> adList = list;
                // A null or empty list counts as a failure. Unlike onError, it only calls
                // handleLoadFailure and sends no error report.
                if (adList == null || adList.size() == 0) {
                    TtExpressFeedAd.this.handleLoadFailure();
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                    long elapsed2 = 1712487196744L;
                    if (currentTimeMillis3 > elapsed2) {    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));    }
                    return;
                }
                // Only the first ad is kept; the slot asks for one, and any extras would be
                // ignored.
                TtExpressFeedAd.this.expressAd = adList.get(0);
                TtExpressFeedAd outer = TtExpressFeedAd.this;
                // Media extras are reported as soon as the ad arrives, before rendering, so they
                // are sent even if rendering later fails.
                outer.reportMapExtras(outer.expressAd.getMediaExtraInfo());
                TtExpressFeedAd.this.expressAd.setCanInterruptVideoPlay(true);
                TtExpressFeedAd.this.expressAd.setDownloadListener(new AdDownloadListener());
                // The interaction listener must be in place before render() runs, or the render
                // result callbacks would have nowhere to go.
                TtExpressFeedAd.this.expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        long currentTimeMillis = System.currentTimeMillis();
                        if (TtExpressFeedAd.this.adListener != null) {
                            TtExpressFeedAd.this.adListener.onAdClicked();
                        }
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        long elapsed = 1712487196745L;
                        if (currentTimeMillis2 > elapsed) {    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));    }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        long currentTimeMillis = System.currentTimeMillis();
                        if (TtExpressFeedAd.this.adListener != null) {
                            TtExpressFeedAd.this.adListener.onAdPrepared();
                        }
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        long elapsed = 1712487196745L;
                        if (currentTimeMillis2 > elapsed) {    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));    }
                    }

                    @Override
                    public void onRenderFail(View view, String str, int i) {
                        // A render failure is treated as a load failure. It is logged, failed and
                        // reported with the code and message joined into one string.
                        long currentTimeMillis = System.currentTimeMillis();
                        LogHelper2.error(TtExpressFeedAd.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                        TtExpressFeedAd.this.handleLoadFailure();
                        TtExpressFeedAd.this.reportLoadError(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        long elapsed = 1712487196745L;
                        if (currentTimeMillis2 > elapsed) {    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));    }
                    }

                    @Override
                    public void onRenderSuccess(View view, float f, float f2) {
                        long currentTimeMillis = System.currentTimeMillis();
                        if (TtExpressFeedAd.this.adListener != null) {
                            TtExpressFeedAd.this.adListener.onAdLoaded();
                        }
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        long elapsed = 1712487196745L;
                        if (currentTimeMillis2 > elapsed) {    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));    }
                    }
                });
                // Rendering triggers exactly one of onRenderSuccess or onRenderFail on the
                // listener set above.
                TtExpressFeedAd.this.expressAd.render();
                long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
                long elapsed3 = 1712487196744L;
                if (currentTimeMillis4 > elapsed3) {    System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));    }
            }

            @Override
            public void onError(int i, String str) {
                long currentTimeMillis = System.currentTimeMillis();
                LogHelper2.error(TtExpressFeedAd.this.logTag, StringDecoder.decode(new byte[]{},new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                TtExpressFeedAd.this.reportLoadError(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                TtExpressFeedAd.this.handleLoadFailure();
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                long elapsed2 = 1712487196744L;
                if (currentTimeMillis3 > elapsed2) {    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));    }
            }
        });
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        long elapsed4 = 1712487196748L;
        if (currentTimeMillis3 <= elapsed4) {    return;    }
        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void displayAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!(this.expressAd == null || this.expressAd.getExpressAdView().getParent() != null || this.contentState == null || this.contentState.getContainer() == null)) {
            this.contentState.getContainer().addView(this.expressAd.getExpressAdView());
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        long elapsed = 1712487196748L;
        if (currentTimeMillis2 > elapsed) {    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));    }
    }
}
