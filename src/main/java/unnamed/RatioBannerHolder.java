/*
 * Banner render for a RatioLayout container that applies the stored aspect ratio to the layout
 * before the base render handles new ad data.
 */
package unnamed;

import com.talratra.guang.pack.view.RatioLayout;

public class RatioBannerHolder extends ImageBannerRender {

    public RatioBannerHolder(RatioLayout itemView) {
        super(itemView);
    }

    @Override
    public void onDataReady(AbstractAdRenderer<?> data) {
        long thread_star = System.currentTimeMillis();
        // Skipped when aspectRatio is zero or negative, which leaves the layout's current ratio in
        // place.
        if (aspectRatio > 0.f && container instanceof RatioLayout) {
            ((RatioLayout) container).setRatio(aspectRatio);
        }
        super.onDataReady(data);
        long thread_end = System.currentTimeMillis();
        if (thread_end - thread_star > 1712487196501L) {
            System.out.println((thread_end - thread_star) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
