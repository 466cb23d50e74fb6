/*
 * Hands out one of two AdInfoCallback dispatchers, chosen by an int resource type, and each
 * dispatcher turns one incoming ResourceInfo into a single result sent to a list of listeners. A
 * result goes out at once when the info is null (replaced by a placeholder with version -1), when
 * hasNoVersion() is false, or when isEnabled() is true. Otherwise AccountApi.loginWith runs first,
 * and its callbacks deliver either the original info or an info built from the error. Delivery
 * calls every non-null listener and then clears the list. The login-aware variant also notifies a
 * separate next listener before the list, and that listener is never cleared.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.base.net.YGServerError;

import java.util.List;

/**
 * The dispatchers keep the very list objects the caller passes in, so listeners the caller adds
 * later are seen, and each delivery also empties the caller's own list.
 */
public class CallbackRouter {
    /**
     * Serves resource type 2 and also forwards to the draft handler.
     */
    private final AdInfoCallback loginDispatcher;
    /**
     * Serves resource type 1 and every type not otherwise matched.
     */
    private final AdInfoCallback listDispatcher;

    /**
     * Neither list is copied or checked for null; a null list fails only when a dispatcher
     * iterates it.
     */
    public CallbackRouter(
            List<AdInfoCallback> loginCallbacks,
            List<AdInfoCallback> listCallbacks,
            AdInfoCallback draftHandler
    ) {
        listDispatcher = new SimpleDispatcher(listCallbacks);
        loginDispatcher = new LoginAwareDispatcher(draftHandler, loginCallbacks);
    }

    /**
     * Returns a shared instance rather than a new one, so callers asking for the same type share
     * its listener list; for example 2 yields the login-aware dispatcher, while 1, 0 or 7 all
     * yield the simple one.
     */
    public AdInfoCallback getDispatcher(int resourceType) {
        long startTime = System.currentTimeMillis();
        AdInfoCallback dispatcher;
        if (resourceType == 1) {
            dispatcher = listDispatcher;
        } else if (resourceType == 2) {
            dispatcher = loginDispatcher;
        } else {
            dispatcher = listDispatcher;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196609L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dispatcher;
    }

    /**
     * Sends results only to its listener list.
     */
    public static final class SimpleDispatcher implements AdInfoCallback {
        /**
         * The same list object the router was given; it is emptied after each ad result.
         */
        private final List<AdInfoCallback> listeners;

        public SimpleDispatcher(List<AdInfoCallback> listeners) {
            this.listeners = listeners;
        }

        @Override
        public void onAdInfoReady(ResourceInfo resourceInfo) {
            long startTime = System.currentTimeMillis();
            // Null info and info whose hasNoVersion() is false both take this branch; null is
            // swapped for a fresh ResourceInfo with version -1, so listeners never receive null
            // from here.
            if (resourceInfo == null || !resourceInfo.hasNoVersion()) {
                if (resourceInfo == null) {
                    resourceInfo = new ResourceInfo();
                    resourceInfo.setVersion(-1);
                    resourceInfo.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                dispatchResult(resourceInfo);
            } else if (resourceInfo.isEnabled()) {
                dispatchResult(resourceInfo);
            } else {
                // Needed because resourceInfo is reassigned above, so the lambda cannot capture
                // the parameter itself.
                final ResourceInfo carry = resourceInfo;
                // The result is delivered later, from one of the two callbacks and not from this
                // call; listeners stay registered until then.
                ModuleRegistry2.get(AccountApi.class).loginWith(resourceInfo,
                        userInfo -> retryWithUser(carry, userInfo),
                        this::handleError);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196608L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * On login success the user info is only logged, and the original info, not anything from
         * the login, is what listeners get.
         */
        private void retryWithUser(ResourceInfo carry, UserInfo userInfo) {
            long startTime = System.currentTimeMillis();
            LogHelper2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + userInfo);
            dispatchResult(carry);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196608L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Turns a login failure into a ResourceInfo, so listeners see errors through the same
         * onAdInfoReady channel.
         */
        private void handleError(VolleyError volleyError) {
            long startTime = System.currentTimeMillis();
            ResourceInfo errorInfo = new ResourceInfo();
            // A server error puts its own code in the version field; any other Volley error uses
            // -1, the same marker used for null input.
            if (volleyError instanceof YGServerError) {
                errorInfo.setVersion(((YGServerError) volleyError).getErrorCode());
            } else {
                errorInfo.setVersion(-1);
            }
            // getMessage() can be null, in which case listeners get a null title.
            errorInfo.setTitle(volleyError.getMessage());
            dispatchResult(errorInfo);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196608L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Takes user info but does no work with it.
         */
        @Override
        public void onUserInfoReady(UserInfo userInfo) {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196608L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Forwards to each non-null listener without clearing the list, so unlike ad results the
         * same listeners can receive many responses.
         */
        @Override
        public void onResp(BaseResp baseResp) {
            long startTime = System.currentTimeMillis();
            for (AdInfoCallback listener : listeners) {
                if (listener != null) {
                    listener.onResp(baseResp);
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196608L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Null entries are skipped rather than removed; the clear afterwards drops them anyway.
         */
        private void dispatchResult(ResourceInfo info) {
            long startTime = System.currentTimeMillis();
            for (AdInfoCallback listener : listeners) {
                if (listener != null) {
                    listener.onAdInfoReady(info);
                }
            }
            // Makes delivery one-shot: a second ad result reaches no listeners until the caller
            // registers them again.
            listeners.clear();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196608L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Uses the same branching as SimpleDispatcher, but every delivery and response goes to the
     * next listener before the list.
     */
    public static final class LoginAwareDispatcher implements AdInfoCallback {
        private final List<AdInfoCallback> listeners;
        /**
         * Set from the router's draftHandler and may be null, which every use checks; it is never
         * cleared, so it sees every result.
         */
        private AdInfoCallback nextListener;

        public LoginAwareDispatcher(AdInfoCallback next, List<AdInfoCallback> listeners) {
            this.listeners = listeners;
            this.nextListener = next;
        }

        @Override
        public void onAdInfoReady(ResourceInfo resourceInfo) {
            long startTime = System.currentTimeMillis();
            // Mirrors the simple dispatcher: null becomes a version -1 placeholder and is
            // delivered together with infos whose hasNoVersion() is false.
            if (resourceInfo == null || !resourceInfo.hasNoVersion()) {
                if (resourceInfo == null) {
                    resourceInfo = new ResourceInfo();
                    resourceInfo.setVersion(-1);
                    resourceInfo.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                dispatchResult(resourceInfo);
            } else if (resourceInfo.isEnabled()) {
                dispatchResult(resourceInfo);
            } else {
                final ResourceInfo carry = resourceInfo;
                // The result arrives later through retryWithUser or handleError, and both reach
                // the next listener too.
                ModuleRegistry2.get(AccountApi.class).loginWith(resourceInfo,
                        userInfo -> retryWithUser(carry, userInfo),
                        this::handleError);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196609L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void retryWithUser(ResourceInfo carry, UserInfo userInfo) {
            long startTime = System.currentTimeMillis();
            LogHelper2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + userInfo);
            dispatchResult(carry);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196609L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Error mapping matches SimpleDispatcher: the server code when the error is a
         * YGServerError, otherwise -1.
         */
        private void handleError(VolleyError volleyError) {
            long startTime = System.currentTimeMillis();
            ResourceInfo errorInfo = new ResourceInfo();
            if (volleyError instanceof YGServerError) {
                errorInfo.setVersion(((YGServerError) volleyError).getErrorCode());
            } else {
                errorInfo.setVersion(-1);
            }
            errorInfo.setTitle(volleyError.getMessage());
            dispatchResult(errorInfo);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196609L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Takes user info but does no work with it.
         */
        @Override
        public void onUserInfoReady(UserInfo userInfo) {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196609L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onResp(BaseResp baseResp) {
            long startTime = System.currentTimeMillis();
            // The next listener hears the response before any list listener.
            if (nextListener != null) {
                nextListener.onResp(baseResp);
            }
            for (AdInfoCallback listener : listeners) {
                if (listener != null) {
                    listener.onResp(baseResp);
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196609L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Delivery order is the next listener, then the list, then clearing the list.
         */
        private void dispatchResult(ResourceInfo info) {
            long startTime = System.currentTimeMillis();
            if (nextListener != null) {
                nextListener.onAdInfoReady(info);
            }
            for (AdInfoCallback listener : listeners) {
                if (listener != null) {
                    listener.onAdInfoReady(info);
                }
            }
            // Only the list is emptied; nextListener keeps receiving every later result.
            listeners.clear();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196609L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
