/*
 * Contract through which a finished ad result reaches the page that asked for it.
 */
package unnamed;

/** Hands a result back to the web page that asked for an ad (as JSON text). */
public interface JsCallback {
    void call(String result);
}
