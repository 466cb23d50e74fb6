/*
 * Wraps a UnifiedBannerView from the com.qq.e ads SDK as an ad in the loader framework inherited
 * from GdtRewardVideoAdapter. onLoadHandled builds the view on the current Activity and starts the
 * load. SDK callbacks go to the shared adListener, receipt records the eCPM price and extra info,
 * and a no-ad result ends the load once. Bid methods send win or loss notices through the view,
 * attachBanner places it in the holder's container, and readAdJson walks SDK fields by reflection.
 * The view calls in the bid, attach and destroy methods are skipped while bannerView is null, so
 * onLoadHandled must run before they do anything.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

public class BannerAd extends GdtRewardVideoAdapter {
    private UnifiedBannerView bannerView;
    private boolean loadFailed;

    public BannerAd(Context context, AdLoaderBase loader, PositionConfigBean.PositionConfigItem configItem, AdListener2 adListener2, ContentState contentState, String unitId) {
        super(context, loader, configItem, adListener2, contentState, unitId);
    }

    /**
     * The static accessors from here down let the anonymous listener in onLoadHandled reach this
     * instance; several return the same adListener field under different names.
     */
    public static UnifiedBannerView getBannerView(BannerAd ad) {
        return ad.bannerView;
    }

    public static AdListener2 getAdListener(BannerAd ad) {
        return ad.adListener;
    }

    public static void finishLoading(BannerAd ad) {
        ad.notifyFinished();
    }

    public static AdListener2 getExposureListener(BannerAd ad) {
        return ad.adListener;
    }

    /**
     * Returns the value it was given, so the call can also be used as an expression.
     */
    public static boolean setLoadFailed(BannerAd ad, boolean failed) {
        ad.loadFailed = failed;
        return failed;
    }

    public static AdListener2 getClickCheckListener(BannerAd ad) {
        return ad.adListener;
    }

    public static boolean isLoadFailed(BannerAd ad) {
        return ad.loadFailed;
    }

    public static void reportError(BannerAd ad, String message) {
        ad.setErrorMessage(message);
    }

    public static AdListener2 getClickListener(BannerAd ad) {
        return ad.adListener;
    }

    public static AdListener2 getLoadListener(BannerAd ad) {
        return ad.adListener;
    }

    public static String getUnitId(BannerAd ad) {
        return ad.unitId;
    }

    public static AdListener2 getCloseListener(BannerAd ad) {
        return ad.adListener;
    }

    public static AdListener2 getExposureCheckListener(BannerAd ad) {
        return ad.adListener;
    }

    public static AdListener2 getLoadedListener(BannerAd ad) {
        return ad.adListener;
    }

    @Override
    public Object getJsonInfo() throws Throwable {
        // Any failed reflection step in readAdJson propagates as a Throwable to the caller.
        return readAdJson();
    }

    @Override
    public void sendLoadRequest(String adName, int ecpm) {
        if (bannerView != null) {
            LogHelper2.debugChunked(unitId, StringDecoder.decode(new byte[]{}, new byte[]{}) + getLoader().getSdkName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adName + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
            // Passes the ecpm and adName given by the caller along with a fixed value of 1,
            // unchanged.
            bannerView.sendLossNotification(ecpm, 1, adName);
        }
    }

    @Override
    public void destroy() {
        // The parent cleanup runs even when no view was ever built.
        super.destroy();
        LogHelper2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    @Override
    public void onBidReady() {
        if (bannerView != null) {
            // ecpm is the inherited field, not a parameter.
            bannerView.sendWinNotification(ecpm);
        }
    }

    @Override
    public void onLoadHandled() {
        // The banner view needs an Activity, so without one the load is finished with an error and
        // nothing is requested.
        if (getActivity() == null) {
            String error = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogHelper2.info(unitId, error);
            notifyFinished();
            setErrorMessage(error);
            // The toast appears only when the SDK config is in debug mode.
            if (SdkCore.getConfig().isDebug()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + adName + " " + error, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        UnifiedBannerADListener listener = new UnifiedBannerADListener() {

            @Override
            public void onADClicked() {
                if (getClickCheckListener(BannerAd.this) != null) {
                    getClickListener(BannerAd.this).onAdClicked();
                }
            }

            @Override
            public void onADClosed() {
                if (getCloseListener(BannerAd.this) != null) {
                    getAdListener(BannerAd.this).onAdClosed();
                }
            }

            @Override
            public void onADExposure() {
                if (getExposureCheckListener(BannerAd.this) != null) {
                    getExposureListener(BannerAd.this).onAdPrepared();
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADReceive() {
                // bannerView is already assigned here because loadAD is called only after the
                // constructor result is stored.
                setBidPrice(getBannerView(BannerAd.this).getECPM(), getBannerView(BannerAd.this).getECPMLevel());
                handleCustomData(getBannerView(BannerAd.this).getExtraInfo());
                if (getLoadListener(BannerAd.this) != null) {
                    getLoadedListener(BannerAd.this).onAdLoaded();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                LogHelper2.info(getUnitId(BannerAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode());
                // The loadFailed flag makes repeated no-ad callbacks report only once: the first
                // call does the work and sets it to true at the end.
                if (!isLoadFailed(BannerAd.this)) {
                    // The values "", 0 and 3 are passed to the inherited bid request as they
                    // stand.
                    sendBidRequest("", 0, 3);
                    finishLoading(BannerAd.this);
                    reportError(BannerAd.this, adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                    setLoadFailed(BannerAd.this, true);
                }
            }
        };
        Activity activity = getActivity();
        // TextUtils.isEmpty treats null and "" alike, so either one picks the three-argument
        // constructor, and any other value is passed as the request id with a null fourth
        // argument.
        if (TextUtils.isEmpty(requestId)) {
            bannerView = new UnifiedBannerView(activity, placementId, listener);
        } else {
            bannerView = new UnifiedBannerView(activity, placementId, listener, null, requestId);
        }
        // 0 表示关闭自动刷新
        bannerView.setRefresh(0);
        // Refresh is set before the first load so it already applies to that load.
        bannerView.loadAD();
    }

    @Override
    public boolean canShow() {
        // Reports the ad as showable regardless of load state.
        return true;
    }

    @Override
    public void attachBanner(Activity activity_) {
        // Needs the view, the holder and its container all present, otherwise nothing happens.
        if (bannerView != null && !(containerHolder == null || containerHolder.getContainer() == null)) {
            // Android's addView throws if the child already has a parent, so a second call leaves
            // the view where it is.
            if (bannerView.getParent() == null) {
                containerHolder.getContainer().addView(bannerView);
                // Hands this::destroy to ViewRemoveHelper together with the container and the
                // view.
                ViewRemoveHelper.attachRemoveListener(containerHolder.getContainer(), bannerView, this::destroy);
            }
        }
    }

    // 通过反射逐层读取广告对象内部保存的 JSON 数据
    public JSONObject readAdJson() throws Throwable {
        // Each step reads one named field, passing the class that declares it, and the object read
        // becomes the input of the next step.
        Object bannerInternal = ReflectionUtils.getFieldValue(bannerView, bannerView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This field is looked up two superclasses above the runtime class.
        Object baseInternal = ReflectionUtils.getFieldValue(bannerInternal, bannerInternal.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null value at any step throws a NullPointerException on the next getClass call.
        Object nestedInternal = ReflectionUtils.getFieldValue(baseInternal, baseInternal.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object innerHolder = ReflectionUtils.getFieldValue(nestedInternal, nestedInternal.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This field is looked up on the direct superclass.
        Object parentHolder = ReflectionUtils.getFieldValue(innerHolder, innerHolder.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object dataHolder = ReflectionUtils.getFieldValue(parentHolder, parentHolder.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object dataInner = ReflectionUtils.getFieldValue(dataHolder, dataHolder.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object dataSource = ReflectionUtils.getFieldValue(dataInner, dataInner.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Looked up on the direct superclass, like the step before the final one.
        Object jsonOwner = ReflectionUtils.getFieldValue(dataSource, dataSource.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cast throws ClassCastException if the last field is not a JSONObject.
        return (JSONObject) ReflectionUtils.getFieldValue(jsonOwner, jsonOwner.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
