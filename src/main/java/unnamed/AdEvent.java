/*
 * Holds the loader that an ad event refers to; the no-argument constructor leaves it null for
 * events that carry no loader.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** An ad event: the loader that it concerns (none when the event is only a signal). */
public class AdEvent {
    /**
     * Public and final, so a direct read and getLoader always give the same value.
     */
    public final AdLoader loader;

    public AdEvent() {
        this(null);
    }

    public AdEvent(AdLoader loader) {
        this.loader = loader;
    }

    public AdLoader getLoader() {
        return loader;
    }

    /** What a position reports about an event. */
    public static class Data {
    }
}
