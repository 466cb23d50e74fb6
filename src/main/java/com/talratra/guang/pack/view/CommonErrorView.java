/*
 * Centres a refresh icon in a frame; the page that shows this view passes in, through
 * setRefrshBtClickListner, what a tap on the icon should do.
 */
package com.talratra.guang.pack.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Shown in place of a page that failed to load; its button loads the page again.
 */
public class CommonErrorView extends FrameLayout {
    private final ImageView refreshButton;

    public CommonErrorView(Context context) {
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshButton = new ImageView(context);
        refreshButton.setImageResource(android.R.drawable.ic_popup_sync);
        addView(refreshButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Replaces any earlier listener; passing null removes it.
     */
    public void setRefrshBtClickListner(View.OnClickListener listener) {
        refreshButton.setOnClickListener(listener);
    }
}
