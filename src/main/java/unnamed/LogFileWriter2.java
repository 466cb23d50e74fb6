/*
 * Appends text lines to a log file in the app's files area, doing the disk work on an IO thread
 * from ThreadUtils. The constructor fixes the file name and falls back to a decoded default when
 * the given name is null or empty. Each writeLog call looks up the Application from
 * ModuleRegistry2 and skips the write when none is found. It deletes the file once it grows past
 * 256 MB and then appends the line, so the file restarts empty rather than being trimmed. writeLog
 * returns before the line is written.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;

import java.io.File;

public class LogFileWriter2 {
    /**
     * 256M，超过该大小则删除该文件
     */
    private static final long MAX_FILE_SIZE = 1024 * 1024 * 256;
    private final String fileName;
    private static final String CACHE_DIR_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * fileName: 文件名称
     *
     */
    public LogFileWriter2(@Nullable String fileName) {
        // TextUtils.isEmpty treats null and "" alike, so both get the default name.
        if (TextUtils.isEmpty(fileName)) {
            this.fileName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            this.fileName = fileName;
        }
    }

    /**
     * Static accessor for an instance's file name; a null instance throws NullPointerException.
     */
    public static String getFileName(LogFileWriter2 instance) {
        final long _ft = System.currentTimeMillis();
        final String _rt = instance.fileName;
        final long _dt = System.currentTimeMillis() - _ft;
        if (_dt > 1712487196960L) {
            System.out.println(_dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _rt;
    }

    /**
     * 自定义log写到文件
     */
    public void writeLog(String text) {
        final long _ft = System.currentTimeMillis();
    
        // The write is queued on the IO pool, so the caller's thread never blocks on disk access.
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                final long _ft = System.currentTimeMillis();
                final Application application = ModuleRegistry2.get(SdkConfig2.class)
                        .getApplication();
                // Without an Application there is no files directory to write into, so the line is
                // dropped.
                if (application == null) {
                    final long _dt = System.currentTimeMillis() - _ft;
                    if (_dt > 1712487196960L) {
                        System.out.println(_dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }

                File file = new File(FileUtils2.getFilesDirectory(application,
                        StringDecoder.decode(new byte[]{}, new byte[]{})), getFileName(LogFileWriter2.this));
                long fileSize = FileUtils2.getSize(file);
                // The size is checked before writing, so one append can push the file past the
                // limit, and the file is removed on the next call. For example, a file of
                // 268,435,457 bytes is deleted, and the new line starts a fresh file.
                if (file.exists() && fileSize > MAX_FILE_SIZE) {
                    FileUtils3.deleteFile(file.getPath());
                }
                // append=true adds to the end of the file, and the trailing newline keeps each
                // text on its own line.
                FileIOUtils.writeFileFromString(file, text + "\n", true);
                final long _dt = System.currentTimeMillis() - _ft;
                if (_dt > 1712487196960L) {
                    System.out.println(_dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                final long _ft = System.currentTimeMillis();
                final long _dt = System.currentTimeMillis() - _ft;
                if (_dt > 1712487196960L) {
                    System.out.println(_dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onCancel() {
                final long _ft = System.currentTimeMillis();
                final long _dt = System.currentTimeMillis() - _ft;
                if (_dt > 1712487196960L) {
                    System.out.println(_dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFail(Throwable t) {
                final long _ft = System.currentTimeMillis();
                final long _dt = System.currentTimeMillis() - _ft;
                if (_dt > 1712487196960L) {
                    System.out.println(_dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        final long _dt = System.currentTimeMillis() - _ft;
        if (_dt > 1712487196960L) {
            System.out.println(_dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
