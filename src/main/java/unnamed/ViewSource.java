/*
 * Callback interface with a single no-argument execute action.
 */
package unnamed;

public interface ViewSource {
    void execute();
}
