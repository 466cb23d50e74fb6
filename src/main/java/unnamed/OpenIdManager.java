/*
 * Gets a device open identifier from the cn.shuzilm.core SDK and reports it to a ResultListener as
 * either a success string or an error code. init arms a three-second timeout on the main looper
 * and configures Main. After a 200 ms background delay it marks both ids as pending, then requests
 * the general id and, on matching manufacturers, an HMS id as well. Each SDK callback stores its
 * value through a static setter and calls resolveResult. resolveResult waits until every requested
 * id has arrived, prefers a valid HMS id, cancels the timeout and notifies the listener.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

public class OpenIdManager {
    /**
     * Marker for a request that is still outstanding; the background task resets both ids to it
     * before sending requests.
     */
    private static final String sentinelId = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * If resolveResult has not cancelled the timeout within 3000 ms, onTimeout reports
     * STATUS_TIMEOUT.
     */
    private static final long TIMEOUT_DELAY_MS = 3 * 1000L;

    /**
     * Error codes passed to ResultListener.onError: an invalid resolved id, or no result before
     * the timeout.
     */
    public static final int STATUS_FAILED = -1;

    public static final int STATUS_TIMEOUT = 500;

    /**
     * Delay in milliseconds before the background task sends the SDK requests.
     */
    public static final int INIT_DELAY_MS = 200;

    /**
     * When true, resolution must also wait for currentId, not only openId.
     */
    private boolean hmsEnabled = false;

    /**
     * openId holds the general SDK id, and currentId holds the HMS id when one is requested.
     */
    private String openId = StringDecoder.decode(new byte[]{}, new byte[]{});
    private String currentId = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Non-null only while the timeout is pending; resolveResult sets it to null once the timeout
     * is cancelled.
     */
    private Handler mainHandler;

    private OpenIdManager.ResultListener listener;

    /**
     * Kept so that resolveResult can remove exactly this callback from the handler.
     */
    private Runnable timeoutTask;

    public OpenIdManager(ResultListener listerner) {
        this.listener = listerner;
    }

    /**
     * Runs after every SDK callback, so it must tolerate being called while one id is still
     * pending.
     */
    private void resolveResult() {
        long startTime = System.currentTimeMillis();
        // For example, with hmsEnabled true, openId set to a received value and currentId still
        // the marker, this returns and waits for the HMS callback.
        if (sentinelId.equals(openId) || ( hmsEnabled && sentinelId.equals(currentId))) {
            if(System.currentTimeMillis() - startTime > 1712487196436L){
                System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return; // sentinelId -> 既未成功也未失败，等待结果
        }
        // A valid HMS id wins, otherwise openId is used; with hmsEnabled false, currentId stays
        // the marker, so openId is always chosen.
        String res = sentinelId.equals(currentId) || isInvalidId(currentId) ? openId : currentId;

        // The null check makes cancellation happen only on the first resolution that gets this
        // far.
        if(mainHandler != null){
            mainHandler.removeCallbacks(timeoutTask);
            timeoutTask = null;
            mainHandler = null;
        }
        // An invalid chosen id is reported as STATUS_FAILED rather than being passed to onSuccess.
        if (isInvalidId(res)) {
            LogHelper2.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + res);
            if (listener != null) {
                listener.onError(OpenIdManager.STATUS_FAILED);
            }
        } else {
            LogHelper2.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + res);
            if (listener != null) {
                listener.onSuccess(res);
            }
        }
        if(System.currentTimeMillis() - startTime > 1712487196436L){
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Static setter used by the SDK callbacks and the background task; it returns the value just
     * stored.
     */
    public static String setCurrentId(OpenIdManager manager, String curOpenId){
        long startTime = System.currentTimeMillis();
        manager.currentId = curOpenId;
        if(System.currentTimeMillis() - startTime > 1712487196437L){
            System.out.println(System.currentTimeMillis() - startTime  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return manager.currentId;
    }

    /**
     * Static entry point that lets the anonymous listeners trigger resolution.
     */
    public static void resolveNow(OpenIdManager manager){
        long startTime = System.currentTimeMillis();
        manager.resolveResult();
        if(System.currentTimeMillis() - startTime > 1712487196437L){
            System.out.println(System.currentTimeMillis() - startTime  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean setHmsEnabled(OpenIdManager manager, boolean enabled){
        long startTime = System.currentTimeMillis();
        manager.hmsEnabled = enabled;
        if(System.currentTimeMillis() - startTime > 1712487196437L){
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return manager.hmsEnabled;
    }

    /**
     * Notifies the listener once and then drops it, so a later resolveResult finds listener null
     * and reports nothing.
     */
    private void onTimeout() {
        long startTime = System.currentTimeMillis();
        if (listener == null) {
            if(System.currentTimeMillis() - startTime > 1712487196437L){
                System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        listener.onError(OpenIdManager.STATUS_TIMEOUT);
        LogHelper2.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.listener = null;
        if(System.currentTimeMillis() - startTime > 1712487196437L){
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String setOpenId(OpenIdManager manager, String openId){
        long startTime = System.currentTimeMillis();
        manager.openId = openId;
        if(System.currentTimeMillis() - startTime > 1712487196437L){
            System.out.println(System.currentTimeMillis() - startTime  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return manager.openId;
    }

    /**
     * An id counts as invalid when it is null, empty, or equal to any of three fixed decoded
     * values.
     */
    private boolean isInvalidId(String curOpenId){
        long startTime = System.currentTimeMillis();
        boolean isInvalid = TextUtils.isEmpty(curOpenId)
                || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(curOpenId)
                || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(curOpenId)
                || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(curOpenId);
        if(System.currentTimeMillis() - startTime > 1712487196437L){
            System.out.println(System.currentTimeMillis() - startTime  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isInvalid;
    }

    /**
     * Starts the timeout before any SDK work, so a slow init or slow callbacks still count against
     * the three seconds.
     */
    public void init(Context context, String locale) {
        long startTime = System.currentTimeMillis();
        // Reports a timeout if no result arrives in time
        mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.postDelayed(timeoutTask = () -> onTimeout(), TIMEOUT_DELAY_MS);
        // Main must be initialised before setConfig and the id requests below.
        Main.init(context, locale);
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        ThreadUtils2.postBackgroundDelayed(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                // Both ids are reset to the pending marker before either request, so an early
                // callback cannot resolve against a stale value.
                setOpenId(OpenIdManager.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                setCurrentId(OpenIdManager.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // hmsEnabled is set before the HMS request is made, so resolveResult knows it must
                // wait for currentId.
                if (DeviceInfo3.isManufacturerMatchAlt()) {
                    setHmsEnabled(OpenIdManager.this, true);
                    Main.getHMSOpenAnmsID(context, new Listener() {
                        @Override
                        public void handler(String currentId) {
                            long startTime = System.currentTimeMillis();
                            setCurrentId(OpenIdManager.this, currentId);
                            resolveNow(OpenIdManager.this);
                            if(System.currentTimeMillis() - startTime > 1712487196436L){
                                System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
                } else {
                    setHmsEnabled(OpenIdManager.this, false);
                }
                // The general id is requested on every device, whether or not HMS is used.
                Main.getOpenAnmsID(context, new Listener() {
                    @Override
                    public void handler(String s) {
                        long startTime = System.currentTimeMillis();
                        setOpenId(OpenIdManager.this, s);
                        resolveNow(OpenIdManager.this);
                        if(System.currentTimeMillis() - startTime > 1712487196436L){
                            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                if(System.currentTimeMillis() - startTime > 1712487196436L){
                    System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        }, INIT_DELAY_MS);
        if(System.currentTimeMillis() - startTime > 1712487196436L){
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Callback receiving the outcome: onSuccess with the chosen id, or onError with STATUS_FAILED
     * or STATUS_TIMEOUT.
     */
    public interface ResultListener {
        void onError(int code);

        void onSuccess(@NonNull String curOpenId);
    }
}
