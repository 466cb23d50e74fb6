/*
 * compareTo reverses the operands for ecpm, so the higher price sorts first. For example, ecpm 3.0
 * against 1.5 gives -1. Ties fall back to id order, so two equal-priced ads compare as equal only
 * when their ids match.
 */
package com.syvetor.basis.componentprovider.syh.bean

/**
 * A loaded ad waiting in the cache of a position: its [id], price ([ecpm]), the reward [amount]
 * and the price the app shows ([appPrice]). Sorted best price first.
 */
class ValidCache(
    val id: String,
    val ecpm: Double,
    val amount: Double = 0.0,
    val appPrice: Double = 0.0
) : Comparable<ValidCache> {

    override fun compareTo(other: ValidCache): Int {
        val byPrice = other.ecpm.compareTo(ecpm)
        return if (byPrice != 0) byPrice else id.compareTo(other.id)
    }
}
