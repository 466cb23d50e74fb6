/*
 * Wraps a splash ad from the com.qq.e SDK behind the adapter base class. onLoadHandled builds an
 * anonymous SplashADListener, creates the SDK ad with it and fetches without displaying; show
 * later places the ad in the display target's container if the container and activity pass checks.
 * The listener turns SDK events into calls on the shared adListener, records the bid price and the
 * loaded flag on load, and on a no-ad event either reports a show failure (already loaded) or
 * marks the load failed and moves to the next source. Bid outcomes go back to the SDK as win or
 * loss notifications, and static helpers give the listener access to fields and inherited methods.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * 优量汇 gdt
 *
 */
public class SplashAdWrapper2 extends GdtRewardVideoAdapter {

    /**
     * Null until onLoadHandled runs; sendLoadRequest and onBidReady skip their SDK call while it
     * is null, but showSplashAd and getRawAdJson use it without a check, so onLoadHandled must
     * come first.
     */
    private SplashAD splashAd;
    /**
     * Limits the near-end tick callback to one call: onADTick checks it before firing and sets it
     * afterwards, and nothing in this class sets it back to false.
     */
    private boolean tickSent;
    /**
     * Set true in onADLoaded; onNoAD reads it to choose between a show failure (ad already loaded)
     * and a load failure that falls through to the next source.
     */
    private boolean loaded;

    public SplashAdWrapper2(Context context, AdLoaderBase adLoader, PositionConfigBean.PositionConfigItem configItem, AdListener2 callback, ContentState displayTarget, String tag) {
        super(context, adLoader, configItem, callback, displayTarget, tag);
    }

    /**
     * Returns true on every call, with no check of device or configuration.
     */
    @Override
    public boolean isSupported() {
        long startTime = System.currentTimeMillis();
        long execTime = System.currentTimeMillis() - startTime;
        if (execTime > 1712487196870L) {
            System.out.println(execTime + StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
        }
        return true;
    }

    /**
     * Returns true on every call, with no check of whether an activity is present.
     */
    @Override
    public boolean hasActivity() {
        long startTime = System.currentTimeMillis();
        long execTime = System.currentTimeMillis() - startTime;
        if (execTime > 1712487196870L) {
            System.out.println(execTime + StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
        }
        return true;
    }

    /**
     * Walks six fields by reflection, each named by a StringDecryptor.decrypt result: the first is
     * looked up on the grandparent class of the SDK ad's runtime class, the next four on each
     * object's own class, the last on the superclass of the fifth object's class, and that value
     * is cast to JSONObject. A null link throws NullPointerException at the next getClass(), a
     * value of another type throws ClassCastException, and reflection errors propagate to the
     * caller as Throwable.
     */
    public JSONObject getRawAdJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads the ad's JSON data through a chain of reflected fields
        Object value1 = ReflectUtil.getFieldValue(splashAd, splashAd.getClass().getSuperclass().getSuperclass(),
                StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
        Object value2 = ReflectUtil.getFieldValue(value1, value1.getClass(),
                StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
        Object value3 = ReflectUtil.getFieldValue(value2, value2.getClass(),
                StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
        Object deeperValue = ReflectUtil.getFieldValue(value3, value3.getClass(),
                StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
        Object deepestValue = ReflectUtil.getFieldValue(deeperValue, deeperValue.getClass(),
                StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
        JSONObject adJson = (JSONObject) ReflectUtil.getFieldValue(deepestValue, deepestValue.getClass().getSuperclass(),
                StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
        long execTime = System.currentTimeMillis() - startTime;
        if (execTime > 1712487196870L) {
            System.out.println(execTime + StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
        }
        return adJson;
    }

    /**
     * Returns the same JSONObject as getRawAdJson, typed as Object for the base class, and lets
     * any failure from the reflected walk propagate unchanged.
     */
    @Override
    public Object getRawAdInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject adJson = getRawAdJson();
        long execTime = System.currentTimeMillis() - startTime;
        if (execTime > 1712487196870L) {
            System.out.println(execTime + StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
        }
        return adJson;
    }

    /**
     * Logs the SDK name, bidInfo, price and failReason, then passes failReason and price to the
     * SDK's sendLossNotification with 1 as the middle argument; when no ad has been created it
     * neither logs nor notifies.
     */
    @Override
    public void sendLoadRequest(String price, int failReason) {
        long startTime = System.currentTimeMillis();
        if (splashAd != null) {
            LogHelper2.debugChunked(tag, StringDecryptor.decrypt(new byte[] {}, new byte[] {}) + getAdLoader( ).getSdkName( )
                    + StringDecryptor.decrypt(new byte[] {}, new byte[] {}) + bidInfo
                    + StringDecryptor.decrypt(new byte[] {}, new byte[] {}) + price
                    + StringDecryptor.decrypt(new byte[] {}, new byte[] {}) + failReason);
            splashAd.sendLossNotification(failReason, 1, price);
        }
        long execTime = System.currentTimeMillis() - startTime;
        if (execTime > 1712487196870L) {
            System.out.println(execTime + StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Sends the inherited ecpm as a win notification; like the loss path it is skipped while
     * splashAd is null, so a bid settled before onLoadHandled sends nothing to the SDK.
     */
    @Override
    public void onBidReady() {
        long startTime = System.currentTimeMillis();
        if (splashAd != null) {
            splashAd.sendWinNotification(ecpm);
        }
        long execTime = System.currentTimeMillis() - startTime;
        if (execTime > 1712487196870L) {
            System.out.println(execTime + StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Shows the ad only when the display target has a container that is attached to a window and
     * the activity exists and is not finishing; any other state goes to the failure branch.
     */
    private void showSplashAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Because containerValid is evaluated first, the && in splashAvailable stops before
        // getContainer() is called on a null displayTarget or isAttachedToWindow on a null
        // container.
        boolean containerValid = displayTarget != null && displayTarget.getContainer() != null;
        boolean activityValid = activity != null && !activity.isFinishing();
        // Example: a running activity with a container not yet attached to a window gives
        // containerValid true, attached false, so splashAvailable is false and the failure branch
        // runs.
        boolean splashAvailable = containerValid && displayTarget.getContainer().isAttachedToWindow() && activityValid;
        LogHelper2.info(tag, StringDecryptor.decrypt(new byte[] {}, new byte[] {}) + splashAvailable);
        if (splashAvailable) {
            // splashAd is used without a null check here, so show must follow onLoadHandled, or
            // this throws NullPointerException.
            splashAd.showAd(displayTarget.getContainer());
        } else {
            LogHelper2.error(null, StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
            // For one failure both run in this order: notifyError with the fixed code -500, then
            // onShowFailed.
            notifyError(-500, StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
            onShowFailed(StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
        }
        long execTime = System.currentTimeMillis() - startTime;
        if (execTime > 1712487196870L) {
            System.out.println(execTime + StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Starts a load: builds the listener that drives the rest of the lifecycle, creates the SDK ad
     * with it and fetches; the listener has to exist before construction because it is passed into
     * the SplashAD constructor.
     */
    @Override
    public void onLoadHandled() {
        long startTime = System.currentTimeMillis();
        SplashADListener adListener = new SplashADListener() {
            // Runs when the fetch succeeds; price and loaded are stored before onAdLoaded, so a
            // listener reacting to the load already sees the bid price and the loaded state.
            @Override
            public void onADLoaded(long expiredTime) {
                long startTime = System.currentTimeMillis();
                setBidPrice(splashAd.getECPM(), splashAd.getECPMLevel());
                loaded = true;
                // Passes the SDK's extra info to the base class before any callback fires.
                handleCustomData(splashAd.getExtraInfo());
                // 执行回调
                if (getLoadedListener(SplashAdWrapper2.this) != null) {
                    // The null check reads getLoadedListener and the call goes through
                    // getLoadCallback; both return the same adListener field.
                    getLoadCallback(SplashAdWrapper2.this).onAdLoaded( );
                }
                long execTime = System.currentTimeMillis() - startTime;
                if (execTime > 1712487196870L) {
                    System.out.println(execTime + StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
                }
            }

            // Handles an SDK error either as a failure of an already loaded ad or as a failed load
            // that moves on to the next source.
            @Override
            public void onNoAD(AdError adError) {
                long startTime = System.currentTimeMillis();
                // A null AdError becomes code 500 with an empty message, so the logging and
                // reporting below also work when the SDK passes null.
                int code = adError != null ? adError.getErrorCode() : 500;
                String message = adError != null ? adError.getErrorMsg() : "";
                LogHelper2.error(getNoAdTag(SplashAdWrapper2.this), StringDecryptor.decrypt(new byte[] {}, new byte[] {}) + code
                        + StringDecryptor.decrypt(new byte[] {}, new byte[] {}) + message);
                failed = false;
                // Example: an error arriving before onADLoaded leaves loaded false and takes the
                // else branch; one after a successful load takes this branch and reports through
                // notifyError and onShowFailed.
                if (loaded) {
                    notifyError(code, message);
                    failWith(SplashAdWrapper2.this, code + StringDecryptor.decrypt(new byte[] {}, new byte[] {}) + message);
                } else {
                    // Load failure order: sendBidRequest with an empty price, 0 and 3, then
                    // markFailed through reportError with the code and message joined into one
                    // string, then loadNext through loadFallback.
                    sendBidRequest("", 0, 3);
                    reportError(SplashAdWrapper2.this, code + StringDecryptor.decrypt(new byte[] {}, new byte[] {}) + message);
                    loadFallback(SplashAdWrapper2.this);
                }
                long execTime = System.currentTimeMillis() - startTime;
                if (execTime > 1712487196870L) {
                    System.out.println(execTime + StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
                }
            }

            // Forwards the SDK's present event to adListener.onAdPrepared when a listener is set;
            // nothing is sent when it is null.
            @Override
            public void onADPresent() {
                long startTime = System.currentTimeMillis();
                LogHelper2.info(getPresentTag(SplashAdWrapper2.this), StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
                if (getPresentListener(SplashAdWrapper2.this) != null) {
                    getExposureListener(SplashAdWrapper2.this).onAdPrepared( );
                }
                long execTime = System.currentTimeMillis() - startTime;
                if (execTime > 1712487196870L) {
                    System.out.println(execTime + StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
                }
            }

            // Forwards a click to adListener.onAdClicked when a listener is set.
            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                LogHelper2.info(getClickTag(SplashAdWrapper2.this), StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
                if (getAdListener(SplashAdWrapper2.this) != null) {
                    getClickListener(SplashAdWrapper2.this).onAdClicked( );
                }
                long execTime = System.currentTimeMillis() - startTime;
                if (execTime > 1712487196870L) {
                    System.out.println(execTime + StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
                }
            }

            // Example: ticks of 1500, 1000, 900 and 400 ms fire onAdReset only at 900, because the
            // test uses <= and tickSent then blocks the 400 tick.
            @Override
            public void onADTick(long millisUntilFinished) {
                long startTime = System.currentTimeMillis();
                // Notifies the listener once when less than 900 ms remain
                if (millisUntilFinished <= 900 && getTickListener(SplashAdWrapper2.this) != null && !isTickSent(SplashAdWrapper2.this)) {
                    LogHelper2.info(getTickTag(SplashAdWrapper2.this), StringDecryptor.decrypt(new byte[] {}, new byte[] {}) + millisUntilFinished);
                    getTickCallback(SplashAdWrapper2.this).onAdReset( );
                    // Set after the callback, so if onAdReset throws, tickSent stays false and a
                    // later tick within the window calls it again.
                    setTickSent(SplashAdWrapper2.this, true);
                }
                long execTime = System.currentTimeMillis() - startTime;
                if (execTime > 1712487196870L) {
                    System.out.println(execTime + StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
                }
            }

            // Only logs; exposure is not forwarded to adListener, which hears of display through
            // onADPresent.
            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();
                LogHelper2.info(getExposureTag(SplashAdWrapper2.this), StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
                long execTime = System.currentTimeMillis() - startTime;
                if (execTime > 1712487196870L) {
                    System.out.println(execTime + StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
                }
            }

            // Forwards the dismiss event to adListener.onAdClosed when a listener is set.
            @Override
            public void onADDismissed() {
                long startTime = System.currentTimeMillis();
                LogHelper2.info(getDismissTag(SplashAdWrapper2.this), StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
                if (getDismissListener(SplashAdWrapper2.this) != null) {
                    getCloseListener(SplashAdWrapper2.this).onAdClosed( );
                }
                long execTime = System.currentTimeMillis() - startTime;
                if (execTime > 1712487196870L) {
                    System.out.println(execTime + StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
                }
            }
        };

        // TextUtils.isEmpty treats null and "" alike, so both choose the constructor without
        // extra; both constructors get the same posId, listener and 5000 ms fetch delay.
        if (TextUtils.isEmpty(extra)) {
            splashAd = new SplashAD(context, getPosId(), adListener, 5000);
        } else {
            splashAd = new SplashAD(context, getPosId(), adListener, 5000, extra);
        }

        // fetchAdOnly loads without displaying; display waits for show, which hands the container
        // to showAd.
        splashAd.fetchAdOnly();
        long execTime = System.currentTimeMillis() - startTime;
        if (execTime > 1712487196870L) {
            System.out.println(execTime + StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Delegates to showSplashAd; an unusable container or activity is reported through notifyError
     * and onShowFailed, not by an exception.
     */
    @Override
    public void show(Activity activity) {
        long startTime = System.currentTimeMillis();
        showSplashAd(activity);
        long execTime = System.currentTimeMillis() - startTime;
        if (execTime > 1712487196870L) {
            System.out.println(execTime + StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * The static helpers from here on let the anonymous listener reach this wrapper's fields and
     * methods, and each throws NullPointerException for a null argument; getPresentListener,
     * getExposureListener and every other listener getter here return the same adListener field.
     */
    public static AdListener2 getPresentListener(SplashAdWrapper2 object) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = object.adListener;
        long execTime = System.currentTimeMillis() - startTime;
        if (execTime > 1712487196870L) {
            System.out.println(execTime + StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    public static AdListener2 getExposureListener(SplashAdWrapper2 object) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = object.adListener;
        long execTime = System.currentTimeMillis() - startTime;
        if (execTime > 1712487196870L) {
            System.out.println(execTime + StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Calls loadNext on the given wrapper; onNoAD runs it as the last step of a load failure,
     * after the bid request and markFailed.
     */
    public static void loadFallback(SplashAdWrapper2 object) {
        long startTime = System.currentTimeMillis();
        object.loadNext();
        long execTime = System.currentTimeMillis() - startTime;
        if (execTime > 1712487196870L) {
            System.out.println(execTime + StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
        }
    }

    public static AdListener2 getLoadedListener(SplashAdWrapper2 object) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = object.adListener;
        long execTime = System.currentTimeMillis() - startTime;
        if (execTime > 1712487196871L) {
            System.out.println(execTime + StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns null until onLoadHandled has created the SDK ad.
     */
    public static SplashAD getSplashAd(SplashAdWrapper2 object) {
        long startTime = System.currentTimeMillis();
        SplashAD result = object.splashAd;
        long execTime = System.currentTimeMillis() - startTime;
        if (execTime > 1712487196871L) {
            System.out.println(execTime + StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * getExposureTag and every other tag getter here return the same tag field.
     */
    public static String getExposureTag(SplashAdWrapper2 object) {
        long startTime = System.currentTimeMillis();
        String result = object.tag;
        long execTime = System.currentTimeMillis() - startTime;
        if (execTime > 1712487196871L) {
            System.out.println(execTime + StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Assigns loaded and returns the assigned value, as a Java assignment expression yields.
     */
    public static boolean setLoaded(SplashAdWrapper2 object, boolean flag) {
        long startTime = System.currentTimeMillis();
        boolean result = object.loaded = flag;
        long execTime = System.currentTimeMillis() - startTime;
        if (execTime > 1712487196871L) {
            System.out.println(execTime + StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    public static String getDismissTag(SplashAdWrapper2 object) {
        long startTime = System.currentTimeMillis();
        String result = object.tag;
        long execTime = System.currentTimeMillis() - startTime;
        if (execTime > 1712487196870L) {
            System.out.println(execTime + StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    public static AdListener2 getDismissListener(SplashAdWrapper2 object) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = object.adListener;
        long execTime = System.currentTimeMillis() - startTime;
        if (execTime > 1712487196870L) {
            System.out.println(execTime + StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    public static AdListener2 getCloseListener(SplashAdWrapper2 object) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = object.adListener;
        long execTime = System.currentTimeMillis() - startTime;
        if (execTime > 1712487196870L) {
            System.out.println(execTime + StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Assigns the inherited failed flag and returns the new value.
     */
    public static boolean setFailed(SplashAdWrapper2 object, boolean flag) {
        long startTime = System.currentTimeMillis();
        boolean result = object.failed = flag;
        long execTime = System.currentTimeMillis() - startTime;
        if (execTime > 1712487196870L) {
            System.out.println(execTime + StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Calls markFailed with the message; onNoAD uses it on a load failure between sendBidRequest
     * and loadFallback.
     */
    public static void reportError(SplashAdWrapper2 object, String message) {
        long startTime = System.currentTimeMillis();
        object.markFailed(message);
        long execTime = System.currentTimeMillis() - startTime;
        if (execTime > 1712487196870L) {
            System.out.println(execTime + StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
        }
    }

    public static AdListener2 getTickCallback(SplashAdWrapper2 object) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = object.adListener;
        long execTime = System.currentTimeMillis() - startTime;
        if (execTime > 1712487196870L) {
            System.out.println(execTime + StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    public static String getPresentTag(SplashAdWrapper2 object) {
        long startTime = System.currentTimeMillis();
        String result = object.tag;
        long execTime = System.currentTimeMillis() - startTime;
        if (execTime > 1712487196870L) {
            System.out.println(execTime + StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    public static String getClickTag(SplashAdWrapper2 object) {
        long startTime = System.currentTimeMillis();
        String result = object.tag;
        long execTime = System.currentTimeMillis() - startTime;
        if (execTime > 1712487196870L) {
            System.out.println(execTime + StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    public static String getNoAdTag(SplashAdWrapper2 object) {
        long startTime = System.currentTimeMillis();
        String result = object.tag;
        long execTime = System.currentTimeMillis() - startTime;
        if (execTime > 1712487196870L) {
            System.out.println(execTime + StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns loaded, which stays false until onADLoaded runs.
     */
    public static boolean isLoaded(SplashAdWrapper2 object) {
        long startTime = System.currentTimeMillis();
        boolean result = object.loaded;
        long execTime = System.currentTimeMillis() - startTime;
        if (execTime > 1712487196870L) {
            System.out.println(execTime + StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    public static AdListener2 getAdListener(SplashAdWrapper2 object) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = object.adListener;
        long execTime = System.currentTimeMillis() - startTime;
        if (execTime > 1712487196870L) {
            System.out.println(execTime + StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Read by onADTick before firing so onAdReset runs at most once while the flag is set.
     */
    public static boolean isTickSent(SplashAdWrapper2 object) {
        long startTime = System.currentTimeMillis();
        boolean result = object.tickSent;
        long execTime = System.currentTimeMillis() - startTime;
        if (execTime > 1712487196870L) {
            System.out.println(execTime + StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    public static AdListener2 getClickListener(SplashAdWrapper2 object) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = object.adListener;
        long execTime = System.currentTimeMillis() - startTime;
        if (execTime > 1712487196870L) {
            System.out.println(execTime + StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    public static String getTickTag(SplashAdWrapper2 object) {
        long startTime = System.currentTimeMillis();
        String result = object.tag;
        long execTime = System.currentTimeMillis() - startTime;
        if (execTime > 1712487196870L) {
            System.out.println(execTime + StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Assigns tickSent and returns the new value; onADTick passes true right after onAdReset.
     */
    public static boolean setTickSent(SplashAdWrapper2 object, boolean flag) {
        long startTime = System.currentTimeMillis();
        boolean result = object.tickSent = flag;
        long execTime = System.currentTimeMillis() - startTime;
        if (execTime > 1712487196871L) {
            System.out.println(execTime + StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    public static AdListener2 getTickListener(SplashAdWrapper2 object) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = object.adListener;
        long execTime = System.currentTimeMillis() - startTime;
        if (execTime > 1712487196870L) {
            System.out.println(execTime + StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    public static AdListener2 getLoadCallback(SplashAdWrapper2 object) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = object.adListener;
        long execTime = System.currentTimeMillis() - startTime;
        if (execTime > 1712487196871L) {
            System.out.println(execTime + StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Calls onShowFailed with the message; onNoAD uses it after notifyError when an already loaded
     * ad reports an error.
     */
    public static void failWith(SplashAdWrapper2 object, String message) {
        long startTime = System.currentTimeMillis();
        object.onShowFailed(message);
        long execTime = System.currentTimeMillis() - startTime;
        if (execTime > 1712487196870L) {
            System.out.println(execTime + StringDecryptor.decrypt(new byte[] {}, new byte[] {}));
        }
    }

}
