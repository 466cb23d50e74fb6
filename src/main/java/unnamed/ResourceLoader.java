/*
 * Collects the Baidu SDK's start-up values through chained setters and starts the SDK in load;
 * isReady turns true once load has finished.
 */
package unnamed;

import android.content.Context;

import com.baidu.mobads.sdk.api.BDAdConfig;

/**
 * 百度 SDK 的启动参数：应用 ID（key）、应用名与超时；{@link #load} 以此初始化 SDK
 */
public final class ResourceLoader {

    private final String key;
    private String name;
    private int timeout;
    private boolean ready;

    public ResourceLoader(String key) {
        this.key = key;
    }

    public ResourceLoader withTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public ResourceLoader withName(String name) {
        this.name = name;
        return this;
    }

    public void load(Context context) {
        // The builder gets the application context rather than the caller's context, and the name
        // is still null here if withName was never called.
        new BDAdConfig.Builder().setAppName(name).setAppsid(key).build(context.getApplicationContext()).init();
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }
}
