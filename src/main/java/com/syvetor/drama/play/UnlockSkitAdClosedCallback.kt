/*
 * A single shared handler that accepts the ticket flag and returns Unit without using it.
 */
package com.syvetor.drama.play

object UnlockSkitAdClosedCallback : Function1<Boolean, Unit> {

    override fun invoke(showEdWithTicket: Boolean): Unit {
        return Unit
    }
}
