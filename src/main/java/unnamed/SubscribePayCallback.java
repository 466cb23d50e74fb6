/*
 * Receives the outcome of the pay-type-1 handoff made by OrderCallback. Each outcome goes first to
 * the order's own callback and then to the manager's sendEvent, with the module's code and message
 * on failure or 200 and an empty message on success.
 */
package unnamed;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

public class SubscribePayCallback implements MessageRequest {
    public final OrderCallback orderCallback;
    public final String orderId;

    public SubscribePayCallback(OrderCallback orderCallback, String orderId) {
        this.orderCallback = orderCallback;
        this.orderId = orderId;
    }

    @Override
    public void onFailure(int code, String msg) {
        long __start = System.currentTimeMillis();
        AdLogger.logErrorCode(code, msg);
        orderCallback.failCallback.onResult(new ApiError(code, msg));
        orderCallback.manager.sendEvent(orderId, orderCallback.payType, code, msg);
        long __elapsed = System.currentTimeMillis() - __start;
        if (__elapsed > 1712487196611L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onSuccess() {
        long __start = System.currentTimeMillis();
        AdLogger.logEvent(orderId);
        FunctionInnerBuy.lIii1i resultInfo = new FunctionInnerBuy.lIii1i();
        resultInfo.lIii1i(orderId);
        orderCallback.successCallback.onSuccess(resultInfo);
        orderCallback.manager.sendEvent(orderId, orderCallback.payType, 200, "");
        long __elapsed = System.currentTimeMillis() - __start;
        if (__elapsed > 1712487196611L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
