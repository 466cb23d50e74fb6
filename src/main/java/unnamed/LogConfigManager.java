/*
 * Decides whether a log tag should be printed by matching it against an enabled subset of
 * LogConfigE categories. A static default set fills the enabled set when the single instance is
 * created through the Holder class. excludeConfigs rebuilds that set from the defaults minus the
 * given entries, and shouldLog passes a tag that contains the value of any enabled category.
 */
package unnamed;

import com.talratra.guang.base.log.LogConfigE;

import java.util.HashSet;
import java.util.Set;

/**
 * 日志配置管理类
 * 负责管理日志的包含和排除规则
 */
public class LogConfigManager {

    /**
     * 默认需要保留的日志配置
     * 明确定义需要输出的日志类型
     */
    private static final Set<LogConfigE> DEFAULT_CONFIGS = new HashSet<>();

    static {
        // 明确定义允许输出的日志类型
        DEFAULT_CONFIGS.add(LogConfigE.USER_TAG);
        DEFAULT_CONFIGS.add(LogConfigE.AD_LOAD);
        DEFAULT_CONFIGS.add(LogConfigE.AUTO_AD_LOAD);
        DEFAULT_CONFIGS.add(LogConfigE.HIGH_ECPM);
        DEFAULT_CONFIGS.add(LogConfigE.AD_SOURCE);
        DEFAULT_CONFIGS.add(LogConfigE.AD_STATIST_LOG);
        DEFAULT_CONFIGS.add(LogConfigE.AD_STAT_UPLOAD_TAG);
        DEFAULT_CONFIGS.add(LogConfigE.RECORD_AD_SHOW_COUNT);
        DEFAULT_CONFIGS.add(LogConfigE.NET_REQUEST);
        DEFAULT_CONFIGS.add(LogConfigE.INNER_SENSORS_DATA);
        DEFAULT_CONFIGS.add(LogConfigE.WIND_CONTROL);
        DEFAULT_CONFIGS.add(LogConfigE.BEHAVIOR);
        DEFAULT_CONFIGS.add(LogConfigE.PUSH);
        DEFAULT_CONFIGS.add(LogConfigE.AD_LOADER_INTERCEPT);
        DEFAULT_CONFIGS.add(LogConfigE.AD_CACHE_NOTIFY);
        DEFAULT_CONFIGS.add(LogConfigE.AD_CACHE_POOL);
    }

    /**
     * 当前启用的日志配置集合
     */
    private final Set<LogConfigE> enabledConfigs = new HashSet<>();

    private LogConfigManager() {
        // 默认启用所有配置
        enabledConfigs.addAll(DEFAULT_CONFIGS);
    }

    /**
     * 获取单例实例
     */
    public static LogConfigManager getInstance() {
        return Holder.getInstance();
    }

    /**
     * 排除指定的日志配置
     *
     * @param excludeConfigs 需要排除的日志配置
     */
    public void excludeConfigs(LogConfigE[] excludeConfigs) {
        // Rebuilding from the defaults first means exclusions never accumulate. Each call replaces
        // the previous one, and null or an empty array restores every default.
        enabledConfigs.clear();
        enabledConfigs.addAll(DEFAULT_CONFIGS);
        if (excludeConfigs != null) {
            for (LogConfigE config : excludeConfigs) {
                // Removing an entry that is not in the set, including null, changes nothing.
                enabledConfigs.remove(config);
            }
        }
    }

    /**
     * 检查指定标签是否需要输出日志
     *
     * @param tag 日志标签
     * @return 是否需要输出
     */
    public boolean shouldLog(String tag) {
        if (tag == null) return false;

        // The match is by substring, not equality, so a tag passes if any enabled value appears
        // anywhere inside it. If every default has been excluded, the loop finds nothing and every
        // tag returns false.
        for (LogConfigE config : enabledConfigs) {
            if (tag.contains(config.getValue())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Initialization-on-demand holder: INSTANCE is built when Holder is first loaded, and JVM
     * class initialization runs that exactly once.
     */
    public static class Holder {
        private static final LogConfigManager INSTANCE = new LogConfigManager();

        private Holder() {}

        public static LogConfigManager getInstance() {
            return INSTANCE;
        }

    }
}
