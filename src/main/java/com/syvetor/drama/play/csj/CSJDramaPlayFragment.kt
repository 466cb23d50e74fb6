/*
 * Runs a short-drama player screen. lazyFetchData asks the presenter for drama details.
 * requestDramaDetailResult fills the title, episode and status views and registers the drama with
 * DataCenter, and requestDramaDetailResultDpWidget puts the player widget's fragment into
 * fl_container. The DramaAdListener built by requestDramaDetailOnIGZDPDramaListener turns player
 * callbacks into updates of shared timing fields, pause and resume flags, and analytics calls.
 * Watch time in the current episode comes from SystemClock.elapsedRealtime differences, is saved
 * per drama on background or view destruction, and is sought back to on the first play. EventBus
 * TaskStatus events and reward arrivals pause and resume the widget's fragment.
 */
package com.syvetor.drama.play.csj

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment2
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.notification.DramaNotificationManagement
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.play.SelectEpisodeDialog
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.CommonProperties
import unnamed.AnalyticsTracker
import unnamed.DebugConfig
import unnamed.DPWidget
import unnamed.DimenResolver
import unnamed.DramaAdListener
import unnamed.DramaDetailCallback
import unnamed.DramaItem
import unnamed.LogFileWriter
import unnamed.MainHandler
import unnamed.MovieTicketBalanceBean
import unnamed.ScriptInfo
import unnamed.StringDecoder
import unnamed.TaskStatus
import unnamed.TextTruncator

/**
 * Fragment routed at /Drama/CSJDramaPlayFragment that receives drama detail results through
 * DramaDetailCallback and drives the player widget and overlay views from them.
 */
@SuppressLint("UseRequireInsteadOfGet")
@Route(path = "/Drama/CSJDramaPlayFragment")
class CSJDramaPlayFragment : BasePresenterFragment2<CSJDramaPlayPresenter>(),
    DramaDetailCallback {

    /**
     * Kotlin lazy caches its first result, null included, so this field and the other view lookups
     * below should first be read only after the fragment's view exists.
     */
    private val dramaTitle by lazy { view?.findViewById<TextView>(R.id.drama_title) }

    private val dramaEpisode by lazy { view?.findViewById<TextView>(R.id.drama_episode) }

    private val dramaEpisodeDesc by lazy { view?.findViewById<TextView>(R.id.drama_episode_desc) }

    private val dramaStatus by lazy { view?.findViewById<TextView>(R.id.drama_status) }

    /**
     * flBottom and flBottom2 are alternative bottom bars; onViewCreated shows only the one
     * matching the user's test group.
     */
    private val flBottom by lazy { view?.findViewById<ViewGroup>(R.id.fl_bottom) }

    private val selectEpisode by lazy { view?.findViewById<TextView>(R.id.select_episode) }

    private val flBottom2 by lazy { view?.findViewById<ViewGroup>(R.id.fl_bottom2) }
    private val dramaEpisodeTitle by lazy { view?.findViewById<TextView>(R.id.drama_episode_title) }

    private val dramaEpisodeTotal by lazy { view?.findViewById<TextView>(R.id.drama_episode_total) }

    private val selectEpisode2 by lazy { view?.findViewById<TextView>(R.id.select_episode2) }
    private val dramaEpisodeMoreMoney by lazy { view?.findViewById<TextView>(R.id.drama_episode_more_money) }

    val ivArrow by lazy { view?.findViewById<ImageView>(R.id.iv_arrow) }

    val topDramaEpisode by lazy { view?.findViewById<TextView>(R.id.top_drama_episode) }

    /**
     * Resolved when the fragment is constructed; dp62 becomes the top margin of the arrow and top
     * episode label when the operate mode is 5.
     */
    val dp16 = DimenResolver.getPixelSize(R.dimen.gz_dp_16)
    val dp62 = DimenResolver.getPixelSize(R.dimen.gz_dp_62)

    /**
     * Null until requestDramaDetailResultDpWidget runs, so until then every pause, resume, seek
     * and index call on it does nothing.
     */
    var gzDPWidget: DPWidget? = null
    /**
     * Receives close, page-visible, episode, pause, start and drama-over events; each call is
     * null-safe, so the fragment runs without a callback set.
     */
    var dramaPlayCallBack: DramaPlayActivity.DramaPlayCallBack? = null
    /**
     * Set in requestDramaDetailResult; the background listener and onDestroyView save the recorded
     * view time under this item.
     */
    private var dramaItem: DramaItem? = null

    /**
     * Annotated for ARouter parameter injection under the given key; moduleName, moduleOrder and
     * searchKeywords are passed to every AnalyticsTracker call here.
     */
    @JvmField
    @Autowired(name = "MODULE_ORDER")
    var moduleOrder: Int = 0

    @JvmField
    @Autowired(name = "DRAMA_ID")
    var dramaId: String = ""

    @JvmField
    @Autowired(name = "MODULE_NAME")
    var moduleName: String = ""

    @JvmField
    @Autowired(name = "SEARCH_KEYWORDS")
    var searchKeywords: String = ""

    /**
     * When non-empty, one extra code-54 event is tracked on a continue that happens before any
     * play; it is also copied into drama.extraId on each play.
     */
    @JvmField
    @Autowired(name = "CONTINUE_ENTRANCE")
    var continueEntrance: String = ""

    /**
     * Stored by showAdIfNeeded and consumed once by dramaRewardArrived, which clears it so the
     * same reward listener is never fired twice.
     */
    private var showAdIfNeededCallback: DramaAdListener.RewardArrivedListener? = null

    /**
     * Becomes true on the first play or the first continue-entrance event, so the
     * continue-entrance analytics fire at most once.
     */
    private var callContinueEntrance = false
    /**
     * Episodes whose index matches an entry here are never reported as blocked by
     * isEpisodeBlocked, whatever the drama's own lock state.
     */
    val hasUnLockList: MutableList<DramaItem.Episode?> = mutableListOf()

    override fun closeOnClick() {
        dramaPlayCallBack?.closeOnClick()
    }

    /**
     * Keeps the widget for later calls, mounts its fragment into fl_container and forwards taps on
     * the CsjPlayView to onPageVisible.
     */
    override fun requestDramaDetailResultDpWidget(gzDPWidget: DPWidget) {
        this.gzDPWidget = gzDPWidget
        val fragment = gzDPWidget.getFragment()
        if (fragment != null) {
            // commitAllowingStateLoss lets the add go through even after state has been saved; the
            // empty tag means the fragment is not looked up by tag here.
            childFragmentManager.beginTransaction()
                .add(R.id.fl_container, fragment, "")
                .commitAllowingStateLoss()
        }
        view?.findViewById<CsjPlayView>(R.id.fl_container)?.tapCallback = Runnable {
            dramaPlayCallBack?.onPageVisible()
        }
    }

    override fun newBasePresenter(): CSJDramaPlayPresenter {
        return CSJDramaPlayPresenter(this)
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_play_csj_fragment
    }

    /**
     * Writes two log lines and then asks the presenter for the details of dramaId; the fragment's
     * requestDramaDetailResult is the DramaDetailCallback method that handles a detail result.
     */
    override fun lazyFetchData() {
        LogFileWriter.writeLog(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        LogFileWriter.writeLog(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        this.presenter.requestDramaDetail(dramaId)
    }

    /**
     * Does nothing once detached. It moves the widget to the rewarded episode (a null index
     * throws), tracks the ticket balance with the ticket's profile or, without a ticket, with the
     * current drama, and fires the pending reward listener once. It then resumes the widget's
     * fragment whether or not a listener was pending.
     */
    fun dramaRewardArrived(episode: DramaItem.Episode, ticket: MovieTicketBalanceBean?) {
        if (isDetached) {
            return
        }
        this.gzDPWidget?.setCurrentDramaIndex(episode.index!!.toInt())
        showAdIfNeededCallback?.let {
            if (ticket != null) {
                AnalyticsTracker.trackMovieTicketBalance(ticket.profile, this.moduleName, this.moduleOrder, this.searchKeywords, ticket)
            } else {
                AnalyticsTracker.trackMovieTicketBalance(
                    this.dramaItem, this.moduleName, this.moduleOrder, this.searchKeywords, null
                )
            }
            it.onDramaRewardArrived()
            showAdIfNeededCallback = null
        }
        this.gzDPWidget?.getFragment()?.onResume()
        this.gzDPWidget?.getFragment()?.setUserVisibleHint(true)
    }

    /**
     * The listeners are unregistered here because they were registered in onViewCreated and would
     * outlive the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        AppUtils.unregisterAppStatusChangedListener(onAppStatusChangedListener)
        this.gzDPWidget?.destroy()
        EventBus.getDefault().unregister(this)
        // Adds the time since the last record start. Example: start 10000 ms, now 70000 ms, prior
        // total 5000 ms gives 65000 ms saved for this drama.
        cumulativeViewsMiss += SystemClock.elapsedRealtime() - startPlayTimeByRecord
        CommonProperties.PropertyProvider.setRecordedViewTime(this.dramaItem, cumulativeViewsMiss)

        // Removing the pending finish runnable keeps it from firing after the view is gone.
        if (viewDramaFinishRunnable != null) {
            MainHandler.removeCallbacks(viewDramaFinishRunnable!!)
        }
    }

    /**
     * Shows one bottom bar chosen by test group, where codes 1 to 3 use flBottom2. It registers
     * for EventBus and app-status events, sets top margins from the operate mode, and wires the
     * close arrow and the select-episode labels.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        UserUtil.needShowNewUserRedPocket { _, code ->
            if (UserUtil.isTestGroupCode1(code) || UserUtil.isTestGroupCode2(code) || UserUtil.isTestGroupCode3(code)) {
                flBottom2
            } else {
                flBottom
            }.let {
                if (it != null) {
                    it.visibility = View.VISIBLE
                    // Posting waits for layout so that height is measured before it is reduced.
                    it.post {
                        activity?.also { fragmentActivity ->
                            if (BarUtils.isNavBarVisible(fragmentActivity.window)) {
                                // Example: a measured height of 200 px with 16 dp resolving to 48
                                // px becomes 152 px while the navigation bar is visible.
                                it.layoutParams.height = it.height - DimenResolver.getPixelSize(R.dimen.gz_dp_16)
                                it.requestLayout()
                            }
                        }
                    }
                }
            }
        }
        // Must be paired with the unregister in onDestroyView, because EventBus throws when the
        // same subscriber registers twice.
        EventBus.getDefault().register(this)
        AppUtils.registerAppStatusChangedListener(onAppStatusChangedListener)
        OperateModeUtil.getInstance().getOperateMode { operateMode ->
            if (operateMode == 5) {
                // Mode 5 places the arrow and top episode label 62 dp from the top; other modes
                // hand the decision to TopMarginUpdater.
                val dp62 = dp62
                ivArrow?.post {
                    (ivArrow!!.layoutParams as FrameLayout.LayoutParams).topMargin = dp62
                    ivArrow!!.requestLayout()
                }
                topDramaEpisode?.post {
                    (topDramaEpisode!!.layoutParams as FrameLayout.LayoutParams).topMargin =
                        dp62
                    topDramaEpisode!!.requestLayout()
                }
            } else {
                DataCenter.getInstance()
                    .isLotteryAndLevelWithdrawVersion(TopMarginUpdater(this))
            }

        }

        ivArrow?.setOnClickListener { closeOnClick() }
        selectEpisode?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        selectEpisode2?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Builds the per-drama player listener. Its methods share the fragment's timing fields: pause
     * shrinks the remaining finish delay, continue reschedules it, and play resets both clocks.
     */
    override fun requestDramaDetailOnIGZDPDramaListener(drama: DramaItem): DramaAdListener {
        return object : DramaAdListener() {
            override fun onVideoPause(map: Map<String, Any>?) {
                super.onVideoPause(map)
                // Pausing cancels the finish runnable and subtracts the time played since
                // startPlayTime, so continuing can reschedule only the rest. Example: 30000 ms
                // left, 12000 ms played gives 18000 ms.
                if (viewDramaFinishRunnable != null) {
                    MainHandler.removeCallbacks(viewDramaFinishRunnable!!)
                }
                if (currentViewFinishEpisode != null) {
                    currentViewFinishEpisode =
                        currentViewFinishEpisode!! - (SystemClock.elapsedRealtime() - startPlayTime)
                }
                // passivePause is set only by pauseVideo, so only pauses the fragment itself
                // requested are tracked as code 53, once each.
                if (passivePause) {
                    AnalyticsTracker.trackDramaCode53(drama, moduleName, moduleOrder, searchKeywords)
                    passivePause = false
                }
                dramaPlayCallBack?.onVideoPause(drama.dramaInfo.current)
            }

            override fun showAdIfNeeded(
                scriptInfo: ScriptInfo?,
                rewardListener: DramaAdListener.RewardArrivedListener?,
                map: Map<String, Any>?
            ) {
                // Reads the episode number from the map. A missing key or a non-Int value throws
                // and is swallowed, so no listener is stored and no unlock is reported.
                map?.let {
                    try {
                        val episode = drama.getEpisode(
                            map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int
                        )
                        episode?.also {
                            // Kept for dramaRewardArrived, which completes the unlock after the
                            // host reports a reward.
                            showAdIfNeededCallback = rewardListener
                            dramaPlayCallBack?.onEpisodeUnlock(it)
                        }
                    } catch (e: Exception) {
                    }
                }
            }

            /**
             * Reads the current episode from the map, keeping the old value if that fails. It
             * restarts the record clock and, on the first play only, seeks back to the saved view
             * time. It then reports the episode status, asks for the finish ratio and applies any
             * pending pause.
             */
            override fun onVideoPlay(map: Map<String, Any>?) {
                super.onVideoPlay(map)
                try {
                    map?.let {
                        drama.dramaInfo.current = it[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int
                    }
                } catch (e: Exception) {
                }
                dramaPlayCallBack?.onEpisodeSelected(drama.dramaInfo.current)
                callContinueEntrance = true
                cumulativeViewsMiss = 0
                startPlayTimeByRecord = SystemClock.elapsedRealtime()
                if (needAutoJumpCumulativeViewsMiss) {
                    val recordedViewTime =
                        CommonProperties.PropertyProvider.getRecordedViewTime(drama)
                    // Example: a saved time of 65000 ms seeks to 62000 ms and starts the count
                    // from there; nothing is sought when no time is saved or when matchesOsVersion
                    // is true.
                    if (recordedViewTime > 0 && !UserGroupTestManager.instance
                            .matchesOsVersion()
                    ) {
                        gzDPWidget?.also {
                            it.seekTo(it.getCurrentDramaIndex() - 1, recordedViewTime - 3000)
                            cumulativeViewsMiss = recordedViewTime - 3000
                            startPlayTimeByRecord = SystemClock.elapsedRealtime()
                        }
                    }
                    // Cleared whether or not a seek happened, so later plays in this fragment
                    // never seek.
                    needAutoJumpCumulativeViewsMiss = false
                }

                currentViewFinishEpisode = null
                if (viewDramaFinishRunnable != null) {
                    MainHandler.removeCallbacks(viewDramaFinishRunnable!!)
                }
                startPlayTime = SystemClock.elapsedRealtime()

                val currentIndex = drama.dramaInfo.current
                // extraFlag holds the index last played; onPageChange, onVideoOver and
                // setLastLockDramaIndex all read it.
                drama.extraFlag = currentIndex
                drama.extraId = continueEntrance
                drama.dramaInfo?.let { scriptInfo ->
                    DataCenter.getInstance()
                        .updateEpisodeStatus(
                            drama,
                            scriptInfo.id,
                            currentIndex,
                            1,
                            scriptInfo.title,
                            scriptInfo.type,
                            1,
                            EpisodeUnlockCallback(this@CSJDramaPlayFragment, drama, currentIndex),
                            PlayProgressCallback(this@CSJDramaPlayFragment, currentIndex)
                        )

                }
                //观看终点剧集
                map?.also {
                    // A cast failure on the map value skips the finish-ratio request without
                    // affecting the rest of this play handling.
                    try {
                        DataCenter.getInstance().getViewFinishEpisodeRatio(
                            VideoFinishCallback(
                                this@CSJDramaPlayFragment,
                                it[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int,
                                drama,
                                currentIndex
                            )
                        )
                    } catch (e: Exception) {
                    }
                }
                // pauseVideo leaves needPauseVideo true, so a pause requested earlier is applied
                // once playback starts and is then cleared.
                if (needPauseVideo) {
                    pauseVideo()
                    needPauseVideo = false
                }
            }

            override fun onVideoContinue(map: Map<String, Any>?) {
                super.onVideoContinue(map)
                // Restarts both clocks at the moment playback continues; the finish runnable runs
                // at once if its remaining delay is already below zero, and otherwise is posted
                // again with that remaining delay.
                cumulativeViewsMiss = SystemClock.elapsedRealtime() - startPlayTimeByRecord
                startPlayTimeByRecord = SystemClock.elapsedRealtime()
                startPlayTime = SystemClock.elapsedRealtime()

                if (viewDramaFinishRunnable != null) {
                    currentViewFinishEpisode?.let { currentViewFinishEpisode ->
                        if (currentViewFinishEpisode < 0) {
                            viewDramaFinishRunnable?.run()
                        } else {
                            MainHandler.removeCallbacks(viewDramaFinishRunnable!!)
                            MainHandler.postDelayed(
                                viewDramaFinishRunnable, currentViewFinishEpisode
                            )
                        }
                    }
                }
                // passiveResume is set only by resumeVideo, so only resumes the fragment itself
                // requested are tracked, once each.
                if (passiveResume) {
                    AnalyticsTracker.trackDramaCode54(drama, moduleName, moduleOrder, searchKeywords)
                    passiveResume = false
                }
                if (!TextUtils.isEmpty(continueEntrance) && !callContinueEntrance) {
                    AnalyticsTracker.trackDramaCode54(drama, moduleName, moduleOrder, searchKeywords)
                    callContinueEntrance = true
                }
                passivePause = false
                dramaPlayCallBack?.onVideoStart()

            }

            /**
             * Cancels the finish runnable for the episode being left. It tracks code 5 and posts
             * the sound notification only after some episode has played, then shows the new
             * episode number from the map in both labels.
             */
            override fun onPageChange(position: Int, map: Map<String, Any>?) {
                super.onPageChange(position, map)
                if (viewDramaFinishRunnable != null) {
                    MainHandler.removeCallbacks(viewDramaFinishRunnable!!)
                }

                drama.extraFlag?.also {
                    AnalyticsTracker.trackDramaCode5(
                        drama, this@CSJDramaPlayFragment.moduleName, moduleOrder, searchKeywords
                    )
                }
                map?.also {
                    try {
                        drama.dramaInfo.current = it[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int
                        drama.extraFlag?.also {
                            DramaNotificationManagement.getInstance().postSoundNotification()
                        }
                    } catch (e: Exception) {
                    }
                    dramaEpisode?.text = "" + it[StringDecoder.decode(byteArrayOf(), byteArrayOf())] + ""
                    topDramaEpisode?.text = "" + it[StringDecoder.decode(byteArrayOf(), byteArrayOf())] + ""
                }
            }

            override fun onVideoOver(map: Map<String, Any>?) {
                super.onVideoOver(map)
                // Example: with 80 episodes in total, finishing a video whose last played index
                // was 80 reports the drama as over.
                if (drama.extraFlag == drama.dramaInfo.total) {
                    dramaPlayCallBack?.onDramaOver(drama)
                }
            }

            /**
             * A seek replaces the accumulated time with the seek position and restarts the clock,
             * so the saved time equals the position plus the time played after it.
             */
            override fun onSeekTo(position: Int, time: Long) {
                super.onSeekTo(position, time)
                cumulativeViewsMiss = time
                startPlayTimeByRecord = SystemClock.elapsedRealtime()
            }

            //是否拦截这一集
            override fun isEpisodeBlocked(
                scriptInfo: ScriptInfo?, index: Int, map: Map<String, Any>?
            ): Boolean {
                // Entries with a null index never match; if none match, the drama's own lock state
                // decides.
                hasUnLockList.forEach {
                    if (it?.index?.toInt() == index) {
                        return false
                    }
                }
                return drama.isEpisodeLocked(index)
            }
        }
    }

    @SuppressLint("")
    override fun requestDramaDetailResult(dramaItem: DramaItem?) {
        LogFileWriter.writeLog(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (dramaItem == null)
        )
        if (dramaItem == null) {
            if (DebugConfig.isDebug()) {
                ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
            ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            activity?.onBackPressed()
            return
        }
        dramaPlayCallBack?.onDramaChanged(dramaItem)
        this.dramaItem = dramaItem
        dramaItem.extraId = dramaItem.extraId
        LogFileWriter.writeLog(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (selectEpisode == null)
        )
        // The picker button follows the same test-group rule as the bottom bar. A click tracks
        // code 56, posts TaskStatus(0) so videoStatusChange pauses playback, and opens the episode
        // dialog.
        UserUtil.needShowNewUserRedPocket { _, code ->
            if (UserUtil.isTestGroupCode1(code)
                || UserUtil.isTestGroupCode2(code)
                || UserUtil.isTestGroupCode3(code)
            ) {
                selectEpisode2
            } else {
                selectEpisode
            }?.also { selectEpisode ->
                selectEpisode.setOnClickListener {
                    AnalyticsTracker.trackDramaCode56(
                        dramaItem, moduleName, moduleOrder, searchKeywords
                    )
                    EventBus.getDefault().post(TaskStatus(0))
                    this@CSJDramaPlayFragment.activity?.also {
                        SelectEpisodeDialog.Companion.showDialog(
                            it,
                            dramaItem,
                            DramaDetailResultCallback(
                                this@CSJDramaPlayFragment, dramaItem
                            ),
                            DramaDetailErrorCallback(
                                this@CSJDramaPlayFragment, dramaItem
                            ),
                            CSJDramaPlayFragmentRequestDramaDetailResult3(
                                dramaItem, this@CSJDramaPlayFragment
                            )
                        )
                    }
                }
            }
        }
        // The title is cut to at most 15 characters before it is shown in the title and
        // episode-title labels and built into the description.
        val truncate = TextTruncator.truncate(dramaItem.dramaInfo.title, 15)
        dramaTitle?.text = truncate
        // Status 0 selects the first of the two status labels; every other status selects the
        // second, and the description and total texts follow the same split.
        dramaStatus?.text = if (dramaItem.dramaInfo.status == 0) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        dramaEpisode?.text = "" + dramaItem.dramaInfo.current + ""
        topDramaEpisode?.text = "" + dramaItem.dramaInfo.current + ""
        dramaEpisodeDesc?.text = if (dramaItem.dramaInfo.status == 0) {
            truncate + "" + dramaItem.dramaInfo.total + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            truncate + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaItem.dramaInfo.total + ""
        }
        dramaEpisodeTitle?.text = truncate
        dramaEpisodeTotal?.text = if (dramaItem.dramaInfo.status == 0) {
            "" + dramaItem.dramaInfo.total + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaItem.dramaInfo.total + ""
        }
        // Shows the per-episode award times the episode count, truncated to an Int. Example: 80
        // episodes at 0.5 gives 40. A null award leaves the text unchanged.
        DataCenter.getInstance().getEpisodeBalanceAward {
            dramaEpisodeMoreMoney?.text =
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (dramaItem.dramaInfo.total * (it ?: return@getEpisodeBalanceAward)).toInt() + ""
        }

        // Skipped when the fragment has no context.
        context?.also { presenter.createDramaDetail(it, dramaItem) }
        // The fragment's session id is assigned first. When DataCenter already holds a last drama,
        // its session id replaces it and currentDrama2 is cleared, and either way this drama
        // becomes DataCenter's currentDrama.
        dramaItem.sessionId = sessionId
        DataCenter.getInstance().apply {
            if (getLastDramaItem() != null) {
                this@CSJDramaPlayFragment.dramaItem?.also {
                    it.sessionId = getLastDramaItem()!!.sessionId
                }
                currentDrama2 = null
            } else {
                this@CSJDramaPlayFragment.dramaItem?.also {
                    it.sessionId = dramaItem.sessionId
                }
            }
            currentDrama = this@CSJDramaPlayFragment.dramaItem
        }
        DramaNotificationManagement.getInstance().postVibrateNotification()
    }


    /**
     * Milliseconds watched in the current episode, counted up to the last record start; it is the
     * value saved as the recorded view time.
     */
    @JvmField
    var cumulativeViewsMiss = 0L
    /**
     * Start of the current uninterrupted run; onVideoPause uses it to shrink
     * currentViewFinishEpisode.
     */
    private var startPlayTime = 0L
    /**
     * Start of the interval not yet added to cumulativeViewsMiss; play, continue, seek and the
     * first-play seek reset it.
     */
    private var startPlayTimeByRecord = 0L

    /**
     * Posted on MainHandler; pause, page change, a new play and onDestroyView each remove it, and
     * continue reposts or runs it.
     */
    var viewDramaFinishRunnable: Runnable? = null
    /**
     * Remaining delay in milliseconds before viewDramaFinishRunnable should run; null means
     * continue has nothing to reschedule, and each play resets it to null.
     */
    var currentViewFinishEpisode: Long? = null
    private var needPauseVideo = false
    private var passivePause = false
    private var passiveResume = false
    /**
     * Going to the background adds the open interval to cumulativeViewsMiss and saves it under the
     * current drama; the foreground callback does nothing.
     */
    private val onAppStatusChangedListener = object : Utils.OnAppStatusChangedListener {
        override fun onForeground(activity: Activity?) {

        }

        override fun onBackground(activity: Activity?) {
            cumulativeViewsMiss += SystemClock.elapsedRealtime() - startPlayTimeByRecord
            CommonProperties.PropertyProvider.setRecordedViewTime(dramaItem, cumulativeViewsMiss)
        }
    }

    /**
     * Copied onto the drama in requestDramaDetailResult, so it must be set before that result
     * arrives to take effect.
     */
    private var sessionId = ""
    fun setSessionId(sessionId: String) {
        this.sessionId = sessionId
    }

    fun getSessionId(): String {
        return sessionId
    }

    /**
     * The widget's fragment is paused and hidden only when the widget exists, with passivePause
     * marking the pause for tracking. needPauseVideo always ends true, so the next onVideoPlay
     * pauses again and then clears it.
     */
    private fun pauseVideo() {
        if (gzDPWidget != null) {
            passivePause = true
            needPauseVideo = false
            gzDPWidget?.getFragment()?.onPause()
            gzDPWidget?.getFragment()?.setUserVisibleHint(false)
        }
        needPauseVideo = true
    }

    /**
     * Moves the widget back to the last played index held in extraFlag and resumes it; nothing
     * happens before a drama has loaded and played.
     */
    fun setLastLockDramaIndex() {
        dramaItem?.dramaInfo?.also { scriptInfo ->
            this@CSJDramaPlayFragment.dramaItem?.extraFlag?.apply {
                val lastLockIndex = this.toInt()
                gzDPWidget?.setCurrentDramaIndex(lastLockIndex)
                resumeVideo()
            }
        }
    }

    /**
     * Drops pending messages on videoStatusChangeHandler, resumes and shows the widget's fragment
     * when it exists, and cancels any pending pause request.
     */
    private fun resumeVideo() {
        videoStatusChangeHandler.removeCallbacksAndMessages(null)
        if (gzDPWidget != null) {
            passiveResume = true
            gzDPWidget?.getFragment()?.onResume()
            gzDPWidget?.getFragment()?.setUserVisibleHint(true)
        }
        needPauseVideo = false
    }

    //只在首次播放时跳转到上次记录的观看位置
    private var needAutoJumpCumulativeViewsMiss = true

    /**
     * Bound to the main looper and created on first use.
     */
    private val videoStatusChangeHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Delivered on the main thread by EventBus and then posted again, so the change runs on a
     * later pass of the main loop; status 0 pauses and any other status resumes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun videoStatusChange(event: TaskStatus) {
        MainHandler.post {
            if (event.status == 0) {
                pauseVideo()
            } else {
                resumeVideo()
            }
        }
    }

}
