/*
 * Wraps the KsAdSDK short-drama API: it builds tube pages, opens episode content pages and fetches
 * drama lists, turning SDK objects into the app's TubeInfo and DramaInfo. It keeps two separate
 * caches. getTubePage lazily builds one tube page, which loadContentPage and the request methods
 * share. createTubePage builds a scene and param pair that openContentPage reuses, so
 * createTubePage has to run before openContentPage. Content-page events pass through anonymous SDK
 * listeners that read this loader's listener fields when each event fires, and ItemMapper converts
 * each item. List results arrive through callbacks, and requestDramas fetches page after page
 * until it gets an empty one.
 */
package com.hh.pangle.loader

import android.content.Context
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsTubePage
import com.kwad.sdk.api.tube.KSTubeChannelData
import com.kwad.sdk.api.tube.KSTubeParam
import com.kwad.sdk.api.tube.request.KSTubeLoadListener
import com.kwad.sdk.api.tube.request.KSTubeResult
import unnamed.DeviceInfoHelper
import unnamed.DramaInfo
import unnamed.StringDecoder
import unnamed.TubeInfo

class DramaKSLoader {

    /**
     * Cache owned by getTubePage; it is set only when loadTubePage returns non-null, so a null
     * result is retried on the next call.
     */
    private var tubePage: KsTubePage? = null
    /**
     * Built once by createTubePage from the episode counts of its first call; later calls and
     * openContentPage reuse it.
     */
    private var tubeParam: KSTubeParam? = null
    /**
     * Built once by createTubePage from the posId of its first call; openContentPage reuses it.
     */
    private var scene: KsScene? = null
    /**
     * These three listeners are shared by every content page this loader opened, because the SDK
     * callbacks read the fields at event time rather than capturing them.
     */
    private var contentPageListener: GZKsContentPage.PageListener? = null
    private var videoListener: GZKsContentPage.VideoListener? = null
    private var interactListener: GZKsContentPage.InteractListener? = null

    /**
     * Once a page is cached, context and posId are ignored, so the first successful posId applies
     * to every later call. The page uses zero free and zero unlock episodes, hides the title bar,
     * and takes its user id from DeviceInfoHelper.getOaidOrFallback.
     */
    private fun getTubePage(context: Context, posId: Long): KsTubePage? {
        if (tubePage == null) {
            val builder = KsScene.Builder(posId)
            val scene = builder.build()
            val tubeParam = KSTubeParam.obtain()
                .setFreeEpisodeCount(0).setUnlockEpisodeCount(0)
                .setShowTitleBar(false)
                .setUserId(DeviceInfoHelper.getOaidOrFallback(context))
                .setUserName("").setDisableUnLockTipDialog(true)
                .setDisableAutoOpenPlayPage(true)
            this.tubePage = KsAdSDK.getLoadManager()
                .loadTubePage(scene, tubeParam)
        }
        return tubePage
    }

    /**
     * Acts on the SDK's current player, not on a page held by this loader.
     */
    fun pausePlayer() {
        KsAdSDK.pauseCurrentPlayer()
    }

    fun resumePlayer() {
        KsAdSDK.resumeCurrentPlayer()
    }

    /**
     * Storing the listeners here replaces them for pages opened earlier too, since their SDK
     * callbacks forward to whatever the fields hold.
     */
    fun loadContentPage(
        context: Context, posId: Long,
        tubeDetail: TubeInfo?,
        contentPageListener: GZKsContentPage.PageListener?,
        videoListener: GZKsContentPage.VideoListener?,
        interactListener: GZKsContentPage.InteractListener?
    ): GZKsContentPage.ContentPage {
        val ksTubePage = getTubePage(context, posId)
        this.contentPageListener = contentPageListener
        this.videoListener = videoListener
        this.interactListener = interactListener
        // tubeDetailParam carries the KSTubeChannelData that toChannelItem stored. A null detail
        // passes null, and a value of any other type throws ClassCastException at this cast.
        val ksContentPage = ksTubePage?.loadTubeContentPage(tubeDetail?.tubeDetailParam as KSTubeChannelData?)
        ksContentPage?.let { page ->
            page.setPageListener(object : KsContentPage.PageListener {
                override fun onPageEnter(item: KsContentPage.ContentItem?) {
                    // Each event converts the SDK item with toVideoItem, so the listener receives
                    // null when the item or its tubeData is null.
                    this@DramaKSLoader.contentPageListener?.onPageEnter(ItemMapper.toVideoItem(item))
                }

                override fun onPageLeave(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.contentPageListener?.onPageLeave(ItemMapper.toVideoItem(item))
                }

                override fun onPageResume(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.contentPageListener?.onPageResume(ItemMapper.toVideoItem(item))
                }

                override fun onPagePause(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.contentPageListener?.onPagePause(ItemMapper.toVideoItem(item))
                }
            })

            ksContentPage.setVideoListener(object : KsContentPage.VideoListener {
                override fun onVideoPlayStart(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayStart(ItemMapper.toVideoItem(item))
                }

                override fun onVideoPlayPaused(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayPaused(ItemMapper.toVideoItem(item))
                }

                override fun onVideoPlayResume(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayResume(ItemMapper.toVideoItem(item))
                }

                override fun onVideoPlayCompleted(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayCompleted(ItemMapper.toVideoItem(item))
                }

                override fun onVideoPlayError(
                    item: KsContentPage.ContentItem?,
                    what: Int,
                    extra: Int
                ) {
                    // what and extra are passed on unchanged from the SDK.
                    this@DramaKSLoader.videoListener?.onVideoPlayError(ItemMapper.toVideoItem(item), what, extra)
                }
            })
        }

        // The wrapper is built even when no content page was loaded, so it may wrap null.
        return TubeContentPageWrapper(ksContentPage)
    }

    /**
     * After this call, events from every page already opened are dropped until new listeners are
     * stored.
     */
    fun clearListeners() {
        this.contentPageListener = null
        this.videoListener = null
        this.interactListener = null
    }

    /**
     * Unlike getTubePage, this loads a fresh tube page on every call and only caches the scene and
     * param. The freeEpisodeCount, unlockEpisodeCount and posId of later calls have no effect once
     * those are built.
     */
    fun createTubePage(
        context: Context?,
        posId: Long,
        freeEpisodeCount: Int,
        unlockEpisodeCount: Int,
        listener: GZKsContentPage.PageListener
    ): GZKsContentPage.ContentPage {

        if (tubeParam == null) {
            tubeParam = KSTubeParam.obtain()
                .setFreeEpisodeCount(freeEpisodeCount)
                .setUnlockEpisodeCount(unlockEpisodeCount)
                .setShowTitleBar(false)
                .setUserId(DeviceInfoHelper.getOaidOrFallback(context))
                .setUserName("")
                .setDisableUnLockTipDialog(true)
                .setDisableAutoOpenPlayPage(true)
        }

        if (scene == null) {
            val builder = KsScene.Builder(posId)
            this.scene = builder.build()
        }
        val tubePage = KsAdSDK.getLoadManager()
            .loadTubePage(scene, tubeParam)
        // The interact listener gets this loader as well as the caller's page listener.
        tubePage?.setPageInteractListener(TubePageInteractListener(listener, this));
        return TubePageWrapper(tubePage)
    }

    /**
     * The callback runs only on success with a non-null tube list. On error it is not invoked, so
     * a caller waiting on it receives nothing.
     */
    fun requestTubesByIds(
        context: Context,
        posId: Long,
        tubeIds: MutableList<Long>,
        callback: ((List<TubeInfo>) -> Unit)?
    ) {
        val ksTubePage = getTubePage(context, posId)
        ksTubePage?.requestTube(tubeIds, object : KSTubeLoadListener {
            override fun onError(code: Int, msg: String) {
                // the log text is assembled but not written anywhere
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
            }

            override fun onSuccess(result: KSTubeResult) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + result
                // A null tube list ends the call without invoking the callback.
                val tubeList = result.tubeList?: return
                // mapNotNull drops null channel entries, so the result can be shorter than
                // tubeIds.
                val list = tubeList.mapNotNull { data ->
                    ItemMapper.toChannelItem(data)
                }
                callback?.invoke(list)
            }
        })
    }

    /**
     * page and size go straight to the SDK. An error or a null list is reported as an empty list,
     * which a caller cannot tell apart from a real empty page.
     */
    fun requestTubePage(
        context: Context,
        posId: Long,
        page: Int,
        size: Int,
        callback: ((List<TubeInfo>) -> Unit)?
    ) {
        val ksTubePage = getTubePage(context, posId)
        ksTubePage?.requestTube(page, size, object : KSTubeLoadListener {
            override fun onError(code: Int, msg: String) {
                // the log text is assembled but not written anywhere
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
                callback?.invoke(ArrayList())
            }

            override fun onSuccess(result: KSTubeResult) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + result
                val tubeList = result.tubeList
                if (tubeList != null) {
                    val list = tubeList.mapNotNull { data ->
                        ItemMapper.toChannelItem(data)
                    }
                    callback?.invoke(list)
                } else {
                    callback?.invoke(ArrayList())
                }
            }
        })
    }

    // 加载全部剧，递归处理
    fun requestDramas(
        context: Context,
        posId: Long,
        callback: ((List<TubeInfo>) -> Unit)?
    ) {
        // Paging starts at page 1 with a fresh accumulator.
        requestAllPages(context, posId, 1, mutableListOf(), callback)
    }

    // 递归分页实现
    private fun requestAllPages(
        context: Context,
        posId: Long,
        page: Int,
        allDramas: MutableList<TubeInfo>,
        callback: ((List<TubeInfo>) -> Unit)?
    ) {
        // Each page asks for 30 items. The next page is requested only from inside the previous
        // callback, so requests run one after another. With 65 dramas, pages 1, 2 and 3 return 30,
        // 30 and 5, page 4 returns empty, and the callback receives all 65.
        requestTubePage(context, posId, page, 30) { list ->
            if (list.isNotEmpty()) {
                allDramas.addAll(list)
                requestAllPages(context, posId, page + 1, allDramas, callback)
            } else {
                // the log text is assembled but not written anywhere
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // The first empty page stops paging, and an error also stops it because
                // requestTubePage reports errors as an empty list; whatever has been collected is
                // delivered.
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + allDramas
                // The callback receives the same mutable list that was filled during paging.
                callback?.invoke(allDramas)
            }
        }
    }

    /**
     * Converters shared by the content-page listeners and the list requests.
     */
    companion object ItemMapper {

        /**
         * Returns null when the item or its tubeData is missing. Otherwise the item's id, position
         * and videoDuration fill title, count and updateTime, and the tube fields are copied one
         * by one.
         */
        fun toVideoItem(
            ksItem: KsContentPage.ContentItem?
        ): DramaInfo? {
            if (ksItem == null) return null
            val item = ksItem.tubeData ?: return null
            return DramaInfo().apply {
                title = ksItem.id
                count = ksItem.position
                updateTime = (ksItem.videoDuration)
                tube = DramaInfo.Tube().apply {
                    authorId = item.authorId
                    authorName = item.authorName
                    tubeId = item.tubeId
                    tubeName = item.tubeName
                    episodeNumber = item.episodeNumber
                    totalEpisodeCount = item.totalEpisodeCount
                    playCount = item.playCount
                    coverUrl = item.coverUrl
                    finished = item.isFinished
                    locked = item.isLocked
                    freeEpisodeCount = item.freeEpisodeCount
                    unlockEpisodeCount = item.unlockEpisodeCount
                }
                // Keeps the SDK item itself alongside the copied fields.
                ksDrama = ksItem
            }

        }

        fun toChannelItem(
            ksItem: KSTubeChannelData?
        ): TubeInfo? {
            if (ksItem == null) return null
            return TubeInfo().apply {
                authorId = ksItem.authorId
                authorName = ksItem.authorName
                tubeId = ksItem.tubeId
                tubeName = ksItem.tubeName
                totalEpisodeCount = ksItem.totalEpisodeCount
                playCount = ksItem.playCount
                coverUrl = ksItem.coverUrl
                finished = ksItem.isFinished
                freeEpisodeCount = ksItem.freeEpisodeCount
                unlockEpisodeCount = ksItem.unlockEpisodeCount
                // Stores the SDK object so loadContentPage and openContentPage can hand it back to
                // loadTubeContentPage.
                tubeDetailParam = ksItem
            }
        }
    }

    /**
     * Loads a new tube page from the scene and param cached by createTubePage. Until that method
     * has run, both are null.
     */
    fun openContentPage(
        dramaInfo: TubeInfo?,
        contentPageListener: GZKsContentPage.PageListener?,
        videoListener: GZKsContentPage.VideoListener?,
        interactListener: GZKsContentPage.InteractListener?
    ): GZKsContentPage.ContentPage {
        this.contentPageListener = contentPageListener
        this.videoListener = videoListener
        this.interactListener = interactListener
        val tubePage = KsAdSDK.getLoadManager().loadTubePage(this.scene, this.tubeParam)
        // Same cast as in loadContentPage: a null detail passes null and a mismatched type throws.
        val ksContentPage = tubePage?.loadTubeContentPage(dramaInfo?.tubeDetailParam as KSTubeChannelData?)
        ksContentPage?.let { page ->
            page.setPageListener(object : KsContentPage.PageListener {
                override fun onPageEnter(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.contentPageListener?.onPageEnter(ItemMapper.toVideoItem(item))
                }

                override fun onPageLeave(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.contentPageListener?.onPageLeave(ItemMapper.toVideoItem(item))
                }

                override fun onPageResume(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.contentPageListener?.onPageResume(ItemMapper.toVideoItem(item))
                }

                override fun onPagePause(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.contentPageListener?.onPagePause(ItemMapper.toVideoItem(item))
                }
            })

            ksContentPage.setVideoListener(object : KsContentPage.VideoListener {
                override fun onVideoPlayStart(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayStart(ItemMapper.toVideoItem(item))
                }

                override fun onVideoPlayPaused(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayPaused(ItemMapper.toVideoItem(item))
                }

                override fun onVideoPlayResume(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayResume(ItemMapper.toVideoItem(item))
                }

                override fun onVideoPlayCompleted(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayCompleted(ItemMapper.toVideoItem(item))
                }

                override fun onVideoPlayError(
                    item: KsContentPage.ContentItem?,
                    what: Int,
                    extra: Int
                ) {
                    this@DramaKSLoader.videoListener?.onVideoPlayError(ItemMapper.toVideoItem(item), what, extra)
                }
            })


        }

        // This returns ContentPageWrapper, whereas loadContentPage returns TubeContentPageWrapper.
        return ContentPageWrapper(ksContentPage)
    }

    /**
     * Looks up a single id through requestTubesByIds, so no callback is made on an error or a null
     * list.
     */
    fun requestDrama(context: Context, posId: Long, id: Long, callback: ((TubeInfo?) -> Unit)?) {
        requestTubesByIds(context, posId, mutableListOf(id)) { tubes ->
            if (tubes.isNotEmpty()) {
                // Only the first result is used. An empty list, for example when the one entry
                // mapped to null, yields null.
                callback?.invoke(tubes[0])
            } else {
                callback?.invoke(null)
            }
        }
    }
}
