/*
 * Obtains a device black-box token from the TDRisk SDK and hands it to listeners that ask for it.
 * init starts the SDK on a background worker and asks for the token in two ways: through an
 * asynchronous callback and through a blocking call, storing each result in its own static pair.
 * requestBlackBox answers at once from memory or from the token persisted by TokenStore. Otherwise
 * it queues the listener until reportAndNotify delivers a fresh token, or until a timeout taken
 * from TokenStore's wait time expires. All state is static and shared, and each delivery path
 * reports its outcome through AdEventReporter2.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import cn.zenbedex.mobrisk.TDRisk;
import cn.zenbedex.mobrisk.TDRiskCallback;

import com.blankj.utilcode.util.ToastUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class BlackBoxManager {

    // 黑盒信息来源：异步回调
    public static final int SOURCE_CACHE = 0;
    // 黑盒信息来源：同步获取
    public static final int SOURCE_NETWORK = 1;
    /**
     * Passed as the status to reportHitResult on delivery paths that carry no source value from
     * one of the two pairs.
     */
    public static final int STATUS_UNKNOWN = -1;

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 静态 TDRiskCallback 的回调信息
    public static Pair<String, Integer> callbackResult;
    // 直接获取到的黑盒信息
    public static Pair<String, Integer> directResult;

    /**
     * init resets this. Every elapsed time that is reported or logged is measured from it on the
     * elapsedRealtime clock, so changes to the wall clock don't affect it.
     */
    public static long startTimeMillis = SystemClock.elapsedRealtime();

    /**
     * Holds the listeners waiting for a token. A copy-on-write list lets the delivery loops
     * iterate while requestBlackBox adds to it, and each delivery clears it afterwards.
     */
    private static final List<BlackBoxListener> pendingCallbacks = new CopyOnWriteArrayList<>();
    /**
     * False from the start of a requestBlackBox call until some path hands a token to listeners.
     */
    private static final AtomicBoolean resultReady = new AtomicBoolean(false);
    /**
     * Limits the timed-result report in reportAndNotify to the first call.
     */
    private static final AtomicBoolean reported = new AtomicBoolean(false);

    /**
     * Holds the last token handed to listeners; it is null until the first delivery.
     */
    private static String blackBoxToken;

    /**
     * Receives the token, which can be empty when the wait times out or the wait time is 0 with
     * nothing cached.
     */
    public interface BlackBoxListener {

        void onResult(String token);
    }

    /**
     * Called with each token init obtains, from both the callback and the blocking call. All of
     * its work is posted through ThreadUtils2.postToMainThread, the same call the timeout path in
     * requestBlackBox uses for its delivery.
     */
    private static void reportAndNotify(String token, int source, long startMillis) {
        long l1 = System.currentTimeMillis();
        ThreadUtils2.postToMainThread(() -> {
            long l2 = System.currentTimeMillis();
            // An empty token, or no one waiting, delivers nothing. Since the list is cleared after
            // a delivery, waiting listeners get whichever of the two init results first arrives
            // non-empty.
            if (!TextUtils.isEmpty(token) && pendingCallbacks.size() > 0) {
                resultReady.set(true);
                blackBoxToken = token;
                for (BlackBoxManager.BlackBoxListener listener : pendingCallbacks) {
                    listener.onResult(token);
                }
                pendingCallbacks.clear();
                AdEventReporter2.reportHitResult(!TextUtils.isEmpty(token), BlackBoxManager.STATUS_UNKNOWN,
                        SystemClock.elapsedRealtime() - startMillis);
                LogHelper2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        token + StringDecoder.decode(new byte[]{}, new byte[]{}) + source);
            }
            // 仅首次调用时上报
            if (!reported.get()) {
                // This runs even when nothing was delivered, so the first result still reports its
                // source and time when no listener was waiting.
                reported.set(true);
                AdEventReporter2.reportTimedResult(false,
                        SystemClock.elapsedRealtime() - startMillis, source);
            }
            long elapsed = System.currentTimeMillis() - l2;
            if (elapsed > 1712487196526L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - l1;
        if (elapsed > 1712487196526L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns at once while the SDK work runs on a ThreadUtils2 worker. Until this has produced a
     * result, requestBlackBox can only use a persisted token or time out.
     */
    public static void init(Context context) {
        long l1 = System.currentTimeMillis();
        LogHelper2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        startTimeMillis = SystemClock.elapsedRealtime();
        // The builder is built on the caller's thread and only read by the worker. The
        // installed-package list and sensors are turned off.
        TDRisk.Builder builder = new TDRisk.Builder().partnerCode(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appKey(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .country(TDRisk.COUNTRY_CN)
                .disableInstallPackageList()
                .disableSensor();
        ThreadUtils2.execute(() -> {
            long l2 = System.currentTimeMillis();
            try {
                TDRisk.initWithOptions(context, builder);
            } catch (Exception ex) {
                // A failed init is logged, with a toast in debug builds, and the worker still goes
                // on to request the black box.
                if (SdkCore.isDebug()) {
                    ToastUtils.showLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                LogHelper2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                ex.printStackTrace();
            }
            // The result is stored as SOURCE_CACHE, and it wins over directResult in
            // getCachedToken whenever both exist.
            TDRisk.getBlackBox(new TDRiskCallback() {

                @Override
                public void onEvent(String blackBoxInfo) {
                    long l3 = System.currentTimeMillis();
                    LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + (SystemClock.elapsedRealtime() - startTimeMillis) +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + blackBoxInfo);
                    callbackResult = new Pair<>(blackBoxInfo, SOURCE_CACHE);
                    BlackBoxManager.reportResult(blackBoxInfo, SOURCE_CACHE, startTimeMillis);
                    // Only a non-empty token is persisted for later use by requestBlackBox.
                    if (!TextUtils.isEmpty(blackBoxInfo)) {
                        TokenStore.saveToken(blackBoxInfo);
                    }
                    // The raw value is sent even when it is empty.
                    new ApiClient2(context).postMessage(blackBoxInfo, null, null);
                    long elapsed = System.currentTimeMillis() - l3;
                    if (elapsed > 1712487196525L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            try {
                // This blocking call is made after the callback is registered. Its result goes
                // through the same reportAndNotify path, tagged SOURCE_NETWORK.
                String res = TDRisk.getBlackBox();
                LogHelper2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (SystemClock.elapsedRealtime() - startTimeMillis) +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + res);
                directResult = new Pair<>(res, SOURCE_NETWORK);
                BlackBoxManager.reportAndNotify(res, SOURCE_NETWORK, startTimeMillis);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            long elapsed = System.currentTimeMillis() - l2;
            if (elapsed > 1712487196526L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        LogHelper2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - l1;
        if (elapsed > 1712487196526L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the token from the last delivery, not a fresh lookup, and null before any delivery.
     */
    public static String getBlackBoxToken() {
        long l1 = System.currentTimeMillis();
        String var = blackBoxToken;
        long elapsed = System.currentTimeMillis() - l1;
        if (elapsed > 1712487196526L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return var;
    }

    /**
     * True once the latest request has been answered or was made with a null listener.
     */
    public static boolean isResultReady() {
        long l1 = System.currentTimeMillis();
        boolean var = resultReady.get();
        long elapsed = System.currentTimeMillis() - l1;
        if (elapsed > 1712487196526L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return var;
    }

    /**
     * Answers the listener either synchronously on the calling thread or later from a queued
     * delivery. Example: with no token in memory or storage and a wait time of 3000 ms, the
     * listener is queued. If the SDK callback brings a token after 1200 ms, reportAndNotify
     * delivers it and clears the list, and at 3000 ms the timeout finds the list empty and
     * returns.
     */
    public static void requestBlackBox(final BlackBoxListener listener) {
        long l1 = System.currentTimeMillis();
        LogHelper2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                listener);
        resultReady.set(false);
        // A null listener only marks the result ready.
        if (listener == null) {
            resultReady.set(true);
            long elapsed = System.currentTimeMillis() - l1;
            if (elapsed > 1712487196526L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Empty when init has stored neither result yet.
        String cachedToken = getCachedToken();
        if (TextUtils.isEmpty(cachedToken)) {
            // 内存没有，从持久化中获取（七天内保存的结果仍可用）
            long olderValue = TokenStore.getSaveTime();
            // 604800000 ms is 7 × 24 × 3600 × 1000, that is, seven days since the stored save
            // time.
            if ((System.currentTimeMillis() - olderValue) < 604800000L) {
                cachedToken = TokenStore.getToken();
                LogHelper2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedToken);
            } else {
                LogHelper2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // The wait time is the value written by updateCacheTime, and it sets the timeout below.
        long initTimeDiff = TokenStore.getWaitTime();
        LogHelper2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + initTimeDiff);
        // With a wait time of 0 the listener is answered even with an empty token, and the hit is
        // reported as false.
        if (!TextUtils.isEmpty(cachedToken) || initTimeDiff == 0) {
            // 已有结果或无需等待时直接返回
            resultReady.set(true);
            blackBoxToken = cachedToken;
            listener.onResult(cachedToken);
            AdEventReporter2.reportHitResult(!TextUtils.isEmpty(cachedToken),
                    STATUS_UNKNOWN, SystemClock.elapsedRealtime() - startTimeMillis);
            LogHelper2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    cachedToken);
        } else {
            // Queued listeners are answered by whichever comes first: reportAndNotify with a
            // non-empty token, or this timeout.
            pendingCallbacks.add(listener);
            ThreadUtils2.postMainDelayed(() -> {
                long l2 = System.currentTimeMillis();
                // An empty list means reportAndNotify has already answered everyone.
                if (pendingCallbacks.size() < 1) {
                    long elapsed = System.currentTimeMillis() - l2;
                    if (elapsed > 1712487196526L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                ThreadUtils2.postToMainThread(() -> {
                    long l3 = System.currentTimeMillis();
                    resultReady.set(true);
                    // Reads memory again, since init may have filled a pair during the wait. The
                    // persisted token is not consulted here, so the result can be empty.
                    String token = getCachedToken();
                    blackBoxToken = token;
                    for (BlackBoxListener nListener : pendingCallbacks) {
                        nListener.onResult(token);
                    }
                    LogHelper2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            token + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            pendingCallbacks.size());
                    // The list is cleared after logging, so the log shows how many listeners were
                    // answered.
                    pendingCallbacks.clear();
                    AdEventReporter2.reportHitResult(!TextUtils.isEmpty(token),
                            STATUS_UNKNOWN, SystemClock.elapsedRealtime() - startTimeMillis);
                    long elapsed = System.currentTimeMillis() - l3;
                    if (elapsed > 1712487196526L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
                long elapsed = System.currentTimeMillis() - l2;
                if (elapsed > 1712487196526L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }, initTimeDiff);
        }
        long elapsed = System.currentTimeMillis() - l1;
        if (elapsed > 1712487196526L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets how many milliseconds requestBlackBox waits for a fresh token; 0 makes it answer at
     * once.
     */
    public static void updateCacheTime(long time) {
        long l1 = System.currentTimeMillis();
        LogHelper2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + time);
        TokenStore.setWaitTime(time);
        long elapsed = System.currentTimeMillis() - l1;
        if (elapsed > 1712487196526L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each call that finds a pair reports a hit with that pair's source, so one requestBlackBox
     * call can report twice.
     */
    private static String getCachedToken() {
        long l1 = System.currentTimeMillis();
        // 优先使用回调结果，其次使用同步获取的结果
        if (callbackResult != null) {
            AdEventReporter2.reportHitResult(true, callbackResult.second,
                    SystemClock.elapsedRealtime() - startTimeMillis);
            String token = callbackResult.first;
            long elapsed = System.currentTimeMillis() - l1;
            if (elapsed > 1712487196526L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return token;
        } else if (directResult != null) {
            AdEventReporter2.reportHitResult(true, directResult.second,
                    SystemClock.elapsedRealtime() - startTimeMillis);
            String token = directResult.first;
            long elapsed = System.currentTimeMillis() - l1;
            if (elapsed > 1712487196526L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return token;
        }
        long elapsed = System.currentTimeMillis() - l1;
        if (elapsed > 1712487196526L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns an empty string, not null, when init has stored neither pair.
        return "";
    }

    /**
     * Public entry to reportAndNotify, used by the SDK callback in init.
     */
    public static void reportResult(String token, int source, long startMillis) {
        long l1 = System.currentTimeMillis();
        BlackBoxManager.reportAndNotify(token, source, startMillis);
        long elapsed = System.currentTimeMillis() - l1;
        if (elapsed > 1712487196526L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
