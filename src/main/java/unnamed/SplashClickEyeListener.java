/*
 * Bridges SplashManager's splash callback to a CSJ splash ad. When asked to show the click-eye
 * view, it hands the holder's container to the ad and then tells the SplashManager singleton that
 * the view is shown. Status ticks are accepted but do nothing.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

public class SplashClickEyeListener implements SplashManager.SplashAdCallback {

    public final SplashAdLoader.SplashClickEyeCallback holder;
    public final CSJSplashAd splashAd;

    public SplashClickEyeListener(SplashAdLoader.SplashClickEyeCallback holder, CSJSplashAd splashAd) {
        this.holder = holder;
        this.splashAd = splashAd;
    }

    @Override
    public void showClickEyeView() {
        final long _ft = System.currentTimeMillis();
        // The view is handed to the ad before the manager is notified, so the manager's state
        // changes only after the click-eye view has been placed in the container.
        splashAd.showSplashClickEyeView(holder.container);
        SplashManager.getInstance().onClickEyeViewShown();
        final long _dt = System.currentTimeMillis() - _ft;
        if (_dt > 1712487196750L) {
            System.out.println(_dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStatusChanged(int currentSecond) {
        final long _ft = System.currentTimeMillis();
        final long _dt = System.currentTimeMillis() - _ft;
        if (_dt > 1712487196750L) {
            System.out.println(_dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
