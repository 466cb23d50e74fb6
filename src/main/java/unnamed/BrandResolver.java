/*
 * Resolves the app's channel id as a string and caches it in the static channel field. resolve
 * first asks ApkInfoUtils2. If that is empty, it scans the installed APK's zip entries for a name
 * with a decoded prefix and takes the second piece of that name. A value that does not parse as an
 * integer is replaced by a MediaStoreProps entry in debug builds, then by the default channel.
 * saveChannelId separately stores an int channel in default SharedPreferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class BrandResolver {


    /**
     * Preference key used by putChannelId and loadChannelId for the int channel.
     */
    private static final String CHANNEL_KEY =StringDecoder.decode(new byte[]{}, new byte[]{});
    private static int defaultChannel = ChannelConfig.DEFAULT_CHANNEL;

    public static void saveChannelId(Context mContext, int channel){
        // -1 means no channel was given, so ChannelConfig's default is stored instead.
        if(channel == -1) {
            putChannelId(mContext, defaultChannel);
        }
        else {
            putChannelId(mContext, channel);
        }

    }

    public static String channel;


    private static void putChannelId(Context mContext, int channel){
      SharedPreferences prefs = PreferenceManager
              .getDefaultSharedPreferences(mContext);
      SharedPreferences.Editor editor = prefs.edit();
      editor.putInt(CHANNEL_KEY, channel);
        editor.apply();
    }

    /**
     * Holds the last matching APK entry name. scanApkChannel sets it to "" when nothing matched,
     * so it is non-null after one scan and the scan does not repeat.
     */
    private static String  channelEntry;

    private static int loadChannelId(Context mContext){
      SharedPreferences prefs = PreferenceManager
              .getDefaultSharedPreferences(mContext);
      return prefs.getInt(CHANNEL_KEY, defaultChannel);
    }


    /**
     * 获取渠道号
     * @param mContext
     * @return
     */
    public static String resolve(Context mContext){

        if(!TextUtils.isEmpty(channel)) {
            return channel;
        }
        else {
            channel = ApkInfoUtils2.getChannel(mContext);
          if(TextUtils.isEmpty(channel)) {
            if (channelEntry == null) {
              scanApkChannel(mContext);
            }
            // The channel is the second piece after splitting on a decoded separator. Fewer than
            // two pieces leaves it empty.
            String[] arr = channelEntry.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            channel = "";
            if (arr.length >= 2) {
              channel = arr[1];
            }
          }

            try {
                // Only a numeric channel is kept as is. An empty or null value also throws here
                // and falls through to the fallbacks.
                Integer.parseInt(channel);
            } catch (Exception e) {
                if (DebugConfig.isDebug()){
                  channel = MediaStoreProps.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                }
                if (TextUtils.isEmpty(channel)){
                  channel = String.valueOf(defaultChannel);
                }
            }
            return channel;
        }
    }

  /**
   * 扫描apk包，获取渠道名称
   */
  private static synchronized void scanApkChannel(Context mContext) {
    String apkPath = mContext.getApplicationInfo().sourceDir;
    ZipFile zipFile = null;
    String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
    try {
      zipFile = new ZipFile(apkPath);
      Enumeration<? extends ZipEntry> entries = zipFile.entries();
      while (entries.hasMoreElements()) {
        String elementName = entries.nextElement().getName();
        // An entry containing a decoded marker ends the scan through the catch. Matches recorded
        // before that entry stay in channelEntry.
        if(elementName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))){
          throw new Exception(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Later matches overwrite earlier ones, so the last match in zip order wins.
        if (elementName.startsWith(prefix)) {
          channelEntry = elementName;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (zipFile != null) {
        try {
          zipFile.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      if(channelEntry == null)
      channelEntry = "";
    }
  }

}
