/*
 * Works out which operating mode the app runs in and caches it, keeping two separate values: a
 * cached mode and a real mode. Each comes from a string fetched through DataCenter and is matched
 * against decoded markers. Both getters handle the fetched answer on the main thread. Both also
 * answer from their cache on later calls without fetching again. Changes to the cached mode are
 * passed to registered listeners. The synchronous checks read the caches directly, so they report
 * "not that mode" until the matching async getter has finished at least once.
 */
package com.syvetor.drama.util

import java.util.concurrent.CopyOnWriteArrayList
import androidx.annotation.IntDef
import com.syvetor.drama.datacenter.DataCenter
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import unnamed.MainThreadRunner
import unnamed.StringDecoder

class OperateModeUtil {

    /**
     * Limits the annotated Int values to the seven mode constants. Because the retention is
     * SOURCE, the check only exists for lint and is gone at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.TYPE)
    @IntDef(
        value = [
            MODE_WEAK_NET_EARN,
            MODE_VIP,
            MODE_BIG_CASHBACK,
            MODE_LOTTERY_WITHDRAW,
            MODE_BIG_CASHBACK_TRY_OUT,
            MODE_SIXTH,
            MODE_SEVENTH
        ]
    )
    annotation class OperateMode

    /**
     * 模式定义
     */
    companion object {
        const val MODE_WEAK_NET_EARN: Int = 1
        const val MODE_VIP: Int = 2
        const val MODE_BIG_CASHBACK: Int = 3
        const val MODE_LOTTERY_WITHDRAW: Int = 4
        const val MODE_BIG_CASHBACK_TRY_OUT: Int = 5

        const val MODE_SIXTH: Int = 6
        const val MODE_SEVENTH: Int = 7

        private const val MODE_NONE : Int = 0
        /**
         * Stays MODE_NONE (0) until getOperateMode resolves a value, and this unset value is what
         * makes getOperateMode go to DataCenter.
         */
        private var cachedMode: Int = MODE_NONE

        //真实模式
        @JvmField
        var realMode: Int = MODE_NONE
        /**
         * Listeners fire only when the value actually differs from the stored one. For example,
         * going from 0 to 3 notifies them, but setting 3 again while it is already 3 does not.
         */
        fun setCachedMode(mode: @OperateMode Int) {
            val changed = cachedMode != mode
            cachedMode = mode
            if (changed) {
                getInstance().modeChangedListeners.forEach { it(mode) }
            }
        }
        /**
         * Assigns with no comparison and notifies no listeners, unlike setCachedMode.
         */
        fun setRealMode(mode: @OperateMode Int) {
            realMode = mode
        }

        fun getRealMode(): @OperateMode Int {
            return realMode
        }
        /**
         * 工具获取
         */
        fun getInstance() = SingletonHolder.getInstance()
    }

    /** Holder 进行懒加载 */
    private object SingletonHolder {
        /**
         * Created on first access to the holder object, which gives one shared instance without
         * explicit locking.
         */
        private val util = OperateModeUtil()
        fun getInstance() = util
    }

    /**
     * A CopyOnWriteArrayList lets setCachedMode iterate while other threads add listeners. A
     * listener added during a notification pass is only called on later changes.
     */
    private val modeChangedListeners = CopyOnWriteArrayList<(Int) -> Unit>()

    /** 运营模式确定或变化时通知 */
    fun addOnModeChangedListener(listener: (@OperateMode Int) -> Unit) {
        modeChangedListeners.add(listener)
    }

    /** 是否已确定为某个运营模式 */
    fun isOperateMode(mode: Int): Boolean = mode != MODE_NONE

    /**
     * 当前的运营模式
     */
    fun getOperateMode(block :((@OperateMode Int) -> Unit)) {
        // When nothing is cached, this branch fetches the user mode, maps it, caches it and then
        // calls the block. Each call made before the first answer is cached starts its own fetch.
        if(cachedMode == MODE_NONE) {
            DataCenter.getInstance().getUserMode {
                MainThreadRunner.runOnMainThread({
                    // A null or empty answer leads to a membership query, giving MODE_VIP for
                    // members and MODE_WEAK_NET_EARN otherwise. A non-empty answer is tested
                    // against the markers in order, the first match wins, and any unmatched string
                    // falls back to MODE_WEAK_NET_EARN.
                    if(it.isNullOrEmpty()) {
                        //更默认的情况下， 会查看是否是会员
                        DataCenter.getInstance().isMemberUser {
                            if(it) {
                                setCachedMode(MODE_VIP)
                                block(MODE_VIP)
                            } else {
                                setCachedMode(MODE_WEAK_NET_EARN)
                                block(MODE_WEAK_NET_EARN)
                            }
                        }
                    } else if(it.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                        setCachedMode(MODE_BIG_CASHBACK)
                        block(MODE_BIG_CASHBACK)
                    } else if(it.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                        setCachedMode(MODE_LOTTERY_WITHDRAW)
                        block(MODE_LOTTERY_WITHDRAW)
                    } else if(it.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                        setCachedMode(MODE_BIG_CASHBACK_TRY_OUT)
                        block(MODE_BIG_CASHBACK_TRY_OUT)
                    } else {
                        setCachedMode(MODE_WEAK_NET_EARN)
                        block(MODE_WEAK_NET_EARN)
                    }
                }, false)
            }

            //并取一下真实模式， 缓存下来， 后续不变更
            getRealOperateMode()
        } else {
            // Even on a cache hit the block is posted through MainThreadRunner rather than called
            // inline. Callers therefore get the result on the main thread in both branches.
            MainThreadRunner.runOnMainThread({
                block(cachedMode)
            }, false)
        }
    }

    /**
     * @return true 为是, 否则为不是
     */
    fun isCachedModeTryOut(): Boolean {
        return cachedMode == MODE_BIG_CASHBACK_TRY_OUT
    }

    /**
     * Resolves the cached mode first and then the real mode. The block receives the cached mode
     * together with the real mode, which getRealOperateMode has set just before it calls back.
     * Passing no block still fills both caches.
     */
    fun getAllOperateMode(block: ((@OperateMode Int, @OperateMode Int) -> Unit)? = null) {
        getOperateMode { operateMode ->
            getRealOperateMode { realOperateMode ->
                block?.invoke(operateMode, getRealMode())
            }
        }
    }

    fun getRealOperateMode(block: ((@OperateMode Int) -> Unit)? = null) {
        // Resolves realMode once, and later calls reuse it. setRealMode is the only way it changes
        // afterwards.
        if(realMode == MODE_NONE) {
            DataCenter.getInstance().getRealUserMode {
                MainThreadRunner.runOnMainThread({
                    // Here a null or empty answer maps to MODE_BIG_CASHBACK rather than
                    // MODE_WEAK_NET_EARN. Unlike the cached mode, the markers for modes 6 and 7
                    // are tested before the others, so a string containing both a mode-6 marker
                    // and a mode-3 marker gives 6.
                    if(it.isNullOrEmpty()) {
                        setRealMode(MODE_BIG_CASHBACK)
                        block?.invoke(MODE_BIG_CASHBACK)
                    }
                    //优先判断第六、第七模式
                    else if(it.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                        setRealMode(MODE_SIXTH)
                        block?.invoke(MODE_SIXTH)
                    } else if(it.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                        setRealMode(MODE_SEVENTH)
                        block?.invoke(MODE_SEVENTH)
                    }
                    else if(it.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                        setRealMode(MODE_BIG_CASHBACK)
                        block?.invoke(MODE_BIG_CASHBACK)
                    } else if(it.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                        setRealMode(MODE_LOTTERY_WITHDRAW)
                        block?.invoke(MODE_LOTTERY_WITHDRAW)
                    } else if(it.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                        setRealMode(MODE_BIG_CASHBACK_TRY_OUT)
                        block?.invoke(MODE_BIG_CASHBACK_TRY_OUT)
                    } else {
                        setRealMode(MODE_WEAK_NET_EARN)
                        block?.invoke(MODE_WEAK_NET_EARN)
                }
                }, false)
            }
        } else {
            // The block is optional, so the no-argument call made from getOperateMode only fills
            // realMode.
            MainThreadRunner.runOnMainThread({
                block?.invoke(realMode)
            }, false)
        }
    }
    //是第六模式
    fun isRealModeSixth(): Boolean {
        // Reads realMode as it currently stands, so this returns false until getRealOperateMode
        // has completed.
        return realMode == MODE_SIXTH
    }
    //是第七模式
    fun isRealModeSeventh(): Boolean {
        return realMode == MODE_SEVENTH
    }

    /**
     * 是不是超级会员
     */
    fun isOperateModeVIP(block: (Boolean) -> Unit) {
        // Returns true only for MODE_VIP, which the cached path assigns when the user-mode string
        // is empty and the membership query is true.
        getOperateMode {
            if(it == MODE_VIP) {
                block(true)
            } else {
                block(false)
            }
        }
    }

    /**
     * 是不是大红包
     */
    fun isOperateModeBigCashBack(block: (Boolean) -> Unit) {
        getOperateMode {
            if(it == MODE_BIG_CASHBACK) {
                block(true)
            } else {
                block(false)
            }
        }
    }

    /**
     * 是不是转盘提现的模式
     */
    fun isOperateModeLotteryAndLevelWithdraw(block: (Boolean) -> Unit) {
        getOperateMode {
            if(it == MODE_LOTTERY_WITHDRAW) {
                block(true)
            } else {
                block(false)
            }
        }
    }

    /**
     * 是不是大红包弱网版本
     */
    fun isOperateModeWeakNetEarn(block: (Boolean) -> Unit) {
        getOperateMode {
            if(it == MODE_WEAK_NET_EARN) {
                block(true)
            } else {
                block(false)
            }
        }
    }

    /**
     * These pure checks test a mode value the caller passes in and read no cached state.
     */
    fun isBigCashbackTryOutMode(mode : @OperateMode Int): Boolean {
        return mode == MODE_BIG_CASHBACK_TRY_OUT
    }

    fun isWeakNetEarnMode(mode : @OperateMode Int): Boolean {
        return mode == MODE_WEAK_NET_EARN
    }

    fun isLotteryWithdrawMode(mode : @OperateMode Int): Boolean {
        return mode == MODE_LOTTERY_WITHDRAW
    }


    /**
     * 是不是转盘提现的模式
     */
    fun isOperateModeLotteryAndLevelWithdraw1(block: (Boolean) -> Unit) {
        // Ignores the cached mode and asks DataCenter for the flag and version each time. The
        // result is true only when the flag is on and the version is exactly 1.
        DataCenter.getInstance().isLotteryAndLevelWithdrawVersion { enable, version ->
            if((enable && version == 1)){
                block(true)
            }else{
                block(false)
            }
        }

    }

    /**
     * 是不是转盘提现的模式
     */
    fun isOperateModeLotteryAndLevelWithdraw2(block: (Boolean) -> Unit) {
        DataCenter.getInstance().isLotteryAndLevelWithdrawVersion { enable, version ->
            if((enable && version == 2)){
                block(true)
            }else{
                block(false)
            }
        }
    }

    /**
     * 转盘提现开启 开启规则为 转盘模式开启， 且 isModeTwo 为 true
     */
    fun isLotteryWithdrawActive(): Boolean {
        // A synchronous check that also requires DataCenter's isModeTwo. It is false while the
        // cached mode is still unresolved.
        return cachedMode == MODE_LOTTERY_WITHDRAW && DataCenter.getInstance().isModeTwo()
    }



    /**
     * 是不是大红包试验模式
     */
    fun isBigCashbackTryOutMode(block: (Boolean) -> Unit) {
        // This is the callback overload of isBigCashbackTryOutMode. It resolves the cached mode
        // first, whereas the Int overload only compares its argument.
        getOperateMode {
            if(it == MODE_BIG_CASHBACK_TRY_OUT) {
                block(true)
            } else {
                block(false)
            }
        }
    }


}
