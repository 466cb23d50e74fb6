package unnamed;

import androidx.fragment.app.Fragment;

public interface FragmentProvider {

    /**
     * 返回 fragment 对象
     */
    Fragment getFragment();
}
