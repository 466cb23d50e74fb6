/*
 * Lets code set and read the host Application and its context.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public interface ApplicationProvider {
    void setApplication(Application application);

    Application getApplication();

    Context getApplicationContext();

}
