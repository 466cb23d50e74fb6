/*
 * Callback interface with one no-argument method for each of six lifecycle events.
 */
package unnamed;

public interface LifecycleListener {
    void onStart();

    void onStop();

    void onResume();

    void onPause();

    void onDestroy();

    void onCreate();
}
