/*
 * Tracks app sessions through activity lifecycle callbacks. Each pause stamps the current time
 * into sessionClock, and each start checks whether the gap since that stamp exceeds the clock's
 * refresh interval. On expiry the start path makes sure a stored id exists, turns flagStore off if
 * it was on, and records one event holding hasReportedStart and the activity's class name. The
 * other callbacks do nothing beyond timing their own empty bodies.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityLifecycleTracker2 implements Application.ActivityLifecycleCallbacks {

    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * False until onActivityStarted records its first event, then set true and never reset in this
     * class, so the event can tell the first recorded start from later ones.
     */
    private boolean hasReportedStart = false;
    private DataStore idStore = new DataStore();
    private PrivacyToggle flagStore = new PrivacyToggle();
    /**
     * Holds the time of the last pause, set through setCachedValue; its refresh interval is the
     * session timeout compared in isSessionExpired.
     */
    private RefreshingValueCache sessionClock = new RefreshingValueCache();

    /**
     * Returns true if more time than the refresh interval has passed since the time stored
     * on the last pause.
     */
    private boolean isSessionExpired() {
        long startTime = System.currentTimeMillis();
        // The current time is floored at a fixed constant. Math.abs makes a stamp ahead of now
        // count like one behind it. Example: interval 30000, stamp 100000, now 140000 gives 40000
        // > 30000, so expired; a gap of exactly 30000 is not, since the test is strict.
        long currentTime = Math.max(System.currentTimeMillis(), 946656000000L);
        boolean isExpired = Math.abs(currentTime - sessionClock.getCachedValue()) > sessionClock.getRefreshInterval();
        LogHelper2.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                + isExpired);
        long elapsed = System.currentTimeMillis() - startTime;
        // This print runs only when elapsed exceeds the constant and has no effect on the returned
        // value.
        if(elapsed > 1712487196526L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isExpired;
    }

    /**
     * Writes a formatted timestamp into idStore only when the stored value is null or empty, as
     * TextUtils.isEmpty checks, so an existing id survives later expiries.
     */
    private void initializeId() {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(idStore.load())) {
            idStore.save(DateUtils3.formatTime(System.currentTimeMillis(), StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712487196526L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712487196526L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        long startTime = System.currentTimeMillis();
        try {
            // Starts within the interval of the last pause do nothing here, so moving between
            // activities keeps the session alive.
            if (isSessionExpired()) {
                initializeId();
                if (flagStore.isEnabled()) {
                    flagStore.setEnabled(false);
                }

                JSONObject eventData = new JSONObject();
                eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), hasReportedStart);
                // Any failure reading the class name is swallowed, and the event is still recorded
                // without that field.
                try {
                    eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activity.getClass().getName());
                } catch(Exception exception) {}

                EventTracker4.getInstance().recordEventWithData(StringDecoder.decode(new byte[]{}, new byte[]{}), eventData);
                // Set only after recording, so the first recorded event carries false.
                hasReportedStart = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712487196526L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityResumed(final Activity activity) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712487196526L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityPaused(final Activity activity) {
        long startTime = System.currentTimeMillis();
        // The stamp is taken on pause rather than on stop, so it is the value the next
        // onActivityStarted compares against.
        sessionClock.setCachedValue(System.currentTimeMillis());
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712487196526L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712487196526L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712487196526L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712487196526L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
