/*
 * Holds a no-argument lambda whose body does nothing when invoked.
 */
package com.syvetor.drama.play

val DoubleItRedEnvelopeViewTest: () -> Unit = {
}
