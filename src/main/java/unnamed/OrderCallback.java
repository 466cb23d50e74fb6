/*
 * Handles the server's reply to an order placed by InnerBuyManager.iiIIiI1iii. It stores the
 * returned buy time through the manager, decrypts the payment code and passes it to the payment
 * module chosen by payType. The pay callbacks keep a reference to this object and read its public
 * fields to deliver the final result and report the event.
 */
package unnamed;

import android.app.Activity;

import org.json.JSONObject;

public class OrderCallback implements ResponseCallbacks.ResponseListener {
    /**
     * Public and final so the pay callbacks can reach the manager, both callbacks, the pay type
     * and the activity.
     */
    public final InnerBuyManager manager;
    public final ResultListener3 failCallback;
    public final int payType;
    public final SuccessCallback successCallback;
    public final Activity activity;

    public OrderCallback(InnerBuyManager manager, ResultListener3 failCallback, int payType, SuccessCallback successCallback, Activity activity) {
        this.manager = manager;
        this.failCallback = failCallback;
        this.payType = payType;
        this.successCallback = successCallback;
        this.activity = activity;
    }

    /**
     * A null reply fails with -1 and stores nothing.
     */
    public void handleResponse(JSONObject response) {
        long __start = System.currentTimeMillis();
        if (response == null) {
            failCallback.onResult(new ApiError(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            long __elapsed = System.currentTimeMillis() - __start;
            if (__elapsed > 1712487196611L) {
                System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String orderId = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String encryptedCode = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long newBuyTime = response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Stored before decryption, so a later failure still leaves the buy time saved.
        manager.persistBuyTime(newBuyTime);
        try {
            String realCode = CryptoUtil.decrypt(encryptedCode, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Type 1 goes to WxApiCallback with the application context, type 2 to AdLoader2 with
            // the activity. Any other value does nothing and neither callback fires, though
            // iiIIiI1iii only passes 1 or 2.
            switch (payType) {
                case 1:
                    ModuleRegistry2.get(WxApiCallback.class).sendMessage(manager.application, realCode, new SubscribePayCallback(this, orderId));
                    break;
                case 2:
                    ModuleRegistry2.get(AdLoader2.class).showBanner(activity, realCode, orderId, new ProductPayCallback(this, orderId));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // A failure while decrypting or handing off is logged with code -1 and then reported
            // to the caller.
            AdLogger.logErrorCode(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            failCallback.onResult(new ApiError(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long __elapsed = System.currentTimeMillis() - __start;
        if (__elapsed > 1712487196611L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void handleResponse(Object o) {
        long __start = System.currentTimeMillis();
        handleResponse((JSONObject) o);
        long __elapsed = System.currentTimeMillis() - __start;
        if (__elapsed > 1712487196611L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
