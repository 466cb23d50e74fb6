/*
 * Declares an account service, also an ApplicationProvider, that holds a token, sends JSON calls
 * by path, reports login state, login time and privacy acceptance, and fetches, updates and clears
 * a UserInfo. Results of getJson, postJson, loginWith and fetchUserInfo come back through
 * ResponseListener and ErrorListener callbacks, not return values.
 */
package unnamed;

import com.talratra.guang.base.beans.UserInfo;

import org.json.JSONObject;

public interface AccountApi extends ApplicationProvider {
    void setToken(String token);
    void getJson(String path, ResponseCallbacks.ResponseListener<JSONObject> responseListener, ResponseCallbacks.ErrorListener errorListener);

    void postJson(String path, ResponseCallbacks.ResponseListener<JSONObject> responseListener, ResponseCallbacks.ErrorListener errorListener);


    boolean isLoggedIn();

    long getLoginTime();

    boolean isPrivacyAccepted();
    void setUserState(UserInfoCallback2 listener);
    UserInfo getUserInfo();
    void clearUserInfo();
    void loginWith(ResourceInfo resourceInfo, ResponseCallbacks.ResponseListener<UserInfo> listener, ResponseCallbacks.ErrorListener errorListener);
    void fetchUserInfo(ResponseCallbacks.ResponseListener<UserInfo> listener, ResponseCallbacks.ErrorListener errorListener);
    void updateUserInfo(String phone, String nickname, String cover, String email);


    long getLastSyncTime();
    void setLastSyncTime(long time);
}
