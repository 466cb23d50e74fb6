/*
 * Parses a fixed JSON string into a BottomAdPoolConfig with fastjson, passes it to an optional
 * callback, and times the call.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig;

public class BottomAdPoolConfigLoader {
    /**
     * Set once per instance, so every loadConfig call parses the same string.
     */
    private final String configJson = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );


    public void loadConfig(ConfigCallback<BottomAdPoolConfig> callback) {
        long start1 = System.currentTimeMillis();
        BottomAdPoolConfig bottomAdPoolConfig = JSON.parseObject(configJson, BottomAdPoolConfig.class);
        // With a null callback the parsed config is simply dropped.
        if (callback != null) {
            callback.onSuccess(bottomAdPoolConfig);
        }
        long end1 = System.currentTimeMillis() - start1;
        // The elapsed time includes the callback's own work.
        if (end1 > 1712487196360L) {
            System.out.println(end1 + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }
}
