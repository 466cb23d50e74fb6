/*
 * Pairs a feature name with a nullable Boolean flag, where null means unset and reads as disabled.
 */
package unnamed;

import android.text.TextUtils;

/**
 * 功能开关配置
 */
public class FlagConfig {
    public String name;
    public Boolean enabled;

    public boolean isEnabled() {
        if (enabled == null) return false;
        return enabled;
    }

    /**
     * This separates an unset flag from an explicit false, which isEnabled reports the same way.
     */
    public boolean hasEnabledValue() {
        return enabled != null;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A null or empty query never matches, even when the stored name is also empty.
     */
    public boolean matchesName(String name) {
        if (TextUtils.isEmpty(name)) return false;
        return TextUtils.equals(this.name, name);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
