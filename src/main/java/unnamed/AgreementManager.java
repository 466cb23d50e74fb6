/*
 * Keeps agreement state for the app as a single shared instance. An accepted flag lives in an
 * in-memory map. Sets of string entries are kept in two preference stores: the session store
 * through saveEntries and countUnseen, and the cache store through addEntry and containsEntry. A
 * formatted server-time string is written to the cache store by saveTimestamp.
 */
package unnamed;

import com.syvetor.basis.utils.date.DateStyle;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps flags in memory and stores entry sets and a timestamp in preferences.
 */
public class AgreementManager implements ConsentPolicy {

    /**
     * Never written to preferences, so any flag set here is lost when the process ends.
     */
    private Map<String, Boolean> flags = new HashMap<>();

    private AgreementManager() {}

    /**
     * The JVM initialises this holder once, on first use, so INSTANCE is built lazily and only
     * once.
     */
    public static class InstanceHolder {
        private static final AgreementManager INSTANCE = new AgreementManager();

        private InstanceHolder() {}

        public static AgreementManager getInstance() {
            return INSTANCE;
        }
    }

    public static AgreementManager getInstance() {
        return InstanceHolder.getInstance();
    }


    /**
     * Falls back to defaultValue both when the key is absent and when it maps to null.
     */
    private boolean getFlag(String key, boolean defaultValue) {
        return !flags.containsKey(key) ? defaultValue : flags.get(key) == null ? defaultValue : flags.get(key);
    }

    @Override
    public boolean isAccepted() {
        // Reports true whenever no flag is stored under its key.
        return getFlag(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    @Override
    public int countUnseen(Set<String> raw) {
        Set<String> seen = PreferenceStore.openSessionStore(AppHelper.getApplication()).
                getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<>());
        if (raw != null) {
            // Changes the caller's set in place. For example, raw {a,b,c} with stored {b} leaves
            // raw as {a,c} and returns 2.
            raw.removeAll(seen);
            return raw.size();
        }
        return 0;
    }

    @Override
    public String getSavedValue() {
        return PreferenceStore.openCacheStore(AppHelper.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    @Override
    public void addEntry(String entry) {
        PreferenceStore accessor = PreferenceStore.openCacheStore(AppHelper.getApplication());
        Set<String> actualRaw = accessor.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<>());
        // Read, add and write back; adding a duplicate leaves the set unchanged.
        actualRaw.add(entry);
        accessor.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), actualRaw);
        accessor.applyChanges();
    }

    @Override
    public void saveEntries(Set<String> raw) {
        // Null is ignored; any other set replaces the stored one as a whole.
        if (raw == null) return;
        PreferenceStore accessor = PreferenceStore.openSessionStore(AppHelper.getApplication());
        accessor.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), raw);
        accessor.applyChanges();
    }

    @Override
    public void saveTimestamp() {
        PreferenceStore accessor = PreferenceStore.openCacheStore(AppHelper.getApplication());
        // Uses server time, not the device clock, formatted as year through seconds.
        accessor.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), DateFormatUtil.format(new Date(ServerTime.getServerTime()), DateStyle.YYYY_MM_DD_HH_MM_SS));
        accessor.applyChanges();
    }

    @Override
    public boolean containsEntry(String entry) {
        PreferenceStore accessor = PreferenceStore.openCacheStore(AppHelper.getApplication());

        Set<String> values = accessor.
                getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<>());

        // Returns false when nothing is stored, because the default is an empty set.
        return values.contains(entry);
    }

    /**
     * Stores the flag in the in‑memory map.
     */
    @Override
    public void setAccepted(boolean accepted) {
        flags.put(StringDecoder.decode(new byte[]{}, new byte[]{}), accepted);
    }
}
