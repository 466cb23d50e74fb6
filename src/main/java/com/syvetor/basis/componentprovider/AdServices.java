/*
 * Every path here builds its delegate through createAd, which makes a new AdViewController on each
 * call, so no two callers share an ad. createDelegate attaches the callback, loadAd also starts
 * the load, and createSizedDelegate first sets the activity on the state. createFeedAd wraps one
 * delegate in the AdComponent interface, and showAd shows a delegate against its own host state.
 */
package com.syvetor.basis.componentprovider;

import android.app.Activity;

import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType;

import org.json.JSONObject;

import unnamed.AbstractActivityDelegate;
import unnamed.AdCallbackAdapter;
import unnamed.AdComponent;
import unnamed.AdViewController;
import unnamed.DramaViewState;

/**
 * The ad core as the app's pages ask for it: each position's ad is an {@link AdViewController}
 * (the core's delegate that loads, caches and shows the position's ad) for the page's view state.
 */
public final class AdServices {

    public AbstractActivityDelegate createAd(DramaViewState state) {
        return new AdViewController(state);
    }

    public AbstractActivityDelegate createAdLoader(DramaViewState state) {
        // Gives the same result as createAd: a new delegate with no callback and no load started.
        return createAd(state);
    }

    /** Makes the position's ad, tells {@code callback} of its steps, and starts loading it. */
    public AbstractActivityDelegate loadAd(DramaViewState state, AdCallbackAdapter callback) {
        // The callback is attached before load, so it can hear every step of the load.
        AbstractActivityDelegate delegate = createDelegate(state, callback);
        delegate.load();
        return delegate;
    }

    public AbstractActivityDelegate createDelegate(DramaViewState state, AdCallbackAdapter callback) {
        AbstractActivityDelegate delegate = createAd(state);
        delegate.dispatch(callback);
        return delegate;
    }

    /** An ad sized by the page (its container set in the state): made like any other. */
    public AbstractActivityDelegate createSizedDelegate(Activity activity, DramaViewState state, JSONObject param,
                                                        AdCallbackAdapter callback) {
        // Sets the activity on the caller's own state object, and the new delegate is then made
        // from that object.
        state.setContext(activity);
        return createDelegate(state, callback);
    }

    /** A feed ad for a web page: the position's delegate under the page's names. */
    public AdComponent createFeedAd(DramaViewState state) {
        AbstractActivityDelegate delegate = createAd(state);
        // The component captures one delegate, so all its calls act on the same ad. onStart starts
        // loading, and show goes through showAd.
        return new AdComponent() {
            @Override
            public DramaViewState getViewState() {
                return delegate.getHost();
            }

            @Override
            public void dispatch(AdCallbackAdapter callback) {
                delegate.dispatch(callback);
            }

            @Override
            public void onInit() {
                delegate.onInit();
            }

            @Override
            public void onStart() {
                delegate.load();
            }

            @Override
            public void show(Activity activity) {
                showAd(activity, null, delegate);
            }

            @Override
            public void pause() {
                delegate.onInit();
            }

            @Override
            public void resume() {
                delegate.onPause();
            }
        };
    }

    /** Shows the loaded ad on the page. */
    public void showAd(Activity activity, JSONObject data, AbstractActivityDelegate delegate) {
        // Passes the delegate's own host state, so the ad shows with the state it was made for.
        delegate.show(activity, delegate.getHost());
    }

    /** Whether a loaded ad of this kind can be shown by the page (an error or unknown kind cannot). */
    public boolean isSupportedSource(AInfoAdSourceType type) {
        return type != null && type != AInfoAdSourceType.ERROR && type != AInfoAdSourceType.OTHER;
    }
}
