/*
 * Stores a JSON config string in an MMKV instance obtained from MmkvHolder, and parses it back
 * into an AdRevenueStats2 with fastjson. saveConfigJson writes it under a fixed key, and
 * loadConfigJson and getConfig read that key back, so getConfig sees only what an earlier save
 * stored.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

/**
 * 存储配置
 */
public class AdConfigStore {

    private static final String CONFIG_STORE_ID = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String CONFIG_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 1. 加载配置
     * 2. 解析配置，解析失败时返回 null
     */
    public static AdRevenueStats2 getConfig() {
        String configModel = loadConfigJson();
        AdRevenueStats2 adConfig;
        try {
            // Any exception thrown while parsing becomes a null result.
            adConfig = JSON.parseObject(configModel, AdRevenueStats2.class);
        } catch (Exception e) {
            adConfig = null;
        }

        return adConfig;
    }

    /**
     * 保存配置json
     */
    public static void saveConfigJson(String configJson) {
        MMKV mmkv = MmkvHolder.getInstance().getMmkv(CONFIG_STORE_ID);
        // If the holder returns no MMKV instance, the save is silently dropped.
        if (mmkv != null) {
            mmkv.encode(CONFIG_KEY, configJson);
        }
    }

    /**
     * 加载存储的配置json
     */
    public static String loadConfigJson() {
        MMKV mmkv = MmkvHolder.getInstance().getMmkv(CONFIG_STORE_ID);
        if (mmkv != null) {
            // An empty string is the fallback when the key has never been written.
            return mmkv.decodeString(CONFIG_KEY, "");
        } else {
            return "";
        }
    }
}
