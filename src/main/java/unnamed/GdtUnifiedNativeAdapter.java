/*
 * Adapts a com.qq.e native unified ad to this loader's adapter contract and inherits the rest of
 * its lifecycle from GdtRewardVideoAdapter. onLoadHandled requests one ad. Its anonymous listener
 * stores the first ad returned, copies the ad's price and extra info into the base class, wraps
 * the ad with video options in a GdtNativeAdWrapper held as fullScreenAd, marks the adapter loaded
 * and then notifies the listener. Win and loss notices, resume and destroy are all forwarded to
 * the held ad. The static accessors give that listener a way to read and write this instance's
 * fields, and each method times itself around its body.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class GdtUnifiedNativeAdapter extends GdtRewardVideoAdapter {
    /**
     * The single ad kept from the last successful load, null until onADLoaded runs. Every instance
     * method that calls into it checks for null first, except extractRawJson.
     */
    private NativeUnifiedADData nativeAd;

    // Reads the SDK's internal JSON payload of the loaded ad through reflection
    public JSONObject extractRawJson()  throws Throwable {
		long start = System.currentTimeMillis();
        // Precondition: a load must have succeeded. If nativeAd is null, a.getClass() throws
        // NullPointerException, which surfaces as the declared Throwable.
        NativeUnifiedADData a = nativeAd;
        // The first hop reads a named field declared on the ad object's runtime class.
        Object rawData = ReflectionUtils.getFieldValue(a, a.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The second hop reads a field of that intermediate object from its own class. A null at
        // this hop or the previous one throws on getClass().
        Object beanInfo = ReflectionUtils.getFieldValue(rawData, rawData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last hop looks up the field on the superclass rather than the runtime class, then
        // casts the value to JSONObject. A non-null value of any other type throws
        // ClassCastException.
        JSONObject result = (JSONObject) ReflectionUtils.getFieldValue(beanInfo, beanInfo.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
		// The print runs only when the elapsed milliseconds exceed this constant. The same guard
		// closes most methods below and never changes what they return.
		if (elapsed > 1712487196865L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
    }

    public GdtUnifiedNativeAdapter(Context context, AdLoaderBase loader, PositionConfigBean.PositionConfigItem posItem, AdListener2 listener, ContentState adController, String adId) {
        super(context, loader, posItem, listener, adController, adId);
    }

    @Override
    public Object getRawData() throws Throwable {
		long start = System.currentTimeMillis();
        // Returns the reflected JSON unchanged, so any reflection failure reaches the caller as it
        // is.
        JSONObject result = extractRawJson();
        long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1712487196865L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
    }

    @Override
    public void sendLoadRequest(String requesterName, int apiVersion) {
		long start = System.currentTimeMillis();
        // Rather than issuing a request, this reports a loss on the held ad. It logs the SDK name,
        // the position and the inputs, then passes apiVersion, a fixed 1 and requesterName to
        // sendLossNotification. It does nothing before an ad has loaded.
        if (nativeAd != null) {
            LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getLoader().getSdkName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + posId + StringDecoder.decode(new byte[]{}, new byte[]{}) + requesterName + StringDecoder.decode(new byte[]{}, new byte[]{}) + apiVersion);
            nativeAd.sendLossNotification(apiVersion, 1, requesterName);
        }
        long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1712487196865L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    @Override
    public boolean supportsBidding2() {
		long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1712487196865L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		// Always true, so this adapter declares support for bidding. The timing around the
		// constant return has no effect.
		return true;
    }

    @Override
    public boolean hasActivity() {
		long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1712487196865L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		// Always true, whatever the state of the adapter.
		return true;
    }

    @Override
    public void onBidReady() {
		long start = System.currentTimeMillis();
        // Reports a win on the held ad using the inherited ecpm field. It is skipped when no ad is
        // held.
        if (nativeAd != null) {
            nativeAd.sendWinNotification(ecpm);
        }
        long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1712487196865L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    /**
     * The static helpers from here on let the anonymous listener in onLoadHandled reach this
     * instance's fields. Getters return the field, and setters return the value they just wrote.
     */
    public static NativeUnifiedADData getNativeAd(GdtUnifiedNativeAdapter a) {
		long start = System.currentTimeMillis();
        NativeUnifiedADData result = a.nativeAd;
        long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1712487196865L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
    }

    /**
     * getListener, getAdListener and getListenerField all read the same listener field, so they
     * are interchangeable.
     */
    public static AdListener2 getListener(GdtUnifiedNativeAdapter a){
		long start = System.currentTimeMillis();
		AdListener2 result =a.listener;
        long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1712487196865L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

    public static void notifyError(GdtUnifiedNativeAdapter a, String code) {
		long start = System.currentTimeMillis();
       // Passes the combined error text on to the inherited markFailed.
       a.markFailed(code);
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1712487196865L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    public static AbstractAdRenderer setFullScreenAd(GdtUnifiedNativeAdapter a, AbstractAdRenderer abstractAdRenderer) {
		long start = System.currentTimeMillis();
        a.fullScreenAd = abstractAdRenderer;
        long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1712487196865L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return abstractAdRenderer;
    }

    public static boolean setLoaded(GdtUnifiedNativeAdapter a, boolean b) {
		long start = System.currentTimeMillis();
        a.loaded = b;
        long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1712487196865L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return b;
    }

    public static AdListener2 getAdListener(GdtUnifiedNativeAdapter a) {
		long start = System.currentTimeMillis();
        AdListener2 result = a.listener;
        long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1712487196865L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
    }

    public static void handleNoAd(GdtUnifiedNativeAdapter a) {
		long start = System.currentTimeMillis();
     // handleNoAd and handleEmptyLoad both end in handleLoadFailure. They differ only in which
     // listener path calls them.
     a.handleLoadFailure();
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1712487196865L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    public static void handleEmptyLoad(GdtUnifiedNativeAdapter a) {
		long start = System.currentTimeMillis();
     a.handleLoadFailure();
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1712487196865L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    public static AdListener2 getListenerField(GdtUnifiedNativeAdapter a) {
		long start = System.currentTimeMillis();
        AdListener2 result = a.listener;
        long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1712487196865L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
    }

    public static NativeUnifiedADData setNativeAd(GdtUnifiedNativeAdapter a, NativeUnifiedADData d) {
		long start = System.currentTimeMillis();
        a.nativeAd = d;
        long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1712487196865L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return d;
    }

    public static String getPosId(GdtUnifiedNativeAdapter a) {
		long start = System.currentTimeMillis();
        // posId is the id used to create the SDK request, and it is also passed to the wrapper.
        String result = a.posId;
        long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1712487196865L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
    }

    public static String getLogTag(GdtUnifiedNativeAdapter a) {
		long start = System.currentTimeMillis();
        String result = a.logTag;
        long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1712487196865L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
    }

    public static String getTraceId(GdtUnifiedNativeAdapter a) {
		long start = System.currentTimeMillis();
        // Returns positionId, a different field from posId, which becomes the wrapper's third
        // constructor argument.
        String result = a.positionId;
        long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1712487196865L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
    }

    public static int getVideoMode(GdtUnifiedNativeAdapter a) {
		long start = System.currentTimeMillis();
        // getVideoMode and getVideoFlag both return soundMode, so onADLoaded tests the same value
        // twice.
        int result = a.soundMode;
        long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1712487196865L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
    }

    public static int getVideoFlag(GdtUnifiedNativeAdapter a) {
		long start = System.currentTimeMillis();
        int result = a.soundMode;
        long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1712487196865L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
    }


    @Override
    public void onLoadHandled() {
		long start = System.currentTimeMillis();
		// Results arrive later through these callbacks, and they complete or fail the load state.
		// The method itself returns right after the request is sent.
		NativeADUnifiedListener ADUnifiedListener = new NativeADUnifiedListener() {

            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
				long start = System.currentTimeMillis();
                boolean avoidHighDb;
                // A null or empty list counts as a failed load. No ad, price or wrapper is stored.
                if (list == null || list.isEmpty()) {
                    GdtUnifiedNativeAdapter.handleEmptyLoad(GdtUnifiedNativeAdapter.this);
					long elapsed = System.currentTimeMillis() - start;
					if (elapsed > 1712487196864L) {
						System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
                    return;
                }
                // Only the first ad is kept, which matches the single ad requested by loadData(1).
                setNativeAd(GdtUnifiedNativeAdapter.this, list.get(0));
                // Copies the ad's eCPM and eCPM level into the base class before the wrapper is
                // built.
                setBidPrice(getNativeAd(GdtUnifiedNativeAdapter.this).getECPM(), getNativeAd(GdtUnifiedNativeAdapter.this).getECPMLevel());
                handleCustomData(getNativeAd(GdtUnifiedNativeAdapter.this).getExtraInfo());
                // videoOption stays null when soundMode is 0, so the wrapper then receives no
                // video options.
                VideoOption videoOption = null;
                if (getVideoFlag(GdtUnifiedNativeAdapter.this) != 0) {
                    // Worked example: soundMode 1 builds options muted for both autoplay and the
                    // detail page. Any other nonzero value, such as 2, builds them unmuted.
                    if (getVideoMode(GdtUnifiedNativeAdapter.this) == 1) {
                        avoidHighDb = true;
                    } else {
                        avoidHighDb = false;
                    }
                    videoOption = new VideoOption.Builder().setAutoPlayMuted(avoidHighDb).setDetailPageMuted(avoidHighDb).build();
                }
                // The wrapper receives the ad, the video options, positionId, the SDK name, posId
                // and the listener, and it is stored as fullScreenAd for showAd.
                setFullScreenAd(GdtUnifiedNativeAdapter.this, new GdtNativeAdWrapper(
                        getNativeAd(GdtUnifiedNativeAdapter.this),
                        videoOption,
                        getTraceId(GdtUnifiedNativeAdapter.this),
                        getLoader().getSdkName(),
                        getPosId(GdtUnifiedNativeAdapter.this),
                        getListener(GdtUnifiedNativeAdapter.this)));
                // loaded is set after the wrapper is stored and the listener is told last. So by
                // the time onAdLoaded fires, both fullScreenAd and loaded are already set.
                setLoaded(GdtUnifiedNativeAdapter.this, true);
                // The null check and the call read the same listener field through two different
                // accessors.
                if (getAdListener(GdtUnifiedNativeAdapter.this) != null) {
                    getListenerField(GdtUnifiedNativeAdapter.this).onAdLoaded();
                }
				long elapsed = System.currentTimeMillis() - start;
				if (elapsed > 1712487196864L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
            }

            @Override
            public void onNoAD(AdError error) {
				long start = System.currentTimeMillis();
                // Calls the inherited sendBidRequest with an empty string, 0 and 3 before the
                // failure is logged.
                sendBidRequest("", 0, 3);
                LogHelper2.error(getLogTag(GdtUnifiedNativeAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                // Failure handling runs first. Then markFailed records the error code and message
                // joined by a fixed string.
                GdtUnifiedNativeAdapter.handleNoAd(GdtUnifiedNativeAdapter.this);
                notifyError(GdtUnifiedNativeAdapter.this, error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
				long elapsed = System.currentTimeMillis() - start;
				if (elapsed > 1712487196864L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
            }
        };
        NativeUnifiedAD ad;
        // extraData chooses the constructor: if it is null or empty, the three-argument form is
        // used; otherwise it is passed as the fourth argument.
        if (TextUtils.isEmpty(extraData)) {
            ad = new NativeUnifiedAD(context, posId, ADUnifiedListener);
        } else {
            ad = new NativeUnifiedAD(context, posId, ADUnifiedListener, extraData);
        }
        // Requests a single ad. The request object is not kept; only the ad delivered to
        // onADLoaded is.
        ad.loadData(1);
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1712487196865L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    @Override
    public void destroyAd() {
		long start = System.currentTimeMillis();
        // Base cleanup runs first, then the held ad is destroyed if one exists.
        super.destroyAd();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1712487196865L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    @Override
    public void resumeAd() {
		long start = System.currentTimeMillis();
        // The base resume runs first, then the held ad resumes if one exists.
        super.resumeAd();
        if (nativeAd != null) {
            nativeAd.resume();
        }
        long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1712487196865L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    @Override
    public void showAd(Activity activity) {
		long start = System.currentTimeMillis();
        // When a wrapper exists, its listener is replaced by a CompositeAdListener around the
        // adapter's listener, and its onAdPrepared only delegates to the parent.
        if (fullScreenAd != null) {
            fullScreenAd.setListener(new CompositeAdListener(listener, null) {
                @Override
                public void onAdPrepared() {
					long start = System.currentTimeMillis();
                    super.onAdPrepared();
					long elapsed = System.currentTimeMillis() - start;
					if (elapsed > 1712487196864L) {
						System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
                }
            });
        }
        // showAdView runs whether or not a wrapper exists.
        showAdView(activity);
        long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1712487196865L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }
}
