package unnamed;

import android.content.Context;

/**
 * Describes an ad source that reports its cached ad count, priority and name, and answers
 * availability asynchronously through a callback.
 */
public interface AdSourceProvider extends ApplicationProvider {
    int getCacheCount(Context context);

    void queryAvailable(Context context, ConfigCallback<Boolean> callback);

    int getPriority(Context context);

    String getSourceName();
}
