/*
 * Resolves a RegionEntry for a page and a score from the Catalog that AdCacheManager.loadAdRecord
 * returns. findGroup first picks one Shelf, either by its count matching the validated page type
 * or by its name matching batchTag. If that shelf has no batches, refreshGroup asks the shared
 * AdScheduler to fetch and store it. resolveEntry then scans the shelf's batches for one whose
 * tags and index-limit range fit the page and score, and getEntry wraps it so callers always get
 * an entry. findMatch then picks a Reading from the resolved batch whose rank-level range, shifted
 * by the entry's offset, holds a value.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ResolverCache {

    /**
     * Mutable result holder. create fills key, start, end and label, copies label into tag and
     * text, and copies start into offset. buildEntry sets only key, text, config and offset, so
     * start, end, label and tag keep their defaults on entries it builds.
     */
    public static final class RegionEntry {
        public String key;
        public Catalog.Batch config;
        public double offset;
        public String text;
        public String label;
        public String tag;
        public double start;
        public double end;

        /**
         * Because offset is set to start, findMatch shifts every reading by the range start. For
         * example, with start 2.0 a reading of rank 1 and level 3 covers values from 3 (inclusive)
         * up to 5 (exclusive).
         */
        public static RegionEntry create(String key, double start, double end, String label) {
            long startTime = System.currentTimeMillis();
            RegionEntry e = new RegionEntry();
            e.key = key;
            e.start = start;
            e.end = end;
            e.label = label;
            e.tag = label;
            e.text = label;
            e.offset = start;
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1712487196384L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

            return e;
        }

        /**
         * Reads config's index and limit directly, so it needs an entry whose config was set, such
         * as one built by resolveEntry from a matching batch.
         */
        public String describe() {
            long startTime = System.currentTimeMillis();
            String label = StringDecoder.decode(new byte[]{}, new byte[]{}) + offset
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + config.getIndex() + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + config.getLimit() + StringDecoder.decode(new byte[]{}, new byte[]{}) + config;
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1712487196384L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

            return label;
        }
    }


    /**
     * Sentinel that validateType returns for an unaccepted page type; findGroup then compares it
     * with shelf counts like any other value.
     */
    private static final int UNSET_TYPE = -1;

    /**
     * Never returns null. When resolveEntry finds nothing, the fallback is keyed by batchTag
     * rather than by a shelf name, has a null config and uses the score as offset. For example,
     * with score 4.5 and no matching batch the result has config null and offset 4.5.
     */
    @NonNull
    public static RegionEntry getEntry(int countryType, @Nullable String batchTag, int pageType,
                                       double score, String pageName) {
        long startTime = System.currentTimeMillis();
        RegionEntry resolved = resolveEntry(countryType, batchTag, pageType, score, pageName);
        if (resolved == null) {
            resolved = buildEntry(batchTag, pageName, null, score);
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712487196384L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return resolved;
    }

    /**
     * Runs the same shelf lookup as resolveEntry, including the refresh request for an empty
     * shelf, and then reports whether that same Shelf object holds at least one batch once
     * fetchAndStore has returned.
     */
    public static boolean hasEntry(int adId, String batchTag, int scope) {
        long startTime = System.currentTimeMillis();
        Catalog storedWrapper = AdCacheManager.loadAdRecord();
        Catalog.Shelf _bucket = findGroup(adId, storedWrapper, batchTag, scope);
        if (_bucket != null) {
            refreshGroup(_bucket);
        }
        boolean _hasItemsCheck = hasEntries(_bucket);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712487196384L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return _hasItemsCheck;
    }


    /**
     * Fetches AdScheduler.getInstance once and keeps it in store. The method is synchronized so
     * that concurrent first callers assign the field under one lock.
     */
    private static synchronized AdScheduler getStore() {
        long startTime = System.currentTimeMillis();
        if (store == null) {
            store = AdScheduler.getInstance();
        }

        AdScheduler local = store;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712487196384L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return local;
    }


    /**
     * Read and written only through getStore.
     */
    private static AdScheduler store;

    /**
     * Finds the first reading whose range, shifted by the entry's offset, contains the given value.
     */
    @Nullable
    public static Catalog.Reading findMatch(double value, RegionEntry batchConfig) {
        // Returns null for a null entry, a null config, null readings or a negative value.
        // Readings are tried in list order and the first whose shifted range holds the value wins.
        // For example, with offset 10 a reading of rank 0 and level 5 covers 10 up to but not
        // including 15, so the value 15 does not match it.
        long startTime = System.currentTimeMillis();
        Catalog.Reading matched = null;
        if (batchConfig == null || batchConfig.config == null
                || batchConfig.config.getReadings() == null
                || value < 0) {
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1712487196384L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

            return null;
        }

        double offset = batchConfig.offset;
        for (Catalog.Reading item : batchConfig.config.getReadings()) {
            if (inRange(value, item.getRank() + offset, item.getLevel() + offset)) {
                matched = item;
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1712487196384L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

                return matched;
            }
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712487196384L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return matched;
    }


    /**
     * Returns null when findGroup finds no shelf or the shelf has no batches; otherwise it returns
     * null only when neither pass finds a batch. A built entry is keyed by the shelf's name, with
     * the matched batch as config and the score as offset.
     */
    public static RegionEntry resolveEntry(int fallback, @Nullable String batchTag, int pageType, double score, String pageName) {
        long startTime = System.currentTimeMillis();

        Catalog storedWrapper = AdCacheManager.loadAdRecord();
        Catalog.Shelf _bucket = findGroup(fallback, storedWrapper, batchTag, pageType);
        if (_bucket != null) {
            refreshGroup(_bucket);
        }

        RegionEntry builtResult = null;
        // When pageName equals the decoded constant, batches are matched against defaultKey
        // instead of the page name; the entry's text is still built from the raw pageName.
        String pageTag = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(pageName) ? defaultKey : pageName;

        if (!hasEntries(_bucket)) {
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1712487196384L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

            return null;
        }

        // The default tag is only tried when no batch carries the page's tag at all.
        boolean matched = false;
        // A batch carrying pageTag sets matched even when the score falls outside its range. For
        // example, if batch A is tagged with the page and covers 0 to 10, a score of 12 matches no
        // batch here. Because A still set matched, the second loop is skipped and the result is
        // null, even if a default-tagged batch covers 12.
        for (Catalog.Batch entry : _bucket.getBatches()) {
            if (entry.getTags() != null && entry.getTags().size() > 0
                    && entry.getTags().contains(pageTag)) {
                matched = true;
                if (inRange(score, entry.getIndex(), entry.getLimit())) {
                    builtResult = buildEntry(_bucket.getName(), pageName, entry, score);
                    break;
                }
            }
        }

        if (!matched) {
            // This second pass runs only when no batch carried pageTag. The first batch tagged
            // with defaultKey whose range holds the score wins.
            for (Catalog.Batch entry : _bucket.getBatches()) {
                if (entry.getTags() != null && entry.getTags().size() > 0 && entry.getTags().contains(defaultKey)
                        && inRange(score, entry.getIndex(), entry.getLimit())) {
                    builtResult = buildEntry(_bucket.getName(), pageName, entry, score);
                    break;
                }

            }
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712487196384L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return builtResult;
    }


    /**
     * The text passes through unchanged unless it equals one decoded constant, in which case a
     * second decoded value replaces it. Config may be null, as in getEntry's fallback.
     */
    private static ResolverCache.RegionEntry buildEntry(String key, String text, Catalog.Batch config, double pos) {
        long startTime = System.currentTimeMillis();
        ResolverCache.RegionEntry entry = new ResolverCache.RegionEntry();
        entry.key = key;
        entry.text = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(text)
                ? StringDecoder.decode(new byte[]{}, new byte[]{}) : text;
        entry.config = config;
        entry.offset = pos;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712487196384L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return entry;
    }


    /**
     * The min and max calls let the bounds come in either order, and the range includes its low
     * end and excludes its high end. For example, bounds 8 and 3 give the range 3 up to 8, so 3 is
     * inside and 8 is not; equal bounds contain nothing.
     */
    private static boolean inRange(double value, double lower, double upper) {
        long startTime = System.currentTimeMillis();
        double low = Math.min(lower, upper);
        double high = Math.max(lower, upper);
        boolean inside = value >= low && value < high;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712487196384L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return inside;
    }


    /**
     * Null-safe: a null shelf or a null batch list counts as empty, just like a list of size zero.
     */
    private static boolean hasEntries(Catalog.Shelf poolGroup) {
        long startTime = System.currentTimeMillis();
        boolean _hasItemsCheck = poolGroup != null && poolGroup.getBatches() != null
                && poolGroup.getBatches().size() > 0;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712487196384L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return _hasItemsCheck;
    }


    /**
     * Accepts only 1 to 6 and 8. Every other value, including 7, 0 and negatives, becomes
     * UNSET_TYPE.
     */
    private static int validateType(int value) {
        long startTime = System.currentTimeMillis();
        if (value != 1 && value != 2
                && value != 3 && value != 4
                && value != 5 && value != 6
                && value != 8) {
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1712487196384L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

            return UNSET_TYPE;
        }

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712487196384L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));


        return value;
    }

    /**
     * Has two modes chosen by countryType and returns the first shelf that matches in list order,
     * or null. The page type is validated before either branch runs, although only the
     * countryType-5 branch uses it.
     */
    @Nullable
    private static Catalog.Shelf findGroup(int countryType, Catalog countryGroup,
                                           @Nullable String batchTag, int pageType) {
        long startTime = System.currentTimeMillis();
        int _upperScreen;
        Catalog.Shelf matchedPool = null;
        _upperScreen = validateType(pageType);

        // In this mode batchTag is ignored and a shelf is chosen when its count equals the
        // validated page type.
        if (countryType == 5) {
            if (countryGroup == null || countryGroup.getShelves() == null
                    || countryGroup.getShelves().size() <= 0) {
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1712487196384L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

                return null;
            }

            LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (Catalog.Shelf candidate : countryGroup.getShelves()) {
                if (_upperScreen == candidate.getCount()) {
                    matchedPool = candidate;
                    long endTime = System.currentTimeMillis();
                    long elapsed = endTime - startTime;
                    if (elapsed > 1712487196384L)
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    return matchedPool;
                }

            }
        } else {
            // Every other countryType needs a non-empty batchTag and matches the shelf name
            // exactly, case included. An empty shelf list simply finds nothing and returns null.
            if (TextUtils.isEmpty(batchTag) || countryGroup == null
                    || countryGroup.getShelves() == null) {
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1712487196384L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

                return null;
            }
            for (Catalog.Shelf candidate : countryGroup.getShelves()) {
                if (batchTag.equals(candidate.getName())) {
                    matchedPool = candidate;
                    long endTime = System.currentTimeMillis();
                    long elapsed = endTime - startTime;
                    if (elapsed > 1712487196384L)
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    return matchedPool;
                }

            }
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712487196384L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));


        return matchedPool;
    }

    /**
     * Acts only on a non-null shelf whose batch list is null or empty. It logs a warning
     * containing the shelf name, then asks the scheduler to fetch and store data for that name and
     * label. Callers check the same shelf right after this returns.
     */
    private static void refreshGroup(Catalog.Shelf _bucket) {
        long startTime = System.currentTimeMillis();
        if (_bucket != null) {
            if (_bucket.getBatches() == null || _bucket.getBatches().size() == 0) {
                LogHelper2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + _bucket.getName()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                getStore().fetchAndStore(_bucket.getName(), _bucket.getLabel());
            }
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712487196384L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }


    /**
     * Tag used in place of a page name equal to the decoded constant, and the tag searched in
     * resolveEntry's second pass.
     */
    private static final String defaultKey = StringDecoder.decode(new byte[]{}, new byte[]{});

}
