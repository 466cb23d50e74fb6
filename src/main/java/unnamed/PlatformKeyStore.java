/*
 * Keeps per-platform credentials (app key, secure key, partner and app id) in memory and mirrors
 * them to an MMKV store as JSON. The single instance is built lazily, and its constructor loads
 * and parses the saved JSON once. update replaces both the map and the saved copy. Each getter
 * looks up the entry for the platform joined directly with the type. It falls back to the caller's
 * default when the map, the entry or that field is missing or empty.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.content.base.model.ContentPlatform;
import com.talratra.guang.content.base.model.ContentPlatformKey;
import com.talratra.guang.content.base.model.ContentPlatformType;

import java.util.Map;

/**
 * 内容平台密钥配置保存
 */
public final class PlatformKeyStore {

    /**
     * Opened through MmkvHelper with a decoded store name. Values written by update are read back
     * by the constructor.
     */
    private final MMKV kvStore;
    /**
     * Replaced as a whole by update. It may be null if the stored JSON parses to null, and the
     * getters treat that as no entries.
     */
    private Map<String, ContentPlatformKey> platformKeys;
    /**
     * Declared volatile so that the double-checked lock in getInstance hands other threads a fully
     * built store.
     */
    private static volatile PlatformKeyStore instance = null;

    private PlatformKeyStore() {
        kvStore = MmkvHelper.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        String defaultJson = StringDecoder.decode(new byte[]{}, new byte[]{});
        // When nothing has been saved under the key yet, the decoded default JSON is parsed
        // instead.
        String json = kvStore.getString(key, defaultJson);
        // The Gson TypeToken only supplies the generic Map<String, ContentPlatformKey> type, so
        // that fastjson builds ContentPlatformKey values rather than plain maps.
        platformKeys = JSON.parseObject(json, new TypeToken<Map<String, ContentPlatformKey>>() {
        }.getType());
    }

    public static PlatformKeyStore getInstance() {
        long start = System.currentTimeMillis();
        try {
            // The first check skips locking once the instance exists. The second check, inside the
            // lock, stops two threads that both saw null from each creating an instance.
            if (instance == null) {
                synchronized (PlatformKeyStore.class) {
                    if (instance == null) {
                        instance = new PlatformKeyStore();
                    }
                }
            }
            return instance;
        } finally {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1712487201787L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public String getPlatformKey(@ContentPlatform String platform, @ContentPlatformType String type, String defaultKey) {
        long start = System.currentTimeMillis();
        try {
            // The lookup key is plain concatenation: platform "x" and type "y" give "xy". update
            // must therefore store entries under the same joined strings.
            ContentPlatformKey key = platformKeys == null ? null : platformKeys.get(platform + type);
            // TextUtils.isEmpty covers both null and "", so a stored empty appKey also yields
            // defaultKey.
            if (key == null || TextUtils.isEmpty(key.appKey)) {
                return defaultKey;
            }
            return key.appKey;
        } finally {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1712487201787L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public String getAppSecureKey(@ContentPlatform String platform, @ContentPlatformType String type, String defaultKey) {
        long start = System.currentTimeMillis();
        try {
            ContentPlatformKey key = platformKeys == null ? null : platformKeys.get(platform + type);
            if (key == null || TextUtils.isEmpty(key.appSecureKey)) {
                return defaultKey;
            }
            return key.appSecureKey;
        } finally {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1712487201787L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public String getAppPartner(@ContentPlatform String platform, @ContentPlatformType String type, String defaultKey) {
        long start = System.currentTimeMillis();
        try {
            ContentPlatformKey key = platformKeys == null ? null : platformKeys.get(platform + type);
            if (key == null || TextUtils.isEmpty(key.appPartner)) {
                return defaultKey;
            }
            return key.appPartner;
        } finally {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1712487201787L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public String getAppId(@ContentPlatform String platform, @ContentPlatformType String type, String defaultKey) {
        long start = System.currentTimeMillis();
        try {
            ContentPlatformKey key = platformKeys == null ? null : platformKeys.get(platform + type);
            if (key == null || TextUtils.isEmpty(key.appId)) {
                return defaultKey;
            }
            return key.appId;
        } finally {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1712487201787L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void update(Map<String, ContentPlatformKey> keys) {
        long start = System.currentTimeMillis();
        try {
            // The caller's map is kept by reference. Later changes the caller makes to it show up
            // in lookups but are not saved until update runs again.
            platformKeys = keys;
            String key = StringDecoder.decode(new byte[]{}, new byte[]{});
            String json = JSON.toJSONString(keys);
            // Written under the same decoded key the constructor reads, so a later process loading
            // the store sees these keys.
            kvStore.putString(key, json);
        } finally {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1712487201787L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
