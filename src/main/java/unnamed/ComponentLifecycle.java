/*
 * Contract for components that react to destroy, pause and resume events.
 */
package unnamed;

public interface ComponentLifecycle
{
    void destroy();

    void pause();

    void resume();
}
