/*
 * Hosts a KS content page inside the container layout and shows the user's balance and a withdraw
 * entry above it. On view creation it fills the labels, shows the loading view, then waits on two
 * chained DataCenter callbacks before it builds and attaches the child page. On each resume it
 * forwards resume to that child and asks the presenter for a fresh balance, which arrives through
 * balanceInfoCallback.
 */
package com.syvetor.drama.home.kuaishou

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.SdkCore
import unnamed.DramaHomeView
import unnamed.DramaKSHomeView
import unnamed.StringDecoder
import unnamed.UserInfo3

class DramaKSHomeFragment: BasePresenterFragment<DramaKSHomePresenter>(), DramaKSHomeView,
        DramaHomeView {

    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Each lookup runs once, on first access; its result, including null when the root view is not
     * there yet, is kept for the life of this instance.
     */
    private val myPocketTextTv: TextView? by lazy{ view?.findViewById(R.id.my_pocket_text_tv) }
    private val amountTv: TextView? by lazy { view?.findViewById(R.id.amount_tv) }
    private val amountUnitTv: TextView? by lazy { view?.findViewById(R.id.amount_unit_tv) }
    private val withdrawTv: TextView? by lazy { view?.findViewById(R.id.withdraw_tv) }
    private val containerLayout: View? by lazy { view?.findViewById(R.id.container_layout) }
    private val pageLoadingView: View? by lazy { view?.findViewById(R.id.page_loading) }

    /**
     * Top offset of the container inside its parent, or 0 when the container cannot be found.
     */
    override fun getDramaDataTop(): Int {
        return containerLayout?.top ?: 0
    }

    private var ksTubePageFragment: Fragment? = null

    override fun newBasePresenter(): DramaKSHomePresenter {
        // Linking the view back here is what lets the presenter's balance result reach
        // balanceInfoCallback.
        presenter = DramaKSHomePresenter().apply {
            view = this@DramaKSHomeFragment
        }
        return presenter
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_ks_home_fragment;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Loading stays visible until requestData's inner callback calls hideLoading.
        showLoading()
        requestData()
    }

    private fun initView() {
        myPocketTextTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        amountUnitTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        withdrawTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // The click opens the withdraw route and then reports the click to Sensors analytics.
        withdrawTv?.setOnClickListener {
            DramaRouterPath.jumpToWithDrawDefault(activity)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * The content page is built only after both callbacks have returned: unlock config first, then
     * the withdrawable check.
     */
    private fun requestData() {
        // 检查是否需要全解锁
        DataCenter.getInstance().getUnlockEpisodeConfig { globalUnlockEpisode ->
            DataCenter.getInstance().checkWithdrawable { withdraw ->
                try {
                    // When withdrawal is possible, Int.MAX_VALUE counts every episode as unlocked;
                    // otherwise the global value is used, so a config of 5 gives unlockNum 5.
                    val unlockNum = if (withdraw) Int.MAX_VALUE else globalUnlockEpisode
                    // 创建快手内容页
                    val dramaKSContentPage = ComponentManager.getInstance().getDramaKSService().createContentPage(
                        this.context, SdkCore.getConfig().getKsPosId(), unlockNum, 1) { tubeInfo ->
                        tubeInfo?.let {
                            // The play screen opens only for a non-null tubeInfo while the
                            // fragment still has a context.
                            this.context?.let {
                                // 打开自己的详情页
                                DramaPlayActivity.startWithParams(it, tubeInfo)
                            }
                        }
                    }
                    // Kept so onResume can forward lifecycle calls to this child.
                    ksTubePageFragment = dramaKSContentPage.fragment
                    ksTubePageFragment?.let {
                        // The state-loss variant lets the commit go through even when the callback
                        // arrives after state was saved.
                        childFragmentManager.beginTransaction().replace(R.id.container_layout, it)
                                .commitAllowingStateLoss()
                    }
                } catch (ex: Exception) {
                }
                // This runs after the try block, so loading is hidden whether the page was built
                // or creation threw.
                hideLoading()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Forwarding happens only once the child is added; before that, resume is not passed on.
        if (ksTubePageFragment?.isAdded == true) {
            ksTubePageFragment?.let {
                it.onResume()
                it.userVisibleHint = true
            }
        }
        // The balance is fetched again on every resume, not only on first display.
        presenter.requestBalanceInfo()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    override fun balanceInfoCallback(balanceInfo: UserInfo3.BalanceInfo) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // The balance text is shown exactly as it is received.
        amountTv?.text = balanceInfo.showBalance
    }

    override fun showLoading() {
        pageLoadingView?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        pageLoadingView?.visibility = View.GONE
    }

}
