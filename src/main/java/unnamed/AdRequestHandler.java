/*
 * Keeps one ad delegate per unit id, created and loaded by loadAd, and reports each delegate event
 * to a JS callback as a JSON string carrying the id and a numeric status. show goes ahead only
 * once onLoaded has marked the id ready, then moves to the main thread to display on the top
 * activity. addCallback stores a runnable that onEvent runs when the error code equals the
 * provider's deferred code, and onVideoStart discards it. The static interrupted and lastShownTime
 * fields are shared across instances and record that a video started and when it later closed.
 * destroy only sets a flag that the posted main-thread tasks check.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.statistics.SensorsMustangAD;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告请求处理器
 */
public class AdRequestHandler {

    private static final String lookupKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private Activity activity;

    /**
     * Delegates keyed by unit id; entries are added only by loadAd and never removed here, so hide
     * and dismiss leave them in place.
     */
    private HashMap<String, AbstractActivityDelegate> handlers = new HashMap<>();

    /**
     * Ready flag per unit id, reset to false by each loadAd call and set true in onLoaded; show
     * ignores an id whose flag is not true, including an id that was never loaded.
     */
    private HashMap<String, Boolean> readyStates = new HashMap<>();

    /**
     * Holds at most one runnable per unit id; a second addCallback for the same id replaces the
     * first.
     */
    private HashMap<String, Runnable>  pendingCallbacks = new HashMap<>();

    /**
     * Static, so shared by every handler; written only in onClose when interrupted was still true.
     */
    private static long lastShownTime = 0;

    /**
     * Set true in onVideoStart and cleared by onClose or by an onEvent that is not the deferred
     * code.
     */
    private static boolean interrupted;

    /**
     * Read only inside the posted main-thread tasks, so a task posted before destroy does nothing
     * once it runs.
     */
    private boolean destroyed;

    public AdRequestHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns silently on null data or an id with no delegate; otherwise it stores the runnable
     * and resumes the delegate on the main thread.
     */
    public void addCallback(JSONObject data, final Runnable callback) {
        if (data == null) {
            return;
        }
        if (handlers == null) {
            return;
        }

        final String unitId = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final AbstractActivityDelegate handler = handlers.get(unitId);
        if (handler == null) {
            return;
        }

        // The delegate is looked up now, but the runnable is stored later on the main thread, so a
        // destroy in between drops it.
        MainThreadRunner.post(() -> queueCallback(unitId, callback, handler), false);
    }

    /**
     * Does nothing unless the id has a delegate and its ready flag is true; position is read here
     * and chooses the display path later in showAd.
     */
    public void show(JSONObject data) throws JSONException {
        if (handlers == null) {
            return;
        }

        String unitId = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int position = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final AbstractActivityDelegate handler = handlers.get(unitId);
        // Boolean.TRUE.equals treats a missing entry as not ready instead of failing on unboxing a
        // null.
        if (handler == null || !Boolean.TRUE.equals(readyStates.get(unitId))) {
            return;
        }

        MainThreadRunner.post(() -> showAd(position, data, handler), false);
    }

    /**
     * Calls onDestroy but keeps the delegate registered, so a later loadAd for the same id reuses
     * it and calls load on it again; returns true only for a non-empty id with a delegate.
     */
    public boolean hide(JSONObject data) {
        if (data == null) {
            return false;
        }

        String unitId = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(unitId)) {
            AbstractActivityDelegate handler = handlers.get(unitId);
            if (handler != null) {
                handler.onDestroy();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return true;
            }
        }

        return false;
    }

    /**
     * Same lookup as hide, but calls onStop; returns true only when a delegate exists for a
     * non-empty id.
     */
    public boolean dismiss(JSONObject data) {
        if (data == null) {
            return false;
        }

        String unitId = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(unitId)) {
            AbstractActivityDelegate handler = handlers.get(unitId);
            if (handler != null) {
                handler.onStop();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return true;
            }
        }

        return false;
    }

    /**
     * Prefers the current top activity and falls back to the constructor's activity when none is
     * reported.
     */
    private void showAd(int position, JSONObject data, AbstractActivityDelegate handler) {
        if (destroyed) {
            return;
        }

        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null) {
            topActivity = activity;
        }

        // Position 1 hands display to the component provider along with the raw data; any other
        // value, including the 0 that optInt returns for an absent field, lets the delegate show
        // itself.
        if (position == 1) {
            ComponentManager.Companion.getInstance().getAdProvider().showAd(topActivity, data, handler);
        } else {
            handler.show(topActivity);
        }
    }

    /**
     * The runnable is stored before onResume, so a deferred-code event raised during onResume can
     * already find it.
     */
    private void queueCallback(String unitId, Runnable callback, AbstractActivityDelegate handler) {
        if (destroyed) {
            return;
        }

        pendingCallbacks.put(unitId, callback);
        handler.onResume(activity);
    }

    public void destroy() {
        destroyed = true;
    }

    /**
     * Returns null on null param; otherwise it resets the ready flag, creates and registers a
     * delegate on first use of the id, and returns it. The adapter captures the resultJson and
     * callback of the first call for an id, so later calls that reuse the delegate keep sending
     * events to that first callback.
     */
    public AbstractActivityDelegate loadAd(JSONObject param, final JsCallback callback) throws JSONException {
        if (param == null) {
            return null;
        }
        if (handlers == null) {
            return null;
        }

        final String key = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        final JSONObject resultJson = new JSONObject();
        // This one JSONObject is shared by all events of the delegate and changed in place before
        // each serialization.
        resultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);

        AbstractActivityDelegate handler = handlers.get(key);
        // Reset before creating or reloading, so show is refused until onLoaded fires for this
        // load.
        readyStates.put(key, false);

        if (handler == null) {
            DramaViewState delegateStateProvider = new DramaViewState();
            delegateStateProvider.setContext(activity);
            delegateStateProvider.setTitle(key);

            // Each override puts a fixed status into resultJson and sends it: onLoaded 1, onError
            // 2, onAdLoaded 3, onVideoStart 4, onEvent 5, onClose 6, onSkip 7, onVideoComplete 8,
            // onReward 9, onShow 10.
            AdCallbackAdapter callbackAdapter = new AdCallbackAdapter() {
                @Override
                public void onAdLoaded() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        resultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                        callback.call(resultJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onShow() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        resultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
                        callback.call(resultJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onVideoComplete() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        resultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
                        callback.call(resultJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onEvent(AdError2 e) {
                    super.onEvent(e);
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    // A deferred-code event runs and removes the runnable stored by addCallback,
                    // then returns without calling the JS callback or changing interrupted.
                    if (e.getCode() == ComponentManager.Companion.getInstance().getErrorCodes().getDeferredCode()) {
                        Runnable runnable = pendingCallbacks.get(key);
                        if (runnable != null) {
                            runnable.run();
                            pendingCallbacks.remove(key);
                        }
                        return;
                    }

                    try {
                        resultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
                        resultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());
                        callback.call(resultJson.toString());
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }

                    // Cleared after any other event, so a later onClose does not stamp
                    // lastShownTime.
                    interrupted = false;
                }

                @Override
                public void onLoaded() {
                    // Set before the callback fires, so a show issued from inside the callback
                    // already sees the id as ready.
                    readyStates.put(key, true);
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        resultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        callback.call(resultJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String message) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                    try {
                        resultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                        callback.call(resultJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onClose() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        resultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                        callback.call(resultJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Only a close that follows onVideoStart, with no non-deferred onEvent between
                    // them, records lastShownTime.
                    if (interrupted) {
                        interrupted = false;
                        lastShownTime = System.currentTimeMillis();
                    }
                }

                @Override
                public void onSkip() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        resultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
                        callback.call(resultJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onReward() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        resultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                        callback.call(resultJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onVideoStart() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    // Drops any pending runnable without running it, so a deferred-code event
                    // after the start finds nothing to run.
                    Runnable runnable = pendingCallbacks.get(key);
                    if (runnable != null) {
                        pendingCallbacks.remove(key);
                    }
                    try {
                        resultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                        callback.call(resultJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Set after the callback, so code run from the status 4 callback still sees
                    // the earlier isInterrupted value.
                    interrupted = true;

                    final String channel = ChannelConfig.channel;
                    // Tracking runs only for channels with the decoded prefix; handlers.get(key)
                    // returns the delegate registered after this adapter was built.
                    if (channel.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        SensorsMustangAD.Companion.getInstance().trackAdShow(handlers.get(key));

                        SensorsMustangAD.Companion.getInstance().trackAdExposure(handlers.get(key));

                        SensorsMustangAD.Companion.getInstance().trackAdUnitShow(handlers.get(key), key);
                    }
                }
            };

            // The sized path needs drawType 1 and both dimensions, each a fraction of the screen;
            // for example, width 0.5 on a 1080-pixel-wide screen gives a right edge of 540.
            int drawType = param.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            if (drawType == 1) {
                double width = param.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                double height = param.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                // -1 marks an absent value, so a missing dimension falls through to the default
                // delegate below.
                if (width != -1 && height != -1) {
                    // Bounds are set directly on this frame, which is never attached here, to pass
                    // the computed size to the sized delegate through the state object.
                    FrameLayout frameLayout = new FrameLayout(activity);
                    frameLayout.setLeft(0);
                    frameLayout.setRight((int) (ScreenUtils.getScreenWidth() * width));
                    frameLayout.setTop(0);
                    frameLayout.setBottom((int) (ScreenUtils.getScreenHeight() * height));
                    delegateStateProvider.setContainer(frameLayout);
                    handler = ComponentManager.Companion.getInstance().getAdProvider().createSizedDelegate(activity, delegateStateProvider, param, callbackAdapter);
                    String createdMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
                    handlers.put(key, handler);
                    // Returns before the load call below, so this call never loads a newly created
                    // sized delegate.
                    return handler;
                }
            }

            handler = ComponentManager.Companion.getInstance().getAdProvider().createDelegate(delegateStateProvider, callbackAdapter);
            String createdMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
            handlers.put(key, handler);
        }

        // Reached by a reused delegate and by a new default one; the ready flag stays false until
        // onLoaded.
        handler.load();
        return handler;
    }

    public static boolean isInterrupted() {
        return interrupted;
    }

    public static long getLastShownTime() {
        return lastShownTime;
    }
}
