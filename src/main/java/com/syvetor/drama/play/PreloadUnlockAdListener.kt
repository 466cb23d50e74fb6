/*
 * Two-stage listener for the unlock splash ad: once the first load succeeds it calls
 * CPOnSPage.launchCancelable for the test group key with an inner listener, which forwards load,
 * completion and error to the wrapped listener after handing it the inner loader. An error at
 * either stage, and closing the launched ad, post a new preload through the presenter on the main
 * thread, so another ad is being prepared after each use or failure.
 */
package com.syvetor.drama.play

import android.app.Activity

import com.syvetor.drama.a.style.CPOnSPage

import unnamed.AdPlacementConfig
import unnamed.MainThreadRunner

internal class PreloadUnlockAdListener(
    private val activity: Activity, private val listener: CPOnSPage.LoaderListener,
    private val presenter: DramaPlayPresenter
) :
    CPOnSPage.LoaderListener() {
    override fun onAdLoaded() {
        super.onAdLoaded()
        CPOnSPage.launchCancelable(
            activity,
            AdPlacementConfig.testUrlGroupKey,
            object :
                CPOnSPage.LoaderListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // setLoader runs before each forward so the wrapped listener sees the inner
                    // loader when it handles the event.
                    listener.setLoader(loader)
                    listener.onAdLoaded()
                }

                override fun onVideoComplete() {
                    super.onVideoComplete()
                    listener.setLoader(loader)
                    listener.onVideoComplete()
                }

                override fun onError(msg: String?) {
                    super.onError(msg)
                    listener.setLoader(loader)
                    listener.onError(msg)
                    //重新预加载开屏广告
                    MainThreadRunner.post {
                        presenter.preloadUnlockShowKpa(activity)
                    }
                }

                override fun onClose() {
                    super.onClose()
                    //重新预加载开屏广告
                    MainThreadRunner.post {
                        presenter.preloadUnlockShowKpa(activity)
                    }
                }
            }
        )
    }

    override fun onError(msg: String?) {
        super.onError(msg)
        listener.setLoader(loader)
        listener.onError(msg)
        //重新预加载开屏广告
        MainThreadRunner.post {
            presenter.preloadUnlockShowKpa(activity)
        }
    }
}
