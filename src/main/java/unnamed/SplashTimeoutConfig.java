/*
 * Holds three configuration strings, persists each one to the default MMKV store and resolves
 * per-user values from them. getTimeout parses the primary config as a JSON array of
 * FirstSplashTimeoutBean and caches the timeout for the group from KeywordMatcher. The backup and
 * fallback configs are delimited key/value/limit lists, which findMatchingSegment scans for the
 * first key KeywordMatcher accepts. It checks any limit against a count from the component
 * provider.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.bean.FirstSplashTimeoutBean;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class SplashTimeoutConfig {

    public static final String keyName;
    static {
        keyName = i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{});
    }

    public String delimiter = i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{});
    /**
     * Resolved timeout cache; -1 makes the next getTimeout call resolve it, and once resolved it
     * is kept, since setPrimaryConfig never resets it.
     */
    private int cachedTimeout = -1;

    // -1 means not resolved yet, -2 means no timeout is configured for the current user group
    public int getTimeout() {
        if (cachedTimeout == -1) {
            if (TextUtils.isEmpty(this.primaryConfig)) {
                // Falls back to the persisted copy when no config was set in this process.
                this.primaryConfig = this.kvStore.decodeString(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            if ((!TextUtils.isEmpty(this.primaryConfig))) {
                List<FirstSplashTimeoutBean> firstSplashTimeoutBeans = null;
                try {
                    // Malformed JSON is swallowed and leaves the list null, which ends as -2.
                    firstSplashTimeoutBeans = JSON.parseArray(this.primaryConfig, FirstSplashTimeoutBean.class);
                } catch (Exception e) {
                }
                if (firstSplashTimeoutBeans != null) {
                    final int currentId = KeywordMatcher.getUserGroup();
                    for (final FirstSplashTimeoutBean item : firstSplashTimeoutBeans) {
                        // The first entry for the user's group wins: entries [{group 3, timeout
                        // 8}, {group 3}] give 8 for group 3. A matched entry with no timeout gives
                        // 5.
                        if (item.userGroup != null && item.userGroup == currentId) {
                            if (item.timeout != null) {
                                cachedTimeout = item.timeout;
                            } else {
                                cachedTimeout = 5;
                            }
                            break;
                        }
                    }
                }
            }
            // No config, unparsable config and no matching group all resolve to -2.
            if (cachedTimeout == -1) {
                cachedTimeout = -2;
            }
        }
        return cachedTimeout;
    }

    public boolean hasTimeout() {
        final int timeout = this.getTimeout();
        // Any resolved value other than -2 counts as a timeout, including the default 5.
        if (timeout != -2) {
            return true;
        } else {
            return false;
        }
    }

    public static class InstanceHolder {

        private static final SplashTimeoutConfig INSTANCE;
        static {
            INSTANCE = new SplashTimeoutConfig();
        }

        private InstanceHolder() {
        }

        public static SplashTimeoutConfig getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Reads only the in-memory backup config, which this class sets only in setBackupConfig;
     * before that call the result is null.
     */
    public String getBackupSegment() {
        return this.findMatchingSegment(this.backupConfig);
    }

    public void setBackupConfig(final String backupConfig) {
        // Null or empty input is ignored, so these setters cannot clear a stored config.
        if (!TextUtils.isEmpty(backupConfig)) {
            this.backupConfig = backupConfig;
            this.kvStore.encode(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}), backupConfig);
        }
    }

    // Returns the value of the first entry whose key matches; an entry with a limit only
    // matches while its count stays below that limit, otherwise null is returned.
    public String findMatchingSegment(final String config) {
        if (config != null) {
            // Scanning stops at the first segment with a matching key; later segments are reached
            // only when a key does not match or a segment has fewer than two parts.
            final String[] segments = config.split(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
            for (int length = segments.length, i = 0; i < length; ++i) {
                final String[] parts = segments[i].split(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
                if (parts.length > 1) {
                    final String key = parts[0];
                    final String value = parts[1];
                    if (KeywordMatcher.matches(key)) {
                        if (parts.length > 2) {
                            // A non-numeric third part throws NumberFormatException out of this
                            // method.
                            final int limit = Integer.parseInt(parts[2]);
                            final String limitLog = i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}) + value + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}) + limit;
                            final int count = ComponentManager.Companion.getInstance().getComponentProvider().getCount(value);
                            final String countLog = i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}) + value + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}) + count;
                            // With limit 3, a count of 2 returns the value, while a count of 3
                            // returns null without trying later segments.
                            if (count < limit) {
                                return value;
                            }
                            final String exceededLog = i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}) + value + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{});
                            return null;
                        }
                        final String matchedLog = i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}) + value + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{});
                        return value;
                    }
                }
            }
        }
        return null;
    }

    public String getFallbackSegment() {
        return this.findMatchingSegment(this.fallbackConfig);
    }

    public void setFallbackConfig(final String fallbackConfig) {
        if (!TextUtils.isEmpty(fallbackConfig)) {
            this.fallbackConfig = fallbackConfig;
            this.kvStore.encode(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}), fallbackConfig);
        }
    }

    /**
     * Compares the user group, as a string, with each delimited id; empty input and any exception
     * during the split or comparison both give false.
     */
    private boolean containsCurrentId(final String ids) {
        if (TextUtils.isEmpty(ids)) {
            return false;
        }
        final String currentId = String.valueOf(KeywordMatcher.getUserGroup());
        try {
            for (final String id : ids.split(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}))) {
                if (currentId.equals(id)) {
                    return true;
                }
            }
        } catch (Exception ex) {
        }
        return false;
    }

    public void setPrimaryConfig(final String config) {
        if (!TextUtils.isEmpty(config)) {
            this.primaryConfig = config;
            this.kvStore.encode(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}), config);
        }
    }

    private SplashTimeoutConfig() {
        this.defaultTimeout = -2;
        this.kvStore = MMKV.defaultMMKV();
    }

    private String primaryConfig;
    private final MMKV kvStore;
    private String backupConfig;
    private String fallbackConfig;
    private final int defaultTimeout;
    private static final SplashTimeoutConfig INSTANCE;
    static {
        // Creating the holder's instance on first use and copying it here makes both getInstance
        // methods return the same object.
        INSTANCE = InstanceHolder.getInstance();
    }

    public static SplashTimeoutConfig getInstance() {
        return SplashTimeoutConfig.INSTANCE;
    }
}
