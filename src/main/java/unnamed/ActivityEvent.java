/*
 * A value object keyed only by path: equals and hashCode compare path alone, so two records for
 * the same page name or the same ad-info text count as one, and label never affects equality.
 */
package unnamed;

import java.util.Objects;

/** A record of a page (an activity, by its name) or an ad that is showing, kept in the AdDisplayQueue. */
public class ActivityEvent {
    public final String path;

    /** What the shown ad is labelled with. */
    public String label;

    private ActivityEvent(String path) {
        this.path = path;
    }

    public static ActivityEvent ofPath(PageRecordBuilder builder) {
        return new ActivityEvent(builder.name);
    }

    /** The record of a shown ad, by its ad info. */
    public static ActivityEvent ofKey(AdInfo2 adInfo) {
        // String.valueOf gives the text "null" for a null ad info, so all such records share that
        // path and compare equal.
        return new ActivityEvent(String.valueOf(adInfo));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ActivityEvent && Objects.equals(path, ((ActivityEvent) o).path);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(path);
    }

    @Override
    public String toString() {
        return String.valueOf(path);
    }

    public static class PageRecordBuilder {
        public String name;
    }
}
