/*
 * Accepts an index and ignores it, for callers that require an Int callback.
 */
package com.syvetor.drama.datacenter

object RequestIndexNoOpCallback : Function1<Int, Unit> {

    override fun invoke(index: Int) {

    }
}
