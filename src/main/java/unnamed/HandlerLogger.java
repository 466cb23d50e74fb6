/*
 * Moves log writing off the caller's thread and into rolling CSV files. println posts the content
 * as a Message whose what is the priority. FileLogHandler runs on the Looper it was built with and
 * appends that text to a file in the directory named by its tag. Files are named logs_0.csv,
 * logs_1.csv and so on, and a new one is begun once the last reaches maxFileSize bytes.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class HandlerLogger implements LogPrinter {
    @NonNull
    private final Handler handler;

    public HandlerLogger(@NonNull Handler handler) {
        this.handler = LogWrapper.requireNonNull(handler);
    }

    /**
     * Only content reaches the file. The tag is dropped, and priority rides in the message's what
     * field, which handleMessage does not read.
     */
    @Override
    public void println(int priority, @Nullable String tag, @NonNull String content) {
        LogWrapper.requireNonNull(content);
        handler.sendMessage(handler.obtainMessage(priority, content));
    }

    public static class FileLogHandler extends Handler {
        @NonNull
        private final String tag;
        /**
         * Byte count compared with File.length() to decide when the last file is full.
         */
        private final int maxFileSize;

        public FileLogHandler(@NonNull Looper looper, @NonNull String tag, int maxFileSize) {
            super(LogWrapper.requireNonNull(looper));
            this.tag = LogWrapper.requireNonNull(tag);
            this.maxFileSize = maxFileSize;
        }

        private void writeText(@NonNull FileWriter fileWriter, @NonNull String content)
                throws IOException {
            LogWrapper.requireNonNull(fileWriter);
            LogWrapper.requireNonNull(content);
            fileWriter.append(content);
        }

        /**
         * Example: with logs_0.csv and logs_1.csv present, the loop stops at index 2, so errorFile
         * is logs_2.csv and lastFile is logs_1.csv. logs_1.csv is returned unless it already holds
         * maxFileSize bytes.
         */
        private File getLogFile(@NonNull String dir, @NonNull String name) {
            LogWrapper.requireNonNull(dir);
            LogWrapper.requireNonNull(name);
            File folder = new File(dir);
            if (!folder.exists()) {
                folder.mkdirs();
            }

            int index = 0;
            File errorFile = null;
            File lastFile;
            File tmpFile = new File(folder, String.format("%s_%s.csv", name, index));


            // errorFile ends as the first missing file, lastFile as the one before it
            while (true) {
                lastFile = errorFile;
                errorFile = tmpFile;
                if (!errorFile.exists()) {
                    break;
                }
                index++;
                tmpFile =
                        new File(folder, String.format("%s_%s.csv", name, index));
            }

            // lastFile is null only when index 0 is missing, so the first write creates
            // name_0.csv.
            if (lastFile != null) {
                // the last existing file is full, so start a new one
                if (lastFile.length() >= maxFileSize) {
                    return errorFile;
                }
                return lastFile;
            }

            return errorFile;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            String result = (String) msg.obj;
            FileWriter fileWriter = null;
            File errorFile = getLogFile(tag, "logs");

            try {
                // Each message opens the file in append mode, so earlier entries are kept.
                fileWriter = new FileWriter(errorFile, true);
                writeText(fileWriter, result);
                fileWriter.flush();
                fileWriter.close();
            } catch (IOException ignored) {
                // On an IOException the writer is closed if it was opened, and the error is
                // dropped.
                if (fileWriter != null) {
                    try {
                        fileWriter.flush();
                        fileWriter.close();
                    } catch (IOException ignored1) {
                    }
                }
            }
        }
    }
}
