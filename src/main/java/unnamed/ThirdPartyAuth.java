/*
 * Both calls take a Context and answer through the AlipayAuthCallback they are given.
 */
package unnamed;

import android.content.Context;

/** The Alipay side of the third-party sign-in: authorise (an auth code and user id) and sign out. */
public interface ThirdPartyAuth {

    void authorizeWeixin(Context context, AlipayAuthCallback callback);

    void logout(Context context, AlipayAuthCallback callback);
}
