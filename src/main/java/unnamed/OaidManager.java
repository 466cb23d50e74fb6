/*
 * Resolves the device OAID for the SDK, reports how the first lookup went as a single analytics
 * event, and refreshes the value in the background. getOaid picks one of three paths: serve the
 * cached value and start a refresh, go straight to retry mode after an earlier failure, or start a
 * first lookup guarded by the static requestStartTime. requestOaid uses OpenIdManager when the SDK
 * config has a title and MiitHelper otherwise. Its listeners branch on the retry flag: first
 * lookups go through handleResult and saveOaid, while refreshes only update the stored value. The
 * cached oaid, reported and needRetry are shared across calls and mirrored in SharedPrefs, so they
 * survive restarts.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talratra.guang.base.utils.MiitHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class OaidManager {

    /**
     * SystemClock.elapsedRealtime() when a first lookup started, or -1 when none is in flight. It
     * is static and public, so it is shared across instances, and handleResult resets it.
     */
    public static long requestStartTime = -1;

    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly built
     * object.
     */
    private volatile static OaidManager instance;

    private SharedPrefs prefs;

    private String oaid;

    /**
     * Only ever set to true, so each instance starts at most one background refresh.
     */
    private boolean running = false;

    /**
     * Persisted, so the lookup event is recorded once per installation, not once per launch.
     */
    private boolean reported;

    /**
     * Set only when the first reported result was code 500 while the network was up. Nothing here
     * clears it.
     */
    private boolean needRetry;

    /**
     * Loads all three persisted values. Missing booleans default to false, so a fresh install
     * takes the first-lookup path.
     */
    public OaidManager(Context context) {
        prefs = new SharedPrefs(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        oaid = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        reported = prefs.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        needRetry = prefs.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public static OaidManager getInstance(Context context) {
        long startMillis = System.currentTimeMillis();
        try {
            // The first caller's context builds the instance. Contexts passed later are ignored.
            if (instance == null) {
                synchronized (OaidManager.class) {
                    if (instance == null) {
                        instance = new OaidManager(context);
                    }
                }
            }
            return instance;
        } finally {
            // Runs in finally, so the timing check covers the return path too. It prints only when
            // the duration exceeds the fixed threshold.
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1712487196435L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The callback runs only on the cached path or after a successful first lookup. The retry
     * path, an in-flight duplicate, a failure, and a skipped manufacturer do not invoke it.
     */
    public void getOaid(final Context context, final Runnable callback) {
        long startMillis = System.currentTimeMillis();
        if (!TextUtils.isEmpty(oaid)) {
            LogUtils.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + oaid);
            // The cached value is published and the callback runs at once. startFetch then looks
            // the value up again without blocking the caller.
            saveOaid(oaid, callback);
            startFetch(context);
        } else if (needRetry) {
            LogUtils.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppConfigManager.getInstance().scheduleRequest(4);
            startFetch(context);
        } else {
            // A lookup is already in flight. This caller returns without starting another, and its
            // callback is dropped.
            if (requestStartTime != -1) {
                long elapsed = System.currentTimeMillis() - startMillis;
                if (elapsed > 1712487196435L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Set before the lookup so that handleResult can compute costMs from it.
            requestStartTime = SystemClock.elapsedRealtime();
            requestOaid(context, false, callback);
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1712487196435L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void startFetch(final Context context) {
        long startMillis = System.currentTimeMillis();
        // Once running is true, any later call returns here.
        if (running) {
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1712487196435L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        running = true;
        requestOaid(context, true, null);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1712487196435L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * retry=true marks a quiet refresh: success updates the stored value, and errors are ignored.
     * retry=false marks a first lookup: every outcome goes through handleResult, so
     * requestStartTime is reset.
     */
    private void requestOaid(final Context context, final boolean retry, final Runnable callback) {
        long startMillis = System.currentTimeMillis();
        final AppConfig2 config = SdkCore.getConfig();
        // isLimited returns false, so this branch depends only on a missing config or an empty
        // title.
        if (isLimited() || config == null || TextUtils.isEmpty(config.getTitle())) {
            // Certain manufacturers are reported as failed without a lookup
            String MANUFACTURER = Build.MANUFACTURER;
            // Build.MANUFACTURER can be null. It is replaced with a fixed name so that
            // equalsIgnoreCase has a value to compare.
            if (MANUFACTURER == null) {
                MANUFACTURER = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                MANUFACTURER = MANUFACTURER.trim();
            }
            // A match on either name is reported as code 1008611 without any lookup. Any other
            // manufacturer falls through to MiitHelper below.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(MANUFACTURER) || StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(MANUFACTURER)) {
                // Only a first lookup reports the failure. A refresh on these devices simply ends.
                if (!retry) {
                    handleResult(context, 1008611, "");
                    AppConfigManager.getInstance().scheduleRequest(4);
                }
                long elapsed = System.currentTimeMillis() - startMillis;
                if (elapsed > 1712487196435L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        } else {
            // The config title is passed to init, which is why an empty title sends the flow to
            // the other branch.
            new OpenIdManager(new OpenIdManager.ResultListener() {
                @Override
                public void onError(int error) {
                    long callbackStart = System.currentTimeMillis();
                    if (!retry) {
                        handleResult(context, error, "");
                        AppConfigManager.getInstance().scheduleRequest(4);
                    }
                    long elapsed = System.currentTimeMillis() - callbackStart;
                    if (elapsed > 1712487196435L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSuccess(@NonNull String oaid) {
                    long callbackStart = System.currentTimeMillis();
                    if (retry) {
                        SdkCore.putOaid(oaid);
                        // The parameter shadows the field, so the qualified name is needed to
                        // update the cache.
                        OaidManager.this.oaid = oaid;

                        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), oaid);
                    } else {
                        // handleResult runs before saveOaid, so the event's cost is measured
                        // before the callback's own work.
                        handleResult(context, 200, oaid);
                        saveOaid(oaid, callback);
                    }
                    long elapsed = System.currentTimeMillis() - callbackStart;
                    if (elapsed > 1712487196435L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }).init(context, config.getTitle());
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1712487196435L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Same branching on retry as the OpenIdManager listener, so both providers behave the same
        // way to callers.
        new MiitHelper(new MiitHelper.Listener() {
            @Override
            public void onSuccess(@NonNull String oaid) {
                long callbackStart = System.currentTimeMillis();
                if (retry) {
                    SdkCore.putOaid(oaid);
                    OaidManager.this.oaid = oaid;

                    prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), oaid);
                } else {
                    handleResult(context, 200, oaid);
                    saveOaid(oaid, callback);
                }
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1712487196435L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(int error) {
                long callbackStart = System.currentTimeMillis();
                // Refresh errors are dropped. The cached value stays as it was.
                if (!retry) {
                    handleResult(context, error, "");
                    AppConfigManager.getInstance().scheduleRequest(4);
                }
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1712487196435L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).fetchOaid(context);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1712487196435L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * SdkCore receives the value before the callback runs, so the callback can read it. Persisting
     * and scheduling request 3 follow.
     */
    private void saveOaid(String oaid, Runnable callback) {
        long startMillis = System.currentTimeMillis();
        SdkCore.putOaid(oaid);
        if (callback != null) {
            callback.run();
        }

        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), oaid);
        AppConfigManager.getInstance().scheduleRequest(3);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1712487196435L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns a constant false, so this check never sends requestOaid down the manufacturer
     * branch.
     */
    private boolean isLimited() {
        long startMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1712487196435L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Called only for first lookups, after getOaid has set requestStartTime. For example, a start
     * of 10000 and a finish at 10350 give a costMs of 350.
     */
    private void handleResult(Context context, int code, String oaid) {
        long startMillis = System.currentTimeMillis();
        long costMs = SystemClock.elapsedRealtime() - requestStartTime;
        LogUtils.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + costMs + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + oaid);
        // The reset comes before the reported check, so the next getOaid can start a first lookup
        // even when no event is sent.
        requestStartTime = -1;
        // After one event has been recorded, later results are only logged.
        if (reported) {
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1712487196435L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), costMs);
            // The success flag is code == 200, so any other code, including provider error codes,
            // counts as a failure.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code == 200);
            if (code != 200) {
                String codeStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                // Five known codes get their own label. Any other code keeps the default label set
                // just above.
                switch (code) {
                    case 1008611:
                        codeStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 1008612:
                        codeStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 1008613:
                        codeStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 1008615:
                        codeStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 500:
                        codeStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        break;
                }
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), codeStr);
            } else {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), oaid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventTracker4.getInstance().recordEventWithData(StringDecoder.decode(new byte[]{}, new byte[]{}), data);

        // The flag is written to prefs before the field, so the once-only rule holds even if the
        // process dies right after.
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        reported = true;
        // Only a 500 with a live network marks the failure as retryable. Offline failures and
        // other codes do not set needRetry.
        if (code == 500 && DeviceInfo3.isNetworkConnected(context)) {
            needRetry = true;
            prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1712487196435L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
