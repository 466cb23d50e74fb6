/*
 * Two login entry points, each taking a Context and reporting through a LoginListener.
 */
package unnamed;

import android.content.Context;

public interface LoginService {
    void performLogin(Context context, LoginListener loginListener);
    void openLoginPage(Context context, LoginListener loginListener);
}
