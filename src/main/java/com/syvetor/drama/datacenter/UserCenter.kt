/*
 * Holds one lazily created shared instance that loads the signed-in user's info and runs the login
 * flow. fetchUserInfo reads a JSON cache when asked to, and otherwise asks the account service,
 * passing a UserInfoCallbackImpl that stores the fresh info in the cache before handing it to the
 * caller. requestLogin checks the permission, authorizes through the account service, logs in with
 * the returned user, and then calls fetchUserInfo with the cache turned off. Failures show a
 * toast; only cancel and error also report null to the caller.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.syvetor.basis.componentprovider.ComponentManager
import org.json.JSONObject
import unnamed.AppHelper
import unnamed.AuthUser
import unnamed.LazyFactory
import unnamed.LazyValue
import unnamed.LoginListener
import unnamed.MmkvJsonCache
import unnamed.StringDecoder
import unnamed.ToastUtils2
import unnamed.UserInfo2

class UserCenter {
    companion object {
        const val TYPE_LOGGED_IN = 1
        const val TYPE_GUEST = 2

        /**
         * The unsigned literal 0x8000000000000000 becomes Long.MIN_VALUE (-9223372036854775808)
         * after toLong().
         */
        private val MIN_TIME: Long = 0x8000000000000000u.toLong()
        /**
         * The UserCenter is built by LazyFactory on the first read of value, which happens through
         * instance.
         */
        private val dataCenter: LazyValue<UserCenter> = LazyFactory.create { UserCenter() }

        val dataCenterLazy get() = dataCenter
        val instance: UserCenter
            get() = requireInstance()

        private fun requireInstance(): UserCenter = dataCenterLazy.value

        /**
         * 10 * 60 * 1000 = 600000 ms; TIMEOUT_MS below is 30 * 1000 = 30000 ms.
         */
        private const val CACHE_EXPIRE_MS = 10 * 60 * 1000L // 10分钟
        private const val TIMEOUT_MS = 30 * 1000L
        private const val MAX_TIME: Long = Long.MAX_VALUE
        private val decodedText: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * 获取UserInfo
     * @param useCache 是否使用缓存，true表示使用，false表示不使用
     */
    fun fetchUserInfo(useCache: Boolean, callback: ((UserInfo2?) -> Unit)?) {
        // On a cache hit the parsed info goes straight to the callback and the account service is
        // never contacted; a null or empty cached string falls through to the service.
        if (useCache) {
            val requestJson = JSONObject()

            requestJson.put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )

            val cachedJson = MmkvJsonCache.getFromCache(requestJson)
            if (!TextUtils.isEmpty(cachedJson)) {
                val inst = JSON.parseObject(cachedJson, UserInfo2::class.java)
                callback?.invoke(inst)
                return
            }
        }
        val service = ComponentManager.getInstance().getAccountService()
        // useCache is forwarded, so the service gets the same choice; the callback is reached only
        // through UserInfoCallbackImpl.onSuccess with non-null info.
        service.getUserInfo(UserInfoCallbackImpl(callback), useCache)
    }

    fun requestLogin(callback: ((UserInfo2?) -> Unit)?) {
        val app = AppHelper.getApplication()
        // Without the permission the method only shows a toast and returns, so the callback is
        // never invoked.
        if (!AppHelper.hasPermissionForContext(app)) {
            ToastUtils2.showCommonToast(
                AppHelper.getApplication(),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            return
        }
        val service = ComponentManager.getInstance().getAccountService()
        val listener = object : LoginListener {
            override fun onSuccess(authUser: AuthUser?) {
                // A null user ends the flow with a toast, also without invoking the callback.
                if (authUser == null) {
                    ToastUtils2.showCommonToast(
                        AppHelper.getApplication(),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    return
                }
                val service = ComponentManager.getInstance().getAccountService()
                // After a successful login the info is fetched with useCache false so the callback
                // gets fresh data; a failed login only shows a toast.
                service.login(
                    authUser,
                    { _ ->
                        fetchUserInfo(false, callback)
                    },
                    { _ ->
                        ToastUtils2.showCommonToast(
                            AppHelper.getApplication(),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                    },
                )
            }

            override fun onCancel() {
                ToastUtils2.showCommonToast(
                    AppHelper.getApplication(),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                // Cancel and error are the only paths that report null to the caller.
                callback?.invoke(null)
            }

            override fun onError(errorMessage: String?) {
                ToastUtils2.showCommonToast(
                    AppHelper.getApplication(),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                callback?.invoke(null)
            }
        }
        service.authorize(app, listener)
    }
}
