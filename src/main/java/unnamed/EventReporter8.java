/*
 * Builds analytics event objects as JSON and hands them to a shared reporting singleton. Each
 * public record or log method fixes a result code and calls buildEvent, either directly or through
 * reportTimed. buildEvent fills in the caller's fields, the user's current city from AccountApi,
 * and the priority and cache counts from AdSourceProvider. sendEvent then turns the result code
 * into a report type, flattens one nested object into the top level and passes the JSON to
 * SingletonHolder. One lazily created instance holds the application context and a
 * ConfigRequester, and only uploadData uses the ConfigRequester.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talratra.guang.base.beans.UserInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 埋点上报
 */
public class EventReporter8 {

    /**
     * Holds the application context rather than the caller's context, so this long-lived singleton
     * keeps no reference to an Activity or other short-lived context.
     */
    private Context appContext;
    /**
     * Used only by uploadData; the event methods report through SingletonHolder instead.
     */
    private ConfigRequester sender;
    /**
     * Marked volatile so the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile EventReporter8 instance;

    /**
     * Only getInstance calls this, so every caller shares one reporter.
     */
    private EventReporter8(Context context) {
        this.appContext = context.getApplicationContext();
        this.sender = new ConfigRequester(context.getApplicationContext());
    }

    /**
     * Passes null as the nested map, so events sent this way get a nested object holding only the
     * user's city, which buildEvent adds.
     */
    private void reportTimed(String type, String pageName, String eventName, int cls, int resCode,
                             TextHolder outerCls, Map<String, Object> jsonArg) {
        long startTime = System.currentTimeMillis();
        buildEvent(type, pageName, eventName, cls, resCode, outerCls, jsonArg, null);

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1712487196629L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only the context from the first call is kept; contexts passed on later calls are ignored
     * once the instance exists.
     */
    public static EventReporter8 getInstance(Context context) {
        long startTime = System.currentTimeMillis();

        if (instance == null) {
            synchronized (EventReporter8.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (instance == null) {
                    instance = new EventReporter8(context);
                }
            }
        }
        EventReporter8 result = instance;

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1712487196629L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * The parameters fill the event by position: type is parsed as a number, resCode later picks
     * the report type in sendEvent, and eveArg becomes the nested object.
     */
    private void buildEvent(String type, String pageName, String eventName, int cls, int resCode,
                            TextHolder outerCls, Map<String, Object> jsonArg, Map<String, Object> eveArg) {
        long startTime = System.currentTimeMillis();

        JSONObject dataJson = new JSONObject();
        // Stays -1 when type is not a number: "abc" and null both throw, the exception is
        // swallowed and -1 is written.
        int typeId = -1;
        try {
            typeId = Integer.parseInt(type);
        } catch (Exception ignore) {

        }
        try {
            dataJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    typeId);
            dataJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), pageName);
            dataJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), resCode);
            dataJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), eventName);
            // Writes the number as text only when it is positive, for example 7 gives "7", while 0
            // or -3 give "".
            dataJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), cls > 0 ? String.valueOf(cls) : "");
            // This field's value is one of two fixed strings, chosen by whether pageName equals a
            // fixed page name.
            dataJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), TextUtils.equals(pageName, StringDecoder.decode(new byte[]{},
                    new byte[]{})) ? StringDecoder.decode(new byte[]{},
                    new byte[]{}) : StringDecoder.decode(new byte[]{},
                    new byte[]{}));

            // Caller entries are copied after the fixed fields, so a caller key with the same name
            // as a fixed field replaces it.
            if (jsonArg != null) {
                for (Map.Entry<String, Object> entry : jsonArg.entrySet()) {
                    dataJson.put(entry.getKey(), entry.getValue());
                }
            }

            // A null map is replaced by a new one; a map passed in by the caller gets the city
            // entry added to it directly.
            if (eveArg == null) {
                eveArg = new HashMap<>();
            }
            String userCity = null;
            AccountApi accountApi = ModuleRegistry2.get(AccountApi.class);

            // When no user info is available, the city entry is still added, with a null value.
            UserInfo userInfo = accountApi.getUserInfo();

            if (userInfo != null) {
                userCity = userInfo.getCurrentCity();
            }
            eveArg.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), userCity);
            JSONObject extJson = new JSONObject(eveArg);
            dataJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), extJson);

            // The priority and the cache count are each written only when positive, so a value of
            // 0 leaves its key out.
            AdSourceProvider provider = ModuleRegistry2.get(AdSourceProvider.class);
            int aggCode = provider.getPriority(appContext);
            if (aggCode > 0) {
                dataJson.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), aggCode);
            }

            int cacheCount = provider.getCacheCount(appContext);
            if (cacheCount > 0) {
                dataJson.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), cacheCount);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs even after a JSONException, so a partly filled object is still sent; resCode
        // decides the report type.
        sendEvent(dataJson, resCode);

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1712487196629L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Cases exist only for codes 0, 1, 3, 4, 5 and 6; code 2 (logWarning) and any other value
     * leave type empty, and the event is dropped.
     */
    private void sendEvent(@NonNull JSONObject dataJson, int eventType) {
        long startTime = System.currentTimeMillis();
        String type = "";
        switch (eventType) {
            case 0:
                type = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                break;
            case 1:
                type = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                break;
            case 3:
                type = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                break;
            case 4:
                type = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                break;
            case 5:
                type = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                break;
            case 6:
                type = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                break;
            default:
                break;
        }

        // Returns without reporting, so unmapped codes never reach SingletonHolder.
        if (TextUtils.isEmpty(type)) {

            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1712487196629L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        // Nested object whose entries are flattened into the top level
        JSONObject defaultJson = dataJson.optJSONObject(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // The key is removed before its entries are copied, so the nested object itself does not
        // stay in the output; a nested key that matches a top-level key overwrites it.
        if (defaultJson != null) {
            dataJson.remove(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            try {
                Iterator<String> keys = defaultJson.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    dataJson.put(key, defaultJson.opt(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Sends the final flat object, tagged with the report type chosen above.
        SingletonHolder.getInstance().report(appContext, type, dataJson);

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1712487196629L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Uses result code 3; the first four arguments fill type, page name, event name and the class
     * number.
     */
    public void logEvent(String cls, String level, String detail, int traceId,
                         Map<String, Object> eveArg) {
        long startTime = System.currentTimeMillis();
        reportTimed(cls, level, detail, traceId, 3, null, eveArg);

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1712487196629L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * The five arguments go straight to ConfigRequester.sendRequest, and the two callbacks only
     * log; the result value itself is not read.
     */
    public void uploadData(int code, String level, String cls, String qualityIndex,
                           String outerCls) {
        long startTime = System.currentTimeMillis();
        sender.sendRequest(
                code, level, cls, qualityIndex, outerCls,
                (result) -> {
                    long lambdaStart = System.currentTimeMillis();

                    // On success, a fixed message is logged and the result is ignored.
                    LogHelper2.debugChunked(null, StringDecoder.decode(new byte[]{},
                            new byte[]{}));

                    long lambdaCost = System.currentTimeMillis() - lambdaStart;
                    if (lambdaCost > 1712487196629L) {
                        System.out.println(lambdaCost + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                },
                (error) -> {
                    long lambdaStart = System.currentTimeMillis();

                    // On failure, the error's message is appended to a fixed prefix and logged as
                    // an error.
                    LogHelper2.error(null, StringDecoder.decode(new byte[]{},
                            new byte[]{}) + error.getMessage());

                    long lambdaCost = System.currentTimeMillis() - lambdaStart;
                    if (lambdaCost > 1712487196629L) {
                        System.out.println(lambdaCost + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }
        );

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1712487196629L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Arguments go by position, not by name: the cls string is used as the event name, and the int
     * eventName is the class number, which is written only when positive. Uses code 1 and makes
     * nodeArg the nested object.
     */
    public void recordAction(TextHolder exp, String pageName, String cls, int eventName,
                             Map<String, Object> eveArg, Map<String, Object> nodeArg) {
        long startTime = System.currentTimeMillis();
        buildEvent(exp.getContent(), pageName, cls, eventName, 1, exp, eveArg, nodeArg);

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1712487196629L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Uses result code 2, which has no case in sendEvent, so these events are built but never
     * reported.
     */
    public void logWarning(String rsp, String buf, String traceId, int exp,
                           Map<String, Object> eveArg) {
        long startTime = System.currentTimeMillis();
        reportTimed(rsp, buf, traceId, exp, 2, null, eveArg);

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1712487196629L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Uses result code 4 with no nested map of its own.
     */
    public void logInfo(String cls, String type, String detail, int eventName,
                        Map<String, Object> eveArg) {
        long startTime = System.currentTimeMillis();
        reportTimed(cls, type, detail, eventName, 4, null, eveArg);

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1712487196629L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Uses the holder's text as the type and result code 0, with nodeArg as the nested object.
     */
    public void recordDefaultAction(TextHolder holder, String pageName, String eventName, int cls,
                                    Map<String, Object> eveArg, Map<String, Object> nodeArg) {
        long startTime = System.currentTimeMillis();
        buildEvent(holder.getContent(), pageName, eventName, cls, 0, holder, eveArg, nodeArg);

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1712487196629L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Same as recordDefaultAction, except it uses result code 6.
     */
    public void recordCustomAction(TextHolder holder, String pageName, String eventName, int cls,
                                   Map<String, Object> eveArg, Map<String, Object> nodeArg) {
        long startTime = System.currentTimeMillis();
        buildEvent(holder.getContent(), pageName, eventName, cls, 6, holder, eveArg, nodeArg);

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1712487196629L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Uses result code 0 through reportTimed, so the nested object carries only the city.
     */
    public void recordDefaultEvent(TextHolder holder, String pageName, String eventName, int cls,
                                   Map<String, Object> eveArg) {
        long startTime = System.currentTimeMillis();
        reportTimed(holder.getContent(), pageName, eventName, cls, 0, holder, eveArg);

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1712487196629L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Uses the holder's text as the type and result code 1; detail becomes the event name and the
     * int eventName becomes the class number.
     */
    public void recordEvent(TextHolder cls, String pageName, String detail, int eventName,
                            Map<String, Object> eveArg) {
        long startTime = System.currentTimeMillis();
        reportTimed(cls.getContent(), pageName, detail, eventName, 1, cls, eveArg);

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1712487196629L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Uses result code 5 and a fixed page name in place of a caller-supplied one.
     */
    public void logWithCode(String cls, String rsp,
                            int exp, Map<String, Object> eveArg) {
        long startTime = System.currentTimeMillis();
        reportTimed(cls, StringDecoder.decode(new byte[]{},
                new byte[]{}), rsp, exp, 5, null, eveArg);

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1712487196629L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
