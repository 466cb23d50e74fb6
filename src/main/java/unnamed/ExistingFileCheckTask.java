/*
 * Cache task that never loads from a file. On execute it throws FileNotFoundException when
 * AppSystemHelper.isArchivePackageValid rejects the absolute path of cacheFile.
 */
package unnamed;

import java.io.FileNotFoundException;

/***
 * Local file existing and validity checker
 */
public class ExistingFileCheckTask extends CacheLoader {

    @Override
    public boolean loadFromFile() throws Exception {
        return false;
    }

    @Override
    public void execute() throws Exception {
        if (!AppSystemHelper.isArchivePackageValid(AppHelper.getApplication(), this.cacheFile.getAbsolutePath())) {
            throw new FileNotFoundException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
