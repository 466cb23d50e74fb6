/*
 * Wraps one ad unit's loader. It builds a view state with the application context, the unit id as
 * title and autoplay on, and hooks a callback adapter that reports each load to the owner and
 * schedules a reload after errors. Callers load, read info and show, and showing starts the next
 * load at once.
 */
package com.syvetor.drama.a

import android.app.Activity
import android.os.Handler
import android.os.Looper
import unnamed.AdCallbackAdapter
import unnamed.AdInfo2
import unnamed.AdLoader3
import unnamed.AppHelper
import unnamed.DramaViewState

/**
 * The owner receives this instance on every successful load.
 */
class AHighEcpmDramaA(var adUnitId: String, var onLoadedCallback: (AHighEcpmDramaA) -> Unit) {
    companion object {
        private const val checkTimeoutMillis = 60000L
    }


    /**
     * Uses the main looper, so delayed retries run on the UI thread.
     */
    private val checkEcpmHandler by lazy { Handler(Looper.getMainLooper()) }

    private var adController: AdLoader3

    init {
        val viewState = DramaViewState().apply {
            context = AppHelper.getApplication()
            title = adUnitId
            autoPlay = true
            dataSource = object : AdCallbackAdapter() {
                override fun onLoaded() {
                    super.onLoaded()
                    onLoadedCallback(this@AHighEcpmDramaA)
                }

                // Retry loading once the timeout has passed after an error.
                override fun onError(msg: String?) {
                    super.onError(msg)
                    // Each error posts its own retry, and nothing here cancels retries that are
                    // still pending.
                    checkEcpmHandler.postDelayed({
                        loadAd()
                    }, checkTimeoutMillis)
                }
            }
        }
        adController = AdLoader3(viewState)
    }

    fun getAdInfo(): AdInfo2? {
        return adController.getAdInfo()
    }

    private var callback: AdCallbackAdapter? = null


    fun loadAd() {
        adController.loadWithDefaultTimeout()
    }


    fun showAd(activity: Activity) {
        adController.show(activity)
        // The next load starts right after the current ad is shown, keeping this unit refilled.
        adController.loadWithDefaultTimeout()
    }


}
