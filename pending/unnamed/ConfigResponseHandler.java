/*
 * Turns a config response into an AdInfo5 and carries it through to AppConfigManager. onResult
 * casts the raw result and calls handleResponse, which parses it, reports an event and asks
 * OfflinePageManager for a page, whose callback runs finishRequest. finishRequest either routes
 * the info through the configured dispatcher, whose NestedToggleCallback later posts the outcome
 * to the main thread, or calls handleConfigStatic at once with null.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class ConfigResponseHandler implements ResponseCallbacks.ResponseListener {
    public final AppConfigManager manager;

    public ConfigResponseHandler(AppConfigManager manager) {
        this.manager = manager;
    }

    private void finishRequest(AdInfo5 info, String query) {
        long startTime = System.currentTimeMillis();

        // A non-empty page result marks the info as having text; an empty or null result leaves
        // the parsed flag as it was.
        if (!TextUtils.isEmpty(query)) {
            info.hasText = true;
        }

        if (SdkCore.getConfig().getDispatcher() != null) {
            SdkCore.getConfig().getDispatcher().dispatch(info, new NestedToggleCallback(this, info));
        }
        else {
            // With no dispatcher, null is passed where the dispatcher path passes a true or false
            // outcome.
            AppConfigManager.handleConfigStatic(this.manager, info, null);
        }

        long endTime = System.currentTimeMillis();
        long timeCost = endTime - startTime;
        if (timeCost > 1712487196454L) {
            System.out.println(timeCost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    public void handleResponse(JSONObject response) {
        long startTime = System.currentTimeMillis();

        LogHelper2.debugChunked(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + response);
        AdInfo5 info = JsonParser.parseExtended(response);
        // The status is forced to 200 here, overwriting whatever the parser set.
        info.statusCode = 200;
        // token and hasText are read before the page load, so the reported event carries the
        // parsed hasText, not the value finishRequest may set later.
        String token = info.token;
        boolean hasText = info.hasText;

        AppConfigManager.reportEventStatic(this.manager, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), token, hasText, info.code, info.cached);
        OfflinePageManager.getInstance().loadPage(SdkCore.getApplication().getApplicationContext(),
                result -> finishRequest(info, result));

        long endTime = System.currentTimeMillis();
        long timeCost = endTime - startTime;
        if (timeCost > 1712487196454L) {
            System.out.println(timeCost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    @Override
    public void onResult(Object data) {
        long startTime = System.currentTimeMillis();
        // Data that is not a JSONObject makes this cast throw ClassCastException.
        handleResponse((JSONObject) data);
        long endTime = System.currentTimeMillis();
        long timeCost = endTime - startTime;
        if (timeCost > 1712487196454L) {
            System.out.println(timeCost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }
}
