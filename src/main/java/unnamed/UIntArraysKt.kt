@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.ExperimentalUnsignedTypes
import kotlin.SinceKotlin
import kotlin.internal.InlineOnly

/**
 * Creates a new array of the specified [size], where each element is calculated by calling the specified
 * [init] function. The [init] function returns a [UInt] value for an array element given its index.
 */
@ExperimentalUnsignedTypes
@SinceKotlin("1.3")
@InlineOnly
public inline fun UIntArray(size: Int, init: (Int) -> UInt): UIntArray {
    return UIntArray(IntArray(size) { index -> init(index).toInt() })
}

/** Creates a new array with the specified [elements]. */
@ExperimentalUnsignedTypes
@SinceKotlin("1.3")
@InlineOnly
public inline fun uintArrayOf(vararg elements: UInt): UIntArray = elements
