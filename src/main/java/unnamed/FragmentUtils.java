/*
 * Treats a fragment as gone when it has no activity, its activity is destroyed, or it is detached
 * or not added. The fragment itself must be non-null.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public class FragmentUtils {
    public static boolean isFragmentGone(Fragment fragment) {
        if (fragment.getActivity() == null) {
            return true;
        }

        if (fragment.getActivity().isDestroyed()) {
            return true;
        }

        if (fragment.isDetached()) {
            return true;
        } else {
            return !fragment.isAdded();
        }
    }
}
