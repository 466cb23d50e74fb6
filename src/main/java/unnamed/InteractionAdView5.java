/*
 * Adds nothing to NativeAdViewHolder3; the context and container go straight to its constructor.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * The interaction style 18: the interaction layout 8 (icon, title, pulsing button, countdown), as the native style 1 shows it.
 */
public class InteractionAdView5 extends NativeAdViewHolder3 {

    public InteractionAdView5(Context context, ViewGroup container) {
        super(context, container);
    }
}
