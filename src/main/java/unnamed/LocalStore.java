/*
 * Declares keyed storage of PositionConfigHolder entries, with a per-key limit, which must be
 * initialised with a Context and can be checked for a key.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 本地数据存储管理
 */
public interface LocalStore {

    /**
     * 获取指定 key 的配置对象（允许新建）
     */
    @NonNull
    PositionConfigHolder getEntry(String key, boolean createIfAbsent);

    /**
     * Sets the limit used for this key's entry.
     */
    void setLimit(String key, int limit);

    /**
     * 获取指定 key 的配置对象（带限制数量）
     */
    @NonNull PositionConfigHolder getEntryWithLimit(String key, int limit);

    /**
     * 初始化存储环境
     */
    void init(Context context);

    /**
     * 检查是否存在指定 key
     */
    boolean contains(String key);
}
