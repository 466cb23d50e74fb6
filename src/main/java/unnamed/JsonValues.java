/*
 * Coerces loosely typed values, such as those read from JSON objects, into Long, Boolean, String,
 * Integer or Double, and returns null instead of throwing when a value cannot be converted.
 * Numeric strings are parsed as double first, so text with a fraction or exponent is accepted and
 * truncated for the integral types. The two error helpers declare a JSONException return type but
 * always throw, which lets a caller put throw in front of the call.
 */
package unnamed;

import org.json.JSONException;

/**
 * Conversions of loosely typed JSON values and helpers that raise
 * {@link JSONException}s for invalid values.
 */
public class JsonValues {

    public static Long toLong(Object value) {
        if (value instanceof Long) {
            return (Long) value;
        }
        if (value instanceof Number) {
            // Other Number types are narrowed, for example Double 3.7 becomes 3.
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                // For example "12.9" gives 12 and "1e3" gives 1000. Out-of-range text saturates at
                // the long bounds, and "NaN" casts to 0.
                return (long) Double.parseDouble((String) value);
            } catch (NumberFormatException ignored) {
                return null;
            }
        }
        return null;
    }

    public static Boolean toBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            String stringValue = (String) value;
            // Matching ignores case against two decoded strings; any other string, or any value
            // that is neither Boolean nor String, yields null.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(stringValue)) {
                return true;
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(stringValue)) {
                return false;
            }
        }
        return null;
    }

    public static String toStringValue(Object value) {
        if (value instanceof String) {
            return (String) value;
        }
        if (value != null) {
            return String.valueOf(value);
        }
        return null;
    }

    public static Integer toInteger(Object value) {
        if (value instanceof Integer) {
            return (Integer) value;
        }
        if (value instanceof Number) {
            // intValue keeps the low 32 bits, so Long 4294967297 becomes 1, whereas the cast on
            // parsed strings below saturates at the Integer bounds.
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return (int) Double.parseDouble((String) value);
            } catch (NumberFormatException ignored) {
                return null;
            }
        }
        return null;
    }

    public static Double toDouble(Object value) {
        if (value instanceof Double) {
            return (Double) value;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof String) {
            try {
                // Double.valueOf accepts "NaN" and "Infinity", so the result may be non-finite;
                // checkFinite can reject such values.
                return Double.valueOf((String) value);
            } catch (NumberFormatException ignored) {
                return null;
            }
        }
        return null;
    }

    public static JSONException valueTypeError(Object value, String name) throws JSONException {
        if (value == null) {
            // A null value gets its own message because getClass on null would throw a
            // NullPointerException.
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(value + StringDecoder.decode(new byte[]{}, new byte[]{}) + value.getClass().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + name));
    }

    public static double checkFinite(double value) throws JSONException {
        // JSON numbers cannot be NaN or infinite, so those are rejected and every other value is
        // returned unchanged.
        if (Double.isInfinite(value) || Double.isNaN(value)) {
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + value);
        }
        return value;
    }

    public static JSONException expectedTypeError(Object expected, Object found, String name) throws JSONException {
        if (found == null) {
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + expected + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + found + StringDecoder.decode(new byte[]{}, new byte[]{}) + expected + StringDecoder.decode(new byte[]{}, new byte[]{}) + found.getClass().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
    }
}
