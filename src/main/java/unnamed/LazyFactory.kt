package unnamed

/** A value made on first use: Kotlin's Lazy under the name its users call it by. */
typealias LazyValue<T> = Lazy<T>

/** Makes lazily created values (thread-safe, created once). */
object LazyFactory {

    fun <T> create(initializer: () -> T): LazyValue<T> = lazy(initializer)
}
