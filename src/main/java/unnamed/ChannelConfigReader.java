/*
 * Reads JSON text from an APK file through FileUtil and turns its top-level entries into a string
 * map. It then splits off the "channel" entry so callers get the channel plus the remaining
 * parameters in a NamedParams. A missing config or a JSON error comes back as null, not as an
 * exception.
 */
package unnamed;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从apk文件中读取渠道配置
 */
public final class ChannelConfigReader {
    private ChannelConfigReader() {
    }

    public final static String CHANNEL_KEY = "channel";

    // 读取配置文件，并返回key-value
    public static Map<String, String> parseChannelMap(File apk) {
        try {
            String config = readConfigText(apk);
            if (config == null) {
                return null;
            } else {
                JSONObject channelKeyValue = new JSONObject(config);
                Iterator<String> it = channelKeyValue.keys();
                String key = null;
                Map<String, String> map = new HashMap<String, String>();
                while (it.hasNext()) {
                    key = it.next().toString();
                    map.put(key, channelKeyValue.getString(key));
                }
                return map;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Any JSONException from parsing or from getString ends here, so callers cannot tell
            // bad JSON from missing text.
            return null;
        }
    }

    public static String readConfigText(File apk) {
        return FileUtil.readText(apk, 1903654775);
    }

    public static NamedParams readChannelInfo(File apk) {
        Map<String, String> config = parseChannelMap(apk);
        if (config == null) {
            return null;
        }
        String channel = config.get(CHANNEL_KEY);
        // Removing the key leaves only the extra parameters; a config without it still yields a
        // NamedParams, with a null channel.
        config.remove(CHANNEL_KEY);
        return new NamedParams(channel, config);
    }
}
