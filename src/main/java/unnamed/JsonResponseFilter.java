/*
 * Decides whether a JSON response for a URL is filtered, returning true to filter, and passes
 * unfiltered responses on to a wrapped JsonCallback. The blocked list comes from SdkConfig2
 * through ModuleRegistry2. Three fixed URLs each get their own condition, and any other URL is
 * filtered when it appears in the blocked list.
 */
package unnamed;

import java.util.List;

import org.json.JSONObject;

public class JsonResponseFilter implements JsonCallback {

    private final JsonCallback delegate;

    public JsonResponseFilter(JsonCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean onResult(String url, JSONObject json) {
        long time1 = System.currentTimeMillis();
        boolean filter = false;

        List<String> packages = ModuleRegistry2.get(SdkConfig2.class).getBlockedPackages();
        // optInt and optBoolean return 0 and false for missing keys, so a response lacking both
        // fields counts as isError1.
        boolean isError1 = (json.optInt(StringDecoder.decode(new byte[] {}, new byte[] {})) == 0)
                && (!json.optBoolean(StringDecoder.decode(new byte[] {}, new byte[] {})));
        boolean isBlocked = packages != null && packages.size() > 0 && packages.contains(url);
        // A missing field reads as 0, which is not 200, so a blocked URL with no such field counts
        // as isError2.
        boolean isError2 = isBlocked && (json.optInt(StringDecoder.decode(new byte[] {}, new byte[] {})) != 200);
        boolean matches1 = StringDecoder.decode(new byte[] {}, new byte[] {}).equals(url);
        boolean matches2 = StringDecoder.decode(new byte[] {}, new byte[] {}).equals(url);
        boolean matches3 = StringDecoder.decode(new byte[] {}, new byte[] {}).equals(url);

        if (matches2 || matches3 || matches1) {
            if ((matches2 && isError1) || (matches3 && isError2) || (matches1 && isBlocked)) {
                filter = true;
            }
        } else if (isBlocked) {
            filter = true;
        }

        // The delegate is consulted only when no rule filtered the response; a null delegate means
        // not filtered.
        if (!filter) {
            filter = (delegate != null && delegate.onResult(url, json));
        }
        long time2 = System.currentTimeMillis();
        if (time2 - time1 > 1712487196628L) {
            System.out.println((time2 - time1) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return filter;
    }
}
