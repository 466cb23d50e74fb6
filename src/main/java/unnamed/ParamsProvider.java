/*
 * Implementers override toParams to add request parameters; the default gives an empty immutable
 * map.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

/** Gives the parameters that go with a request (none by default, as DefaultInterceptor gives). */
public interface ParamsProvider {

    default Map<String, String> toParams() {
        return Collections.emptyMap();
    }
}
