/*
 * Builds analytics events as JSON objects and sends each through the SensorsDataAPI shared
 * instance under a decoded event name. Every public report method starts from buildBaseEvent,
 * which adds a numeric index, a decoded state string, and stored-value and balance data read from
 * AppSettings and DataCenter. Each method then adds its own fields and calls track. Price reports
 * depend on readiness: until onReady runs, reportPrice only caches the latest price, and onReady
 * sends that price once after its own event. reset returns the tracker to the not-ready state with
 * nothing pending.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class DramaEventTracker {

    /**
     * Holds the latest price passed to reportPrice before ready; a second early call overwrites
     * the first, so only one value is replayed.
     */
    private static double sPendingPrice;

    /**
     * Set by onReady and cleared by reset; reportPrice reads it to choose between sending and
     * caching.
     */
    private static AtomicBoolean ready = new AtomicBoolean(false);

    /**
     * True while sPendingPrice holds a price that has not been sent yet.
     */
    private static AtomicBoolean pendingReportPrice = new AtomicBoolean(false);

    /**
     * 就绪上报，并补报就绪前缓存的金额
     */
    public static void onReady() {
        // The readiness event is tracked before the flag flips, so it always goes out ahead of any
        // replayed price.
        try {
            JSONObject jsonObject = buildBaseEvent(1,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            track(jsonObject);
        } catch (JSONException e) {
        }

        // Setting ready first makes the replayed reportPrice call below send directly instead of
        // caching again.
        ready.set(true);
        // compareAndSet tests and clears the flag in one step, so a cached price is replayed only
        // once.
        if (pendingReportPrice.compareAndSet(true, false)) {
            reportPrice(sPendingPrice);
        }
    }

    /**
     * 扩展基础信息
     */
    private static JSONObject buildBaseEvent(int index, String state) throws JSONException {
        // Every event carries the caller's state string and index plus whether AppSettings reports
        // a stored value; for example, reportLaunch passes index 2.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), state);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), index);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSettings.getInstance().hasStoredValue());

        // Balance is added only when the cached drama index and its balanceInfo both exist, so
        // some events lack this key.
        UserInfo3 userInfo3 = DataCenter.Companion.getInstance().getDramaIndexByCache();
        if (userInfo3 != null && userInfo3.balanceInfo != null) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo3.balanceInfo.balance);
        }

        // The stored value is included only when it is positive; zero or a negative value leaves
        // the key out.
        int storeValue = DataCenter.Companion.getInstance().loadStoredValue();
        if (storeValue > 0) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), storeValue);
        }

        return jsonObject;
    }


    /**
     * 添加短剧剧集信息
     */
    private static JSONObject attachDramaItem(JSONObject jsonObject, DramaItem item) throws JSONException{
        // A null item or null object leaves the JSON unchanged; the drama id is written as a
        // string, so an id of 42 becomes "42".
        if (item != null && jsonObject != null) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(item.getDramaId()));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), item.getDramaCode());
        }
        return jsonObject;
    }

    /**
     * AppLaunch 启动上报
     */
    public static void reportLaunch() {
        try {
            JSONObject jsonObject = buildBaseEvent(2,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            track(jsonObject);
        } catch (JSONException e) {
        }
    }

    /**
     * SessionEnd 退出上报
     */
    public static void reportSessionEnd() {
        try {
            JSONObject jsonObject = buildBaseEvent(11,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            track(jsonObject);
        } catch (JSONException e) {
        }
    }

    /**
     * 短剧上报
     */
    public static void reportDramaItem(DramaItem item) {
        try {
            JSONObject jsonObject = buildBaseEvent(5,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));

            // attachDramaItem edits and returns the same object, so reassigning here and ignoring
            // the return in the other methods behave alike.
            jsonObject = attachDramaItem(jsonObject, item);

            track(jsonObject);
        } catch (JSONException e) {
        }
    }

    /**
     * 短剧详情页曝光
     */
    public static void reportDramaDetail(DramaItem dramaItem) {
        try {
            JSONObject jsonObject = buildBaseEvent(3,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            attachDramaItem(jsonObject, dramaItem);

            track(jsonObject);
        } catch (JSONException e) {
        }
    }

    /**
     * 广告关闭上报
     */
    public static void reportAdClose(String adPos, String action) {
        try {
            JSONObject jsonObject = buildBaseEvent(12,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Ad position and action go in after the base fields, under their own decoded keys.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPos);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), action);
            track(jsonObject);
        } catch (JSONException e) {
        }
    }


    /**
     * 弹窗曝光
     */
    public static void reportPopupShow(String popName, DramaItem dramaItem) {
        try {
            JSONObject jsonObject = buildBaseEvent(50,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));

            attachDramaItem(jsonObject, dramaItem);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);

            track(jsonObject);
        } catch (JSONException e) {
        }
    }

    /**
     * 弹窗点击
     */
    public static void reportPopupClick(String popName, String action, DramaItem dramaItem) {
        try {
            JSONObject jsonObject = buildBaseEvent(51,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));

            attachDramaItem(jsonObject, dramaItem);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), action);

            track(jsonObject);
        } catch (JSONException e) {
        }
    }

    /**
     * 通过神策上报事件
     */
    private static void track(final JSONObject jsonObject) {
        // All report methods funnel here, sending the finished object as the properties of a
        // decoded event name.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        // In debug builds, the JSON is pretty-printed with JsonUtils.formatJson and prefixed with
        // a decoded label.
        if (DebugConfig.isDebug()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String debugText = StringDecoder.decode(new byte[]{}, new byte[]{})
                    + JsonUtils.formatJson(jsonObject.toString());
        }
    }

    /**
     * 红包金额上报，未就绪时先缓存
     */
    public static void reportPrice(double price) {
        // Before onReady, the price is cached and flagged instead of sent; for example,
        // reportPrice(1.5) then reportPrice(2.0) before ready leaves only 2.0 to be replayed.
        if (!ready.get()) {
            sPendingPrice = price;
            pendingReportPrice.set(true);
            return;
        }

        try {
            // Price events use base index 4 and add the raw double price under its own key.
            JSONObject jsonObject = buildBaseEvent(4,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), price);
            track(jsonObject);
        } catch (JSONException e) {
        }
    }


    /**
     * Clears readiness and drops any cached price, so reportPrice caches again until the next
     * onReady.
     */
    public static void reset() {
        ready.set(false);
        pendingReportPrice.set(false);
        sPendingPrice = 0;
    }

}
