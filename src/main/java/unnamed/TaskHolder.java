/*
 * Wraps a single Runnable in a public, mutable field for passing around.
 */
package unnamed;

public class TaskHolder {

    public Runnable task;

    public TaskHolder(Runnable task) {
        this.task = task;
    }

}
