/*
 * One callback, which receives the balance as a UserInfo3.BalanceInfo value.
 */
package unnamed

/** The Kuaishou home page: its presenter hands it the user's balance. */
interface DramaKSHomeView {

    fun balanceInfoCallback(balanceInfo: UserInfo3.BalanceInfo)
}
