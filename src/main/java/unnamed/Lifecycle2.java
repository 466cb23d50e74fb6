/*
 * Contract for components that follow resume and pause and report whether they are ready.
 */
package unnamed;

public interface Lifecycle2 {
    void onResume();
    void onPause();
    boolean isReady();
}
