/*
 * Builds a DP SDK draw widget and forwards its page, video, refresh and quiz events to a
 * NativeAdBridge. loadDrawWidget creates the widget with a DrawPageListener bound to a fresh
 * DrawWidgetHolder. The listener records the current page in that holder. The holder's start and
 * stop then use that page to move the widget one page back or forward.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPAdListener
import com.bytedance.sdk.dp.IDPDrawListener
import com.bytedance.sdk.dp.IDPQuizHandler
import com.bytedance.sdk.dp.IDPWidget

class DpDrawFeedLoader {
    /**
     * Returns the holder even when the factory yields no widget; in that case widget and fragment
     * stay null.
     */
    fun loadDrawWidget(enableRefresh: Boolean = true, progressStyle: Int = 2, adBridge: NativeAdBridge): DrawWidgetHolder {
        val holder = DrawWidgetHolder()
        val widget = DPSdk.factory()
            .createDraw(
                DPWidgetDrawParams.obtain()
                    .enableRefresh(enableRefresh)
                    .progressBarStyle(progressStyle)
                    .drawContentType(1)
                    .drawChannelType(1)
                    .showGuide(false)
                    .hideFollow(true)
                    .hideChannelName(true)
                    .hideClose(true, null)
                    .listener(DrawPageListener(adBridge, holder))
                    .adListener(object : IDPAdListener() {})
            )
        holder.widget = widget
        holder.fragment = widget?.fragment
        return holder
    }

    class DrawWidgetHolder : NativeAdBridge.PlaybackLifecycle {
        var widget: IDPWidget? = null
        var fragment: Fragment? = null
        /**
         * Last page index reported by onDPPageChange, which stays -1 until the first change.
         */
        var pagePosition: Int = -1

        override fun pause() {}

        override fun resume() {}

        /**
         * Moves to the page after the last recorded one, which is page 0 if none was recorded yet.
         * Exceptions from the widget are swallowed.
         */
        override fun stop() {
            try {
                widget?.setCurrentPage(pagePosition + 1)
            } catch (_: Exception) {
            }
        }

        /**
         * Moves to the page before the last recorded one. With no page recorded yet, this requests
         * page -2.
         */
        override fun start() {
            try {
                widget?.setCurrentPage(pagePosition - 1)
            } catch (_: Exception) {
            }
        }
    }

    private class DrawPageListener(
        private val adBridge: NativeAdBridge,
        private val holder: DrawWidgetHolder,
    ) : IDPDrawListener() {
        override fun onDPPageChange(position: Int, extra: Map<String, Any>?) {
            super.onDPPageChange(position, extra)
            adBridge.onPageChange(position, extra)
            holder.pagePosition = position
        }

        override fun onDPVideoPlay(extra: Map<String, Any>?) {
            super.onDPVideoPlay(extra)
            adBridge.onVideoPlay(extra)
        }

        override fun onDPVideoContinue(extra: Map<String, Any>?) {
            super.onDPVideoContinue(extra)
            adBridge.onVideoContinue(extra)
        }

        override fun onCreateQuizView(container: ViewGroup?): View {
            val view = adBridge.createContainer(container)
            // Falls back to an empty FrameLayout on the app context when the bridge supplies no
            // container.
            return view ?: FrameLayout(AppContextHolder.getContext())
        }

        override fun onQuizBindData(
            view: View?,
            options: List<String>?,
            answer: Int,
            lastAnswer: Int,
            quizHandler: IDPQuizHandler?,
            map: Map<String, Any>?,
        ) {
            // Wraps the quiz handler in a lambda so the bridge can report answers without
            // depending on IDPQuizHandler. A null handler drops the result.
            adBridge.onQuizBindData(view, options, answer, lastAnswer, { result -> reportQuizResult(quizHandler, result) }, map)
        }

        private fun reportQuizResult(handler: IDPQuizHandler?, result: Int) {
            handler?.reportResult(result)
        }

        override fun onDPRefreshFinish() {
            super.onDPRefreshFinish()
            adBridge.onRefreshFinish()
        }

        override fun onDPVideoCompletion(extra: Map<String, Any>?) {
            super.onDPVideoCompletion(extra)
            adBridge.onVideoCompletion(extra)
        }
    }
}
