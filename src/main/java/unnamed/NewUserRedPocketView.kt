/*
 * View contract for a new-user red pocket flow. It covers the dialog and its open timer, two
 * loading indicators, award results and tips, and navigation to the purchase page, tab pages and a
 * float window.
 */
package unnamed

interface NewUserRedPocketView {

    fun newUserRedPocketDialogIsDismiss(): Boolean

    fun showNewUserRedPocketDialog(enableOpenTimber: Boolean)

    fun startNewUserRedPocketDialogOpenTimber()

    fun pauseNewUserRedPocketDialogOpenTimber()

    fun resumeNewUserRedPocketDialogOpenTimber()

    fun showNewUserRedPocketLoadingView2()

    fun dismissNewUserRedPocketLoadingView2()

    fun showNewUserRedPocketLoadingView()

    fun dismissNewUserRedPocketLoadingView()

    fun receiveAward(asSuccess: Boolean, award: UserInfo4?)

    fun showNewUserTip(show: Boolean)

    fun showNewUserUnLockSuccessTip()

    fun goToInnerBuyPage(isNewUser: Boolean)

    fun showTabPage(mainTabs: List<MainTab>)

    fun showFloatWindow()
}
