package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface LogDelegate {

  void onStatus(final int level, @Nullable String tag,
                @NonNull String callChainInfo);
}
