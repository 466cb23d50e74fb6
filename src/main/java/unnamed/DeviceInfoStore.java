/*
 * Ten strings are read by position: each getter returns one slot, and the two matchers compare the
 * slots with a caller's id list. The getters index the array directly, so an array shorter than
 * ten throws ArrayIndexOutOfBoundsException for the missing positions. The private constructor is
 * reached only through the factories.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's identifiers as an identifier service gives them (IdentifierFacade reads them by position).
 * The app ships no such service and names neither the ten ids nor their source: no store is available,
 * so getInstance/getFallbackInstance give null and the facade's readers get null.
 */
public class DeviceInfoStore {

    private final String[] values;

    private DeviceInfoStore(String[] values) {
        this.values = values;
    }

    /** Whether an identifier service is there to give the store. */
    public static boolean isAvailable() {
        return false;
    }

    public static DeviceInfoStore getInstance(Context context) {
        return null;
    }

    /** The store of the ids that are read when the first one is not there. */
    public static DeviceInfoStore getFallbackInstance(Context context) {
        return null;
    }

    public String getFirstValue() {
        return values[0];
    }

    public String getSecondValue() {
        return values[1];
    }

    public String getThirdValue() {
        return values[2];
    }

    public String getFourthValue() {
        return values[3];
    }

    public String getFifthValue() {
        return values[4];
    }

    public String getSixthValue() {
        return values[5];
    }

    public String getSeventhValue() {
        return values[6];
    }

    public String getEighthValue() {
        return values[7];
    }

    public String getNinthValue() {
        return values[8];
    }

    public String getTenthValue() {
        return values[9];
    }

    /** Whether the device has any of the given ids. */
    public boolean containsAny(List<String> ids) {
        // Null slots are skipped, so a null in ids never matches; the first match returns at once.
        for (String value : values) {
            if (value != null && ids.contains(value)) {
                return true;
            }
        }
        return false;
    }

    /** The given ids that the device has. */
    public List<String> filterValues(List<String> ids) {
        List<String> found = new ArrayList<>();
        // Result order and duplicates follow ids: each id is added once however many slots hold
        // it. For example, ids [a, b, a] with one slot holding a give [a, a]. A null id throws on
        // equals.
        for (String id : ids) {
            for (String value : values) {
                if (id.equals(value)) {
                    found.add(id);
                    break;
                }
            }
        }
        return found;
    }
}
