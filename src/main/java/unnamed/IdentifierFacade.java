/*
 * Static pass-through accessors that look up a DeviceInfoStore on every call and forward to one of
 * its getters, so the facade itself keeps no state. When the lookup yields null, string and list
 * methods return null and boolean methods return false. As a result, callers cannot tell a missing
 * store from a null value the store itself returns. Most methods use DeviceInfoStore.getInstance,
 * while getFifthIdentifier and getSixthIdentifier use getFallbackInstance.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public class IdentifierFacade {
    public static String getFirstIdentifier(Context context) {
        DeviceInfoStore store = DeviceInfoStore.getInstance(context);
        return store == null ? null : store.getFirstValue();
    }

    public static String getSecondIdentifier(Context context) {
        DeviceInfoStore store = DeviceInfoStore.getInstance(context);
        return store == null ? null : store.getSecondValue();
    }

    public static String getThirdIdentifier(Context context) {
        DeviceInfoStore store = DeviceInfoStore.getInstance(context);
        return store == null ? null : store.getThirdValue();
    }

    /**
     * Returns false both when no store is obtained and when containsAny reports no match for the
     * given keys.
     */
    public static boolean hasAnyIdentifier(Context context, List<String> keys) {
        DeviceInfoStore store = DeviceInfoStore.getInstance(context);
        return store != null && store.containsAny(keys);
    }

    public static String getFourthIdentifier(Context context) {
        DeviceInfoStore store = DeviceInfoStore.getInstance(context);
        return store == null ? null : store.getFourthValue();
    }

    public static String getFifthIdentifier(Context context) {
        DeviceInfoStore store = DeviceInfoStore.getFallbackInstance(context);
        return store == null ? null : store.getFifthValue();
    }

    /**
     * Raw List return; null means no store was obtained, as distinct from whatever list
     * filterValues builds.
     */
    public static List filterIdentifiers(Context context, List<String> keys) {
        DeviceInfoStore store = DeviceInfoStore.getInstance(context);
        return store == null ? null : store.filterValues(keys);
    }

    public static String getSixthIdentifier(Context context) {
        DeviceInfoStore store = DeviceInfoStore.getFallbackInstance(context);
        return store == null ? null : store.getSixthValue();
    }

    public static String getSeventhIdentifier(Context context) {
        DeviceInfoStore store = DeviceInfoStore.getInstance(context);
        return store == null ? null : store.getSeventhValue();
    }

    public static String getEighthIdentifier(Context context) {
        DeviceInfoStore store = DeviceInfoStore.getInstance(context);
        return store == null ? null : store.getEighthValue();
    }

    public static String getNinthIdentifier(Context context) {
        DeviceInfoStore store = DeviceInfoStore.getInstance(context);
        return store == null ? null : store.getNinthValue();
    }

    /**
     * The instance is only null-checked; a true result also needs the static
     * DeviceInfoStore.isAvailable(), which is evaluated only after getInstance has run.
     */
    public static boolean hasIdentifierSource(Context context) {
        DeviceInfoStore store = DeviceInfoStore.getInstance(context);
        return store != null && DeviceInfoStore.isAvailable();
    }

    public static String getTenthIdentifier(Context context) {
        DeviceInfoStore store = DeviceInfoStore.getInstance(context);
        return store == null ? null : store.getTenthValue();
    }
}
