@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

/** An iterator that wraps another iterator and returns an [IndexedValue] for each value. */
internal class IndexingIterator<out T>(private val iterator: Iterator<T>) : Iterator<IndexedValue<T>> {
    private var index = 0

    public override fun hasNext() = iterator.hasNext()

    public override fun next(): IndexedValue<T> {
        val index = this.index++
        if (index < 0) throwIndexOverflow()
        return IndexedValue(index, iterator.next())
    }
}
