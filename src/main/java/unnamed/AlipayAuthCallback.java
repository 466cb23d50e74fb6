package unnamed;

import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;

public interface AlipayAuthCallback {


    /**
     * 成功的结果
     *
     * @param bean 支付宝授权信息
     */
    void onSuccess(AlipayAuthBean bean);

    /**
     * 取消授权的回调
     */
    void onCancel();

    /**
     * 错误的回调
     *
     * @param tip 错误提示
     */
    void onError(String tip);

}
