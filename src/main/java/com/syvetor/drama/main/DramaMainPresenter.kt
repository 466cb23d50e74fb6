/*
 * Runs the short-drama main screen for a view that shows a new-user red-pocket dialog and a tip
 * badge. The operate mode from OperateModeUtil picks which flow startMainFlow runs, and DataCenter
 * callbacks pass their results back to the view. One ad path builds a single ACompareLoadCenter
 * request and uses loadCompleted, pageReady and adShown under syncLock, so the ad page opens
 * whether the load ends before or after showRedPocketIfReady. The other path loads a new-user
 * interstitial through AdLoader3 and races it against the timer from
 * startNewUserInnerScreenAdTimber. In that race, adLoaded and adTimeoutFlag, guarded by adLock,
 * decide whether the load callback or the timer reports.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.blankj.utilcode.util.TimeUtils
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AdCallbackAdapter
import unnamed.AdError2
import unnamed.AdLoader3
import unnamed.ComponentLifecycle
import unnamed.DramaViewState
import unnamed.MainThreadRunner
import unnamed.NewUserRedPocketView
import unnamed.PrefsStore
import unnamed.StringDecoder
import unnamed.UserInfo3

/**
 * 短剧主页面Presenter
 *
 * 负责短剧主页面的业务逻辑，包括红包弹窗、新用户小黄标、广告加载及悬浮窗判断
 */
class DramaMainPresenter : ComponentLifecycle {

    /**
     * 当前View
     */
    @JvmField
    var view: NewUserRedPocketView? = null

    /**
     * 超时标志位（原子操作）
     */
    private val adTimeoutFlag = AtomicBoolean(false)

    /**
     * 广告加载已有结果标志位（原子操作）
     */
    private val adLoaded = AtomicBoolean(false)

    /**
     * 锁对象，用于同步超时和加载结果的判断
     */
    private val adLock = Any()

    /**
     * 超时定时器
     */
    private var timeoutDisposable: Disposable? = null

    /**
     * 广告加载开始时间戳（毫秒）
     */
    var startTime: Long

    /**
     * 广告超时时间（毫秒）
     * 默认 3000ms = 3秒
     */
    private var timeoutMillis: Long = 3000L

    /**
     * 广告加载请求引用
     */
    private var adLoadRequest: ACompareLoadCenter.LoadRequest? = null

    /**
     * 广告加载完成标志位
     */
    private val loadCompleted = AtomicBoolean()

    /**
     * 广告加载成功标志位
     */
    private val pageReady = AtomicBoolean()

    /**
     * 允许展示标志位（置位后广告加载成功时直接打开页面）
     */
    private val adShown = AtomicBoolean()

    /**
     * 同步锁对象
     */
    private val syncLock = Any()

    /**
     * startTime has no initializer, so this block must assign it; the flag resets repeat the
     * values the AtomicBooleans already start with.
     */
    init {
        // 初始化标志位为 false
        adTimeoutFlag.set(false)
        adLoaded.set(false)
        startTime = 0L
        loadCompleted.set(false)
        pageReady.set(false)
        adShown.set(false)
    }

    /**
     * 检查并打开广告页面
     *
     * 当广告加载完成且加载成功、红包弹窗仍在显示时，打开广告页面
     */
    fun showRedPocketIfReady() {
        // There is nothing to open until loadInnerScreenAdWithTimeout has built the request;
        // returning here also leaves adShown unset, so onAdLoaded will not open the page on its
        // own.
        if (adLoadRequest == null) {
            // 广告未开始加载
            return
        }

        // Holding syncLock against onAdLoaded and onError means either this method sees a
        // finished, successful load and opens the page, or it sets adShown first and onAdLoaded
        // opens it; neither side can slip in between a check and a set.
        synchronized(syncLock) {
            if (loadCompleted.get() && pageReady.get()) {
                val currentView = view
                // The page opens only while the red-pocket dialog is still up; if the dialog was
                // dismissed, adShown is still set below.
                if (currentView != null && !currentView.newUserRedPocketDialogIsDismiss()) {
                    // 红包弹窗仍在显示
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val logMsg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adLoadRequest?.weights?.toString()
                    ACompareLoadCenter.instance.openPage(adLoadRequest!!)
                }
            }
            // 标记允许展示（之后广告加载成功时直接打开页面）
            adShown.set(true)
        }
    }

    /**
     * 领取奖励
     */
    fun receiveAward(fromColdLaunch: Boolean = false) {
        // loadDramaList takes two callbacks: the first shows the red-pocket dialog, and the second
        // checks the new-user tip, but only when fromColdLaunch is true.
        DataCenter.getInstance().loadDramaList({
            showRedPocketDialog(fromColdLaunch)
        }, {
            if (fromColdLaunch) {
                checkNewUserTip()
            }
        })
    }

    /**
     * 加载广告并在加载成功后打开广告页面（8秒超时）
     *
     * @param context Activity 上下文
     * @param title 广告位
     * @param fromColdLaunch boolean 是否冷启动回来
     */
    fun loadInnerScreenAdWithTimeout(context: Activity, title: String, fromColdLaunch: Boolean = false) {
        // The request is built once and then reused, so a later call with another title or
        // activity skips this block and only repeats startLoad on the first request.
        if (adLoadRequest == null) {
            adLoadRequest = ACompareLoadCenter.LoadRequest().apply {
                activity = context
                // The weight map holds just this one ad position, with ratio 1.0 and status 1.
                weights = mutableMapOf<String, ACompareLoadCenter.LoadRequest.LoadWeight>().apply {
                    put(title, ACompareLoadCenter.LoadRequest.LoadWeight().apply {
                        ratio = 1.0
                        status = 1
                    })
                }
                callback = object : AdCallbackAdapter() {
                    override fun onError(errMsg: String?) {
                        super.onError(errMsg)
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val errorMsg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + errMsg
                        // 广告加载失败
                        synchronized(syncLock) {
                            // A failure counts as a finished load that is not ready, so a later
                            // showRedPocketIfReady will not open the page.
                            loadCompleted.set(true)
                            pageReady.set(false)
                        }
                    }

                    override fun onEvent(adInfo: AdError2?) {
                        super.onEvent(adInfo)
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val adEventMsg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adInfo?.message
                    }

                    override fun onVideoStart() {
                        super.onVideoStart()
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val currentView = view
                        // The dialog's countdown pauses while the ad plays, but only if the dialog
                        // is still showing; onClose resumes it without that check.
                        if (currentView != null && !currentView.newUserRedPocketDialogIsDismiss()) {
                            view?.pauseNewUserRedPocketDialogOpenTimber()
                        }
                    }

                    override fun onClose() {
                        super.onClose()
                        view?.resumeNewUserRedPocketDialogOpenTimber()
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        synchronized(syncLock) {
                            // If showRedPocketIfReady already ran, or a cold launch set adShown,
                            // the page opens here; otherwise the flags below let
                            // showRedPocketIfReady open it later.
                            if (adShown.get()){
                                val currentView = view
                                if (currentView != null && !currentView.newUserRedPocketDialogIsDismiss()) {
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    val logMsg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adLoadRequest?.weights?.toString()
                                    ACompareLoadCenter.instance.openPage(adLoadRequest!!)
                                }
                            }
                            loadCompleted.set(true)
                            pageReady.set(true)
                        }
                    }
                }
            }
        }

        // Setting adShown before the load starts means onAdLoaded opens the page itself, without
        // waiting for a showRedPocketIfReady call.
        if (fromColdLaunch){
            adShown.set(true)
        }

        // 请求广告加载
        ACompareLoadCenter.instance.startLoad(adLoadRequest!!, 8000L)
    }

    /**
     * 加载并展示新用户插屏广告
     *
     * @param activity Activity 上下文
     * @param title 广告位
     * @param onSuccess 结果回调（未展示时传 false）
     * @param onTimeout 关闭回调
     * @param adsLeft 连续广告还剩的条数（含本条）；为 null 时取配置的 consecutiveAdNum
     */
    fun loadAndShowNewUserInnerScreenAd(
        activity: Activity,
        title: String,
        onSuccess: ((Boolean) -> Unit)?,
        onTimeout: (() -> Unit)? = null,
        adsLeft: Int? = null
    ) {

        // Every call makes a new AdLoader3 and listener, including each chained repeat, so each ad
        // in a sequence has its own loader.
        val adLoader = AdLoader3(DramaViewState().apply {
            this.context = activity
            this.title = title
        })

        adLoader.setAdListener(object : AdCallbackAdapter() {
            override fun onError(errMsg: String?) {
                super.onError(errMsg)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val errorMsg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + errMsg
                // adLock orders this against the timeout timer: if the timer has not fired, the
                // failure is reported here; if it already fired, the timer has dealt with it and
                // nothing is reported.
                synchronized(adLock) {
                    if (!adTimeoutFlag.get()) {
                        cancelTimeout()
                        val endTime = System.currentTimeMillis()
                        // The failure report is padded to the full timeout window counted from
                        // startTime; for example, timeoutMillis 3000 with 1200 ms elapsed gives
                        // 1800, so onSuccess(false) arrives 1800 ms later.
                        val remainingTime: Long = timeoutMillis - (System.currentTimeMillis() - startTime)
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val logMsg =
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + TimeUtils.millis2String(startTime) + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + TimeUtils.millis2String(
                                endTime
                            ) + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + remainingTime + StringDecoder.decode(byteArrayOf(), byteArrayOf())

                        // 如果还有剩余时间，在主线程延迟回调
                        if (remainingTime > 0) {
                            MainThreadRunner.postDelayed(Runnable {
                                onSuccess?.invoke(false)
                            }, remainingTime)
                        } else {
                            // 如果已经超过超时时间，直接调用 onSuccess（视为未展示）
                            onSuccess?.invoke(false)
                        }
                    }
                    // adLoaded is set whether or not a report was made, so a timer firing later
                    // skips onTimeout.
                    adLoaded.set(true)
                }
            }

            override fun onEvent(adInfo: AdError2?) {
                super.onEvent(adInfo)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val adEventMsg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adInfo?.message
                // Every event is reported to onSuccess as not shown, outside the lock and without
                // checking either timeout flag.
                onSuccess?.invoke(false)

            }

            override fun onClose() {
                super.onClose()
                // Closing the ad calls the onTimeout lambda.
                onTimeout?.invoke()
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                synchronized(adLock) {
                    // A load that finishes after the timer fired is ignored here: there is no
                    // onSuccess call, no destroy and no chained ad.
                    if (!adTimeoutFlag.get()) {
                        cancelTimeout()
                        // The fast-ad config supplies the chain length and gap; an explicit
                        // adsLeft wins over consecutiveAdNum, and a missing config gives 0, which
                        // ends the chain.
                        DataCenter.getInstance().requestFastAdConfig { data: UserInfo3.FastAdConfig? ->
                            val consecutiveAdNum =
                                adsLeft ?: data?.consecutiveAdNum ?: 0
                            val consecutiveAdIntervalSecond =
                                data?.consecutiveAdIntervalSecond ?: 0.0

                            onSuccess?.invoke(true)
                            // The loader is destroyed right after success is reported; the next ad
                            // in a chain builds a fresh one.
                            adLoader.destroy()

                            // The chain counts down: with consecutiveAdNum 3 and an interval of
                            // 1.5 s, the next call waits 1500 ms with adsLeft 2, then another
                            // waits with adsLeft 1, and that one stops. toInt truncates the gap,
                            // so 1.2345 s becomes 1234 ms.
                            if (consecutiveAdNum > 1) {
                                val delay =
                                    (consecutiveAdIntervalSecond * 1000).toInt()
                                Observable.timer(
                                    delay.toLong(),
                                    TimeUnit.MILLISECONDS
                                )
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe { tick ->
                                        loadAndShowNewUserInnerScreenAd(
                                            activity,
                                            title,
                                            onSuccess,
                                            onTimeout,
                                            consecutiveAdNum - 1
                                        )
                                    }
                            }
                        }
                    }
                    adLoaded.set(true)
                }
            }
        })
        // Loading starts only after the fast-ad config request returns; the config itself is not
        // read here.
        DataCenter.getInstance().requestFastAdConfig { data: UserInfo3.FastAdConfig? ->
            adLoader.load()
        }
    }

    /**
     * 启动超时计时器
     *
     * @param onTimeout 超时回调
     */
    fun startNewUserInnerScreenAdTimber(onTimeout: (() -> Unit)?) {
        // 重置超时标志位
        adTimeoutFlag.set(false)

        // 取消之前的超时任务
        if (timeoutDisposable != null) {
            // Disposing the old timer stops an earlier run from calling onTimeout or setting
            // adTimeoutFlag during this one.
            timeoutDisposable!!.dispose()
        }

        // 启动延迟任务，超时后设置标志位为 true，广告仍无结果时调用超时回调
        DataCenter.getInstance().requestFastAdConfig { data: UserInfo3.FastAdConfig? ->
            var firstAdTimeoutSecond = data?.firstAdTimeoutSec ?: 0.0
            // With a missing config or a non-positive firstAdTimeoutSec, no timer starts, so
            // adTimeoutFlag stays false and the load callbacks are left to report.
            if (firstAdTimeoutSecond > 0) {
                val cacheMsg = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val timeoutInfo = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + firstAdTimeoutSecond + ""
                // toLong truncates the seconds: 2.7 becomes a 2-second timer, and 0.5 becomes 0,
                // which fires at once.
                timeoutDisposable = Observable.timer(firstAdTimeoutSecond.toLong(), TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { tick ->
                        synchronized(adLock) {
                            // onTimeout runs only if neither onAdLoaded nor onError has set
                            // adLoaded; adTimeoutFlag is set afterwards in both cases, so later
                            // load callbacks stay silent.
                            if (!adLoaded.get()) {
                                // 广告仍无加载结果时，调用超时回调
                                val timeoutMsg = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                val timeoutHintMsg = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                onTimeout?.invoke()
                            }
                            adTimeoutFlag.set(true)
                        }
                    }
            }
        }
    }

    /**
     * 取消定时器
     */
    fun cancelTimeout() {
        // The reference is kept after disposal; disposing an already disposed RxJava Disposable
        // again has no effect.
        if (timeoutDisposable != null) {
            timeoutDisposable!!.dispose()
        }
    }

    /**
     * 请求Tab
     */
    fun requestTab() {
        // The source type from DataCenter is passed, with this presenter, to RequestTabCallback,
        // which then receives the operate mode.
        DataCenter.getInstance().dramaSourceType { sourceType: Int ->
            OperateModeUtil.getInstance().getOperateMode(RequestTabCallback(this, sourceType))
        }
    }

    /**
     * 检查新用户tips（小黄标）
     */
    fun checkNewUserTip() {
        // The new-user answer goes straight to the view; once destroy has cleared the view, the
        // result is dropped.
        checkNewUserTip { needShow: Boolean ->
            view?.showNewUserTip(needShow)
        }
    }

    /**
     * 查询是否需要展示新用户tips
     *
     * @param callback 结果回调
     */
    private fun checkNewUserTip(callback: (Boolean) -> Unit) {
        DataCenter.getInstance().isNewUser { result ->
            callback(result)
        }
    }

    /**
     * 设置View
     *
     * @param view 短剧首页的View
     */
    fun setView(view: NewUserRedPocketView?) {
        this.view = view
    }

    /**
     * 获取View
     *
     * @return 短剧首页的View
     */
    fun getView(): NewUserRedPocketView? {
        return this.view
    }

    /**
     * 是否需要展示悬浮窗口
     *
     * @param listener 结果回调
     */
    fun needShowFloatWindow(listener: (Boolean) -> Unit) {
        // Only operate mode 4 counts as needing the floating window, the same mode that
        // checkShowFloatWindow and the red-pocket branch of startMainFlow act on.
        OperateModeUtil.getInstance().getOperateMode { operateMode: Int ->
            listener(operateMode == 4)
        }
    }

    /**
     * 展示红包弹窗
     *
     * @param fromColdLaunch 是否冷启动
     */
    fun showRedPocketDialog(fromColdLaunch: Boolean) {
        view?.showNewUserRedPocketDialog(fromColdLaunch)
    }

    override fun resume() {

    }

    /**
     * 主流程入口
     *
     * 根据操作模式决定展示不同的流程
     */
    fun startMainFlow(activity: Activity) {
        // Each operate mode runs its own flow; a mode outside 1 to 5 matches no branch and does
        // nothing.
        OperateModeUtil.getInstance().getOperateMode { operateMode: Int ->
            when (operateMode) {
                1 -> {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // Mode 1 fetches the ad position and starts the red-pocket ad load with
                    // fromColdLaunch false, so the page waits for showRedPocketIfReady or the
                    // flags.
                    DataCenter.getInstance().requestMainFlowAdPosition { adPositionId: String ->
                        loadInnerScreenAdWithTimeout(activity, adPositionId)
                    }
                }

                2 -> {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // Mode 2 runs checkWithdrawable before the tip check only on the first visit
                    // of the day; otherwise it goes straight to the tip check.
                    if (!PrefsStore.isVisitedToday()) {
                        DataCenter.getInstance().checkWithdrawable {
                            checkNewUserTip()
                        }
                    } else {
                        checkNewUserTip()
                    }
                }

                3 -> {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    checkNewUserTip()
                }

                // Mode 4 shows the red-pocket dialog, without the cold-launch flag, when the user
                // qualifies, and otherwise falls back to the tip badge.
                4 -> {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())

                    // 检查是否需要展示新人红包
                    UserUtil.needShowNewUserRedPocket { needShow: Boolean, _: Int ->
                        if (needShow) {
                            showRedPocketDialog(false)
                        } else {
                            checkNewUserTip()
                        }
                    }
                }

                5 -> {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            }
        }
    }

    /**
     * 检查是否需要展示悬浮窗口
     */
    fun checkShowFloatWindow() {
        OperateModeUtil.getInstance().getOperateMode { operatorMode: Int ->
            if (operatorMode == 4) {
                // In mode 4 the tip badge follows the new-user guide check instead of isNewUser;
                // other modes leave the badge unchanged.
                UserUtil.needShowNewUserGuide { needShow: Boolean, _: Int ->
                    view?.showNewUserTip(needShow)
                }
            }
            // 其他模式不需要特殊处理
        }
    }

    override fun pause() {

    }

    override fun destroy() {
        // Clearing the view turns every later view?. call in pending callbacks into a no-op.
        view = null
    }

    /**
     * 检查是否需要预加载短剧
     *
     * @param activity Activity 上下文
     */
    fun checkPreLoadDramaA(activity: Activity) {
        // The operate mode is delivered to a PreLoadDramaCallback that holds the activity.
        OperateModeUtil.getInstance().getOperateMode(PreLoadDramaCallback(activity))
    }
}
