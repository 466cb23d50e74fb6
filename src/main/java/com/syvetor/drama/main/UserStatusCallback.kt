/*
 * Maps a user status code to one red-pocket path. Every branch but the last passes a different
 * callback to UserUtil.needShowNewUserRedPocket, so the code decides which flow handles its
 * answer. Codes that match no branch fall through to presenter.checkNewUserTip.
 */
package com.syvetor.drama.main

import android.app.Activity

import com.syvetor.drama.util.UserUtil

import unnamed.StringDecoder

class UserStatusCallback (private val presenter: DramaMainPresenter, private val activity: Activity) : (Int) -> Unit{
    override fun invoke(statusCode: Int) {
        // when takes the first branch that matches, so the UserUtil predicates are tested before
        // the literal codes. A code accepted by both a predicate and a literal therefore takes the
        // predicate's branch.
        when {


            // Both inner checks may run for one code, and either way the same
            // RedPocketDialogCallback is used.
            UserUtil.isShowRedPocketCode(statusCode) || UserUtil.isShowRedPocketExtraCode(statusCode) -> {

                if(UserUtil.isShowRedPocketCode(statusCode)){
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }

                if(UserUtil.isShowRedPocketExtraCode(statusCode)){
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    
                }
                UserUtil.needShowNewUserRedPocket(RedPocketDialogCallback(presenter))

            }

            // These four predicates share one path, which ends in RedPocketDialogFallbackCallback.
            UserUtil.isNewUserTipCode(statusCode) || UserUtil.isNewUserTipAltCode(statusCode) ||
                    UserUtil.isNewUserTipLateCode(statusCode) || UserUtil.isNewUserTipOtherCode(statusCode) -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                UserUtil.needShowNewUserRedPocket(RedPocketDialogFallbackCallback(presenter))
            }

            statusCode == 1001 -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                UserUtil.needShowNewUserRedPocket(NewUserTabAction(presenter, activity))
            }

            // 1005 is the only code that reaches RedPocketFlowCallback, and through it the
            // inner-screen ad flow in this package.
            statusCode == 1005 -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                UserUtil.needShowNewUserRedPocket(RedPocketFlowCallback(presenter, activity))
            }
            statusCode == 1003 -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                UserUtil.needShowNewUserRedPocket(FloatWindowCallback(presenter))
            }
            statusCode == 1004 -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                UserUtil.needShowNewUserRedPocket(RedPocketLoadCallback(presenter, activity))
            }
            else -> presenter.checkNewUserTip()
        }
    }
}
