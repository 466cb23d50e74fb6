/*
 * Immutable result: of(...) marks success even when data is null, and failure() has success false
 * and null data, so check success rather than data.
 */
package unnamed;

/**
 * What a model request of ApiClient ends with: the model that the server's answer gave, or a failure.
 */
public final class ApiResult<T> {
    public final boolean success;
    public final T data;

    private ApiResult(boolean success, T data) {
        this.success = success;
        this.data = data;
    }

    public static <T> ApiResult<T> of(T data) {
        return new ApiResult<>(true, data);
    }

    public static <T> ApiResult<T> failure() {
        return new ApiResult<>(false, null);
    }
}
