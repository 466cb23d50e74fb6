/*
 * Wraps ARouter navigation for route paths and URI strings, and reports routes that cannot be
 * found to SensorsData analytics. Both URI methods skip null or empty input and attach a
 * NavCallback whose onLost goes through onRouteLost to trackRouteLost. They catch any exception
 * from building or navigating, print it and post a toast through MainThreadRunner. The toast shows
 * the exception message in debug builds and a fixed string otherwise, while lost-route tracking
 * runs only outside debug builds.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class RouterNavigator {

    /**
     * Casts whatever ARouter returns for the path to Fragment, so the path must name a fragment
     * route.
     */
    public static Fragment navigateToFragment(String routePath) {
        return (Fragment) ARouter.getInstance().build(routePath).navigation();
    }

    /**
     * Starts the route from the given activity, with enterAnim and exitAnim applied as the
     * transition.
     */
    public static void openUriWithTransition(final String uri, final Activity activity, final int enterAnim, final int exitAnim) {
        DebugConfig.isDebug();
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        try {
            ARouter.getInstance().build(Uri.parse(uri)).withTransition(enterAnim, exitAnim).navigation(activity, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                }

                @Override
                public void onLost(Postcard postcard) {
                    super.onLost(postcard);
                    RouterNavigator.onRouteLost(postcard);
                }
            });
        }
        catch(Exception ex) {
            ex.printStackTrace();
            // Takes the application context for the toast, so the posted Runnable holds only that
            // context and the exception, not the activity.
            final Context applicationContext = activity.getApplicationContext();
            if(DebugConfig.isDebug()){
                MainThreadRunner.run(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.showCommonToast(applicationContext, ex.getMessage());
                    }
                });
            } else {
                MainThreadRunner.run(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.showCommonToast(applicationContext, i1Ii1IIlIi.li1llI1ll(new byte[] {}, new byte[] {}));
                    }
                });
            }
        }
    }

    /**
     * Builds a JSON payload with the lost URI string and one fixed property and sends it as a
     * SensorsData event; a postcard without a URI sends nothing.
     */
    private static void trackRouteLost(final Postcard postcard) {
        final Uri uri = postcard.getUri();
        if (!DebugConfig.isDebug()) {
            if (uri != null) {
                try {
                    final JSONObject jsonObject = new JSONObject();
                    jsonObject.put(i1Ii1IIlIi.li1llI1ll(new byte[] {}, new byte[] {}), uri.toString());
                    jsonObject.put(i1Ii1IIlIi.li1llI1ll(new byte[] {}, new byte[] {}), i1Ii1IIlIi.li1llI1ll(new byte[] {}, new byte[] {}));
                    SensorsDataAPI.sharedInstance().track(i1Ii1IIlIi.li1llI1ll(new byte[] {}, new byte[] {}), jsonObject);
                }
                catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Navigates to a fixed route with componentName, a boolean set to true and splashTag as
     * extras; with no context or callback passed, no lost-route tracking happens here.
     */
    public static void openWithParams(String splashTag, String componentName) {
        ARouter.getInstance().build(i1Ii1IIlIi.li1llI1ll(new byte[] {}, new byte[] {})).withString(i1Ii1IIlIi.li1llI1ll(new byte[] {}, new byte[] {}), componentName).withBoolean(i1Ii1IIlIi.li1llI1ll(new byte[] {}, new byte[] {}), true).withString(i1Ii1IIlIi.li1llI1ll(new byte[] {}, new byte[] {}), splashTag).navigation();
    }

    /**
     * Same flow as openUriWithTransition but without animations, starting from the given context,
     * which the toast also uses.
     */
    public static void openUri(final String uri, final Context context) {
        DebugConfig.isDebug();
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        try {
            ARouter.getInstance().build(Uri.parse(uri)).navigation(context, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                }

                @Override
                public void onLost(Postcard postcard) {
                    super.onLost(postcard);
                    RouterNavigator.onRouteLost(postcard);
                }
            });
        }
        catch(Exception ex) {
            ex.printStackTrace();
            if(DebugConfig.isDebug()){
                MainThreadRunner.run(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.showCommonToast(context, ex.getMessage());
                    }
                });
            } else {
                MainThreadRunner.run(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.showCommonToast(context, i1Ii1IIlIi.li1llI1ll(new byte[] {}, new byte[] {}));
                    }
                });
            }
        }
    }

    /**
     * Entry point for both NavCallbacks' onLost; it only delegates to trackRouteLost.
     */
    public static void onRouteLost(final Postcard postcard) {
        trackRouteLost(postcard);
    }
}
