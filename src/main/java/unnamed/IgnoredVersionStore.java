/*
 * Keeps ignored integer versions in the private "update_preference" preferences as one string,
 * written with List.toString and parsed back by getIgnoredVersions. The preferences come from
 * UpdateManager's context, so that manager must already hold a context before either method runs.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IgnoredVersionStore {
    private static final String PREFERENCE_NAME = "update_preference";

    private static SharedPreferences getPreferences() {
        return UpdateManager.getInstance().getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Reads the list, appends the value and rewrites the whole string. A duplicate is skipped, so
     * adding 5 to [3, 5] writes nothing.
     */
    public static void addIgnoredVersion(int i) {
        List<String> ignoredVersions = getIgnoredVersions();
        if (!ignoredVersions.contains(String.valueOf(i))) {
            ignoredVersions.add(String.valueOf(i));
            getPreferences().edit().putString("ignoreVersions", ignoredVersions.toString()).apply();
        }
    }

    public static List<String> getIgnoredVersions() {
        String string = getPreferences().getString("ignoreVersions", "");
        // A missing or empty key gives a new, mutable, empty list.
        if (TextUtils.isEmpty(string)) {
            return new ArrayList<>();
        }
        // List.toString() separates entries with ", ", so spaces are stripped before splitting
        return new ArrayList<>(Arrays.asList(string.replace("[", "").replace("]", "").replace(" ", "").split(",")));
    }
}
