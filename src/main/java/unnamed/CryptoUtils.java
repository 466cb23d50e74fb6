/*
 * Passes strings through the Convert library's aEn1 and aDe1 routines, turning empty or null input
 * into an empty string and timing each call the same way as the wrapper classes.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.convert.Convert;

public class CryptoUtils {
    public static String encrypt(String line) throws Exception {
        long startTime = System.currentTimeMillis();
        // TextUtils.isEmpty is true for both null and zero length, so either input returns an
        // empty string without calling Convert; the early branch repeats the timing check before
        // it returns.
        if (TextUtils.isEmpty(line)) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712487196965L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        // Any exception from Convert propagates to the caller through the throws clause, skipping
        // the timing print.
        String ret = Convert.aEn1(line);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196965L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public static String decrypt(String line) throws Exception {
        long startTime = System.currentTimeMillis();
        // Uses the same empty-input rule as encrypt, so decrypting an empty or null string yields
        // an empty string instead of reaching Convert.
        if (TextUtils.isEmpty(line)) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712487196965L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        String ret = Convert.aDe1(line);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196965L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}
