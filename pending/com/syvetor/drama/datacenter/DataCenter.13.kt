package com.syvetor.drama.datacenter

import android.annotation.SuppressLint
import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.syvetor.drama.model.DramaNetModel
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import unnamed.ConfigResponse
import unnamed.DramaGroup
import unnamed.DramaItem
import unnamed.Function1
import unnamed.MainThreadExecutor
import unnamed.MainThreadRunner
import unnamed.MmkvJsonCache
import unnamed.SettingsStore
import unnamed.StringDecoder
import unnamed.TwoArgFunction
import unnamed.UserInfo3
import unnamed.UserInfo4

class DataCenter private constructor() {
    companion object {
        const val REQUEST_TIMEOUT_MS = 30000L
        const val MODE_SINGLE = 1
        const val MIN_TIMESTAMP = Long.MIN_VALUE
        const val MODE_DOUBLE = 2
        const val MAX_TIMESTAMP = Long.MAX_VALUE

        private val instance: DataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter = instance
    }

    private var config: UserInfo3.UserStatistics? = null
    private var viewDramas: List<UserInfo3.ViewDrama>? = null
    private var balanceInfo: UserInfo3.BalanceInfo? = null
    private var withdrawList: List<UserInfo3.WithdrawInfo>? = null
    private var currentDrama2: DramaItem? = null

    private var currMovieTicket = 0

    private var totalMovieTicket = 0

    private var cacheTimestamp = 0L

    /**
     * 检查会员的值
     */
    fun memberUserWhetherItWorks(cacheTime: Long, callback: Function1<in Boolean, Unit>?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        checkCacheAsync(cacheTime) {
            if (getLastResult(this) == null) {
                //本地缓存为空时不回调
                return@checkCacheAsync
            }

            val info = getPlayerInfo(this)

            if (info == null) {
                //个人信息为空,默认未开通会员
                MainThreadRunner.post { callback?.invoke(false) }
                return@checkCacheAsync
            }

            val mi = info.userMemberInfo
            if (mi == null) {
                //会员数据为空,默认未开通会员
                MainThreadRunner.post { callback?.invoke(false) }
                return@checkCacheAsync
            }

            if (mi.memberType == 20) {
                setEnabled(this, true);
                MainThreadRunner.post { callback?.invoke(true) }
            } else if (mi.memberType == 0) {
                MainThreadRunner.post { callback?.invoke(false) }
                if (getLoading(this)) {
                    delayedCheck { }
                    setEnabled(this, false);
                }
            } else if (SettingsStore.getInstance().getCurrentTime() < mi.expireTime) {
                //当前时间小于会员过期时间,则为会员
                setEnabled(this, true);
                MainThreadRunner.post { callback?.invoke(true) }
            } else {
                MainThreadRunner.post { callback?.invoke(false) }
            }
        }
    }

    /**
     * 判断当前余额是否可以提现.
     */
    fun currentBalanceCouldWithDraw(couldWithDrawFun: Function1<in Boolean, Unit>) {
        isLotteryAndLevelWithdraw {
            if (it) {
                currentBalanceCouldWithDrawInfo(CurrentBalanceCouldWithDrawCallback(couldWithDrawFun, this))
            } else {
                couldWithDrawFun.invoke(false)
            }
        }
    }

    /**
     * 并行获取剧集详情, 合并后在回调中返回.
     */
    @SuppressLint("CheckResult")
    fun requestDramaListByIds(ids: List<String>, timestamp: Long, callback: Function1<in List<DramaItem>, Unit>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        Observable.zip(
            Observable.create { emitter -> requestDramaDetails(ids, emitter) },
            Observable.create { emitter -> createDramaDetailEmitter(this, timestamp, emitter) },
            createItemMapper(Long.MIN_VALUE)
        )
            .subscribeOn(Schedulers.io())
            .subscribe({ items -> deliverList(callback, items) }, { error -> postEmptyOnError(callback, error) })
    }

    fun containsWithdrawVersion(s: String?): Boolean {
        if (s != null) {
            return s.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        return false
    }

    fun requestUserMovieTicket(provider: TwoArgFunction<in Int, in Int, Unit>) {
        val listCache = JSONObject()
        listCache.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val listCacheString = MmkvJsonCache.getFromCache(listCache)

        if (listCacheString != null) {
            try {
                val info = JSON.parseObject(listCacheString, UserInfo3::class.java)
                info?.let {
                    currMovieTicket = it.currMovieTicket
                    totalMovieTicket = it.totalMovieTicket
                }
            } catch (e: Exception) {
                // 缓存解析失败时忽略
            }
        }

        checkStatus(1800000L,
            RequestUserMovieTicketCallback(provider, this)
        )
    }

    fun requestConfig(callback: Function1<in ConfigResponse, Unit>) {
        DramaNetModel.getInstance()
            .fetchConfig(
                { response ->
                    parseResponse(this, callback, response)
                },
                { error ->
                    onAwardError(callback, error)
                }
            )
    }

    fun fetchStringWithParams(id: Int, type: Int, page: Int, callback: Function1<in String, Unit>) {
        requestEpisodes(id, type, page, null, callback)
    }

    fun loadDramaList(callback: Function1<in UserInfo4, Unit>?, onError: Function1<in String, Unit>?) {
        DramaNetModel.getInstance()
            .fetchTypeTwo(
                { response ->
                    handleReceiveAward(this, callback, onError, response)
                },
                { error ->
                    postFailureCallback(onError, error)
                }
            )
    }

    fun isLotteryAndLevelWithdrawVersion(isLotteryAndLevelWithdraw: TwoArgFunction<in Boolean, in Int, Unit>) {
        getInstance().getUserMode {
            if (containsWithdrawVersion(it)) {
                isLotteryAndLevelWithdraw.invoke(true, getCurrentPage(this))
            } else {
                isLotteryAndLevelWithdraw.invoke(false, getCurrentPage(this))
            }
        }
    }

    private inner class CurrentBalanceCouldWithDrawCallback(
        val jackpot: Function1<in Boolean, Unit>,
        val center: DataCenter
    ) : Function1<UserInfo3.WithdrawInfo, Unit> {

        override fun invoke(balance: UserInfo3.WithdrawInfo) {
            val flag: Boolean
            val info: UserInfo3.MemberInfo = getPlayerInfo(center) ?: run {
                MainThreadRunner.post { jackpot.invoke(false) }
                return
            }

            val mi: UserInfo3.MemberInfo.UserMemberInfo = info.userMemberInfo ?: run {
                MainThreadRunner.post { jackpot.invoke(false) }
                return
            }

            val currentTime: Long = SettingsStore.getInstance().getCurrentTime()
            flag =
                mi.memberType == 20 || ((mi.memberType != 0) && (currentTime < mi.expireTime))

            MainThreadRunner.post { jackpot.invoke(flag) }
        }
    }

    private class RequestUserMovieTicketCallback(
        private val cityIndexCallback: TwoArgFunction<in Int, in Int, Unit>,
        private val center: DataCenter
    ) : Function1<Boolean, Unit> {
        override fun invoke(isMember: Boolean) {
            cityIndexCallback.invoke(center.currMovieTicket, center.totalMovieTicket)
        }
    }

    /**
     * 以热度分类的方式采集所有剧集数据.
     * @param callback  本地回调方法
     */
    fun requestAllDramaListByHeatType(
        cacheExpirationTime: Long,
        callback: Function1<in List<DramaGroup>, Unit>
    ) {
        // 记录开始时间, 用于统计耗时
        val time = SystemClock.elapsedRealtime()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val logStarting = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + time

        fetchDramaListCached(
            cacheTime = cacheExpirationTime,
            callback = {
                MainThreadExecutor.getInstance().execute {
                    val result =
                        ArrayList<DramaGroup>()
                    val config = getLastResult(this)
                    val typeConfigs = config?.dramaTypeConfigs
                    if (typeConfigs != null) {
                        for (typeConfig in typeConfigs) { //遍历
                            if (typeConfig != null) {
                                val item = DramaGroup()
                                item.type = typeConfig.type
                                item.name = typeConfig.typeName
                                item.dramas = collectItemsFor(
                                    this,
                                    cacheExpirationTime, typeConfig.excludeIds,
                                    typeConfig.type,
                                    typeConfig.typeName,
                                    typeConfig.specialIdxConfigs,
                                    it
                                )
                                result.add(item)
                            }
                        }
                    }

                    MainThreadRunner.post {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val logFinished = StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        ) + (SystemClock.elapsedRealtime() - time)

                        // 执行回调
                        callback.invoke(result)
                    }
                }
            }
        )
    }
}
