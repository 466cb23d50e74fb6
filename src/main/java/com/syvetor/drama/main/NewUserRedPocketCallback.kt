/*
 * Picks the new-user follow-up: group 8 gets the guide check, and every other group has the
 * new-user tip shown.
 */
package com.syvetor.drama.main

import com.syvetor.drama.util.UserUtil

internal class NewUserRedPocketCallback(
    private val fragment: DramaMainFragment,
) :
    ((Int) -> Unit) {
    override fun invoke(groupCode: Int) {
        if (UserUtil.isTestGroupCode8(groupCode)) {
            fragment.checkShowGuide()
        } else {
            fragment.showNewUserTip(true)
        }
    }
}
