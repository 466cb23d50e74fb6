/*
 * Declares one login call that takes a source label, an Android context and a callback for the
 * result.
 */
package unnamed;

import android.content.Context;

import com.syvetor.basis.componentprovider.account.other.LoginCallback;

public interface AccountBinder {

    void loginWithWeixin(String loginSrc, Context context, LoginCallback callback);
}
