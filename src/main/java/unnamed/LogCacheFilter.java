/*
 * Accepts only names starting with ".logCache_", whatever the directory.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public class LogCacheFilter implements FilenameFilter {

    @Override
    public boolean accept(File file, String name) {
        return name.startsWith(".logCache_");
    }
}
