package unnamed;

import android.content.Context;

import java.io.File;

public class DownloadHelper3 {

    private DownloadHelper3() {
    }

    public static void downloadWithCallback(Context context, String url, ResultCallback callback) {
        download(context, url, null, callback);
    }

    public static void downloadTo(Context context, String url, String targetPath) {
        download(context, url, targetPath, null);
    }

    public static void downloadSimple(Context context, String url) {
        download(context, url, null, null);
    }

    public static void download(Context context, String url, String targetPath, ResultCallback callback) {
        new DownloadBuilder().start(context, url, targetPath, callback);
    }

    public static DownloadBuilder builderWithListener(MessageCallback callback) {
        return new DownloadBuilder().setMessageCallback(callback);
    }

    public static DownloadBuilder newTaskBuilder() {
        return new DownloadBuilder().configureTask();
    }

    public static DownloadBuilder newBuilder() {
        return new DownloadBuilder().configure();
    }

    public interface NativeLibraryLoader {
        String[] getLibraryNames();

        String getLibraryPath(String libraryName);

        String resolveLibraryName(String libraryName);

        void markLoaded(String libraryName);

        void loadLibrary(String libraryName);
    }

    public interface ExtractCallback {
        void onExtract(Context context, String[] libraryNames, String abiName, File targetDir, DownloadBuilder builder);
    }

    public interface ResultCallback {
        void success();

        void error(Throwable throwable);
    }

    public interface MessageCallback {
        void message(String message);
    }
}
