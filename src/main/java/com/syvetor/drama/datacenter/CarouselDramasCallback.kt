/*
 * Ignores its Boolean and hands the player info's carousel dramas to the callback, or null when
 * there is no player info.
 */
package com.syvetor.drama.datacenter

import unnamed.UserInfo3

/**
 *走马灯展示的剧集
 */
class CarouselDramasCallback(
    private val callback: (dramas: List<UserInfo3.ConfigInfo.RecommendDrama>?) -> Unit,
    private val center: DataCenter,
) : (Boolean) -> Unit {
    override fun invoke(p0: Boolean) {
        callback.invoke(center.getPlayerInfo()?.carouselDramas)
    }

}
