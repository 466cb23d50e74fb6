/*
 * Declares dispatching AdSettings and reporting a boolean outcome through Callback2.
 */
package unnamed;

public interface Dispatcher {

  interface Callback2 {
    void onResult(final boolean asSdk);
  }

  void dispatch(final AdSettings settings, final Callback2 callback);
}
