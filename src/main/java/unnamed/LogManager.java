/*
 * Writes log messages to per-day folders on external storage and keeps the number of older entries
 * there small. logJson and logLargePayload drop messages whose tag, as parsed by extractTag, is in
 * ignoredTags, and pass the rest only when DebugConfig reports debug. Those messages go through
 * logInfo or logDebug into writeLogAsync, which works on a background thread. There it builds a
 * file name from level and title, prunes old entries, ensures today's folder and writes the
 * content to its own file.
 */
package unnamed;

import android.os.Environment;

import com.syvetor.basis.utils.date.DateStyle;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class LogManager {

    /**
     * 只存储三天的日志
     */
    private final static int backupCount = 3;

    /**
     * 触发记录的长度阈值
     */
    public static final int threshold = 500;

    /**
     * 忽略日志记录 tags
     */
    private final static Set<String> ignoredTags = new HashSet<String>();

    static {
        // Filled once at class load, so the first logJson or logLargePayload call already sees all
        // three tags.
        ignoredTags.add(StringDecoder.decode(new byte[] {}, new byte[] {}));
        ignoredTags.add(StringDecoder.decode(new byte[] {}, new byte[] {}));
        ignoredTags.add(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * The JVM creates the instance on first access to SingletonHolder, which makes getInstance
     * lazy and thread safe without any lock.
     */
    private static class SingletonHolder {
        private static final LogManager instance = new LogManager();

        private SingletonHolder() {
        }

        public static LogManager getInstance() {
            return instance;
        }
    }

    private LogManager() {
    }

    /**
     * 单例模式
     * 懒汉式单例
     *
     * @return 本实例
     */
    public static LogManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Returns the absolute path of the folder for the given date under the log root, after
     * deleting the oldest root entries beyond backupCount. It returns null only when the root
     * cannot be listed.
     */
    private String getOrCreateDir(String time) {
        String path = String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), Environment.getExternalStorageDirectory());
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File[] logs = dir.listFiles();
        // listFiles gives null when the path is not a readable directory, for example when
        // external storage is unavailable; the caller then drops the write.
        if (logs == null) {
            return null;
        }
        // 以日期排序
        Arrays.sort(logs, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                // Returning the sign of the difference, rather than casting the long difference to
                // int, keeps large gaps from overflowing into the wrong order.
                long diff = o1.lastModified() - o2.lastModified();
                if (diff > 0) {
                    return 1;
                } else if (diff == 0) {
                    return 0;
                }
                return -1;
            }
        });
        // 删除过多的旧文件
        int oldCount = logs.length - backupCount;
        // Entries are sorted oldest first; with 5 entries oldCount is 2, so logs[0] and logs[1]
        // are deleted and the 3 newest remain. Today's folder is created after this, so the root
        // can hold 4 entries.
        if (oldCount > 0) {
            for (int i = 0; i < oldCount; i++) {
                FileUtils3.deleteFile(logs[i].getAbsolutePath());
            }
        }
        dir = new File(path + StringDecoder.decode(new byte[] {}, new byte[] {}) + time);
        // Whether or not mkdirs succeeds, the same absolute path is returned.
        if (!dir.exists()) {
            boolean d = dir.mkdirs();
            if (d) {
                return dir.getAbsolutePath();
            }
        }
        return dir.getAbsolutePath();
    }

    /**
     * 日志
     *
     * @param title       tag
     * @param content     日志详情
     */
    public void logDebug(String title, String content) {
        writeLogAsync(
                StringDecoder.decode(new byte[] {}, new byte[] {}),
                title, content
        );
    }

    /**
     * 日志信息
     *
     * @param title       消息 tag
     * @param content     消息内容
     */
    public void logInfo(String title, String content) {
        writeLogAsync(
                StringDecoder.decode(new byte[] {}, new byte[] {}),
                title, content
        );
    }

    /**
     * 异步写日志
     *
     * @param tag         日志级别
     * @param title       title
     * @param content     日志信息
     */
    private void writeLogAsync(final String tag, final String title, final String content) {
        // Each call creates a new cached thread pool and gives it one task, so the writes run off
        // the caller's thread and their order across calls is not fixed.
        Executors.newCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                String fileName = buildFileName(tag, title);
                // 获取今天日期
                String time = DateFormatUtil.format(new Date(ServerTime.getServerTime()), DateStyle.YYYY_MM_DD);
                // 通过日期创建今天存储日志文件夹
                String targetDir = getOrCreateDir(time);
                // The folder is named from server time, while the file name below uses the device
                // clock.
                if (targetDir == null) {
                    return;
                }
                // Appending the current device time in HH_MM_SS_MERGE style gives each write made
                // in a different second its own file.
                fileName = String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), fileName, DateFormatUtil.format(new Date(System.currentTimeMillis()), DateStyle.HH_MM_SS_MERGE));
                String path = String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), targetDir, sanitizeFileName(fileName));
                // The path is built with sanitizeFileName applied only to the file name part, so
                // the folder path is kept as it is.
                FileUtils3.writeText(path, content, false);
            }
        });
    }

    /**
     * 替换日志文件名中的非法字符
     */
    private String sanitizeFileName(String name) {
        // Replaces every match of the decoded pattern with the decoded replacement, so the title
        // text can be used as a file name.
        return name.replaceAll(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * 日志文件名构建
     *
     * @param tag         tag
     * @param content     日志详情
     */
    private String buildFileName(String tag, String content) {
        // When both markers are found, content is cut down to the text that starts 5 characters
        // after the first marker and ends where a third search finds its match. Otherwise the
        // whole content is used after the tag and separator.
        int startIndex = content.indexOf(StringDecoder.decode(new byte[] {}, new byte[] {}));
        int endIndex = -1;
        if (startIndex != -1) {
            endIndex = content.indexOf(StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        if (startIndex != -1 && endIndex != -1) {
            content = content.substring(startIndex + 5, content.indexOf(StringDecoder.decode(new byte[] {}, new byte[] {})));
        }
        return tag + StringDecoder.decode(new byte[] {}, new byte[] {}) + content;
    }

    /**
     * 从文件名中提取tag
     */
    private String extractTag(final String fileName) {

        // Returns null when either marker is missing; logJson and logLargePayload then look up
        // null in ignoredTags like any other tag.
        int tIndex = fileName.indexOf(StringDecoder.decode(new byte[] {}, new byte[] {}));
        if (tIndex == -1) {
            return null;
        }
        int rIndex = fileName.indexOf(StringDecoder.decode(new byte[] {}, new byte[] {}));
        if (rIndex == -1) {
            return null;
        }

        // The tag begins 6 characters after the first marker's index.
        return fileName.substring(tIndex + 6, fileName.indexOf(StringDecoder.decode(new byte[] {}, new byte[] {})));
    }

    /**
     * 记录 json 格式日志消息
     *
     * @param tag         tag
     * @param title       描述
     * @param data        json 数据
     */
    public void logJson(String tag, String title, JSONObject data) {
        // 忽略指定 tag
        if (ignoredTags.contains(extractTag(tag))) {
            // Ignored tags are checked before the debug flag, so they are skipped in every build.
            return;
        }
        // Outside debug nothing is written, even for tags that are not ignored.
        if (DebugConfig.isDebug()) {
            logInfo(
                    tag, String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), tag, title, data.toString())
            );
        }
    }

    /**
     * json 数据量日志记录
     *
     * @param tag         tag
     * @param title       描述
     * @param data        json 数据
     */
    public void logLargePayload(String tag, String title, JSONObject data) {
        // 忽略指定 tag
        if (ignoredTags.contains(extractTag(tag))) {
            return;
        }
        // optInt yields 0 when the key is missing or not numeric, so such payloads stay below the
        // threshold and are not logged.
        int length = data.optInt(StringDecoder.decode(new byte[] {}, new byte[] {}));
        // Inclusive comparison: a length of 499 is skipped and a length of 500 is logged.
        if (length >= threshold) {
            if (DebugConfig.isDebug()) {
                logDebug(
                        tag,
                        String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), tag, title, length)
                );
            }
        }
    }
}
