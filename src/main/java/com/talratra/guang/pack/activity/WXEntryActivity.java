/*
 * Receives WeChat SDK callbacks: onCreate and onNewIntent hand the intent to an IWXAPI built with
 * the configured app id, which calls onReq or onResp. Responses go, tagged with tempFrom, to the
 * WxApiCallback found in ModuleRegistry2, and the activity finishes after each one.
 */
package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.ModuleRegistry2;
import unnamed.SdkCore;
import unnamed.WxApiCallback;

/**
 * Receives WeChat's answers (sign-in, payment) and hands them to the WeChat handler.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /** Where the pending WeChat request came from (set by the handler when it sends one). */
    public static int tempFrom;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, SdkCore.getConfig().getWxAppId(), true);
        // handleIntent returns false when the intent isn't a WeChat callback, and then there is
        // nothing to do but close.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest callback delivered to this reused instance.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        WxApiCallback callback = ModuleRegistry2.get(WxApiCallback.class);
        if (callback != null) {
            // With no callback registered the response is dropped; tempFrom is static, so it
            // carries whatever value was set last.
            callback.onResponse(tempFrom, baseResp);
        }
        finish();
    }
}
