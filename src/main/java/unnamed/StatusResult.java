/*
 * A status result that passes a code and an optional object payload to BaseConfig, with three int
 * constants, 0 to 2.
 */
package unnamed;

public class StatusResult extends BaseConfig<Object> {
    public static final int TYPE_SUCCESS = 0;
    public static final int TYPE_WARNING = 1;
    public static final int TYPE_ERROR = 2;

    public StatusResult(int statusCode) {
        super(statusCode);
    }

    public StatusResult(int statusCode, Object object) {
        super(statusCode, object);
    }
}
