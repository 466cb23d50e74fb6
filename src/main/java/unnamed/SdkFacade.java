/*
 * Exposes the AccountApi methods by forwarding each call to one UserManager held in the core
 * field. setApplication must run first: it hands the Application to the base holder and then
 * builds the UserManager from it, and until then core is null, so any other method throws
 * NullPointerException. Each remaining method makes one call on core and returns its result
 * unchanged, with the interface name and the manager name often differing. Asynchronous calls pass
 * the caller's success and error listeners straight through, so results reach the caller only via
 * those listeners.
 */
package unnamed;

import android.app.Application;

import com.talratra.guang.base.beans.UserInfo;

import org.json.JSONObject;

public class SdkFacade extends BaseApplicationHolder implements AccountApi {
    /**
     * Holds the manager that every AccountApi method delegates to; null until setApplication
     * assigns it, and replaced with a fresh UserManager on each later setApplication call.
     */
    private UserManager core;

    @Override
    public void setApplication(Application application) {
        long startTime = System.currentTimeMillis();
        // The base holder receives the application before the manager is built, keeping the base
        // class's state set first; calling setApplication again discards the previous manager and
        // anything it held in memory.
        super.setApplication(application);
        core = new UserManager(application);
        long elapsedTime = System.currentTimeMillis();
        // The print runs only when the time between the two clock reads exceeds the threshold; it
        // does not affect what the method does, and the same check recurs below.
        if(elapsedTime - startTime > 1712487196491L) {
            System.out.println((elapsedTime - startTime) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public boolean isLoggedIn() {
        long startTime = System.currentTimeMillis();
        // isLoggedIn reports exactly what core.isBindWeixin returns; no other login state is
        // consulted.
        boolean result = core.isBindWeixin();
        long elapsedTime = System.currentTimeMillis();
        if(elapsedTime - startTime > 1712487196491L) {
            System.out.println((elapsedTime - startTime) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public void updateUserInfo(String headImgUrl, String nickName, String unionId, String openId) {
        long startTime = System.currentTimeMillis();
        // All four values pass through unchanged, in the same order, to bindWechat; no null or
        // empty checks happen here.
        core.bindWechat(headImgUrl, nickName, unionId, openId);
        long elapsedTime = System.currentTimeMillis();
        if(elapsedTime - startTime > 1712487196491L) {
            System.out.println((elapsedTime - startTime) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void setToken(String token) {
        long startTime = System.currentTimeMillis();
        // The token is passed to bindAliUserId, so setToken and isPrivacyAccepted both go through
        // the manager's Ali methods.
        core.bindAliUserId(token);
        long elapsedTime = System.currentTimeMillis();
        if(elapsedTime - startTime > 1712487196491L) {
            System.out.println((elapsedTime - startTime) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public boolean isPrivacyAccepted() {
        long startTime = System.currentTimeMillis();
        // The answer comes from core.isAliBound, the state setToken feeds via bindAliUserId.
        boolean result = core.isAliBound();
        long elapsedTime = System.currentTimeMillis();
        if(elapsedTime - startTime > 1712487196491L) {
            System.out.println((elapsedTime - startTime) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public long getLastSyncTime() {
        long startTime = System.currentTimeMillis();
        // Reads getCacheTime; setLastSyncTime writes through setRefreshTime, so the pair stays
        // consistent only if the manager links those two values.
        long result = core.getCacheTime();
        long elapsedTime = System.currentTimeMillis();
        if(elapsedTime - startTime > 1712487196491L) {
            System.out.println((elapsedTime - startTime) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public long getLoginTime() {
        long startTime = System.currentTimeMillis();
        // getLoginTime returns the manager's getCtime value as is.
        long result = core.getCtime();
        long elapsedTime = System.currentTimeMillis();
        if(elapsedTime - startTime > 1712487196491L) {
            System.out.println((elapsedTime - startTime) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public void setLastSyncTime(long time) {
        long startTime = System.currentTimeMillis();
        // The time value is passed to setRefreshTime without range checks, so zero or negative
        // values go through unchanged.
        core.setRefreshTime(time);
        long elapsedTime = System.currentTimeMillis();
        if(elapsedTime - startTime > 1712487196491L) {
            System.out.println((elapsedTime - startTime) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public UserInfo getUserInfo() {
        long startTime = System.currentTimeMillis();
        // Returns whatever UserInfo the manager currently holds, without waiting for a network
        // fetch; use fetchUserInfo for the asynchronous path.
        UserInfo result = core.getUserInfo();
        long elapsedTime = System.currentTimeMillis();
        if(elapsedTime - startTime > 1712487196491L) {
            System.out.println((elapsedTime - startTime) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public void fetchUserInfo(ResponseCallbacks.ResponseListener<UserInfo> successListener, ResponseCallbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // Returns immediately; the outcome arrives through one of the two listeners passed to
        // getUserInfoAsync.
        core.getUserInfoAsync(successListener, errorListener);
        long elapsedTime = System.currentTimeMillis();
        if(elapsedTime - startTime > 1712487196491L) {
            System.out.println((elapsedTime - startTime) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void postJson(String url, ResponseCallbacks.ResponseListener<JSONObject> successListener, ResponseCallbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // postJson forwards to requestWithParam, with the JSON result or error delivered to the
        // given listeners.
        core.requestWithParam(url, successListener, errorListener);
        long elapsedTime = System.currentTimeMillis();
        if(elapsedTime - startTime > 1712487196491L) {
            System.out.println((elapsedTime - startTime) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void getJson(String url, ResponseCallbacks.ResponseListener<JSONObject> successListener, ResponseCallbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // getJson forwards to requestSigned; the two request methods use different manager calls,
        // so swapping them changes which path a URL takes.
        core.requestSigned(url, successListener, errorListener);
        long elapsedTime = System.currentTimeMillis();
        if(elapsedTime - startTime > 1712487196491L) {
            System.out.println((elapsedTime - startTime) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void setUserState(UserInfoCallback2 callback) {
        long startTime = System.currentTimeMillis();
        // The callback is handed to whenUserReady, so when it runs depends on the manager.
        core.whenUserReady(callback);
        long elapsedTime = System.currentTimeMillis();
        if(elapsedTime - startTime > 1712487196491L) {
            System.out.println((elapsedTime - startTime) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void loginWith(ResourceInfo info, ResponseCallbacks.ResponseListener<UserInfo> callback, ResponseCallbacks.ErrorListener error) {
        long startTime = System.currentTimeMillis();
        // The ResourceInfo and both listeners pass straight to core.login.
        core.login(info, callback, error);
        long elapsedTime = System.currentTimeMillis();
        if(elapsedTime - startTime > 1712487196491L) {
            System.out.println((elapsedTime - startTime) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void clearUserInfo() {
        long startTime = System.currentTimeMillis();
        // clearUserInfo calls refreshCachedUser, so what happens to the cached user depends on
        // that manager method.
        core.refreshCachedUser();
        long elapsedTime = System.currentTimeMillis();
        if(elapsedTime - startTime > 1712487196491L) {
            System.out.println((elapsedTime - startTime) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }
}
