/*
 * Callbacks a load controller uses: a readiness check, a task factory, and its lifecycle steps.
 */
package unnamed;

/** The task side of a load controller: whether it can show, the task that runs the load, and its show/click/load/destroy steps. */
public interface AdTaskCallback {
    boolean isReady();

    Runnable createTask();

    void onLoad();

    void onShow();

    void onClick();

    void onDestroy();
}
