/*
 * Shows a non-cancelable tip dialog with a title, a content text carrying two clickable links, and
 * cancel and agree buttons. init finds the views in the layout and builds the linked content
 * through getVipAndSubscribeProtocolSpanB. It wires each button to dismiss the dialog and store
 * either agreeRunnable or cancelRunnable in runnable. callDismiss then runs that stored runnable
 * after the parent's dismiss work, so callers set the two public runnables to react to the user's
 * choice.
 */
package com.syvetor.drama.innerbuy

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.util.DramaStringUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import unnamed.StringDecoder

class DramaPlayTipDialog(context: Context) : AnimationDialog(context, R.style.drama_common_animation_dialog2) {
    /**
     * Holds the runnable chosen by the last button click; it stays null until a click, so
     * callDismiss then runs nothing.
     */
    private var runnable: Runnable? = null

    /**
     * Read only when a button is clicked, so callers may assign these after construction; null
     * means that choice has no follow-up action.
     */
    var agreeRunnable: Runnable? = null
    var cancelRunnable: Runnable? = null

    // Content text with two clickable, underline-free, coloured ranges
    private fun getVipAndSubscribeProtocolSpanB(): SpannableString {
        val hhStyleString = SpannableString(
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )

        // Each range starts at the length of one decoded string and ends at the length of another,
        // so link offsets come from text lengths rather than from searching the content; setSpan
        // throws if the end is below the start or past the text length.
        val hhStartLength = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        val hhEndLength = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length

        hhStyleString.setSpan(
            PrivacyPolicySpan(),
            hhStartLength,
            hhEndLength,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        hhStyleString.setSpan(
            DramaStringUtil.NoUnderlineSpan(),
            hhStartLength,
            hhEndLength,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Color.parseColor throws IllegalArgumentException if the decoded value is not a
        // recognised colour string.
        hhStyleString.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))),
            hhStartLength,
            hhEndLength,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )


        val hhMemberServiceStartLength = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        val hhMemberServiceEndLength = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        hhStyleString.setSpan(
            ServiceAgreementSpan(),
            hhMemberServiceStartLength,
            hhMemberServiceEndLength,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        hhStyleString.setSpan(
            DramaStringUtil.NoUnderlineSpan(),
            hhMemberServiceStartLength,
            hhMemberServiceEndLength,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        hhStyleString.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))),
            hhMemberServiceStartLength,
            hhMemberServiceEndLength,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return hhStyleString
    }

    override fun callDismiss() {
        super.callDismiss()
        runnable?.run()
    }

    override fun getLayoutResource(): Int {
        return R.layout.hh_drama_play_tip_dialog
    }

    override fun init() {
        // Back presses and outside touches cannot close the dialog, which leaves the two buttons
        // as the user's way out.
        setCancelable(false)
        val hhContentView = findViewById<TextView>(R.id.tv_content)
        val hhCancelView = findViewById<TextView>(R.id.tv_cancel)
        val hhConfirmView = findViewById<TextView>(R.id.tv_agree)
        val hhTitleView = findViewById<TextView>(R.id.tv_title)

        hhTitleView?.apply {
            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        hhContentView?.apply {
            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        hhCancelView?.apply {
            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        hhConfirmView?.apply {
            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }


        hhContentView?.apply {
            text = getVipAndSubscribeProtocolSpanB()
            // LinkMovementMethod is what routes taps to the ClickableSpans, and a transparent
            // highlight stops a coloured background from showing over a link while it is pressed.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
        hhCancelView?.setOnClickListener {
            dismiss()
            runnable = cancelRunnable
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        hhConfirmView?.setOnClickListener {
            dismiss()
            runnable = agreeRunnable
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

    }

    /**
     * Each link span navigates through DramaRouterPath and then reports the tapped view to the
     * Sensors analytics helper; ServiceAgreementSpan follows the same pattern with a different
     * route.
     */
    class PrivacyPolicySpan : ClickableSpan() {
        @SensorsDataInstrumented
        override fun onClick(widget: View) {
            DramaRouterPath.jumpToTask()
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }

    }

    class ServiceAgreementSpan : ClickableSpan() {

        @SensorsDataInstrumented
        override fun onClick(widget: View) {
            DramaRouterPath.jumpToWithDrawPage()
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }
    }
}
