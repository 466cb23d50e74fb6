/*
 * Gathers device, app and account details from a shared configuration object and packages them as
 * JSON payloads. The mode-based getters each fetch the SdkConfig2 registered in ModuleRegistry2
 * through getDeviceConfig, branch on its mode and return a decoded constant string for that
 * branch. buildDeviceInfo fills one JSONObject from the configuration, DeviceInfo3, the Build
 * fields and the optional AccountApi user, encrypting identifiers with CryptoUtils.
 * attachDeviceInfo nests that object into a caller's payload and then wraps the payload again
 * through wrapInObject, while extractNestedObject reads a nested object back out under a decoded
 * key. Every method times itself and prints the elapsed milliseconds only when they pass a fixed
 * threshold.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.convert.Convert;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static-only helper that keeps no state between calls; each method looks the configuration up
 * again, so whatever SdkConfig2 is registered at call time is the one used.
 */
public class DeviceInfoHelper2 {

    /**
     * Status code constant; it shares the value 0 with CODE_LEGACY, so a comparison cannot tell
     * the two apart.
     */
    public static final int CODE_SUCCESS = 0;
    /**
     * Deprecated alias that equals CODE_SUCCESS, so code comparing against either constant behaves
     * the same.
     */
    @Deprecated
    public static final int CODE_LEGACY = 0;

    /**
     * Picks one of four branches by the configured mode: 0, 2, 3, or a fallback for any other
     * value, including 1 and negatives. The result is a decoded constant chosen by mode rather
     * than a value read from the system. If the registry yields no config, the getMode call throws
     * a NullPointerException to the caller.
     */
    public static String getOsVersion() {
        // Captured before the config lookup, so the measured time covers both the lookup and the
        // decoding.
        long startTime = System.currentTimeMillis();
        SdkConfig2 config;
        config = getDeviceConfig();
        // getMode is called once per test, up to three times. For example, mode 3 fails the tests
        // for 0 and 2 and takes the third branch, while mode 1 fails all three and reaches the
        // default.
        if(config.getMode() == 0)
        {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            // The elapsed time is printed, followed by a decoded suffix, only when it exceeds the
            // fixed constant; otherwise timing has no visible effect.
            if(elapsed > 1712487196938L)
            {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        else if(config.getMode() == 2)
        {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1712487196938L)
            {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        else if(config.getMode() == 3)
        {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1712487196938L)
            {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // Default branch, reached for every mode other than 0, 2 and 3.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712487196938L)
        {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Uses the same mode dispatch as getOsVersion, so supporting a new mode means adding a branch
     * here and in each sibling getter.
     */
    public static String getAppVersion() {
        long startTime = System.currentTimeMillis();
        SdkConfig2 config;
        config = getDeviceConfig();
        if(config.getMode() == 0)
        {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1712487196938L)
            {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        else if(config.getMode() == 2)
        {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1712487196938L)
            {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        else if(config.getMode() == 3)
        {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1712487196938L)
            {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712487196938L)
        {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Same four-way mode dispatch; each branch differs only in the byte pair it decodes.
     */
    public static String getNetworkType() {
        long startTime = System.currentTimeMillis();
        SdkConfig2 config;
        config = getDeviceConfig();
        if(config.getMode() == 0)
        {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1712487196938L)
            {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        else if(config.getMode() == 2)
        {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1712487196938L)
            {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        else if(config.getMode() == 3)
        {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1712487196938L)
            {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712487196938L)
        {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Same mode dispatch as the other getters; the result comes from the decoded constant for the
     * matching branch, not from display metrics.
     */
    public static String getScreenResolution() {
        long startTime = System.currentTimeMillis();
        SdkConfig2 config;
        config = getDeviceConfig();
        if(config.getMode() == 0)
        {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1712487196938L)
            {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        else if(config.getMode() == 2)
        {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1712487196938L)
            {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        else if(config.getMode() == 3)
        {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1712487196938L)
            {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712487196938L)
        {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Same mode dispatch; no telephony service is queried, and the string depends only on the
     * configured mode.
     */
    public static String getCarrierName() {
        long startTime = System.currentTimeMillis();
        SdkConfig2 config;
        config = getDeviceConfig();
        if(config.getMode() == 0)
        {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1712487196938L)
            {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        else if(config.getMode() == 2)
        {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1712487196938L)
            {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        else if(config.getMode() == 3)
        {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1712487196938L)
            {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712487196938L)
        {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Same four-way dispatch on the configured mode as the other getters.
     */
    public static String getSimOperator() {
        long startTime = System.currentTimeMillis();
        SdkConfig2 config;
        config = getDeviceConfig();
        if(config.getMode() == 0)
        {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1712487196938L)
            {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        else if(config.getMode() == 2)
        {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1712487196938L)
            {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        else if(config.getMode() == 3)
        {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1712487196938L)
            {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712487196938L)
        {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Prefers the identifier held by the registered config (read through getDeviceBrand). Only
     * when that is null or empty, both of which TextUtils.isEmpty covers, does it ask DeviceInfo3
     * using the context. This matches the non-fixed path in buildDeviceInfo, so both produce the
     * same identifier for the same state.
     */
    public static String getCachedDeviceId(Context context) {
        long startTime = System.currentTimeMillis();
        String deviceId = ModuleRegistry2.get(SdkConfig2.class).getDeviceBrand();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceInfo3.getDeviceUniqueId(context);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712487196938L)
        {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return deviceId;
    }

    /**
     * Concatenates the three parts, then a separator chosen by whether a decoded marker already
     * occurs in them, then a fixed decoded piece, then the current millisecond clock. Passing a
     * null part appends the text "null", following StringBuilder rules. Two calls within the same
     * millisecond with equal parts produce equal keys.
     */
    public static String buildTimestampedKey(String part1, String part2, String part3) {
        long startTime = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder();
        builder.append(part1);
        builder.append(part2);
        builder.append(part3);
        // indexOf returns -1 when the marker is absent, which selects the first separator; a
        // marker anywhere in the joined parts selects the second.
        if (builder.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) == -1) {
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This second clock read is separate from startTime, so the key reflects the moment of
        // building, not the method's entry.
        builder.append(System.currentTimeMillis());
        String key = builder.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712487196938L)
        {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return key;
    }

    /**
     * Same mode dispatch as the other getters; no network interface is inspected.
     */
    public static String getLocalIp() {
        long startTime = System.currentTimeMillis();
        SdkConfig2 config;
        config = getDeviceConfig();
        if(config.getMode() == 0)
        {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1712487196938L)
            {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        else if(config.getMode() == 2)
        {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1712487196938L)
            {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        else if(config.getMode() == 3)
        {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1712487196938L)
            {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712487196938L)
        {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Always returns a JSONObject and never null. With a null context it stays empty, so callers
     * can attach it without a null check. If the registry returns no SdkConfig2, the first config
     * call throws inside the outer try, the generic catch absorbs it, and the empty object is
     * returned.
     */
    public static JSONObject buildDeviceInfo(Context context) {
        long startTime = System.currentTimeMillis();
        JSONObject info = new JSONObject();
        SdkConfig2 config = ModuleRegistry2.get(SdkConfig2.class);
        AccountApi accountApi = ModuleRegistry2.get(AccountApi.class);
        // Context is needed for the identifier fallback, the version name and the package name, so
        // without it no fields are attempted.
        if (context != null) {
            // a failure outside the inner guarded blocks stops filling in the remaining fields
            try {
                String deviceId;
                // When the config asks for a fixed identifier, a decoded constant replaces the
                // real one and both the config and DeviceInfo3 lookups are skipped.
                if (config.useFixedDeviceId()) {
                    deviceId = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    deviceId = config.getDeviceBrand();
                    if (TextUtils.isEmpty(deviceId)) {
                        deviceId = DeviceInfo3.getDeviceUniqueId(context);
                    }
                }
                // Guarded separately so a failure in encryption or conversion drops only the
                // identifier fields. Both puts share this block, so if encrypt throws, the
                // converted value is not added either.
                try {
                    // An empty identifier skips encryption and stores an empty string, so the key
                    // is still present with an empty value.
                    String encryptedId = TextUtils.isEmpty(deviceId) ? "" : CryptoUtils.encrypt(deviceId);
                    info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encryptedId);
                    String convertedId = TextUtils.isEmpty(deviceId) ? "" : Convert.convertString(deviceId);
                    info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), convertedId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The IMEI lookup and its encryption have their own guard; an exception there
                // omits only this key and the remaining fields are still filled.
                try {
                    String imei = DeviceInfo3.getImei(context);
                    String encryptedImei = TextUtils.isEmpty(imei) ? "" : CryptoUtils.encrypt(imei);
                    info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encryptedImei);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Values from the config go in as returned; in the Android org.json
                // implementation, putting a null value removes the key instead of storing a null.
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getAppName());
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getAppKey());
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSessionId());
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getProxyHost());
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSDKVersionCode());
                // The version name is looked up for this app's own package through AppUtils2 on
                // each call.
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getVersionName(context, context.getPackageName()));
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getMaxRetryCount());
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getAppVersionCode());
                // The channel is added only when non-empty and is encrypted first; an encryption
                // failure drops just this field.
                try {
                    String channel = config.getChannel();
                    if(!TextUtils.isEmpty(channel)) {
                        String encryptedChannel = CryptoUtils.encrypt(channel);
                        info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encryptedChannel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The region is URL-encoded using a decoded charset name. If that charset is
                // unsupported, the exception reaches the outer catch and every later field (Build
                // values, package, app id, user id, OAID) is left out.
                String region = config.getRegion();
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.isEmpty(region) ? "" : URLEncoder.encode(region, StringDecoder.decode(new byte[]{}, new byte[]{})));
                // Build fields are static device properties read directly, with no permission or
                // context involved.
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), android.os.Build.BRAND);
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), android.os.Build.MANUFACTURER);
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), android.os.Build.MODEL);
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), android.os.Build.VERSION.RELEASE);
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
                // The app id is added only when non-empty, so an unset id produces no key rather
                // than an empty one.
                if (!TextUtils.isEmpty(config.getAppId())) {
                    info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getAppId());
                }
                // The user id is included only when an AccountApi is registered and currently
                // returns a user; either missing step skips it silently.
                if (accountApi != null) {
                    UserInfo userInfo = accountApi.getUserInfo();
                    if (userInfo != null) {
                        info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.getUserId());
                    }
                }
                // The OAID is written last, so any earlier failure in the outer block also omits
                // it.
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getOaid());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712487196938L)
        {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    /**
     * Mutates the caller's object by adding the device info under a decoded key, then returns a
     * different object that wraps it. A null object throws a NullPointerException here, because
     * only JSONException is caught.
     */
    public static JSONObject attachDeviceInfo(JSONObject object, Context context) {
        long startTime = System.currentTimeMillis();
        try {
            // If the put fails, the payload is still wrapped and returned, just without the device
            // info.
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buildDeviceInfo(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject wrapped;
        wrapped = wrapInObject(object);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712487196938L)
        {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return wrapped;
    }

    /**
     * Nests the object under a decoded key in a fresh wrapper. On any failure it returns the input
     * itself, so the caller gets either the wrapper or the original object, never null unless the
     * input was null.
     */
    public static JSONObject wrapInObject(JSONObject object) {
        long startTime = System.currentTimeMillis();
        JSONObject result;
        JSONObject wrapper = new JSONObject();
        try {
            wrapper.put(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
            result = wrapper;
        } catch (Exception e) {
           result = object;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712487196938L)
        {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Unlike wrapInObject, a failed put still returns the wrapper, which is then empty rather than
     * falling back to the array.
     */
    public static JSONObject wrapArrayInObject(JSONArray array) {
        long startTime = System.currentTimeMillis();
        JSONObject wrapper = new JSONObject();
        try {
            wrapper.put(StringDecoder.decode(new byte[]{}, new byte[]{}), array);
        } catch (Exception e) {
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712487196938L)
        {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return wrapper;
    }

    /**
     * Returns null when the input is null, the key is missing, or the value under it is not a
     * JSONObject, since optJSONObject returns null instead of throwing.
     */
    @Nullable
    public static JSONObject extractNestedObject(JSONObject object) {
        long startTime = System.currentTimeMillis();
        JSONObject nested = object == null ? null : object.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712487196938L)
        {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nested;
    }

    /**
     * Shared lookup for the mode getters. It returns the registry result unchecked, so a missing
     * registration surfaces as a NullPointerException in the caller's first getMode call.
     */
    private static SdkConfig2 getDeviceConfig() {
        long startTime = System.currentTimeMillis();
        SdkConfig2 config;
        config = ModuleRegistry2.get(SdkConfig2.class);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712487196938L)
        {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }
}
