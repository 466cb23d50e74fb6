/*
 * A single process-wide instance that parks one pending route and one close listener until
 * something takes them. The route is a string paired with a WebViewHolder subclass. Each take
 * method returns the stored value and clears it, so each value is handed out at most once. Calling
 * a setter again before the take replaces the earlier value, and that earlier value is then never
 * returned.
 */
package unnamed;

import android.util.Pair;

public class PendingRouteHolder {
    /**
     * volatile is needed for the double-checked locking below, so another thread can't see a
     * partly constructed instance.
     */
    private static volatile PendingRouteHolder instance;
    private CloseListener listener;
    private Pair<String, Class<? extends WebViewHolder>> pendingRoute;

    public static PendingRouteHolder getInstance() {
        long startTime = System.currentTimeMillis();
        // The outer check skips locking once the instance exists. The inner check, under the lock,
        // stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (PendingRouteHolder.class) {
                if (instance == null) {
                    instance = new PendingRouteHolder();
                }
            }
        }
        PendingRouteHolder holder = instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196437l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return holder;
    }

    public void setPendingRoute(String route, Class<? extends WebViewHolder> holderClass) {
        long startTime = System.currentTimeMillis();
        // This replaces any route not yet taken.
        this.pendingRoute = new Pair<>(route, holderClass);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196437l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** Returns the pending route and clears it. */
    public Pair<String, Class<? extends WebViewHolder>> takePendingRoute() {
        long startTime = System.currentTimeMillis();
        Pair<String, Class<? extends WebViewHolder>> pair = this.pendingRoute;
        // A second take with no set in between returns null.
        this.pendingRoute = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196437l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pair;
    }

    public void setListener(CloseListener closeListener) {
        long startTime = System.currentTimeMillis();
        this.listener = closeListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196437l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** Returns the listener and clears it. */
    public CloseListener takeListener() {
        long startTime = System.currentTimeMillis();
        CloseListener closeListener = this.listener;
        // After this, later takes return null until setListener is called again.
        this.listener = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196437l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeListener;
    }
}
