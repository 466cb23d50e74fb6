/*
 * Keeps one process-wide EventTracker3 that forwards events to a SensorsHostStore, with an
 * optional JsonCallback that can keep events out of the store. setFilter also hooks activity
 * lifecycle callbacks on the SDK's Application that count started activities and flush the store
 * whenever that count drops to zero or below. getInstance must create the tracker, and SdkConfig2
 * must be registered in ModuleRegistry2, before setFilter is called.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

public final class EventTracker3 implements EventSink {

    private final EventSink delegate;
    /**
     * Null until setFilter runs; while null, write sends every event to the delegate.
     */
    private JsonCallback filter;
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a partly built tracker.
     */
    private static volatile EventTracker3 instance;
    private EventTracker3(Context context) {
        delegate = new SensorsHostStore(context);
    }


    public static EventTracker3 getInstance(Context context) {

        long start = System.currentTimeMillis();

        try {
            // The unlocked check skips the class lock once the tracker exists; the second check
            // inside the lock stops two threads that both saw null from each building one. Only
            // the first caller's Context is used, and later ones are ignored.
            if (instance == null) {
                synchronized (EventTracker3.class) {
                    if (instance == null) {
                        instance = new EventTracker3(context);
                    }
                }
            }
            return instance;
        } finally {
            if (System.currentTimeMillis() - start > 1712487196621L){
                System.out.println(System.currentTimeMillis()-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void flush() {
        long start = System.currentTimeMillis();
        // Forwards straight to the store; the lifecycle callbacks also reach this when no activity
        // is still started.
        delegate.flush();
        if (System.currentTimeMillis() - start > 1712487196621L){
            System.out.println(System.currentTimeMillis()-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setFilter(JsonCallback filter) {
        long start = System.currentTimeMillis();
        // Each call registers a new callbacks object with its own count, so a second call adds a
        // second flush on every stop.
        this.filter = filter;
        SdkConfig2 config = ModuleRegistry2.get(SdkConfig2.class);
        // getApplication must return a non-null Application here, so the SDK config has to be set
        // up first.
        config.getApplication()
                .registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                    // Starts at zero at registration, so activities already started earlier are
                    // not counted, yet their later onActivityStopped still decrements it.
                    // Lifecycle callbacks are delivered on the main thread, so no lock guards it.
                    private int startedCount = 0;

                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        long start = System.currentTimeMillis();
                        if (System.currentTimeMillis() - start > 1712487196621L){
                            System.out.println(System.currentTimeMillis()-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                        long start = System.currentTimeMillis();
                        startedCount++;
                        if (System.currentTimeMillis() - start > 1712487196621L){
                            System.out.println(System.currentTimeMillis()-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        long start = System.currentTimeMillis();
                        if (System.currentTimeMillis() - start > 1712487196621L){
                            System.out.println(System.currentTimeMillis()-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                        long start = System.currentTimeMillis();
                        if (System.currentTimeMillis() - start > 1712487196621L){
                            System.out.println(System.currentTimeMillis()-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                        long start = System.currentTimeMillis();
                        // Decrement before checking so the stopping activity no longer counts:
                        // with one started activity the count goes from 1 to 0 and the store is
                        // flushed.
                        startedCount--;
                        flushIfInBackground();
                        if (System.currentTimeMillis() - start > 1712487196621L){
                            System.out.println(System.currentTimeMillis()-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                        long start = System.currentTimeMillis();
                        if (System.currentTimeMillis() - start > 1712487196621L){
                            System.out.println(System.currentTimeMillis()-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Returns early while any activity is still started, e.g. a count of 2 after a
                    // stop; at zero or below it flushes.
                    private void flushIfInBackground() {
                        long start = System.currentTimeMillis();
                        if (startedCount > 0) {
                            if (System.currentTimeMillis() - start > 1712487196621L){
                                System.out.println(System.currentTimeMillis()-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                        flush();
                        if (System.currentTimeMillis() - start > 1712487196621L){
                            System.out.println(System.currentTimeMillis()-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        long start = System.currentTimeMillis();
                        if (System.currentTimeMillis() - start > 1712487196621L){
                            System.out.println(System.currentTimeMillis()-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
        if (System.currentTimeMillis() - start > 1712487196621L){
            System.out.println(System.currentTimeMillis()-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void write(String name, JSONObject properties) {
        long start = System.currentTimeMillis();
        // A true result from the filter means drop: the event is only logged by name and never
        // stored, while a null filter or a false result writes it through.
        boolean write = filter != null && filter.onResult(name, properties);
        if (!write) {
            delegate.write(name, properties);
        } else {
            LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + name + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (System.currentTimeMillis() - start > 1712487196621L){
            System.out.println(System.currentTimeMillis()-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
