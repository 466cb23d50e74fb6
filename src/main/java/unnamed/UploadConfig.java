/*
 * The default send forwards the body unchanged to sendRequest, so as an EventSink an
 * implementation needs to write only sendRequest.
 */
package unnamed;

import org.json.JSONObject;

/**
 * An upload of events: the server function it posts to and how it sends a batch.
 */
public interface UploadConfig extends RequestCallbacks, EventSink {

    String getFunName();

    void sendRequest(JSONObject jsonParams);

    @Override
    default void send(JSONObject body) {
        sendRequest(body);
    }
}
