/*
 * Receives drama lists by heat type, history, balance, bound-user icon URL, level and mode, with
 * one method each; the URL and mode may be null.
 */
package unnamed

interface DramaDataCallback {
    fun allDramaListByHeatTypeCallback(dramaList: List<DramaGroup>)

    fun balanceInfoCallback(balance: UserInfo3.BalanceInfo)

    fun dramaListHistoryCallback(dramaList: List<DramaItem>)

    fun userBindInfoCallback(userIconUrl: String?)

    fun userLevelCallback(userLevel: Int)

    fun userModeCallback(userMode: String?)
}
