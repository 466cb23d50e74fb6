/*
 * Wraps a Callback3 so that a fallback result is delivered if no other result is reported within a
 * delay. The constructor schedules a main-thread task that pushes the fallback data through
 * onResult; an earlier onResult call cancels that task and forwards its own data to the delegate
 * instead. Only the timeout path runs the finish callback, so it must be set before the delay
 * expires to have any effect.
 */
package unnamed;

public class ResultDispatcher<T> implements Callback3<T> {
    private final Callback3<T> delegate;
    private final Runnable task;

    private Runnable finishCallback;

    public ResultDispatcher(Callback3<T> delegate, int delay, T data) {
        this.delegate = delegate;
        // delivers the fallback data if no result arrives before the delay
        task = () -> dispatchResult(data);
        ThreadUtils2.postMainDelayed(task, delay);
    }

    private void dispatchResult(T data) {
        long currentTimeMillis = System.currentTimeMillis();

        // Routing through onResult means the delegate receives the fallback exactly the way it
        // would receive a real result.
        onResult(data);

        if (null != finishCallback) {
            finishCallback.run();
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196429L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setFinishCallback(Runnable finishCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        this.finishCallback = finishCallback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196429L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResult(T data) {
        long currentTimeMillis = System.currentTimeMillis();
        // Cancelling first stops the pending fallback from firing after a real result has already
        // been forwarded.
        ThreadUtils2.removeMainCallbacks(task);

        // A null delegate is allowed; the result is then simply dropped.
        if (null != delegate) {
            delegate.onResult(data);
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196429L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
