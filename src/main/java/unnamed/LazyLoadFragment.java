/*
 * Wraps a Fragment and turns forwarded view-creation and visible-hint events into onVisible and
 * onInvisible callbacks, plus a single onLazyLoad call. The host must call onViewCreated and
 * onUserVisibleHintChanged. Only the latter checks whether to load, so a fragment that became
 * visible before its view existed loads at the next visible-hint call.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Tracks a fragment's view creation and visibility and triggers the lazy load once both are given.
 */
public abstract class LazyLoadFragment {

    private Boolean isVisibleToUser = false;
    public Boolean isViewCreated = false;
    /**
     * Public, so a caller can set it back to true to make the next visible change load again.
     */
    public Boolean needsLoad = true;

    private Fragment fragment;

    public LazyLoadFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    private void loadIfReady() {
        if (isViewCreated && isVisibleToUser && needsLoad) {
            onLazyLoad();
            // Cleared only after onLazyLoad returns, so if onLazyLoad throws, the load is
            // attempted again on the next visible change.
            needsLoad = false;
        }
    }

    public void restoreUserVisibleHint() {
        if (fragment.getUserVisibleHint()) {
            fragment.setUserVisibleHint(true);
        }
    }

    public void onViewCreated() {
        isViewCreated = true;
    }

    public void onUserVisibleHintChanged() {
        if (fragment.getUserVisibleHint()) {
            isVisibleToUser = true;
            if (isViewCreated) {
                // onVisible is skipped while the view does not exist yet, but the visible flag is
                // still recorded for later.
                onVisible();
            }
            loadIfReady();
        } else {
            isVisibleToUser = false;
            // onInvisible runs on every hidden hint, even if the view was never created.
            onInvisible();
        }
    }

    public abstract void onVisible();

    public abstract void onInvisible();

    public abstract void onLazyLoad();

}
