/*
 * Wraps the content SDK behind one shared instance that starts the SDK on demand and hands out
 * drama data, drama pages, a video feed widget and news tabs. Requests that need the SDK go
 * through ensureSdkReady, which runs the work at once when initialized is set, or otherwise starts
 * the SDK and reports failure so the request reposts itself on the main thread 200 ms later. The
 * initialized and starting flags are shared across all those requests: starting blocks a second
 * concurrent start, and the start callback sets initialized. The Ks drama methods skip this gate
 * and delegate straight to dramaKsLoader.
 */
package com.hh.pangle.center

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.hh.pangle.loader.DramaKSLoader
import com.hh.pangle.loader.DramaLoader
import com.talratra.guang.content.base.model.ContentConfig
import com.talratra.guang.content.base.model.ContentConfigPlatform
import unnamed.ActivityDurationTracker
import unnamed.AppHelper
import unnamed.AppSettings
import unnamed.DPWidget
import unnamed.DebugConfig
import unnamed.DpDrawFeedLoader
import unnamed.DramaAdListener
import unnamed.MainThreadRunner
import unnamed.NativeAdBridge
import unnamed.NewsFragmentFactory
import unnamed.ScriptInfo
import unnamed.StringDecoder
import unnamed.TubeInfo

/**
 * The constructor is private, so instance in the companion is the only way to obtain the helper.
 */
class PangleContentADHelper private constructor() {

    private val newsTabFactory = NewsFragmentFactory()
    private val drawWidgetFactory = DpDrawFeedLoader()
    /**
     * Set only by onSdkStarted from the SDK start result; once true, every gated request runs its
     * work synchronously.
     */
    private var initialized = false
    /**
     * True from the moment initPangleSdk begins until the start callback or an exception clears
     * it; while true, further start attempts fail at once instead of calling DPSdk again.
     */
    private var starting = false
    private val dramaLoader = DramaLoader()
    private val dramaKsLoader = DramaKSLoader()
    /**
     * Makes the activity lifecycle tracker register only once per helper, even when the SDK is
     * started several times after failures.
     */
    private var firstLaunch = true

    companion object {
        /**
         * SYNCHRONIZED mode makes concurrent first accesses create a single helper.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PangleContentADHelper()
        }

        val instance: PangleContentADHelper get() = instanceLazy.value

        /**
         * Completion handler for DPSdk.start: records the outcome in initialized, runs exactly one
         * of the two callbacks, then clears starting last, so a retry arriving during the callback
         * still sees a start in progress.
         */
        private fun onSdkStarted(
            helper: PangleContentADHelper,
            onSuccess: (() -> Unit)?,
            onFailure: (() -> Unit)?,
            success: Boolean,
            message: String?
        ) {
            helper.initialized = success
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            if (helper.initialized) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                onSuccess?.invoke()
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                onFailure?.invoke()
            }
            helper.starting = false
        }
    }


    /**
     *
     * 初始化穿山甲SDK并执行成功/失败回调
     *
     */
    private fun initPangleSdk(context: Context, onSuccess: (() -> Unit)?, onFailure: (() -> Unit)?) {
        // A start is already in flight, so this caller fails immediately; the gated request
        // methods then retry after 200 ms and normally find initialized set by then.
        if (starting) {
            onFailure?.invoke()
            return
        }
        try {
            starting = true
            val configBuilder = DPSdkConfig.Builder().debug(DebugConfig.isDebug())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Chooses the app id in three cases: settings active and allowed with the config flag
            // on gives the first id, settings active with the flag off gives the second id, and
            // settings not active or not allowed falls back to the first id.
            val APP_ID = if (AppSettings.getInstance().isActiveAndAllowed()) {
                if (ComponentManager.getInstance().configProvider().isEnabled(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                ) {
                    StringDecoder.decode(
                        byteArrayOf(85, 73, 111, 71, 87, 93, 105, 74, 93, 67, 69, 80, 94, 83, 108, 6, 24, 83, 75, 88, 95),
                        byteArrayOf()
                    )
                } else {
                    StringDecoder.decode(
                        byteArrayOf(85, 73, 111, 71, 87, 93, 105, 74, 93, 67, 69, 80, 94, 83, 29, 92, 69, 86, 86),
                        byteArrayOf()
                    )
                }
            } else {
                StringDecoder.decode(
                    byteArrayOf(85, 73, 111, 71, 87, 93, 105, 74, 93, 67, 69, 80, 94, 83, 108, 6, 24, 83, 75, 88, 95),
                    byteArrayOf()
                )
            }
            StringDecoder.decode(
                byteArrayOf(-44, -94, -118, -45, -81, -87, 105, -34, -108, -101, -43, -127, -71, -46, -91, -113, 101, 125, 115),
                byteArrayOf()
            )
            val showToast = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + APP_ID
            // Uses the application context so the SDK does not hold on to an Activity passed in by
            // a caller.
            DPSdk.init(context.applicationContext, APP_ID, configBuilder.build())
            // The result arrives asynchronously through onSdkStarted, so initPangleSdk returns
            // before initialized can change.
            DPSdk.start { isSuccess, message ->
                onSdkStarted(this, onSuccess, onFailure, isSuccess, message)
            }
            // This step runs only after init and start were called without throwing, so a start
            // that throws earlier defers the registration to a later attempt.
            if (firstLaunch) {
                firstLaunch = false
                AppHelper.getApplication().registerActivityLifecycleCallbacks(ActivityDurationTracker())
            }
        } catch (e: Exception) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val msg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + e.message
            // Clears starting here because onSdkStarted will never run for a start that threw, and
            // leaving it set would make every later attempt fail.
            starting = false
            onFailure?.invoke()
        }
    }

    /**
     * 确保SDK就绪
     */
    private fun ensureSdkReady(context: Context, onSuccess: () -> Unit, onFailure: () -> Unit) {
        // Fast path: once the SDK is up, the work runs synchronously on the caller's thread.
        if (initialized) {
            onSuccess()
            return
        }
        val contentAdapter = ComponentManager.getInstance().contentProvider()
        // When init is not allowed yet, initPangleContent only queues a start through
        // runWhenAllowed, and the caller is told to fail now so its own retry loop picks up the
        // SDK once the queued start finishes.
        if (contentAdapter.isSdkInitAllowed()) {
            initPangleSdk(context, onSuccess, onFailure)
        } else {
            initPangleContent(context)
            onFailure()
        }
    }


    /**
     * Like every Ks method here, this does not go through ensureSdkReady and relies on
     * dramaKsLoader alone.
     */
    fun requestKsDrama(context: Context, posId: Long, tubeId: Long, callBack: ((TubeInfo?) -> Unit)?) {
        dramaKsLoader.requestDrama(context, posId, tubeId, callBack)
    }

    /**
     * 获取指定ID短剧信息
     *
     * @param ids 短剧ID列表
     * @param callBack 数据获取后的回调函数，返回短剧信息列表
     */
    fun requestDramasByIds(
        context: Context,
        ids: List<Long>,
        callBack: (List<ScriptInfo>) -> Unit

    ) {
        // Retry pattern shared by the gated methods: on failure the same call, with the same
        // arguments, is reposted after 200 ms and repeats until ensureSdkReady reaches its success
        // branch.
        ensureSdkReady(context, {
            dramaLoader.requestDramaIds(ids, callBack)
        }, {
            MainThreadRunner.postDelayed({ requestDramasByIds(context, ids, callBack) }, 200)
        })
    }

    /**
     * 创建短剧内容页
     */
    fun createKsContentPage(
        context: Context?,
        posId: Long,
        freeEpisodeCount: Int,
        unlockEpisodeCount: Int,
        listener: GZKsContentPage.PageListener
    ): GZKsContentPage.ContentPage {
        return dramaKsLoader.createTubePage(context, posId, freeEpisodeCount, unlockEpisodeCount, listener)
    }

    /**
     * 根据id列表获取播单信息
     */
    fun requestDramaSummaries(
        context: Context,
        posId: Long,
        tubeIds: List<Long>,
        callBack: ((List<TubeInfo>) -> Unit)?
    ) {
        // Passes a new mutable copy, so the loader never receives the caller's own list.
        dramaKsLoader.requestTubesByIds(context, posId, tubeIds.toMutableList(), callBack)
    }

    /**
     * 获取短剧信息
     * @param callBack 短剧信息回调列表
     */
    fun requestKsDramaList(
        context: Context,
        posId: Long,
        callBack: ((List<TubeInfo>) -> Unit)?,
    ) {
        dramaKsLoader.requestDramas(context, posId, callBack)
    }

    fun pauseKsPlayer() {
        dramaKsLoader.pausePlayer()
    }

    fun clearKsListeners() {
        dramaKsLoader.clearListeners()
    }

    /**
     * 获取短剧详情
     */
    fun requestDramaById(context: Context, dramaId: Long, callBack: (ScriptInfo) -> Unit) {
        ensureSdkReady(context, {
            // The callback fires only for a non-null drama; a null result ends the request with no
            // callback and no retry.
            dramaLoader.requestSingleDrama(dramaId) { it?.let(callBack) }
        }, {
            MainThreadRunner.postDelayed({ requestDramaById(context, dramaId, callBack) }, 200)
        })
    }

    /**
     * 获取播单信息
     */
    fun requestKsDramaPage(
        context: Context,
        posId: Long,
        page: Int,
        pageSize: Int,
        callBack: ((List<TubeInfo>) -> Unit)?
    ) {
        dramaKsLoader.requestTubePage(context, posId, page, pageSize, callBack)
    }

    /**
     * 查询全部短剧
     */
    fun requestAllDramas(context: Context, callBack: (List<ScriptInfo>) -> Unit) {
        ensureSdkReady(context, {
            dramaLoader.requestFirstPageDramas(callBack)
        }, {
            MainThreadRunner.postDelayed({ requestAllDramas(context, callBack) }, 200)
        })
    }

    /**
     * 加载视频页
     */
    fun buildDrawWidget(
        context: Context,
        showRefresh: Boolean = true,
        progressStyle: Int,
        adBridge: NativeAdBridge,
        callBack: (Fragment, NativeAdBridge.PlaybackLifecycle) -> Unit
    ) {
        ensureSdkReady(context, {
            val dpWidgetModels = drawWidgetFactory.loadDrawWidget(
                showRefresh,
                progressStyle,
                adBridge
            )

            // Adapts the widget's stop, start, pause and resume to the bridge interface, so the
            // caller controls playback without holding the widget itself.
            val playbackListener = object : NativeAdBridge.PlaybackLifecycle {
                override fun stop() {
                    dpWidgetModels.stop()
                }

                override fun start() {
                    dpWidgetModels.start()
                }

                override fun pause() {
                    dpWidgetModels.pause()
                }

                override fun resume() {
                    dpWidgetModels.resume()
                }
            }
            val fragmentObject = Fragment()
            val drawFragment = dpWidgetModels.fragment
            // Falls back to an empty Fragment when the widget yields none, so the callback always
            // receives a fragment to attach.
            val fragment: Fragment = drawFragment ?: fragmentObject
            callBack(fragment, playbackListener)
        }, {
            // Keeps the caller's showRefresh value on retry instead of going back to the default
            // true.
            MainThreadRunner.postDelayed({ buildDrawWidget(context, showRefresh, progressStyle, adBridge, callBack) }, 200)
        })
    }

    /**
     * 创建短剧详情页
     */
    fun createKsDetailPage(
        context: Context,
        posId: Long,
        selectTube: TubeInfo?,
        pageListener: GZKsContentPage.PageListener?,
        videoListener: GZKsContentPage.VideoListener?,
        interactListener: GZKsContentPage.InteractListener?
    ): GZKsContentPage.ContentPage {
        return dramaKsLoader.loadContentPage(
            context,
            posId,
            selectTube,
            pageListener,
            videoListener,
            interactListener
        )
    }

    /**
     * 分页获取短剧
     */
    fun requestAllDramaPage(
        context: Context,
        requestPage: Int,
        pageSize: Int,
        callBack: (List<ScriptInfo>) -> Unit
    ) {
        ensureSdkReady(context, {
            dramaLoader.requestDramaPage(requestPage, pageSize, callBack)
        }, {
            MainThreadRunner.postDelayed({ requestAllDramaPage(context, requestPage, pageSize, callBack) }, 200)
        })
    }

    /**
     * 打开短剧详情
     */
    fun showDramaDetail(
        context: Context,
        script: ScriptInfo,
        bottomPadding: Int,
        topMargin: Int,
        backListener: View.OnClickListener?,
        dramaAdListener: DramaAdListener,
        callBack: (DPWidget) -> Unit,

        ) {
        ensureSdkReady(context, {
            val widget = dramaLoader.createDramaDetailWidget(
                script,
                bottomPadding,
                topMargin,
                backListener,
                dramaAdListener
            )
            // The widget is passed to the callback only; the helper keeps no reference to it.
            callBack(widget)
        }, {
            MainThreadRunner.postDelayed({
                showDramaDetail(context, script, bottomPadding, topMargin, backListener, dramaAdListener, callBack)
            }, 200)
        })
    }

    /**
     * 打开播单中一部短剧的内容页
     */
    fun openKsContentPage(
        selectTube: TubeInfo?,
        pageListener: GZKsContentPage.PageListener?,
        videoListener: GZKsContentPage.VideoListener?,
        interactListener: GZKsContentPage.InteractListener?
    ): GZKsContentPage.ContentPage {
        return dramaKsLoader.openContentPage(selectTube, pageListener, videoListener, interactListener)

    }

    /**
     * 多页签资讯管理
     */
    fun buildNewsTabsWidget(context: Context, config: ContentConfig, callBack: (Fragment) -> Unit) {
        // Overwrites platform, type and style on the caller's config object before the readiness
        // check, so the caller's instance is changed even while retries are pending; each retry
        // sets the same fields again.
        config.platform = ContentConfigPlatform.CSJ_INFO.platform
        config.type = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        config.style = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ensureSdkReady(context, {
            callBack(newsTabFactory.createNewsTabs2(config))
        }, {
            MainThreadRunner.postDelayed({ buildNewsTabsWidget(context, config, callBack) }, 200)
        })
    }

    /**
     * 初始化穿山甲广告SDK
     */
    fun initPangleContent(context: Context) {
        // Starts with null callbacks, so the outcome is seen only through initialized and
        // starting, not reported back to the caller.
        ComponentManager.getInstance().contentProvider().runWhenAllowed(context) { initPangleSdk(context, null, null) }
    }

    /**
     * 单页签资讯管理
     */
    fun buildNewsOneTabWidget(context: Context, channelCategoryID: String, config: ContentConfig, callBack: (Fragment) -> Unit) {
        // Same config overwrite as the multi-tab builder, followed by a single-tab fragment for
        // the given channel category.
        config.platform = ContentConfigPlatform.CSJ_INFO.platform
        config.type = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        config.style = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ensureSdkReady(context, {
            callBack(newsTabFactory.createNewsOneTab2(channelCategoryID, config))
        }, {
            MainThreadRunner.postDelayed({ buildNewsOneTabWidget(context, channelCategoryID, config, callBack) }, 200)
        })
    }

    /**
     * Counterpart of pauseKsPlayer; both forward straight to dramaKsLoader without any SDK
     * readiness check.
     */
    fun resumeKsPlayer() {
        dramaKsLoader.resumePlayer()

    }


}
