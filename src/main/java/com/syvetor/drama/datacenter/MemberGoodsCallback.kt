/*
 * Ignores its Boolean and hands the player info's member goods configs to the callback, or null
 * without player info.
 */
package com.syvetor.drama.datacenter

import unnamed.UserInfo3

/**
会员商品配置
 */
class MemberGoodsCallback(
    private val callback: (goods: List<UserInfo3.MemberInfo.MemberGoods>?) -> Unit,
    private val center: DataCenter,
) : (Boolean) -> Unit {

    override fun invoke(p0: Boolean) {
        callback.invoke(center.getPlayerInfo()?.memberGoodsConfigs)
    }

}
