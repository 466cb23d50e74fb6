package unnamed;

import java.util.Objects;

/** A record of a page that is showing (an activity, by its name), kept in the AdDisplayQueue. */
public class ActivityEvent {
    public final String path;

    private ActivityEvent(String path) {
        this.path = path;
    }

    public static ActivityEvent ofPath(PageRecordBuilder builder) {
        return new ActivityEvent(builder.name);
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
