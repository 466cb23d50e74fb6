/*
 * A caller passes an activity, a PayRequest naming the commodity and its type, a mode and two
 * callbacks. The mode codes are the ints 1 and 2.
 */
package com.syvetor.basis.componentprovider.syh;

import android.app.Activity;

import androidx.annotation.IntDef;

import org.json.JSONObject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.BooleanCallback;

/**
 * In-app purchase: pays for a commodity by Alipay or WeChat. {@code payCallback} gets the order
 * (null when the payment did not go through), {@code queryCallback} the order's state afterwards.
 */
public interface ISyhInnerBuyService {

    int PAY_MODE_ALIPAY = 1;
    int PAY_MODE_WECHAT = 2;

    /**
     * Lets lint flag any int other than 1 or 2 at pay's mode argument. With SOURCE retention
     * nothing remains at runtime, so pay still receives a plain int.
     */
    @IntDef({PAY_MODE_ALIPAY, PAY_MODE_WECHAT})
    @Retention(RetentionPolicy.SOURCE)
    @interface PayMode {
    }

    void pay(Activity activity, PayRequest request, @PayMode int payMode,
             BooleanCallback<JSONObject> payCallback, BooleanCallback<JSONObject> queryCallback);

    /**
     * A plain mutable holder: commodityId stays null and type stays 0 until set, and nothing here
     * validates them.
     */
    class PayRequest {
        private String commodityId;
        private int type;

        public String getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
