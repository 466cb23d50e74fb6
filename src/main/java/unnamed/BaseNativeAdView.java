/*
 * Turns the ad-logo view into a close control once ad material is set. Clicking it detaches the ad
 * container from the view hierarchy, and also its parent when that parent's class matches, then
 * tells the material's listener the ad closed and reports the click to Sensors Data tracking.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class BaseNativeAdView extends NativeAdViewBase {
    public BaseNativeAdView(Context context, ViewGroup rootContainer) {
        super(context, rootContainer);
    }

    @SensorsDataInstrumented
    private void handleClick(AbstractAdRenderer material, View view) {
        ViewGroup parent = (ViewGroup) rootContainer.getParent();
        if (parent != null) {
            try {
                String name = parent.getClass().getName();
                // The parent is detached too only when its runtime class name equals one of four
                // decoded names. Any exception here is ignored, so closing continues.
                if (StringDecoder.decode(new byte[]{},
                        new byte[]{}).equals(name) ||
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}).equals(name) ||
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}).equals(name) ||
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}).equals(name)) {
                    ViewUtils.detach(parent);
                }
            } catch (Exception ignored) {
            }
        }
        try {
            // Detach failures are swallowed so the listener is still told the ad closed.
            ViewUtils.detach(rootContainer);
        } catch (Exception ignored) {
        }
        AdListener2 listener = material.getListener();
        if (listener != null) {
            listener.onAdClosed();
        }
        // The click is reported to tracking after all the close work is done.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void setNativeDate(AbstractAdRenderer<?> material) {
        super.setNativeDate(material);
        View close = getAdLogoView();
        // The click handler is installed only when both the material and the logo view exist;
        // otherwise the logo keeps whatever visibility the base class gave it.
        if (material != null && close != null) {
            close.setVisibility(View.VISIBLE);
            close.setOnClickListener((view) -> {
                handleClick(material, view);
            });
        }
    }
}
