/*
 * Shows an ad placement inside a translucent activity that centres it in a shrunken container, or
 * loads it with no page at all when the placement id is in AdPlacementConfig.blockedNames. The
 * companion launch methods store the caller's AdCallbackAdapter in a static field and start the
 * activity with the placement id and boolean flags as extras, with no transition animation.
 * initView then builds an AdLoader3 over the container and forwards its callbacks to that stored
 * adapter. callOnVideoFinish and callCloseTrack are shared across the callbacks, so a skip keeps
 * the page open on the next close and the close event is reported at most once per page. preload
 * warms the same placement with a detached container of matching size.
 */
package com.syvetor.drama.a.style

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.syvetor.basis.base.activity.BaseTransparentActivity
import com.syvetor.drama.R
import com.syvetor.drama.util.UserGroupTestManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.ActivityHelper
import unnamed.AdCallbackAdapter
import unnamed.AdError2
import unnamed.AdLoader3
import unnamed.AdPlacementConfig
import unnamed.DramaEventTracker
import unnamed.DramaViewState
import unnamed.StringDecoder

/**
 * description: 透明页内展示广告
 */
class CPOnSPage : BaseTransparentActivity() {
    /**
     * Loader created inside the posted block in initView. It stays null until then, so the
     * callbacks and handlers reach it only through safe calls.
     */
    private var dramaA: AdLoader3? = null
    /**
     * Set by onSkip. The next onClose consumes it and returns without finishing, which leaves the
     * page open with the close icon now visible.
     */
    private var callOnVideoFinish = false
    /**
     * Shared guard for the four close paths (close icon, content tap, onClose and auto-close after
     * a skip). Whichever runs first reports the close; the others only finish and notify.
     */
    private var callCloseTrack = false

    /**
     * Lazy, so the lookup happens after the content view is set. initView hides it and only onSkip
     * shows it again.
     */
    private val ivClose by lazy {
        findViewById<View>(R.id.iv_close)
    }

    override fun activityBackgroundColor(): Int {
        return R.color.color_00000000
    }

    override fun backgroundColor(): Int {
        return R.color.color_80000000
    }

    /**
     * Drops the exit animation after every finish, matching the zero animation the launch methods
     * apply on start.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Adjusts for display cutouts before the layout is inflated, then sets the navigation bar
     * colour from a colour resource.
     */
    override fun initBeforeContentView() {
        super.initBeforeContentView()
        ActivityHelper.fitNotch(this)
        val activity = this
        var navBarColor = R.color.color_000000
        BarUtils.setNavBarColor(activity, ContextCompat.getColor(this, navBarColor))
    }

    override fun initView() {
        val flContainer = findViewById<ViewGroup>(R.id.fl_container)
        ivClose.visibility = View.INVISIBLE
        // Posted so that flContainer is read after layout; inside initView itself its width and
        // height may still be zero.
        flContainer.post {
            val testEnable =
                UserGroupTestManager.instance.isEnabled()
            // With the user-group test enabled the width stays full; otherwise it is cut to 77%,
            // and the height always is. Example: a 1080 x 2000 container becomes 831 x 1540 with
            // the test off (1080 * 0.77 = 831.6, truncated by toInt), or 1080 x 1540 with it on.
            var width = if (testEnable)
                flContainer.width.toDouble()
            else
                flContainer.width * 0.77
            val height = flContainer.height * 0.77
            flContainer.layoutParams.width = width.toInt()
            flContainer.layoutParams.height = height.toInt()
            flContainer.requestLayout()
            // Extras written by the launch methods. A flag that was never put reads as false.
            val positionID = intent.getStringExtra(POSITION_ID)
            val cannotCancel = intent.getBooleanExtra(CANNOT_CANCEL, false)
            val autoClose = intent.getBooleanExtra(AUTO_CLOSE, false)
            // The placement id goes in as the request title, and the close report later reads that
            // same title back through getAdRequest.
            val viewState = DramaViewState()
            viewState.context = this
            viewState.title = positionID
            viewState.container = flContainer
            dramaA = AdLoader3(viewState)
            dramaA?.setAdListener(object : AdCallbackAdapter() {
                // Shows on this page as soon as loading finishes, so no separate show call is
                // needed.
                override fun onLoaded() {
                    super.onLoaded()
                    dramaA?.show(this@CPOnSPage)
                }

                // A close that follows a skip only clears the flag. Any other close finishes the
                // page, notifies the stored adapter and reports the close once.
                override fun onClose() {
                    super.onClose()
                    if (callOnVideoFinish) {
                        callOnVideoFinish = false
                    } else {
                        callOnVideoFinish = false
                        this@CPOnSPage.finish()
                        aListenerAdapter?.onClose()
                        if (!callCloseTrack) {
                            DramaEventTracker.reportAdClose(
                                dramaA?.getAdRequest()?.title,
                                StringDecoder.decode(
                                    byteArrayOf(),
                                    byteArrayOf()
                                )
                            )
                            callCloseTrack = true
                        }
                    }
                }

                // Any error ends the page and passes the message through unchanged.
                override fun onError(s: String?) {
                    super.onError(s)
                    this@CPOnSPage.finish()
                    aListenerAdapter?.onError(s)
                }

                // Close handlers are attached only when playback starts. Before that the page
                // cannot be dismissed: back is ignored and the icon is both invisible and without
                // a listener.
                override fun onVideoStart() {
                    super.onVideoStart()
                    ivClose.setOnClickListener {
                        this@CPOnSPage.finish()
                        aListenerAdapter?.onClose()
                        if (!callCloseTrack) {
                            DramaEventTracker.reportAdClose(
                                dramaA?.getAdRequest()?.title,
                                StringDecoder.decode(
                                    byteArrayOf(),
                                    byteArrayOf()
                                )
                            )
                            callCloseTrack = true
                        }
                        // Hands the click to the Sensors Data auto-track helper as a tracked view
                        // click.
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                    // Tapping the root of the inflated layout also closes the page, unless the
                    // cancel flag from the intent is true.
                    if (!cannotCancel) {
                        findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
                            .setOnClickListener {
                                this@CPOnSPage.finish()
                                aListenerAdapter?.onClose()
                                if (!callCloseTrack) {
                                    DramaEventTracker.reportAdClose(
                                        dramaA?.getAdRequest()?.title,
                                        StringDecoder.decode(
                                            byteArrayOf(),
                                            byteArrayOf()
                                        )
                                    )
                                    callCloseTrack = true
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                            }
                    }
                    aListenerAdapter?.onVideoStart()
                }

                // Reveals the close icon. With auto-close the page finishes at once; otherwise
                // callOnVideoFinish makes the next onClose leave the page open.
                override fun onSkip() {
                    super.onSkip()
                    callOnVideoFinish = true
                    ivClose.visibility = View.VISIBLE
                    aListenerAdapter?.onSkip()
                    if (autoClose) {
                        this@CPOnSPage.finish()
                        aListenerAdapter?.onClose()
                        if (!callCloseTrack) {
                            DramaEventTracker.reportAdClose(
                                dramaA?.getAdRequest()?.title,
                                StringDecoder.decode(
                                    byteArrayOf(),
                                    byteArrayOf()
                                )
                            )
                            callCloseTrack = true
                        }
                    }
                }

                // Any event callback ends the page before the error object is forwarded.
                override fun onEvent(error: AdError2?) {
                    super.onEvent(error)
                    this@CPOnSPage.finish()
                    aListenerAdapter?.onEvent(error)
                }
            })
            // A caller listener that extends LoaderListener gets the loader before loading starts,
            // so its own callbacks can reach it.
            val listener = aListenerAdapter
            if (listener is LoaderListener) {
                listener.setLoader(dramaA)
            }
            dramaA?.loadWithDefaultTimeout()
        }
    }

    override fun layoutResID(): Int {
        return R.layout.gz_cp_on_s_page
    }

    /**
     * Empty on purpose, so the page closes only through the ad callbacks or the close handlers.
     */
    override fun onBackPressed() {
    }

    companion object {

        /**
         * Intent extra keys, decoded once when the companion is initialised. The launch methods
         * decode their own keys on each call instead of reusing these.
         */
        private val POSITION_ID: String
        private val CANNOT_CANCEL: String
        private val AUTO_CLOSE: String

        init {
            POSITION_ID = StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            CANNOT_CANCEL = StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            AUTO_CLOSE = StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        }

        /**
         * Callbacks of the most recent launch. Each launch that opens the page overwrites it, and
         * the page reads it at callback time rather than holding its own copy, so a later launch
         * changes where an open page reports.
         */
        private var aListenerAdapter: AdCallbackAdapter? = null

        /**
         * Used when no page is shown. It forwards each callback to the caller's adapter and, once
         * loaded, shows the ad on whatever activity is on top at that moment. If there is none,
         * the show is skipped.
         */
        private class LauncherListener constructor(
            private val delegate: AdCallbackAdapter?,
            private val loader: AdLoader3
        ) : AdCallbackAdapter() {
            override fun onShow() {
                super.onShow()
                this.delegate?.onShow()
            }

            override fun onHide() {
                super.onHide()
                this.delegate?.onHide()
            }

            override fun onLoaded() {
                super.onLoaded()
                this.delegate?.onLoaded()
                val activity = ActivityUtils.getTopActivity()
                if (activity != null) {
                    this.loader.show(activity)
                }
            }

            override fun onClose() {
                super.onClose()
                this.delegate?.onClose()
            }

            override fun onError(msg: String?) {
                super.onError(msg)
                this.delegate?.onError(msg)
            }

            override fun onSkip() {
                super.onSkip()
                this.delegate?.onSkip()
            }

            override fun onReward() {
                super.onReward()
                this.delegate?.onReward()
            }

            override fun onVideoComplete() {
                super.onVideoComplete()
                this.delegate?.onVideoComplete()
            }

            override fun onVideoStart() {
                super.onVideoStart()
                this.delegate?.onVideoStart()
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                // 转发为关闭回调
                this.delegate?.onClose()
            }

            override fun onEvent(error: AdError2?) {
                super.onEvent(error)
                this.delegate?.onEvent(error)
            }
        }

        /**
         * Same loader setup as the page but with no container set. Showing is left to
         * LauncherListener, and a LoaderListener caller still receives the loader.
         */
        private fun launchDirectly(context: Context, pid: String, adListener: AdCallbackAdapter?) {
            val viewState = DramaViewState()
            viewState.context = context
            viewState.title = pid
            val adLoader = AdLoader3(viewState)
            adLoader.setAdListener(LauncherListener(adListener, adLoader))
            if (adListener is LoaderListener) {
                adListener.setLoader(adLoader)
            }
            adLoader.loadWithDefaultTimeout()
        }

        /**
         * Blocked placements bypass the page and load directly. Otherwise the page is started with
         * the placement id plus a boolean extra set to true.
         */
        fun launchNonCancelable(
            context: Context, pid: String,
            adListener: AdCallbackAdapter?
        ) {
            if (AdPlacementConfig.blockedNames.contains(pid)) {
                launchDirectly(context, pid, adListener)
                return
            }
            this.aListenerAdapter = adListener
            val intent = Intent(context, CPOnSPage::class.java)
            intent.putExtra(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ), pid
            )
            intent.putExtra(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ), true
            )
            context.startActivity(intent)
            // The transition is suppressed only when the context resolves to an activity; for any
            // other context the default animation stays.
            val activity =
                ActivityUtils.getActivityByContext(context)
            activity?.overridePendingTransition(0, 0)
        }

        /**
         * Same as launchNonCancelable except that the boolean extra is false.
         */
        fun launchCancelable(
            context: Context, pid: String,
            adListener: AdCallbackAdapter?
        ) {
            if (AdPlacementConfig.blockedNames.contains(pid)) {
                launchDirectly(context, pid, adListener)
                return
            }
            this.aListenerAdapter = adListener
            val intent = Intent(context, CPOnSPage::class.java)
            intent.putExtra(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ), pid
            )
            intent.putExtra(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ), false
            )
            context.startActivity(intent)
            val activity =
                ActivityUtils.getActivityByContext(context)
            activity?.overridePendingTransition(0, 0)
        }

        /**
         * Like launchCancelable, but adds a third boolean extra set to true.
         */
        fun launchAutoClose(
            context: Context, pid: String,
            adListener: AdCallbackAdapter?
        ) {
            if (AdPlacementConfig.blockedNames.contains(pid)) {
                launchDirectly(context, pid, adListener)
                return
            }
            this.aListenerAdapter = adListener
            val intent = Intent(context, CPOnSPage::class.java)
            intent.putExtra(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ), pid
            )
            intent.putExtra(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ), false
            )
            intent.putExtra(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ), true
            )
            context.startActivity(intent)
            val activity =
                ActivityUtils.getActivityByContext(context)
            activity?.overridePendingTransition(0, 0)
        }

        /**
         * Builds an unattached FrameLayout whose bounds are set by hand to the page container's
         * proportions, taken from the screen rather than a measured view. Example with a 1080 x
         * 2400 screen and the test off: right = 831 and bottom = 1848. With the test on, right =
         * 1080.
         */
        fun preload(context: Context, pid: String) {
            val viewState = DramaViewState()
            viewState.context = context
            viewState.title = pid
            val testEnable =
                UserGroupTestManager.instance.isEnabled()
            val width = if (testEnable)
                ScreenUtils.getScreenWidth()
            else
                (ScreenUtils.getScreenWidth() * 0.77).toInt()
            val flContainer = FrameLayout(context)
            flContainer.left = 0
            flContainer.right = width
            flContainer.top = 0
            flContainer.bottom = (ScreenUtils.getScreenHeight() * 0.77).toInt()
            viewState.container = flContainer
            AdLoader3(viewState).tryPreload()
        }
    }

    // 持有当前广告加载器的回调
    open class LoaderListener : AdCallbackAdapter() {
        /**
         * Visible as a plain field to Java subclasses as well as through the accessors. It is null
         * until launchDirectly or initView hands over the loader.
         */
        @JvmField
        protected var loader: AdLoader3? = null

        fun setLoader(loader: AdLoader3?) {
            this.loader = loader
        }

        fun getLoader(): AdLoader3? {
            return this.loader
        }
    }
}
