/*
 * Wraps a single parameters string that is set at construction and stays public for later change.
 */
package unnamed;

public class MainParams {

    public String params;

    public MainParams(String params) {
        this.params = params;
    }
}
