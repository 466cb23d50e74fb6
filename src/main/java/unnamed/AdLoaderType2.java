/*
 * Wraps a Baidu SDK SplashAd as a splash ad source built on BaseAdSource. loadAd sizes the request
 * from the screen, creates the SplashAd with an anonymous SplashInteractionListener, sets the app
 * SID from SdkCore config and starts loading. The listener forwards cache, present, click, dismiss
 * and failure events to the shared adListener; on failure it records the error and moves on to the
 * next source. The static accessors give that listener access to inherited state. show relies on
 * loadAd having run first, because splashAd is only assigned there.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

public class AdLoaderType2 extends BaseAdSource {

    /**
     * Null until loadAd runs, and replaced by a new instance on every loadAd call.
     */
    private SplashAd splashAd;

    // 构造函数

    public AdLoaderType2(Context context,
                  AdLoaderBase loader,
                  PositionConfigBean.PositionConfigItem configItem,
                  AdListener2 loadListener,
                  ContentState contentState,
                  String codeId) {
        super(context, loader, configItem, loadListener, contentState, codeId);
    }

    // 供监听器读取外部状态的静态访问方法

    public static String getClickTag(AdLoaderType2 source) {
        return source.tag;
    }

    public static String getCodeId(AdLoaderType2 source) {
        return source.codeId;
    }

    public static AdListener2 getAdListener(AdLoaderType2 source) {
        return source.adListener;
    }

    /**
     * Stores the price through the base class, so later bidding sees it.
     */
    public static void reportEcpm(AdLoaderType2 source, Double ecpm) {
        source.setEcpm(ecpm);
    }

    public static String getCloseTag(AdLoaderType2 source) {
        return source.tag;
    }

    public static String getFailTag(AdLoaderType2 source) {
        return source.tag;
    }

    /**
     * Hands control back to the base class, which moves on to the next source in its loading
     * chain.
     */
    public static void requestNextSource(AdLoaderType2 source) {
        source.loadNext();
    }

    public static AdListener2 getPresentListener(AdLoaderType2 source) {
        return source.adListener;
    }

    public static AdListener2 getClickListener(AdLoaderType2 source) {
        return source.adListener;
    }

    public static String getPresentLogTag(AdLoaderType2 source) {
        return source.tag;
    }

    public static String getDismissTag(AdLoaderType2 source) {
        return source.tag;
    }

    public static void recordError(AdLoaderType2 source, String message) {
        source.markFailed(message);
    }

    public static AdListener2 getCacheListener(AdLoaderType2 source) {
        return source.adListener;
    }

    public static AdListener2 getShowListener(AdLoaderType2 source) {
        return source.adListener;
    }

    public static AdListener2 getCloseListener(AdLoaderType2 source) {
        return source.adListener;
    }

    public static String getPresentTag(AdLoaderType2 source) {
        return source.tag;
    }

    public static String getCacheTag(AdLoaderType2 source) {
        return source.tag;
    }

    public static AdListener2 getClickedListener(AdLoaderType2 source) {
        return source.adListener;
    }

    public static AdListener2 getLoadListener(AdLoaderType2 source) {
        return source.adListener;
    }

    public static SplashAd getSplashAd(AdLoaderType2 source) {
        return source.splashAd;
    }

    @Override
    public void destroy() {
        // Base cleanup runs first; the null check covers destroy being called before any loadAd.
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    @Override
    public boolean isAdReady() {
        // Defers entirely to the base class's readiness rules.
        return super.isAdReady();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    public void loadAd() {
        // Size is in dp, not pixels, taken from the current configuration; for example, a screen
        // of 800 by 360 dp sends height 800 and width 360.
        RequestParameters parameters = buildRequestParameters()
                .setHeight(AppContextHolder3.getResources().getConfiguration().screenHeightDp)
                .setWidth(AppContextHolder3.getResources().getConfiguration().screenWidthDp)
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .build();
        // Uses the application context, so the request does not hold on to an Activity.
        splashAd = new SplashAd(AppContextHolder3.getApplicationContext(), codeId, parameters, new SplashInteractionListener() {
            @Override
            public void onAdCacheSuccess() {
                LogHelper2.info(getCacheTag(AdLoaderType2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The price is read and reported only when isLoaded() is true; the load callback
                // below fires either way.
                if (isLoaded()) {
                    // parsePrice turns the SDK's ECPM level string into the numeric price stored
                    // by reportEcpm.
                    double price = parsePrice(getSplashAd(AdLoaderType2.this).getECPMLevel());
                    reportEcpm(AdLoaderType2.this, price);
                }
                // The null check uses getLoadListener but the call uses getCacheListener; both
                // return the same adListener, so the check guards the call.
                if (getLoadListener(AdLoaderType2.this) != null) {
                    getCacheListener(AdLoaderType2.this).onAdLoaded();
                }
            }

            @Override
            public void onADLoaded() {
            }

            @Override
            public void onAdPresent() {
                LogHelper2.info(getPresentTag(AdLoaderType2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getShowListener(AdLoaderType2.this) != null) {
                    getPresentListener(AdLoaderType2.this).onAdPrepared();
                }
                if (getSplashAd(AdLoaderType2.this) != null) {
                    LogHelper2.debugChunked(getPresentLogTag(AdLoaderType2.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + getLoader().getSdkName()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + getCodeId(AdLoaderType2.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            getSplashAd(AdLoaderType2.this).getECPMLevel());

                    // On presentation, this ad reports a bidding win at its own ECPM level.
                    getSplashAd(AdLoaderType2.this).biddingSuccess(getSplashAd(AdLoaderType2.this).getECPMLevel());
                }
            }

            @Override
            public void onAdFailed(String s) {
                LogHelper2.error(getFailTag(AdLoaderType2.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // The failure is recorded before the next source is requested, so the state is
                // already marked failed when loadNext runs.
                recordError(AdLoaderType2.this, s);
                requestNextSource(AdLoaderType2.this);
            }

            @Override
            public void onAdDismissed() {
                LogHelper2.info(getDismissTag(AdLoaderType2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getCloseListener(AdLoaderType2.this) != null) {
                    getAdListener(AdLoaderType2.this).onAdClosed();
                }
            }

            @Override
            public void onAdCacheFailed() {
            }

            @Override
            public void onAdClick() {
                LogHelper2.info(getClickTag(AdLoaderType2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getClickListener(AdLoaderType2.this) != null) {
                    getClickedListener(AdLoaderType2.this).onAdClicked();
                }
            }

            @Override
            public void onLpClosed() {
                LogHelper2.info(getCloseTag(AdLoaderType2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        // The app SID must be set on the ad before load() so the request carries it.
        splashAd.setAppSid(SdkCore.getConfig().getBaiduAppId());
        splashAd.load();
    }

    @Override
    public void show(Activity activity) {
        // Without a container there is nowhere to render, so the load is failed and nothing is
        // shown.
        if (containerHolder.getContainer() == null) {
            LogHelper2.error(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            failLoad(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        splashAd.show(containerHolder.getContainer());
    }

    @Override
    public Object getRawResponse() throws Throwable {
        // Reads a named field from splashAd by reflection, then a field of that object; reflection
        // errors propagate to the caller through throws Throwable.
        return ReflectUtils.reflect((Object)
                ReflectUtils.reflect(splashAd).field(
                        StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    public void reportBiddingFail(AdLoader winerLoader) {
        // Base bookkeeping always runs; the SDK is told of the loss only when an ad object exists.
        super.reportBiddingFail(winerLoader);
        if (splashAd != null) {
            String price = getPriceStatus();
            HashMap map = buildStatsMap(winerLoader);
            LogHelper2.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    getLoader().getSdkName() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    price + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    map.toString());
            // Reports the loss with the price status and the stats map built from the winning
            // loader, which were logged just above.
            splashAd.biddingFail(price, map);
        }
    }

}
