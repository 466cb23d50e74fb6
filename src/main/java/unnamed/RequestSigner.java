/*
 * Adds two signing fields to a request JSONObject. attachSignature pairs a cached,
 * CryptoUtils-encrypted form of SdkConfig2.getUserAgent() with a MAC over selected request fields
 * keyed by SdkConfig2.getUserToken(). It writes them only when both are non-empty. buildSignBase
 * builds the MAC input from three fields of the object, one of which may be read from an encrypted
 * field and decrypted first. Field names, the algorithm and the charset all come from
 * StringDecoder, and each method prints its elapsed milliseconds when they exceed
 * timingThreshold().
 */
package unnamed;

import android.text.TextUtils;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求签名工具类
 * <p>
 * 用于生成签名参数
 * {@link SdkConfig2#getUserToken()} 生产accessKey
 * {@link SdkConfig2#getUserAgent()} 生成secretKey
 * </p>
 */
public class RequestSigner {
    static long timingThreshold() { return 1712487196940L; }
    static String timingSuffix() { return StringDecoder.decode(new byte[]{}, new byte[]{}); }

    /**
     * Field that receives the encrypted secret key from getCachedKey.
     */
    private static final String SIGNATURE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Field that receives the MAC computed by computeSignature.
     */
    private static final String PAYLOAD_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Used for both SecretKeySpec and Mac.getInstance, so the key and the MAC always name the same
     * algorithm.
     */
    private static final String MAC_ALGORITHM = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Encoding applied to both the key and the signed text in hmacHex.
     */
    private static final String charset = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * Both values are computed before the check; if either is null or empty, the object is left
     * unchanged. A JSONException from put is only printed, so the caller cannot tell whether
     * signing happened.
     */
    public static void attachSignature(JSONObject jSONObject) {
        long l = System.currentTimeMillis();
        String encryptedKey = getCachedKey();
        String signature = computeSignature(jSONObject);
        try {
            if (!TextUtils.isEmpty(encryptedKey)) {
                if (!TextUtils.isEmpty(signature)) {
                    jSONObject.put(SIGNATURE_KEY, encryptedKey);
                    jSONObject.put(PAYLOAD_KEY, signature);
                }
            }
        } catch (JSONException e10) {
            e10.printStackTrace();
        }
        long time = System.currentTimeMillis() - l;
        if (!(time <= timingThreshold())) {

            StringBuilder builder = new StringBuilder();

            builder.append(time).append(timingSuffix());

            System.out.println(builder.toString());
        }
    }


    /**
     * Returns null when the access key is empty or when hmacHex throws; in the second case the
     * exception is only printed.
     */
    private static String computeSignature(JSONObject jSONObject) {
        long l = System.currentTimeMillis();
        String accessKey = loadAccessKey();
        if (TextUtils.isEmpty(accessKey)) {
            long time = System.currentTimeMillis() - l;
            if (!(time <= timingThreshold())) {

                StringBuilder builder = new StringBuilder();

                builder.append(time).append(timingSuffix());

                System.out.println(builder.toString());
            }
            return null;
        }
        String buildSignBase = buildSignBase(jSONObject);
        String signature = null;
        try {
            signature = hmacHex(accessKey, buildSignBase);
        } catch (Exception e10) {
            e10.printStackTrace();
        }
        long time2 = System.currentTimeMillis() - l;
        if (!(time2 <= timingThreshold())) {

            StringBuilder builder = new StringBuilder();

            builder.append(time2).append(timingSuffix());

            System.out.println(builder.toString());
        }
        return signature;
    }


    private static String buildSignBase(JSONObject jSONObject) {
        long l = System.currentTimeMillis();
        String stringBuilder;
        // optString yields an empty string when this field is missing, which sends the method to
        // the fallback field below.
        String optString = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));


        // The fallback field is read and decrypted only when the primary value is empty and that
        // field exists. If CryptoUtils.decrypt throws, the still-encrypted text is kept and
        // signed.
        if (TextUtils.isEmpty(optString) && jSONObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            optString = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                optString = CryptoUtils.decrypt(optString);
            } catch (Exception e10) {
                e10.printStackTrace();
            }
        }

        // Concatenates three decoded literals with a string field, the value resolved above and a
        // numeric field. optLong yields 0 when that field is missing, so such a request signs text
        // that ends in 0.
        stringBuilder = StringDecoder.decode(new byte[]{}, new byte[]{}) +
                jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})) +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                optString +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                jSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));

        long time = System.currentTimeMillis() - l;
        if (!(time <= timingThreshold())) {

            StringBuilder builder = new StringBuilder();

            builder.append(time).append(timingSuffix());

            System.out.println(builder.toString());
        }
        return stringBuilder;
    }


    /**
     * Encrypted secret key shared across calls; it is volatile so the unlocked null check in
     * getCachedKey sees a value written by another thread under the lock.
     */
    private static volatile String cachedKey;


    private static String getCachedKey() {
        long l = System.currentTimeMillis();
        // The lock is taken only while nothing is cached. An empty user agent or a failing encrypt
        // leaves cachedKey null, so a later call tries again.
        if (cachedKey == null) {
            synchronized (
                    RequestSigner.class) {
                try {
                    String secretKey = loadSecretKey();
                    try {
                        cachedKey = !TextUtils.isEmpty(secretKey) ? CryptoUtils.encrypt(secretKey) : null;
                    } catch (Exception e10) {
                        e10.printStackTrace();
                    }
                } catch (Throwable t) {
                    long time = System.currentTimeMillis() - l;
                    if (!(time <= timingThreshold())) {

                        StringBuilder builder = new StringBuilder();

                        builder.append(time).append(timingSuffix());

                        System.out.println(builder.toString());
                    }
                    throw t;
                }
            }
        }
        String str = cachedKey;
        long time = System.currentTimeMillis() - l;
        if (!(time <= timingThreshold())) {

            StringBuilder builder = new StringBuilder();

            builder.append(time).append(timingSuffix());

            System.out.println(builder.toString());
        }
        return str;
    }


    private static String loadSecretKey() {
        long l = System.currentTimeMillis();
        // Secret key source: the SDK config's user agent, looked up through ModuleRegistry2. Only
        // getCachedKey calls this, so it is read again only while no key is cached.
        String userAgent = ModuleRegistry2.get(SdkConfig2.class).getUserAgent();
        long time = System.currentTimeMillis() - l;
        if (!(time <= timingThreshold())) {

            StringBuilder builder = new StringBuilder();

            builder.append(time).append(timingSuffix());

            System.out.println(builder.toString());
        }
        return userAgent;
    }


    private static String hmacHex(String key, String data) throws Exception {
        long l = System.currentTimeMillis();
        // Key bytes and text bytes use the same charset, so changing charset changes every
        // signature.
        SecretKeySpec secretKeySpec = new SecretKeySpec(
                key.getBytes(charset),
                MAC_ALGORITHM
        );
        Mac instance = Mac.getInstance(MAC_ALGORITHM);
        instance.init(secretKeySpec);
        byte[] doFinal = instance.doFinal(data.getBytes(charset));
        StringBuilder stringBuilder = new StringBuilder();
        // b & 255 makes the byte unsigned and | 256 sets bit 8, so toHexString always yields three
        // digits. For example, byte 0x0A gives 0x10A, written as "10a"; the whole string is
        // upper-cased afterwards.
        for (byte b : doFinal) {
            stringBuilder.append(Integer.toHexString(b & 255 | 256));
            stringBuilder.substring(1, 3);
        }
        String upperCase = stringBuilder.toString().toUpperCase();
        long time = System.currentTimeMillis() - l;
        if (!(time <= timingThreshold())) {

            StringBuilder builder = new StringBuilder();

            builder.append(time).append(timingSuffix());

            System.out.println(builder.toString());
        }
        return upperCase;
    }


    /**
     * Access key source: the SDK config's user token, read on every signature without caching, so
     * a changed token takes effect on the next call.
     */
    private static String loadAccessKey() {
        long l = System.currentTimeMillis();
        String userToken = ModuleRegistry2.get(SdkConfig2.class).getUserToken();
        long time = System.currentTimeMillis() - l;
        if (!(time <= timingThreshold())) {

            StringBuilder builder = new StringBuilder();

            builder.append(time).append(timingSuffix());

            System.out.println(builder.toString());
        }
        return userToken;
    }

}
