/*
 * Gives a fragment lazy, one-time data loading: loadData runs once, and only after the view is
 * marked prepared and the fragment's user-visible hint is true. The owning fragment calls
 * markPrepared when its view is ready and onVisibilityChanged when the hint changes, and
 * subclasses supply the three callbacks. Each visible change also fires onVisibleLoad once
 * prepared, and each hidden change fires onInvisible.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public abstract class LazyLoadFragment2 {
    private Fragment fragment;
    /**
     * These Boxed Booleans auto-unbox in the checks below; prepared and firstLoad are public, so
     * setting firstLoad back to true lets the next visible, prepared call load again.
     */
    private Boolean visible = false;
    public Boolean prepared = false;
    public Boolean firstLoad = true;

    public LazyLoadFragment2(Fragment fragment) {
        this.fragment = fragment;
    }

    private void loadIfReady() {
        long startTime = System.currentTimeMillis();
        // All three flags must hold, and clearing firstLoad after loadData keeps the load to one
        // run. For example, if the fragment turns visible while prepared is false, nothing loads;
        // a later visibility call after markPrepared then loads.
        if (prepared && visible && firstLoad) {
            loadData();
            firstLoad = false;
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1712487201788L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712487201788L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void restoreVisibleHint() {
        long startTime = System.currentTimeMillis();

        // Re-applies a true hint so the fragment's own setUserVisibleHint handling runs again; a
        // false hint is left alone.
        if (fragment.getUserVisibleHint()) {
            fragment.setUserVisibleHint(true);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712487201788L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markPrepared() {
        long startTime = System.currentTimeMillis();
        // Only sets the flag; no load follows until the next onVisibilityChanged, the only caller
        // of loadIfReady.
        prepared = true;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712487201788L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void onVisibilityChanged() {
        long startTime = System.currentTimeMillis();
        if (fragment.getUserVisibleHint()) {
            visible = true;
            if (prepared) {
                // onVisibleLoad fires before loadIfReady, so on the first prepared, visible call
                // it runs just before the one-time loadData.
                onVisibleLoad();
            }
            loadIfReady();
        } else {
            visible = false;
            onInvisible();
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712487201788L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public abstract void onVisibleLoad();

    public abstract void onInvisible();

    public abstract void loadData();
}
