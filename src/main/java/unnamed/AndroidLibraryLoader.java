/*
 * Implements DownloadHelper3's native library loader for Android. It maps between short names and
 * file names, loads libraries through System.load or System.loadLibrary, and reports the device
 * ABIs.
 */
package unnamed;

import android.os.Build;

public final class AndroidLibraryLoader implements DownloadHelper3.NativeLibraryLoader {
  @Override
  public String unmapLibraryName(String strippedLibraryName) {
    // Drops three characters from each end, so "libfoo.so" becomes "foo". Input shorter than six
    // characters makes substring throw.
    return strippedLibraryName.substring(3, strippedLibraryName.length() - 3);
  }

  @Override
  public void loadPath(String mappedLibraryFilename) {
    System.load(mappedLibraryFilename);
  }

  @Override
  public String[] getSupportedAbis() {
    String libraryNames[];
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
        && Build.SUPPORTED_ABIS.length > 0) {
      libraryNames = Build.SUPPORTED_ABIS;
    } else if (!StringUtils3.isEmpty(Build.CPU_ABI2)) {
      String libraryNamesInternal[] = {Build.CPU_ABI, Build.CPU_ABI2};
      libraryNames = libraryNamesInternal;
    } else {
      String libraryNamesInternal[] = {Build.CPU_ABI};
      libraryNames = libraryNamesInternal;
    }
    return libraryNames;
  }

  @Override
  public String mapLibraryName(String name) {
    // Any name starting with "lib" is returned unchanged. Any other name gets the platform's
    // prefix and suffix.
    return name.startsWith("lib") && name.endsWith("") ? name : System.mapLibraryName(name);
  }

  @Override
  public void loadLibrary(String path) {
    System.loadLibrary(path);
  }
}
