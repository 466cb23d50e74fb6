/*
 * Relays drama lists, user mode, balance, user level and account binding results from DataCenter
 * and the account provider to a single DramaDataCallback. The callback must be set before requests
 * are made, and destroy clears it so later results are dropped. Binding works as a loop:
 * requestUserBindInfo reads the cache or fetches user info, then applyBindInfo reports the bound
 * name. requestBindAccount logs in, binds, and on success fetches user info again without the
 * cache. The bindInfoShown flag, which these methods share, stops repeat name reports and repeat
 * bind attempts.
 */
package com.syvetor.drama.home

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.datacenter.DataCenter
import org.json.JSONObject
import unnamed.DeviceInfo3
import unnamed.AppHelper
import unnamed.AuthUser
import unnamed.ComponentLifecycle
import unnamed.DramaDataCallback
import unnamed.LoginListener
import unnamed.MmkvJsonCache
import unnamed.StringDecoder
import unnamed.ToastUtils2
import unnamed.UserInfo2
import unnamed.UserInfoCallback

class DramaHomePresenter : ComponentLifecycle {
    /**
     * Every result is delivered through a safe call, so results that arrive before assignment or
     * after destroy are dropped.
     */
    var callback: DramaDataCallback? = null

    fun requestDramaListHistory() {
        DataCenter.getInstance().requestDramaList {
            callback?.dramaListHistoryCallback(it)
        }
    }

    override fun destroy() {
        callback = null
    }

    fun requestUserMode() {
        DataCenter.getInstance().getUserMode {
            callback?.userModeCallback(it)
        }
    }

    /**
     * Set to true once a bound display name has been reported, and reset by an unbound result;
     * while true, requestBindAccount returns at once.
     */
    private var bindInfoShown = false

    /**
     * 请求用户账号绑定信息
     */
    fun requestUserBindInfo(onAccountPowerManager: Boolean) {
        // 优先读取缓存
        if (onAccountPowerManager) {
            // The lookup key is a one-entry JSON object; the save in onSuccess builds its first
            // entry the same way and adds the serialized user info as a second entry.
            val cacheKey = JSONObject().apply {
                put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            }
            val cacheData = MmkvJsonCache.getFromCache(cacheKey)
            if (!TextUtils.isEmpty(cacheData)) {
                // A cached object that parses returns without any network call; an empty cache or
                // a null parse falls through to the provider request.
                JSON.parseObject(cacheData, UserInfo2::class.java)?.let { cache ->
                    applyBindInfo(cache)
                    return
                }
            }
        }


        // The flag is forwarded to the provider as well; a null userInfo is ignored, so nothing is
        // cached or reported.
        ComponentManager.getInstance().getAccountProvider().requestUserInfo(object : UserInfoCallback {
            override fun onSuccess(userInfo: UserInfo2?) {
                if (userInfo == null) return

                // 存缓存
                val cacheValue = JSONObject().apply {
                    put(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    put(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        JSONObject(JSON.toJSONString(userInfo))
                    )
                }
                MmkvJsonCache.saveToCache(cacheValue)

                // 处理绑定信息
                applyBindInfo(userInfo)
            }

            override fun onError(msg: String?) {

            }
        }, onAccountPowerManager)
    }

    /**
     * 登录授权后发起账户绑定
     */
    fun requestBindAccount() {
        if (bindInfoShown) {
            return
        }
        // Without a network connection only a toast is shown, and login is never started.
        if (!DeviceInfo3.isNetworkConnected(AppHelper.getApplication())) {
            ToastUtils2.showCommonToast(
                AppHelper.getApplication(),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            return
        }
        ComponentManager.getInstance().getAccountProvider().login(AppHelper.getApplication(), object : LoginListener {
            override fun onSuccess(authUser: AuthUser?) {
                if (authUser == null) {
                    ToastUtils2.showCommonToast(
                        AppHelper.getApplication(),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                } else {
                    val application = AppHelper.getApplication()
                    // The application context is kept for the error toast if binding fails.
                    bindAccount(application, authUser)
                }
            }

            override fun onCancel() {
                ToastUtils2.showCommonToast(
                    AppHelper.getApplication(),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            }

            override fun onError(errorMessage: String?) {
                ToastUtils2.showCommonToast(
                    AppHelper.getApplication(),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            }
        })
    }

    /**
     * 发起账户绑定请求
     */
    private fun bindAccount(context: Context, authUser: AuthUser) {
        ComponentManager.getInstance().getAccountProvider().bindAccount(
            authUser,
            { onBindSuccess(it) },
            { showErrorToast(context, it) }
        )
    }

    /**
     * 绑定成功回调
     */
    private fun onBindSuccess(response: JSONObject) {
        // 绑定成功 重新拉取用户信息
        requestUserBindInfo(false)
    }

    /**
     * 绑定请求失败
     */
    private fun showErrorToast(context: Context, error: VolleyError) {
        val msg = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // The VolleyError is not read, so every bind failure shows the same message.
        ToastUtils2.showCommonToast(context, msg)
    }

    /**
     * 应用用户绑定信息
     */
    private fun applyBindInfo(userInfo: UserInfo2) {
        val bindId = userInfo.bindId
        // Unbound results are reported every time, while bound ones are reported only when the
        // flag was false. For example, two bound results in a row send the name once, and an
        // unbound result then sends "" and re-arms the flag.
        if (bindId.isNullOrEmpty()) {
            if (bindInfoShown) {
                bindInfoShown = false
            }
            // 未绑定
            callback?.userBindInfoCallback("")
        } else {
            // 已绑定
            if (!bindInfoShown) {
                bindInfoShown = true
                // An empty or null nickname falls back to fallbackName.
                val displayName =
                    if (userInfo.nickname.isNullOrEmpty()) userInfo.fallbackName else userInfo.nickname
                callback?.userBindInfoCallback(displayName)
            }
        }
    }


     /**
      * Only destroy acts on the lifecycle; pause and resume do nothing.
      */
     override fun pause() {

    }

    override fun resume() {

    }

    fun requestBalanceInfo() {
        DataCenter.getInstance().getBalanceInfo {
            callback?.balanceInfoCallback(it)
        }
    }

    fun checkAndRefreshUserLevel() {
        DataCenter.getInstance().getUserMode {
            // The level is fetched only when the user mode passes containsWithdrawVersion;
            // otherwise no level callback is made. Only level is forwarded.
            if (DataCenter.getInstance().containsWithdrawVersion(it))
            DataCenter.getInstance().getUserExpAndLevel { maxExp ,level->
                callback?.userLevelCallback(level)
            }
        }
    }

    fun requestAllDramaListByHeatType() {
        // The request uses DataCenter's default timeout, and the list is passed to the callback as
        // received.
        DataCenter.getInstance().requestAllDramaListByHeatType(DataCenter.DEFAULT_TIMEOUT_MS) { list ->
            callback?.allDramaListByHeatTypeCallback(list)
        }
    }
}
