/*
 * Declares a single action with no arguments and no result, invoked by run().
 */
package unnamed;

public interface Task {
    void run();
}
