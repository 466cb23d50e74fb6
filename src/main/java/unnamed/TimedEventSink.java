/*
 * Event sink whose write ignores its context and both JSON arguments and only measures its own
 * elapsed time.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class TimedEventSink extends BaseEventSink {

    @Override
    public void write(Context context, String json, JSONObject json2) {
        long startTime = System.currentTimeMillis();

        long delta = System.currentTimeMillis() - startTime;
        if (delta > 1712487196631L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
