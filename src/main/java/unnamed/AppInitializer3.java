package unnamed;

import android.app.Application;

/**
 * Initialization step that is given the running Application.
 */
public interface AppInitializer3 {
    void initialize(Application app);
}
