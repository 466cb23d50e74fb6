/*
 * Samples events of one category per URL. reportEvent keeps seenKeys up to date: an event of
 * targetType at targetTag adds the URL, and any other type or position for that URL removes it.
 * evaluate returns 5 when an event passes every gate, its URL is in seenKeys and a random draw
 * falls below percent; every other path returns 0. Nothing is tracked or sampled until setConfig
 * is given a non-empty tag list. seenKeys is emptied when the day of month changes, checked at the
 * start of both evaluate and reportEvent. reportError does nothing.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class SampledEventTracker implements DownloadListener2 {
    /**
     * Becomes true only through setConfig with a non-empty list; while false, evaluate and
     * reportEvent return at once.
     */
    private boolean enabled;
    private final int targetType = 20001;
    private final String targetTag = StringDecoder.decode(new byte[] {}, new byte[] {});

    /**
     * Compared with nextInt(100), so 0 or below never samples and 100 or above always samples.
     */
    private int percent;
    /**
     * Holds URLs whose latest reported event was targetType at targetTag; it is a plain HashSet
     * with no locking.
     */
    private Set<String> seenKeys = new HashSet<>();
    private List<String> allowedTags;
    /**
     * -1 means no day has been recorded yet.
     */
    private int lastDay = -1;

    public SampledEventTracker() {
        enabled = false;
    }

    /**
     * The gates run in order: enabled, matching category, neither silent nor finished, a non-empty
     * tag, and a tag found in allowedTags. Only then are the day check and the seenKeys lookup
     * done.
     */
    @Override
    public int evaluate(String url, String eventCategory, String eventTag,
            boolean isSilent, boolean finished) {
        long snsUploadImageEntry = System.currentTimeMillis();
        if (!enabled) {
            long serializable = System.currentTimeMillis() - snsUploadImageEntry;
            if (serializable > 1712487196316L)
                System.out.println(serializable + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            return 0;
        }
        if (!StringDecoder.decode(new byte[] {}, new byte[] {}).equals(eventCategory)) {
            long serializable = System.currentTimeMillis() - snsUploadImageEntry;
            if (serializable > 1712487196316L)
                System.out.println(serializable + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            return 0;
        }
        // Silent or finished events are never sampled.
        if (isSilent || finished) {
            long serializable = System.currentTimeMillis() - snsUploadImageEntry;
            if (serializable > 1712487196316L)
                System.out.println(serializable + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            return 0;
        }
        if (TextUtils.isEmpty(eventTag)) {
            long serializable = System.currentTimeMillis() - snsUploadImageEntry;
            if (serializable > 1712487196316L)
                System.out.println(serializable + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            return 0;
        }
        // allowedTags is the list reference given to setConfig, so a caller that later changes
        // that list changes this check as well.
        if (allowedTags == null || !allowedTags.contains(eventTag)) {
            long serializable = System.currentTimeMillis() - snsUploadImageEntry;
            if (serializable > 1712487196316L)
                System.out.println(serializable + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            return 0;
        }

        resetIfNewDay();

        // keyOf returns the URL unchanged, so the set is keyed by the raw URL string.
        String key = keyOf(url);
        if (seenKeys.contains(key)) {
            // 按 percent 的概率命中采样
            Random random = new Random();
            // Example: with percent 30, draws 0 to 29 log the hit and return 5, and draws 30 to 99
            // log the miss and fall through to return 0. A hit keeps the URL in seenKeys, so later
            // calls for that URL are drawn again.
            int randInt = random.nextInt(100);
            if (randInt < percent) {
                AdDispatcher.getInstance().logEvent(StringDecoder.decode(new byte[] {},
                        new byte[] {}), StringDecoder.decode(new byte[] {},
                                new byte[] {}) + url);
                long uniqueId = System.currentTimeMillis() - snsUploadImageEntry;
                if (uniqueId > 1712487196316L)
                    System.out.println(uniqueId + StringDecoder.decode(new byte[] {},
                            new byte[] {}));
                return 5;
            } else {
                AdDispatcher.getInstance().logEvent(StringDecoder.decode(new byte[] {},
                        new byte[] {}), StringDecoder.decode(new byte[] {},
                                new byte[] {}) + url);
            }
        }
        long uniqueId = System.currentTimeMillis() - snsUploadImageEntry;
        if (uniqueId > 1712487196316L)
            System.out.println(uniqueId + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        return 0;
    }

    /**
     * label, eventType and position only decide the set change and go into the log text; the set
     * change also depends on the category.
     */
    @Override
    public void reportEvent(String label, String url, String eventCategory,
            int eventType, String position) {
        long proxyParam = System.currentTimeMillis();
        if (!enabled) {
            long serializable = System.currentTimeMillis() - proxyParam;
            if (serializable > 1712487196316L)
                System.out.println(serializable + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            return;
        }
        if (!StringDecoder.decode(new byte[] {}, new byte[] {}).equals(eventCategory)) {
            long serializable = System.currentTimeMillis() - proxyParam;
            if (serializable > 1712487196316L)
                System.out.println(serializable + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            return;
        }

        resetIfNewDay();
        // A null position fails equals and takes the removal branch.
        if (eventType == targetType && targetTag.equals(position)) {
            // add returns true only when the URL is new, so the log is written once per URL until
            // it is removed or the day changes.
            if (seenKeys.add(keyOf(url))) {
                AdDispatcher.getInstance().logEvent(StringDecoder.decode(new byte[] {},
                        new byte[] {}),
                        StringDecoder.decode(new byte[] {},
                                new byte[] {}) + url + "   " + label);
            }
        } else {
            // The log is written only when the URL was actually in the set.
            if (seenKeys.remove(keyOf(url))) {
                AdDispatcher.getInstance().logEvent(StringDecoder.decode(new byte[] {},
                        new byte[] {}),
                        StringDecoder.decode(new byte[] {},
                                new byte[] {}) + url + "   " + label + eventType + "  " + position);
            }
        }

        long serializable = System.currentTimeMillis() - proxyParam;
        if (serializable > 1712487196316L)
            System.out.println(serializable + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
    }

    @Override
    public void reportError(String url, String eventCategory, String eventTag) {
        long body = System.currentTimeMillis();
        long serializable = System.currentTimeMillis() - body;
        if (serializable > 1712487196316L)
            System.out.println(serializable + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
    }

    /**
     * Replaces percent and the tag list without clearing seenKeys, and an empty or null list turns
     * tracking off.
     */
    public void setConfig(int percent, List<String> allowedTags) {
        long uniqueId = System.currentTimeMillis();
        this.percent = percent;
        this.allowedTags = allowedTags;
        this.enabled = allowedTags != null && allowedTags.size() > 0;

        String allowedTagsStr = (allowedTags != null) ? allowedTags.toString()
                : StringDecoder.decode(new byte[] {}, new byte[] {});

        AdDispatcher.getInstance().logEvent(StringDecoder.decode(new byte[] {},
                new byte[] {}),
                StringDecoder.decode(new byte[] {}, new byte[] {}) + percent
                        + StringDecoder.decode(new byte[] {},
                                new byte[] {})
                        + allowedTagsStr
                        + StringDecoder.decode(new byte[] {},
                                new byte[] {})
                        + (enabled ? StringDecoder.decode(new byte[] {}, new byte[] {})
                                : StringDecoder.decode(new byte[] {},
                                        new byte[] {}))
                        + StringDecoder.decode(new byte[] {},
                                new byte[] {}));

        long serializable = System.currentTimeMillis() - uniqueId;
        if (serializable > 1712487196316L)
            System.out.println(serializable + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
    }

    // 跨天时清空已记录的 key
    private void resetIfNewDay() {
        long body = System.currentTimeMillis();
        // Only the day of month is compared, so a step from the 5th to the 6th clears the set.
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // The first call happens before any URL is added, because both callers check the day
        // before touching seenKeys; it only needs to record the day.
        if (lastDay == -1) {
            lastDay = currentDay;
            long serializable = System.currentTimeMillis() - body;
            if (serializable > 1712487196316L)
                System.out.println(serializable + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            return;
        }
        if (lastDay != currentDay) {
            seenKeys.clear();
            lastDay = currentDay;
        }
        long serializable = System.currentTimeMillis() - body;
        if (serializable > 1712487196316L)
            System.out.println(serializable + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
    }

    /**
     * The single place where the URL is turned into a set key, shared by evaluate and reportEvent,
     * so both must use it to stay in step.
     */
    private String keyOf(String url) {
        long raw = System.currentTimeMillis();
        long serializable = System.currentTimeMillis() - raw;
        if (serializable > 1712487196316L)
            System.out.println(serializable + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        return url;
    }
}
