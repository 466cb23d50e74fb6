/*
 * Builds and queries string keys for an ImageCache, where a key is a caller prefix, an underscore,
 * then the width and height taken from a Size. Prefix matching uses String.startsWith on every key
 * that cache.keys() yields, so each prefix call scans the whole key set once. prefixComparator
 * orders keys by the text before their last underscore, which for keys made by buildKey is the
 * original prefix, because the appended numbers contain no underscore.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class CacheKeys
{
    private CacheKeys() {}

    private static final String EMPTY = "";

    private  static final  String SEPARATOR = "_";

    public static void removeWithPrefix(String cachePrefix,
                                        ImageCache cache)
    {
        // Перед изменением мапы делаем копию, чтоб не поломать итератор
        List<String> candidates = new ArrayList<>();
        for (String key : cache.keys())
            if (key.startsWith(cachePrefix))
                candidates.add(key);

        // Теперь удаляем
        for (String key : candidates)
            cache.remove(key);

    }

    /**
     * Returns a new list, so a caller can go on to remove the listed keys without touching the
     * cache's own key iteration.
     */
    public static List<String> keysWithPrefix(String cachePrefix,
                                              ImageCache cache)
    {
        List<String> rv = new ArrayList<>();
        for (String key : cache.keys())
            if (key.startsWith(cachePrefix))
                rv.add(key);
        return rv;
    }

    public static String buildKey(String cachePrefix,
                                  Size key)
    {
        return new StringBuilder(cachePrefix)
                .append(SEPARATOR)
                .append(key.getWidth())
                .append(EMPTY)
                .append(key.getHeight()).toString();
    }

    /**
     * Bitmaps come back in the order cache.keys() yields the matching keys, with one cache.get
     * call for each match.
     */
    public static List<Bitmap> bitmapsWithPrefix(String cachePrefix,
                                                 ImageCache cache)
    {
        List<Bitmap> rv = new ArrayList<>();
        for (String key : cache.keys())
            if (key.startsWith(cachePrefix))
                rv.add(cache.get(key));
        return rv;
    }

    public static Comparator<String> prefixComparator()
    {
        return new Comparator<String>()
        {
            @Override
            public int compare(String o1, String o2)
            {
                // A key with no underscore gives -1 here, and substring then throws
                // StringIndexOutOfBoundsException; for "a_b_64" the prefix compared is "a_b".
                int idx1 = o1.lastIndexOf(SEPARATOR);
                int idx2 = o2.lastIndexOf(SEPARATOR);

                String preFix1 = o1.substring(0, idx1);
                String preFix2 = o2.substring(0, idx2);

                return preFix1.compareTo(preFix2);
            }
        };
    }
}
