// Stand-in for DSBridge (wendu.dsbridge): a WebView that registers the Java objects that the app adds
// under a namespace and hands the page's calls to them. The page calls
// window._dsbridge.call("namespace.method", "{\"data\":..., \"_dscbstub\":\"callbackName\"}");
// a method taking (argument, CompletionHandler) answers later through the named JavaScript callback,
// a method taking (argument) answers at once with its return value (as JSON {"code":0,"data":...}).
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Dispatches the page's calls by reflection: the text before the last dot picks the registered
 * object, and an annotated method ending in a CompletionHandler parameter is preferred, answering
 * later through the page's callback; otherwise an annotated method with at most one parameter
 * answers at once. A missing object, a missing method or a thrown error comes back as code -1 with
 * a message. This stub gives Java no way to call functions in the page, unlike DSBridge, whose
 * DWebView offers callHandler for that.
 */
public class DWebView extends WebView {
    private static final String BRIDGE_NAME = "_dsbridge";

    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    /** Registers an object whose @JavascriptInterface methods the page may call as "namespace.method". */
    public void addJavascriptObject(Object object, String namespace) {
        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
        }
    }

    /** Runs a script in the page, on the main thread. */
    public void evaluateJavascript(final String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> DWebView.super.evaluateJavascript(script, null));
        }
    }

    private static String answer(int code, Object data) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", code);
            ret.put("data", data == null ? JSONObject.NULL : data);
        } catch (JSONException ignored) {
        }
        return ret.toString();
    }

    private final class Bridge {
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            String namespace = "";
            int dot = methodName.lastIndexOf('.');
            if (dot >= 0) {
                namespace = methodName.substring(0, dot);
                methodName = methodName.substring(dot + 1);
            }
            Object target = javaScriptNamespaceInterfaces.get(namespace);
            if (target == null) {
                return answer(-1, "no object for namespace " + namespace);
            }
            Object arg = null;
            String callback = null;
            try {
                JSONObject args = new JSONObject(argStr);
                callback = args.optString("_dscbstub", null);
                arg = args.opt("data");
            } catch (JSONException ignored) {
            }
            Method async = find(target.getClass(), methodName, true);
            Method sync = async == null ? find(target.getClass(), methodName, false) : null;
            try {
                if (async != null) {
                    async.invoke(target, convert(async.getParameterTypes()[0], arg), new Handler2(callback));
                    return answer(0, null);
                }
                if (sync != null) {
                    Object result = sync.getParameterTypes().length == 0 ? sync.invoke(target) : sync.invoke(target, convert(sync.getParameterTypes()[0], arg));
                    return answer(0, result);
                }
            } catch (Exception e) {
                return answer(-1, String.valueOf(e.getCause() != null ? e.getCause() : e));
            }
            return answer(-1, "no method " + methodName);
        }

        private Method find(Class<?> type, String name, boolean withHandler) {
            for (Method m : type.getMethods()) {
                if (!m.getName().equals(name) || !m.isAnnotationPresent(JavascriptInterface.class)) {
                    continue;
                }
                Class<?>[] p = m.getParameterTypes();
                if ((withHandler && p.length == 2 && p[1] == CompletionHandler.class) || (!withHandler && p.length <= 1)) {
                    m.setAccessible(true);
                    return m;
                }
            }
            return null;
        }

        private Object convert(Class<?> type, Object arg) throws JSONException {
            if (arg == JSONObject.NULL) {
                arg = null;
            }
            if (type == JSONObject.class && arg instanceof String) {
                return new JSONObject((String) arg);
            }
            if (type == String.class && arg != null && !(arg instanceof String)) {
                return arg.toString();
            }
            return arg;
        }
    }

    private final class Handler2 implements CompletionHandler<Object> {
        private final String callback;

        Handler2(String callback) {
            this.callback = callback;
        }

        private void send(Object value, boolean done) {
            if (callback == null) {
                return;
            }
            String script = callback + "(" + answer(0, value) + ");";
            if (done) {
                script += "delete window." + callback + ";";
            }
            evaluateJavascript(script);
        }

        @Override
        public void complete(Object value) {
            send(value, true);
        }

        @Override
        public void complete() {
            send(null, true);
        }

        @Override
        public void setProgressData(Object value) {
            send(value, false);
        }
    }
}
