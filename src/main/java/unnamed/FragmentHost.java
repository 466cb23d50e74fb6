/*
 * Defines a content holder that also exposes a Fragment, a content listener and a visibility hint,
 * plus a do-nothing fallback implementation.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.talratra.guang.content.base.ContentType;

public interface FragmentHost extends ContentHolder {

    void setContentListener(AdLoadCallback2 contentListener);

    Fragment getFragment();

    void setUserVisibleHint(boolean isVisibleToUser);

    /**
     * Null-object host: reports UNKNOWN type and ignores every listener, visibility and destroy
     * call, so callers never need a null check.
     */
    final class EmptyFragmentHost implements FragmentHost {
        @Override
        public ContentType getType() {
            return ContentType.UNKNOWN;
        }

        @Override
        public void setContentListener(AdLoadCallback2 contentListener) {
        }

        @Override
        public Fragment getFragment() {
            // Returns a fresh Fragment on each call, so two calls never give the same instance.
            return new Fragment();
        }

        @Override
        public void onDestroy() {

        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {

        }
    }
}
