/*
 * Gives empty bodies for all three LoginListener callbacks, so a subclass overrides only success,
 * error or cancel as it needs.
 */
package unnamed;

/** A {@link LoginListener} that ignores each answer; callers override the ones that they handle. */
public class SimpleLoginListener implements LoginListener {

    @Override
    public void onSuccess(AuthUser authUser) {
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void onCancel() {
    }
}
