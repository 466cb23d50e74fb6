/*
 * Iterates an int progression that starts at first and advances by step. It stops after the value
 * equal to last has been returned.
 */
package unnamed

import java.util.NoSuchElementException

class IntRangeIterator(
    first: Int,
    private val last: Int,
    val step: Int,
) : IntIterator() {

    private var hasMore: Boolean = if (step > 0) first <= last else first >= last
    /**
     * When [hasNext] is true, nextValue contains a valid value.
     */
    private var nextValue: Int = if (hasMore) first else last

    override fun hasNext(): Boolean {
        return hasMore
    }

    override fun nextInt(): Int {
        val value = nextValue
        // For example, first 1, last 3 and step 1 return 1, 2 and 3, then hasMore becomes false. A
        // further call throws.
        if (value == last) {
            if (!hasMore) throw NoSuchElementException()
            hasMore = false
        } else {
            nextValue += step
        }
        return value
    }
}
