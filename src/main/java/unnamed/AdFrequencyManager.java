/*
 * Decides per ad placement whether a limit applies, using a JSON list of placement configs.
 * recordShow parses new JSON into configMap and persists the raw text to MMKV on a background
 * executor. getConfigMap restores the map lazily from that stored text on first use. isRestricted
 * looks up the placement, splits its dayAndTimes into a day limit and a count, and measures
 * calendar days since the user's login time. It then compares the result with
 * AppSettings.getCounter(); a missing map, a missing placement or a parse failure yields false.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdFrequencyManager {
    private static final String reservedText = StringDecoder.decode(new byte[]{},
            new byte[]
                    {});;
    /**
     * Placement-to-config map. It stays null until a parse gets a non-empty device id and a
     * non-null list, so getConfigMap reads storage again on each call until then.
     */
    private Map<String, AdConfig> configMap = null;
    private static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + AdFrequencyManager.class.getSimpleName();
    private final MMKV storage = MmkvHolder.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]
            {}));

    /**
     * Runs on the background executor from recordShow. A write failure is swallowed, so the
     * in-memory map can hold configs that are not stored for the next load.
     */
    private void saveConfig(String json) {
        try {
            storage.encode(cacheKey, json);
        } catch (Exception e) {

        }
    }

    public static AdFrequencyManager getInstance() {
        return AdFrequencyManager.InstanceHolder.getInstance();
    }


    /**
     * The stored JSON is read with an empty default. If parsing produces no list or throws,
     * configMap stays null and the next call repeats the read.
     */
    private Map<String, AdConfig> getConfigMap() {
        if (configMap == null) {
            String saved = storage.decodeString(cacheKey, "");
            parseConfigs(saved);
        }
        return configMap;
    }

    /**
     * 解析配置，并确认是否命中该用户分组
     */
    private void parseConfigs(String configs) {
        // Without a device id no group can be checked, so the method returns and leaves the
        // previous configMap in place.
        String deviceId = DeviceInfoHelper.getOaidOrFallback(AppHelper.getApplication());
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        if (configs == null) {
            return;
        }
        try {
            List<AdConfig> list = JSON.parseArray(configs, AdConfig.class);
            if (list == null) {
                return;
            }
            // The old map is replaced only after a list has been parsed. An exception partway
            // through the loop leaves the partly filled new map in place. A later config for the
            // same placement overwrites an earlier one.
            configMap = new HashMap<>();
            for (AdConfig adConfig : list) {
                String[] groups = adConfig.getUserGroups();
                if (groups == null) {
                    continue;
                }
                for (String group : groups) {
                    // A config is kept if any one of its groups matches. Several matches only put
                    // the same entry again.
                    if (KeywordMatcher.matches(group)) {
                        configMap.put(adConfig.adPlacement, adConfig);
                    }
                }
            }

        } catch (Exception e) {

        }
    }

    /**
     * Returns true only when all of these hold: the placement has a config, the days since login
     * are below the day limit, and either the count is -1 or the counter is at most the count. For
     * example, if dayAndTimes parses to 3 and 5 and login was two calendar days ago, diffDays 2 is
     * below 3. A counter of 4 then gives true and 6 gives false. From day 3 on, the result is
     * false.
     */
    public boolean isRestricted(String adPlacement) {
        StringDecoder.decode(new byte[]{}, new byte[]
                {});
        String logPrefix = adPlacement +
                StringDecoder.decode(new byte[]{},
                        new byte[]{});

        Map<String, AdConfig> configs = getConfigMap();
        if (configs == null) {
            String msg = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]
                    {});
            String msg2 = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]
                    {});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
        if (configs.isEmpty()) {
            String msg = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]
                    {});
            String msg2 = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]
                    {});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
        if (!configs.containsKey(adPlacement)) {
            String msg = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]
                    {});
            String msg2 = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]
                    {});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
        AdConfig adConfig = configs.get(adPlacement);
        if (adConfig == null) {
            String msg = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]
                    {});
            String msg2 = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]
                    {});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
        String msg = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]
                {});
        String dayAndTimes = adConfig.dayAndTimes;
        int dayLimit = 0;
        int times = 0;
        try {
            // A null value throws NullPointerException. Fewer than two parts throw
            // ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException.
            // Each of these lands in the catch, which returns false.
            String[] dayTimesArray = dayAndTimes.split(
                    StringDecoder.decode(new byte[]{}, new byte[]
                            {}));
            dayLimit = Integer.parseInt(dayTimesArray[0]);
            times = Integer.parseInt(dayTimesArray[1]);
            String msg2 = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]
                    {}) + dayLimit;
            String msg3 = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]
                    {}) + times;

            SessionInfo userInfo = ComponentManager.Companion.getInstance().getUserProvider().getUserInfo();

            // With no user info, the start is the current time, so the day window is measured from
            // now.
            long startTime = System.currentTimeMillis();
            if (userInfo != null) {
                startTime = userInfo.loginTimeMillis;
            }
            long diffDays = DateUtils2.daysBetweenCalendarDays(startTime, System.currentTimeMillis());
            String msg4 = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]
                    {}) + diffDays + StringDecoder.decode(new byte[]{}, new byte[]
                    {});

            if (diffDays < dayLimit) {
                String msg5 = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]
                        {}) + diffDays;
                // A count of -1 skips the counter check: inside the day window the placement is
                // restricted whatever the counter is.
                if (times == -1) {
                    String msg6 = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]
                            {}) + times;
                    String msg7 = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]
                            {});
                    StringDecoder.decode(new byte[]{}, new byte[]
                            {});
                    return true;
                }
                long counter = AppSettings.getCounter();

                String msg8 = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]
                        {}) + counter + StringDecoder.decode(new byte[]{}, new byte[]
                        {});
                // Same as counter <= times. With times 5, a counter of 5 returns true and a
                // counter of 6 returns false.
                if (counter < times || counter == times) {
                    String msg9 = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]
                            {}) + times;

                    String msg10 = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]
                            {});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    return true;
                } else {
                    String msg6 = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]
                            {}) + diffDays;
                    String msg7 = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]
                            {});
                    StringDecoder.decode(new byte[]{}, new byte[]
                            {});
                    return false;
                }
            } else {
                // At or beyond the day limit the placement is not restricted, whatever the counter
                // is.
                String msg5 = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]
                        {}) + diffDays;
                String msg6 = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]
                        {});
                StringDecoder.decode(new byte[]{}, new byte[]
                        {});
                return false;
            }
        } catch (Exception e) {
            String msg2 = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]
                    {}) + e.toString();
            String msg3 = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]
                    {});
            StringDecoder.decode(new byte[]{}, new byte[]
                    {});
            return false;
        }
    }

    /**
     * Takes the config JSON and ignores empty input. Otherwise it rebuilds the map synchronously,
     * so isRestricted sees the new configs at once. The raw text is then written to storage on the
     * background executor.
     */
    public void recordShow(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        parseConfigs(json);
        BackgroundExecutor.getInstance().execute(() -> saveConfig(json));
    }

    /**
     * Private, so the only instance comes from InstanceHolder.
     */
    private AdFrequencyManager() {

    }

    /**
     * Holder idiom: INSTANCE is created when this class is first initialised, which the JVM does
     * once and thread-safely.
     */
    public static final class InstanceHolder {
        private final static AdFrequencyManager INSTANCE = new AdFrequencyManager();

        private InstanceHolder() {
        }

        public static AdFrequencyManager getInstance() {
            return INSTANCE;
        }

    }

    /**
     * One placement rule, filled by fastjson from the keys named in the annotations. userGroup
     * packs several groups into one string, and dayAndTimes packs the day limit and the count into
     * one string.
     */
    public static class AdConfig {
        @JSONField(name = "userGroup")
        public String userGroup;
        @JSONField(name = "dayAndTimes")
        public String dayAndTimes;
        @JSONField(name = "adPlacement")
        public String adPlacement;

        /**
         * Returns null when userGroup is absent, and parseConfigs skips such a config.
         */
        public String[] getUserGroups() {
            if (userGroup != null) {
                return userGroup.split(
                        StringDecoder.decode(new byte[]{}, new byte[]
                                {}));
            }
            return null;
        }
    }
}
