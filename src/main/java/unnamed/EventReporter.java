/*
 * Forwards an event to the stat provider only when its name is on the allow list. Before
 * forwarding, it adds a field with the value 2 to the params, but only when a named field exists
 * on AdConstants2.StatusCodes.
 */
package unnamed;

import android.content.Context;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * 事件上报
 */
public class EventReporter implements EventReporter7 {

    /**
     * 事件白名单
     */
    private static final List<String> allowedEvents = Arrays.asList(new String[] {});

    /**
     * 是否存在指定字段
     */
    private Boolean fieldChecked = null;

    /**
     * 是否存在此字段
     */
    private boolean hasDeclaredField() {
        // The reflective lookup runs at most once per instance; null means it has not run yet, and
        // afterwards the cached result is returned whether the field was found or not.
        if (fieldChecked != null) return fieldChecked;

        try {
            AdConstants2.StatusCodes.class.getDeclaredField(StringDecoder.decode(new byte[] {}, new byte[] {}));
            fieldChecked = true;
        } catch (Throwable e) {
            fieldChecked = false;
        }

        return fieldChecked;
    }

    @Override
    public void report(Context context, String eventName, JSONObject params) {

        if (allowedEvents.contains(eventName)) {
            // A failure while adding the field is swallowed, so the event is still tracked; null
            // params skip the addition.
            try {
                if (hasDeclaredField() && params != null) {
                    params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), 2);
                }

            } catch (Throwable e) {
            }
            ComponentManager.Companion.getInstance().getStatProvider().trackEvent(eventName, params);
        }
    }
}
