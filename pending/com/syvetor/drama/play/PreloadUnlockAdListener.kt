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
    override fun onLoaded() {
        super.onLoaded()
        CPOnSPage.showWithListener(
            activity,
            AdPlacementConfig.placementId,
            unlockWithdrawPreloadShowListener = object :
                CPOnSPage.LoaderListener() {
                override fun onLoaded() {
                    super.onLoaded()
                    listener.setLoader(loader)
                    listener.onLoaded()
                }

                override fun onCompleted() {
                    super.onCompleted()
                    listener.setLoader(loader)
                    listener.onCompleted()
                }

                override fun onFailed(msg: String?) {
                    super.onFailed(msg)
                    listener.setLoader(loader)
                    listener.onFailed(msg)
                    //重新预加载开屏广告
                    MainThreadRunner.post {
                        presenter.preloadUnlockShowKpa(activity)
                    }
                }

                override fun onDismissed() {
                    super.onDismissed()
                    //重新预加载开屏广告
                    MainThreadRunner.post {
                        presenter.preloadUnlockShowKpa(activity)
                    }
                }
            }
        )
    }

    override fun onFailed(msg: String?) {
        super.onFailed(msg)
        listener.setLoader(loader)
        listener.onFailed(msg)
        //重新预加载开屏广告
        MainThreadRunner.post {
            presenter.preloadUnlockShowKpa(activity)
        }
    }
}
