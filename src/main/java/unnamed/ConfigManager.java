/*
 * Keeps a process-wide timeout and a stored integer, both backed by an MMKV store and cached in
 * fields. The timeout comes from a JSON list of ad configs. updateFromJson parses and applies the
 * list at once and saves the raw JSON on a background executor. When no timeout is cached yet,
 * getTimeout re-parses the saved JSON. A config's timeout applies when one of its user groups
 * matches KeywordMatcher; if none matches, 12000 ms is returned.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class ConfigManager {
    private static final int DEFAULT_TIMEOUT_MS = 12000;
    private static final String KEY_TIMEOUT_SOURCE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CACHE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_STORED_VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * -1 means no timeout has been derived yet, and getTimeout treats it as the signal to re-read
     * the saved JSON.
     */
    private int cachedTimeout = -1;
    /**
     * Null until the first read or write; after that, calls are served from this field without
     * touching the store.
     */
    private Integer cachedValue;
    private final MMKV store;

    /**
     * The instance is created when this holder class is first initialized, which the JVM does
     * lazily and thread-safely on the first getInstance call.
     */
    public static final class SingletonHolder {
        private static final ConfigManager INSTANCE = new ConfigManager();

        private SingletonHolder() {
        }

        public static ConfigManager get() {
            return INSTANCE;
        }
    }

    /**
     * Opens the MMKV instance once; every read and write in this class goes through it.
     */
    private ConfigManager() {
        MmkvHolder instance = MmkvHolder.getInstance();
        String mmkvId = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.store = instance.getMmkv(mmkvId);
    }

    /**
     * Walks every config and stops at the first matching group within each one, so a later
     * matching config overwrites an earlier one. For example, matching configs of 5 s then 8 s
     * leave 8000. If no group matches, the cached timeout is left unchanged.
     */
    private void applyConfigs(List<AdLoadManager3.AdConfig> list) {
        for (AdLoadManager3.AdConfig config : list) {
            String[] splitUserGroups = config.splitUserGroups();
            int length = splitUserGroups.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                String group = splitUserGroups[i];
                if (KeywordMatcher.matches(group)) {
                    // Configs give seconds and callers receive milliseconds, so 5 becomes 5000.
                    this.cachedTimeout = config.timeoutSeconds * 1000;
                    break;
                }
                i++;
            }
        }
    }

    /**
     * A failure to persist is swallowed; the timeout already applied in memory stays in effect for
     * this process.
     */
    private void cacheJson(String str) {
        try {
            this.store.encode(CACHE_KEY, str);
        } catch (Exception e) {
        }
    }

    public static ConfigManager getInstance() {
        return SingletonHolder.get();
    }

    public int getStoredValue() {
        if (this.cachedValue == null) {
            // A missing key yields -1, which is then cached like any other value.
            this.cachedValue = Integer.valueOf(this.store.decodeInt(KEY_STORED_VALUE, -1));
        }
        return this.cachedValue.intValue();
    }

    public int getTimeout() {
        // Reloads from the store only while no timeout is cached; once set, the field is reused.
        // Saved JSON that fails to parse is ignored and leads to the default.
        if (this.cachedTimeout == -1) {
            String cached = this.store.decodeString(CACHE_KEY, "");
            if (!TextUtils.isEmpty(cached)) {
                try {
                    List<AdLoadManager3.AdConfig> configs = JSON.parseArray(cached, AdLoadManager3.AdConfig.class);
                    if (configs != null) {
                        applyConfigs(configs);
                    }
                } catch (Exception e) {
                }
            }
        }
        // Also reached when the saved JSON matched no group, so the default is returned and the
        // store is re-parsed on every call.
        if (this.cachedTimeout == -1) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return DEFAULT_TIMEOUT_MS;
        }
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.cachedTimeout
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        return this.cachedTimeout;
    }

    public void setStoredValue(int i) {
        this.cachedValue = Integer.valueOf(i);
        this.store.encode(KEY_STORED_VALUE, i);
    }

    public void updateFromJson(String str) {
        // Empty input is ignored entirely and does not overwrite the previously saved JSON.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        try {
            List<AdLoadManager3.AdConfig> configs = JSON.parseArray(str, AdLoadManager3.AdConfig.class);
            if (configs != null) {
                applyConfigs(configs);
            }
        } catch (Exception e) {
        }
        // The raw string is saved even when parsing failed or matched nothing, so a later
        // getTimeout with nothing cached re-parses whatever was received last.
        BackgroundExecutor.getInstance().execute(() -> {
            cacheJson(str);
        });
    }
}
