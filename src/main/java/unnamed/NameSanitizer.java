/*
 * Static text helpers. format always uses English locale rules, so digits and decimal points do
 * not follow the device locale. digest hands its value to HexDigestUtil.
 */
package unnamed;

import java.util.Locale;

/** Text helpers of the download code: a message with its arguments, and the hex digest that names a cache entry. */
public final class NameSanitizer {

    private NameSanitizer() {
    }

    public static String format(String msg, Object... args) {
        return String.format(Locale.ENGLISH, msg, args);
    }

    public static String digest(String value) {
        return HexDigestUtil.digestHex(value, false);
    }
}
