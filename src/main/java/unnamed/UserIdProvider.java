package unnamed;

import com.talratra.guang.base.beans.UserInfo;

/**
 * 当前登录用户的 id（未登录为 null）
 */
public final class UserIdProvider {

    private UserIdProvider() {
    }

    public static String getUserId() {
        UserInfo userInfo = ModuleRegistry2.get(AccountApi.class).getUserInfo();
        return userInfo == null ? null : userInfo.getUserId();
    }
}
