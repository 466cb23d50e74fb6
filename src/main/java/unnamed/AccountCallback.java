/*
 * A two-way result callback: SessionInfo on success, a text message on failure.
 */
package unnamed;

/** Delivers the login session, or why it could not be had. */
public interface AccountCallback {

    void onSuccess(SessionInfo sessionInfo);

    void onFailure(String message);
}
