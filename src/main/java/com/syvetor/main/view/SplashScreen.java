/*
 * Fills its parent in white, with the app's label centred in large black text.
 */
package com.syvetor.main.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The splash shown over MainActivity's content until the main fragment is ready.
 */
public class SplashScreen extends FrameLayout {

    public SplashScreen(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        TextView name = new TextView(context);
        // loadLabel gives the manifest label, falling back to the package name when there is none.
        name.setText(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        name.setTextColor(Color.BLACK);
        // 28 in scaled pixels, the unit setTextSize(float) uses.
        name.setTextSize(28);
        addView(name, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
