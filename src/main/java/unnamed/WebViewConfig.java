/*
 * A single getter that returns the WebViewHandler held as this config's delegate.
 */
package unnamed;

/** The web-view settings that a WebViewInterceptorProxy takes its request handler from. */
public interface WebViewConfig {

    WebViewHandler getDelegate();
}
