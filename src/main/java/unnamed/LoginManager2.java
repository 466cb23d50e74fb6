/*
 * Singleton that passes login and third-party authorization requests on to AuthLauncher and
 * LoginLauncher. Each entry point first turns the given Context into an Activity, falling back to
 * the top activity from ActivityTracker, and returns silently if neither is found. authorizeWeixin
 * and performLogin also run a permission check and report failure through their callback before
 * launching. loginWithWeixin wraps performLogin and turns its listener results into LoginCallback
 * calls.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.account.other.LoginCallback;

public class LoginManager2 implements LoginService, ThirdPartyAuth, AccountBinder {

    @Override
    public void authorizeWeixin(Context context, AlipayAuthCallback callback) {
        // A null context returns at once without calling the callback, so the caller gets no
        // result at all.
        if (null == context) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (null == activity) {
            //兜底，重试一次
            activity = ActivityTracker.getInstance().getTopActivity();
            if (null == activity) {
                return;
            }
        }
        //权限校验
        if (!AppHelper.hasPermissionThree()) {
            // The callback is called directly here, so it must not be null when the check fails.
            callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        AuthLauncher.authenticate(activity, callback);
    }

    @Override
    public void performLogin(Context context, LoginListener listener) {
        if (null == context) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (null == activity) {
            //兜底，重试一次
            activity = ActivityTracker.getInstance().getTopActivity();
            if (null == activity) {
                return;
            }
        }
        //权限校验
        if (!AppHelper.hasPermissionForContext(activity)) {
            listener.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        LoginLauncher.fetchUserInfo(activity, listener);
    }

    @Override
    public void openLoginPage(Context context, LoginListener listener) {
        if (null == context) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (null == activity) {
            //兜底，重试一次
            activity = ActivityTracker.getInstance().getTopActivity();
            if (null == activity) {
                return;
            }
        }
        // Unlike performLogin, no permission check runs before LoginLauncher is reached.
        LoginLauncher.fetchUserInfo(activity, listener);
    }

    /**
     * INSTANCE is created when InstanceHolder is first initialized, which by class-loading rules
     * is lazy and happens once; this holder's getInstance and the outer getInstance return the
     * same object.
     */
    public static class InstanceHolder {

        private final static LoginManager2 INSTANCE = new LoginManager2();

        private InstanceHolder() {
        }

        public static LoginManager2 getInstance() {
            return INSTANCE;
        }

    }

    private LoginManager2() {
    }

    public static LoginManager2 getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public void logout(Context context, AlipayAuthCallback callback) {

    }

    @Override
    public void loginWithWeixin(String resp, Context context, @Nullable LoginCallback callback) {
        //权限校验不通过就什么都不做
        if (!AppHelper.hasPermissionForContext(context)) {
            return;
        }
        if (null != callback) {
            // onLoginStart fires before performLogin, so if performLogin then finds no activity,
            // no other callback call follows.
            callback.onLoginStart(LoginCallback.LOGIN_STYLE.WEIXIN);
        }

        performLogin(context, new SimpleLoginListener() {
            @Override
            public void onSuccess(AuthUser user) {
                super.onSuccess(user);
                if (null != callback) {
                    callback.onSuccess();
                }
            }

            // Cancel and error both map to callback.onError(), so the callback cannot tell them
            // apart; the super calls keep SimpleLoginListener's own handling.
            @Override
            public void onCancel() {
                super.onCancel();
                if (null != callback) {
                    callback.onError();
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                if (null != callback) {
                    callback.onError();
                }
            }
        });
    }
}
