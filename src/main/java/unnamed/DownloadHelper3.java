/*
 * Static entry points for loading a named native library. Every loadLibrary overload fills a
 * missing version or callback with null and hands the call to a fresh DownloadBuilder's start.
 * log, force and recursively each return a fresh builder after one configuration call, so a caller
 * can chain further settings before starting it. The nested interfaces declare the loader
 * abstraction, the extraction hook that is given the builder, and the result and message callbacks
 * the builder accepts.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public class DownloadHelper3 {

    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private DownloadHelper3() {
    }

    public static void loadLibrary(Context context, String library, ResultCallback callback) {
        loadLibrary(context, library, null, callback);
    }

    public static void loadLibrary(Context context, String library, String version) {
        loadLibrary(context, library, version, null);
    }

    public static void loadLibrary(Context context, String library) {
        loadLibrary(context, library, null, null);
    }

    /**
     * Each call builds a new DownloadBuilder, so no configuration carries over between calls; a
     * null version or callback is passed on unchanged.
     */
    public static void loadLibrary(Context context, String library, String version, ResultCallback callback) {
        new DownloadBuilder().start(context, library, version, callback);
    }

    public static DownloadBuilder log(MessageCallback callback) {
        return new DownloadBuilder().setMessageCallback(callback);
    }

    /**
     * Returns a new builder, so the settings made by this chain apply only to that builder until
     * start is called on it.
     */
    public static DownloadBuilder force() {
        return new DownloadBuilder().configureTask();
    }

    public static DownloadBuilder recursively() {
        return new DownloadBuilder().configure();
    }

    /**
     * Covers platform library loading: supported ABIs, name mapping in both directions, and
     * loading by path or by name.
     */
    public interface NativeLibraryLoader {
        String[] getSupportedAbis();

        String mapLibraryName(String libraryName);

        String unmapLibraryName(String mappedLibraryName);

        void loadPath(String libraryPath);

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
