/*
 * Routes the result of an award claim to a success screen chosen by the user's test group. Three
 * sets of groups each have their own success dialog or view when success is true, and fall back to
 * the new-user tip when it is false. Any other group updates the float window and shows the
 * strong-net dialog with false, whatever the outcome. The award bean may be null and is passed
 * through unchecked.
 */
package com.syvetor.drama.main

import com.syvetor.drama.util.UserUtil
import unnamed.UserInfo4
import unnamed.StringDecoder

internal class ReceiveAwardCallback(
    private val success: Boolean,
    private val fragment: DramaMainFragment,
    private val receiveAwardBean: UserInfo4?,
) : ((Int) -> Unit) {
    override fun invoke(groupCode: Int) {
        when {
            // The conditions are checked in order, so a code that matches more than one set takes
            // the first branch listed.
            UserUtil.isTestGroupCode1001(groupCode)
                    || UserUtil.isTestGroupCode1002(groupCode)
                    || UserUtil.isTestGroupCode1105(groupCode)
                    || UserUtil.isTestGroupCode1003(groupCode)
                    || UserUtil.isTestGroupCode1005(groupCode) -> {
                if (success) {
                    fragment.showDoubleItSuccessRedEnvelopeViewDialog(receiveAwardBean)
                } else {
                    fragment.showNewUserTip(true)
                }
            }

            UserUtil.isTestGroupCode5(groupCode)
                    || UserUtil.isTestGroupCode6(groupCode)
                    || UserUtil.isTestGroupCode8(groupCode) -> {
                if (success) {
                    // Passing true marks the group-specific path; the fallback branch below passes
                    // false to the same dialog.
                    fragment.showStrongNetEarnNewUserRedPocketSuccessDialog(receiveAwardBean, true)
                } else {
                    fragment.showNewUserTip(true)
                }
            }

            UserUtil.isTestGroupCode1101(groupCode)
                    || UserUtil.isTestGroupCode1102(groupCode)
                    || UserUtil.isTestGroupCode1103(groupCode)
                    || UserUtil.isTestGroupCode1104(groupCode) -> {
                if (success) {
                    // Groups 1101 to 1104 get an inline view in place of a dialog.
                    fragment.showWeakNetEarnNewUserRedPocketSuccessView(receiveAwardBean)
                } else {
                    fragment.showNewUserTip(true)
                }
            }

            else -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // The float window is updated before the dialog opens, and this happens even when
                // success is false.
                fragment.pageChangeForFloatWindow()
                fragment.showStrongNetEarnNewUserRedPocketSuccessDialog(receiveAwardBean, false)
            }
        }
    }
}
