/*
 * Reads a field by reflection, even a private one, starting at the object's runtime class and
 * climbing through each superclass.
 */
package unnamed;

import java.lang.reflect.Field;

/** Reads a field of an SDK object that the SDK does not hand out. */
public class ReflectUtil {

    /** The value of the field {@code name} (declared on the object's class or a superclass), or null. */
    public static <T> T getFieldValue(Object target, Class<T> type, String name) {
        if (target == null || name == null) {
            return null;
        }
        // The first class up the chain that declares the name wins, so a subclass field hides a
        // same-named field above it.
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            try {
                Field field = cls.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(target);
                // A null value and a value of the wrong type both give null, just as a missing
                // field does.
                return type.isInstance(value) ? type.cast(value) : null;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}
