package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

public class FadeInBitmapDisplayer implements ImageLoadCallback {

    private final int     durationMs;
    private final boolean fadeFromNetwork;
    private final boolean fadeFromDisc;
    private final boolean fadeFromMemory;

    /**
     * Creates {@link FadeInBitmapDisplayer} which will display loaded image with "fade-in" animation for all types of image sources (memory cache,
     * disc cache, network)
     *
     * @param durationMillis Duration of "fade-in" animation (in milliseconds)
     */
    public FadeInBitmapDisplayer(int durationMillis) {
        this(durationMillis, true, true, true);
    }

    /**
     * Creates {@link FadeInBitmapDisplayer} which will display loaded image with "fade-in" animation
     *
     * @param durationMillis   Duration of "fade-in" animation (in milliseconds)
     * @param fadeInFromNetwork <b>true</b> - if images was loaded from network will be fade-in,<br /> <b>false</b> - if images was loaded from network
     *                          immediately will be displayed
     * @param fadeInFromDisc    <b>true</b> - if images was loaded from disc cache will be fade-in,<br /> <b>false</b> - if images was loaded from disc
     *                          cache immediately will be displayed
     * @param fadeInFromMemory  <b>true</b> - if images was loaded from memory cache will be fade-in,<br /> <b>false</b> - if images was loaded from
     *                          memory cache immediately will be displayed
     */
    public FadeInBitmapDisplayer(int durationMillis, boolean fadeInFromNetwork, boolean fadeInFromDisc, boolean fadeInFromMemory) {
        this.durationMs = durationMillis;
        this.fadeFromNetwork = fadeInFromNetwork;
        this.fadeFromDisc = fadeInFromDisc;
        this.fadeFromMemory = fadeInFromMemory;
    }

    public static void fadeIn(View imageAware,int durationMillis) {
        if (imageAware != null) {
            AlphaAnimation anim = new AlphaAnimation(0, 1);
            anim.setDuration(durationMillis);
            anim.setInterpolator(new DecelerateInterpolator());
            imageAware.startAnimation(anim);
        }
    }

    @Override
    public void onImageLoaded(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        imageAware.setImageBitmap(bitmap);
        if ((fadeFromNetwork && loadedFrom == LoadedFrom.NETWORK) ||
                (fadeFromDisc && loadedFrom == LoadedFrom.DISC_CACHE) ||
                (fadeFromMemory && loadedFrom == LoadedFrom.MEMORY_CACHE)) {
            fadeIn(imageAware.getWrappedView(), durationMs);
        }
    }
}
