/*
 * Hosts a content page from the KS drama service in a child fragment and connects its page, video
 * and interaction callbacks to DataCenter, analytics and the hosting DramaPlayCallBack. When
 * playback starts, it resolves the DramaItem, reports the episode and schedules a main-thread
 * runnable. That runnable reports the episode as watched once a ratio of its length has played,
 * and pause and resume shrink and repost its delay. A locked episode is routed through
 * showAdIfNeeded, which keeps the RewardCallback until dramaRewardArrived or
 * dramaRewardArrivedFail is called. TaskStatus events from EventBus pause or resume the player
 * between the register call in onViewCreated and the unregister call in onDestroyView.
 */
package com.syvetor.drama.play.ks

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage.ContentPage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage.InteractListener
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage.InteractListener.RewardCallback
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage.PageListener
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage.VideoListener
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment2
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.notification.DramaNotificationManagement
import com.syvetor.drama.play.DramaPlayActivity

import kotlin.jvm.JvmField

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AnalyticsTracker
import unnamed.DramaInfo
import unnamed.DramaItem
import unnamed.MainThreadRunner
import unnamed.MovieTicketBalanceBean
import unnamed.NoOpLifecycle
import unnamed.TaskStatus

@Route(path = "/Drama/KSDramaPlayFragment")
class KSDramaPlayFragment : BasePresenterFragment2<NoOpLifecycle>() {

    /**
     * Holds the service's content page; its fragment is placed into fl_container, and it stays
     * null if no ticket balance was available.
     */
    private var loadTubeContentPage: ContentPage? = null
    /**
     * The single pending watched-report task; every path removes it from MainThreadRunner before
     * posting it again.
     */
    private var viewDramaFinishRunnable: Runnable? = null
    private var dramaItem: DramaItem? = null
    /**
     * The elapsedRealtime value at the moment the watched-report delay was last posted; pause
     * subtracts it to find how much of the delay has elapsed.
     */
    private var startPlayTime: Long = 0
    private var endPlayTime: Long = 0
    /**
     * Milliseconds still to play before the current episode counts as watched. It is null before
     * the ratio arrives and after the report has run, which stops pause and resume from
     * rescheduling it.
     */
    private var currentViewFinishEpisode: Long? = null
    var sessionId = ""
    /**
     * Kept from showAdIfNeeded for a locked episode and consumed by dramaRewardArrived.
     */
    private var rewardCallback: RewardCallback? = null
    var dramaPlayCallBack: DramaPlayActivity.DramaPlayCallBack? = null

    /**
     * The four autowired fields are filled by the generated syringe from the arguments and keep
     * these defaults when their key is absent.
     */
    @Autowired(name = "MODULE_ORDER")
    @JvmField
    var moduleOrder: Int = 0

    @Autowired(name = "MODULE_NAME")
    @JvmField
    var moduleName: String = ""

    @Autowired(name = "SEARCH_KEYWORDS")
    @JvmField
    var searchKeywords: String = ""

    @Autowired(name = "CONTINUE_ENTRANCE")
    @JvmField
    var continueEntrance: String = ""

    /**
     * Limits the continue-entrance event to one firing. A play start also sets it, so
     * onVideoPlayResume tracks only when it comes before any play start.
     */
    private var callContinueEntrance = false

    override fun layoutResID(): Int {
        return R.layout.gz_drama_play_ks_fragment
    }

    override fun lazyFetchData() {
        // With no ticket balance, nothing is loaded and no page is shown.
        val ksConfig = DataCenter.getInstance().getTicketBalance() ?: return
        loadTubeContentPage = ComponentManager.getInstance().getKsDramaService().loadTubeContentPage(
            ksConfig,
            object : PageListener {
                override fun onPageEnter(ksDrama: DramaInfo?) {
                    // After the item is resolved, it is pushed to DataCenter and a vibrate
                    // notification is posted.
                    refreshDramaItem(ksDrama) {
                        //更新dramaItem后，通知更新
                        DataCenter.getInstance().updateDramaItem(dramaItem)
                        DramaNotificationManagement.getInstance().postVibrateNotification()
                    }
                }

                override fun onPageLeave(ksDrama: DramaInfo?) {
                }

                override fun onPagePause(ksDrama: DramaInfo?) {
                }

                override fun onPageResume(ksDrama: DramaInfo?) {
                }
            },
            object : VideoListener {
                override fun onVideoPlayStart(ksDrama: DramaInfo?) {
                    refreshDramaItem(ksDrama) {
                        // This event is tracked only when extraFlag is already set, i.e. an
                        // earlier episode has been recorded on the item.
                        dramaItem?.extraFlag?.let {
                            AnalyticsTracker.trackDramaCode5(
                                dramaItem, moduleName, moduleOrder, searchKeywords
                            )
                        }
                        DramaNotificationManagement.getInstance().postSoundNotification()
                        // Cancels the previous episode's pending watched report so it cannot fire
                        // for the episode now starting.
                        if (viewDramaFinishRunnable != null) {
                            MainThreadRunner.removeCallbacks(viewDramaFinishRunnable)
                        }
                        callContinueEntrance = true
                        dramaItem?.extraId = continueEntrance
                        dramaItem?.let { item ->
                            item.ksDrama?.let { drama ->
                                drama.tube?.let { tube ->
                                    dramaPlayCallBack?.onEpisodeSelected(tube.episodeNumber)
                                    // Status 1 is reported only when the episode differs from the
                                    // last one recorded in extraFlag, so replaying the same
                                    // episode is not reported again. Both the success and failure
                                    // callbacks notify onEpisodeLocked.
                                    if (item.extraFlag != tube.episodeNumber) {
                                        DataCenter.getInstance().reportEpisode(
                                            dramaItem!!, tube.tubeId, tube.episodeNumber, 1, tube.tubeName, "", 2,
                                            { dramaPlayCallBack?.onEpisodeLocked(tube.episodeNumber) },
                                            { dramaPlayCallBack?.onEpisodeLocked(tube.episodeNumber) }
                                        )
                                    }
                                    item.extraFlag = tube.episodeNumber
                                    AnalyticsTracker.trackDramaCode3(
                                        dramaItem, moduleName, moduleOrder, searchKeywords
                                    )
                                    // If the ratio is null, no watched-report timer is scheduled
                                    // for this episode.
                                    DataCenter.getInstance().getViewFinishEpisodeRatio { ratio ->
                                        ratio ?: return@getViewFinishEpisodeRatio
                                        // Time after which the episode counts as watched
                                        currentViewFinishEpisode = (ratio * drama.updateTime).toLong()
                                        val viewTime = currentViewFinishEpisode!! / 1000
                                        if (viewDramaFinishRunnable != null) {
                                            MainThreadRunner.removeCallbacks(viewDramaFinishRunnable)
                                        }
                                        currentViewFinishEpisode?.let {
                                            viewDramaFinishRunnable = Runnable {
                                                // Cleared first, so a later pause or resume does not
                                                // reschedule an episode that has already been
                                                // reported.
                                                currentViewFinishEpisode = null
                                                DataCenter.getInstance().reportEpisode(
                                                    dramaItem!!, tube.tubeId, tube.episodeNumber, 2, tube.tubeName, "", 2,
                                                    {
                                                        AnalyticsTracker.trackViewTime(
                                                            dramaItem, moduleName, moduleOrder, searchKeywords, viewTime
                                                        )
                                                    },
                                                    { }
                                                )
                                            }
                                            // Recorded just before posting so that
                                            // onVideoPlayPaused can work out the remaining delay.
                                            startPlayTime = SystemClock.elapsedRealtime()
                                            MainThreadRunner.postDelayed(viewDramaFinishRunnable, it)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Reposts the watched report with the remaining delay. A negative remainder means
                // the threshold has already passed, so the report runs at once and the
                // continue-entrance check below is skipped for this call.
                override fun onVideoPlayResume(ksDrama: DramaInfo?) {
                    if (viewDramaFinishRunnable != null) {
                        currentViewFinishEpisode?.let {
                            if (it < 0) {
                                viewDramaFinishRunnable?.run()
                                return
                            }
                            startPlayTime = SystemClock.elapsedRealtime()
                            MainThreadRunner.removeCallbacks(viewDramaFinishRunnable)
                            MainThreadRunner.postDelayed(viewDramaFinishRunnable, it)
                        }
                    }
                    // Fires the continue-entrance resume event once, and only when a continue
                    // entrance was passed in.
                    if (!TextUtils.isEmpty(continueEntrance) && !callContinueEntrance) {
                        AnalyticsTracker.trackDramaCode54(
                            dramaItem, moduleName, moduleOrder, searchKeywords
                        )
                        callContinueEntrance = true
                    }
                }

                override fun onVideoPlayCompleted(ksDrama: DramaInfo?) {
                    dramaItem?.let { item ->
                        if (item.extraFlag == ksDrama?.tube?.totalEpisodeCount) {
                            dramaPlayCallBack?.onDramaOver(item)
                        }
                    }
                }

                override fun onVideoPlayProgress(ksDrama: DramaInfo?, positon: Int, duration: Int) {
                }

                // Stops the timer and keeps only the remaining delay. For example, a 48000 ms
                // delay paused after 20000 ms leaves 28000 ms, which resume posts again.
                override fun onVideoPlayPaused(ksDrama: DramaInfo?) {
                    if (viewDramaFinishRunnable != null) {
                        MainThreadRunner.removeCallbacks(viewDramaFinishRunnable)
                    }
                    currentViewFinishEpisode?.let {
                        //需要计算播放该集剩余的时间
                        currentViewFinishEpisode =
                            it - (SystemClock.elapsedRealtime() - startPlayTime)
                    }
                }

            },
            object : InteractListener {
                override fun isEpisodeLocked(ksDrama: DramaInfo?): Boolean {
                    // A missing tube counts as locked.
                    return ksDrama?.tube?.locked ?: true
                }

                override fun showAdIfNeeded(
                    activity: Activity?,
                    ksDrama: DramaInfo?,
                    callback: RewardCallback?
                ) {
                    ksDrama?.let {
                        refreshDramaItem(it) {
                            // An episode that is already unlocked in dramaItem is granted at once
                            // without storing the callback. The tube!! assertion throws if the
                            // drama has no tube.
                            dramaItem?.getEpisode(it.tube!!.episodeNumber)?.let { episode ->
                                if (!episode.locked) {
                                    callback?.onRewardArrived()
                                    return@refreshDramaItem
                                }
                            }
                            // Otherwise the callback is kept and the host is asked to unlock the
                            // episode; the result comes back through dramaRewardArrived or
                            // dramaRewardArrivedFail.
                            rewardCallback = callback
                            dramaPlayCallBack?.onEpisodeUnlock(
                                DramaItem.Episode.create(
                                    it.tube!!.episodeNumber, it.tube!!.locked
                                )
                            )
                        }
                    }

                }
            })
        loadTubeContentPage?.let {
            // commitAllowingStateLoss lets the replace go through even after the host's state has
            // been saved.
            childFragmentManager.beginTransaction().replace(R.id.fl_container, it.fragment)
                .commitAllowingStateLoss()
        }
    }

    /**
     * On the first call, the detail is fetched asynchronously and the callback runs when it
     * arrives; if ksDrama is null at that point, the callback never runs. Later calls only swap
     * ksDrama on the existing item, which may set it to null, and then call back synchronously.
     */
    private fun refreshDramaItem(ksDrama: DramaInfo?, successCallblack: () -> Unit) {
        if (dramaItem == null) {
            ksDrama?.let {
                DataCenter.getInstance().requestDramaDetailKS(ksDrama) { drama ->
                    dramaItem = drama
                    dramaPlayCallBack?.onDramaChanged(dramaItem!!)
                    successCallblack()
                }
            }
        } else {
            dramaItem?.let { item ->
                item.ksDrama = ksDrama
                dramaPlayCallBack?.onDramaChanged(item)
                successCallblack()
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated.
        EventBus.getDefault().unregister(this)
        // Removes the pending watched report so it cannot run after the view is gone.
        if (viewDramaFinishRunnable != null) {
            MainThreadRunner.removeCallbacks(viewDramaFinishRunnable)
        }
        // Releases the shared service when the view is torn down.
        ComponentManager.getInstance().getKsDramaService().release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
    }

    fun dramaRewardArrived(episode: DramaItem.Episode, ticket: MovieTicketBalanceBean?) {
        // Ignores results that arrive after the fragment has been detached.
        if (isDetached) {
            return
        }
        // Acts only if showAdIfNeeded stored a callback for a locked episode.
        rewardCallback?.let { callback ->
            if (ticket != null) {
                // When a ticket is present its profile is tracked; otherwise the current dramaItem
                // is tracked.
                AnalyticsTracker.trackMovieTicketBalance(
                    ticket.profile, moduleName, moduleOrder, searchKeywords, ticket
                )
            } else {
                AnalyticsTracker.trackMovieTicketBalance(
                    dramaItem, moduleName, moduleOrder, searchKeywords, null
                )
            }
            // extraFlag is set before reporting, so the play start that follows for this episode
            // does not report status 1 again.
            dramaItem?.ksDrama?.tube?.let { tube ->
                dramaItem!!.extraFlag = tube.episodeNumber
                DataCenter.getInstance().reportEpisode(
                    dramaItem!!, tube.tubeId, tube.episodeNumber, 1, tube.tubeName, "", 2,
                    {
                        // The player gets onRewardArrived only when the report succeeds; on
                        // failure the host is just told about the locked episode.
                        callback.onRewardArrived()
                        dramaPlayCallBack?.onEpisodeLocked(tube.episodeNumber)
                    },
                    { dramaPlayCallBack?.onEpisodeLocked(tube.episodeNumber) }
                )
            }
            // Cleared even when there is no tube, so each stored callback is used at most once.
            rewardCallback = null
        }
    }

    fun dramaRewardArrivedFail(episode: DramaItem.Episode) {
        // Passes 2 to onRewardFail. The stored callback is not cleared here, so a later
        // dramaRewardArrived can still use it.
        rewardCallback?.let {
            it.onRewardFail(2)
        }
    }

    override fun newBasePresenter(): NoOpLifecycle {
        return NoOpLifecycle()
    }

    /**
     * Subscribed on the main thread; it receives events only between onViewCreated and
     * onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun videoStatusChange(event: TaskStatus) {
        MainThreadRunner.runInUiThread {
            // Status 0 pauses playback, and any other status resumes it.
            if (event.status == 0) {
                pauseVideo()
            } else {
                resumeVideo()
            }

        }
    }

    private fun pauseVideo() {
        // Pauses the shared service and tracks the pause event.
        ComponentManager.getInstance().getKsDramaService().pause()
        AnalyticsTracker.trackDramaCode53(
            dramaItem, moduleName, moduleOrder, searchKeywords
        )
    }

    private fun resumeVideo() {
        // Resumes the shared service and tracks the same event that onVideoPlayResume uses for a
        // continue entrance.
        ComponentManager.getInstance().getKsDramaService().resume()
        AnalyticsTracker.trackDramaCode54(dramaItem, moduleName, moduleOrder, searchKeywords)
    }

}
