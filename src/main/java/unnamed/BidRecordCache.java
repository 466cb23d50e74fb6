/*
 * Keeps bid records keyed by request id in a sorted concurrent map, and mirrors the whole map as
 * one JSON string in an MMKV store. The single instance reads the stored JSON once, in its
 * constructor. saveRecord and markShowed change the map and then queue a background rewrite of the
 * full map. buildReportMap turns a record into string pairs, or drops the record if it is more
 * than a day old. A requestId does nothing in markShowed or buildReportMap until saveRecord has
 * stored a record under it.
 */
package unnamed;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.pack.bean.BidRecordBean;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public class BidRecordCache {
    /**
     * logTag tags every LogHelper line here, and storageKey names the MMKV entry that holds the
     * serialized map.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String storageKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The JVM creates instance once, when SingletonHolder is first initialized, so the constructor
     * and its load() run a single time however many threads ask for it.
     */
    public static final class SingletonHolder {
        private static final BidRecordCache instance = new BidRecordCache();
        private SingletonHolder() {
        }
        public static BidRecordCache get() {
            long startTime = System.currentTimeMillis();
            BidRecordCache ret = instance;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196430L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }
    }

    /**
     * Hands back the holder's instance, so every caller shares one map and one MMKV store.
     */
    public static BidRecordCache getInstance() {
        long startTime = System.currentTimeMillis();
        BidRecordCache ret = SingletonHolder.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196430L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * The skip list keeps keys sorted by requestId and allows callers to write while the
     * background save iterates, without a ConcurrentModificationException; it rejects null keys
     * and values.
     */
    private final Map<Integer, BidRecordBean> bidRecords = new ConcurrentSkipListMap<>();
    private final MMKV mmkv = MmkvHelper2.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * The map is filled from storage before any public method can reach the instance.
     */
    private BidRecordCache() {
        load();
    }

    /**
     * A record counts as expired once now minus requestTime is more than 86,400,000 ms. For
     * example, requestTime 1,000 is still live at 86,401,000 (difference exactly 86,400,000) and
     * expired at 86,401,001. A requestTime later than now gives a negative difference and never
     * expires.
     */
    private boolean isExpired(BidRecordBean record) {
        long startTime = System.currentTimeMillis();
        boolean ret = System.currentTimeMillis() - record.requestTime > 24 * 60 * 60 * 1000;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196430L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * True when AdLoaderFactory returns a non-null channel for the fixed name.
     */
    private boolean isSdkReady() {
        long startTime = System.currentTimeMillis();
        boolean ret = AdLoaderFactory.getChannel(StringDecoder.decode(new byte[]{}, new byte[]{})) != null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196430L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * A missing key yields the default "", which skips parsing. The TypeReference makes fastjson
     * build Integer keys and BidRecordBean values. putAll merges into the map rather than
     * replacing it, and a null or empty parse result leaves the map unchanged. Parse errors are
     * not caught here.
     */
    private void load() {
        long startTime = System.currentTimeMillis();
        String json = mmkv.decodeString(storageKey, "");
        if (!TextUtils.isEmpty(json)) {
            LogHelper.i(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + json);
            Map<Integer, BidRecordBean> map = JSON.parseObject(json, new TypeReference<Map<Integer, BidRecordBean>>() {
            });
            if (map != null && !map.isEmpty()) {
                bidRecords.putAll(map);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196430L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each call serializes the entire current map and overwrites the previous stored string, so
     * the newest completed save is what load() sees.
     */
    private void save() {
        long startTime = System.currentTimeMillis();
        String json = JSON.toJSONString(bidRecords);
        LogHelper.i(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + json);
        mmkv.encode(storageKey, json);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196430L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns without waiting. Each queued save writes whatever the map holds when it runs, not a
     * snapshot from the time of the call.
     */
    private void saveAsync() {
        long startTime = System.currentTimeMillis();
        ThreadUtils2.execute(BidRecordCache.this::save);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196430L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores a new record when there is no record for requestId yet, the old one has expired, the
     * sessionId differs, or the new ecpm is strictly higher. With the same session and an old ecpm
     * of 1.5, a new 1.2 or 1.5 is ignored and a new 2.0 replaces it. A replacement is a fresh
     * bean, so the old bean's isShowed mark is not carried over.
     */
    public void saveRecord(boolean isPlacement, String sessionId, String sourceSessionId, String adUnitId, String placementId, int requestId, double ecpm, String sourceType, boolean isBidding, long requestTime) {
        long startTime = System.currentTimeMillis();
        LogHelper.i(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceSessionId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adUnitId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceType
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + isPlacement
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + isBidding
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestTime);
        // Without sourceSessionId or placementId nothing is stored or saved.
        if (sourceSessionId == null || placementId == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196430L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        BidRecordBean oldRecord = bidRecords.get(requestId);
        // The old record is serialized only when console logging is on, so this costs nothing
        // otherwise.
        if (oldRecord != null && LogHelper.isConsoleLogEnabled()) {
            LogHelper.i(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(oldRecord));
        }
        // Short-circuiting means isExpired and sessionId.equals run only when a record exists. In
        // that case a null sessionId throws here.
        if (oldRecord == null || isExpired(oldRecord) || !sessionId.equals(oldRecord.sessionId) || oldRecord.ecpm < ecpm) {
            BidRecordBean record = new BidRecordBean(sessionId, sourceSessionId, adUnitId, placementId, requestId, ecpm, sourceType, isBidding, requestTime);
            bidRecords.put(requestId, record);
            saveAsync();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196430L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The stored record is marked only if its sourceSessionId matches the one given; adUnitId is
     * only logged. The bean is changed in place, so the queued save picks up the mark.
     */
    public void markShowed(String adUnitId, String sourceSessionId, int requestId) {
        long startTime = System.currentTimeMillis();

        LogHelper.i(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                + sourceSessionId + StringDecoder.decode(new byte[]{}, new byte[]{})
                + requestId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adUnitId);

        BidRecordBean record = bidRecords.get(requestId);
        if (record != null && sourceSessionId != null && sourceSessionId.equals(record.sourceSessionId)) {
            record.isShowed = true;
            saveAsync();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196430L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null when no record exists for requestId or the record has expired. An expired
     * record is also removed and a save is queued.
     */
    public ArrayMap<String, String> buildReportMap(int requestId, boolean isRealShow) {
        long startTime = System.currentTimeMillis();
        ArrayMap<String, String> reportMap = null;
        BidRecordBean record = bidRecords.get(requestId);
        if (record != null) {
            boolean isExpired = isExpired(record);
            if (!isExpired) {
                reportMap = new ArrayMap<>();
                // The first sourceType that matches decides the entry. A null or unmatched
                // sourceType falls through to the final branch.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(record.sourceType)) {
                    reportMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(record.sourceType)) {
                    reportMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(record.sourceType)) {
                    reportMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(record.sourceType)) {
                    reportMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    reportMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // The price is (ecpm + bidRatio) * 100, truncated to int. For example, ecpm 1.234
                // with bidRatio 0.5 gives 173.4, reported as "173".
                double bidRatio = ConfigManager2.getInstance().getMaxRatio().doubleValue();
                reportMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "" + (int) ((record.ecpm + bidRatio) * 100));
                // isRealShow comes from the caller, while the next entry reflects the stored
                // isShowed flag set by markShowed.
                reportMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isRealShow ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
                reportMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.isShowed ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                bidRecords.remove(requestId);
                saveAsync();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196430L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Callers must handle a null map for missing or expired records.
        return reportMap;
    }
}
