/*
 * Supplies per-version file locations inside a named subdirectory of the app's cache. Each lookup
 * derives a file name from the version name, schedules deletion of every other regular file in
 * that directory, creates the directory and returns the file. Only one name is kept per call, so
 * asking for the final file removes the temporary one and the reverse.
 */
package unnamed;

import java.io.File;

public class CacheFileGenerator extends BaseFileProvider {

    private final String cacheDirName;

    public CacheFileGenerator(String directory) {
        cacheDirName = directory;
    }

    /**
     * 异步删除目录中除指定文件外的其他文件
     *
     * @param keep 需要保留的文件名
     * @return 返回选中的文件存储目录
     */
    private File prepareDirectory(String keep) {
        final File targetDir = getCacheDirectory(cacheDirName);
        // Deletion runs on the background executor, so the directory is returned before cleanup
        // ends; the kept name is the one the caller uses, so that file is spared.
        BackgroundExecutor.getInstance().execute(() -> {
            File[] files = targetDir.listFiles();
            // listFiles gives null when the directory does not exist yet, as on first use, because
            // mkdirs runs only after this call.
            if (files != null) {
                for (File file : files) {
                    if (!file.isDirectory()) {
                        String name = file.getName();
                        if (!name.equals(keep)) {
                            file.delete();
                        }
                    }
                }
            }
        });
        return targetDir;
    }

    /**
     * 构建缓存文件名
     *
     * @param ver 版本号
     * @return 返回需要的名字
     */
    public static String buildFileName(String ver) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + ver;
    }

    public static File getCacheDirectory(String dir) {
        File cacheDir = AppHelper.getApplication().getExternalCacheDir();
        // Falls back to the internal cache directory when no external cache directory is
        // available.
        if (cacheDir == null) {
            cacheDir = AppHelper.getApplication().getCacheDir();
        }
        return new File(cacheDir.getAbsolutePath() + StringDecoder.decode(new byte[]{}, new byte[]{}), dir);
    }

    public static String buildTempFileName(String ver) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + ver;
    }

    @Override
    public File getFileForKey(UpdateInfo2 updateInfo) {
        File targetDir = prepareDirectory(buildFileName(updateInfo.getVersionName()));
        targetDir.mkdirs();
        return new File(targetDir, buildFileName(updateInfo.getVersionName()));
    }

    @Override
    public File getCacheFile(UpdateInfo2 updateInfo) {
        final File target = prepareDirectory(buildTempFileName(updateInfo.getVersionName()));
        target.mkdirs();
        return new File(target, buildTempFileName(updateInfo.getVersionName()));
    }
}
