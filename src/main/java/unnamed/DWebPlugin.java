/*
 * Contract for plugins attached to a DWebView: onCreate receives the view and a JsInjectContainer,
 * and onDestroy receives the view alone.
 */
package unnamed;

import wendu.dsbridge.DWebView;

public interface DWebPlugin {
    void onCreate(DWebView webView, JsInjectContainer container);

    void onDestroy(DWebView webView);
}
