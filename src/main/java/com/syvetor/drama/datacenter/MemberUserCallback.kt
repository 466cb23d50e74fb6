/*
 * Reports membership as true whenever the data center has player info, ignoring the Boolean
 * argument.
 */
package com.syvetor.drama.datacenter

class MemberUserCallback(
    private val callback: (isMember: Boolean) -> Unit,
    private val center: DataCenter,
) : (Boolean) -> Unit {

    override fun invoke(p0: Boolean) {
        callback.invoke(center.getPlayerInfo() != null)
    }

}
