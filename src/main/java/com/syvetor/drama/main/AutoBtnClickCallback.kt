/*
 * Click handler that claims the award through the main presenter, passing true, only for users in
 * the 1004 test group.
 */
package com.syvetor.drama.main

import com.syvetor.drama.util.UserUtil
import unnamed.StringDecoder

internal class AutoBtnClickCallback(private val fragment: DramaMainFragment) : ((Int) -> Unit) {
    override fun invoke(groupCode: Int) {
        // Any other group code makes the click a no-op.
        if (UserUtil.isTestGroupCode1004(groupCode)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            (fragment.presenter as DramaMainPresenter).receiveAward(true)
        }
    }
}
