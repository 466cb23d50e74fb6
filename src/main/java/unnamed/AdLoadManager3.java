/*
 * Loads a primary ad and, when a second id is given, a secondary ad in parallel through the
 * component provider's ad service, then reports one outcome to an AdStateCallback. loadAd builds
 * an internal AdListener that both delegates' adapters feed. With a callback set, that listener's
 * onAdLoaded and the timer's onTimeout check and set flags under a shared lock, so at most one of
 * them reaches the callback. startTimeoutTimer arms a preload tick and a hard timeout on the main
 * looper, and the secondary ad counts as loaded only once the tick has recorded elapsed time.
 * showAd picks the ready delegate, preferring the higher eCPM, shows it and may arm a delayed
 * onInit on it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class AdLoadManager3 {

    public final String adTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Seconds read from SplashTimeoutConfig on first use; -1 means not yet read, so a config value
     * of -1 is read again on every call.
     */
    private int cachedTimeoutSeconds = -1;

    /**
     * Elapsed seconds recorded by the preload tick or the hard timeout. It stays -1 until one of
     * them runs, so a secondary load before then computes -1000 ms and does not report.
     */
    private final AtomicInteger loadedSeconds = new AtomicInteger(-1);

    /**
     * Set once onAdLoaded has reported to the callback; onTimeout checks it under the lock and
     * then stays silent.
     */
    private final AtomicBoolean isAdFinished = new AtomicBoolean(false);
    private final AtomicBoolean isPrimaryReady = new AtomicBoolean(false);
    /**
     * Set by onTimeout; after that, onAdLoaded returns without reporting.
     */
    private final AtomicBoolean isTimeoutReached = new AtomicBoolean(false);
    private final AtomicBoolean isSecondaryReady = new AtomicBoolean(false);

    /**
     * Combined in onAdFailed to decide when every requested source has failed.
     */
    private final AtomicBoolean isPrimaryFailed = new AtomicBoolean(false);
    private final AtomicBoolean isSecondaryFailed = new AtomicBoolean(false);
    private final AtomicBoolean hasTimeoutCallbackFired = new AtomicBoolean(false);

    /**
     * Makes the check-and-set of isAdFinished and isTimeoutReached atomic across onAdLoaded and
     * onTimeout.
     */
    private final Object lock = new Object();

    /**
     * Set by loadAd when a non-empty secondary id is given; it decides whether onAdFailed waits
     * for both sources.
     */
    private final AtomicBoolean hasSecondaryAd = new AtomicBoolean(false);
    private AbstractActivityDelegate primaryDelegate;
    private AbstractActivityDelegate secondaryDelegate;
    private AdListener adListener;
    /**
     * Both handlers post to the main looper: this one carries the preload tick and the hard
     * timeout, delayHandler the post-show onInit.
     */
    private Handler timeoutHandler = new Handler(Looper.getMainLooper());
    private final Handler delayHandler = new Handler(Looper.getMainLooper());
    /**
     * The delegate chosen by the last showAd, or null when neither source was ready; getActiveAd
     * returns it.
     */
    private AbstractActivityDelegate finalShowDelegate;
    private AdStateCallback callback;

    /**
     * Outward events: onAdLoaded and onTimeout exclude each other once a callback is set, and
     * onFallback follows when every requested source has failed.
     */
    public interface AdStateCallback {
        void onAdLoaded();
        void onVisibilityChanged(boolean shouldShow);
        void onDismissed();
        void onTimeout();

        void onFallback();
        void onReady();
    }


    /**
     * Both the preload tick and the hard timeout are posted here without a token, so passing null
     * drops both.
     */
    public void cancelTimeouts() {
        timeoutHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Cancels first so that a restart never leaves two timers armed. Example: a splash timeout of
     * 3 s and a config timeout of 5000 ms post the tick at 2990 ms and the timeout at 5000 ms;
     * with a preload of 0 only the timeout is posted.
     */
    public void startTimeoutTimer() {
        cancelTimeouts();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // Used as milliseconds: it is posted directly as a delay, and onTimeout divides it by
        // 1000.
        int timeoutMillis = ConfigManager.getInstance().getTimeout();
        int preloadMillis = computeTimeoutMillis();
        if (preloadMillis > 0) {
            // fires just before the computed timeout elapses
            timeoutHandler.postDelayed(() -> onPreloadTick(preloadMillis), preloadMillis - 10);
        }
        timeoutHandler.postDelayed(() -> onTimeout(timeoutMillis), timeoutMillis);
    }

    /**
     * Primary is taken when ready; secondary is taken when it alone is ready, or when both are
     * ready and its eCPM is strictly higher. Example: primary 2.5 and secondary 3.1 show
     * secondary, while equal values keep primary.
     */
    public void showAd(Activity activity) {
        finalShowDelegate = null;

        if (isPrimaryReady.get()) {
            finalShowDelegate = primaryDelegate;
        }

        if (isSecondaryReady.get()) {
            if (finalShowDelegate == null) {
                finalShowDelegate = secondaryDelegate;
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + computeTimeoutMillis() +
                        StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                // both are ready: the one with the higher eCPM is shown
                double primaryECPM = finalShowDelegate.getAdInfo().getEcpm();
                double secondaryECPM = secondaryDelegate.getAdInfo().getEcpm();

                String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        primaryECPM +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        secondaryECPM;

                if (secondaryECPM > primaryECPM) {
                    finalShowDelegate = secondaryDelegate;
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
        }

        if (finalShowDelegate != null) {
            finalShowDelegate.onDestroy();
            finalShowDelegate.show(activity);

            String name = "";
            if (finalShowDelegate.getHost() != null) {
                name = finalShowDelegate.getHost().getTitle();
            }
            String msg1 = StringDecoder.decode(new byte[]{}, new byte[]{}) + name;

            // Read as seconds, since it is multiplied by 1000; -1 means no post-show timer is
            // armed.
            int delay = ConfigManager.getInstance().getStoredValue();

            if (delay != -1) {
                // Clears any earlier post-show timer so only the newest one can call onInit.
                delayHandler.removeCallbacksAndMessages(null);
                delayHandler.postDelayed(() -> {
                    onActiveAdTimeout(delay);
                }, delay * 1000L);
            } else {
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else {
            // With nothing to show, a pending onInit from an earlier show is dropped.
            delayHandler.removeCallbacksAndMessages(null);
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * Receives the computed preload in milliseconds and stores whole seconds, so 3000 becomes 3.
     * If the secondary ad loaded before this tick and was held back, it is reported here.
     */
    private void onPreloadTick(int millis) {
        int seconds =  millis ;
        String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + seconds +
                StringDecoder.decode(new byte[]{}, new byte[]{});

        loadedSeconds.set(seconds / 1000);

        if (isSecondaryReady.get()) {
            adListener.onAdLoaded();
        }
    }

    /**
     * Builds the view state for the secondary id and container, then loads through the provider's
     * delegate. Unlike the primary adapter, these callbacks leave delayHandler untouched.
     */
    private void loadSecondaryAd(Context context, String secondId, ViewGroup container, AdListener adListener) {
        DramaViewState aDow = new DramaViewState();
        aDow.setContext(context);
        aDow.setTitle(secondId);
        aDow.setContainer(container);
        aDow.setVisible(true);
        aDow.setSubtitleText(StringDecoder.decode(new byte[]{}, new byte[]{}));

        secondaryDelegate = ComponentManager.Companion.getInstance().getAdProvider().loadAd(aDow,
                new AdCallbackAdapter() {

                    @Override
                    public void onShow() {
                        // A delegate counts as showable only when it and its ad info exist and the
                        // provider supports that ad's source type.
                        boolean canShowAd = secondaryDelegate != null
                                && secondaryDelegate.getAdInfo() != null
                                && ComponentManager.Companion.getInstance().getAdProvider()
                                .isSupportedSource(secondaryDelegate.getAdInfo().getAdSourceType());

                        adListener.onAvailabilityChanged(canShowAd);
                    }

                    @Override
                    public void onLoaded() {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        isSecondaryReady.set(true);

                        // Example: the tick stored 3 and the target is 3000 ms, so 3000 >= 3000
                        // reports now; before any tick, -1000 < 3000 and the report waits for
                        // onPreloadTick.
                        int loadedSec = loadedSeconds.get();
                        int targetMs = computeTimeoutMillis();
                        int currentMs = loadedSec * 1000;

                        if (currentMs >= targetMs) {
                            adListener.onAdLoaded();
                        }
                    }

                    @Override
                    public void onClose() {
                        boolean canShowAd = secondaryDelegate != null
                                && secondaryDelegate.getAdInfo() != null
                                && ComponentManager.Companion.getInstance().getAdProvider()
                                .isSupportedSource(secondaryDelegate.getAdInfo().getAdSourceType());

                        adListener.onVisibilityChanged(canShowAd);
                    }

                    // Marks the secondary source failed before notifying, so onAdFailed sees the
                    // updated flag.
                    @Override
                    public void onError(String message) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                        isSecondaryFailed.set(true);
                        adListener.onAdFailed(message);
                    }

                    @Override
                    public void onSkip() {
                        boolean canShowAd = secondaryDelegate != null
                                && secondaryDelegate.getAdInfo() != null
                                && ComponentManager.Companion.getInstance().getAdProvider()
                                .isSupportedSource(secondaryDelegate.getAdInfo().getAdSourceType());
                        adListener.onPlaybackChanged(canShowAd);
                    }

                    @Override
                    public void onVideoStart() {
                        super.onVideoStart();
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        adListener.onShown();
                    }

                    // The adapter's onAdLoaded hook is routed to the listener's onAdClicked, which
                    // only sets a flag.
                    @Override
                    public void onAdLoaded() {
                        adListener.onAdClicked();
                    }
                });

        String logMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + secondId;
        startAd(secondaryDelegate);
    }

    /**
     * Calls onStop and then load on the delegate, in that order, to start a fresh load.
     */
    private void startAd(AbstractActivityDelegate delegate) {
        delegate.onStop();
        delegate.load();
    }

    /**
     * Runs delaySeconds after showAd showed an ad and calls onInit on the delegate it chose,
     * unless a primary event removed this post first.
     */
    private void onActiveAdTimeout(int delaySeconds) {
        String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + delaySeconds +
                StringDecoder.decode(new byte[]{}, new byte[]{});

        if (finalShowDelegate != null) {
            finalShowDelegate.onInit();
        }
    }

    /**
     * Records the full timeout in seconds, which also lets a later secondary load pass its
     * elapsed-time check. Under the lock it reports a timeout only when no load was reported
     * first.
     */
    private void onTimeout(int timeoutMillis) {
        loadedSeconds.set(timeoutMillis / 1000);

        String msg2 = StringDecoder.decode(new byte[]{}, new byte[]{}) + loadedSeconds.get() +
                StringDecoder.decode(new byte[]{}, new byte[]{});

        synchronized (lock) {
            if (!isAdFinished.get()) {
                isTimeoutReached.set(true);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                if (callback != null) callback.onTimeout();
            } else return;
        }
    }

    /**
     * Remote settings mapped by fastjson: a group string and a timeout in seconds.
     */
    public static class AdConfig {
        @JSONField(name = "userGroup")
        public String userGroup;

        @JSONField(name = "timeout")
        public int timeoutSeconds;

        /**
         * Returns null when no group string is set; otherwise String.split treats the decoded
         * separator as a regular expression.
         */
        public String[] splitUserGroups() {
            if (userGroup != null) {
               return userGroup.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }
    }

    public void setCallback(AdStateCallback cb) {
        this.callback = cb;
    }

    /**
     * Returns the smaller of the splash timeout in milliseconds and the config timeout. Example: 3
     * s with a cap of 5000 gives 3000, and 8 s gives 5000.
     */
    private int computeTimeoutMillis() {
        int timeoutSeconds = getTimeoutSeconds();

        int max = ConfigManager.getInstance().getTimeout();
        int l = timeoutSeconds * 1000;
        return l >= max ? max : l;
    }

    public int getTimeoutSeconds() {
        if (cachedTimeoutSeconds == -1) {
            cachedTimeoutSeconds = SplashTimeoutConfig.getInstance().getTimeout();
        }
        return cachedTimeoutSeconds;
    }

    /**
     * Pauses both delegates and drops the references; posts already queued on either handler are
     * not cancelled here.
     */
    public void destroy() {
        if (primaryDelegate != null) {
            primaryDelegate.onPause();
            primaryDelegate = null;
        }
        if (secondaryDelegate != null) {
            secondaryDelegate.onPause();
            secondaryDelegate = null;
        }
    }

    /**
     * Internal events raised by the delegate adapters; loadAd's implementation turns them into
     * AdStateCallback calls.
     */
    public interface AdListener {
        void onVisibilityChanged(boolean shouldHide);
        void onDismissed();
        void onAvailabilityChanged(boolean isAdLoaded);
        void onPlaybackChanged(boolean shouldPause);
        void onShown();
        void onAdClicked();

        void onAdFailed(String errorMessage);
        void onAdLoaded();
    }

    /**
     * Each call replaces adListener, so only the listener from the latest call handles later
     * events. The primary load always starts; the secondary starts only for a non-empty id.
     */
    public void loadAd(@NonNull Context pContext, @NonNull String primaryId, @Nullable String secondaryId, @NonNull ViewGroup container) {
        adListener = new AdListener() {
            // Set by onAdClicked but not read within this listener.
            public boolean isAdClicked = false;

            @Override
            public void onVisibilityChanged(boolean shouldHide) {
                notifyVisibility(shouldHide);
            }

            @Override
            public void onDismissed() {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                if (callback != null) {
                    callback.onDismissed();
                }
            }

            @Override
            public void onAvailabilityChanged(boolean isAdLoaded) {
                notifyVisibility(isAdLoaded);
            }

            @Override
            public void onPlaybackChanged(boolean shouldPause) {
                notifyVisibility(shouldPause);
            }

            @Override
            public void onShown() {
                if (callback != null) {
                    callback.onReady();
                }
            }

            @Override
            public void onAdClicked() {
                isAdClicked = true;
            }

            // With a secondary source, fallback needs both sources failed. If neither is ready
            // yet, it waits for the other source. If one is ready, that ready ad is reported as
            // loaded right away. Without a secondary source, a primary failure falls back at once.
            @Override
            public void onAdFailed(String message) {
                if (hasSecondaryAd.get()) {
                    if (isPrimaryFailed.get() && isSecondaryFailed.get()) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                        cancelTimeouts();
                        if (callback != null) {
                            callback.onFallback();
                        }
                    } else if (!(isPrimaryReady.get() || isSecondaryReady.get())) {
                        return;
                    } else {
                        onAdLoaded();
                    }
                } else {
                    if (isPrimaryFailed.get()) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                        cancelTimeouts();
                        if (callback != null) {
                            callback.onFallback();
                        }
                    }
                }
            }

            @Override
            public void onAdLoaded() {
                // Reports only before the timeout and only once. The timers are cancelled even
                // when no callback is set, and in that case isAdFinished stays false.
                synchronized (lock) {
                    if (!isTimeoutReached.get()) {
                        cancelTimeouts();
                        if (callback != null && !isAdFinished.get()) {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            callback.onAdLoaded();
                            isAdFinished.set(true);
                        } else return;
                    } else return;
                }
            }

            // Three listener events funnel here, each passing its flag unchanged to the callback's
            // onVisibilityChanged.
            private void notifyVisibility(boolean isVisible) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                if (callback != null) {
                    callback.onVisibilityChanged(isVisible);
                }
            }
        };

        // TextUtils.isEmpty counts both null and an empty string as no secondary id.
        if (!TextUtils.isEmpty(secondaryId)) {
            hasSecondaryAd.set(true);
        }

        loadPrimaryAd(pContext, primaryId, container, adListener);

        if (hasSecondaryAd.get()) {
            loadSecondaryAd(pContext, secondaryId, container, adListener);
        }
    }

    /**
     * Builds the view state for the primary id and loads through the provider. Its showing,
     * closing, skipping, error and event callbacks each clear delayHandler first, so a pending
     * onInit from showAd never runs after them.
     */
    private void loadPrimaryAd(Context context, String groupId, ViewGroup container, @NonNull AdListener adListener) {

        DramaViewState aDow = new DramaViewState();
        aDow.setContext(context);
        aDow.setTitle(groupId);
        aDow.setContainer(container);
        aDow.setVisible(true);
        aDow.setSubtitleText(StringDecoder.decode(new byte[]{}, new byte[]{}));

        primaryDelegate = ComponentManager.Companion.getInstance().getAdProvider().loadAd(aDow,
                new AdCallbackAdapter() {
                    @Override
                    public void onShow() {
                        boolean canShowAd = primaryDelegate != null
                                && primaryDelegate.getAdInfo() != null
                                && ComponentManager.Companion.getInstance().getAdProvider()
                                .isSupportedSource(primaryDelegate.getAdInfo().getAdSourceType());

                        delayHandler.removeCallbacksAndMessages(null);
                        adListener.onAvailabilityChanged(canShowAd);
                    }

                    @Override
                    public void onLoaded() {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        // The primary reports as soon as it loads, without the elapsed-time check
                        // the secondary uses.
                        isPrimaryReady.set(true);
                        adListener.onAdLoaded();
                    }

                    @Override
                    public void onClose() {
                        boolean canShowAd = primaryDelegate != null
                                && primaryDelegate.getAdInfo() != null
                                && ComponentManager.Companion.getInstance().getAdProvider()
                                .isSupportedSource(primaryDelegate.getAdInfo().getAdSourceType());

                        delayHandler.removeCallbacksAndMessages(null);
                        adListener.onVisibilityChanged(canShowAd);
                    }

                    @Override
                    public void onError(String message) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + message;

                        delayHandler.removeCallbacksAndMessages(null);
                        isPrimaryFailed.set(true);
                        adListener.onAdFailed(message);
                    }

                    @Override
                    public void onSkip() {
                        boolean canShowAd = primaryDelegate != null
                                && primaryDelegate.getAdInfo() != null
                                && ComponentManager.Companion.getInstance().getAdProvider()
                                .isSupportedSource(primaryDelegate.getAdInfo().getAdSourceType());

                        delayHandler.removeCallbacksAndMessages(null);
                        adListener.onPlaybackChanged(canShowAd);
                    }

                    @Override
                    public void onVideoStart() {
                        super.onVideoStart();
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        adListener.onShown();
                    }

                    @Override
                    public void onAdLoaded() {
                        adListener.onAdClicked();
                    }

                    // Any error event from the primary delegate is reported as a dismissal, which
                    // reaches the callback's onDismissed.
                    @Override
                    public void onEvent(AdError2 error) {
                        super.onEvent(error);

                        delayHandler.removeCallbacksAndMessages(null);
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage() + StringDecoder.decode(new byte[]{}, new byte[]{});
                        adListener.onDismissed();

                    }
                });

        String logMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + groupId + StringDecoder.decode(new byte[]{}, new byte[]{});
        startAd(primaryDelegate);
    }

    /**
     * Returns the delegate from the last showAd, or null if none was ready or showAd has not run.
     */
    public AbstractActivityDelegate getActiveAd() {
        return finalShowDelegate;
    }
}
