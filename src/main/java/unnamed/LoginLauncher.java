/*
 * Wraps the UMeng share SDK's WeChat authorization calls and reports each outcome to a
 * LoginListener. Each method builds an anonymous UMAuthListener whose complete, error and cancel
 * callbacks forward to the listener and skip the call when the listener is null. Its onStart does
 * nothing. logout deletes the stored WeChat authorization and reports success with a null user.
 * fetchUserInfo requests the platform profile and copies fields from the returned map into a new
 * AuthUser.
 */
package unnamed;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginLauncher {

    public static void logout(Activity activity, LoginListener loginListener) {
        UMShareAPI umShareAPI = UMShareAPI.get(activity);
        umShareAPI.deleteOauth(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                if (loginListener != null) {
                    // Removing authorization yields no user data, so success is reported with
                    // null.
                    loginListener.onSuccess(null);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (loginListener != null) {
                    // The SDK's error code and throwable are dropped; only a fixed decoded message
                    // is passed on.
                    loginListener.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (loginListener != null) {
                    loginListener.onCancel();
                }
            }
        });
    }

    public static void fetchUserInfo(Activity activity, LoginListener loginListener) {
        UMShareAPI umShareAPI = UMShareAPI.get(activity);
        umShareAPI.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                if (loginListener != null) {
                    // The AuthUser is built only when a listener will receive it. Each field is
                    // read from the SDK's result map by a decoded key and stays null if that key
                    // is absent.
                    AuthUser authUser = new AuthUser();
                    authUser.name = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authUser.description = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authUser.label = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authUser.linkUrl = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authUser.imageUrl = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authUser.buttonText = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authUser.iconUrl = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authUser.hint = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authUser.summary = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authUser.title = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authUser.subtitle = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loginListener.onSuccess(authUser);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (loginListener != null) {
                    // The message joins decoded text, the SDK's integer code and the throwable's
                    // message, using an empty string when no throwable is given.
                    loginListener.onError(StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + (throwable != null ? throwable.getMessage() : ""));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (loginListener != null) {
                    loginListener.onCancel();
                }
            }
        });
    }
}
