/*
 * Loads and shows a splash (app-open) ad through the TTAdSdk/CSJSplashAd API, and can also set up
 * a "click eye" window that keeps the splash view alive in a small floating window after the ad
 * closes. onLoadHandled builds an AdSlot with buildAdSlot6 and requests the ad with a 5000 ms
 * timeout. On render success it stores the CSJSplashAd in splashAd and routes the ad's show, click
 * and close events to the shared AdListener2. showAd then puts the stored ad's view into the
 * container from containerHolder. When useIcon is set, showAd also fills the SplashManager
 * singleton with the view's screen position, the window size and the click-eye size, so the SDK
 * callbacks in SplashClickEyeCallback can later attach or dismiss the window. The many static
 * one-line helpers give the anonymous callbacks the loader's slotId, its listener or its failure
 * handlers; showAd does nothing until a render success has stored splashAd.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;

import org.json.JSONObject;

/**
 * 开屏 Splash
 */
public class SplashAdLoader extends BaseAd {
    /**
     * Read once from configItem.isUseIcon() in the constructor and fixed afterwards; it chooses
     * the container-sized AdSlot in buildAdSlot6, the click-eye setup in showAd, and the dismiss
     * step in onSplashAdClose.
     */
    public final boolean useIcon;
    /**
     * Null until onSplashRenderSuccess assigns it; showAd, getSourceObject and getJsonInfo all
     * read this field, so before a successful render they see null.
     */
    public CSJSplashAd splashAd;
    /**
     * Assigned only by showAd, on the useIcon path, when the ad returned a non-null splash view;
     * it is the same object registered with setSplashClickEyeListener.
     */
    public SplashClickEyeCallback clickEyeCallback;
    /**
     * Holds the SplashManager singleton once showAd has set up the click eye; logClickEyeState
     * treats null here as "setup never happened" and logs nothing in that case.
     */
    public SplashManager clickEyeManager;

    /**
     * The context, loader, config, listener, container holder and unique name all go to BaseAd;
     * only the icon flag is kept in this class.
     */
    public SplashAdLoader(Context context, AdLoaderBase adLoader, PositionConfigBean.PositionConfigItem configItem, AdListener2 listener, ContentState containerHolder, String adUniqueName) {
        super(context, adLoader, configItem, listener, containerHolder, adUniqueName);
        useIcon = configItem.isUseIcon();
    }

    /**
     * Gives the render-success callback the loader's slotId, which it uses as the log tag; the
     * other slotIdFor helpers below return the same field for their own callbacks.
     */
    public static String slotIdForRenderSuccess(SplashAdLoader splashAdLoader) {
        // elapsed-time check around each call; the threshold is never reached
        long start = System.currentTimeMillis();
        String adUniqueName = splashAdLoader.slotId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196777L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adUniqueName;
    }

    /**
     * Returns the same listener field as listenerForClick; the click callback reads it once for
     * the null check and again to make the call.
     */
    public static AdListener2 listenerForClickCheck(SplashAdLoader splashAdLoader) {
        long start = System.currentTimeMillis();
        AdListener2 adListener = splashAdLoader.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196777L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Used by onSplashAdShow to forward the show event as onAdPrepared.
     */
    public static AdListener2 listenerForShow(SplashAdLoader splashAdLoader) {
        long start = System.currentTimeMillis();
        AdListener2 adListener = splashAdLoader.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196777L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String slotIdForAdClick(SplashAdLoader splashAdLoader) {
        long start = System.currentTimeMillis();
        String adUniqueName = splashAdLoader.slotId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196777L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adUniqueName;
    }

    /**
     * Returns the listener that onSplashAdClose calls onAdClosed on when the close type is 2 or 4,
     * after onAdReset.
     */
    public static AdListener2 listenerForCloseType2Or4(SplashAdLoader splashAdLoader) {
        long start = System.currentTimeMillis();
        AdListener2 adListener = splashAdLoader.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196777L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String slotIdForCloseType1(SplashAdLoader splashAdLoader) {
        long start = System.currentTimeMillis();
        String adUniqueName = splashAdLoader.slotId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196777L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adUniqueName;
    }

    /**
     * Listener for any close type other than 1, 2, 3 or 4; like the other close helpers, it
     * returns the single listener field.
     */
    public static AdListener2 listenerForOtherClose(SplashAdLoader splashAdLoader) {
        long start = System.currentTimeMillis();
        AdListener2 adListener = splashAdLoader.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196777L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String slotIdForAdShow(SplashAdLoader splashAdLoader) {
        long start = System.currentTimeMillis();
        String adUniqueName = splashAdLoader.slotId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196777L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adUniqueName;
    }

    /**
     * Runs the base class handleLoadFailure; the load-fail callback calls this before
     * reportLoadFailure, so cleanup happens before the failure message is recorded.
     */
    public static void cleanupOnLoadFail(SplashAdLoader splashAdLoader) {
        long start = System.currentTimeMillis();
        splashAdLoader.handleLoadFailure();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196777L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands the already formatted text (error code, a separator from StringDecoder, then the SDK
     * message) to markFailed.
     */
    public static void reportRenderFailure(SplashAdLoader splashAdLoader, String message) {
        long start = System.currentTimeMillis();
        splashAdLoader.markFailed(message);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196777L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The 2-or-4 close branch calls onAdReset on this listener before it calls onAdClosed.
     */
    public static AdListener2 listenerForReset(SplashAdLoader splashAdLoader) {
        long start = System.currentTimeMillis();
        AdListener2 adListener = splashAdLoader.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196777L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Same markFailed call as reportRenderFailure; load failures and render failures are recorded
     * the same way and differ only in their log tags.
     */
    public static void reportLoadFailure(SplashAdLoader splashAdLoader, String message) {
        long start = System.currentTimeMillis();
        splashAdLoader.markFailed(message);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196777L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Render failures go through the same handleLoadFailure cleanup as load failures, so a render
     * error leaves the loader in the same state as a failed load.
     */
    public static void cleanupOnRenderFail(SplashAdLoader splashAdLoader) {
        long start = System.currentTimeMillis();
        splashAdLoader.handleLoadFailure();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196777L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String slotIdForCloseType3(SplashAdLoader splashAdLoader) {
        long start = System.currentTimeMillis();
        String adUniqueName = splashAdLoader.slotId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196777L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adUniqueName;
    }

    public static AdListener2 listenerForClick(SplashAdLoader splashAdLoader) {
        long start = System.currentTimeMillis();
        AdListener2 adListener = splashAdLoader.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196777L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener2 listenerForShowCheck(SplashAdLoader splashAdLoader) {
        long start = System.currentTimeMillis();
        AdListener2 adListener = splashAdLoader.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196777L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener2 listenerForCloseType3Check(SplashAdLoader splashAdLoader) {
        long start = System.currentTimeMillis();
        AdListener2 adListener = splashAdLoader.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196777L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener2 listenerForCloseType1(SplashAdLoader splashAdLoader) {
        long start = System.currentTimeMillis();
        AdListener2 adListener = splashAdLoader.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196777L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener2 listenerForCloseType1Check(SplashAdLoader splashAdLoader) {
        long start = System.currentTimeMillis();
        AdListener2 adListener = splashAdLoader.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196777L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String slotIdForRenderFail(SplashAdLoader splashAdLoader) {
        long start = System.currentTimeMillis();
        String adUniqueName = splashAdLoader.slotId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196777L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adUniqueName;
    }

    /**
     * Three cases: with useIcon and a recorded manager, it logs the manager's clickEyeReady flag
     * as a warning; with useIcon but no manager (showAd never set one), it does nothing; without
     * useIcon, it writes a debug log only.
     */
    public static void logClickEyeState(SplashAdLoader splashAdLoader) {
        long start = System.currentTimeMillis();
        boolean useIcon = splashAdLoader.useIcon;
        SplashManager manager;
        if (useIcon && (manager = splashAdLoader.clickEyeManager) != null) {
            boolean ready = manager.clickEyeReady;
            String message = StringDecoder.decode(new byte[]{},
                    new byte[]{}) + ready;
            LogHelper2.warn(null, message);
            // The toast appears only in debug mode and only when the click eye was not ready,
            // which makes a close before the SDK's ready signal visible during testing; 0 is
            // Toast.LENGTH_SHORT.
            if (SdkCore.isDebugMode() && !ready) {
                Toast.makeText(splashAdLoader.context, message, 0).show();
            }
        } else if (!useIcon) {
            LogHelper2.debugChunked(null,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196777L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String slotIdForCloseType2Or4(SplashAdLoader splashAdLoader) {
        long start = System.currentTimeMillis();
        String adUniqueName = splashAdLoader.slotId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196777L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adUniqueName;
    }

    public static AdListener2 listenerForCloseType2Or4Check(SplashAdLoader splashAdLoader) {
        long start = System.currentTimeMillis();
        AdListener2 adListener = splashAdLoader.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196777L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener2 listenerForLoadedCheck(SplashAdLoader splashAdLoader) {
        long start = System.currentTimeMillis();
        AdListener2 adListener = splashAdLoader.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196777L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener2 listenerForCloseType3(SplashAdLoader splashAdLoader) {
        long start = System.currentTimeMillis();
        AdListener2 adListener = splashAdLoader.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196777L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String slotIdForAdClose(SplashAdLoader splashAdLoader) {
        long start = System.currentTimeMillis();
        String adUniqueName = splashAdLoader.slotId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196777L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adUniqueName;
    }

    public static String slotIdForLoadFail(SplashAdLoader splashAdLoader) {
        long start = System.currentTimeMillis();
        String adUniqueName = splashAdLoader.slotId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196777L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adUniqueName;
    }

    public static AdListener2 listenerForLoaded(SplashAdLoader splashAdLoader) {
        long start = System.currentTimeMillis();
        AdListener2 adListener = splashAdLoader.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196777L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener2 listenerForOtherCloseCheck(SplashAdLoader splashAdLoader) {
        long start = System.currentTimeMillis();
        AdListener2 adListener = splashAdLoader.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196777L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * On the icon path the accepted image size starts at 1080x1920 and is then replaced by the
     * container size when it is measured, else by the app screen size; with a null container the
     * 1080x1920 default stays. Example: a 1080x2200 container gives 1080x2200, and a container not
     * yet laid out (0x0) gives the screen size.
     */
    public final AdSlot buildAdSlot6() {
        long start = System.currentTimeMillis();
        AdSlot build;
        if (this.useIcon) {
            AdSlot.Builder imageAcceptedSize = new AdSlot.Builder().setCodeId(this.codeId).setImageAcceptedSize(1080, 1920);
            ViewGroup container = this.containerHolder.getContainer();
            if (container != null) {
                int width = container.getWidth();
                int height = container.getHeight();
                // Both sides must be positive; a view that has not been measured reports 0, which
                // would request a zero-sized image.
                if (width > 0 && height > 0) {
                    imageAcceptedSize.setImageAcceptedSize(width, height);
                } else {
                    imageAcceptedSize.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }
            // The bid response is attached only when it is non-empty, so a plain (non-bidding)
            // load sends no bid string.
            if (!TextUtils.isEmpty(this.bidAdm)) {
                imageAcceptedSize.withBid(this.bidAdm);
            }
            // Shared load parameters from the base class are added to this builder before build(),
            // so they end up in the same slot as the size and bid.
            applyAdloadParams(imageAcceptedSize);
            build = imageAcceptedSize.build();
        } else {
            // Without the icon flag the base class slot is used unchanged.
            build = buildAdSlot();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196777L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return build;
    }

    @Override
    public Object getJsonInfo() throws Throwable {
        long start = System.currentTimeMillis();
        Object obj = ReflectUtils.reflect(this.splashAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object obj2 = ReflectUtils.reflect(obj).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        JSONObject object = (JSONObject) ReflectUtils.reflect(obj2).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196777L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    public String getBidToken() {
        long start = System.currentTimeMillis();
        // Builds the slot with buildAdSlot6 so the token is requested for the same slot shape that
        // onLoadHandled will load; the true flag and the 3 are passed to getBiddingToken as they
        // stand.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot6(), true, 3);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196777L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    public void onLoadHandled() {
        long start = System.currentTimeMillis();
        // The slot is built at load time, so the container size read in buildAdSlot6 is the size
        // at the moment of the request.
        AdSlot buildAdSlot6 = buildAdSlot6();
        // The trailing 5000 is the load timeout in milliseconds given to loadSplashAd; every
        // result arrives through the anonymous listener below.
        createAdNative2().loadSplashAd(buildAdSlot6, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadFail(CSJAdError error) {
                long start2 = System.currentTimeMillis();
                // Cleanup runs first, then the failure is recorded as code, separator and message,
                // for example code 40001 with message "timeout" forms one string starting with
                // 40001.
                SplashAdLoader.cleanupOnLoadFail(SplashAdLoader.this);
                SplashAdLoader.reportLoadFailure(SplashAdLoader.this, error.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMsg());
                LogHelper2.info(SplashAdLoader.slotIdForLoadFail(SplashAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed2 = System.currentTimeMillis() - start2;
                if (elapsed2 > 1712487196778L) {
                    System.out.println(elapsed2 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                long start2 = System.currentTimeMillis();
                // Render failure takes the same two steps as load failure, but its message and log
                // tag come from the render-specific helpers.
                SplashAdLoader.cleanupOnRenderFail(SplashAdLoader.this);
                SplashAdLoader.reportRenderFailure(SplashAdLoader.this, error.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMsg());
                LogHelper2.info(SplashAdLoader.slotIdForRenderFail(SplashAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed2 = System.currentTimeMillis() - start2;
                if (elapsed2 > 1712487196778L) {
                    System.out.println(elapsed2 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                long start2 = System.currentTimeMillis();
                LogHelper2.info(SplashAdLoader.slotIdForRenderSuccess(SplashAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The ad is stored before onAdLoaded is called, so a listener that calls showAd
                // straight away finds splashAd set.
                SplashAdLoader.this.splashAd = ad;
                SplashAdLoader.this.reportMapExtras(ad.getMediaExtraInfo());
                // The listener is optional; a null listener means the load result is stored
                // without notifying anyone.
                if (SplashAdLoader.listenerForLoadedCheck(SplashAdLoader.this) != null) {
                    SplashAdLoader.listenerForLoaded(SplashAdLoader.this).onAdLoaded();
                }
                // Only ads whose interaction type equals 4 get an AdDownloadListener; for other
                // ads no download listener is set.
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new AdDownloadListener());
                }
                // Show, click and close callbacks are registered after onAdLoaded has been called,
                // on the same ad object that was stored in splashAd.
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdClick(CSJSplashAd clickedAd) {
                        long start3 = System.currentTimeMillis();
                        LogHelper2.info(SplashAdLoader.slotIdForAdClick(SplashAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (SplashAdLoader.listenerForClickCheck(SplashAdLoader.this) != null) {
                            // A click is forwarded as onAdClicked only when a listener exists.
                            SplashAdLoader.listenerForClick(SplashAdLoader.this).onAdClicked();
                        }
                        long elapsed3 = System.currentTimeMillis() - start3;
                        if (elapsed3 > 1712487196762L) {
                            System.out.println(elapsed3 + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd closedAd, int closeType) {
                        long start3 = System.currentTimeMillis();
                        LogHelper2.info(SplashAdLoader.slotIdForAdClose(SplashAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + closeType);
                        SplashAdLoader.logClickEyeState(SplashAdLoader.this);
                        if (closeType == 1) {
                            LogHelper2.info(SplashAdLoader.slotIdForCloseType1(SplashAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (SplashAdLoader.listenerForCloseType1Check(SplashAdLoader.this) != null) {
                                SplashAdLoader.listenerForCloseType1(SplashAdLoader.this).onAdClosed();
                            }
                        } else if (closeType == 2 || closeType == 4) {
                            LogHelper2.info(SplashAdLoader.slotIdForCloseType2Or4(SplashAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (SplashAdLoader.listenerForCloseType2Or4Check(SplashAdLoader.this) != null) {
                                // For close types 2 and 4 the listener is reset before it is
                                // closed; a close type 2 with a listener gives onAdReset followed
                                // by onAdClosed.
                                SplashAdLoader.listenerForReset(SplashAdLoader.this).onAdReset();
                                SplashAdLoader.listenerForCloseType2Or4(SplashAdLoader.this).onAdClosed();
                            }
                        } else if (closeType == 3) {
                            LogHelper2.info(SplashAdLoader.slotIdForCloseType3(SplashAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (SplashAdLoader.listenerForCloseType3Check(SplashAdLoader.this) != null) {
                                SplashAdLoader.listenerForCloseType3(SplashAdLoader.this).onAdClosed();
                            }
                        } else if (SplashAdLoader.listenerForOtherCloseCheck(SplashAdLoader.this) != null) {
                            SplashAdLoader.listenerForOtherClose(SplashAdLoader.this).onAdClosed();
                        }
                        // Reads the singleton directly, not the clickEyeManager field, so this
                        // check works even when showAd never recorded the manager.
                        boolean ready = SplashManager.getInstance().clickEyeReady;
                        // With the icon flag set, the floating window is dismissed when the SDK
                        // has not reported it ready; once onSplashClickEyeReadyToShow has set the
                        // flag, the window is kept after the close.
                        if (SplashAdLoader.this.useIcon && !ready) {
                            SplashManager.getInstance().dismiss();
                        }
                        long elapsed3 = System.currentTimeMillis() - start3;
                        if (elapsed3 > 1712487196762L) {
                            System.out.println(elapsed3 + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onSplashAdShow(CSJSplashAd shownAd) {
                        long start3 = System.currentTimeMillis();
                        LogHelper2.info(SplashAdLoader.slotIdForAdShow(SplashAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (SplashAdLoader.listenerForShowCheck(SplashAdLoader.this) != null) {
                            // The SDK's show event is reported to the listener as onAdPrepared.
                            SplashAdLoader.listenerForShow(SplashAdLoader.this).onAdPrepared();
                        }
                        long elapsed3 = System.currentTimeMillis() - start3;
                        if (elapsed3 > 1712487196762L) {
                            System.out.println(elapsed3 + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                });
                long elapsed2 = System.currentTimeMillis() - start2;
                if (elapsed2 > 1712487196778L) {
                    System.out.println(elapsed2 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onSplashLoadSuccess() {
                long start2 = System.currentTimeMillis();
                long elapsed2 = System.currentTimeMillis() - start2;
                if (elapsed2 > 1712487196778L) {
                    System.out.println(elapsed2 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        }, 5000);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196777L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long start = System.currentTimeMillis();
        if (this.splashAd != null && this.containerHolder != null && this.containerHolder.getContainer() != null) {
            // The splash view is attached to the container before any click-eye setup, because the
            // setup below reads the view's on-screen position.
            this.splashAd.showSplashView(this.containerHolder.getContainer());
            if (this.useIcon) {
                LogHelper2.warn(this.slotId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                CSJSplashAd ad = this.splashAd;
                View splashView = ad.getSplashView();
                // Click-eye setup needs the SDK's splash view; if getSplashView returns null the
                // ad still shows, but no callback or manager state is set.
                if (splashView != null) {
                    // The callback's own useIcon comes from containerHolder.getReady(), not from
                    // this loader's useIcon, so the two flags can differ.
                    SplashClickEyeCallback splashClickEyeCallback = new SplashClickEyeCallback(activity, ad, this.containerHolder.getContainer(), splashView, this.containerHolder.getReady());
                    this.clickEyeCallback = splashClickEyeCallback;
                    ad.setSplashClickEyeListener(splashClickEyeCallback);
                    SplashManager splashManager = SplashManager.getInstance();
                    this.clickEyeManager = splashManager;
                    View decorView = activity.getWindow().getDecorView();
                    // The manager keeps the ad only through a SoftReference, so the singleton does
                    // not hold it strongly after the ad is gone.
                    splashManager.splashAdRef = new SoftReference<>(ad);
                    splashManager.splashView = splashView;
                    // Writes the splash view's screen x and y into the manager's location array;
                    // the window size is taken from the activity's decor view.
                    splashView.getLocationOnScreen(splashManager.location);
                    splashManager.screenWidth = decorView.getWidth();
                    splashManager.screenHeight = decorView.getHeight();
                    Context applicationContext = SdkCore.getApplication();
                    // The shorter side of the display in pixels, so the fallback size is the same
                    // in portrait and landscape.
                    int min = Math.min(applicationContext.getApplicationContext().getResources().getDisplayMetrics().heightPixels, applicationContext.getApplicationContext().getResources().getDisplayMetrics().widthPixels);
                    SoftReference<CSJSplashAd> softReference = splashManager.splashAdRef;
                    // Uses the SDK-provided click-eye size (in dp, index 0 width, index 1 height)
                    // when there is one, converting each side to pixels.
                    if (softReference != null && softReference.get() != null && splashManager.splashAdRef.get().getSplashClickEyeSizeToDp() != null) {
                        splashManager.clickEyeWidth = ViewUtils4.dp2px(applicationContext, splashManager.splashAdRef.get().getSplashClickEyeSizeToDp()[0]);
                        splashManager.clickEyeHeight = ViewUtils4.dp2px(applicationContext, splashManager.splashAdRef.get().getSplashClickEyeSizeToDp()[1]);
                    } else {
                        // Fallback size: 30% of the shorter screen side with a 9:16 width to
                        // height ratio. Example: min 1080 gives width round(324.0) = 324 and
                        // height round(324*16/9) = 576.
                        int eyeWidth = Math.round(min * 0.3f);
                        splashManager.clickEyeWidth = eyeWidth;
                        splashManager.clickEyeHeight = Math.round((eyeWidth * 16) / 9.0f);
                    }
                }
            } else {
                // Without the icon flag the ad is shown in the container and only a log line is
                // written.
                LogHelper2.info(this.slotId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196777L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.SPLASH;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196777L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    /**
     * Receives the SDK's click-eye events for one shown splash ad and forwards them to the
     * SplashManager singleton. The activity is held through a SoftReference so this callback does
     * not keep the activity alive.
     */
    public static class SplashClickEyeCallback implements CSJSplashAd.SplashClickEyeListener {
        public SoftReference<Activity> activityRef;
        public ViewGroup container;
        public CSJSplashAd splashAd;
        public View splashView;
        /**
         * The default false is always overwritten by the constructor, which is this class's only
         * constructor.
         */
        public boolean useIcon = false;

        public SplashClickEyeCallback(Activity activity, CSJSplashAd splashAd, ViewGroup container, View splashView, boolean useIcon) {
            this.activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.container = container;
            this.splashView = splashView;
            this.useIcon = useIcon;
        }

        @Override
        public void onSplashClickEyeClick() {
            long start = System.currentTimeMillis();
            LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487196783L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        @Override
        public void onSplashClickEyeClose() {
            long start = System.currentTimeMillis();
            LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            SplashManager splashManager = SplashManager.getInstance();
            boolean ready = splashManager.clickEyeReady;
            splashManager.dismiss();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487196783L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd ad) {
            long start = System.currentTimeMillis();
            LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            SplashManager.getInstance().clickEyeReady = true;
            if (this.activityRef.get() != null && this.splashAd != null && this.container != null && this.useIcon) {
                // The splash view goes from its container into the floating window; the new
                // SplashClickEyeListener gets this callback and the ad passed in by the SDK.
                SplashManager.getInstance().attachClickEye(this.splashView, this.container, new SplashClickEyeListener(this, ad));
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487196783L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }

    @Override
    public Object getSourceObject() {
        long start = System.currentTimeMillis();
        CSJSplashAd ad = this.splashAd;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196777L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

}
