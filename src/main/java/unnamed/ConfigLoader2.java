/*
 * Base class for loaders that turn an ad code into an UpdateInfo2 and may throw while doing so.
 */
package unnamed;

/**
 * 配置加载
 */
public abstract class ConfigLoader2 {

    public ConfigLoader2() {
    }

    public abstract UpdateInfo2 load(String adCode) throws Exception;
}
