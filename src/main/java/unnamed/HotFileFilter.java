/*
 * Accepts names ending in ".hoting", or ending in ".hot" unless they end in ".alog.hot"; the
 * directory argument is ignored.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public class HotFileFilter implements FilenameFilter {
    @Override public boolean accept(File dir, String name) {
        if (name.endsWith(".hoting")) {
            return true;
        } else return name.endsWith(".hot")
                && !name.endsWith(".alog.hot");
    }
}
