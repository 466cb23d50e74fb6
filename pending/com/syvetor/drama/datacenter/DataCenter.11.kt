package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.syvetor.drama.model.DramaNetModel
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject
import unnamed.DramaGroup
import unnamed.DramaItem
import unnamed.UserInfo3
import unnamed.MainThreadRunner
import unnamed.MmkvJsonCache
import unnamed.StringDecoder

/**
 * 数据中心，用单例提供短剧配置、列表、详情、余额/提现展示与用户配置的数据读取与刷新。
 */
class DataCenter {

    companion object {
        const val MODE_ONE = 1
        const val MIN_TIME = Long.MIN_VALUE
        const val MODE_TWO = 2
        private const val CONFIG_CACHE_TIME = 600000L
        const val MAX_TIME = Long.MAX_VALUE

        private val dataCenter: DataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter {
            return dataCenter
        }
    }

    private var memberGoodsConfig: UserInfo3.GoodsConfig? = null

    var currentDrama: DramaItem? = null
        private set

    private var newUserRedPocketValue: Int = 0

    private var newUserRedPocketStatus: Int? = null

    private var cachedDramaSourceType: Int? = null

    private var mode: Int = 0

    private var typeItems: List<UserInfo3.TypeItem>? = null

    private var userInfo: UserInfo3.UserInfo? = null

    private var cachedUserMode: String? = null

    private var cachedRealUserMode: String? = null

    private var globalConfig: UserInfo3.GlobalConfig? = null

    private var withdrawInfoList: List<UserInfo3.WithdrawInfo>? = null

    private var configLoadTime: Long = 0L

    private var userInfoLoadTime: Long = 0L

    private var flightPending: AtomicBoolean = AtomicBoolean(false)

    private var requestCallbacks2: CopyOnWriteArrayList<(Int) -> Unit> = CopyOnWriteArrayList()

    fun requestAllDramaListByFirstHeatType(count: Long, callback: (List<DramaGroup>?) -> Unit) {
        val beginTime = SystemClock.elapsedRealtime()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + beginTime
        loadDramaList(Long.MAX_VALUE, count) { dramaList ->
            onFirstHeatTypeDramaListLoaded(beginTime, count, dramaList, callback)
        }
    }

    fun dealShowWithdrawBalance(balance: String, callback: (String) -> Unit) {
        getUserInfo { userInfo ->
            callback(getShowWithdrawBalance(userInfo, balance))
        }
    }

    fun isMemberUser(callback: (Boolean) -> Unit) {
        //配置已加载时直接从内存取
        if (globalConfig != null) {
            callback(memberGoodsConfig != null)
            return
        }
        loadConfig {
            callback(memberGoodsConfig != null)
        }
    }

    fun getMemberGoodsConfigs(callback: (List<UserInfo3.GoodsConfig.GoodsConfigItem>?) -> Unit) {
        if (globalConfig != null) {
            callback(memberGoodsConfig?.goodsConfig)
            return
        }
        loadConfig {
            callback(memberGoodsConfig?.goodsConfig)
        }
    }

    fun fetchRewardAmount(callback: ((Int) -> Unit)?) {
        val json = JSONObject()
        json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val cached = MmkvJsonCache.query(json)
        if (cached != null && cached.length > 0) {
            if (callback == null) {
                return
            }
            try {
                callback(Integer.parseInt(cached))
                return
            } catch (e: Exception) {
            }
        }

        //同一时间只发一次请求，其余回调排队等待结果
        if (flightPending.compareAndSet(false, true)) {
            DramaNetModel.get().requestRewardAmount({ response ->
                onRewardAmountLoaded(response)
            }, { error ->
                onRewardAmountFailed(error)
            })
        } else {
            MainThreadRunner.post {
                if (callback != null) {
                    requestCallbacks2.add(callback)
                }
            }
        }
    }

    fun getGlobalAdAwardTicket(callback: (Int?) -> Unit) {
        val globalConfig = this.globalConfig
        if (globalConfig != null) {
            callback(globalConfig.globalAdAwardTicket)
            return
        }
        loadConfig {
            val config = this.globalConfig
            if (config != null) {
                callback(config.globalAdAwardTicket)
            }
        }
    }

    fun isModeTwo(): Boolean {
        return mode == 2
    }

    fun addUserExp(exp: Long, callback: (Boolean) -> Unit) {
        getUserAsset { userExp, _ ->
            saveUserExp(userExp + exp)
        }
    }

    fun needShowNewUserRedPocket(callback: (Boolean, Int) -> Unit) {
        val json = JSONObject()
        json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val cached = MmkvJsonCache.query(json)
        if (cached != null) {
            try {
                JSON.parseObject(cached, UserInfo3::class.java)?.let { config ->
                    newUserRedPocketStatus = config.newUserRedPocketStatus
                    newUserRedPocketValue = config.newUserRedPocketValue
                }
            } catch (e: Exception) {
            }
        }
        if (newUserRedPocketStatus != null) {
            if (newUserRedPocketStatus != 1) {
                callback(false, newUserRedPocketValue)
            } else {
                callback(true, newUserRedPocketValue)
            }
            return
        }
        loadConfig {
            if (newUserRedPocketStatus != null) {
                if (newUserRedPocketStatus != 1) {
                    callback(false, newUserRedPocketValue)
                } else {
                    callback(true, newUserRedPocketValue)
                }
            }
        }
    }

    fun nextBalanceCouldWithDrawInfo(withdrawInfoFun: (UserInfo3.WithdrawInfo?) -> Unit) {
        loadConfig(-1L) {
            getUserAsset { balance, _ ->
                withdrawInfoFun(findNextWithdrawInfo(balance))
            }
        }
    }

    fun realUserMode(callback: (String?) -> Unit) {
        val realUserMode = this.cachedRealUserMode
        if (realUserMode != null) {
            callback(realUserMode)
            return
        }
        loadConfig {
            val mode = cachedRealUserMode
            if (mode != null) {
                callback(mode)
                return@loadConfig
            }
            callback(null)
        }
    }

    fun userMode(callback: (String?) -> Unit) {
        val userMode = this.cachedUserMode
        if (userMode != null) {
            callback(userMode)
            return
        }
        loadConfig {
            val mode = cachedUserMode
            if (mode != null) {
                callback(mode)
                return@loadConfig
            }
            callback(null)
        }
    }

    fun updateAccountState(state: Int) {
        userInfo?.accountInfo?.state = state

        //同步写回本地缓存的配置
        val json = JSONObject()
        json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val cached = MmkvJsonCache.query(json)
        val config = JSONObject(cached)
        val data = config.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (data != null) {
            val account = data.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (account != null) {
                try {
                    account.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), state)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                data.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), account)
                config.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), data)
                saveConfig(config)
            }
        }
    }

    fun dramaSourceType(callback: (Int) -> Unit) {
        val sourceType = this.cachedDramaSourceType
        if (sourceType != null) {
            MainThreadRunner.post { callback(sourceType) }
            return
        }
        loadConfig {
            val type = cachedDramaSourceType
            if (type != null) {
                MainThreadRunner.post { callback(type) }
                return@loadConfig
            }
            //没有配置时默认为 1
            MainThreadRunner.post { callback(1) }
        }
    }

    fun requestDramaDetail(ids: List<String>, callback: (List<DramaItem>?) -> Unit) {
        requestDramaDetail(ids, -1L) { details ->
            callback(details)
        }
    }
}
