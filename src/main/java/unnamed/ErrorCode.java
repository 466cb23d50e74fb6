/*
 * Holds an integer error code, optionally with a message, by passing both to ValueHolder; the
 * default code is 0.
 */
package unnamed;

/**
 * 错误码
 */
public class ErrorCode extends ValueHolder {

    /**
     * 默认错误码
     */
    public static final int DEFAULT_VALUE = 0;

    public ErrorCode() {
    }

    public ErrorCode(int value) {
        super(value);
    }

    public ErrorCode(int value, String message) {
        super(value, message);
    }

}
