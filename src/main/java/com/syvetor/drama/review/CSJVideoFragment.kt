/*
 * Hosts a video widget fragment that the drama service builds, inside this fragment's own layout.
 * Once the view exists, onViewCreated asks the service for the widget. Its callback stores the
 * returned fragment and places it in R.id.container with its lifecycle capped at RESUMED.
 * onVideoPause and onVideoResume pass visibility changes to that stored fragment through
 * onHiddenChanged, so they do nothing until the callback has run.
 */
package com.syvetor.drama.review

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import unnamed.NativeAdBridge

@Route(path = "/Drama/CSJVideoFragment")
class CSJVideoFragment : LayoutBaseFragment() {
    private var csjFragment: Fragment? = null
    private fun buildDrawWidget() {
        // The lambda receives the widget fragment and a playback lifecycle; only the fragment is
        // kept here.
        ComponentManager.getInstance().getDramaService().createDrawWidget(context,
            true, 2, DrawWidgetCallbacks()) { drawWidgetView, playbackLifecycle ->
            csjFragment = drawWidgetView
            addFragment(drawWidgetView)
        }
    }

    override fun layoutResID(): Int {
        return R.layout.gz_csj_video_fragment
    }

    private fun addFragment(fragment: Fragment) {
        // Using replace means a repeated callback swaps out the earlier widget rather than
        // stacking a second one, and commitAllowingStateLoss lets the commit go through even after
        // state is saved.
        childFragmentManager.beginTransaction().replace(R.id.container, fragment)
            .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()
    }

    /**
     * onHiddenChanged is called directly, not through a hide transaction, so the fragment
     * manager's state is left unchanged.
     */
    fun onVideoPause() {
        csjFragment?.onHiddenChanged(true)
    }

    fun onVideoResume() {
        csjFragment?.onHiddenChanged(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built here because the target container only exists once the layout has been inflated.
        buildDrawWidget()
    }

    // Supplies a plain container view; all other callbacks are no-ops.
    class DrawWidgetCallbacks : NativeAdBridge {

        override fun createContainer(parent: ViewGroup): View {
            return FrameLayout(parent.context)
        }

        override fun onQuizBindData(
            view: View,
            options: List<String>,
            answer: Int,
            lastAnswer: Int,
            resultCallback: NativeAdBridge.ResultCallback,
            extra: Map<String, Any>
        ) {

        }

        override fun onVideoCompletion(extra: Map<String, Any>) {

        }

        override fun onVideoPlay(extra: Map<String, Any>) {

        }

        override fun onPageChange(position: Int, extra: Map<String, Any>?) {

        }

        override fun onRefreshFinish() {
        }

        override fun onVideoContinue(extra: Map<String, Any>?) {

        }
    }
}
