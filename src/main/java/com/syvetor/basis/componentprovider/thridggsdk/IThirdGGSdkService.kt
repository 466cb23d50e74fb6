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
        fun loadDrawFragment(
            context: Context?,
            refresh: Boolean,
            poolType: Int,
            adBridge: NativeAdBridge,
            onCreated: ((Fragment, NativeAdBridge.PlaybackLifecycle) -> Unit)?
        )

        fun openFragmentPage(fragment: Fragment, isRefresh: Boolean, poolType: Int)
    }

    /** Pangle's dramas: lists, details and the detail (player) page. */
    interface DramaService {
        fun loadDramaDetail(context: Context, tubeId: Long, callback: (ScriptInfo) -> Unit)

        fun loadDramaList(context: Context, pageIndex: Int, pageLimit: Int, callback: (List<ScriptInfo>) -> Unit)

        fun loadDramaChannels(context: Context, callback: (List<ScriptInfo>) -> Unit)

        fun loadDramaByIds(context: Context, tubeIds: List<Long>, callback: (List<ScriptInfo>) -> Unit)

        fun showAdView(
            context: Context,
            drama: ScriptInfo,
            startEpisodeIndex: Int,
            maxShowEpisodes: Int,
            onBackClick: View.OnClickListener?,
            adListener: DramaAdListener,
            onBuilt: (DPWidget) -> Unit
        )
    }

    /** Kuaishou's tubes (lists and details) and the news sections. */
    interface NewsService {
        fun loadNewsList(context: Context, typeId: Long, callback: ((List<TubeInfo>) -> Unit)?)

        fun loadNewsPage(context: Context, typeId: Long, pageIndex: Int, pageLimit: Int, callback: (List<TubeInfo>) -> Unit)

        fun loadNewsDetail(context: Context, typeId: Long, tubeId: Long, callback: ((TubeInfo?) -> Unit)?)

        fun loadNewsListByIds(context: Context, typeId: Long, tubeIds: List<Long>, callback: ((List<TubeInfo>) -> Unit)?)

        fun openNewsSection(context: Context?, specificId: String?, entry: ItemDescriptor?, onComplete: ((Fragment) -> Unit)?)

        fun openMultiNewsSection(context: Context?, entry: ItemDescriptor?, onComplete: ((Fragment) -> Unit)?)
    }

    /** Kuaishou's drama pages. */
    interface DramaKSService {
        fun createKsDetailPage(
            dramaItem: TubeInfo?,
            contentLayout: GZKsContentPage.ContentLayout?,
            config: GZKsContentPage.PageConfig?,
            callbacks: GZKsContentPage.InteractListener?
        ): GZKsContentPage.PageResult

        fun createKsContentPage(
            context: Context?,
            channelId: Long,
            type: Int,
            pageType: Int,
            callbacks: GZKsContentPage.PageListener
        ): GZKsContentPage.PageResult

        fun pausePlayer()

        fun resumePlayer()

        fun clearListeners()
    }
}
