/*
 * Adapts a (guide flag, test code) result into one yes/no answer for an optional callback, which
 * is true only when UserUtil.isNewUser reports a new user.
 */
package com.syvetor.drama.main

import com.syvetor.drama.util.UserUtil

class CheckNewUserTipCallback(private val callback: ((Boolean) -> Unit)?) : (Boolean, Int) -> Unit {
    override fun invoke(isShowGuide: Boolean, newUserTestCode: Int) {
        // Code 2 answers false without asking UserUtil, and isShowGuide is never read.
        if (newUserTestCode == 2) {
            callback?.invoke(false)
        } else {
            UserUtil.isNewUser {
                if (it) {
                    callback?.invoke(true)
                } else {
                    callback?.invoke(false)
                }
            }
        }

    }
}
