/*
 * Picks the new-user flow for the main screen after a tab request finishes, based on whether the
 * request succeeded and which test group the tab code belongs to. Code 1 clears the cached
 * red-pocket flag and has the presenter check the tip. Codes 5, 6 and 8 go through the main
 * service's new-user flow: a loading view, an inner-screen ad load and
 * startNewUserInnerScreenAdTimber. Code 7 shows the tip only for a confirmed new user, and every
 * other case calls showNewUserTip(false). The class is itself a (Boolean, Int) callback and holds
 * the presenter and activity it drives.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.util.UserUtil
import unnamed.AdPlacementConfig
import unnamed.DramaEventTracker
import unnamed.MainHandler
import unnamed.StringDecoder

/**
 * 新用户tab相关操作
 */
class NewUserTabAction(private val presenter: DramaMainPresenter, private val activity: Activity) :
    (Boolean, Int) -> Unit {
    /**
     * Branches are tested in order. The code 7 branch does not check isTabSuccess, so a failed
     * request is only tested against code 7 before it reaches the last branch.
     */
    override fun invoke(isTabSuccess: Boolean, tabCode: Int) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()).plus(tabCode)

        // The return keeps code 1 out of every later branch, so showNewUserTip is never called for
        // it here.
        if (isTabSuccess && UserUtil.isTestGroupCode1(tabCode)) {
            UserUtil.newUserRedPocketCache = false
            presenter.checkNewUserTip()
            return
        }

        if (isTabSuccess && (
                    UserUtil.isTestGroupCode5(tabCode) ||
                            UserUtil.isTestGroupCode6(tabCode) || (
                                UserUtil.isTestGroupCode8(tabCode)
                                )) ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // All steps below run inside runNewUserFlow, so whether and when they run is decided
            // by the main service.
            ComponentManager.getInstance().getMainService().runNewUserFlow {
                presenter.view?.showNewUserRedPocketLoadingView()
                // Stored on the presenter just before the ad load and the timer below are started.
                presenter.startTime = System.currentTimeMillis()
                // The lambda receives whether the ad loaded. onTimeout is a separate path that
                // shows the dialog and then waits 200 ms before calling showRedPocketIfReady.
                presenter.loadAndShowNewUserInnerScreenAd(
                    activity,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    { isLoadSuccess ->
                        if (isLoadSuccess) {
                            // 加载成功！
                            //隐藏loading
                            presenter.view?.dismissNewUserRedPocketLoadingView()
                            // On success the loading view is dismissed without showing a dialog
                            // here. This call also omits the third argument, which the failure and
                            // timer paths pass as true.
                            presenter.loadInnerScreenAdWithTimeout(activity, AdPlacementConfig.getDefaultLabel())
                            StringDecoder.decode(
                                byteArrayOf(), byteArrayOf()
                            )
                            StringDecoder.decode(
                                byteArrayOf(), byteArrayOf()
                            )
                            StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            )
                            StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            )
                            // Two pages are preloaded on the activity. The failure path and the
                            // timer path preload the same pair.
                            ACompareLoadCenter.instance.preloadPage(StringDecoder.decode(
                                byteArrayOf(), byteArrayOf()
                            ), activity)
                            ACompareLoadCenter.instance.preloadPage(StringDecoder.decode(
                                byteArrayOf(), byteArrayOf()
                            ), activity)
                        } else {
                            // 加载失败！
                            presenter.view?.dismissNewUserRedPocketLoadingView()
                            // On failure the red-pocket dialog is shown right after the loading
                            // view is dismissed, and the following ad load gets true as its third
                            // argument.
                            presenter.view?.showNewUserRedPocketDialog(true)
                            presenter.loadInnerScreenAdWithTimeout(activity, AdPlacementConfig.getDefaultLabel(), true)
                            StringDecoder.decode(
                                byteArrayOf(), byteArrayOf()
                            )
                            StringDecoder.decode(
                                byteArrayOf(), byteArrayOf()
                            )
                            StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            )
                            StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            )
                            ACompareLoadCenter.instance.preloadPage(StringDecoder.decode(
                                byteArrayOf(), byteArrayOf()
                            ), activity)
                            ACompareLoadCenter.instance.preloadPage(StringDecoder.decode(
                                byteArrayOf(), byteArrayOf()
                            ), activity)
                        }
                    },
                    onTimeout = {
                        presenter.view?.showNewUserRedPocketDialog(true)
                        MainHandler.postDelayed({
                            presenter.showRedPocketIfReady()
                        }, 200)
                    }
                )

                // Started right after the load request. Its block reports the session end, then
                // repeats the failure path's steps: dismiss loading, show the dialog, load the ad
                // with true, and preload both pages.
                presenter.startNewUserInnerScreenAdTimber {
                    DramaEventTracker.reportSessionEnd()
                    presenter.view?.dismissNewUserRedPocketLoadingView()
                    presenter.view?.showNewUserRedPocketDialog(true)
                    presenter.loadInnerScreenAdWithTimeout(activity, AdPlacementConfig.getDefaultLabel(), true)
                    StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    )
                    StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    )
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                    ACompareLoadCenter.instance.preloadPage(StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    ), activity)
                    ACompareLoadCenter.instance.preloadPage(StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    ), activity)
                }
            }
        } else if (UserUtil.isTestGroupCode7(tabCode)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // The answer comes back through the callback. The tip is shown only when it is true,
            // and nothing is shown otherwise.
            UserUtil.isNewUser {
                if (it) {
                    presenter.view?.showNewUserTip(true)
                }
            }
        } else {
            // Reached for any code outside groups 1, 5, 6, 7 and 8. It is also reached when a
            // failed request's code is not in group 7.
            presenter.view?.showNewUserTip(false)
        }
    }
}
