/*
 * Computes a keyed digest, with the token's UTF-8 bytes as the key, and returns it as hex.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** Signs request content with the user's token and the request time (HMAC-SHA256, lower-case hex). */
public class PayloadSigner {

    public static String sign(String payload, String token, String time) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(token.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        // The time is appended to the payload before hashing, so payload "a" with time "1" signs
        // "a1". A null token throws before any signing.
        return HexDigestUtil.toHex(mac.doFinal((payload + time).getBytes(StandardCharsets.UTF_8)), false);
    }

}
