// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): shared helper of the stand-in.
// Makes the plain ad view (a blank view with the label "Ad"), posts callbacks on the main thread
// and reads the price that the stand-in reports (system property "stubs.ad.ecpm", in cents).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

final class StandIn {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandIn() {
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }

    static void postDelayed(Runnable r, long ms) {
        MAIN.postDelayed(r, ms);
    }

    static View label(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(Color.LTGRAY);
        return view;
    }

    static int ecpm() {
        try {
            return Integer.parseInt(System.getProperty("stubs.ad.ecpm", "100"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Shows a full-screen plain ad over the activity; a tap removes it and runs onTap. Returns false without an activity. */
    static boolean overlay(Activity activity, final Runnable onTap) {
        if (activity == null || activity.getWindow() == null) {
            return false;
        }
        final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        final View view = label(activity);
        view.setOnClickListener(v -> {
            root.removeView(view);
            onTap.run();
        });
        root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return true;
    }
}
