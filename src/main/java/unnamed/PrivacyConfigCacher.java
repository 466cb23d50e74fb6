/*
 * Pre-caches a privacy text entry for one category while the user has not yet agreed to the
 * privacy policy. It reads a JSON array from assets on a background task and stores a formatted
 * value for the first matching entry in MMKV.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.talratra.guang.pack.bean.PrivacyConfigBean;

import java.util.List;

public class PrivacyConfigCacher {

    /**
     * 预缓存隐私协议类型配置：未同意隐私协议时，异步读取assets中的配置，
     * 缓存categoryIn与category匹配的第一条
     */
    public static void cachePrivacyConfig(String category) {
        long startTime = System.currentTimeMillis();
        // Nothing is read or stored once privacy is agreed, or when the category is null or empty.
        if (!PrivacyPolicyManager.getInstance().isPrivacyAgreed() && !TextUtils.isEmpty(category)) {
            TaskExecutor.runAsync(() -> {
                long asyncStartTime = System.currentTimeMillis();
                // A null read result skips parsing, and nothing is cached.
                String json = ResourceUtils.readAssets2String(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (json != null) {
                    try {
                        List<PrivacyConfigBean> privacyConfigBeans = JSON.parseArray(json, PrivacyConfigBean.class);
                        for (PrivacyConfigBean privacyConfigBean : privacyConfigBeans) {
                            // Null items are skipped. Matching is exact and case-sensitive on
                            // categoryIn, and the break keeps only the first match.
                            if (privacyConfigBean != null && category.equals(privacyConfigBean.categoryIn)) {
                                //组装值并缓存
                                String value = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), privacyConfigBean.categoryOut, privacyConfigBean.content);
                                // Each call writes the same key, so a later match for another
                                // category overwrites the earlier value.
                                MmkvHelper.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .encode(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
                                break;
                            }
                        }
                    } catch (Exception e) {
                        // A parse failure is printed and leaves any earlier cached value
                        // unchanged.
                        e.printStackTrace();
                    }
                }
                long asyncElapsed = System.currentTimeMillis() - asyncStartTime;
                if (asyncElapsed > 1712487196521L) {
                    System.out.println(asyncElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196521L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
