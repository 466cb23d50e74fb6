/*
 * Wraps an IntArray as a read-only Collection of UInt without boxing the storage, and reads each
 * stored Int's bits as unsigned. For example, a stored -1 reads back as 4294967295, and setting
 * UInt.MAX_VALUE stores -1.
 */
package unnamed

import java.util.NoSuchElementException

@JvmInline
@ExperimentalUnsignedTypes
@SinceKotlin("1.3")
value class UIntArrayStorage @PublishedApi internal constructor(@PublishedApi internal val storage: IntArray) :
        Collection<UInt> {

    /**
     * Creates a zero-filled array of the given length.
     */
    constructor(size: Int) : this(IntArray(size))

    fun getStorageValue(index: Int): UInt = storage[index].toUInt()

    fun setStorageValue(index: Int, value: UInt) {
        storage[index] = value.toInt()
    }

    override val size: Int
        get() = storage.size

    override fun contains(element: UInt) = storage.contains(element.toInt())

    /**
     * Any element that is not a UInt makes the result false, and an empty collection gives true.
     */
    override fun containsAll(elements: Collection<UInt>) =
            (elements as Collection<*>).all { it is UInt && storage.contains(it.toInt()) }

    override fun isEmpty(): Boolean {
        return storage.size == 0
    }

    override fun iterator(): Iterator<UInt> = UIntArrayIterator(storage)

    override fun toString(): String = "UIntArray(storage=" + storage.contentToString() + ")"

    class UIntArrayIterator(private val array: IntArray) : Iterator<UInt> {
        private var index = 0
        override fun hasNext() = index < array.size

        /**
         * Past the end it throws NoSuchElementException, whose message is the current index, which
         * then equals the array size.
         */
        override fun next() = if (index < array.size) array[index++].toUInt() else throw NoSuchElementException(index.toString())
    }
}
