/*
 * Static callbacks for start, progress, retry, finish, error and message events; every body is
 * empty, so calls do nothing.
 */
package unnamed;

public class EmptyHooks {

    public static void onStart() {
    }

    public static void onProgress(int progress) {
    }

    public static void onRetry(int currentCount) {
    }

    public static void onFinish() {
    }

    public static void onError(int errorCode) {
    }

    public static void onMessage(String message) {
    }

}
