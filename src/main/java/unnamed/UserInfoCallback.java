/*
 * An implementation receives either the parsed UserInfo2 or an error message string.
 */
package unnamed;

/** Delivers the user's profile, or why it could not be fetched. */
public interface UserInfoCallback {

    void onSuccess(UserInfo2 userInfo);

    void onError(String message);
}
