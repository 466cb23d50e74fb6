/*
 * Connects the splash manager's callback to a Pangle CSJ splash ad: showClickEyeView mounts the
 * ad's small click-eye view into the holder activity's content view and then notifies the splash
 * manager, while status changes are ignored.
 */
package unnamed;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

public class SplashClickEyeCallback implements SplashManager.SplashAdCallback {
  public final CSJSplashAd splashAd;
  public final SplashManager callback;
  public final SplashEyeController holder;

  public SplashClickEyeCallback(SplashEyeController holder, CSJSplashAd splashAd, SplashManager callback) {
    this.holder = holder;
    this.splashAd = splashAd;
    this.callback = callback;
  }

  @Override
  public void onStatusChanged(int status) {
    long time = System.currentTimeMillis();
    // Elapsed time is only printed above a threshold that is never reached in practice
    time = System.currentTimeMillis() - time;
    if(time > 1712487196781L) {
      System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  @Override
  public void showClickEyeView() {
    long time = System.currentTimeMillis();
    // android.R.id.content is the root container of the activity's layout, so holder.activity must
    // be set before this runs.
    ViewGroup contentView = (ViewGroup) this.holder.activity.findViewById(android.R.id.content);
    this.splashAd.showSplashClickEyeView(contentView);
    // The splash manager is told only after the click-eye view has been mounted.
    this.callback.onClickEyeViewShown();
    time = System.currentTimeMillis() - time;
    if(time > 1712487196781L) {
      System.out.println(time + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }
}
