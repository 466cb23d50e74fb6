/*
 * A process-wide singleton that hands the selected offline page to a callback. loadPage calls back
 * synchronously on the calling thread with the current selection, and a null callback makes it do
 * nothing.
 */
package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 离线页面管理：保存可用的离线页面与当前选中的页面，加载完成后回调选中页面。
 * 项目中没有登记离线页面的调用方，因此选中页面为空、可用列表为空。
 */
public class OfflinePageManager {

    public interface Callback {
        void onLoaded(String selectedPage);
    }

    private static final OfflinePageManager INSTANCE = new OfflinePageManager();

    private final Set<String> validPages = new LinkedHashSet<>();
    private String selectedPage;

    public static OfflinePageManager getInstance() {
        return INSTANCE;
    }

    public void loadPage(Context context, Callback callback) {
        if (callback != null) {
            callback.onLoaded(getSelectedPage());
        }
    }

    public synchronized String getSelectedPage() {
        return selectedPage;
    }

    public synchronized Set<String> getValidPages() {
        // Returns a read-only copy, so callers can't change the set and don't see later changes.
        // Insertion order is kept.
        return Collections.unmodifiableSet(new LinkedHashSet<>(validPages));
    }
}
