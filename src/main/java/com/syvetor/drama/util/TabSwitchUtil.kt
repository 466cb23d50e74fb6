/*
 * Decides whether a tab switch should show an ad, and shows one after a minimum interval once the
 * target tab has loaded. isNeedShowSwitchAd turns the operate mode and withdraw-guide test group
 * into a yes/no answer. checkShowSwitchAd checks the time since lastLoadTime, then calls loadA
 * right away or after DramaFuliFragment or DramaMineFragment reports that it has loaded. loadA
 * gets two placement IDs from getAPosition, builds a weighted LoadRequest and starts it; when the
 * video starts, lastLoadTime is updated and both placements are preloaded again. The interval,
 * timestamp, pending flags and cached placements live in the companion object, so they are shared
 * process-wide.
 */
package com.syvetor.drama.util

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.fuli.DramaFuliFragment
import com.syvetor.drama.mine.DramaMineFragment
import unnamed.AdCallbackAdapter
import unnamed.AdError2
import unnamed.AdPlacementConfig
import unnamed.i1Ii1IIlIi

class TabSwitchUtil private constructor() {
    /**
     * Creates the one instance when the holder is first used; because the constructor is private,
     * getInstance is the only way to get it.
     */
    object SingletonHolder {
        private val instance = TabSwitchUtil()
        fun getInstance(): TabSwitchUtil {
            return instance
        }
    }

    companion object {
        // 记录是否已注册页面加载完成后的回调
        private var mineSwitchPending = false
        /**
         * Neither flag is reset anywhere in this class, so each tab registers at most one
         * load-finished callback per process.
         */
        private var fuliSwitchPending = false

        /**
         * A start value of zero makes the first interval check pass, because the current time
         * minus zero is larger than any interval.
         */
        private var lastLoadTime: Long = 0L
        /**
         * Used until the async config request returns, and kept if the config is null or its
         * interval is not positive.
         */
        private var intervalMillis: Long = 60_000L

        fun getInstance(): TabSwitchUtil = SingletonHolder.getInstance()

        /**
         * Runs when the companion object is first touched, for example on the first getInstance
         * call, so the config request starts once per process.
         */
        init {
            initAdIntervalSec()
        }

        private fun initAdIntervalSec() {
            DataCenter.getInstance().requestFastAdConfig { config ->
                if (config != null && config.interactionAdIntervalSec > 0) {
                    // Converts seconds to milliseconds, for example 30 becomes 30000.
                    intervalMillis = (config.interactionAdIntervalSec * 1000).toLong()
                    i1Ii1IIlIi.li1llI1ll(byteArrayOf(), byteArrayOf())
                    val intervalLog = i1Ii1IIlIi.li1llI1ll(byteArrayOf(), byteArrayOf()) + config.interactionAdIntervalSec + ""
                }
            }
        }

        /**
         * Changed only through setSwitchAdEnabled and read when a load finishes in loadA.
         */
        private var switchAdEnabled: Boolean = true

        /**
         * 根据运营模式动态拿到 A/B 心位 ID
         */
        private var positionA = ""
        /**
         * An empty string means not yet resolved; getAPosition treats the pair as cached only when
         * both values are non-empty.
         */
        private var positionB = ""
    }

    /**
     * The result arrives asynchronously through callback. It is true only for modes 1, 4 and 5
     * with a matching test group; any other mode answers false without fetching test data.
     */
    fun isNeedShowSwitchAd(callback:((isNeed:Boolean) ->Unit)) {
        val ins = OperateModeUtil.getInstance()

        ins.getOperateMode { operateMode ->
            when(operateMode) {
                1 -> {
                    // Mode 1 accepts any of four test groups.
                    DataCenter.getInstance().getWithdrawGuideTest {
                        val isNeed = UserUtil.isTestGroupCode1005(it) || UserUtil.isTestGroupCode1102(it) ||
                                UserUtil.isTestGroupCode1103(it) || UserUtil.isTestGroupCode1104(it)
                        callback.invoke(isNeed)
                    }
                }
                4, -> {
                    DataCenter.getInstance().getWithdrawGuideTest {
                        val isNeed = UserUtil.isTestGroupCode5(it) || UserUtil.isTestGroupCode6(it) ||
                                UserUtil.isTestGroupCode7(it) || UserUtil.isTestGroupCode8(it) ||
                                UserUtil.isTestGroupCode9(it) || UserUtil.isTestGroupCode13(it) ||
                                UserUtil.isTestGroupCode11(it) || UserUtil.isTestGroupCode12(it) ||
                                UserUtil.isTestGroupCode10(it) || UserUtil.isTestGroupCode14(it)
                        callback.invoke(isNeed)
                    }
                }

                5 -> {

                    // Mode 5 accepts a single test group.
                    DataCenter.getInstance().getWithdrawGuideTest {
                        val isNeed = UserUtil.isTestGroupCode2001(it)
                        callback.invoke(isNeed)
                    }
                }
                else -> {
                    callback.invoke(false)

                }
            }
        }
    }



    /**
     * 预加载：同时拉两个心位到缓存
     */
    fun preLoadTabSwitchAd(activity: Activity) {
        // Preloads both placements: posA through CPOnSPage and posB through ACompareLoadCenter's
        // page preload.
        getAPosition { posA, posB ->
            i1Ii1IIlIi.li1llI1ll(byteArrayOf(), byteArrayOf())
            val placementLog = i1Ii1IIlIi.li1llI1ll(byteArrayOf(), byteArrayOf()) + AdPlacementConfig.getDefaultLabel()
            i1Ii1IIlIi.li1llI1ll(byteArrayOf(), byteArrayOf())
            i1Ii1IIlIi.li1llI1ll(byteArrayOf(), byteArrayOf())

            CPOnSPage.preload(activity, posA)
            ACompareLoadCenter.instance.preloadPage(posB, activity)
        }
    }

    fun setSwitchAdEnabled(enable: Boolean) {
        switchAdEnabled = enable
    }


    /**
     * fragmentName is compared with the simple class names of the two tab fragments; any other
     * name does nothing once the interval check has passed.
     */
    fun checkShowSwitchAd(contextActivity: Activity, fragmentName: String) {

        i1Ii1IIlIi.li1llI1ll(byteArrayOf(), byteArrayOf())
        val fragmentNameLog = i1Ii1IIlIi.li1llI1ll(byteArrayOf(), byteArrayOf()) + fragmentName

        i1Ii1IIlIi.li1llI1ll(byteArrayOf(), byteArrayOf())
        val fragmentClassName = i1Ii1IIlIi.li1llI1ll(byteArrayOf(), byteArrayOf()) +  DramaFuliFragment::class.simpleName

        i1Ii1IIlIi.li1llI1ll(byteArrayOf(), byteArrayOf())
        val mineFragmentClassName = i1Ii1IIlIi.li1llI1ll(byteArrayOf(), byteArrayOf()) +  DramaMineFragment::class.simpleName

        val currentTime = System.currentTimeMillis()
        val timeDiff = currentTime - lastLoadTime
        // Example: with a 60000 ms interval and the last video 10000 ms ago, timeDiff is 10000, so
        // the method returns without loading.
        if (timeDiff < intervalMillis) {
            // 没达到间隔
            i1Ii1IIlIi.li1llI1ll(byteArrayOf(), byteArrayOf())
            val intervalLog = i1Ii1IIlIi.li1llI1ll(byteArrayOf(), byteArrayOf()) + timeDiff +
                    i1Ii1IIlIi.li1llI1ll(byteArrayOf(), byteArrayOf()) + intervalMillis +
                    i1Ii1IIlIi.li1llI1ll(byteArrayOf(), byteArrayOf())
            return
        }

        if (fragmentName == DramaFuliFragment::class.simpleName) {
            // If the fragment has already loaded, the ad loads now; otherwise one callback is
            // registered and loads it after the fragment finishes.
            if (DramaFuliFragment.isFragmentLoadFinish.get()) {
                // 条件已满足，直接加载
                loadA(contextActivity)
            } else if (!fuliSwitchPending) {
                fuliSwitchPending = true
                // rebateFragment 首次加载完
                DramaFuliFragment.whenFragmentLoaded { loadA(contextActivity) }
            }
        }
        else if (fragmentName == DramaMineFragment::class.simpleName) {

            if (DramaMineFragment.getIsFragmentLoadFinish().get()) {
                loadA(contextActivity)
            } else if (!mineSwitchPending) {
                mineSwitchPending = true
                DramaMineFragment.whenFragmentLoaded { loadA(contextActivity) }
            }
        }



    }

    /**
     * Returns the cached pair when both IDs are set. Otherwise it asks for the operate mode: modes
     * 1, 4 and 5 cache the default label as posA and a mode-specific value as posB. Other modes
     * pass two empty strings and cache nothing, so the next call asks again.
     */
    private fun getAPosition(callback: (posA: String, posB: String) -> Unit) {
        if (positionA.isNotEmpty() && positionB.isNotEmpty()) {
            callback.invoke(positionA, positionB)
            return
        }
        val ins = OperateModeUtil.getInstance()

        ins.getOperateMode { operateMode ->
            when(operateMode) {
                1 -> {
                    positionA = AdPlacementConfig.getDefaultLabel()
                    positionB = i1Ii1IIlIi.li1llI1ll(byteArrayOf(), byteArrayOf())
                    callback.invoke(positionA, positionB)

                }
                4, -> {
                    positionA = AdPlacementConfig.getDefaultLabel()
                    positionB = i1Ii1IIlIi.li1llI1ll(byteArrayOf(), byteArrayOf())
                    callback.invoke(positionA, positionB)
                }

                5 -> {
                    positionA = AdPlacementConfig.getDefaultLabel()
                    positionB = i1Ii1IIlIi.li1llI1ll(byteArrayOf(), byteArrayOf())

                    callback.invoke(positionA, positionB)

                }
                else -> {

                    callback.invoke("", "")
                }
            }
        }

    }


    private fun loadA(contextActivity: Activity) {
        getAPosition { posA, posB ->
            val loadRequest = ACompareLoadCenter.LoadRequest().apply {
                this.activity = contextActivity
                // Both placements get ratio 1.0; only posA also gets status 1.
                this.weights = mutableMapOf(
                    posA to ACompareLoadCenter.LoadRequest.LoadWeight().apply {
                        this.ratio = 1.0
                        this.status = 1
                    },
                    posB to ACompareLoadCenter.LoadRequest.LoadWeight().apply {
                        this.ratio = 1.0
                    }
                )
                // Callbacks run on the request built in this apply block, so this@apply below is
                // that LoadRequest.
                this.callback = object : AdCallbackAdapter() {
                    override fun onLoaded() {
                        super.onLoaded()
                        i1Ii1IIlIi.li1llI1ll(byteArrayOf(), byteArrayOf())
                        i1Ii1IIlIi.li1llI1ll(byteArrayOf(), byteArrayOf())

                        // The interval is checked again because loading is asynchronous, and
                        // another video may have started and moved lastLoadTime since
                        // checkShowSwitchAd ran.
                        val currentTime = System.currentTimeMillis()
                        val timeDiff = currentTime - lastLoadTime
                        if (timeDiff < intervalMillis) {
                            // 没达到间隔
                            i1Ii1IIlIi.li1llI1ll(byteArrayOf(), byteArrayOf())
                            val intervalLog = i1Ii1IIlIi.li1llI1ll(byteArrayOf(), byteArrayOf()) + timeDiff +
                                    i1Ii1IIlIi.li1llI1ll(byteArrayOf(), byteArrayOf()) + intervalMillis +
                                    i1Ii1IIlIi.li1llI1ll(byteArrayOf(), byteArrayOf())
                            return
                        }
                        if (switchAdEnabled) {
                            i1Ii1IIlIi.li1llI1ll(byteArrayOf(), byteArrayOf())
                            i1Ii1IIlIi.li1llI1ll(byteArrayOf(), byteArrayOf())
                        }else {
                            // Opens the page with the same request whose load just finished.
                            ACompareLoadCenter.instance.openPage(this@apply)
                        }
                    }
                    override fun onClose() {
                        super.onClose()
                    }
                    override fun onError(error: String?) {
                        super.onError(error)
                        i1Ii1IIlIi.li1llI1ll(byteArrayOf(), byteArrayOf())
                        val errorLog = i1Ii1IIlIi.li1llI1ll(byteArrayOf(), byteArrayOf()) + error
                    }
                    override fun onVideoStart() {
                        super.onVideoStart()
                        // The throttle is counted from when a video actually starts, not from load
                        // time. Preloading right after this keeps ads cached for the next tab
                        // switch.
                        lastLoadTime = System.currentTimeMillis()
                        // 更新上次加载时间
                        preLoadTabSwitchAd(contextActivity)
                    }
                    // error may be null, so its message is read with a safe call.
                    override fun onEvent(error: AdError2?) {
                        super.onEvent(error)
                        i1Ii1IIlIi.li1llI1ll(byteArrayOf(), byteArrayOf())
                        val eventLog = i1Ii1IIlIi.li1llI1ll(byteArrayOf(), byteArrayOf()) + error?.message
                    }
                }
            }
            ACompareLoadCenter.instance.startLoad(loadRequest)
        }
    }

}
