/*
 * A FrameLayout that implements DokitPanel by forwarding each panel call to an inner view chosen
 * at construction. The init block asks OperateModeUtil for the operate mode and, depending on it
 * and on DataCenter's withdraw settings, adds either DramaBalanceView2 or DramaBalanceView1 as a
 * child. While attached to a window, it listens on the default EventBus for AwardEvent and
 * refreshes the inner view.
 */
package com.syvetor.drama.play

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AwardEvent
import unnamed.DokitPanel
import unnamed.MovieTicketBalanceBean

class DramaBalanceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), DokitPanel {

    /**
     * Stays null until the mode callback runs; until then the forwarded calls do nothing and
     * onBackPressed returns false.
     */
    private var innerView: DokitPanel? = null

    override fun showAt(
        parent: ViewGroup?,
        parentChildRect: IntArray?,
        anchorCenter: IntArray?,
        sourceCenter: MovieTicketBalanceBean
    ) {
        // The container is made visible even when no inner view exists yet.
        visibility = View.VISIBLE
        innerView?.showAt(parent, parentChildRect, anchorCenter, sourceCenter)
    }

    override fun dismiss() {
        innerView?.dismiss()
    }

    override fun refresh() {
        innerView?.refresh()
    }

    override fun setTouchable(touchable: Boolean) {
        innerView?.setTouchable(touchable)
    }

    override fun onBackPressed(): Boolean = innerView?.onBackPressed() ?: false

    override fun showWithdrawHint() {
        innerView?.showWithdrawHint()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Registration is paired with detach below, so the bus only holds this view while it is in
        // a window.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    init {

        // Pick the inner balance view by operate mode and withdraw version
        OperateModeUtil.getInstance().getOperateMode {
            // Examples: mode 5 always picks DramaBalanceView2; any other mode with red envelopes
            // enabled and withdraw version 2 also picks it; enabled with version 1, or disabled,
            // picks DramaBalanceView1.
            if (it == 5) {
                DramaBalanceView2(context).also {
                    innerView = it
                    addView(it)
                }
            } else {
                DataCenter.getInstance().isLotteryAndLevelWithdrawVersion { redEnvelopeEnable, withdrawVersion ->
                    if (redEnvelopeEnable && withdrawVersion == 2) {
                        DramaBalanceView2(context).also {
                            innerView = it
                            addView(it)
                        }
                    } else {
                        DramaBalanceView1(context).also {
                            innerView = it
                            addView(it)
                        }
                    }
                }
            }
        }
    }


    /**
     * Delivered on the main thread, so refresh can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBalanceEvent(event: AwardEvent) {
        refresh()
    }
}
