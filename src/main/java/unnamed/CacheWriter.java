package unnamed;

import android.content.Context;

public interface CacheWriter {

    void setCallback(SuccessCallback<Boolean> callback);

    void initialize(Context context);
}
