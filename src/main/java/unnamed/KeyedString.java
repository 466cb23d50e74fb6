package unnamed;

/**
 * {@link String} 类型的 {@link ValueHolder}。
 */
public class KeyedString extends ValueHolder<String> {

    /**
     * 默认类型。
     */
    public static final int DEFAULT_TYPE = 0;

    /**
     * 构造函数。
     */
    public KeyedString() {
    }

    /**
     * 构造函数。
     *
     * @param typeId 类型ID。
     */
    public KeyedString(int typeId) {
        super(typeId);
    }

    /**
     * 构造函数。
     *
     * @param typeId 类型ID。
     * @param value  值。
     */
    public KeyedString(int typeId, String value) {
        super(typeId, value);
    }
}
