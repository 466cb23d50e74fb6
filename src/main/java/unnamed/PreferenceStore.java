/*
 * Caches one wrapper per store name in a static map, so every caller of a name shares the same
 * SharedPreferences and the same pending editor. Reads go straight to SharedPreferences and don't
 * see writes still held in the editor. The put methods create the editor lazily and chain, and
 * nothing is saved until commit, applyChanges or apply. clearAppStores flushes every open editor
 * before forgetting the wrappers.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The app's key-value stores on SharedPreferences: a cache store, a session store and the default store.
 * Writes are gathered in an editor and saved by commit() (at once) or applyChanges()/apply() (in the background).
 */
public class PreferenceStore {

    private static final String CACHE_STORE = "app_cache_store";
    private static final String SESSION_STORE = "app_session_store";
    /**
     * Keyed by store name, with null as the key of the default store. It is only touched under the
     * class lock, in open and clearAppStores.
     */
    private static final Map<String, PreferenceStore> STORES = new HashMap<>();

    private final SharedPreferences preferences;
    /**
     * Null until the first put, and null again after every save.
     */
    private SharedPreferences.Editor editor;

    private PreferenceStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    private static synchronized PreferenceStore open(Context context, String name) {
        PreferenceStore store = STORES.get(name);
        if (store == null) {
            // Uses the application context when there is one, so the cached wrapper holds no
            // shorter-lived context.
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            // A null name opens the default preferences file; any other name opens a private file
            // of that name.
            store = new PreferenceStore(name == null
                    ? PreferenceManager.getDefaultSharedPreferences(app)
                    : app.getSharedPreferences(name, Context.MODE_PRIVATE));
            STORES.put(name, store);
        }
        return store;
    }

    public static PreferenceStore openCacheStore(Context context) {
        return open(context, CACHE_STORE);
    }

    public static PreferenceStore openSessionStore(Context context) {
        return open(context, SESSION_STORE);
    }

    public static PreferenceStore openDefaultStore(Context context) {
        return open(context, null);
    }

    public static PreferenceStore getInstance(Context context) {
        return openDefaultStore(context);
    }

    /** Saves the writes still pending in every open store and lets the stores be opened anew. */
    public static synchronized void clearAppStores() {
        for (PreferenceStore store : STORES.values()) {
            store.applyChanges();
        }
        // Wrappers already handed out keep working on their files, but the next open of a name
        // makes a new wrapper.
        STORES.clear();
    }

    /**
     * Synchronized so that threads putting at the same time get the same editor. The put calls
     * themselves run outside this lock.
     */
    private synchronized SharedPreferences.Editor edit() {
        if (editor == null) {
            editor = preferences.edit();
        }
        return editor;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public Set<String> getStringSet(String key, Set<String> defValues) {
        Set<String> values = preferences.getStringSet(key, null);
        // Returns a copy, because the set that SharedPreferences returns must not be modified. A
        // missing key returns defValues itself, not a copy.
        return values == null ? defValues : new HashSet<>(values);
    }

    public PreferenceStore putString(String key, String value) {
        edit().putString(key, value);
        return this;
    }

    public PreferenceStore putBoolean(String key, boolean value) {
        edit().putBoolean(key, value);
        return this;
    }

    public PreferenceStore putInt(String key, int value) {
        edit().putInt(key, value);
        return this;
    }

    public PreferenceStore putLong(String key, long value) {
        edit().putLong(key, value);
        return this;
    }

    public PreferenceStore putStringSet(String key, Set<String> values) {
        edit().putStringSet(key, values);
        return this;
    }

    /** Saves the pending writes now. */
    public synchronized boolean commit() {
        // With nothing pending it returns true without writing.
        if (editor == null) {
            return true;
        }
        boolean saved = editor.commit();
        // The editor is dropped even when commit returns false, so the failed writes are not kept
        // for a retry.
        editor = null;
        return saved;
    }

    /** Saves the pending writes in the background. */
    public synchronized void applyChanges() {
        if (editor != null) {
            editor.apply();
            editor = null;
        }
    }

    /**
     * Same as applyChanges.
     */
    public void apply() {
        applyChanges();
    }
}
