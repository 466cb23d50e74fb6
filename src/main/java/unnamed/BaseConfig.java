/*
 * An immutable pair of a status code and an optional payload; the one-argument constructor leaves
 * the payload null.
 */
package unnamed;

/**
 * 带状态码和数据的结果
 */
public class BaseConfig<T> {
    private final int statusCode;
    private final T data;

    public BaseConfig(int statusCode) {
        this(statusCode, null);
    }

    public BaseConfig(int statusCode, T data) {
        this.statusCode = statusCode;
        this.data = data;
    }

}
