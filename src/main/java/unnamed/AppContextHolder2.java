/*
 * Holds the Application in a static field so any code can fetch its application context;
 * setApplication must run first, as getContext throws IllegalStateException while none is stored.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public class AppContextHolder2 {

    private static Application application;

    public static Context getContext() {
        if (application == null) {
            throw new IllegalStateException(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return application.getApplicationContext();
    }

    public static void setApplication(Application application) {
        AppContextHolder2.application = application;
        ((StorageConstants.StorageDirs) null).refresh(application);
    }
}
