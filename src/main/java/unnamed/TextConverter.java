/*
 * convert hands back the same reference it was given, null included, so callers get their input
 * unchanged.
 */
package unnamed;

/**
 * A helper through which the app reads its own hidden text; like {@link StringDecoder} it converts
 * nothing: the text is given back as it stands.
 */
public final class TextConverter {

    private TextConverter() {
    }

    public static String convert(String src) {
        return src;
    }
}
