package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Callback that receives a Context and a Result.
 */
public interface ContextCallback {
  void onContextReady(@NonNull Context context, @NonNull Result result);
}
