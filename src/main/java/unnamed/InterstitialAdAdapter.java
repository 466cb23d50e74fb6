/*
 * Wraps a UnifiedInterstitialAD from the com.qq.e SDK as an ad source that runs on the inherited
 * adapter base. onLoadHandled builds the SDK object for the current activity, picking the bidding
 * constructor when a bid token exists, attaches an anonymous listener and starts the load. That
 * listener feeds SDK events back into base state (bid price, custom data, loaded flag, failure)
 * and into the shared AdListener2. The interstitialAd field is the state every other method
 * shares: win and loss notices, showing, destroy and the reflective JSON extraction all act on it.
 * The null checks in those methods make calls made before a load do nothing, except the
 * extraction.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * Interstitial variant of the GDT adapter; the constructor only forwards its arguments to the
 * base, and nothing touches the SDK until onLoadHandled runs.
 */
public class InterstitialAdAdapter extends GdtRewardVideoAdapter {
    /**
     * Stays null until onLoadHandled reaches an activity; it is replaced on each load and is not
     * cleared by destroy.
     */
    private UnifiedInterstitialAD interstitialAd;

    public InterstitialAdAdapter(Context context, AdLoaderBase adLoader, PositionConfigBean.PositionConfigItem configItem, AdListener2 adListener, ContentState contentState, String extra) {
        super(context, adLoader, configItem, adListener, contentState, extra);
    }

    @Override
    public Object getAdInfo() throws Throwable {
        // Each method reads currentTimeMillis before and after its body and prints the elapsed
        // time only when it exceeds the fixed threshold; the print never changes a return value or
        // any state.
        long sTime= System.currentTimeMillis();;
        JSONObject info = this.extractAdJson();
        long eTime=System.currentTimeMillis();
        long cTime=eTime-sTime;
        if(cTime>1712487196871l)System.out.println(cTime+ DigitalDecoder.of(new byte[]{},new byte[]{}));
        return info;
    }

    @Override
    public void sendLoadRequest(String adnId, int price) {
        long sTime= System.currentTimeMillis();;
        // Before any load there is no SDK object to notify, so the loss report is dropped without
        // error.
        if (this.interstitialAd != null) {
        LogHelper2.debugChunked(this.placementId, DigitalDecoder.of(new byte[]{},new byte[]{}) + this.getLoader().getSdkName() + DigitalDecoder.of(new byte[]{},new byte[]{}) + this.posId + DigitalDecoder.of(new byte[]{},new byte[]{}) + adnId + DigitalDecoder.of(new byte[]{},new byte[]{}) + price);
        this.interstitialAd.sendLossNotification(price, 1, adnId);
        }
        long eTime=System.currentTimeMillis();
        long cTime=eTime-sTime;
        if(cTime>1712487196871l)System.out.println(cTime+ DigitalDecoder.of(new byte[]{},new byte[]{}));
    }

    @Override
    public void destroy() {
        // The base is torn down before the SDK ad. A later show2 or onBidReady still finds the
        // field non-null.
        long sTime= System.currentTimeMillis();;
        super.destroy();
        if (this.interstitialAd != null) {
        this.interstitialAd.destroy();
        }
        long eTime=System.currentTimeMillis();
        long cTime=eTime-sTime;
        if(cTime>1712487196871l)System.out.println(cTime+ DigitalDecoder.of(new byte[]{},new byte[]{}));
    }

    @Override
    public void onBidReady() {
        long sTime= System.currentTimeMillis();;
        if (this.interstitialAd != null) {
            this.interstitialAd.sendWinNotification(this.ecpm);
        }
        long eTime=System.currentTimeMillis();
        long cTime=eTime-sTime;
        if(cTime>1712487196871l)System.out.println(cTime+ DigitalDecoder.of(new byte[]{},new byte[]{}));
    }

    @Override
    public void onLoadHandled() {
        long sTime= System.currentTimeMillis();;
        // Failure order: log, then handleLoadFailure, then markFailed with the same message, then
        // an optional toast when the SDK config is enabled.
        if (this.getActivity() == null) {
        String message = DigitalDecoder.of(new byte[]{},new byte[]{});
        LogHelper2.info(this.placementId, message);
        this.handleLoadFailure();
        this.markFailed(message);
        if (SdkCore.getConfig().isEnabled()) {
        // The duration argument 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.context, DigitalDecoder.of(new byte[]{},new byte[]{}) + this.adName + " " + message, 0).show();
        }
        long eTime=System.currentTimeMillis();
        long cTime=eTime-sTime;
        if(cTime>1712487196871l)System.out.println(cTime+ DigitalDecoder.of(new byte[]{},new byte[]{}));
        } else {
            // The anonymous listener reaches the adapter's fields through the static accessors
            // declared below.
            UnifiedInterstitialADListener adListener = new UnifiedInterstitialADListener() {
                @Override
                public void onADClicked() {
                    long sTime= System.currentTimeMillis();;
                    LogHelper2.info(InterstitialAdAdapter.getPlacementId(InterstitialAdAdapter.this), DigitalDecoder.of(new byte[]{},new byte[]{}));
                    // getClickListener and getClickCallback both return adapter.listener, so the
                    // null check guards the same object that is then called.
                    if (InterstitialAdAdapter.getClickListener(InterstitialAdAdapter.this) != null) {
                    InterstitialAdAdapter.getClickCallback(InterstitialAdAdapter.this).onAdClicked();
                    }
                  long eTime=System.currentTimeMillis();
                  long cTime=eTime-sTime;
                  if(cTime>1712487196871l)System.out.println(cTime+ DigitalDecoder.of(new byte[]{},new byte[]{}));
                }

                @Override
                public void onADClosed() {
                    long sTime= System.currentTimeMillis();;
                    // Logged with a null tag, unlike the other callbacks, which pass placementId.
                    LogHelper2.info(null, DigitalDecoder.of(new byte[]{},new byte[]{}));
                    if (InterstitialAdAdapter.getClosedListener(InterstitialAdAdapter.this) != null) {
                    InterstitialAdAdapter.getClosedCallback(InterstitialAdAdapter.this).onAdClosed();
                    }
                    long eTime=System.currentTimeMillis();
                    long cTime=eTime-sTime;
                    if(cTime>1712487196871l)System.out.println(cTime+ DigitalDecoder.of(new byte[]{},new byte[]{}));
                }

                @Override
                public void onADExposure() {
                    long sTime= System.currentTimeMillis();;
                    LogHelper2.info(InterstitialAdAdapter.getFailureTag(InterstitialAdAdapter.this), DigitalDecoder.of(new byte[]{},new byte[]{}));
                    // An exposure is reported upward as onAdPrepared, not as a separate exposure
                    // event.
                    if (InterstitialAdAdapter.getExposureCallback(InterstitialAdAdapter.this) != null) {
                    InterstitialAdAdapter.getExposureListener(InterstitialAdAdapter.this).onAdPrepared();
                    }
                    long eTime=System.currentTimeMillis();
                    long cTime=eTime-sTime;
                    if(cTime>1712487196871l)System.out.println(cTime+ DigitalDecoder.of(new byte[]{},new byte[]{}));
                }

                @Override
                public void onADLeftApplication() {
                    long sTime= System.currentTimeMillis();;
                    long eTime=System.currentTimeMillis();
                    long cTime=eTime-sTime;
                    if(cTime>1712487196871l)System.out.println(cTime+ DigitalDecoder.of(new byte[]{},new byte[]{}));
                }

                @Override
                public void onADOpened() {
                    long sTime= System.currentTimeMillis();;
                    long eTime=System.currentTimeMillis();
                    long cTime=eTime-sTime;
                    if(cTime>1712487196871l)System.out.println(cTime+ DigitalDecoder.of(new byte[]{},new byte[]{}));
                }

                @Override
                public void onADReceive() {
                    long sTime= System.currentTimeMillis();;
                    LogHelper2.info(InterstitialAdAdapter.getReceiveTag(InterstitialAdAdapter.this), DigitalDecoder.of(new byte[]{},new byte[]{}));
                    // Price and level are read from the SDK object before the loaded flag is set,
                    // so listeners woken by onAdLoaded already see the bid price.
                    InterstitialAdAdapter.this.setBidPrice(InterstitialAdAdapter.getInterstitialAd(InterstitialAdAdapter.this).getECPM(), InterstitialAdAdapter.getInterstitialAd(InterstitialAdAdapter.this).getECPMLevel());
                    // Extra info from the SDK goes to handleCustomData before the ad is marked
                    // loaded, for the same reason.
                    InterstitialAdAdapter.this.handleCustomData(InterstitialAdAdapter.getInterstitialAd(InterstitialAdAdapter.this).getExtraInfo());
                    // Only this callback sets loaded to true; isReady does not consult the flag.
                    InterstitialAdAdapter.setLoaded(InterstitialAdAdapter.this, true);
                    if (InterstitialAdAdapter.getLoadedListener(InterstitialAdAdapter.this) != null) {
                    InterstitialAdAdapter.getLoadedCallback(InterstitialAdAdapter.this).onAdLoaded();
                    }
                    long eTime=System.currentTimeMillis();
                    long cTime=eTime-sTime;
                    if(cTime>1712487196871l)System.out.println(cTime+ DigitalDecoder.of(new byte[]{},new byte[]{}));
                }

                @Override
                public void onNoAD(AdError error) {
                    long sTime= System.currentTimeMillis();;
                    LogHelper2.info(InterstitialAdAdapter.getExposureTag(InterstitialAdAdapter.this), DigitalDecoder.of(new byte[]{},new byte[]{}) + error.getErrorMsg());
                    // Before the failure is recorded, sendBidRequest is called with an empty
                    // adnId, price 0 and the value 3.
                    InterstitialAdAdapter.this.sendBidRequest("", 0, 3);
                    // The failure path mirrors the missing-activity branch: handleLoadFailure
                    // first, then markFailed with the error code and message joined.
                    InterstitialAdAdapter.onAdFailed2(InterstitialAdAdapter.this);
                    InterstitialAdAdapter.notifyFailure(InterstitialAdAdapter.this, error.getErrorCode() + DigitalDecoder.of(new byte[]{},new byte[]{}) + error.getErrorMsg());
                    long eTime=System.currentTimeMillis();
                    long cTime=eTime-sTime;
                    if(cTime>1712487196871l)System.out.println(cTime+ DigitalDecoder.of(new byte[]{},new byte[]{}));
                }

                @Override
                public void onRenderFail() {
                    long sTime= System.currentTimeMillis();;
                    long eTime=System.currentTimeMillis();
                    long cTime=eTime-sTime;
                    if(cTime>1712487196871l)System.out.println(cTime+ DigitalDecoder.of(new byte[]{},new byte[]{}));
                }

                @Override
                public void onRenderSuccess() {
                    long sTime= System.currentTimeMillis();;
                    long eTime=System.currentTimeMillis();
                    long cTime=eTime-sTime;
                    if(cTime>1712487196871l)System.out.println(cTime+ DigitalDecoder.of(new byte[]{},new byte[]{}));
                }

                @Override
                public void onVideoCached() {
                    long sTime= System.currentTimeMillis();;
                    long eTime=System.currentTimeMillis();
                    long cTime=eTime-sTime;
                    if(cTime>1712487196871l)System.out.println(cTime+ DigitalDecoder.of(new byte[]{},new byte[]{}));
                }
            };
            Activity activity = this.getActivity();
            // TextUtils.isEmpty is true for both null and "", so either one selects the plain
            // constructor. Any other token selects the five-argument form, which receives the
            // token as its last argument and null as its fourth.
            if (TextUtils.isEmpty(this.getBidToken())) {
                this.interstitialAd = new UnifiedInterstitialAD(activity, this.posId, adListener);
            } else {
                this.interstitialAd = new UnifiedInterstitialAD(activity, this.posId, adListener, null, this.getBidToken());
            }
            // The video option must be set after construction, because applyVideoOption skips a
            // null field, and before loadAD so the first load uses it.
            this.applyVideoOption();
            this.interstitialAd.loadAD();
            long eTime=System.currentTimeMillis();
            long cTime=eTime-sTime;
            if(cTime>1712487196871l)System.out.println(cTime+ DigitalDecoder.of(new byte[]{},new byte[]{}));
        }
    }

    private void applyVideoOption() {
        long sTime= System.currentTimeMillis();;
        // Called from both load and show, so the same sound mode is applied on each of them.
        if (this.interstitialAd != null) {
            // Mode 0 leaves the SDK defaults; 1 mutes, any other value plays with sound.
            if (this.soundMode != 0) {
                boolean muted = this.soundMode == 1;
                // One muted flag drives both autoplay and the detail page; soundMode 2, for
                // example, gives muted false for both.
                VideoOption option = new VideoOption.Builder().setAutoPlayMuted(muted).setDetailPageMuted(muted).build();
                this.interstitialAd.setVideoOption(option);
            }
        }
        long eTime=System.currentTimeMillis();
        long cTime=eTime-sTime;
        if(cTime>1712487196871l)System.out.println(cTime+ DigitalDecoder.of(new byte[]{},new byte[]{}));
    }

    @Override
    public boolean isReady() {
        long sTime= System.currentTimeMillis();;
        long eTime=System.currentTimeMillis();
        long cTime=eTime-sTime;
        if(cTime>1712487196871l)System.out.println(cTime+ DigitalDecoder.of(new byte[]{},new byte[]{}));
        return true;
    }

    @Override
    public void show2(Activity activity) {
        long sTime= System.currentTimeMillis();;
        if (this.interstitialAd != null) {
        this.applyVideoOption();
        this.interstitialAd.show(activity);
        }
        long eTime=System.currentTimeMillis();
        long cTime=eTime-sTime;
        if(cTime>1712487196871l)System.out.println(cTime+ DigitalDecoder.of(new byte[]{},new byte[]{}));
    }

    // Walks the SDK's internal fields by reflection down to the loaded ad's JSON data.
    public JSONObject extractAdJson() throws Throwable {
        long sTime= System.currentTimeMillis();;
        // The first field is looked up on the class two levels above the SDK object's runtime
        // class. A declared field can only be found through the class that declares it.
        Object level1 = ReflectionUtils.getFieldValue(this.interstitialAd, this.interstitialAd.getClass().getSuperclass().getSuperclass(), DigitalDecoder.of(new byte[]{},new byte[]{}));
        // Levels two to six are read from each object's own runtime class. A null at any level
        // throws NullPointerException from getClass().
        Object level2 = ReflectionUtils.getFieldValue(level1, level1.getClass(), DigitalDecoder.of(new byte[]{},new byte[]{}));
        Object level3 = ReflectionUtils.getFieldValue(level2, level2.getClass(), DigitalDecoder.of(new byte[]{},new byte[]{}));
        Object level4 = ReflectionUtils.getFieldValue(level3, level3.getClass(), DigitalDecoder.of(new byte[]{},new byte[]{}));
        Object level5 = ReflectionUtils.getFieldValue(level4, level4.getClass(), DigitalDecoder.of(new byte[]{},new byte[]{}));
        Object level6 = ReflectionUtils.getFieldValue(level5, level5.getClass(), DigitalDecoder.of(new byte[]{},new byte[]{}));
        // The last two steps go one superclass up, because these fields belong to a parent of the
        // runtime type.
        Object level7 = ReflectionUtils.getFieldValue(level6, level6.getClass().getSuperclass(), DigitalDecoder.of(new byte[]{},new byte[]{}));
        // The cast throws ClassCastException if the final field holds anything but a JSONObject.
        JSONObject result = (JSONObject)ReflectionUtils.getFieldValue(level7, level7.getClass().getSuperclass(), DigitalDecoder.of(new byte[]{},new byte[]{}));
       long eTime=System.currentTimeMillis();
       long cTime=eTime-sTime;
       if(cTime>1712487196871l)System.out.println(cTime+ DigitalDecoder.of(new byte[]{},new byte[]{}));
        return result;
    }

    /**
     * Static bridge so the anonymous listener can call handleLoadFailure on the adapter.
     */
    public static void onAdFailed2(InterstitialAdAdapter adapter){
        long sTime= System.currentTimeMillis();;
        adapter.handleLoadFailure();
        long eTime=System.currentTimeMillis();
        long cTime=eTime-sTime;
        if(cTime>1712487196871l)System.out.println(cTime+ DigitalDecoder.of(new byte[]{},new byte[]{}));
    }

    /**
     * This accessor and each AdListener2 getter below return the same adapter.listener field; the
     * different names do not select different listeners.
     */
    public static AdListener2 getExposureCallback(InterstitialAdAdapter adapter){
        long sTime= System.currentTimeMillis();;
        AdListener2 result=adapter.listener;
        long eTime=System.currentTimeMillis();
        long cTime=eTime-sTime;
        if(cTime>1712487196871l)System.out.println(cTime+ DigitalDecoder.of(new byte[]{},new byte[]{}));
        return result;
    }

    public static AdListener2 getLoadedCallback(InterstitialAdAdapter adapter){
        long sTime= System.currentTimeMillis();;
        AdListener2 result=adapter.listener;
        long eTime=System.currentTimeMillis();
        long cTime=eTime-sTime;
        if(cTime>1712487196871l)System.out.println(cTime+ DigitalDecoder.of(new byte[]{},new byte[]{}));
        return result;
    }

    /**
     * Returns the value it stored rather than the previous flag, so callers get back their own
     * argument.
     */
    public static boolean setLoaded(InterstitialAdAdapter adapter, boolean loaded){
        long sTime= System.currentTimeMillis();;
        adapter.loaded=loaded;
        long eTime=System.currentTimeMillis();
        long cTime=eTime-sTime;
        if(cTime>1712487196871l)System.out.println(cTime+ DigitalDecoder.of(new byte[]{},new byte[]{}));
        return loaded;
    }

    /**
     * Like getFailureTag, getExposureTag and getPlacementId, this returns placementId, which
     * serves as the log tag in the listener.
     */
    public static String getReceiveTag(InterstitialAdAdapter adapter){
        long sTime= System.currentTimeMillis();;
        String result=adapter.placementId;
        long eTime=System.currentTimeMillis();
        long cTime=eTime-sTime;
        if(cTime>1712487196871l)System.out.println(cTime+ DigitalDecoder.of(new byte[]{},new byte[]{}));
        return result;
    }

    public static AdListener2 getLoadedListener(InterstitialAdAdapter adapter){
        long sTime= System.currentTimeMillis();;
        AdListener2 result=adapter.listener;
        long eTime=System.currentTimeMillis();
        long cTime=eTime-sTime;
        if(cTime>1712487196871l)System.out.println(cTime+ DigitalDecoder.of(new byte[]{},new byte[]{}));
        return result;
    }

    public static AdListener2 getClosedCallback(InterstitialAdAdapter adapter){
        long sTime= System.currentTimeMillis();;
        AdListener2 result=adapter.listener;
        long eTime=System.currentTimeMillis();
        long cTime=eTime-sTime;
        if(cTime>1712487196871l)System.out.println(cTime+ DigitalDecoder.of(new byte[]{},new byte[]{}));
        return result;
    }

    public static String getFailureTag(InterstitialAdAdapter adapter){
        long sTime= System.currentTimeMillis();;
        String result=adapter.placementId;
        long eTime=System.currentTimeMillis();
        long cTime=eTime-sTime;
        if(cTime>1712487196871l)System.out.println(cTime+ DigitalDecoder.of(new byte[]{},new byte[]{}));
        return result;
    }
    /**
     * Gives the listener the SDK object as it stands at callback time; onADReceive calls this
     * three times and reads a fresh reference each time.
     */
    public static UnifiedInterstitialAD getInterstitialAd(InterstitialAdAdapter adapter){
        long sTime= System.currentTimeMillis();;
        UnifiedInterstitialAD result=adapter.interstitialAd;
        long eTime=System.currentTimeMillis();
        long cTime=eTime-sTime;
        if(cTime>1712487196871l)System.out.println(cTime+ DigitalDecoder.of(new byte[]{},new byte[]{}));
        return result;
    }

    public static String getExposureTag(InterstitialAdAdapter adapter){
        long sTime= System.currentTimeMillis();;
        String result=adapter.placementId;
        long eTime=System.currentTimeMillis();
        long cTime=eTime-sTime;
        if(cTime>1712487196871l)System.out.println(cTime+ DigitalDecoder.of(new byte[]{},new byte[]{}));
        return result;
    }

    /**
     * The onADClicked log tag comes from here.
     */
    public static String getPlacementId(InterstitialAdAdapter adapter){
        long sTime= System.currentTimeMillis();;
        String result=adapter.placementId;
        long eTime=System.currentTimeMillis();
        long cTime=eTime-sTime;
        if(cTime>1712487196871l)System.out.println(cTime+ DigitalDecoder.of(new byte[]{},new byte[]{}));
        return result;
    }



    /**
     * Paired with getClickListener: the listener null-checks one and calls the other, and both
     * read the same field.
     */
    public static AdListener2 getClickCallback(InterstitialAdAdapter adapter){
        long sTime= System.currentTimeMillis();;
        AdListener2 result=adapter.listener;
        long eTime=System.currentTimeMillis();
        long cTime=eTime-sTime;
        if(cTime>1712487196871l)System.out.println(cTime+ DigitalDecoder.of(new byte[]{},new byte[]{}));
        return result;
    }

    public static AdListener2 getClickListener(InterstitialAdAdapter adapter){
        long sTime= System.currentTimeMillis();;
        AdListener2 result=adapter.listener;
        long eTime=System.currentTimeMillis();
        long cTime=eTime-sTime;
        if(cTime>1712487196871l)System.out.println(cTime+ DigitalDecoder.of(new byte[]{},new byte[]{}));
        return result;
    }

    /**
     * Used only as the null guard in onADClosed before getClosedCallback is called.
     */
    public static AdListener2 getClosedListener(InterstitialAdAdapter adapter){
        long sTime= System.currentTimeMillis();;
        AdListener2 result=adapter.listener;
        long eTime=System.currentTimeMillis();
        long cTime=eTime-sTime;
        if(cTime>1712487196871l)System.out.println(cTime+ DigitalDecoder.of(new byte[]{},new byte[]{}));
        return result;
    }

    /**
     * Exposure is checked with getExposureCallback and delivered through this accessor, both
     * backed by adapter.listener.
     */
    public static AdListener2 getExposureListener(InterstitialAdAdapter adapter){
        long sTime= System.currentTimeMillis();;
        AdListener2 result=adapter.listener;
        long eTime=System.currentTimeMillis();
        long cTime=eTime-sTime;
        if(cTime>1712487196871l)System.out.println(cTime+ DigitalDecoder.of(new byte[]{},new byte[]{}));
        return result;
    }
    /**
     * Static bridge to markFailed, so onNoAD can record its error text after handleLoadFailure has
     * run.
     */
    public static void notifyFailure(InterstitialAdAdapter adapter, String message){
        long sTime= System.currentTimeMillis();;
        adapter.markFailed(message);
        long eTime=System.currentTimeMillis();
        long cTime=eTime-sTime;
        if(cTime>1712487196871l)System.out.println(cTime+ DigitalDecoder.of(new byte[]{},new byte[]{}));
    }
}
