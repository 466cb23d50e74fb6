// Stand-in for the GDT (Tencent Youlianghui) ad SDK (com.qq.e): shared helper of the stand-in.
// Makes the plain ad view (a blank view labelled "Ad"), posts callbacks on the main thread and
// gives the price that the stand-in reports (system property "stubs.ad.ecpm", in cents).
package com.qq.e.comm.util;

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

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class StandIn {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandIn() {
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void postDelayed(Runnable r, long ms) {
        MAIN.postDelayed(r, ms);
    }

    public static View label(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(Color.LTGRAY);
        return view;
    }

    public static int ecpm() {
        try {
            return Integer.parseInt(System.getProperty("stubs.ad.ecpm", "100"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static Map<String, Object> extraInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("request_id", UUID.randomUUID().toString());
        return map;
    }

    /** Shows a full-screen plain ad over the activity; a tap removes it and runs onTap. Returns false without an activity. */
    public static boolean overlay(Context context, final Runnable onTap) {
        if (!(context instanceof Activity) || ((Activity) context).getWindow() == null) {
            return false;
        }
        final ViewGroup root = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        final View view = label(context);
        view.setOnClickListener(v -> {
            root.removeView(view);
            onTap.run();
        });
        root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return true;
    }
}
