/*
 * Keeps one eagerly built instance; getContext reads SdkCore's application on every call rather
 * than storing it.
 */
package unnamed;

import android.content.Context;

/**
 * 应用更新的入口: 给更新模块提供应用的上下文
 */
public final class UpdateManager {
    private static final UpdateManager INSTANCE = new UpdateManager();

    private UpdateManager() {
    }

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return SdkCore.getApplication();
    }
}
