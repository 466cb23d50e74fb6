/*
 * Forwards each onResult call to an optional delegate callback and returns its answer. With a null
 * delegate it returns false without touching the payload or the JSON object.
 */
package unnamed;

import org.json.JSONObject;

public class PayloadFilterWrapper implements JsonCallback {
    private final JsonCallback delegate;

    public PayloadFilterWrapper(JsonCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean onResult(String payload, JSONObject obj) {
        long startTime = System.currentTimeMillis();
        boolean rl = delegate != null && delegate.onResult(payload, obj);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1712487196628L){
            System.out.println((endTime - startTime)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rl;
    }
}
