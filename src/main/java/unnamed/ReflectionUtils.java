/*
 * Reads one field's value from an object by reflection, turning off access checks so private
 * fields can be read, and returns null whenever the class is null or any step throws.
 */
package unnamed;

import java.lang.reflect.Field;

public class ReflectionUtils {

	public static Object getFieldValue(Object obj, Class<?> cls, String fieldName) {
		long startTime = System.currentTimeMillis();
		Object result = null;
		if (cls == null) {
			long endTime = System.currentTimeMillis();
			long costTime = endTime - startTime;
			if (costTime > 1712487196900L) {
				System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return null;
		}
		try {
			// getDeclaredField searches only cls itself, not its superclasses, so the field must
			// be declared on exactly the class passed; obj may be null only when the field is
			// static.
			Field field = cls.getDeclaredField(fieldName);
			field.setAccessible(true);
			result = field.get(obj);
		} catch (Throwable e) {
			long endTime = System.currentTimeMillis();
			long costTime = endTime - startTime;
			if (costTime > 1712487196900L) {
				System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return null;
		}
		long endTime = System.currentTimeMillis();
		long costTime = endTime - startTime;
		if (costTime > 1712487196900L) {
			System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}
}
