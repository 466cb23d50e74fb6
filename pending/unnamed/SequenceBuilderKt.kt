package unnamed

import kotlin.BuilderInference
import kotlin.SinceKotlin
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.IntrinsicsKt__IntrinsicsJvmKt

private const val STATE_0 = 0
private const val STATE_1 = 1
private const val STATE_2 = 2
private const val STATE_3 = 3
private const val STATE_4 = 4
private const val STATE_5 = 5

/**
 * Returns a sequence whose every iterator runs [block] anew as a coroutine.
 */
@SinceKotlin("1.3")
fun <T> sequence(@BuilderInference block: TwoArgFunction<in SequenceScope<in T>, in Continuation<in Unit>, out Any?>): Sequence<T> =
    object : Sequence<T> {

        override fun iterator(): Iterator<T> = iterator2(block)
    }

/**
 * Returns an iterator whose elements are produced by running [block] as a coroutine.
 */
@SinceKotlin("1.3")
fun <T> iterator2(@BuilderInference block: TwoArgFunction<in SequenceScope<in T>, in Continuation<in Unit>, out Any?>): Iterator<T> {
    val iterator = SequenceBuilderIterator<T>()
    iterator.setNextStep(
        IntrinsicsKt__IntrinsicsJvmKt.createCoroutineUnintercepted(block, iterator, iterator)
    )
    return iterator
}
