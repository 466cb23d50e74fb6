package unnamed;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.syvetor.basis.utils.orderjson.JSONStringer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

public class OrderedJsonObject
{

    private static final Double negativeZero = -0.0;

    /**
     * A sentinel object that is used instead of Java null.
     */
    public static final Object nullSentinel = new Object()
    {
        @Override
        public String toString()
        {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        @Override
        public boolean equals(Object o)
        {
            return o == this || o == null;
        }
    };

    private final LinkedHashMap<String, Object> map;

    /**
     * Creates a {@code JsonObject} with no name/value mappings.
     */
    public OrderedJsonObject()
    {
        map = new LinkedHashMap<String, Object>();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public OrderedJsonObject(Map copyFrom)
    {
        this();
        Map<?, ?> contentsTyped = (Map<?, ?>) copyFrom;
        for (Map.Entry<?, ?> entry : contentsTyped.entrySet())
        {
            String key = (String) entry.getKey();
            if (key == null)
            {
                throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            map.put(key, wrap(entry.getValue()));
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static Object wrap(Object o)
    {
        if (o == null)
        {
            return nullSentinel;
        }
        if (o instanceof JsonArray || o instanceof OrderedJsonObject)
        {
            return o;
        }
        if (o.equals(nullSentinel))
        {
            return o;
        }
        try
        {
            if (o instanceof Collection)
            {
                return new JsonArray((Collection) o);
            }
            else if (o.getClass().isArray())
            {
                return new JsonArray(o);
            }
            if (o instanceof Map)
            {
                return new OrderedJsonObject((Map) o);
            }
            if (o instanceof Boolean || o instanceof Byte || o instanceof Character || o instanceof Double || o instanceof Float || o instanceof Integer || o instanceof Long || o instanceof Short || o instanceof String)
            {
                return o;
            }
            if (o.getClass().getPackage().getName().startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})))
            {
                return o.toString();
            }
        } catch (Exception ignored)
        {
        }
        return null;

    }

    /**
     * Encodes the number as a JSON string.
     *
     * @param number a finite value. May not be {@link Double#isNaN() NaNs} or
     * {@link Double#isInfinite() infinities}.
     */
    public static String numberToString(Number number) throws JSONException
    {
        if (number == null)
        {
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        double doubleValue = number.doubleValue();
        JsonValues.checkFinite(doubleValue);

        // Shave off trailing zeros and decimal point, if possible.
        if (number.equals(negativeZero))
        {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long longValue = number.longValue();
        if (doubleValue == longValue)
        {
            return Long.toString(longValue);
        }
        return number.toString();
    }

    /**
     * Encodes {@code data} as a JSON string. This applies quotes and any
     * necessary character escaping.
     *
     * @param data the string to encode.
     */
    public static String quote(String data)
    {
        if (data == null)
        {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        try
        {
            JSONStringer stringer = new JSONStringer();
            stringer.open(JSONStringer.Scope.NULL, "");
            stringer.value(data);
            stringer.close(JSONStringer.Scope.NULL, JSONStringer.Scope.NULL, "");
            return stringer.toString();
        } catch (JSONException e)
        {
            throw new AssertionError();
        }
    }

    /**
     * Returns an iterator of the {@code String} names in this object. The
     * returned iterator supports
     * {@link java.util.Iterator#remove() remove}, which will remove the
     * corresponding mapping from this object. If this object is modified after
     * the iterator is returned, the iterator's behavior is undefined. The keys
     * are in insertion order.
     *
     * @return an iterator over the keys of this object, in insertion order
     */
    public Iterator<String> keyIterator()
    {
        return map.keySet().iterator();
    }

    /**
     * Returns a set of the keys of this object. The keys are in insertion
     * order.
     *
     * @return a keySet of the keys of this object, in insertion order
     */
    public Set<String> keys()
    {
        return map.keySet();
    }

    /**
     * Returns a new array of the names in this object or {@code null} if it is empty.
     */
    public JsonArray names()
    {
        return map.isEmpty() ? null : new JsonArray(new ArrayList<String>(map.keySet()));
    }

    /**
     * Returns the number of name/value mappings in this object.
     */
    public int length()
    {
        return map.size();
    }

    /**
     * Maps {@code name} to {@code value}, clobbering any existing name/value
     * mapping with the same name.
     *
     * @return this object.
     */
    public OrderedJsonObject put(String name, Object value) throws JSONException
    {
        if (value == null)
        {
            // a null value removes any existing mapping for 'name'
            map.remove(name);
            return this;
        }
        if (value instanceof Number)
        {
            // all Numbers are checked, not just floats & doubles
            JsonValues.checkFinite(((Number) value).doubleValue());
        }
        map.put(requireKey(name), value);
        return this;
    }

    /**
     * Equivalent to {@code put(name, value)} when both parameters are non-null;
     * does nothing otherwise.
     */
    public OrderedJsonObject putOpt(String name, Object value) throws JSONException
    {
        if (name == null || value == null)
        {
            return this;
        }
        return put(name, value);
    }

    /**
     * Appends {@code value} to the array already mapped to {@code name}. If
     * this object has no mapping for {@code name}, this inserts a new mapping.
     * If the mapping exists but its value is not an array, the existing
     * value is replaced with a new array containing the existing value and
     * then the new {@code value}.
     *
     * @return this object.
     */
    public OrderedJsonObject append(String name, Object value) throws JSONException
    {
        Object current = map.get(requireKey(name));

        final JsonArray array;
        if (current == null)
        {
            return put(name, value);
        }
        else if (current instanceof JsonArray)
        {
            array = (JsonArray) current;
        }
        else
        {
            array = new JsonArray();
            array.addAny(current);
            map.put(name, array);
        }
        array.addAny(value);
        return this;
    }

    /**
     * Appends {@code value} to the array mapped to {@code name}, creating a
     * new array if there is no mapping yet.
     *
     * @return this object.
     * @throws JSONException if the existing mapping is not an array.
     */
    public OrderedJsonObject appendToArray(String name, Object value) throws JSONException
    {
        Object current = map.get(requireKey(name));

        final JsonArray array;
        if (current instanceof JsonArray)
        {
            array = (JsonArray) current;
        }
        else if (current != null)
        {
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + name + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        else
        {
            array = new JsonArray();
            map.put(name, array);
        }
        array.addAny(value);
        return this;
    }

    public String requireKey(String name) throws JSONException
    {
        if (name == null)
        {
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    /**
     * Removes the named mapping if it exists; does nothing otherwise.
     *
     * @return the value previously mapped by {@code name}, or null if there was
     * no such mapping.
     */
    public Object remove(String name)
    {
        return map.remove(name);
    }

    /**
     * Returns true if this object has no mapping for {@code name} or if it has
     * a mapping whose value is {@link #nullSentinel} or {@code null}.
     */
    public boolean isNull(String name)
    {
        Object value = map.get(name);
        return value == null || value == nullSentinel;
    }

    /**
     * Returns true if this object has a mapping for {@code name}. The mapping
     * may be {@link #nullSentinel} or {@code null}.
     */
    public boolean has(String name)
    {
        return map.containsKey(name);
    }

    /**
     * Returns the value mapped by {@code name}, or throws if no such mapping
     * exists.
     *
     * @throws JSONException if no such mapping exists.
     */
    public Object get(String name) throws JSONException
    {
        Object result = map.get(name);
        if (result == null)
        {
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
        }
        return result;
    }

    /**
     * Returns the value mapped by {@code name}, or null if no such mapping
     * exists.
     */
    public Object opt(String name)
    {
        return map.get(name);
    }

    /**
     * Returns the value mapped by {@code name} if it exists and is a boolean or
     * can be coerced to a boolean, or throws otherwise.
     *
     * @throws JSONException if the mapping doesn't exist or cannot be coerced
     * to a boolean.
     */
    public boolean getBoolean(String name) throws JSONException
    {
        Object object = get(name);
        Boolean result = JsonValues.toBoolean(object);
        if (result == null)
        {
            throw JsonValues.expectedTypeError(name, object, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the value mapped by {@code name} if it exists and is a boolean or
     * can be coerced to a boolean, or {@code false} otherwise.
     */
    public boolean optBoolean(String name)
    {
        return optBoolean(name, false);
    }

    /**
     * Returns the value mapped by {@code name} if it exists and is a boolean or
     * can be coerced to a boolean, or {@code fallback} otherwise.
     */
    public boolean optBoolean(String name, boolean fallback)
    {
        Object object = opt(name);
        Boolean result = JsonValues.toBoolean(object);
        return result != null ? result : fallback;
    }

    /**
     * Maps {@code name} to {@code value}, clobbering any existing name/value
     * mapping with the same name.
     *
     * @return this object.
     */
    public OrderedJsonObject putBoolean(String name, boolean value) throws JSONException
    {
        map.put(requireKey(name), value);
        return this;
    }

    /**
     * Returns the value mapped by {@code name} if it exists and is a double or
     * can be coerced to a double, or throws otherwise.
     *
     * @throws JSONException if the mapping doesn't exist or cannot be coerced
     * to a double.
     */
    public double getDouble(String name) throws JSONException
    {
        Object object = get(name);
        Double result = JsonValues.toDouble(object);
        if (result == null)
        {
            throw JsonValues.expectedTypeError(name, object, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the value mapped by {@code name} if it exists and is a double or
     * can be coerced to a double, or {@code NaN} otherwise.
     */
    public double optDouble(String name)
    {
        return optDouble(name, Double.NaN);
    }

    /**
     * Returns the value mapped by {@code name} if it exists and is a double or
     * can be coerced to a double, or {@code fallback} otherwise.
     */
    public double optDouble(String name, double fallback)
    {
        Object object = opt(name);
        Double result = JsonValues.toDouble(object);
        return result != null ? result : fallback;
    }

    /**
     * Maps {@code name} to {@code value}, clobbering any existing name/value
     * mapping with the same name.
     *
     * @return this object.
     */
    public OrderedJsonObject putDouble(String name, double value) throws JSONException
    {
        map.put(requireKey(name), JsonValues.checkFinite(value));
        return this;
    }

    /**
     * Returns the value mapped by {@code name} if it exists and is an int or
     * can be coerced to an int, or throws otherwise.
     *
     * @throws JSONException if the mapping doesn't exist or cannot be coerced
     * to an int.
     */
    public int getInt(String name) throws JSONException
    {
        Object object = get(name);
        Integer result = JsonValues.toInteger(object);
        if (result == null)
        {
            throw JsonValues.expectedTypeError(name, object, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the value mapped by {@code name} if it exists and is an int or
     * can be coerced to an int, or 0 otherwise.
     */
    public int optInt(String name)
    {
        return optInt(name, 0);
    }

    /**
     * Returns the value mapped by {@code name} if it exists and is an int or
     * can be coerced to an int, or {@code fallback} otherwise.
     */
    public int optInt(String name, int fallback)
    {
        Object object = opt(name);
        Integer result = JsonValues.toInteger(object);
        return result != null ? result : fallback;
    }

    /**
     * Maps {@code name} to {@code value}, clobbering any existing name/value
     * mapping with the same name.
     *
     * @return this object.
     */
    public OrderedJsonObject putInt(String name, int value) throws JSONException
    {
        map.put(requireKey(name), value);
        return this;
    }

    /**
     * Returns the value mapped by {@code name} if it exists and is a long or
     * can be coerced to a long, or throws otherwise.
     *
     * @throws JSONException if the mapping doesn't exist or cannot be coerced
     * to a long.
     */
    public long getLong(String name) throws JSONException
    {
        Object object = get(name);
        Long result = JsonValues.toLong(object);
        if (result == null)
        {
            throw JsonValues.expectedTypeError(name, object, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the value mapped by {@code name} if it exists and is a long or
     * can be coerced to a long, or 0 otherwise.
     */
    public long optLong(String name)
    {
        return optLong(name, 0L);
    }

    /**
     * Returns the value mapped by {@code name} if it exists and is a long or
     * can be coerced to a long, or {@code fallback} otherwise.
     */
    public long optLong(String name, long fallback)
    {
        Object object = opt(name);
        Long result = JsonValues.toLong(object);
        return result != null ? result : fallback;
    }

    /**
     * Maps {@code name} to {@code value}, clobbering any existing name/value
     * mapping with the same name.
     *
     * @return this object.
     */
    public OrderedJsonObject putLong(String name, long value) throws JSONException
    {
        map.put(requireKey(name), value);
        return this;
    }

    /**
     * Returns the value mapped by {@code name} if it exists, coercing it if
     * necessary, or throws if no such mapping exists.
     *
     * @throws JSONException if no such mapping exists.
     */
    public String getString(String name) throws JSONException
    {
        Object object = get(name);
        String result = JsonValues.toStringValue(object);
        if (result == null)
        {
            throw JsonValues.expectedTypeError(name, object, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the value mapped by {@code name} if it exists, coercing it if
     * necessary, or the empty string if no such mapping exists.
     */
    public String optString(String name)
    {
        return optString(name, "");
    }

    /**
     * Returns the value mapped by {@code name} if it exists, coercing it if
     * necessary, or {@code fallback} if no such mapping exists.
     */
    public String optString(String name, String fallback)
    {
        Object object = opt(name);
        String result = JsonValues.toStringValue(object);
        return result != null ? result : fallback;
    }

    /**
     * Returns the value mapped by {@code name} if it exists and is a {@code
     * JsonArray}, or throws otherwise.
     *
     * @throws JSONException if the mapping doesn't exist or is not a {@code
     * JsonArray}.
     */
    public JsonArray getJsonArray(String name) throws JSONException
    {
        Object object = get(name);
        if (object instanceof JsonArray)
        {
            return (JsonArray) object;
        }
        throw JsonValues.expectedTypeError(name, object, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the value mapped by {@code name} if it exists and is a {@code
     * JsonArray}, or {@code null} otherwise.
     */
    public JsonArray optJsonArray(String name)
    {
        Object object = opt(name);
        return object instanceof JsonArray ? (JsonArray) object : null;
    }

    /**
     * Returns the value mapped by {@code name} if it exists and is a {@code
     * OrderedJsonObject}, or throws otherwise.
     *
     * @throws JSONException if the mapping doesn't exist or is not a {@code
     * OrderedJsonObject}.
     */
    public OrderedJsonObject getJsonObject(String name) throws JSONException
    {
        Object object = get(name);
        if (object instanceof OrderedJsonObject)
        {
            return (OrderedJsonObject) object;
        }
        throw JsonValues.expectedTypeError(name, object, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the value mapped by {@code name} if it exists and is a {@code
     * OrderedJsonObject}, or {@code null} otherwise.
     */
    public OrderedJsonObject optJsonObject(String name)
    {
        Object object = opt(name);
        return object instanceof OrderedJsonObject ? (OrderedJsonObject) object : null;
    }

    /**
     * Returns a new JsonArray with values from this object for each of {@code
     * names}, or null if {@code names} is null or empty. The values are not copies
     * of those in this object.
     */
    public JsonArray subset(JsonArray names) throws JSONException
    {
        JsonArray result = new JsonArray();
        if (names == null)
        {
            return null;
        }
        int length = names.length();
        if (length == 0)
        {
            return null;
        }
        for (int i = 0; i < length; i++)
        {
            String name = JsonValues.toStringValue(names.opt(i));
            result.add(opt(name));
        }
        return result;
    }

    /**
     * Returns a new {@code OrderedJsonObject} containing only the elements in the specified
     * {@code names} array. Only the first occurrence of each unique key is
     * included.
     */
    public OrderedJsonObject(OrderedJsonObject copyFrom, String[] names) throws JSONException {
        this();
        for (String name : names) {
            Object value = copyFrom.opt(name);
            if (value != null) {
                map.put(name, value);
            }
        }
    }


    /**
     * Creates a new {@code OrderedJsonObject} from the next value read by
     * the given tokener.
     */
    public OrderedJsonObject(JsonTokener tokener) throws JSONException
    {
        Object value = tokener.nextValue();
        if (!(value instanceof OrderedJsonObject))
        {
            throw JsonValues.valueTypeError(value, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        this.map = ((OrderedJsonObject) value).map;
    }

    /**
     * Creates a new {@code OrderedJsonObject} with name/value mappings from the next
     * object in the tokener.
     *
     * @param json A string containing a JSON object.
     * @throws JSONException if the parse fails or doesn't yield a JSONObject.
     */
    public OrderedJsonObject(String json) throws JSONException
    {
        this(new JsonTokener(json));
    }


    /**
     * Encodes this object as a compact JSON string, such as: {@code
     * {"query":"Pizza","locations":[94043,90210]}}
     */
    @Override
    public String toString()
    {
        try
        {
            JSONStringer stringer = new JSONStringer();
            writeTo(stringer);
            return stringer.toString();
        } catch (JSONException e)
        {
            return null;
        }
    }

    /**
     * Encodes this object as a human readable JSON string for debugging, such
     * as: <pre>
     * {
     *     "query": "Pizza",
     *     "locations": [
     *         94043,
     *         90210
     *     ]
     * }</pre>
     *
     * @param indentSpaces the number of spaces to indent for each level of
     * nesting.
     */
    public String toStringIndented(int indentSpaces) throws JSONException
    {
        JSONStringer stringer = new JSONStringer(indentSpaces);
        writeTo(stringer);
        return stringer.toString();
    }

    public void writeTo(JSONStringer stringer) throws JSONException
    {
        stringer.object();
        for (Map.Entry<String, Object> entry : map.entrySet())
        {
            stringer.key(entry.getKey()).value(entry.getValue());
        }
        stringer.endObject();
    }
}
