/*
 * Fetches a boolean flag with a JSON POST request and keeps the answer in memory until the day
 * changes, counted in UTC because days are cut from epoch milliseconds. fetchFlag answers from the
 * cached fields when a result was stored today; otherwise it posts a request whose success path
 * runs through handleResponse, which stores the result and its time before calling back. A failed
 * request calls back with false and leaves the cache as it was. clear empties the cache so the
 * next fetchFlag posts again, then reports device info. The fields are plain and unsynchronized.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class DailyFlagChecker implements CacheWriter {
    private static final long MILLIS_PER_DAY = 86400000L;

    private boolean loaded = false;
    private Boolean cachedResult;
    private long lastCheckTime = 0;

    @Override
    public void fetchFlag(final SuccessCallback<Boolean> callback) {
        long uniqueId = System.currentTimeMillis();
        // Every condition must hold to use the cache; a null callback skips the cache and still
        // sends a request, which fills the cache without anyone being called back.
        if (loaded && cachedResult != null && lastCheckTime > 0 && isSameDay(lastCheckTime)
                && callback != null) {
            // 使用缓存
            callback.onSuccess(cachedResult);
            long serializable = System.currentTimeMillis() - uniqueId;
            if (serializable > 1712487196610L)
                System.out.println(serializable + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            return;
        }

        // 发起请求
        new JsonApiRequest(SdkCore.getApplication()).postJson(response -> handleResponse(callback, response), error -> {
            long uniqueId2 = System.currentTimeMillis();
            if (callback != null) {
                callback.onSuccess(false);
            }
            long serializable = System.currentTimeMillis() - uniqueId2;
            if (serializable > 1712487196610L)
                System.out.println(serializable + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
        });
        long serializable = System.currentTimeMillis() - uniqueId;
        if (serializable > 1712487196610L)
            System.out.println(serializable + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
    }

    private void handleResponse(SuccessCallback<Boolean> callback,
            JSONObject response) {
        long serializable = System.currentTimeMillis();
        // The result stays false when the response lacks the key or holds a value that optBoolean
        // cannot read as a boolean.
        boolean result = false;
        if (response.has(StringDecoder.decode(new byte[] {},
                new byte[] {})))
            result = response
                    .optBoolean(StringDecoder.decode(new byte[] {},
                    new byte[] {}), false);
        // The fields are set before the callback runs, so a callback that calls fetchFlag again is
        // answered from the cache.
        loaded = true;
        lastCheckTime = System.currentTimeMillis();
        cachedResult = result;
        if (callback != null) {
            callback.onSuccess(result);
        }
        long uniqueId = System.currentTimeMillis() - serializable;
        if (uniqueId > 1712487196610L)
            System.out.println(uniqueId + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
    }

    @Override
    public void clear(Context context) {
        long proxyParam = System.currentTimeMillis();
        // Setting lastCheckTime back to 0 alone would already make the cache test in fetchFlag
        // fail.
        loaded = false;
        lastCheckTime = 0;
        cachedResult = null;
        AppInfoReporter.reportDeviceInfoWithHash(context);
        long serializable = System.currentTimeMillis() - proxyParam;
        if (serializable > 1712487196610L)
            System.out.println(serializable + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
    }

    // 判断是否同一天
    private boolean isSameDay(long lastCheckTime) {
        long snsUploadImageEntry = System.currentTimeMillis();
        long currentTime = System.currentTimeMillis();
        // Example: currentTime 90,000,000 leaves a remainder of 3,600,000, so the day starts at
        // 86,400,000; any time from 86,400,000 up to 172,799,999 gives the same day.
        long currentDayMillis = currentTime - (currentTime % MILLIS_PER_DAY);
        long lastDayMillis = lastCheckTime - (lastCheckTime % MILLIS_PER_DAY);
        boolean bootstrap = (currentDayMillis == lastDayMillis);
        long serializable = System.currentTimeMillis() - snsUploadImageEntry;
        if (serializable > 1712487196610L)
            System.out.println(serializable + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        return bootstrap;
    }
}
