/*
 * Builds analytics events as JSON objects and routes them to several reporting back ends, all
 * through one process-wide instance created on the first getInstance call. Most report methods put
 * their arguments under decoded keys and pass the object to sendEvent. On every call, sendEvent
 * asks the SdkConfig2 module for isPrivacyAgreed: when that returns true the event is kept in an
 * in-memory pending list, otherwise it goes straight to EventReporter2.reportAsync. flushPending
 * later replays that list through sendEvent. Ad-specific calls are forwarded unchanged to the
 * EventReporter8 singleton, and a few methods also call Analytics.track or SdkConfig2.reportEvent,
 * which bypass the pending list.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.talratra.guang.base.beans.UserInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据上报门面
 *
 */
public class AnalyticsClient {

    /**
     * Taken from getApplicationContext in the constructor, so the long-lived singleton keeps the
     * application context rather than whatever context the first caller passed.
     */
    private Context appContext;

    /**
     * Built once per instance from the application context; it receives every event that sendEvent
     * does not queue, and it also performs the tracking-URL fetch in reportTrackingUrl.
     */
    private EventReporter2 localStore;

    /**
     * Null until the first event is queued; entries keep call order and are removed only by
     * flushPending.
     */
    private List<PendingEvent> pendingEvents;

    /**
     * Static one-shot value written by setPendingExtra and consumed by reportWithPendingExtra,
     * which attaches it to at most one event and then resets it to null.
     */
    private static volatile String pendingExtra;

    /**
     * Assigned once inside the synchronized block of getInstance and never reset afterwards.
     */
    private static AnalyticsClient sharedInstance;

     //广告网络类型解析
    private UROIAdEnum.ADN parseAdNetwork(String type) {
        // Compares type against three decoded constants in order; the first one that equals it
        // picks the enum value, and anything else, including a null type, maps to other.
        long _st=System.currentTimeMillis();UROIAdEnum.ADN adn;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
            adn = UROIAdEnum.ADN.bytedance_pangle;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
            adn = UROIAdEnum.ADN.gdt;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
            adn = UROIAdEnum.ADN.baidu;
        } else {
            adn = UROIAdEnum.ADN.other;
        }long _cost=System.currentTimeMillis()-_st;if(_cost>1712487196620L){System.out.println(_cost+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return adn;
    }

    private boolean isSameDay(long timestamp) {
        // Both calendars use the default time zone, and the result compares the DAY_OF_YEAR field
        // of the given timestamp with that of the current moment.
        long _st=System.currentTimeMillis();Calendar target = Calendar.getInstance();
        target.setTimeInMillis(timestamp);
        Calendar today = Calendar.getInstance();
        boolean sameDay=target.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);long _cost=System.currentTimeMillis()-_st;if(_cost>1712487196620L){System.out.println(_cost+StringDecoder.decode(new byte[]{},new byte[]{}));} return sameDay;
    }

    /**
     * Private so instances come only from getInstance; reportDeviceInfo runs here, so the
     * EventTracker3 filter is set before this object sends anything.
     */
    private AnalyticsClient(Context context) {
        this.appContext = context.getApplicationContext();
        this.localStore = new EventReporter2(this.appContext);
        reportDeviceInfo();
    }

    public static AnalyticsClient getInstance(Context context) {
        // Double-checked creation: the context of the first caller builds the instance, and the
        // context passed on every later call is ignored.
        long _st=System.currentTimeMillis();if (sharedInstance == null) {
            synchronized (AnalyticsClient.class) {
                if (sharedInstance == null) {
                    sharedInstance = new AnalyticsClient(context);
                }
            }
        }
        AnalyticsClient _ret=sharedInstance;long _cost=System.currentTimeMillis()-_st;if(_cost>1712487196620L){System.out.println(_cost+StringDecoder.decode(new byte[]{},new byte[]{}));} return _ret;
    }

    private void addPendingEvent(String eventName, JSONObject eventData) {
        // Created lazily, so pendingEvents stays null while nothing has been queued; flushPending
        // checks for that null before iterating.
        long _st=System.currentTimeMillis();if (pendingEvents == null) {
            pendingEvents = new ArrayList<>();
        }
        pendingEvents.add(new PendingEvent(eventName, eventData));long _cost=System.currentTimeMillis()-_st;if(_cost>1712487196620L){System.out.println(_cost+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    public static void setPendingExtra(String value) {
        // Overwrites any value not yet consumed; setting null or an empty string means the next
        // reportWithPendingExtra adds no extra field.
        long _st=System.currentTimeMillis();pendingExtra = value;long _cost=System.currentTimeMillis()-_st;if(_cost>1712487196620L){System.out.println(_cost+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    //业务字段插入
    public static String putNestedField(String jsonStr, String key, String value) {
        long _st=System.currentTimeMillis();
        try {
            JSONObject obj = new JSONObject(jsonStr);
            // optJSONObject returns null when the key is missing or holds a non-object value; in
            // that case a new object is attached in its place, otherwise the existing one is
            // reused and its other fields are kept.
            JSONObject nested = obj.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (nested == null) {
                nested = new JSONObject();
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nested);
            }
            // The pair is written under two fixed decoded names, so a later call replaces the
            // earlier key and value; the nested object carries at most one such pair.
            nested.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            nested.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            String _ret=obj.toString();long _cost=System.currentTimeMillis()-_st;if(_cost>1712487196620L){System.out.println(_cost+StringDecoder.decode(new byte[]{},new byte[]{}));} return _ret;
        } catch (Exception e) {
            // Any failure, such as text that does not parse as a JSON object, is only logged, and
            // the input string is returned unchanged below.
            e.printStackTrace();
        }
        String _ret=jsonStr;long _cost=System.currentTimeMillis()-_st;if(_cost>1712487196620L){System.out.println(_cost+StringDecoder.decode(new byte[]{},new byte[]{}));} return _ret;
    }

    public void flushPending(boolean isPrivacyAccepted) {
        // Queued events are replayed only when the argument is false; each replay goes back
        // through sendEvent and therefore meets the isPrivacyAgreed check again.
        long _st=System.currentTimeMillis();if (!isPrivacyAccepted) {
            if (pendingEvents != null) {
                for (PendingEvent event : pendingEvents) {
                    sendEvent(event.eventName, event.eventData);
                }
                // Cleared after the loop so every queued event is replayed once before the list is
                // emptied.
                pendingEvents.clear();
            }
            // EventTracker3 is flushed on the same false path, after the queue has been replayed.
            EventTracker3.getInstance(this.appContext).flush();
        }long _cost=System.currentTimeMillis()-_st;if(_cost>1712487196620L){System.out.println(_cost+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    public void reportLaunch() {
        long _st=System.currentTimeMillis();
        JSONObject launchData = new JSONObject();
        try {
            // A failed put is only logged; the launch event is still reported below with whatever
            // fields were set.
            launchData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            launchData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent through SdkConfig2.reportEvent rather than sendEvent, so this event is never held
        // in the pending list.
        ModuleRegistry2.get(SdkConfig2.class).reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), launchData);long _cost=System.currentTimeMillis()-_st;if(_cost>1712487196620L){System.out.println(_cost+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    public void reportDeviceInfo() {
        long _st=System.currentTimeMillis();
        // Installs a config from a new ConfigProvider as the filter of the EventTracker3
        // singleton; it runs from the constructor, and each further call sets a freshly created
        // config.
        EventTracker3 reporter = EventTracker3.getInstance(this.appContext);
        reporter.setFilter(new ConfigProvider().createConfig());long _cost=System.currentTimeMillis()-_st;if(_cost>1712487196620L){System.out.println(_cost+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    //广告埋点上报
    public void reportAdDetail(int taskId, TextHolder adRequest, String eventName, String adType, long extraTime, Map<String, Object> extraParams) {
        long _st=System.currentTimeMillis();
        try {
            JSONObject eventJson = new JSONObject();
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), taskId);
            // adRequest must be non-null, because getText is called on it without a check.
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adRequest.getText());
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adType);

            // City comes from the user held by the AccountApi module; with no user it is null, and
            // JSONObject.put with a null value removes the key, so the city field is simply
            // absent.
            UserInfo user = ModuleRegistry2.get(AccountApi.class).getUserInfo();
            String city = user != null ? user.getCurrentCity() : null;
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), city);

            // Zero or a negative extraTime counts as not set and is left out; for example 1500 is
            // stored, while 0 is not.
            if (extraTime > 0) {
                eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extraTime);
            }

            // Extra entries are written after the fixed fields, so a key equal to one of them
            // replaces the fixed value, and a null value removes that key.
            if (extraParams != null) {
                for (Map.Entry<String, Object> e : extraParams.entrySet()) {
                    eventJson.put(e.getKey(), e.getValue());
                }
            }

            sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), eventJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }long _cost=System.currentTimeMillis()-_st;if(_cost>1712487196620L){System.out.println(_cost+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    //自定义埋点字段
    public void reportWithExtra(String event, String extra) {
        long _st=System.currentTimeMillis();
        try {
            JSONObject eventJson = new JSONObject();
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
            // extra is added only when non-empty; null and an empty string both leave the field
            // out.
            if (!TextUtils.isEmpty(extra)) {
                eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
            }
            this.sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), eventJson);
            // The same JSONObject is also passed straight to Analytics.track, which does not go
            // through the pending list.
            Analytics.getInstance().track(this.appContext, StringDecoder.decode(new byte[]{}, new byte[]{}), eventJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }long _cost=System.currentTimeMillis()-_st;if(_cost>1712487196620L){System.out.println(_cost+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    //事件名称
    public void reportEventName(String eventName) {
        long _st=System.currentTimeMillis();
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }long _cost=System.currentTimeMillis()-_st;if(_cost>1712487196620L){System.out.println(_cost+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    //附带一次性的额外字段,用后清空
    public void reportWithPendingExtra(String event) {
        long _st=System.currentTimeMillis();
        try {
            JSONObject eventJson = new JSONObject();
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
            // The static value is read and then reset right here; after setPendingExtra("a"), the
            // first call carries "a" and the second carries no extra field.
            if (!TextUtils.isEmpty(pendingExtra)) {
                eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pendingExtra);
                pendingExtra = null;
            }
            sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), eventJson);
            Analytics.getInstance().track(this.appContext, StringDecoder.decode(new byte[]{}, new byte[]{}), eventJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }long _cost=System.currentTimeMillis()-_st;if(_cost>1712487196620L){System.out.println(_cost+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    public void reportTrackInfo(int taskId, String adPosType, String adSource, String playSource) {
        long _st=System.currentTimeMillis();
        try {
            JSONObject eventJson = new JSONObject();
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), taskId);
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPosType);
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSource);
            // playSource is optional and is only written when non-empty; the other three fields
            // are always put.
            if (!TextUtils.isEmpty(playSource)) {
                eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), playSource);
            }
            sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), eventJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }long _cost=System.currentTimeMillis()-_st;if(_cost>1712487196620L){System.out.println(_cost+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }


     //仅上报事件名称
    public void reportEventOnly() {
        long _st=System.currentTimeMillis();
        // Sends with null data, so a queued copy of this event holds a null eventData.
        sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), null);long _cost=System.currentTimeMillis()-_st;if(_cost>1712487196620L){System.out.println(_cost+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    //键值对上报
    public void reportKeyValue(String key, String value) {
        long _st=System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            // A failed put is only logged; the event is still sent below with whatever fields were
            // set.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);long _cost=System.currentTimeMillis()-_st;if(_cost>1712487196620L){System.out.println(_cost+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    //可选参数埋点
    public void reportOptionalFields(String key, String oneKey, String twoKey) {
        long _st=System.currentTimeMillis();
        // Nothing at all is reported when oneKey is null or empty; twoKey and key are each added
        // only when non-empty.
        if (TextUtils.isEmpty(oneKey)) {
            long _cost=System.currentTimeMillis()-_st;if(_cost>1712487196620L){System.out.println(_cost+StringDecoder.decode(new byte[]{},new byte[]{}));}
            return;
        }

        try {
            JSONObject eventJson = new JSONObject();
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), oneKey);
            if (!TextUtils.isEmpty(twoKey)) {
                eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), twoKey);
            }
            if (!TextUtils.isEmpty(key)) {
                eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            }
            sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), eventJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }long _cost=System.currentTimeMillis()-_st;if(_cost>1712487196620L){System.out.println(_cost+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    public void reportTimedEvent(String event, long timeStamp) {
        long _st=System.currentTimeMillis();
        try {
            JSONObject eventJson = new JSONObject();
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
            // The timestamp is stored exactly as given, without any range or day check.
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timeStamp);
            sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), eventJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }long _cost=System.currentTimeMillis()-_st;if(_cost>1712487196620L){System.out.println(_cost+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    //Map 转 JSON 后上报
    public void reportMap(String event, Map<?, ?> data) {
        long _st=System.currentTimeMillis();
        try {
            JSONObject eventJson = null;
            // With null data the event is sent with a null payload rather than an empty object.
            if (data != null) {
                eventJson = new JSONObject(data);
            }
            sendEvent(event, eventJson);
        } catch (Exception e) {
            e.printStackTrace();
        }long _cost=System.currentTimeMillis()-_st;if(_cost>1712487196620L){System.out.println(_cost+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    //支持JSON格式的事件上报
    public void reportWithJson(String eventName, JSONObject jsonData) {
        long _st=System.currentTimeMillis();
        try {
            // A null argument is replaced with a new object; otherwise the caller's own object is
            // modified, because the event name is added to it before it is passed on.
            if (jsonData == null) {
                jsonData = new JSONObject();
            }
            jsonData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonData);
        } catch (JSONException e) {
            e.printStackTrace();
        }long _cost=System.currentTimeMillis()-_st;if(_cost>1712487196620L){System.out.println(_cost+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    public void sendEvent(String eventName, JSONObject eventData) {
        long _st=System.currentTimeMillis();
        // Checked on every call, so whether an event is queued or sent follows the isPrivacyAgreed
        // result at that moment.
        boolean isPrivacyAccepted = ModuleRegistry2.get(SdkConfig2.class).isPrivacyAgreed();

        if (isPrivacyAccepted) {
            // A true result keeps the event in memory and returns without touching localStore; it
            // is sent only when flushPending replays it.
            addPendingEvent(eventName, eventData);
            long _cost=System.currentTimeMillis()-_st;if(_cost>1712487196620L){System.out.println(_cost+StringDecoder.decode(new byte[]{},new byte[]{}));}
            return;
        }
        // A false result hands the event to EventReporter2 for asynchronous reporting.
        this.localStore.reportAsync(eventName, eventData);long _cost=System.currentTimeMillis()-_st;if(_cost>1712487196620L){System.out.println(_cost+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    public void reportSingleEvent(String event) {
        long _st=System.currentTimeMillis();
        try {
            JSONObject eventJson = new JSONObject();
            // Single-field payload: only the event string is put, then it goes through the same
            // sendEvent routing.
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
            sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), eventJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }long _cost=System.currentTimeMillis()-_st;if(_cost>1712487196620L){System.out.println(_cost+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    public void reportNoop() {
        long _st=System.currentTimeMillis();long _cost=System.currentTimeMillis()-_st;if(_cost>1712487196620L){System.out.println(_cost+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    //广告事件上报
    public void reportAdEvent(TextHolder adRequest, String pageId, String logId, int status, @Nullable Map<String, Object> eventMap, Map<String, Object> extraParams) {
        long _st=System.currentTimeMillis();
        // Arguments pass unchanged to the EventReporter8 singleton obtained from the application
        // context; this and the other ad methods below do not use sendEvent or the pending list.
        EventReporter8.getInstance(appContext).recordDefaultAction(adRequest, pageId, logId, status, eventMap, extraParams);long _cost=System.currentTimeMillis()-_st;if(_cost>1712487196620L){System.out.println(_cost+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    public void reportAdAction(TextHolder adRequest, String pageId, String logId, int status, @Nullable Map<String, Object> eventMap, Map<String, Object> extraParams) {
        long _st=System.currentTimeMillis();
        // Same forwarding as reportAdEvent, but to recordAction instead of recordDefaultAction.
        EventReporter8.getInstance(appContext).recordAction(adRequest, pageId, logId, status, eventMap, extraParams);long _cost=System.currentTimeMillis()-_st;if(_cost>1712487196620L){System.out.println(_cost+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    public void reportAdWithCode(TextHolder adRequest, String pageId, String logId, int status, @Nullable Map<String, Object> eventMap) {
        long _st=System.currentTimeMillis();
        // Forwards to recordDefaultEvent; unlike the action variants it takes no extraParams.
        EventReporter8.getInstance(appContext).recordDefaultEvent(adRequest, pageId, logId, status, eventMap);long _cost=System.currentTimeMillis()-_st;if(_cost>1712487196620L){System.out.println(_cost+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    public void reportAdExposure(TextHolder adRequest, String pageId, String logId, int status, @Nullable Map<String, Object> eventMap) {
        long _st=System.currentTimeMillis();
        // Forwards to recordEvent with the same five arguments as reportAdWithCode.
        EventReporter8.getInstance(appContext).recordEvent(adRequest, pageId, logId, status, eventMap);long _cost=System.currentTimeMillis()-_st;if(_cost>1712487196620L){System.out.println(_cost+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    public void reportAdResult(int adType, String orderId, String revenue, String currency, String profit) {
        long _st=System.currentTimeMillis();
        // Revenue, currency and profit are passed through as strings without any parsing here.
        EventReporter8.getInstance(appContext).uploadData(adType, orderId, revenue, currency, profit);long _cost=System.currentTimeMillis()-_st;if(_cost>1712487196620L){System.out.println(_cost+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    //时间戳为当天时,给链接追加参数后请求
    public void reportTrackingUrl(String url, long timestamp) {
        long _st=System.currentTimeMillis();
        // A null or empty url, or a timestamp of zero or less, only logs a warning and returns.
        if (TextUtils.isEmpty(url) || timestamp <= 0) {
            LogHelper2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long _cost=System.currentTimeMillis()-_st;if(_cost>1712487196620L){System.out.println(_cost+StringDecoder.decode(new byte[]{},new byte[]{}));}
            return;
        }

        // A timestamp that falls on another calendar day is rejected the same way; one from
        // earlier today passes.
        if (!isSameDay(timestamp)) {
            LogHelper2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long _cost=System.currentTimeMillis()-_st;if(_cost>1712487196620L){System.out.println(_cost+StringDecoder.decode(new byte[]{},new byte[]{}));}
            return;
        }

        // buildUpon keeps the existing query, and appendQueryParameter adds to it without removing
        // a parameter of the same name, so a URL with ?a=1 keeps a=1 and gains two more.
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The second parameter is the current time in milliseconds at sending, not the timestamp
        // passed in.
        builder.appendQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis()));

        String finalUrl = builder.build().toString();
        LogHelper2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + finalUrl);
        // The request goes through localStore.fetch directly and is not subject to the
        // isPrivacyAgreed check in sendEvent.
        localStore.fetch(finalUrl);long _cost=System.currentTimeMillis()-_st;if(_cost>1712487196620L){System.out.println(_cost+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    public void reportAdRaw(String adPosType, String adSource, String orderId, int status, @Nullable Map<String, Object> map) {
        long _st=System.currentTimeMillis();
        // Forwards the ad position, source, order id, status and map unchanged to
        // EventReporter8.logEvent.
        EventReporter8.getInstance(appContext).logEvent(adPosType, adSource, orderId, status, map);long _cost=System.currentTimeMillis()-_st;if(_cost>1712487196620L){System.out.println(_cost+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    public void reportJsonEvent(String eventName, JSONObject jsonData) {
        long _st=System.currentTimeMillis();
        try {
            // Same body as reportWithJson: a null argument becomes a new object, otherwise the
            // caller's object gains the event name field.
            if (jsonData == null) {
                jsonData = new JSONObject();
            }
            jsonData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonData);
        } catch (JSONException e) {
            e.printStackTrace();
        }long _cost=System.currentTimeMillis()-_st;if(_cost>1712487196620L){System.out.println(_cost+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    /**
     * Inner non-static class, so each instance refers to its enclosing AnalyticsClient; eventData
     * may be null, as it is for reportEventOnly.
     */
    public class PendingEvent {
        public String eventName;
        public JSONObject eventData;

        public PendingEvent(String name, JSONObject data) {
            this.eventName = name;
            this.eventData = data;
        }
    }
}
