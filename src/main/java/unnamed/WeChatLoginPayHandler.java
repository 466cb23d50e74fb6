/*
 * Runs WeChat login and payment through the Tencent OpenSDK and sends the outcomes to registered
 * callbacks. A login starts in launchRequest, which stores the callback in one of two lists by its
 * from value. It then answers at once from a logged-in account or a missing-package failure, or
 * else sends an auth request. Results return through onResult and onResponse, and both ask the
 * router for a dispatcher by from. A payment starts in sendMessage, which keeps a single
 * payCallback. onResponse clears that callback once it sees a matching pay response, so only one
 * payment can be pending; a second call replaces the first callback.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.pack.activity.WXEntryActivity;
import com.talratra.guang.pack.bean.AppWXPayBean;

import java.util.ArrayList;
import java.util.List;

public class WeChatLoginPayHandler extends BaseApplicationHolder implements WxApiCallback {
    /**
     * Callbacks for every from other than 1; entries are added in launchRequest and never removed
     * in this class.
     */
    private final List<AdInfoCallback> requests = new ArrayList<>();
    /**
     * Callbacks for from == 1, kept apart from requests so the router can tell the two sources
     * apart.
     */
    private final List<AdInfoCallback> pendingRequests = new ArrayList<>();
    /**
     * The same instance is handed to the router in the constructor and is never reassigned here,
     * so the delegate set in handleRequest is the one the router's listener sees.
     */
    private DelegatingLoginListener dispatcher = new DelegatingLoginListener();
    private final CallbackRouter router;
    /**
     * The callback of the one payment in flight, or null when none is waiting; it is set in
     * sendMessage and cleared in onResponse or on an immediate send failure.
     */
    private MessageRequest payCallback;

    public WeChatLoginPayHandler() {
        this.router = new CallbackRouter(requests, pendingRequests, dispatcher);
    }
    /**
     * Collapses any from value to two cases: 1 stays 1 and every other value, such as 0 or 5,
     * becomes 2.
     */
    public static int normalizeFrom(int from) {
        long currentTimeMillis = System.currentTimeMillis();
        int normalized = from == 1 ? 1 : 2;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196606L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return normalized;
    }
    /**
     * Copies the account's UserInfo into a ResourceInfo with version 0 and enabled set, then
     * reports it through onResult as a success. Sex goes to the detail priority, the head image
     * URL to the detail type and the nickname to the description. The access token goes to the
     * label, the union id to the owner and the open id to the path, so receivers must read those
     * fields under these names.
     */
    private void reportLoginInfo(int from, UserInfo info) {
        long currentTimeMillis = System.currentTimeMillis();
        ResourceInfo resourceInfo = new ResourceInfo();
        resourceInfo.setVersion(0);
        ResourceInfo.ResourceDetail resourceDetail = new ResourceInfo.ResourceDetail();
        resourceDetail.setPriority(info.getSex());
        resourceDetail.setType(info.getHeadImgUrl());
        resourceDetail.setDescription(info.getWeixinName());
        resourceInfo.setDetail(resourceDetail);
        resourceInfo.setLabel(info.getAccessToken());
        resourceInfo.setOwner(info.getWeixinUnionId());
        resourceInfo.setPath(info.getWeixinOpenId());
        resourceInfo.setEnabled(true);
        LogHelper2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.onResult(from, resourceInfo);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196606L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Consumes the response here only when it is type 5 and a payment is waiting; any other
     * response, including a type 5 after payCallback was cleared, goes to the router's dispatcher
     * for from.
     */
    @Override
    public void onResponse(int from, BaseResp baseResp) {
        long currentTimeMillis = System.currentTimeMillis();
        if (baseResp.getType() == 5 && payCallback != null) {
            int errorCode;
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            // Maps SDK codes to callback codes: OK becomes 0, user cancel 1 and a common error 2.
            // Any other code becomes 3, with the SDK's errStr as the message when it is non-empty
            // and a fixed message otherwise.
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    errorCode = 0;
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    errorCode = 1;
                    message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    errorCode = 2;
                    message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                default:
                    errorCode = 3;
                    String detail = baseResp.errStr;
                    if (detail != null && !"".equals(detail)) {
                        message = baseResp.errStr;
                    } else {
                        message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    break;
            }
            if (errorCode == 0) {
                payCallback.onSuccess();
            } else {
                payCallback.onFailure(errorCode, message);
            }
            // Clearing here means a repeated pay response is not delivered to the same callback
            // twice; it falls through to the router instead.
            this.payCallback = null;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196606L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        router.getDispatcher(from).onResp(baseResp);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196606L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    public void handleRequest(AdInfoCallback callback) {
        long currentTimeMillis = System.currentTimeMillis();
        dispatcher.setDelegate(callback);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196606L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * The callback is stored before any branch runs, so each of the three outcomes below can be
     * routed back to it by from.
     */
    @Override
    public void launchRequest(Context context, int from, AdInfoCallback callback) {
        long currentTimeMillis = System.currentTimeMillis();
        if (from == 1) {
            this.pendingRequests.add(callback);
        } else {
            this.requests.add(callback);
        }
        AccountApi accountApi = ModuleRegistry2.get(AccountApi.class);
        // A logged-in account with no user info does not return here; it falls through to the
        // package check and a fresh auth request.
        if (accountApi.isLoggedIn()) {
            UserInfo userInfo = accountApi.getUserInfo();
            if (userInfo != null) {
                reportLoginInfo(from, userInfo);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196606L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        if (!AppUtils2.isPackageInstalled(context, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            ResourceInfo resourceInfo = new ResourceInfo();
            // Version -1 marks failure, the same shape onResult builds for a null result.
            resourceInfo.setVersion(-1);
            resourceInfo.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper2.warn(null, resourceInfo.getTitle());
            onResult(from, resourceInfo);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196606L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Login uses the app id from SdkCore's config with signature checking on, while payment
        // uses the id carried in the pay data with it off.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, SdkCore.getConfig().getWxAppId(), true);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = StringDecoder.decode(new byte[]{}, new byte[]{});
        req.state = StringDecoder.decode(new byte[]{}, new byte[]{});
        iwxapi.sendReq(req);
        // tempFrom is static, so starting a second login before the first response arrives
        // overwrites the from value kept for the first.
        WXEntryActivity.tempFrom = from;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196606L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * A null result is replaced by a version -1 failure, so the dispatcher always receives a
     * non-null ResourceInfo.
     */
    @Override
    public void onResult(int from, ResourceInfo resourceInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        if (resourceInfo == null) {
            resourceInfo = new ResourceInfo();
            resourceInfo.setVersion(-1);
            resourceInfo.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        router.getDispatcher(from).onAdInfoReady(resourceInfo);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196606L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    public void sendMessage(Context context, String dataSign, MessageRequest callback) {
        long currentTimeMillis = System.currentTimeMillis();
        // The pay data is parsed before the package check, so malformed JSON fails here even when
        // the package is missing.
        AppWXPayBean bean = JSON.parseObject(dataSign, AppWXPayBean.class);
        if (!AppUtils2.isPackageInstalled(context, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            callback.onFailure(2, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196606L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        IWXAPI iwxApi = WXAPIFactory.createWXAPI(context, bean.appid, false);
        // Below this supported-API threshold the payment is refused with code 2, the same code as
        // a missing package.
        if (iwxApi.getWXAppSupportAPI() >= 570425345) {
            // Set before sendReq so that a response arriving through onResponse finds the callback
            // waiting.
            this.payCallback = callback;
            PayReq req = new PayReq();
            req.appId = bean.appid;
            req.partnerId = bean.partnerId;
            req.prepayId = bean.prepayId;
            req.packageValue = bean.replacePackage;
            req.nonceStr = bean.nonceStr;
            req.timeStamp = bean.timestamp;
            req.sign = bean.sign;
            // When sendReq returns false no response will come, so failure code 3 is reported at
            // once and the slot is freed for the next payment.
            if (!iwxApi.sendReq(req)) {
                this.payCallback.onFailure(3, StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.payCallback = null;
            }
        } else {
            callback.onFailure(2, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196606L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
