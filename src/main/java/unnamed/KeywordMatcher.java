/*
 * Derives a test group from the device OAID. getUserGroup maps the OAID's last character to 0-15,
 * and matches compares a config's group text with that number.
 */
package unnamed;

/**
 * The user's test group, for the remote configs that apply to some groups only: the value of the last character of the
 * device's OAID (the group that the start reports with the OAID's last character and its odd-digit count).
 */
public final class KeywordMatcher {

    private KeywordMatcher() {
    }

    /** The value of a hex character of an id (0-15); -1 for any other character. */
    public static int getCharValue(char c) {
        return Character.digit(c, 16);
    }

    /**
     * Counts the decimal digits 1, 3, 5, 7 and 9 and skips letters and other characters, so "a1b3"
     * gives 2.
     */
    public static int countOddDigits(String id) {
        int count = 0;
        for (int i = 0; i < id.length(); i++) {
            int digit = Character.digit(id.charAt(i), 10);
            if (digit >= 0 && digit % 2 == 1) {
                count++;
            }
        }
        return count;
    }

    /** The user's group; -1 while the device has no OAID. */
    public static int getUserGroup() {
        String oaid = SdkCore.getKeyValueStore().getOaid();
        if (oaid == null || oaid.isEmpty()) {
            return -1;
        }
        // An OAID ending in "F" gives 15; a last character that is not hex gives -1.
        return getCharValue(Character.toLowerCase(oaid.charAt(oaid.length() - 1)));
    }

    /** Whether a config's group names the user's group. */
    public static boolean matches(String group) {
        // The group text is trimmed, so " 7 " matches group 7; with no OAID only "-1" matches.
        return group != null && group.trim().equals(String.valueOf(getUserGroup()));
    }
}
