/*
 * Builds and posts JSON requests to a server, one public method per request kind, each sharing the
 * same steps. The URL comes from DeviceInfoHelper.composeSignedValue using the device identifier,
 * a decoded path, and either getRequestTag() or another decoded string. The body starts from
 * buildWrappedDeviceInfo(context), gets extra fields, and is passed through wrapWithStatus before
 * dispatchRequest chooses a transport by URL substring. Some methods collect their fields in a
 * separate JSONObject and send only the value signPayload returns for it, plus the millisecond
 * timestamp that value was made with. The debug flag is read from DebugConfig on every call.
 */
package com.syvetor.drama.model

import android.text.TextUtils
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentManager
import org.json.JSONArray
import org.json.JSONObject
import unnamed.AltServerCallHelper
import unnamed.AppHelper
import unnamed.AppSettings
import unnamed.DebugConfig
import unnamed.DeviceInfoHelper
import unnamed.LazyFactory
import unnamed.PayloadSigner
import unnamed.ResponseCallbacks
import unnamed.ServerCallHelper
import unnamed.StringDecoder
import unnamed.TicketRequest
import unnamed.VolleyRequestHelper

/**
 * The context and getRequestTag() used throughout come from VolleyRequestHelper, which is built
 * here with the application object from AppHelper.
 */
class DramaNetModel : VolleyRequestHelper(AppHelper.getApplication()) {

    companion object {
        /**
         * LazyFactory builds the instance on first access; every caller of getInstance() then
         * shares that one object.
         */
        private val lazyInstance = LazyFactory.create { DramaNetModel() }

        fun getInstance(): DramaNetModel = lazyInstance.value
    }

    /**
     * Returns a decoded constant, so the tag does not vary between calls.
     */
    override fun buildRequestTag(): String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * 用用户凭证和时间戳对内容签名，内容或凭证为空时返回空串
     */
    private fun signPayload(payload: String, time: Long): String {
        // An empty payload returns before user info is read, so no signing is attempted.
        if (TextUtils.isEmpty(payload)) {
            return ""
        }
        var result = ""
        // User info is read on every call, so a token change applies from the next request onward.
        val userInfo = ComponentManager.getInstance().getUserProvider().getUserInfo()
        // With no token the result stays "", and the caller still sends the request with that
        // empty value.
        if (!TextUtils.isEmpty(userInfo.token)) {
            try {
                // The time is passed as its decimal string, so 1234 becomes "1234". Any exception
                // from the signer is swallowed, leaving the result as "".
                result = PayloadSigner.sign(payload, userInfo.token, time.toString())
            } catch (e: Exception) {
                // No-op
            }
        }
        return result
    }

    /**
     * 网络请求，部分地址走另一条请求通道
     */
    private fun dispatchRequest(
        url: String,
        body: JSONObject,
        successListener: ResponseCallbacks.ResponseListener<JSONObject>,
        errorListener: ResponseCallbacks.ErrorListener
    ) {
        // Two different substrings both route to AltServerCallHelper, and any other URL goes to
        // ServerCallHelper. Both listeners are passed through unchanged.
        if (url.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            AltServerCallHelper.postJson(url, body, successListener, errorListener)
        } else if (url.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            AltServerCallHelper.postJson(url, body, successListener, errorListener)
        } else {
            ServerCallHelper.postJson(url, body, successListener, errorListener)
        }
    }

    fun reportEvent(time:Long,  type: Int, subType: Int, source: String, appType: String, appStatus: Int, successListener: ResponseCallbacks.ResponseListener<JSONObject>, errorListener: ResponseCallbacks.ErrorListener) {
        // The third argument is getRequestTag(); other methods use a second decoded string in its
        // place.
        val requestUrl = DeviceInfoHelper.composeSignedValue(DeviceInfoHelper.getDeviceIdentifier(DebugConfig.isDebug()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), getRequestTag(), DebugConfig.isDebug())
        // These six fields are never put into the body directly; only the signPayload result for
        // their JSON string is sent.
        val payload = JSONObject()
        payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), time)
        payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), type)
        payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), subType)
        payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), source)
        payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), appType)
        payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), appStatus)
        val data = DeviceInfoHelper.buildWrappedDeviceInfo(context)
        // One clock read serves both the signature and the sent timestamp. Reading the clock twice
        // could make the two values differ.
        val currentTimeMillis = System.currentTimeMillis()
        data.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), signPayload(payload.toString(), currentTimeMillis))
        data.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentTimeMillis)
        // Wrapping comes last, after every field has been added to data.
        val requestBody = DeviceInfoHelper.wrapWithStatus(data, DebugConfig.isDebug())
        dispatchRequest(requestUrl, requestBody, successListener, errorListener)
    }

    /**
     * 传数组信息
     */
    fun postArray(jsonArray: JSONArray, successListener: ResponseCallbacks.ResponseListener<JSONObject>, errorListener: ResponseCallbacks.ErrorListener) {
        // The URL's third part is a decoded string rather than the request tag.
        val requestUrl = DeviceInfoHelper.composeSignedValue(DeviceInfoHelper.getDeviceIdentifier(DebugConfig.isDebug()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), DebugConfig.isDebug())
        val data = DeviceInfoHelper.buildWrappedDeviceInfo(context)
        // The caller's array is added as one field and is not signed.
        data.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), jsonArray)
        val requestBody = DeviceInfoHelper.wrapWithStatus(data, DebugConfig.isDebug())
        dispatchRequest(requestUrl, requestBody, successListener, errorListener)
    }

    fun submitWithFlag(value: Boolean, successListener: ResponseCallbacks.ResponseListener<JSONObject>, errorListener: ResponseCallbacks.ErrorListener) {
        val requestUrl = DeviceInfoHelper.composeSignedValue(DeviceInfoHelper.getDeviceIdentifier(DebugConfig.isDebug()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), getRequestTag(), DebugConfig.isDebug())
        val data = DeviceInfoHelper.buildWrappedDeviceInfo(context)
        // The amount stays 0.0 when the stored preference is not a number. For example, "12.5"
        // gives 12.5, while "abc" leaves 0.0.
        var amount = 0.0
        try {
            val oValue = AppSettings.getInstance().getStringPref()
            amount = oValue.toDouble()
        } catch (e: Exception) {
            // No-op
        }
        // Zero or negative amounts, including a parse failure, leave the field out entirely.
        if (amount > 0) {
            data.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), amount)
        }
        // The Boolean is sent as 1 for true and 0 for false.
        data.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), if (value) 1 else 0)
        val requestBody = DeviceInfoHelper.wrapWithStatus(data, DebugConfig.isDebug())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        dispatchRequest(requestUrl, requestBody, successListener, errorListener)
    }


    /**
     * Sends the given type together with the constant 2. Because the callbacks below discard the
     * result, the caller learns nothing of success or failure.
     */
    fun fetchByType(type: Int) {
        val requestUrl = DeviceInfoHelper.composeSignedValue(DeviceInfoHelper.getDeviceIdentifier(DebugConfig.isDebug()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), DebugConfig.isDebug())
        val requestBody = DeviceInfoHelper.buildWrappedDeviceInfo(context)
        requestBody.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), type)
        requestBody.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2)
        val finalBody = DeviceInfoHelper.wrapWithStatus(requestBody, DebugConfig.isDebug())
        dispatchRequest(requestUrl, finalBody, { response -> ignoreSuccess(response) }, { error -> ignoreVolleyError(error) })
    }

    /**
     * Discards the response from fetchByType.
     */
    private fun ignoreSuccess(response: JSONObject) {
        // No-op
    }

    /**
     * Discards the error from fetchByType.
     */
    private fun ignoreVolleyError(error: VolleyError) {
        // No-op
    }

    fun submitRecord(ticket: TicketRequest, successListener: ResponseCallbacks.ResponseListener<JSONObject>, errorListener: ResponseCallbacks.ErrorListener) {
        val requestUrl = DeviceInfoHelper.composeSignedValue(DeviceInfoHelper.getDeviceIdentifier(DebugConfig.isDebug()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), getRequestTag(), DebugConfig.isDebug())
        val payload = JSONObject()
        // The id, type and value fields are always present, and status is added last.
        payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ticket.recordId)
        payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ticket.recordType)
        payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ticket.recordValue)
        val value = ticket.extraCount
        // The name and count are added only together: a name that is empty or null, or a null
        // count, omits both fields. The count is converted with toInt().
        if (!TextUtils.isEmpty(ticket.extraName) && value != null) {
            payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ticket.extraName)
            payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), value.toInt())
        }
        // The remark is omitted when it is null or empty.
        if (!TextUtils.isEmpty(ticket.remark)) {
            payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ticket.remark)
        }
        payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ticket.status)
        val data = DeviceInfoHelper.buildWrappedDeviceInfo(context)
        val currentTimeMillis = System.currentTimeMillis()
        // Signing follows the same steps as reportEvent: the payload string is signed with one
        // timestamp, and that same timestamp is sent.
        data.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), signPayload(payload.toString(), currentTimeMillis))
        data.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentTimeMillis)
        val finalBody = DeviceInfoHelper.wrapWithStatus(data, DebugConfig.isDebug())
        dispatchRequest(requestUrl, finalBody, successListener, errorListener)
    }


    /**
     * The signed payload holds only the constant 2, so every call sends the same kind of request.
     */
    fun fetchTypeTwo(successListener: ResponseCallbacks.ResponseListener<JSONObject>, errorListener: ResponseCallbacks.ErrorListener) {
        val requestUrl = DeviceInfoHelper.composeSignedValue(DeviceInfoHelper.getDeviceIdentifier(DebugConfig.isDebug()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), getRequestTag(), DebugConfig.isDebug())
        val payload = JSONObject()
        payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2)
        val data = DeviceInfoHelper.buildWrappedDeviceInfo(context)
        val currentTimeMillis = System.currentTimeMillis()
        data.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), signPayload(payload.toString(), currentTimeMillis))
        data.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentTimeMillis)
        val finalBody = DeviceInfoHelper.wrapWithStatus(data, DebugConfig.isDebug())
        dispatchRequest(requestUrl, finalBody, successListener, errorListener)
    }

    fun fetchTypeSeven(successListener: ResponseCallbacks.ResponseListener<JSONObject>, errorListener: ResponseCallbacks.ErrorListener) {
        val requestUrl = DeviceInfoHelper.composeSignedValue(DeviceInfoHelper.getDeviceIdentifier(DebugConfig.isDebug()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), DebugConfig.isDebug())
        val requestBody = DeviceInfoHelper.buildWrappedDeviceInfo(context)
        // The constant 7 goes into the body unsigned, unlike fetchTypeTwo, which signs its
        // constant.
        requestBody.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 7)
        val finalBody = DeviceInfoHelper.wrapWithStatus(requestBody, DebugConfig.isDebug())
        dispatchRequest(requestUrl, finalBody, successListener, errorListener)
    }

    /**
     * Discards the response from requestByCode.
     */
    private fun ignoreResponse(response: JSONObject) {
        // No-op
    }

    /**
     * Discards the error from requestByCode.
     */
    private fun ignoreErrorResponse(error: VolleyError) {
        // No-op
    }

    /**
     * Sends only the wrapped device info, with no fields of its own.
     */
    fun fetchAll(successListener: ResponseCallbacks.ResponseListener<JSONObject>, errorListener: ResponseCallbacks.ErrorListener) {
        val requestUrl = DeviceInfoHelper.composeSignedValue(DeviceInfoHelper.getDeviceIdentifier(DebugConfig.isDebug()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), DebugConfig.isDebug())
        val finalBody = DeviceInfoHelper.wrapWithStatus(DeviceInfoHelper.buildWrappedDeviceInfo(context), DebugConfig.isDebug())
        dispatchRequest(requestUrl, finalBody, successListener, errorListener)
    }

    /**
     * All fields go into the body unsigned, and the timestamp is taken while the body is being
     * built.
     */
    fun reportWithTimestamp(type: Int, subType: Int, appStatus: Int, source: String?, successListener: ResponseCallbacks.ResponseListener<JSONObject>, errorListener: ResponseCallbacks.ErrorListener) {
        val requestUrl = DeviceInfoHelper.composeSignedValue(DeviceInfoHelper.getDeviceIdentifier(DebugConfig.isDebug()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), DebugConfig.isDebug())
        val requestBody = DeviceInfoHelper.buildWrappedDeviceInfo(context)
        requestBody.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), type)
        requestBody.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), subType)
        requestBody.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), appStatus)
        requestBody.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), System.currentTimeMillis())
        // TextUtils.isEmpty treats null as empty, so a null or "" source leaves the field out.
        if (!TextUtils.isEmpty(source)) {
            requestBody.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), source)
        }
        val finalBody = DeviceInfoHelper.wrapWithStatus(requestBody, DebugConfig.isDebug())
        dispatchRequest(requestUrl, finalBody, successListener, errorListener)
    }

    fun postStringList(stringList: List<String>, successListener: ResponseCallbacks.ResponseListener<JSONObject>, errorListener: ResponseCallbacks.ErrorListener) {
        val requestUrl = DeviceInfoHelper.composeSignedValue(DeviceInfoHelper.getDeviceIdentifier(DebugConfig.isDebug()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), getRequestTag(), DebugConfig.isDebug())
        val data = DeviceInfoHelper.buildWrappedDeviceInfo(context)
        // JSONArray keeps the list's order, and an empty list sends an empty array.
        val jsonArray = JSONArray(stringList)
        data.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), jsonArray)
        val requestBody = DeviceInfoHelper.wrapWithStatus(data, DebugConfig.isDebug())
        dispatchRequest(requestUrl, requestBody, successListener, errorListener)
    }

    /**
     * The score has a default but comes before parameters that have none, so a caller who wants to
     * omit it must pass the listeners by name.
     */
    fun requestWithScore(score: Double? = null, successListener: ResponseCallbacks.ResponseListener<JSONObject>, errorListener: ResponseCallbacks.ErrorListener) {
        val requestUrl = DeviceInfoHelper.composeSignedValue(DeviceInfoHelper.getDeviceIdentifier(DebugConfig.isDebug()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), getRequestTag(), DebugConfig.isDebug())
        val payload = JSONObject()
        // The constant 1 is always signed, and the score is added to the signed payload only when
        // it is given.
        payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
        if (score != null) {
            payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), score!!)
        }
        val data = DeviceInfoHelper.buildWrappedDeviceInfo(context)
        val currentTimeMillis = System.currentTimeMillis()
        data.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), signPayload(payload.toString(), currentTimeMillis))
        data.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentTimeMillis)
        val requestBody = DeviceInfoHelper.wrapWithStatus(data, DebugConfig.isDebug())
        dispatchRequest(requestUrl, requestBody, successListener, errorListener)
    }

    /**
     * Sends only the given code, and the lambdas below drop both outcomes.
     */
    fun requestByCode(code: Int) {
        val requestUrl = DeviceInfoHelper.composeSignedValue(DeviceInfoHelper.getDeviceIdentifier(DebugConfig.isDebug()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), DebugConfig.isDebug())
        val requestBody = DeviceInfoHelper.buildWrappedDeviceInfo(context)
        requestBody.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), code)
        val finalBody = DeviceInfoHelper.wrapWithStatus(requestBody, DebugConfig.isDebug())
        dispatchRequest(requestUrl, finalBody, { response -> ignoreResponse(response) }, { error -> ignoreErrorResponse(error) })
    }
}
