/*
 * Implements AdInfoCallback by passing ad info, user info and BaseResp callbacks unchanged to a
 * single replaceable target. setDelegate can swap the target at any time, including to null. Each
 * later callback then goes to whichever delegate is current at that moment. While no delegate is
 * set, callbacks are dropped without error.
 */
package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.talratra.guang.base.beans.UserInfo;

/**
 * Forwards callbacks to an optional delegate.
 */
public class DelegatingLoginListener implements AdInfoCallback {

    /**
     * Current forwarding target; it starts as null and is changed only through setDelegate.
     */
    private AdInfoCallback delegate;

    public void setDelegate(AdInfoCallback delegate) {
        final long startTime = System.currentTimeMillis();
        this.delegate = delegate;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196609L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdInfoReady(ResourceInfo resourceInfo) {
        final long startTime = System.currentTimeMillis();
        // The null guard makes callbacks that arrive before setDelegate, or after
        // setDelegate(null), harmless no-ops.
        if (delegate != null) {
            delegate.onAdInfoReady(resourceInfo);
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196609L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onUserInfoReady(UserInfo userInfo) {
        final long startTime = System.currentTimeMillis();
        if (delegate != null) {
            // User info is passed through as is, including null, and nothing is cached here for a
            // delegate set later.
            delegate.onUserInfoReady(userInfo);
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196609L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        final long startTime = System.currentTimeMillis();
        if (delegate != null) {
            // The response object is handed over unchanged, and the caller gets no indication of
            // whether a delegate received it.
            delegate.onResp(baseResp);
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196609L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
