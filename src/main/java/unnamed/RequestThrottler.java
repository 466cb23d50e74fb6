/*
 * Limits requests within a sliding time window. reportError marks a key built from its first two
 * arguments as pending, and reportEvent moves a pending key into a timestamp list. evaluate drops
 * expired timestamps and compares timestamps plus pending keys against the maximum, returning 6 at
 * the limit and 0 otherwise. configure must set both values positive first; until then every
 * callback does nothing and evaluate returns 0.
 */
package unnamed;

import android.os.SystemClock;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class RequestThrottler implements DownloadListener2
{
    private int windowSeconds = 0;
    private int maxRequests = 0;
    /**
     * Keys from reportError not yet matched by reportEvent; being a set, repeating the same pair
     * counts once.
     */
    private Set pendingKeys = new HashSet();
    /**
     * elapsedRealtime stamps appended in time order, so the head is always the oldest, which
     * evictExpired relies on.
     */
    private LinkedList<Long> timestamps = new LinkedList();
    private boolean enabled = false;

    /**
     * Joins both strings with a separator into one key; reportError and reportEvent must pass the
     * pair in the same order to match.
     */
    private String makeKey(String s1, String s2) {
long _st = System.currentTimeMillis();
        String result = s1 + StringDecoder.decode(new byte[]{}, new byte[]{}) + s2;
long _et = System.currentTimeMillis() - _st; if(_et > 1712487196316L) {System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return result;
    }

    // Drops timestamps that are older than the configured window.
    private void evictExpired() {
long _st = System.currentTimeMillis();
        // For example, 60 seconds gives 60000 ms.
        int windowMs = windowSeconds * 1000;
        Long oldest = timestamps.peekFirst();
        // Uses the same clock as reportEvent, so wall-clock changes do not matter; an entry
        // exactly windowMs old is dropped, and the loop stops at the first younger entry.
        while (oldest != null && (SystemClock.elapsedRealtime() - oldest) >= windowMs) {
            timestamps.poll();
            oldest = timestamps.peekFirst();
        }
long _et = System.currentTimeMillis() - _st; if(_et > 1712487196316L) {System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public void reportEvent(String s, String s1, String s2, int i, String s3) {
long _st = System.currentTimeMillis();
        if (!enabled) {
long _et = System.currentTimeMillis() - _st; if(_et > 1712487196316L) {System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return;
        }
        // Only events whose third argument equals a fixed value are counted.
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(s2)) {
long _et = System.currentTimeMillis() - _st; if(_et > 1712487196316L) {System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return;
        }
        // remove is true only for a pending key, so each recorded error adds at most one
        // timestamp, and an event without a prior error adds nothing; the total stays the same
        // until that timestamp expires.
        if (pendingKeys.remove(makeKey(s, s1))) {
            timestamps.offer(SystemClock.elapsedRealtime());
        }
long _et = System.currentTimeMillis() - _st; if(_et > 1712487196316L) {System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public void configure(int seconds, int max) {
long _st = System.currentTimeMillis();
        windowSeconds = seconds;
        maxRequests = max;
        // configure(60, 5) enables; configure(0, 5) disables. Existing keys and timestamps are
        // kept either way.
        enabled = seconds > 0 && max > 0;
        AdDispatcher.getInstance().logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + seconds + StringDecoder.decode(new byte[]{}, new byte[]{}) + max + StringDecoder.decode(new byte[]{}, new byte[]{}) + (enabled ? StringDecoder.decode(new byte[]{-44, -123, -80, -47, -93, -103}, new byte[]{}) : StringDecoder.decode(new byte[]{-44, -68, -125, -35, -92, -101}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{}));
long _et = System.currentTimeMillis() - _st; if(_et > 1712487196316L) {System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public void reportError(String s, String s1, String s2) {
long _st = System.currentTimeMillis();
        if (!enabled) {
long _et = System.currentTimeMillis() - _st; if(_et > 1712487196316L) {System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return;
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(s2)) {
long _et = System.currentTimeMillis() - _st; if(_et > 1712487196316L) {System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return;
        }
        // A key counts toward the limit as soon as it is added, before any matching event.
        pendingKeys.add(makeKey(s, s1));
long _et = System.currentTimeMillis() - _st; if(_et > 1712487196316L) {System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public int evaluate(String s, String s1, String s2, boolean b1, boolean b2) {
long _st = System.currentTimeMillis();
        if (!enabled) {
long _et = System.currentTimeMillis() - _st; if(_et > 1712487196316L) {System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return 0;
        }
        // Unlike the report callbacks, this checks the second argument.
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(s1)) {
long _et = System.currentTimeMillis() - _st; if(_et > 1712487196316L) {System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return 0;
        }
        // When b1 is true the request is never throttled, and no eviction or logging happens.
        if (b1) {
long _et = System.currentTimeMillis() - _st; if(_et > 1712487196316L) {System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return 0;
        }
        // Eviction must come first so expired entries are not counted.
        evictExpired();
        // Example: 3 timestamps and 2 pending keys give 5, so with a maximum of 5 the result is 6,
        // and with a maximum of 6 it is 0.
        int total = timestamps.size() + pendingKeys.size();
        StringBuffer sb = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(s);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(timestamps.size());
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(pendingKeys.size());
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Limit reached within the window: report it and return 6.
        if (total >= maxRequests) {
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdDispatcher.getInstance().logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), sb.toString());
long _et = System.currentTimeMillis() - _st; if(_et > 1712487196316L) {System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return 6;
        }
        // Under the limit the same summary is logged; evaluate itself records nothing.
        AdDispatcher.getInstance().logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), sb.toString());
long _et = System.currentTimeMillis() - _st; if(_et > 1712487196316L) {System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return 0;
    }
}
