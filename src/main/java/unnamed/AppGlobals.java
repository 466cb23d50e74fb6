/*
 * Holds process-wide mutable state in public static fields: an Android Context, shared JSON
 * parameters, a ParamsProvider, request headers, an HTTP service and two flags. Nothing here
 * synchronizes access, and isEnabled only reads enabled.
 */
package unnamed;

import android.content.Context;

import com.bytedance.csj.apm.net.DefaultHttpServiceImpl;
import com.bytedance.services.apm.api.IHttpService;

import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

public class AppGlobals {
    public static Context context;

    public static JSONObject commonParams = new JSONObject();
    public static ParamsProvider tracker = new DefaultInterceptor();

    public static boolean enabled;
    /**
     * Starts as an immutable empty map, so callers must replace it rather than put entries into
     * it.
     */
    public static Map<String, String> headers = Collections.emptyMap();
    public static IHttpService httpService = new DefaultHttpServiceImpl();
    public static boolean initialized = false;

    public static boolean isEnabled() {
        return enabled;
    }
}
