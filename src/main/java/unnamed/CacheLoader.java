/*
 * Base for cache loaders: setCacheInfo injects an owner and a cache file, then isCacheReady checks
 * that the file exists and hands parsing to the subclass's loadFromFile.
 */
package unnamed;

import java.io.File;

/**
 * 缓存加载器
 */
public abstract class CacheLoader {

    public File cacheFile;
    public UpdateInfo2 owner;

    public abstract boolean loadFromFile() throws Exception;

    public abstract void execute() throws Exception;

    /**
     * 判断缓存文件是否有效
     */
    public final boolean isCacheReady() {
        if (cacheFile != null && cacheFile.exists()) {
            try {
                return loadFromFile();
            } catch (Exception e) {
                // Any exception while parsing counts as an invalid cache and is not rethrown.
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 缓存信息注入
     */
    public final void setCacheInfo(UpdateInfo2 owner, File cacheFile) {
        this.owner = owner;
        this.cacheFile = cacheFile;
    }

}
