/*
 * Wraps one private SharedPreferences file, named by the tag, with typed getters and setters. Each
 * setter and remove opens an editor, changes one key and commits it synchronously; each getter
 * except getBooleanOrDefault falls back to a fixed zero, false or empty default. Each method also
 * times itself and prints the elapsed milliseconds only past a fixed constant.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {
    private SharedPreferences prefs;

    /**
     * Android returns the same SharedPreferences instance for the same name within a process, so
     * two SharedPrefs built with one tag read and write the same data.
     */
    public SharedPrefs(Context context, String tag) {
        this.prefs = context.getSharedPreferences(tag, Context.MODE_PRIVATE);
    }

    public void putInt(String key, int value) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor sharedPreferencesEditor = prefs.edit();

        sharedPreferencesEditor.putInt(key, value);
        // commit writes to storage synchronously on the calling thread and returns whether it
        // succeeded; this setter returns void, so callers cannot see that result.
        sharedPreferencesEditor.commit();

        long elapsed= System.currentTimeMillis() - startTime;
        if ( elapsed > 1712487196961L ) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public void putLong(String key, long value) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor sharedPreferencesEditor = prefs.edit();

        sharedPreferencesEditor.putLong(key, value);
        sharedPreferencesEditor.commit();
        long elapsed= System.currentTimeMillis() - startTime;
        if ( elapsed > 1712487196961L ) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Returns 0 if the key is missing.
     */
    public int getInt(String key) {
        long startTime = System.currentTimeMillis();
        // Reading a key stored with another type, such as one written by putLong, throws
        // ClassCastException instead of returning 0.
        int ret = prefs.getInt(key, 0);
        long elapsed= System.currentTimeMillis() - startTime;
        if ( elapsed > 1712487196961L ) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        return ret;
    }

    public boolean getBoolean(String key) {
        long startTime = System.currentTimeMillis();
        // A missing key reads as false; getBooleanOrDefault lets the caller choose that fallback
        // instead.
        boolean ret = prefs.getBoolean(key, false);
        long elapsed= System.currentTimeMillis() - startTime;
        if ( elapsed > 1712487196961L ) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        return ret;
    }

    public long getLong(String key) {
        long startTime = System.currentTimeMillis();
        long ret = prefs.getLong(key, 0);
        long elapsed= System.currentTimeMillis() - startTime;
        if ( elapsed > 1712487196961L ) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        return ret;
    }

    public boolean remove(String key) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor sharedPreferencesEditor = prefs.edit();
        sharedPreferencesEditor.remove(key);

        // Unlike the setters, this returns the commit result, true once the removal has been
        // written to storage.
        boolean remove = sharedPreferencesEditor.commit();
        long elapsed= System.currentTimeMillis() - startTime;
        if ( elapsed > 1712487196961L ) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        return remove;
    }


    public float getFloat(String key) {
        long startTime = System.currentTimeMillis();
        // A missing key reads as 0F; a value stored with another type throws ClassCastException,
        // as in the other getters.
        float ret = prefs.getFloat(key, 0F);
        long elapsed= System.currentTimeMillis() - startTime;
        if ( elapsed > 1712487196961L ) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        return ret;
    }

    public void putString(String key, String value) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor sharedPreferencesEditor = prefs.edit();

        // With a null value the editor removes the key, so a later getString returns the
        // empty-string default rather than null.
        sharedPreferencesEditor.putString(key,value );
        sharedPreferencesEditor.commit();
        long elapsed= System.currentTimeMillis() - startTime;
        if ( elapsed > 1712487196961L ) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public void putFloat(String key, float value) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor sharedPreferencesEditor = prefs.edit();

        sharedPreferencesEditor.putFloat(key, value);
        sharedPreferencesEditor.commit();
        long elapsed= System.currentTimeMillis() - startTime;
        if ( elapsed > 1712487196961L ) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public boolean getBooleanOrDefault(String key, boolean defaultValue) {
        long startTime = System.currentTimeMillis();
        boolean ret = prefs.getBoolean(key, defaultValue);
        long elapsed= System.currentTimeMillis() - startTime;
        if ( elapsed > 1712487196961L ) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        return ret;
    }

    public void putBoolean(String key, boolean value) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor sharedPreferencesEditor = prefs.edit();
        sharedPreferencesEditor.putBoolean(key, value);

        sharedPreferencesEditor.commit();
        long elapsed= System.currentTimeMillis() - startTime;
        if ( elapsed > 1712487196961L ) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * The getters return the same value for a missing key and for a stored default, e.g. getLong
     * gives 0 both before and after putLong(key, 0); only this check tells the two apart.
     */
    public boolean contains(String key) {
        long startTime = System.currentTimeMillis();
        boolean ret = prefs.contains(key);
        long elapsed= System.currentTimeMillis() - startTime;
        if ( elapsed > 1712487196961L ) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        return ret;
    }

    public String getString(String key) {
        long startTime = System.currentTimeMillis();
        // A missing key yields an empty string, so without contains a caller cannot tell an absent
        // key from a stored empty value.
        String ret = prefs.getString(key, "");
        long elapsed= System.currentTimeMillis() - startTime;
        if ( elapsed > 1712487196961L ) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        return ret;
    }
}
