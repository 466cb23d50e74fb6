/*
 * A property with one receiver that can also be written, whose setter is callable as a function of
 * receiver and value.
 */
package unnamed

import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty1

interface MutableProperty<T, V> : KProperty1<T, V>, KMutableProperty<V> {
    override val setter: Setter<T, V>

    fun set(receiver: T, value: V)

    interface Setter<T, V> : KMutableProperty.Setter<V>, (T, V) -> Unit
}
