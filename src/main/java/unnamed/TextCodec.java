/*
 * Undoes the encoding in three steps: Base64 to bytes, then CipherHelper.decrypt, then UTF-8 text.
 * Malformed Base64 makes Base64.decode throw IllegalArgumentException.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Decodes a text that the server hands over encoded: Base64 of the app's cipher ({@link CipherHelper}), as
 * AuthLauncher reads the Alipay auth info.
 */
public final class TextCodec {
    private TextCodec() {
    }

    public static String decodeString(String encoded) {
        return new String(CipherHelper.decrypt(Base64.decode(encoded, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }
}
