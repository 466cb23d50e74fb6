/*
 * Builds a rounded, translucent black card in code, with a 15sp title line over a 13sp text line,
 * and overlays it on the activity's content frame. bind fills both lines and hides whichever ends
 * up empty. show attaches the card near the top and schedules its own removal after SHOW_MILLIS.
 * The card keeps the activity it was built with, and show refuses while the card still has a
 * parent, so one instance appears once at a time.
 */
package com.syvetor.basis.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A short tip over the top of the page about the ad just shown: its title and a line of text.
 * It goes by itself after a few seconds.
 */
public class AdTipView extends LinearLayout {

    private static final long SHOW_MILLIS = 3000L;

    private final Activity activity;
    private final TextView titleView;
    private final TextView tipView;

    public AdTipView(Activity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are given in dp and scaled by density, so at density 2 the padding is 24 px.
        int pad = (int) (12 * density);
        setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        // Alpha 0xCC is 204 of 255, which is black at about 80% opacity.
        bg.setColor(Color.argb(0xCC, 0, 0, 0));
        bg.setCornerRadius(8 * density);
        setBackground(bg);
        titleView = new TextView(activity);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tipView = new TextView(activity);
        tipView.setTextColor(Color.WHITE);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(titleView);
        addView(tipView);
    }

    public void bind(String title, String tip, String detail) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        // When detail is present it goes on a second line of the same text view, after tip.
        tipView.setText(TextUtils.isEmpty(detail) ? tip : tip + "\n" + detail);
        // Visibility is judged on the combined text, so the line hides only when tip and detail
        // are both empty.
        tipView.setVisibility(TextUtils.isEmpty(tipView.getText()) ? GONE : VISIBLE);
    }

    public void show(String title) {
        // A finishing activity gets no tip, and a card already on screen is not added again, which
        // would throw because a view can have only one parent.
        if (activity.isFinishing() || getParent() != null) return;
        if (!TextUtils.isEmpty(title)) {
            // A non-empty title here overrides the one from bind; an empty title keeps it.
            titleView.setText(title);
            titleView.setVisibility(VISIBLE);
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Without a content frame there is no tip, and the card stays detached.
        if (content == null) return;
        int margin = (int) (16 * getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        // Margins are 16 dp at the sides and 48 dp from the top; at density 3 that is 48 px and
        // 144 px.
        params.setMargins(margin, margin * 3, margin, 0);
        content.addView(this, params);
        postDelayed(() -> {
            // The parent check covers a card that other code already removed before the delay ran
            // out.
            if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        }, SHOW_MILLIS);
    }
}
