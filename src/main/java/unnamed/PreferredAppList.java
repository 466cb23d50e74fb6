/*
 * Keeps a process-wide ordered list of package names, stored in SharedPrefs as a single joined
 * string. The constructor restores the list from prefs. updateAppList replaces it and writes it
 * back only when the contents differ, and getFirstInstalledApp returns the first listed package
 * that is installed. The singleton is created lazily with double-checked locking. SdkCore's
 * application must already be available at the first getInstance call, because the prefs field is
 * built from it.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class PreferredAppList {
    /**
     * Volatile so that the unlocked null check in getInstance sees a fully built instance.
     */
    private static volatile PreferredAppList instance;
    /**
     * Null when nothing was stored. A restored list comes from Arrays.asList and is fixed-size,
     * while after updateAppList it is the caller's own list object.
     */
    private List<String> appList;
    private SharedPrefs prefs = new SharedPrefs(SdkCore.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));

    public PreferredAppList() {
        String string = this.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing or empty stored value leaves appList null rather than an empty list.
        if (!TextUtils.isEmpty(string)) {
            // String.split drops trailing empty pieces, so a trailing delimiter adds no blank
            // entry.
            this.appList = Arrays.asList(string.split(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    public static PreferredAppList getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        if (instance == null) {
            synchronized (PreferredAppList.class) {
                try {
                    if (instance == null) {
                        instance = new PreferredAppList();
                    }
                } catch (Throwable e) {
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1712487196449L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196449L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Two lists count as equal when their sizes match and every stored element occurs somewhere in
     * the new list. Order is ignored and duplicates are not counted, so stored [a, a, b] against
     * new [a, b, b] counts as unchanged.
     */
    public boolean updateAppList(List<String> list) {
        long currentTimeMillis = System.currentTimeMillis();
        int i = this.appList != null ? this.appList.size() : 0;
        boolean equal;
        // Null and empty both count as size 0, so replacing null with an empty list reports no
        // change and skips the write.
        if (i == (list == null ? 0 : list.size())) {
            equal = true;
            if (i > 0) {
                Iterator<String> it2 = this.appList.iterator();
                while (it2.hasNext()) {
                    String next = it2.next();
                    Iterator<String> it3 = list.iterator();
                    equal = false;
                    while (it3.hasNext()) {
                        if (it3.next().equals(next)) {
                            equal = true;
                            break;
                        }
                    }
                    if (!equal) {
                        break;
                    }
                }
            }
        } else {
            equal = false;
        }
        // The new list is kept even when counted as equal, so a reordering takes effect in memory
        // but the old order stays in prefs.
        this.appList = list;
        if (!equal) {
            StringBuffer stringBuffer = new StringBuffer();
            // A null list stores an empty string, which the constructor later reads back as a null
            // list.
            if (list != null) {
                for (String str : list) {
                    if (stringBuffer.length() > 0) {
                        stringBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    stringBuffer.append(str);
                }
            }
            this.prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), stringBuffer.toString());
        }
        // True exactly when prefs were rewritten.
        boolean changed = !equal;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196449L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return changed;
    }

    /**
     * Checks packages in list order through AppUtils2 and returns the first installed one. It
     * returns null when the list is null or empty or none is installed, and every call runs the
     * checks again.
     */
    public String getFirstInstalledApp() {
        long currentTimeMillis = System.currentTimeMillis();
        List<String> list = this.appList;
        String installedApp = null;
        if (list != null && list.size() > 0) {
            Iterator<String> iterator = this.appList.iterator();
            while (iterator.hasNext()) {
                String next = iterator.next();
                if (AppUtils2.isPackageInstalled(SdkCore.getApplication(), next)) {
                    installedApp = next;
                    break;
                }
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196449L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return installedApp;
    }
}
