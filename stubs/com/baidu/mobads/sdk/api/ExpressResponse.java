// Stand-in for the Baidu Mobads ad SDK (com.baidu.mobads.sdk.api): an ad that the SDK renders itself; the plain one is a view labelled "Ad":
// render reports success, attaching reports exposure and a tap reports a click.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.HashMap;

public class ExpressResponse extends Bidding {
    private final View view;
    private ExpressInteractionListener listener;

    ExpressResponse(Context context) {
        this.view = StandIn.label(context);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick();
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdExposed();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Always reports success, and the sizes come from a view not yet laid out, so usually 0 by 0;
     * the real SDK reports the rendered ad's size.
     */
    public void render() {
        StandIn.post(() -> {
            if (listener != null) {
                listener.onAdRenderSuccess(view, view.getWidth(), view.getHeight());
            }
        });
    }

    public boolean isAdAvailable() {
        return true;
    }

    public View getExpressAdView() {
        return view;
    }

    public int getStyleType() {
        return 0;
    }

    public void bindInteractionActivity(Activity activity) {
    }

    @Override
    public void biddingFail(String reason, HashMap<String, Object> info) {
    }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String reason, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }
}
