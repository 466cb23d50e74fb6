/*
 * Holds one process-wide list of cache rules in a Vector, whose synchronized methods let several
 * threads add and read rules at once.
 */
package unnamed;

import java.util.Vector;

/**
 * Holds the rules that CacheHandlerChain asks of each cloud command.
 */
public class ResourceManager {
    private static final ResourceManager instance = new ResourceManager();

    public final Vector<CacheRule> rules = new Vector<>();

    private ResourceManager() {
    }

    public static ResourceManager getInstance() {
        return instance;
    }
}
