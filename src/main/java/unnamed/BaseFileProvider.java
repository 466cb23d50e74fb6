/*
 * Subclasses map one UpdateInfo2 to two Files; nothing here creates or checks those files.
 */
package unnamed;

import java.io.File;

/**
 * Where an update's package is kept: the cached file, and the file kept under the update's key.
 */
public abstract class BaseFileProvider {

    public abstract File getCacheFile(UpdateInfo2 updateInfo);

    public abstract File getFileForKey(UpdateInfo2 updateInfo);
}
