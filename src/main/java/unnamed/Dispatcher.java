package unnamed;

public interface Dispatcher {

  interface Callback2 {
    void onResult(final boolean asSdk);
  }

  void dispatch(final AdSettings country, final Callback2 callback);
}
