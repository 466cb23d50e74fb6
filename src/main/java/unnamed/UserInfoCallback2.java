/*
 * Callback contract for a user-info lookup: onSuccess with the UserInfo or onError with a message.
 */
package unnamed;

import com.talratra.guang.base.beans.UserInfo;

public interface UserInfoCallback2 {
    void onSuccess(UserInfo user);

    void onError(String message);

}
