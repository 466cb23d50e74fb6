/*
 * Adds and subtracts Long durations with saturation instead of wraparound, treating Long.MAX_VALUE
 * and Long.MIN_VALUE as infinite. plusDuration routes infinite operands to checkInfinitySum or
 * addDurationSlow before a plain add. minusDuration splits the difference into milliseconds and
 * nanoseconds when the raw subtraction would wrap.
 */
package unnamed

import kotlin.time.DurationUnit

fun plusDuration(left: Long, right: Long): Long {
    val rightRaw = DurationValue.inWholeNanos(right)
    val maxValue = Long.MAX_VALUE
    // left is already saturated (infinite)
    if (((left - 1L) or 1L) == Long.MAX_VALUE) {
        return checkInfinitySum(left, right, rightRaw)
    }
    // right is saturated, add it in two halves
    if ((1L or (rightRaw - 1L)) == Long.MAX_VALUE) {
        return addDurationSlow(left, right)
    }
    val sum = left + rightRaw
    // overflow: saturate towards the sign of left
    if (((left xor sum) and (rightRaw xor sum)) < 0L) {
        return if (left < 0L) Long.MIN_VALUE else maxValue
    }
    return sum
}

fun minusDuration(left: Long, right: Long): Long {
    // right is saturated (infinite)
    if ((1L or (right - 1L)) == Long.MAX_VALUE) {
        return DurationValue.negate(DurationConversions.toDuration(right, DurationUnit.DAYS))
    }
    val diff = left - right
    // overflow: split into milliseconds and the nanosecond remainder
    if (((diff xor left) and (diff xor right).inv()) < 0L) {
        val scale = 1000000L
        // For left = 3_000_005 and right = 1_000_002, this gives msDiff 2 and nsDiff 3, and each
        // part is converted separately.
        val msDiff = left / scale - right / scale
        val nsDiff = left % scale - right % scale
        return DurationValue.plus(
            DurationConversions.toDuration(msDiff, DurationUnit.MILLISECONDS),
            DurationConversions.toDuration(nsDiff, DurationUnit.NANOSECONDS)
        )
    }
    return DurationConversions.toDuration(diff, DurationUnit.NANOSECONDS)
}

private fun addDurationSlow(left: Long, right: Long): Long {
    val half = DurationValue.div(right, 2)
    if (((DurationValue.inWholeNanos(half) - 1L) or 1L) == Long.MAX_VALUE) {
        // When half is still at an extreme, right is added as a Double of nanoseconds and the
        // result is truncated with toLong.
        return (left + DurationValue.toDouble(right, DurationUnit.NANOSECONDS)).toLong()
    }
    return plusDuration(plusDuration(left, half), half)
}

private fun checkInfinitySum(left: Long, right: Long, sum: Long): Long {
    // In every other case left is returned unchanged.
    if (DurationValue.isInfinite(right) && (left xor sum) < 0L) {
        throw IllegalArgumentException("Summing infinities of different signs")
    }
    return left
}
