/*
 * Wraps the Baidu ExpressInterstitialAd SDK object as an interstitial ad source that reports
 * itself as INTERACTION. loadAd builds the SDK ad for placementId with the configured Baidu app
 * id, attaches a listener and starts the request; the listener logs each SDK event and relays
 * load, exposure, click and close to adListener, while failures go through reportLoadError and
 * then handleLoadFailure. showAd needs an earlier loadAd that left the ad ready. In bidding mode
 * the price is set from the ad's ECPM level just before the loaded callback, and
 * reportBiddingFailure hands the price status and stats map back to the SDK. The static accessors
 * give the anonymous listener access to the enclosing instance's fields and methods.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * 百度插屏（Java）
 */
public class AdLoaderType10 extends BaseAdSource {

    /**
     * Null until loadAd runs and replaced on every later loadAd; showAd, getRawResponse and
     * reportBiddingFailure all read whichever instance was created last.
     */
    private ExpressInterstitialAd expressAd;

    /**
     * Only stores state through BaseAdSource; no SDK object exists and nothing is requested until
     * loadAd is called.
     */
    public AdLoaderType10(Context context, AdLoaderBase loader,
                          PositionConfigBean.PositionConfigItem configItem,
                          AdListener2 callback, ContentState state, String logTag) {
        super(context, loader, configItem, callback, state, logTag);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    public void loadAd() {
        // Each call builds a fresh SDK object, so a second loadAd drops the reference to the
        // earlier ad and its listener.
        expressAd = new ExpressInterstitialAd(context, placementId);
        // The app id and, below, the listener and request parameters are all set before load() at
        // the end, so the request starts fully configured and its events reach this listener.
        expressAd.setAppSid(SdkCore.getConfig().getBaiduAppId());
        expressAd.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onADLoaded() {
                LogHelper2.info(getLoadLogTag(AdLoaderType10.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdCacheSuccess() {
                LogHelper2.info(getCacheSuccessLogTag(AdLoaderType10.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdCacheFailed() {
                LogHelper2.info(getCacheFailLogTag(AdLoaderType10.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADExposed() {
                LogHelper2.info(getExposeLogTag(AdLoaderType10.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The null check and the call use different accessors, but both return the same
                // adListener field.
                if (getExposeCallback(AdLoaderType10.this) != null) {
                    getExposeListener(AdLoaderType10.this).onAdPrepared();
                }
            }

            // The error is passed on first and handleLoadFailure runs second; onNoAd keeps the
            // same order.
            @Override
            public void onAdFailed(int code, String message) {
                LogHelper2.info(getFailLogTag(AdLoaderType10.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                forwardFailed(AdLoaderType10.this, code, message);
                finishLoadOnFailure(AdLoaderType10.this);
            }

            @Override
            public void onAdClose() {
                LogHelper2.info(getCloseLogTag(AdLoaderType10.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getCloseCallback(AdLoaderType10.this) != null) {
                    getCloseListener(AdLoaderType10.this).onAdClosed();
                }
            }

            @Override
            public void onAdClick() {
                LogHelper2.info(getClickLogTag(AdLoaderType10.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getClickCallback(AdLoaderType10.this) != null) {
                    getClickListener(AdLoaderType10.this).onAdClicked();
                }
            }

            // Handled exactly like onAdFailed; the log tag comes from getAdUnitId, which returns
            // logTag.
            @Override
            public void onNoAd(int code, String message) {
                LogHelper2.info(getAdUnitId(AdLoaderType10.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                forwardNoAd(AdLoaderType10.this, code, message);
                finishLoadOnNoAd(AdLoaderType10.this);
            }

            // Only logs; a failed video download does not fail the load here.
            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                LogHelper2.info(getVideoFailLogTag(AdLoaderType10.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // This callback, not onADLoaded, is where the source tells its listener the ad is
            // loaded, so a loaded ad that never fires it is never reported as loaded.
            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                // in bidding mode the ECPM level reported by the ad becomes the price
                if (AdLoaderType10.this.isBiddingEnabled()) {
                    AdLoaderType10 source = AdLoaderType10.this;
                    // The ECPM level string from the SDK is turned into a double by parsePrice and
                    // then boxed to Double for reportEcpm.
                    double ecpm = source.parsePrice(getExpressAd(source).getECPMLevel());
                    reportEcpm(AdLoaderType10.this, ecpm);
                }
                // The price is stored before onAdLoaded, so a listener reacting to the load can
                // already read it.
                if (getLoadCallback(AdLoaderType10.this) != null) {
                    LogHelper2.info(getLoadedLogTag(AdLoaderType10.this),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    getLoadedListener(AdLoaderType10.this).onAdLoaded();
                }
            }

            @Override
            public void onLpClosed() {
                LogHelper2.info(getLpClosedLogTag(AdLoaderType10.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADExposureFailed() {
                // An exposure failure is reported through onLoadFailed with the same code -100
                // that showAd uses when the ad is not ready.
                AdLoaderType10.this.onLoadFailed(-100,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });

        expressAd.setRequestParameters(buildRequestParameters().build());
        expressAd.load();
    }

    @Override
    public void showAd(Activity activity) {
        // expressAd is null if loadAd was never called; isReady covers a load that is still
        // pending or has failed.
        if (expressAd != null && expressAd.isReady()) {
            expressAd.show(activity);
        } else {
            onLoadFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object getRawResponse() throws Throwable {
        // reads the SDK's inner ad object through two reflected fields
        Object origAd = ReflectUtils.reflect(expressAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        return ReflectUtils.reflect(origAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    public void reportBiddingFailure(AdLoader winner) {
        // The base handling runs first, and the SDK is told about the loss only when an ad object
        // exists.
        super.reportBiddingFailure(winner);
        if (expressAd != null) {
            String ecpm = getPriceStatus();
            // The map built from the winning loader is sent unchanged to biddingFail after being
            // logged.
            HashMap priceInfo = buildStatsMap(winner);
            // The log line joins the SDK name, placement id, price status and map, which are the
            // same values sent to the SDK below.
            LogHelper2.debugChunked(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + getRequest().getSdkName() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + priceInfo.toString());
            expressAd.biddingFail(ecpm, priceInfo);
        }
    }

    /**
     * These accessors return fields of the given instance; several return the same field, for
     * example getLoadCallback, getLoadedListener, getExposeCallback and getClickListener all
     * return adListener.
     */
    public static AdListener2 getLoadCallback(AdLoaderType10 adLoaderType10) {
        return adLoaderType10.adListener;
    }

    /**
     * Every String accessor in this group, getAdUnitId included, returns logTag.
     */
    public static String getLoadLogTag(AdLoaderType10 adLoaderType10) {
        return adLoaderType10.logTag;
    }

    public static AdListener2 getLoadedListener(AdLoaderType10 adLoaderType10) {
        return adLoaderType10.adListener;
    }

    public static String getCacheSuccessLogTag(AdLoaderType10 adLoaderType10) {
        return adLoaderType10.logTag;
    }

    public static String getCacheFailLogTag(AdLoaderType10 adLoaderType10) {
        return adLoaderType10.logTag;
    }

    public static AdListener2 getExposeCallback(AdLoaderType10 adLoaderType10) {
        return adLoaderType10.adListener;
    }

    public static String getExposeLogTag(AdLoaderType10 adLoaderType10) {
        return adLoaderType10.logTag;
    }

    public static AdListener2 getExposeListener(AdLoaderType10 adLoaderType10) {
        return adLoaderType10.adListener;
    }

    public static String getFailLogTag(AdLoaderType10 adLoaderType10) {
        return adLoaderType10.logTag;
    }

    /**
     * Identical to forwardNoAd; both call reportLoadError with the SDK's code and message.
     */
    public static void forwardFailed(AdLoaderType10 adLoaderType10, int i, String s) {
        adLoaderType10.reportLoadError(i, s);
    }

    /**
     * Identical to finishLoadOnNoAd; both call handleLoadFailure after the error has been
     * forwarded.
     */
    public static void finishLoadOnFailure(AdLoaderType10 adLoaderType10) {
        adLoaderType10.handleLoadFailure();
    }

    public static String getCloseLogTag(AdLoaderType10 adLoaderType10) {
        return adLoaderType10.logTag;
    }

    public static AdListener2 getCloseCallback(AdLoaderType10 adLoaderType10) {
        return adLoaderType10.adListener;
    }

    public static AdListener2 getCloseListener(AdLoaderType10 adLoaderType10) {
        return adLoaderType10.adListener;
    }

    public static String getClickLogTag(AdLoaderType10 adLoaderType10) {
        return adLoaderType10.logTag;
    }

    public static AdListener2 getClickCallback(AdLoaderType10 adLoaderType10) {
        return adLoaderType10.adListener;
    }

    public static AdListener2 getClickListener(AdLoaderType10 adLoaderType10) {
        return adLoaderType10.adListener;
    }

    public static String getAdUnitId(AdLoaderType10 adLoaderType10) {
        return adLoaderType10.logTag;
    }

    public static void forwardNoAd(AdLoaderType10 adLoaderType10, int i, String s) {
        adLoaderType10.reportLoadError(i, s);
    }

    public static void finishLoadOnNoAd(AdLoaderType10 adLoaderType10) {
        adLoaderType10.handleLoadFailure();
    }

    public static String getVideoFailLogTag(AdLoaderType10 adLoaderType10) {
        return adLoaderType10.logTag;
    }

    public static String getLpClosedLogTag(AdLoaderType10 adLoaderType10) {
        return adLoaderType10.logTag;
    }

    /**
     * Takes a boxed Double; the primitive from parsePrice is autoboxed at the call site in
     * onVideoDownloadSuccess.
     */
    public static void reportEcpm(AdLoaderType10 adLoaderType10, Double double1) {
        adLoaderType10.setPrice(double1);
    }

    /**
     * Used when reading the ECPM level, which is null only if loadAd has not run, but the listener
     * exists only after loadAd.
     */
    public static ExpressInterstitialAd getExpressAd(AdLoaderType10 adLoaderType10) {
        return adLoaderType10.expressAd;
    }

    public static String getLoadedLogTag(AdLoaderType10 adLoaderType10) {
        return adLoaderType10.logTag;
    }
}
