/*
 * The context is not used; the event name and JSON go unchanged to SdkCore.trackEvent.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/** The event reporter used when the app's config names none (SingletonHolder): the event goes to the app's analytics. */
public class DefaultEventReporter implements EventReporter7 {

    @Override
    public void report(Context context, String name, JSONObject json) {
        SdkCore.trackEvent(name, json);
    }
}
