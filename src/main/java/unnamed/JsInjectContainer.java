package unnamed;

/** The page host that a web page's JS plugin calls back (e.g. a TouchAreaListener); the web view hands it to the plugin. */
public interface JsInjectContainer {
    /** Whether the page takes the back key. */
    void enableOnBackPressed(boolean enableOnBackPressed);
}
