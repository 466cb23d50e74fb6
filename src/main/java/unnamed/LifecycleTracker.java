/*
 * Singleton activity-lifecycle listener that holds ad-id keyed rules, each a list of class-name
 * substrings. When an activity is created, every rule with a keyword contained in the activity's
 * local class name is marked as matched. removeActivityRule deletes only marked rules, so
 * putActivityRule must come first, followed by a matching activity creation. For matching
 * activities it can also move the decor view's children under a ProxyAdFrameLayout, once per class
 * name until that activity is destroyed. It also keeps per-bucket sets of seen creative ids for
 * duplicate checks, and a tap flag set from repeated touch coordinates.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.manager.ProxyAdFrameLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Local class names of activities whose decor view was already wrapped; a name leaves the set
     * when an activity with that name is destroyed.
     */
    public HashSet<String> shownActivities = new HashSet<String>();
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object.
     */
    private volatile static LifecycleTracker instance;
    /**
     * Last coordinates passed to recordTouch; both start at 0.
     */
    private float lastX;
    private float lastY;
    /**
     * Set by recordTouch and reset to false only when an activity is destroyed.
     */
    private boolean tapDetected;
    /**
     * Ad ids whose rule matched a created activity since the rule was last put; a plain HashSet,
     * unlike the two maps.
     */
    private HashSet<String> matchedKeys = new HashSet<String>();
    /**
     * Ad id to class-name substrings; ConcurrentHashMap rejects null keys and values, so a stored
     * list is never null.
     */
    private ConcurrentHashMap<String, ArrayList<String>> activityRules = new ConcurrentHashMap<String, ArrayList<String>>();
    /**
     * Bucket type to the creative ids already seen in that bucket.
     */
    private ConcurrentHashMap<String, HashSet<String>> seenRecords = new ConcurrentHashMap<String, HashSet<String>>();

    private LifecycleTracker() {
    }

    /**
     * Runs for every destroyed activity, wrapped or not, so any destruction clears the tap flag.
     */
    private void removeShownActivity(Activity activity) {
        long invokeTime = System.currentTimeMillis();
        String activityName = activity.getLocalClassName();
        tapDetected = false;
        shownActivities.remove(activityName);

        long processTime = System.currentTimeMillis() - invokeTime;
        if (processTime > 1712487196384L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Checked once without the lock for speed and again inside it, so two racing first calls still
     * create a single instance.
     */
    public static LifecycleTracker getInstance() {
        long invokeTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (LifecycleTracker.class) {
                if (instance == null) {
                    instance = new LifecycleTracker();
                }
            }
        }
        long processTime = System.currentTimeMillis() - invokeTime;
        if (processTime > 1712487196383L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    // Moves the decor view's children into a ProxyAdFrameLayout, once per matching activity
    private void wrapDecorView(Activity activity) {
        long invokeTime = System.currentTimeMillis();
        boolean shouldWrap = false;
        String activityName = activity.getLocalClassName();
        // Any keyword of any rule is enough; for example, keyword "Splash" matches local class
        // name "ui.SplashActivity", and the outer break stops the scan at the first hit.
        for (ArrayList<String> keywords : activityRules.values()) {
            if (null != keywords) {
                for (String keyword : keywords) {
                    if (activity.getLocalClassName().contains(keyword)) {
                        shouldWrap = true;
                        break;
                    }
                }
            }
            if (shouldWrap) {
                break;
            }
        }
        if (!shouldWrap) {
            long processTime = System.currentTimeMillis() - invokeTime;
            if (processTime > 1712487196384L) {
                System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The name check stops a second call from nesting another wrapper. The name is recorded
        // even when the window or decor view is null, so those activities are not retried.
        if (!shownActivities.contains(activityName)) {
            Window window = activity.getWindow();
            if (window != null) {
                ViewGroup decorView = (ViewGroup) window.getDecorView();
                if (decorView != null) {
                    FrameLayout wrapper = new ProxyAdFrameLayout(activity);
                    // Walking from the last index down keeps the lower indices valid while
                    // children are removed. A null child is skipped and stays in the decor view.
                    for (int i = decorView.getChildCount() - 1; i >= 0; i--) {
                        View child = decorView.getChildAt(i);
                        if (null != child) {
                            decorView.removeView(child);
                            wrapper.addView(child);
                        }
                    }
                    // The wrapper is added back as a decor child, so every moved view now sits
                    // inside it.
                    decorView.addView(wrapper);
                }
            }
            shownActivities.add(activityName);
        }

        long processTime = System.currentTimeMillis() - invokeTime;
        if (processTime > 1712487196384L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds every rule key with a matching keyword. Keys that no longer match are never removed
     * here, and repeat matches are absorbed by the set.
     */
    private void matchActivityRules(Activity activity) {
        long invokeTime = System.currentTimeMillis();
        for (Map.Entry<String, ArrayList<String>> entry : activityRules.entrySet()) {
            ArrayList<String> keywords = entry.getValue();
            if (null != keywords) {
                for (String keyword : keywords) {
                    if (activity.getLocalClassName().contains(keyword)) {
                        matchedKeys.add(entry.getKey());
                    }
                }
            }
        }

        long processTime = System.currentTimeMillis() - invokeTime;
        if (processTime > 1712487196384L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean getTapDetected() {
        long invokeTime = System.currentTimeMillis();
        boolean result = tapDetected;
        long processTime = System.currentTimeMillis() - invokeTime;
        if (processTime > 1712487196384L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns true only when creativeId was already recorded under bucketType. First sight records
     * it and returns false: ("a","x") gives false, ("a","x") again gives true, and ("b","x") gives
     * false. A null or empty id gives false and is not recorded. A null bucketType makes the
     * ConcurrentHashMap throw, which is caught and also gives false.
     */
    public boolean checkDuplicate(String bucketType, String creativeId) {
        long invokeTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(creativeId)) {
            long processTime = System.currentTimeMillis() - invokeTime;
            if (processTime > 1712487196384L) {
                System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean insertSuccess;
        try {
            HashSet<String> seenSet = seenRecords.get(bucketType);
            if (seenSet == null) {
                HashSet<String> newSet = new HashSet<String>();
                newSet.add(creativeId);
                seenRecords.put(bucketType, newSet);
                insertSuccess = true;
            } else {
                insertSuccess = seenSet.add(creativeId);
            }
        } catch (Throwable ignored) {
            long processTime = System.currentTimeMillis() - invokeTime;
            if (processTime > 1712487196384L) {
                System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        long processTime = System.currentTimeMillis() - invokeTime;
        if (processTime > 1712487196384L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // HashSet.add returns false when the id was already present, so the result is inverted to
        // mean "duplicate".
        return !insertSuccess;
    }

    // Flags a tap when the same non-zero coordinates are reported twice in a row
    public void recordTouch(float x, float y) {
        long invokeTime = System.currentTimeMillis();
        // Zero coordinates never count, and since the last values start at 0 the first call cannot
        // flag. For example, (100,200) then (100,200) sets the flag, while (0,5) twice does not.
        if (this.lastX == x && this.lastY == y && x != 0f && y != 0f) {
            tapDetected = true;
        }
        // Stored on every call, so only consecutive identical reports are compared.
        this.lastX = x;
        this.lastY = y;

        long processTime = System.currentTimeMillis() - invokeTime;
        if (processTime > 1712487196384L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true and drops the rule only if its id was marked by a matching activity creation.
     * An unmatched id returns false and its rule stays. Any exception also yields true.
     */
    public boolean removeActivityRule(String adId) {
        long invokeTime = System.currentTimeMillis();
        boolean result = false;
        try {
            if (matchedKeys.contains(adId)) {
                matchedKeys.remove(adId);
                activityRules.remove(adId);
                result = true;
            }
        } catch (Exception ignored) {
            result = true;
        }

        long processTime = System.currentTimeMillis() - invokeTime;
        if (processTime > 1712487196384L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Replaces the keyword list and clears the matched mark, so a new matching activity must be
     * created before removeActivityRule will drop it. A null id or list makes the map throw. That
     * exception is swallowed after the mark was already cleared, and nothing is stored.
     */
    public void putActivityRule(String adId, ArrayList<String> matchKeywords) {
        long invokeTime = System.currentTimeMillis();
        try {
            matchedKeys.remove(adId);
            activityRules.put(adId, matchKeywords);
        } catch (Exception e) {
        }

        long processTime = System.currentTimeMillis() - invokeTime;
        if (processTime > 1712487196384L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        long invokeTime = System.currentTimeMillis();
        try {
            // Exceptions are swallowed so a rule failure never propagates into the framework's
            // lifecycle dispatch.
            matchActivityRules(activity);
        } catch (Exception ignored) {
        }

        long processTime = System.currentTimeMillis() - invokeTime;
        if (processTime > 1712487196383L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        long invokeTime = System.currentTimeMillis();
        try {
            removeShownActivity(activity);
        } catch (Exception e) {
        }

        long processTime = System.currentTimeMillis() - invokeTime;
        if (processTime > 1712487196383L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The paused, resumed, save-state, started and stopped callbacks do no tracking work.
     */
    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        long invokeTime = System.currentTimeMillis();
        long processTime = System.currentTimeMillis() - invokeTime;
        if (processTime > 1712487196383L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        long invokeTime = System.currentTimeMillis();
        long processTime = System.currentTimeMillis() - invokeTime;
        if (processTime > 1712487196383L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        long invokeTime = System.currentTimeMillis();
        long processTime = System.currentTimeMillis() - invokeTime;
        if (processTime > 1712487196383L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        long invokeTime = System.currentTimeMillis();
        long processTime = System.currentTimeMillis() - invokeTime;
        if (processTime > 1712487196383L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        long invokeTime = System.currentTimeMillis();
        long processTime = System.currentTimeMillis() - invokeTime;
        if (processTime > 1712487196383L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
