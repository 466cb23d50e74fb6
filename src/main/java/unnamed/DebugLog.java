/*
 * Writes debug messages to the Android log under one fixed tag; logIf writes only when its flag is
 * true.
 */
package unnamed;

import android.util.Log;

public class DebugLog {

  private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

  public static void logIf(String message, boolean logger) {
    if (logger) {
      log(message);
    }
  }

  public static void log(String message) {
    Log.d(TAG, message);
  }
}
