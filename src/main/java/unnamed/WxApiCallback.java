/*
 * Extends ApplicationProvider with WeChat Open SDK callbacks taking a BaseResp, Context,
 * AdInfoCallback, ResourceInfo or MessageRequest; no behavior is defined here.
 */
package unnamed;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信 SDK 相关接口
 */
public interface WxApiCallback extends ApplicationProvider {

    void onResponse(int errorCode, BaseResp baseResp);

    void handleRequest(AdInfoCallback callback);

    void launchRequest(Context context, int retryCount, AdInfoCallback callback);

    void onResult(int result, ResourceInfo resourceInfo);

    void sendMessage(Context context, String result, MessageRequest messageRequest);

}
