/*
 * Turns each ad request into one ContentConfigLoader run. Each entry point creates a loader on the
 * given context, keys it by the name, slot id or key of its argument, attaches that argument as a
 * video, novel or info ad, and calls load. The legacy entry point reuses the info-ad path through
 * preloadAd.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class AdLauncher implements AdCallback {

    private AdSession session;

    @Override
    public void showAd(Activity activity, Cache cache) {
        // Each method measures its own wall-clock time and prints it, with a decoded suffix, only
        // when it exceeds the fixed threshold in the check that follows.
        final long __startTime = System.currentTimeMillis();
        new ContentConfigLoader(activity)
                .setActivity(activity)
                .setConfigKey(cache == null ? null : cache.getName())
                .setVideoAd(cache)
                .load();
        final long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1712487196643L) {System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public void showAdLegacy(Activity activity, PageConfig config) {
        final long __startTime = System.currentTimeMillis();
        // An Activity is a Context, so the legacy call takes the info-ad path, and no activity is
        // set on that loader.
        preloadAd(activity, config);
        final long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1712487196643L) {System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public void loadAd(Activity activity, AdRequest request) {
        final long __startTime = System.currentTimeMillis();
        new ContentConfigLoader(activity)
                .setActivity(activity)
                .setConfigKey(request == null ? null : request.getSlotId())
                .setNovelAd(request)
                .load();
        final long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1712487196643L) {System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public void preloadAd(Context context, PageConfig config) {
        final long __startTime = System.currentTimeMillis();
        new ContentConfigLoader(context)
                .setConfigKey(config == null ? null : config.getKey())
                .setInfoAd(config)
                .load();
        final long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1712487196643L) {System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
}
