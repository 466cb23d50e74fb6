package unnamed;

import android.content.Context;

/**
 * Holds a shared {@link Context}.
 */
public class AppContextHolder4 {
    public static Context appContext;
}
