package unnamed

interface MutableProperty<T, V> : KProperty<T, V>, KPropertyAccessor<V> {
    val setter: Setter<T, V>

    fun set(receiver: T, value: V)

    interface Setter<T, V> : KPropertyAccessor.Getter<V>, TwoArgFunction<T, V, Unit>
}
