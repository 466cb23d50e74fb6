/*
 * A shared Boolean callback whose invoke ignores its argument and does nothing.
 */
package com.syvetor.drama.datacenter

/**
 *会员状态校验后的空回调
 */
object MemberWorksCallback : (Boolean) -> Unit {

    override fun invoke(p0: Boolean) {

    }

}
