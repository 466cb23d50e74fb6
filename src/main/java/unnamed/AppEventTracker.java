/*
 * Reports app startup progress as analytics events, one method per step. Each method builds a
 * payload with newEventObject, adds optional fields through the put helpers, sends it with
 * trackEvent and then records the stage it reached in currentStage. All state is static and
 * shared: timestamps captured once by the init methods feed the elapsed-time fields, and
 * AtomicBoolean guards let each once-only report fire a single time even when several threads call
 * it. Stage 7 depends on stage 6: a request for 7 that arrives first is parked in
 * pendingStartGuard and replayed at the end of reportStage6. The abort reports read currentStage
 * to decide whether the flow stopped early.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用启动流程埋点：按阶段上报事件，并记录最近一次上报的阶段值（currentStage）。
 */
public class AppEventTracker {

    // 阶段值 (写入 currentStage)
    public static final float STAGE_2_41 = 2.41F;
    public static final float STAGE_9_0 = 9.0F;
    public static final float STAGE_2_3 = 2.3F;
    /**
     * Upper bound for reportAbortBeforeStage8. Together with STAGE_7_0 it marks where each abort
     * report stops firing.
     */
    public static final float STAGE_8_0 = 8.0F;
    // 起始时间，由 initStartTime() 记录
    public static long appStartMillis;
    public static final float STAGE_4_2 = 4.2F;
    public static final float STAGE_10_0 = 10.0F;
    public static final float STAGE_6_0 = 6.0F;
    public static final float STAGE_2_51 = 2.51F;
    public static final float STAGE_2_31 = 2.31F;
    // 阶段 7 上报时间
    public static long resumeMillis;
    public static final float STAGE_2_11 = 2.11F;
    // 阶段 6 上报后记录的时间
    public static long stageStartMillis;
    public static final float STAGE_7_0 = 7.0F;
    public static final float STAGE_5_2 = 5.2F;
    public static final float STAGE_5_1 = 5.1F;
    // 开关缓存，为 null 时从 AppSettings 读取
    public static Boolean cachedEnabledFlag;
    public static final float STAGE_2_42 = 2.42F;
    /**
     * Lower bound of both abort windows. A currentStage under 1.0, including the initial 0, means
     * no stage has been reported yet, so both abort reports return early.
     */
    public static final float STAGE_1_0 = 1.0F;
    public static final float STAGE_2_12 = 2.12F;
    public static final float STAGE_2_4 = 2.4F;
    /**
     * Step values run from 2.1 to 2.52, above 2.0 and below 3.0. A plain float comparison
     * therefore still places them after stage 2 and before stage 3.
     */
    public static final float STAGE_2_1 = 2.1F;
    public static final float STAGE_4_3 = 4.3F;
    public static final float STAGE_2_32 = 2.32F;
    public static final float STAGE_4_1 = 4.1F;
    public static final float STAGE_2_22 = 2.22F;
    public static final float STAGE_2_5 = 2.5F;
    public static final float STAGE_2_0 = 2.0F;
    public static final float STAGE_2_21 = 2.21F;
    // 当前阶段
    public static float currentStage;
    public static final float STAGE_2_52 = 2.52F;
    // 阶段 3 上报后记录的时间
    public static long lastStartMillis;
    public static final float STAGE_2_2 = 2.2F;
    public static final float STAGE_3_0 = 3.0F;
    public static final String EVENT_LABEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EVENT_CATEGORY = StringDecoder.decode(new byte[]{}, new byte[]{});
    // 来源，仅首次设置有效
    public static String sourceName = "";
    // 阶段 6 上报前就请求了阶段 7 时置位，阶段 6 上报后补发
    public static final AtomicBoolean pendingStartGuard = new AtomicBoolean(false);

    // 防止重复上报的门闩
    public static final AtomicBoolean startReportedGuard = new AtomicBoolean(false);
    /**
     * Set by the first reportStage7 that passes the stage 6 check, so resumeMillis is captured and
     * event 7 is sent only once.
     */
    public static final AtomicBoolean stopReportedGuard = new AtomicBoolean(false);
    /**
     * Shared by both abort reports. Whichever of reportAbortBeforeStage7 or
     * reportAbortBeforeStage8 wins first is the only abort event sent.
     */
    public static final AtomicBoolean thresholdReportGuard = new AtomicBoolean(false);
    /**
     * Shared by reportStage41, reportStage42 and reportStage43, so only the first of the three to
     * run sends a stage 4 event.
     */
    public static final AtomicBoolean pageReportGuard = new AtomicBoolean(false);
    /**
     * Shared by reportStage51 and reportStage52, so only the first of the two sends a stage 5
     * event.
     */
    public static final AtomicBoolean permissionReportGuard = new AtomicBoolean(false);
    public static final AtomicBoolean networkReportGuard = new AtomicBoolean(false);
    public static final AtomicBoolean unusedReportGuard = new AtomicBoolean(false);

    /**
     * Adds up to two durations from one clock reading: time since appStartMillis always, and time
     * since lastStartMillis once reportStage3 has set it. With appStartMillis 10000,
     * lastStartMillis 11000 and now 12500, the fields get 2500 and 1500. initStartTime must have
     * run for the first value to be a duration.
     */
    public static void putElapsedTimes(@NonNull JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        try {
            long now = System.currentTimeMillis();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    now - appStartMillis);
            // Zero means initLastStartTime has not run, so the second field is left out rather
            // than sent as a raw clock value.
            if (lastStartMillis > 0L) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        now - lastStartMillis);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the stage 6 event once, flagged with whether a stage 7 request came in early. It then
     * stamps stageStartMillis and replays that early request.
     */
    public static void reportStage6() {
        if (startReportedGuard.compareAndSet(false, true)) {
            // Read before building the payload, so the flag sent matches the replay decision made
            // at the end.
            boolean pending = pendingStartGuard.get();
            JSONObject trackObj = newEventObject(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
            putNetworkType(trackObj);
            try {
                trackObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pending);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsAnalytics.trackEvent(StringDecoder.decode(new byte[]{},
                    new byte[]{}), trackObj);
            currentStage = STAGE_6_0;
            // Runs before the replay because reportStage7 measures from stageStartMillis.
            // startReportedGuard is already set by the compareAndSet above, so the replayed call
            // gets past its first check.
            initStageStartTime();
            if (pending) {
                triggerStage7();
            }
        }
    }

    /**
     * Adds sourceName only when setSourceOnce has stored a non-empty value; otherwise the payload
     * is left unchanged.
     */
    public static void putSource(@NonNull JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        if (!TextUtils.isEmpty(sourceName)) {
            try {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 当前阶段在 [1, 8) 时只上报一次
    public static void reportAbortBeforeStage8(@NonNull String reason) {
        // Copied once, so both comparisons use the same value even if another thread moves the
        // stage.
        float stage = currentStage;
        if (stage < STAGE_1_0) {
            return;
        }
        // Example: a currentStage of 7.0 fails the check in the 7 variant but passes here, so an
        // abort after stage 7 is still reported. Because the guard is shared with
        // reportAbortBeforeStage7, at most one abort event is sent.
        if (stage < STAGE_8_0 && thresholdReportGuard.compareAndSet(false, true)) {
            // Stage code 10 tells this event apart from the code 9 sent by
            // reportAbortBeforeStage7.
            JSONObject trackObj = newEventObject(StringDecoder.decode(new byte[]{},
                    new byte[]{}), 10);
            putElapsedTimes(trackObj);
            try {
                trackObj.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), reason);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            putSource(trackObj);
            // Adds the time since stage 7 only if stage 7 was reached; resumeMillis stays 0
            // otherwise.
            putResumeDuration(trackObj);
            SensorsAnalytics.trackEvent(StringDecoder.decode(new byte[]{},
                    new byte[]{}), trackObj);
        }
    }

    /**
     * Step begin events carry code 50 and an empty value, which putStrings drops, so only the step
     * key is added. The step methods have no guard and send an event on every call.
     */
    public static void reportStep1Begin() {
        JSONObject trackObj = newEventObject(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        putStrings(trackObj,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), "");
        SensorsAnalytics.trackEvent(StringDecoder.decode(new byte[]{},
                new byte[]{}), trackObj);
        // Steps 1 to 5 set currentStage to 2.1 through 2.5, so both abort windows treat them as
        // later than stage 2.
        currentStage = STAGE_2_1;
    }

    /**
     * Sends stage 3 once with the given flag, then stamps lastStartMillis, which later
     * elapsed-time fields measure from.
     */
    public static void reportStage3(boolean enabled) {
        if (networkReportGuard.compareAndSet(false, true)) {
            JSONObject trackObj = newEventObject(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    3);
            try {
                trackObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsAnalytics.trackEvent(StringDecoder.decode(new byte[]{},
                    new byte[]{}), trackObj);
            currentStage = STAGE_3_0;
            // Only the first stamp counts, since initLastStartTime ignores calls once
            // lastStartMillis is non-zero.
            initLastStartTime();
        }
    }

    /**
     * Same shape as the other begin events; it sets the stage to 2.5.
     */
    public static void reportStep5Begin() {
        JSONObject trackObj = newEventObject(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        putStrings(trackObj,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), "");
        SensorsAnalytics.trackEvent(StringDecoder.decode(new byte[]{},
                new byte[]{}), trackObj);
        currentStage = STAGE_2_5;
    }

    /**
     * Has no guard, so each call sends another stage 1 event and resets currentStage to 1.0, which
     * can move the stage backwards.
     */
    public static void reportStage1() {
        JSONObject trackObj = newEventObject(StringDecoder.decode(new byte[]{},
                new byte[]{}), 1);
        SensorsAnalytics.trackEvent(StringDecoder.decode(new byte[]{},
                new byte[]{}), trackObj);
        currentStage = STAGE_1_0;
    }

    /**
     * Result events use code 51 and choose one of two fixed byte tables for the value, depending
     * on the outcome. The stage ends in 1 on success and 2 on failure, for example 2.21 or 2.22.
     */
    public static void reportStep2Result(boolean success) {
        JSONObject trackObj = newEventObject(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String key = StringDecoder.decode(new byte[]{},
                new byte[]{});
        // One six-byte buffer is filled in either branch and then decoded into the value string.
        byte[] bytes = new byte[6];
        String value;
        if (success) {
            bytes[0] = -44;
            bytes[1] = -87;
            bytes[2] = -68;
            bytes[3] = -46;
            bytes[4] = -73;
            bytes[5] = -71;
            value = StringDecoder.decode(bytes, new byte[]{});
        } else {
            bytes[0] = -41;
            bytes[1] = -78;
            bytes[2] = -94;
            bytes[3] = -45;
            bytes[4] = -120;
            bytes[5] = -85;
            value = StringDecoder.decode(bytes, new byte[]{});
        }
        // putStrings skips the key or the value if it decodes to an empty string.
        putStrings(trackObj, key, value);
        SensorsAnalytics.trackEvent(StringDecoder.decode(new byte[]{},
                new byte[]{}), trackObj);
        if (success) {
            currentStage = STAGE_2_21;
        } else {
            currentStage = STAGE_2_22;
        }
    }

    /**
     * Copies the caller's payload over the base fields and then adds elapsed times. A payload key
     * equal to a base field name replaces that field, while the elapsed-time fields override the
     * payload.
     */
    public static void reportStage42(JSONObject payload) {
        if (pageReportGuard.compareAndSet(false, true)) {
            JSONObject trackObj = newEventObject(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    4);
            copyAllKeys(trackObj, payload);
            putElapsedTimes(trackObj);
            SensorsAnalytics.trackEvent(StringDecoder.decode(new byte[]{},
                    new byte[]{}), trackObj);
            currentStage = STAGE_4_2;
        }
    }

    /**
     * Writes key and value under two fixed field names, each only if non-empty. An exception from
     * put is printed, and the remaining field is skipped.
     */
    public static void putStrings(@NonNull JSONObject jsonObject, @NonNull String key, String value) {
        if (jsonObject == null) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(key)) {
                jsonObject.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), key);
            }
            if (!TextUtils.isEmpty(value)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stamps appStartMillis only while it is 0, so repeated calls keep the earliest time. Every
     * elapsed-time field measures from this value.
     */
    public static void initStartTime() {
        if (appStartMillis == 0L) {
            appStartMillis = System.currentTimeMillis();
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + appStartMillis;
        }
    }

    /**
     * Same as reportStage42 but records 4.3. Because of the shared guard, it does nothing if 4.1
     * or 4.2 was already sent.
     */
    public static void reportStage43(JSONObject payload) {
        if (pageReportGuard.compareAndSet(false, true)) {
            JSONObject trackObj = newEventObject(StringDecoder.decode(new byte[]{},
                    new byte[]{}), 4);
            copyAllKeys(trackObj, payload);
            putElapsedTimes(trackObj);
            SensorsAnalytics.trackEvent(StringDecoder.decode(new byte[]{},
                    new byte[]{}), trackObj);
            currentStage = STAGE_4_3;
        }
    }

    /**
     * Same shape as the other begin events; it sets the stage to 2.4.
     */
    public static void reportStep4Begin() {
        JSONObject trackObj = newEventObject(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        putStrings(trackObj,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), "");
        SensorsAnalytics.trackEvent(StringDecoder.decode(new byte[]{},
                new byte[]{}), trackObj);
        currentStage = STAGE_2_4;
    }

    // 当前阶段在 [1, 7) 时只上报一次
    public static void reportAbortBeforeStage7(@NonNull String reason) {
        float stage = currentStage;
        if (stage < STAGE_1_0) {
            return;
        }
        // Example: a currentStage of 5.1 passes and sends code 9. A stage of 7.0 does not pass,
        // and a later reportAbortBeforeStage8 can then still send code 10.
        if (stage < STAGE_7_0 && thresholdReportGuard.compareAndSet(false, true)) {
            JSONObject trackObj = newEventObject(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
            putElapsedTimes(trackObj);
            try {
                trackObj.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), reason);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            putSource(trackObj);
            putResumeDuration(trackObj);
            SensorsAnalytics.trackEvent(StringDecoder.decode(new byte[]{},
                    new byte[]{}), trackObj);
        }
    }

    /**
     * Routes to reportStage7, so before stage 6 has been sent it only marks the request as
     * pending.
     */
    public static void closeSession() {
        triggerStage7();
    }

    /**
     * Sends the stage 5 event once with the flag and elapsed times. It shares its guard with
     * reportStage51, so only the first of the two records a stage.
     */
    public static void reportStage52(boolean granted) {
        if (permissionReportGuard.compareAndSet(false, true)) {
            JSONObject trackObj = newEventObject(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            putElapsedTimes(trackObj);
            try {
                trackObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), granted);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsAnalytics.trackEvent(StringDecoder.decode(new byte[]{},
                    new byte[]{}), trackObj);
            currentStage = STAGE_5_2;
        }
    }

    /**
     * Same shape as the other begin events; it sets the stage to 2.3.
     */
    public static void reportStep3Begin() {
        JSONObject trackObj = newEventObject(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        putStrings(trackObj,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), "");
        SensorsAnalytics.trackEvent(StringDecoder.decode(new byte[]{},
                new byte[]{}), trackObj);
        currentStage = STAGE_2_3;
    }

    /**
     * Same as the other result reports; the stage becomes 2.51 on success or 2.52 on failure.
     */
    public static void reportStep5Result(boolean success) {
        JSONObject trackObj = newEventObject(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        byte[] bytes = new byte[6];
        String value;
        if (success) {
            bytes[0] = -44;
            bytes[1] = -87;
            bytes[2] = -68;
            bytes[3] = -46;
            bytes[4] = -73;
            bytes[5] = -71;
            value = StringDecoder.decode(bytes, new byte[]{});
        } else {
            bytes[0] = -41;
            bytes[1] = -78;
            bytes[2] = -94;
            bytes[3] = -45;
            bytes[4] = -120;
            bytes[5] = -85;
            value = StringDecoder.decode(bytes, new byte[]{});
        }
        putStrings(trackObj, key, value);
        SensorsAnalytics.trackEvent(StringDecoder.decode(new byte[]{},
                new byte[]{}), trackObj);
        if (success) {
            currentStage = STAGE_2_51;
        } else {
            currentStage = STAGE_2_52;
        }
    }

    // 阶段 6 尚未上报时只记下待补发
    public static void reportStage7() {
        // Checked before stopReportedGuard, so a parked request does not use up that guard and
        // reportStage6 can replay it later.
        if (!startReportedGuard.get()) {
            pendingStartGuard.set(true);
            return;
        }
        if (stopReportedGuard.compareAndSet(false, true)) {
            // Stamped before sending, so putResumeDuration in later abort reports measures from
            // this moment.
            resumeMillis = System.currentTimeMillis();
            JSONObject trackObj = newEventObject(StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
            putNetworkType(trackObj);
            try {
                // Zero means stage 6 never stamped stageStartMillis, so the field is left out.
                if (stageStartMillis > 0L) {
                    trackObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            System.currentTimeMillis() - stageStartMillis);
                }
                putSource(trackObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsAnalytics.trackEvent(StringDecoder.decode(new byte[]{},
                    new byte[]{}), trackObj);
            currentStage = STAGE_7_0;
        }
    }

    /**
     * The first non-empty value wins. Empty or null input is ignored, and later calls cannot
     * overwrite the stored source.
     */
    public static void setSourceOnce(String src) {
        if (TextUtils.isEmpty(sourceName) && !TextUtils.isEmpty(src)) {
            sourceName = src;
        }
    }

    /**
     * Example: with resumeMillis 20000 and now 23000, it adds 3000. Nothing is added while
     * resumeMillis is 0.
     */
    public static void putResumeDuration(@NonNull JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        try {
            if (resumeMillis > 0L) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        System.currentTimeMillis() - resumeMillis);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads AppSettings on first use and keeps the answer, relying on auto-unboxing. After
     * resetCachedFlag stores FALSE, later calls return false without reading settings, unless the
     * field is set back to null.
     */
    public static boolean isEnabledCached() {
        if (cachedEnabledFlag == null) {
            cachedEnabledFlag = AppSettings.getInstance().hasStoredValue();
        }
        return cachedEnabledFlag;
    }

    /**
     * Same as reportStage42 but records 4.1, under the same shared guard.
     */
    public static void reportStage41(JSONObject payload) {
        if (pageReportGuard.compareAndSet(false, true)) {
            JSONObject trackObj = newEventObject(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    4);
            copyAllKeys(trackObj, payload);
            putElapsedTimes(trackObj);
            SensorsAnalytics.trackEvent(StringDecoder.decode(new byte[]{},
                    new byte[]{}), trackObj);
            currentStage = STAGE_4_1;
        }
    }

    /**
     * Same shape as the other begin events; it sets the stage to 2.2.
     */
    public static void reportStep2Begin() {
        JSONObject trackObj = newEventObject(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        putStrings(trackObj,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), "");
        SensorsAnalytics.trackEvent(StringDecoder.decode(new byte[]{},
                new byte[]{}), trackObj);
        currentStage = STAGE_2_2;
    }

    /**
     * Same as reportStage52 but records 5.1, under the shared permission guard.
     */
    public static void reportStage51(boolean granted) {
        if (permissionReportGuard.compareAndSet(false, true)) {
            JSONObject trackObj = newEventObject(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            putElapsedTimes(trackObj);
            try {
                trackObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), granted);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsAnalytics.trackEvent(StringDecoder.decode(new byte[]{},
                    new byte[]{}), trackObj);
            currentStage = STAGE_5_1;
        }
    }

    /**
     * Picks one of three labels in priority order: the first when BrandChecker accepts the
     * application, else the second when settings report active and allowed, else the third. It
     * then writes the label under one fixed field.
     */
    public static void putNetworkType(@NonNull JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        String type = BrandChecker.isSupportedDevice(AppHelper.getApplication())
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : AppSettings.getInstance().isActiveAndAllowed()
                ? StringDecoder.decode(new byte[]{},
                new byte[]{})
                : StringDecoder.decode(new byte[]{},
                new byte[]{});
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The single route that reportStage6, closeSession and endSession use to reach reportStage7.
     */
    private static void triggerStage7() {
        reportStage7();
    }

    /**
     * Makes a shallow copy of every top-level key from src into dst, replacing existing keys. A
     * null on either side does nothing, and an exception stops the loop, leaving the keys copied
     * so far.
     */
    public static void copyAllKeys(JSONObject dst, JSONObject src) {
        if (dst != null && src != null) {
            try {
                Iterator<String> iterator = src.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    dst.put(key, src.get(key));
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Same as the other result reports; the stage becomes 2.41 or 2.42.
     */
    public static void reportStep4Result(boolean success) {
        JSONObject trackObj = newEventObject(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String key = StringDecoder.decode(new byte[]{},
                new byte[]{});
        byte[] bytes = new byte[6];
        String value;
        if (success) {
            bytes[0] = -44;
            bytes[1] = -87;
            bytes[2] = -68;
            bytes[3] = -46;
            bytes[4] = -73;
            bytes[5] = -71;
            value = StringDecoder.decode(bytes, new byte[]{});
        } else {
            bytes[0] = -41;
            bytes[1] = -78;
            bytes[2] = -94;
            bytes[3] = -45;
            bytes[4] = -120;
            bytes[5] = -85;
            value = StringDecoder.decode(bytes, new byte[]{});
        }
        putStrings(trackObj, key, value);
        SensorsAnalytics.trackEvent(StringDecoder.decode(new byte[]{},
                new byte[]{}), trackObj);
        if (success) {
            currentStage = STAGE_2_41;
        } else {
            currentStage = STAGE_2_42;
        }
    }

    /**
     * Builds the base payload for every event: the event name, the numeric stage code and the
     * cached enabled flag. The stage code is 1 to 7, 9 or 10, or 50 and 51 for steps. A
     * JSONException keeps the fields added before it, and the object is still returned, so callers
     * never receive null.
     */
    @NonNull
    public static JSONObject newEventObject(@NonNull String eventName, int stage) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), eventName);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stage);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isEnabledCached());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Also routes to reportStage7, with the same pending behaviour before stage 6.
     */
    public static void endSession() {
        triggerStage7();
    }

    /**
     * Applies the same stamp-once rule as initStartTime to lastStartMillis; reportStage3 calls it.
     */
    public static void initLastStartTime() {
        if (lastStartMillis == 0L) {
            lastStartMillis = System.currentTimeMillis();
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            String message = StringDecoder.decode(new byte[]{},
                    new byte[]{}) + lastStartMillis;
        }
    }

    /**
     * Stores FALSE rather than null, so isEnabledCached stops consulting settings and later events
     * report false.
     */
    public static void resetCachedFlag() {
        cachedEnabledFlag = Boolean.FALSE;
    }

    /**
     * Same as the other result reports; the stage becomes 2.31 or 2.32.
     */
    public static void reportStep3Result(boolean success) {
        JSONObject trackObj = newEventObject(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String key = StringDecoder.decode(new byte[]{},
                new byte[]{});
        byte[] bytes = new byte[6];
        String value;
        if (success) {
            bytes[0] = -44;
            bytes[1] = -87;
            bytes[2] = -68;
            bytes[3] = -46;
            bytes[4] = -73;
            bytes[5] = -71;
            value = StringDecoder.decode(bytes, new byte[]{});
        } else {
            bytes[0] = -41;
            bytes[1] = -78;
            bytes[2] = -94;
            bytes[3] = -45;
            bytes[4] = -120;
            bytes[5] = -85;
            value = StringDecoder.decode(bytes, new byte[]{});
        }
        putStrings(trackObj, key, value);
        SensorsAnalytics.trackEvent(StringDecoder.decode(new byte[]{},
                new byte[]{}), trackObj);
        if (success) {
            currentStage = STAGE_2_31;
        } else {
            currentStage = STAGE_2_32;
        }
    }

    /**
     * Has no guard, so each call sends event 2 and sets currentStage to 2.0, even if a step had
     * already moved it to 2.x.
     */
    public static void reportStage2() {
        JSONObject trackObj = newEventObject(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
        SensorsAnalytics.trackEvent(StringDecoder.decode(new byte[]{},
                new byte[]{}), trackObj);
        currentStage = STAGE_2_0;
    }

    /**
     * Stamps stageStartMillis once. reportStage6 calls it, and reportStage7 measures its duration
     * from this value.
     */
    public static void initStageStartTime() {
        if (stageStartMillis == 0L) {
            stageStartMillis = System.currentTimeMillis();
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + stageStartMillis;
        }
    }

    /**
     * Same as the other result reports; the stage becomes 2.11 or 2.12.
     */
    public static void reportStep1Result(boolean success) {
        JSONObject trackObj = newEventObject(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String key = StringDecoder.decode(new byte[]{},
                new byte[]{});
        byte[] bytes = new byte[6];
        String value;
        if (success) {
            bytes[0] = -44;
            bytes[1] = -87;
            bytes[2] = -68;
            bytes[3] = -46;
            bytes[4] = -73;
            bytes[5] = -71;
            value = StringDecoder.decode(bytes, new byte[]{});
        } else {
            bytes[0] = -41;
            bytes[1] = -78;
            bytes[2] = -94;
            bytes[3] = -45;
            bytes[4] = -120;
            bytes[5] = -85;
            value = StringDecoder.decode(bytes, new byte[]{});
        }
        putStrings(trackObj, key, value);
        SensorsAnalytics.trackEvent(StringDecoder.decode(new byte[]{},
                new byte[]{}), trackObj);
        if (success) {
            currentStage = STAGE_2_11;
        } else {
            currentStage = STAGE_2_12;
        }
    }
}
