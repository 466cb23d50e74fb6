/*
 * Base64-decodes the input, AES-decrypts it in ECB mode with no padding using the key string's
 * bytes, and keeps only the text before the first "$". Bad Base64, a failed decryption, or a null
 * or empty key all yield an empty string.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {

    public static String decrypt(byte[] encoded, String key) {
        byte[] cipherBytes;
        String result = "";
        try {
            cipherBytes = Base64.decode(encoded, 0);
        } catch (Exception e) {
            return result;
        }
        if (!TextUtils.isEmpty(key)) {
            try {
                // The key's byte length must be a valid AES size (16, 24 or 32 bytes), or init
                // throws and "" is returned.
                SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
                // With NoPadding, the decoded input length must be a multiple of 16 bytes, or
                // doFinal throws.
                Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
                cipher.init(Cipher.DECRYPT_MODE, keySpec);
                result = new String(cipher.doFinal(cipherBytes));
            } catch (Exception e) {
                return result;
            }
            try {
                //剔除$后面的部分
                int index = result.indexOf("$");
                if (index != -1) {
                    result = result.substring(0, index);
                }
            } catch (Exception e) {

            }
        } else {
            return "";
        }
        return result;
    }
}
