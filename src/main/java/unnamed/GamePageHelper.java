/*
 * Base for helpers bound to a HostContainer: it keeps the container and caches its Application at
 * construction. After destroy, getActivity returns null, while getApplication still returns the
 * cached Application.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

public abstract class GamePageHelper {
    private Application mApplication;

    public HostContainer mGamePage;

    public GamePageHelper(HostContainer gamePage) {
        mGamePage = gamePage;
        // The container must already have an activity here, or this line throws
        // NullPointerException.
        mApplication = gamePage.getActivity().getApplication();
    }

    public void destroy() {
        mGamePage = null;
    }

    public Activity getActivity() {
        return mGamePage != null ? mGamePage.getActivity() : null;
    }

    public Application getApplication() {
        return mApplication;
    }
}
