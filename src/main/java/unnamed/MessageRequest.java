/*
 * Callback with one success path and one failure path that carries a code and a message.
 */
package unnamed;

/** The outcome of a payment request sent to the payment app: paid, or failed with a code and message. */
public interface MessageRequest {

    void onSuccess();

    void onFailure(int code, String msg);
}
