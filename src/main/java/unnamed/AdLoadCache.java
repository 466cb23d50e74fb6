/*
 * Keeps per-position load timestamps and per-position-type, per-platform time limits, and decides
 * whether an earlier load is still within its limit. loadConfig rebuilds the limit table and
 * recordLoadTime stamps a position id with the monotonic clock. isLoadValid compares the age of
 * that stamp against the seconds returned by getConfiguredTimeout, and isConfigured uses the same
 * lookup only to ask whether a limit applies. Both tables are static and shared by every caller,
 * so loadConfig must run before a lookup can find a limit, and recordLoadTime must run before a
 * load can count as valid.
 */
package unnamed;

import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdLoadCache {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Maps a position id to SystemClock.elapsedRealtime() in milliseconds at its last recorded
     * load; recording the same id again overwrites the earlier stamp. This table is keyed by
     * position id, while configs is keyed by position type.
     */
    private static final Map<String, Long> loadTimes = new HashMap<>();
    // position type -> platform -> limit
    private static final Map<String, Map<String, AdConfig5.PlatformLimit>> configs = new HashMap<>();


    /**
     * Returns false when no load was recorded for the loader's position id. Otherwise the load is
     * valid while its age in milliseconds is at most the configured limit: a limit of 30 seconds
     * gives 30000 ms, so a load stamped 12000 ms ago is valid and one stamped 31000 ms ago is not.
     */
    public static boolean isLoadValid(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        Long loadTime = loadTimes.get(loader.getPositionId());
        if (loadTime == null) {
            LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196352L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        Integer limitedSeconds = getConfiguredTimeout(loader, true);
        // When no limit applies, the window is 0 ms, so the load counts as valid only if no time
        // has passed since the stamp. Multiplying by 1000L makes the product a long.
        long loadValidMillis = (limitedSeconds == null) ? 0L : limitedSeconds * 1000L;
        // elapsedRealtime is monotonic and keeps counting through sleep, so wall-clock changes do
        // not alter the age; it must be the same clock that recordLoadTime uses.
        long loadDeltaMillis = SystemClock.elapsedRealtime() - loadTime;
        boolean loadValid = loadDeltaMillis <= loadValidMillis;

        LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loadDeltaMillis + StringDecoder.decode(new byte[]{}, new byte[]{}) + loadValidMillis + StringDecoder.decode(new byte[]{}, new byte[]{}) + loadValid);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196352L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loadValid;
    }

    /**
     * Resolves the limit in seconds by looking up the loader's position type in configs and then
     * its source SDK name. Returns null when the table is empty, when the type has no platform map
     * or an empty one, when the platform has no entry, or when the loader bids (client or server
     * side) and the entry does not cover bidding. printLog only turns the debug logging on or off;
     * the result is the same either way.
     */
    public static Integer getConfiguredTimeout(AdLoader loader, boolean printLog) {
        long startTime = System.currentTimeMillis();
        if (isConfigEmpty()) {
            if (printLog)
                LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId());
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196352L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // Position types are stored as strings taken from the config, so the loader's type goes
        // through String.valueOf to match those keys.
        final String positionType = String.valueOf(loader.getPositionType());
        final String platform = loader.getSource().getSdkName();
        final boolean bidding = loader.isBidding() || loader.isServerBidding();

        Map<String, AdConfig5.PlatformLimit> platformMap = configs.get(positionType);
        if (platformMap == null || platformMap.size() == 0) {
            if (printLog)
                LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId());
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196352L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        AdConfig5.PlatformLimit limit = platformMap.get(platform);
        if (limit == null) {
            if (printLog)
                LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId());
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196352L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // A limit covers a bidding loader only when limitedBidding is set; a loader that does not
        // bid passes this check whatever the flag is.
        if (!limit.limitedBidding && bidding) {
            if (printLog)
                LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId());

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196352L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        if (printLog)
            LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + StringDecoder.decode(new byte[]{}, new byte[]{}) + limit.limitedTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId());
        Integer time = limit.limitedTime;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196352L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return time;
    }

    /**
     * Stamps the loader's position id with the current monotonic time and replaces any earlier
     * stamp, which restarts the window that isLoadValid checks.
     */
    public static void recordLoadTime(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        final String typeId = loader.getPositionId();
        loadTimes.put(typeId, SystemClock.elapsedRealtime());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196352L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Replaces the whole limit table. It is cleared first, so a null config or null
     * impressionLimits leaves no limits, and every lookup then returns null. Each position entry
     * gets a fresh platform map: a platform listed twice keeps its last entry, and a position type
     * listed twice replaces the earlier map.
     */
    public static void loadConfig(AdConfig5 config) {
        long startTime = System.currentTimeMillis();
        LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        configs.clear();

        if (config != null) {
            List<AdConfig5.AdPositionLimit> impressionLimits = config.impressionLimits;
            if (impressionLimits != null) {
                for (AdConfig5.AdPositionLimit positionLimit : impressionLimits) {
                    Map<String, AdConfig5.PlatformLimit> platformMap = new HashMap<>();
                    for (AdConfig5.PlatformLimit platformLimit : positionLimit.platformLimits) {
                        platformMap.put(platformLimit.limitedPlatform, platformLimit);
                    }
                    LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionLimit.adPositionType);
                    configs.put(positionLimit.adPositionType, platformMap);
                }
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196352L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True when getConfiguredTimeout finds a limit for this loader; this runs the same lookup with
     * logging turned off.
     */
    public static boolean isConfigured(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        boolean configured = getConfiguredTimeout(loader, false) != null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196352L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return configured;
    }

    /**
     * Checked first, so an empty table returns before any key is built from the loader.
     */
    private static boolean isConfigEmpty() {
        long startTime = System.currentTimeMillis();
        boolean empty = configs.size() == 0;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196352L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return empty;
    }
}
