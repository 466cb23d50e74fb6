/*
 * Presenter for a drama search screen that turns search, suggestion, history and recommendation
 * requests into callbacks on a DramaSearchCallback. Searches and recommendations go to the
 * DataCenter singleton, and history is read and written through PrefsStore. Each non-blank search
 * logs a query event and a result-count event through AnalyticsEventTracker. Results reach the
 * view through a nullable reference, so once destroy clears it any late callback is dropped. The
 * two Rx subscriptions are kept in fields so that destroy can cancel them, and so can each new
 * suggestion request.
 */
package com.syvetor.drama.search

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.DramaUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import unnamed.AnalyticsEventTracker
import unnamed.ComponentLifecycle
import unnamed.DramaItem
import unnamed.DramaSearchCallback
import unnamed.MainThreadRunner
import unnamed.PrefsStore
import unnamed.StringDecoder
import unnamed.StringMatchUtil

/**
 * The view may be passed as null, in which case every callback does nothing.
 */
class DramaSearchPresenter(private var view: DramaSearchCallback? = null) : ComponentLifecycle {

    /**
     * Holds the history load and is overwritten on each call to loadSearchRecords.
     */
    private var recordDisposable: Disposable? = null
    private var tipDisposable: Disposable? = null

    fun searchDramaResult(searchKey: String, searchSource: String) {
        if (StringMatchUtil.isBlank(searchKey)) {
            // A blank key is answered at once with an empty list and logs no analytics.
            view?.searchDramaResultCallback(emptyList())
        } else {
            AnalyticsEventTracker.trackSearch(searchKey, searchSource)
            // This call is not tied to a Disposable, so its callback may still run after destroy,
            // where the null view turns it into a no-op.
            DataCenter.getInstance().searchDrama(searchKey) {
                AnalyticsEventTracker.trackSearchResult(searchKey, searchSource, it.size)
                view?.searchDramaResultCallback(it)
            }
        }
    }

    override fun resume() {
    }

    override fun pause() {
    }

    override fun destroy() {
        recordDisposable?.dispose()
        tipDisposable?.dispose()
        // Clearing the view after disposing makes any callback still in flight, such as a search
        // or recommendation reply, harmless.
        view = null
    }

    fun loadSearchRecords() {
        // The prefs read runs on the io scheduler and the list is delivered on the main thread.
        recordDisposable = Observable.create<List<String>> {
            it.onNext(PrefsStore.loadVisitList())
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                view?.searchRecordListCallback(it)
            }
    }

    fun searchDramaTip(keyword: String) {
        // Cancels the previous keyword's subscription first, so that after typing "ab" then "abc",
        // results still arriving for "ab" never reach the view. This also happens for blank input.
        tipDisposable?.dispose()
        if (StringMatchUtil.isBlank(keyword)) {
            view?.searchDramaTipCallback(emptyList())
        } else {
            AnalyticsEventTracker.trackSearch(
                keyword,
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            )
            tipDisposable =
                Observable.create<List<DramaItem>> { emitter ->
                    DataCenter.getInstance().searchDrama(keyword) {
                        emitter.onNext(it)
                    }
                }.subscribe {
                    AnalyticsEventTracker.trackSearchResult(
                        keyword,
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        ),
                        it.size
                    )
                    view?.searchDramaTipCallback(it)
                }
        }
    }

    fun clearSearchRecordsAsync() {
        MainThreadRunner.runOnMainThread {
            // Saving an empty list is how the history is cleared, and the write runs on the main
            // thread.
            PrefsStore.saveVisitList(emptyList())
        }
    }

    fun getRecommendDramaList() {
        // requestDramaBatch delivers two id lists, the first for the all-see list and the second
        // for guess-you-like. Each list is resolved to details on its own and reported through its
        // own callback.
        DataCenter.getInstance().requestDramaBatch({ allSeeIdList ->
            DataCenter.getInstance().requestDramaDetail(allSeeIdList) { allSeeDramaList ->
                if (allSeeIdList.size > allSeeDramaList.orEmpty().size) {
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    DramaUtil.fetchUpDpDramaAtTheEnd(
                        allSeeIdList,
                        allSeeDramaList.orEmpty(),
                        1
                    ) {
                        view?.allSeeDramaListCallback(it)
                    }
                } else {
                    view?.allSeeDramaListCallback(allSeeDramaList.orEmpty())
                }
            }
        }, { guessYouLikeIdList ->
            DataCenter.getInstance().requestDramaDetail(guessYouLikeIdList) { guessYouLikeList ->
                if (guessYouLikeIdList.size > guessYouLikeList.orEmpty().size) {
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                    DramaUtil.fetchUpDpDramaAtTheEnd(
                        guessYouLikeIdList,
                        guessYouLikeList.orEmpty(),
                        2
                    ) {
                        view?.guestYouLikeDramaListCallback(it)
                    }
                } else {
                    view?.guestYouLikeDramaListCallback(guessYouLikeList.orEmpty())
                }
            }
        })
    }

    /**
     * Replaces the whole stored history with the given list, on the main thread.
     */
    fun saveSearchRecordList(list: List<String>) {
        MainThreadRunner.runOnMainThread {
            PrefsStore.saveVisitList(list)
        }
    }

}
