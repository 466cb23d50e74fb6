/*
 * Builds route strings and web page addresses for the drama module's withdraw, task and reward
 * pages, and opens them through ARouter. Most addresses are fixed when the object first loads,
 * from one of two base paths or from a device identifier that depends on the debug flag. The jump
 * methods first ask OperateModeUtil for the operate mode, then ask DataCenter for the user mode,
 * balance or test group, and pick a route or a float window update inside those callbacks. The
 * overloads differ only in which flags they forward to jumpToWithDrawShowGuide.
 */
package com.syvetor.drama.constant

import android.app.Activity
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.web.DramaCommonWebView
import org.json.JSONObject
import unnamed.AnalyticsTracker2
import unnamed.ChannelConfig
import unnamed.DebugConfig
import unnamed.DeviceInfoHelper
import unnamed.NumberFormatter
import unnamed.StringDecoder

object DramaRouterPath {

    /**
     * These two must stay declared above fullBasePath, tabPath and withdrawPath, because the
     * initializers run in source order and resolveBasePath reads them while those later properties
     * are being built.
     */
    val defaultBasePath = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val altBasePath = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * fullBasePath, tabPath and withdrawPath are evaluated once, when the object loads, so a later
     * change in sandbox mode or channel suffix does not reach them.
     */
    val fullBasePath = resolveBasePath() + StringDecoder.decode(byteArrayOf(), byteArrayOf())

    val tabPath = resolveBasePath() + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ChannelConfig.channelSuffix

    val withdrawPath = resolveBasePath() + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ChannelConfig.channelSuffix

    /**
     * This is a getter, so unlike the properties above it rebuilds the string and fetches the URL
     * params again on every access.
     */
    val userBasePath get() = fullBasePath + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ChannelConfig.channelSuffix + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ComponentManager.instance.getBasisProvider().getUrlParams()

    /**
     * Each of these paths calls getDeviceIdentifier once, at object load, with the debug flag at
     * that moment, then appends its own fixed suffix.
     */
    val homePath = DeviceInfoHelper.getDeviceIdentifier(DebugConfig.isDebug()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val coinPath = DeviceInfoHelper.getDeviceIdentifier(DebugConfig.isDebug()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val cashPath = DeviceInfoHelper.getDeviceIdentifier(DebugConfig.isDebug()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())

    val taskPath = DeviceInfoHelper.getDeviceIdentifier(DebugConfig.isDebug()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val adPath = DeviceInfoHelper.getDeviceIdentifier(DebugConfig.isDebug()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())

    val guidePath = DeviceInfoHelper.getDeviceIdentifier(DebugConfig.isDebug()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val fuliDetailPath = DeviceInfoHelper.getDeviceIdentifier(DebugConfig.isDebug()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val withdrawGuidePath = DeviceInfoHelper.getDeviceIdentifier(DebugConfig.isDebug()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val rewardPath = DeviceInfoHelper.getDeviceIdentifier(DebugConfig.isDebug()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Chooses altBasePath in sandbox mode and defaultBasePath otherwise.
     */
    private fun resolveBasePath(): String {
        return if (DeviceInfoHelper.isSandboxMode()) altBasePath else defaultBasePath
    }

    /**
     * Appends a decoded separator and the given name to rewardPath, with no check on name.
     */
    fun generateRewardPath(name:String):String{
        return rewardPath + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + name
    }

    /**
     * Forwards navigate as needAd with showGuide false, so it only affects the branch where the
     * user mode is null.
     */
    fun jumpToWithDraw(activity: Activity?, navigate:Boolean) {
        jumpToWithDrawShowGuide(activity, false, navigate)
    }

    /**
     * Forwards navigate as showGuide with needAd false, so it only affects the withdraw version
     * branch.
     */
    fun jumpToWithDrawGuide(activity: Activity?, navigate:Boolean) {
        jumpToWithDrawShowGuide(activity, navigate, false)
    }

    fun jumpToWithDrawDefault(activity: Activity?) {
        jumpToWithDraw(activity, false)
    }

    /**
     * The order of checks is operate mode first, then user mode. Only the first matching branch
     * runs, and a non-null user mode that matches neither DataCenter check does nothing.
     */
    fun jumpToWithDrawShowGuide(activity: Activity?, showGuide:Boolean, needAd:Boolean) {
        OperateModeUtil.getInstance().getOperateMode {
            // Operate mode 5 tracks an app open, routes to homePath plus a suffix, and returns
            // before the user mode is ever fetched.
            if (it == 5) {
                AnalyticsTracker2.trackAppOpen()
                ARouter.getInstance()
                    .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), homePath + StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                    .navigation()
                return@getOperateMode
            }
            DataCenter.getInstance().getUserMode {
                // Text membership is tested before the withdraw version, so a user mode that
                // matches both goes to fuliDetailPath.
                if (it != null && DataCenter.getInstance().containsText(it)) {
                    ARouter.getInstance()
                        .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), fuliDetailPath)
                        .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                        .navigation()
                } else if (it != null && DataCenter.getInstance().containsWithdrawVersion(it)) {
                    // A null activity skips the float window update entirely, because updateData
                    // needs the activity.
                    if (activity != null) {
                        if (showGuide) {
                            // With showGuide set, the flag put in the JSON is false when no
                            // withdraw info exists. Otherwise it is decided by comparing that
                            // info's amount with the shown balance.
                            DataCenter.getInstance().currentBalanceCouldWithDrawInfo { withdrawInfo ->
                                if (withdrawInfo == null) {
                                    val jsonObject = JSONObject()
                                    jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
                                    DramaCommonWebView.floatWindow.updateData(activity, jsonObject)
                                } else {
                                    DataCenter.getInstance().getBalanceInfo { balanceInfo ->
                                        if (NumberFormatter.subtractDecimal(withdrawInfo.amount, balanceInfo.showBalance).signum() != 0) {
                                            val jsonObject = JSONObject()
                                            jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                                            DramaCommonWebView.floatWindow.updateData(activity, jsonObject)
                                        } else {
                                            val jsonObject = JSONObject()
                                            jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
                                            DramaCommonWebView.floatWindow.updateData(activity, jsonObject)
                                        }
                                    }
                                }
                            }
                        } else {
                            // Without showGuide the window is updated with null data instead of a
                            // JSON object.
                            DramaCommonWebView.floatWindow.updateData(activity, null)
                        }
                    }
                } else if (it == null) {
                    ARouter.getInstance()
                        .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), if (needAd) guidePath + StringDecoder.decode(byteArrayOf(), byteArrayOf()) else guidePath)
                        .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                        .navigation()
                }
            }
        }
    }

    /**
     * Delivers a path through the callback instead of returning one, because it must wait for the
     * operate mode and, in the default case, for the withdraw guide test group.
     */
    fun fuLiPage(callback: (String)->Unit) {
        OperateModeUtil.getInstance().getOperateMode {
            when (it) {
                4 -> {
                    callback(cashPath)
                }

                5 -> {
                    callback(homePath)
                }

                else -> {
                    // Test groups 1102, 1103 and 1104 get guidePath plus a suffix. Every other
                    // group, including whatever getWithdrawGuideTest reports by default, gets
                    // coinPath.
                    DataCenter.getInstance().getWithdrawGuideTest {
                        if (UserUtil.isTestGroupCode1102(it) || UserUtil.isTestGroupCode1103(it) || UserUtil.isTestGroupCode1104(it)) {
                            callback(guidePath + StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        } else {
                            callback(coinPath)
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens withdrawPath with a suffix and the current URL params. The same key order and the
     * false-then-true boolean extras are used by jumpToTask.
     */
    fun jumpToWithDrawPage() {
        ARouter.getInstance()
            .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), withdrawPath + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ComponentManager.instance.getBasisProvider().getUrlParams())
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
            .navigation()
    }

    /**
     * Identical to jumpToWithDrawPage except that it starts from tabPath.
     */
    fun jumpToTask() {
        ARouter.getInstance()
            .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), tabPath + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ComponentManager.instance.getBasisProvider().getUrlParams())
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
            .navigation()
    }

    fun jumpToWithDrawGuidePage(path: String) {
        // An empty or blank-length path opens withdrawGuidePath alone. Otherwise a decoded
        // separator and the path are appended.
        val realPath = if (!TextUtils.isEmpty(path)) withdrawGuidePath + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + path else withdrawGuidePath
        ARouter.getInstance()
            .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), realPath)
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
            .navigation()
    }
}
