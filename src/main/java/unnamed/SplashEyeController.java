/*
 * Starts the click-eye view for the splash ad held by the SplashManager singleton. If the manager
 * reports click eye unsupported, the manager is cleared instead. Otherwise it takes the ad from
 * the manager's soft reference, passes the manager's splash view and the activity's content root
 * to startClickEye, and gets back a view. If that view is non-null, it registers a
 * ClickEyeListener on the ad. The listener hides and detaches the view and clears the manager when
 * the click eye closes.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.SoftReference;

public class SplashEyeController {
    public final Activity activity;

    public SplashEyeController(Activity activity) {
        this.activity = activity;
    }

    public void showClickEye() {
        long invokeTime = System.currentTimeMillis();
        SplashManager manager = SplashManager.getInstance();
        if (!manager.clickEyeSupported) {
            manager.clear();

            long processTime = System.currentTimeMillis() - invokeTime;
            if (processTime > 1712487196776L) {
                System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        SplashManager ownerManager = SplashManager.getInstance();
        SoftReference<CSJSplashAd> adRef = ownerManager.splashAdRef;
        // The soft reference may already have been cleared by the garbage collector. A null ad
        // leaves clickEyeView null and nothing is shown.
        CSJSplashAd splashAd = adRef != null ? adRef.get() : null;
        ViewGroup clickEyeView = null;
        if (null != splashAd) {
            ViewGroup rootView = (ViewGroup) activity.findViewById(android.R.id.content);
            SplashClickEyeCallback listener = new SplashClickEyeCallback(this, splashAd, ownerManager);
            // Both the content root and the manager's splash view are required. If either is null,
            // the method returns below without clearing the manager.
            clickEyeView = null != rootView && null != ownerManager.splashView
                    ? ownerManager.startClickEye(ownerManager.splashView, rootView, listener) : null;
        }

        if (null == clickEyeView) {
            long processTime = System.currentTimeMillis() - invokeTime;
            if (processTime > 1712487196776L) {
                System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Zero resource ids turn off the activity transition animation.
        activity.overridePendingTransition(0, 0);
        SoftReference<CSJSplashAd> adRef2 = manager.splashAdRef;
        // Read again from the soft reference. If it was collected since the first read, the
        // listener is built but never registered.
        CSJSplashAd eyeAd = adRef2 != null ? adRef2.get() : null;
        ClickEyeListener clickEyeListener = new ClickEyeListener(clickEyeView, eyeAd);
        if (null != eyeAd) {
            eyeAd.setSplashClickEyeListener(clickEyeListener);
        }

        long processTime = System.currentTimeMillis() - invokeTime;
        if (processTime > 1712487196776L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static class ClickEyeListener implements CSJSplashAd.SplashClickEyeListener {
        /**
         * Soft reference, so the click-eye view can be collected before close and is then left
         * alone.
         */
        public SoftReference<View> viewRef;

        public ClickEyeListener(View clickEyeView, CSJSplashAd splashAd) {
            viewRef = new SoftReference<View>(clickEyeView);
            new SoftReference<CSJSplashAd>(splashAd);
        }

        @Override
        public void onSplashClickEyeClose() {
            long invokeTime = System.currentTimeMillis();
            // viewRef is nulled after detaching, so a repeated close skips the view work, but the
            // manager is still cleared each time.
            if (null != viewRef && null != viewRef.get()) {
                View view = viewRef.get();
                view.setVisibility(View.GONE);
                ViewUtils4.removeFromParent(viewRef.get());
                viewRef = null;
            }

            SplashManager.getInstance().clear();
            long processTime = System.currentTimeMillis() - invokeTime;
            if (processTime > 1712487196786L) {
                System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd splashAd) {
            long invokeTime = System.currentTimeMillis();
            long processTime = System.currentTimeMillis() - invokeTime;
            if (processTime > 1712487196786L) {
                System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onSplashClickEyeClick() {
            long invokeTime = System.currentTimeMillis();
            long processTime = System.currentTimeMillis() - invokeTime;
            if (processTime > 1712487196786L) {
                System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
