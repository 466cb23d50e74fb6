/*
 * Picks three string values out of a map by comparing each key with three decoded constants, and
 * keeps them for the getters and toString.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

public class ReportParams {
    private String primaryValue;
    private String secondaryValue;
    private String tertiaryValue;

    /**
     * A null map leaves all three fields null. Keys that match none of the constants are ignored,
     * and a key matches only the first constant it equals.
     */
    public ReportParams(Map<String, String> map) {
        if (map == null) {
            return;
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (TextUtils.equals(entry.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.primaryValue = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.secondaryValue = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.tertiaryValue = entry.getValue();
            }
        }
    }

    public String getSecondaryValue() {
        return this.secondaryValue;
    }

    public String getPrimaryValue() {
        return this.primaryValue;
    }

    public String getTertiaryValue() {
        return this.tertiaryValue;
    }

    @Override
    public String toString() {
        // Fields are joined in primary, tertiary, secondary order, not declaration order, between
        // decoded separators. A missing value appears as null.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + this.primaryValue
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.tertiaryValue
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.secondaryValue
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
