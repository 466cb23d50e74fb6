/*
 * Implements LoginCallback with empty methods, so error, login-style and success notifications are
 * accepted and ignored.
 */
package unnamed;

import com.syvetor.basis.componentprovider.account.other.LoginCallback;

public class LoginCallbackAdapter implements LoginCallback {
    @Override
    public void onError() {
        
    }

    @Override
    public void onLoginStyle(LOGIN_STYLE style) {

    }

    @Override
    public void onSuccess() {
        
    }
}
