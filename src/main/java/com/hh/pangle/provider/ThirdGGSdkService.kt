/*
 * Implements a path-routed content service covering draw video, drama, news and Ks drama pages,
 * and forwards most calls to the PangleContentADHelper singleton. The class keeps no state of its
 * own. Only initContentSdk sets up the helper and SdkInitializer, and nothing here checks that it
 * ran before the load, show or page methods are called. The news methods build a ContentConfig
 * from an ItemDescriptor, submit it through StatsReporter2 and then pass the same config to the
 * helper.
 */
package com.hh.pangle.provider

import android.content.Context
import android.view.View

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.bytedance.sdk.dp.DPUpdate
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.hh.pangle.center.PangleContentADHelper
import com.talratra.guang.content.base.model.ContentConfig

import unnamed.AppHelper
import unnamed.AppSettings
import unnamed.ChannelConfig
import unnamed.ClientConfig
import unnamed.DPWidget
import unnamed.DebugConfig
import unnamed.DramaAdListener
import unnamed.DrawFragmentLauncher
import unnamed.ItemDescriptor
import unnamed.NativeAdBridge
import unnamed.ScriptInfo
import unnamed.SdkInitializer
import unnamed.StatsReporter2
import unnamed.StringDecoder
import unnamed.TubeInfo

/**
 * Registered with ARouter under this path, so callers look the service up by path rather than by
 * constructing it.
 */
@Route(path = "/thridAd/provider/thridAdSdk")
class ThirdGGSdkService : IThirdGGSdkService, IThirdGGSdkService.DrawService,
    IThirdGGSdkService.DramaService, IThirdGGSdkService.NewsService,
    IThirdGGSdkService.DramaKSService {

    /**
     * Maps descriptor fields onto ContentConfig: key becomes contentPosId, value becomes
     * contentPosName, tags becomes channelIds and title becomes sessionId. A null entry leaves
     * those four null, while prdId is always ChannelConfig.PRD_ID.
     */
    private fun createContentConfig(entry: unnamed.ItemDescriptor?): ContentConfig {
        return ContentConfig().apply {
            contentPosId = entry?.key
            contentPosName = entry?.value
            prdId = unnamed.ChannelConfig.PRD_ID
            channelIds = entry?.tags
            sessionId = entry?.title
        }
    }

    /**
     * Decodes on every call through StringDecoder; nothing is cached.
     */
    override fun getSdkName(): String {
        return unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    override fun getChannelName(): String {
        return unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    override fun getVersionCode(): Int = 3010003

    /**
     * Reads the personal recommendation flag from DPUpdate, the same flag that setPersonalRec
     * writes.
     */
    override fun getPersonRec(): Boolean = DPUpdate.getPersonRec()

    /**
     * Intentionally empty; content setup happens in initContentSdk.
     */
    override fun init(context: Context?) {
    }

    override fun initContentSdk(context: Context?) {
        // Both conditions must hold. Otherwise the call returns silently and neither the helper
        // nor SdkInitializer is initialized.
        if (AppSettings.getInstance().isActiveAndAllowed() && context != null) {
            // The helper is set up before SdkInitializer. SdkInitializer receives the application
            // from AppHelper, not the passed context.
            PangleContentADHelper.instance.initPangleContent(context)
            // The client config is enabled only when DebugConfig reports a debug build.
            val clientConfig = ClientConfig.newBuilder().setEnabled(DebugConfig.isDebug()).build()
            SdkInitializer.init(AppHelper.getApplication(), clientConfig)
        }
    }

    override fun loadDrawFragment(
        context: Context?,
        refresh: Boolean,
        progressStyle: Int,
        adBridge: unnamed.NativeAdBridge,
        onCreated: ((Fragment, unnamed.NativeAdBridge.PlaybackLifecycle) -> Unit)?
    ) {
        // Without a callback the built fragment could not be delivered, so the call returns
        // without telling the caller.
        if (onCreated == null || context == null) {
            return
        }
        PangleContentADHelper.instance
            .buildDrawWidget(context, refresh, progressStyle, adBridge, onCreated)
    }

    /**
     * No-op; context and poolType are ignored.
     */
    override fun onContentResume(context: Context?, poolType: Long) {
    }

    /**
     * Pure pass-through; when and whether the callback fires is up to the helper.
     */
    override fun loadDramaDetail(context: Context, tubeId: Long, callback: (ScriptInfo) -> Unit) {
        PangleContentADHelper.instance.requestDramaById(context, tubeId, callback)
    }

    override fun loadDramaList(
        context: Context,
        pageIndex: Int,
        pageLimit: Int,
        callback: (List<ScriptInfo>) -> Unit
    ) {
        PangleContentADHelper.instance
            .requestAllDramaPage(context, pageIndex, pageLimit, callback)
    }

    override fun loadDramaChannels(
        context: Context,
        callback: (List<ScriptInfo>) -> Unit
    ) {
        PangleContentADHelper.instance.requestAllDramas(context, callback)
    }

    override fun showDramaDetail(
        context: Context,
        drama: ScriptInfo,
        bottomPadding: Int,
        topMargin: Int,
        onBackClick: View.OnClickListener?,
        adListener: DramaAdListener,
        onBuilt: (DPWidget) -> Unit
    ) {
        PangleContentADHelper.instance
            .showDramaDetail(context, drama, bottomPadding, topMargin, onBackClick, adListener, onBuilt)
    }

    override fun loadDramaByIds(
        context: Context,
        tubeIds: List<Long>,
        callback: (List<ScriptInfo>) -> Unit
    ) {
        PangleContentADHelper.instance.requestDramasByIds(context, tubeIds, callback)
    }

    /**
     * The nullable callback is passed through unchanged to the helper.
     */
    override fun loadTubeList(context: Context, posId: Long, callback: ((List<unnamed.TubeInfo>) -> Unit)?) {
        PangleContentADHelper.instance.requestKsDramaList(context, posId, callback)
    }

    override fun loadTubePage(
        context: Context,
        posId: Long,
        pageIndex: Int,
        pageLimit: Int,
        callback: (List<unnamed.TubeInfo>) -> Unit
    ) {
        PangleContentADHelper.instance
            .requestKsDramaPage(context, posId, pageIndex, pageLimit, callback)
    }

    /**
     * Opens the scene with the companion's scene id, using whatever ComponentManager reports as
     * the current context.
     */
    override fun openContentScene() {
        ComponentManager.getInstance().openScene(ComponentManager.getInstance().currentContext(), EarlyToneAdSceneId)
    }

    override fun openFragmentPage(fragment: Fragment, isRefresh: Boolean, poolType: Int) {
        // The launcher is built from the fragment and flags, then opened immediately.
        unnamed.DrawFragmentLauncher.create(fragment, isRefresh, poolType).open()
    }

    override fun loadTubeDetail(
        context: Context,
        posId: Long,
        tubeId: Long,
        callback: ((unnamed.TubeInfo?) -> Unit)?
    ) {
        PangleContentADHelper.instance
            .requestKsDrama(context, posId, tubeId, callback)
    }

    override fun loadTubesByIds(
        context: Context,
        posId: Long,
        tubeIds: List<Long>,
        callback: ((List<unnamed.TubeInfo>) -> Unit)?
    ) {
        PangleContentADHelper.instance.requestDramaSummaries(context, posId, tubeIds, callback)
    }

    override fun openNewsSection(
        context: Context?,
        specificId: String?,
        entry: unnamed.ItemDescriptor?,
        onComplete: ((Fragment) -> Unit)?
    ) {
        if (context != null && onComplete != null) {
            // A null specificId ends the call before any stats are submitted or any widget is
            // built.
            if (specificId == null) {
                return
            }
            // Mutates the caller's descriptor in place. For specificId "42", tags become ["42"],
            // so channelIds in the config is that one-element list.
            if (entry != null) {
                entry.tags = arrayListOf(specificId)
            }
            val contentConfig = createContentConfig(entry)

            // The stats report carries the same config that is handed to the widget builder, and
            // it is submitted first.
            StatsReporter2.create(unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf())).withContent(
                contentConfig
            ).submit()
            PangleContentADHelper.instance.buildNewsOneTabWidget(
                context,
                specificId,
                contentConfig,
                onComplete
            )
        }
    }

    override fun openMultiNewsSection(
        context: Context?,
        entry: unnamed.ItemDescriptor?,
        onComplete: ((Fragment) -> Unit)?
    ) {
        if (context != null && onComplete != null) {
            // Replaces tags with an empty list, so channelIds is empty. For a null entry this is
            // skipped and channelIds stays null.
            entry?.tags = ArrayList()

            val contentConfig = createContentConfig(entry)

            StatsReporter2.create(unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf())).withContent(
                contentConfig
            ).submit()
            PangleContentADHelper.instance.buildNewsTabsWidget(
                context,
                contentConfig,
                onComplete
            )
        }
    }

    /**
     * Writes the flag that getPersonRec reads back from DPUpdate.
     */
    override fun setPersonalRec(enabled: Boolean) {
        DPUpdate.setPersonalRec(enabled)
    }

    /**
     * dramaItem and all three listeners may be null; they are forwarded as given.
     */
    override fun createKsDetailPage(
        dramaItem: unnamed.TubeInfo?,
        pageListener: GZKsContentPage.PageListener?,
        videoListener: GZKsContentPage.VideoListener?,
        interactListener: GZKsContentPage.InteractListener?
    ): GZKsContentPage.ContentPage {
        return PangleContentADHelper.instance.openKsContentPage(dramaItem, pageListener, videoListener, interactListener)
    }

    /**
     * Free and unlock episode counts are passed unchecked to the helper.
     */
    override fun createKsContentPage(
        context: Context?,
        posId: Long,
        freeEpisodeCount: Int,
        unlockEpisodeCount: Int,
        callbacks: GZKsContentPage.PageListener
    ): GZKsContentPage.ContentPage {
        return PangleContentADHelper.instance.createKsContentPage(context, posId, freeEpisodeCount, unlockEpisodeCount, callbacks)
    }

    /**
     * Pause, resume and clearListeners all act on the helper's Ks player state.
     */
    override fun pausePlayer() {
        PangleContentADHelper.instance.pauseKsPlayer()
    }

    override fun resumePlayer() {
        PangleContentADHelper.instance.resumeKsPlayer()
    }

    override fun clearListeners() {
        PangleContentADHelper.instance.clearKsListeners()
    }

    companion object {
        /**
         * Scene id passed to ComponentManager by openContentScene.
         */
        private const val EarlyToneAdSceneId = 1000006
    }
}
