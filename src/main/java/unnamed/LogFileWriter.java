package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LogFileWriter {
    public static final long MAX_FILE_SIZE = 1024 * 1024 * 512;
    private static ExecutorService executor;

    private static final int BUFFER_SIZE = 1024 * 512;

    private static final String fileName = StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() + StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String logDirectory = Environment.DIRECTORY_DOWNLOADS + File.separator + ChannelConfig.CHANNEL + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});


    private static void appendLog(final String level, final String tag, final String msg) {
        if (null == executor) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(() -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Uri uri = MediaStoreHelper.getOrInsertDownload(fileName, fileName, logDirectory, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (uri != null) {
                    ContentResolver contentResolver = AppHelper.getApplication().getContentResolver();
                    OutputStreamWriter ops = null;
                    InputStreamReader ips = null;
                    try {
                        InputStream inputStream = contentResolver.openInputStream(uri);
                        if (inputStream != null && inputStream.available() < MAX_FILE_SIZE) {
                            ips = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        OutputStream outputStream = contentResolver.openOutputStream(uri);
                        ops = new OutputStreamWriter(new BufferedOutputStream(outputStream), StandardCharsets.UTF_8);
                    } catch (Exception ignored) {
                    }
                    if (null != ops) {
                        String log = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), getFormattedTime(), level, tag, msg);
                        try {
                            char[] endFile = new char[BUFFER_SIZE];
                            int length = -1;
                            if (null != ips) {
                                while ((length = ips.read(endFile)) != -1) {
                                    ops.write(endFile, 0, length);
                                }
                            }
                            ops.write(log);
                        } catch (IOException ignored) {
                        } finally {
                            try {
                                ops.close();
                            } catch (IOException ignored) {
                            }

                            if (null != ips) {
                                try {
                                    ips.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }
                    }
                }
            } else {
                File file = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + ChannelConfig.CHANNEL + File.separator + fileName);
                if (file.exists()) {
                    long len = getFileLength(file);
                    if (len > MAX_FILE_SIZE) {
                        FileUtils.delete(file);
                    }
                }
                String str = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), getFormattedTime(), level, tag, msg);
                FileIOUtils.writeFileFromString(file, str, true);

            }
        });
    }

    private static String getFormattedTime() {
        long time = System.currentTimeMillis();
        String stringTime = String.valueOf(time);
        if (stringTime.length() < 13) {
            time *= 1000;
        }
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return format.format(new Date(time));
    }

    private static long getFileLength(File file) {
        if (!FileUtils.isFile(file)) {
            return -1;
        } else {
            return file.length();
        }
    }

    public static void writeLog(String tag, String message) {
        if (DebugConfig.isEnabled()) {
            appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, message);
        }
    }
}
