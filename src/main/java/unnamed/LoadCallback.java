/*
 * A completion/error callback for a load, with load states numbered 0 init, 1 loading, 2 success
 * and 3 failed.
 */
package unnamed;

public interface LoadCallback {
    void onComplete();
    void onError(int code, String message);
    interface LoadState {
        int STATE_LOADING = 1;
        int STATE_FAILED = 3;
        int STATE_SUCCESS = 2;
        int STATE_INIT = 0;
    }
}
