/*
 * Both paths stay null until refresh runs with a context, and each later refresh overwrites them.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * The app's storage places, worked out from the application once it is known.
 */
public final class StorageConstants {

    private StorageConstants() {
    }

    public static final class StorageDirs {

        /** The app's data folder (downloads go here). */
        public static String DATA_DIR;

        /** The file named after the package, in the data folder, that log lines are added to. */
        public static String packageDir;

        private StorageDirs() {
        }

        public static void refresh(Context context) {
            File dir = context.getExternalFilesDir(null);
            // getExternalFilesDir gives null when shared storage is unavailable, so the internal
            // files folder is used instead. packageDir then lies under that folder, e.g.
            // files-folder/package-name.
            if (dir == null) {
                dir = context.getFilesDir();
            }
            DATA_DIR = dir.getPath();
            packageDir = new File(dir, context.getPackageName()).getPath();
        }
    }
}
