package unnamed;

import android.content.Context;

public interface AdSourceProvider extends ApplicationProvider {
    int getCacheCount(Context context);

    void queryAvailable(Context context, Callback2<Boolean> callback);

    int getPriority(Context context);

    String getSourceName();
}
