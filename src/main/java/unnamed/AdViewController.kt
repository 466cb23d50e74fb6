/*
 * Wraps one ad position in an AdManager and turns lifecycle and load requests into calls on it.
 * Loads and preloads wait in AdStateManager for the position's title, and then pass a policy block
 * check and a frequency check before reaching adHelper. AdEventListener takes the AdManager
 * callbacks, keeps the show queue, the show counter and the reward flag up to date, and forwards
 * each event to the state's data source. The private rewardPlayed field, shared through companion
 * accessors, links onAdPrepared to onAdClosed so that only a show that actually started is removed
 * from AdDisplayQueue.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import com.talratra.guang.adcore.ad.loader.AdLoader
import com.talratra.guang.adcore.global.AdSourceType

/**
 * Each controller serves the single position named by host.title; every gate, counter and state
 * update is keyed by that title.
 */
class AdViewController(state: DramaViewState) : AbstractActivityDelegate(state) {

    /**
     * Assigned once in init, after the ContentState and the listener are built; every method other
     * than the companion helpers goes through it.
     */
    private val adHelper: AdManager

    /**
     * Whether the reward ad has been triggered.
     */
    private var rewardPlayed = false

    /**
     * Builds a new ContentState for this show from the passed drama, not from the state given at
     * construction, so its container, callback and autoPlay take effect for this call only.
     */
    override fun show(activity: Activity?, drama: DramaViewState) {
        StringCipher.decode(byteArrayOf(), byteArrayOf())
        val message = StringCipher.decode(byteArrayOf(), byteArrayOf()) + host.title +
                StringCipher.decode(byteArrayOf(), byteArrayOf())

        // Clear the reward flag before showing again
        disableRewardFlag()

        // A missing container or callback is skipped, and the ContentState then goes to showAd
        // without that setting.
        val replay = ContentState()

        drama.container?.let { replay.setContainer(it) }
        drama.callback?.let { callback ->
            replay.setViewFactory(ViewFactory { index, ctx, viewGroup, material ->
                buildAdViewForReload(callback, index, ctx, viewGroup, material)
            })
        }

        // Any Throwable from setActive is swallowed, so a failure there still lets the show go
        // ahead with the state's default activity setting.
        try {
            replay.setActive(drama.autoPlay)
        } catch (e: Throwable) {
            // ignored
        }

        adHelper.showAd(activity, replay)
    }

    /**
     * Clears the reward flag before preloading, the same as both show overloads do.
     */
    override fun onResume(activity: Activity?) {
        StringCipher.decode(byteArrayOf(), byteArrayOf())
        val message = StringCipher.decode(byteArrayOf(), byteArrayOf()) + host.title +
                StringCipher.decode(byteArrayOf(), byteArrayOf())
        disableRewardFlag()

        adHelper.preload(activity)
    }

    /**
     * Reports false while AdManager has no loader yet, rather than throwing.
     */
    override fun isReady(): Boolean {
            val loader: AdLoader? = adHelper.getAdLoader()
            return loader?.isReady() ?: false
        }

    /**
     * Delegates straight to adHelper with no gate or flag change; onInit, onStop and onDestroy
     * follow the same pattern.
     */
    override fun onPause() {
        adHelper.resume()
    }

    /**
     * The real work is deferred, so load can return before any policy or frequency check has run.
     */
    override fun load() {
        // Wait until the ad state for this position is ready
        AdStateManager.getInstance().runWhenReady(host.title, Runnable {
            loadIfAllowed()
        })
    }

    /**
     * Runs the two checks in a fixed order: a title that is both blocked and restricted reports
     * only the blocked error. When neither check fails, adHelper.start() runs on whatever thread
     * runWhenReady used.
     */
    private fun loadIfAllowed() {
        StringCipher.decode(byteArrayOf(), byteArrayOf())
        val message = StringCipher.decode(byteArrayOf(), byteArrayOf()) + host.title
        // The error is posted to the main thread instead of being raised here, because this code
        // may not be running on it; the early return keeps adHelper from being touched.
        if (ComponentManager.getInstance().getAdPolicy()
                .isBlocked(host.title)
        ) {
            // Blocked for this position: report an error on the main thread
            StringCipher.decode(byteArrayOf(), byteArrayOf())
            val detail = StringCipher.decode(byteArrayOf(), byteArrayOf()) + host.title

            MainThreadRunner.post(Runnable { notifyLoadBlocked(this) })
            return
        }

        if (AdFrequencyManager.getInstance().isRestricted(host.title)) {
            // Show limit reached: report an error on the main thread
            StringCipher.decode(byteArrayOf(), byteArrayOf())
            val detail = StringCipher.decode(byteArrayOf(), byteArrayOf()) + host.title

            MainThreadRunner.post(Runnable { notifyLoadRestricted(this) })
            return
        }

        // load ad

        adHelper.start()
    }

    override fun onStop() {
        adHelper.release()
    }

    override fun onDestroy() {
        adHelper.destroy()
    }

    /**
     * Same steps as the two-argument show, but reuses the ContentState given to AdManager at
     * construction.
     */
    override fun show(activity: Activity?) {
        StringCipher.decode(byteArrayOf(), byteArrayOf())
        val message = StringCipher.decode(byteArrayOf(), byteArrayOf()) + host.title +
                StringCipher.decode(byteArrayOf(), byteArrayOf())
        disableRewardFlag()

        adHelper.showAd(activity)
    }

    /**
     * Builds a new snapshot on every call and shares no state between calls. Parts that are not
     * available keep AdInfo2's defaults: no loader leaves the SDK name, counts, times, request
     * data and state unset, and no config leaves the URL and source type unset.
     */
    override fun getAdInfo(): AdInfo2 {
        val info = AdInfo2()

        val loader: AdLoader? = adHelper.getAdLoader()
        if (loader != null) {
            // A loader whose ad source is null still fills in its retry count, load time and
            // state; only the SDK name is null.
            val loaderBase: AdLoaderBase? = loader.getAdSource()
            info.setAdSourceName(loaderBase?.getSdkName())
            info.setLoadCount(loader.getRetryCount())
            info.setLoadTime(loader.getLoadedRealtime())
            val requestInfo: AdRequestInfo? = loader.getRequestInfo()
            info.setTargetUrl(requestInfo?.getTargetUrl())
            val requestInfo1: AdRequestInfo? = loader.getRequestInfo()
            info.setAdPositionId(requestInfo1?.getPosId())
            val requestInfo2: AdRequestInfo? = loader.getRequestInfo()
            info.setChannelName(requestInfo2?.getChannelName())
            info.setLoaderState(loader.getState())
        }

        val config: AdConfig2? = adHelper.adDetail
        if (config != null) {
            info.setUrl(config.getUrl())
            val sourceType = config.getSource()
            if (sourceType != null) {
                // Maps the loader enum onto the AInfo enum one to one by name; a null source
                // leaves the type unset, which makes both reward-flag helpers do nothing.
                info.setAdSourceType(
                    when (sourceType) {
                        AdSourceType.REWARD_VIDEO -> AInfoAdSourceType.REWARD_VIDEO
                        AdSourceType.FULL_VIDEO -> AInfoAdSourceType.FULL_VIDEO
                        AdSourceType.FEED -> AInfoAdSourceType.FEED
                        AdSourceType.INTERACTION -> AInfoAdSourceType.INTERACTION
                        AdSourceType.SPLASH -> AInfoAdSourceType.SPLASH
                        AdSourceType.BANNER -> AInfoAdSourceType.BANNER
                        AdSourceType.NOTIFICATION -> AInfoAdSourceType.NOTIFICATION
                        AdSourceType.ERROR -> AInfoAdSourceType.ERROR
                        AdSourceType.OTHER -> AInfoAdSourceType.OTHER
                    }
                )
            }
        }

        return info
    }

    override fun onInit() {
        adHelper.pause()
    }

    /**
     * Same waiting and gating as load, but ends in adHelper.stop() and reports through the preload
     * notifiers.
     */
    override fun preload() {
        // Wait until the ad state for this position is ready
        AdStateManager.getInstance().runWhenReady(host.title, Runnable {
            preloadIfAllowed()
        })
    }

    /**
     * Checks blocking before frequency, matching loadIfAllowed; only the final adHelper call and
     * the notifier differ.
     */
    private fun preloadIfAllowed() {
        StringCipher.decode(byteArrayOf(), byteArrayOf())
        val message = StringCipher.decode(byteArrayOf(), byteArrayOf()) + host.title
        if (ComponentManager.getInstance().getAdPolicy()
                .isBlocked(host.title)
        ) {
            // Blocked for this position: report an error on the main thread
            StringCipher.decode(byteArrayOf(), byteArrayOf())
            val detail = StringCipher.decode(byteArrayOf(), byteArrayOf()) + host.title
            MainThreadRunner.post(Runnable { notifyPreloadBlocked(this) })
            return
        }

        if (AdFrequencyManager.getInstance().isRestricted(host.title)) {
            // Show limit reached: report an error on the main thread
            StringCipher.decode(byteArrayOf(), byteArrayOf())
            val detail = StringCipher.decode(byteArrayOf(), byteArrayOf()) + host.title
            MainThreadRunner.post(Runnable { notifyPreloadRestricted(this) })
            return
        }

        adHelper.stop()
    }

    /**
     * Forwards ad events from [AdManager] to the data source of the state.
     */
    class AdEventListener(
        private val state: DramaViewState,
        private val controller: AdViewController
    ) : AdLoadCallback3 {
        /**
         * Holds the event enqueued by the latest onAdPrepared; onAdClosed reads it to remove that
         * entry, and it stays set afterwards.
         */
        private var adRecord: ActivityEvent? = null // 存储当前展示的广告信息

        /**
         * Every forward is null-safe on dataSource, so events are dropped silently when the state
         * has no data source.
         */
        override fun onAdRequest() {
            state.dataSource?.onReward()
        }

        /**
         * Builds a message that carries the label and code when info is present; when info is null
         * the text part is empty.
         */
        override fun onFailure(info: AdInfo4?) {
            StringCipher.decode(byteArrayOf(), byteArrayOf())
            StringBuilder()
                .append(StringCipher.decode(byteArrayOf(), byteArrayOf())).append(state.title)
                .append(StringCipher.decode(byteArrayOf(), byteArrayOf()))
                .append(
                    if (info == null) ""
                    else StringCipher.decode(byteArrayOf(), byteArrayOf()) + info
                ).toString()
            val dataSource = state.dataSource
            if (dataSource != null) {
                val error = AdError2()
                error.setMessage(info?.getLabel())
                // When a data source is present and info is null, the !! throws
                // NullPointerException out of this callback before onEvent is called.
                error.setCode(info?.getCode()!!)
                dataSource.onEvent(error)
            }
        }

        override fun onAdReset() {
            state.dataSource?.onSkip()
        }

        override fun onAdImpression() {
            state.dataSource?.onHide()
        }

        override fun onReady(adEvent: AdEvent?) {
            state.dataSource?.onVideoComplete()
        }

        override fun onSuccess(info: AdInfo4?) {
        }

        /**
         * Runs the steps needed when a show begins: queue entry, reward marker, reward flag,
         * data-source notice and show count.
         */
        override fun onAdPrepared() {
            StringCipher.decode(byteArrayOf(), byteArrayOf())
            val message = StringCipher.decode(byteArrayOf(), byteArrayOf()) + state.title +
                    StringCipher.decode(byteArrayOf(), byteArrayOf())

            // Register current ad to ad queue
            adRecord = ActivityEvent.ofKey(controller.getAdInfo())
            // The label is set after the event is built, from the state's button text, so the
            // queued entry carries it.
            adRecord?.label = state.buttonText
            AdDisplayQueue.getInstance().enqueue(adRecord)

            // Sets rewardPlayed true so that onAdClosed knows there is a queue entry to remove.
            setRewardPlayed(controller, true)
            onRewardStart(controller)
            state.dataSource?.onVideoStart()

            // Counted once per onAdPrepared callback; AdFrequencyManager is a separate object from
            // this counter.
            TypeShowCounter.getInstance().recordShow(state.title)
        }

        override fun onAdClicked() {
            state.dataSource?.onAdLoaded()
        }

        override fun onAdClosed() {
            // Only a close that follows onAdPrepared removes the queued entry and resets the
            // marker; the reward flag is cleared on every close either way.
            if (getRewardPlayed(controller)) {
                // Ad closed, remove current ad from ad queue
                if (adRecord != null) {
                    AdDisplayQueue.getInstance().remove(adRecord!!)
                }
                setRewardPlayed(controller, false)
            }

            onRewardEnd(controller)
            state.dataSource?.onClose()
        }

        override fun onAdFailed(msg: String?) {
            StringCipher.decode(byteArrayOf(), byteArrayOf())
            val message = StringCipher.decode(byteArrayOf(), byteArrayOf()) + state.title +
                    StringCipher.decode(byteArrayOf(), byteArrayOf())
            // Both failure and success update the position's AdStateManager state before the data
            // source hears of it.
            AdStateManager.getInstance().updateAdState(state.title)
            state.dataSource?.onError(msg)
        }

        override fun onAdLoaded() {
            StringCipher.decode(byteArrayOf(), byteArrayOf())
            val message = StringCipher.decode(byteArrayOf(), byteArrayOf()) + state.title +
                    StringCipher.decode(byteArrayOf(), byteArrayOf())
            AdStateManager.getInstance().updateAdState(state.title)
            state.dataSource?.onLoaded()
        }

        override fun onSkippedVideo() {
            state.dataSource?.onShow()
        }

        /**
         * A timeout clears only the reward flag; rewardPlayed and the queued entry are left for
         * onAdClosed.
         */
        override fun onAdTimeout() {
            onRewardEnd(controller)
        }
    }

    /**
     * Used by show(activity, drama); position and material are ignored, so every index gets the
     * same banner-built holder.
     */
    private fun buildAdViewForReload(
        callback: AdViewFactory,
        position: Int,
        context: Context,
        parent: ViewGroup,
        material: AbstractAdRenderer<*>?
    ): NativeAdViewHolder {
        return BannerAdViewBuilder(context, parent, callback).build()
    }

    /**
     * Mark that reward ad start is triggered.
     */
    private fun enableRewardFlag() {
        // Builds a full getAdInfo snapshot just to read the source type; the global flag changes
        // only for REWARD_VIDEO, and any other or missing type does nothing.
        var source = getAdInfo().adSourceType
        if (source != null && source == AInfoAdSourceType.REWARD_VIDEO) {
            AdStateManager.getInstance().setRewardFlag(true)
        }
    }

    /**
     * Mark reward ad end is triggered.
     */
    private fun disableRewardFlag() {
        // Mirrors enableRewardFlag: the flag is cleared only when the current source is
        // REWARD_VIDEO.
        var source = getAdInfo().adSourceType
        if (source != null && source == AInfoAdSourceType.REWARD_VIDEO) {
            AdStateManager.getInstance().setRewardFlag(false)
        }
    }

    /**
     * Static-style helpers that take the controller as an argument; the listener uses them to
     * reach the private reward state and flag methods.
     */
    companion object {
        /**
         * Identical to buildAdViewForReload, but used for the ContentState built at construction.
         */
        private fun buildAdView(
            callback: AdViewFactory,
            position: Int,
            context: Context,
            parent: ViewGroup,
            material: AbstractAdRenderer<*>?,
        ): NativeAdViewHolder {
            return BannerAdViewBuilder(context, parent, callback).build()
        }

        /**
         * All four notifiers report only through the data source's onError and do nothing if there
         * is none.
         */
        private fun notifyLoadRestricted(controller: AdViewController) {
            controller.host.dataSource?.onError(
                StringCipher.decode(byteArrayOf(), byteArrayOf())
            )
        }

        private fun notifyLoadBlocked(controller: AdViewController) {
            controller.host.dataSource?.onError(
                StringCipher.decode(byteArrayOf(), byteArrayOf())
            )
        }

        private fun notifyPreloadRestricted(controller: AdViewController) {
            controller.host.dataSource?.onError(
                StringCipher.decode(byteArrayOf(), byteArrayOf())
            )
        }

        private fun notifyPreloadBlocked(controller: AdViewController) {
            controller.host.dataSource?.onError(
                StringCipher.decode(byteArrayOf(), byteArrayOf())
            )
        }

        /**
         * Reads and writes the per-controller rewardPlayed marker; it is separate from the global
         * AdStateManager reward flag.
         */
        public fun getRewardPlayed(controller: AdViewController): Boolean {
            return controller.rewardPlayed
        }

        public fun setRewardPlayed(controller: AdViewController, played: Boolean) {
            controller.rewardPlayed = played
        }

        /**
         * Called by the listener when a show starts (onAdPrepared); onRewardEnd is called on close
         * and on timeout.
         */
        public fun onRewardStart(controller: AdViewController) {
            controller.enableRewardFlag()
        }

        public fun onRewardEnd(controller: AdViewController) {
            controller.disableRewardFlag()
        }
    }

    /**
     * Runs after the rewardPlayed initializer, in declaration order, and must assign adHelper
     * because it is a val without an initializer.
     */
    init {
        // Store ad title
        val bean = TextHolder(state.title)

        // Store ad container and ad view builder
        val replay = ContentState()

        // Same setup as show(activity, drama), but taken from the constructor state and using
        // buildAdView.
        state.container?.let { replay.setContainer(it) }
        state.callback?.let { callback ->
            replay.setViewFactory(ViewFactory { index, ctx, viewGroup, material ->
                buildAdView(callback, index, ctx, viewGroup, material)
            })
        }

        // A Throwable from setActive is swallowed, so a bad autoPlay value cannot stop the
        // controller from being built.
        try {
            replay.setActive(state.autoPlay)
        } catch (e: Throwable) {
            // ignored
        }

        // Build ad manager
        this.adHelper = AdManager(
            state.context,
            bean,
            replay,
            AdEventListener(state, this)
        )
    }
}
