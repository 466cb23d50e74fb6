/*
 * Looks AccountApi up in ModuleRegistry2 on every call, with no caching, and stops at the first
 * null in the registry, profile, id chain.
 */
package unnamed;

import com.talratra.guang.base.beans.UserInfo;

/**
 * 当前登录用户的 id（未登录或无账号模块为 null）
 */
public final class UserIdProvider {

    private UserIdProvider() {
    }

    public static String getUserId() {
        AccountApi accountApi = ModuleRegistry2.get(AccountApi.class);
        UserInfo userInfo = accountApi == null ? null : accountApi.getUserInfo();
        return userInfo == null ? null : userInfo.getUserId();
    }
}
