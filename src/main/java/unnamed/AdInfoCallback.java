/*
 * Callback for delivering user info, ad resource info and open-SDK responses, one method each.
 */
package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.talratra.guang.base.beans.UserInfo;

public interface AdInfoCallback {
    void onUserInfoReady(UserInfo userInfo);

    void onAdInfoReady(ResourceInfo resourceInfo);

    /**
     * 接收到微信返回的数据
     */
    void onResp(BaseResp resp);
}
