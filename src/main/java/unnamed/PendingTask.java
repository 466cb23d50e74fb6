/*
 * A single no-argument callback; whoever holds it decides when run is called.
 */
package unnamed;

/** A step that the main business service keeps to run later (e.g. once the splash is left). */
public interface PendingTask {
    void run();
}
