/*
 * Base for API clients whose lifetime follows the hosting activity. The constructor resolves the
 * context to an activity and, if that activity is a ComponentActivity, registers the controller as
 * a lifecycle observer. ON_DESTROY then calls destroy, which unregisters the controller and clears
 * the lifecycle before the superclass destroy runs. Subclasses build requests with
 * newContentRequest and attach a JSON-to-result transformer through parse.
 */
package com.talratra.guang.content.base.network;

import android.app.Activity;
import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import org.json.JSONObject;

import unnamed.ActivityHelper2;
import unnamed.ApiClient;
import unnamed.ParsedJsonRequest;
import unnamed.RequestBuilder2;
import unnamed.Transformer;

public abstract class BaseContentNetworkController extends ApiClient 
        implements LifecycleEventObserver {

    /**
     * Non-null only while the controller is registered. destroy uses this to decide whether to
     * unregister.
     */
    private Lifecycle mLifecycle;

    public BaseContentNetworkController(Context context) {
        super(context);
        Activity activity = ActivityHelper2.getActivity(context);
        // For any other context, such as a non-ComponentActivity or no activity at all, nothing is
        // observed, and destroy must then be called by the owner.
        if (activity instanceof ComponentActivity) {
            ComponentActivity activity1 = (ComponentActivity) activity;
            mLifecycle = activity1.getLifecycle();
            mLifecycle.addObserver(this);
        }
    }

    @CallSuper
    @Override
    public void destroy() {
        // On a second call the unregister step is skipped because the field is already null, but
        // super.destroy still runs.
        if (mLifecycle != null) {
            mLifecycle.removeObserver(this);
            mLifecycle = null;
        }

        super.destroy();
    }

    public RequestBuilder2 newContentRequest() {
        // Builds on the context held by the superclass.
        return RequestBuilder2.create(mContext);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner,
                               @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Because of @CallSuper, subclass overrides of destroy still reach the base logic that
            // removes this observer.
            destroy();
        }
    }

    // Binds the JSON response parser to the request
    public <T> void parse(ParsedJsonRequest<T> request, Transformer<T, JSONObject> transformer) {
        request.setParser(transformer);
    }
}
