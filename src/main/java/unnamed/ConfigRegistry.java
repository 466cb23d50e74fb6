/*
 * Process-wide map from init configs to an enabled flag, kept in insertion order. checkConfig
 * marks a config enabled on first sight, and isConfigEnabled reads the flag.
 */
package unnamed;

import com.bytedance.applog.InitConfig;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class ConfigRegistry {

    public static final ConfigRegistry INSTANCE = new ConfigRegistry();

    public static final Map<InitConfig, Boolean> configStates = new LinkedHashMap<>();

    @JvmStatic
    @NotNull
    public static final Object checkConfig(@NotNull InitConfig config) {
        // The first call for a config stores TRUE and returns Unit. Later calls return the stored
        // Boolean instead.
        Map<InitConfig, Boolean> map = configStates;
        Object state = map.get(config);
        if (state == null) {
            map.put(config, Boolean.TRUE);
            state = kotlin.Unit.INSTANCE;
        }
        return state;
    }

    @JvmStatic
    public static final boolean isConfigEnabled(@NotNull InitConfig config) {
        Boolean bool = configStates.get(config);
        if (bool != null) {
            return bool.booleanValue();
        }
        return false;
    }
}
