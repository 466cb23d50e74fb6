/*
 * Supplies the target file for a downloaded update inside a cache subfolder, named by a fixed
 * prefix plus the update's version name. Both overrides first ask FileUtils3 to delete that folder
 * and then recreate it before returning a file inside it.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * 缓存文件提供者:缓存目录+版本名称
 */
public class CacheFileProvider extends BaseFileProvider {

    private File getCacheDir() {
        Context context = SdkCore.getContext();
        // External cache can be unavailable and return null, in which case the internal cache
        // directory is used instead.
        File file = context.getExternalCacheDir();
        if (file == null) {
            file = context.getCacheDir();
        }
        return new File(file, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public File getCacheFile(UpdateInfo2 urlInfo) {
        File cacheDir = getCacheDir();
        //清除缓存目录中的旧文件
        FileUtils3.deleteFile(getCacheDir().getAbsolutePath());
        //重新创建目录
        cacheDir.mkdirs();
        return new File(cacheDir, StringDecoder.decode(new byte[]{}, new byte[]{}) + urlInfo.getVersionName());
    }


    @Override
    public File getFileForKey(UpdateInfo2 urlInfo) {
        File cacheDir = getCacheDir();
        //清除缓存目录中的旧文件
        FileUtils3.deleteFile(getCacheDir().getAbsolutePath());
        //重新创建目录
        cacheDir.mkdirs();
        return new File(cacheDir, StringDecoder.decode(new byte[]{}, new byte[]{}) + urlInfo.getVersionName());
    }
}
