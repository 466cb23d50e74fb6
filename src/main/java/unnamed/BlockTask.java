/*
 * Three things a dispatcher asks of a task: run it, whether it runs off the main thread, and
 * whether it is cancelled.
 */
package unnamed;

/**
 * A message of a download task that BlockDispatcher hands over: run at once when the task is cancelled, on the
 * block-completed pool when it asks to run apart, else on the main thread (alone or in a batch).
 */
public interface BlockTask {
    void execute();

    boolean shouldRunAsync();

    boolean isCancelled();
}
