/*
 * Fragment that shows a GuideView2 spotlight over a RoundedViewInfo and reports its dismissal
 * through a BooleanCallback. The holder may arrive before or after the view exists.
 * setDramaHolderBUIDone stores it and draws at once if the view is there. Otherwise onViewCreated
 * posts the drawing of the stored holder to run after the view is attached. Dismissal removes the
 * fragment and passes true for the back key, false for a tap.
 */
package com.syvetor.drama.guide

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.syvetor.drama.play.GuideView2
import unnamed.BooleanCallback
import unnamed.RoundedViewInfo

/**
 * 新手引导：盖在首页上的遮罩，高亮第一部剧。点高亮区域或遮罩（允许时）、按返回键（允许时）关闭，
 * 关闭时把是否由返回键关闭告诉回调。
 */
class GuideViewFragment : Fragment() {

    companion object {
        fun newInstance(callback: BooleanCallback<Boolean>): GuideViewFragment {
            val fragment = GuideViewFragment()
            fragment.callback = callback
            return fragment
        }
    }

    private var callback: BooleanCallback<Boolean>? = null
    private var enableBackPressed = true
    private var enableDismissByClickTheMask = true
    private var dramaHolder: RoundedViewInfo? = null
    private var guideView: GuideView2? = null

    fun setEnableBackPressed(enable: Boolean) {
        enableBackPressed = enable
    }

    fun setEnableDismissByClickTheMask(enable: Boolean) {
        enableDismissByClickTheMask = enable
    }

    fun setDramaHolderBUIDone(holder: RoundedViewInfo) {
        dramaHolder = holder
        // Draws now only when the view exists; otherwise onViewCreated picks the holder up later.
        guideView?.let { showGuide(it, holder) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = GuideView2(inflater.context)
        view.setBackgroundColor(Color.TRANSPARENT)
        // A tap on the highlight (touchOutside false) always closes the guide; a tap on the mask
        // closes it only when that is enabled.
        view.setGuideClickListener { touchOutside ->
            if (!touchOutside || enableDismissByClickTheMask) {
                dismiss(false)
            }
        }
        guideView = view
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is tied to the view lifecycle, so it goes away with the view. Because it is
        // enabled, it takes every back press while the guide shows, even when enableBackPressed is
        // false and the press then does nothing.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        })
        dramaHolder?.let { holder -> view.post { showGuide(view as GuideView2, holder) } }
    }

    fun onBackPressed() {
        if (enableBackPressed) {
            dismiss(true)
        }
    }

    private fun showGuide(view: GuideView2, holder: RoundedViewInfo) {
        view.setDramaHolder(holder)
        view.showGuide()
    }

    private fun dismiss(backPressed: Boolean) {
        // A fragment that is no longer attached is not removed again, and the callback is not
        // called.
        if (!isAdded) return
        // commitAllowingStateLoss lets the removal go through even after the activity has saved
        // its state.
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        callback?.onResult(backPressed)
    }

    override fun onDestroyView() {
        // Cleared so that setDramaHolderBUIDone does not draw into a destroyed view.
        guideView = null
        super.onDestroyView()
    }
}
