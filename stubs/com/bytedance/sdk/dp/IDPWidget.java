// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp: dramas, news, draw videos): a content widget (a fragment that the app shows).
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();

    void refresh();

    void backRefresh();

    void destroy();

    void seekTo(long timestamp);

    void scrollToTop();

    void setCurrentDramaIndex(int index);

    int getCurrentDramaIndex();

    void setCurrentPage(int page);

    boolean canBackPress();
}
