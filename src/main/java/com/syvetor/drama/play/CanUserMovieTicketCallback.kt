/*
 * Fills the activity's use-ticket label once the number of usable tickets is known. It first
 * writes a text built around the current episode index. If a balance with more than one unlocked
 * episode is present, that text is replaced with either a first-last range or all the indexes
 * appended in list order.
 */
package com.syvetor.drama.play

import unnamed.DramaItem
import unnamed.MovieTicketBalanceBean
import unnamed.StringDecoder

class CanUserMovieTicketCallback(
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode,
    private val balanceBean: MovieTicketBalanceBean?
) :
    Function1<Int, Unit> {

    override fun invoke(p1: Int) {
        activity.tvFlUseMovieTicketLotteryAndLevelWithdrawUser.text =
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "${episode.index}" + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        balanceBean?.let {
            activity.run {
                // Assigned just below before it is read, so the !! check there cannot fail.
                var firstIndex: Int?
                // 判断当前可用的数量和元素是否有效
                it.unlockedEpisodes?.let {
                    // A null list or a single entry keeps the episode-index text set above.
                    if (it.size > 1) {

                        firstIndex = it[0]
                        val lastIndex: Int = it[it.size - 1]

                        // 两个数字，判断后一个-前一个 和 可用券数
                        if (lastIndex - firstIndex!! == p1 - 1) {
                            tvFlUseMovieTicketLotteryAndLevelWithdrawUser.text =
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "${firstIndex}-${lastIndex}" + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        } else {
                            // 如果不是连续的数字，则逐个拼接显示
                            var str = ""
                            it.forEach { index ->
                                if (str != "")
                                    str += ""
                                str += index
                            }
                            tvFlUseMovieTicketLotteryAndLevelWithdrawUser.text =
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + str + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        }
                    }
                }
            }
        }
    }
}
