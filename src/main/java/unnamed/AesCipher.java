/*
 * Provides a lazily created singleton that encrypts text to Base64 and decrypts Base64 back to
 * text. The caller supplies the transformation, key algorithm, key and IV on every call. encrypt
 * turns UTF-8 bytes into a NO_WRAP Base64 string, and decrypt reverses that. If decryption fails,
 * decrypt reports the exception message and the input through SdkConfig2.updateConfig and then
 * returns null. Empty input gives an empty string in both directions, and the class keeps no state
 * besides the singleton.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class AesCipher {
    /**
     * Set on the first getInstance call and returned on every later call; the class has no fields,
     * so every instance behaves the same.
     */
    private static AesCipher instance;

    private AesCipher() {
    }

    public static AesCipher getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            instance = new AesCipher();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196964L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Returns "" for null or empty rawContent before any cipher work; otherwise exceptions for an
     * unknown transformation, a rejected key length or a wrongly sized IV propagate to the caller.
     */
    public String encrypt(String rawContent,
                          String aesKey,
                          String ivParameter,
                          String transformation,
                          String algorithm) throws Exception {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(rawContent)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196964L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        Cipher cipher = Cipher.getInstance(transformation);
        SecretKeySpec skeySpec =
                new SecretKeySpec(aesKey.getBytes(), algorithm);
        // The IV is the raw bytes of the given string, so for AES block modes it must encode to 16
        // bytes, for example a 16-character ASCII string.
        IvParameterSpec ivParameterSpec = new IvParameterSpec(ivParameter.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec);

        String charset = StandardCharsets.UTF_8.name();
        byte[] encrypted = cipher.doFinal(rawContent.getBytes(charset));
        // NO_WRAP keeps the Base64 output on one line without line breaks, and trim strips any
        // surrounding whitespace.
        String result = new String(Base64.encode(encrypted, Base64.NO_WRAP),charset).trim();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196964L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Has three outcomes callers must tell apart: "" for null or empty input, null when decryption
     * fails, and the decoded UTF-8 text otherwise.
     */
    public String decrypt(String encryptedContent,
                          String aesKey,
                          String ivParameter,
                          String transformation,
                          String algorithm) throws Exception {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(encryptedContent)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196964L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        String decrypted;
        try {
            byte[] raw = aesKey.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{}));
            SecretKeySpec skeySpec =
                    new SecretKeySpec(raw, algorithm);
            Cipher cipher = Cipher.getInstance(transformation);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(ivParameter.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);
            // Flag 0 is Base64.DEFAULT, which also accepts the single-line NO_WRAP output that
            // encrypt produces.
            byte[] original = cipher.doFinal(Base64.decode(encryptedContent, 0));
            decrypted = new String(original, StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            // The failure is reported only when an SdkConfig2 is registered; a JSONException while
            // building the report is swallowed, so null is still returned.
            SdkConfig2 config = ModuleRegistry2.get(SdkConfig2.class);
            if (config != null) {
                try {
                    JSONObject object = new JSONObject();
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encryptedContent);
                    config.updateConfig(object);
                } catch (JSONException ignored) {
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196964L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196964L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decrypted;
    }
}
