/*
 * Runs the reward, unlock and pop-up ad flows around drama playback for a host listener. It builds
 * four slot loaders and one comparison-load request at construction, then chooses between slots
 * from persisted event counts. It loads, shows or preloads those slots. Ticket, balance, config
 * and status requests go through the DataCenter singleton, and named callback classes that receive
 * this presenter handle the results. Several flows first ask OperateModeUtil for an operate mode
 * and then DataCenter for the withdraw-guide test before acting. destroy() clears the host, so
 * later activity lookups get null, and remembered keys and a cached flag stop preloads and the
 * splash check from repeating.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.widget.FrameLayout
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.debug.DramaDebug
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.util.WithdrawUtil
import unnamed.AdCallbackAdapter
import unnamed.AdError2
import unnamed.AdInfo2
import unnamed.AdLoader3
import unnamed.AdPlacementConfig
import unnamed.ComponentLifecycle
import unnamed.DramaItem
import unnamed.DramaViewState
import unnamed.MovieTicketBalanceBean
import unnamed.MovieTicketListener
import unnamed.PrefsStore
import unnamed.StringDecoder
import unnamed.TicketRequest
import unnamed.UserInfo3

/**
 * 红包相关广告请求
 */
class DramaPlayPresenter(container: MovieTicketListener?) : ComponentLifecycle {

    /**
     * Set from the constructor, replaced by setHost and cleared by destroy. Every activity lookup
     * reads it at call time, so a lookup made after destroy gets null.
     */
    @JvmField
    var host: MovieTicketListener? = container
    /**
     * All four are assigned in init and are never reassigned. selectPrimaryAd chooses between
     * slots three and four, and selectSecondaryAd chooses between slots one and two.
     */
    private var adSlotOne: AdLoader3?
    private var adSlotTwo: AdLoader3?
    private var adSlotThree: AdLoader3?
    private var adSlotFour: AdLoader3?
    private var compareLoader: ACompareLoadCenter.LoadRequest
    /**
     * Created on the first showLayoutAd call and reused afterwards, so the activity and frame size
     * from that first call stay in effect.
     */
    private var layoutAd: AdLoader3? = null
    /**
     * Title of the last secondary-slot preload. preloadUnlockWithdrawAd returns early while the
     * current title equals it, so the same title is not preloaded twice in a row.
     */
    private var lastPreloadWithdrawKey: String = ""
    private var lastPreloadRedEnvelopeKey: String = ""
    /**
     * Null means the splash check has not been answered yet. After the first answer it holds that
     * result and checkNeedUnlockSplash reuses it.
     */
    private var needUnlockSuccessSplash : Boolean? = null
    /**
     * Gives callers a ready-made action for cancelling any toast currently shown through
     * ToastUtils.
     */
    val cancelToastAction: () -> Unit = { ToastUtils.cancel() }

    /**
     * Each slot's state takes the host activity as it is at construction. If the host is null
     * here, those states get a null context.
     */
    init {
        this.adSlotOne = AdLoader3(
            DramaViewState().apply {
                context = host?.getActivity()
                title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            },
        )
        this.adSlotTwo =
            AdLoader3(
                DramaViewState().apply {
                    context = host?.getActivity()
                    title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                },
            )
        this.adSlotThree =
            AdLoader3(
                DramaViewState().apply {
                    context = host?.getActivity()
                    title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                },

            )

        this.adSlotFour =
            AdLoader3(
                DramaViewState().apply {
                    context = host?.getActivity()
                    title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                },

            )
        // The testUrlKey weight is always added with ratio 1.0 and status 1. A second decoded key
        // is added with ratio 1.0 only when the group checks below pass.
        this.compareLoader = ACompareLoadCenter.LoadRequest().apply {
            activity = host?.getActivity()
            val items = mutableMapOf<String, ACompareLoadCenter.LoadRequest.LoadWeight>()
            items[AdPlacementConfig.testUrlKey] =
                ACompareLoadCenter.LoadRequest.LoadWeight().apply {
                    ratio = 1.0
                    status = 1
                }

            // 根据人群标识决定是否打开A站d位
            val userId = DataCenter.getInstance().currentEpisode

            // The value checked is DataCenter's currentEpisode. If it matches any of the five
            // group checks, the second weight is left out and the map holds only the testUrlKey
            // entry.
            if (!UserUtil.isTestGroupCode9(userId) && !UserUtil.isTestGroupCode10(userId) &&
                !UserUtil.isTestGroupCode11(userId) && !UserUtil.isTestGroupCode12(userId) &&
                !UserUtil.isTestGroupCode13(userId)
            ) {
                items[StringDecoder.decode(byteArrayOf(), byteArrayOf())] =
                    ACompareLoadCenter.LoadRequest.LoadWeight().apply {
                        ratio = 1.0
                    }
            }
            this.weights = items
        }

        // Only two overrides act. Video start leads to the unlock-success preload, and a finished
        // load opens the page.
        this.compareLoader.callback = object : AdCallbackAdapter() {
            override fun onVideoStart() {
                super.onVideoStart()
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + compareLoader.weights?.toString()
                // Uses getHost() at the moment the event arrives, so nothing is preloaded once
                // destroy has cleared the host.
                getHost()?.getActivity()?.let { preloadUnlockSuccessAd(it) }
            }

            override fun onError(msg: String?) {
                super.onError(msg)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
            }

            override fun onLoaded() {
                super.onLoaded()
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // Opening the page here is what makes a startLoad call from
                // checkShowUnlockSuccessAd end up on screen.
                ACompareLoadCenter.instance
                    .openPage(compareLoader)
            }

            override fun onEvent(adInfo: AdError2?) {
                super.onEvent(adInfo)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adInfo?.message
            }
        }
    }

    /**
     * Passes a callback object that holds the activity into the cached splash check. That object
     * receives the boolean the check yields.
     */
    private fun preloadUnlockSuccessAd(activity: Activity) {
        checkNeedUnlockSplash(PreloadUnlockSuccessAdCallback(activity))
    }

    /**
     * 检查是否需要展示解锁成功开屏广告，结果只查询一次
     */
    private fun checkNeedUnlockSplash(callback: (Boolean) -> Unit) {
        // The first call asks DataCenter for the withdraw-guide test and stores the result; later
        // calls answer synchronously from the field. Calls made before the first answer arrives
        // each start their own query, because the field is still null.
        val cached = needUnlockSuccessSplash
        if (cached == null) {
            DataCenter.getInstance().getWithdrawGuideTest { rewardCount ->
                needUnlockSuccessSplash = UserUtil.needShowUnlockSuccessSplash(rewardCount)
                // The field was assigned on the line above, so the callback gets the value that
                // was just computed.
                callback(needUnlockSuccessSplash!!)
            }
        } else {
            callback(cached)
        }
    }

    /**
     * Only the host is released here. The loaders, layoutAd, the remembered keys and the cached
     * splash flag are kept.
     */
    override fun destroy() {
        host = null
    }

    /**
     * The event count is read from PrefsStore on every call. For example, a count of 0 returns
     * slot three, and a count of 1 or more returns slot four.
     */
    private fun selectPrimaryAd(): AdLoader3? {
        val count = PrefsStore.getEventCountFor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        return if (count >= 1L) adSlotFour else adSlotThree
    }

    /**
     * Uses a threshold of 3 on its own counter. A count of 2 returns slot one and a count of 3
     * returns slot two, so the choice can change between calls.
     */
    private fun selectSecondaryAd(): AdLoader3? {
        val adCount = PrefsStore.getEventCountFor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        return if (adCount >= 3L) {
            adSlotTwo
        } else {
            adSlotOne
        }
    }

    /**
     * 查询缓存的A站解锁、红包金额
     */
    fun queryCachedAmounts(activity: Activity, callback: (Double, Double) -> Unit) {
        // When the debug switch is on, the callback reports 0.0 for both amounts and no cache
        // lookup or preload happens.
        if (DramaDebug.isSwitchOn()) {
            callback(0.0, 0.0)
            return
        }
        val syhService = ComponentManager.getInstance().getSyhService()
        var aAmount = 0.0
        var rAmount = 0.0
        // The amount is the appPrice of the first valid cache entry. When none is cached, aAmount
        // stays 0.0 and preloadUnlockShowKpa starts a preload for later calls.
        val aCache = syhService.getValidCaches(AdPlacementConfig.testUrlKey, 5)
        if (aCache.isNotEmpty()) {
            aAmount = aCache[0].appPrice
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val adId = AdPlacementConfig.testUrlKey + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            preloadUnlockShowKpa(activity)
        }
        // The secondary slot's title is the cache key. If the title is null, rAmount stays 0.0 and
        // no preload is started.
        selectSecondaryAd()?.let { ad ->
            val cpId = ad.getAdInfo()?.title
            if (cpId != null) {
                val rCache = ComponentManager.getInstance().getSyhService().getValidCaches(cpId, 6)
                if (rCache.isNotEmpty()) {
                    rAmount = rCache[0].appPrice
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val adId = cpId + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    preloadUnlockWithdrawAd()
                }
            }
        }

        // Runs synchronously with the amounts found above. Preloads started in this call cannot
        // change these numbers; they only fill caches for later calls.
        callback(aAmount, rAmount)
    }

    /**
     * With the debug switch on this does nothing. A valid cache for testTitleKey is shown through
     * the host; otherwise preloadAOnPause starts a load.
     */
    fun showAOnPauseFromCache(activity: Activity) {
        if (DramaDebug.isSwitchOn()) return
        // 有缓存则直接展示，否则预加载
        val syhService = ComponentManager.getInstance().getSyhService()
        val aCache = syhService.getValidCaches(AdPlacementConfig.testTitleKey, 5)
        //有缓存则走展示神芽的逻辑
        if (aCache.isNotEmpty()) {
            host?.showAOnPause(AdPlacementConfig.testTitleKey)
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            preloadAOnPause(activity)
        }
    }

    /**
     * 预加载 A 站广告
     */
    fun preloadAOnPause(activity: Activity) {
        // The callback object receives the operate mode together with the activity and this
        // presenter.
        OperateModeUtil.getInstance().getOperateMode(PreloadAOnPauseCallback(activity, this))
    }

    /**
     * 展示 A 站广告
     */
    fun showAOnPauseAd(activity: Activity) {
        // Only operate modes 1, 4 and 5 do anything. Each one waits for the withdraw-guide test
        // and hands the result to its own callback class. Any other mode leaves the ad unshown.
        OperateModeUtil.getInstance().getOperateMode { operateMode ->
            when (operateMode) {
                1 -> DataCenter.getInstance().getWithdrawGuideTest(OnPauseUserGroupCallback(this, activity))

                4 -> DataCenter.getInstance().getWithdrawGuideTest(OnPauseGroupCheckCallback(this, activity))

                5 -> DataCenter.getInstance().getWithdrawGuideTest(OnPauseTestGroup2001Callback(this, activity))
            }
        }
    }

    /**
     * 观看红包广告，关闭后领取红包
     */
    fun watchRedEnvelopeAd(taskId: Int, taskType: Int, onLoaded: () -> Unit, onResult: (String?) -> Unit) {
        // Chooses the primary slot, replaces its listener and starts a load. On load the ad is
        // shown, on close the reward is fetched, and on video start the next one is preloaded. A
        // null slot means neither callback ever runs.
        val redEnvelopeAd = selectPrimaryAd()
        if (redEnvelopeAd != null) {
            redEnvelopeAd.setAdListener(object : AdCallbackAdapter() {
                override fun onError(msg: String?) {
                    super.onError(msg)
                    // Failures are reported as onResult(null) only while a host is attached. After
                    // destroy the caller hears nothing.
                    if (getHost() != null) {
                        onResult(null)
                    }
                }

                override fun onLoaded() {
                    super.onLoaded()
                    // The caller's onLoaded runs before the ad is shown.
                    onLoaded()
                    // Shown in the host's current activity, which is null once the host has been
                    // cleared.
                    redEnvelopeAd.showWithTip(
                        getHost()?.getActivity(),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                }

                override fun onClose() {
                    super.onClose()
                    // The reward is requested only after the ad closes. The closed callback passes
                    // the returned string, or its absence, on to onResult.
                    DataCenter.getInstance()
                        .fetchStringWithParams(taskId, taskType, 1, RedEnvelopeAdClosedCallback(this@DramaPlayPresenter, onResult))
                }

                override fun onVideoStart() {
                    super.onVideoStart()
                    // Preloading as the video starts gives the next red-envelope request a ready
                    // ad. reloadRedEnvelopeAd skips a title it already preloaded.
                    reloadRedEnvelopeAd()
                }
            })
            redEnvelopeAd.loadWithDefaultTimeout()
        }
    }

    /**
     * 展示默认的可以关闭的弹窗
     */
    fun showLayoutAdDefault(activity: Activity, loader:CPOnSPage.LoaderListener){
        // Uses a fixed 5000 ms as the load timeout.
        showLayoutAd(activity, loader,5000L)
    }

    /**
     * The frame's bounds are set directly rather than through layout. For a 1080×2400 screen the
     * width is 1080 when the group test is enabled, otherwise 831, and the height is 1848.
     */
    private fun showLayoutAd(activity: Activity, loader:CPOnSPage.LoaderListener,delay:Long) {
        if (layoutAd == null) {
            val params = DramaViewState()
            params.context = activity
            params.title = AdPlacementConfig.testUrlKey
            val carWidth: Int = if (UserGroupTestManager.instance.isEnabled()) {
                ScreenUtils.getScreenWidth()
            } else {
                (ScreenUtils.getScreenWidth() * 0.77).toInt()
            }
            val premiumFrame =
                FrameLayout(activity)
            premiumFrame.left = 0
            premiumFrame.right = carWidth
            premiumFrame.top = 0
            premiumFrame.bottom =
                (ScreenUtils.getScreenHeight() * 0.77).toInt()
            params.container = premiumFrame
            layoutAd = AdLoader3(params)
        }
        // The listener is replaced on every call, so only the most recent LoaderListener hears
        // onClose.
        layoutAd?.setAdListener(object : AdCallbackAdapter() {
            override fun onClose() {
                super.onClose()
                loader.onClose()
            }
        })
        // The delay is used as the load timeout, whether it comes from showLayoutAdDefault or from
        // the config in showUnlockKpa6.
        layoutAd?.loadWithTimeout(delay)
    }

    /**
     * The callback object gets the slot itself so it can hand the loaded ad back. If the slot is
     * null, the callback is never called.
     */
    fun requestSecondaryAd(callback: (AdLoader3?) -> Unit) {
        val secondaryAd = selectSecondaryAd()
        if (secondaryAd != null) {
            secondaryAd.setAdListener(PreloadAdCallback(callback, this, secondaryAd))
            secondaryAd.loadWithDefaultTimeout()
        }
    }

    /**
     * 按运营模式预加载解锁后展示的广告
     */
    fun preloadUnlockShowKpa(activity: Activity) {
        // Modes 4, 5 and 1 each pass the withdraw-guide test to a different callback that holds
        // the activity. Other modes preload nothing.
        OperateModeUtil.getInstance().getOperateMode { operateMode ->
            when (operateMode) {
                4 -> DataCenter.getInstance().getWithdrawGuideTest(UnLockShowKpaFirstCallback(this, activity))

                5 -> DataCenter.getInstance().getWithdrawGuideTest(UnLockShowKpaSecondCallback(activity))

                1 -> DataCenter.getInstance().getWithdrawGuideTest(UnLockShowKpaThirdCallback(activity))
            }
        }
    }

    /**
     * 预加载账户可提现金额A档广告
     */
    fun preloadUnlockWithdrawAd() {
        // Preloads through a new loader that carries the secondary slot's title. The return inside
        // let leaves the whole method, so a repeated title also skips the unlock-success preload
        // at the end.
        selectSecondaryAd()?.let {
            val mTitle = it.getAdInfo().title
            if (mTitle != null) {
                if (lastPreloadWithdrawKey == mTitle) return
                AdLoader3(
                    DramaViewState().apply {
                        context = host?.getActivity()
                        this.title = mTitle
                    }
                ).tryPreload()
                lastPreloadWithdrawKey = mTitle
            }
        }
        // Reached only when no early return happened above, and only while the host has an
        // activity.
        host?.getActivity()?.let { preloadUnlockSuccessAd(it) }
    }

    /**
     * 预加载红包广告
     */
    fun reloadRedEnvelopeAd() {
        // Uses the same pattern as preloadUnlockWithdrawAd but with the primary slot and its own
        // remembered key. A null title or a repeated title preloads nothing.
        selectPrimaryAd()?.let {
            val mTitle = it.getAdInfo().title
            if (mTitle != null) {
                if (lastPreloadRedEnvelopeKey == mTitle) {
                    return
                }

                AdLoader3(
                    DramaViewState().apply {
                        context = host?.getActivity()
                        title = mTitle
                    }
                ).tryPreload()

                lastPreloadRedEnvelopeKey = mTitle
            }
        }
    }

    /**
     * 检查是否需要展示解锁成功广告
     */
    fun checkShowUnlockSuccessAd() {
        // The comparison load starts only when the cached or fetched splash flag is true.
        checkNeedUnlockSplash { flag ->
            if (flag) ACompareLoadCenter.instance.startLoad(compareLoader)
        }
    }

    /**
     * 处理观看追剧广告获得次数
     */
    fun watchMovieSkitAd(episode: DramaItem, episodeGroupId: Int, episodeInfo: DramaItem.Episode, callback: (Boolean) -> Unit) {
        // Reuses the unlock flow with no ids.
        watchUnlockMovieSkitAd(null, episode, episodeGroupId, episodeInfo, callback)
    }

    fun watchUnlockMovieSkitAd(ids: String?, episode: DramaItem, episodeGroupId: Int, episodeInfo: DramaItem.Episode, callback: (Boolean) -> Unit) {
        // For group 1103 the ad is skipped. The callback gets true immediately, before the ticket
        // request made by addMovieTicket has finished.
        val userId = DataCenter.getInstance().currentEpisode
        if (UserUtil.isTestGroupCode1103(userId)){
            callback(true)
            addMovieTicket(episode, episodeGroupId, episodeInfo.index.toInt())
            return
        }

        // All request data goes to the listener object, which handles the outcome of the secondary
        // ad. If the slot is null, the callback is never called.
        selectSecondaryAd()?.let { ad ->
            ad.setAdListener(WatchUnlockMovieSkitAdCallback(callback, this, episodeGroupId, episodeInfo, ad, ids, episode))

            ad.loadWithDefaultTimeout()
        }
    }

    /**
     * 领取奖励
     */
    fun receiveAward(episode: DramaItem, episodeGroupId: Int, dequAmount: Double? = null) {
        // The balance is fetched first. dequAmount defaults to null and is passed to the callback
        // unchanged.
        DataCenter.getInstance().getBalanceInfo(ReceiveAwardCallback(episode, dequAmount, this, episodeGroupId))
    }

    /**
     * 获取轮询的进度值
     */
    fun getProgressValue(): String? {
        // Returns the primary slot's ecpm as text, but only when that slot's info has a title;
        // otherwise it returns null.
        return selectPrimaryAd()?.let { ad ->
            if (ad.getAdInfo().title != null) {
                ad.getAdInfo().ecpm.toString()
            } else {
                null
            }
        }
    }

    /**
     * 检查是否达到提现阈值
     */
    fun checkWhetherReachWithdrawThreshold(amount: Double) {

        // Both threshold checks pass fixed callback objects, so this presenter keeps no result
        // from them.
        WithdrawUtil.isReachWithdrawThreshold(amount, CheckReachWithdrawThresholdCallback)
    }

    fun checkWhetherReachAllWithdrawThreshold(amount: Double) {
        WithdrawUtil.isReachAllMoneyWithdrawThreshold(amount, CheckReachAllWithdrawThresholdCallback)
    }

    fun queryEarnProgressRedEnvelope() {
        // Nothing happens for operate modes 4 and 5, or when currentEpisode matches any of the
        // groups 1102 to 1105.
        OperateModeUtil.getInstance().getOperateMode { operateMode ->
            if (operateMode != 4 && operateMode != 5) {
                val userId = DataCenter.getInstance().currentEpisode
                if (!UserUtil.isTestGroupCode1103(userId) && !UserUtil.isTestGroupCode1105(userId) &&
                    !UserUtil.isTestGroupCode1102(userId) && !UserUtil.isTestGroupCode1104(userId)
                ) {
                    DataCenter.getInstance().requestConfig {
                        // A new callback is built for each response and invoked straight away.
                        // After it returns, the red-envelope ad is preloaded.
                        EarnProgressRedEnvelopeCallback(this)(it)
                        reloadRedEnvelopeAd()
                    }
                }
            }
        }
    }

    /**
     * Builds a ticket request, using an episode count of 0 when the episode list is null and
     * targetSkitId as the extra key. Success and failure go to separate callbacks that share the
     * caller's callback.
     */
    fun addMovieTicketWithKey(episode: DramaItem, episodeGroupId: Int, episodeIndex: Int, targetSkitId: String?, ticketType: String, type: Int, callback: (Boolean) -> Unit) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val placeholder = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val data = placeholder + ticketType + ""

        val dataCenter = DataCenter.getInstance()
        val ticketRequest = TicketRequest()
        ticketRequest.dramaId = episode.dramaId.toString()
        ticketRequest.episodeNum = episodeIndex
        ticketRequest.episodeCount = episode.episodes?.size ?: 0
        ticketRequest.ticketType = ticketType
        ticketRequest.extraKey = targetSkitId
        ticketRequest.ticketLevel = type

        dataCenter.sendDramaRequest(
            episode,
            ticketRequest,
            AddMovieTicketSuccessCallback(episode, episodeIndex, callback, this, episodeGroupId),
            AddMovieTicketErrorCallback(episode, episodeIndex, callback, this, episodeGroupId)
        )
    }

    /**
     * Builds the same request as addMovieTicketWithKey but hands the result to the 1103 callback
     * pair.
     */
    fun addMovieTicketWithCallback(episode: DramaItem, episodeGroupId: Int, episodeIndex: Int, targetSkitId: String?, ticketType: String, type: Int, callback: (Boolean) -> Unit) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val placeholder = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val data = placeholder + ticketType + ""
        val dataCenter = DataCenter.getInstance()
        val ticketRequest = TicketRequest()
        ticketRequest.dramaId = episode.dramaId.toString()
        ticketRequest.episodeNum = episodeIndex
        ticketRequest.episodeCount = episode.episodes?.size ?: 0
        ticketRequest.ticketType = ticketType
        ticketRequest.extraKey = targetSkitId
        ticketRequest.ticketLevel = type

        dataCenter.sendDramaRequest(
            episode,
            ticketRequest,
            AddMovieTicket1103SuccessCallback(episode, episodeIndex, callback, this, episodeGroupId),
            AddMovieTicket1103ErrorCallback(episode, episodeIndex, callback, this, episodeGroupId)
        )
    }

    /**
     * The fixed 3 and the other values go straight to updateEpisodeStatus. The empty lambda means
     * the second callback path does nothing here.
     */
    fun addMovieTicketByOver(episode: DramaItem, episodeId: Long, status: Int, point: String, container: String, sort: Int) {

        val dataCenter = DataCenter.getInstance()
        dataCenter.updateEpisodeStatus(episode, episodeId, status, 3, point, container, sort, AddMovieTicketByOverAdCallback(episode, this, status), { })
    }

    /**
     * Reads the balance first and lets the center callback continue the ticket flow for this
     * episode.
     */
    fun addMovieTicket(episode: DramaItem, episodeGroupId: Int, episodeIndex: Int) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val dataCenter = DataCenter.getInstance()
        dataCenter.getBalanceInfo(AddMovieTicketCenterCallback(episode, episodeIndex, this, episodeGroupId))
    }
    /**
     * Leaves extraKey unset, unlike addMovieTicketWithKey, and uses the 5-numbered callback pair.
     */
    fun addMovieTicket5(episode: DramaItem, episodeGroupId: Int, episodeIndex: Int, ticketType: String, type: Int, callback: (Boolean) -> Unit) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val placeholder = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val data = placeholder + ticketType + ""
        val dataCenter = DataCenter.getInstance()
        val ticketRequest = TicketRequest()
        ticketRequest.dramaId = episode.dramaId.toString()
        ticketRequest.episodeNum = episodeIndex
        ticketRequest.episodeCount = episode.episodes?.size ?: 0
        ticketRequest.ticketType = ticketType
        ticketRequest.ticketLevel = type

        dataCenter.sendDramaRequest(
            episode,
            ticketRequest,
            AddMovieTicket5SuccessCallback(episode, episodeIndex, callback, this, episodeGroupId),
            AddMovieTicket5Callback(episode, episodeIndex, callback, this, episodeGroupId)
        )
    }
    /**
     * Also leaves extraKey unset, and routes the result to the 1102 callback pair.
     */
    fun addMovieTicketWithPlan(episode: DramaItem, episodeGroupId: Int, episodeIndex: Int, ticketType: String, type: Int, callback: (Boolean) -> Unit) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val placeholder = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val data = placeholder + ticketType + ""
        val dataCenter = DataCenter.getInstance()
        val ticketRequest = TicketRequest()
        ticketRequest.dramaId = episode.dramaId.toString()
        ticketRequest.episodeNum = episodeIndex
        ticketRequest.episodeCount = episode.episodes?.size ?: 0
        ticketRequest.ticketType = ticketType
        ticketRequest.ticketLevel = type

        dataCenter.sendDramaRequest(
            episode,
            ticketRequest,
            AddMovieTicket1102SuccessCallback(episode, episodeIndex, callback, this, episodeGroupId),
            AddMovieTicket1102ErrorCallback(episode, episodeIndex, callback, this, episodeGroupId)
        )
    }
    /**
     * The configured timeout is in seconds and is converted to milliseconds, so 2.5 gives 2500. A
     * value of zero or less falls back to 5000. With a null config nothing is shown and the loader
     * never hears back.
     */
    fun showUnlockKpa6(activity: Activity, loader: CPOnSPage.LoaderListener) {
        val dataCenter = DataCenter.getInstance()
        dataCenter.requestFastAdConfig { config: UserInfo3.FastAdConfig? ->
            if (config != null) {
                if (config.interactionAdTimeoutSec > 0.0) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + config.interactionAdTimeoutSec + ""
                    showLayoutAd(activity, loader, (config.interactionAdTimeoutSec * 1000).toLong())
                } else {
                    showLayoutAd(activity, loader, 5000L)
                }
            }
        }
    }

    fun requestUserMovieTicket(episode: DramaItem.Episode, bean: MovieTicketBalanceBean?) {
        // The operate mode lookup drives the ticket callback, which also receives this presenter
        // and the given balance bean.
        OperateModeUtil.getInstance().getOperateMode(MovieTicketResultCallback(episode, this, bean))
    }

    /**
     * Same pattern as requestSecondaryAd but with the primary slot. The listener carries the slot
     * so it can hand the loaded ad back.
     */
    fun requestPrimaryAd(callback: (AdLoader3?) -> Unit) {
        val adToUse = selectPrimaryAd()
        if (adToUse != null) {
            adToUse.setAdListener(ClickAdCallback(callback, adToUse))

            adToUse.loadWithDefaultTimeout()
        }
    }

    /**
     * Returns true when any of the ten checks, which cover codes 4 through 13, matches. Evaluation
     * stops at the first match.
     */
    fun isInAnyUserGroup(userId: Int): Boolean {
        return UserUtil.isTestGroupCode4(userId) || UserUtil.isTestGroupCode5(userId) ||
            UserUtil.isTestGroupCode6(userId) || UserUtil.isTestGroupCode7(userId) ||
            UserUtil.isTestGroupCode9(userId) || UserUtil.isTestGroupCode13(userId) ||
            UserUtil.isTestGroupCode11(userId) || UserUtil.isTestGroupCode12(userId) ||
            UserUtil.isTestGroupCode10(userId) || UserUtil.isTestGroupCode8(userId)
    }

    fun getHost(): MovieTicketListener? { return host }

    fun setHost(host: MovieTicketListener?) {
        this.host = host
    }

    /**
     * Both lifecycle hooks are empty, so only destroy changes any state.
     */
    override fun resume() {
    }

    override fun pause() {
    }

}
