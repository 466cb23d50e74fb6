/*
 * Keeps app settings behind one lazily created singleton, spread over four places: the
 * PreferenceStore cache store (reopened through AppHelper.getApplication() on every access), an
 * MMKV instance looked up by mmkvId, MediaStoreProps, and an in-memory map that lives only as long
 * as the process. Every key is produced by StringDecoder.decode at the moment of the call rather
 * than held in a field, apart from the four key fields. isFeatureEnabled joins a provider override
 * with two stored booleans, and isActiveAndAllowed builds on it. setFlagAndNotify writes a flag
 * and may post a sticky EventBus event.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.tencent.mmkv.MMKV;

import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class AppSettings {

    /**
     * MMKV instance id passed to MmkvHolder.getMmkv by every MMKV accessor in this class, so all
     * of them share one MMKV store.
     */
    private static final String mmkvId = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a reference to a half-built object.
     */
    private static volatile AppSettings instance = null;

    /**
     * memoryCache key written by setCachedInt and read by getCachedInt.
     */
    private static final String cachedLevelKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * MMKV key holding the long read by getCounter and raised by incrementCounter.
     */
    private static final String counterKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * memoryCache key read by isCachedFlagSet, which treats its absence as false.
     */
    private final String flagKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * memoryCache key written by setCachedFlag and read by isCachedFlagTrue, which treats its
     * absence as true.
     */
    private final String mapFlagKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Values are stored as Object (boxed Integer or Boolean), so the readers cast on the way out,
     * and nothing here survives a process restart.
     */
    private HashMap<String, Object> memoryCache = new HashMap<>();

    /**
     * 判断设备 OAID 最后一位字符的编码是否为偶数
     *
     * @param ctx Context
     * @return true  → 最后一位是偶数
     * <p>
     * false → 最后一位是奇数 或 OAID 为空
     */
    public static boolean isLastDigitEven(Context ctx) {
        // TextUtils.isEmpty is true for null as well as "", so a missing OAID also gives false.
        String oaid = DeviceInfoHelper.getOaidOrFallback(ctx);
        if (android.text.TextUtils.isEmpty(oaid)) {
            return false;
        }
        char last = oaid.charAt(oaid.length() - 1);   // 取最末位字符
        // Because '0' has code 48, the parity of the code matches the digit for '0'..'9': '8' is
        // 56 and gives true, '7' is 55 and gives false, while a letter such as 'a' (97) is judged
        // by its code.
        int lastDigit = Integer.valueOf(last);             // 字符编码
        return lastDigit % 2 == 0;   // 偶数返回 true
    }


    public static AppSettings getInstance(){
        // The outer check skips the lock once the instance exists, and the inner check stops two
        // threads that both saw null from creating two instances.
        if(instance == null){
            synchronized (AppSettings.class){
                if(instance == null){
                    instance = new AppSettings();
                }
            }
        }
        return instance;
    }


    /**
     * Returns 0 both when the MMKV store is unavailable and when the key has never been written.
     */
    public static long getCounter() {
        MMKV mmkv = MmkvHolder.getInstance().getMmkv(mmkvId);
        if (mmkv != null) {
            return mmkv.decodeLong(counterKey, 0L);
        }
        return 0L;
    }


    /**
     * Reads through getCounter and then writes current + 1, so a stored 4 becomes 5 and an absent
     * key becomes 1; if the MMKV store is unavailable, nothing is written.
     */
    public static void incrementCounter() {
        MMKV mmkv = MmkvHolder.getInstance().getMmkv(mmkvId);
        if (mmkv != null) {
            long current = getCounter();
            mmkv.encode(counterKey, current + 1L);
        }
    }

    public long getLongValue(){
        return PreferenceStore.openCacheStore(AppHelper.getApplication())
                .getLong(StringDecoder.decode(new byte[]{}, new byte[]{}),0L);
    }

    public boolean isActiveAndAllowed(){
        // True only when the key tested by hasKey is present and isFeatureEnabled returns false; a
        // present key with the feature on gives false.
        return ((AppSettings.getInstance().hasKey() && !AppSettings.getInstance().isFeatureEnabled()));
    }

    public String getStringValue() {
        return MmkvHolder.getInstance().getMmkv(mmkvId).decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}) );
    }

    public boolean getMmkvFlag(){
        return MmkvHolder.getInstance().getMmkv(mmkvId).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public void setCachedInt(int value) {
        // The int is boxed to Integer, which is the only type getCachedInt can read back.
        memoryCache.put(cachedLevelKey, value);
    }

    /**
     * Order of precedence: a non-null provider switch wins; otherwise the stored flag counts only
     * while isSettingEnabled is true; otherwise false.
     */
    public boolean isFeatureEnabled() {

        // A value supplied by the component provider overrides the stored setting
        Boolean adOpenStatus =  ( ComponentManager.Companion.getInstance().getSettingProvider()).getFeatureSwitch();
        // Null means the provider gives no override, so the stored settings decide.
        if (adOpenStatus != null){
            return adOpenStatus;
        }

        if(isSettingEnabled()){
            // Defaults to true, so with the gate on and this key never written the feature counts
            // as enabled.
            boolean isFlagAtive = PreferenceStore.openCacheStore(AppHelper.getApplication())
                    .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String  flagLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + isFlagAtive;
            return isFlagAtive;
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        return false;
    }

    public boolean getBoolTrue() {
        return PreferenceStore.openCacheStore(AppHelper.getApplication())
                .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    /**
     * Writes a value only when the stored string is absent or empty (default ""), or when it
     * equals one particular decoded value; any other existing value is left as it is.
     */
    public void initDefaults() {
        PreferenceStore ps = PreferenceStore.openCacheStore(AppHelper.getApplication());
        String existing = ps.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if (TextUtils.isEmpty(existing)) {
            ps.putString(StringDecoder.decode(new byte[]{}, new byte[]{}) , StringDecoder.decode(new byte[]{}, new byte[]{}));
            ps.commit();
            String a = StringDecoder.decode(new byte[]{}, new byte[]{});
            String b = StringDecoder.decode(new byte[]{}, new byte[]{});
        }else{
            if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(existing)){
                ps.putString(StringDecoder.decode(new byte[]{}, new byte[]{}) , StringDecoder.decode(new byte[]{}, new byte[]{}));
                ps.commit();
                String a = StringDecoder.decode(new byte[]{}, new byte[]{});
                String b = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }
    }

    public void setMmkvString(String value) {
        MmkvHolder.getInstance().getMmkv(mmkvId).encode( StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    /**
     * The value is committed before the event is posted, so subscribers that read the store see
     * the new value.
     */
    public void setFlagAndNotify(boolean value) {
        PreferenceStore ps = PreferenceStore.openCacheStore(AppHelper.getApplication());
        ps.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        ps.commit();
        // While isSettingEnabled is false the value is still stored, but no event is sent.
        if (isSettingEnabled()) {
            // Sticky posting keeps the last event, so a subscriber that registers later still gets
            // it.
            EventBus.getDefault().postSticky(new FlagChangedEvent(value));
        }
    }

    public void saveMmkvString(String val) {
        MmkvHolder.getInstance().getMmkv(mmkvId).encode(StringDecoder.decode(new byte[]{}, new byte[]{}), val);
    }

    public void setStringValue(String value) {
        PreferenceStore ps = PreferenceStore.openCacheStore(AppHelper.getApplication());
        ps.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        ps.commit();
    }

    public void setLongValue(long value) {
        PreferenceStore ps = PreferenceStore.openCacheStore(AppHelper.getApplication());
        ps.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        ps.commit();
    }

    /**
     * Returns -1 if not yet loaded.
     */
    public int getCachedInt() {
        if (memoryCache.containsKey(cachedLevelKey)) {
            Object obj = memoryCache.get(cachedLevelKey);
            if (obj != null) {
                // The cast unboxes an Integer; any other type throws ClassCastException, which is
                // swallowed, and the method falls through to -1.
                try { return (int) obj; } catch (Exception ignored) {}
            }
        }
        return -1;
    }

    public void setMmkvFlag(boolean val) {
        MmkvHolder.getInstance().getMmkv(mmkvId).encode( StringDecoder.decode(new byte[]{}, new byte[]{}), val);
    }

    public void setIntAsString(int value) {
        // Stored as decimal text, so 12 becomes "12".
        MediaStoreProps.getInstance().put( StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(value));
    }

    public void setStringSetting(String value) {
        PreferenceStore.openCacheStore(AppHelper.getApplication())
                .putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public void setBooleanSetting(boolean value) {
        PreferenceStore ps = PreferenceStore.openCacheStore(AppHelper.getApplication());
        ps.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        ps.commit();
    }

    public void enableFlag() {
        PreferenceStore ps = PreferenceStore.openCacheStore(AppHelper.getApplication());
        ps.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        ps.commit();
    }

    /**
     * The empty checks short-circuit, so daysBetween is only reached with two non-empty strings; a
     * result of 56 counts as expired, 55 does not.
     */
    public boolean isExpired() {
        String stored = PreferenceStore.openCacheStore(AppHelper.getApplication())
                .getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String today = DateFormatUtil.format(new Date());
        return TextUtils.isEmpty(stored)
                || TextUtils.isEmpty(today)
                || DateFormatUtil.daysBetween(today, stored) > 55;
    }

    public boolean isCachedFlagSet() {
        if (memoryCache.containsKey(flagKey)) {
            // Unboxes the stored Boolean; an absent key gives false.
            return (boolean) memoryCache.get(flagKey);
        }
        return false;
    }

    public boolean isSettingEnabled(){
        return PreferenceStore.openCacheStore(AppHelper.getApplication())
                .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public boolean isSettingOnByDefault(){
        // Unlike isSettingEnabled, this defaults to true, so a key that was never written reads as
        // on.
        return PreferenceStore.openCacheStore(AppHelper.getApplication())
                .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    public void setIntSetting(int value) {
        PreferenceStore ps = PreferenceStore.openCacheStore(AppHelper.getApplication());
        ps.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        ps.commit();
    }

    public void setBooleanFlag(boolean val) {
        PreferenceStore ps = PreferenceStore.openCacheStore(AppHelper.getApplication());
        ps.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), val);
        ps.commit();
    }

    public String getStringPref(){
        return PreferenceStore.openCacheStore(AppHelper.getApplication())
                .getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    public boolean hasKey(){
        // Tests presence only, so a stored false or "" still counts as present.
        return PreferenceStore.openCacheStore(AppHelper.getApplication())
                .contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The null default lets callers tell a missing key from a stored empty string, which
     * getStringOrEmpty cannot.
     */
    @Nullable
    public String getNullableString(){
        return PreferenceStore.openCacheStore(AppHelper.getApplication())
                .getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    public String getStringOrEmpty(){
        return PreferenceStore.openCacheStore(AppHelper.getApplication())
                .getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    public int getIntSetting(){
        return PreferenceStore.openCacheStore(AppHelper.getApplication())
                .getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    public void setFlagValue(boolean val) {
        PreferenceStore ps = PreferenceStore.openCacheStore(AppHelper.getApplication());
        ps.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), val);
        ps.commit();
    }

    public void storeFlag(boolean val) {
        PreferenceStore ps = PreferenceStore.openCacheStore(AppHelper.getApplication());
        ps.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), val);
        ps.commit();
    }

    public boolean isDisabled() {
        return false;
    }

    public boolean isCachedFlagTrue() {
        if (memoryCache.containsKey(mapFlagKey)) {
            // An absent key gives true here, the opposite default to isCachedFlagSet.
            return (boolean) memoryCache.get(mapFlagKey);
        } else {
            return true;
        }
    }

    public boolean hasStoredValue(){
        String s = PreferenceStore.openCacheStore(AppHelper.getApplication())
                .getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // Returns false only when the stored string equals the value decode returns; any other
        // stored string gives true.
        if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(s)){
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }else{
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return true;
        }
    }

    public String getMmkvString(){
        return MmkvHolder.getInstance().getMmkv(mmkvId).decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean getBoolSetting(){
        return PreferenceStore.openCacheStore(AppHelper.getApplication())
                .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public void putMmkvString(String str){
        MmkvHolder.getInstance().getMmkv(mmkvId).encode( StringDecoder.decode(new byte[]{}, new byte[]{}), str);
    }

    public String readMmkvString(){
        return MmkvHolder.getInstance().getMmkv(mmkvId).decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setCachedFlag(boolean value) {
        memoryCache.put(mapFlagKey, value);
    }

    public boolean getFlagSetting(){
        return PreferenceStore.openCacheStore(AppHelper.getApplication())
                .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public void setStringAndCommit(String val){
        PreferenceStore ps = PreferenceStore.openCacheStore(AppHelper.getApplication());
        ps.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), val);
        // Finishes with applyChanges rather than commit, unlike the other setters that write
        // through PreferenceStore.
        ps.applyChanges();
    }

    public int getParsedIntOrDefault() {
        String raw = MediaStoreProps.getInstance().get(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        // Non-numeric text makes parseInt throw NumberFormatException, which is passed on to the
        // caller.
        int parsed = Integer.parseInt(raw);
        // Zero falls back to the default channel: "0" returns ChannelConfig.DEFAULT_CHANNEL, while
        // "7" returns 7.
        if (parsed == 0) {
            parsed = ChannelConfig.DEFAULT_CHANNEL;
        }
        return parsed;
    }

    public boolean getPlainFlag(){
        return PreferenceStore.openCacheStore(AppHelper.getApplication())
                .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }


}
