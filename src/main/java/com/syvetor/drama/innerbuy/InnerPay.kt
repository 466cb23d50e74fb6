/*
 * Starts in-app purchases and fetches the purchasable goods list through one shared instance. pay
 * builds a PayRequest for a commodity and hands it to the component-provided innerBuyService,
 * together with a PayCallback and a QueryCallback. Those two callbacks turn the JSON replies into
 * strings for the caller's callbacks. queryCommodityList forwards the goods list from DataCenter
 * unchanged.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService
import com.syvetor.drama.datacenter.DataCenter

import org.json.JSONObject

import unnamed.BooleanCallback
import unnamed.StringDecoder
import unnamed.UserInfo3

class InnerPay private constructor() {

    /**
     * Linear scan returning the first item whose commodityId matches, or null when none does or
     * the list is empty.
     */
    private fun findCommodity(
        commodityId: String,
        commodityList: List<UserInfo3.MemberInfo.MemberGoods>
    ): UserInfo3.MemberInfo.MemberGoods? {
        for (memberGoods in commodityList) {
            if (memberGoods.commodityId == commodityId) {
                return memberGoods
            }
        }
        return null
    }


    fun queryCommodityList(callback: BooleanCallback<List<UserInfo3.MemberInfo.MemberGoods>>) {
        DataCenter.getInstance().getMemberGoodsConfigs { memberGoodsList ->
            callback.onResult(memberGoodsList)
        }
    }

    fun pay(
        activity: Activity,
        commodityId: String,
        @ISyhInnerBuyService.PayMode payMode: Int,
        errorCallback: BooleanCallback<String>,
        resultCallback: BooleanCallback<String>
    ) {
        val innerBuyService = ComponentManager.getInstance().innerBuyService
        val payRequest = ISyhInnerBuyService.PayRequest().apply {
            setCommodityId(commodityId)
            // The type is fixed at 1, so every request built by pay carries the same type.
            setType(1)
        }
        innerBuyService.pay(
            activity,
            payRequest,
            payMode,
            PayCallback(resultCallback, errorCallback),
            QueryCallback(resultCallback)
        )
    }

    // Passes the order id to resultCallback, or a message to errorCallback when no JSON arrives
    class PayCallback constructor(
        @JvmField val errorCallback: BooleanCallback<String>,
        @JvmField val resultCallback: BooleanCallback<String>
    ) : BooleanCallback<JSONObject> {
        override fun onResult(json: JSONObject?) {
            if (json != null) {
                // optString yields an empty string when the key is absent, so a reply without that
                // field still produces a string rather than throwing.
                resultCallback.onResult(json.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            } else {
                errorCallback.onResult(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
        }
    }

    class QueryCallback constructor(@JvmField val resultCallback: BooleanCallback<String>) : BooleanCallback<JSONObject> {
        /**
         * Unlike PayCallback, both branches report to resultCallback; a null reply forwards a
         * fixed decoded message instead.
         */
        override fun onResult(json: JSONObject?) {
            if (json != null) {
                resultCallback.onResult(json.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            } else {
                resultCallback.onResult(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
        }
    }


    companion object {
        /**
         * lazy uses synchronized initialisation by default, so concurrent getInstance calls still
         * share one InnerPay.
         */
        val innerPay = lazy {
            InnerPay()
        }

        fun getInstance(): InnerPay {
            return innerPay.value
        }
    }
}
