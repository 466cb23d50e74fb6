/*
 * Contract for registering and unregistering ResultCallback10 listeners.
 */
package unnamed;

public interface ResultCallback9 {

    void register(ResultCallback10 listener);

    void unregister(ResultCallback10 listener);
}
