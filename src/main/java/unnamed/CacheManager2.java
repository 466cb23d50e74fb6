/*
 * Measures and clears the app's cache. getCacheSize walks a path under the cache directory built
 * from decoded parts, sums the file lengths and formats the total with a unit. clearCache deletes
 * recursively under a path built the same way. clearDiskCache and clearMemoryCache delegate to
 * Glide and follow its threading rules: disk clearing moves off the main thread, and memory
 * clearing runs only on it. Errors are printed and turned into a fallback string or false.
 */
package unnamed;

import android.app.Application;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

/**
 * 功       能：缓存大小统计与清理工具类
 */
public class CacheManager2 {

    /**
     * <p>
     * 遍历文件 得到文件的大小
     * </p>
     *
     * @param dir
     * @return
     * @throws Exception
     */
    private long getFolderSize(File dir) throws Exception {
        // Only regular file lengths are added, recursing into subdirectories. A missing or
        // unlistable directory gives null from listFiles and adds 0.
        long size = 0;
        try {
            File[] fileList = dir.listFiles();
            if (fileList != null && fileList.length > 0) {
                for (int i = 0; i < fileList.length; i++) {
                    if (fileList[i].isDirectory()) {
                        size = size + getFolderSize(fileList[i]);
                    } else {
                        size = size + fileList[i].length();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 删除指定目录下所有文件
     *
     * @param filePath
     * @param delSelf
     * @return
     */
    private boolean deleteRecursive(String filePath, boolean delSelf) {
        try {
            File file = new File(filePath);
            // Children are deleted first, with delSelf true. If listFiles returns null, the loop
            // throws and this call returns false. Results of the recursive calls are ignored, so
            // true means only that no exception reached this level.
            if (file.isDirectory()) {
                //得到该路径文件夹下所有的文件
                File[] files = file.listFiles();
                //将文件夹中的文件循环删除
                for (File f : files) {
                    deleteRecursive(f.getAbsolutePath(), true);
                }
            }
            if (delSelf) {
                if (file.isDirectory()) {
                    // A directory is removed only once it is empty. If any child survived, the
                    // directory stays, and the delete result is not checked.
                    if (file.listFiles().length == 0) {//删除本目录下的空目录
                        file.delete();
                    }
                } else {
                    file.delete();
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * <p>
     * 格式化单位 大小
     * </p>
     *
     * @param size 默认单位：b
     * @return
     */
    private static String formatSize(double size) {
        // Each step divides by 1024 and stops at the first unit under 1024. For example, 1536
        // bytes gives kiloByte 1.5 and returns "1.50" plus the decoded unit.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // Below 1 KB the raw double is printed as is, for example 512.0, with no rounding.
            return size
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Unlike the smaller units, this is built from the double itself, not its decimal string,
        // so HALF_UP rounding acts on the exact binary value.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * <p>
     * 获取缓存目录大小，并格式化为带单位的字符串
     * </p>
     */
    public String getCacheSize(Application application) {
        try {

            File file = new File(application.getCacheDir()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return formatSize(getFolderSize(file));
        } catch (Exception e) {
            e.printStackTrace();
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * <p>
     * 清除 Glide 磁盘缓存；在主线程调用时会在子线程中执行
     * </p>
     *
     * @param application 上下文
     * @return 删除成功 或者删除失败;
     */
    public boolean clearDiskCache(final Application application) {
        try {
            // Glide's disk clearing must run off the main thread. From the main thread it starts a
            // new thread, and true is returned before the clearing finishes.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(application).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(application).clearDiskCache();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * <p>
     * 清除Glide 内存缓存
     * </p>
     *
     * @param application
     * @return
     */
    public boolean clearMemoryCache(Application application) {
        try {
            // Glide's memory clearing must run on the main thread. From any other thread nothing
            // is cleared and false is returned.
            if (Looper.myLooper() == Looper.getMainLooper()) { //只能在主线程执行
                Glide.get(application).clearMemory();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * <p>
     * 清除指定磁盘缓存
     * </p>
     *
     * @param application
     * @return boolean;
     */
    public boolean clearCache(Application application) {
        return deleteRecursive(application.getCacheDir()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(
                new byte[]{},
                new byte[]{}), true);
    }
}
