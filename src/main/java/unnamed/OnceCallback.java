/*
 * Wraps a Callback3 so that only the first result is forwarded; compareAndSet on an atomic flag
 * keeps this true even when onResult is called from several threads at once.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Callback 的默认实现，只会回调一次。
 */
public class OnceCallback<T> implements Callback3<T> {

    private final Callback3<T> delegate;
    private final AtomicBoolean delivered;

    public OnceCallback(Callback3<T> delegate) {
        this.delegate = delegate;
        this.delivered = new AtomicBoolean(false);
    }

    /**
     * 只会调用一次
     */
    @Override
    public void onResult(T data) {
        long startTime = System.currentTimeMillis();
        if (delivered.compareAndSet(false, true)) {
            // A null delegate still uses up the single delivery, so later results are dropped as
            // well.
            if (delegate != null) {
                delegate.onResult(data);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196428L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
