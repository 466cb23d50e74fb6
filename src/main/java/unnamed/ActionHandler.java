/*
 * The base for remote command handlers. A subclass supplies a name and parses the command in
 * handle(), which may throw JSONException. The protected helpers only write log lines tagged with
 * that name: info for success and routing, warn for failure.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A handler of one kind of remote command (a CloudMessage whose type is the handler's name).
 * handle() takes the command's parameters; the helpers end the command with its outcome, which
 * goes to the SDK's log under the handler's name.
 */
public abstract class ActionHandler {

    public abstract String getName();

    public abstract boolean handle(CloudMessage message) throws JSONException;

    /**
     * Parameters that every command may carry. The sources name none, so no command ends here.
     *
     * @return true when the command has been dealt with
     */
    protected boolean handleCommon(JSONObject params, CloudMessage message) {
        // This always returns false, so a subclass that falls back to this method still has to
        // handle the parameters itself.
        return false;
    }

    protected void onSuccess(CloudMessage message) {
        LogHelper2.info(getName(), message + " ok");
    }

    protected void routeTo(String target, String data, CloudMessage message) {
        LogHelper2.info(getName(), message + " -> " + target + " " + data);
    }

    protected void onFailure(int code, String reason, CloudMessage message) {
        LogHelper2.warn(getName(), message + " failed " + code + " " + reason);
    }

    protected void onFailure(String reason, CloudMessage message) {
        // A failure given without a code is logged with code 0.
        onFailure(0, reason, message);
    }
}
