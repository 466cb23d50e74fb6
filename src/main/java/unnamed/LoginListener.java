/*
 * onError and onCancel default to doing nothing, so an implementer needs only onSuccess.
 */
package unnamed;

/** The result of a third-party login: the signed-in user, an error, or the user's cancel. */
public interface LoginListener {

    void onSuccess(AuthUser authUser);

    default void onError(String message) {
    }

    default void onCancel() {
    }
}
