package unnamed;

import androidx.annotation.RequiresApi;

import com.syvetor.basis.utils.orderjson.JSONStringer;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONException;
import org.json.JSONTokener;

/**
 * A JSON array backed by a list of values.
 */
public class JsonArray {
    private final List<Object> values;

    /**
     * Creates a {@code JsonArray} with no values.
     */
    public JsonArray() {
        values = new ArrayList<Object>();
    }

    /**
     * Creates a new {@code JsonArray} with values from the given collection.
     */
    @RequiresApi(api = 19)
    public JsonArray(Collection array) {
        this();
        if (array == null) {
            return;
        }
        for (Object o : array) {
            add(OrderedJsonObject.wrap(o));
        }
    }

    /**
     * Creates a new {@code JsonArray} with values from the given JSON serialized form.
     *
     * @throws JSONException if tokener cannot be parsed or if its top-level value is not an
     *                       {@code JsonArray}.
     */
    public JsonArray(JSONTokener readFrom) throws JSONException {
        Object object = readFrom.nextValue();
        if (object instanceof JsonArray) {
            this.values = ((JsonArray) object).values;
        } else {
            throw JsonValues.valueTypeError(object, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Creates a new {@code JsonArray} with values from the given JSON serialized form.
     *
     * @throws JSONException if json cannot be parsed or if its top-level value is not an
     *                       {@code JsonArray}.
     */
    public JsonArray(String json) throws JSONException {
        this(new JsonTokener(json));
    }

    /**
     * Creates a new {@code JsonArray} with values from the given primitive array.
     */
    @RequiresApi(api = 19)
    public JsonArray(Object array) throws JSONException {
        if (!array.getClass().isArray()) {
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + array.getClass());
        }
        int length = Array.getLength(array);
        this.values = new ArrayList<Object>(length);
        for (int i = 0; i < length; ++i) {
            add(OrderedJsonObject.wrap(Array.get(array, i)));
        }
    }

    /**
     * Returns the number of values in this array.
     */
    public int length() {
        return values.size();
    }

    /**
     * Appends {@code value} to the end of this array.
     *
     * @return this array.
     */
    public JsonArray add(Object value) {
        values.add(value);
        return this;
    }

    /**
     * Sets the value at {@code index} to {@code value}, null padding this array to the
     * required length if necessary. If a value already exists at {@code index}, it will be replaced.
     *
     * @return this array.
     */
    public JsonArray set(int index, Object value) throws JSONException {
        if (value instanceof Number) {
            // every number is checked, not just floats and doubles
            JsonValues.checkFinite(((Number) value).doubleValue());
        }
        while (values.size() <= index) {
            values.add(null);
        }
        values.set(index, value);
        return this;
    }

    /**
     * Returns true if this array has no value at {@code index}, or if its value is the
     * {@code null} sentinel.
     */
    public boolean isNull(int index) {
        Object value = opt(index);
        return value == null || value == OrderedJsonObject.nullSentinel;
    }

    /**
     * Returns the value at {@code index}.
     *
     * @throws JSONException if this array has no value at {@code index}, or if that value is
     *                       {@code null}.
     */
    public Object get(int index) throws JSONException {
        try {
            Object value = values.get(index);
            if (value == null) {
                throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        } catch (IndexOutOfBoundsException e) {
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}) + values.size() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the value at {@code index}, or null if the array has no value
     * at {@code index}.
     */
    public Object opt(int index) {
        if (index < 0 || index >= values.size()) {
            return null;
        }
        return values.get(index);
    }

    /**
     * Returns the value at {@code index} or false if the value is absent, null,
     * or not a boolean.
     */
    public boolean optBoolean(int index) {
        return optBooleanOrDefault(index, false);
    }

    /**
     * Returns the value at {@code index} or {@code fallback} if the value is absent, null,
     * or not a boolean.
     */
    public boolean optBooleanOrDefault(int index, boolean fallback) {
        Object object = opt(index);

        Boolean result = JsonValues.toBoolean(object);
        return result != null ? result : fallback;
    }

    /**
     * Returns the value at {@code index} or NaN if the value is absent, null,
     * or not a number.
     */
    public double optDouble(int index) {
        return optDouble(index, Double.NaN);
    }

    /**
     * Returns the value at {@code index} or {@code fallback} if the value is absent, null,
     * or not a number.
     */
    public double optDouble(int index, double fallback) {
        Object object = opt(index);

        final Double result = JsonValues.toDouble(object);
        return result != null ? result : fallback;
    }

    /**
     * Returns the value at {@code index} or 0 if the value is absent, null,
     * or not an integer.
     */
    public int optInt(int index) {
        return optInt(index, 0);
    }

    /**
     * Returns the value at {@code index} or {@code fallback} if the value is absent, null,
     * or not an integer.
     */
    public int optInt(int index, int fallback) {
        Object object = opt(index);

        Integer result = JsonValues.toInteger(object);
        return result != null ? result : fallback;
    }

    /**
     * Returns the value at {@code index} or 0 if the value is absent, null,
     * or not a long.
     */
    public long optLong(int index) {
        return optLong(index, 0L);
    }

    /**
     * Returns the value at {@code index} or {@code fallback} if the value is absent, null,
     * or not a long.
     */
    public long optLong(int index, long fallback) {
        Object object = opt(index);

        Long result = JsonValues.toLong(object);
        return result != null ? result : fallback;
    }

    /**
     * Returns the value at {@code index} or an empty string if the value is absent, null,
     * or not a string.
     */
    public String optString(int index) {
        return optString(index, "");
    }

    /**
     * Returns the value at {@code index} or {@code fallback} if the value is absent, null,
     * or not a string.
     */
    public String optString(int index, String fallback) {
        Object object = opt(index);

        String result = JsonValues.toStringValue(object);
        return result != null ? result : fallback;
    }

    /**
     * Returns the {@link JsonArray} at {@code index}, or null.
     */
    public JsonArray optJsonArray(int index) {
        Object o = opt(index);
        return o instanceof JsonArray ? (JsonArray) o : null;
    }

    /**
     * Returns the {@link OrderedJsonObject}, or null.
     */
    public OrderedJsonObject optJsonObject(int index) {
        Object o = opt(index);
        return o instanceof OrderedJsonObject ? (OrderedJsonObject) o : null;
    }

    /**
     * Returns the value at {@code index}.
     *
     * @throws JSONException if the value is absent, null, or not a boolean.
     */
    public boolean getBoolean(int index) throws JSONException {
        Object object = get(index);
        Boolean result = JsonValues.toBoolean(object);
        if (result == null) {
            throw JsonValues.expectedTypeError(index, object, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the value at {@code index}.
     *
     * @throws JSONException if the value is absent, null, or not a number.
     */
    public double getDouble(int index) throws JSONException {
        Object object = get(index);

        Double result = JsonValues.toDouble(object);
        if (result == null) {
            throw JsonValues.expectedTypeError(index, object, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the value at {@code index}.
     *
     * @throws JSONException if the value is absent, null, or not an int.
     */
    public int getInt(int index) throws JSONException {
        Object object = get(index);

        Integer rt = JsonValues.toInteger(object);
        if (rt == null) {
            throw JsonValues.expectedTypeError(index, object, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rt;
    }

    /**
     * Returns the value at {@code index}.
     *
     * @throws JSONException if the value is absent, null, or not a long.
     */
    public long getLong(int index) throws JSONException {
        Object object = get(index);

        Long rt = JsonValues.toLong(object);
        if (rt == null) {
            throw JsonValues.expectedTypeError(index, object, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rt;
    }

    /**
     * Returns the value at {@code index}.
     *
     * @throws JSONException if the value is absent or null.
     */
    public String getString(int index) throws JSONException {
        Object object = get(index);

        String rt = JsonValues.toStringValue(object);
        if (rt == null) {
            throw JsonValues.expectedTypeError(index, object, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rt;
    }

    /**
     * Returns the value at {@code index}.
     *
     * @throws JSONException if the value is absent, null, or not a {@link JsonArray}.
     */
    public JsonArray getJsonArray(int index) throws JSONException {
        Object object = get(index);
        if (object instanceof JsonArray) {
            return (JsonArray) object;
        }

        throw JsonValues.expectedTypeError(index, object, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the value at {@code index}.
     *
     * @throws JSONException if the value is absent, null, or not a {@link OrderedJsonObject}.
     */
    public OrderedJsonObject getJsonObject(int index) throws JSONException {
        Object object = get(index);
        if (object instanceof OrderedJsonObject) {
            return (OrderedJsonObject) object;
        }

        throw JsonValues.expectedTypeError(index, object, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Removes and returns the value at {@code index}, or null if the array has no value
     * at {@code index}.
     */
    public Object remove(int index) {
        if (index < 0 || index >= values.size()) {
            return null;
        }
        return values.remove(index);
    }

    /**
     * Appends {@code value} to the end of this array.
     *
     * @return this array.
     */
    public JsonArray addBoolean(boolean value) {
        values.add(value);
        return this;
    }

    /**
     * Sets the value at {@code index} to {@code value}, null padding this array to the
     * required length if necessary. If a value already exists at {@code index}, it will be replaced.
     * <p>
     * * @return this array.
     */
    public JsonArray setBoolean(int index, boolean value) throws JSONException {
        return set(index, (Boolean) value);
    }

    /**
     * Appends {@code value} to the end of this array.
     *
     * @return this array.
     * @throws JSONException if {@code value} is non-finite.
     */
    public JsonArray addDouble(double value) throws JSONException {
        values.add(JsonValues.checkFinite(value));
        return this;
    }

    /**
     * Sets the value at {@code index} to {@code value}, null padding this array to the
     * required length if necessary. If a value already exists at {@code index}, it will be replaced.
     * <p>
     * * @return this array.
     * @throws JSONException if {@code value} is non-finite.
     */
    public JsonArray setDouble(int index, double value) throws JSONException {
        return set(index, (Double) value);
    }

    /**
     * Appends {@code value} to the end of this array.
     *
     * @return this array.
     */
    public JsonArray addInt(int value) {
        values.add(value);
        return this;
    }

    /**
     * Sets the value at {@code index} to {@code value}, null padding this array to the
     * required length if necessary. If a value already exists at {@code index}, it will be replaced.
     * <p>
     * * @return this array.
     */
    public JsonArray setInt(int index, int value) throws JSONException {
        return set(index, (Integer) value);
    }

    /**
     * Appends {@code value} to the end of this array.
     *
     * @return this array.
     */
    public JsonArray addLong(long value) {
        values.add(value);
        return this;
    }

    /**
     * Sets the value at {@code index} to {@code value}, null padding this array to the
     * required length if necessary. If a value already exists at {@code index}, it will be replaced.
     * <p>
     * * @return this array.
     */
    public JsonArray setLong(int index, long value) throws JSONException {
        return set(index, (Long) value);
    }

    /**
     * Appends {@code value} to the end of this array.
     */
    public void addAny(Object value) throws JSONException {
        if (value instanceof Number) {
            // every number is checked, not just floats and doubles
            JsonValues.checkFinite(((Number) value).doubleValue());
        }
        this.add(value);
    }

    /**
     * Encodes this array as a compact JSON string, such as: <pre>{@code
     * [94043, true, false, null, 3.14159]
     * }</pre>
     */
    @Override
    public String toString() {
        try {
            JSONStringer stringer = new JSONStringer();
            writeTo(stringer);
            return stringer.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Encodes this array as a human readable JSON string for debugging, such as: <pre>{@code
     * [
     *     94043,
     *     true,
     *     false,
     *     null,
     *     3.14159
     * ]
     * }</pre>
     *
     * @param indentSpaces the number of spaces to indent for each level of nesting.
     */
    public String toIndentedString(int indentSpaces) throws JSONException {
        JSONStringer stringer = new JSONStringer(indentSpaces);
        writeTo(stringer);
        return stringer.toString();
    }

    /**
     * Encodes this array to {@code stringer}.
     *
     * @throws JSONException if processing of json failed
     */
    public void writeTo(JSONStringer stringer) throws JSONException {
        stringer.array();
        for (Object value : values) {
            stringer.value(value);
        }
        stringer.endArray();
    }

    /**
     * Builds an object whose names come from {@code pairs} and whose values come from this
     * array, position by position; null if either array is empty.
     */
    public OrderedJsonObject toJsonObject(JsonArray pairs) throws JSONException {
        OrderedJsonObject res = new OrderedJsonObject();
        int len = Math.min(pairs.length(), values.size());
        if (len == 0) {
            return null;
        }

        for (int i = 0; i < len; i++) {
            Object key = pairs.opt(i);
            Object value = opt(i);
            res.put(JsonValues.toStringValue(key), value);
        }
        return res;
    }

    /**
     * @param obj {@inheritDoc}
     * @return {@inheritDoc}
     * @see #equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof JsonArray && ((JsonArray) obj).values.equals(values);
    }

    /**
     * @return {@inheritDoc}
     * @see #equals(java.lang.Object)
     */
    @Override
    public int hashCode() {
        return values.hashCode();
    }

    /**
     * Create a string containing a String version of this array.
     *
     * @param glueString The String to be inserted between each of the array elements.
     * @return a String corresponding to this array.
     * @throws JSONException if processing of json failed
     */
    public String join(String glueString) throws JSONException {
        JSONStringer stringer = new JSONStringer();
        stringer.open(JSONStringer.Scope.NULL, "");
        int size = values.size();
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                stringer.out.append(glueString);
            }
            stringer.value(values.get(i));
        }
        stringer.close(JSONStringer.Scope.NULL, JSONStringer.Scope.NULL, "");
        return stringer.out.toString();
    }
}
