package unnamed

import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty2

/**
 * Represents a mutable property with three parameters of which value is associated with a receiver.
 *
 * @param D type of the first parameter of the property.
 * @param E type of the second parameter of the property.
 * @param V type of the property value.
 */
public interface MutableProperty3<D, E, V> : KProperty2<D, E, V>, KMutableProperty<V> {
    /**
     * The setter of this mutable property.
     */
    override val setter: Setter<D, E, V>

    /**
     * Sets the value of the property for the given receivers.
     *
     * @param receiver1 first parameter of the property.
     * @param receiver2 second parameter of the property.
     * @param value the value to set.
     */
    operator fun set(receiver1: D, receiver2: E, value: V)

    /**
     * Represents the setter of a mutable property with three parameters.
     *
     * @param D type of the first parameter of the property.
     * @param E type of the second parameter of the property.
     * @param V type of the property value.
     */
    public interface Setter<in D, in E, V> : KMutableProperty.Setter<V>, (D, E, V) -> Unit
}
