/*
 * Builds a space-separated list of name=value entries, one per non-null part of the intent,
 * appended to the caller's builder.
 */
package unnamed;

import android.content.Intent;

/**
 * Writes the parts of an intent (action, categories, data, type, flags, package, component,
 * extras) into a text, for the logs.
 */
public final class IntentDumper {

    private IntentDumper() {
    }

    public static void appendIntentDetails(Intent intent, StringBuilder b) {
        append(b, "act", intent.getAction());
        // Categories appear only when the intent has a category set.
        if (intent.getCategories() != null) {
            append(b, "cat", intent.getCategories());
        }
        append(b, "dat", intent.getData());
        append(b, "typ", intent.getType());
        // A zero flag set is left out; any other is written in hex, for example flg=0x10000000.
        if (intent.getFlags() != 0) {
            append(b, "flg", "0x" + Integer.toHexString(intent.getFlags()));
        }
        append(b, "pkg", intent.getPackage());
        // The component is written in its short flattened form, and the entry is left out when
        // none is set.
        append(b, "cmp", intent.getComponent() == null ? null : intent.getComponent().flattenToShortString());
        if (intent.getExtras() != null) {
            // Extras are turned into text by BundleJsonHelper and appear only when a bundle
            // exists.
            append(b, "extras", BundleJsonHelper.toJson(intent.getExtras()));
        }
    }

    private static void append(StringBuilder b, String name, Object value) {
        // A null value writes nothing at all, not even its name.
        if (value == null) {
            return;
        }
        // A space goes in only when the builder already has text that doesn't end in one, so
        // entries are separated by exactly one space.
        if (b.length() > 0 && b.charAt(b.length() - 1) != ' ') {
            b.append(' ');
        }
        b.append(name).append('=').append(value);
    }
}
