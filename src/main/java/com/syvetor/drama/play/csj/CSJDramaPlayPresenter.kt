/*
 * Fetches drama detail data and builds a drama-detail widget through DataCenter and the drama
 * service, handing each result to a replaceable DramaDetailCallback. The two requests are
 * independent, and each reads the listener only when its result arrives.
 */
package com.syvetor.drama.play.csj

import android.content.Context

import com.blankj.utilcode.util.SizeUtils
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter

import unnamed.ComponentLifecycle
import unnamed.DramaDetailCallback
import unnamed.DramaItem
import unnamed.StringDecoder
import unnamed.DimenResolver
import unnamed.Logger

class CSJDramaPlayPresenter(private var listener: DramaDetailCallback?) : ComponentLifecycle {

    /**
     * Dimension resources are converted from px to dp once, at construction, and reused for every
     * widget.
     */
    private val dp10Px = SizeUtils.px2dp(DimenResolver.getPixelSize(R.dimen.gz_dp_10).toFloat())
    private val dp20Px = SizeUtils.px2dp(DimenResolver.getPixelSize(R.dimen.gz_dp_20).toFloat())
    private val dp62Px = SizeUtils.px2dp(DimenResolver.getPixelSize(R.dimen.gz_dp_62).toFloat())

    override fun resume() {

    }

    override fun pause() {

    }

    override fun destroy() {

    }

    fun requestDramaDetail(oaid: String) {
        DataCenter.getInstance().requestDramaDetail(oaid) {
            Logger.logDebugWithTag(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            Logger.logDebugWithTag(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (listener == null))
            // If setListener(null) ran before the result arrived, the result is dropped.
            listener?.requestDramaDetailResult(it)
        }
    }

    fun createDramaDetail(context: Context, dramaItem: DramaItem) {
        // The second size argument defaults to the 20dp value and becomes 62dp only when both
        // flags match: (true, 2) gives 62, while (true, 1) keeps 20.
        DataCenter.getInstance().isLotteryAndLevelWithdrawVersion { haveLevelWithdrawVersion, lotteryVersion ->
            var dp = dp20Px
            // 判断抽奖和红包豆版本
            if (haveLevelWithdrawVersion && lotteryVersion == 2) {
                dp = dp62Px
            }
            // The listener is read once here and again when the widget arrives, so a listener
            // swapped in between receives the widget.
            ComponentManager.getInstance().getDramaService().createDramaDetailWidget(
                context, dramaItem.dramaInfo, dp10Px, dp, null, listener?.requestDramaDetailOnIGZDPDramaListener(
                    dramaItem
                )
            ) { widget ->
                listener?.requestDramaDetailResultDpWidget(widget)

            }
        }
    }

    fun getListener(): DramaDetailCallback? {
        return listener
    }

    fun setListener(listener: DramaDetailCallback?) {
        this.listener = listener
    }

}
