/*
 * BaseDiskCache with no added behavior; each constructor passes its directories and optional
 * KeyHasher straight to the parent.
 */
package unnamed;

import java.io.File;

public class PersistentFile extends BaseDiskCache {

    public PersistentFile(File path) {
        super(path);
    }

    public PersistentFile(File cacheDirectory, File backupDirectory) {
        super(cacheDirectory, backupDirectory);
    }

    public PersistentFile(File cacheDirectory, File backupDirectory, KeyHasher keyHasher) {
        super(cacheDirectory, backupDirectory, keyHasher);
    }
}
