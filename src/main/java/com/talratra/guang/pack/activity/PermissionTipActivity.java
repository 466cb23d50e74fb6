/*
 * Displays centred tip text taken from an intent extra and stays open until a CloseEvent arrives
 * over the default EventBus; it registers in onCreate and unregisters in onDestroy.
 */
package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.StringDecoder;

/**
 * Shows why the app asks for a permission while the system's permission prompt is up;
 * closes on a {@link CloseEvent}.
 */
public class PermissionTipActivity extends Activity {

    /** Posted (sticky) when the tip is to close. */
    public static class CloseEvent {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tip = new TextView(this);
        tip.setGravity(Gravity.CENTER);
        // The extra key comes from StringDecoder; a missing extra gives null, which the TextView
        // shows as empty text.
        tip.setText(getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{})));
        setContentView(tip);
        EventBus.getDefault().register(this);
    }

    /**
     * Sticky, so a CloseEvent posted before this activity registered is still delivered on
     * register; removing it keeps the same event from closing the next tip that opens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onCloseEvent(CloseEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
