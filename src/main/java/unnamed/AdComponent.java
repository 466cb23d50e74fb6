/*
 * The contract for a feed ad: it exposes its view state, takes a callback adapter to dispatch to,
 * and is driven through init, start, show, pause and resume.
 */
package unnamed;

import android.app.Activity;

/** A feed ad that the ad provider makes for a web page: its view state, its callbacks and its lifecycle. */
public interface AdComponent {
    DramaViewState getViewState();

    void dispatch(AdCallbackAdapter callback);

    void onInit();

    void onStart();

    void show(Activity activity);

    void pause();

    void resume();
}
