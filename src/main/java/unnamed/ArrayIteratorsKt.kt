package unnamed

/**
 * Returns an [Iterator] wrapping the given array.
 */
public fun <T> iterator(array: Array<T>): Iterator<T> = array.iterator()
