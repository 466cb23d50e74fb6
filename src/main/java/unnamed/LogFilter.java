package unnamed;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The tags whose log lines are held back while LogHelper2's filter is on.
 */
public final class LogFilter {

    private static final LogFilter INSTANCE = new LogFilter();

    private final Set<String> heldBackTags = new CopyOnWriteArraySet<>();

    private LogFilter() {
    }

    public static LogFilter getInstance() {
        return INSTANCE;
    }

    /** True where the tag is one the filter holds back. */
    public boolean shouldLog(String tag) {
        return tag != null && heldBackTags.contains(tag);
    }
}
