// Stand-in for the GDT (Tencent Youlianghui) ad SDK (com.qq.e): a splash ad; it loads a plain ad,
// shows it in the container, ticks once a second and dismisses itself after its countdown; a tap reports a click.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.StandIn;

public class SplashAD extends LiteAbstractAD {
    private static final long COUNTDOWN_MS = 5000;
    private static final long LIFETIME_MS = 30 * 60 * 1000L;

    private final Context context;
    private final SplashADListener listener;
    private boolean loaded;
    private boolean dismissed;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this(context, posId, listener, fetchDelay, null);
    }

    /**
     * fetchDelay and token are ignored, and loading never fails or times out. In the real SDK,
     * fetchDelay bounds how long the fetch may take.
     */
    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this.context = context;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        StandIn.post(() -> {
            loaded = true;
            listener.onADLoaded(System.currentTimeMillis() + LIFETIME_MS);
        });
    }

    public void showAd(ViewGroup container) {
        if (!loaded || container == null) {
            listener.onNoAD(new AdError(4014, "ad not loaded"));
            return;
        }
        View view = StandIn.label(container.getContext());
        view.setOnClickListener(v -> listener.onADClicked());
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onADPresent();
        listener.onADExposure();
        tick(COUNTDOWN_MS);
    }

    private void tick(long left) {
        if (dismissed) {
            return;
        }
        if (left <= 0) {
            dismissed = true;
            listener.onADDismissed();
            return;
        }
        listener.onADTick(left);
        StandIn.postDelayed(() -> tick(left - 1000), 1000);
    }
}
