/*
 * Manages feed ads for a JavaScript bridge. Each ad is keyed by a title string read from the
 * incoming JSON. loadAd creates an AdComponent and a FrameLayout container for a title, or reuses
 * the one already made, and registers callbacks. Each callback writes a status value into one JSON
 * object that belongs to that load and sends the whole object through the JsCallback. When the ad
 * loads, its container is placed in the shared FeedAdContainerView. Position, visibility, pause
 * and resume requests then act on it by title. destroy sets a flag that the load, error and
 * position paths check before touching views.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.widget.FeedAdContainerView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedAdController {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private Activity activity;
    /**
     * One AdComponent per title. A repeat loadAd for the same title reuses the entry, and entries
     * are removed only by destroy.
     */
    private HashMap<String, AdComponent> componentMap = new HashMap<>();
    /**
     * Set to false at the start of every loadAd and to true in onLoaded. updatePosition ignores a
     * title unless its entry is true.
     */
    private HashMap<String, Boolean> exposureMap = new HashMap<>();//曝光(点击)
    /**
     * Last visibility sent by updatePosition for each title. It is recorded even before the ad
     * exists, and showAd and onClose treat a missing entry as false.
     */
    private HashMap<String, Boolean> visibilityMap = new HashMap<>();//可见

    private FeedAdContainerView containerView;
    /**
     * Set only by destroy and never reset, so a destroyed controller stays inert on the guarded
     * paths.
     */
    private boolean destroyed;
    /**
     * Window offset of the container view, as x then y. It is captured once in the constructor and
     * added to every position update.
     */
    private final int[] location;


    public FeedAdController(FeedAdContainerView adContainerView, Activity activity) {
        this.containerView = adContainerView;
        this.activity = activity;
        location = new int[]{0, 0};
        this.containerView.getLocationInWindow(location);
    }

    /**
     * Records the requested visibility for the title. It moves the ad's container only if the
     * title has a component, has finished loading and the controller is not destroyed.
     */
    public void updatePosition(JSONObject jsonObject) {
        if (jsonObject == null) return;

        // Offsets arrive in dp and are converted to pixels before the window offset is added.
        int left = DisplayUtils.dpToPx((float) jsonObject.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        int top = DisplayUtils.dpToPx((float) jsonObject.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        String title = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean visibility = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean avoidClick = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Stored before any early return, so a request that arrives while the ad is still loading
        // still decides the visibility that showAd or onClose apply later.
        visibilityMap.put(title, visibility);
        final AdComponent componentManager = componentMap.get(title);

        if (componentManager == null) return;

        Boolean exposure = exposureMap.get(title);
        // Boolean.TRUE.equals covers both a null entry (title never loaded) and false (load still
        // pending).
        if (!Boolean.TRUE.equals(exposure)) return;

        if (destroyed) return;

        DramaViewState viewState = componentManager.getViewState();
        if (viewState == null) return;
        ViewGroup adContainer = viewState.getContainer();
        // The final position is the pixel offset plus the stored window offset. For example, a
        // left of 30 px with location[0] equal to 40 gives x = 70.
        if (adContainer == null) return;

        // positions are relative to the container's location in the window
        containerView.updateAdPosition(adContainer, left + location[0], top + location[1], visibility, avoidClick);
    }

    /**
     * Returns false for null JSON, an empty or missing title, or a title with no component;
     * otherwise it forwards pause and returns true.
     */
    public boolean pauseAd(JSONObject jsonObject) {

        if (jsonObject == null) return false;
        String title = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(title)) return false;
        final AdComponent componentManager = componentMap.get(title);

        if (componentManager == null) return false;

        componentManager.pause();

        StringDecoder.decode(new byte[]{}, new byte[]{});
        return true;
    }

    /**
     * Same checks and return values as pauseAd, forwarding resume instead.
     */
    public boolean resumeAd(JSONObject jsonObject) {

        if (jsonObject == null) return false;
        String title = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(title)) return false;
        final AdComponent componentManager = componentMap.get(title);

        if (componentManager == null) return false;

        componentManager.resume();

        StringDecoder.decode(new byte[]{}, new byte[]{});
        return true;
    }

    /**
     * Returns null without side effects when the JSON or activity is null. Otherwise it returns
     * the title's component after registering a fresh callback adapter and calling onStart.
     */
    public AdComponent loadAd(JSONObject jsonObject, final JsCallback callback) throws JSONException {
        if (jsonObject == null) return null;
        if (activity == null) return null;

        final String title = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Width is requested in dp and kept in pixels. It is used for the container bounds, its
        // layout params and the reported size.
        final int width = DisplayUtils.dpToPx((float) jsonObject.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));

        // Shared by every callback of this load. Each event adds or overwrites keys and then sends
        // the whole object, so later messages still carry keys set by earlier events.
        final JSONObject json = new JSONObject();
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
        AdComponent componentManager = componentMap.get(title);
        // Resetting exposure makes updatePosition ignore this title until this load's onLoaded
        // runs.
        exposureMap.put(title, false);
        // A component and container are built only on the first load of a title.
        if (componentManager == null) {
            FrameLayout adContainer = new FrameLayout(activity);
            // A non-positive width leaves the bounds untouched. The layout params are set to
            // MATCH_PARENT once the ad loads.
            if (width > 0) {
                adContainer.setLeft(0);
                adContainer.setRight(width);
            }
            DramaViewState viewState = new DramaViewState();
            viewState.setContext(activity);
            viewState.setTitle(title);
            viewState.setContainer(adContainer);

            // The component comes from the shared provider and keeps the view state holding the
            // context, title and container.
            componentManager = ComponentManager.Companion.getInstance().getAdProvider().createFeedAd(viewState);

            componentMap.put(title, componentManager);

            String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + title;
        }

        // Each loadAd dispatches a new adapter on the component, including a reused one.
        componentManager.dispatch(new AdCallbackAdapter() {
            @Override
            public void onLoaded() {
                if (destroyed) return;
                exposureMap.put(title, true);
                try {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException e) {
                }
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});

                if (callback != null) {
                    callback.call(json.toString());
                }

                // The component is fetched from the map again instead of using the captured one,
                // so a title missing from the map stops here.
                final AdComponent componentManager = componentMap.get(title);
                if (componentManager == null) return;
                DramaViewState viewState = componentManager.getViewState();
                if (containerView == null) return;
                if (viewState == null) {
                    return;
                }

                final ViewGroup adContainer = viewState.getContainer();
                if (adContainer == null) {
                    return;
                }

                // The container is handed to the shared view before its old children are cleared
                // and its params are set.
                containerView.addAdView(width, adContainer);

                // A reused container may still hold views from an earlier load. They are cleared
                // before show renders again.
                adContainer.removeAllViews();

                ViewGroup.LayoutParams params = adContainer.getLayoutParams();
                // A width of 300 px stays 300; a width of 0 or below becomes MATCH_PARENT.
                params.width = width <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : width;
                adContainer.setLayoutParams(params);

                componentManager.show(activity);
                // Posting defers the measurement until after the current work on the main thread,
                // so the container may already be laid out when its height is read.
                adContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                            // The width is converted back to dp so the report uses the same unit
                            // as the request.
                            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtils.pxToDp(width));
                            int height = adContainer.getHeight();
                            // A zero height means layout has not finished. A global layout
                            // listener then reports the height later instead of sending a zero
                            // now.
                            if (height <= 0) {
                                StringDecoder.decode(new byte[]{}, new byte[]{});
                                StringDecoder.decode(new byte[]{}, new byte[]{});

                                final ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        final int height = adContainer.getHeight();
                                        try {
                                            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                                            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtils.pxToDp(height));
                                            StringDecoder.decode(new byte[]{}, new byte[]{});
                                            String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + title + StringDecoder.decode(new byte[]{}, new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height;
                                            if (callback != null) {
                                                callback.call(json.toString());
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        // The listener removes itself through the tag, so it
                                        // reports once and is detached only if it is still the
                                        // stored listener.
                                        Object objTag = adContainer.getTag();
                                        if (objTag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                                            adContainer.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) objTag);
                                            adContainer.setTag(null);
                                        }
                                    }
                                };
                                //remove old listener
                                Object objOld = adContainer.getTag();
                                // A listener left pending by an earlier load of the same container
                                // is detached first, so only the newest one reports.
                                if (objOld instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                                    adContainer.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) objOld);
                                }
                                // The tag holds the pending listener so it can remove itself and
                                // so a later load can find it.
                                adContainer.setTag(listener);
                                adContainer.getViewTreeObserver().addOnGlobalLayoutListener(listener);
                            } else {
                                // Height is already known here, so the report is sent at once with
                                // no listener.
                                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtils.pxToDp(height));
                                StringDecoder.decode(new byte[]{}, new byte[]{});
                                String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + title + StringDecoder.decode(new byte[]{}, new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height;
                                if (callback != null) {
                                    callback.call(json.toString());
                                }
                            }
                        } catch (JSONException e) {
                        }
                    }
                });
            }

            // Reports the close and then restores the visibility last requested for the title.
            @Override
            public void onClose() {
                try {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                } catch (JSONException e) {
                }
                if (callback != null) {
                    callback.call(json.toString());
                }

                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});

                final AdComponent componentManager = componentMap.get(title);
                if (componentManager == null) {
                    return;
                }
                final ViewGroup container = componentManager.getViewState().getContainer();
                Boolean visibilityState = visibilityMap.get(title);
                // A title never positioned counts as hidden.
                boolean visibility = visibilityState == null ? false : visibilityState.booleanValue();
                containerView.updateAdVisibility(container, visibility);
            }

            @Override
            public void onError(String message) {
                // Errors after destroy are not reported.
                if (destroyed) return;
                try {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.call(json.toString());
                }

                StringDecoder.decode(new byte[]{}, new byte[]{});
                String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
            }

            // Only reports the status; there are no view changes.
            @Override
            public void onVideoStart() {

                try {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.call(json.toString());
                }
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            // Only reports the status; layout is handled in onLoaded.
            @Override
            public void onAdLoaded() {
                try {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.call(json.toString());
                }
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        // Started after dispatch, so the adapter is registered before the component begins work.
        componentManager.onStart();
        return componentManager;
    }

    /**
     * Applies the stored visibility to a title's container and then calls onInit. It does nothing
     * after destroy or for a title that was never loaded.
     */
    public void showAd(JSONObject jsonObject) {
        if (destroyed) return;
        if (componentMap == null) return;
        String title = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdComponent componentManager = componentMap.get(title);
        if (componentManager == null) return;
        ViewGroup container = componentManager.getViewState().getContainer();
        Boolean visibilityState = visibilityMap.get(title);
        boolean visibility = visibilityState == null ? false : visibilityState.booleanValue();
        containerView.updateAdVisibility(container, visibility);

        componentManager.onInit();
    }

    /**
     * Marks the controller destroyed, removes all ad views from the shared container and forgets
     * every component.
     */
    public void destroy() {
        destroyed = true;
        if (containerView != null) {
            containerView.removeAllViews();
        }
        // Cleared so that onLoaded, which checks containerView for null, stops before adding
        // views.
        containerView = null;
        if (componentMap != null) {
            componentMap.clear();
        }
    }
}
