/*
 * Builds JSON payloads that describe the device and the app, and timestamped identifier strings
 * for requests. buildDeviceInfo fills a new object on each call unless setCacheEnabled(true) was
 * called. In that case it hands off to buildDeviceInfoCached, which keeps the stable entries in
 * the static cachedInfo and refreshes the changing ones while holding the class lock. Both paths
 * end with a millisecond timestamp entry and a lowercase MD5 of a string that contains that same
 * timestamp, so the two always match. Identifier helpers choose between the TokenCache token and
 * ChannelConfig defaults based on a boolean, usually DebugConfig.isDebug().
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.android.encode.encode24.AESUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoHelper {
    /**
     * Created lazily by buildDeviceInfoCached and changed in place on later calls. Nothing in this
     * class sets it back to null, so its first-filled entries last for the life of the process.
     */
    private static JSONObject cachedInfo;
    private static StringBuilder sharedBuilder;
    /**
     * Read at the start of every buildDeviceInfo call, so changing it affects only later calls.
     */
    private static boolean cacheEnabled = false;
    /**
     * Holds the encryptId result for the OAID. It is computed only while this field is empty, so
     * once set it is reused until resetOaidCache empties it.
     */
    private static String cachedOaid;

    /**
     * Returns an empty object when context is null. includeFull adds the encrypted-id entry and
     * puts the OAID into the hash input. includeStatus has an effect only together with
     * includeFull.
     */
    public static JSONObject buildDeviceInfo(Context context, boolean includeStatus, boolean includeFull) {
        // The cached path is synchronized and shares cachedInfo. The code below uses only locals.
        if (cacheEnabled) {
            return buildDeviceInfoCached(context, includeStatus, includeFull);
        }
        long startTime = SystemClock.elapsedRealtime();
        JSONObject params = new JSONObject();
        if (context != null) {
            try {
                params.put(StringDecoder.decode(new byte[0], new byte[0]), getSdkType());
                // The raw OAID-or-fallback value is added only when both flags are true. With
                // includeStatus alone, nothing is added here.
                if (includeStatus && includeFull) {
                    params.put(StringDecoder.decode(new byte[0], new byte[0]), getOaidOrFallback(context));
                }
                if (includeFull) {
                    // If encryptId throws, the same key gets the unencrypted value instead, so
                    // this entry is present whenever includeFull is true.
                    try {
                        params.put(StringDecoder.decode(new byte[0], new byte[0]), ComponentManager.Companion.getInstance().getDeviceIdService().encryptId(getOaidOrFallback(context)));
                    } catch (Exception e) {
                        params.put(StringDecoder.decode(new byte[0], new byte[0]), getOaidOrFallback(context));
                    }
                }
                params.put(StringDecoder.decode(new byte[0], new byte[0]), Build.MODEL);
                params.put(StringDecoder.decode(new byte[0], new byte[0]), AppSystemHelper.getVersionCode(context, context.getPackageName()));
                params.put(StringDecoder.decode(new byte[0], new byte[0]), AppSystemHelper.getVersionName(context, context.getPackageName()));
                params.put(StringDecoder.decode(new byte[0], new byte[0]), BrandResolver.resolve(context));
                params.put(StringDecoder.decode(new byte[0], new byte[0]), ComponentManager.Companion.getInstance().getAppInfoService().getDeviceId());
                params.put(StringDecoder.decode(new byte[0], new byte[0]), Build.VERSION.SDK_INT);
                params.put(StringDecoder.decode(new byte[0], new byte[0]), Build.VERSION.RELEASE);
                // Four fixed -1 entries are written on every build.
                params.put(StringDecoder.decode(new byte[0], new byte[0]), -1);
                params.put(StringDecoder.decode(new byte[0], new byte[0]), -1);
                params.put(StringDecoder.decode(new byte[0], new byte[0]), -1);
                params.put(StringDecoder.decode(new byte[0], new byte[0]), -1);
                params.put(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
                params.put(StringDecoder.decode(new byte[0], new byte[0]), ChannelConfig.productId);
                params.put(StringDecoder.decode(new byte[0], new byte[0]), DeviceInfo.getTimeZoneName());
                params.put(StringDecoder.decode(new byte[0], new byte[0]), DeviceInfo.getTimeZoneId());
                params.put(StringDecoder.decode(new byte[0], new byte[0]), DeviceInfo2.getScreenSize(context));
                params.put(StringDecoder.decode(new byte[0], new byte[0]), getAppChannel());
                params.put(StringDecoder.decode(new byte[0], new byte[0]), DeviceInfo2.getNetworkType(context));
                params.put(StringDecoder.decode(new byte[0], new byte[0]), Build.MANUFACTURER);
                params.put(StringDecoder.decode(new byte[0], new byte[0]), DeviceInfo2.getSimOperator(context));
                // getMdidInfo may return null. The OAID and CDID entries are added only when the
                // bean and the field are non-null. The OAID value comes from getOaidValue, so the
                // settings gate and the debug override apply to it too.
                MdidInfoBean bean = ComponentManager.Companion.getInstance().getDeviceIdService().getMdidInfo();
                if (bean != null) {
                    if (bean.getOaid() != null) {
                        params.put(StringDecoder.decode(new byte[0], new byte[0]), getOaidValue(context));
                    }
                    if (bean.getCdid() != null) {
                        params.put(StringDecoder.decode(new byte[0], new byte[0]), bean.getCdid());
                    }
                }
                params.put(StringDecoder.decode(new byte[0], new byte[0]), FontScaleManager.getInstance().getScale(AppHelper.getApplication().getResources()));
                // One timestamp is read once and used both as an entry and inside the hash input,
                // so the two always agree.
                long currentTimeMillis = System.currentTimeMillis();
                params.put(StringDecoder.decode(new byte[0], new byte[0]), currentTimeMillis);
                // The hash input is a decoded prefix, productId, a decoded separator, the OAID
                // only when includeFull, a separator, the timestamp and two decoded pieces. With
                // includeFull false, two calls one millisecond apart differ only in the timestamp
                // digits.
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(StringDecoder.decode(new byte[0], new byte[0])).append(ChannelConfig.productId).append(StringDecoder.decode(new byte[0], new byte[0]));
                if (includeFull) {
                    stringBuilder.append(getOaidOrFallback(context));
                }
                String signValue = stringBuilder.append(StringDecoder.decode(new byte[0], new byte[0])).append(currentTimeMillis).append(StringDecoder.decode(new byte[0], new byte[0])).append(StringDecoder.decode(new byte[0], new byte[0])).toString();
                params.put(StringDecoder.decode(new byte[0], new byte[0]), HashUtils.md5(signValue).toLowerCase());
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
        long endTime = SystemClock.elapsedRealtime();
        StringDecoder.decode(new byte[0], new byte[0]);
        StringDecoder.decode(new byte[0], new byte[0]);
        String str = StringDecoder.decode(new byte[0], new byte[0]) + (endTime - startTime);
        return params;
    }

    /**
     * Returns str unchanged when it is null or already contains the decoded marker. Otherwise it
     * appends a separator and the current millis, so calling this twice does not add a second
     * timestamp.
     */
    public static String appendTimestamp(String str) {
        return !(str == null || str.contains(StringDecoder.decode(new byte[0], new byte[0]))) ? str + StringDecoder.decode(new byte[0], new byte[0]) + System.currentTimeMillis() : str;
    }

    // On any failure the original object is returned unwrapped.
    public static JSONObject wrapWithStatus(JSONObject params, boolean isCritical) {
        JSONObject params1 = new JSONObject();
        try {
            // Result layout: a first status field that is always 0, a second that is 0 when
            // isCritical is true and 1 otherwise, and the original object nested under a third
            // key.
            params1.put(StringDecoder.decode(new byte[0], new byte[0]), 0);
            params1.put(StringDecoder.decode(new byte[0], new byte[0]), isCritical ? 0 : 1);
            params1.put(StringDecoder.decode(new byte[0], new byte[0]), params);
        } catch (Exception e) {
            e.printStackTrace();
            return params;
        }
        return params1;
    }

    /**
     * Uses the token-derived suffix from getSuffixType as the leading text. z also sets the 0/1
     * flag inside the core string.
     */
    public static String buildSignedParam(int i2, String str, boolean z) {
        return buildSignedParamCore(i2, str, getSuffixType(z), z);
    }

    /**
     * Same as buildSignedParam, but getFallbackKey supplies the leading text.
     */
    public static String buildSignedParamAlt(int i2, String str, boolean z) {
        return buildSignedParamCore(i2, str, getFallbackKey(z), z);
    }

    /**
     * In release builds this compares ChannelConfig.defaultIdentifier. In debug builds it compares
     * the cached token, or a decoded constant when the token is empty.
     */
    public static boolean isDefaultProcess() {
        return getDeviceIdentifier(DebugConfig.isDebug()).equals(StringDecoder.decode(new byte[0], new byte[0]));
    }

    /**
     * The argument order differs from the parameter order: str3 comes before str2. With identifier
     * "T", buildTokenParam("a","b",true) gives "T", then "b", then "a", then a separator, 0
     * (because z is true), a separator, the literal "0", a separator and the millis.
     */
    public static String composeSignedValue(String str, String str2, String str3, boolean z) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(str).append(str3).append(str2).append(StringDecoder.decode(new byte[0], new byte[0])).append(z ? 0 : 1).append(StringDecoder.decode(new byte[0], new byte[0])).append("0").append(StringDecoder.decode(new byte[0], new byte[0])).append(System.currentTimeMillis());
        return stringBuilder.toString();
    }

    /**
     * Returns "" when the boolean setting is off. That empty value is still stored by the build
     * methods and adds nothing to the hash input. In debug builds a non-empty stored override
     * takes priority over DeviceInfo.getComponentInfo.
     */
    public static String getOaidOrFallback(Context context) {
        if (!AppSettings.getInstance().getBoolSetting()) {
            return "";
        }
        if (DebugConfig.isDebug()) {
            String str = MediaStoreProps.getInstance().get(StringDecoder.decode(new byte[0], new byte[0]), null);
            if (!TextUtils.isEmpty(str)) {
                return str;
            }
        }
        return DeviceInfo.getComponentInfo(context);
    }

    // On any failure the original params are returned unwrapped.
    public static JSONObject buildRequestParams(JSONObject jsonParams, boolean z) {
        JSONObject jsonParams2 = new JSONObject();
        try {
            // Same layout as wrapWithStatus, with z choosing 0 (true) or 1 (false) for the second
            // field.
            jsonParams2.put(StringDecoder.decode(new byte[0], new byte[0]), 0);
            jsonParams2.put(StringDecoder.decode(new byte[0], new byte[0]), z ? 0 : 1);
            jsonParams2.put(StringDecoder.decode(new byte[0], new byte[0]), jsonParams);
        } catch (Exception e) {
            e.printStackTrace();
            return jsonParams;
        }
        return jsonParams2;
    }

    /**
     * This code assumes getToken returns non-null, because isEmpty is called on the result
     * directly. When z is false the token is not read at all.
     */
    public static String getDeviceIdentifier(boolean z) {
        if (z) {
            String token = TokenCache.getInstance().getToken();
            if (!token.isEmpty()) {
                return token;
            }
            return StringDecoder.decode(new byte[0], new byte[0]);
        }
        return ChannelConfig.defaultIdentifier;
    }

    /**
     * Same identifier lookup as isDefaultProcess, compared against a separately decoded constant.
     */
    public static boolean isLocalMode() {
        return getDeviceIdentifier(DebugConfig.isDebug()).equals(StringDecoder.decode(new byte[0], new byte[0]));
    }

    public static String buildTokenParam(String str, String str2, boolean z) {
        return composeSignedValue(getDeviceIdentifier(z), str, str2, z);
    }

    /**
     * Puts the current identifier at the front of the core string, so the result starts with
     * either the token or a default.
     */
    public static String buildIdParam(int i2, String str, boolean z) {
        return buildSignedParamCore(i2, str, getDeviceIdentifier(z), z);
    }

    /**
     * Layout: str2, str, two decoded pieces, i2, a piece, 0 if z is true or 1 otherwise, a piece,
     * a fixed "0", a piece, then the millis. For i2=5 and z=false the middle reads 5, sep, 1, sep,
     * 0. The trailing timestamp makes results differ from one millisecond to the next.
     */
    public static String buildSignedParamCore(int i2, String str, String str2, boolean z) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(str2).append(str).append(StringDecoder.decode(new byte[0], new byte[0])).append(StringDecoder.decode(new byte[0], new byte[0])).append(i2).append(StringDecoder.decode(new byte[0], new byte[0])).append(z ? 0 : 1).append(StringDecoder.decode(new byte[0], new byte[0])).append("0").append(StringDecoder.decode(new byte[0], new byte[0])).append(System.currentTimeMillis());
        return stringBuilder.toString();
    }

    public static String prefixWithIdentifier(String str, boolean z) {
        return getDeviceIdentifier(z) + str;
    }

    /**
     * Unlike getDeviceIdentifier, a token equal to a decoded marker is first replaced with another
     * decoded value. An empty result falls back to defaultIdentifier, not to a decoded constant.
     */
    public static String getAlternateId(boolean z) {
        if (z) {
            String token = TokenCache.getInstance().getToken();
            if (StringDecoder.decode(new byte[0], new byte[0]).equals(token)) {
                token = StringDecoder.decode(new byte[0], new byte[0]);
            }
            if (!token.isEmpty()) {
                return token;
            }
        }
        return ChannelConfig.defaultIdentifier;
    }

    /**
     * Always passes includeFull=true, so the encrypted-id entry is present and the OAID goes into
     * the hash input. Only the raw OAID entry depends on includeStatus.
     */
    public static JSONObject buildDeviceInfoNoDetail(Context context, boolean includeStatus) {
        return buildDeviceInfo(context, includeStatus, true);
    }

    /**
     * The default passed is null, so this can return null when nothing is stored.
     */
    public static String getStoredString() {
        return MediaStoreProps.getInstance().get(StringDecoder.decode(new byte[0], new byte[0]), null);
    }

    public static boolean isSandboxMode() {
        return getDeviceIdentifier(DebugConfig.isDebug()).equals(StringDecoder.decode(new byte[0], new byte[0]));
    }

    public static void setCacheEnabled(boolean z) {
        cacheEnabled = z;
    }

    /**
     * Release builds use the channel default. Debug builds read the integer setting, which the
     * cached path captures only once.
     */
    public static int getSdkType() {
        return !DebugConfig.isDebug() ? ChannelConfig.defaultSdkType : AppSettings.getInstance().getIntSetting();
    }

    /**
     * Uses includeStatus=false and includeFull=true, so the raw OAID entry is left out but the
     * encrypted one is kept.
     */
    public static JSONObject buildDeviceInfoMinimal(Context context) {
        return buildDeviceInfoNoDetail(context, false);
    }

    /**
     * The result does not depend on the argument.
     */
    public static String getFallbackKey(boolean z) {
        return StringDecoder.decode(new byte[0], new byte[0]);
    }

    /**
     * Uses the same settings gate and debug override as getOaidOrFallback, but takes its final
     * value from the mdid bean. The build methods call this only after checking that the bean and
     * its OAID are non-null.
     */
    public static String getOaidValue(Context context) {
        if (!AppSettings.getInstance().getBoolSetting()) {
            return "";
        }
        if (DebugConfig.isDebug()) {
            String str = MediaStoreProps.getInstance().get(StringDecoder.decode(new byte[0], new byte[0]), null);
            if (!TextUtils.isEmpty(str)) {
                return str;
            }
        }
        return ComponentManager.Companion.getInstance().getDeviceIdService().getMdidInfo().getOaid();
    }

    /**
     * Encrypts one entry's string (default "") with AESUtils, stores it under a key and removes
     * another key. Every exception is swallowed, so if encryption fails the object comes back
     * unchanged.
     */
    public static JSONObject buildEncryptedInfo(Context context) {
        JSONObject deviceInfo = buildDeviceInfoMinimal(context);
        try {
            if (deviceInfo.has(StringDecoder.decode(new byte[0], new byte[0]))) {
                deviceInfo.put(StringDecoder.decode(new byte[0], new byte[0]), AESUtils.encrypt(deviceInfo.optString(StringDecoder.decode(new byte[0], new byte[0]), "")));
                deviceInfo.remove(StringDecoder.decode(new byte[0], new byte[0]));
            }
        } catch (Exception e) {
        }
        return deviceInfo;
    }

    public static String getAppChannel() {
        return ComponentManager.Companion.getInstance().getAppInfoService().getChannel();
    }

    /**
     * Like buildSignedParamCore, but the identifier always follows the debug state, and decoded
     * pieces take the place of the 0/1 flag and the fixed "0".
     */
    public static String buildUniqueTag(int i2, String str) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getDeviceIdentifier(DebugConfig.isDebug())).append(str).append(StringDecoder.decode(new byte[0], new byte[0])).append(StringDecoder.decode(new byte[0], new byte[0])).append(i2).append(StringDecoder.decode(new byte[0], new byte[0])).append(StringDecoder.decode(new byte[0], new byte[0])).append(System.currentTimeMillis());
        return stringBuilder.toString();
    }

    /**
     * Sets the field to "" rather than null. TextUtils.isEmpty treats both the same, so the next
     * full cached build encrypts again.
     */
    public static void resetOaidCache() {
        cachedOaid = "";
    }

    public static JSONObject buildWrappedDeviceInfo(Context context) {
        return buildWrappedInfo(context, true);
    }

    /**
     * Checks the token against three decoded markers in order, and the first match picks its
     * suffix. Order matters when a token contains more than one marker. An empty token, no match,
     * or z false gives defaultSuffix.
     */
    public static String getSuffixType(boolean z) {
        if (z) {
            String token = TokenCache.getInstance().getToken();
            if (!token.isEmpty()) {
                return token.contains(StringDecoder.decode(new byte[0], new byte[0])) ? StringDecoder.decode(new byte[0], new byte[0]) : token.contains(StringDecoder.decode(new byte[0], new byte[0])) ? StringDecoder.decode(new byte[0], new byte[0]) : token.contains(StringDecoder.decode(new byte[0], new byte[0])) ? StringDecoder.decode(new byte[0], new byte[0]) : ChannelConfig.defaultSuffix;
            }
        }
        return ChannelConfig.defaultSuffix;
    }

    /**
     * Nests a build with includeStatus=false under a single key. If that put fails, the outer
     * object is returned empty.
     */
    public static JSONObject buildWrappedInfo(Context context, boolean includeFull) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode(new byte[0], new byte[0]), buildDeviceInfo(context, false, includeFull));
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        return jSONObject;
    }

    // Static entries are filled once; the changing ones are refreshed on every call and a copy is returned.
    public static synchronized JSONObject buildDeviceInfoCached(Context context, boolean includeStatus, boolean includeFull) {
        long startTime = SystemClock.elapsedRealtime();
        if (context != null) {
            try {
                // Filled only on the first call that has a context. Values such as the debug SDK
                // type setting or the screen size are not read again after this.
                if (cachedInfo == null) {
                    cachedInfo = new JSONObject();
                    cachedInfo.put(StringDecoder.decode(new byte[0], new byte[0]), getSdkType());
                    cachedInfo.put(StringDecoder.decode(new byte[0], new byte[0]), Build.MODEL);
                    cachedInfo.put(StringDecoder.decode(new byte[0], new byte[0]), AppSystemHelper.getVersionCode(context, context.getPackageName()));
                    cachedInfo.put(StringDecoder.decode(new byte[0], new byte[0]), AppSystemHelper.getVersionName(context, context.getPackageName()));
                    cachedInfo.put(StringDecoder.decode(new byte[0], new byte[0]), BrandResolver.resolve(context));
                    cachedInfo.put(StringDecoder.decode(new byte[0], new byte[0]), Build.VERSION.SDK_INT);
                    cachedInfo.put(StringDecoder.decode(new byte[0], new byte[0]), Build.VERSION.RELEASE);
                    cachedInfo.put(StringDecoder.decode(new byte[0], new byte[0]), -1);
                    cachedInfo.put(StringDecoder.decode(new byte[0], new byte[0]), -1);
                    cachedInfo.put(StringDecoder.decode(new byte[0], new byte[0]), -1);
                    cachedInfo.put(StringDecoder.decode(new byte[0], new byte[0]), -1);
                    cachedInfo.put(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
                    cachedInfo.put(StringDecoder.decode(new byte[0], new byte[0]), ChannelConfig.productId);
                    cachedInfo.put(StringDecoder.decode(new byte[0], new byte[0]), DeviceInfo.getTimeZoneName());
                    cachedInfo.put(StringDecoder.decode(new byte[0], new byte[0]), DeviceInfo.getTimeZoneId());
                    cachedInfo.put(StringDecoder.decode(new byte[0], new byte[0]), DeviceInfo2.getScreenSize(context));
                    cachedInfo.put(StringDecoder.decode(new byte[0], new byte[0]), Build.MANUFACTURER);
                }
                // Removed before the conditional put, so an entry written by an earlier call with
                // both flags set does not remain when this call omits it.
                cachedInfo.remove(StringDecoder.decode(new byte[0], new byte[0]));
                if (includeStatus && includeFull) {
                    cachedInfo.put(StringDecoder.decode(new byte[0], new byte[0]), getOaidOrFallback(context));
                }
                cachedInfo.remove(StringDecoder.decode(new byte[0], new byte[0]));
                if (includeFull) {
                    String oaidOrFallback = getOaidOrFallback(context);
                    // Encrypts only when no cached result exists and the OAID is non-empty. A
                    // later change of OAID keeps the old encrypted value until resetOaidCache
                    // runs.
                    if (TextUtils.isEmpty(cachedOaid) && !TextUtils.isEmpty(oaidOrFallback)) {
                        cachedOaid = ComponentManager.Companion.getInstance().getDeviceIdService().encryptId(oaidOrFallback);
                    }
                    try {
                        cachedInfo.put(StringDecoder.decode(new byte[0], new byte[0]), cachedOaid);
                    } catch (Exception e2) {
                        cachedInfo.put(StringDecoder.decode(new byte[0], new byte[0]), oaidOrFallback);
                    }
                }
                // Device id and channel are fetched only while the stored value is empty, so the
                // first non-empty value stays.
                if (TextUtils.isEmpty(cachedInfo.optString(StringDecoder.decode(new byte[0], new byte[0]), ""))) {
                    cachedInfo.put(StringDecoder.decode(new byte[0], new byte[0]), ComponentManager.Companion.getInstance().getAppInfoService().getDeviceId());
                }
                if (TextUtils.isEmpty(cachedInfo.optString(StringDecoder.decode(new byte[0], new byte[0]), ""))) {
                    cachedInfo.put(StringDecoder.decode(new byte[0], new byte[0]), getAppChannel());
                }
                // Network type and SIM operator are removed and re-read on every call.
                cachedInfo.remove(StringDecoder.decode(new byte[0], new byte[0]));
                cachedInfo.put(StringDecoder.decode(new byte[0], new byte[0]), DeviceInfo2.getNetworkType(context));
                cachedInfo.remove(StringDecoder.decode(new byte[0], new byte[0]));
                cachedInfo.put(StringDecoder.decode(new byte[0], new byte[0]), DeviceInfo2.getSimOperator(context));
                // Unlike the other changing entries, the OAID and CDID entries are not removed
                // first. Values from an earlier call stay if the bean later lacks them.
                MdidInfoBean bean = ComponentManager.Companion.getInstance().getDeviceIdService().getMdidInfo();
                if (bean != null) {
                    if (bean.getOaid() != null) {
                        cachedInfo.put(StringDecoder.decode(new byte[0], new byte[0]), getOaidValue(context));
                    }
                    if (bean.getCdid() != null) {
                        cachedInfo.put(StringDecoder.decode(new byte[0], new byte[0]), bean.getCdid());
                    }
                }
                cachedInfo.remove(StringDecoder.decode(new byte[0], new byte[0]));
                cachedInfo.put(StringDecoder.decode(new byte[0], new byte[0]), FontScaleManager.getInstance().getScale(AppHelper.getApplication().getResources()));
                long currentTimeMillis = System.currentTimeMillis();
                cachedInfo.remove(StringDecoder.decode(new byte[0], new byte[0]));
                cachedInfo.put(StringDecoder.decode(new byte[0], new byte[0]), currentTimeMillis);
                // Built like the uncached hash input, except that only one decoded piece follows
                // the timestamp instead of two.
                StringBuilder stringBuilder = new StringBuilder(StringDecoder.decode(new byte[0], new byte[0]) + ChannelConfig.productId + StringDecoder.decode(new byte[0], new byte[0]));
                if (includeFull) {
                    stringBuilder.append(getOaidOrFallback(context));
                }
                String signValue = stringBuilder.append(StringDecoder.decode(new byte[0], new byte[0])).append(currentTimeMillis).append(StringDecoder.decode(new byte[0], new byte[0])).toString();
                cachedInfo.put(StringDecoder.decode(new byte[0], new byte[0]), HashUtils.md5(signValue).toLowerCase());
            } catch (JSONException e3) {
                e3.printStackTrace();
            }
        }
        long endTime = SystemClock.elapsedRealtime();
        JSONObject jSONObject;
        // A null context on the first call leaves cachedInfo null, so an empty object is returned.
        // A null context later returns the previous state without refreshing it, including its old
        // timestamp.
        if (cachedInfo == null) {
            return new JSONObject();
        }
        try {
            // A copy made by serialising and parsing means changes made by callers, such as
            // buildEncryptedInfo's put and remove, do not alter the cache. If parsing fails, the
            // shared instance itself is returned.
            jSONObject = new JSONObject(cachedInfo.toString());
        } catch (JSONException e4) {
            return cachedInfo;
        }
        StringDecoder.decode(new byte[0], new byte[0]);
        StringDecoder.decode(new byte[0], new byte[0]);
        String str = StringDecoder.decode(new byte[0], new byte[0]) + (endTime - startTime);
        return jSONObject;
    }
}
