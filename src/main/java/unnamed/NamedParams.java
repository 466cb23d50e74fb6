/*
 * Holds a name together with a map of string parameters. The map is stored by reference, so later
 * changes by its owner show through getParams.
 */
package unnamed;

import java.util.Map;

public class NamedParams {

    private final String name;
    private final Map<String, String> params;

    public NamedParams(String name, Map<String, String> params) {
        this.name = name;
        this.params = params;
    }

    public Map<String, String> getParams() {
        return this.params;
    }

    public String getName() {
        return this.name;
    }

}
