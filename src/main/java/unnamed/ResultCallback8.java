/*
 * Callback reporting how an operation ended: success without data, or an error message string.
 */
package unnamed;

public interface ResultCallback8 {
    void onSuccess();
    void onError(String error);
}
