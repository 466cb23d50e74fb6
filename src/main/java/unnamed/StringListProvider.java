/*
 * Adds a list of names to the log query contract it extends.
 */
package unnamed;

import java.util.List;

public interface StringListProvider extends LogQueryApi {
    List<String> getNames();
}
