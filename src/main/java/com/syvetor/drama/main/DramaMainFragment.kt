/*
 * Runs the main tabbed screen: a RecyclerView grid of tab buttons drives a ViewPager2 whose
 * swiping is turned off, and each page change after the first triggers float-window, switch-ad and
 * tracking checks. The fragment is also the view for DramaMainPresenter, which calls back through
 * the NewUserRedPocketView methods to show and dismiss red-pocket dialogs, full-screen overlays,
 * tips, the inner-buy fragment and success dialogs. Most overlays are added as MATCH_PARENT
 * children of the root view and their field is nulled on removal, so a null field means nothing is
 * on screen. EventBus delivers guide info, tab-switch targets and tab-mask requests between
 * registration in onViewCreated and unregistration in onDestroy. onBackPressed checks the overlays
 * in a fixed priority order and consumes back for the first one present.
 */
package com.syvetor.drama.main

import android.animation.Animator
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.fuli.DramaFuliFragment
import com.syvetor.drama.guide.GuideViewFragment
import com.syvetor.drama.innerbuy.AbDramaInnerBuyFragment
import com.syvetor.drama.innerbuy.DramaInnerBuyFragment
import com.syvetor.drama.innerbuy.DramaInnerBuyFragmentB
import com.syvetor.drama.play.DoubleItRedEnvelopeView
import com.syvetor.drama.play.DoubleItSuccessRedEnvelopeViewDialog
import com.syvetor.drama.play.UnlockDramaDialog
import com.syvetor.drama.util.DramaUtil
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.TabSwitchUtil
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.view.DramaAdLoadingView
import com.syvetor.drama.view.NewUserRedPocketLoadingView
import com.syvetor.drama.view.NewUserRedPocketLoadingView2
import com.syvetor.drama.view.NewUserRedPocketSuccessView
import com.syvetor.drama.view.NewUserTipUnlockSuccessView
import com.syvetor.drama.view.NewUserTipView
import com.syvetor.drama.web.DramaCommonWebView
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdCallbackAdapter
import unnamed.AdError2
import unnamed.AdPlacementConfig
import unnamed.AwardEvent
import unnamed.BarHelper
import unnamed.BooleanCallback
import unnamed.DramaEventTracker
import unnamed.RoundedViewInfo
import unnamed.DramaHomeView
import unnamed.EventTracker
import unnamed.FragmentUtils
import unnamed.LoginEvent
import unnamed.MainTab
import unnamed.MainThreadRunner
import unnamed.MainTransitEvent
import unnamed.MovieTicketBalanceBean
import unnamed.NewUserRedPocketView
import unnamed.RedPocketSuccessDialog
import unnamed.RedpackProgress
import unnamed.StringDecoder
import unnamed.UserInfo4

/**
 * Registers the fragment with ARouter under this path so it can be built by path elsewhere.
 */
@Route(path = "/Drama/DramaMainFragment")
class DramaMainFragment : BasePresenterFragment<DramaMainPresenter>(), NewUserRedPocketView {

    /**
     * Lazy delegates cache their first result, including null, so these three views must be read
     * only after the view exists; reading them earlier would keep null for the life of the
     * fragment.
     */
    private val viewPager: ViewPager2? by lazy { view?.findViewById(R.id.view_pager) }
    private val weatherTabContainer: RecyclerView? by lazy { view?.findViewById(R.id.weather_tab_container) }
    private val tabContainerMask: View? by lazy { view?.findViewById(R.id.tab_container_mask) }

    private var tabAdapter: MainTabAdapter? = null
    /**
     * Index last reported by onPageSelected; the float window, the tab-mask filter and back
     * handling use it to find the current tab fragment.
     */
    private var selectedPosition = 0
    private var newUserRedPocketDialog: UnlockDramaDialog? = null
    /**
     * Built on first access with requireActivity, so that access must happen while the fragment is
     * attached or it throws IllegalStateException.
     */
    val newUserRedPocketSuccessDialog: RedPocketSuccessDialog by lazy {
        RedPocketSuccessDialog(requireActivity())
    }
    private var newUserRedPocketLoadingView: NewUserRedPocketLoadingView? = null
    private var newUserRedPocketLoadingView2: NewUserRedPocketLoadingView2? = null

    private var innerBuyFragment: AbDramaInnerBuyFragment<*>? = null

    private var newUserTipView: NewUserTipView? = null
    /**
     * Set at the end of every showNewUserTip call; onResume refreshes the float window only after
     * this is true and no tip view is on screen.
     */
    private var checkTipShowFinish = false
    /**
     * Public request flag: onResume clears it and then shows the new-user tip once.
     */
    var needShowNewUserTip = false

    private var newUserTipUnlockSuccessView: NewUserTipUnlockSuccessView? = null

    private var guideViewFragment: GuideViewFragment? = null

    /**
     * Both listeners are created once by their getters and reused for every later mask animation.
     */
    private var hideTabMaskAnimationListener:Animator.AnimatorListener? = null
    private var showTabMaskAnimationListener:Animator.AnimatorListener? = null
    private var weakNetEarnNewUserRedPocketSuccessView: NewUserRedPocketSuccessView? = null

    /**
     * Set by checkShowGuide when no guide info has arrived yet; the event handler reads it inside
     * synchronized(this) to decide whether to show the guide at once or store the info.
     */
    private var isCanShowGuide = AtomicBoolean(false);

    /**
     * Three states: null means TabSwitchUtil has not been asked yet; after the first answer the
     * cached true or false is reused for every later tab switch.
     */
    private var needShowSwitchAd: Boolean? = null

    var doubleItRedEnvelopeView: DoubleItRedEnvelopeView?=null
    private var doubleItSuccessRedEnvelopeViewDialog: DoubleItSuccessRedEnvelopeViewDialog? =null

    /**
     * Creates the presenter and links it back to this fragment so presenter callbacks reach the
     * NewUserRedPocketView methods below.
     */
    override fun newBasePresenter(): DramaMainPresenter {
        return DramaMainPresenter().also {
            it.setView(this)
        }
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_main_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering here also delivers any sticky MainTransitEvent already posted, so
        // mainTransitEvent can run before tabs exist; viewPager may still lack an adapter at that
        // point.
        EventBus.getDefault().register(this)
        BarHelper.setTransparentStatusBar(activity)
        // With swiping off, pages change only through tab clicks, mainTransitEvent or other
        // setCurrentItem calls.
        viewPager?.isUserInputEnabled = false
        // An empty listener still makes the mask clickable, so touches on it are consumed instead
        // of reaching the tab bar below.
        tabContainerMask?.setOnClickListener {
            // consume clicks so they don't reach the views below the mask
        }
        presenter.requestTab()
        // All activity-dependent startup steps are skipped together when the fragment is not
        // attached to an activity.
        activity?.let {
            DramaCommonWebView.floatWindow.onAttach(it)
            presenter.checkPreLoadDramaA(it)
            presenter.checkShowFloatWindow()
            presenter.startMainFlow(it)
        }

        // Looked up directly rather than lazily, so the field is set exactly when the view is
        // created.
        doubleItRedEnvelopeView = view.findViewById(R.id.double_it_red_envelope_view)
    }

    override fun showTabPage(tabs: List<MainTab>) {
        weatherTabContainer?.let {
            // One grid column per tab keeps every tab on one row; for example, 4 tabs give
            // spanCount 4. The list must not be empty, because GridLayoutManager rejects a span
            // count below 1.
            it.layoutManager = GridLayoutManager(it.context, tabs.size)
            tabAdapter = MainTabAdapter().also { adapter ->
                adapter.setOnItemClickListener { _, _, position ->
                    viewPager?.setCurrentItem(position, false)
                    EventTracker.trackByPosition(position)
                }
            }
            it.adapter = tabAdapter
            // toMutableList copies the list but not its MainTab elements, so refreshTabUI's
            // setSelected calls change the same objects the adapter shows.
            tabAdapter?.setNewData(tabs.toMutableList())
        }

        viewPager?.let {
            // A limit equal to the tab count keeps every page alive once created, so switching
            // tabs does not rebuild pages.
            it.offscreenPageLimit = tabs.size
            it.adapter = TabNewsFragmentFragmentStateAdapter(this, tabs)

            it.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                // The first onPageSelected call marks the initial selection; it only updates the
                // highlight and selectedPosition, and the float-window, switch-ad and tracking
                // checks run only for later selections.
                private var viewpageInitFinish = false

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Runs before selectedPosition is updated; refreshTabUI reads each tab's own
                    // selected state, not this field.
                    refreshTabUI(tabs, position)
                    selectedPosition = position
                    if (viewpageInitFinish) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        pageChangeForFloatWindow()
                        checkShowSwitchAd(position)
                        checkSensorsTrack(position)
                    }
                    if (!viewpageInitFinish) {
                        viewpageInitFinish = true
                    }
                }
            })
        }
    }

    /**
     * Compares the simple class name of the fragment that the tab at this position returns with
     * DramaFuliFragment's; only a match calls fuLiPage, with an empty block. A null adapter gives
     * an empty name, so nothing happens.
     */
    private fun checkSensorsTrack(position: Int) {
        val fragmentClassName = (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)?.getFragment(position)?.javaClass
                ?.simpleName ?: ""
        if (fragmentClassName == DramaFuliFragment::class.simpleName) {
            DramaRouterPath.fuLiPage {
            }
        }
    }

    /**
     * Entering page 0 re-enables the switch ad; entering any later page disables it, then shows it
     * only if TabSwitchUtil agrees. For example, the first move to page 2 asks TabSwitchUtil; a
     * true answer shows the ad and is cached, so a later move to page 1 shows it without asking,
     * while a false answer is cached and stops all later asks.
     */
    private fun checkShowSwitchAd(position: Int) {
        if (position > 0) {
            TabSwitchUtil.getInstance().setSwitchAdEnabled(false)
            val showSwitchAd = needShowSwitchAd
            if (showSwitchAd == null) {
                TabSwitchUtil.getInstance().isNeedShowSwitchAd { needShow ->
                    needShowSwitchAd = needShow
                    if (needShow) {
                        // Resolves the fragment inside the callback from the position captured at
                        // call time, even if the user has switched again since.
                        val fragment = (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)?.getFragment(position)
                        activity?.let {
                            TabSwitchUtil.getInstance().checkShowSwitchAd(it, fragment?.javaClass?.simpleName ?: "")
                        }
                    }
                }
            } else if (showSwitchAd == true) {
                val fragment = (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)?.getFragment(position)
                activity?.let {
                    TabSwitchUtil.getInstance().checkShowSwitchAd(it, fragment?.javaClass?.simpleName ?: "")
                }
            }
        } else if (position == 0) {
            TabSwitchUtil.getInstance().setSwitchAdEnabled(true)
        }
    }

    /**
     * Notifies only tabs whose selected state changed; moving from page 0 to 2 among 3 tabs
     * notifies indexes 0 and 2 and leaves 1 alone.
     */
    private fun refreshTabUI(tabs: List<MainTab>, position: Int) {
        var index = 0
        for (tab in tabs) {
            val currentSelected = tab.isSelected()
            val tabSelected = index == position
            tab.setSelected(tabSelected)
            if (currentSelected != tabSelected) {
                tabAdapter?.notifyItemChanged(index)
            }
            index++
        }
    }

    /**
     * Synchronized on this instance, matching the synchronized(this) block in
     * newUserRedPocketMaskEvent, so stored guide info and the flag are never checked half-updated.
     * If the event stored its info first, it is shown here; otherwise the flag is set so a later
     * event shows the guide at once.
     */
    @Synchronized
    fun checkShowGuide() {
        val buiDone = mDramaHolderBUIDone
        if (buiDone != null) {
            showGuideViewFragment(buiDone)
        } else {
            isCanShowGuide.set(true)
        }
    }

    private var mDramaHolderBUIDone: RoundedViewInfo? = null
    /**
     * Runs on the main thread. Null info is ignored, and nothing happens once the fragment is gone
     * or the guide has been shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun newUserRedPocketMaskEvent(buiDone: RoundedViewInfo?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        buiDone ?: return
        if (FragmentUtils.isFragmentGone(this)) return
        if (hasShowGuideViewFragment) {
            return
        }

        DataCenter.getInstance().getWithdrawGuideTest {
            // Only test group 8 waits for checkShowGuide; every other group shows the guide as
            // soon as the test result arrives.
            if (UserUtil.isTestGroupCode8(it)) {
                synchronized(this) {
                    if (isCanShowGuide.get()) {
                        showGuideViewFragment(buiDone)
                    } else {
                        mDramaHolderBUIDone = buiDone
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                }
            } else {
                showGuideViewFragment(buiDone)
            }
        }
    }

    private var hasShowGuideViewFragment = false
    /**
     * The guide fragment is created once. In cached try-out mode or test groups 12, 13 and 14 it
     * cannot be dismissed by back or by tapping the mask, and its result shows the float window
     * only when the guide did not close by back. In other cases the float window is shown on any
     * result.
     */
    private fun showGuideViewFragment(buiDone: RoundedViewInfo) {
        if (guideViewFragment == null) {
            guideViewFragment =
                GuideViewFragment.newInstance(object : BooleanCallback<Boolean> {
                    override fun onResult(backPressed: Boolean) {
                        if (OperateModeUtil.getInstance().isCachedModeTryOut()){
                            if (!backPressed){
                                showFloatWindow()
                            }
                        }else {
                            val episodeId =
                                DataCenter.getInstance().currentEpisode
                            if (UserUtil.isTestGroupCode12(episodeId) ||
                                UserUtil.isTestGroupCode13(episodeId) ||
                                UserUtil.isTestGroupCode14(episodeId)
                            ) {
                                if (!backPressed) {
                                    showFloatWindow()
                                }
                            } else {
                                showFloatWindow()
                            }
                        }
                    }

                })

            if(OperateModeUtil.getInstance().isCachedModeTryOut()){
                guideViewFragment!!.setEnableBackPressed(false)
                guideViewFragment!!.setEnableDismissByClickTheMask(false)
            }

            val episodeId = DataCenter.getInstance().currentEpisode
            if (UserUtil.isTestGroupCode12(episodeId) ||
                UserUtil.isTestGroupCode13(episodeId) ||
                UserUtil.isTestGroupCode14(episodeId)) {
                guideViewFragment?.setEnableBackPressed(false)
                guideViewFragment?.setEnableDismissByClickTheMask(false)
            }

        }
        // The transaction is posted and re-checks that the fragment is still present when it runs.
        // hasShowGuideViewFragment becomes true only after the add has been committed.
        ComponentManager.getInstance().getThreadComponent().post {
            guideViewFragment?.let {
                if (!FragmentUtils.isFragmentGone(this@DramaMainFragment)) {
                    it.setDramaHolderBUIDone(buiDone)
                    // Added to fra_container through the parent's FragmentManager, so the
                    // container belongs to the host layout and not this fragment's.
                    // commitAllowingStateLoss avoids the exception a plain commit throws after
                    // state is saved.
                    parentFragmentManager.beginTransaction()
                        .add(R.id.fra_container, it)
                        .setMaxLifecycle(it, Lifecycle.State.RESUMED)
                        .commitAllowingStateLoss()
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    hasShowGuideViewFragment = true
                }
            }
        }
    }

    /**
     * These timer controls run on the UI thread and do nothing until showNewUserRedPocketDialog
     * has created the dialog.
     */
    override fun pauseNewUserRedPocketDialogOpenTimber() {
        MainThreadRunner.runInUiThread {
            newUserRedPocketDialog?.pauseOpenTimber()
        }
    }

    override fun resumeNewUserRedPocketDialogOpenTimber() {
        MainThreadRunner.runInUiThread {
            newUserRedPocketDialog?.resumeOpenTimber()
        }
    }

    override fun startNewUserRedPocketDialogOpenTimber() {
        MainThreadRunner.runInUiThread {
            newUserRedPocketDialog?.enableStartOpenTimber(true)
            newUserRedPocketDialog?.checkStartOpenTimber()
        }
    }

    /**
     * True when the dialog was never created or is not currently showing.
     */
    override fun newUserRedPocketDialogIsDismiss(): Boolean {
        return newUserRedPocketDialog == null || !newUserRedPocketDialog!!.isShowing
    }

    /**
     * Returns early when detached. The dialog and its three runnables are created once and reused,
     * while enableStartOpenTimber is set again on every call. Opening and open-timeout both report
     * a click and go to the ad loading flow; back press claims the award with true and then runs
     * CloseOrGoHandler.
     */
    override fun showNewUserRedPocketDialog(enableOpenTimber: Boolean) {
        MainThreadRunner.runInUiThread {
            val safeActivity = activity ?: return@runInUiThread
            if (newUserRedPocketDialog == null) {
                newUserRedPocketDialog = UnlockDramaDialog(safeActivity).also {
                    it.enableBackPressedCancel = true
                    it.openRunnable = Runnable {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        DramaEventTracker.reportPopupClick(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
                        showAdLoadingAnimatorView()
                    }
                    it.openTimeOutRunnable = Runnable {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        DramaEventTracker.reportPopupClick(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
                        showAdLoadingAnimatorView()
                    }
                    it.backPressedRunnable = Runnable {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        DramaEventTracker.reportPopupClick(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
                        presenter.receiveAward(true)
                        DataCenter.getInstance().getWithdrawGuideTest(CloseOrGoHandler(this@DramaMainFragment))
                    }
                }
            }
            newUserRedPocketDialog?.enableStartOpenTimber(enableOpenTimber)
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val episode = DataCenter.getInstance().currentEpisode
            // Test group 7 passes 7 as the third show argument and every other group passes 4.
            if (UserUtil.isTestGroupCode7(episode)) {
                newUserRedPocketDialog?.show(null, null, 7)
            } else {
                newUserRedPocketDialog?.show(null, null, 4)
            }
            DramaEventTracker.reportPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
        }

    }

    /**
     * Requires a ViewGroup root and a context; the return inside apply exits the whole method
     * because apply is inline. Test group 7 claims the award directly without an overlay. Other
     * groups add a full-screen DramaAdLoadingView that removes itself through
     * dismissAdLoadingAnimatorView when its result callback fires.
     */
    private fun showAdLoadingAnimatorView() {
        (view as? ViewGroup)?.apply {
            val context = this@DramaMainFragment.context ?: return
            DataCenter.getInstance().getWithdrawGuideTest {
                if (UserUtil.isTestGroupCode7(it)) {
                    presenter.receiveAward()
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    dramaAdLoadingView = DramaAdLoadingView(context)
                    dramaAdLoadingView!!.setResultCallback {
                        dismissAdLoadingAnimatorView()
                    }
                    // -1 is ViewGroup.LayoutParams.MATCH_PARENT for both width and height, so the
                    // overlay covers the whole root view.
                    val layoutParams = ViewGroup.LayoutParams(-1, -1)
                    (view as ViewGroup).addView(dramaAdLoadingView, layoutParams)
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            }
        }
    }

    private var dramaAdLoadingView: DramaAdLoadingView? = null

    /**
     * Asks the presenter whether the float window may show and, if so, tags it with the simple
     * class name of the current tab fragment. selectedPosition is read when the answer arrives,
     * not when the request is made.
     */
    fun pageChangeForFloatWindow() {
        presenter.needShowFloatWindow { canShow->
            if (canShow) {
                activity?.let {
                    (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)?.getFragment(selectedPosition)
                        ?.let { current ->
                            DramaCommonWebView.floatWindow.showWithTag(it, current.javaClass.simpleName)
                        }
                }
            }
        }
    }

    /**
     * Untagged variant used after the guide closes; it does nothing when detached.
     */
    override fun showFloatWindow() {
        activity?.let {
            DramaCommonWebView.floatWindow.show(it)
        }
    }

    /**
     * Builds a new loading view on every call, adds it full-screen, starts its animation and
     * reports the popup. Nothing happens if the root is not a ViewGroup or there is no context.
     */
    override fun showNewUserRedPocketLoadingView() {
        MainThreadRunner.runInUiThread {
            if (view is ViewGroup) {
                context?.let {
                    newUserRedPocketLoadingView = NewUserRedPocketLoadingView(it)
                    val layoutParams = ViewGroup.LayoutParams(-1, -1)
                    (view as ViewGroup).addView(newUserRedPocketLoadingView, layoutParams)
                    newUserRedPocketLoadingView?.playAnimation()
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    DramaEventTracker.reportPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
                }
            }
        }
    }

    /**
     * Removes the view and clears the field on the UI thread; it is a no-op when no loading view
     * is shown.
     */
    override fun dismissNewUserRedPocketLoadingView() {
        MainThreadRunner.runInUiThread {
            newUserRedPocketLoadingView?.let {
                (view as? ViewGroup)?.removeView(it)
                newUserRedPocketLoadingView = null
            }
        }
    }

    /**
     * Same show pattern as the first loading view, using the second view class and its own field.
     */
    override fun showNewUserRedPocketLoadingView2() {
        MainThreadRunner.runInUiThread {
            if (view is ViewGroup) {
                context?.let {
                    newUserRedPocketLoadingView2 = NewUserRedPocketLoadingView2(it)
                    val layoutParams = ViewGroup.LayoutParams(-1, -1)
                    (view as ViewGroup).addView(newUserRedPocketLoadingView2, layoutParams)
                    newUserRedPocketLoadingView2?.playAnimation()
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    DramaEventTracker.reportPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
                }
            }
        }
    }

    /**
     * Clears only the second loading view and leaves the first one's field untouched.
     */
    override fun dismissNewUserRedPocketLoadingView2() {
        MainThreadRunner.runInUiThread {
            newUserRedPocketLoadingView2?.let {
                (view as? ViewGroup)?.removeView(it)
                newUserRedPocketLoadingView2 = null
            }
        }
    }

    /**
     * Builds the inner-buy fragment through ARouter only when none is cached;
     * UserGroupTestManager.matchesAny selects the B variant. A cached instance keeps the isNewUser
     * value it was built with, and later calls ignore their argument until the field is cleared.
     */
    private fun innerBuyFragment(isNewUser: Boolean): AbDramaInnerBuyFragment<*> {
        if (innerBuyFragment == null) {
            val path = if (isNewUser) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf())
            innerBuyFragment =
                    if (UserGroupTestManager.instance.matchesAny()) {
                        ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), path)
                            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), isNewUser)
                            .navigation() as DramaInnerBuyFragmentB
                    } else {
                        ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), path)
                            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), isNewUser)
                            .navigation() as DramaInnerBuyFragment
                    }
        }
        return innerBuyFragment!!
    }

    /**
     * Adds the inner-buy fragment to the host's fra_container. Its result callback cancels the
     * presenter timeout on a false result, then always removes the fragment and clears the cache
     * so the next call builds a new one.
     */
    override fun goToInnerBuyPage(isNewUser: Boolean) {
        val fm = parentFragmentManager
        if (isNewUser) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        val buyFragment = innerBuyFragment(isNewUser)
        innerBuyFragment = buyFragment
        buyFragment.mInnerBuyCallback = (object : AbDramaInnerBuyFragment.InnerBuyCallback {

            override fun onInnerBuyResult(fragment: Fragment, result: Boolean) {
                if (!result) {
                    presenter.cancelTimeout()
                }
                // Uses the FragmentManager captured when the page was opened, not one looked up
                // when the result arrives.
                fm.beginTransaction().remove(buyFragment).commitAllowingStateLoss()
                innerBuyFragment = null
            }

        })
        fm.beginTransaction().add(R.id.fra_container, buyFragment)
            .setMaxLifecycle(buyFragment, Lifecycle.State.RESUMED).commitAllowingStateLoss()
    }

    /**
     * With true, builds a NewUserTipView on the UI thread; the view attaches itself through
     * onTipShown, which adds it full-screen to the root. With false, the float window is refreshed
     * after 1000 ms. checkTipShowFinish is set at once in both cases, even though the view is
     * built later in a posted block.
     */
    override fun showNewUserTip(needShow: Boolean) {
        if (needShow) {
            if (view is ViewGroup) {
                val context = this@DramaMainFragment.context
                if (context != null) {
                    MainThreadRunner.runInUiThread {
                        newUserTipView = NewUserTipView(context).also { view ->
                            view.tipListener = object : NewUserTipView.TipListener {
                                // Hides and removes the tip and clears the field, so onResume and
                                // onBackPressed stop treating it as shown. The float window is
                                // refreshed only when the flag is false.
                                override fun onWatchResult(selfView: View, needCallPageChangeForFloatWindow: Boolean) {
                                    selfView.visibility = View.GONE
                                    if (!needCallPageChangeForFloatWindow) {
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                        pageChangeForFloatWindow()
                                    }
                                    (this@DramaMainFragment.view as? ViewGroup)?.removeView(selfView)
                                    newUserTipView = null
                                }

                                // Both button paths wait for the withdraw-guide test result and
                                // pass it to a handler class bound to this fragment.
                                override fun onFreeGetClicked() {
                                    DataCenter.getInstance().getWithdrawGuideTest(BtnClickCallback(this@DramaMainFragment))
                                }

                                override fun onTipShown(selfView: View) {
                                    val layoutParams = ViewGroup.LayoutParams(-1, -1)
                                    (this@DramaMainFragment.view as? ViewGroup)?.addView(selfView, layoutParams)
                                }

                                // A failed jump falls back to the unlock-success tip.
                                override fun onJumpFailed() {
                                    showNewUserUnLockSuccessTip()
                                }

                                override fun onAutoClick() {
                                    DataCenter.getInstance().getWithdrawGuideTest(AutoBtnClickCallback(this@DramaMainFragment))
                                }
                            }
                        }
                    }
                }
            }
        } else {
            MainThreadRunner.runDelayed({
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                pageChangeForFloatWindow()
            }, 1000L)

        }
        checkTipShowFinish = true
    }

    /**
     * After the tip flow has run and no tip is on screen, each resume refreshes the float window;
     * a pending tip request is then consumed and shown.
     */
    override fun onResume() {
        super.onResume()
        if (checkTipShowFinish && newUserTipView == null) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            pageChangeForFloatWindow()
        }
        if (needShowNewUserTip) {
            needShowNewUserTip = false
            showNewUserTip(true)
        }
    }

    /**
     * Requires a ViewGroup root and a context. The adapter is cast without a null check, so
     * showTabPage must have set it and the tab list must not be empty, since page 0 is read. When
     * page 0 is a DramaHomeView with a dramaDataTop above 0, the animation is moved to that
     * offset; 0 or less keeps the view's default.
     */
    override fun showNewUserUnLockSuccessTip() {

        if (view is ViewGroup) {
            val context = this@DramaMainFragment.context ?: return
            MainThreadRunner.runInUiThread {
                newUserTipUnlockSuccessView = NewUserTipUnlockSuccessView(context)

                viewPager?.let { pager->
                    (pager.adapter as TabNewsFragmentFragmentStateAdapter).getFragment(0).let { homeFragment->
                        if(homeFragment is DramaHomeView){
                            val animatorTopMargin = homeFragment.dramaDataTop
                            if(animatorTopMargin>0){
                                newUserTipUnlockSuccessView!!.setAnimatorTopMargin(animatorTopMargin)
                            }
                        }
                    }
                }

                // The dismiss listener removes the view and clears the field, which is how
                // onBackPressed knows the tip is gone.
                newUserTipUnlockSuccessView!!.dismissListener = (object :
                    NewUserTipUnlockSuccessView.DismissListener {
                    override fun onDismiss(selfView: View) {
                        selfView.visibility = View.GONE
                        (view as? ViewGroup)?.removeView(selfView)
                        newUserTipUnlockSuccessView = null
                    }

                })

                val layoutParams = ViewGroup.LayoutParams(-1, -1)
                (view as? ViewGroup)?.addView(newUserTipUnlockSuccessView, layoutParams)

            }

        }
    }

    /**
     * Copies the user's values into the dialog's balance bean, using 0 for each value when
     * userInfo is null. With hideNativeView, experience is shown, both buttons report and run
     * CloseOrGoHandler, and the dialog opens at once, with an AwardEvent posted 300 ms later.
     * Otherwise experience is hidden, the go-button text depends on whether the balance can be
     * withdrawn, and the rest passes to StrongNetEarnDialogCallback through
     * DramaUtil.whenPairReady.
     */
    fun showStrongNetEarnNewUserRedPocketSuccessDialog(userInfo3: UserInfo4?, hideNativeView: Boolean) {
        // Inside this local function, this is the enclosing fragment, so the handler is bound to
        // it.
        fun closeOrGoRunnable() {
            DataCenter.getInstance().getWithdrawGuideTest(CloseOrGoHandler(this))
        }

        newUserRedPocketSuccessDialog.permissionRequest = (MovieTicketBalanceBean().apply {
            this.awardExp = userInfo3?.awardExp ?: 0L
            this.userExp = userInfo3?.userExp ?: 0L
            this.userLevel = userInfo3?.userLevel ?: 0
            this.awardBalance = userInfo3?.awardBalance ?: 0.0
            this.balance = userInfo3?.balance ?: 0.0
            this.totalBalance = userInfo3?.totalBalance ?: 0.0
        })
        if(hideNativeView){
            newUserRedPocketSuccessDialog.showExp = true
            newUserRedPocketSuccessDialog.balanceDesc = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            newUserRedPocketSuccessDialog.goButtonText = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            newUserRedPocketSuccessDialog.grantCallback = { _, _ ->
                DramaEventTracker.reportPopupClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
                closeOrGoRunnable()
            }
            newUserRedPocketSuccessDialog.denyCallback = { _, _ ->
                DramaEventTracker.reportPopupClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
                closeOrGoRunnable()
            }

            DramaEventTracker.reportPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
            newUserRedPocketSuccessDialog.show()
            MainThreadRunner.postDelayed({
                EventBus.getDefault().post(AwardEvent())
            }, 300L)
        }else{
            newUserRedPocketSuccessDialog.showExp = false
            DataCenter.getInstance().currentBalanceCouldWithDraw {
                if (it) {
                    newUserRedPocketSuccessDialog.goButtonText = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    newUserRedPocketSuccessDialog.goButtonText = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
                DramaUtil.whenPairReady(StrongNetEarnDialogCallback(this, it))
            }

        }
    }


    /**
     * Defers the award handling until the withdraw-guide test result is known and passes it to
     * ReceiveAwardCallback with the arguments.
     */
    override fun receiveAward(isNewUser: Boolean, userInfo: UserInfo4?) {
        DataCenter.getInstance().getWithdrawGuideTest(ReceiveAwardCallback(isNewUser, this, userInfo))
    }

    /**
     * On the UI thread, any current success view is dismissed before a new one is set up; both its
     * buttons pass the fragment and the view to the weak-net action classes. The balance text is
     * awardBalance as a string, so 1.5 gives "1.5" and null gives an empty string.
     */
    fun showWeakNetEarnNewUserRedPocketSuccessView(userInfo: UserInfo4?) {
        if (view is ViewGroup) {
            val context = this@DramaMainFragment.context
            if (context != null) {
                MainThreadRunner.runInUiThread {
                    dismissWeakNetEarnNewUserRedPocketSuccessView()
                    if (weakNetEarnNewUserRedPocketSuccessView == null) {
                        weakNetEarnNewUserRedPocketSuccessView = NewUserRedPocketSuccessView(context).apply {
                            setCloseListener {
                                WeakNetEarnCloseAction(this@DramaMainFragment, this)()
                            }
                            setGoListener {
                                WeakNetEarnGoAction(this@DramaMainFragment, this)()
                            }
                        }
                    }
                    weakNetEarnNewUserRedPocketSuccessView?.let {
                        val balanceNum = userInfo?.awardBalance?.toString() ?: ""
                        it.setBalanceNum(balanceNum)
                    }

                    ComponentManager.getInstance().getThreadComponent().post {
                        DramaEventTracker.reportPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
                    }

                    (view as? ViewGroup)?.addView(weakNetEarnNewUserRedPocketSuccessView, ViewGroup.LayoutParams(-1, -1))

                    activity?.let {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + AdPlacementConfig.getGroupLabel()
                        // Preloads the CPOnSPage ad for the current group label; onBackPressed
                        // launches CPOnSPage with the same label while this view is shown.
                        CPOnSPage.preload(it, AdPlacementConfig.getGroupLabel())
                    }
                }
            }
        }
        // Posted outside the view checks, so the AwardEvent fires 300 ms later even when no view
        // could be shown.
        MainThreadRunner.postDelayed({
            EventBus.getDefault().post(AwardEvent())
        }, 300L)
    }

    /**
     * Captures the current view, then hides it, removes it and clears the field on the UI thread;
     * it does nothing when no view is shown.
     */
    fun dismissWeakNetEarnNewUserRedPocketSuccessView() {
        weakNetEarnNewUserRedPocketSuccessView?.let {
            MainThreadRunner.runInUiThread {
                it.visibility = View.GONE
                (view as? ViewGroup)?.removeView(it)
                weakNetEarnNewUserRedPocketSuccessView = null
            }
        }
    }

    /**
     * Runs on the caller's thread with no UI-thread hop; it is called from the loading view's
     * result callback.
     */
    fun dismissAdLoadingAnimatorView() {
        dramaAdLoadingView?.let {
            (view as? ViewGroup)?.removeView(it)
            dramaAdLoadingView = null
        }
    }

    /**
     * The dialog is built once, with a progress bean holding the first call's awardBalance, or 0.0
     * when that is null; later calls reuse that bean unchanged. Each button reports a click,
     * refreshes the user statistics, then loads balance info into handler 1 for close or 2 for go.
     * Every call reports a show and posts an AwardEvent 300 ms later, even if no context was
     * available to build the dialog.
     */
    fun showDoubleItSuccessRedEnvelopeViewDialog(userInfo: UserInfo4?){
        if (doubleItSuccessRedEnvelopeViewDialog == null){
            context?.let { context ->
                doubleItSuccessRedEnvelopeViewDialog = DoubleItSuccessRedEnvelopeViewDialog(context)
                doubleItSuccessRedEnvelopeViewDialog!!.goTvText = (
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )

                val progressRedpackBean = RedpackProgress()
                progressRedpackBean.amount = userInfo?.awardBalance ?: 0.0
                doubleItSuccessRedEnvelopeViewDialog!!.progressRedpackBean = progressRedpackBean

                doubleItSuccessRedEnvelopeViewDialog!!.closeRunnable = {  redpackStatus->
                    DramaEventTracker.reportPopupClick(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
                    DataCenter.getInstance().requestUserStatisticalData {
                        DataCenter.getInstance().getBalanceInfo(DoubleItSuccessCallback1(this@DramaMainFragment, progressRedpackBean, redpackStatus))
                    }
                }
                doubleItSuccessRedEnvelopeViewDialog!!.goRunnable = {  redpackStatus->
                    DramaEventTracker.reportPopupClick(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()), null
                    )
                    DataCenter.getInstance().requestUserStatisticalData {
                        DataCenter.getInstance().getBalanceInfo(DoubleItSuccessCallback2(this@DramaMainFragment, progressRedpackBean, redpackStatus))
                    }

                }
            }
        }
        DramaEventTracker.reportPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
        doubleItSuccessRedEnvelopeViewDialog?.show()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        MainThreadRunner.postDelayed({
            EventBus.getDefault().post(AwardEvent())
        }, 300L)
    }

    /**
     * Sticky, so the last posted event arrives on every registration, and this handler does not
     * remove it. The target checks run in order and the first matching substring picks page 0, 1
     * or 2; a target matching none leaves the page unchanged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun mainTransitEvent(event: MainTransitEvent) {
        event.let {
            when {
                event.target.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) -> {
                    viewPager?.setCurrentItem(0, false)
                }
                event.target.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) -> {
                    viewPager?.setCurrentItem(1, false)
                }
                event.target.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) -> {
                    viewPager?.setCurrentItem(2, false)
                }
            }
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse; an empty or
     * null color keeps the current background. Clearing the listener stops the hide listener from
     * setting the mask to GONE when this fade-in ends. The navigation bar turns black while the
     * mask shows.
     */
    private fun showTabMask(bgColor: String?, duration: Long) {
        tabContainerMask?.let {
            if (!bgColor.isNullOrEmpty()) {
                it.setBackgroundColor(Color.parseColor(bgColor))
            }
            it.visibility = View.VISIBLE
            activity?.let { a-> BarUtils.setNavBarColor(a, ContextCompat.getColor(it.context, R.color.color_000000))}
            it.animate()?.apply {
                cancel()
                alpha(1f)
                setListener(null)
                setDuration(duration)
                interpolator = LinearInterpolator()
                start()
            }
        }
    }

    /**
     * Fades out with deceleration, sets the navigation bar to white, and sets the mask to GONE
     * only when the fade ends, so it keeps blocking touches until then.
     */
    private fun hideTabMask(bgColor: String?, duration: Long) {
        tabContainerMask?.let {
            if (!bgColor.isNullOrEmpty()) {
                it.setBackgroundColor(Color.parseColor(bgColor))
            }
            activity?.let { a-> BarUtils.setNavBarColor(a, ContextCompat.getColor(it.context, R.color.color_ffffff))}
            it.animate()?.apply {
                cancel()
                alpha(0f)
                setListener(getHideTabMaskAnimationListener {
                    it.visibility = View.GONE
                })
                setDuration(duration)
                interpolator = DecelerateInterpolator(1.0f)
                start()
            }
        }
    }
    /**
     * The listener is created on the first call and keeps that call's lambda; later lambdas are
     * ignored. This holds here because every call hides the same cached mask view.
     */
    private fun getHideTabMaskAnimationListener(ga:()->Unit):Animator.AnimatorListener{
        if(hideTabMaskAnimationListener==null){
            hideTabMaskAnimationListener = object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                  ga.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            }
        }
        return hideTabMaskAnimationListener!!
    }

    /**
     * Same caching rule as the hide getter: only the first lambda passed is ever invoked.
     */
    private fun getShowTabMaskAnimationListener(ga:()->Unit):Animator.AnimatorListener{
        if(showTabMaskAnimationListener==null){
            showTabMaskAnimationListener = object : Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    ga.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            }
        }
        return showTabMaskAnimationListener!!
    }

    /**
     * For a show request, the current tab's lowercased class name filters two paths: the cash path
     * and the ad path show the mask only when that name contains their marker, and any other path
     * always shows it. A hide request hides the mask without checks. A null path falls back to a
     * fixed default before the comparison.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun tabMaskEvent(event: LoginEvent) {
        if (event.show) {
            val fragmentClassName = (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)?.getFragment(selectedPosition)
                    ?.javaClass?.simpleName ?: ""
            val mClassName = fragmentClassName.lowercase(Locale.ROOT)

            val path = event.path ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())
            if (DramaRouterPath.cashPath == path &&
                !mClassName.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            ) {
                return
            }
            if (DramaRouterPath.adPath == path &&
                !mClassName.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            ) {
                return
            }
            showTabMask(event.bgColor, event.duration)
        } else {
            hideTabMask(event.bgColor, event.duration)
        }
    }

    /**
     * Unregisters before the superclass call so no event reaches the fragment during teardown; it
     * also hides the shared float window and destroys the presenter.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        DramaCommonWebView.floatWindow.hide()
        presenter.destroy()
        super.onDestroy()
    }

    /**
     * Returning true consumes back. Checks run in this order: weak-net success view, guide
     * fragment, visible float window, inner-buy fragment, new-user tip, unlock-success tip, then
     * the current tab fragment. Only when none handles back does it fall through to the
     * superclass.
     */
    override fun onBackPressed(): Boolean {
        if (weakNetEarnNewUserRedPocketSuccessView != null) {
            weakNetEarnNewUserRedPocketSuccessView?.stopAnimation()
            dismissWeakNetEarnNewUserRedPocketSuccessView()
            DramaEventTracker.reportPopupClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)


            // Every outcome of the cancelable ad, whether error, event or close, leads to the
            // new-user tip.
            activity?.let {
                CPOnSPage.launchCancelable(it, AdPlacementConfig.getGroupLabel(),
                    object : AdCallbackAdapter() {
                        override fun onError(message: String?) {
                            super.onError(message)
                            showNewUserTip(true)
                        }

                        override fun onEvent(error: AdError2?) {
                            super.onEvent(error)
                            showNewUserTip(true)
                        }

                        override fun onClose() {
                            super.onClose()
                            showNewUserTip(true)
                        }
                    })
            }
            return true
        }
        val guideFragment = guideViewFragment
        if (guideFragment != null && guideFragment.isAdded && !guideFragment.isRemoving) {
            guideFragment.onBackPressed()
            return true
        }
        // A visible float window swallows back with no other action.
        if (DramaCommonWebView.floatWindow.isShowing)
            return true
        val innerBuyFragment = innerBuyFragment
        if (innerBuyFragment != null && innerBuyFragment.isAdded && !innerBuyFragment.isRemoving) {
            innerBuyFragment.onBackPressed()
            return true
        }
        if (newUserTipView != null) {
            // Test group 1004 also claims the award, but only when the asynchronous test result
            // arrives, after back has already been consumed.
            DataCenter.getInstance().getWithdrawGuideTest {
                if (UserUtil.isTestGroupCode1004(it)) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    presenter.receiveAward(true)
                }
            }


            DramaEventTracker.reportPopupClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
            newUserTipView!!.notifyWatchResult(false)
            return true
        }

        if (newUserTipUnlockSuccessView != null) {
            newUserTipUnlockSuccessView!!.notifyDismiss()
            return true
        }

        // A tab fragment is asked only if it is a LayoutBaseFragment, and back is consumed only if
        // it reports handling it.
        run {
            val tabFragment: Fragment? =
                (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)?.getFragment(selectedPosition)
            if (tabFragment is LayoutBaseFragment && tabFragment.onBackPressed()) {
                return true
            }
        }

        return super.onBackPressed()
    }

    /**
     * Serves one page per MainTab in the given list; createFragment and getFragment both return
     * tabs[position].getFragment(), and this class treats getFragment's result as the page at that
     * position. Positions outside the list throw IndexOutOfBoundsException.
     */
    class TabNewsFragmentFragmentStateAdapter(fragment: Fragment, private val tabs: List<MainTab>) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return tabs.size
        }

        override fun createFragment(position: Int): Fragment {
            return tabs[position].getFragment()
        }

        /**
         * Returns the same list object passed in, whose MainTab elements refreshTabUI marks as
         * selected.
         */
        fun getTabs(): List<MainTab> {
            return tabs
        }

        fun getFragment(position: Int): Fragment {
            return tabs[position].getFragment()
        }
    }



}
