/*
 * Finds the installed package file through the Context's ApplicationInfo.sourceDir and passes it
 * to ChannelConfigReader, which returns either a NamedParams or a string map. getApkPath is the
 * only source of that path. getApkInfo and getApkMetadata return null when the path is null or
 * empty. getApkInfoValue, getApkChannel and getApkMetadataValue are built on those two and each
 * extracts a single value. Each static method times itself, and its finally block prints the
 * elapsed time only when it exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Map;

public final class ApkInfoUtils {
   private ApkInfoUtils() {
   }

   /**
    * Returns readChannelInfo for the package file, or null when no path is found. There is no
    * catch block, so an exception from the reader reaches the caller after the finally block runs.
    */
   @Nullable
   public static NamedParams getApkInfo(@NonNull Context context) {
      long startTime = System.currentTimeMillis();

      NamedParams info;
      try {
         String path = getApkPath(context);
         if (!TextUtils.isEmpty(path)) {
            info = ChannelConfigReader.readChannelInfo(new File(path));
            return info;
         }

         info = null;
      } finally {
         // The finally block runs on the early return as well as the fall-through, so every exit
         // is timed.
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1712487198694L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
         }

      }

      return info;
   }

   /**
    * Returns sourceDir, or null when ApplicationInfo is null. The catch of Throwable means callers
    * see null instead of an exception if the lookup fails.
    */
   @Nullable
   private static String getApkPath(@NonNull Context context) {
      long startTime = System.currentTimeMillis();

      String path;
      try {
         ApplicationInfo applicationInfo = context.getApplicationInfo();
         if (applicationInfo == null) {
            return null;
         }

         path = applicationInfo.sourceDir;
         return path;
      } catch (Throwable e) {
         path = null;
      } finally {
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1712487198694L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
         }

      }

      return path;
   }

   /**
    * Works like getApkInfo but returns parseChannelMap's result, so both methods depend on the
    * same path lookup.
    */
   @Nullable
   public static Map<String, String> getApkMetadata(@NonNull Context context) {
      long startTime = System.currentTimeMillis();

      Map<String, String> metadata;
      try {
         String path = getApkPath(context);
         if (!TextUtils.isEmpty(path)) {
            metadata = ChannelConfigReader.parseChannelMap(new File(path));
            return metadata;
         }

         metadata = null;
      } finally {
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1712487198694L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
         }

      }

      return metadata;
   }

   /**
    * Returns defaultValue only when getApkInfo yields null. When info exists, its getName() is
    * returned even if that name is null.
    */
   @Nullable
   public static String getApkInfoValue(@NonNull Context context, @NonNull String defaultValue) {
      long startTime = System.currentTimeMillis();

      String value;
      try {
         NamedParams info = getApkInfo(context);
         if (info == null) {
            return defaultValue;
         }

         value = info.getName();
      } finally {
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1712487198694L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
         }

      }

      return value;
   }

   /**
    * Passes a null default, so the result is null whenever no channel info can be read.
    */
   @Nullable
   public static String getApkChannel(@NonNull Context context) {
      long startTime = System.currentTimeMillis();

      String channel;
      try {
         channel = getApkInfoValue(context, null);
      } finally {
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1712487198694L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
         }

      }

      return channel;
   }

   /**
    * Returns null either when no map could be read or when the map has no entry for key, because
    * Map.get returns null for a missing key.
    */
   @Nullable
   public static String getApkMetadataValue(@NonNull Context context, @NonNull String key) {
      long startTime = System.currentTimeMillis();

      String value;
      try {
         Map<String, String> metadata = getApkMetadata(context);
         if (metadata == null) {
            return null;
         }

         value = metadata.get(key);
      } finally {
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1712487198694L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
         }

      }

      return value;
   }
}
