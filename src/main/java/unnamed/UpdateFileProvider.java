package unnamed;

import java.io.File;

/**
 * Where an update's package is downloaded: the finished file and the file that a download in progress writes.
 */
public abstract class UpdateFileProvider {

    public abstract File getFile(UpdateInfo2 updateInfo);

    public abstract File getTempFile(UpdateInfo2 updateInfo);
}
