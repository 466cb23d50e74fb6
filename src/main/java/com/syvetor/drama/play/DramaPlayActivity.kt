/*
 * Hosts short-drama playback: it mounts one of two player fragments, chosen by dramaSourceType,
 * and hands it a shared callback object and a fresh session id. Fragment events flow back through
 * dramaPlayCallBack into unlock dialogs, loading dialogs and movie-ticket requests made through
 * DramaPlayPresenter. The presenter's results arrive through the DramaPlayView overrides, which
 * forward rewards to whichever fragment exists. Flags such as needDealWithdrawGuideEvent and the
 * isWithdrawGuideTest3 fields carry work from EventBus events into onResume and onNewIntent. Two
 * main-thread handlers time the loading dialog, and onDestroy clears them, cancels animations and
 * unregisters listeners.
 */
package com.syvetor.drama.play

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.drama.R
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.base.BasePresenterActivity2
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.csj.CSJDramaPlayFragment
import com.syvetor.drama.play.ks.KSDramaPlayFragment
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BasePermissionDialog
import unnamed.AnalyticsTracker
import unnamed.DebugConfig
import unnamed.DramaItem
import unnamed.IdUtils
import unnamed.DramaPlayView
import unnamed.MainThreadRunner
import unnamed.MovieTicketBalanceBean
import unnamed.RedpackProgress
import unnamed.RadarRedpackBean
import unnamed.RequestUseMovieTicketEvent
import unnamed.ShowLoadingEvent
import unnamed.StatusBarUtils
import unnamed.StringCipher
import unnamed.TaskStatus
import unnamed.TubeInfo
import unnamed.UserInfo4
import unnamed.WithdrawGuideEvent

/**
 * 短剧播放页
 */
@SuppressLint("ResourceAsColor")
@Route(path = "/Drama/DramaPlayActivity")
class DramaPlayActivity: BasePresenterActivity2<DramaPlayPresenter>(), DramaPlayView {
    /**
     * Injected by ARouter under the key DRAMA_ID. initDrama copies it into currentDramaId, and
     * onNewIntent compares the two to decide between a full rebuild and rebinding the existing
     * player.
     */
    @JvmField
    @Autowired(name = "DRAMA_ID")
    var dramaId = ""

    @JvmField
    @Autowired(name = "MODULE_NAME")
    var moduleName = ""

    @JvmField
    @Autowired(name = "MODULE_ORDER")
    var moduleOrder = 0

    @JvmField
    @Autowired(name = "SEARCH_KEYWORDS")
    var searchKeywords = ""

    @JvmField
    @Autowired(name = "CONTINUE_ENTRANCE")
    var continueEntrance = ""

    /**
     * 1 selects the CSJ fragment, and any other value selects the KS fragment. The KS fragment
     * needs DataCenter's drama play params to be stored beforehand, which startWithParams does
     * before it navigates.
     */
    @JvmField
    @Autowired(name = "DRAMA_SOURCE_TYPE")
    var dramaSourceType = 1

    /**
     * When this is 1, initDrama and onNewIntent show the withdraw hint on the balance view.
     */
    @JvmField
    @Autowired(name = "FROM")
    var from =0

    private var currentDramaId = ""

    /**
     * Regenerated on every initDrama and pushed to whichever fragment exists in
     * initDramaPlayFragment, so each rebuilt player gets a new session.
     */
    private var sessionId = ""

    private var csjDramaPlayFragment: CSJDramaPlayFragment? = null

    /**
     * When this is non-null, the KS player is active. unlockDramaDialogShow and
     * dramaRewardArrivedFail branch on it.
     */
    var ksDramaPlayFragment: KSDramaPlayFragment? = null

    var dramaItem: DramaItem? = null

    /**
     * The function of the same name runs its block only when this field is non-null.
     */
    var successMovieTicketDramaDialog: BasePermissionDialog? = null

    val flUseMovieTicket: ViewGroup by lazy { findViewById(R.id.fl_use_movie_ticket) }

    val flUseMovieTicketCommonUser: ViewGroup by lazy { findViewById(R.id.fl_use_movie_ticket_common_user) }

    val flUseMovieTicketLotteryAndLevelWithdrawUser: ViewGroup by lazy { findViewById(R.id.fl_use_movie_ticket_lottery_level_withdraw) }

    val tvFlUseMovieTicketLotteryAndLevelWithdrawUser: TextView by lazy { findViewById(R.id.tv_fl_use_movie_ticket_lottery_level_withdraw) }

    private val flUseMovieTicketCommonUser1: TextView by lazy { findViewById(R.id.fl_use_movie_ticket_common_user1) }

    private val flUseMovieTicketCommonUser2: TextView by lazy(FlUseMovieTicketCommonUser2ViewGetter(this))

    val flAni: FrameLayout by lazy { findViewById(R.id.fl_ani) }

    val dramaBalanceView: DramaBalanceView by lazy { findViewById(R.id.drama_balance_view) }

    /**
     * Made visible by dramaRewardArrivedFail on the city-code test branch. A click on it retries
     * the ticket check for the failed episode.
     */
    val ivDramaPlayLockEpisode: View by lazy(IvDramaPlayLockEpisodeViewGetter(this))

    /**
     * Hides a transparent status bar, paints the navigation bar black and keeps the screen on
     * while the player is shown.
     */
    override fun initBeforeContentView() {
        super.initBeforeContentView()
        StatusBarUtils.setTransparentStatusBar(this)
        BarUtils.setStatusBarVisibility(this, false)
        BarUtils.setNavBarColor(this, ContextCompat.getColor(this, R.color.color_000000))
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_play_activity
    }

    @SuppressLint("")
    override fun initView() {
        // Both registrations are undone in onDestroy. Without that, EventBus and AppUtils would
        // keep references to a destroyed activity.
        EventBus.getDefault().register(this)
        AppUtils.registerAppStatusChangedListener(onAppStatusChangedListener)
        initDrama()
    }

    private fun initDrama(){
        // Records which drama the current player was built for, so a later onNewIntent can tell a
        // switch of drama from a repeat of the same one.
        currentDramaId = dramaId
        sessionId = IdUtils.createUniqueId()
        if(dramaSourceType == 1){
            // For a fragment route, ARouter's navigation returns the fragment instance. All launch
            // fields except dramaSourceType and from are forwarded as arguments.
            csjDramaPlayFragment = ARouter.getInstance().build(StringCipher.decrypt(byteArrayOf(), byteArrayOf())).withString(DRAMA_ID, dramaId)
                    .withString(MODULE_NAME, moduleName).withInt(MODULE_ORDER, moduleOrder)
                    .withString(SEARCH_KEYWORDS, searchKeywords)
                    .withString(CONTINUE_ENTRANCE, continueEntrance)
                    .navigation() as CSJDramaPlayFragment

            // The callback and session id are set before the transaction, so the fragment already
            // has them when it is attached.
            initDramaPlayFragment()
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            // replace removes any earlier player in fl_play_container, so a second initDrama still
            // leaves one player. commitAllowingStateLoss lets the transaction run even after the
            // state has been saved, as can happen when it comes from onNewIntent.
            fragmentTransaction.replace(R.id.fl_play_container, csjDramaPlayFragment!!).setMaxLifecycle(csjDramaPlayFragment!!, Lifecycle.State.RESUMED).commitAllowingStateLoss()
        }else{
            // The KS path cannot start without the TubeInfo stored by startWithParams. It toasts,
            // with an extra toast in debug builds, leaves through onBackPressed and skips all
            // further setup.
            if(DataCenter.getInstance().getDramaPlayParams() == null){
                if (DebugConfig.isDebug()){
                    ToastUtils.showShort(StringCipher.decrypt(byteArrayOf(), byteArrayOf()))
                }
                // toast提示并回退
                ToastUtils.showShort(StringCipher.decrypt(byteArrayOf(), byteArrayOf()))
                onBackPressed()
                return
            }
            ksDramaPlayFragment =  ARouter.getInstance().build(StringCipher.decrypt(byteArrayOf(), byteArrayOf()))
                    .withString(CONTINUE_ENTRANCE, continueEntrance)
                    .navigation() as KSDramaPlayFragment
            initDramaPlayFragment()
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.fl_play_container, ksDramaPlayFragment!!).setMaxLifecycle(ksDramaPlayFragment!!, Lifecycle.State.RESUMED).commitAllowingStateLoss()
        }
        // These requests only refresh DataCenter's data. Their callbacks are empty, so nothing
        // here waits for them.
        DataCenter.getInstance().requestUserStatisticalData { }
        DataCenter.getInstance().requestUserMovieTicket { _, _ -> }
        DataCenter.getInstance().requestFastAdConfig { }
        if(from == 1){
            dramaBalanceView.showWithdrawHint()
        }
        presenter.queryEarnProgressRedEnvelope()
        // The block passed to withRedPacketScanner starts scanning. pauseScanRedPacked and
        // resumeScanRedPacked later toggle the same scanner.
        DataCenter.getInstance().withRedPacketScanner { it.startScanRedPacked() }
        flUseMovieTicketCommonUser1.text = StringCipher.decrypt(byteArrayOf(), byteArrayOf())
        flUseMovieTicketCommonUser2.text = StringCipher.decrypt(byteArrayOf(), byteArrayOf())
        // Per-drama flags are reset, so a pending withdraw jump, a queued guide event or a stale
        // video state from the previous drama does not carry over.
        whenCanUserMovieTicketGotoWithdrawPage = false
        needDealWithdrawGuideEvent = false
        onVideoStatus = -1
    }

    /**
     * Safe calls let the same method serve either player type. CSJ takes the session id through a
     * setter, and KS takes it through a property.
     */
    private fun initDramaPlayFragment() {
        csjDramaPlayFragment?.dramaPlayCallBack = dramaPlayCallBack
        csjDramaPlayFragment?.setSessionId(sessionId)

        ksDramaPlayFragment?.dramaPlayCallBack = dramaPlayCallBack
        ksDramaPlayFragment?.sessionId = sessionId
    }

    var flUseMovieTicketHideRunnable: Runnable? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun withdrawGuideEvent(event: WithdrawGuideEvent) {
        needDealWithdrawGuideEvent = true
    }

    private var needDealWithdrawGuideEvent = false

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A different drama rebuilds everything through initDrama. The same drama only rebinds the
        // callback and session and re-runs the withdraw flow.
        if(currentDramaId != dramaId){
            initDrama()
        }else{
            initDramaPlayFragment()
            // With from == 1, the saved episode and bean are retried together only when both are
            // present, and they stay saved afterwards. Otherwise a saved episode alone is retried
            // with a null bean, and both fields are then cleared, so that retry happens once.
            if(from == 1){
                dramaBalanceView.showWithdrawHint()
                EventBus.getDefault().post(TaskStatus(1))
                if(isWithdrawGuideTest3CurrentEpisode != null && isWithdrawGuideTest3CurrentMovieTicketBalanceBean != null){
                    presenter.requestUserMovieTicket(isWithdrawGuideTest3CurrentEpisode!!,isWithdrawGuideTest3CurrentMovieTicketBalanceBean)
                }
            }else{
                if(isWithdrawGuideTest3CurrentEpisode != null){
                    EventBus.getDefault().post(TaskStatus(1))
                    presenter.requestUserMovieTicket(isWithdrawGuideTest3CurrentEpisode!!,null)
                    isWithdrawGuideTest3CurrentEpisode = null
                    isWithdrawGuideTest3CurrentMovieTicketBalanceBean = null
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showLoadingEvent(event: ShowLoadingEvent) {
        // Only type -1 is handled here. It shows a loading dialog that hides itself after 1000 ms.
        if(event.type == -1){
            showLoadingAutoHide(event.hint)
        }
    }
    override fun statusBarMColor(): Int {
        return R.color.color_000000
    }

    override fun statusBarColor(): Int {
        return statusBarMColor()
    }

    override fun isNeedTranslateBar(): Boolean {
        return false
    }

    override fun newBasePresenter(): DramaPlayPresenter {
        return DramaPlayPresenter(this)
    }

    override fun onBackPressed() {
        // The balance view gets the first chance to consume back. Only when it returns false does
        // normal back handling run.
        if (dramaBalanceView.onBackPressed()) {
            // 余额视图已处理返回事件
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        AppUtils.unregisterAppStatusChangedListener(onAppStatusChangedListener)
        // The quit event is tracked with the last dramaItem reported by the fragment, which may
        // still be null if no drama callback has fired.
        AnalyticsTracker.trackQuitState(dramaItem,moduleName,moduleOrder,searchKeywords,
                StringCipher.decrypt(byteArrayOf(), byteArrayOf()))
        // Each view in animations may still have a running property animation. Cancelling them
        // keeps listeners from firing after destroy.
        for (animation in animations) {
            animation.animate()?.cancel()
        }
        flAni.removeAllViews()
        animations.clear()
        doubleItRedEnvelopeViewLargePayoutsModel.release()
        doubleItRedEnvelopeViewLargeRebateModel.destroy()
        EventBus.getDefault().unregister(this)
        // Drops pending show, dot-loop and auto-hide posts, so none of them touch the dialog after
        // the activity is gone.
        loadingV2DialogHandler.removeCallbacksAndMessages(null)
        loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }


    override fun onPause() {
        super.onPause()
        // The red-packet views follow the activity lifecycle: paused here and resumed in onResume.
        doubleItRedEnvelopeViewLargePayoutsModel.pause()
        doubleItRedEnvelopeViewLargeRebateModel.pause()
    }

    override fun onResume() {
        super.onResume()
        // The balance is refreshed on every return to the foreground, because ticket or award
        // changes may have happened in other screens.
        dramaBalanceView.refresh()
        doubleItRedEnvelopeViewLargePayoutsModel.resume()
        doubleItRedEnvelopeViewLargeRebateModel.resume()
        if(needDealWithdrawGuideEvent){
            // The flag is cleared first, so each WithdrawGuideEvent is handled once. Unlike
            // onNewIntent's else branch, the saved episode and bean are kept after the retry.
            needDealWithdrawGuideEvent = false
            dramaBalanceView.showWithdrawHint()
            EventBus.getDefault().post(TaskStatus(1))
            if(isWithdrawGuideTest3CurrentEpisode != null && isWithdrawGuideTest3CurrentMovieTicketBalanceBean != null){
                presenter.requestUserMovieTicket(isWithdrawGuideTest3CurrentEpisode!!,isWithdrawGuideTest3CurrentMovieTicketBalanceBean)
            }
        }
    }

    override fun getActivity(): Activity {
        return this
    }

    /**
     * Each key is decrypted once, when the class is loaded, and initDrama uses these keys to pass
     * arguments to the fragments.
     */
    companion object {
        @JvmField
        val DRAMA_ID: String = StringCipher.decrypt(byteArrayOf(), byteArrayOf())
        @JvmField
        val MODULE_NAME: String = StringCipher.decrypt(byteArrayOf(), byteArrayOf())
        @JvmField
        val FROM: String = StringCipher.decrypt(byteArrayOf(), byteArrayOf())
        @JvmField
        val MODULE_ORDER: String = StringCipher.decrypt(byteArrayOf(), byteArrayOf())
        @JvmField
        val SEARCH_KEYWORDS: String = StringCipher.decrypt(byteArrayOf(), byteArrayOf())
        @JvmField
        val CONTINUE_ENTRANCE: String = StringCipher.decrypt(byteArrayOf(), byteArrayOf())
        @JvmField
        val DRAMA_SOURCE_TYPE: String = StringCipher.decrypt(byteArrayOf(), byteArrayOf())
        @JvmField
        val TAG: String = StringCipher.decrypt(byteArrayOf(), byteArrayOf())

        /**
         *   跳转剧集页面
         *   @param dramaId 剧集id
         *   @param moduleName 模块名称
         *   @param moduleOrder 模块位置
         *   @param continueEntrance 剧集的来源
         **/
        fun startDrama(dramaId: String, moduleName: String, moduleOrder: Int, continueEntrance: String, context: Context){
            // Navigates with the drama id, module name, order and entrance, plus an int of 1 under
            // a further decrypted key.
            StringCipher.decrypt(byteArrayOf(), byteArrayOf())
            val info = StringCipher.decrypt(byteArrayOf(), byteArrayOf()) + dramaId +
                    StringCipher.decrypt(byteArrayOf(), byteArrayOf()) + moduleName +
                    StringCipher.decrypt(byteArrayOf(), byteArrayOf()) + moduleOrder +
                    StringCipher.decrypt(byteArrayOf(), byteArrayOf()) + continueEntrance
            ARouter.getInstance().build(StringCipher.decrypt(byteArrayOf(), byteArrayOf()))
                    .withString(StringCipher.decrypt(byteArrayOf(), byteArrayOf()), dramaId)
                    .withString(StringCipher.decrypt(byteArrayOf(), byteArrayOf()), moduleName)
                    .withInt(StringCipher.decrypt(byteArrayOf(), byteArrayOf()), moduleOrder)
                    .withString(StringCipher.decrypt(byteArrayOf(), byteArrayOf()), continueEntrance)
                    .withInt(StringCipher.decrypt(byteArrayOf(), byteArrayOf()), 1).navigation(context)
        }
        /**
         *   跳转剧集页面
         **/
        fun startWithParams(context: Context, params: TubeInfo){
            // The TubeInfo travels through DataCenter, not the intent, so it must be stored before
            // navigation. The KS branch of initDrama reads it back and backs out when it is
            // missing.
            DataCenter.getInstance().setDramaPlayParams(params)
            ARouter.getInstance().build(StringCipher.decrypt(byteArrayOf(), byteArrayOf()))
                .withInt(StringCipher.decrypt(byteArrayOf(), byteArrayOf()), 2)
                .navigation(context)
        }

        fun startDramaWithOrder(dramaId: String, moduleName: String, moduleOrder: Int, continueEntrance: String,
                                index: Int,context: Context){
            StringCipher.decrypt(byteArrayOf(), byteArrayOf())
            val info = StringCipher.decrypt(byteArrayOf(), byteArrayOf()) + dramaId +
                    StringCipher.decrypt(byteArrayOf(), byteArrayOf()) + moduleName +
                    StringCipher.decrypt(byteArrayOf(), byteArrayOf()) + moduleOrder +
                    StringCipher.decrypt(byteArrayOf(), byteArrayOf()) + continueEntrance
            // Same as startDrama, with the episode index added as an extra int argument.
            ARouter.getInstance().build(StringCipher.decrypt(byteArrayOf(), byteArrayOf())).withString(StringCipher.decrypt(byteArrayOf(), byteArrayOf()), dramaId)
                    .withString(StringCipher.decrypt(byteArrayOf(), byteArrayOf()), moduleName)
                    .withInt(StringCipher.decrypt(byteArrayOf(), byteArrayOf()), moduleOrder)
                    .withInt(StringCipher.decrypt(byteArrayOf(), byteArrayOf()), index)
                    .withString(StringCipher.decrypt(byteArrayOf(), byteArrayOf()), continueEntrance)
                    .withInt(StringCipher.decrypt(byteArrayOf(), byteArrayOf()), 1).navigation(context)
        }
    }

    override fun titleBarOptions(): Any? {
        return null
    }

    private val doubleItRedEnvelopeViewLargePayoutsModel: DoubleItRedEnvelopeView by lazy { findViewById(R.id.double_it_large_payouts) }

    private val doubleItRedEnvelopeViewLargeRebateModel: RadarRedPacketsView by lazy { findViewById(R.id.double_it_large_rebate) }

    /**
     * Views with a running property animation. Because this is a set, repeated canUserMovieTicket
     * calls do not add flUseMovieTicket twice, and onDestroy cancels each view once.
     */
    private val animations = LinkedHashSet<View>()
    private val animationsHashMap = HashMap<View, AnimatorSet>()

    /**
     * Text of the animated loading title, which grows by one dot on every tick of
     * loadingV2DialogTitle.
     */
    private var loadingV2DialogTitleNew =""

    /**
     * Carries every delayed show and the dot loop. hideLoading and showLoading clear it, and that
     * is the only way the loop stops.
     */
    private val loadingV2DialogHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Used only for the auto-hide timer. Keeping it apart means the clearing done by showLoading
     * and hideLoading on the other handler does not cancel a pending auto-hide.
     */
    val loadingV2DialogNoADHandler by lazy { Handler(Looper.getMainLooper()) }

    private val loadingV2Dialog by lazy(LoadingV2DialogFactory(this))
    /**
     * Re-posts itself every 300 ms. Each tick appends a dot, for example base, then base., then
     * base.., and once the text contains the decrypted marker it resets to the VIP or non-VIP base
     * title. Every tick shows the dialog again.
     */
    private fun loadingV2DialogTitle() {
        loadingV2DialogHandler.postDelayed({ run {
            if(loadingV2DialogTitleNew.contains(StringCipher.decrypt(byteArrayOf(), byteArrayOf()))){
                //reset
                val sex = DataCenter.getInstance().getUserType()
                loadingV2DialogTitleNew = when (UserUtil.isVipUser(sex)) {
                    true -> {
                        StringCipher.decrypt(byteArrayOf(), byteArrayOf())
                    }

                    false -> {
                        StringCipher.decrypt(byteArrayOf(), byteArrayOf())
                    }
                }
            }else{
                //累计
                loadingV2DialogTitleNew = "$loadingV2DialogTitleNew."
            }
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)
            loadingV2Dialog.show()
            loadingV2DialogTitle()
        } }, 300)
    }

    fun pauseScanRedPacked() {
        DataCenter.getInstance().withRedPacketScanner { it.pause() }
    }

    fun resumeScanRedPacked() {
        DataCenter.getInstance().withRedPacketScanner { it.resumeLater() }
    }

    fun showLoading(hint: String) {
        // The hint is set at once, but the dialog appears only after 300 ms. Earlier pending posts
        // are removed first, so rapid calls show only the last hint, and a hideLoading within 300
        // ms keeps the dialog from appearing at all.
        try {
            loadingV2Dialog.setHint(hint)
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2DialogHandler.postDelayed({
                loadingV2Dialog.setHint(hint)
                loadingV2Dialog.show()
            }, 300)
        } catch (e: Exception) {
        }
    }

    fun showLoadingAutoHide(hint: String) {
        // For example, a call at t=0 shows the dialog at 300 ms and hides it at 1000 ms. A second
        // call at 500 ms restarts both timers, so the dialog then hides at 1500 ms.
        showLoading(hint)
        loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
        loadingV2DialogNoADHandler.postDelayed({ this@DramaPlayActivity.hideLoading() }, 1000)
    }

    fun showLoadingWithAni() {
        try {
            val sex = DataCenter.getInstance().getUserType()
            // Picks the base title by VIP status before the loop starts. The first visible frame
            // comes 300 ms later from loadingV2DialogTitle.
            loadingV2DialogTitleNew = when (UserUtil.isVipUser(sex)) {
                true -> {
                    StringCipher.decrypt(byteArrayOf(), byteArrayOf())
                }

                false -> {
                    StringCipher.decrypt(byteArrayOf(), byteArrayOf())
                }
            }
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)
            loadingV2DialogTitle()
        }catch (e:Exception){}
    }

    fun hideLoading() {
        try {
            // Removing callbacks first stops the dot loop and any pending show; otherwise the
            // dialog could reappear right after dismiss.
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2Dialog.setHint("")
            loadingV2Dialog.dismiss()
        } catch (e: Exception) {
        }
    }

    override fun receiveAward1Success(
        source: Int,
        list: UserInfo4
    ) {
        // Copies the award fields from UserInfo4 into a MovieTicketBalanceBean, with lastDrama
        // mapped to profile. isPay = true pauses the red-packet scanner before dialog 5 is shown.
        val bean = MovieTicketBalanceBean()
        bean.awardBalance = list.awardBalance
        bean.balance = list.balance
        bean.totalBalance = list.totalBalance
        bean.awardExp = list.awardExp
        bean.userExp = list.userExp
        bean.userLevel = list.userLevel
        bean.adTimes = list.adTimes
        bean.addTimes = list.addTimes
        bean.profile = list.lastDrama
        successMovieTicketDramaDialog(true) {
            successMovieTicketDramaDialog5.permissionRequest = bean
            successMovieTicketDramaDialog5.show()
        }
    }

    fun successMovieTicketDramaDialog(isPay: Boolean = false, block: (BasePermissionDialog) -> Unit) {
        // Runs only once OperateModeUtil delivers the mode. A paying flow pauses scanning and any
        // other flow resumes it. The block receives successMovieTicketDramaDialog and is skipped
        // when that field is null.
        OperateModeUtil.getInstance().getOperateMode {
            if (isPay) {
                pauseScanRedPacked()
            } else {
                resumeScanRedPacked()
            }
            successMovieTicketDramaDialog?.let { block.invoke(it) }
        }
    }

    //激励未到
    fun unlockDramaDialogShow(item: DramaItem.Episode) {
        // Builds the analytics record, where popType is withdrawGuide + 1, so an empty cache gives
        // 1 + 1 = 2. The record is kept in lastUnlockDramaDialogShowTrack50Data so later steps can
        // reuse it.
        val build1 = AnalyticsTracker.TrackData()
        val userInfo = DataCenter.getInstance().getDramaIndexByCache()
        build1.dramaItem = this.dramaItem
        build1.moduleName = moduleName
        build1.moduleOrder = moduleOrder
        build1.searchKeywords = searchKeywords
        build1.popName = StringCipher.decrypt(byteArrayOf(), byteArrayOf())//落地页类型
        build1.popType = (userInfo?.withdrawGuide ?: 1) + 1
        lastUnlockDramaDialogShowTrack50Data = build1
        AnalyticsTracker.trackDetailedPlay(build1)

        // Chooses the dialog mode: 2 for the KS player or a matching city code, otherwise 8 for
        // VIP users and 1 for everyone else.
        if(ksDramaPlayFragment != null || UserGroupTestManager.instance.matchesCityCode()){
            unlockDramaDialog.show(dramaItem, item, 2)
        }else{
            val sex = DataCenter.getInstance().getUserType()
            when (UserUtil.isVipUser(sex)) {
                true -> {
                    unlockDramaDialog.show(dramaItem, item, 8)
                }

                false -> {
                    unlockDramaDialog.show(dramaItem, item, 1)
                }
            }
        }
    }

    fun withdrawGuideTest8ShowGuide() : Boolean {
        val userInfo = DataCenter.getInstance().getDramaIndexByCache()
        // An empty cache counts as withdrawGuide 1, so the result then depends only on whether the
        // user is a common pay user.
        val withdrawGuide = userInfo?.withdrawGuide ?: 1
        val sex = DataCenter.getInstance().getUserType()
        //不是普通付费用户，不用管，直接return
        return UserUtil.isCommonPayUser(sex) && withdrawGuide == 1
    }

    fun dramaRewardArrived(episode: DramaItem.Episode, bean: MovieTicketBalanceBean?) {
        // Only one fragment is normally present, and the safe calls send the reward to that one.
        csjDramaPlayFragment?.dramaRewardArrived(episode,bean)
        ksDramaPlayFragment?.dramaRewardArrived(episode,bean)
    }

    fun dramaRewardArrivedFail(episode: DramaItem.Episode) {
        hideLoading()
        // The branch order matters: an active KS player delegates directly, the city-code test
        // shows a tappable lock overlay that calls checkUseMovieTicket again, and the CSJ player
        // otherwise only records the last locked index.
        if(ksDramaPlayFragment != null){
            ksDramaPlayFragment?.dramaRewardArrivedFail(episode)
        }else if(UserGroupTestManager.instance.matchesCityCode()){
            ivDramaPlayLockEpisode.visibility = View.VISIBLE
            ivDramaPlayLockEpisode.setOnClickListener { checkUseMovieTicket(episode) }
            ksDramaPlayFragment?.dramaRewardArrivedFail(episode)
        } else{
            csjDramaPlayFragment?.setLastLockDramaIndex()
        }
    }

    var lastUnlockDramaDialogShowTrack50Data: AnalyticsTracker.TrackData? = null
    var lastUnlockDramaDialog2ShowTrack50Data: AnalyticsTracker.TrackData? = null

    fun checkUseMovieTicket(episode: DramaItem.Episode) {
        // The loading dialog shown here is hidden again by hideLoading in canUserMovieTicket and
        // canNotUserMovieTicket.
        showLoading("")
        presenter.requestUserMovieTicket(episode,null)
    }

    override fun showAOnPause(adPositionDramaPauseVideoSplashScreen: String) {
        hideLoading()
        // Loading is hidden first, so the dialog does not sit over the page launched for the pause
        // ad.
        CPOnSPage.launchCancelable(this, adPositionDramaPauseVideoSplashScreen, PresenterCallback(this))
    }

    /**
     * -1 after initDrama, 0 once a video starts and 1 after it pauses.
     */
    var onVideoStatus = -1
    /**
     * A single object shared by both player types. Methods with empty bodies ignore those events
     * on purpose of this screen's logic, so changing them changes behaviour for both players.
     */
    private var dramaPlayCallBack = object : DramaPlayCallBack {
        override fun onEpisodeSelected(index: Int) {
        }

        override fun closeOnClick() {
            finish()
        }

        override fun onUnlockClick(episode: DramaItem.Episode) {
            checkUseMovieTicket(episode)
        }

        override fun onPlayPaused() {
            hideLoading()
            pauseScanRedPacked()
        }

        override fun onVideoPause(index: Int) {
            onVideoStatus = 1
            // Each pause asks the presenter for the pause ad, which may lead to showAOnPause.
            presenter.showAOnPauseAd(this@DramaPlayActivity)
        }

        override fun onPageVisible() {
        }

        override fun onEpisodeLocked(lockIndex: Int) {
            hideLoading()
        }

        override fun onDramaOver(drama: DramaItem) {
            dramaItem = drama
        }

        override fun onEpisodeUnlock(episode: DramaItem.Episode) {
            unlockDramaDialogShow(episode)
        }

        override fun onPlayerStop() {
        }

        override fun onPlayStateChanged(state: Int) {
        }

        override fun onVideoStart() {
            onVideoStatus = 0
        }

        override fun onDramaChanged(drama: DramaItem) {
            dramaItem = drama
            // Switching drama resumes red-packet scanning, which the unlock and paying flows may
            // have paused.
            resumeScanRedPacked()
        }
    }

    override fun applyProgressRedpackBean(bean: RedpackProgress) {
        // Posted to the main thread because it configures views. All callbacks are wired before
        // setData, and the receive callback re-applies the same bean.
        MainThreadRunner.post { // 主线程执行
            doubleItRedEnvelopeViewLargePayoutsModel.run {
                watchVideoProvider = ApplyProgressRedpackBean2(this@DramaPlayActivity, bean)
                resultCallback = ApplyProgressRedpackBean10(this@DramaPlayActivity)
                onTipEnd = ApplyProgressRedpackBean7(this@DramaPlayActivity)
                resetCallback = ApplyProgressRedpackBean8(this@DramaPlayActivity)
                doneCallback = ApplyProgressRedpackBean9(this@DramaPlayActivity)
                setOnShowCallback { }
                setOnReceiveCallback { setData(bean) }
                setOnHideCallback { }
                setOnOpenCallback { }
                setOnCloseCallback { }
                setOnClickEnableCallback { }
                setOnAdShowCallback { showLoading("") }
                setOnAdCloseCallback { hideLoading() }
                setOnAdErrorCallback { hideLoading() }
                setOnRewardCallback { _, _ -> hideLoading() }
                setData(bean)
            }
        }
    }

    override fun applyRadarRedpackBean(bean: RadarRedpackBean) {
        // All listeners are assigned before start(bean), so none of the view's early events are
        // lost.
        MainThreadRunner.post { // 主线程执行
            doubleItRedEnvelopeViewLargeRebateModel.run {
                fanliCallback = RadarRedpackCallback3(this@DramaPlayActivity)
                onShowListener = ApplyRadarRedpackPopupNameOnlyTrack(this@DramaPlayActivity)
                onEndListener = ApplyRadarRedpackBean10(this@DramaPlayActivity)
                lotteryCallback = ApplyRadarRedpackFloatingTrack(this@DramaPlayActivity)
                onScanListener = RadarRedpackCallback15(this@DramaPlayActivity)
                onCandidateListener2 = RadarRedpackCallback16(this@DramaPlayActivity)
                onFoundListener = RadarRedpackCallback17(this@DramaPlayActivity)
                onLabelListener = ApplyRadarRedpackPopupButtonTrackA(this@DramaPlayActivity)
                onCandidateListener = RadarRedpackCallback18(this@DramaPlayActivity)
                onBigListener = RadarRedpackCallback12(this@DramaPlayActivity)
                timeoutListener = ApplyRadarRedpackBean11(this@DramaPlayActivity)
                onPendingListener = RadarRedpackCallback2(this@DramaPlayActivity)
                onTextListener = ApplyRadarRedpackPopupButtonTrackB(this@DramaPlayActivity)
                fanliCallback2 = RadarRedpackCallback13(this@DramaPlayActivity)
                lotteryListener = ApplyRadarRedpackSlotInvoker(this@DramaPlayActivity, bean)
                onTipListener = ApplyRadarRedpackPopupNameTrack(this@DramaPlayActivity)
                onCloseListener2 = RadarRedpackCallback14(this@DramaPlayActivity)
                balanceProvider = ApplyRadarRedpackBean1(this@DramaPlayActivity)
                start(bean)
            }
        }
    }

    //不可以领取，看广告弹窗
    override fun canNotUserMovieTicket(item: DramaItem.Episode) {
        // The three runnables are set before show, so the dialog's open, member-purchase and close
        // actions use the current episode. The dialog opens with mode 10 only after the
        // unlock-episode config has loaded.
        EventBus.getDefault().post(TaskStatus(0))
        hideLoading()
        unlockDramaDialog.run {
            openRunnable = Runnable { run {
                DataCenter.getInstance().requestUserStatisticalData(UnlockStatisticsCallback(this@DramaPlayActivity, item)) }
            }
            gotoMemberRunnable = Runnable { run {
                pauseScanRedPacked()
                InnerBuyDoneListener(this@DramaPlayActivity, item).run()
            } }
            //关闭弹窗
            closeRunnable = Runnable { run { DataCenter.getInstance().requestUserStatisticalData(UserStatisticsCallback(this@DramaPlayActivity, item)) }}
        }
        pauseScanRedPacked()
        DataCenter.getInstance().getUnlockEpisodeConfig {
            unlockDramaDialog.show(dramaItem,item, 10)
        }
    }

    @SuppressLint("")
    override fun canUserMovieTicket(episode: DramaItem.Episode, bean: MovieTicketBalanceBean?) {
        hideLoading()
        dramaRewardArrived(episode, bean)
        // The jump to the withdraw page is one-shot: the flag is reset right after, whether or not
        // it was set.
        if (whenCanUserMovieTicketGotoWithdrawPage) {
            DramaRouterPath.jumpToWithDrawDefault(this)
        }
        whenCanUserMovieTicketGotoWithdrawPage = false
        OperateModeUtil.getInstance().getOperateMode {
            flUseMovieTicketCommonUser.visibility = View.VISIBLE
        }
        animations.add(flUseMovieTicket)
        // Any running banner animation is cancelled first, so repeated calls restart the slide to
        // translationY 0 over 300 ms. The view is also recorded for cancellation in onDestroy.
        flUseMovieTicket.animate().cancel()
        flUseMovieTicket.animate().translationY(0f).setDuration(300)
            .setListener(MovieTicketAnimatorListener(this)).start()
    }

    /**
     * Episode and bean saved for a later retry; onResume and onNewIntent read them.
     */
    var isWithdrawGuideTest3CurrentEpisode: DramaItem.Episode? = null
    var isWithdrawGuideTest3CurrentMovieTicketBalanceBean: MovieTicketBalanceBean? = null
    var whenCanUserMovieTicketGotoWithdrawPage = false
    var lastLockMovieTicketBalanceBean: MovieTicketBalanceBean? = null
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun requestUserMovieTicket(movieTicket: RequestUseMovieTicketEvent) {
        // TaskStatus(1) is posted even when there is no saved bean. With a bean, the bean's
        // vipInfo is passed as the episode argument.
        EventBus.getDefault().post(TaskStatus(1))
        if (lastLockMovieTicketBalanceBean != null){
            presenter.requestUserMovieTicket(lastLockMovieTicketBalanceBean!!.vipInfo, lastLockMovieTicketBalanceBean)
        }
    }

    //可以领取
    override fun addMovieTicketSuccess(
        bean: MovieTicketBalanceBean,
        request: Int,
        item: DramaItem.Episode
    ) {
        hideLoading()
        // The reward is forwarded from inside the block given to withRedPacketScanner rather than
        // called directly.
        DataCenter.getInstance().withRedPacketScanner {
            dramaRewardArrived(item, bean)
        }
    }

    override fun addMovieTicketError(msg: String, request: Int, item: DramaItem.Episode) {
        dramaRewardArrivedFail(item)
    }

    //获取可使用、不可使用成功
    override fun addMovieTicketByOverSuccess(
        bean: MovieTicketBalanceBean,
        request: Int
    ) {
        // Marks the current drama as over. The statistics refresh completes before the operate
        // mode is asked for and the result is handed to MovieTicketBalanceCallback.
        dramaItem?.overStatus = 1
        EventBus.getDefault().post(TaskStatus(0))

        DataCenter.getInstance().requestUserStatisticalData {
            OperateModeUtil.getInstance().getOperateMode(MovieTicketBalanceCallback(bean, this))
        }
    }

    /**
     * Registered in initView and removed in onDestroy.
     */
    private val onAppStatusChangedListener = AppStatusListener(this)

    /**
     * The dialogs are created lazily on first use, so screens that never need one never build it.
     */
    val successMovieTicketDramaDialog1 by lazy { SuccessMovieTicketDramaDialog1(this) }

    val successMovieTicketDramaDialog2 by lazy { SuccessMovieTicketDramaDialog2(this) }

    val successMovieTicketDramaDialog3 by lazy { SuccessMovieTicketDramaDialog3(this) }

    val successMovieTicketDramaDialog5 by lazy { SuccessMovieTicketDramaDialog5(this) }
    
    val successMovieTicketDramaDialog6 by lazy { SuccessMovieTicketDramaDialog6(this) }

    val unlockDramaDialog by lazy { UnlockDramaDialog(this) }
    val unlockDramaDialog2 by lazy { UnlockDramaDialog2(this) }
    val unlockDramaDialog3 by lazy(UnlockDramaDialog3Provider(this))

    val upLevelDramaDialog by lazy(UpLevelDramaDialogProvider(this))

    val upLevelDramaDialogRunnable: Runnable by lazy(UpLevelDramaDialogRunnableProvider(this))

    val dramaOverDramaDialog by lazy { DramaOverDramaDialog(this) }

    /**
     * 播放页回调
     */
    interface DramaPlayCallBack {
        fun onEpisodeSelected(index: Int)

        fun closeOnClick()

        fun onUnlockClick(episode: DramaItem.Episode)

        fun onPlayPaused()

        fun onVideoPause(index: Int)

        fun onPageVisible()

        fun onEpisodeLocked(lockIndex: Int)

        /**
         * Also sets dramaItem, which onDestroy's quit tracking and unlockDramaDialogShow use.
         */
        fun onDramaOver(drama: DramaItem)

        fun onEpisodeUnlock(episode: DramaItem.Episode)

        fun onPlayerStop()

        fun onPlayStateChanged(state: Int)

        fun onVideoStart()

        fun onDramaChanged(drama: DramaItem)
    }

}
