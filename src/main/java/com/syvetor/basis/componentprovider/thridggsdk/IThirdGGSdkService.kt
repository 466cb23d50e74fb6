/*
 * The four capability interfaces do not extend the root service. An implementation offers a
 * capability by implementing that interface as well, and lookups by this type find it with an
 * instanceof test. Most loaders answer through callbacks, while the KS page factories return their
 * page directly. DramaService requires non-null callbacks, whereas most NewsService callbacks are
 * nullable and may be skipped.
 */
package com.syvetor.basis.componentprovider.thridggsdk

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import unnamed.DPWidget
import unnamed.DramaAdListener
import unnamed.ItemDescriptor
import unnamed.NativeAdBridge
import unnamed.ScriptInfo
import unnamed.TubeInfo

/**
 * The third-party content SDKs (Pangle's drama and news feeds, Kuaishou's drama tube) behind one
 * service, found through ARouter by this type.
 */
interface IThirdGGSdkService : IProvider {

    fun getSdkName(): String

    fun getChannelName(): String

    fun getVersionCode(): Int

    fun getPersonRec(): Boolean

    fun setPersonalRec(enabled: Boolean)

    fun initContentSdk(context: Context?)

    fun onContentResume(context: Context?, poolType: Long)

    fun openContentScene()

    /** The draw (full-screen video feed) page. */
    interface DrawService {
        // onCreated may be null; when given, it receives the created fragment together with a
        // playback lifecycle from the ad bridge.
        fun loadDrawFragment(
            context: Context?,
            refresh: Boolean,
            progressStyle: Int,
            adBridge: NativeAdBridge,
            onCreated: ((Fragment, NativeAdBridge.PlaybackLifecycle) -> Unit)?
        )

        // Works on a fragment the caller already has, whereas loadDrawFragment hands one back.
        fun openFragmentPage(fragment: Fragment, isRefresh: Boolean, poolType: Int)
    }

    /** Pangle's dramas: lists, details and the detail (player) page. */
    interface DramaService {
        /**
         * Its callback receives a non-null ScriptInfo, while NewsService's detail lookup may
         * answer with null.
         */
        fun loadDramaDetail(context: Context, tubeId: Long, callback: (ScriptInfo) -> Unit)

        fun loadDramaList(context: Context, pageIndex: Int, pageLimit: Int, callback: (List<ScriptInfo>) -> Unit)

        fun loadDramaChannels(context: Context, callback: (List<ScriptInfo>) -> Unit)

        fun loadDramaByIds(context: Context, tubeIds: List<Long>, callback: (List<ScriptInfo>) -> Unit)

        /**
         * onBackClick is the only parameter that may be null; onBuilt receives the built widget.
         */
        fun showDramaDetail(
            context: Context,
            drama: ScriptInfo,
            bottomPadding: Int,
            topMargin: Int,
            onBackClick: View.OnClickListener?,
            adListener: DramaAdListener,
            onBuilt: (DPWidget) -> Unit
        )
    }

    /** Kuaishou's tubes (lists and details) and the news sections. */
    interface NewsService {
        fun loadTubeList(context: Context, posId: Long, callback: ((List<TubeInfo>) -> Unit)?)

        /**
         * The only NewsService loader whose callback is required.
         */
        fun loadTubePage(context: Context, posId: Long, pageIndex: Int, pageLimit: Int, callback: (List<TubeInfo>) -> Unit)

        /**
         * The callback's argument is nullable, so a lookup may answer with no tube.
         */
        fun loadTubeDetail(context: Context, posId: Long, tubeId: Long, callback: ((TubeInfo?) -> Unit)?)

        fun loadTubesByIds(context: Context, posId: Long, tubeIds: List<Long>, callback: ((List<TubeInfo>) -> Unit)?)

        fun openNewsSection(context: Context?, specificId: String?, entry: ItemDescriptor?, onComplete: ((Fragment) -> Unit)?)

        /**
         * Takes no section id, unlike openNewsSection.
         */
        fun openMultiNewsSection(context: Context?, entry: ItemDescriptor?, onComplete: ((Fragment) -> Unit)?)
    }

    /** Kuaishou's drama pages. */
    interface DramaKSService {
        /**
         * Every listener may be null here, unlike createKsContentPage, whose listener is required.
         */
        fun createKsDetailPage(
            dramaItem: TubeInfo?,
            pageListener: GZKsContentPage.PageListener?,
            videoListener: GZKsContentPage.VideoListener?,
            interactListener: GZKsContentPage.InteractListener?
        ): GZKsContentPage.ContentPage

        fun createKsContentPage(
            context: Context?,
            posId: Long,
            freeEpisodeCount: Int,
            unlockEpisodeCount: Int,
            callbacks: GZKsContentPage.PageListener
        ): GZKsContentPage.ContentPage

        /**
         * The player controls take no page argument, so they act on state the service keeps
         * between calls.
         */
        fun pausePlayer()

        fun resumePlayer()

        fun clearListeners()
    }
}
